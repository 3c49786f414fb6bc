/*
 * Bean with one getter and setter per field and no logic of its own, so every value is whatever
 * the SDK last set.
 */
package com.gardetor.pgmp2sdk.model;

/**
 * Plain holder for the game app's own values (from initGame and the device) and its push
 * settings.
 */
public class AppInfoVO {
    /**
     * The app number is part of saved-preference keys, as in appno_guid_popup_expired, which
     * Pgmp2SdkApiTest builds from getAppno.
     */
    private int appno;
    private String appkey;
    private int market_type;
    private String game_ver;
    private String device_model;
    private String android_id;
    private String curPackageName;
    /**
     * After a successful initGame, Pgmp2SdkApiTest expects 1 here and a non-empty pushid, so both
     * are filled during init.
     */
    private int config_notify;
    private String pushid;

    public int getAppno() { return appno; }
    public void setAppno(int appno) { this.appno = appno; }

    public String getAppkey() { return appkey; }
    public void setAppkey(String appkey) { this.appkey = appkey; }

    public int getMarket_type() { return market_type; }
    public void setMarket_type(int market_type) { this.market_type = market_type; }

    public String getGame_ver() { return game_ver; }
    public void setGame_ver(String game_ver) { this.game_ver = game_ver; }

    public String getDevice_model() { return device_model; }
    public void setDevice_model(String device_model) { this.device_model = device_model; }

    public String getAndroid_id() { return android_id; }
    public void setAndroid_id(String android_id) { this.android_id = android_id; }

    public String getCurPackageName() { return curPackageName; }
    public void setCurPackageName(String curPackageName) { this.curPackageName = curPackageName; }

    public int getConfig_notify() { return config_notify; }
    public void setConfig_notify(int config_notify) { this.config_notify = config_notify; }

    public String getPushid() { return pushid; }
    public void setPushid(String pushid) { this.pushid = pushid; }
}

/*
 * Holds the values of a game initialization result and has no logic of its own. These are a
 * network key, a check result with its message and period, several rule URLs, per-provider API
 * maps, cafe and blog URL maps, an SDK type number, and game and platform option maps. Each setter
 * stores the given reference as is, and each getter returns that same reference.
 */
package com.gardetor.pgmp2sdk.model;

import com.syvonia.core.lib.DataMap;

public class InitGameVO {
    private String netkey;
    /**
     * An int field starts at 0 when no setter is called, so a result that was never set reads the
     * same as an explicit 0.
     */
    private int check_result;
    private String check_message;
    private String check_period;
    /**
     * The URL strings stay null until set, and nothing here checks their format.
     */
    private String change_corp_rule_url;
    private String privacy_rule_url;
    private String operation_rule_url;
    private String terms_rule_url;

    /**
     * Each DataMap field starts null and stays null until its setter runs, so callers must check
     * for null before reading keys from a map.
     */
    private DataMap googleApiMap = null;
    private DataMap naverApiMap = null;
    private DataMap facebookApiMap = null;
    private DataMap kakaoApiMap = null;
    private DataMap appleApiMap = null;
    private DataMap cafeUrlMap = null;
    private DataMap blogUrlMap = null;
    /**
     * The explicit 0 matches the int default, so a type that was never set is reported as 0.
     */
    private int pgmp_sdk_type = 0;
    private DataMap gameOptionMap = null;

    /**
     * Kept apart from gameOptionMap, so the two option sets never share one map.
     */
    private DataMap pgmpOptionMap = null;

    /**
     * The accessor names keep the field spelling, underscores included, so a getter for
     * check_result is getCheck_result.
     */
    public String getNetkey() { return netkey; }
    public void setNetkey(String netkey) { this.netkey = netkey; }

    public DataMap getGoogleApiMap() { return googleApiMap; }
    public void setGoogleApiMap(DataMap googleApiMap) { this.googleApiMap = googleApiMap; }

    public DataMap getNaverApiMap() { return naverApiMap; }
    public void setNaverApiMap(DataMap naverApiMap) { this.naverApiMap = naverApiMap; }

    public DataMap getFacebookApiMap() { return facebookApiMap; }
    public void setFacebookApiMap(DataMap facebookApiMap) { this.facebookApiMap = facebookApiMap; }

    public DataMap getKakaoApiMap() { return kakaoApiMap; }
    public void setKakaoApiMap(DataMap kakaoApiMap) { this.kakaoApiMap = kakaoApiMap; }

    public DataMap getAppleApiMap() { return appleApiMap; }
    public void setAppleApiMap(DataMap appleApiMap) { this.appleApiMap = appleApiMap; }

    public int getCheck_result() { return check_result; }
    public void setCheck_result(int check_result) { this.check_result = check_result; }

    public String getCheck_message() { return check_message; }
    public void setCheck_message(String check_message) { this.check_message = check_message; }

    public String getCheck_period() { return check_period; }
    public void setCheck_period(String check_period) { this.check_period = check_period; }

    public DataMap getCafeUrlMap() { return cafeUrlMap; }
    public void setCafeUrlMap(DataMap cafeUrlMap) { this.cafeUrlMap = cafeUrlMap; }

    public DataMap getBlogUrlMap() { return blogUrlMap; }
    public void setBlogUrlMap(DataMap blogUrlMap) { this.blogUrlMap = blogUrlMap; }

    public String getPrivacy_rule_url() { return privacy_rule_url; }
    public void setPrivacy_rule_url(String privacy_rule_url) { this.privacy_rule_url = privacy_rule_url; }

    public String getTerms_rule_url() { return terms_rule_url; }
    public void setTerms_rule_url(String terms_rule_url) { this.terms_rule_url = terms_rule_url; }

    public String getOperation_rule_url() { return operation_rule_url; }
    public void setOperation_rule_url(String operation_rule_url) { this.operation_rule_url = operation_rule_url; }

    public DataMap getGameOptionMap() { return gameOptionMap; }
    public void setGameOptionMap(DataMap gameOptionMap) { this.gameOptionMap = gameOptionMap; }

    public DataMap getPgmpOptionMap() { return pgmpOptionMap; }
    public void setPgmpOptionMap(DataMap pgmpOptionMap) { this.pgmpOptionMap = pgmpOptionMap; }

    public String getChange_corp_rule_url() { return change_corp_rule_url; }
    public void setChange_corp_rule_url(String change_corp_rule_url) { this.change_corp_rule_url = change_corp_rule_url; }

    public int getPgmp_sdk_type() { return pgmp_sdk_type;}
    public void setPgmp_sdk_type(int pgmp_sdk_type) { this.pgmp_sdk_type = pgmp_sdk_type; }
}

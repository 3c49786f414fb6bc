package com.gardetor.pgmp2sdk.model;

import com.syvonia.core.lib.DataMap;

import java.util.List;

import org.json.simple.JSONArray;

public class LoginVO {

    /**
     * A long field: it reads 0 when never set, as resign_guid does.
     */
    private long guid;
    private String loginkey;
    private String id;
    private int idsort;
    private String email;
    /**
     * Stored as an int, not a boolean, so any nonzero value is kept exactly as given.
     */
    private int is_guest;
    private int status;
    private int attendance;
    private String status_name;
    private String token;
    /**
     * The resign guid and key are separate from guid and loginkey, so both pairs can be held at
     * once.
     */
    private long resign_guid;
    private String resign_loginkey;
    /**
     * Null until set; no empty list is created here.
     */
    private List<DataMap> popupListMap;
    /**
     * A json-simple JSONArray, kept as a raw array with no typed parsing.
     */
    private JSONArray level_product_json;
    /**
     * The upgrade fields mirror idsort, email and id, and hold a second set of account values.
     */
    private int upgrade_idsort;
    private String upgrade_email;
    private String upgrade_id;

    /**
     * Starts null, like the other reference fields that have no setter call.
     */
    private DataMap statusInfoMap = null;

    public long getGuid() { return guid; }
    public void setGuid(long guid) { this.guid = guid; }

    public String getLoginkey() { return loginkey; }
    public void setLoginkey(String loginkey) { this.loginkey = loginkey; }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public int getIdsort() { return idsort; }
    public void setIdsort(int idsort) { this.idsort = idsort; }

    public int getIs_guest() { return is_guest; }
    public void setIs_guest(int is_guest) { this.is_guest = is_guest; }

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }

    public int getAttendance() { return attendance; }
    public void setAttendance(int attendance) { this.attendance = attendance; }

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }

    public List<DataMap> getPopupListMap() { return popupListMap; }
    public void setPopupListMap(List<DataMap> popupListMap) { this.popupListMap = popupListMap; }

    public long getResign_guid() { return resign_guid; }
    public void setResign_guid(long resign_guid) { this.resign_guid = resign_guid; }

    public String getResign_loginkey() { return resign_loginkey; }
    public void setResign_loginkey(String resign_loginkey) { this.resign_loginkey = resign_loginkey; }

    public DataMap getStatusInfoMap() { return statusInfoMap; }
    public void setStatusInfoMap(DataMap statusInfoMap) { this.statusInfoMap = statusInfoMap; }

    public JSONArray getLevel_product_json() { return level_product_json; }
    public void setLevel_product_json(JSONArray level_product_json) { this.level_product_json = level_product_json; }

    public int getUpgrade_idsort() { return upgrade_idsort; }
    public void setUpgrade_idsort(int upgrade_idsort) { this.upgrade_idsort = upgrade_idsort; }

    public String getUpgrade_email() { return upgrade_email; }
    public void setUpgrade_email(String upgrade_email) { this.upgrade_email = upgrade_email; }

    public String getUpgrade_id() { return upgrade_id; }
    public void setUpgrade_id(String upgrade_id) { this.upgrade_id = upgrade_id; }

    public String getStatus_name() { return status_name; }
    public void setStatus_name(String status_name) { this.status_name = status_name; }
}

package com.gardetor.pgmp2sdk.Interface;

public interface Pgmp2EventListener {
    void Pgmp2UnityLoginListener(String pangId, String loginType, String pangToken, String loginEtcData, String gameUserNo);
    void Pgmp2UnityLogoutListener(String gameUserNo);
}

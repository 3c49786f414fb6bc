/*
 * Callbacks for login and logout outcomes, with every login field passed as a string.
 */
package com.gardetor.pgmp2sdk.Interface;

public interface Pgmp2EventListener {
    void Pgmp2UnityLoginListener(String result, String guid, String idsort, String isGuest, String email);
    void Pgmp2UnityLogoutListener(String result);
}

/*
 * Callbacks for article posts, comments, votes and joins; each begins with the same four account
 * strings, and all but the join callback add integer identifiers of the affected article or menu.
 */
package com.gardetor.pgmp2sdk.Interface;

public interface Pgmp2NaverCafeSDKCallBackListener {
    void OnPostedArticleListener(String guid, String idsort, String isGuest, String email, int menuId, int articleId, int index);

    void OnPostedCommentListener(String guid, String idsort, String isGuest, String email, int articleId);
    void OnVotedListener(String guid, String idsort, String isGuest, String email, int articleId);
    void OnJoinedListener(String guid, String idsort, String isGuest, String email);

}

package com.gardetor.pgmp2sdk.Interface;

public interface Pgmp2NaverCafeSDKCallBackListener {
    void OnPostedArticleListener(String clubId, String menuId, String articleId, String name, int isNotice, int isSecret, int popular);

    void OnPostedCommentListener(String clubId, String articleId, String commentId, String name, int popular_cnt);
    void OnVotedListener(String clubId, String articleId, String voterId, String name, int cnt);
    void OnJoinedListener(String clubId, String memberId, String memberName, String name);

}

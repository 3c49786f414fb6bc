/*
 * Collects the string and integer constants shared across the SDK: JSON key names, webview
 * response tags, textual booleans, server endpoint file names, app identifier keys, sign-in
 * provider codes, web page activity types and server directory prefixes. Endpoint names carry no
 * directory; the API tasks build a path by joining a prefix such as "pgmp/api/" with an API name,
 * which would give "pgmp/api/logout.jsp" for API_LOGOUT.
 */
package com.gardetor.pgmp2sdk;

public class SdkConst {
    /**
     * Key names for the result code, the result message and the webview kind inside JSON results.
     */
    public static final String JSONKEY_API_RESULT = "api_result";
    public static final String JSONKEY_API_RESULT_MSG = "api_result_msg";
    public static final String JSONKEY_WEBVIEW_KIND = "webview_kind";



    public static final String WEBVIEW_RESPONSE_LEVEL_PRODUCT = "webview_response_level_product_json";
    public static final String WEBVIEW_RESPONSE_NULL = "webview_response_null";
    public static final String WEBVIEW_RESPONSE_LOGIN = "webview_response_login";
    public static final String WEBVIEW_RESPONSE_LOGOUT = "webview_response_logout";

    /**
     * Booleans spelled out as text, for values that travel as strings rather than as boolean.
     */
    public static final String TRUE_FOR_STRING = "true";
    public static final String FALSE_FOR_STRING = "false";



    public static final String API_INIT_GAME = "init_game.jsp";

    public static final String API_USE_ASSETS = "use_assets.jsp";
    public static final String API_RESIGN_GAME = "resign_game.jsp";
    public static final String API_CANCEL_RESIGN_GAME = "cancel_resign_game.jsp";
    public static final String API_CANCEL_RESIGN_GAME_RELOGIN = "cancel_resign_game_and_relogin.jsp";
    public static final String API_LOGOUT = "logout.jsp";




    public static final String API_CHECK_TOKEN = "check_token.jsp";
    public static final String API_PURCHASE = "purchase.jsp";
    public static final String API_GIVE_LEVEL_PRODUCT = "give_level_product.jsp";

    public static final String API_GIVE_COMEBACK_USER_LEVEL_PRODUCT = "give_comeback_user_level_product.jsp";
    public static final String API_GIVE_NEW_USER_LEVEL_PRODUCT = "give_new_user_level_product.jsp";


    /**
     * Sign-in endpoints: auto and pang login, plus one login per external provider; the upgrade
     * endpoints cover the same five external providers, Google, Facebook, Kakao, Naver and Apple.
     */
    public static final String API_DELETE_RESIGN_GAME_NEWLOGIN = "delete_resign_game_and_newlogin.jsp";
    public static final String API_REGISTER_GUEST = "register_guest.jsp";
    public static final String API_AUTO_LOGIN = "auto_login.jsp";
    public static final String API_PANG_LOGIN = "pang_login.jsp";
    public static final String API_GOOGLE_LOGIN = "google_login.jsp";
    public static final String API_FACEBOOK_LOGIN = "facebook_login.jsp";
    public static final String API_KAKAO_LOGIN = "kakao_login.jsp";
    public static final String API_NAVER_LOGIN = "naver_login.jsp";
    public static final String API_APPLE_LOGIN = "apple_login.jsp";
    public static final String API_UPGRADE_GUEST_TO_GOOGLE = "upgrade_guest_to_google.jsp";
    public static final String API_UPGRADE_GUEST_TO_FACEBOOK = "upgrade_guest_to_facebook.jsp";
    public static final String API_UPGRADE_GUEST_TO_KAKAO = "upgrade_guest_to_kakao.jsp";
    public static final String API_UPGRADE_GUEST_TO_NAVER = "upgrade_guest_to_naver.jsp";
    public static final String API_UPGRADE_GUEST_TO_APPLE = "upgrade_guest_to_apple.jsp";


    // 단순로그용으로 호출한다.
    public static final String API_GOOGLE_PLAY_GAME_ACHIEVEMENTS_LOG = "google_play_game_achievements.jsp";
    public static final String API_GOOGLE_PLAY_GAME_LEADER_BOARDS_LOG = "google_play_game_leaderboards.jsp";

    // APPID KEY
    public static final String APPID_KEY_APPNO = "no";
    public static final String APPID_KEY_APPKEY = "key";
    public static final String APPID_KEY_MARKET_TYPE = "mk";


    // ID_SORT(Int)
    public static final int IDSORT_GARDETOR = 1;
    /**
     * Together with GARDETOR = 1, the provider codes run 1, 2, 4, 8, 16 and 32, each a distinct
     * power of two, so any sum of them decodes uniquely; for example, 10 can only be KAKAO (2)
     * plus GOOGLE (8).
     */
    public static final int IDSORT_KAKAO = 2;
    public static final int IDSORT_FACEBOOK = 4;
    public static final int IDSORT_GOOGLE = 8;
    public static final int IDSORT_NAVER = 16;
    public static final int IDSORT_APPLE = 32;



    public static final int WEBSITE_ACTIVITY_TP_PGP_API = 0;          // JSP(SmMp)API 웹페이지 형식
    public static final int WEBSITE_ACTIVITY_TP_WEBPAGE = 1;          // 단순 웹페이지 형식
    public static final int WEBSITE_ACTIVITY_TP_SIMPLEAPISDK = 16;




    public static final String NAME_JSON_KEYTYPE = "keytype";
    public static final String NAME_JSON_RETURN = "return";



    // 서브디렉토리명
    public static final String DIRNAME_API_PAY = "pgmp/apipay";
    /**
     * DIRNAME_API equals the prefix the root API task hard-codes, minus the trailing slash; the
     * task classes write their paths as literals rather than reading these constants.
     */
    public static final String DIRNAME_API = "pgmp/api";
    public static final String DIRNAME_WEBVIEW = "pgmp/webview";
}

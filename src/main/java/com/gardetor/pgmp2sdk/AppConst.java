/*
 * Gathers the integer codes the SDK attaches to activity requests, activity results and permission
 * requests, together with a debug switch and fixed display settings for its activities. Most
 * request codes sit in the 500s, result codes in the 600s and permission-request codes in the
 * 7000s, and no two of these constants share a value.
 */
package com.gardetor.pgmp2sdk;

public class AppConst {
    public static final int ON_ACTIVITY_REQUEST_CODE_PGMP = 501;

    public static final int ON_ACTIVITY_REQUEST_CODE_CHECK_GAME = 512;

    public static final int ON_ACTIVITY_REQUEST_CODE_MAPP_PERMISSION = 571;//Marshmallow Permission

    public static final int ON_ACTIVITY_RESULT_CODE_LOGIN = 601;//Pgmp - Login
    public static final int ON_ACTIVITY_RESULT_CODE_LOGOUT = 603;//logout

    public static final int ON_ACTIVITY_RESULT_CODE_MPERMISSION_DENY_FOR_CLIENT_GAME = 641;//MPermission

    public static final int ON_ACTIVITY_RESULT_CODE_MPERMISSION_ALL_GRANTS_FOR_CLIENT_GAME = 646;
    public static final int ON_ACTIVITY_RESULT_CODE_MPERMISSION_ALL_GRANTS_FOR_GAME_START = 647;




    public static final int ON_ACTIVITY_RESULT_CODE_APP_CLOSE = 651;//Pgmp - App Close
    public static final int ON_ACTIVITY_RESULT_CODE_CLOSE = 652;//Pgmp - Close
    public static final int ON_ACTIVITY_RESULT_CODE_ACTIVITY_CLOSE = 666;//ActivityClose


    public static final int ON_ACTIVITY_RESULT_CODE_FIRST_ACTIVITY_CLOSE = 630;
    public static final int ON_ACTIVITY_RESULT_CODE_ALL_FIRST_AGREE_ACTIVITY_CLOSE = 631;
    public static final int ON_ACTIVITY_RESULT_CODE_NO_RETURN = 699;

    public static final int ON_REQUEST_PERMISSION_RESULT_CLIENT_GAME = 7001;

    public static final int ON_REQUEST_PERMISSION_RESULT_PGMP_GAME_START = 7101;
    public static final int ON_REQUEST_PERMISSION_RESULT_PGMP_WEBVIEW_QNA = 7103;
    public static final int ON_REQUEST_PERMISSION_RESULT_PGMP_NAVER_CAFE_SDK = 7104;
    public static final int ON_REQUEST_PERMISSION_RESULT_PGMP_GOOGLE_PLAY_GAMES = 7105;


    /**
     * Value 1 lies below the 500s used by the other request codes, so it cannot equal any of them.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 1;


    /**
     * Shared mutable flag, false by default; anyone can read it through isDEV, but only code in
     * this package or a subclass can change it, because setDEV is protected.
     */
    private static boolean DEV = false; // if true > debug mode

    public static boolean isDEV() {
        return DEV;
    }

    protected static void setDEV(boolean isDEV) {
        DEV = isDEV;
    }


    /**
     * Two dim strengths: 0.5 for regular activities and a lighter 0.2 for the SNS variant.
     */
    public static final float ACTIVITY_BACKGROUND_DIM_AMOUNT = 0.5f;
    public static final float ACTIVITY_BACKGROUND_DIM_AMOUNT_SNS = 0.2f;

    public static final boolean isNotUseStatusBarInActivity = true; // 상태바 숨김 여부.

}

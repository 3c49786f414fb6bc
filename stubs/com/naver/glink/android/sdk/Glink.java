/*
 * All state and listeners are static, so they last from one caller or test to the next until
 * reassigned. startWidget and startHome call the started listener only when the cafe goes from
 * hidden to shown, and stopWidget calls the stopped listener only when it goes from shown to
 * hidden. Every call ignores its Context.
 */
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Naver Cafe plug SDK (no registry serves it): it shows no cafe, it keeps the
 * state that the calls set (initialised, shown, home or widget, synced game user id, the last post
 * started) and the listeners it is given, and calls the started and stopped listeners as the
 * widget opens and stops. Whoever plays the cafe (a test, the example) raises its events through
 * the listeners.
 */
public class Glink {

    public interface OnSdkStartedListener { void onSdkStarted(); }
    public interface OnSdkStoppedListener { void onSdkStopped(); }
    public interface OnClickAppSchemeBannerListener { void onClickAppSchemeBanner(String appScheme); }
    public interface OnJoinedListener { void onJoined(); }
    public interface OnPostedArticleListener { void onPostedArticle(int menuId, int articleId, int index); }
    public interface OnPostedCommentListener { void onPostedComment(int articleId); }
    public interface OnVotedListener { void onVoted(int articleId); }
    public interface OnWidgetScreenshotClickListener { void onScreenshotClick(); }
    public interface OnRecordFinishListener { void onRecordFinished(String videoFilePath); }

    public static String clientId, clientSecret, gameUserId, lastWritePath;
    public static int cafeId;
    public static boolean initialized, shown, home, useVideoRecord, showWidgetWhenUnloadSdk;

    public static OnSdkStartedListener onSdkStartedListener;
    public static OnSdkStoppedListener onSdkStoppedListener;
    public static OnClickAppSchemeBannerListener onClickAppSchemeBannerListener;
    public static OnJoinedListener onJoinedListener;
    public static OnPostedArticleListener onPostedArticleListener;
    public static OnPostedCommentListener onPostedCommentListener;
    public static OnVotedListener onVotedListener;
    public static OnWidgetScreenshotClickListener onWidgetScreenshotClickListener;
    public static OnRecordFinishListener onRecordFinishListener;

    public static void init(Context context, String clientId, String clientSecret, int cafeId) {
        Glink.clientId = clientId;
        Glink.clientSecret = clientSecret;
        Glink.cafeId = cafeId;
        initialized = true;
    }

    public static boolean isShowGlink(Context context) { return shown; }

    public static void setUseVideoRecord(Context context, boolean use) { useVideoRecord = use; }

    public static void showWidgetWhenUnloadSdk(Context context, boolean show) { showWidgetWhenUnloadSdk = show; }

    public static void syncGameUserId(Context context, String gameUserId) { Glink.gameUserId = gameUserId; }

    public static void startWidget(Context context) { home = false; start(); }

    public static void startHome(Context context) { home = true; start(); }

    public static void stopWidget(Context context) {
        if (shown) {
            shown = false;
            if (onSdkStoppedListener != null) onSdkStoppedListener.onSdkStopped();
        }
    }

    public static void startImageWrite(Context context, int menuId, String subject, String content, String imagePath) { lastWritePath = imagePath; }

    public static void startVideoWrite(Context context, int menuId, String subject, String content, String videoPath) { lastWritePath = videoPath; }

    public static void setOnSdkStartedListener(OnSdkStartedListener l) { onSdkStartedListener = l; }
    public static void setOnSdkStoppedListener(OnSdkStoppedListener l) { onSdkStoppedListener = l; }
    public static void setOnClickAppSchemeBannerListener(OnClickAppSchemeBannerListener l) { onClickAppSchemeBannerListener = l; }
    public static void setOnJoinedListener(OnJoinedListener l) { onJoinedListener = l; }
    public static void setOnPostedArticleListener(OnPostedArticleListener l) { onPostedArticleListener = l; }
    public static void setOnPostedCommentListener(OnPostedCommentListener l) { onPostedCommentListener = l; }
    public static void setOnVotedListener(OnVotedListener l) { onVotedListener = l; }
    public static void setOnWidgetScreenshotClickListener(OnWidgetScreenshotClickListener l) { onWidgetScreenshotClickListener = l; }
    public static void setOnRecordFinishListener(OnRecordFinishListener l) { onRecordFinishListener = l; }

    private static void start() {
        if (!shown) {
            shown = true;
            if (onSdkStartedListener != null) onSdkStartedListener.onSdkStarted();
        }
    }
}

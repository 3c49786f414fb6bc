package com.syvonia.androidLibs;

import android.util.Log;

public class AndroidConstants {

	public static final int AsyncTask_CHECK_CONNECTION 	= 1;      	// 서버접속이 되었는지 체크
	public static final int AsyncTask_READ 	= 11;      	// 서버에 파일 읽어와서 리턴
	public static final int AsyncTask_SEND_POST_BODY   = 22;   		// 서버에 post 방식으로 보내고 응답받음
	public static final int AsyncTask_BITMAP 	= 99;		// 서버에어 응답받은 웹이미지를 Bitmap 으로 반환

	/**
	 * Kept as its own index value, well above any ordinary item index.
	 */
	public static final int DOWNLOAD_FILE_COMPLETE_INDEX = 999999999;

	/**
	 * Logs s in 1000-character pieces, each as its own Log.i line; null or empty input logs
	 * nothing. Example: 2500 chars gives pieces 0-1000, 1000-2000, 2000-2500.
	 */
	public static void showVeryLongLog(String classNm, String tag, String s) {
        if (s == null || s.length() <= 0) return;

        int pieceCount = s.length()/1000; 				//기존 String 을 1000으로 나눈다.
        // Loop runs pieceCount+1 times, so an exact multiple such as 2000 chars ends with an empty
        // substring(2000,2000) line.
        for (int i=0; i<=pieceCount; i++) {
            int eIndex = (i+1)*1000 ;
            if (eIndex >  s.length() ) {
            	eIndex = s.length();
            }
            Log.i(classNm, classNm + ", " + tag + s.substring(i*1000, eIndex));
        }
    }
}

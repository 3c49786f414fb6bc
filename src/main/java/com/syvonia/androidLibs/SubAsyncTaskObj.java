/*
 * Runs one HTTP request off the UI thread, picked by a type code from AndroidConstants: a POST
 * reachability check, a GET that reads a text body, a JSON POST of the stored data, or a download
 * decoded to a Bitmap. The constructor stores the URL, timeout, user agent and body, trimming any
 * non-empty string. doInBackground returns "y" when the chosen branch ends without an exception,
 * and "n" when it throws, when the URL is null or empty, or when the task was already cancelled.
 * Results go only into the public callBack fields, so a caller reads them once the task has
 * finished.
 */
package com.syvonia.androidLibs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.syvonia.core.lib.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class SubAsyncTaskObj extends AsyncTask<Void, Integer, String> {
	/**
	 * A code that matches none of the four branches opens no request but still returns "y".
	 */
	private int type = 0;
	private String fullUrl = null;
	/**
	 * Used as both the connect and the read timeout in milliseconds; 0 means wait without limit.
	 */
	private int timeout = 0;
	private String userAgent = null;
	private String data = null;

	/**
	 * Each callback field is written only by its own branch, and the others keep their defaults.
	 */
	public boolean callBackIsConnection	= false;
	public String callBackResponseData = null;
	public Bitmap callBackBitmap = null;

	public SubAsyncTaskObj(int type, String fullUrl, int timeout, String userAgent, String data) {
		this.type = type;
		this.fullUrl = fullUrl;
		// Only non-empty strings are trimmed, so a null URL stays null and doInBackground skips
		// the network.
		if ( this.fullUrl != null && !this.fullUrl.isEmpty() ) this.fullUrl = this.fullUrl.trim();
		this.timeout = timeout;
		this.userAgent = userAgent;
		if ( this.userAgent != null && !this.userAgent.isEmpty() ) this.userAgent = this.userAgent.trim();
		this.data = data;
		if ( this.data != null && !this.data.isEmpty() ) this.data = this.data.trim();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		// A task cancelled before it starts reports "n" without opening any connection.
		if ( isCancelled() ) return "n";

		HttpURLConnection conn = null;
		DataOutputStream dos = null;
		String returnStatus = "n";

		if ( this.fullUrl != null && ! this.fullUrl.isEmpty() ) {
			try {
				URL url = new URL(this.fullUrl);
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(this.timeout);
				conn.setReadTimeout(this.timeout);
				conn.setRequestProperty("User-Agent", this.userAgent);

				// 서버접속이 되었는지 체크
				if ( type == AndroidConstants.AsyncTask_CHECK_CONNECTION ) {
					// No body is written, and only a 200 reply sets true; a 204, for example,
					// gives false while the task still returns "y".
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty( "Accept-Charset", "UTF-8" );
					conn.connect();
					if( conn.getResponseCode() == HttpURLConnection.HTTP_OK ) {
						this.callBackIsConnection = true;
					} else {
						this.callBackIsConnection = false;
					}
				} else if ( type == AndroidConstants.AsyncTask_READ ) {       		// 서버에 파일 읽어와서 리턴
					conn.setRequestMethod("GET");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					conn.setRequestProperty( "Accept-Charset", "UTF-8" );
					conn.connect();
					// Reset before the status check, so a non-200 reply leaves an empty string
					// rather than null.
					this.callBackResponseData = "";

					if( conn.getResponseCode() == HttpURLConnection.HTTP_OK ) {
						BufferedReader in = new BufferedReader( new InputStreamReader( conn.getInputStream(), "UTF-8" ) );
						StringBuffer sb = new StringBuffer();
						String str;
						// readLine drops line terminators, so a body of "a\nb" comes back as "ab".
						while( ( str = in.readLine() ) != null ) {
							sb.append( str );
						}
						in.close();
						this.callBackResponseData = sb.toString();
					}
				} else if ( type == AndroidConstants.AsyncTask_SEND_POST_BODY ) { 	// 서버에 post 방식으로 보내고 응답받음
					try {
						conn.setDoOutput(true);
						conn.setRequestMethod("POST");
						conn.setUseCaches( false );
						conn.setRequestProperty( "Content-Type", "Application/json" );
						conn.setRequestProperty( "Accept-Charset", "UTF-8" );
						conn.connect();
						dos = new DataOutputStream( conn.getOutputStream() );
						// With null data the POST is sent with an empty body.
						if ( this.data != null ) {
							dos.write( this.data.getBytes("UTF-8") );
						}
						dos.flush();

						this.callBackResponseData = "";
						if( conn.getResponseCode() == HttpURLConnection.HTTP_OK ) {
							BufferedReader in = new BufferedReader( new InputStreamReader( conn.getInputStream(), "UTF-8" ) );
							StringBuffer sb = new StringBuffer();
							String str;
							while( ( str = in.readLine() ) != null ) {
								sb.append( str );
							}
							in.close();
							this.callBackResponseData = sb.toString();
						} else {
							// "-3" marks a non-200 reply here; an exception inside this block is
							// logged and passed on, so the task returns "n".
							this.callBackResponseData = "-3";
						}
					} catch (Exception e) {
						Log.d("SMMP", "error : " + Utils.printStackTraceToString(e));
						throw e;
					} finally {
						// dos is still null if the failure came before getOutputStream, so it is
						// closed only when it was opened.
						if ( dos != null ) {
							dos.close();
						}
					}
				} else if ( type == AndroidConstants.AsyncTask_BITMAP ) { 		// 서버에어 응답받은 웹이미지를 Bitmap 으로 반환
					// The response code is not checked here; getInputStream throws for 4xx and 5xx
					// replies, which gives "n", while an undecodable image leaves callBackBitmap
					// null and still returns "y".
					InputStream in = conn.getInputStream();
					BufferedInputStream buf = new BufferedInputStream(in);
					this.callBackBitmap = BitmapFactory.decodeStream(buf);
					buf.close();
					in.close();
				}

				returnStatus = "y";

			} catch ( Exception e ) {
				e.printStackTrace();
				returnStatus = "n";
			}
		}

		return returnStatus;
	}

	// 후처리
	@Override
	protected void onPostExecute(String result) {
		cancel(true);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}
}

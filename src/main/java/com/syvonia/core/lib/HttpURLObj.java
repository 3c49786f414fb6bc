/*
 * Probes or reads an HTTP endpoint through HttpURLConnection, encoding the outcome as a number or
 * a body string instead of throwing. isConnected reports status, and read posts and collects the
 * response text. Each call opens and disconnects its own connection, so the instance holds no
 * state.
 */
package com.syvonia.core.lib;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <PRE>
 * 1. ClassName   : HttpURLObj
 * 2. FileName   : HttpURLObj.java
 * 3. Comment   : 네트웍접속을 테스트한다.
 * </PRE>
 */
public class HttpURLObj
{
	/**
	 * <PRE>
	 * 1. MethodName : isConnected
	 * 2. ClassName  : HttpURLObj
	 * 3. Comment   : 접속여부를 테스트한다.
	 * 6. param       : url - String, timeout - int
	 * 7. return       : int
	 * 8. exception   :
	 * </PRE>
	 */
	public int isConnected(String url, int timeout)
	{
		// Stays 0 when url is null or empty, since no connection is tried.
		int returnVal = 0; // 유효성 검토 미실시

		HttpURLConnection con = null;

		try
		{
			if (url != null && !url.isEmpty())
			{
				con = (HttpURLConnection) new URL(url).openConnection();

				// The same timeout bounds both connecting and waiting for the response.
				con.setConnectTimeout(timeout);
				con.setReadTimeout(timeout);

				con.connect();

				int responseCode = con.getResponseCode();

				// 200 maps to 1, any other status is returned as is, and any exception gives -1.
				returnVal = (responseCode == HttpURLConnection.HTTP_OK) ? 1 : responseCode; // 1:유효성 검토 완료, 그 외:응답코드
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();

			returnVal = -1; // 접속 실패
		}
		finally
		{
			if (con != null)
			{
				con.disconnect();
			}
		}

		return returnVal;
	}

	/**
	 * <PRE>
	 * 1. MethodName : read
	 * 2. ClassName  : HttpURLObj
	 * 3. Comment   : 웹서버에서 데이타를 읽어온다.
	 * 6. param       : url - String, userAgent - String, timeout - int
	 * 7. return       : String
	 * 8. exception   :
	 * </PRE>
	 */
	public String read(String url, String userAgent, int timeout)
	{
		String returnVal = "";

		HttpURLConnection con = null;

		try
		{
			if (url != null && !url.isEmpty())
			{
				con = (HttpURLConnection) new URL(url).openConnection();

				con.setRequestProperty("User-Agent", userAgent);
				// setDoOutput with POST sends a request with no body written.
				con.setDoOutput(true);
				con.setRequestMethod("POST");
				con.setConnectTimeout(timeout);
				con.setReadTimeout(timeout);

				con.connect();

				int responseCode = con.getResponseCode();

				if (responseCode == HttpURLConnection.HTTP_OK)
				{
					BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));

					StringBuffer result = new StringBuffer();

					while (true)
					{
						String line = br.readLine();

						// readLine drops line breaks, so a multi-line body comes back joined into
						// one line.
						if (line == null) break;
						else result.append(line);
					}

					br.close();

					returnVal = result.toString();
				}
				else returnVal = "";
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();

			returnVal = "";
		}
		finally
		{
			if (con != null)
			{
				con.disconnect();
			}
		}

		return returnVal;
	}
}

/*
 * Fetches a server response off the main thread in one of two modes fixed by the constructor. An
 * API name plus a query string goes to Pgmp2Sdk.getServerResponseData under "pgmp/api/server/",
 * while a full URL is read directly with HttpURLObj using the SDK's connect timeout. As in the
 * other API tasks, onPostExecute drops the result and calls cancel(true).
 */
package com.gardetor.pgmp2sdk.AsyncTask;

import android.os.AsyncTask;

import com.syvonia.core.lib.HttpURLObj;
import com.gardetor.pgmp2sdk.Pgmp2Sdk;

public class ServerApiAsyncTask extends AsyncTask<Void, Integer, String> {
    /**
     * The singleton is captured when the task object is built, not when it runs.
     */
    Pgmp2Sdk pgmp2Sdk = Pgmp2Sdk.getInstance();

    /**
     * Mode flag: the name-and-query constructor sets 0 and the URL constructor sets 1; any other
     * value would leave the result as the empty string.
     */
    int tp = 0;

    String apiName = null;

    String qstr = null;

    String fullURL = null;

    public ServerApiAsyncTask(String apiName, String qstr)
    {
        super();

        this.tp = 0;
        this.apiName = apiName;
        this.qstr = qstr;
    }

    public ServerApiAsyncTask(String fullURL)
    {
        super();

        this.tp = 1;
        this.fullURL = fullURL;
    }


    private String process(Void... vs)
    {
        String result = "";

        if(!isCancelled()) {
            switch (tp) {
                case 0:

                    // For example, apiName "check_token.jsp" gives
                    // "pgmp/api/server/check_token.jsp".
                    String filename = "pgmp/api/server/" + this.apiName;
                    result = pgmp2Sdk.getServerResponseData(filename, this.qstr);//pgmp/api/server
                    break;
                case 1:
                    // 30000 ms when the SDK instance is unavailable
                    result = (new HttpURLObj()).read(this.fullURL, "SMMP", pgmp2Sdk != null? pgmp2Sdk.getConnectTimeout() : 30000);
                    break;
            }
        }

        return result;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... vs)
    {
        return this.process(vs);
    }

    @Override
    protected void onProgressUpdate(Integer... value)
    {

    }

    @Override
    protected void onPostExecute(String result)
    {
        cancel(true);
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
    }

}

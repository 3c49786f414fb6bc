/*
 * Runs one client API request on a background thread: doInBackground builds the path
 * "pgmp/api/client/" plus the API name and passes it with the two data strings to the Pgmp2Sdk
 * singleton's getResponseData. onPostExecute ignores the returned string and calls cancel(true),
 * so the response is reachable only through AsyncTask.get().
 */
package com.gardetor.pgmp2sdk.AsyncTask;

import android.os.AsyncTask;

import com.gardetor.pgmp2sdk.Pgmp2Sdk;

public class ClientApiAsyncTask extends AsyncTask<Void, Integer, String> {

    private String apiName = null;

    private String appdata = null;

    private String netdata = null;



    public ClientApiAsyncTask(String apiName, String appdata, String netdata)
    {
        super();

        this.apiName = apiName;
        this.appdata = appdata;
        this.netdata = netdata;
    }

    private String process(Void... vs)
    {
        String result = "";

        // A task cancelled before it reaches this check makes no request and returns the empty
        // string.
        if(!isCancelled()) {

            String filename = "pgmp/api/client/" + this.apiName;
            result = Pgmp2Sdk.getInstance().getResponseData(filename, this.appdata, this.netdata);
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

/*
 * Registers the device for cloud messaging and posts the result to a server. onHandleIntent reads
 * five user details from the intent, fetches an Instance ID token and calls saveRegistration,
 * which sends the token and details as name-value pairs and broadcasts the outcome under the
 * Register action. The field result carries the broadcast status between calls and keeps its last
 * value when a reply does not change it. sendRegistrationToServer and publishResults do the same
 * post and broadcast through an AsyncTask instead of on the service's worker thread.
 */
package com.synovex.grabbajaj.service.cloud2devicemessaging;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.synovex.grabbajaj.util.networking.JSONHttpURLConnectionClient;

import java.io.IOException;

public class RegistrationIntentService extends IntentService {
    private static final String TAG = "RegIntentService";
    /**
     * 0 until a positive server reply sets it to -1; it lives as long as the service instance, so
     * later intents can see an earlier value.
     */
    private int result = 0;
    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String emailId = intent.getStringExtra("emailId");
            String phoneNumber = intent.getStringExtra("telephoneId");
            String notifyCat = intent.getStringExtra("categoryId");
            String notifyFreq = intent.getStringExtra("frequencyId");
            String Automated = intent.getStringExtra("automated");

            String[] param = {emailId,phoneNumber,notifyCat,notifyFreq,Automated};

            InstanceID instanceID = InstanceID.getInstance(this);
            String token = null;
            String projectNo = "YOUR_GCM_SENDER_ID";
            try {
                // If fetching the token throws IOException, token stays null and the registration
                // is still posted and broadcast with a null regId.
                token = instanceID.getToken(projectNo,
                        GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.i(TAG, "GCM Registration Token: " + (token != null ? "received" : "none"));

            saveRegistration(token,param);
        }
    }

    private void saveRegistration(String regId, String[] param) {

        ContentValues nameValuePairs = new ContentValues();
        if(param!=null){
            if(param.length>0){
                nameValuePairs.put("regId", regId);
                nameValuePairs.put("emailId",param[0]);
                nameValuePairs.put("telephoneId",param[1]);
                nameValuePairs.put("categoryId",param[2]);
                nameValuePairs.put("frequencyId",param[3]);
                nameValuePairs.put("automated", param[4]);
            }
        }
        JSONHttpURLConnectionClient jsonHttpClient = new JSONHttpURLConnectionClient();
        int recent = -1;
        try {
            recent = jsonHttpClient.PostParams("https://registry.example/api/MobileBajajHome/PostRegister", nameValuePairs, Integer.class);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Example: a reply of 3 broadcasts result -1, a reply of 0 broadcasts 0, and -1 (also the
        // value left when the post throws) leaves result as it was.
        if(recent > 0)
        {
            result = -1;
        }
        else if(recent == 0)
        {
            result =0;
        }
        // Sent whether the post succeeded or not, so listeners always get a reply carrying the
        // token, which may be null.
        Intent i = new Intent("com.synovex.grabbajaj.service.cloud2devicemessaging.Register");
        i.putExtra("result",result);
        i.putExtra("token",regId);
        sendBroadcast(i);
    }

    private void sendRegistrationToServer(String token, String[] param) {
        new AsyncTask<Void, Void, Integer>()
        {
            @Override
            protected Integer doInBackground(Void... params) {
                String url = "https://registry.example/api/MobileBajajHome/PostRegister";
                ContentValues nameValuePairs = new ContentValues();
                if(params!=null){
                    // params is the doInBackground varargs, not param; execute(null, null, null)
                    // makes it a three-element array, so this branch runs.
                    if(params.length>0) {
                        nameValuePairs.put("regId", token);
                        nameValuePairs.put("emailId", param[0]);
                        nameValuePairs.put("telephoneId", param[1]);
                        nameValuePairs.put("categoryId", param[2]);
                        nameValuePairs.put("frequencyId", param[3]);
                        nameValuePairs.put("automated", param[4]);
                    }
                }
                JSONHttpURLConnectionClient jsonHttpClient = new JSONHttpURLConnectionClient();
                int result = jsonHttpClient.PostParams(url, nameValuePairs, Integer.class);

                return result;
            }

            @Override
            protected void onPostExecute(Integer record)
            {
                publishResults(record, token);
            }
        }.execute(null,null,null);
    }

    private void publishResults(int record, String regId) {
        // Unlike saveRegistration, a reply of 0 does not reset result here; only a positive reply
        // changes it.
        if(record > 0)
        {
            result = -1;
        }
        Intent i = new Intent("com.synovex.grabbajaj.service.cloud2devicemessaging.Register");
        i.putExtra("result",result);
        i.putExtra("token",regId);
        sendBroadcast(i);
    }
}

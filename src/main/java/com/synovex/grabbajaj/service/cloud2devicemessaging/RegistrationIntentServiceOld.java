/*
 * Registers the device for cloud messaging with retries and records the outcome in preferences.
 * onHandleIntent fetches an Instance ID token up to five times, sleeping with a growing delay
 * between tries, then posts the token and user details once and stores them with
 * saveRegistrationSharedPreferences, setting the two flags from the server's reply. Failures
 * before the post mark SENT_TOKEN_TO_SERVER false in the default preferences, while saved details
 * go to the UserDetailsGrabBajaj file that RegistrationInstanceIDListenerService reads back on
 * token refresh. subscribeTopics and PersistRegistration offer topic subscription and a background
 * post that uses the same prefs field.
 */
package com.synovex.grabbajaj.service.cloud2devicemessaging;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.synovex.grabbajaj.util.networking.JSONHttpURLConnectionClient;

import java.io.IOException;
import java.util.Random;

public class RegistrationIntentServiceOld extends IntentService {

    private static final String TAG = "RegIntentService";
    /**
     * Each name is subscribed as "/topics/<name>" by subscribeTopics, giving "/topics/global".
     */
    private static final String[] TOPICS = {"global"};
    private SharedPreferences prefs;
    private final int MAX_ATTEMPTS = 5;
    private final int BACKOFF_MILLI_SECONDS = 2000;
    /**
     * Adds up to 999 ms of jitter to the first delay.
     */
    private final Random random = new Random();

    private SharedPreferences sharedPreferences;
    private Context context;


    public RegistrationIntentServiceOld() {
        super(TAG);
        this.context = this;
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Set on every intent; saveRegistrationSharedPreferences and PersistRegistration use
        // prefs, so they depend on this having run first.
        prefs = getSharedPreferences("UserDetailsGrabBajaj", MODE_PRIVATE);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (intent != null) {
            String emailId = intent.getStringExtra("emailId");
            String phoneNumber = intent.getStringExtra("telephoneId");
            String notifyCat = intent.getStringExtra("categoryId");
            String notifyFreq = intent.getStringExtra("frequencyId");
            String Automated = intent.getStringExtra("automated");

            // Starting delay between 2000 and 2999 ms, drawn once per intent.
            long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);

            for (int i = 1; i <= MAX_ATTEMPTS; i++) {
                try {
                    InstanceID instanceID = InstanceID.getInstance(this);
                    // Only a failure before the post, such as getToken throwing, reaches the outer
                    // catch and triggers a retry.
                    String token = instanceID.getToken("YOUR_GCM_SENDER_ID",
                            GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                    Log.i(TAG, "GCM Registration Token: " + (token != null ? "received" : "none"));

                    // Token comes first here, so the detail indexes are one higher than in the
                    // intent extras order: params[1] is emailId through params[5] automated.
                    String[] params = {token, emailId, phoneNumber, notifyCat, notifyFreq, Automated};

                    int result = -1;
                    JSONHttpURLConnectionClient jsonHttpClient = new JSONHttpURLConnectionClient();
                    ContentValues nameValuePairs = new ContentValues();
                    if (params == null || params.length <= 0) {
                        return;
                    }
                    nameValuePairs.put("regId", params[0]);
                    nameValuePairs.put("emailId", params[1]);
                    nameValuePairs.put("telephoneId", params[2]);
                    nameValuePairs.put("categoryId", params[3]);
                    nameValuePairs.put("frequencyId", params[4]);
                    nameValuePairs.put("automated", params[5]);

                    String url = "https://registry.example/api/MobileBajajHome/PostRegister";

                    try {
                        result = jsonHttpClient.PostParams(url, nameValuePairs, Integer.class);
                    } catch (Exception e) {
                        // A failed post is recorded as -2 instead of being thrown, so it ends in a
                        // stored failure, not a retry.
                        result = -2;
                    } finally {
                        Show(result);
                    }

                    // A positive reply stores both flags true; 0, a negative reply or -2 stores
                    // them false, with the details kept either way.
                    if (result > 0) {
                        saveRegistrationSharedPreferences(params, true);

                    } else {
                        saveRegistrationSharedPreferences(params, false);

                    }
                    // Returns after the first attempt that gets past the token fetch, whatever the
                    // server replied.
                    return;
                } catch (Exception e) {
                    Log.d(TAG, "Failed to complete token refresh", e);
                    sharedPreferences.edit().putBoolean("SENT_TOKEN_TO_SERVER", false).apply();

                    Log.e(TAG, "Failed to register on attempt " + i + ":" + e);
                    // No sleep follows the last attempt, so at most four waits happen.
                    if (i == MAX_ATTEMPTS) {
                        break;
                    }
                    try {
                        Log.d("G2CM", "Sleeping for " + backoff + " ms before retry");
                        // Example: with a start of 2500 ms the waits before attempts 2 to 5 are
                        // 2500, 5000, 10000 and 20000 ms.
                        Thread.sleep(backoff);
                    } catch (InterruptedException e1) {
                        // Interrupted before completing - exit.
                        Log.d("G2CM", "Thread interrupted: abort remaining retries!");
                        // Restores the interrupt flag that catching InterruptedException cleared,
                        // so the caller can still see it.
                        Thread.currentThread().interrupt();
                        return;
                    }
                    // increase backoff exponentially
                    backoff *= 2;
                }
            }
        }
    }

    /**
     * commit writes synchronously. regId and the details are stored even on failure, and both flags
     * always get the same value.
     */
    private void saveRegistrationSharedPreferences(String[] params, boolean complete) {
        // Must run after onHandleIntent has assigned prefs; params needs six entries in the order
        // token, emailId, telephoneId, categoryId, frequencyId, automated.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("regId", params[0]);
        editor.putString("emailId", params[1]);
        editor.putString("telephoneId", params[2]);
        editor.putString("categoryId", params[3]);
        editor.putString("frequencyId", params[4]);
        editor.putString("automated", params[5]);
        editor.putBoolean("SENT_TOKEN_TO_SERVER", complete);
        editor.putBoolean("REGISTRATION_COMPLETE", complete);
        editor.commit();
    }

    private void sendRegistrationToServer(String[] param) {}

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @param GCMToken GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    // [START subscribe_topics]
    private void subscribeTopics(String GCMToken) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            pubSub.subscribe(GCMToken, "/topics/" + topic, null);
        }
    }
    // [END subscribe_topics]

    private void Show(final int result) {}

    // Posts the registration to the server in the background.
    class PersistRegistration extends AsyncTask<String, String, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            String url = "https://registry.example/api/MobileBajajHome/PostRegister";
            ContentValues nameValuePairs = new ContentValues();
            if (params != null) {
                if (params.length > 0) {
                    nameValuePairs.put("regId", params[0]);
                    nameValuePairs.put("emailId", params[1]);
                    nameValuePairs.put("telephoneId", params[2]);
                    nameValuePairs.put("categoryId", params[3]);
                    nameValuePairs.put("frequencyId", params[4]);
                    nameValuePairs.put("automated", params[5]);

                }
            }
            JSONHttpURLConnectionClient jsonHttpClient = new JSONHttpURLConnectionClient();
            jsonHttpClient.PostParams(url, nameValuePairs, Integer.class).intValue();

            return 0;
        }

        @Override
        protected void onPostExecute(Integer record) {
            // Runs on the main thread after doInBackground and writes into the same preferences
            // file as saveRegistrationSharedPreferences.
            SharedPreferences.Editor editor = prefs.edit();
            if (record > 0) {
                editor.putBoolean("SENT_TOKEN_TO_SERVER", true);
                editor.putBoolean("REGISTRATION_COMPLETE", true);
                editor.commit();
            } else {
                editor.putBoolean("SENT_TOKEN_TO_SERVER", false);
                editor.putBoolean("REGISTRATION_COMPLETE", false);
                editor.commit();
            }
        }
    }

    void stop() {
        // Asks the system to stop this service.
        stopSelf();
    }
}

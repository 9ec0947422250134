/*
 * Turns incoming cloud messages into a status-bar notification. onHandleIntent reads the message
 * type from the intent, picks a title and text for send-error, deleted and normal messages, and
 * passes them to sendNotification, which builds a notification that opens MainActivity with the
 * text as an extra. Every notification uses the same ID, so each new one replaces the last. After
 * handling, the intent is passed to GcmReceiver.completeWakefulIntent.
 */
package com.synovex.grabbajaj.service.cloud2devicemessaging;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.synovex.grabbajaj.MainActivity;
import com.synovex.grabbajaj.R;

// Service for handling downstream messages from GCM server.
public class GcmListenerIntentService extends IntentService {
    private static String TAG = "GcmListenerIntentService";
    /**
     * Fixed ID shared by all notifications from this service; reusing it makes the manager update
     * the one existing entry instead of adding another.
     */
    public static final int notifyID = 9001;

    public GcmListenerIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            GoogleCloudMessaging mGcm = GoogleCloudMessaging.getInstance(this);
            String messageType = mGcm.getMessageType(intent);

            if (!extras.isEmpty()) {
                if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                    String title = "Send error!";
                    String message = "Send error: " + extras.toString();
                    if(!TextUtils.isEmpty(message))
                        sendNotification(title,message);

                } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                    String title = "Deleted message!";
                    String message = "Deleted messages on server: " + extras.toString();
                    if(!TextUtils.isEmpty(message))
                        sendNotification(title,message);

                } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                    // Normal messages carry their title and text under the "title" and "message"
                    // keys; a message with no text shows nothing, while a missing title is passed
                    // on as null.
                    String title = extras.getString("title");
                    String message = extras.getString("message");
                    if(!TextUtils.isEmpty(message))
                        sendNotification(title,message);

                }
            }
            // Runs for every non-null intent, whether or not a notification was shown, including
            // when the extras are empty.
            GcmReceiver.completeWakefulIntent(intent);
        }
    }

    private void sendNotification(String title, String msg){
        // Prepare intent which is triggered if the
        // notification is selected
        Intent resultIntent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed before it is
        // shown with this intent.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.putExtra("message", msg);
        // FLAG_ONE_SHOT lets this pending intent fire only once, so a later tap cannot replay it;
        // FLAG_UPDATE_CURRENT puts this message into one still unused from an earlier message.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this, 0,
                resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
        );
        // Build notification
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(msg)
                .setSmallIcon(R.drawable.ic_launcher);
        mNotifyBuilder.setContentIntent(resultPendingIntent); //audio, vibrate, notification light
        mNotifyBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        // Tapping the notification also removes it from the status bar.
        mNotifyBuilder.setAutoCancel(true);
        // Because the ID remains unchanged, the existing notification is
        // updated.
        mNotificationManager.notify(notifyID,mNotifyBuilder.build());
    }

}

/*
 * Tests the push path end to end under Robolectric. A RECEIVE broadcast reaches GcmReceiver, which
 * starts GcmListenerIntentService, and the test then runs that service's handleIntent itself.
 * Notifications are read back from the shadow NotificationManager by
 * GcmListenerIntentService.notifyID. The tests check four things: a second message replaces the
 * first under that id; tapping the notification opens MainActivity with the message text; the
 * send_error and deleted_messages types get their own titles; and a message without text posts
 * nothing.
 */
package com.synovex.grabbajaj.service.cloud2devicemessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovex.grabbajaj.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GcmReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** Sends GCM's broadcast and runs the service that the receiver starts with it. */
    private void receive(Intent message) {
        app.sendBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE"));
        // Robolectric delivers the broadcast on the main looper, so it must be idled before the
        // started service can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmListenerIntentService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services on its own; create followed by handleIntent
        // runs onHandleIntent synchronously on the test thread.
        Robolectric.buildIntentService(GcmListenerIntentService.class, started).create().handleIntent();
    }

    private CharSequence shown(String key) {
        return shadowOf(notifications).getNotification(GcmListenerIntentService.notifyID).extras.getCharSequence(key);
    }

    @Test
    public void theLatestMessageIsNotifiedAndItsTapOpensMainActivityWithIt() throws Exception {
        receive(new Intent().putExtra("title", "Bajaj news").putExtra("message", "First: Kariakoo busy"));
        receive(new Intent().putExtra("title", "Bajaj news").putExtra("message", "New station at Posta"));

        // One notification after two messages shows that both use the same id, so the later
        // message replaced the earlier one.
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("Bajaj news", shown(Notification.EXTRA_TITLE));
        assertEquals("New station at Posta", shown(Notification.EXTRA_TEXT));
        Notification notification = shadowOf(notifications).getNotification(GcmListenerIntentService.notifyID);
        // Sending the PendingIntent records the activity start on the shadow application, which
        // the next line reads.
        notification.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        // MainActivity is built from the exact intent of the tap, so it sees the message extra
        // that the notification carried.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        TextView text = (TextView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("New station at Posta", text.getText().toString());
    }

    @Test
    public void sendErrorsAndDeletedMessagesAreNotifiedAndAMessageWithoutTextIsNot() {
        // Checked first, while the manager is still empty, so a size of 0 proves that nothing was
        // posted.
        receive(new Intent().putExtra("title", "No text"));
        assertEquals(0, shadowOf(notifications).size());

        // The typed messages are checked by title and by the prefix of their text only; the
        // remainder of the text is not pinned down here.
        receive(new Intent().putExtra("message_type", "send_error").putExtra("id", "7"));
        assertEquals("Send error!", shown(Notification.EXTRA_TITLE));
        assertTrue(shown(Notification.EXTRA_TEXT).toString().startsWith("Send error: "));

        receive(new Intent().putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3"));
        assertEquals("Deleted message!", shown(Notification.EXTRA_TITLE));
        assertTrue(shown(Notification.EXTRA_TEXT).toString().startsWith("Deleted messages on server: "));
    }
}

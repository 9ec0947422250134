/*
 * Runs the registration services directly under Robolectric with one fixed set of rider details.
 * register runs RegistrationIntentService and returns its last broadcast, whose result extra the
 * tests expect to be -1 on success and 0 on failure and whose token extra must equal the
 * InstanceID token. refreshToken starts RegistrationInstanceIDListenerService and checks that it
 * starts RegistrationIntentServiceOld. It then runs that service and returns the preferences it
 * writes. UnreachableServer makes the server post fail.
 */
package com.synovex.grabbajaj.service.cloud2devicemessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.iid.InstanceID;
import com.synovex.grabbajaj.TestHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The rider's registration details, for the given registration service. */
    private Intent details(Class<?> service) {
        // Every value is a string extra, including the numeric-looking ids and the automated flag.
        return new Intent(app, service).putExtra("emailId", "rider@example.com")
                .putExtra("telephoneId", "0755000999").putExtra("categoryId", "2")
                .putExtra("frequencyId", "1").putExtra("automated", "true");
    }

    /** Registers the details through RegistrationIntentService and gives the broadcast it sends. */
    private Intent register() {
        Robolectric.buildIntentService(RegistrationIntentService.class, details(RegistrationIntentService.class)).create().handleIntent();
        // getBroadcastIntents keeps every broadcast sent during the test, so the last one is the
        // one this run produced.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.synovex.grabbajaj.service.cloud2devicemessaging.Register", sent.get(sent.size() - 1).getAction());
        return sent.get(sent.size() - 1);
    }

    /** Refreshes the token as the host does and runs the service that the listener starts. */
    private SharedPreferences refreshToken() {
        Intent refresh = new Intent("com.google.android.gms.iid.InstanceID");
        // startCommand hands the refresh intent to the listener service, which must start the old
        // registration service in turn, as the next lines check.
        Robolectric.buildService(RegistrationInstanceIDListenerService.class, refresh).create().startCommand(0, 1);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentServiceOld.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(RegistrationIntentServiceOld.class, started).create().handleIntent();
        // Mode 0 is MODE_PRIVATE; the name must match the file that the service writes, or every
        // read gives its default.
        return app.getSharedPreferences("UserDetailsGrabBajaj", 0);
    }

    private String token() throws Exception {
        // Asks InstanceID for the current token with the same sender and scope, so the result can
        // be compared with what the services stored or sent.
        return InstanceID.getInstance(app).getToken("YOUR_GCM_SENDER_ID", "GCM", null);
    }

    @Test
    public void registersTheDetailsWithTheTokenAndBroadcastsTheResult() throws Exception {
        Intent result = register();
        assertEquals(-1, result.getIntExtra("result", 0));
        assertEquals(token(), result.getStringExtra("token"));
    }

    @Test
    public void aRefreshedTokenIsRegisteredAndSavedWithTheSavedDetails() throws Exception {
        // The old service runs once with details first, so that they are saved; the refresh intent
        // carries no details of its own and relies on them.
        Robolectric.buildIntentService(RegistrationIntentServiceOld.class, details(RegistrationIntentServiceOld.class)).create().handleIntent();
        SharedPreferences saved = refreshToken();
        assertEquals(token(), saved.getString("regId", null));
        assertEquals("rider@example.com", saved.getString("emailId", null));
        assertEquals("0755000999", saved.getString("telephoneId", null));
        assertTrue(saved.getBoolean("SENT_TOKEN_TO_SERVER", false));
        assertTrue(saved.getBoolean("REGISTRATION_COMPLETE", false));
    }

    @Test
    public void aFailedPostIsReportedAndSavedAsIncomplete() throws Exception {
        try (TestHelper.UnreachableServer unreachable = new TestHelper.UnreachableServer()) {
            // Inside the try the post fails, so the result is 0.
            assertEquals(0, register().getIntExtra("result", -1));
            SharedPreferences saved = refreshToken();
            // The token is saved even though the post failed.
            assertEquals(token(), saved.getString("regId", null));
            // Passing true as the default means the flags must be stored as false, not merely
            // absent, for the checks to pass.
            assertFalse(saved.getBoolean("SENT_TOKEN_TO_SERVER", true));
            assertFalse(saved.getBoolean("REGISTRATION_COMPLETE", true));
        }
    }
}

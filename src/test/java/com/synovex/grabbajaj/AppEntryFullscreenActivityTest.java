/*
 * Robolectric tests for the launcher. The first test feeds a GPS fix through the shadow
 * LocationManager and idles the main looper so that the listener receives it. It then clicks the
 * only child of the content view and checks that the started intent targets SearchResultActivity
 * with the same coordinates. The second test starts the launcher with Exit set and expects it to
 * be finishing once setup returns.
 */
package com.synovex.grabbajaj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.synovex.grabbajaj.core.RequestCode;
import com.synovex.grabbajaj.ui.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppEntryFullscreenActivityTest {

    @Test
    public void opensTheSearchWithThePhonesLocation() {
        AppEntryFullscreenActivity launcher = Robolectric.setupActivity(AppEntryFullscreenActivity.class);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-6.8170);
        location.setLongitude(39.2760);
        // setupActivity has already run onResume, so the provider is connected and
        // simulateLocation reaches its listener.
        shadowOf((LocationManager) launcher.getSystemService(LocationManager.class)).simulateLocation(location);
        // Idling delivers the queued fix, so mLocation is set before the click reads it.
        shadowOf(Looper.getMainLooper()).idle();

        ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0).performClick();

        Intent search = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        Location sent = search.getParcelableExtra(RequestCode.BAJAJ_LOCATION);
        // A delta of 0 demands that exactly the same doubles come back from the extra.
        assertEquals(-6.8170, sent.getLatitude(), 0);
        assertEquals(39.2760, sent.getLongitude(), 0);
    }

    @Test
    public void closesWhenStartedToExit() {
        Intent exit = new Intent().putExtra("Exit", true);
        assertTrue(Robolectric.buildActivity(AppEntryFullscreenActivity.class, exit).setup().get().isFinishing());
    }
}

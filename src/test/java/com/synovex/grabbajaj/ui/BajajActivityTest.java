/*
 * Robolectric tests for the station details screen, reached as a user reaches it. A search runs
 * near fixed coordinates, and a tap on a list row gives the intent that builds BajajActivity. The
 * tests cover the title, station, distance and call buttons, where a button without a number is
 * gone. They check a view counter that rises by one per opening and shows a marker when the server
 * cannot be reached. They check a like toggle that flips both count and colour, and a call
 * listener that returns to the launcher after a call ends.
 */
package com.synovex.grabbajaj.ui;

import static com.synovex.grabbajaj.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synovex.grabbajaj.AppEntryFullscreenActivity;
import com.synovex.grabbajaj.R;
import com.synovex.grabbajaj.TestHelper;
import com.synovex.grabbajaj.session.SessionPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class BajajActivityTest {

    /** Taps the row of the search near two stations and opens the details screen that it starts. */
    static ActivityController<BajajActivity> tapRow(SearchResultActivity search, int row) {
        // performItemClick goes through the list's item click listener, so the intent is the one
        // the search screen itself builds for that row.
        shadowOf((ListView) search.findViewById(R.id.list_bajaj_listing_view)).performItemClick(row);
        Intent details = shadowOf(search).getNextStartedActivity();
        return Robolectric.buildActivity(BajajActivity.class, details).setup();
    }

    /**
     * Each call runs a fresh search and a fresh details screen, so openings share no activity
     * instance.
     */
    static BajajActivity openRow(int row) throws Exception {
        return tapRow(SearchResultActivityTest.search(-6.8170, 39.2760), row).get();
    }

    @Test
    public void showsTheStationWithACallButtonForEachOfItsNumbers() throws Exception {
        BajajActivity details = openRow(0);
        assertEquals("BAJAJ : BJ001", details.getSupportActionBar().getTitle());
        assertEquals("Kariakoo Market", ((TextView) details.findViewById(R.id.station)).getText().toString());
        // The distance is checked as the screen formats it: two decimals, then the word meters.
        assertEquals("349.39 meters", ((TextView) details.findViewById(R.id.distance)).getText().toString());
        Button voda = details.findViewById(R.id.vodaButtonCall);
        Button tigo = details.findViewById(R.id.tigoButtonCall);
        assertEquals("Call 0755000101", voda.getText().toString());
        assertEquals("Call 0655000101", tigo.getText().toString());
        // Row 0 fills the first two call buttons and leaves the third gone.
        assertEquals(View.GONE, details.findViewById(R.id.airtelButtonCall).getVisibility());

        // The tap starts ACTION_CALL with a tel: URI of the button's number, and the number is
        // given without any formatting.
        tigo.performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0655000101", call.getDataString());

        // The main photo loads in the background, so the test waits until it has a drawable before
        // going on.
        waitUntil(() -> ((ImageView) details.findViewById(R.id.photoMain)).getDrawable() != null);
        // The toolbar's menu must be inflated with the settings item by this point.
        assertNotNull(((Toolbar) details.findViewById(R.id.action_bar)).getMenu().findItem(R.id.action_settings));
        // Choosing the home item must finish the screen.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());

        // Row 1 has only one number, so its first call button shows and the second is gone.
        BajajActivity oneNumber = openRow(1);
        assertEquals(View.VISIBLE, oneNumber.findViewById(R.id.vodaButtonCall).getVisibility());
        assertEquals(View.GONE, oneNumber.findViewById(R.id.tigoButtonCall).getVisibility());
    }

    @Test
    public void countsAViewOnEachOpeningAndMarksAFailedCount() throws Exception {
        // The badge starts empty and is filled when the count comes back, so its first value
        // serves only as the base for the next opening.
        TextView first = openRow(1).findViewById(R.id.viewsCountBadge);
        waitUntil(() -> first.getText().length() > 0);
        int count = Integer.parseInt(first.getText().toString());

        BajajActivity again = openRow(1);
        TextView second = again.findViewById(R.id.viewsCountBadge);
        waitUntil(() -> second.getText().toString().equals(String.valueOf(count + 1)));
        // The new count is also stored in the session under ViewsCount.
        assertEquals(count + 1, new SessionPreference(again).getSessionInteger("ViewsCount"));

        // The search runs before the proxy is set up, so only the count call fails and not the
        // search.
        SearchResultActivity search = SearchResultActivityTest.search(-6.8170, 39.2760);
        try (TestHelper.UnreachableServer unreachable = new TestHelper.UnreachableServer()) {
            TextView failed = tapRow(search, 1).get().findViewById(R.id.viewsCountBadge);
            // The screen marks a count that did not come with -20.
            waitUntil(() -> failed.getText().toString().equals("-20"));
        }
    }

    @Test
    public void likeTurnsTheIconRedAndCountsUnlikeTurnsItBack() throws Exception {
        BajajActivity details = openRow(0);
        IconTextView like = details.findViewById(R.id.likesIconButton);
        TextView likes = details.findViewById(R.id.likesCountBadge);
        // Kept so that, after the second tap, the icon can be checked to be back to the colour it
        // started with.
        int normal = like.getCurrentTextColor();

        // The first tap likes: the badge goes from 0 to 1 and the icon takes the
        // likes_badge_red_color resource.
        like.performClick();
        assertEquals("1", likes.getText().toString());
        assertEquals(details.getResources().getColor(R.color.likes_badge_red_color), like.getCurrentTextColor());
        like.performClick();
        assertEquals("0", likes.getText().toString());
        assertEquals(normal, like.getCurrentTextColor());
    }

    @Test
    public void opensTheLauncherWhenACallEndsWhileTheScreenLives() throws Exception {
        ActivityController<BajajActivity> screen = tapRow(SearchResultActivityTest.search(-6.8170, 39.2760), 0);
        BajajActivity details = screen.get();
        ShadowTelephonyManager phone = shadowOf(details.getSystemService(TelephonyManager.class));
        // IDLE before any call must not reopen the launcher; only an OFFHOOK followed by IDLE
        // counts as a finished call.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(details).getNextStartedActivity());

        // A call going off the hook and then back to idle while the screen lives must start
        // AppEntryFullscreenActivity.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppEntryFullscreenActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // After destroy, the same OFFHOOK then IDLE sequence must start nothing, so the call
        // listener has to be gone by then.
        screen.pause().stop().destroy();
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}

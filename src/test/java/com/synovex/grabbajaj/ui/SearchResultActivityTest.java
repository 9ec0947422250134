/*
 * Robolectric tests for the search result screen. Each test opens SearchResultActivity with a
 * Location, or none, under RequestCode.BAJAJ_LOCATION, then checks the station list, the not-found
 * text and toast, the offline dialog's buttons and the navigation drawer. search builds a
 * location, open runs the activity through its full setup, and waitForResults blocks until either
 * the list has an adapter or the not-found view is visible. Screens the activity starts are read
 * back from its shadow as intents, and those intents are used to build the next activity.
 */
package com.synovex.grabbajaj.ui;

import static com.synovex.grabbajaj.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.synovex.grabbajaj.AppEntryFullscreenActivity;
import com.synovex.grabbajaj.R;
import com.synovex.grabbajaj.core.Help;
import com.synovex.grabbajaj.core.NotFound;
import com.synovex.grabbajaj.core.RequestCode;
import com.synovex.grabbajaj.core.Terms;
import com.synovex.grabbajaj.ui.common.HelpActivity;
import com.synovex.grabbajaj.ui.common.TermsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /** Opens the search at the location and waits for what it shows. */
    public static SearchResultActivity search(double lat, double lon) throws InterruptedException {
        // The provider string only labels the fix; latitude and longitude are all the tests set.
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return waitForResults(open(location));
    }

    /** Waits until the search shows its stations or its not-found text. */
    public static SearchResultActivity waitForResults(SearchResultActivity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.list_bajaj_listing_view);
        TextView missing = activity.findViewById(R.id.missingItem);
        // Either signal ends the wait. An adapter means stations were listed, and a visible
        // missingItem view means none were, so the same helper serves both outcomes.
        waitUntil(() -> list.getAdapter() != null || missing.getVisibility() == View.VISIBLE);
        return activity;
    }

    static SearchResultActivity open(Location location) {
        // With a null location the extra is still put, holding null, which is how the tests reach
        // the no-location path.
        Intent intent = new Intent().putExtra(RequestCode.BAJAJ_LOCATION, location);
        // setup() runs create, start and resume and makes the activity visible, so views and
        // dialogs made in those steps exist when it returns.
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if the row has no view with that id.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheStationsNearTheLocationNearestFirst() throws Exception {
        ListView list = search(-6.8170, 39.2760).findViewById(R.id.list_bajaj_listing_view);

        // Exactly two stations fall in range of this point. The first row is the nearer, at 349.39
        // against 455.42 meters, so the row order checks the nearest-first sort.
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so a row can be read without the
        // list laying itself out.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("BJ001", text(first, R.id.title));
        assertEquals("Kariakoo Market", text(first, R.id.station));
        assertEquals("349.39 meters", text(first, R.id.distance));
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Mnazi Mmoja", text(second, R.id.station));
        assertEquals("455.42 meters", text(second, R.id.distance));
    }

    @Test
    public void showsNotFoundWithoutALocationOrAStationAndGoesBackToTheLauncher() throws Exception {
        // The TextView holds the rendered HTML, so the expected value is the plain text of that
        // same rendering, not the raw markup.
        String notFound = Html.fromHtml(NotFound.Bajaj()).toString();

        // A location with no station nearby and a missing location both end on the same not-found
        // text; only the missing location also shows a toast and leaves the list without an
        // adapter.
        SearchResultActivity far = search(-6.7000, 39.1000);
        assertEquals(notFound, text(far.getWindow().getDecorView(), R.id.missingItem));

        SearchResultActivity none = open(null);
        assertEquals("Location not found!", ShadowToast.getTextOfLatestToast());
        assertEquals(notFound, text(none.getWindow().getDecorView(), R.id.missingItem));
        assertNull(((ListView) none.findViewById(R.id.list_bajaj_listing_view)).getAdapter());

        // Back from this screen finishes it and starts the launcher activity.
        none.onBackPressed();
        assertTrue(none.isFinishing());
        assertEquals(AppEntryFullscreenActivity.class.getName(),
                shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineAsksForAConnectionAndClosesWhateverIsPicked() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the activity see no connection, so every open in the loop
        // shows the connection-error dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The two arrays run in step: wifi leads to wireless settings, mobile to data-roaming
        // settings, and exit and the 0 entry start nothing. Here 0 is not a view id but marks the
        // round where the dialog is cancelled instead of clicked.
        int[] buttons = {R.id.btnWifi, R.id.btnMobile, R.id.btnExit, 0};
        String[] settings = {Settings.ACTION_WIRELESS_SETTINGS, Settings.ACTION_DATA_ROAMING_SETTINGS, null, null};
        for (int i = 0; i < buttons.length; i++) {
            Location location = new Location("gps");
            // A fresh activity each round means getLatestDialog returns the dialog this activity
            // showed.
            SearchResultActivity activity = open(location);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.connection_error_title), shadowOf(dialog).getTitle());
            if (buttons[i] == 0) {
                dialog.cancel();
            } else {
                dialog.findViewById(buttons[i]).performClick();
            }
            // Runs what the click or cancel queued on the main looper before the checks below.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            // Consumes the next started intent, which is null when nothing was started; the null
            // entries in settings match that case.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(settings[i], started == null ? null : started.getAction());
        }
    }

    @Test
    public void drawerOpensHelpAndTerms() throws Exception {
        SearchResultActivity activity = open(null);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ListView menu = activity.findViewById(R.id.navList);
        // Lets queued main-thread work from setup finish before the drawer is opened.
        shadowOf(Looper.getMainLooper()).idle();

        // Passing false opens the drawer without animation; while it is open, the action bar title
        // is MENU.
        drawer.openDrawer(menu, false);
        assertEquals("MENU", activity.getSupportActionBar().getTitle());
        assertEquals("Help!", text(menu.getAdapter().getView(0, null, menu), R.id.title));

        // screens, titles and texts run in step with the menu positions: item 0 is Help and item 1
        // is Terms.
        List<Class<? extends AppBaseActivity>> screens = List.of(HelpActivity.class, TermsActivity.class);
        String[] titles = {"Help", "Terms"};
        String[] texts = {Help.HelpText(), Terms.TermsText()};
        for (int i = 0; i < screens.size(); i++) {
            shadowOf(menu).performItemClick(i);
            // Nothing is launched for real; the recorded intent is used to build the screen
            // directly.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            AppBaseActivity screen = Robolectric.buildActivity(screens.get(i), intent).setup().get();
            assertEquals(titles[i], screen.getSupportActionBar().getTitle());
            // The screen's content is a ScrollView whose first child is the TextView holding the
            // HTML text.
            ScrollView content = (ScrollView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(Html.fromHtml(texts[i]).toString(), ((TextView) content.getChildAt(0)).getText().toString());
            // Pressing the home button finishes the screen.
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
        }
        drawer.closeDrawer(menu, false);
        // Closing the drawer puts back the screen's own title.
        assertEquals(activity.getString(R.string.title_activity_search_result), activity.getSupportActionBar().getTitle());
    }
}

/*
 * Runs the same path as the launcher test but prints instead of asserting: an optional fix, a
 * click on the launcher's button, then SearchResultActivity built from the started intent and
 * awaited with SearchResultActivityTest.waitForResults. The output is the action bar title, the
 * latest toast if any, and a depth-first dump of the visible texts. It is meant to be run on
 * demand, not for a pass or fail result.
 */
package com.synovex.grabbajaj;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.synovex.grabbajaj.ui.SearchResultActivity;
import com.synovex.grabbajaj.ui.SearchResultActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, as the README says: the launcher gets the location given as
 * -Dlocation=LAT,LON (none without it), opens the search, and what the search screen shows is
 * printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppEntryFullscreenActivity launcher = Robolectric.setupActivity(AppEntryFullscreenActivity.class);
        // An unset property gives "", which splits into one element, so the length check skips the
        // fix; three parts are also skipped, while a non-numeric pair throws
        // NumberFormatException.
        String[] latLon = System.getProperty("location", "").split(",");
        if (latLon.length == 2) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(Double.parseDouble(latLon[0]));
            location.setLongitude(Double.parseDouble(latLon[1]));
            shadowOf((LocationManager) launcher.getSystemService(LocationManager.class)).simulateLocation(location);
        }
        // Idled even without a fix, so that any work queued by startup runs before the click.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0).performClick();

        Intent intent = shadowOf(launcher).getNextStartedActivity();
        SearchResultActivity search = SearchResultActivityTest.waitForResults(
                Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get());

        System.out.println("\n===== " + search.getSupportActionBar().getTitle() + " =====");
        // getTextOfLatestToast is null when no toast was shown, and then the toast line is left
        // out.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        print(search.findViewById(android.R.id.content));
        System.out.println("\n=====\n");
    }

    /** Prints the text of each shown view, each list row on a line of its own. */
    static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children, since none of them
        // can show.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels add no spacing to the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.print(((TextView) view).getText() + "  ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
                // The newline follows each direct child of a ListView; children of other groups
                // continue on the current line.
                if (view instanceof ListView) {
                    System.out.println();
                }
            }
        }
    }
}

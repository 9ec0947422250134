/*
 * Renders each static text of the core classes through Html.fromHtml and checks two things. The
 * shown result must hold no leftover <, which would mean a tag was not parsed. It must also hold
 * more than 20 characters after trimming, so that no text is empty or trivially short.
 */
package com.synovex.grabbajaj.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Html;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextsTest {

    @Test
    public void eachTextRendersAsHtmlWithoutShowingItsTags() {
        String[] texts = {Help.HelpText(), Terms.TermsText(), ContactAndAddress.AddressText(),
                Errors.ErrorPlayService(), NotFound.Bajaj(), NotFound.Job(), NotFound.Service(),
                NotFound.Ticket(), NotFound.RealEstateProperty(), NotFound.Car()};
        for (String text : texts) {
            String shown = Html.fromHtml(text).toString();
            // The shown text doubles as the failure message, so a failing case prints the
            // offending string.
            assertFalse(shown, shown.contains("<"));
            assertTrue(shown.trim().length() > 20);
        }
    }
}

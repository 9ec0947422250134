/*
 * Returns HTML messages shown when a search finds nothing, with one static method per kind of
 * item. Each method builds its text by string concatenation. All share the same greeting,
 * thank-you, contact and sign-off paragraphs and differ only in the middle line. No state is
 * shared, so the methods can be called in any order.
 */
package com.synovex.grabbajaj.core;

/**
 * Gives alternative on item not found case
 *
 */
public class NotFound {

    /**
     * The middle line here says no job matched the chosen preferences.
     */
    public static final String Job() {

        String missing = "<p>Dear customer,</p><br />";
        missing += "<p>Thank you for your interest in <b>Sample Metro Guide</b> service</p><br />";
        missing += "<p>We could not find a job based on selection your preferences</p><br />";
        missing += "<p>Contact us for further help</p><br />";
        missing += "<p>Thanks.</p><br />";

        return missing;

    }

    /**
     * Service, RealEstateProperty and Car return exactly the same text, so editing one leaves the
     * other two unchanged.
     */
    public static final String Service() {

        String missing = "<p>Dear customer,</p><br />";
        missing += "<p>Thank you for your interest in <b>Sample Metro Guide</b> service</p><br />";
        missing += "<p>We don't have registered service providers for the selected category</p><br />";
        missing += "<p>Contact us for further help</p><br />";
        missing += "<p>Thanks.</p><br />";

        return missing;

    }

    public static final String Ticket() {

        String missing = "<p>Dear customer,</p><br />";
        missing += "<p>Thank you for your interest in <b>Sample Metro Guide</b> service</p><br />";
        // The middle line here says no suitable bus was found.
        missing += "<p>We could not find as suitable bus based on your selection preference.</p><br />";
        missing += "<p>Contact us for further help</p><br />";
        missing += "<p>Thanks.</p><br />";

        return missing;

    }

    /**
     * Only this message adds the word bajaj to the thank-you line.
     */
    public static final String Bajaj() {

        String missing = "<p>Dear customer,</p><br />";
        missing += "<p>Thank you for your interest in <b>Sample Metro Guide</b> bajaj service</p><br />";
        missing += "<p>We could not find any bajaj service provider</p><br />";
        missing += "<p>Contact us for further help</p><br />";
        missing += "<p>Thanks.</p><br />";

        return missing;

    }

    public static final String RealEstateProperty() {

        String missing = "<p>Dear customer,</p><br />";
        missing += "<p>Thank you for your interest in <b>Sample Metro Guide</b> service</p><br />";
        missing += "<p>We don't have registered service providers for the selected category</p><br />";
        missing += "<p>Contact us for further help</p><br />";
        missing += "<p>Thanks.</p><br />";

        return missing;

    }

    /**
     * Same text as Service and RealEstateProperty.
     */
    public static final String Car() {

        String missing = "<p>Dear customer,</p><br />";
        missing += "<p>Thank you for your interest in <b>Sample Metro Guide</b> service</p><br />";
        missing += "<p>We don't have registered service providers for the selected category</p><br />";
        missing += "<p>Contact us for further help</p><br />";
        missing += "<p>Thanks.</p><br />";

        return missing;

    }

}

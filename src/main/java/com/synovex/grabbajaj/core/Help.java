/*
 * Provides the customer support contact text as HTML for display.
 */
package com.synovex.grabbajaj.core;

/**
 * Gives customer support contact details available for
 * display.
 *
 */
public class Help {

    /**
     * Returns an opening line, two phone numbers and an email, each paragraph followed by a line
     * break.
     */
    public static final String HelpText() {

        String help = "";
        help += "<p>Please, contact our customer support team by:-</p><br />";
        help += "<p>Mobile #1: <b>0555-010101</b></p><br />";
        help += "<p>Mobile #2: <b>0555-010102</b></p><br />";
        help += "<p>Email : <b>support@samplemetro.example</b></p><br />";

        return help;

    }

}

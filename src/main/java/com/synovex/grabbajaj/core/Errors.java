/*
 * Provides the HTML message shown when an incompatible Google Play Services version is found.
 */
package com.synovex.grabbajaj.core;

/**
 * Shows google play issues
 *
 */
public class Errors {

    /**
     * Returns a heading and two paragraphs, each followed by line breaks.
     */
    public static final String ErrorPlayService() {

        String help = "";
        help += "<h3>Google Play Services Issue!</h3><br /><br />";
        help += "<p>Found incompatible version of Google Play Services.</p><br />";
        help += "<p>This app won't work unless you upgrade Google Play services.</p><br />";

        return help;

    }

}

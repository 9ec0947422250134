package com.synovex.grabbajaj.core;

/**
 * Castes persistent colors
 *
 */
public class Colors {

    // Current app back ground colors
    public static String APP_BACK_COLOR_PINK = "#f00060";
    /**
     * Hex strings in #rrggbb form, ready for Color.parseColor.
     */
    public static String APP_BACK_COLOR_BLUE = "#006dcc";

}

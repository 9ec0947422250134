package com.synovex.grabbajaj.core;

/**
 * Holds all activities request codes
 *
 */

public class RequestCode {

    // Google AppInvite code
    public static final int REQUEST_INVITE = 100;

    // Category listing code
    public static final int CATEGORY_LISTING = 8001;
    // City / province listing
    public static final int CITY_LISTING = 8002;
    // BAJAJ station listing
    public static final int PROVIDER_LISTING = 8003;
    // Bus schedule/route listing
    public static final int BUS_SCHEDULE_LISTING = 8004;

    // Category details
    public static final int CATEGORY_DETAILS = 8011;
    // BAJAJ station details
    public static final int PROVIDER_DETAILS = 8012;
    // BAJAJ station slide show
    public static final int PROVIDER_SLIDE = 8013;
    // Bus schedule/route details
    public static final int BUS_DETAILS = 8014;

    // User location signature
    public final static String BAJAJ_LOCATION = "mLocation";

}

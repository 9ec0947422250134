/*
 * Collects settings for Google Places lookups and location updates: base request URLs, distance
 * and time limits, prefetch flags, shared preference keys, intent extra keys, action names and SDK
 * version checks. All values are static fields set when the class loads, and several are computed
 * from others at that moment.
 */
package com.synovex.grabbajaj.core;

/**
 * Places constants
 *
 */
public class PlacesConstants {

    // Google Places API key, set your own key here
    private static String MY_API_KEY="YOUR_PLACES_API_KEY";

    /**
     * Built at class load from the key above. The leading ampersand fits after the base URLs,
     * which already carry a query string.
     */
    public static String PLACES_API_KEY="&key=" + MY_API_KEY;
    public static boolean DEVELOPER_MODE=true;
    public static String PLACES_LIST_BASE_URI="https://maps.googleapis.com/maps/api/place/search/xml?sensor=true";
    /**
     * Ends with the reference parameter name, so a place reference is appended directly.
     */
    public static String PLACES_DETAIL_BASE_URI="https://maps.googleapis.com/maps/api/place/details/xml?sensor=true&reference=";
    public static String PLACES_CHECKIN_URI="https://maps.googleapis.com/maps/api/place/check-in/xml?sensor=true";
    public static String PLACES_CHECKIN_OK_STATUS="OK";
    public static int DEFAULT_RADIUS=150;

    /**
     * Integer division gives 75 with the default radius of 150.
     */
    public static int MAX_DISTANCE=DEFAULT_RADIUS/2;
    /**
     * 900,000 milliseconds.
     */
    public static long MAX_TIME=1000L * 60L * 15L; //1000ms * 60s * 15m
    /**
     * Copies the value at load time, so later changes to MAX_DISTANCE or MAX_TIME do not reach the
     * passive fields.
     */
    public static int PASSIVE_MAX_DISTANCE=MAX_DISTANCE;
    public static long PASSIVE_MAX_TIME=MAX_TIME;
    public static boolean USE_GPS_WHEN_ACTIVITY_VISIBLE=true;
    public static boolean DISABLE_PASSIVE_LOCATION_WHEN_USER_EXIT=false;

    /**
     * 86,400,000 milliseconds.
     */
    public static long MAX_DETAILS_UPDATE_LATENCY=1000L * 60L * 60L * 24L; // 24 hours
    public static boolean PREFETCH_ON_WIFI_ONLY=false;
    public static boolean DISABLE_PREFETCH_ON_LOW_BATTERY=true;
    public static long CHECKIN_RETRY_INTERVAL=1000L * 60L * 15L; // 15 minutes
    public static int PREFETCH_LIMIT=5;

    public static String SHARED_PREFERENCE_FILE="SHARED_PREFERENCE_FILE";
    public static String SP_KEY_FOLLOW_LOCATION_CHANGES="SP_KEY_FOLLOW_LOCATION_CHANGES";
    public static String SP_KEY_LAST_LIST_UPDATE_TIME="SP_KEY_LAST_LIST_UPDATE_TIME";
    public static String SP_KEY_LAST_LIST_UPDATE_LAT="SP_KEY_LAST_LIST_UPDATE_LAT";
    public static String SP_KEY_LAST_LIST_UPDATE_LNG="SP_KEY_LAST_LIST_UPDATE_LNG";
    public static String SP_KEY_LAST_CHECKIN_ID="SP_KEY_LAST_CHECKIN_ID";
    public static String SP_KEY_LAST_CHECKIN_TIMESTAMP="SP_KEY_LAST_CHECKIN_TIMESTAMP";
    public static String SP_KEY_RUN_ONCE="SP_KEY_RUN_ONCE";

    public static String EXTRA_KEY_REFERENCE="reference";
    public static String EXTRA_KEY_ID="id";
    public static String EXTRA_KEY_LOCATION="location";
    public static String EXTRA_KEY_RADIUS="radius";
    public static String EXTRA_KEY_TIME_STAMP="time_stamp";
    public static String EXTRA_KEY_FORCEREFRESH="force_refresh";
    public static String EXTRA_KEY_IN_BACKGROUND ="EXTRA_KEY_IN_BACKGROUND";
    public static String ARGUMENTS_KEY_REFERENCE="reference";
    public static String ARGUMENTS_KEY_ID="id";

    public static String NEW_CHECKIN_ACTION="com.radioactiveyak.places.NEW_CHECKIN_ACTION";
    public static String RETRY_QUEUED_CHECKINS_ACTION="com.radioactiveyak.places.retry_queued_checkins";
    public static String ACTIVE_LOCATION_UPDATE_PROVIDER_DISABLED="com.radioactiveyak.places.active_location_update_provider_disabled";

    /**
     * Evaluated once from the running SDK level; on level 10, for example, Gingerbread is true and
     * Honeycomb is false.
     */
    public static boolean SUPPORTS_GINGERBREAD=(android.os.Build.VERSION.SDK_INT>=9);
    public static boolean SUPPORTS_HONEYCOMB=(android.os.Build.VERSION.SDK_INT>=11);
    public static boolean SUPPORTS_FROYO=(android.os.Build.VERSION.SDK_INT>=8);
    public static boolean SUPPORTS_ECLAIR=(android.os.Build.VERSION.SDK_INT>=5);

    public static String CONSTRUCTED_LOCATION_PROVIDER="CONSTRUCTED_LOCATION_PROVIDER";

    public static int CHECKIN_NOTIFICATION=0;

}

/*
 * Holds shared string keys that name serialized model entries, plus a session timeout value kept
 * as a changeable static int.
 */
package com.synovex.grabbajaj.session;

public class SessionConstants {

    //Public constants

    public final static String SER_KEY_CITY = "com.synovex.grabrealestate.model.androidcity.ser";
    public final static String SER_KEY_PROVIDER = "com.synovex.grabrealestate.model.androidproperty.ser";
    public final static String SER_KEY_PHOTOS = "com.synovex.grabrealestate.model.androidphotos.ser";
    /**
     * Same string as SER_KEY_CITY, so both names address one stored entry.
     */
    public final static String SER_KEY_CATEGORY = "com.synovex.grabrealestate.model.androidcity.ser";

    public static int SESSION_TIME_OUT = 20;
}

package com.synovex.grabbajaj.core;

/**
 * Location related updates
 *
 */
public class LocationUpdatePreference {

    // How often the location request would be requested
    // after the given interval
    public static long INTERVAL_UPDATE = 30000;

    // It will be asked on the given interval
    public static long INTERVAL_FAST =  10000;

    // Number of location requests to be made
    // and then stop
    public static int UPDATE_NUMBER = 10;

}

/*
 * Holds app-wide constants: a session timeout and the string keys used to store serialized model
 * objects such as categories, cities, providers and photos.
 */
package com.synovex.grabbajaj.core;

/**
 * Castes persistent constants
 *
 */
public interface AppSession {

    // Session timeout
    public static final int SESSION_TIME_OUT = 20;

    // Serialization constants
    public static final String SER_KEY_CATEGORY = "com.synovex.grabrealestate.model.androidcity.ser";
    public static final String SER_KEY_CITY = "com.synovex.grabrealestate.model.androidcity.ser";
    public static final String SER_KEY_PROVIDER = "com.synovex.grabrealestate.model.androidproperty.ser";
    public static final String SER_KEY_PHOTOS = "com.synovex.grabrealestate.model.androidphotos.ser";

}

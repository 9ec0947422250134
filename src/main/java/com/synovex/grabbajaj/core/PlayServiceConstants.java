package com.synovex.grabbajaj.core;

/**
 * Constants for Google Play services
 */
public interface PlayServiceConstants {

    /**
     * Differs from every code in RequestCode, so this request's activity result cannot be mistaken
     * for theirs.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

}

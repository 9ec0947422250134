/*
 * Integer result codes reported when the category listing and details screens succeed.
 */
package com.synovex.grabbajaj.core;

/**
 * Handles activity results
 *
 */
public class ResultCode {

    public static final int CATEGORY_LISTING_SUCCESS = 1;
    public static final int CATEGORY_DETAILS_SUCCESS = 2;

}

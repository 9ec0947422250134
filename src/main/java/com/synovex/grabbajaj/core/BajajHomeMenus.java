/*
 * Integer ids 1 to 5 for the home menu entries; the fields are static but not final.
 */
package com.synovex.grabbajaj.core;

/**
 * Home Menu signature
 *
 */
public class BajajHomeMenus {

    // Signatures
    public static int ADMIN_MENU = 1;
    public static int PAY_MENU = 2;
    public static int HELP_MENU = 3;
    public static int TERMS_MENU = 4;
    public static int EMERGENCY_MENU = 5;

}

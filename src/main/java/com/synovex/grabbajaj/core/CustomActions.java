package com.synovex.grabbajaj.core;

/**
 * Defines the app's custom intents
 *
 */

public interface CustomActions {
	
	/**
	 * The sender and receiver must use this exact action string for an intent to match.
	 */
	String REGISTER_INTENT = "com.synovex.grabbajaj.custom.intent.action.REGISTRATION";

}

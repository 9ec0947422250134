package com.synovex.grabbajaj.core;

/**
 * Cast constant fields
 *
 */

public interface SharedPreferencesG2DMConstants {

    // Constants

    // Google project id
    public static final String GOOGLE_PROJECT_ID = "YOUR_PROJECT_ID";

    // Google project number
    public static final String GOOGLE_PROJECT_NUMBER = "YOUR_PROJECT_NUMBER";

    // Google project server API key
    public static final String GOOGLE_PROJECT_SERVER_API_KEY = "YOUR_SERVER_API_KEY";

    // Google analytics tracking id
    public static final String GOOGLE_PROJECT_TRACKING_ID = "YOUR_TRACKING_ID";

    // Server URL for registration
    // Host of this call is MOBILE_BAJAJ_GET
    public static final String APP_SERVER_URL = ServiceUrl.MOBILE_BAJAJ_GET + "/" + "PostRegister";

    // Signatures
    public static final String MSG_KEY = "message";
    /**
     * Keys for reading the message body and title out of a received payload.
     */
    public static final String MSG_TITLE_KEY = "title";

    // Shared preference keys and signatures
    public static final String TAG = "G2CM";

    /**
     * Shared key strings. Writers and readers must use the same constant, and a renamed value
     * leaves data stored under the old name unread.
     */
    public static final String REGISTRATION_COMPLETE = "REGISTRATION_COMPLETE";

    public static final String SENT_TOKEN_TO_SERVER = "SENT_TOKEN_TO_SERVER";

    /**
     * Compared as an exact string, so the sender and receiver must use this same constant.
     */
    public static final String NOTIFICATION = "com.synovex.grabbajaj.service.cloud2devicemessaging.Register";

    public static final String REG_ID = "regId";

    public static final String EMAIL_ID = "emailId";

    public static final String USER_DETAILS_SPACE = "UserDetailsGrabBajaj";

    public static final String RESULT = "result";

    public static final String TOKEN = "token";

    public static final String CATEGORY_ID = "categoryId";

    public static final String FREQUENCY_ID = "frequencyId";

    public static final String TELEPHONE_ID = "telephoneId";

    public static final String AUTOMATED_ID = "automated";

}

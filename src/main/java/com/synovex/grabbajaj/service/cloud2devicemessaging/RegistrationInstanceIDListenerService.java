package com.synovex.grabbajaj.service.cloud2devicemessaging;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

//Called when the system determines that the tokens need to be refreshed.
/* This service redirects any requests for new or updated Instance ID tokens to be handled
by RegistrationIntentServiceOld. */
public class RegistrationInstanceIDListenerService extends InstanceIDListenerService {
    private static final String TAG = "RegInstanceIDLS";

    @Override
    public void onTokenRefresh() {
        // The intent carries no extras, so a refreshed token is posted with null email, phone,
        // category, frequency and automated fields.
        Intent intent = new Intent(this, RegistrationIntentServiceOld.class);
        this.startService(intent);
    }

}

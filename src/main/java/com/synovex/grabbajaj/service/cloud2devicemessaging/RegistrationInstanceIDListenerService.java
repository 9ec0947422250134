package com.synovex.grabbajaj.service.cloud2devicemessaging;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.iid.InstanceIDListenerService;

//Called when the system determines that the tokens need to be refreshed.
/* This service redirects any requests for new or updated Instance ID tokens to be handled
by RegistrationIntentServiceOld. */
public class RegistrationInstanceIDListenerService extends InstanceIDListenerService {
    private static final String TAG = "RegInstanceIDLS";

    @Override
    public void onTokenRefresh() {
        // The refreshed token is posted with the details saved at the last registration.
        Intent intent = new Intent(this, RegistrationIntentServiceOld.class);
        SharedPreferences details = getSharedPreferences("UserDetailsGrabBajaj", MODE_PRIVATE);
        for (String key : new String[] {"emailId", "telephoneId", "categoryId", "frequencyId", "automated"}) {
            intent.putExtra(key, details.getString(key, null));
        }
        this.startService(intent);
    }

}

package com.synovex.grabbajaj.service.cloud2devicemessaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives GCM's messages and hands each to GcmListenerIntentService, keeping the phone awake
 * until the service completes it.
 */
public class GcmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.setComponent(new ComponentName(context, GcmListenerIntentService.class));
        startWakefulService(context, intent);
    }

}

package com.synovex.grabbajaj.util.stats;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AppInstallation {

    /**
     * The id of this installation: made on the first call, then the same on every call.
     */
    public static synchronized String id(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AppInstallation", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).commit();
        }
        return id;
    }

}

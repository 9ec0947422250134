/*
 * Wraps LocationManager for one callback. connect walks the enabled providers: it passes on each
 * cached last fix, then subscribes this object for updates every
 * LocationUpdatePreference.INTERVAL_UPDATE. Each later fix reaches the callback through
 * onLocationChanged until disconnect removes the subscription. The three provider status callbacks
 * are left empty, so providers enabled or disabled while connected are not followed.
 */
package com.synovex.grabbajaj.util.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.synovex.grabbajaj.core.LocationUpdatePreference;

/**
 * Hands the phone's location to its callback: the last one known when connected, then each
 * update from the enabled providers until disconnected.
 */
public class LocationProvider implements LocationListener {

    public interface LocationCallback {
        void handleNewLocation(Location location);
    }

    private final LocationCallback mLocationCallback;
    private final LocationManager mLocationManager;

    public LocationProvider(Context context, LocationCallback callback) {
        mLocationCallback = callback;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void connect() {
        // getProviders(true) lists only the providers enabled at this moment, so one switched on
        // later is picked up only by the next connect.
        for (String provider : mLocationManager.getProviders(true)) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            // A provider with no cached fix gives null, which is skipped rather than passed to the
            // callback.
            if (location != null) {
                mLocationCallback.handleNewLocation(location);
            }
            // A minimum distance of 0 means updates are limited by time only, not by how far the
            // phone moved.
            mLocationManager.requestLocationUpdates(provider, LocationUpdatePreference.INTERVAL_UPDATE, 0, this);
        }
    }

    public void disconnect() {
        // One call unregisters this listener from every provider it was subscribed to in connect.
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocationCallback.handleNewLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

/*
 * Builds its only view, a button, in code and ties location listening to the visible period:
 * onResume calls connect and onPause calls disconnect on the shared LocationProvider. While
 * connected, handleNewLocation overwrites one field with each fix. onClick reads that field, so
 * the search receives whichever fix arrived last before the tap.
 */
package com.synovex.grabbajaj;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.synovex.grabbajaj.core.RequestCode;
import com.synovex.grabbajaj.ui.SearchResultActivity;
import com.synovex.grabbajaj.util.location.LocationProvider;

/**
 * The launcher: keeps the phone's latest location and opens the search with it. Started with the
 * "Exit" extra set to true, it closes.
 */
public class AppEntryFullscreenActivity extends Activity implements LocationProvider.LocationCallback, View.OnClickListener {

    /**
     * Created before the Exit check so that it is never null when a lifecycle method later calls
     * it.
     */
    private LocationProvider mLocationProvider;
    /**
     * Replaced on every callback and null until the first fix arrives; only the newest fix is
     * kept.
     */
    private Location mLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocationProvider = new LocationProvider(this, this);
        if (getIntent().getBooleanExtra("Exit", false)) {
            finish();
            return;
        }
        Button search = new Button(this);
        search.setText("Find BAJAJ");
        search.setOnClickListener(this);
        setContentView(search);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLocationProvider.connect();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLocationProvider.disconnect();
    }

    @Override
    public void handleNewLocation(Location location) {
        mLocation = location;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        // Without a location the search shows its not-found text.
        intent.putExtra(RequestCode.BAJAJ_LOCATION, mLocation);
        startActivity(intent);
    }
}

/*
 * Shows places near a location handed in by the launching screen. onCreate reads a Location from
 * the intent extras and, if the network is up, gives its latitude and longitude as strings to the
 * SearchAll task. That task fetches an array of AndroidBajajInfo over JSON HTTP on a worker thread
 * and stores it in the shared bajajList field. onPostExecute then either binds the list to the
 * result ListView or shows the not-found text. A side drawer with Help and Terms entries routes
 * through displayView, and tapping a result opens BajajActivity.
 */
package com.synovex.grabbajaj.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.IconButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.synovex.grabbajaj.AppEntryFullscreenActivity;
import com.synovex.grabbajaj.R;
import com.synovex.grabbajaj.adapter.BajajHomeMenuNavDrawerListAdapter;
import com.synovex.grabbajaj.adapter.BajajListingAdapter;
import com.synovex.grabbajaj.core.BajajHomeMenus;
import com.synovex.grabbajaj.core.NotFound;
import com.synovex.grabbajaj.core.RequestCode;
import com.synovex.grabbajaj.model.AndroidBajajHomeMenu;
import com.synovex.grabbajaj.model.AndroidBajajInfo;
import com.synovex.grabbajaj.ui.common.HelpActivity;
import com.synovex.grabbajaj.ui.common.TermsActivity;
import com.synovex.grabbajaj.util.location.LocationProvider;
import com.synovex.grabbajaj.util.network.NetworkConnectionUtil;
import com.synovex.grabbajaj.util.network.ui.DialogUtil;
import com.synovex.grabbajaj.util.networking.JSONHttpURLConnectionClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity serves as its own location callback, view click listener and dialog cancel
 * listener, so the connection dialog's buttons and its cancellation are all handled by methods of
 * this class.
 */
public class SearchResultActivity extends AppBaseActivity implements LocationProvider.LocationCallback, View.OnClickListener, DialogInterface.OnCancelListener {
    private final String tel="0700000000";
    private IconButton call;
    private IconButton email;
    private IconButton address;
    private ProgressDialog progressDialog;
    /**
     * Set from the "mLocation" extra and set back to null once its coordinates have been copied
     * into the task parameters.
     */
    private Location mLastLocation;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private String mActivityTitle;
    private BajajListingAdapter bajajAdapter;
    private AndroidBajajHomeMenu menuCategory;
    private List<AndroidBajajHomeMenu> menuCategoryList;
    /**
     * Written by SearchAll.doInBackground on the worker thread and read in onPostExecute on the UI
     * thread; it stays null when the fetch returns null, which leads to the not-found message.
     */
    private List<AndroidBajajInfo> bajajList;
    private BajajHomeMenuNavDrawerListAdapter menuCategoryListAdapter;
    private ActionBarDrawerToggle mDrawerToggle;
    private ListView bajajListView;
    private AndroidBajajInfo bajajInfo;
    private ActionBar actionBar;
    /**
     * Holds the last drawer item id clicked, stored as a double and compared against the long id
     * each click delivers.
     */
    private double MenuIdSelected;
    private TextView txtMissingItem;
    /**
     * Kept so onDestroy can cancel a search that is still running and close its dialog.
     */
    private SearchAll searchAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // The launching intent must carry extras; when the "mLocation" key is absent,
        // getParcelable yields null and the not-found branch below runs.
        mLastLocation=getIntent().getExtras().getParcelable("mLocation");
        mActivityTitle = getString(R.string.title_activity_search_result);
        getSupportActionBar().setTitle(mActivityTitle.toUpperCase());
        // Views must be looked up first, because setupDrawer needs mDrawerLayout and
        // addDrawerItems needs mDrawerList.
        initializeComponents();
        setupDrawer();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        addDrawerItems();
        // The location check comes before the connectivity check, so a missing location shows the
        // not-found text even when offline.
        if( mLastLocation ==null) {
            Toast.makeText(this, "Location not found!", Toast.LENGTH_LONG).show();
            showNotFound();
        }else if(!NetworkConnectionUtil.IsConnected(this)){
            // The activity is passed for the last two arguments; its onClick and onCancel handlers
            // below both end by finishing this screen.
            DialogUtil.showDialogConnection(this,getString(R.string.connection_error_title), getString(R.string.connection_error_message), false, this, this);
        }else{
            // Latitude goes in index 0 and longitude in index 1, the positions doInBackground
            // reads; for example, 12.5 becomes "12.5".
            String[] params={String.valueOf(mLastLocation.getLatitude()),String.valueOf(mLastLocation.getLongitude())};
            mLastLocation=null;
            searchAll=new SearchAll();
            // execute runs onPreExecute on the UI thread right away, then doInBackground on a
            // worker thread.
            searchAll.execute(params);
        }
    }

    private void initializeComponents() {
        mDrawerList = (ListView) findViewById(R.id.navList);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        bajajListView = (ListView) findViewById(R.id.list_bajaj_listing_view);
        // A transparent selector means pressed rows show no highlight.
        bajajListView.setSelector(R.color.transparent);
        mDrawerList.setOnItemClickListener(new BajajHomeCategoryMenuClickListener());
        bajajListView.setOnItemClickListener(new BajajInfoItemClickListener());
        txtMissingItem=(TextView)findViewById(R.id.missingItem);
    }

    private void setupDrawer() {
        // Opening the drawer sets the title to "MENU" and closing it restores mActivityTitle;
        // invalidateOptionsMenu makes onCreateOptionsMenu run again each time.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getSupportActionBar().setTitle("MENU");
                invalidateOptionsMenu();
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                getSupportActionBar().setTitle(mActivityTitle);
                invalidateOptionsMenu();
            }
        };
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // Registering the toggle as the drawer listener is what makes onDrawerOpened and
        // onDrawerClosed fire.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    private void addDrawerItems() {
        menuCategoryList = new ArrayList<AndroidBajajHomeMenu>();
        // HELP_MENU and TERMS_MENU are the constants displayView compares against; the id a click
        // actually delivers comes from the adapter's getItemId.
        menuCategory = new AndroidBajajHomeMenu(BajajHomeMenus.HELP_MENU, "Help!", "", 1);
        menuCategoryList.add(menuCategory);
        menuCategory = new AndroidBajajHomeMenu(BajajHomeMenus.TERMS_MENU, "Terms", "", 1);
        menuCategoryList.add(menuCategory);
        menuCategoryListAdapter = new BajajHomeMenuNavDrawerListAdapter(getApplicationContext(), menuCategoryList);
        mDrawerList.setAdapter(menuCategoryListAdapter);
        mDrawerList.setOnItemClickListener(new BajajHomeCategoryMenuClickListener());
    }

    @Override
    public void handleNewLocation(Location location) {
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        // The dialog may be null; either way the screen closes.
        if(dialog!=null){dialog.dismiss();}
        this.finish();
    }
    @Override
    public void onClick(View view) {
        int id=view.getId();
        // Every branch finishes the screen; the Wi-Fi and mobile branches first open the matching
        // system settings page.
        if(id==R.id.btnExit){this.finish();}
        else if(id==R.id.btnWifi){
            Intent connectionIntent =new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            connectionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(connectionIntent);
            this.finish();
        }
        else if(id==R.id.btnMobile){
            Intent connectionIntent =new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
            connectionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(connectionIntent);
            this.finish();
        }
        else this.finish();
    }
    /**
     * Marks the clicked row as checked and closes the drawer, then starts a screen only for a
     * positive id that matches a known menu. Pay and unmatched ids leave intent null, so nothing
     * starts. For example, a Help click opens HelpActivity with CLEAR_TOP.
     */
    private void displayView(long menuId, int position) {
        mDrawerList.setItemChecked(position, true);
        mDrawerList.setSelection(position);
        mDrawerLayout.closeDrawer(mDrawerList);
        // An id of zero or below only updates the checked row and closes the drawer.
        if (menuId > 0) {
            Intent intent = null;
            if (BajajHomeMenus.ADMIN_MENU == menuId) {
                intent = new Intent(getApplicationContext(), BajajActivity.class);
            } else if (BajajHomeMenus.PAY_MENU == menuId) {
                // the pay menu opens no screen
            } else if (BajajHomeMenus.HELP_MENU == menuId) {
                intent = new Intent(getApplicationContext(), HelpActivity.class);
            } else if (BajajHomeMenus.TERMS_MENU == menuId) {
                intent = new Intent(getApplicationContext(), TermsActivity.class);
            }
            if (null != intent) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }
    private void showNotFound() {
        TextView txtMissingItem=(TextView)findViewById(R.id.missingItem);
        // NotFound.Bajaj() yields HTML, which Html.fromHtml turns into styled text before the
        // hidden view is made visible.
        txtMissingItem.setText(Html.fromHtml(NotFound.Bajaj()));
        txtMissingItem.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // A search still running is cancelled, so its onPostExecute never reaches this gone screen,
        // and its dialog closes with the screen.
        if(searchAll!=null){searchAll.cancel(false);searchAll.progressDialog.dismiss();}
        // Cleanup runs before the framework's own teardown.
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_result, menu);
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle your other action bar items...
        int id = item.getItemId();

        // The toggle consumes the home/up press to open or close the drawer before any other item
        // id is checked.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The Connect button opens wireless settings and closes this screen. Exit starts
     * AppEntryFullscreenActivity with CLEAR_TOP and an "Exit" extra set to true, then finishes.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status)
    {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        if (status==true){}
        alertDialog.setIcon(R.drawable.ic_action_action_report_problem);
        alertDialog.setButton( AlertDialog.BUTTON_POSITIVE, "Connect", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent connectionIntent =new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(connectionIntent);
                finish();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), AppEntryFullscreenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Exit", true);
                startActivity(intent);
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Shows a single-choice list with nothing selected at first (-1); dialogListener receives the
     * index of the tapped entry.
     */
    protected void showAlertDialog(CharSequence[] types, String dialogTitle, DialogInterface.OnClickListener dialogListener){
        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        ab.setTitle(dialogTitle);
        ab.setSingleChoiceItems(types, -1, dialogListener);
        ab.create();
        ab.show();
    }
    @Override
    public void onBackPressed() {
        // Replaces normal back navigation: this screen closes and the entry activity starts in a
        // fresh task, with NEW_TASK plus CLEAR_TASK removing whatever the old task held.
        finish();
        Intent homeIntent = new Intent( getApplicationContext(), AppEntryFullscreenActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
    }
    /**
     * The String result is always null; the fetched data reaches the UI only through the
     * activity's bajajList field.
     */
    class SearchAll extends AsyncTask<String, String, String> {
        /**
         * The task's own dialog, separate from the activity's progressDialog field; it is created
         * in onPreExecute and dismissed in onPostExecute.
         */
        private ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            ContentValues nameValuePairs = new ContentValues();
            String method= "GetBajajInfoAll";
            // With no parameters, the request is sent without lat, lon or distance.
            if(params!=null&& params.length>0){
                nameValuePairs.put("lat", params[0]);
                nameValuePairs.put("lon", params[1]);
                nameValuePairs.put("distance", "1000");
            }
            JSONHttpURLConnectionClient jsonHttpClient = new JSONHttpURLConnectionClient();
            // The client deserializes the response into an AndroidBajajInfo array; a null result
            // leaves bajajList as it was.
            AndroidBajajInfo bi[] = jsonHttpClient.Get("http://api.example/api/BajajHomeMobile/" + method, nameValuePairs, AndroidBajajInfo[].class);
            // An empty array still creates an empty list, which onPostExecute treats the same as
            // null.
            if(bi!=null){
                bajajList=new ArrayList<AndroidBajajInfo>();
                for (int i = 0; i < bi.length; i++) {
                    bajajList.add(bi[i]);
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Any earlier dialog is closed before a new one is created, so only one stays on
            // screen.
            if(progressDialog!=null){progressDialog.dismiss();}
            progressDialog = new ProgressDialog(SearchResultActivity.this);
            progressDialog.setMessage("Loading! Please wait...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            // onPostExecute already runs on the UI thread, so runOnUiThread runs this Runnable at
            // once.
            SearchResultActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Three results, for example, get bound through a new BajajListingAdapter; a
                    // null or empty list shows the not-found text.
                    if (bajajList != null && bajajList.size() > 0) {
                        bajajAdapter = new BajajListingAdapter(SearchResultActivity.this, bajajList);
                        bajajListView.setAdapter(bajajAdapter);
                    }else{
                        showNotFound();
                    }
                }
            });
        }
    }

    private class BajajHomeCategoryMenuClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Both branches store the id and call displayView, so tapping the same entry twice
            // opens its screen again.
            if (MenuIdSelected == id) {
                MenuIdSelected = id;
                displayView(id, position);
            } else {
                MenuIdSelected = id;
                displayView(id, position);
            }
        }
    }

    private class BajajInfoItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // bajajAdapter exists only after a non-empty result was bound, so rows can only be
            // clicked once it is set.
            AndroidBajajInfo bajajaInfo = (AndroidBajajInfo) bajajAdapter.getItem(position);
            Intent intent = new Intent(getApplicationContext(), BajajActivity.class);
            Bundle b = new Bundle();
            // The chosen item goes to BajajActivity as a Serializable under the key "bi", and the
            // call passes RequestCode.PROVIDER_DETAILS as the request code.
            b.putSerializable("bi", bajajaInfo);
            intent.putExtras(b);
            startActivityForResult(intent, RequestCode.PROVIDER_DETAILS);
        }
    }
}

/*
 * Shows the details of one bajaj passed in the launching Intent's "bi" extra: id, station,
 * distance, call buttons for its mobile numbers, and a photo. onCreate builds the views, registers
 * a call-state listener, shows any views count cached in preferences, then starts GetViewsCount.
 * That task's background GET result reaches the views badge through updateViewsCount, which also
 * caches it. Tapping a call button dials the number parsed from its label, and when the call ends
 * the listener relaunches the app's launch activity. The likes icon toggles a local like count and
 * colour that are never stored.
 */
package com.synovex.grabbajaj.ui;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.ShareActionProvider;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synovex.grabbajaj.R;
import com.synovex.grabbajaj.model.AndroidBajajInfo;
import com.synovex.grabbajaj.session.SessionPreference;
import com.synovex.grabbajaj.util.media.ImageUtil;
import com.synovex.grabbajaj.util.networking.JSONHttpURLConnectionClient;
import com.synovex.grabbajaj.util.stats.AppInstallation;
import com.synovex.grabbajaj.util.uri.UriUtil;
import com.squareup.picasso.Picasso;

public class BajajActivity extends AppBaseActivity implements View.OnClickListener {

	private String mActivityTitle;
	private SessionPreference preference;
	private ShareActionProvider mShareActionProvider;

	@Override
	public void setTitle(CharSequence title) {
		// Titles always show in capitals; a null title throws NullPointerException.
		super.setTitle(title.toString().toUpperCase());
	}

	private ImageView photoMain;
	ProgressDialog progressDialog;
	private static boolean LIKES_PERSISTED = false;
	/**
	 * Local like count shown in likesCountBadge; it starts at 0 on each creation.
	 */
	private int Likes = 0;
	/**
	 * Whether this activity instance is currently liked; decides which way the next tap moves
	 * Likes.
	 */
	private boolean Liked = false;
	private TextView viewsCountBadge;
	private TextView likesCountBadge;
	private IconTextView likesIconButton;
	/**
	 * The like icon's layout colours, kept so an unlike can restore them.
	 */
	private ColorStateList likesIconColors;
	private SessionPreference session;
	private String InstallationId;
	/**
	 * Written by GetViewsCount on a background thread and read in onPostExecute on the UI thread;
	 * stays 0 when the server returns nothing positive.
	 */
	private int ViewsCount = 0;
	private int ProviderId;
	private String ProviderName;
	private boolean LikesInitialized = false;
	private PhoneCallListener phoneListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bajaj);

		// Sent to the server as the userid argument of GetViewsCount.
		InstallationId = AppInstallation.id(this);

		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		AndroidBajajInfo bi = (AndroidBajajInfo) getIntent().getExtras()
				.getSerializable("bi");

		// The title becomes, for example, "BAJAJ : 17" when an id exists, and the string resource
		// otherwise.
		if (bi != null && bi.getId() != null) {
			mActivityTitle = "BAJAJ : " + bi.getId();
		} else {
			mActivityTitle = getString(R.string.title_activity_bajaj);
		}

		// Calls the superclass directly, so the overridden setTitle's upper-casing is not applied.
		super.setTitle(mActivityTitle);

		preference = new SessionPreference(getApplicationContext());

		// session backs the cached "ViewsCount" value read below and written by updateViewsCount.
		session = new SessionPreference(this);
		// Must run before InitViews and updateViewsCount, which use the views it looks up.
		InitializeComponents();
		InitViews(bi);

		// After an outgoing call goes off-hook and back to idle, the listener relaunches the app's
		// launch activity; onDestroy unregisters it.
		phoneListener = new PhoneCallListener();
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneListener,
				PhoneStateListener.LISTEN_CALL_STATE);

		// Shows a count cached from an earlier visit before the server answers; only positive
		// values pass, so a missing key (read as 0) or a stored -20 leaves the badge as laid out.
		if (session != null && session.getSessionInteger("ViewsCount") > 0) {
			int viewsCount = session.getSessionInteger("ViewsCount");
			updateViewsCount(viewsCount);
		}

		if (bi != null && !"".equals(bi.getId())) {
			String id = bi.getId();

			// The order is id, installation id, flag "1", matching how doInBackground reads
			// params.
			String[] args = new String[] { String.valueOf(id), InstallationId,
					String.valueOf(1) };
			if (args != null && args.length >= 3) {
				GetViewsCount getC = new GetViewsCount();
				getC.execute(args);
			}
		}
	}

	@Override
	protected void onDestroy() {
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener,
				PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	private void InitializeComponents() {

		viewsCountBadge = (TextView) findViewById(R.id.viewsCountBadge);
		photoMain = (ImageView) findViewById(R.id.photoMain);
		likesCountBadge = (TextView) findViewById(R.id.likesCountBadge);
		likesIconButton = (IconTextView) findViewById(R.id.likesIconButton);
		// Captured before the click listener is attached, while the icon still has its layout
		// colours.
		likesIconColors = likesIconButton.getTextColors();
		likesIconButton.setOnClickListener(new LikesOnClickListener());
	}

	/**
	 * Requires a non-null bi, since it is dereferenced directly.
	 */
	private void InitViews(AndroidBajajInfo bi) {
		TextView txtId = (TextView) findViewById(R.id.bajajId);
		TextView txtTitle = (TextView) findViewById(R.id.title);
		TextView txtStation = (TextView) findViewById(R.id.station);
		TextView txtDistance = (TextView) findViewById(R.id.distance);
		Button vodaButton = (Button) findViewById(R.id.vodaButtonCall);
		Button tigoButton = (Button) findViewById(R.id.tigoButtonCall);
		Button airButton = (Button) findViewById(R.id.airtelButtonCall);

		vodaButton.setOnClickListener(this);
		tigoButton.setOnClickListener(this);
		airButton.setOnClickListener(this);

		ImageView view = (ImageView) findViewById(R.id.thumbnail);

		txtId.setText(bi.getId());
		txtTitle.setText(bi.getId());
		txtStation.setText(bi.getStationName());

		// Uses grouping and two decimals in the default locale, so 1234.5 becomes "1,234.50
		// meters".
		String dist = String.format("%1$,.2f", bi.getDistance());
		txtDistance.setText(dist + " meters");

		// A button becomes visible only for a non-null number; its "Call <number>" label is what
		// onClick later parses.
		if (bi.getMobile1() != null) {
			vodaButton.setText("Call " + bi.getMobile1());
			vodaButton.setVisibility(View.VISIBLE);
		}

		if (bi.getMobile2() != null) {
			
			tigoButton.setText("Call " + bi.getMobile2());
			tigoButton.setVisibility(View.VISIBLE);
		}

		String thisUrl = "";
		// With an empty URL, Picasso loads the bundled default photo, which is also its error
		// image.
		if (thisUrl == "") {
			Picasso.with(getApplicationContext())
					.load(R.drawable.bajaj_photo_default)
					.error(R.drawable.bajaj_photo_default).into(photoMain);
		} else if (ImageUtil.IsImage(thisUrl)) {
			// For a URL that ImageUtil.IsImage accepts, a progress bar shows until Picasso reports
			// success; on error the base callback does nothing and the bar stays visible.
			Uri uri = UriUtil.getUriFromUrl(thisUrl);
			final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
			progressBar.setVisibility(View.VISIBLE);
			Picasso.with(this).load(uri)
					.into(photoMain, new ImageLoadedCallback(progressBar) {
						@Override
						public void onSuccess() {
							if (progressBar != null) {
								progressBar.setVisibility(View.GONE);
							}
						}
					});
		} else {
			// URLs that are not images fall back to the default drawable without Picasso.
			photoMain.setImageResource(R.drawable.bajaj_photo_default);
		}
	}

	private void updateViewsCount(int count) {
		// Caches the count before display, so the next onCreate can show it immediately.
		session.setSessionInteger("ViewsCount", count);
		viewsCountBadge.setText(String.valueOf(count));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_bajaj, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed without any action.
			return true;
		}

		switch (id) {
		case android.R.id.home:
			// Up in the action bar is handled as a back press.
			super.onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.tigoButtonCall || id == R.id.vodaButtonCall
				|| id == R.id.airtelButtonCall) {
			// Button text is "Call <number>"
			Button btn = (Button) v;
			// Takes the second space-separated token, so "Call 555" yields "555"; a number
			// containing a space is cut at the space.
			String tel = btn.getText().toString().split(" ")[1];
			// ACTION_CALL places the call directly without a dialer confirmation and needs the
			// CALL_PHONE permission.
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + tel));
			startActivity(callIntent);
		}
	}

	/**
	 * Posts a hit for this bajaj and reads back its view count; doInBackground stores the result
	 * in ViewsCount and onPostExecute shows it.
	 */
	class GetViewsCount extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			ContentValues nameValuePairs = new ContentValues();
			String method = "";

			// With no params, it skips the request; onPostExecute still runs and, with ViewsCount
			// at 0, shows -20.
			if (params == null) {
				return method;
			} else {
				method = "GetAddHit";
				if (params != null && params.length > 0) {
					nameValuePairs.put("bajajId", params[0]);
					nameValuePairs.put("userid", params[1]);
					nameValuePairs.put("flag", params[2]);
				}
			}

			JSONHttpURLConnectionClient jsonHttpClient = new JSONHttpURLConnectionClient();
			// Get is asked to parse the response as an Integer.
			Integer provICount = jsonHttpClient.Get(
					"http://api.example/api/MobileBajajHome/" + method,
					nameValuePairs, Integer.class);

			// A null or non-positive result leaves ViewsCount unchanged and only logs.
			if (provICount != null && provICount > 0) {
				ViewsCount = provICount;
			} else {
				Log.e("JSON Data", "Didn't receive any data from server!");
			}

			// The returned value is ignored; onPostExecute reads ViewsCount instead.
			return null;

		}

		@Override
		protected void onPostExecute(String jsonFeed) {

			// onPostExecute already runs on the UI thread, so runOnUiThread executes the Runnable
			// at once.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A non-positive count shows and caches -20, replacing any earlier cached
					// count; onCreate skips that value on the next start.
					if (ViewsCount <= 0) {
						updateViewsCount(-20);
					} else {
						updateViewsCount(ViewsCount);
					}
				}
			});
		}

	}

	/**
	 * Holds the progress bar for subclasses; both callbacks do nothing, so InitViews overrides
	 * only onSuccess.
	 */
	private class ImageLoadedCallback implements com.squareup.picasso.Callback {

		ProgressBar progressBar;

		public ImageLoadedCallback(ProgressBar progBar) {
			progressBar = progBar;
		}

		@Override
		public void onSuccess() {
		}

		@Override
		public void onError() {
		}

	}

	/**
	 * Tracks whether a call went off-hook, so a later idle state can be told apart from the idle
	 * report delivered when listening starts.
	 */
	private class PhoneCallListener extends PhoneStateListener {

		private boolean isPhoneCalling = false;

		String LOG_TAG = "LOGGING 123";

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			if (TelephonyManager.CALL_STATE_RINGING == state) {
				// phone ringing
				Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);
			}

			if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
				// active
				Log.i(LOG_TAG, "OFFHOOK");

				isPhoneCalling = true;
			}

			if (TelephonyManager.CALL_STATE_IDLE == state) {
				// run when class initial and phone call ended,
				// need detect flag from CALL_STATE_OFFHOOK
				Log.i(LOG_TAG, "IDLE");

				if (isPhoneCalling) {

					Log.i(LOG_TAG, "restart app");

					// restart app
					Intent i = getBaseContext()
							.getPackageManager()
							.getLaunchIntentForPackage(
									getBaseContext().getPackageName());
					// CLEAR_TOP closes activities above an existing launch-activity instance
					// instead of stacking a new copy.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);

					// Reset so a later idle report without a new call does not relaunch again.
					isPhoneCalling = false;
				}

			}
		}
	}

	private class LikesOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			int viewId = v.getId();

			if (viewId == R.id.likesIconButton) {
				// Toggles the like: liking adds one and turns the icon red, while unliking
				// subtracts one (never below 0) and restores the saved colours, so taps go 0, then
				// 1 in red, then 0.
				if (Liked) {
					if (Likes > 0) {
						--Likes;
					}
					likesIconButton.setTextColor(likesIconColors);
					Liked = false;
				} else {
					++Likes;
					likesIconButton.setTextColor(getResources().getColor(
							R.color.likes_badge_red_color));
					Liked = true;
				}
				likesCountBadge.setText(String.valueOf(Likes));
			}
		}
	}

}

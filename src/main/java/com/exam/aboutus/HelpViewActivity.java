/*
 * Hosts the help screen. A font theme is applied before inflation, the toolbar title comes from
 * the intent's "Title" extra, a HelpViewFragment is attached once under a tag, and a banner ad is
 * loaded and tied to the lifecycle callbacks. All of onCreate runs inside one try block, so an
 * exception is logged and the remaining setup steps after it are skipped.
 */
package com.exam.aboutus;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.exam.admanager.AdmobBannerManager;
import com.exam.spardhapariksha.R;
import com.exam.utility.FontHandler;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

public class HelpViewActivity extends AppCompatActivity {
	private static final String TAG = HelpViewActivity.class.getSimpleName();
	private static String FRAGMENT_TAG = "Help_Fragment";
	/**
	 * Title is static, so the value read most recently is shared by every instance of this
	 * activity.
	 */
	private static String Title;
	private Fragment staticFragment;
	private AdView mAdView;
	private TextView mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			FontHandler fh = new FontHandler(getApplicationContext());
			setTheme(fh.getFontThemeID());

			setContentView(R.layout.activity_helpview);

			Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
			// The action bar and title view are only configured when the layout contains the
			// toolbar.
			if (toolbar != null) {
				setSupportActionBar(toolbar);
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setDisplayShowTitleEnabled(false);
				mTitle = toolbar.findViewById(R.id.toolbar_title);
			}

			Title = getIntent().getStringExtra("Title");

			mTitle.setText(Title);

			staticFragment = getSupportFragmentManager().findFragmentByTag(
					FRAGMENT_TAG);
			// A fragment restored under FRAGMENT_TAG after recreation is reused; a new one is
			// added only on the first creation.
			if (staticFragment == null) {
				staticFragment = new HelpViewFragment();
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.help_fragment, staticFragment,
								FRAGMENT_TAG).commit();

			}
			// The ad is requested last, after the fragment transaction is queued, and inside the
			// same outer try.
			showAds();

		} catch (Exception e) {
			Log.e(TAG, e.toString());
			Log.e(TAG + " Cause :", Arrays.toString(e.getStackTrace()));
		}
	}

	public void showAds() {
		try {
			mAdView = findViewById(R.id.adView);
			AdmobBannerManager bannerManager = new AdmobBannerManager(this, mAdView);
			bannerManager.loadAds();
		} catch (Exception e) {
			Log.e("ADMOB EXP:", e.toString());
			Log.e("CAUSE :", Arrays.toString(e.getStackTrace()));
		}
	}

	@Override
	protected void onPause() {
		// The ad is paused before super.onPause and resumed after super.onResume, so it runs only
		// while the screen is in the foreground.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	@Override
	protected void onDestroy() {
		// Destroying the ad before super.onDestroy releases it while the activity is still valid.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Back button pressed
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar's up arrow is handled like the back key.
		if (id == android.R.id.home) {
			// handle close button click here
			onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
}

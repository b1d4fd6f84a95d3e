/*
 * Hosts the about screen. onCreate applies a font-dependent theme before inflating the layout,
 * sets up the toolbar and shows the text from the launching intent's "Title" extra in it. It then
 * attaches AboutusFragment once and loads a banner ad. The ad view found by showAds is paused,
 * resumed and destroyed along with the activity, and the toolbar's home arrow acts as back.
 */
package com.exam.aboutus;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.exam.admanager.AdmobBannerManager;
import com.exam.spardhapariksha.R;
import com.exam.utility.FontHandler;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

public class AboutUsActivity extends AppCompatActivity {
	private static final String TAG = AboutUsActivity.class.getSimpleName();
	private static String FRAGMENT_TAG = "aboutus_fragment";
	private FontHandler devnagiri;
	private AdView mAdView;
	private AboutusFragment aboutusFragment;
	private TextView mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		devnagiri = new FontHandler(getApplicationContext());
		// setTheme must run before setContentView so the views inflated from the layout pick up
		// the theme chosen by the font handler.
		setTheme(devnagiri.getFontThemeID());

		setContentView(R.layout.activity_about_us);

		// setup toolbar for actionbar
		setupToolBar();

		// mTitle is only assigned inside setupToolBar, so the toolbar has to be set up before this
		// text is applied.
		String stringTitle = getIntent().getStringExtra("Title");
		mTitle.setText(stringTitle);

		// Looking the fragment up by tag first lets a recreated activity reuse the fragment the
		// fragment manager restored, instead of adding a second copy on top of it.
		aboutusFragment = (AboutusFragment) getSupportFragmentManager()
				.findFragmentByTag(FRAGMENT_TAG);
		if (aboutusFragment == null) {
			aboutusFragment = AboutusFragment.newInstance();
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.aboutus_fragment, aboutusFragment,
							FRAGMENT_TAG).commit();
		}
		showAds();
	}

	/**
	 * setup toolbar for actionbar
	 */
	private void setupToolBar() {
		Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
		// setup toolbar
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		mTitle = toolbar.findViewById(R.id.toolbar_title);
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
		// The ad is paused before super.onPause and destroyed before super.onDestroy, but resumed
		// after super.onResume, so it only runs while the activity is in the foreground.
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
		// android.R.id.home is the up arrow enabled in setupToolBar; it is handled exactly like
		// the back key.
		if (id == android.R.id.home) {
			// handle close button click here
			onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

}

/*
 * Reads the category, test id and title from the launching intent, shows the title in the toolbar
 * and attaches the practice fragment for that test. A new fragment is made only when none is
 * registered under the tag yet. The font theme is applied before the layout is inflated. The
 * banner view, once showAds has found it, is paused, resumed and destroyed in step with the
 * activity; it stays null when ads are hidden.
 */
package com.exam.practice;

import android.content.Intent;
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

/**
 * Hosts the practice fragment for the test in the extras "catid", "testid" (a long) and "Title",
 * under a fixed tag, with the banner ad.
 */
public class PracticeExaminationActivity extends AppCompatActivity {
    private static final String TAG = PracticeExaminationActivity.class.getSimpleName();
    /**
     * The lookup in onCreate and the replace transaction must use this same tag, or a restored
     * fragment would not be found and a second one would be added.
     */
    private static String FRAGMENT_TAG = "Practice_fragment";

    private TextView mTitle;
    private int catID;
    private int testID;
    private AdView mAdView;
    private PracticeExaminationActivityFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme has to run before setContentView, since only views inflated afterwards take the
        // theme's text sizes.
        setTheme(new FontHandler(getApplicationContext()).getFontThemeID());
        setContentView(R.layout.activity_timetrail_examination);

        Toolbar myToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = myToolbar.findViewById(R.id.toolbar_title);

        Intent intent = getIntent();
        // The list screen puts the test id as a long, so it is read with getLongExtra and narrowed
        // to int; a missing extra gives test 1.
        testID = (int) intent.getLongExtra("testid", 1);
        catID = intent.getIntExtra("catid", 1);
        mTitle.setText(intent.getStringExtra("Title"));

        // After a configuration change the fragment manager has already restored the fragment
        // under this tag, so finding it here avoids creating and stacking a duplicate.
        fragment = (PracticeExaminationActivityFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = PracticeExaminationActivityFragment.newInstance(catID, testID);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.TimeTrailFragment, fragment, FRAGMENT_TAG).commit();
        }
        if (!getResources().getBoolean(R.bool.hideAds)) {
            showAds();
        }
    }

    public void showAds() {
        // A failure while loading the banner is only logged. mAdView may already hold the view by
        // then, so the lifecycle calls below still reach it.
        try {
            mAdView = findViewById(R.id.adView);
            new AdmobBannerManager(this, mAdView).loadAds();
        } catch (Exception e) {
            Log.e("ADMOB EXP:", e.toString());
            Log.e("CAUSE :", Arrays.toString(e.getStackTrace()));
        }
    }

    @Override
    protected void onPause() {
        // mAdView is null when ads are hidden by the resource flag, so the null checks here and in
        // onResume and onDestroy skip the ad calls.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is routed through onBackPressed, so it leaves the screen exactly
        // as the back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

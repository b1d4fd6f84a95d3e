/*
 * Hosts the timed examination screen: it applies the font theme, sets up a toolbar whose custom
 * title comes from the launching Intent, and adds the examination fragment for the requested
 * category and test. Back presses and the toolbar's up button go to that fragment while it is
 * present. A banner ad, shown only when the hideAds resource is false, is paused, resumed and
 * destroyed with the activity.
 */
package com.exam.timetrail;

import android.content.Intent;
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

public class TimetrailExaminationActivity extends AppCompatActivity {
    private static final String TAG = TimetrailExaminationActivity.class.getSimpleName();
    private static String FRAGMENT_TAG = "TimeTrail_fragment";

    private TextView mTitle;
    private int catID;
    private int testID;
    private AdView mAdView;
    private TimetrailExaminationFragment fragment;
    private FontHandler devnagiri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        devnagiri = new FontHandler(getApplicationContext());
        // The theme must be applied before setContentView so the inflated layout picks it up.
        setTheme(devnagiri.getFontThemeID());

        setContentView(R.layout.activity_timetrail_examination);
        // setupToolBar assigns mTitle, so it has to run before the title is set below.
        setupToolBar();

        Intent intent = getIntent();
        // The test ID arrives as a long extra and is narrowed to int; both IDs default to 1 when
        // absent.
        testID = (int) intent.getLongExtra("testid", 1);
        catID = intent.getIntExtra("catid", 1);
        String title = intent.getStringExtra("Title");

        mTitle.setText(title);

        // After recreation the fragment is found again by tag, so a second copy is not added; the
        // found or new instance is kept in the field for back handling.
        fragment = (TimetrailExaminationFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = TimetrailExaminationFragment.newInstance(catID, testID);
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.TimeTrailFragment, fragment, FRAGMENT_TAG).commit();
        }
        if(!getResources().getBoolean(R.bool.hideAds)){
            showAds();
        }
    }

    private void setupToolBar()
    {
        //Action Bar
        Toolbar myToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(
                false);
        mTitle = myToolbar.findViewById(R.id.toolbar_title);

    }

    public void showAds(){
        /**
         * Google Ads - Start
         */
        try {
            // Look up the AdView as a resource and load a request.
            mAdView = findViewById(R.id.adView);
            AdmobBannerManager adsMgr = new AdmobBannerManager(this,mAdView);
            adsMgr.loadAds();

        } catch (Exception e) {
            // Any exception while setting up the banner is only logged, so the screen stays usable
            // without ads.
            Log.e("ADMOB EXP:", e.toString());
            Log.e("CAUSE :", Arrays.toString(e.getStackTrace()));
        }
        /**
         * Google Ads - End
         */
    }
    @Override
    public void onBackPressed() {
        Fragment frag = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (frag instanceof TimetrailExaminationFragment) {
            // The tagged fragment decides what back does; the activity's default back behaviour
            // runs only when no such fragment is found.
            fragment.onBackButtonPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // mAdView stays null when ads are hidden, hence the checks here and in onResume and
        // onDestroy.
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
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow is routed through onBackPressed so it gets the same
                // fragment handling.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

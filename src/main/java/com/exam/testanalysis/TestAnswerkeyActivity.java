/*
 * Hosts the answer-key fragment for one test and, unless a boolean resource hides ads, a banner ad
 * and an interstitial shown on leaving. onCreate applies the font theme, builds the toolbar, reads
 * the category and test ids from the launching intent and adds the fragment only if none exists
 * under its tag. Back or the toolbar's up arrow shows the interstitial when it has loaded and
 * finishes the activity once it closes; otherwise the activity finishes at once. The banner view
 * is paused, resumed and destroyed along with the activity.
 */
package com.exam.testanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.exam.admanager.AdmobBannerManager;
import com.exam.spardhapariksha.R;
import com.exam.utility.FontHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;

/**
 * Activity class to display Questtion along with correct and User selected answer.
 *
 */
public class TestAnswerkeyActivity extends AppCompatActivity {
    private static final String TAG = TestAnswerkeyActivity.class.getSimpleName();
    private TestAnswerkeyActivityFragment answerkeyActivityFragment;
    private int mCategoryId;
    private int mTestId;
    private static String FRAGMENT_TAG ="AnsKey_fragment";
    private FontHandler devnagiri;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devnagiri = new FontHandler(getApplicationContext());
        // The theme must be set before setContentView so the inflated layout uses the chosen font
        // theme.
        setTheme(devnagiri.getFontThemeID());
        setContentView(R.layout.activity_test_answerkey);
        setupToolBar();


        Intent intent = getIntent();
        // The key is spelled "CatrgoryId" to match what TestResultActivity puts in its intent;
        // both ids default to 0 when absent.
        mCategoryId = intent.getIntExtra("CatrgoryId",0);
        mTestId = intent.getIntExtra("TestId",0);


        // After a configuration change the fragment manager restores the existing fragment under
        // this tag, so a new one is created and added only on the first launch.
        answerkeyActivityFragment =(TestAnswerkeyActivityFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if(answerkeyActivityFragment==null)
        {
            answerkeyActivityFragment = TestAnswerkeyActivityFragment.newInstance(mCategoryId,mTestId);
            getSupportFragmentManager().beginTransaction().replace(R.id.testset_fragment,answerkeyActivityFragment,FRAGMENT_TAG).commit();

        }

        if(!getResources().getBoolean(R.bool.hideAds))
        {
            // Interstitial loading starts when the screen opens, so it may already be loaded by
            // the time the user leaves.
            setUpInterstitial();
            showAds();
        }

    }

    /**
     * Display Toolbar iteam
     */
    private void setupToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Configure and Load Advertisement
     */
    private void setUpInterstitial() {
        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_UnitId));
        // Request for Ad
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Finishing here means that when the ad is shown, leaving the screen waits until
                // the ad is dismissed.
                finish();
            }
        });


    }

    /**
     * Load New Advertisement
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Display Advertisement inside Activity
     */
    public void showAds(){
        try {
            mAdView = findViewById(R.id.adView);

            AdmobBannerManager admobBanner = new AdmobBannerManager(this,mAdView);
            admobBanner.loadAds();
        }
        catch(Exception ex){
            Log.e("ADMOB EXP:", ex.toString());
            Log.e("CAUSE :", Arrays.toString(ex.getStackTrace()));
        }
    }

    @Override
    protected void onPause() {
        // mAdView stays null when ads are hidden, hence the null check in each lifecycle method.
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
    public void onBackPressed() {
       // A loaded interstitial is shown first; closing it finishes this activity.
       if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
           mInterstitialAd.show();
       } else {
           finish();
       }

    }

    /**
     * Handle Menu item Selectection
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id)
        {
            case android.R.id.home:
                // The up arrow takes the same path as the back key, so it also shows a loaded
                // interstitial first.
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }


}

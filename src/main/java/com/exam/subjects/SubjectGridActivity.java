/*
 * Shows the subject grid screen. It applies a font theme, sets up a toolbar whose custom title
 * comes from the launching intent's "Title" extra, attaches or reuses the grid fragment, and loads
 * a banner ad unless ads are hidden. The ad view is assigned only when ads are shown, so the
 * lifecycle callbacks pause, resume and destroy it only when it exists. The toolbar's up arrow
 * acts as the back button.
 */
package com.exam.subjects;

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
 * Activity to show subject list in Grid
 */
public class SubjectGridActivity extends AppCompatActivity {
    private static final String TAG = SubjectGridActivity.class.getSimpleName();
    TextView mTitle;
    /**
     * Tag under which the grid fragment is added and later looked up, so a retained instance is
     * found again after the activity is recreated.
     */
    private static String FRAGMENT_TAG = "subject_fragment";
    private AdView mAdView; //Google Banner Ad
    private FontHandler devnagiri;
    private SubjectGridActivityFragment subjectGridActivityFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devnagiri = new FontHandler(getApplicationContext());
        // The theme must be set before setContentView so that the inflated views pick up the font
        // theme.
        setTheme(devnagiri.getFontThemeID());
        setContentView(R.layout.activity_subject_grid);
        // Must run before the title is set below, because it is what assigns mTitle; in the other
        // order setText would hit a null field.
        setupToolBar();

        String title = getIntent().getStringExtra("Title");
        mTitle.setText(title);

            // Reuse the retained fragment if it already exists
            subjectGridActivityFragment = (SubjectGridActivityFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);

            // Null on first launch; after recreation the retained fragment is found here, so a
            // second copy is not added.
            if (subjectGridActivityFragment == null) {
                subjectGridActivityFragment = SubjectGridActivityFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.subjects_fragment, subjectGridActivityFragment, FRAGMENT_TAG).commit();
            }

            if (!getResources().getBoolean(R.bool.hideAds)) {
                showAds();
            }

        }

    private void setupToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Hides the built-in title so that only the custom toolbar_title view shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
    }


    public void showAds() {
        try {
            mAdView = findViewById(R.id.adView);
            AdmobBannerManager admobBannerManager=new AdmobBannerManager(SubjectGridActivity.this,mAdView);
            admobBannerManager.loadAds(); //Request Ads

        } catch (Exception e) {
            // Ad setup failures are logged rather than thrown, so the screen still opens without
            // an ad.
            Log.e("ADMOB EXP:", e.toString());
            Log.e("CAUSE :", Arrays.toString(e.getStackTrace()));
        }

    }

    @Override
    protected void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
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
     * For Retrieving the Toolbar Item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}

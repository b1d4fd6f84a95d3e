/*
 * Hosts the result fragment for one test and offers an answer-key action in its options menu.
 * onCreate applies the font theme, sets up the toolbar, reads the category and test ids from the
 * launching intent and adds the fragment only when none is already registered under its tag. The
 * answer-key item starts TestAnswerkeyActivity with the same two ids under the same extra keys,
 * and the up arrow acts like back. A banner ad is loaded unless the hideAds resource is true, and
 * its view follows the activity's pause, resume and destroy.
 */
package com.exam.testanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.exam.admanager.AdmobBannerManager;
import com.exam.spardhapariksha.R;
import com.exam.utility.FontHandler;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

/**
 * Class responilbe to load actvity resource which contain Result fragment- This
 * fragement pass user all result analysis after completing this test
 * display complete test score report based on user selection
 */
public class TestResultActivity extends AppCompatActivity {
    private static final String TAG = TestAnswerkeyActivity.class.getSimpleName();
    private TestResultActivityFragment testResultActivityFragment;
    private int mCategoryId;
    private int mTestId;
    private static String FRAGMENT_TAG ="Result_fragment";
    private FontHandler devnagiri;


    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devnagiri = new FontHandler(getApplicationContext());
        // Set before setContentView so the layout inflates with the font theme.
        setTheme(devnagiri.getFontThemeID());
        setContentView(R.layout.activity_test_result);
        setupToolBar();


        Intent intent = getIntent();
        // Both ids default to 0 when the intent lacks them.
        mCategoryId = intent.getIntExtra("CatrgoryId",0);
        mTestId = intent.getIntExtra("TestId",0);

        // On recreation the existing fragment is found by its tag and reused, so it is not added a
        // second time.
        testResultActivityFragment =(TestResultActivityFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if(testResultActivityFragment==null)
        {
            testResultActivityFragment = TestResultActivityFragment.newInstance(mCategoryId,mTestId);
            getSupportFragmentManager().beginTransaction().replace(R.id.result_fragment,testResultActivityFragment,FRAGMENT_TAG).commit();

        }

        if(!getResources().getBoolean(R.bool.hideAds))
            showAds();
    }

    /**
     * Display toolbar, Menu option
     */
    private void setupToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Load and display Advertisement
     */
    public  void showAds(){
        try {
            // Any exception while finding or loading the banner is logged and swallowed, so the
            // screen still opens without the ad.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_result, menu);
        // Returning true makes the menu, with its answer-key item, visible.
        return true;

    }
    @Override
    protected void onPause() {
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

        int id = item.getItemId();

        switch (id){
            case android.R.id.home:
                // Default back handling, which closes this screen.
                onBackPressed();
                return true;
            case R.id.answerKey:
                try {
                    Intent i = new Intent();
                    i.setClass(this,TestAnswerkeyActivity.class);
                    // These keys must match what TestAnswerkeyActivity reads, including the
                    // "CatrgoryId" spelling.
                    i.putExtra("CatrgoryId",mCategoryId);
                    i.putExtra("TestId",mTestId);
                    startActivity(i);
                }
                catch (Exception ex){
                    // A failed launch is only logged; the item still counts as handled.
                    Log.e("Call Result Exception:",ex.toString());
                    Log.e("Cause :", Arrays.toString(ex.getStackTrace()));
                }
                return true;

        }






        return super.onOptionsItemSelected(item);
    }
}

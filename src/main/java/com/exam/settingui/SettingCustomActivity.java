/*
 * Settings screen with radio buttons for font size and day/night mode, a negative-marking checkbox
 * and a button that opens FileRestoreActivity. On create it finds the views, registers itself as
 * click listener for each, then loads saved values into the widgets and applies the saved night
 * mode. Each click writes its value at once to the same default preferences file that
 * PreferenceUtility reads. Changing night mode also recreates this screen and restarts it with its
 * parent stack so the new theme is shown.
 */
package com.exam.settingui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;

import com.exam.dbsync.FileRestoreActivity;
import com.exam.spardhapariksha.R;

public class SettingCustomActivity extends AppCompatActivity implements View.OnClickListener{
   CheckBox mNegativeMark;
   private RelativeLayout btnRestoredata;
   private PreferenceUtility mPrefUtils;
   RadioButton btnRadio1,btnRadio2,btnRadio3,btnRadioAuto,btnRadioNight,btnRadioDay;
   /**
    * Separate from PreferenceUtility's cached editor; every click commits through this one right
    * away.
    */
   private SharedPreferences.Editor mEditor;
   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_setting);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mPrefUtils=new PreferenceUtility(this);
        mNegativeMark=findViewById(R.id.chkNegativeMarkValue);
        btnRestoredata=findViewById(R.id.btnRestoredb);
        btnRadio1=findViewById(R.id.radio1);
        btnRadio2=findViewById(R.id.radio2);
        btnRadio3=findViewById(R.id.radio3);
        btnRadioAuto=findViewById(R.id.rdNightModeAuto);
        btnRadioDay=findViewById(R.id.rdNightModeOff);
        btnRadioNight=findViewById(R.id.rdNightModeOn);
        mEditor=mPrefUtils.prefs().edit();
        // setChecked in loadPreferenceValue does not fire click listeners, so loading saved values
        // never writes them back.
        Initialize();
        loadPreferenceValue();
    }

    private void Initialize(){
            btnRadio1.setOnClickListener(this);
            btnRadio2.setOnClickListener(this);
            btnRadio3.setOnClickListener(this);
            btnRadioAuto.setOnClickListener(this);
            btnRadioDay.setOnClickListener(this);
            btnRadioNight.setOnClickListener(this);
            mNegativeMark.setOnClickListener(this);
            btnRestoredata.setOnClickListener(this);
    }
    private void loadPreferenceValue(){
        // Font size is kept as text "1" to "3"; any other parsed value leaves all three size
        // buttons unchecked.
        int val=mPrefUtils.parseInt(R.string.pref_key_font_size, R.string.pref_def_font_size);
        switch (val){
            case 1:
                btnRadio1=findViewById(R.id.radio1);
                btnRadio1.setChecked(true);
                break;
            case 2:
                btnRadio2=findViewById(R.id.radio2);
                btnRadio2.setChecked(true);
                break;
            case 3:
                btnRadio3=findViewById(R.id.radio3);
                btnRadio3.setChecked(true);
                break;
        }
        // Mode codes are 1 auto, 2 night on, 3 night off. Both the local and the process-wide
        // default mode are set on every load, so recreating this screen after a click applies the
        // newly saved choice.
        val=mPrefUtils.parseInt(R.string.pref_key_daynight_mode,R.string.pref_def_night_mode);
        switch (val){
            case 1:
                btnRadioAuto=findViewById(R.id.rdNightModeAuto);
                btnRadioAuto.setChecked(true);
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_TIME);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_TIME);
                break;
            case 2:
                btnRadioNight=findViewById(R.id.rdNightModeOn);
                btnRadioNight.setChecked(true);
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case 3:
                btnRadioDay=findViewById(R.id.rdNightModeOff);
                btnRadioDay.setChecked(true);
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
        }

     // Without a saved value the checkbox takes the bool resource default.
     mNegativeMark.setChecked(mPrefUtils.getBoolean(R.string.pref_key_negative_mark, R.bool.pref_def_negative_mark));
    }
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnRestoredb:
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), FileRestoreActivity.class);
                startActivity(intent);
                break;
            case R.id.chkNegativeMarkValue:
                // CheckBox toggles itself before calling the click listener, so isChecked()
                // already holds the new state.
                mEditor.putBoolean(getString(R.string.pref_key_negative_mark),mNegativeMark.isChecked());
                mEditor.commit();
                break;
            case R.id.radio1:
                // Stored as a string, not an int, because PreferenceUtility.parseInt reads through
                // getString; an int entry would make that read fail and silently fall back to the
                // default.
                mEditor.putString(getString(R.string.pref_key_font_size), "1");
                mEditor.commit();
                Log.i("prefs", "Preference change! ==>Small");
                break;
            case R.id.radio2:
                mEditor.putString(getString(R.string.pref_key_font_size), "2");
                mEditor.commit();
                Log.i("prefs", "Preference change! ==>Medium");
                break;
            case R.id.radio3:
                mEditor.putString(getString(R.string.pref_key_font_size), "3");
                mEditor.commit();
                Log.i("prefs", "Preference change! ==>Large");
                break;
            case R.id.rdNightModeAuto:
                mEditor.putString(getString(R.string.pref_key_daynight_mode), "1");
                mEditor.commit();
                Log.i("prefs", "Preference change! ==>Auto Mode");
                // recreate() rebuilds this screen so loadPreferenceValue applies the saved mode,
                // and recreateBackStack() then starts a new instance of this screen under its
                // parent stack.
                recreate();
                recreateBackStack();
                break;
            case R.id.rdNightModeOff:
                mEditor.putString(getString(R.string.pref_key_daynight_mode), "3");
                mEditor.commit();
                Log.i("prefs", "Preference change! ==>Auto Mode");
                recreate();
                recreateBackStack();
                break;
            case R.id.rdNightModeOn:
                mEditor.putString(getString(R.string.pref_key_daynight_mode), "2");
                mEditor.commit();
                Log.i("prefs", "Preference change! ==>Auto Mode");
                recreate();
                recreateBackStack();
                break;
        }

    }
    /**
     * addNextIntentWithParentStack adds the parent activities declared for this class in the
     * manifest ahead of this one, then all are launched as a fresh stack with empty options.
     */
    public void recreateBackStack() {
        final Intent intent = new Intent();
        intent.setClass(this, getClass());
        final TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntentWithParentStack(intent);
        builder.startActivities(new Bundle());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The toolbar up arrow behaves like the back key instead of navigating to the parent.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}

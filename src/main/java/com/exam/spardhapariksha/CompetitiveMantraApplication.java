/*
 * Chooses the app-wide day/night theme mode before any screen is shown. A static initializer sets
 * automatic mode when the class loads, and onCreate then reads the saved preference and may
 * override it.
 */
package com.exam.spardhapariksha;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.exam.settingui.PreferenceUtility;

public class CompetitiveMantraApplication extends Application {
    public static final String TAG = "CompetitiveMantraApplication";

    static {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceUtility preferenceUtility = new PreferenceUtility(this);
        //set daynight mode based on user preferences
        int mDayNightDefaultMode = preferenceUtility.parseInt(R.string.pref_key_daynight_mode, R.string.pref_def_night_mode);
        // Values 1, 2 and 3 map to automatic, always night and never night. Any other value
        // matches no case and keeps the automatic mode set by the static block.
        switch (mDayNightDefaultMode) {
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case 3:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
        }

    }
}

/*
 * Reads two app settings, font size and negative marking, from the default preferences file
 * through PreferenceUtility, falling back to resource defaults when a key is absent.
 */
package com.exam.settingui;

import android.content.Context;

import com.exam.spardhapariksha.R;

public class CommonSetting {

	private PreferenceUtility mPrefUtils;

	public  CommonSetting(Context context){
		mPrefUtils=new PreferenceUtility(context);
	}
	
	public int getFontSize(){
		return mPrefUtils.parseInt(R.string.pref_key_font_size, R.string.pref_def_font_size);
	}

	public boolean isNegativeMarkSysOn(){
		return mPrefUtils.getBoolean(R.string.pref_key_negative_mark, R.bool.pref_def_negative_mark);
	}

	
}

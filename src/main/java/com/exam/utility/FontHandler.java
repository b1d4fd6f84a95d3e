/*
 * Turns the font size stored through CommonSetting into a style resource id for setTheme, which
 * callers must apply before inflating their layout.
 */
package com.exam.utility;

import android.content.Context;

import com.exam.settingui.CommonSetting;
import com.exam.spardhapariksha.R;

/**
 * Picks the theme for the saved font size: 1 small, 2 medium, 3 large. The themes differ in the
 * text size of the exam, result and help texts.
 */
public class FontHandler {
    private final Context mContext;

    public FontHandler(Context context) {
        mContext = context;
    }

    public int getFontThemeID() {
        switch (new CommonSetting(mContext).getFontSize()) {
            case 1:
                return R.style.FontThemeSmall;
            case 3:
                return R.style.FontThemeLarge;
            // Any stored value other than 1 or 3, such as 0 or 4, falls back to the medium theme.
            default:
                return R.style.FontThemeMedium;
        }
    }
}

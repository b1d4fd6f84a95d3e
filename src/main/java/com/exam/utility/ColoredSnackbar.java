/*
 * Recolours the snackbar's own view in place and returns the same snackbar, so the call can wrap
 * make(...) and be chained straight to show().
 */
package com.exam.utility;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.exam.spardhapariksha.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Gives a snackbar the app's alert colours: the primary colour behind white text.
 */
public class ColoredSnackbar {

    public static Snackbar alert(Snackbar snackbar) {
        View view = snackbar.getView();
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorPrimaryDark));
        TextView text = view.findViewById(com.google.android.material.R.id.snackbar_text);
        // The text view is looked up by the Material library's id; if that lookup finds nothing,
        // only the background changes.
        if (text != null) {
            text.setTextColor(Color.WHITE);
        }
        return snackbar;
    }
}

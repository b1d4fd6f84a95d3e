/*
 * Exposes the package-private MainActivityTest.texts to test classes in other packages, collecting
 * every shown text under an activity's decor view.
 */
package com.exam.spardhapariksha;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The texts shown on a screen, for tests in other packages. */
public final class MainActivityTestAccess {
    public static List<String> texts(Activity activity) {
        return MainActivityTest.texts(activity.getWindow().getDecorView(), new ArrayList<String>());
    }
}

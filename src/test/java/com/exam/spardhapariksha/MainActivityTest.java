/*
 * Exercises the home screen under Robolectric. Each test builds a fresh activity through a
 * launcher intent, then drives its three tile grids, navigation drawer, options menu or back
 * handling. Each test reads back the intents the screen started from the shadow activity's queue,
 * in the order they were started. The helpers lay out a grid so its tiles get view holders, and
 * they walk the view tree to collect visible texts, which MainActivityTestAccess also exposes to
 * other packages. Tests that need an unhandled intent to fail switch on activity checking first.
 */
package com.exam.spardhapariksha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.dayspecial.DaySpecialActivity;
import com.exam.noticeboards.NoticeBoardActivity;
import com.exam.settingui.SettingCustomActivity;
import com.exam.testui.TestsetViewActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start, post-create, resume and visible in order, so views, adapters and
     * menus exist before any assertion touches them.
     */
    static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /**
     * RecyclerView binds view holders only during layout, so the grid is measured at an exact
     * 1080-pixel width and an unspecified height, which lets it take the height its tiles need.
     * Laying it out at that measured height lets findViewHolderForAdapterPosition return a holder
     * for the requested tile instead of null.
     */
    static RecyclerView.ViewHolder tile(MainActivity activity, int section, int position) {
        RecyclerView grid = activity.findViewById(section);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(position);
    }

    /**
     * Throws NullPointerException if the position has no bound holder or the tile layout lacks the
     * given id.
     */
    static String tileText(MainActivity activity, int section, int position, int id) {
        return ((TextView) tile(activity, section, position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk over the view tree. A TextView, including a Button since it extends
     * TextView, counts only when isShown() is true, meaning it and all its ancestors are visible
     * and attached. Texts in hidden views are therefore skipped. The method returns the same list
     * it was given, so calls can be chained.
     */
    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void launchShowsThreeSectionsOfTilesWithShippedCounts() {
        MainActivity activity = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof CompetitiveMantraApplication);
        assertEquals(activity.getString(R.string.Section1Heading),
                ((TextView) activity.findViewById(R.id.txtSection1Heading)).getText().toString());
        assertEquals(activity.getString(R.string.Section3Heading),
                ((TextView) activity.findViewById(R.id.txtSection3Heading)).getText().toString());
        // Sums the adapter sizes of all three sections; the shipped data yields 14 tiles in total.
        int tiles = 0;
        for (int section : new int[]{R.id.HomeMenuSection1, R.id.HomeMenuSection2, R.id.HomeMenuSection3}) {
            tiles += ((RecyclerView) activity.findViewById(section)).getAdapter().getItemCount();
        }
        assertEquals(14, tiles);
        // current affairs counts category 1 (three tests), aptitude category 7 (twelve)
        assertEquals("3+", tileText(activity, R.id.HomeMenuSection1, 0, R.id.tvTestSetCount));
        assertEquals(activity.getString(R.string.aptitude), tileText(activity, R.id.HomeMenuSection2, 7, R.id.tvSubjectTitle));
        assertEquals("12+", tileText(activity, R.id.HomeMenuSection2, 7, R.id.tvTestSetCount));
        // Position 5 of section two is the tile the next test taps, which opens category 8.
        assertEquals("1+", tileText(activity, R.id.HomeMenuSection2, 5, R.id.tvTestSetCount));
    }

    @Test
    public void tilesOpenTheirScreensWithTheCategoryTheyCount() {
        MainActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);

        // getNextStartedActivity removes the intent from the shadow's queue, so each click is read
        // immediately after it and the next read sees only the next start.
        tile(activity, R.id.HomeMenuSection2, 5).itemView.performClick();
        Intent political = shadow.getNextStartedActivity();
        assertEquals(TestsetViewActivity.class.getName(), political.getComponent().getClassName());
        // The default of 0 makes a missing catid extra fail the assertion rather than pass by
        // accident.
        assertEquals(8, political.getIntExtra("catid", 0));
        assertEquals(activity.getString(R.string.poliscience), political.getStringExtra("Title"));

        // Tile 1 of section one opens a separate screen and passes category 17.
        tile(activity, R.id.HomeMenuSection1, 1).itemView.performClick();
        Intent daySpecial = shadow.getNextStartedActivity();
        assertEquals(DaySpecialActivity.class.getName(), daySpecial.getComponent().getClassName());
        assertEquals(17, daySpecial.getIntExtra("catid", 0));

        tile(activity, R.id.HomeMenuSection3, 2).itemView.performClick();
        assertEquals(NoticeBoardActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerItemsOpenScreensMarketAndShare() {
        MainActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        NavigationView navigation = activity.findViewById(R.id.nav_view);

        // performIdentifierAction with flags 0 runs the drawer's item-selected handling as if the
        // user had tapped the item.
        navigation.getMenu().performIdentifierAction(R.id.nav_noticeboard, 0);
        Intent notices = shadow.getNextStartedActivity();
        assertEquals(NoticeBoardActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals(activity.getString(R.string.noticeboards), notices.getStringExtra("Title"));

        navigation.getMenu().performIdentifierAction(R.id.nav_pm, 0);
        // Activity checking is off here, so the market intent is recorded even though nothing in
        // the test environment handles that scheme.
        assertEquals(Uri.parse("market://details?id=com.exam.pratiyogita_hi"), shadow.getNextStartedActivity().getData());

        navigation.getMenu().performIdentifierAction(R.id.navItemShare, 0);
        // Both share items start a chooser, and the real send intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadow.getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.exam.spardhapariksha"));

        navigation.getMenu().performIdentifierAction(R.id.navItemShareApk, 0);
        Intent apk = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, apk.getAction());
        // The APK share sends exactly one stream.
        assertEquals(1, apk.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void rateFallsBackToTheBrowserWithoutAStore() {
        MainActivity activity = launch();
        // With checkActivities(true), starting an intent that nothing resolves throws instead of
        // being recorded. Only the http store page gets a resolver, the browser ResolveInfo added
        // below. The assertion therefore passes only if the rate handler falls back from the
        // market URI to this page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri storePage = Uri.parse("http://play.google.com/store/apps/details?id=com.exam.spardhapariksha");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, storePage), browser);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(R.id.navItemRating, 0);
        assertEquals(storePage, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareApkWithNothingToTakeItSaysSo() {
        MainActivity activity = launch();
        // No handler is registered for the APK chooser here, so starting it fails and the screen
        // is expected to show the share error. Idling the looper lets that message be posted and
        // attached.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(R.id.navItemShareApk, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(activity.getWindow().getDecorView(), new ArrayList<String>())
                .contains(activity.getString(R.string.share_error)));
    }

    @Test
    public void settingsActionOpensSettings() {
        MainActivity activity = launch();
        // clickMenuItem returns true only when the options item is handled by the activity.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingCustomActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(activity.getString(R.string.setting), settings.getStringExtra("Title"));
    }

    @Test
    public void backShowsSnackbarThenASecondPressLeaves() {
        MainActivity activity = launch();
        // The first back press must leave the activity open and show the close message once the
        // looper has run.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(texts(activity.getWindow().getDecorView(), new ArrayList<String>())
                .contains(activity.getString(R.string.closemessge)));
        // A second press, with no looper time allowed to pass, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

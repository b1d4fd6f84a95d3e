/*
 * Drives the app's information screens under Robolectric and checks both what they show and what a
 * tap starts. Each test opens an activity through open with a "Title" extra. It then lays out the
 * screen's RecyclerView with rows so that every position has a bound view, and reads one TextView
 * per row with column. Finally it clicks a row or button and inspects the intent Robolectric
 * recorded as started. Link taps are all judged by assertOpensPage, so every list and button that
 * opens a page must send the same three extras.
 */
package com.exam.noticeboards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.aboutus.AboutUsActivity;
import com.exam.aboutus.HelpViewActivity;
import com.exam.dayspecial.DaySpecialActivity;
import com.exam.impwebsites.ImpWebsiteActivity;
import com.exam.jobnotifications.JobNotificationActivity;
import com.exam.spardhapariksha.R;
import com.exam.subjects.SubjectGridActivity;
import com.exam.testui.TestsetViewActivity;
import com.exam.webview.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The information screens: notices, job alerts, websites, day specials, web page, about, help, subjects. */
@RunWith(RobolectricTestRunner.class)
public class InformationScreensTest {

    /**
     * Copies the given extras into a new intent aimed at the screen's class. setup() then runs the
     * activity through create, start, resume and visible, so the returned activity is laid out and
     * its views accept performClick.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(extras).setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns extras holding only the "Title" string; callers chain further extras such as catid
     * or MODE onto the returned intent.
     */
    private static Intent title(String title) {
        return new Intent().putExtra("Title", title);
    }

    /** Lays the list out tall enough for every row and returns the rows in adapter order. */
    private static List<View> rows(RecyclerView list) {
        // An exact width of 1080 pixels with an unspecified height makes the list measure itself
        // tall enough for all its rows. Laying it out at that height binds a view holder for every
        // position. Otherwise positions below a normal screen height would have no holder, and the
        // loop below would fail with a NullPointerException on itemView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<View>();
        // Goes by adapter position rather than child index, so the list keeps the adapter's order
        // whatever order the children were attached in.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /**
     * Any row lacking a view with that id, or holding a view that isn't a TextView, throws rather
     * than adding a blank entry.
     */
    private static List<String> column(List<View> rows, int id) {
        List<String> texts = new ArrayList<String>();
        for (View row : rows) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Searches the activity's whole view tree, so it reads toolbar titles as well as body text.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every link tap must start the web page screen with the link under "weburl" and the title
     * under "title". The isPost check reads with a default of true, so a missing extra already
     * fails; hasExtra comes first so a missing extra is reported apart from one set to true.
     */
    private static void assertOpensPage(Intent started, String url, String title) {
        assertEquals(WebviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("weburl"));
        assertEquals(title, started.getStringExtra("title"));
        assertTrue(started.hasExtra("isPost"));
        assertFalse(started.getBooleanExtra("isPost", true));
    }

    @Test
    public void noticeBoardListsStoredNoticesNewestFirstAndATapOpensTheLink() {
        // The dates expected below run from newest to oldest, which is the order the test name
        // requires of the stored notices.
        NoticeBoardActivity activity = open(NoticeBoardActivity.class, title("Notice Board"));
        assertEquals("Notice Board", text(activity, R.id.toolbar_title));
        List<View> rows = rows((RecyclerView) activity.findViewById(R.id.recyclerArticles));
        assertEquals(Arrays.asList("Reminder: check eligibility before applying",
                "New Current Affairs sets added", "Practice calendar for the December exam season"),
                column(rows, R.id.txtArticleTitle));
        assertEquals(Arrays.asList("2026-12-03", "2026-11-22", "2026-11-05"), column(rows, R.id.txtArticleDate));

        // Row 1 is the middle notice. getNextStartedActivity removes the start it returns, so each
        // check consumes the start it asserts on.
        rows.get(1).performClick();
        assertOpensPage(shadowOf(activity).getNextStartedActivity(),
                "http://quizapp.example/notices/current-affairs-sets", "New Current Affairs sets added");
    }

    @Test
    public void jobAlertsAndWebsitesListTheirRowsAndATapOpensTheLink() {
        // Job alerts use the same row layout ids as the notice board, so the same helpers read
        // their titles.
        JobNotificationActivity jobs = open(JobNotificationActivity.class, title("Job Alerts"));
        List<View> jobRows = rows((RecyclerView) jobs.findViewById(R.id.recyclerArticles));
        assertEquals(Arrays.asList("Agriculture Assistant - State Agriculture Department",
                "Junior Engineer (Civil) - Municipal Corporation", "Clerk Recruitment - District Cooperative Bank"),
                column(jobRows, R.id.txtArticleTitle));
        jobRows.get(2).performClick();
        assertOpensPage(shadowOf(jobs).getNextStartedActivity(),
                "http://quizapp.example/jobs/cooperative-bank-clerk", "Clerk Recruitment - District Cooperative Bank");

        // The websites list also shares those ids; its second row's description is checked as well
        // as its title.
        ImpWebsiteActivity sites = open(ImpWebsiteActivity.class, title("Websites"));
        List<View> siteRows = rows((RecyclerView) sites.findViewById(R.id.recyclerArticles));
        assertEquals(Arrays.asList("Union Public Service Commission", "Staff Selection Commission",
                "Reserve Bank of India"), column(siteRows, R.id.txtArticleTitle));
        assertEquals("Notifications, admit cards and results of SSC examinations.",
                column(siteRows, R.id.txtArticleDescription).get(1));
        siteRows.get(1).performClick();
        assertOpensPage(shadowOf(sites).getNextStartedActivity(), "https://ssc.gov.in", "Staff Selection Commission");
    }

    @Test
    public void daySpecialShowsOnlyCategory17ArticlesWithTheirHtmlRenderedAsText() {
        // catid 17 is passed in the extras, so the screen should list only that category; three
        // titles are expected.
        DaySpecialActivity activity = open(DaySpecialActivity.class, title("Day Special").putExtra("catid", 17));
        List<View> rows = rows((RecyclerView) activity.findViewById(R.id.recyclerArticles));
        assertEquals(Arrays.asList("World Environment Day - 5 June", "National Science Day - 28 February",
                "Republic Day - 26 January"), column(rows, R.id.txtArticleTitle));
        // No description may hold an angle bracket, which shows the stored HTML was turned into
        // plain text before being shown.
        for (String body : column(rows, R.id.txtArticleDescription)) {
            assertFalse(body, body.contains("<") || body.contains(">"));
        }
        String republicDay = column(rows, R.id.txtArticleDescription).get(2);
        assertTrue(republicDay, republicDay.contains("On 26 January 1950 the Constitution of India came into force"));
        // an article without a link stays on the screen when tapped
        rows.get(0).performClick();
        // Null means nothing was recorded since the screen opened, so neither the tap nor the
        // screen's own setup started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void webPageShowsItsTitleAndLoadsTheUrl() {
        // These are the same three extras the link taps send, so the page opens here exactly as it
        // would from a list.
        WebviewActivity activity = open(WebviewActivity.class, new Intent()
                .putExtra("weburl", "http://quizapp.example/privacy.htm")
                .putExtra("title", "Privacy Policy").putExtra("isPost", false));
        assertEquals("Privacy Policy", text(activity, R.id.toolbar_title));
        // The shadow WebView records the URL passed to it, so no network is used.
        assertEquals("http://quizapp.example/privacy.htm",
                shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aboutShowsTheAppAndItsButtonsOpenEmailAndPages() {
        AboutUsActivity activity = open(AboutUsActivity.class, title("About Us"));
        assertEquals("About Us", text(activity, R.id.toolbar_title));
        assertTrue(text(activity, R.id.txtAppDescription).contains("Version 1.6.2"));
        assertTrue(text(activity, R.id.txtCopyRight).contains("All Rights Reserved"));

        // The email button's send intent arrives wrapped in a chooser; the inner intent sits under
        // EXTRA_INTENT, and only its first recipient is checked.
        activity.findViewById(R.id.btnEmailus).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertEquals("contact@quizapp.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Page titles come from string resources, so the test holds whatever those strings
        // contain.
        activity.findViewById(R.id.btnDisclaimer).performClick();
        assertOpensPage(shadowOf(activity).getNextStartedActivity(),
                "http://quizapp.example/disclaimer.htm", activity.getString(R.string.disclaimer));
        activity.findViewById(R.id.btnPrivacy).performClick();
        assertOpensPage(shadowOf(activity).getNextStartedActivity(),
                "http://quizapp.example/privacy.htm", activity.getString(R.string.privacy));
    }

    @Test
    public void helpFromTheDrawerShowsTheHelpText() {
        // Opens help with MODE set to 2, the case the test name ties to the drawer.
        HelpViewActivity activity = open(HelpViewActivity.class, title("Help").putExtra("MODE", 2));
        assertEquals("Help", text(activity, R.id.toolbar_title));
        TextView help = activity.findViewById(R.id.txtHelp);
        // isShown is true only when the view and all its ancestors are visible, so a help view
        // hidden in this mode fails here.
        assertTrue(help.isShown());
        assertEquals(activity.getString(R.string.help_text), help.getText().toString());
    }

    @Test
    public void subjectGridShowsTenSubjectsWithCountsAndOpensTheMappedCategory() {
        SubjectGridActivity activity = open(SubjectGridActivity.class, title("Subjects"));
        assertEquals("Subjects", text(activity, R.id.toolbar_title));
        // The subject grid uses a different list id, but rows only lays out and collects holders
        // by position, so it works for a grid too.
        List<View> tiles = rows((RecyclerView) activity.findViewById(R.id.recycler));
        // Ten tiles are expected. The ninth, at index 8, shows "12+", which matches the 12 test
        // sets of category 7 that SettingsTest counts.
        assertEquals(Arrays.asList("3+", "1+", "1+", "1+", "1+", "1+", "1+", "1+", "12+", "1+"),
                column(tiles, R.id.tvTestSetCount));
        assertEquals(activity.getString(R.string.aptitude), column(tiles, R.id.tvSubjectTitle).get(8));

        // Tapping the ninth tile must open the test set screen with catid 7. Because the extra is
        // read with a default of 0, a missing catid fails.
        tiles.get(8).performClick();
        Intent aptitude = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestsetViewActivity.class.getName(), aptitude.getComponent().getClassName());
        assertEquals(7, aptitude.getIntExtra("catid", 0));
        assertEquals(activity.getString(R.string.aptitude), aptitude.getStringExtra("Title"));
    }
}

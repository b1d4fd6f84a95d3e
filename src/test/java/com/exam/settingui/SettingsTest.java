/*
 * Checks the settings screen by clicking its controls and reading back both the saved preferences
 * and the screens they affect. Font size and negative marking are judged on fresh
 * TestResultActivity instances for category 7, test 1, whose answers answer writes through
 * TestSetStatusManager. Day/night is judged on AppCompatDelegate's static default mode and the
 * activity's configuration. Restore is started from its button, and its effect is judged by
 * counting test sets with TestsetManager. Because the night mode is static, the @After method
 * resets it to MODE_NIGHT_AUTO.
 */
package com.exam.settingui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.exam.datamanager.TestSetStatusManager;
import com.exam.datamanager.TestsetManager;
import com.exam.dbsync.FileRestoreActivity;
import com.exam.models.TestSetStatus;
import com.exam.spardhapariksha.CompetitiveMantraApplication;
import com.exam.spardhapariksha.R;
import com.exam.testanalysis.TestResultActivity;
import com.exam.utility.NumberConvertor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Collection;

/** Settings: font size, day/night, negative marking and restoring the database from a backup. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** Correct options of Aptitude (category 7) test 1, questions 1 to 12, as shipped. */
    private static final int[] APTITUDE_1 = {3, 3, 4, 3, 2, 1, 2, 1, 3, 4, 1, 1};

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreDefaultNightMode() {
        // the mode is static and outlives the test
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO);
    }

    /**
     * Returns the controller rather than the activity, so the day/night test can read the activity
     * again after a mode change recreates it.
     */
    private ActivityController<SettingCustomActivity> settings() {
        return Robolectric.buildActivity(SettingCustomActivity.class,
                new Intent(app, SettingCustomActivity.class).putExtra("Title", "Settings")).setup();
    }

    /**
     * Mode 0 is MODE_PRIVATE; this is the same file the settings screen writes.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences(PreferenceUtility.PREF_FILE_DEFAULT, 0);
    }

    /**
     * The "CatrgoryId" key is used as spelled. Each call builds a new screen, so it reflects the
     * current preferences and stored answers.
     */
    private TestResultActivity result() {
        Intent intent = new Intent(app, TestResultActivity.class).putExtra("CatrgoryId", 7).putExtra("TestId", 1);
        return Robolectric.buildActivity(TestResultActivity.class, intent).setup().get();
    }

    /** Checks the score line of a fresh result screen for Aptitude test 1 (digits shown in Devanagari). */
    private void assertScore(String score) {
        // The score is shown in Devanagari digits and converted to ASCII before the "label: score"
        // comparison.
        String shown = ((TextView) result().findViewById(R.id.lblheading5)).getText().toString();
        assertEquals(app.getString(R.string.totalscore) + ": " + score, NumberConvertor.DevnagiriToAscii(shown));
    }

    /** Saves answers to Aptitude test 1 through the app's manager: the first questions right, the next ones wrong. */
    private void answer(int right, int wrong) {
        TestSetStatusManager statuses = new TestSetStatusManager(app);
        for (int q = 1; q <= right + wrong; q++) {
            // Questions are numbered from 1 and the array from 0.
            int correct = APTITUDE_1[q - 1];
            TestSetStatus status = new TestSetStatus(1, 7, q, correct);
            // A wrong answer moves to the next option and wraps 4 to 1, so it never equals the
            // correct one: correct 3 gives 4, correct 4 gives 1.
            status.setUserAnswer(q <= right ? correct : correct % 4 + 1);
            status.setStatus(1);
            // Existing rows are updated, so a second call overwrites earlier answers. For example,
            // answer(2, 3) then answer(2, 7) rewrites questions 1 to 5 and adds 6 to 9.
            if (statuses.Exists(7, 1, q)) {
                statuses.updateTestStatus(status);
            } else {
                statuses.insertTestStatus(status);
            }
        }
    }

    /**
     * A new result screen is built each time, so the text size reflects the font setting saved
     * when it was created.
     */
    private float resultTextSize() {
        return ((TextView) result().findViewById(R.id.lblheading1)).getTextSize();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fontSizeChoiceIsSavedAndChangesTheExamTextSize() {
        // The first size is taken before any choice is made. radio1 then saves "1" and radio3
        // saves "3", and the sizes must rise from small through the default to large.
        float medium = resultTextSize();
        SettingCustomActivity screen = settings().get();
        screen.findViewById(R.id.radio1).performClick();
        assertEquals("1", prefs().getString(app.getString(R.string.pref_key_font_size), null));
        float small = resultTextSize();

        screen.findViewById(R.id.radio3).performClick();
        assertEquals("3", prefs().getString(app.getString(R.string.pref_key_font_size), null));
        float large = resultTextSize();
        assertTrue(small + " < " + medium + " < " + large, small < medium && medium < large);
        // A freshly built settings screen must show the saved choice as checked.
        assertTrue(((RadioButton) settings().get().findViewById(R.id.radio3)).isChecked());
    }

    @Test
    public void dayNightChoiceIsSavedRecreatesTheScreenAndAppliesAtTheNextStart() throws Exception {
        // AppCompat keeps every live activity's delegate in a static set that outlives a test: a new
        // default mode would recreate the leftover screens of earlier tests on a reset looper.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is private and static, so it must be made accessible before it can be read and
        // cleared.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        ActivityController<SettingCustomActivity> controller = settings();
        controller.get().findViewById(R.id.rdNightModeOn).performClick();
        // Idling runs the recreation that the mode change posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The saved values are "2" for on, "3" for off and "1" for auto.
        assertEquals("2", prefs().getString(app.getString(R.string.pref_key_daynight_mode), null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Reading the controller again after idling returns the recreated screen, whose
        // configuration carries the night bit.
        SettingCustomActivity night = controller.get();
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                night.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(((RadioButton) night.findViewById(R.id.rdNightModeOn)).isChecked());

        night.findViewById(R.id.rdNightModeOff).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", prefs().getString(app.getString(R.string.pref_key_daynight_mode), null));
        assertEquals(Configuration.UI_MODE_NIGHT_NO,
                controller.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        controller.get().findViewById(R.id.rdNightModeAuto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", prefs().getString(app.getString(R.string.pref_key_daynight_mode), null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_AUTO, AppCompatDelegate.getDefaultNightMode());

        // the next start of the app applies the saved choice
        prefs().edit().putString(app.getString(R.string.pref_key_daynight_mode), "3").commit();
        ((CompetitiveMantraApplication) app).onCreate();
        // Running the application's onCreate again reads the saved "3" and applies MODE_NIGHT_NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void negativeMarkingTakesTwoMarksForFourWrongAnswers() {
        // With 5 right out of 12 questions the score is 10/24, so each right answer earns 2 marks.
        answer(5, 4);
        assertScore("10/24");

        SettingCustomActivity screen = settings().get();
        CheckBox box = screen.findViewById(R.id.chkNegativeMarkValue);
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(prefs().getBoolean(app.getString(R.string.pref_key_negative_mark), false));
        // With negative marking on, the 4 wrong answers take 2 marks: 10 - 2 = 8.
        assertScore("8/24");
    }

    @Test
    public void negativeMarkingCountsOnlyFullGroupsOfFourWrongAnswers() {
        // 2 right and 3 wrong scores 4/24, since fewer than four wrong take nothing. 2 right and 7
        // wrong scores 2/24: one full group of four costs 2, and the 3 left over cost nothing.
        prefs().edit().putBoolean(app.getString(R.string.pref_key_negative_mark), true).commit();
        answer(2, 3);
        assertScore("4/24");
        answer(2, 7);
        assertScore("2/24");
    }

    /** Copies the shipped database to the backup place and leaves only Aptitude tests 1 to 5 in it. */
    private File backupWithFiveAptitudeTests() throws Exception {
        // Restore reads this same place, as the missing-file message in the last test shows.
        File backup = new File(app.getExternalFilesDir(null), "exam.db");
        try (InputStream in = app.getAssets().open("database/exam.db");
             OutputStream out = new FileOutputStream(backup)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(backup.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Keeps Aptitude tests 1 to 5 and leaves every other category as shipped.
        db.execSQL("delete from TestCategory where CategoryID=7 and TestID>5");
        db.close();
        return backup;
    }

    /**
     * The restore button must start FileRestoreActivity. The recorded intent is then run, so the
     * restore happens during that screen's setup.
     */
    private FileRestoreActivity restoreFromSettings() {
        SettingCustomActivity screen = settings().get();
        screen.findViewById(R.id.btnRestoredb).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(FileRestoreActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(FileRestoreActivity.class, started).setup().get();
    }

    @Test
    public void restoreReplacesTheDataWithTheBackupFile() throws Exception {
        TestsetManager home = new TestsetManager(app);
        assertEquals(12, home.getTestSetCount(7));
        File backup = backupWithFiveAptitudeTests();

        FileRestoreActivity restore = restoreFromSettings();
        // The status names the backup path through the restore_done string.
        assertEquals(app.getString(R.string.restore_done, backup.getPath()), text(restore, R.id.txtRestoreStatus));
        assertEquals(5, new TestsetManager(app).getTestSetCount(7));
        // Category 1 still has its 3 test sets, showing that data untouched in the backup comes
        // through the restore unchanged.
        assertEquals(3, new TestsetManager(app).getTestSetCount(1));
    }

    @Test
    public void restoreWithoutABackupFileSaysSoAndKeepsTheData() {
        assertEquals(12, new TestsetManager(app).getTestSetCount(7));
        // No backup file is written in this test, so restore reports the missing path and the 12
        // Aptitude tests remain.
        FileRestoreActivity restore = restoreFromSettings();
        String missing = app.getString(R.string.restore_missing,
                new File(app.getExternalFilesDir(null), "exam.db").getPath());
        assertEquals(missing, text(restore, R.id.txtRestoreStatus));
        assertEquals(12, new TestsetManager(app).getTestSetCount(7));
    }
}

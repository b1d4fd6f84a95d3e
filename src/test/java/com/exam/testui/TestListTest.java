/*
 * Covers the test list screens. The category list shows its tests newest first, a page at a time,
 * and reads the next page when scrolled to its end. The current-affairs list keeps only this
 * year's tests, which the test proves by inserting one dated today and checking every row's date.
 * That list then starts a time trial, and the exam intent's category and test id are checked.
 */
package com.exam.testui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.currentaffairs.CurrentaffairListActivity;
import com.exam.datamanager.TestsetManager;
import com.exam.models.Testset;
import com.exam.spardhapariksha.R;
import com.exam.timetrail.TimetrailExaminationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TestListTest {

    private static String description(RecyclerView rows, int position) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.txtTestDescription)).getText().toString();
    }

    @Test
    public void listShowsNewestFirstAndLoadsTheNextPageAtTheEnd() {
        TestsetViewActivity list = ExamFlow.openList(7, "Aptitude");
        assertEquals("Aptitude", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView rows = ExamFlow.layOut((RecyclerView) list.findViewById(R.id.recyclerTestset));
        // Only the first page is read on start, one row per test up to PAGE_SIZE.
        assertEquals(TestsetViewActivity.PAGE_SIZE, rows.getAdapter().getItemCount());
        Testset newest = new TestsetManager(list).getLimitedTestset(7, 1, 0).get(0);
        assertEquals(12, newest.getTestid());
        // The first entry the manager returns for these arguments is test 12, and row 0 must show
        // its description.
        assertEquals(newest.getTestdec(), description(rows, 0));

        // Bringing row 9 into view lets the list ask for the next page. Idling runs that read,
        // after which all 12 tests of category 7 are listed.
        rows.scrollToPosition(9);
        ExamFlow.layOut(rows);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, rows.getAdapter().getItemCount());
        // Lays out again so the newly added rows are bound before scrolling to the last one.
        ExamFlow.layOut(rows);
        rows.scrollToPosition(11);
        ExamFlow.layOut(rows);
        shadowOf(Looper.getMainLooper()).idle();
        // the last page was short, so nothing more is read
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void currentAffairsListsThisYearsTestsOnly() {
        // a test of today, stored as the import does (dd/MM/yyyy)
        Testset today = new Testset();
        today.setTestid(4);
        today.setTestcategory(1);
        today.setTestdec("Current Affairs of today");
        // Stored in dd/MM/yyyy, while the rows are expected to show the date starting with the
        // year.
        today.setTestdate(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        today.setTotalquestion(12);
        new TestsetManager(RuntimeEnvironment.getApplication()).insertNewTestSet(today, false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrentaffairListActivity.class)
                .putExtra("Title", "Current Affairs");
        CurrentaffairListActivity list = Robolectric.buildActivity(CurrentaffairListActivity.class, intent).setup().get();
        RecyclerView rows = ExamFlow.layOut((RecyclerView) list.findViewById(R.id.recyclerTestset));
        // Every row's displayed date must begin with the current year.
        String year = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals("Current Affairs of today", description(rows, 0));
        // Requires every row to be bound inside the 480 × 800 frame; otherwise
        // findViewHolderForAdapterPosition returns null.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            assertTrue(((TextView) rows.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.txtTestDate)).getText().toString().startsWith(year));
        }
        // Mode 1 is the time trial; the inserted test is row 0, so the exam gets category 1 and
        // test id 4.
        Intent exam = ExamFlow.chooseTest(list, 0, 1);
        assertEquals(TimetrailExaminationActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(1, exam.getIntExtra("catid", 0));
        assertEquals(4L, exam.getLongExtra("testid", 0));
    }
}

/*
 * Fills the inherited paged test list with current-affairs test sets of the year that the device
 * clock reports, one page of limit rows from offset at a time.
 */
package com.exam.currentaffairs;

import com.exam.datamanager.TestsetManager;
import com.exam.models.Testset;
import com.exam.testui.TestsetViewActivity;

import java.util.Calendar;
import java.util.List;

/**
 * The test list for the current-affairs test sets of the current year.
 */
public class CurrentaffairListActivity extends TestsetViewActivity {

    @Override
    protected List<Testset> loadTestsets(int limit, int offset) {
        // The year is read again for every page, so it always follows the device clock and reaches
        // the query as a decimal string.
        String year = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
        return new TestsetManager(this).getCurrentAffairByYear(year, limit, offset);
    }
}

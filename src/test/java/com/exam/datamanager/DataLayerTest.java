/*
 * Robolectric tests that drive the data managers against the shipped database and check both their
 * return values and the rows read back through other calls. Helpers at the top build JSON question
 * arrays and model objects with fixed filler fields, so each test states only the ids, categories
 * and dates it depends on. The expectations rest on shipped contents, such as tests 1 to 12 in
 * category 7 and notices 1 to 3. One test rebuilds an older stored file to check the upgrade from
 * version 2 to 3.
 */
package com.exam.datamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.exam.examstudy.SyllabusArticle;
import com.exam.models.NoticeBoardArticle;
import com.exam.models.Questions;
import com.exam.models.Testset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** The public calls of the data managers against the shipped database (copied fresh for each test). */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A JSON array of questions firstId..lastId of one test, keyed by the fields of Questions. */
    private static String questionsJson(int testId, int firstId, int lastId, String text) {
        // For test 50, ids 1..2 and text "Q", this gives two objects with questionlang1 "Q1" and
        // "Q2" and explanations "why 1" and "why 2"; a comma goes before every object but the
        // first. The text is not escaped, so it must not contain a quote.
        StringBuilder json = new StringBuilder("[");
        for (int q = firstId; q <= lastId; q++) {
            json.append(q == firstId ? "" : ",").append("{\"testid\":").append(testId)
                    .append(",\"questionid\":").append(q).append(",\"questionlang1\":\"").append(text).append(q)
                    .append("\",\"option1\":\"a\",\"option2\":\"b\",\"option3\":\"c\",\"option4\":\"d\"")
                    .append(",\"correctOption\":2,\"explanation\":\"why ").append(q).append("\"}");
        }
        return json.append("]").toString();
    }

    /**
     * The ids keep the returned order, so comparing them with a list checks the sort order as well
     * as the contents.
     */
    private static List<Long> ids(List<Testset> tests) {
        List<Long> ids = new ArrayList<>();
        for (Testset t : tests) ids.add(t.getTestid());
        return ids;
    }

    /**
     * The total of 15 and the status "New" are filler that no assertion reads, apart from the
     * status kept on update.
     */
    private static Testset testset(long id, int category, String description, String date) {
        Testset t = new Testset();
        t.setTestid(id);
        t.setTestcategory(category);
        t.setTestdec(description);
        t.setTestdate(date);
        t.setTotalquestion(15);
        t.setStatus("New");
        return t;
    }

    /**
     * The description and a url derived from the id are filler; the tests vary only the id, title
     * and dd/MM/yyyy date.
     */
    private static NoticeBoardArticle notice(int id, String title, String date) {
        NoticeBoardArticle n = new NoticeBoardArticle();
        n.setId(id);
        n.setTitle(title);
        n.setDecription("d");
        n.setWebUrl("http://quizapp.example/" + id);
        n.setNotification_date(date);
        return n;
    }

    /**
     * Name and description derive from the id; only the id, category and html matter to the
     * assertions.
     */
    private static SyllabusArticle syllabus(int id, int category, String html) {
        SyllabusArticle s = new SyllabusArticle();
        s.setId(id);
        s.setCategoryid(category);
        s.setName("n" + id);
        s.setDecription("d" + id);
        s.setArticleHtml(html);
        return s;
    }

    @Test
    public void newTestSetIsStoredOnlyWithMoreThanTenQuestions() {
        QuestionsManager questions = new QuestionsManager(context);

        // Ten questions are one too few: the call returns false and stores nothing, so the count
        // for test 51 stays 0.
        assertFalse(questions.InsertNewTestSet(questionsJson(51, 1, 10, "Q"), 2));
        assertEquals(0, questions.getTotalQuestion(2, 51));

        // Eleven is the smallest set that is stored.
        assertTrue(questions.InsertNewTestSet(questionsJson(50, 1, 11, "Q"), 2));
        assertEquals(11, questions.getTotalQuestion(2, 50));
        // The arguments are category, test and question id, so this reads question 5 of test 50.
        Questions fifth = questions.getSingleQuestion(2, 50, 5);
        assertEquals("Q5", fifth.getQuestionlang1());
        assertEquals("d", fifth.getOption4());
        assertEquals(2, fifth.getCorrectOption());
        assertEquals("why 5", questions.getQuestionHint(2, 50, 5));
    }

    @Test
    public void updateTestSetUpdatesAndAddsQuestionsOrInsertsANewTest() {
        QuestionsManager questions = new QuestionsManager(context);

        // shipped Aptitude test 1 has questions 1..12: 1..13 updates twelve and adds one
        assertEquals(13, questions.UpdateTestSet(questionsJson(1, 1, 13, "New "), 7, 1));
        // A count of 13 rather than 25 shows that the twelve shipped rows were overwritten, not
        // duplicated.
        assertEquals(13, questions.getTotalQuestion(7, 1));
        assertEquals("New 4", questions.getSingleQuestion(7, 1, 4).getQuestionlang1());
        assertEquals("why 13", questions.getQuestionHint(7, 1, 13));

        // too small an update of an existing test changes nothing
        assertEquals(-1, questions.UpdateTestSet(questionsJson(1, 1, 10, "Small "), 7, 1));
        assertEquals("New 4", questions.getSingleQuestion(7, 1, 4).getQuestionlang1());

        // a test not stored yet is inserted
        assertEquals(11, questions.UpdateTestSet(questionsJson(40, 1, 11, "Q"), 7, 40));
        assertEquals(11, questions.getTotalQuestion(7, 40));
        // ...unless it is too small
        assertEquals(-1, questions.UpdateTestSet(questionsJson(41, 1, 10, "Q"), 7, 41));
        assertEquals(0, questions.getTotalQuestion(7, 41));
    }

    @Test
    public void deleteTestQuestionsRemovesOnlyThatTestAndHintIsThenNull() {
        QuestionsManager questions = new QuestionsManager(context);
        // The hint is checked before the delete, so the null afterwards proves the rows went away
        // rather than never existing.
        assertTrue(questions.getQuestionHint(7, 2, 3).startsWith("<b>Answer:</b>"));

        questions.deleteTestQuestions(7, 2);

        assertEquals(0, questions.getTotalQuestion(7, 2));
        assertNull(questions.getQuestionHint(7, 2, 3));
        // Test 3 of the same category still has its 12 questions.
        assertEquals(12, questions.getTotalQuestion(7, 3));
    }

    @Test
    public void insertNewTestSetInsertsAboveTheMaximumAndUpdatesOtherwise() {
        TestsetManager tests = new TestsetManager(context);

        // Aptitude's highest id is 12: 13 is new, its Devanagari date stored as yyyy-MM-dd
        tests.insertNewTestSet(testset(13, 7, "Aptitude Test 13", "१५/०८/२०२६"), false);
        // One row at offset 0, newest first, is the highest id, so the new test 13 comes back
        // first.
        Testset added = tests.getLimitedTestset(7, 1, 0).get(0);
        assertEquals(13, added.getTestid());
        assertEquals("2026-08-15", added.getTestdate());

        // id 3 exists: updated in place (status kept), no second row
        tests.updateTestSatus("Done", 3, 7);
        tests.insertNewTestSet(testset(3, 7, "Renamed", "01/02/2026"), false);
        // 13 rows are the 12 shipped ones plus test 13, so the update of id 3 added no row.
        assertEquals(13, tests.getTestSetCount(7));
        // Newest first the ids run 13, 12, ..., 4, 3, so offset 10 lands on id 3.
        Testset updated = tests.getLimitedTestset(7, 1, 10).get(0);
        assertEquals("Renamed", updated.getTestdec());
        assertEquals("2026-02-01", updated.getTestdate());
        assertEquals("Done", updated.getStatus());

        // a gap below the maximum is filled by an insert
        tests.deleteTestSet(2, 1);
        tests.insertNewTestSet(testset(2, 1, "Back again", "03/04/2026"), false);
        assertEquals(3, tests.getTestSetCount(1));
        // In the order 3, 2, 1, offset 1 is test 2, now carrying the new description.
        assertEquals("Back again", tests.getLimitedTestset(1, 1, 1).get(0).getTestdec());
    }

    @Test
    public void statusAndTotalsChangeOnlyExistingTestsAndDeleteRemovesOne() {
        TestsetManager tests = new TestsetManager(context);

        // The return value counts changed rows: 1 for an existing test here, 0 for the missing
        // test 99 below.
        assertEquals(1, tests.updateTestSatus("Done", 5, 7));
        assertEquals("Done", tests.getTestSatus(5, 7));
        assertEquals(1, tests.updateTotalQuestions(20, 5, 7));
        // In the order 12 down to 1, offset 7 is test 5.
        assertEquals(20, tests.getLimitedTestset(7, 1, 7).get(0).getTotalquestion());

        // Updating a missing test creates no row: its status stays null and the count stays 12.
        assertEquals(0, tests.updateTestSatus("Done", 99, 7));
        assertEquals(0, tests.updateTotalQuestions(20, 99, 7));
        assertNull(tests.getTestSatus(99, 7));
        assertEquals(12, tests.getTestSetCount(7));

        tests.deleteTestSet(5, 7);
        assertNull(tests.getTestSatus(5, 7));
        assertEquals(11, tests.getTestSetCount(7));
    }

    @Test
    public void limitedTestsetPagesNewestFirstAndCurrentAffairsFilterByYear() {
        TestsetManager tests = new TestsetManager(context);

        assertEquals(List.of(12L, 11L, 10L, 9L, 8L), ids(tests.getLimitedTestset(7, 5, 0)));
        // At offset 10 only two rows remain, so a limit of 5 gives a short page, which the list
        // screen takes as its last page.
        assertEquals(List.of(2L, 1L), ids(tests.getLimitedTestset(7, 5, 10)));

        // category 1 only (other categories have 2026 tests too)
        assertEquals(List.of(3L, 2L), ids(tests.getCurrentAffairByYear("2026", 10, 0)));
        // Limit 1 at offset 1 skips test 3 and returns only test 2.
        assertEquals(List.of(2L), ids(tests.getCurrentAffairByYear("2026", 1, 1)));
        assertEquals(List.of(1L), ids(tests.getCurrentAffairByYear("2025", 10, 0)));
    }

    @Test
    public void testSetQueriesHandTheSharedDatabaseBack() {
        TestsetManager tests = new TestsetManager(context);
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        tests.getLimitedTestset(7, 5, 0);
        tests.getAllTestset(7, false);
        tests.getTestSetCount(7);
        tests.getCurrentAffairByYear("2026", 10, 0);
        DatabaseManager.getInstance().closeDatabase();
        assertFalse(db.isOpen());
    }

    @Test
    public void aDatabaseThatCannotBeOpenedThrowsInsteadOfGivingNull() {
        // No file named missing.db exists; opening it must raise SQLiteException rather than
        // return null.
        SQLiteDataManager missing = new SQLiteDataManager(context, "missing.db", null, 1);
        assertThrows(SQLiteException.class, missing::getWritableDatabase);
    }

    @Test
    public void manageArticleInsertsNewNoticesAndUpdatesKeepingShown() {
        NoticeBoardArticleManager notices = new NoticeBoardArticleManager(context);

        // manageArticle returns 1 here for an insert and 2 below for an update.
        assertEquals(1, notices.manageArticle(notice(4, "Fourth", "10/12/2026")));
        // shipped notice 1 is already shown; the update arrives as not shown
        assertEquals(2, notices.manageArticle(notice(1, "Changed", "09/12/2026")));

        // Articles come back newest id first, so notice 4 is at index 0 and notice 1 at index 3,
        // with their dd/MM/yyyy dates stored as yyyy-MM-dd.
        List<NoticeBoardArticle> all = notices.getAllArticle();
        assertEquals(4, all.size());
        assertEquals(4, all.get(0).getId());
        assertEquals("2026-12-10", all.get(0).getNotification_date());
        assertFalse(all.get(0).isShown());
        NoticeBoardArticle first = all.get(3);
        assertEquals("Changed", first.getTitle());
        assertEquals("2026-12-09", first.getNotification_date());
        // The stored shown flag survives an update that arrives marked as not shown.
        assertTrue(first.isShown());
    }

    @Test
    public void resetNotificationsClearsFourOrMoreElseOnlyThoseFiveDaysOld() {
        NoticeBoardArticleManager notices = new NoticeBoardArticleManager(context);
        // The shipped database holds notices 1 to 3.
        assertEquals(3, (int) notices.GetMaxArticleID());

        notices.manageArticle(notice(4, "Fourth", "15/12/2026"));
        // With four notices stored, reset leaves no unread notification, and the highest remaining
        // id is 1.
        notices.resetNotifications();
        assertEquals(0, notices.getNotificationCount());
        assertEquals(1, (int) notices.GetMaxArticleID());

        // dates as SQLite's date('now') sees them, in UTC
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        // Formatting in UTC keeps the dates on the same calendar day that SQLite computes, so near
        // midnight a notice does not shift across the five-day boundary.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // One day is 86,400,000 ms; ten days back is now minus 864,000,000.
        long day = 24L * 60 * 60 * 1000, now = System.currentTimeMillis();
        notices.manageArticle(notice(10, "Ten days", format.format(new Date(now - 10 * day))));
        notices.manageArticle(notice(11, "Five days", format.format(new Date(now - 5 * day))));
        notices.manageArticle(notice(12, "Four days", format.format(new Date(now - 4 * day))));
        notices.resetNotifications();

        // Of the remaining notice and the three added, only the four-day-old notice 12 is left.
        List<NoticeBoardArticle> left = notices.getAllArticle();
        assertEquals(1, left.size());
        assertEquals(12, left.get(0).getId());
    }

    @Test
    public void syllabusUpsertsByIdAndCategoryAndListsCategoryOneNewestFirst() {
        SyllabusManager syllabus = new SyllabusManager(context);
        syllabus.manageArticle(syllabus(4, 1, "<p>first</p>"));
        // The same id and category a second time replaces the html instead of adding a row.
        syllabus.manageArticle(syllabus(4, 1, "<p>second</p>"));
        // The same id under category 2 is a separate row; it is absent from the list below but
        // found by Exists.
        syllabus.manageArticle(syllabus(4, 2, "<p>other category</p>"));

        // The list holds category 1 only, newest id first: the new 4, then shipped 2 and 1.
        List<SyllabusArticle> list = syllabus.getAllArticle();
        assertEquals(3, list.size());
        assertEquals(4, list.get(0).getId());
        assertEquals(1, list.get(0).getCategoryid());
        assertEquals("<p>second</p>", list.get(0).getArticleHtml());
        assertEquals(2, list.get(1).getId());
        assertEquals(1, list.get(2).getId());
        assertTrue(list.get(2).getArticleHtml().startsWith("<h3>General Studies</h3>"));
        assertTrue(syllabus.Exists(4, 2));
    }

    @Test
    public void storedVersionTwoDatabaseIsUpgradedToThreeWithTheFourTables() throws Exception {
        // The file is written before any manager runs, so the manager finds a stored database
        // instead of copying the asset.
        File file = context.getDatabasePath(DatabaseManager.DATABASE_NAME);
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("database/exam.db");
             FileOutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        SQLiteDatabase old = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Dropping these four tables and setting version 2 makes the file look like an older
        // install whose upgrade must recreate them.
        for (String table : new String[]{"Jobads", "Favourite", "Impwebsite", "ArticleInfo"}) {
            old.execSQL("DROP TABLE " + table);
        }
        // Removing notice 3 marks this file, so the last assertion can show that this file was
        // kept and upgraded.
        old.execSQL("DELETE FROM Notification WHERE id=3");
        old.setVersion(2);
        old.close();

        // Constructing a manager opens the stored file and runs the upgrade before the version is
        // read.
        new NoticeBoardArticleManager(context);
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        assertEquals(3, db.getVersion());
        try (Cursor tables = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name IN "
                + "('Jobads','Favourite','Impwebsite','ArticleInfo')", null)) {
            tables.moveToFirst();
            assertEquals(4, tables.getInt(0));
        }
        // The upgrade must also recreate the unique index on the favourites table.
        try (Cursor index = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='index' AND name=?",
                new String[]{"Favourate_PrimaryKey"})) {
            index.moveToFirst();
            assertEquals(1, index.getInt(0));
        }
        DatabaseManager.getInstance().closeDatabase();
        // it is the stored file that was upgraded, not a fresh copy of the asset
        assertEquals(2, new NoticeBoardArticleManager(context).getNotificationCount());
    }

    @Test
    public void favouriteIsStoredOnce() {
        FavouriteQuestionsManager favourites = new FavouriteQuestionsManager(context);
        Questions question = new QuestionsManager(context).getSingleQuestion(7, 1, 2);
        // The first insert succeeds and an identical second one returns false, so a question is
        // stored as a favourite only once.
        assertTrue(favourites.insertFavouriteQuestion(question));
        assertFalse(favourites.insertFavouriteQuestion(question));
    }
}

/*
 * Keeps test-set records per category in the TestCategory table: ID, description, date, question
 * count and status. Reads serve paged lists, full lists, counts, a year filter for category 1, and
 * single-status lookups. Each read method opens the database through the DatabaseManager singleton
 * and closes it before returning. insertNewTestSet picks insert or update by comparing the
 * incoming ID with the category's current maximum from GetMaxTestID. updateTestSet falls back to
 * insertTestSet when the row is missing. Both write paths rewrite a dd/MM/yyyy date as yyyy-MM-dd
 * before storing it, which the LIKE filter in getCurrentAffairByYear then searches.
 */
package com.exam.datamanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.exam.models.Testset;
import com.exam.utility.NumberConvertor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TestsetManager {
    private static final String TAG = TestsetManager.class.getSimpleName();
    /**
     * Set to "TestCategory" in the constructor. getCurrentAffairByYear names that table directly
     * instead of using this field.
     */
    private String TableName;
    private  Context mContext;

    /**
     * initializeInstance has to run before any method here calls DatabaseManager.getInstance().
     */
    public TestsetManager(Context context){
        this.mContext=context;
        DatabaseManager.initializeInstance(mContext);
        TableName="TestCategory";
    }


    /**
     * For limit data for testset list view
     * @param categoryId
     * @param limit
     * @param offset
     * @return
     */


    public List<Testset> getLimitedTestset( int categoryId,int limit, int offset){


        List<Testset> TestList = new ArrayList<Testset>();
        Testset testset;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            // Newest TestIDs come first, with LIMIT and OFFSET bound as strings. For example,
            // limit 10 and offset 20 return the 21st to 30th tests of the category by descending
            // ID.
            String selectQuery = "SELECT TestID, CategoryID, TestDescription,Updatedate,totalquestion,Status FROM "+TableName+" WHERE CategoryID=? ORDER BY TestID DESC LIMIT  ? OFFSET ?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(categoryId),String.valueOf(limit),String.valueOf(offset)});
            if (cursor.moveToFirst()) {
                do {
                    testset = new Testset();
                    // Integer.parseInt throws on a null or non-numeric value. The catch below then
                    // logs it and returns the rows collected so far.
                    testset.setTestid(Integer.parseInt(cursor.getString(0)));
                    testset.setTestcategory(Integer.parseInt(cursor.getString(1)));
                    testset.setTestdec(cursor.getString(2));
                    testset.setTestdate(cursor.getString(3));
                    testset.setTotalquestion(Integer.parseInt(cursor.getString(4)));
                    testset.setStatus(cursor.getString(5));
                    TestList.add(testset);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception e)
        {
            Log.e(TAG,e.getMessage());
        }
        finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return TestList;
    }
    /*
    Select All Testsets as per catgegory id
    @param category id
     */
    public List<Testset> getAllTestset(int categoryId, boolean isSearchable) {
        List<Testset> posttestArrayList = new ArrayList<Testset>();
        Testset testset;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        try {
            // isSearchable only flips the order, from ascending to descending TestID. The filter
            // is the same either way.
            String ORDER ="TestID ASC";
            if(isSearchable)
            {
                ORDER ="TestID DESC";
            }

            // The column list puts the fields in the same order the loop reads them by index, 0 to
            // 5.
            Cursor cursor = db.query(TableName,
                    new String[]{"TestID", "CategoryID", "TestDescription","Updatedate","totalquestion","Status"},
                    "CategoryID=?",new String[]{String.valueOf(categoryId)},
                    null,
                    null,
                    ORDER, null);
            if (cursor.moveToFirst()) {
                do {
                    testset = new Testset();
                    testset.setTestid(Integer.parseInt(cursor.getString(0)));
                    testset.setTestcategory(Integer.parseInt(cursor.getString(1)));
                    testset.setTestdec(cursor.getString(2));
                    testset.setTestdate(cursor.getString(3));
                    testset.setTotalquestion(Integer.parseInt(cursor.getString(4)));
                    testset.setStatus(cursor.getString(5));
                    posttestArrayList.add(testset);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception e)
        {
            Log.e(TAG,e.getMessage());
        }
        finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        return posttestArrayList;
    }

    /**
     * count(*) yields a single row, so the loop runs once. The result stays 0 if the query throws.
     */
    public int getTestSetCount(int categoryId) {
        int count = 0;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            String Query = "SELECT count(*) FROM "+TableName+" WHERE CategoryID=?";
            Cursor cursor = db.rawQuery(Query , new String[]{String.valueOf(categoryId)});
            if (cursor.moveToFirst()) {
                do {
                    // The count comes back as text and is parsed into an int.
                    count = Integer.parseInt(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        return count;
    }


    /*
Inserts the testset if its id is above the stored maximum for its category, otherwise updates it.
*/

    public void insertNewTestSet(Testset testset,boolean isSearchable)
    {
        // A null testset is only logged, and nothing is written.
        if(testset!=null) {

            // GetMaxTestID returns 0 for a category with no rows, so any positive ID is then
            // inserted.
            int maxid=GetMaxTestID(testset.getTestcategory());

            // Example: with a stored maximum of 40, ID 41 is inserted and ID 35 goes to
            // updateTestSet. updateTestSet still inserts ID 35 if that row is absent.
            if(maxid < testset.getTestid()) {
                insertTestSet(testset);

            }
            else
            {
                updateTestSet(testset);
            }

        }
        else
        {
            Log.i(TAG,"No data found===>Testset Object is null");
        }
    }

    /*
    The following method insert the new data into SQLite database.
    */
   public void insertTestSet (Testset testset){
       // Inserts without checking for an existing row. insertNewTestSet and updateTestSet decide
       // when this runs.
       SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
       ContentValues values = new ContentValues();
       values.put("TestID", testset.getTestid());
       values.put("CategoryID", testset.getTestcategory());
       values.put("TestDescription", testset.getTestdec());
       // Each call creates its own format pair. The source pattern is day/month/year and the
       // target is year-month-day.
       SimpleDateFormat sdfSource = new SimpleDateFormat("dd/MM/yyyy");
       SimpleDateFormat sdfDestination = new SimpleDateFormat("yyyy-MM-dd");
       try {
           // The date text goes through NumberConvertor.DevnagiriToAscii before parsing. On
           // success the reformatted date is also written back into the caller's Testset object.
           Date date = sdfSource.parse(NumberConvertor.DevnagiriToAscii(testset.getTestdate()));
           testset.setTestdate(sdfDestination.format(date));
           Log.i(TAG, "Added date=" + sdfDestination.format(date));
       } catch (Exception e) {
           // If the date can't be parsed, the message is only logged and the text is stored
           // unchanged.
           Log.i(TAG, e.getMessage());
       }

       // The value comes from the object, so it is the converted date when parsing succeeded and
       // the raw text otherwise.
       values.put("Updatedate", testset.getTestdate());
       values.put("totalquestion",testset.getTotalquestion());
       values.put("Status",testset.getStatus());
       db.insert(TableName, null, values);
       Log.i(TAG, "Added Catid=" + testset.getTestcategory() + " TestID= " + testset.getTestid());
       DatabaseManager.getInstance().closeDatabase();

   }


    /**
     * Returns the number of rows updated. It returns 0 when the row was missing and was inserted
     * instead. The Exists check opens and closes the database on its own before this method opens
     * it again.
     */
    public int updateTestSet(Testset testset) {
        int rows=0;
        if( Exists(testset.getTestcategory(),(int)testset.getTestid())) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            // The Status column is not part of these values, so an update keeps the stored status.
            // Only the insert path writes the incoming status.
            values.put("TestDescription", testset.getTestdec());
            SimpleDateFormat sdfSource = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdfDestination = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = sdfSource.parse(NumberConvertor.DevnagiriToAscii(testset.getTestdate()));
                testset.setTestdate(sdfDestination.format(date));
                Log.i(TAG, "Added date=" + sdfDestination.format(date));
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
            values.put("Updatedate", testset.getTestdate());
            values.put("totalquestion",testset.getTotalquestion());
             rows = db.update(TableName, values, " TestID= ? and CategoryID=?", new String[]{String.valueOf(testset.getTestid()), String.valueOf(testset.getTestcategory())});
            Log.i(TAG, "Updated Catid=" + testset.getTestcategory() + " TestID= " + testset.getTestid());
            DatabaseManager.getInstance().closeDatabase();
        }
        else{
            // A missing row is inserted with all columns, including Status.
            insertTestSet(testset);
        }
        return rows;
    }




    /*
The following method gets a particular data from SQLite database as per year.
*/
    public List<Testset> getCurrentAffairByYear(String year,int limit, int offset) {
        Log.i(TAG,"By Year");
        List<Testset> TestList = new ArrayList<Testset>();
        Testset testset;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            // The category is fixed at 1. LIKE %year% matches the year text anywhere in
            // Updatedate, which the write paths store as yyyy-MM-dd when parsing succeeds. limit
            // and offset are joined into the SQL text while the year is bound.
            String selectQuery = "select * from TestCategory where CategoryID=1 AND Updatedate LIKE ? ORDER BY TestID DESC LIMIT "+ limit + " OFFSET " +offset;
            Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + year + "%"});
            if (cursor.moveToFirst()) {
                do {
                    testset = new Testset();
                    testset.setTestid(Integer.parseInt(cursor.getString(0)));
                    testset.setTestcategory(Integer.parseInt(cursor.getString(1)));
                    testset.setTestdec(cursor.getString(2));
                    testset.setTestdate(cursor.getString(3));
                    testset.setTotalquestion(Integer.parseInt(cursor.getString(4)));
                    testset.setStatus(cursor.getString(5));
                    TestList.add(testset);
                    Log.i(TAG, testset.getTestdec());
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        return TestList;
    }

    /*
 Get maximum testId as per categoryid
 @return --> max integer as MaxID
 */


    public Integer GetMaxTestID(int catid)
    {
        // Remains 0 when the category has no rows, because max() then returns NULL and the null
        // check skips the parse.
        int MaxValue=0;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String selectQuery = "SELECT max(TestID) FROM "+TableName+" Where CategoryID=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(catid)});
        if (cursor.moveToFirst() && cursor!=null) {
            if(cursor.getString(0)!=null){
                MaxValue = Integer.parseInt(cursor.getString(0));
            }
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return MaxValue;
    }
    /**
     * Check data exist or not as per categoryid and testid
     * @param CategoryID
     * @param TestId
     * @return
     */
    public boolean Exists(int CategoryID,int TestId)
    {
        // Like the per-question Exists, this runs "select 1" and reports true when at least one
        // row matches.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String Query = "select 1 from " + TableName + " Where TestID=? and CategoryID=?";
        Cursor cursor = db.rawQuery(Query, new String[]{String.valueOf(TestId),String.valueOf(CategoryID)});
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        return exists;
    }

    /**
     * Returns the stored Status text, or null when no row matches the test and category.
     */
    public String getTestSatus(int testId, int categoryId) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        String selectQuery = "SELECT Status FROM "+TableName+" Where TestID= ?"+" and CategoryID=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(testId),String.valueOf(categoryId)});
        String Status=null;
        if (cursor.moveToFirst()) {
                Status=  cursor.getString(0);
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return Status;
    }

        /**
         * Writes only the Status column. It returns 0 without touching the database beyond the
         * Exists check when the row is missing.
         */
        public int updateTestSatus(String Status,int testId, int categoryId) {
            int row = 0;
            if( Exists(categoryId,testId)) {
                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

                ContentValues values = new ContentValues();
                values.put("Status", Status);
                row = db.update(TableName, values, " TestID= ?"+" and CategoryID=?", new String[]{String.valueOf(testId), String.valueOf(categoryId)});
                DatabaseManager.getInstance().closeDatabase();
            }
            return row;
    }


    /**
     * Sets only totalquestion. It returns the updated row count, or 0 if Exists finds no row, and
     * unlike updateTestSet it never inserts.
     */
    public int updateTotalQuestions( int totalquestion,int testId, int categoryId) {
        int row = 0;
        if( Exists(categoryId,testId)) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            ContentValues values = new ContentValues();
            values.put("totalquestion", totalquestion);
            row = db.update(TableName, values, " TestID= ?"+" and CategoryID=?", new String[]{String.valueOf(testId), String.valueOf(categoryId)});
            DatabaseManager.getInstance().closeDatabase();
        }
        return row;
    }
    /**
     * Deletes the matching TestCategory row. The per-question rows in the TestSetStatus table are
     * left as they are.
     */
    public void deleteTestSet(int testId, int categoryId)
    {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.delete(TableName, " TestID= ?"+" and CategoryID=?", new String[]{String.valueOf(testId),String.valueOf(categoryId)});
        DatabaseManager.getInstance().closeDatabase();
    }


}

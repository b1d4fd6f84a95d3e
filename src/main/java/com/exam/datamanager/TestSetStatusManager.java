/*
 * Stores and reads per-question answer records for a test, each row keyed by test, category and
 * question ID, in the TestSetStatus table. Each method opens the database through the
 * DatabaseManager singleton and calls closeDatabase before it returns, so the constructor's
 * initializeInstance call must come before any of them. Writers save a question's correct answer,
 * the user's answer and a status. resetTestStatus clears a whole test, and the three counting
 * methods build score totals from the same rows, treating a non-zero Status as "attempted".
 */
package com.exam.datamanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.exam.models.TestSetStatus;

import java.util.ArrayList;
import java.util.List;

public class TestSetStatusManager {
    private static final String TAG = TestsetManager.class.getSimpleName();
    /**
     * Set once in the constructor to "TestSetStatus". Every query except the two getTestSetStatus
     * reads is built from it.
     */
    private String TableName;
    private  Context mContext;
    /**
     * initializeInstance runs here so that the later DatabaseManager.getInstance() calls in this
     * class have an instance to return.
     */
    public TestSetStatusManager(Context context){
        this.mContext=context;

        DatabaseManager.initializeInstance(mContext);
        TableName="TestSetStatus";
    }

    /**
     * Runs "select 1" for the three-part key and only checks whether any row came back, so
     * duplicate rows still give true.
     */
    public boolean Exists(int categoryID,int TestId,int questionId)
    {
        SQLiteDatabase db=  DatabaseManager.getInstance().openDatabase();;
        String Query = "select 1 from " + TableName + " Where TestID=? and CategoryID=? and QuestionID=?";
        Cursor cursor = db.rawQuery(Query, new String[]{String.valueOf(TestId),String.valueOf(categoryID),String.valueOf(questionId)});
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return exists;
    }
    /**
     * Writes one row with all six columns. It never checks Exists first, so a caller wanting one
     * row per question must call Exists and pick update or insert.
     */
    public void insertTestStatus(TestSetStatus testSetStatus){

        SQLiteDatabase db=  DatabaseManager.getInstance().openDatabase();;
        ContentValues values = new ContentValues();
        values.put("TestID", testSetStatus.getTestID());
        values.put("CategoryID",testSetStatus.getCategoryID());
        values.put("QuestionID",testSetStatus.getQuestionID());
        values.put("CorrectAnswer",testSetStatus.getCorrectAnswer());
        values.put("UserAnswer", testSetStatus.getUserAnswer());
        values.put("Status",testSetStatus.getStatus());
        db.insert(TableName, null, values);
        Log.i(TAG,"Inserted====>["+testSetStatus.getCategoryID()+","+testSetStatus.getTestID()+","+testSetStatus.getQuestionID()+"]");
        DatabaseManager.getInstance().closeDatabase();
    }


    /**
     * Changes only the answer and status columns of the row matching the object's test, category
     * and question IDs. If no row matches, nothing is written and nothing signals it.
     */
    public void updateTestStatus(TestSetStatus testSetStatus) {
        SQLiteDatabase db=  DatabaseManager.getInstance().openDatabase();
        ContentValues values = new ContentValues();
        values.put("CorrectAnswer",testSetStatus.getCorrectAnswer());
        values.put("UserAnswer", testSetStatus.getUserAnswer());
        values.put("Status",testSetStatus.getStatus());
        db.update(TableName, values, " TestID= ? and CategoryID=? and QuestionID=?", new String[]{String.valueOf(testSetStatus.getTestID()),String.valueOf(testSetStatus.getCategoryID()),String.valueOf(testSetStatus.getQuestionID())});
        Log.i(TAG,"Update====>["+testSetStatus.getCategoryID()+","+testSetStatus.getTestID()+","+testSetStatus.getQuestionID()+"]");
        DatabaseManager.getInstance().closeDatabase();

    }
    /**
     * Sets UserAnswer and Status to 0 for every question of one test, keeping CorrectAnswer. The
     * reset rows then drop out of all three counts below, since each count requires Status!=0.
     */
    public void resetTestStatus(int categoryID,int TestId)
    {
        SQLiteDatabase db=  DatabaseManager.getInstance().openDatabase();
        ContentValues values = new ContentValues();
        values.put("UserAnswer", 0);
        values.put("Status",0);
        db.update(TableName, values, " TestID= ? and CategoryID=?", new String[]{String.valueOf(TestId),String.valueOf(categoryID)});
        Log.i(TAG, "Reset====>[" + categoryID + "," + TestId +"]");
        DatabaseManager.getInstance().closeDatabase();

    }
    /**
     * Returns this test's rows ordered by QuestionID descending. If there are no rows or an
     * exception occurs, the list is empty or holds the rows read before the failure.
     */
    public List<TestSetStatus> getTestSetStatus(int categoryId,int TestId) {
        List<TestSetStatus> testSetStatusList = new ArrayList<TestSetStatus>();
        TestSetStatus testSetStatus;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            // The select * columns are read by position 0 to 5 as TestID, CategoryID, QuestionID,
            // CorrectAnswer, UserAnswer, Status. This relies on the table keeping that column
            // order.
            String selectQuery = "select * from TestSetStatus where TestID= "+TestId+" and CategoryID="+categoryId+"  ORDER BY QuestionID DESC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    testSetStatus = new TestSetStatus();
                    testSetStatus.setTestID(cursor.getInt(0));
                    testSetStatus.setCategoryID(cursor.getInt(1));
                    testSetStatus.setQuestionID(cursor.getInt(2));
                    testSetStatus.setCorrectAnswer(cursor.getInt(3));
                    testSetStatus.setUserAnswer(cursor.getInt(4));
                    testSetStatus.setStatus(cursor.getInt(5));
                    testSetStatusList.add(testSetStatus);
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
        return testSetStatusList;

    }
    /**
     * Returns the one row for this question, or null when no row matches or the query throws.
     */
    public TestSetStatus getTestSetStatus(int categoryId,int TestId,int questionid) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        TestSetStatus testSetStatus;

        try {

            String selectQuery = "select * from TestSetStatus where TestID= " + TestId + " and CategoryID=" + categoryId+ " and QuestionID= "+questionid;
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                testSetStatus = new TestSetStatus();
                testSetStatus.setTestID(cursor.getInt(0));
                testSetStatus.setCategoryID(cursor.getInt(1));
                testSetStatus.setQuestionID(cursor.getInt(2));
                testSetStatus.setCorrectAnswer(cursor.getInt(3));
                testSetStatus.setUserAnswer(cursor.getInt(4));
                testSetStatus.setStatus(cursor.getInt(5));
            }

            else
            {
                testSetStatus=  null;
            }
            cursor.close();
        }
        catch (Exception e)
        {
            Log.e(TAG,e.getMessage());
            return null;
        }
        finally {
            DatabaseManager.getInstance().closeDatabase();

        }
        return testSetStatus;

    }

    /**
     * Counts attempted questions whose stored answer equals the correct one. For rows (Correct 2,
     * User 2, Status 1), (3, 1, 1) and (4, 0, 0), this returns 1.
     */
    public int getCorrectQuestion(int CategoryID,int TestId)
    {
        SQLiteDatabase db=  DatabaseManager.getInstance().openDatabase();;
        String Query = "select count(*) from " + TableName + " Where TestID=? and CategoryID=?  and CorrectAnswer=UserAnswer  and Status!=0";
        Cursor cursor = db.rawQuery(Query,  new String[]{String.valueOf(TestId),String.valueOf(CategoryID)});
        int count=0;
        if(cursor.moveToFirst() && cursor!=null){
            if(cursor.getString(0)!=null){
                count=Integer.parseInt(cursor.getString(0));
            }
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return  count;
    }

    /**
     * Counts attempted questions whose answers differ. For the same three rows it returns 1,
     * because the third row has Status 0 and is skipped even though 4 differs from 0.
     */
    public int getInCorrectQuestion(int CategoryID,int TestId)
    {
        SQLiteDatabase db=  DatabaseManager.getInstance().openDatabase();;
        String Query = "select count(*) from " + TableName + " Where TestID=? and CategoryID=?  and CorrectAnswer!= UserAnswer  and Status!=0";
        Cursor cursor = db.rawQuery(Query,  new String[]{String.valueOf(TestId),String.valueOf(CategoryID)});
        int count=0;
        if(cursor.moveToFirst() && cursor!=null){
            if(cursor.getString(0)!=null){
                count=Integer.parseInt(cursor.getString(0));
            }
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return  count;
    }

    /**
     * Counts rows with a non-zero Status whatever the answers are. For the three example rows it
     * returns 2, which equals the correct count plus the incorrect count.
     */
    public int getAttemptedQuestion(int CategoryID,int TestId)
    {
        SQLiteDatabase db=  DatabaseManager.getInstance().openDatabase();;
        String Query = "select count(*) from " + TableName + " Where TestID=? and CategoryID=? and Status!=0";
        Cursor cursor = db.rawQuery(Query,  new String[]{String.valueOf(TestId),String.valueOf(CategoryID)});
        int count=0;
        if(cursor.moveToFirst() && cursor!=null){
            if(cursor.getString(0)!=null){
                count=Integer.parseInt(cursor.getString(0));
            }
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return  count;
    }


}

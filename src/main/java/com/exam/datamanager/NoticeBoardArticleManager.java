/*
 * Stores notice board articles in the Notification table of the shared database and reads them
 * back as NoticeBoardArticle objects. The constructor initializes DatabaseManager, and on its
 * normal path each public method opens the database through it and calls closeDatabase before
 * returning. manageArticle uses Exists to choose between updateArticle and insertArticle. Both of
 * those rewrite the article's notification_date from dd/MM/yyyy to yyyy-MM-dd before storing it,
 * and resetNotifications depends on that form when it prunes rows by date. updateIsShwon sets the
 * shown flag, which updateArticle leaves untouched.
 */
package com.exam.datamanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.exam.models.NoticeBoardArticle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoticeBoardArticleManager {

    // Table Name
    private String TableName = "";

    // Logcat tag
    private static final String TAG = NoticeBoardArticleManager.class.getSimpleName();

    public NoticeBoardArticleManager(Context context) {
        TableName="Notification";
        // Runs before any method of this class calls DatabaseManager.getInstance().
        DatabaseManager.initializeInstance(context);

    }


    /**
     * Returns every stored article, sorted by id from highest to lowest.
     */
    public List<NoticeBoardArticle> getAllArticle(){
        List<NoticeBoardArticle> articleInfoList = new ArrayList<NoticeBoardArticle>();

        // Select All Query
        String selectQuery = "select * from " + TableName+" ORDER BY id DESC";
        SQLiteDatabase db=DatabaseManager.getInstance().openDatabase();

        try {
            Cursor cursor = db.rawQuery(selectQuery,null);
            if (cursor.moveToFirst()) {
                do {

                    NoticeBoardArticle mInfo=new NoticeBoardArticle();
                    // Columns are read by position, so this mapping relies on the table's column
                    // order being id, title, description, webUrl, notification_date, isShown.
                    mInfo.setId(cursor.getInt(0));
                    mInfo.setTitle(cursor.getString(1));
                    mInfo.setDecription(cursor.getString(2));
                    mInfo.setWebUrl(cursor.getString(3));
                    mInfo.setNotification_date(cursor.getString(4));

                    // Any nonzero stored value counts as shown.
                    if (cursor.getInt(5) == 0)
                        mInfo.setIsShown(false);
                    else
                        mInfo.setIsShown(true);

                    articleInfoList.add(mInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch(Exception e){
            // Error in select statement;
            Log.e(TAG,e.getMessage());
        }
        // On a query error the exception is logged and the articles read so far are returned,
        // which may be an empty list.
        DatabaseManager.getInstance().closeDatabase();
        return articleInfoList;
    }

    public boolean Exists( int ID) {
        SQLiteDatabase db=DatabaseManager.getInstance().openDatabase();
        // Selects a constant for each matching row, so only the row count matters; the id is
        // passed as a bound argument.
        Cursor cursor = db.rawQuery("select 1 from "+TableName+" Where id=?",  new String[]{String.valueOf(ID)});
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return exists;
    }

    // Returns 1 when the table is empty, 0 when no row could be read
    public Integer GetMaxArticleID(){

        String selectQuery = "SELECT max(id) FROM " + TableName;
        SQLiteDatabase db2=DatabaseManager.getInstance().openDatabase();
        Integer aInt = 0;
        try {
            Cursor cursor = db2.rawQuery(selectQuery,null);
            // max(id) without GROUP BY always yields exactly one row, and its value is null only
            // when the table has no rows.
            if (cursor.moveToFirst()) {
                if (cursor.getString(0) != null)
                    aInt = Integer.parseInt(cursor.getString(0));
                else
                    aInt=1;
            }
            cursor.close();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return aInt;
    }

    /**
     * Returns 2 when an article with the same id already existed and was updated, and 1 when it
     * was inserted.
     */
    public int manageArticle(NoticeBoardArticle mInfo){
        if (Exists( mInfo.getId())) {
            updateArticle(mInfo);
            return  2;
        }else
        {
            insertArticle(mInfo);
            return  1;
        }
    }

    public void insertArticle(NoticeBoardArticle mInfo) {
        SQLiteDatabase db2= DatabaseManager.getInstance().openDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("id", mInfo.getId());
        cValues.put("title", mInfo.getTitle());
        cValues.put("description", mInfo.getDecription());
        cValues.put("webUrl", mInfo.getWebUrl());

        // Converts the incoming dd/MM/yyyy date to yyyy-MM-dd and writes it back into mInfo, so
        // the caller's object holds the new form afterward. A string that does not parse as
        // dd/MM/yyyy, such as one already in yyyy-MM-dd, is logged and stored unchanged.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date date = dateFormat.parse(mInfo.getNotification_date());
            mInfo.setNotification_date(newDateFormat.format(date));
            Log.i(TAG,"Added date="+newDateFormat.format(date));
        } catch (Exception e) {
            Log.i(TAG,e.getMessage());
        }
        cValues.put("notification_date", mInfo.getNotification_date());
        // Stored as 1 or 0 because SQLite has no boolean column type.
        if (mInfo.isShown())
            cValues.put("isShown", 1);
        else
            cValues.put("isShown", 0);

        // insert row
        db2.insert(TableName, null, cValues);
        Log.i(TAG,"Added Notification id="+mInfo.getId());
        DatabaseManager.getInstance().closeDatabase();
    }



    /**
     * Unlike insertArticle, this leaves id and isShown untouched, so an article already marked
     * shown stays shown when its text is refreshed. It returns the number of changed rows, which
     * is 0 when no row has this id.
     */
    public int updateArticle(NoticeBoardArticle mInfo){
        SQLiteDatabase db=DatabaseManager.getInstance().openDatabase();

        ContentValues cValues = new ContentValues();
        cValues.put("title", mInfo.getTitle());
        cValues.put("description", mInfo.getDecription());
        cValues.put("webUrl", mInfo.getWebUrl());


        // Same date conversion as insertArticle, and it also rewrites the date on the caller's
        // object.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date date = dateFormat.parse(mInfo.getNotification_date());
            mInfo.setNotification_date(newDateFormat.format(date));
            Log.i(TAG,"Added date="+newDateFormat.format(date));
        } catch (Exception e) {
            Log.i(TAG,e.getMessage());
        }

        cValues.put("notification_date", mInfo.getNotification_date());

        int affected_row = db.update(TableName, cValues, " id= ?", new String[]{String.valueOf(mInfo.getId())});
        Log.i(TAG,"Updated Notification id="+mInfo.getId());
        DatabaseManager.getInstance().closeDatabase();
        return affected_row;
    }

    /**
     * Marks one article as shown and returns the updated row count, which is 0 when the id is
     * absent.
     */
    public int updateIsShwon(int id) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        ContentValues cValues = new ContentValues();
        cValues.put("isShown", 1);

        int affected_row = db.update(TableName, cValues, " id= ?", new String[]{String.valueOf(id)});

        DatabaseManager.getInstance().closeDatabase();
        return affected_row;

    }

    // Fewer than 4 notifications: drop only those older than 5 days; otherwise clear the table
    public void resetNotifications() {
        if (getNotificationCount() < 4)
        {
            SQLiteDatabase db= DatabaseManager.getInstance().openDatabase();
            // date('now','-5 day') yields a yyyy-MM-dd string, so this is a text comparison that
            // orders correctly for dates stored in that form by insertArticle or updateArticle.
            db.execSQL("delete from "+ TableName+" where notification_date <= date('now','-5 day')");
            DatabaseManager.getInstance().closeDatabase();
        }
        else
        {
            SQLiteDatabase db=DatabaseManager.getInstance().openDatabase();
            db.execSQL("delete from "+ TableName);
            DatabaseManager.getInstance().closeDatabase();
        }
    }


    public int getNotificationCount(){
        int count = 0;
        String selectQuery = "SELECT count(*) FROM " + TableName;

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);

            // count(*) returns exactly one row, so the loop body runs once; if the query fails,
            // the count stays 0.
            if (cursor.moveToFirst()) {
                do {
                    count =Integer.parseInt(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e)
        {
            Log.e(TAG,e.getMessage());
        }
        DatabaseManager.getInstance().closeDatabase();

        return count;
    }
}

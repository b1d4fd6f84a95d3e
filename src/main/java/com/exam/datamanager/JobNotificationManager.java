/*
 * Turns the rows of the Jobads table into NoticeBoardArticle objects through the shared
 * DatabaseManager connection, initializing that connection in the constructor so getAllJobs can
 * use it.
 */
package com.exam.datamanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.exam.models.NoticeBoardArticle;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the job alerts of the Jobads table.
 */
public class JobNotificationManager {
    private static final String TAG = JobNotificationManager.class.getSimpleName();
    private String TableName;

    public JobNotificationManager(Context context) {
        TableName = "Jobads";
        DatabaseManager.initializeInstance(context);
    }

    /**
     * Returns every job alert, highest JobId first, as title, description and link.
     */
    public List<NoticeBoardArticle> getAllJobs() {
        List<NoticeBoardArticle> jobs = new ArrayList<NoticeBoardArticle>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            // The select's column order sets the cursor indexes 0 to 3 read below; JobUrl becomes
            // the link that the job list opens on a tap.
            Cursor cursor = db.rawQuery("select JobId, JobTitle, JobDesc, JobUrl from " + TableName + " ORDER BY JobId DESC", null);
            while (cursor.moveToNext()) {
                NoticeBoardArticle job = new NoticeBoardArticle();
                job.setId(cursor.getInt(0));
                job.setTitle(cursor.getString(1));
                job.setDecription(cursor.getString(2));
                job.setWebUrl(cursor.getString(3));
                jobs.add(job);
            }
            cursor.close();
        } catch (Exception e) {
            // Any failure is only logged, and the list keeps the jobs read before it, so the
            // screen shows a shorter or empty list.
            Log.e(TAG, e.getMessage());
        }
        // Placed after the try so that the open is balanced whether or not the query threw.
        DatabaseManager.getInstance().closeDatabase();
        return jobs;
    }
}

/*
 * Reads every row of the Impwebsite table into NoticeBoardArticle objects through the shared
 * DatabaseManager connection. The constructor registers the context with DatabaseManager first, so
 * getAllWebsites can call getInstance.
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
 * Reads the useful websites of the Impwebsite table.
 */
public class ImpWebsiteManager {
    private static final String TAG = ImpWebsiteManager.class.getSimpleName();
    private String TableName;

    public ImpWebsiteManager(Context context) {
        TableName = "Impwebsite";
        DatabaseManager.initializeInstance(context);
    }

    /**
     * Returns every website in WebId order as title, description and link.
     */
    public List<NoticeBoardArticle> getAllWebsites() {
        List<NoticeBoardArticle> websites = new ArrayList<NoticeBoardArticle>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            // The query has no parameters; the column order of the select fixes the cursor indexes
            // 0 to 3, and WebUrl ends up as the link that a tap in the list opens.
            Cursor cursor = db.rawQuery("select WebId, WebTitle, WebDesc, WebUrl from " + TableName + " ORDER BY WebId", null);
            while (cursor.moveToNext()) {
                NoticeBoardArticle website = new NoticeBoardArticle();
                website.setId(cursor.getInt(0));
                website.setTitle(cursor.getString(1));
                website.setDecription(cursor.getString(2));
                website.setWebUrl(cursor.getString(3));
                websites.add(website);
            }
            cursor.close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        // Closing after the try matches the open on every path, so the shared count stays balanced
        // even when the query fails.
        DatabaseManager.getInstance().closeDatabase();
        return websites;
    }
}

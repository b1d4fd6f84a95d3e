/*
 * Holds one SQLiteAssetDataManager for the process and counts open requests, so several managers
 * can use the database in turn without one closing it under another. Callers call
 * initializeInstance, then getInstance().openDatabase() and exactly one closeDatabase() for each
 * open; closeAll drops the connection whatever the count. Every method is synchronized on the
 * class or on the instance, so the count stays consistent across threads.
 */
package com.exam.datamanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Shares one connection to the app's database among the managers. Each openDatabase is paired with
 * a closeDatabase; the connection is closed when the last user closes it.
 */
public class DatabaseManager {
    /** Name of the database file and of its asset under assets/database. */
    public static final String DATABASE_NAME = "exam.db";
    /** SQLiteAssetDataManager.onUpgrade knows only version 3. */
    public static final int DATABASE_VERSION = 3;

    private static DatabaseManager instance;
    private final Context mContext;
    private final SQLiteAssetDataManager mDatabaseHelper;
    /**
     * This counts the openDatabase calls not yet matched by a closeDatabase; the helper is closed
     * only when it falls back to zero.
     */
    private int mOpenCounter;

    private DatabaseManager(Context context) {
        mContext = context;
        mDatabaseHelper = new SQLiteAssetDataManager(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Creates the shared instance for the application; later calls from the same application keep
     * it.
     */
    public static synchronized void initializeInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Keeping the application context, not an activity, keeps the instance from holding on to
        // a screen. A call with the same application context keeps the existing instance and its
        // open count.
        if (instance == null || instance.mContext != appContext) {
            instance = new DatabaseManager(appContext);
        }
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        // The count is raised before the database is fetched, so every return from openDatabase
        // owes exactly one closeDatabase.
        mOpenCounter++;
        return mDatabaseHelper.getWritableDatabase();
    }

    public synchronized void closeDatabase() {
        // Example: two opens and then two closes take the count 2, 1, 0, and only the second close
        // shuts the helper; a close while the count is already 0 changes nothing.
        if (mOpenCounter > 0 && --mOpenCounter == 0) {
            mDatabaseHelper.close();
        }
    }

    /**
     * Closes the connection whatever its count, so that the next open reads the database file
     * anew, as after a restore replaced it.
     */
    public synchronized void closeAll() {
        // The count is reset as well, so closes still owed by earlier opens cannot drive it below
        // zero or close a later connection early.
        mOpenCounter = 0;
        mDatabaseHelper.close();
    }
}

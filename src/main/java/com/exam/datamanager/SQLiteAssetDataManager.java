/*
 * Opens an SQLite database that ships as a prebuilt file in the assets folder named database,
 * copying it into a writable directory when the file is missing or cannot be opened.
 * getWritableDatabase is the main entry point. It gets a handle through createOrOpenDatabase,
 * compares the stored schema version with the constructor's version, runs onCreate or onUpgrade
 * inside a transaction, and then caches the handle in mDatabase. getReadableDatabase reuses that
 * cache or falls back to a read-only open of the same file, and close releases it.
 * getWritableDatabase, getReadableDatabase and close are synchronized, and mIsInitializing rejects
 * a nested open started from inside onCreate, onUpgrade or onOpen.
 */
package com.exam.datamanager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SQLiteAssetDataManager extends SQLiteOpenHelper {

    private static final String TAG = SQLiteAssetDataManager.class.getSimpleName();
    // asset folder holding the bundled database
    private static final String ASSET_DBFILE_PATH = "database";
    /**
     * Schema version that each writable open brings the stored database to; the constructor
     * rejects values below 1.
     */
    private final int mNewVersion;
    private final Context mContext;
    private final String mName;
    private final SQLiteDatabase.CursorFactory mFactory;
    /**
     * Open handle cached by getWritableDatabase and getReadableDatabase and cleared by close.
     */
    private SQLiteDatabase mDatabase = null;
    /**
     * True while an open is in progress; a get or close call made during that window throws
     * IllegalStateException.
     */
    private boolean mIsInitializing = false;
    private String mAssetPath;
    private String mDatabasePath;
    public SQLiteAssetDataManager(Context context, String name, String storageDirectory, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        if (version < 1) throw new IllegalArgumentException("Version must be >= 1, was " + version);
        if (name == null) throw new IllegalArgumentException("Database name cannot be null");

        mNewVersion = version;
        mContext = context;
        mName = name;
        mFactory = factory;

        // Path of the bundled copy inside the assets, for example database/q.db for a name of
        // q.db.
        mAssetPath = ASSET_DBFILE_PATH + "/" + name;

        // find path to internal storage if necessary
        if (storageDirectory != null) {
            mDatabasePath = storageDirectory;
        } else {
            // Without a storage directory, the file goes to the databases directory under the
            // app's data directory.
            ApplicationInfo appInfo = context.getApplicationInfo();
            mDatabasePath = appInfo.dataDir + "/databases";
        }
    }

    public SQLiteAssetDataManager(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, null, factory, version);
    }


    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // A cached handle is reused only while it is open and writable, so a read-only handle from
        // getReadableDatabase gets replaced by a fresh writable open.
        if (mDatabase != null && mDatabase.isOpen() && !mDatabase.isReadOnly()) {
            // We have a up-to-date database already open for write
            return mDatabase;
        }

        if (mIsInitializing) {
            throw new IllegalStateException("getWritableDatabase called recursively");
        }

        // Create and/or open the database for writing
        boolean success = false;
        SQLiteDatabase db = null;
        try {
            // try to open the database
            mIsInitializing = true;
            // The asset is copied first when the file is missing or fails to open, so null here
            // means even the copy could not be opened.
            db = createOrOpenDatabase(false);
            if (db == null) throw new SQLiteException("Couldn't open " + mName);
            int oldVersion = db.getVersion();

            // if we have changed versions, call upgrade and set the new version
            if (oldVersion != mNewVersion) {
                // A copied file with user version 0 goes through onCreate, which does nothing, and
                // is then stamped with mNewVersion. For example, a stored version of 2 with
                // mNewVersion 3 runs onUpgrade once and leaves the file at version 3.
                db.beginTransaction();
                try {
                    if (oldVersion == 0) {
                        onCreate(db);
                    } else {
                        // A downgrade is only logged; onUpgrade still runs with the lower target,
                        // and for any target other than 3 it throws.
                        if (oldVersion > mNewVersion) {
                            Log.w(TAG, "Can't downgrade read-only database from version " +
                                    oldVersion + " to " + mNewVersion + ": " + db.getPath());
                        }
                        onUpgrade(db, oldVersion, mNewVersion);
                    }
                    // The version and the schema changes commit together; if onUpgrade throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls both back.
                    db.setVersion(mNewVersion);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

            onOpen(db);
            success = true;
            return db;
        } finally {
            mIsInitializing = false;
            // On success the new handle replaces the cached one, which is closed first. On failure
            // the partly opened handle is closed and the cache is left as it was.
            if (success) {
                if (mDatabase != null) {
                    try {
                        mDatabase.close();
                    } catch (Exception e) {
                    }
                }
                mDatabase = db;
            } else {
                if (db != null) db.close();
            }
        }
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        if (mDatabase != null && mDatabase.isOpen()) {
            // We have a database already open for read or write
            return mDatabase;
        }

        if (mIsInitializing) {
            throw new IllegalStateException("getReadableDatabase called recursively");
        }

        try {
            // A writable handle also serves reads, so the read-only open is only a fallback for
            // when this throws SQLiteException.
            return getWritableDatabase();
        } catch (SQLiteException e) {
            if (mName == null) throw e; // Can't open a temp database read-only!
            Log.e(TAG, "Couldn't open " + mName + " for writing (will try read-only):", e);
        }

        // Open the database read-only
        SQLiteDatabase db = null;
        try {
            mIsInitializing = true;
            // The read-only fallback opens the same file as the writable open.
            final String path = mDatabasePath + "/" + mName;
            db = SQLiteDatabase.openDatabase(path, mFactory, SQLiteDatabase.OPEN_READONLY);
            onOpen(db);
            Log.i(TAG, "Opened " + mName + " in read-only mode");
            mDatabase = db;
            return mDatabase;
        } finally {
            mIsInitializing = false;
            // Closes the handle only when onOpen threw before the handle was cached.
            if (db != null && db != mDatabase) db.close();
        }
    }

    // Opens the stored database, copying it from the assets first when missing or when forced
    private SQLiteDatabase createOrOpenDatabase(boolean forceCopy) {
        SQLiteDatabase db = null;

        // The only call, from getWritableDatabase, passes forceCopy false, so an existing file
        // that opens is used as is.
        File file = new File(this.mDatabasePath + "/" + this.mName);

        if (file.exists()) {
            // attempt to open the database
            db = returnDatabase();
        }

        // The else branch means the file was missing or failed to open, and in either case the
        // asset copy overwrites it.
        if (db != null) {
            if (forceCopy) {
                Log.w(TAG, "forcing database copy");

                // copy database and try to open it
                copyDatabaseFromAssets();
                db = returnDatabase();
            }
        } else {
            // we need to copy it, and then open the copy
            copyDatabaseFromAssets();
            db = returnDatabase();
        }

        return db;
    }

    private SQLiteDatabase returnDatabase() {
        SQLiteDatabase db = null;
        try {
            // Returns null instead of throwing, so callers treat a file that will not open like a
            // missing one.
            db = SQLiteDatabase.openDatabase(this.mDatabasePath + "/" + this.mName, this.mFactory, SQLiteDatabase.OPEN_READWRITE);
            Log.i(TAG, "successfully opened " + "database " + this.mName);
        } catch (SQLiteException sqle) {
            Log.w(TAG, "could not open " + "database " + this.mName + " - " + sqle.getMessage());
            return null;
        }

        return db;
    }

    private void copyDatabaseFromAssets() {
        Log.i(TAG, "copying " + "database from assets...");
        // Open your local db as the input stream
        String dbPath = this.mAssetPath;
        String outFileName = this.mDatabasePath + "/" + this.mName;
        InputStream myInput = null;
        try {
            myInput = this.mContext.getAssets().open(dbPath);
            // check if outFileName directory exists, if not create it
            File dirDbPaths = new File(this.mDatabasePath + "/");
            if (!dirDbPaths.exists()) {
                dirDbPaths.mkdir();
            }

            // Open the empty db as the output stream
            OutputStream myOutput = null;
            // FileOutputStream truncates any existing file, so a file that failed to open is
            // replaced completely.
            myOutput = new FileOutputStream(outFileName);

            // transfer bytes from the inputfile to the outputfile
            writeFileToDisk(myInput, myOutput);
            Log.i(TAG, "database copy complete");
        } catch (IOException e) {
            // A failed copy is only logged; the open that follows then returns null, and
            // getWritableDatabase raises SQLiteException.
            Log.i(TAG, e.getMessage());
        }
    }

    public void writeFileToDisk(InputStream myInput, OutputStream myOutput) throws IOException {
        // Copies in 1024-byte chunks until read returns 0 or -1; for example, a 2500-byte asset is
        // written as 1024, 1024 and 452 bytes. Both streams are closed here, so the caller must
        // not use them afterward.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    @Override
    public synchronized void close() {
        // A close during an open in progress is rejected instead of releasing a handle that is
        // still being set up.
        if (mIsInitializing)
            throw new IllegalStateException("Closed during initialization");

        if (mDatabase != null && mDatabase.isOpen()) {
            mDatabase.close();
            // Clearing the cache makes the next get call open the file again.
            mDatabase = null;
        }
    }

    /**
     * Does nothing, because the tables come with the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, String.format("AssetSQLiteDatabase.onUpgrade(%d -> %d)", oldVersion, newVersion));
        // Only newVersion 3 is handled, and it creates the four tables and the index whatever
        // oldVersion is. Any other target throws, which rolls back the surrounding transaction in
        // getWritableDatabase.
        switch (newVersion) {
            case 3:


                Log.d(TAG, "Adding Jobads Table");
                db.execSQL("CREATE TABLE [Jobads] (\n" +
                        "  [JobId] INT NOT NULL, \n" +
                        "  [JobTitle] NVARCHAR2(200) NOT NULL, \n" +
                        "  [JobDesc] NVARCHAR2(400) NOT NULL, \n" +
                        "  [JobUrl] NVARCHAR2(200) NOT NULL);");

                Log.d(TAG, "Adding Favourite Table");
                // Favourite has the same eight columns that QuestionsManager reads for a question.
                db.execSQL("CREATE TABLE \"Favourite\" ('TestID' INTEGER, 'QuestionID' INTEGER, 'QuestionPrimary' TEXT, 'Option1' TEXT, 'Option2' TEXT, 'Option3' TEXT, 'Option4' TEXT, 'CorrectAnswer' TEXT);");
                // execSQL runs one statement only, so the index has a call of its own.
                db.execSQL("CREATE UNIQUE INDEX 'Favourate_PrimaryKey' ON \"Favourite\" ('TestID' , 'QuestionID' );");

                Log.d(TAG, "Adding Impweb Table");
                db.execSQL("CREATE TABLE [Impwebsite] (\n" +
                        "  [WebId] INT NOT NULL, \n" +
                        "  [WebTitle] NVARCHAR2(200) NOT NULL, \n" +
                        "  [WebDesc] NVARCHAR2(400) NOT NULL, \n" +
                        "  [WebUrl] NVARCHAR2(200) NOT NULL);");

                Log.d(TAG, "Adding Article Table");
                db.execSQL("CREATE TABLE [ArticleInfo] (\n" +
                        "  [id] INT, \n" +
                        "  [category] INT, \n" +
                        "  [name] NVARCHAR2(200), \n" +
                        "  [description] NVARCHAR2(200), \n" +
                        "  [articleHtml] NVARCHAR2(10000));");
                break;
            default:
                throw new IllegalStateException(
                        "onUpgrade() with unknown newVersion" + newVersion);
        }
    }
}

package com.exam.datamanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.exam.utility.ZipDecryptInputStream;
import com.exam.utility.ZipIOUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Opens a prebuilt database that is copied into mDatabasePath from the APK assets instead of being
 * built by onCreate. This class keeps its own cached handle in mDatabase rather than using the
 * base class one.
 */
public class SQLiteDataManager extends SQLiteOpenHelper {
	private static final String TAG = SQLiteDataManager.class.getSimpleName();

	private SQLiteDatabase mDatabase = null;
	private boolean mIsInitializing = false;
	private String mDatabasePath;
	private final String mName;
	private final SQLiteDatabase.CursorFactory mFactory;

	private final Context mContext;
	private static final String ASSET_DBFILE_PATH = "database";
	private String mAssetPath;

	/**
	 * Create a helper object to create, open, and/or manage a database. The
	 * database is not actually created or opened until one of
	 * {@link #getWritableDatabase} or {@link #getReadableDatabase} is called.
	 * 
	 * @param context
	 *            to use to open or create the database
	 * @param name
	 *            of the database file; must not be null
	 * @param dbPath
	 *            directory holding the database file, or null for the
	 *            application's databases directory
	 * @param factory
	 *            to use for creating cursor objects, or null for the default
	 * @param version
	 *            number of the database (starting at 1)
	 */
	public SQLiteDataManager(Context context, String name, String dbPath, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		if (version < 1) {
			throw new IllegalArgumentException("Version must be >= 1, was " + version);
		}
		if (name == null) {
			throw new IllegalArgumentException("Database name cannot be null");
		}

		mContext = context;
		mName = name;
		mFactory = factory;
		// The asset path is the database name under the "database" asset folder. For name
		// "exam.db" it is "database/exam.db".
		mAssetPath = ASSET_DBFILE_PATH + "/" + name;

		if (dbPath != null) {
			mDatabasePath = dbPath;
		}
		else {
			// keep the database in the application's private storage
			mDatabasePath = context.getApplicationInfo().dataDir + "/databases";
		}

	}

	/**
	 * Create a helper object to create, open, and/or manage a database in the
	 * application's databases directory. The database is not actually created
	 * or opened until one of {@link #getWritableDatabase} or
	 * {@link #getReadableDatabase} is called.
	 * 
	 * @param context
	 *            to use to open or create the database
	 * @param name
	 *            of the database file; must not be null
	 * @param factory
	 *            to use for creating cursor objects, or null for the default
	 * @param version
	 *            number of the database (starting at 1)
	 */
	public SQLiteDataManager(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		this(context, name, null, factory, version);
	}

	/**
	 * Create and/or open a database that will be used for reading and writing.
	 * Once opened successfully, the database is cached, so you can call this
	 * method every time you need to write to the database. (Make sure to call
	 * {@link #close} when you no longer need the database.) If the database
	 * file is missing or cannot be opened, it is copied from the assets first.
	 * 
	 * @return a read/write database object valid until {@link #close} is called
	 */
	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		// Only a handle that is open and writable is reused. A cached read-only handle falls
		// through and is replaced by a new writable one.
		if (mDatabase != null && mDatabase.isOpen() && !mDatabase.isReadOnly()) {
			return mDatabase; // The database is already opened for business
		}
		// mIsInitializing is set while onOpen runs, so a call back into this method from onOpen
		// fails here instead of looping.
		if (mIsInitializing) {
			throw new IllegalStateException("getWritableDatabase called recursively");
		}

		SQLiteDatabase db = null;
		try {
			mIsInitializing = true;
			db = createOrOpenDatabase(false);
			if (db == null) {
				throw new SQLiteException("Couldn't open " + mName);
			}
			onOpen(db);
		}
		catch (Throwable e) {
			// The flag is reset and the half-opened handle closed before rethrowing, so a later
			// call can try again.
			mIsInitializing = false;
			if (db != null) {
				db.close();
			}
			throw e;
		}
		mIsInitializing = false;
		// The old handle, for example a read-only one, is closed only after the new one opened. A
		// failed open therefore leaves the previous cached handle as it was.
		if (mDatabase != null) {
			try {
				mDatabase.close();
			}
			catch (Exception e) {
				// ignore failures closing the previous instance
			}
		}
		mDatabase = db;
		return db;
	}

	/**
	 * Create and/or open a database. This will be the same object returned by
	 * {@link #getWritableDatabase} unless some problem, such as a full disk,
	 * requires the database to be opened read-only. In that case, a read-only
	 * database object will be returned. If the problem is fixed, a future call
	 * to {@link #getWritableDatabase} may succeed, in which case the read-only
	 * database object will be closed and the read/write object will be
	 * returned in the future.
	 * 
	 * @throws IllegalStateException
	 */
	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		if (mDatabase != null && mDatabase.isOpen()) {
			return mDatabase; // The database is already opened for business
		}
		if (mIsInitializing) {
			throw new IllegalStateException("getReadableDatabase called recursively");
		}

		try {
			return getWritableDatabase();
		}
		catch (SQLiteException e) {
			if (mName == null) {
				throw e; // Can't open a temp database read-only!
			}
			Log.e(TAG, "Couldn't open " + mName + " for writing (will try read-only):", e);
		}

		SQLiteDatabase db = null;

		try {
			mIsInitializing = true;
			// The read-only fallback opens the same file as the writable open.
			String path = mDatabasePath + "/" + mName;
			db = SQLiteDatabase.openDatabase(path, mFactory, SQLiteDatabase.OPEN_READONLY);
			onOpen(db);
			Log.i(TAG, "Opened " + mName + " in read-only mode");
			mDatabase = db;
			return mDatabase;
		}
		finally {
			mIsInitializing = false;
			// db is closed only when it was not stored in mDatabase, that is when onOpen threw.
			if (db != null && db != mDatabase) {
				db.close();
			}
		}
	}

	/**
	 * Opens the existing file. If the file is missing or cannot be opened read/write, the asset is
	 * copied over it and opened again. force recopies even after a successful open. Returns null
	 * if the open after copying also fails.
	 */
	private SQLiteDatabase createOrOpenDatabase(boolean force) {
		SQLiteDatabase tempDatabase = null;

		File databaseFile = new File(mDatabasePath + "/" + mName);

		if (databaseFile.exists()) {
			tempDatabase = returnDatabase();
		}

		if (tempDatabase == null) {
			copyDatabaseFromAssets();
			tempDatabase = returnDatabase();
		}
		else if (force) {
			Log.w(TAG, "forcing database copy");
			copyDatabaseFromAssets();
			tempDatabase = returnDatabase();
		}

		return tempDatabase;
	}

	/**
	 * Overwrites the database file with filePath only when force is true. The result says whether
	 * a copy was attempted, not whether it worked, because copy errors are only logged.
	 */
	public boolean createDatabaseFromFile(boolean force, String filePath) {

		if (force) {
			Log.w(TAG, "forcing database copy");
			copyDatabaseFromFile(filePath);
			return true;
		}
		else {
			Log.w(TAG, "Ingnore database copy");
			return false;
		}

	}

	/**
	 * Same contract as createDatabaseFromFile, using the encrypted zip asset as the source.
	 */
	public boolean createDatabaseFromZipFile(boolean force) {
		if (force) {
			Log.w(TAG, "Forcing Database Copy From Zip File");
			copyDatabaseFromEncryptedZipFile();
			return true;
		}
		else {
			Log.w(TAG, "Ingnore database copy");
			return false;
		}
	}

	private void copyDatabaseFromZipFile() {
		Log.w(TAG, "copying database from assets ZIP...");
		InputStream databaseInputStream = null;

		String databaseAssetName = mAssetPath;
		String databaseFileName = mDatabasePath + "/" + mName;
		try {
			databaseInputStream = mContext.getAssets().open(databaseAssetName + ".zip");

			// check if directory exists
			File dir = new File(mDatabasePath + "/");

			if (!dir.exists()) {
				// mkdir creates only the last directory level, so the parent directory must
				// already exist.
				dir.mkdir();
			}

			byte[] unzippedData = ZipIOUtility.getFileFromZip(databaseInputStream);
			FileOutputStream databaseOutputStream = new FileOutputStream(databaseFileName);
			ZipIOUtility.writeExtractedFileToDisk(unzippedData, databaseOutputStream);
		}
		catch (IOException e1) {
			Log.w(TAG, "Error in Writing Zip database " + databaseAssetName);
		}

	}

	private void copyDatabaseFromEncryptedZipFile() {
		Log.w(TAG, "copying database from assets ZIP...");
		InputStream databaseInputStream = null;

		// This reads from the "zipdb" asset folder, not from mAssetPath. For name "exam.db" the
		// asset is "zipdb/exam.db.zip".
		String databaseAssetName = "zipdb" + "/" + mName;
		String databaseFileName = mDatabasePath + "/" + mName;
		try {
			databaseInputStream = mContext.getAssets().open(databaseAssetName + ".zip");

			// check if directory exists
			File dir = new File(mDatabasePath + "/");

			if (!dir.exists()) {
				dir.mkdir();
			}

			ZipDecryptInputStream zipDecrypted = new ZipDecryptInputStream(databaseInputStream, "ZIP_PASSWORD_PLACEHOLDER");
			ZipInputStream zipInputStream = new ZipInputStream(zipDecrypted);
			ZipEntry entry = null;

			// every entry is written to the same database file
			while ((entry = zipInputStream.getNextEntry()) != null) {
				Log.w(TAG, "extracting file: '" + entry.getName() + "'...");

				FileOutputStream databaseOutputStream = new FileOutputStream(databaseFileName);
				byte[] buffer = new byte[1024];
				int count;
				while ((count = zipInputStream.read(buffer)) > 0) {
					databaseOutputStream.write(buffer, 0, count);
				}

				databaseOutputStream.flush();
				databaseOutputStream.close();

				zipInputStream.closeEntry();
			}

			zipInputStream.close();

		}
		catch (IOException e1) {
			Log.w(TAG, "Error in Writing Zip database " + databaseAssetName);
		}

	}

	/**
	 * Returns null instead of throwing when the file will not open read/write.
	 * createOrOpenDatabase takes null as the signal to copy from the assets.
	 */
	private SQLiteDatabase returnDatabase() {
		SQLiteDatabase tempDatabase = null;

		try {
			tempDatabase = SQLiteDatabase.openDatabase(mDatabasePath + "/" + mName, mFactory,
					SQLiteDatabase.OPEN_READWRITE);
			Log.i(TAG, "successfully opened database " + mName);
		}
		catch (SQLiteException e) {
			Log.w(TAG, "could not open database " + mName + " - " + e.getMessage());
			return null;
		}

		return tempDatabase;

	}

	/**
	 * Copies the database from the assets folder into the database directory,
	 * overwriting any existing file there. This is done by transferring the
	 * byte stream.
	 * */
	private void copyDatabaseFromAssets() {
		Log.i(TAG, "copying database from assets...");

		InputStream databaseInputStream = null;

		String databaseAssetName = mAssetPath;
		String databaseFileName = mDatabasePath + "/" + mName;
		try {
			// A missing asset throws IOException, which is only logged. The following open then
			// returns null.
			databaseInputStream = mContext.getAssets().open(databaseAssetName);

			// check if directory exists
			File dir = new File(mDatabasePath + "/");

			if (!dir.exists()) {
				dir.mkdir();
			}

			FileOutputStream databaseOutputStream = new FileOutputStream(databaseFileName);
			writeFileToDisk(databaseInputStream, databaseOutputStream);
			// database copy complete
			Log.i(TAG, "database copy complete");
		}
		catch (IOException e1) {
			Log.i(TAG, e1.getMessage());
		}
	}

	private void copyDatabaseFromFile(String filePath) {
		Log.i(TAG, "copying database from File...");

		InputStream databaseInputStream = null;
		String databaseFileName = mDatabasePath + "/" + mName;
		try {
			File file = new File(filePath);
			// A missing source file leaves the current database file untouched and only logs.
			if (file.exists()) {

				databaseInputStream = new FileInputStream(file);
				// check if directory exists
				File dir = new File(mDatabasePath + "/");

				if (!dir.exists()) {
					dir.mkdir();
				}

				FileOutputStream databaseOutputStream = new FileOutputStream(databaseFileName);
				writeFileToDisk(databaseInputStream, databaseOutputStream);
				databaseInputStream.close();
				// database copy complete
				Log.i(TAG, "database copy complete");
			}
			else {

				Log.i(TAG, "Downloaded database file not exist");
			}
		}
		catch (IOException e1) {
			Log.i(TAG, e1.getMessage());
		}
	}

	/**
	 * Writes data from InputStream to OutputStream.
	 * 
	 * @param is
	 *            The InputStream with data.
	 * @param os
	 *            The OutputStream where data is written out.
	 * @throws IOException
	 *             If the stream cannot be written to the file.
	 */
	public void writeFileToDisk(InputStream is, OutputStream os) throws IOException {
		// Both streams are closed after a complete copy, so callers hand over ownership of both.
		int read = 0;
		byte[] buffer = new byte[1024];
		// read returns -1 at the end of the stream, and that ends the loop.
		while ((read = is.read(buffer)) > 0) {
			os.write(buffer, 0, read);
		}

		os.flush();
		os.close();
		is.close();
	}

	/**
	 * Left empty: the overridden getters open the file directly and never call it, and the schema
	 * comes with the copied file.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// Not to be handled
	}

	@Override
	public synchronized void close() {
		// Closing from inside onOpen would drop the handle that is still being set up, so it
		// throws instead.
		if (mIsInitializing)
			throw new IllegalStateException("Closed during initialization");

		if (mDatabase != null && mDatabase.isOpen()) {
			mDatabase.close();
			mDatabase = null;
		}
	}

	/**
	 * The overridden getters open the file without version checks, so this does not run from them.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG, String.format("IansSQLiteDatabase.onUpgrade(%d -> %d)", oldVersion, newVersion));
	}

}

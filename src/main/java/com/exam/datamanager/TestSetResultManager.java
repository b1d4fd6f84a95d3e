/*
 * Stores test progress and scores in the TestSetResult table, keyed by the pair of test id and
 * category id, through the shared DatabaseManager the constructor initializes. Exists, insert and
 * update use those two ids as the row key, and the two getTestSetResult overloads read rows back
 * by column position. Each method opens the database for its own work and calls closeDatabase
 * before returning; the read methods do so in a finally block.
 */
package com.exam.datamanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.exam.models.TestSetResult;

import java.util.ArrayList;
import java.util.List;

public class TestSetResultManager {

	private Context mContext;
	private String TableName = "";
	private final static String TAG = TestsetManager.class.getSimpleName();

	public TestSetResultManager(Context context) {
		mContext = context;
		DatabaseManager.initializeInstance(mContext);
		TableName = "TestSetResult";
	}

	/**
	 * Arguments come category first, but testid is bound to the first placeholder, matching TestID
	 * in the query.
	 */
	public boolean Exists(int categoryid, int testid) {
		String query = "select 1 from " + TableName + " Where TestID=? and CategoryID=?";
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(testid), String.valueOf(categoryid) });
		boolean exists = (cursor.getCount() > 0);
		cursor.close();
		DatabaseManager.getInstance().closeDatabase();
		return exists;

	}

	public void insertTestSetResult(TestSetResult obj) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		ContentValues values = new ContentValues();
		// All six columns are written here, while updateTestSetResult leaves the two key ids
		// untouched.
		values.put("TestID", obj.getTestID());
		values.put("CategoryID", obj.getCategoryID());
		values.put("CurrentQuestionID", obj.getCurrentQuestionID());
		values.put("TotalMarks", obj.getTotalMarks());
		values.put("MarksObtained", obj.getMarksObtained());
		values.put("TotalQuestions", obj.getTotalQuestions());

		// Inserting Row
		db.insert(TableName, null, values);
		Log.i(TAG, "Inserted====>[" + obj.getCategoryID() + "," + obj.getTestID() + "," + obj.getCurrentQuestionID() + "]");
		DatabaseManager.getInstance().closeDatabase();
	}

	public void updateTestSetResult(TestSetResult obj) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		ContentValues values = new ContentValues();
		values.put("CurrentQuestionID", obj.getCurrentQuestionID());
		values.put("TotalMarks", obj.getTotalMarks());
		values.put("MarksObtained", obj.getMarksObtained());
		values.put("TotalQuestions", obj.getTotalQuestions());
		// updating Row
		db.update(TableName, values, " TestID= ? and CategoryID=?", new String[] { String.valueOf(obj.getTestID()),
				String.valueOf(obj.getCategoryID()) });
		Log.i(TAG, "Update====>[" + obj.getCategoryID() + "," + obj.getTestID() + "," + obj.getCurrentQuestionID() + "]");
		DatabaseManager.getInstance().closeDatabase();
	}

	public List<TestSetResult> getTestSetResult(int categoryid) {

		List<TestSetResult> allTestSetResultByCategoryID = new ArrayList<TestSetResult>();
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		try {

			// categoryid is joined into the SQL text as a number rather than bound; highest TestID
			// comes first.
			String selectQuery = "select * from TestSetResult where CategoryID=" + categoryid + "  ORDER BY TestID DESC";

			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					TestSetResult obj = new TestSetResult();
					// Columns are read by position in the order TestID, CategoryID,
					// CurrentQuestionID, TotalMarks, MarksObtained, TotalQuestions; an exception
					// partway leaves the rows added so far in the returned list.
					obj.setTestID(cursor.getInt(0));
					obj.setCategoryID(cursor.getInt(1));
					obj.setCurrentQuestionID(cursor.getInt(2));
					obj.setTotalMarks(cursor.getInt(3));
					obj.setMarksObtained(cursor.getInt(4));
					obj.setTotalQuestions(cursor.getInt(5));
					allTestSetResultByCategoryID.add(obj);
				} while (cursor.moveToNext());
			}
			cursor.close();

		}
		catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		finally {
			DatabaseManager.getInstance().closeDatabase();
		}

		return allTestSetResultByCategoryID;

	}

	public TestSetResult getTestSetResult(int categoryid, int testid) {
		TestSetResult obj = null;
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		try {

			String selectQuery = "select * from TestSetResult where TestID= " + testid + " and CategoryID=" + categoryid;

			Cursor cursor = db.rawQuery(selectQuery, null);

			// When no row matches, this object is still returned with no setters called, so null
			// means an exception was thrown, not a missing row.
			obj = new TestSetResult();
			// fill from the first matching row, if any
			if (cursor.moveToFirst()) {
				obj.setTestID(cursor.getInt(0));
				obj.setCategoryID(cursor.getInt(1));
				obj.setCurrentQuestionID(cursor.getInt(2));
				obj.setTotalMarks(cursor.getInt(3));
				obj.setMarksObtained(cursor.getInt(4));
				obj.setTotalQuestions(cursor.getInt(5));
			}
			cursor.close();

		}
		catch (Exception e) {
			Log.e(TAG, e.getMessage());
			return null;
		}
		finally {
			DatabaseManager.getInstance().closeDatabase();
		}
		return obj;

	}

}

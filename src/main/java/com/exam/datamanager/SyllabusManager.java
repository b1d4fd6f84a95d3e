/*
 * Keeps syllabus articles in the Syllabus table of the database shared through DatabaseManager,
 * which the constructor initializes with the given context before any method asks for the
 * instance. Each method opens the database, runs one query or write, and calls closeDatabase
 * before returning. manageArticle acts as an upsert: it calls Exists on the article's id and
 * category, then updateSyllabus or insertSyllabus, so it opens and closes the database twice.
 */
package com.exam.datamanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.exam.examstudy.SyllabusArticle;

import java.util.ArrayList;
import java.util.List;

public class SyllabusManager {
	private static final String TAG = SyllabusManager.class.getSimpleName();
	private String TableName = "";

	public SyllabusManager(Context context) {
		TableName = "Syllabus";
		DatabaseManager.initializeInstance(context);
	}

	public List<SyllabusArticle> getAllArticle() {
		List<SyllabusArticle> syllabuslist = new ArrayList<SyllabusArticle>();
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		try {
			// Only category 1 is read, whatever categories the other methods write, and the
			// highest ids come first.
			String selectQuery = "select * from " + TableName + " where category=1 ORDER BY id DESC";

			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					SyllabusArticle objsyllabus = new SyllabusArticle();
					// Columns are read by position, so this holds only while they are id,
					// category, name, description, syllabusHtml in that order; a non-numeric id
					// throws, and the catch below keeps the rows already added.
					objsyllabus.setId(Integer.parseInt(cursor.getString(0)));
					objsyllabus.setCategoryid(Integer.parseInt(cursor.getString(1)));
					objsyllabus.setName(cursor.getString(2));
					objsyllabus.setDecription(cursor.getString(3));
					objsyllabus.setArticleHtml(cursor.getString(4));
					syllabuslist.add(objsyllabus);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		DatabaseManager.getInstance().closeDatabase();
		return syllabuslist;

	}

	public boolean Exists(int articleid, int categoryid) {
		String query = "select 1 from " + TableName + " Where id=? and category=?";
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(articleid), String.valueOf(categoryid) });
		// Only whether any row matched matters; select 1 fetches no column data.
		boolean exists = (cursor.getCount() > 0);
		cursor.close();
		DatabaseManager.getInstance().closeDatabase();
		return exists;
	}

	public Integer GetMaxArticleID(int categoryid) {
		int maxid = 0;

		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		Cursor cursor = db.rawQuery("SELECT max(id) FROM " + TableName + " Where category=?", new String[] { String.valueOf(categoryid) });
		// max(id) yields one row even for an empty category, holding null, so an empty category
		// reports 1 rather than 0; for ids 3 and 7 the result is 7.
		if (cursor.moveToFirst()) {
			if (cursor.getString(0) != null) {
				maxid = Integer.parseInt(cursor.getString(0));
			}
			else {
				maxid = 1;
			}
		}
		cursor.close();
		DatabaseManager.getInstance().closeDatabase();
		return maxid;
	}

	public void manageArticle(SyllabusArticle obj) {
		if (Exists(obj.getId(), obj.getCategoryid())) {
			updateSyllabus(obj);

		}
		else {
			insertSyllabus(obj);
		}
	}

	public void insertSyllabus(SyllabusArticle obj) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		ContentValues values = new ContentValues();
		// The caller's id is stored as given, not generated, and rows are found again by id and
		// category together in Exists and updateSyllabus.
		values.put("id", obj.getId());
		values.put("category", obj.getCategoryid());
		values.put("name", obj.getName());
		values.put("description", obj.getDecription());
		values.put("syllabusHtml", obj.getArticleHtml());

		// Inserting Row
		db.insert(TableName, null, values);
		Log.i(TAG, "Added Article id=" + obj.getId() + " Category= " + obj.getCategoryid());
		DatabaseManager.getInstance().closeDatabase();
	}

	public int updateSyllabus(SyllabusArticle obj) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		ContentValues values = new ContentValues();
		values.put("name", obj.getName());
		values.put("description", obj.getDecription());
		values.put("syllabusHtml", obj.getArticleHtml());

		// updating Row
		int result = db.update(TableName, values, " id= ? and category=?",
				new String[] { String.valueOf(obj.getId()), String.valueOf(obj.getCategoryid()) });
		Log.i(TAG, "Updated Article id=" + obj.getId() + " Category= " + obj.getCategoryid());
		DatabaseManager.getInstance().closeDatabase();

		return result;

	}

}

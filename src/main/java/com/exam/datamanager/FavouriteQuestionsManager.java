/*
 * Stores favourite questions in the Favourite table through the shared DatabaseManager connection.
 * insertFavouriteQuestion asks Exists first, so through this class a TestID and QuestionID pair is
 * stored at most once. Each method opens and closes the connection itself, so one insert runs two
 * open and close pairs one after the other.
 */
package com.exam.datamanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.exam.models.Questions;

/**
 * Keeps the user's favourite questions in the Favourite table, one row per TestID and QuestionID.
 */
public class FavouriteQuestionsManager {
    private static final String TAG = FavouriteQuestionsManager.class.getSimpleName();
    private String TableName;

    public FavouriteQuestionsManager(Context context) {
        TableName = "Favourite";
        DatabaseManager.initializeInstance(context);
    }

    /**
     * Both ids are bound as parameters; selecting the constant 1 is enough because only the number
     * of matching rows is read.
     */
    public boolean Exists(long testId, long questionId) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = db.rawQuery("select 1 from " + TableName + " Where TestID=? and QuestionID=?",
                new String[]{String.valueOf(testId), String.valueOf(questionId)});
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return exists;
    }

    /**
     * Stores the question. Returns false, storing nothing, when it is already a favourite.
     */
    public boolean insertFavouriteQuestion(Questions question) {
        // The check closes its connection before the insert opens its own, so the shared count
        // returns to its earlier value between the two steps.
        if (Exists(question.getTestid(), question.getQuestionid())) {
            return false;
        }
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues values = new ContentValues();
        values.put("TestID", question.getTestid());
        values.put("QuestionID", question.getQuestionid());
        // Only the question text, the four options and the correct option are written; explanation
        // and userOption are not stored.
        values.put("QuestionPrimary", question.getQuestionlang1());
        values.put("Option1", question.getOption1());
        values.put("Option2", question.getOption2());
        values.put("Option3", question.getOption3());
        values.put("Option4", question.getOption4());
        values.put("CorrectAnswer", question.getCorrectOption());
        // insert returns -1 when the row could not be written, which the return below turns into
        // false.
        long row = db.insert(TableName, null, values);
        Log.i(TAG, "Favourite added TestID=" + question.getTestid() + " QuestionID=" + question.getQuestionid());
        DatabaseManager.getInstance().closeDatabase();
        return row != -1;
    }
}

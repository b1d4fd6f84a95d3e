/*
 * Reads, inserts and updates exam questions held in per-category tables. TableNameManager maps an
 * integer table id to a table name, and each row is identified by TestID and QuestionID.
 * Downloaded question sets arrive as JSON text, are parsed by QuestionParser, and are stored only
 * when they hold more than ten questions. UpdateTestSet routes a set either to updateTestQuestions
 * when the test already has rows or to InsertNewTestSet when it does not. On its normal path each
 * method opens the shared database through DatabaseManager and closes it before returning.
 */
package com.exam.datamanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.exam.models.Questions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionsManager {
    private Context context;
    // Logcat tag
    private static final String TAG = TestsetManager.class.getSimpleName();

    public QuestionsManager(Context context){
        this.context=context;
        DatabaseManager.initializeInstance(context);
    }
    public List<Questions> getAllQuestion(int iTableID,int TestId){
        List<Questions> questionList = new ArrayList<Questions>();

        String TableName = TableNameManager.getTableName(iTableID);
        // Explanation is not loaded here; getQuestionHint fetches it separately for one question.
        String[] columns={"TestID","QuestionID","QuestionPrimary","Option1","Option2","Option3","Option4","CorrectAnswer"};
        try {

            SQLiteDatabase db= DatabaseManager.getInstance().openDatabase();

            String whereClause="TestID=?";
            String[] whereArgs={String.valueOf(TestId)};
            // No ordering is requested, so rows come back in whatever order SQLite returns them.
            Cursor cursor = db.query(TableName, columns, whereClause,whereArgs,null, null, null,null);
            if (cursor.moveToFirst()) {
                do {
                    Questions question = new Questions();
                    question.setTestid(cursor.getLong(0));
                    question.setQuestionid(cursor.getLong(1));
                    question.setQuestionlang1(cursor.getString(2));
                    question.setOption1(cursor.getString(3));
                    question.setOption2(cursor.getString(4));
                    question.setOption3(cursor.getString(5));
                    question.setOption4(cursor.getString(6));
                    // CorrectAnswer is read as an int.
                    question.setCorrectOption(cursor.getInt(7));

                    questionList.add(question);
                } while (cursor.moveToNext());
            }
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }catch (Exception e){
            // On any error the stack trace is logged and the questions read so far are returned.
            Log.e(TAG,Arrays.toString(e.getStackTrace()));
        }

        return questionList;
    }


    public boolean TestExists( String TableName, int ID) {
        SQLiteDatabase db=DatabaseManager.getInstance().openDatabase();
        // Any row carrying this TestID counts as the test existing.
        Cursor cursor = db.rawQuery("select 1 from "+TableName+" Where TestID= ?",  new String[]{String.valueOf(ID)});
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return exists;
    }

    public int getTotalQuestion(int iTableId,int testId) {

        String TableName = TableNameManager.getTableName(iTableId);
        String query="SELECT count(*) FROM "+TableName+" Where TestID=?";
        // Yields 0 when the test has no rows in the chosen table.
        Cursor cursor = DatabaseManager.getInstance().openDatabase().rawQuery(query,new String[]{String.valueOf(testId)});
        int question_count=0;
        if (cursor.moveToFirst()) {
            if (cursor.getString(0) != null)
                question_count=Integer.parseInt(cursor.getString(0));
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return question_count;
    }

    public Questions getSingleQuestion(int iTableID,int testId, int questionId) {
        // Returned even when no row matches, in which case it carries only the defaults of a new
        // Questions object.
        Questions question = new Questions();

        String TableName = TableNameManager.getTableName(iTableID);
      String[] columns = {"TestID", "QuestionID", "QuestionPrimary", "Option1", "Option2", "Option3", "Option4", "CorrectAnswer"};

        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            String whereClause = "TestID=? and QuestionID=?";
            String[] whereArgs = {String.valueOf(testId), String.valueOf(questionId)};
            Cursor cursor = db.query(TableName, columns, whereClause, whereArgs, null, null, null, null);

            if (cursor.moveToFirst()) {
                // If several rows match the same TestID and QuestionID, the values of the last one
                // read are kept.
                do {
                    question.setTestid(cursor.getLong(0));
                    question.setQuestionid(cursor.getLong(1));
                    question.setQuestionlang1(cursor.getString(2));
                    question.setOption1(cursor.getString(3));
                    question.setOption2(cursor.getString(4));
                    question.setOption3(cursor.getString(5));
                    question.setOption4(cursor.getString(6));
                    question.setCorrectOption(cursor.getInt(7));

                } while (cursor.moveToNext());
            }
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        } catch (Exception e) {
            Log.e(TAG, Arrays.toString(e.getStackTrace()));
        }

        return question;
    }


    /**
     * Returns true only when the response parses to more than ten questions and they were passed
     * to insertTestQuestions. For example, a set of exactly ten is rejected with false and nothing
     * is stored.
     */
    public boolean InsertNewTestSet(String response,int iTableId) {
        boolean bResult=false;

        QuestionParser qParser=new QuestionParser();
        try
        {
            // A parse failure yields an empty list, which then fails the size check instead of
            // throwing.
            List<Questions> newQuestionList = qParser.getQuestionList(response);
            String TableName = TableNameManager.getTableName(iTableId);
            if(newQuestionList.size()>10)
            {
                insertTestQuestions(newQuestionList,TableName);
                bResult=true;
            }else
            {
                Log.i(TAG," Very Less Question in Test set");
                bResult=false;
            }


        } catch (Exception e) {
            Log.i(TAG,Arrays.toString(e.getStackTrace()));
            bResult=false;
        }
        return bResult;
    }

    /**
     * Returns the Explanation of the matching question, or null when no row matches or the query
     * fails.
     */
    public String getQuestionHint(int iTableID,int testId,int questionId) {

        String TableName = TableNameManager.getTableName(iTableID);
        String returnResult=null;
        try {

            SQLiteDatabase db= DatabaseManager.getInstance().openDatabase();

            Cursor cursor = db.rawQuery("SELECT Explanation FROM " + TableName+" Where TestID=? and QuestionID=?",
                    new String[]{String.valueOf(testId),String.valueOf(questionId)});

            if (cursor.moveToFirst()) {
                do {
                    returnResult = cursor.getString(0);

                } while (cursor.moveToNext());
            }
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }catch (Exception e){
            Log.e(TAG,Arrays.toString(e.getStackTrace()));
        }
        return returnResult;
    }


    // Function to Insert data for Questions
    public void insertTestQuestions(List<Questions> questions,String TableName){
        // No transaction wraps the loop, so each question is written as a separate insert.
        try {
            SQLiteDatabase db2=DatabaseManager.getInstance().openDatabase();
            //insert all questions to Question table
            for (Questions question : questions) {
                ContentValues cValues = new ContentValues();
                cValues.put("TestID",question.getTestid());
                cValues.put("QuestionID",question.getQuestionid());
                cValues.put("QuestionPrimary", question.getQuestionlang1());

                cValues.put("Option1",question.getOption1());
                cValues.put("Option2",question.getOption2());
                cValues.put("Option3",question.getOption3());
                cValues.put("Option4",question.getOption4());
                cValues.put("CorrectAnswer",question.getCorrectOption());
                // The insert also stores Explanation, which the read methods skip and
                // getQuestionHint reads back.
                cValues.put("Explanation",question.getExplanation());

                // insert row
                db2.insert(TableName, null, cValues);
            }
            DatabaseManager.getInstance().closeDatabase();
        }catch(Exception e)
        {
            Log.e(TAG,Arrays.toString(e.getStackTrace()));
        }
    }



    // Updates the questions of an existing test set, or inserts the set if the test is not stored yet
    public int UpdateTestSet(String response,int iTableId,int testId){
        // Returns the number of parsed questions once they are stored, or -1 when the set is too
        // small or any step throws.
        int returnResult=-1;
        try
        {
            String TableName = TableNameManager.getTableName(iTableId);

            QuestionParser iParser=new QuestionParser();
            List<Questions> qtoUpdate = iParser.getQuestionList(response);
            // The check is per test: if any row for testId is present, the whole set goes through
            // the update path, question by question.
            if(TestExists(TableName,testId))//Check that Test Already exist
            {
                // Uses the same threshold as InsertNewTestSet, so a set of ten or fewer questions
                // gives -1.
                if(qtoUpdate.size()>10)
                {
                    this.updateTestQuestions(qtoUpdate,TableName);
                    returnResult=qtoUpdate.size();
                }else
                {
                    Log.i(TAG," Very Less Question in Test set");
                    returnResult=-1;
                }

            }else
            {
                //insert only,New Test Set
                returnResult=this.InsertNewTestSet(response, iTableId) ? qtoUpdate.size() : -1;
            }


        } catch (Exception e) {
            Log.i(TAG,Arrays.toString(e.getStackTrace()));
            returnResult=-1;
        }
        return returnResult;
    }


    /**
     * Returns only the affected row count from the last question's update. The result is therefore
     * 0 for an empty list or when the last question had to be inserted; for example, three
     * questions where only the last is new return 0.
     */
    public int updateTestQuestions(List<Questions> questions,String TableName){
        int affected_row=0;
        SQLiteDatabase db=DatabaseManager.getInstance().openDatabase();


        // update each question, inserting it when no row matched
        for (Questions question : questions) {
            ContentValues cValues = new ContentValues();
            cValues.put("QuestionPrimary", question.getQuestionlang1());

            cValues.put("Option1",question.getOption1());
            cValues.put("Option2",question.getOption2());
            cValues.put("Option3",question.getOption3());
            cValues.put("Option4",question.getOption4());
            cValues.put("CorrectAnswer",question.getCorrectOption());
            cValues.put("Explanation",question.getExplanation());

             // Rows are matched on TestID and QuestionID, which is why those two keys are not
             // among the updated values.
             affected_row = db.update(TableName, cValues," TestID= ? and QuestionID=?", new String[]{String.valueOf(question.getTestid()), String.valueOf(question.getQuestionid())});
            System.out.println("rowaffected"+affected_row);
            if(affected_row==0)
            {
                System.out.println("Question not exist so inserting it to db");
                // The keys are added only for the insert, so the new row gets the same values an
                // update would have written, plus its identity.
                cValues.put("TestID",question.getTestid());
                cValues.put("QuestionID",question.getQuestionid());
                db.insert(TableName, null, cValues);
            }
        }
        DatabaseManager.getInstance().closeDatabase();
        return affected_row;
    }


    //delete existing questions
    public void deleteTestQuestions(int iTableId, int testID)
    {
            // Removes every question of the given test from the table chosen by iTableId.
            String TableName = TableNameManager.getTableName(iTableId);
            SQLiteDatabase db=DatabaseManager.getInstance().openDatabase();
            db.delete(TableName, " TestID= ?", new String[]{String.valueOf(testID)});
            DatabaseManager.getInstance().closeDatabase();
    }

}

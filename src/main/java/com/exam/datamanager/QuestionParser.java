/*
 * Turns a JSON array response into a list of Questions with Gson; on malformed input or any other
 * exception it logs the stack trace and returns an empty list instead of throwing.
 */
package com.exam.datamanager;

import android.util.Log;

import com.exam.models.Questions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionParser {
    public List<Questions> getQuestionList(String response) {
        List<Questions> testList=new ArrayList<Questions>();
        try
        {
            Gson gson = new Gson();
            Questions[] questionList = gson.fromJson(response, Questions[].class);
            // Copied into an ArrayList so the result can grow, unlike the fixed-size Arrays.asList
            // view.
            testList=new ArrayList<Questions>(Arrays.asList(questionList));
        } catch (Exception e) {
            Log.i("Unable to parse test list",Arrays.toString(e.getStackTrace()));
        }
        return testList;
    }
}

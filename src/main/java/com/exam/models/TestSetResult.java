/*
 * A mutable holder with no checks; every field is an int that reads as 0 until it is set.
 */
package com.exam.models;

/**
 * Progress of one test: the current question number and the question count, kept in TestSetResult.
 */
public class TestSetResult {
    private int TestID;
    private int CategoryID;
    /**
     * This is the current question number, stored as an int.
     */
    private int CurrentQuestionID;
    /**
     * TotalMarks and MarksObtained travel with the question count, but nothing here relates them
     * to one another or keeps MarksObtained within TotalMarks.
     */
    private int TotalMarks;
    private int MarksObtained;
    private int TotalQuestions;

    public int getTestID() {
        return TestID;
    }

    public void setTestID(int testID) {
        TestID = testID;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(int categoryID) {
        CategoryID = categoryID;
    }

    public int getCurrentQuestionID() {
        return CurrentQuestionID;
    }

    public void setCurrentQuestionID(int currentQuestionID) {
        CurrentQuestionID = currentQuestionID;
    }

    public int getTotalMarks() {
        return TotalMarks;
    }

    public void setTotalMarks(int totalMarks) {
        TotalMarks = totalMarks;
    }

    public int getMarksObtained() {
        return MarksObtained;
    }

    public void setMarksObtained(int marksObtained) {
        MarksObtained = marksObtained;
    }

    public int getTotalQuestions() {
        return TotalQuestions;
    }

    public void setTotalQuestions(int totalQuestions) {
        TotalQuestions = totalQuestions;
    }
}

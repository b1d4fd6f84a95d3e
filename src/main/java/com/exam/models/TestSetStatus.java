/*
 * A mutable holder with no logic. The four-argument constructor leaves UserAnswer and Status at
 * Java's default of 0, which under the codes above means no answer and not answered.
 */
package com.exam.models;

/**
 * The answer state of one question of a test: the user's answer (0 for none) and its status
 * (0 not answered, 1 answered, 2 marked for review).
 */
public class TestSetStatus {
    private int TestID;
    private int CategoryID;
    private int QuestionID;
    private int CorrectAnswer;
    private int UserAnswer;
    /**
     * Holds one of the codes 0, 1 or 2; the setter accepts any int without checking it.
     */
    private int Status;

    /**
     * Leaves every field at 0, to be filled through the setters.
     */
    public TestSetStatus() {
    }

    /**
     * A question not yet answered: no user answer and status 0.
     */
    public TestSetStatus(int testID, int categoryID, int questionID, int correctAnswer) {
        TestID = testID;
        CategoryID = categoryID;
        QuestionID = questionID;
        CorrectAnswer = correctAnswer;
    }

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

    public int getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(int questionID) {
        QuestionID = questionID;
    }

    public int getCorrectAnswer() {
        return CorrectAnswer;
    }

    public void setCorrectAnswer(int correctAnswer) {
        CorrectAnswer = correctAnswer;
    }

    public int getUserAnswer() {
        return UserAnswer;
    }

    public void setUserAnswer(int userAnswer) {
        UserAnswer = userAnswer;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}

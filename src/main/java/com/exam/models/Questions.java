/*
 * A data carrier with no logic. FavouriteQuestionsManager copies testid, questionid,
 * questionlang1, the four options and correctOption into the Favourite table and leaves
 * explanation and userOption out.
 */
package com.exam.models;

/**
 * One question of a test. Gson fills it from JSON by these field names; userOption is set only by
 * the answer key and is not part of the stored question.
 */
public class Questions {
    /**
     * testid and questionid together identify a question in the Favourite table's existence check;
     * both are long, like Testset.testid.
     */
    private long testid;
    private long questionid;
    private String questionlang1;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    /**
     * This is stored as the CorrectAnswer column of a favourite.
     */
    private int correctOption;
    private String explanation;
    /**
     * It defaults to 0 until the answer key sets it.
     */
    private int userOption;

    public long getTestid() {
        return testid;
    }

    public void setTestid(long testid) {
        this.testid = testid;
    }

    public long getQuestionid() {
        return questionid;
    }

    public void setQuestionid(long questionid) {
        this.questionid = questionid;
    }

    public String getQuestionlang1() {
        return questionlang1;
    }

    public void setQuestionlang1(String questionlang1) {
        this.questionlang1 = questionlang1;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public int getCorrectOption() {
        return correctOption;
    }

    public void setCorrectOption(int correctOption) {
        this.correctOption = correctOption;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public int getUserOption() {
        return userOption;
    }

    public void setUserOption(int userOption) {
        this.userOption = userOption;
    }
}

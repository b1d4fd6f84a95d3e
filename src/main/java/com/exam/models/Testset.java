/*
 * A plain holder for one test-set row with no checks. The inherited test list builds its entries
 * from these objects, for example the current-affairs pages.
 */
package com.exam.models;

/**
 * One row of TestCategory: a test of a category with its description, date and question count.
 */
public class Testset {
    /**
     * This is a long, the same type as Questions.testid, so a test's questions can be matched to
     * it without conversion.
     */
    private long testid;
    private int testcategory;
    private String testdec;
    private String testdate;
    private int totalquestion;
    /**
     * This is a free-form string, unlike the numeric status codes of TestSetStatus.
     */
    private String status;

    public long getTestid() {
        return testid;
    }

    public void setTestid(long testid) {
        this.testid = testid;
    }

    public int getTestcategory() {
        return testcategory;
    }

    public void setTestcategory(int testcategory) {
        this.testcategory = testcategory;
    }

    public String getTestdec() {
        return testdec;
    }

    public void setTestdec(String testdec) {
        this.testdec = testdec;
    }

    public String getTestdate() {
        return testdate;
    }

    public void setTestdate(String testdate) {
        this.testdate = testdate;
    }

    public int getTotalquestion() {
        return totalquestion;
    }

    public void setTotalquestion(int totalquestion) {
        this.totalquestion = totalquestion;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

/*
 * One model for every titled, described and linked item, and the only one whose rows carry a date
 * and a shown flag. The getter and setter are spelled getDecription and setDecription while the
 * field is description; the field name is what Gson matches in the server's JSON.
 */
package com.exam.models;

/**
 * A notice with its link and date, as stored in the Notification table and sent by the notice
 * server (Gson reads the server's JSON by these field names). The job and website lists show their
 * rows through the same model.
 */
public class NoticeBoardArticle {
    private int id;
    private String title;
    private String description;
    private String webUrl;
    /**
     * Stays null for job, website and day-special items, and ArticleListActivity hides the date
     * line whenever it is null.
     */
    private String notification_date;
    /**
     * NotificationService posts a notification only for stored notices whose flag is false; it
     * defaults to false until set.
     */
    private boolean isShown;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDecription() {
        return description;
    }

    public void setDecription(String description) {
        this.description = description;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getNotification_date() {
        return notification_date;
    }

    public void setNotification_date(String notification_date) {
        this.notification_date = notification_date;
    }

    public boolean isShown() {
        return isShown;
    }

    public void setIsShown(boolean isShown) {
        this.isShown = isShown;
    }
}

/*
 * A plain holder that ArticleInfoManager fills column by column; DaySpecialActivity reads the id,
 * name and articleHtml from it and ignores categoryid and decription.
 */
package com.exam.examstudy;

/**
 * An article with an HTML body: a syllabus entry, or a day-special article of ArticleInfo.
 */
public class SyllabusArticle {
    private int id;
    /**
     * This is the article's category id, for example 17 for the day specials that
     * DaySpecialActivity lists by default.
     */
    private int categoryid;
    private String name;
    private String decription;
    /**
     * The HTML body that DaySpecialActivity turns into styled text; decription holds the separate
     * short description column.
     */
    private String articleHtml;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDecription() {
        return decription;
    }

    public void setDecription(String decription) {
        this.decription = decription;
    }

    public String getArticleHtml() {
        return articleHtml;
    }

    public void setArticleHtml(String articleHtml) {
        this.articleHtml = articleHtml;
    }
}

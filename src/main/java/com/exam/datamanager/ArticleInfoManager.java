/*
 * Maps the rows of one ArticleInfo category onto SyllabusArticle objects through the shared
 * DatabaseManager connection. The constructor registers the context with DatabaseManager, so the
 * getInstance calls in getArticles cannot fail for want of initialization.
 */
package com.exam.datamanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.exam.examstudy.SyllabusArticle;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the articles of the ArticleInfo table, such as the day specials of category 17.
 */
public class ArticleInfoManager {
    private static final String TAG = ArticleInfoManager.class.getSimpleName();
    private String TableName;

    public ArticleInfoManager(Context context) {
        TableName = "ArticleInfo";
        // Initializing here lets a screen create the manager without setting up DatabaseManager
        // itself.
        DatabaseManager.initializeInstance(context);
    }

    /**
     * Returns the category's articles, highest id first.
     */
    public List<SyllabusArticle> getArticles(int categoryId) {
        List<SyllabusArticle> articles = new ArrayList<SyllabusArticle>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            // The category id is bound as a parameter, not joined into the SQL; the column order
            // of this select fixes the cursor indexes 0 to 4 read below.
            Cursor cursor = db.rawQuery("select id, category, name, description, articleHtml from " + TableName
                    + " where category=? ORDER BY id DESC", new String[]{String.valueOf(categoryId)});
            while (cursor.moveToNext()) {
                SyllabusArticle article = new SyllabusArticle();
                article.setId(cursor.getInt(0));
                article.setCategoryid(cursor.getInt(1));
                article.setName(cursor.getString(2));
                article.setDecription(cursor.getString(3));
                article.setArticleHtml(cursor.getString(4));
                articles.add(article);
            }
            cursor.close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        // This sits after the try, so the openDatabase above is matched on both the success path
        // and the failure path, keeping the shared open count balanced.
        DatabaseManager.getInstance().closeDatabase();
        return articles;
    }
}

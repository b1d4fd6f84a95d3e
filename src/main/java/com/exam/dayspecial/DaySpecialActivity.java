/*
 * Converts ArticleInfo articles into the NoticeBoardArticle items the inherited list shows,
 * putting each HTML body in the description slot and rendering it to styled text when a row is
 * bound.
 */
package com.exam.dayspecial;

import android.text.Html;

import com.exam.datamanager.ArticleInfoManager;
import com.exam.examstudy.SyllabusArticle;
import com.exam.models.NoticeBoardArticle;
import com.exam.noticeboards.ArticleListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of the category in "catid" (17, the day specials), each shown with its name and its
 * HTML body rendered as text.
 */
public class DaySpecialActivity extends ArticleListActivity {
    private static final int DAY_SPECIAL_CATEGORY = 17;

    @Override
    protected List<NoticeBoardArticle> loadArticles() {
        // Without a "catid" extra the day-special category 17 is listed; a caller may pass another
        // category to reuse this screen.
        int category = getIntent().getIntExtra("catid", DAY_SPECIAL_CATEGORY);
        List<NoticeBoardArticle> articles = new ArrayList<NoticeBoardArticle>();
        for (SyllabusArticle article : new ArticleInfoManager(this).getArticles(category)) {
            NoticeBoardArticle item = new NoticeBoardArticle();
            item.setId(article.getId());
            item.setTitle(article.getName());
            // The short description column is dropped and the HTML body takes its place; no link
            // is set, so a tap on these rows opens nothing.
            item.setDecription(article.getArticleHtml());
            articles.add(item);
        }
        return articles;
    }

    @Override
    protected CharSequence getDescriptionText(NoticeBoardArticle article) {
        // A null body becomes an empty string, because Html.fromHtml is only given non-null text;
        // otherwise the tags are turned into styled text.
        return article.getDecription() == null ? "" : Html.fromHtml(article.getDecription());
    }
}

/*
 * Supplies every Impwebsite row to the inherited list; the WebUrl of each row is what makes a tap
 * open it in WebviewActivity.
 */
package com.exam.impwebsites;

import com.exam.datamanager.ImpWebsiteManager;
import com.exam.models.NoticeBoardArticle;
import com.exam.noticeboards.ArticleListActivity;

import java.util.List;

/**
 * Useful websites for exam preparation; a tap opens the site.
 */
public class ImpWebsiteActivity extends ArticleListActivity {

    @Override
    protected List<NoticeBoardArticle> loadArticles() {
        return new ImpWebsiteManager(this).getAllWebsites();
    }
}

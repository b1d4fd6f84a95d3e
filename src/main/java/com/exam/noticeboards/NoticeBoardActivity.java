/*
 * Feeds the notices that NoticeBoardArticleManager returns into the inherited list;
 * NotificationService opens this screen from its notifications and passes the Title extra.
 */
package com.exam.noticeboards;

import com.exam.datamanager.NoticeBoardArticleManager;
import com.exam.models.NoticeBoardArticle;

import java.util.List;

/**
 * The stored notices, newest first; a tap opens the notice's link.
 */
public class NoticeBoardActivity extends ArticleListActivity {

    @Override
    protected List<NoticeBoardArticle> loadArticles() {
        return new NoticeBoardArticleManager(this).getAllArticle();
    }
}

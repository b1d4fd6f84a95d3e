/*
 * Supplies every Jobads row to the inherited list, where a row with a JobUrl opens that link in
 * WebviewActivity on a tap.
 */
package com.exam.jobnotifications;

import com.exam.datamanager.JobNotificationManager;
import com.exam.models.NoticeBoardArticle;
import com.exam.noticeboards.ArticleListActivity;

import java.util.List;

/**
 * The job alerts; a tap opens the alert's link.
 */
public class JobNotificationActivity extends ArticleListActivity {

    @Override
    protected List<NoticeBoardArticle> loadArticles() {
        return new JobNotificationManager(this).getAllJobs();
    }
}

/*
 * A template screen: onCreate sets up the toolbar, calls loadArticles once on the main thread and
 * binds the result to a RecyclerView through the inner adapter. The holders call back into
 * getDescriptionText and openArticle, so a subclass overrides loadArticles and, if it needs to,
 * how the description is rendered. A tap on a row without a link does nothing, and Up acts like
 * Back.
 */
package com.exam.noticeboards;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.models.NoticeBoardArticle;
import com.exam.spardhapariksha.R;
import com.exam.webview.WebviewActivity;

import java.util.List;

/**
 * A screen titled by the "Title" extra that lists articles (title, description, date); a tap on an
 * article with a link opens the link in WebviewActivity. Subclasses say which articles to list.
 */
public abstract class ArticleListActivity extends AppCompatActivity {
    /**
     * This is set once in onCreate and read by the adapter afterwards; loadArticles must return a
     * non-null list, since getItemCount calls size() on it.
     */
    private List<NoticeBoardArticle> articles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("Title"));

        // The list is loaded before the adapter is attached, so the first layout already has every
        // row.
        articles = loadArticles();
        RecyclerView recycler = findViewById(R.id.recyclerArticles);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new ArticleAdapter());
    }

    /**
     * It is called once from onCreate on the main thread, so a subclass that reads the database
     * blocks the screen until the rows are read.
     */
    protected abstract List<NoticeBoardArticle> loadArticles();

    /**
     * The text shown under the title.
     */
    protected CharSequence getDescriptionText(NoticeBoardArticle article) {
        // The default is the plain description; DaySpecialActivity overrides this to render HTML.
        return article.getDecription();
    }

    private void openArticle(NoticeBoardArticle article) {
        // A null or empty link makes the tap do nothing, which is why day-special rows, with no
        // link set, don't respond to taps.
        if (TextUtils.isEmpty(article.getWebUrl())) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, WebviewActivity.class);
        intent.putExtra("weburl", article.getWebUrl());
        intent.putExtra("title", article.getTitle());
        intent.putExtra("isPost", false);
        startActivity(intent);
        // Called right after startActivity so the slide animation applies to this transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like Back, so the previous screen resumes as it was instead of a parent
            // being started afresh.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * As an inner class it reads the outer articles list and calls getDescriptionText and
     * openArticle on the activity.
     */
    private class ArticleAdapter extends RecyclerView.Adapter<ArticleHolder> {
        @Override
        public ArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArticleHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.article_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ArticleHolder holder, int position) {
            holder.bind(articles.get(position));
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }
    }

    private class ArticleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView txtTitle;
        private final TextView txtDescription;
        private final TextView txtDate;
        /**
         * This is the item most recently bound; since a recycled holder is rebound before it is
         * shown again, a tap always opens the row on screen.
         */
        private NoticeBoardArticle article;

        ArticleHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtArticleTitle);
            txtDescription = itemView.findViewById(R.id.txtArticleDescription);
            txtDate = itemView.findViewById(R.id.txtArticleDate);
            // The listener is set once, when the holder is created, rather than on every bind.
            itemView.setOnClickListener(this);
        }

        void bind(NoticeBoardArticle item) {
            article = item;
            txtTitle.setText(item.getTitle());
            txtDescription.setText(getDescriptionText(item));
            txtDate.setText(item.getNotification_date());
            // Only null hides the date, so an empty date string still leaves an empty visible
            // line.
            txtDate.setVisibility(item.getNotification_date() == null ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View view) {
            openArticle(article);
        }
    }
}

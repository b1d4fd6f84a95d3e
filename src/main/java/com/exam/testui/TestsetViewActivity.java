/*
 * Keeps every test set read so far in one list that both the adapter and the paging code use.
 * loadNextPage appends a page and notifies the inserted range, and the scroll listener asks for
 * the next page once the last loaded item is visible. Two flags gate paging: isLoading stops
 * duplicate requests, and isLastPage is set once a short page arrives. Choosing a mode in the
 * dialog first makes sure a result row exists for the test, then starts the chosen exam screen
 * with the test's category, id and title.
 */
package com.exam.testui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.admanager.AdmobBannerManager;
import com.exam.datamanager.QuestionsManager;
import com.exam.datamanager.TestSetResultManager;
import com.exam.datamanager.TestsetManager;
import com.exam.models.TestSetResult;
import com.exam.models.Testset;
import com.exam.practice.PracticeExaminationActivity;
import com.exam.spardhapariksha.R;
import com.exam.timetrail.TimetrailExaminationActivity;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the test sets of the category in "catid", newest first, a page at a time: the next page is
 * loaded when the list is scrolled to its end. A tap offers practice or time trial for that test.
 */
public class TestsetViewActivity extends AppCompatActivity {
    private static final String TAG = TestsetViewActivity.class.getSimpleName();
    /** Test sets read per page. */
    public static final int PAGE_SIZE = 10;
    private int catID;
    /**
     * The list only grows by appending, and its size is the offset of the next page, so items must
     * never be removed or reordered here.
     */
    private final List<Testset> testsets = new ArrayList<Testset>();
    private TestsetAdapter adapter;
    /**
     * Set by the scroll listener before it posts a load and cleared at the end of loadNextPage, so
     * scroll events that arrive in between start no second load for the same offset.
     */
    private boolean isLoading = false;
    /**
     * Once true, scrolling never loads again for the life of the activity.
     */
    private boolean isLastPage = false;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testset_view);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("Title"));
        catID = getIntent().getIntExtra("catid", 1);

        RecyclerView recyclerTestset = findViewById(R.id.recyclerTestset);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerTestset.setLayoutManager(layoutManager);
        adapter = new TestsetAdapter();
        recyclerTestset.setAdapter(adapter);
        // The trigger is the last visible position reaching the last index. With 10 items loaded,
        // showing position 9 starts the load for offset 10.
        recyclerTestset.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The adapter may not change while the list lays out, so the page is loaded after.
                if (!isLoading && !isLastPage
                        && layoutManager.findLastVisibleItemPosition() >= testsets.size() - 1) {
                    // The flag is set before posting rather than inside the posted run; otherwise
                    // every scroll event until the run executes would queue another load.
                    isLoading = true;
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            loadNextPage();
                        }
                    });
                }
            }
        });
        // The first page is read synchronously at offset 0. If it is empty, isLastPage becomes
        // true at once, so the listener never keeps asking for pages.
        loadNextPage();

        if (!getResources().getBoolean(R.bool.hideAds)) {
            try {
                mAdView = findViewById(R.id.adView);
                new AdmobBannerManager(this, mAdView).loadAds();
            } catch (Exception e) {
                Log.e("ADMOB EXP:", e.toString());
                Log.e("CAUSE :", Arrays.toString(e.getStackTrace()));
            }
        }
    }

    /**
     * Reads one page of test sets; offset counts the test sets already shown.
     */
    protected List<Testset> loadTestsets(int limit, int offset) {
        // The offset is the number of rows to skip. The manager returns them newest first, so
        // offset 10 with limit 10 yields the second-newest ten.
        return new TestsetManager(this).getLimitedTestset(catID, limit, offset);
    }

    private void loadNextPage() {
        // After two full pages the offset is 20, so page three starts at the 21st test set.
        List<Testset> page = loadTestsets(PAGE_SIZE, testsets.size());
        // A page shorter than PAGE_SIZE ends paging. When the total is an exact multiple of 10,
        // one extra load returns an empty page, which inserts nothing and only sets this flag.
        isLastPage = page.size() < PAGE_SIZE;
        int start = testsets.size();
        testsets.addAll(page);
        adapter.notifyItemRangeInserted(start, page.size());
        // Cleared for every call, including the first one from onCreate, where it was never set.
        isLoading = false;
    }

    /**
     * The dialog lists practice first, so index 0 opens practice and any other index opens the
     * time trial.
     */
    private void onTestsetClick(final Testset testset) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.choose_mode)
                .setItems(new String[]{getString(R.string.practice), getString(R.string.timetrail)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startExam(testset, which == 0 ? PracticeExaminationActivity.class
                                        : TimetrailExaminationActivity.class);
                            }
                        })
                .show();
    }

    /**
     * The exam screens only update the test's result row, so it is created here, with the question
     * count and no current question, before the first exam of the test opens.
     */
    private void startExam(Testset testset, Class<?> examActivity) {
        // The result row is keyed by an int test id, but the extra below keeps the long because
        // the exam screens read it with getLongExtra.
        int testId = (int) testset.getTestid();
        int categoryId = testset.getTestcategory();
        TestSetResultManager resultManager = new TestSetResultManager(this);
        // The row is created only once per category and test, so opening the same test again keeps
        // the progress the exam screens stored in it.
        if (!resultManager.Exists(categoryId, testId)) {
            TestSetResult result = new TestSetResult();
            result.setTestID(testId);
            result.setCategoryID(categoryId);
            result.setCurrentQuestionID(0);
            // The total comes from the questions actually stored for the test, not from the count
            // shown on the list item.
            result.setTotalQuestions(new QuestionsManager(this).getTotalQuestion(categoryId, testId));
            resultManager.insertTestSetResult(result);
        }
        Intent intent = new Intent();
        intent.setClass(this, examActivity);
        intent.putExtra("catid", categoryId);
        intent.putExtra("testid", testset.getTestid());
        intent.putExtra("Title", testset.getTestdec());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the activity's testsets list directly, so getItemCount always matches the list,
     * provided each append is followed by its range notification.
     */
    private class TestsetAdapter extends RecyclerView.Adapter<TestsetHolder> {
        @Override
        public TestsetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TestsetHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.testset_item, parent, false));
        }

        @Override
        public void onBindViewHolder(TestsetHolder holder, int position) {
            holder.bind(testsets.get(position));
        }

        @Override
        public int getItemCount() {
            return testsets.size();
        }
    }

    /**
     * Keeps the last bound test set, so a tap on a recycled row opens the item it currently shows
     * rather than the one it was first created for.
     */
    private class TestsetHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView txtDescription;
        private final TextView txtDate;
        private final TextView txtQuestions;
        private Testset testset;

        TestsetHolder(View itemView) {
            super(itemView);
            txtDescription = itemView.findViewById(R.id.txtTestDescription);
            txtDate = itemView.findViewById(R.id.txtTestDate);
            txtQuestions = itemView.findViewById(R.id.txtTestQuestions);
            itemView.setOnClickListener(this);
        }

        void bind(Testset item) {
            testset = item;
            txtDescription.setText(item.getTestdec());
            txtDate.setText(item.getTestdate());
            // The question count is passed as text into the string resource's placeholder.
            txtQuestions.setText(getString(R.string.test_questions, Integer.toString(item.getTotalquestion())));
        }

        @Override
        public void onClick(View view) {
            onTestsetClick(testset);
        }
    }
}

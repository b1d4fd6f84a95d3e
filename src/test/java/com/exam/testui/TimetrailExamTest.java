/*
 * Drives a timed exam on the top History test (category 5), advancing time only on the main
 * looper's fake clock. Each answer is made by checking a radio option, or none, and pressing a
 * button. The result is then verified in the status table through TestSetStatusManager and in the
 * question title. The status panel dialog shows per-question icons and jumps between questions.
 * Both a back press and the clock running out lead through a confirmation dialog to the result
 * screen.
 */
package com.exam.testui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.datamanager.TestSetStatusManager;
import com.exam.models.TestSetStatus;
import com.exam.spardhapariksha.R;
import com.exam.testanalysis.TestResultActivity;
import com.exam.timetrail.TimetrailExaminationActivity;
import com.exam.utility.NumberConvertor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TimetrailExamTest {

    private TimetrailExaminationActivity startHistoryTrial() {
        // Row 0 of the list, mode 1, which is the time trial.
        Intent exam = ExamFlow.chooseTest(ExamFlow.openList(5, "History"), 0, 1);
        assertEquals(TimetrailExaminationActivity.class.getName(), exam.getComponent().getClassName());
        return ExamFlow.start(TimetrailExaminationActivity.class, exam);
    }

    private static String questionTitle(TimetrailExaminationActivity activity) {
        return NumberConvertor.DevnagiriToAscii(PracticeExamTest.text(activity, R.id.txtQuesTitle));
    }

    /**
     * A radio of 0 leaves the current selection untouched, which tests pressing a button with no
     * answer. Idling afterwards lets posted UI updates and messages land.
     */
    private static void answerAndPress(TimetrailExaminationActivity activity, int radio, int button) {
        RadioGroup options = activity.findViewById(R.id.btnoptionGroup);
        if (radio != 0) {
            options.check(radio);
        }
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timeTrialCountsDownSavesReviewsClearsJumpsAndEnds() {
        TimetrailExaminationActivity activity = startHistoryTrial();
        TestSetStatusManager statuses = new TestSetStatusManager(activity);
        // twelve questions at 36 seconds each: 7 minutes 12 seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Time left 07:", NumberConvertor.DevnagiriToAscii(PracticeExamTest.text(activity, R.id.txtExamTime)).substring(0, 13));
        assertEquals("Q: 1", questionTitle(activity));

        // Save stores status 1 and answer 2 for question 1, then advances to question 2.
        answerAndPress(activity, R.id.radio2, R.id.btnSave);
        TestSetStatus saved = statuses.getTestSetStatus(5, 1, 1);
        assertEquals(1, saved.getStatus());
        assertEquals(2, saved.getUserAnswer());
        assertEquals("Q: 2", questionTitle(activity));

        // Review without a choice only shows a message: no status row is written and the question
        // does not change.
        answerAndPress(activity, 0, R.id.btnReview);
        assertTrue(PracticeExamTest.shown(activity, "Please Select Answer To Mark Question For Review"));
        assertNull(statuses.getTestSetStatus(5, 1, 2));
        assertEquals("Q: 2", questionTitle(activity));

        // Review with a choice stores status 2 and advances to question 3.
        answerAndPress(activity, R.id.radio1, R.id.btnReview);
        assertEquals(2, statuses.getTestSetStatus(5, 1, 2).getStatus());
        assertEquals("Q: 3", questionTitle(activity));

        // Clear stores answer 0 and unchecks the group; -1 is RadioGroup's no-selection id.
        answerAndPress(activity, R.id.radio3, R.id.btnClear);
        assertEquals(0, statuses.getTestSetStatus(5, 1, 3).getUserAnswer());
        assertEquals(-1, ((RadioGroup) activity.findViewById(R.id.btnoptionGroup)).getCheckedRadioButtonId());

        activity.findViewById(R.id.btnQuesStatus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView panel = ExamFlow.layOut((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerStatus));
        // The panel has one item per question. Statuses 1 and 2 give the answered and review
        // icons, and the cleared question shows as not answered.
        assertEquals(12, panel.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_answered, icon(panel, 0));
        assertEquals(R.drawable.ic_review_answer, icon(panel, 1));
        assertEquals(R.drawable.ic_not_answered, icon(panel, 2));
        // Panel positions are zero-based, so item 5 jumps to question 6.
        panel.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Q: 6", questionTitle(activity));
        // going back to a saved question shows its answer
        activity.findViewById(R.id.btnQuesStatus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        panel = ExamFlow.layOut((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerStatus));
        // Jumping back to item 0 reloads question 1 with its saved option 2 checked.
        panel.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.radio2, ((RadioGroup) activity.findViewById(R.id.btnoptionGroup)).getCheckedRadioButtonId());

        // Back asks for confirmation instead of leaving; the confirmation then starts the result
        // screen for category 5 and finishes the exam.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        clickPositive();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(5, result.getIntExtra("CatrgoryId", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timeUpOffersTheResult() {
        TimetrailExaminationActivity activity = startHistoryTrial();
        // 12 × 36 + 1 = 433 seconds, one past the 432-second limit. The timer text switches to
        // timeover and the confirmation dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12 * 36 + 1));
        assertEquals(activity.getString(R.string.timeover), PracticeExamTest.text(activity, R.id.txtExamTime));
        clickPositive();
        assertEquals(TestResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(RecyclerView panel, int position) {
        ImageView image = panel.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView_icon);
        // Compares the status icon by the drawable resource it was created from.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}

/*
 * Runs practice mode end to end on the shipped data. It opens a test through ExamFlow, answers
 * questions, and checks option colours, score, question number, the explanation dialog and the
 * end-exam confirmation that leads to the result screen. Expected values are read from
 * QuestionsManager and TestSetResultManager over the same data the screen uses, so no question
 * content is hard-coded. A second test calls the fragment's favourite action twice to see both the
 * added and the already-present messages.
 */
package com.exam.testui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.exam.datamanager.QuestionsManager;
import com.exam.datamanager.TestSetResultManager;
import com.exam.practice.PracticeExaminationActivity;
import com.exam.practice.PracticeExaminationActivityFragment;
import com.exam.spardhapariksha.R;
import com.exam.testanalysis.TestResultActivity;
import com.exam.utility.NumberConvertor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PracticeExamTest {
    /**
     * Ordered so that OPTIONS[n - 1] is the button for option number n, matching the 1-based
     * getCorrectOption.
     */
    private static final int[] OPTIONS = {R.id.btnOption1, R.id.btnOption2, R.id.btnOption3, R.id.btnOption4};

    @Test
    public void practiceMarksAnswersScoresMovesExplainsAndEnds() {
        TestsetViewActivity list = ExamFlow.openList(7, "Aptitude");
        // newest first: the first row is test 12
        Intent exam = ExamFlow.chooseTest(list, 0, 0);
        assertEquals(PracticeExaminationActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(12L, exam.getLongExtra("testid", 0));
        // Test 12 of category 7 has 12 questions, which is why eleven Next presses later reach the
        // last question.
        assertEquals(12, new TestSetResultManager(list).getTestSetResult(7, 12).getTotalQuestions());

        PracticeExaminationActivity activity = ExamFlow.start(PracticeExaminationActivity.class, exam);
        QuestionsManager questions = new QuestionsManager(activity);
        int correct = questions.getSingleQuestion(7, 12, 1).getCorrectOption();
        assertEquals(questions.getSingleQuestion(7, 12, 1).getQuestionlang1(), text(activity, R.id.txtQuestion));

        activity.findViewById(OPTIONS[correct - 1]).performClick();
        assertEquals(R.drawable.roundbuttongreen, background(activity, OPTIONS[correct - 1]));
        // The score may be shown in Devanagari digits, so it is converted to ASCII first. One
        // correct answer gives 02, so each correct answer is worth two marks.
        assertEquals("Score : 02", NumberConvertor.DevnagiriToAscii(text(activity, R.id.txtMarks)));

        activity.findViewById(R.id.btnNext).performClick();
        assertEquals("Q:2", NumberConvertor.DevnagiriToAscii(text(activity, R.id.txtQuesionNum)));
        int right = questions.getSingleQuestion(7, 12, 2).getCorrectOption();
        // Maps 1→2, 2→3, 3→4 and 4→1, so the result is never the correct option.
        int wrong = right % 4 + 1;
        activity.findViewById(OPTIONS[wrong - 1]).performClick();
        assertEquals(R.drawable.roundedbuttonred, background(activity, OPTIONS[wrong - 1]));
        // A wrong answer turns red and also reveals the right option in green.
        assertEquals(R.drawable.roundbuttongreen, background(activity, OPTIONS[right - 1]));
        // The score stays at 02, so a wrong answer takes no marks away.
        assertEquals("Score : 02", NumberConvertor.DevnagiriToAscii(text(activity, R.id.txtMarks)));

        activity.findViewById(R.id.btnExplanation).performClick();
        // The explanation dialog appears only after the looper runs; it is dismissed so the next
        // getLatestDialog finds a later one.
        shadowOf(Looper.getMainLooper()).idle();
        TextView explanation = ShadowDialog.getLatestDialog().findViewById(R.id.txtExplanation);
        assertTrue(explanation.getText().length() > 0);
        ShadowDialog.getLatestDialog().dismiss();

        activity.findViewById(R.id.btnPrevious).performClick();
        assertEquals("Q:1", NumberConvertor.DevnagiriToAscii(text(activity, R.id.txtQuesionNum)));
        // Returning to question 1 keeps its earlier green marking.
        assertEquals(R.drawable.roundbuttongreen, background(activity, OPTIONS[correct - 1]));

        // Starts again from question 1, so eleven presses reach question 12.
        for (int i = 1; i < 12; i++) {
            activity.findViewById(R.id.btnNext).performClick();
        }
        activity.findViewById(R.id.btnEndExam).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(12, result.getIntExtra("TestId", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aQuestionIsAddedToFavouritesOnce() {
        Intent exam = ExamFlow.chooseTest(ExamFlow.openList(4, "Science"), 0, 0);
        PracticeExaminationActivity activity = ExamFlow.start(PracticeExaminationActivity.class, exam);
        // Looks up the fragment by the tag the activity adds it with; the cast fails if that tag
        // holds another type.
        PracticeExaminationActivityFragment fragment = (PracticeExaminationActivityFragment)
                activity.getSupportFragmentManager().findFragmentByTag("Practice_fragment");
        // Called directly rather than through a menu. The second call on the same question must
        // report that it is already present instead of adding a duplicate.
        fragment.AddtoFavourite();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity, "Added Question To Your Favourite List"));
        fragment.AddtoFavourite();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity, "Question Alreday Present In Your Favourite List"));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int background(android.app.Activity activity, int id) {
        // getCreatedFromResId returns the drawable resource the background was loaded from, so
        // colours are compared by resource id.
        return shadowOf(((Button) activity.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    static boolean shown(android.app.Activity activity, String message) {
        return com.exam.spardhapariksha.MainActivityTestAccess.texts(activity).contains(message);
    }
}

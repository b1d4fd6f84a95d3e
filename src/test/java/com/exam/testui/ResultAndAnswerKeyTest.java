/*
 * Checks the result and answer-key screens against answers written straight into the status table,
 * without running an exam. Five of the twelve Geography questions (category 6) are stored as
 * answered: three right and two wrong. The result screen must count these and show the score. Its
 * answer-key menu item leads to a list whose rows give the correct option text and the user's
 * option text, or Not answered.
 */
package com.exam.testui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.datamanager.QuestionsManager;
import com.exam.datamanager.TestSetStatusManager;
import com.exam.models.Questions;
import com.exam.models.TestSetStatus;
import com.exam.spardhapariksha.R;
import com.exam.testanalysis.TestAnswerkeyActivity;
import com.exam.testanalysis.TestResultActivity;
import com.exam.utility.NumberConvertor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultAndAnswerKeyTest {

    /** Answers questions 1-3 of Geography test 1 right, 4-5 wrong and leaves the other seven. */
    private static void answerGeographyTest() {
        // Correct options come from the question data, so each stored answer is right or wrong by
        // construction.
        QuestionsManager questions = new QuestionsManager(RuntimeEnvironment.getApplication());
        TestSetStatusManager statuses = new TestSetStatusManager(RuntimeEnvironment.getApplication());
        for (int q = 1; q <= 5; q++) {
            int correct = questions.getSingleQuestion(6, 1, q).getCorrectOption();
            TestSetStatus status = new TestSetStatus(1, 6, q, correct);
            // correct % 4 + 1 always picks a different option, so questions 4 and 5 are wrong.
            // Status 1 is the value a saved answer gets in the time trial.
            status.setUserAnswer(q <= 3 ? correct : correct % 4 + 1);
            status.setStatus(1);
            statuses.insertTestStatus(status);
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return NumberConvertor.DevnagiriToAscii(((TextView) activity.findViewById(id)).getText().toString());
    }

    @Test
    public void resultCountsTheAnswersAndOpensTheAnswerKey() {
        answerGeographyTest();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestResultActivity.class)
                .putExtra("CatrgoryId", 6).putExtra("TestId", 1);
        TestResultActivity result = ExamFlow.start(TestResultActivity.class, intent);
        // Worked counts: 5 attempted, 3 correct, 2 wrong and 12 − 5 = 7 unanswered.
        assertEquals("5", text(result, R.id.tv_progress_horizontal));
        assertEquals("3", text(result, R.id.tv_progress_horizontal1));
        assertEquals("2", text(result, R.id.tv_progress_horizontal2));
        assertEquals("7", text(result, R.id.tv_progress_horizontal3));
        // 3 correct × 2 marks = 6 out of 12 × 2 = 24; the two wrong answers take nothing away.
        assertEquals("Score: 6/24", text(result, R.id.lblheading5));

        assertTrue(shadowOf(result).clickMenuItem(R.id.answerKey));
        Intent answerKey = shadowOf(result).getNextStartedActivity();
        assertEquals(TestAnswerkeyActivity.class.getName(), answerKey.getComponent().getClassName());

        TestAnswerkeyActivity keys = ExamFlow.start(TestAnswerkeyActivity.class, answerKey);
        RecyclerView rows = ExamFlow.layOut((RecyclerView) keys.findViewById(R.id.questionlist));
        // One row per question of the test.
        assertEquals(12, rows.getAdapter().getItemCount());
        Questions fourth = new QuestionsManager(keys).getSingleQuestion(6, 1, 4);
        String[] options = {fourth.getOption1(), fourth.getOption2(), fourth.getOption3(), fourth.getOption4()};
        rows.scrollToPosition(3);
        ExamFlow.layOut(rows);
        android.view.View row = rows.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Correct answer: " + options[fourth.getCorrectOption() - 1] + " ",
                ((TextView) row.findViewById(R.id.correctAnswer)).getText().toString());
        // Index correct % 4 is the zero-based position of option correct % 4 + 1, the wrong answer
        // stored for question 4. The trailing space is part of the row text.
        assertEquals("Your answer: " + options[fourth.getCorrectOption() % 4] + " ",
                ((TextView) row.findViewById(R.id.userAnswer)).getText().toString());
        rows.scrollToPosition(11);
        ExamFlow.layOut(rows);
        // Question 12 has no stored status, so its row says Not answered.
        assertEquals("Your answer: Not answered", ((TextView) rows.findViewHolderForAdapterPosition(11)
                .itemView.findViewById(R.id.userAnswer)).getText().toString());
    }
}

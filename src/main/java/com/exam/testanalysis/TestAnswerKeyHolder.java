/*
 * Holds the three text views of one answer-key row and fills them from a Questions object. The
 * question text gets its id as a prefix, run through NumberConvertor.AsciiToDevnagiri. The correct
 * and chosen answers are mapped from option numbers 1 to 4 to the matching option text, each after
 * a label string read through the stored context.
 */
package com.exam.testanalysis;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.models.Questions;
import com.exam.spardhapariksha.R;
import com.exam.utility.NumberConvertor;

/**
 * View Holder Class get layout and diplay various answer based on user selection
 */
public class TestAnswerKeyHolder extends RecyclerView.ViewHolder {

    private TextView questiondesc,correctAnswer,userAnswer;
    private Context mContext;

    /*
    Constructor which initialized all widget
     */
    public TestAnswerKeyHolder( View itemView, Context mContext) {
        super(itemView);
       this.mContext = mContext;


        questiondesc = itemView.findViewById(R.id.questiondesc);

        correctAnswer = itemView.findViewById(R.id.correctAnswer);
        userAnswer = itemView.findViewById(R.id.userAnswer);

    }

    /**
     * Bind Questions data and display node properly based on question attempt
     * @param questions
     */
    public void bindQuestions(Questions questions) {
        // The prefix is the question id as text, converted, then ". " and the question text; id 5
        // gives the converted "5", then ". ", then the question.
        questiondesc.setText(NumberConvertor.AsciiToDevnagiri(Long.toString(questions.getQuestionid()))+ ". "+questions.getQuestionlang1());

        // Only option numbers 1 to 4 set this text; any other value leaves the view's existing
        // text untouched.
        switch (questions.getCorrectOption()){
            case 1:
                correctAnswer.setText(mContext.getResources().getString(R.string.correctanswer)+" "+questions.getOption1()+" ");
                break;

            case 2:
                correctAnswer.setText(mContext.getResources().getString(R.string.correctanswer)+" "+questions.getOption2()+" ");
                break;

            case 3:
                correctAnswer.setText(mContext.getResources().getString(R.string.correctanswer)+" "+questions.getOption3()+" ");
                break;

            case 4:
                correctAnswer.setText(mContext.getResources().getString(R.string.correctanswer)+" "+questions.getOption4()+" ");
                break;

        }

        // The fragment sets the user option to 0 for an unanswered question, which falls to the
        // default branch.
        switch (questions.getUserOption()){
            case 1:
                userAnswer.setText(mContext.getResources().getString(R.string.useranswer)+" "+questions.getOption1()+" ");
                break;

            case 2:
                userAnswer.setText(mContext.getResources().getString(R.string.useranswer)+" "+questions.getOption2()+" ");
                break;

            case 3:
                userAnswer.setText(mContext.getResources().getString(R.string.useranswer)+" "+questions.getOption3()+" ");
                break;

            case 4:
                userAnswer.setText(mContext.getResources().getString(R.string.useranswer)+" "+questions.getOption4()+" ");
                break;

            default:
                // Here the label and the not-answered string are joined with no space between
                // them, unlike the cases above.
                userAnswer.setText(mContext.getResources().getString(R.string.useranswer)+mContext.getResources().getString(R.string.notanswer));


        }








    }
}

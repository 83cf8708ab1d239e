/*
 * Binds one security question to a card in a PlaceHolderView: the annotations tie the class to its
 * layout and to the question text and answer field, and once the card is resolved the question is
 * shown and each edit to the answer is copied into ANSWER_VALUE. SecurityQuestion reads
 * ANSWER_VALUE from each card when the user submits.
 */
package com.drarovel.all_in_one.taxi.activities.securityques;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.util.List;

import org.json.JSONArray;

@Layout(R.layout.question_layout)
public class Question_layout {

    @View(R.id.question)
    TextView question;
    @View(R.id.answer)
    EditText answer;
    ModelAppConfiguration.DataBean.GeneralConfigBean.SecurityQuestionsBean securityQuestionsBean;
    Context context;
    /**
     * Filled in by the placer library with this card's index in the PlaceHolderView.
     */
    @Position
    int position;
    String ANSWER_VALUE;
    String question_id;
    JSONArray jsonArray;
    List<ModelAppConfiguration.DataBean.GeneralConfigBean.SecurityQuestionsBean> security_questions;
    /**
     * The bean is the one question this card shows; the full question list is stored next to it.
     */
    public Question_layout(Context context,ModelAppConfiguration.DataBean.GeneralConfigBean.SecurityQuestionsBean securityQuestionsBean, List<ModelAppConfiguration.DataBean.GeneralConfigBean.SecurityQuestionsBean> security_questions) {
        this.context = context;
        this.securityQuestionsBean=securityQuestionsBean;
        this.security_questions=security_questions;
    }

    /**
     * Runs after the annotated views are bound, so question and answer are set by the time this
     * body uses them.
     */
    @Resolve
    public void onResolve() {
        question.setText(securityQuestionsBean.getQuestion()+"");
     answer.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {

             // ANSWER_VALUE stays null until the user types, so an untouched field is sent as an
             // empty answer by SecurityQuestion.
             ANSWER_VALUE = s.toString();
         }

         @Override
         public void afterTextChanged(Editable s) {

         }
     });
    }
}

package com.lorvalix.utcar.ucar.trip.mode;

import java.io.Serializable;

/**
 * A common question about fees and its answer, shown on the fee detail.
 */
public class CommonQuestion implements Serializable {
    private String questionName;
    private String answerDesc;

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getAnswerDesc() {
        return answerDesc;
    }

    public void setAnswerDesc(String answerDesc) {
        this.answerDesc = answerDesc;
    }
}

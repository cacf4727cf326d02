package com.lorvalix.utcar.ucar.trip.mode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The one-question survey of a finished trip: its ids, the question, the options, and the option
 * the passenger already chose (empty when none).
 */
public class QuestionnaireEntry implements Serializable {
    public String questionnaireId;
    public String questionId;
    public String questionTitle;
    public ArrayList<QuestionEntry> options;
    public String selectedOptionId;

    public String getQuestionTitle() {
        return questionTitle;
    }

    public ArrayList<QuestionEntry> getOptions() {
        return options;
    }
}

/*
 * Sends one answer of a trip survey: four String ids name the order, the survey, the question and
 * the single option chosen, so answering several questions takes one request per question.
 */
package com.lorvalix.utcar.ucar.trip.mapi.tripdetail;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * The option the passenger chose in the survey of a finished trip.
 */
public class SubmitQuestionnaireRequest extends HttpMapiRequest {
    private String orderId;
    private String questionnaireId;
    private String questionId;
    /**
     * Holds one id only; the request has no field for a list of options.
     */
    private String optionId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    /**
     * Lives under the crm path, like the share and comment requests, not under the cdms order
     * path.
     */
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/questionnaire/submit";
    }
}

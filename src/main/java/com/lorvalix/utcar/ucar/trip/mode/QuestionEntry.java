/*
 * Describes one questionnaire option: an id, a description and an option type checked against the
 * GOOD, BAD and WHATEVER constants.
 */
package com.lorvalix.utcar.ucar.trip.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * title:问卷选项实体类
 */
public class QuestionEntry implements Serializable {
    //问题选项
    public String optionId;
    public String opetionDesc;
    /**
     * Expected to be GOOD (1), BAD (2) or WHATEVER (3). It defaults to 0, which matches none of
     * them, and it has no getter or setter.
     */
    public int optionType;

    //好
    public static final int GOOD = 1;
    //差
    public static final int BAD = 2;
    //都不是
    public static final int WHATEVER = 3;



    public static ChangeQuickRedirect changeQuickRedirect;

    public String getOpetionDesc() {
        return opetionDesc;
    }

    public void setOpetionDesc(String opetionDesc) {
        this.opetionDesc = opetionDesc;
    }



    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }


}

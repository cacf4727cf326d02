package com.lorvalix.utcar.ucar.book.companyoptions.mode;

import java.io.Serializable;

/**
 * One choice of a company option list (car purpose, cost center, project, settle center).
 */
public class OptionData implements Serializable {
    public String id;
    public String name;
    public String code;
    public String projectNumId;
    public int collectStatus; // 0-未收藏 1-已收藏

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getProjectNumId() {
        return projectNumId;
    }

    public int getCollectStatus() {
        return collectStatus;
    }
}

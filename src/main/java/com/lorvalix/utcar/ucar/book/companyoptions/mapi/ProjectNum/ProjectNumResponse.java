/*
 * Serializable holder for one list of OptionData entries, set and read through its getter and
 * setter only.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.mapi.ProjectNum;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.OptionData;

import java.io.Serializable;
import java.util.ArrayList;

public class ProjectNumResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setProjectNums runs; the getter returns this same list, so callers see later
     * changes made through it.
     */
    private ArrayList<OptionData> projectNums;

    public ProjectNumResponse() {
    }

    public ArrayList<OptionData> getProjectNums() {
        return this.projectNums;
    }

    public void setProjectNums(ArrayList<OptionData> projectNums) {
        this.projectNums = projectNums;
    }
}

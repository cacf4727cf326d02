/*
 * Data entry for one preference item. It holds a name, two image URL strings, yes and no messages,
 * a description, an ID, an option value and an isFirst flag, plus a separate set of nameV4,
 * nameRemarkV4 and descriptionV4 strings. Each field has a plain getter and setter that stores or
 * returns the value with no checks or conversion, so setters accept null even for fields that
 * start empty.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.userpreference;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

public class UserPreferenceInfo extends BaseEntry {
    /**
     * 选中
     */
    public static final int SELECT = 1;
    /**
     * 取消
     */
    public static final int DISSELECT = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Most strings start as empty rather than null. describtion and the three V4 strings have no
     * initializer and start null, so read those with a null check.
     */
    public String hobbyName = "";
    public String backgroudImageUrlYes = "";
    public String backgroudImageUrlNo = "";
    public String describtion;
    public String yesMessage = "";
    public String noMessage = "";
    /**
     * id starts empty, not null, and is kept as a string.
     */
    private String id = "";
    /**
     * New entries start selected with value 1. setOption keeps any int as given, so values other
     * than 0 and 1 are stored unchanged.
     */
    private int option = SELECT;

    private String nameV4;
    private String nameRemarkV4;
    private String descriptionV4;
    /**
     * Starts true for every new entry and changes only through setIsFirst. Its accessors are named
     * getIsFirst and setIsFirst, not the usual isFirst form.
     */
    private boolean isFirst = true;

    public UserPreferenceInfo() {
    }

    public String getHobbyName() {
        return hobbyName;
    }

    public void setHobbyName(String hobbyName) {
        this.hobbyName = hobbyName;
    }

    public String getBackgroudImageUrlYes() {
        return backgroudImageUrlYes;
    }

    public void setBackgroudImageUrlYes(String backgroudImageUrlYes) {
        this.backgroudImageUrlYes = backgroudImageUrlYes;
    }

    public String getBackgroudImageUrlNo() {
        return backgroudImageUrlNo;
    }

    public void setBackgroudImageUrlNo(String backgroudImageUrlNo) {
        this.backgroudImageUrlNo = backgroudImageUrlNo;
    }

    public String getDescribtion() {
        return describtion;
    }

    public void setDescribtion(String describtion) {
        this.describtion = describtion;
    }

    public String getYesMessage() {
        return yesMessage;
    }

    public void setYesMessage(String yesMessage) {
        this.yesMessage = yesMessage;
    }

    public String getNoMessage() {
        return noMessage;
    }

    public void setNoMessage(String noMessage) {
        this.noMessage = noMessage;
    }

    public int getOption() {
        return option;
    }

    /**
     * No range check is made here: calling setOption(5) stores 5, and getOption then returns 5.
     */
    public void setOption(int option) {
        this.option = option;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameV4() {
        return nameV4;
    }

    public void setNameV4(String nameV4) {
        this.nameV4 = nameV4;
    }

    public String getNameRemarkV4() {
        return nameRemarkV4;
    }

    public void setNameRemarkV4(String nameRemarkV4) {
        this.nameRemarkV4 = nameRemarkV4;
    }

    public String getDescriptionV4() {
        return descriptionV4;
    }

    public void setDescriptionV4(String descriptionV4) {
        this.descriptionV4 = descriptionV4;
    }

    public boolean getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean first) {
        isFirst = first;
    }
}

/*
 * Describes one function entry: an id from the constant set, a title, tips, status text, icon and
 * link fields. A private showType chooses between showing the status text and showing a red
 * marker. enableStatus and enableRed switch it, and the last of them called decides what
 * getShowType reports.
 */
package com.lorvalix.businesscomponent.biz.mode;

import java.io.Serializable;

// 用户 动态功能入口信息
public class UserFunction implements Serializable {
    public static final int USER_FUNCTION_BASE = 0;
    /**
     * Shares the value 0 with USER_FUNCTION_BASE, so a functionId of 0 matches both names in any
     * comparison.
     */
    public static final int USER_FUNCTION_MYPACKAGE = 0;
    public static final int USER_FUNCTION_NEWS = 6;
    public static final int USER_FUNCTION_INVITE = 4;
    public static final int USER_FUNCTION_ONLINE_SERVICE = 11;
    public static final int USER_FUNCTION_ROUTE = 1;
    public static final int USER_FUNCTION_INVOICE = 2;
    public static final int USER_FUNCTION_REDEEM_COUPON = 3;
    public static final int USER_FUNCTION_ACTIVITIES = 5;
    public static final int USER_FUNCTION_COMPANY = 8;
    public static final int USER_FUNCTION_SETTING = 10;
    public static final int USER_FUNCTION_MORE = 7;
    public static final int USER_FUNCTION_HELP = 9;
    public static final int USER_FUNCTION_E_DRIVING_SERVICE = 12;

    // 跳转到对应页面的入口标识
    public static final int MORE_FUNCTION_RCAR_SERVICE = 13;
    /**
     * The MORE_FUNCTION values run from 13 to 17, above the USER_FUNCTION values, which stop at
     * 12, so the two sets never overlap.
     */
    public static final int MORE_FUNCTION_E_DRIVING_SERVICE = 14;
    public static final int MORE_FUNCTION_HOTEL = 15;
    public static final int MORE_FUNCTION_TRAVEL = 16;
    public static final int MORE_FUNCTION_FINANCE = 17;

    public static final int SHOW_STATUS = 0;
    public static final int SHOW_RED = 1;
    /**
     * Starts at SHOW_STATUS, so a new entry shows its status text until enableRed is called.
     */
    private int showType = 0;

    public int mDrawableID; // 图片资源id 5.0 3x-->2x
    public String tips = ""; // 右侧文本提示
    public int statusID = 0; // 入口右侧 可用状态显示的textView
    public String status = ""; // 可点击状态 显示文本
    public int functionId; // 计划功能id
    public String title = "";
    public String forwardUrl; // 跳转
    //跟push保持一致：1普通文本，2超文本
    public String more;
    public String imageUrl;//图片url

    public void enableStatus(String status) {
        this.status = status;

        // Also switches back from the red marker, because a single int holds the mode and only one
        // display can be selected.
        showType = SHOW_STATUS;
    }

    public void enableRed() {
        // Leaves the status text in place and changes only the mode, so a later enableStatus call
        // brings the text back.
        showType = SHOW_RED;
    }

    // 获取显示类型
    public int getShowType() {
        return showType;
    }

    public String getStatus() {
        return status;
    }

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}

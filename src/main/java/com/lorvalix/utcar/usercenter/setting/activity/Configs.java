/*
 * Serializable display options for a city and star widget: city and star clickable, star shown,
 * and star placed on the right by default.
 */
package com.lorvalix.utcar.usercenter.setting.activity;

import java.io.Serializable;

public class Configs implements Serializable {

    private static final long serialVersionUID = 6016400273011739762L;

    public boolean cityClickable = true;// 城市是否可以点击切换

    public boolean showStar = true;//是否显示五角星

    public boolean starClickable = true;//是否可以点击查看五角星

    public boolean starAtLeft = false;//五角星是否显示在左侧

}

/*
 * Holds one driver honor's name and introduction plus a fold state. choosedMode stores 0, 1 or 2,
 * and the three boolean helpers compare it against the NARROW_ constants to drive expand and
 * collapse.
 */
package com.lorvalix.utcar.ucar.trip.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * title:司机认证荣誉实体类
 */
public class DriverHonorEntry implements Serializable {
    /**
     * 名称
     */
    private String name;
    /**
     * 介绍
     */
    private String userIntroduce;
    /**
     * 0 默认 1 表示向上收起 2 表示向下展开
     */
    private int choosedMode;
    /**
     * 默认 无点击动作
     */
    public static final int NARROW_DEFAULT = 0;
    /**
     * 向上收起
     */
    public static final int NARROW_UP = 1;
    /**
     * 向下展开
     */
    public static final int NARROW_DOWM = 2;

    public static ChangeQuickRedirect changeQuickRedirect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserIntroduce() {
        return userIntroduce;
    }

    public void setUserIntroduce(String userIntroduce) {
        this.userIntroduce = userIntroduce;
    }

    public int getChoosedMode() {
        return choosedMode;
    }

    /**
     * Accepts any int. A value outside 0–2 makes all three helpers return false, the same as
     * NARROW_DEFAULT.
     */
    public void setChoosedMode(int choosedMode) {
        this.choosedMode = choosedMode;
    }

    /**
     * True once the item has been tapped either way. For example, mode 2 gives true here, false
     * from isChooseUp and true from isChooseDown.
     */
    public boolean isChoosed() {
        return choosedMode == NARROW_UP || choosedMode == NARROW_DOWM;
    }

    public boolean isChooseUp() {
        return choosedMode == NARROW_UP;
    }

    public boolean isChooseDown() {
        return choosedMode == NARROW_DOWM;
    }
}

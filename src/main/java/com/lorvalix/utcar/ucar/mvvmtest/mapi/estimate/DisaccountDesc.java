/*
 * Serializable style and text for a discount description: a font size for each platform, an italic
 * flag, a color and the text itself, all read and written through plain accessors.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.estimate;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class DisaccountDesc implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The iOS size is a string and the Android size is an int. The string starts null and the int
     * starts at 0 until set.
     */
    private String iosFontSize;
    private int    androidFontSize;
    private boolean isItalic;
    /**
     * color and text start as "", so reading them before they are set gives empty strings, not
     * null.
     */
    private String color = "";
    private String text  = "";
    /// <summary>
    /// 文字大小
    /// </summary>
    public String getIosFontSize() {
        return iosFontSize;
    }

    public void setIosFontSize(String iosFontSize) {
        this.iosFontSize = iosFontSize;
    }

    /// <summary>
    /// 文字大小
    /// </summary>
    public int getAndroidFontSize() {
        return androidFontSize;
    }

    public void setAndroidFontSize(int androidFontSize) {
        this.androidFontSize = androidFontSize;
    }

    /// <summary>
    /// 文字颜色
    /// </summary>
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /// <summary>
    /// 是否斜体
    /// </summary>
    public boolean getIsItalic() {
        return isItalic;
    }

    public void setIsItalic(boolean italic) {
        isItalic = italic;
    }

    /// <summary>
    /// 折扣描述文案
    /// </summary>
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

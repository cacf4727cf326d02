/*
 * Display style for an enterprise discount text: a font size for each platform, a colour, an
 * italic flag and the text itself. Fields are plain private values with accessors. color and text
 * default to empty strings while iosFontSize starts null, and the two font sizes have different
 * types, a string and an int.
 */
package com.lorvalix.utcar.ucar.book.mapi.estimate;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Describe: 企业特惠描述不一致
 */
public class DisaccountDesc implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String iosFontSize;
    //ios 端字体大小
    public String getIosFontSize() {
        return iosFontSize;
    }

    public void setIosFontSize(String iosFontSize) {
        this.iosFontSize = iosFontSize;
    }

    /**
     * Because this is an int, a size that was never set reads as 0.
     */
    private int androidFontSize;
    //android 端字体大小
    public int getAndroidFontSize() {
        return androidFontSize;
    }

    public void setAndroidFontSize(int androidFontSize) {
        this.androidFontSize = androidFontSize;
    }

    private String color = "";
    //显示颜色
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    private boolean isItalic;
    //显示是否斜体
    public boolean getIsItalic() {
        return isItalic;
    }

    public void setIsItalic(boolean isItalic) {
        this.isItalic = isItalic;
    }

    private String text = "";
    //企业限额文案打包，将不同平台的文案统一输出一份：
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}

/*
 * Abstract callback whose methods all do nothing by default, so a subclass overrides only the
 * button, link, cancel or radio events it needs.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

/**
 * 通用对话框回调
 */
public abstract class DialogCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onButtonClick(int style) {
    }

    public void onLeftButtonClick(int style) {
    }

    public void onRightButtonClick(int style) {
    }

    public void onUrlClick(String funcType) {
    }

    public void setOnCancleClick() {
    }

    public void setRadioButtonChanged(String value) {
    }
}

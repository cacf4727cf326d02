/*
 * Holds the data for one common dialog as public mutable fields: a layout type, a cancel flag, a
 * title, up to three description texts, two button labels and a link text. Each static factory
 * creates a fresh instance, sets type to one layout constant and fills only the fields that layout
 * uses, leaving the rest null. CommonAlertDialog.show switches on type to pick the content view,
 * reads cancelable, and passes the whole object to that view. Every factory first asks
 * PatchProxy.proxy, with null as the receiver since it is static, and returns the proxy's result
 * when isSupported is set.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * 对话框的参数
 */
public class DialogParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The values are not in declaration order: the coloured two-button layout is 9 and the
     * untitled layout is 10. A new type needs a value none of these use, plus a case in
     * CommonAlertDialog.show.
     */
    public static final int ONE_TITLE_ONE_BTN = 1;                  // 标题+一个按钮
    public static final int ONE_TITLE_TWO_BTN = 2;                  // 标题+两个按钮
    public static final int ONE_TITLE_TWO_BTN_COLORED = 9;          // 标题+两个按钮，标题使用color_666666颜色
    public static final int ONE_TITLE_ONE_DESC_ONE_BTN = 3;         // 标题+描述+一个按钮
    public static final int ONE_TITLE_ONE_DESC_TWO_BTN = 4;         // 标题+描述+两个按钮
    public static final int ONE_TITLE_ONE_URL_TWO_BTN = 5;          // 标题+含有超链接的描述+两个按钮
    public static final int ONE_TITLE_TWO_DESC_TWO_BTN = 6;         // 标题+两条描述+两个按钮
    public static final int ONE_TITLE_THREE_DESC_TWO_BTN = 7;       // 标题+三条描述+两个按钮
    public static final int ONE_TITLE_TWO_BTN_CLOSE_ICON = 8;       // 标题+两个按钮+右上角关闭按钮
    public static final int NO_TITLE_ONE_DESC_TWO_BTN = 10;          // 无标题+一条描述+两个按钮

    /**
     * 0 matches no constant, so an instance created with new and never given a type shows the
     * single-button layout through the default case of CommonAlertDialog.show.
     */
    public int type = 0;
    /**
     * Read by CommonAlertDialog.show. The factories leave it true, so a caller who wants a
     * non-cancelable dialog sets it on the returned object before showing it.
     */
    public boolean cancelable = true;
    /**
     * No factory here sets style; it stays 0 unless a caller assigns it.
     */
    public int style = 0;
    /**
     * Left null by noTitleOneDescTwoBtn.
     */
    public CharSequence title;

    /**
     * description holds the first text; description2 and description3 are filled only by the two-
     * and three-description factories.
     */
    public CharSequence description;
    public CharSequence description2;
    public CharSequence description3;

    /**
     * Every factory sets firstButton. secondButton stays null only in the two single-button
     * factories.
     */
    public CharSequence firstButton;
    public CharSequence secondButton;

    /**
     * Set only by oneTitleOneUrlTwoBtn, which leaves description null.
     */
    public CharSequence url;

    /**
     * Example: oneTitleOneBtn("Notice", "OK") yields type 1, title "Notice" and firstButton "OK".
     * secondButton and all descriptions are null, and cancelable is true.
     */
    public static DialogParams oneTitleOneBtn(CharSequence title, CharSequence buttonName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, buttonName}, null,changeQuickRedirect, true, 5139, new Class[]{CharSequence.class,CharSequence.class}, DialogParams.class);
        if (result.isSupported) {
            return (DialogParams) result.result;
        }
        DialogParams params = new DialogParams();
        params.type = ONE_TITLE_ONE_BTN;
        params.title = title;
        params.firstButton = buttonName;
        return params;
    }

    public static DialogParams oneTitleTwoBtn(CharSequence title, CharSequence firstButton, CharSequence secondButton) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, firstButton, secondButton}, null,changeQuickRedirect, true, 5140, new Class[]{CharSequence.class,CharSequence.class,CharSequence.class}, DialogParams.class);
        if (result.isSupported) {
            return (DialogParams) result.result;
        }
        DialogParams params = new DialogParams();
        params.type = ONE_TITLE_TWO_BTN;
        params.title = title;
        params.firstButton = firstButton;
        params.secondButton = secondButton;
        return params;
    }

    /**
     * Same fields as oneTitleTwoBtn. Only the type differs, 9 instead of 2, which makes show build
     * the title-coloured variant.
     */
    public static DialogParams oneTitleTwoBtnColored(CharSequence title, CharSequence firstButton, CharSequence secondButton) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, firstButton, secondButton}, null,changeQuickRedirect, true, 5141, new Class[]{CharSequence.class,CharSequence.class,CharSequence.class}, DialogParams.class);
        if (result.isSupported) {
            return (DialogParams) result.result;
        }
        DialogParams params = new DialogParams();
        params.type = ONE_TITLE_TWO_BTN_COLORED;
        params.title = title;
        params.firstButton = firstButton;
        params.secondButton = secondButton;
        return params;
    }

    public static DialogParams oneTitleOneDescOneBtn(CharSequence title, CharSequence des, CharSequence firstButton) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, des, firstButton}, null,changeQuickRedirect, true, 5142, new Class[]{CharSequence.class,CharSequence.class,CharSequence.class}, DialogParams.class);
        if (result.isSupported) {
            return (DialogParams) result.result;
        }
        DialogParams params = new DialogParams();
        params.type = ONE_TITLE_ONE_DESC_ONE_BTN;
        params.title = title;
        params.description = des;
        params.firstButton = firstButton;
        return params;
    }

    /**
     * Builds type 4. The description is the second argument but is assigned last; the order of
     * assignment has no effect on the result.
     */
    public static DialogParams oneTitleOneDescTwoBtn(CharSequence title, CharSequence des, CharSequence firstButton, CharSequence secondButton) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, des, firstButton, secondButton}, null,changeQuickRedirect, true, 5143, new Class[]{CharSequence.class,CharSequence.class,CharSequence.class,CharSequence.class}, DialogParams.class);
        if (result.isSupported) {
            return (DialogParams) result.result;
        }
        DialogParams params = new DialogParams();
        params.type = ONE_TITLE_ONE_DESC_TWO_BTN;
        params.title = title;
        params.firstButton = firstButton;
        params.secondButton = secondButton;
        params.description = des;
        return params;
    }

    /**
     * The only factory that leaves title null; des is its sole text.
     */
    public static DialogParams noTitleOneDescTwoBtn(CharSequence des, CharSequence firstButton, CharSequence secondButton) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{des, firstButton, secondButton}, null,changeQuickRedirect, true, 5144, new Class[]{CharSequence.class,CharSequence.class,CharSequence.class}, DialogParams.class);
        if (result.isSupported) {
            return (DialogParams) result.result;
        }
        DialogParams params = new DialogParams();
        params.type = NO_TITLE_ONE_DESC_TWO_BTN;
        params.firstButton = firstButton;
        params.secondButton = secondButton;
        params.description = des;
        return params;
    }

    /**
     * url is the last argument, after the two buttons, and goes to the url field rather than to
     * description.
     */
    public static DialogParams oneTitleOneUrlTwoBtn(CharSequence title, CharSequence firstButton, CharSequence secondButton , CharSequence url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, firstButton, secondButton, url}, null,changeQuickRedirect, true, 5145, new Class[]{CharSequence.class,CharSequence.class,CharSequence.class,CharSequence.class}, DialogParams.class);
        if (result.isSupported) {
            return (DialogParams) result.result;
        }
        DialogParams params = new DialogParams();
        params.type = ONE_TITLE_ONE_URL_TWO_BTN;
        params.title = title;
        params.firstButton = firstButton;
        params.secondButton = secondButton;
        params.url = url;
        return params;
    }

    /**
     * des1 and des2 map to description and description2 in that order; description3 stays null.
     */
    public static DialogParams oneTitleTwoDescTwoBtn(CharSequence title, CharSequence des1, CharSequence des2,CharSequence firstButton, CharSequence secondButton) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, des1, des2, firstButton, secondButton}, null,changeQuickRedirect, true, 5146, new Class[]{CharSequence.class,CharSequence.class,CharSequence.class,CharSequence.class,CharSequence.class}, DialogParams.class);
        if (result.isSupported) {
            return (DialogParams) result.result;
        }
        DialogParams params = new DialogParams();
        params.type = ONE_TITLE_TWO_DESC_TWO_BTN;
        params.title = title;
        params.firstButton = firstButton;
        params.secondButton = secondButton;
        params.description = des1;
        params.description2 = des2;
        return params;
    }

    /**
     * Fills all three description fields, des1 to des3 in order, plus both buttons.
     */
    public static DialogParams oneTitleThreeDescTwoBtn(CharSequence title, CharSequence des1, CharSequence des2, CharSequence des3,CharSequence firstButton, CharSequence secondButton) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, des1, des2, des3, firstButton, secondButton}, null,changeQuickRedirect, true, 5147, new Class[]{CharSequence.class,CharSequence.class,CharSequence.class,CharSequence.class,CharSequence.class,CharSequence.class}, DialogParams.class);
        if (result.isSupported) {
            return (DialogParams) result.result;
        }
        DialogParams params = new DialogParams();
        params.type = ONE_TITLE_THREE_DESC_TWO_BTN;
        params.title = title;
        params.firstButton = firstButton;
        params.secondButton = secondButton;
        params.description = des1;
        params.description2 = des2;
        params.description3 = des3;
        return params;
    }

    /**
     * Same fields as oneTitleTwoBtn but with type 8, which selects the close-icon layout.
     */
    public static DialogParams oneTitleTwoBtnCloseIcon(CharSequence title, CharSequence firstButton, CharSequence secondButton) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, firstButton, secondButton}, null,changeQuickRedirect, true, 5148, new Class[]{CharSequence.class,CharSequence.class,CharSequence.class}, DialogParams.class);
        if (result.isSupported) {
            return (DialogParams) result.result;
        }
        DialogParams params = new DialogParams();
        params.type = ONE_TITLE_TWO_BTN_CLOSE_ICON;
        params.title = title;
        params.firstButton = firstButton;
        params.secondButton = secondButton;
        return params;
    }
}

/*
 * Shows a modal AlertDialog whose body is one of several prebuilt content views, chosen by
 * DialogParams.type, and relays the events those views report to a caller's DialogCallback. show
 * stores the context, params and callback in fields, creates and shows the dialog, and replaces
 * its window content with a fixed layout. It then registers the cancel listener and adds the
 * chosen view to that layout's container. Each content view receives this object as its callback,
 * so button events pass through the overrides here, which forward to the stored callback and then
 * dismiss. Every method first calls PatchProxy.proxy and, when the result has isSupported set,
 * returns that instead of running its own body.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.view.dialog.widget.NoTitleOneDescTwoBtnDlg;
import com.lorvalix.base.view.dialog.widget.OneTitleOneBtnDlg;
import com.lorvalix.base.view.dialog.widget.OneTitleOneDescOneBtnDlg;
import com.lorvalix.base.view.dialog.widget.OneTitleOneDescTwoBtnDlg;
import com.lorvalix.base.view.dialog.widget.OneTitleOneUrlTwoBtnDlg;
import com.lorvalix.base.view.dialog.widget.OneTitleThreeDescTwoBtnDlg;
import com.lorvalix.base.view.dialog.widget.OneTitleTwoBtnCloseIconDlg;
import com.lorvalix.base.view.dialog.widget.OneTitleTwoBtnDlg;
import com.lorvalix.base.view.dialog.widget.OneTitleTwoDescTwoBtnDlg;

/**
 * 通用AlertDialog
 * 样式名称详见此类中的注释
 */
public class CommonAlertDialog extends DialogCallback {
    /**
     * Shared by the PatchProxy.proxy calls in this class; the anonymous cancel listener declares
     * its own field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The callback may be null: events from the content view still arrive here, and button clicks
     * still dismiss, but nothing is forwarded.
     */
    public AlertDialog show(Context context, DialogParams params, DialogCallback callback) {
        // When the proxy reports isSupported, its result is returned and none of the dialog set-up
        // below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 5122, new Class[]{Context.class, DialogParams.class, DialogCallback.class}, AlertDialog.class);
        if (result.isSupported) {
            return (AlertDialog) result.result;
        }
        // These fields are overwritten on every call, so one instance tracks only its latest
        // dialog. The add*View helpers and the button overrides read them, so they must be set
        // before anything below.
        this.context = context;
        this.config = params;
        this.callback = callback;
        myDialog = new AlertDialog.Builder(context).create();
        // show() runs before setContentView because an AlertDialog installs its own layout when
        // first shown, and that would overwrite window content replaced any earlier.
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.common_szzc_alert_dialog);
        // With null params the dialog stays cancelable, matching the default of
        // DialogParams.cancelable.
        myDialog.setCancelable(params != null ? params.cancelable : true);
        // Touches outside never cancel, even when cancelable, so only the back key or cancel() can
        // reach the cancel listener.
        myDialog.setCanceledOnTouchOutside(false);
        // 取消事件监听
        if (callback != null){
            // Registered only for a non-null callback, so with no callback a cancel reports
            // nothing.
            setCancelListener(callback);
        }
        // Without params no content view is added and container is not assigned. getContainer then
        // returns null on a first call, or the container of an earlier dialog on a reused
        // instance.
        if (params == null) return myDialog;
        // 填充内容布局
        container = (RelativeLayout) myDialog.findViewById(R.id.szzc_dialog_view_container);
        // Each case builds one view class. For example, oneTitleTwoBtnColored sets type 9, which
        // selects addTwoBtnColoredView rather than the plain two-button view used for type 2.
        switch (params.type) {
            case DialogParams.ONE_TITLE_ONE_BTN:
                // 标题+一个按钮
                addOneBtnView();
                break;
            case DialogParams.ONE_TITLE_TWO_BTN:
                // 标题+两个按钮
                addTwoBtnView();
                break;
            case DialogParams.ONE_TITLE_TWO_BTN_COLORED:
                // 标题+两个按钮，标题使用color_666666颜色
                addTwoBtnColoredView();
                break;
            case DialogParams.ONE_TITLE_ONE_DESC_ONE_BTN:
                // 标题+描述+一个按钮
                addOneDescOneBtnView();
                break;
            case DialogParams.ONE_TITLE_ONE_DESC_TWO_BTN:
                // 标题+描述+两个按钮
                addOneDescTwoBtnView();
                break;
            case DialogParams.ONE_TITLE_ONE_URL_TWO_BTN:
                // 标题+含有超链接的描述+两个按钮
                addUrlView();
                break;
            case DialogParams.ONE_TITLE_TWO_DESC_TWO_BTN:
                // 标题+两条描述+两个按钮
                addTwoDescTwoBtnView();
                break;
            case DialogParams.ONE_TITLE_THREE_DESC_TWO_BTN:
                // 标题+三条描述+两个按钮
                addThreeDescTwoBtnView();
                break;
            case DialogParams.ONE_TITLE_TWO_BTN_CLOSE_ICON:
                // 标题+两个按钮+右上角关闭按钮
                addCloseIconView();
                break;
            case DialogParams.NO_TITLE_ONE_DESC_TWO_BTN:
                // 无标题+一条描述+两个按钮
                addNoTitleView();
                break;
            // Type 0, which a DialogParams keeps when no factory sets it, and any value without a
            // case, such as 11, end up here.
            default:
                // 默认样式---标题+ONE_TITLE_ONE_BTN
                addOneBtnView();
                break;
        }
        return myDialog;
    }

    /**
     * Null until show has run; after several show calls it is the most recent dialog.
     */
    public AlertDialog getDialog() {
        return myDialog;
    }

    /**
     * All set only by show; container is assigned only when params are non-null.
     */
    private RelativeLayout container;
    private Context context;
    private DialogParams config;
    private AlertDialog myDialog;
    private DialogCallback callback;

    /**
     * 标题+一个按钮
     */
    private void addOneBtnView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each add*View helper follows this pattern: build the view with the stored context, pass
        // it config and this object through bindData, then append it to the container that show
        // has just looked up.
        OneTitleOneBtnDlg oneTitleOneBtnDlg = new OneTitleOneBtnDlg(context);
        oneTitleOneBtnDlg.bindData(config, this);
        container.addView(oneTitleOneBtnDlg);
    }

    /**
     * 标题+两个按钮
     */
    private void addTwoBtnView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OneTitleTwoBtnDlg oneTitleTwoBtnDlg = new OneTitleTwoBtnDlg(context);
        oneTitleTwoBtnDlg.bindData(config, this);
        container.addView(oneTitleTwoBtnDlg);
    }

    /**
     * 标题+两个按钮，标题使用color_666666颜色
     */
    private void addTwoBtnColoredView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OneTitleTwoBtnDlg oneTitleTwoBtnDlg = new OneTitleTwoBtnDlg(context);
        // The title styling is applied before bindData, so it is in place when the view receives
        // its data. The colour is read from resources through the stored context.
        oneTitleTwoBtnDlg.setSkipTitleStyle(true);
        oneTitleTwoBtnDlg.setTitleColor(context.getResources().getColor(R.color.color_666666));
        oneTitleTwoBtnDlg.bindData(config, this);
        container.addView(oneTitleTwoBtnDlg);
    }

    /**
     * 标题+两个按钮+右上角关闭按钮
     */
    private void addCloseIconView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5126, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OneTitleTwoBtnCloseIconDlg oneTitleTwoBtnCloseIconDlg = new OneTitleTwoBtnCloseIconDlg(context);
        oneTitleTwoBtnCloseIconDlg.bindData(config, this);
        container.addView(oneTitleTwoBtnCloseIconDlg);
    }

    /**
     * 标题+描述+一个按钮
     */
    private void addOneDescOneBtnView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5127, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OneTitleOneDescOneBtnDlg oneTitleOneDescOneBtnDlg = new OneTitleOneDescOneBtnDlg(context);
        oneTitleOneDescOneBtnDlg.bindData(config, this);
        container.addView(oneTitleOneDescOneBtnDlg);
    }

    /**
     * 标题+描述+两个按钮
     */
    private void addOneDescTwoBtnView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OneTitleOneDescTwoBtnDlg oneTitleOneDescTwoBtnDlg = new OneTitleOneDescTwoBtnDlg(context);
        oneTitleOneDescTwoBtnDlg.bindData(config, this);
        container.addView(oneTitleOneDescTwoBtnDlg);
    }

    /**
     * 标题+含有超链接的描述+两个按钮
     */
    private void addUrlView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5129, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OneTitleOneUrlTwoBtnDlg oneTitleOneUrlTwoBtnDlg = new OneTitleOneUrlTwoBtnDlg(context);
        oneTitleOneUrlTwoBtnDlg.bindData(config, this);
        container.addView(oneTitleOneUrlTwoBtnDlg);
    }

    /**
     * 标题+两条描述+两个按钮
     */
    private void addTwoDescTwoBtnView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5130, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OneTitleTwoDescTwoBtnDlg oneTitleTwoDescTwoBtnDlg = new OneTitleTwoDescTwoBtnDlg(context);
        oneTitleTwoDescTwoBtnDlg.bindData(config, this);
        container.addView(oneTitleTwoDescTwoBtnDlg);
    }

    /**
     * 标题+三条描述+两个按钮
     */
    private void addThreeDescTwoBtnView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5131, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OneTitleThreeDescTwoBtnDlg oneTitleThreeDescTwoBtnDlg = new OneTitleThreeDescTwoBtnDlg(context);
        oneTitleThreeDescTwoBtnDlg.bindData(config, this);
        container.addView(oneTitleThreeDescTwoBtnDlg);
    }

    /**
     * 无标题+一条描述+两个按钮
     */
    private void addNoTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NoTitleOneDescTwoBtnDlg dialog = new NoTitleOneDescTwoBtnDlg(context);
        dialog.bindData(config, this);
        container.addView(dialog);
    }

    /**
     * 取消事件监听
     */
    private void setCancelListener(final DialogCallback listener) {
        // Called from show only with a non-null callback, and only after myDialog exists, since
        // the listener is attached to it.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 5133, new Class[]{DialogCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener fires on cancel, not on dismiss, so the dismiss calls in the button
        // overrides below never report a cancel to the callback.
        myDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 5138, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The caller's callback is invoked directly here, not through this class's own
                // setOnCancleClick override, which does nothing.
                if (listener != null) listener.setOnCancleClick();
            }
        });
    }

    /**
     * Forwards first and dismisses afterwards, so the callback runs while the dialog is still
     * showing. onLeftButtonClick and onRightButtonClick keep the same order.
     */
    @Override
    public void onButtonClick(int style) {
        if (PatchProxy.proxy(new Object[]{new Integer(style)}, this, changeQuickRedirect, false, 5134, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) callback.onButtonClick(style);
        if (myDialog != null) myDialog.dismiss();
    }

    @Override
    public void onLeftButtonClick(int style) {
        if (PatchProxy.proxy(new Object[]{new Integer(style)}, this, changeQuickRedirect, false, 5135, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) callback.onLeftButtonClick(style);
        if (myDialog != null) myDialog.dismiss();
    }

    @Override
    public void onRightButtonClick(int style) {
        if (PatchProxy.proxy(new Object[]{new Integer(style)}, this, changeQuickRedirect, false, 5136, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) callback.onRightButtonClick(style);
        if (myDialog != null) myDialog.dismiss();
    }

    /**
     * Unlike the button events, a link click is only forwarded and leaves the dialog open.
     */
    @Override
    public void onUrlClick(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 5137, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) callback.onUrlClick(type);
    }

    /**
     * Left empty because cancel events reach the caller through the listener set in
     * setCancelListener, not through this override.
     */
    @Override
    public void setOnCancleClick() {
    }

    /**
     * Returns the layout that holds the content view, or null if show has not yet been called with
     * non-null params.
     */
    public RelativeLayout getContainer() {
        return container;
    }
}

/*
 * Shows the user's payment accounts in a list and lets them pick one as the default payment
 * method. The accounts come from the launching intent, or from a server request when the intent
 * carries none. Either way, showAccountList fills the adapter and remembers the entry flagged as
 * default in defaultAccount and defaultAccountId. Tapping a row sends a set-default request; on
 * success the flags are moved and goBack later returns the chosen account to an order-flow caller.
 * A popup hint under modifyView comes and goes with focus and scrolling until a preference flag is
 * cleared, and most methods first consult PatchProxy and return early when it reports the call as
 * supported.
 */
package com.lorvalix.utcar.usercenter.defaultpay.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.AccountListRequest;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.AccountListResponse;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.SetDefaultRequest;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.SetDefaultResponse;
import com.lorvalix.utcar.usercenter.defaultpay.mode.AccountEntry;

import java.util.ArrayList;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.StringUtils2;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.RouteUrls;
import unnamed.MonitorManager;
import unnamed.PrefsStore;
import com.ixratia.ucar.pilot.R;
import unnamed.AccountListAdapter;

public class DefaultPayAccountActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * List of accounts, backed by accountAdapter; a tap on a row triggers setDefaultAccount for
     * that row's entry.
     */
    private ListView methodListView;

    /**
     * Made visible only once showAccountList has a non-empty list to display.
     */
    private RelativeLayout contentLayout;

    // 当前默认账户ID
    private String defaultAccountId;

    /**
     * Comes from the "accountList" intent extra or from the server response; loadAccountList
     * replaces it on every reload.
     */
    private ArrayList<AccountEntry> accountList;

    private AccountListAdapter accountAdapter;

    /**
     * Set only from the "isFromOrder" extra and never reset; it decides whether goBack returns
     * account data or a bare RESULT_OK.
     */
    private boolean fromOrder;// 是否来自订单流程，进入这个界面设置默认支付方式

    private ImageView backButton;

    private PopupWindow saveTipWindow;

    /**
     * Hint popup anchored to modifyView; its width feeds the centering offset in showModifyTips.
     */
    private PopupWindow modifyTipsWindow;

    /**
     * Anchor for the modify hint; it stays null until setModifyView is called, and every show path
     * checks it, so no hint appears before then.
     */
    private View modifyView;

    /**
     * Entry currently flagged as default; goBack reads its type id and description, so it must
     * stay in step with defaultAccountId.
     */
    private AccountEntry defaultAccount;

    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it after it has been shown.
     */
    private AlertDialog confirmDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before loadIntentData, because showAccountList uses contentLayout and
        // accountAdapter, which initViews creates.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16336, new Class[]{Bundle.class}, Void.TYPE).isSupported) return;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_pay_ativity);

        initViews();

        loadIntentData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16337, new Class[0], Void.TYPE).isSupported) return;
        methodListView = (ListView) findViewById(R.id.default_method_list);
        backButton = (ImageView) findViewById(R.id.back_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Back via the title button also clears the save-tip preference and closes the
                // save tip, which the system back key in onBackPressed does not do.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16348, new Class[]{View.class}, Void.TYPE).isSupported) return;
                goBack();
                PrefsStore.putBoolean("com.lorvalix.utcar.usercenter.defaultpay.activity.KEY_DEFAULT_PAY_SAVE_TIP", false);
                if (saveTipWindow != null && saveTipWindow.isShowing()) {
                    saveTipWindow.dismiss();
                }
            }
        });
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);

        initTitle(getString(R.string.default_pay_account));

        initTitleMore();
        addTitleMoreItem(R.drawable.default_pay_help, getString(R.string.default_pay_help), new MoreWidget.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16350, new Class[0], Void.TYPE).isSupported) return;
                // The help page address is the app's web domain followed by a fixed path, opened
                // in the shared web screen with the help string as title.
                String url = PilotApp.getInstance().getHttpWebDomain() + RouteUrls.creditPayInstructionsPath;
                Intent intent = new Intent(DefaultPayAccountActivity.this, CommonWebActivity.class);
                intent.putExtra("forwardurl", url);
                intent.putExtra("title", getResources().getString(R.string.default_pay_help));
                startActivity(intent);
            }
        });

        accountAdapter = new AccountListAdapter(context);
        methodListView.setAdapter(accountAdapter);
        methodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(index), new Long(id)}, this, changeQuickRedirect, false, 16351, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) return;
                // The row index maps straight to the adapter item, so the tapped entry is exactly
                // what setDefaultAccount compares and sends.
                setDefaultAccount((AccountEntry) accountAdapter.getItem(index));
            }
        });

        // 监听滑动事件，移动出顶部范围后  修改提示隐藏
        methodListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 16353, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) return;
                // 第一个item显示出来，且修改提示还没关闭过
                if (firstVisibleItem == 0) {
                    // The preference defaults to true, so the hint keeps reappearing at the top of
                    // the list until something writes false to this key.
                    if (PrefsStore.getBoolean("com.lorvalix.utcar.usercenter.defaultpay.activity.KEY_MODIFY_DEFAULT_PAY_TIP", true)
                        && modifyTipsWindow != null && !modifyTipsWindow.isShowing() && modifyView != null) {
                        showModifyTips(modifyView);
                    }
                } else {
                    // Any scroll that moves the first row off screen hides the hint, and scrolling
                    // back to row 0 can show it again.
                    if (modifyTipsWindow != null && modifyTipsWindow.isShowing()) {
                        modifyTipsWindow.dismiss();
                    }
                }
            }
        });

        // Popup sizes come from dimension resources; nothing is shown at creation, only content
        // and anchor are set later.
        saveTipWindow = new PopupWindow(getResources()
            .getDimensionPixelOffset(R.dimen.dd_dimen_230px),
            getResources().getDimensionPixelOffset(R.dimen.dd_dimen_88px));

        modifyTipsWindow = new PopupWindow(getResources()
            .getDimensionPixelOffset(R.dimen.dd_dimen_360px),
            getResources().getDimensionPixelOffset(R.dimen.dd_dimen_88px));
    }

    private void loadIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16338, new Class[0], Void.TYPE).isSupported) return;
        // With no intent there is neither an order flag nor a list, so the screen stays empty and
        // no request is made.
        if (getIntent() == null) {
            return;
        }
        if (getIntent().getBooleanExtra("isFromOrder", false)) {
            fromOrder = true;
        }
        accountList = (ArrayList<AccountEntry>) getIntent().getSerializableExtra("accountList");
        // A null or empty extra falls back to the server; for example, an extra holding zero
        // entries still triggers loadAccountList.
        if (accountList == null || accountList.size() <= 0) {
            loadAccountList();
        } else {
            showAccountList();
        }
    }

    /**
     * 从服务端获取账户列表
     */
    private void loadAccountList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16339, new Class[0], Void.TYPE).isSupported) return;
        AccountListRequest request = new AccountListRequest();

        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<AccountListResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onFailure(boolean timeOutFailure, Object errData) {
                // On failure the current list and adapter are left untouched.
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<AccountListResponse> mapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{mapiResponse}, this, changeQuickRedirect, false, 16354, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) return (Boolean) result.result;
                // A response without content changes nothing; a content whose list is null makes
                // showAccountList return at once, so the previous rows stay.
                if (mapiResponse != null && mapiResponse.getContent() != null) {
                    accountList = mapiResponse.getContent().getAccountList();
                    showAccountList();
                    return false;
                }
                return false;
            }
        });
    }

    private void showAccountList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16340, new Class[0], Void.TYPE).isSupported) return;
        // Nothing is shown for an empty list, and contentLayout keeps its layout-defined
        // visibility.
        if (accountList == null || accountList.size() <= 0) {
            return;
        }

        // Each pass reloads the whole list into the adapter; the loop stops at the first entry
        // flagged as default. If none is flagged, defaultAccountId and defaultAccount keep their
        // earlier values.
        for (AccountEntry entry : accountList) {

            contentLayout.setVisibility(View.VISIBLE);
            accountAdapter.clear();
            accountAdapter.addAccounts(accountList);

            if (entry.getIsDefault()) {
                defaultAccountId = entry.getAccountId();
                defaultAccount = entry;
                break;
            }
        }
    }

    private void setDefaultAccount(final AccountEntry account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 16341, new Class[]{AccountEntry.class}, Void.TYPE).isSupported) return;
        // Tapping the account that is already default sends no request.
        if (StringUtils2.isEqual(account.accountId, defaultAccountId)) {
            return;
        }

        SetDefaultRequest request = new SetDefaultRequest();
        // The request carries the account type id, the account id and the member-pay flag of the
        // tapped entry.
        request.setParma(account.accountTypeId, account.accountId, account.isMemberPay);

        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<SetDefaultResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onFailure(boolean timeOutFailure, Object errData) {
                // The boolean is handed to the proxy as a byte, 1 for a timeout and 0 otherwise.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(timeOutFailure ? (byte) 1 : (byte) 0), errData}, this, changeQuickRedirect, false, 16356, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) return (Boolean) result.result;
                String msg = "";
                // Only HttpMapiResponse error data is examined; any other error data shows nothing
                // here and the method returns true.
                if (errData instanceof HttpMapiResponse) {
                    msg = ((HttpMapiResponse) errData).getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        // A non-empty server message is shown in a dialog whose two buttons both
                        // just close it; the default account is not changed.
                        DialogParams dialogParams = DialogParams
                            .oneTitleTwoBtn(msg, getString(R.string.action_cancel), getString(R.string.action_sure));

                        confirmDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onRightButtonClick(int which) {
                                if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 16358, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) return;
                                confirmDialog.dismiss();
                            }

                            @Override
                            public void onLeftButtonClick(int which) {
                                if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 16357, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) return;
                                confirmDialog.dismiss();
                            }
                        });

                        return false;
                    }

                    // An HttpMapiResponse with an empty message falls back to the generic failure
                    // toast.
                    showToast(getString(R.string.set_false));
                }

                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<SetDefaultResponse> mapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{mapiResponse}, this, changeQuickRedirect, false, 16355, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) return (Boolean) result.result;
                // A null response counts as failure, so the fields and flags keep their previous
                // values.
                if (mapiResponse == null) {
                    showToast(getString(R.string.set_false));
                    return false;
                }
                defaultAccount = account;
                // The flags are moved only when the id really changed. Example: A was default and
                // B succeeds, so defaultAccountId becomes B's id, A's isDefault is cleared, B's is
                // set, and the list is redrawn.
                if (!StringUtils2.isEqual(defaultAccount.accountId, defaultAccountId)) {
                    defaultAccountId = defaultAccount.getAccountId();
                    //将之前的默认账户设为非默认账户
                    for (int i = 0; i < accountAdapter.getCount(); i++) {
                        // Only the first flagged entry is cleared, which keeps at most one default
                        // as long as the list started with at most one.
                        if (((AccountEntry) accountAdapter.getItem(i)).isDefault) {
                            ((AccountEntry) accountAdapter.getItem(i)).isDefault = false;
                            break;
                        }
                    }
                    // The tapped entry is the same object the adapter holds, so setting its flag
                    // here changes what the redrawn row shows.
                    account.isDefault = true;
                    accountAdapter.notifyDataSetChanged();
                }
                showToast(getString(R.string.set_success));

                return true;
            }

            @Override
            public boolean shouldDismissLoading() {
                return true;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16342, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) return;
        super.onWindowFocusChanged(hasFocus);
        // Focus comes only after the window is on screen, so the anchor has been laid out and its
        // width in the centering offset is real.
        if (hasFocus) {
            if (PrefsStore.getBoolean("com.lorvalix.utcar.usercenter.defaultpay.activity.KEY_MODIFY_DEFAULT_PAY_TIP", true) && modifyTipsWindow != null
                && !modifyTipsWindow.isShowing() && modifyView != null) {
                showModifyTips(modifyView);
            }
        }
    }

    /**
     * 前往支付方式修改界面
     */
    public void openPayMethods() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16343, new Class[0], Void.TYPE).isSupported) return;
        // Writing false here stops the hint from appearing from the focus and scroll paths from
        // now on.
        PrefsStore.putBoolean("com.lorvalix.utcar.usercenter.defaultpay.activity.KEY_MODIFY_DEFAULT_PAY_TIP", false);
        if (modifyTipsWindow != null && modifyTipsWindow.isShowing()) {
            modifyTipsWindow.dismiss();
        }
        MonitorManager.getInstance().recordSimpleEvent(this, "QB_xgzffs");
        Intent intent = new Intent(DefaultPayAccountActivity.this, PayMethodActivity.class);
        intent.putExtra("isMultAccount", true);
        // Request code 10084 is what onActivityResult matches to reload the account list.
        startActivityForResult(intent, 10084);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 16344, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) return;
        // The list is reloaded whatever the result code is, so changes made on the pay-methods
        // screen show up here.
        if (requestCode == 10084) {
            loadAccountList();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16345, new Class[0], Void.TYPE).isSupported) return;
        goBack();
    }

    private void goBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16346, new Class[0], Void.TYPE).isSupported) return;
        // An order-flow caller receives payMode, payModeDesc and accountId. Without a known
        // default account the screen finishes without setting a result, so that caller gets
        // Android's default RESULT_CANCELED.
        if (fromOrder) {
            if (defaultAccount == null) {
                finish();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("payMode", defaultAccount.accountTypeId);
            intent.putExtra("payModeDesc", defaultAccount.accountTypeDesc);
            intent.putExtra("accountId", defaultAccountId);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Outside the order flow the caller only learns that the screen closed normally; no
            // account data is returned.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Must be called before the hint can ever show, since every show path requires a non-null
     * view.
     */
    public void setModifyView(View modifyView) {
        this.modifyView = modifyView;
    }

    /**
     * 显示修改提示
     */
    public void showModifyTips(View parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 16347, new Class[]{View.class}, Void.TYPE).isSupported) return;
        // A fresh hint layout is inflated each time and replaces the popup's previous content.
        View saveTips = getLayoutInflater().inflate(
            R.layout.layout_modify_paytype_tips_layout, null);
        modifyTipsWindow.setContentView(saveTips);
        // Setting a background drawable on the popup is the usual Android step that lets touches
        // outside close it.
        modifyTipsWindow.setBackgroundDrawable(new ColorDrawable());

        // Centers the popup under the anchor. Example: a popup 300 wide over a view 100 wide gives
        // -150 + 50 = -100, moving the popup left so both centers line up.
        int offsetX = -(modifyTipsWindow.getWidth() / 2) + parent.getWidth()
            / 2;
        modifyTipsWindow.showAsDropDown(parent, offsetX, 0);

        saveTips.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 16359, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) return (Boolean) result.result;
                // One touch on the hint closes it and clears the preference, so it will not
                // return; returning false leaves the touch unconsumed.
                modifyTipsWindow.dismiss();
                PrefsStore.putBoolean("com.lorvalix.utcar.usercenter.defaultpay.activity.KEY_MODIFY_DEFAULT_PAY_TIP", false);
                return false;
            }
        });
    }

}

/*
 * Hosts the account-binding flow. It reads a RecommendBindHttpResponce from the launching intent,
 * then picks one fragment by its recommendType and pushes it, with the response in the arguments
 * under "data". Fragments call back into it: the certificate-number fragment calls
 * hideKeyboardDelayed, which posts a runnable on the inherited handler, and onDestroy clears that
 * handler. A back press goes first to deliverBackPressed and then to the current fragment. Most
 * methods first ask PatchProxy and skip their own body when the proxy reports the call as
 * supported.
 */
package com.lorvalix.businesscomponent.account.bind.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.account.bind.fragment.AccountBindCerNumFragment;
import com.lorvalix.businesscomponent.account.bind.fragment.AccountBindFailureFragment;
import com.lorvalix.businesscomponent.account.bind.fragment.AccountBindOtherFragment;
import com.lorvalix.businesscomponent.account.bind.fragment.AccountBindVerifyCodeFragment;
import com.lorvalix.businesscomponent.account.bind.fragment.AccountNewBindFragment;
import com.lorvalix.businesscomponent.account.bind.fragment.AccountRecommendBindFragment;
import com.lorvalix.businesscomponent.account.bind.mapi.recommendbind.RecommendBindHttpResponce;

import unnamed.DeviceUtils;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.R2;
import unnamed.MonitorManager;

/**
 * 账号绑定Activity
 */
public class AccountBindActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built on the first showKefuDialog call and shown again on later calls instead of building a
     * new one.
     */
    private AlertDialog myDialog;
    /**
     * Only read and written through isBindSucceeded and setBindSucceeded; no method of this class
     * sets it on its own.
     */
    private boolean bindSucceeded;
    private boolean confirmed;
    /**
     * The fragment most recently pushed by showFragment2. onBackPressed forwards back handling to
     * it.
     */
    private BaseFragment currentFragment;
    private RecommendBindHttpResponce recommendBindData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5244, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.account_bind_activity);
        handleIntent();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    /**
     * Without an intent, or without a "bindData" extra, nothing is pushed and only the activity's
     * layout shows. An extra of another Serializable type would fail the cast with
     * ClassCastException.
     */
    private void handleIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (null != intent) {
            recommendBindData = (RecommendBindHttpResponce) intent.getSerializableExtra("bindData");
            // The bundle is built before the null check, but it is only used when the response is
            // present. This means showFragment2 always receives a non-null bundle from here.
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", recommendBindData);
            if (null == recommendBindData) {
                return;
            }
            showFragment2(recommendBindData.recommendType, bundle);
        }
    }

    @Override
    public int[] setFragmentContainerIds() {
        return new int[]{R2.Id.base_extra_layout};
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onBackPressed is never called, so back handling rests on deliverBackPressed or on
        // the fragment. The fragments' isSwipeBackEnabled runs their presenter's back handling,
        // and the boolean it returns is not used here.
        if (!deliverBackPressed() && currentFragment != null && currentFragment.isAdded()) {
            currentFragment.isSwipeBackEnabled();
        }
    }

    /**
     * Maps recommendType to a screen: 1 new, 2 recommend, 3 other, 4 failure, 5 ID number, 6
     * phone. Any other value pushes nothing and leaves currentFragment as it was before the call.
     */
    public void showFragment2(int recommendType, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{new Integer(recommendType), bundle}, this, changeQuickRedirect, false, 5249, new Class[]{Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        //根据recommendType决定哪个 Fragment
        if (recommendType == 1) {
            //新账号绑定
            MonitorManager.getInstance().recordSimpleEvent(context, "bind_new");
            // For example, recommendType 5 records "bind_cer_num" and pushes
            // AccountBindCerNumFragment with the response under "data". Types 2, 3 and 4 all
            // record the same event name, "bind_other".
            currentFragment = new AccountNewBindFragment();
        } else if (recommendType == 2) {
            //推荐绑定
            MonitorManager.getInstance().recordSimpleEvent(context, "bind_other");
            currentFragment = new AccountRecommendBindFragment();
        } else if (recommendType == 4) {
            //绑定失败
            MonitorManager.getInstance().recordSimpleEvent(context, "bind_other");
            currentFragment = new AccountBindFailureFragment();
        } else if (recommendType == 3) {
            //绑定其他账号
            MonitorManager.getInstance().recordSimpleEvent(context, "bind_other");
            currentFragment = new AccountBindOtherFragment();
        } else if (recommendType == 5) {
            //身份证号验证身份
            MonitorManager.getInstance().recordSimpleEvent(context, "bind_cer_num");
            currentFragment = new AccountBindCerNumFragment();
        } else if (recommendType == 6) {
            //手机号验证身份
            MonitorManager.getInstance().recordSimpleEvent(context, "bind_phone_num");
            currentFragment = new AccountBindVerifyCodeFragment();
        } else {
            return;
        }
        // With a null bundle the fragment gets no arguments, and AccountBindFailureFragment then
        // never loads its presenter.
        if (bundle != null) {
            currentFragment.setArguments(bundle);
        }
        pushFragment(currentFragment);
    }

    public boolean isBindSucceeded() {
        return bindSucceeded;
    }

    public void setBindSucceeded(boolean bindSucceeded) {
        this.bindSucceeded = bindSucceeded;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * toggleSoftInput flips the keyboard between shown and hidden, so the result depends on its
     * current state. The guards make each run a no-op once the activity is finishing or when no
     * focused view has a window token.
     */
    private Runnable hideKeyboardRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5253, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            // 切换软键盘
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                if (getBaseContext() == null) {
                    return;
                }
                if (getCurrentFocus() == null) {
                    return;
                }
                if (getCurrentFocus().getWindowToken() == null) {
                    return;
                }
                inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };

    public void showKefuDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The params are built on every call, but they only affect the dialog the first time. A
        // reused dialog keeps the text it was created with.
        final DialogParams params = DialogParams.oneTitleOneDescTwoBtn(getString(R2.String.bind_kefu_dialog_title),
                getString(R2.String.bind_kefu_dialog_tip), getString(R2.String.action_cancel), getString(R2.String.action_tel));
        if (null != myDialog) {
            myDialog.show();
        } else {
            myDialog = new CommonAlertDialog().show(context, params, new DialogCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRightButtonClick(int requestCode) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 5254, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Dials the support number from resources, then dismisses. Each button
                    // dismisses the same stored dialog instance.
                    DeviceUtils.dialPhone(AccountBindActivity.this, getString(R2.String.bind_kefu_tel));
                    myDialog.dismiss();
                }

                @Override
                public void onLeftButtonClick(int requestCode) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 5255, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    myDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Removes every pending message and callback, including any queued hideKeyboardRunnable,
        // so the runnable cannot fire after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void hideKeyboardDelayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handler != null) {
            // Each call queues one more run 500 ms later; calls are not merged. Two calls within
            // that window therefore toggle the keyboard twice.
            handler.postDelayed(hideKeyboardRunnable, 500);
        }
    }
}

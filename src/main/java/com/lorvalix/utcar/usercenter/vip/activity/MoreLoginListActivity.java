/*
 * Shows whether the account has a third-party identity authentication binding and lets the user
 * remove it. On creation the screen queries the binding status, stores it in isBound and writes a
 * bound or unbound label. Tapping the unbind row either shows a not-bound toast or, when isBound
 * is true, opens a confirmation dialog whose right button sends the unbind request. A successful
 * unbind runs the status query again, so isBound and the label are refreshed from the server reply
 * rather than set locally. Each method first calls PatchProxy.proxy and skips its own body when
 * the result reports the call as supported.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.vip.mapi.unbind.CheckMemberBindPidRequest;
import com.lorvalix.utcar.usercenter.vip.mapi.unbind.CheckMemberBindPidResponse;
import com.lorvalix.utcar.usercenter.vip.mapi.unbind.UnBindPidRequest;
import com.lorvalix.utcar.usercenter.vip.mapi.unbind.UnBindPidResponse;

import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.R;
import unnamed.SnackBarHelper;

public class MoreLoginListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Redirect handle passed to every PatchProxy.proxy call made by this activity's own methods;
     * each anonymous callback class declares its own separate handle.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last binding state reported by the status query. It is false until the first reply arrives,
     * so a tap on the unbind row before then shows the not-bound toast instead of the dialog.
     */
    private boolean isBound = false;
    private TextView unbindStatusText;
    /**
     * Holds the dialog returned by CommonAlertDialog.show so that either button callback can
     * dismiss it. It is replaced on each tap of the unbind row while bound.
     */
    private AlertDialog myDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the proxy reports the call as supported, the whole body is skipped, including
        // super.onCreate and the view setup.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18102, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.Layout.activity_member_more_login_layout);
        // Views must be bound before loadData, because the status reply writes into
        // unbindStatusText.
        initViews();
        loadData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageView ivBack = findViewById(com.ixratia.ucar.pilot.R.id.back_title);
        ivBack.setVisibility(View.VISIBLE);
        TextView tvTitle = findViewById(com.ixratia.ucar.pilot.R.id.base_title);
        tvTitle.setText("第三方账号管理");
        ivBack.setOnClickListener(this);
        findViewById(com.ixratia.ucar.pilot.R.id.ll_unbind_gj_auth).setOnClickListener(this);
        unbindStatusText = findViewById(R.ViewIds.tv_unbind_gj_auth);
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        queryBindStatus();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18105, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == com.ixratia.ucar.pilot.R.id.back_title) {
            finish();
        } else if (id == com.ixratia.ucar.pilot.R.id.ll_unbind_gj_auth) {
            if (!isBound) {
                toast("您尚未绑定身份认证,可通过使用身份认证登录进行绑定");
                return;
            }
            // The right button confirms the unbinding and the left button cancels. The right
            // callback dismisses the dialog first and then sends the request.
            DialogParams dialogParams = DialogParams.oneTitleOneDescTwoBtn("解除绑定", "解除绑定后将不能使用身份认证快速登录", "取消", "解除绑定");
            myDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRightButtonClick(int index) {
                    if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 18109, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (myDialog != null) {
                        myDialog.dismiss();
                    }
                    unbindPid();
                }

                @Override
                public void onLeftButtonClick(int index) {
                    if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 18110, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (myDialog != null) {
                        myDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Sends UnBindPidRequest with no local checks. It is reached only from the dialog's right
     * button, and that dialog opens only when isBound is true.
     */
    private void unbindPid() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18106, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MapiClient.send(this, new UnBindPidRequest(), new MapiCallback<HttpMapiResponse<UnBindPidResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onPrepare() {
                return true;
            }

            @Override
            public boolean onError(boolean isSuccess, Object tag) {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<UnBindPidResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18111, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A true result means the server removed the binding; the status is then queried
                // again instead of clearing isBound here. A false result shows the server's
                // message and leaves isBound and the label unchanged.
                if (response.getContent().getResult()) {
                    SnackBarHelper.showText(MoreLoginListActivity.this, "解绑成功", false);
                    queryBindStatus();
                } else {
                    SnackBarHelper.showText(MoreLoginListActivity.this, response.getContent().getMsg(), false);
                }
                return false;
            }
        }
        );
    }


    /**
     * Sends CheckMemberBindPidRequest. It is called once from loadData and again after each
     * successful unbind.
     */
    private void queryBindStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MapiClient.send(this, new CheckMemberBindPidRequest(), new MapiCallback<HttpMapiResponse<CheckMemberBindPidResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onPrepare() {
                return true;
            }

            @Override
            public boolean onError(boolean isSuccess, Object tag) {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<CheckMemberBindPidResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18112, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The flag checked in onClick and the visible label are set from the same reply,
                // which keeps them in step.
                isBound = response.getContent().getResult();
                unbindStatusText.setText(isBound ? "已绑定" : "未绑定");
                return false;
            }
        }
        );
    }
}

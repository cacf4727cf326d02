/*
 * Lets the user join a company by binding a company email. onViewCreated wires two buttons: cancel
 * closes the fragment, and bind validates the typed address. bindCompanyEmail then sends the
 * address along with the logged-in account's phone number. handleBindResult turns the response
 * status into either an error tip or a confirmation dialog shown after the fragment closes.
 */
package com.lorvalix.utcar.usercenter.company.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.company.request.CompanyEmailBindRequest;
import com.lorvalix.utcar.usercenter.company.response.CompanyEmailBindResponse;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import com.ixratia.ucar.pilot.R;

/**
 * 加入企业业务
 */
public class JoinCompanyFragment extends BaseFragment {
    /**
     * As in the invoice preview, each method starts with PatchProxy.proxy and returns early with
     * its result when that result is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 16221, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated against container with attachToRoot set to false, so the XML layout params
        // apply and the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.join_company_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 16222, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        // Declared final so the bind listener can read the typed text when it fires.
        final EditText emailEdit = (EditText) getView().findViewById(R.id.email_content);
        getView().findViewById(R.id.cancel_bind_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16225, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                closeSelf();
            }
        });

        getView().findViewById(R.id.bind_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16227, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Rapid repeat taps are dropped before validation.
                if (DeviceUtils.isFastClick()) {
                    return;
                }

                String emailString = emailEdit.getText().toString();
                // Checks run in order. Empty input gets the null tip, text rejected by
                // StringUtils2.isEmail gets the format tip, and only a passing address is sent.
                if (TextUtils.isEmpty(emailString)) {
                    showErrorTip(JoinCompanyFragment.this.getString(R.string.company_email_null_tips));
                } else if (!StringUtils2.isEmail(emailString)) {
                    showErrorTip(JoinCompanyFragment.this.getString(R.string.company_email_unnormal));
                } else {
                    bindCompanyEmail(emailString);
                }
            }
        });

    }

    public void bindCompanyEmail(final String email) {
        if (PatchProxy.proxy(new Object[]{email}, this, changeQuickRedirect, false, 16223, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        CompanyEmailBindRequest request = new CompanyEmailBindRequest();
        request.setCompanyMail(email);
        // The account's tel is sent alongside the email, so PilotApp must hold an account by this
        // point.
        request.setMobile(PilotApp.getInstance().getAccount().tel);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CompanyEmailBindResponse>>() {
            @Override
            public boolean onFailure(boolean isSuccess, Object errorInfo) {
                // Failures return false and show no UI of their own. This callback has no
                // PatchProxy check.
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<CompanyEmailBindResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16229, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }

                // Only a response with content reaches handleBindResult, and onSuccess returns
                // false either way.
                if (response != null && response.getContent() != null) {
                    handleBindResult(response.getContent().getStatus(), response.getContent().getMsg());
                }
                return false;
            }

            @Override
            public boolean isLoadingCancelable() {
                return true;
            }

            @Override
            public boolean needShowLoading() {
                return true;
            }
        });
    }



    private void handleBindResult(int status, String msg) {
        if (PatchProxy.proxy(new Object[]{status, msg}, this, changeQuickRedirect, false, 16224, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Status 0 shows the server message as an error tip and leaves the fragment open with the
        // typed address. Statuses other than 0 and 1 do nothing.
        if (status == 0) {//绑定失败
            showErrorTip(msg);
        } else if (status == 1) {//绑定成功
            // The fragment closes first, and the dialog is then shown on the host activity. The
            // dialog is skipped when that activity is gone or finishing, since it has nowhere to
            // attach.
            closeSelf();
            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            DialogParams params = DialogParams.oneTitleOneDescOneBtn(getString(R.string.join_company_title), msg, getResources().getString(R.string.action_sure));
            new CommonAlertDialog().show(activity, params, new DialogCallback() {
                @Override
                public void onButtonClick(int buttonId) {
                }
            });
        }


    }
}

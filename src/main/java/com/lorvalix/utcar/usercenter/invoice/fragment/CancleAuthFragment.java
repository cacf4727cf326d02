/*
 * Shows a panel for revoking the invoice authorization and reports the outcome to the page that
 * opened it. Clicking the content, the revoke text or the cancel text closes the panel first, and
 * so does any touch that reaches onTouch. Only the revoke text then opens a two-button
 * confirmation dialog. Its right button calls InvoiceAuthUtils.cancelInvoiceAuth, and that
 * callback passes the boolean result to pageParams when they are set.
 */
package com.lorvalix.utcar.usercenter.invoice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;

import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.R.ViewIds;
import unnamed.R.Layout;
import unnamed.InvoiceAuthUtils;

public class CancleAuthFragment extends BaseFragment implements View.OnClickListener{
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17172, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // Inflated against the container without attaching it, so the layout params from the
            // XML apply.
            View root = inflater.inflate(Layout.utcar_fragment_invoice_cancle_auth_layout, container, false);
            // The content area shares this listener, so tapping it also closes the panel.
            root.findViewById(R.id.ll_content).setOnClickListener(this);
            root.findViewById(ViewIds.tv_cancle_auth).setOnClickListener(this);
            root.findViewById(ViewIds.tv_cancle).setOnClickListener(this);
            return root ;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17173, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, ev}, this, changeQuickRedirect, false, 17174, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // The panel closes on each touch that reaches here, before the base class handles the
            // event.
            closeSelf();
            return super.onTouch(v, ev);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17175, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // closeSelf runs first for all three views; only the revoke text goes on to the
        // confirmation dialog.
        closeSelf();
        if (v.getId() == ViewIds.tv_cancle_auth){
            // The activity is held in a final local so that the dialog callback, which runs later,
            // can pass it to cancelInvoiceAuth.
            final BaseActivity activity = getBaseActivity();
            DialogParams params = DialogParams.noTitleOneDescTwoBtn("解除授权后，开票状态将不再同步到支付宝",getString(R.string.dialog_btn_cancel),getString(R.string.dialog_btn_ok));
            new CommonAlertDialog().show(getAndroidContext(), params, new DialogCallback(){
                @Override
                public void onLeftButtonClick(int index){
                    // do nothing
                }

                // The left button does nothing here; only the right button starts revoking.
                @Override
                public void onRightButtonClick(int index){
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 17177, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    InvoiceAuthUtils.cancelInvoiceAuth(activity, new InvoiceAuthUtils.CancelAuthCallback() {
                        @Override
                        public void onCancelResult(boolean result) {
                            if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17178, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The true or false result from cancelInvoiceAuth reaches the opener
                            // only if page params exist.
                            if (CancleAuthFragment.this.pageParams != null) {
                                CancleAuthFragment.this.pageParams.onResult(result);
                            }

                        }
                    });
                }
            });
        }
    }
}

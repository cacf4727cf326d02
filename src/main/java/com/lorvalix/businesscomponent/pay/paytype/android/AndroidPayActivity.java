/*
 * Launches a UnionPay secure-element payment from intent extras and reports the outcome to PayFlow
 * as 0 for success or -1 for failure. onCreate shows a loading state and calls startUnionPay.
 * startUnionPay reads payInfo and subPayType, dispatches -1 and closes the screen if either is
 * missing, and otherwise passes the order string to UPPayAssistEx.startSEPay. The payment result
 * comes back through onActivityResult, which clears the loading state, maps pay_result to a
 * dispatch code and then finishes the activity.
 */
package com.lorvalix.businesscomponent.pay.paytype.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.unionpay.UPPayAssistEx;

import unnamed.PayFlow;
import unnamed.R2;

public class AndroidPayActivity extends BaseActivity {

    /**
     * Patch hook checked at the top of the lifecycle methods; when PatchProxy.proxy reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String payInfo;
    private int subPayType;

    @Override
    public void onCreate( Bundle contentView ) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 6994, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(contentView);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R2.Layout.pay_union_activity);
        showLoading(true);
        startUnionPay();
    }

    private void startUnionPay(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no intent the fields keep null and 0, so the check below fails and -1 is
        // dispatched.
        if(getIntent() != null){
            payInfo = getIntent().getStringExtra("payInfo");
            subPayType = getIntent().getIntExtra("subPayType", 0);
        }
        if(TextUtils.isEmpty(payInfo) || subPayType == 0){
            PayFlow.dispatchResult(-1);
            showToast("获取支付订单sn异常");
            finish();
            return;
        }

        //订单信息
        String tn = payInfo;
        //产品类型
        String mode = "00";
        //支付方式
        String subPayTypeStr = "04";
        // subPayType 2 gives "02"; a value outside 1 to 3, such as 7, keeps the default "04".
        switch (subPayType){
            case 1 : subPayTypeStr = "04"; break;
            case 2 : subPayTypeStr = "02"; break;
            case 3 : subPayTypeStr = "25"; break;
        }

        // No result is dispatched here; the outcome is handled in onActivityResult.
        UPPayAssistEx.startSEPay(this, null, null, tn, mode, subPayTypeStr);
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 6996, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        showLoading(false);
        // A null data intent dispatches nothing and only finishes the screen.
        if (null != data) {
            Bundle bundle = data.getExtras();
            String payResult = bundle.getString("pay_result");
            if ("success".equalsIgnoreCase(payResult)) {
                // A success without result_data counts as paid; with result_data,
                // isValidResultData decides between 0 and -1.
                if(data.hasExtra("result_data")){
                    try {
                        String result_data = data.getExtras().getString("result_data");
                        if (isValidResultData(result_data)){
                            PayFlow.dispatchResult(0);
                        }else {
                            PayFlow.dispatchResult(-1);
                            showToast("支付异常，以实际到账结果为准");
                        }
                    } catch (Exception e) {
                        showToast("支付异常，以实际到账结果为准");
                    }
                }else {
                    PayFlow.dispatchResult(0);
                }
            } else if ("fail".equalsIgnoreCase(payResult)) {
                PayFlow.dispatchResult(-1);
            } else if ("cancel".equalsIgnoreCase(payResult)) {
                PayFlow.dispatchResult(-1);
            }
        }
        finish();
    }

    /**
     * Returns true for any input, so every success that carries result_data dispatches 0.
     */
    private boolean isValidResultData(String result_data){
        // 结果数据目前不做校验
        return true;
    }

}

/*
 * Activity that receives the return from an Alipay mini program. It reads errCode and errStr from
 * the launching URI, logs them, broadcasts a success flag through AliUnionPayHelper and records a
 * monitoring event with the full URL. It then finishes at once without showing any UI.
 */
package com.lorvalix.businesscomponent.pay.paytype.ali;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.AliUnionPayHelper;
import unnamed.LogUtil;
import unnamed.MonitorManager;

/**
 * 支付宝小程序回调页
 */
public class AlipayMiniProgramCallbackActivity extends FragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6993, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        if (null != getIntent()) {
            // An intent without data gives a null uri, and the exception thrown by toString lands
            // in the catch. In that case no broadcast or event is sent, but the activity still
            // finishes below.
            try {
                Uri uri = getIntent().getData();
                String url = uri.toString();
                String errCode = uri.getQueryParameter("errCode");
                String errStr = uri.getQueryParameter("errStr");
                LogUtil.d("AlipayMiniProgram", "url: " + url + " ; errCode: " + errCode + "; errStr: " + errStr);
                // The flag is true only when errCode is exactly "0000". A missing parameter yields
                // null, and "0000".equals(null) is false.
                AliUnionPayHelper.sendResultBroadcast(this, "0000".equals(errCode));
                MonitorManager.getInstance().recordEventValue(this, "XQ_alipay_mini_program_callback", url);

            } catch (Exception e) {
                e.getStackTrace();
            }
        } else {
            LogUtil.d("AlipayMiniProgram", "getIntent is null");
        }

        finish();
    }
}

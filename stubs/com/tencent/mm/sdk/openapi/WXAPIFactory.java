package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

import standin.Billing;

/**
 * Stand-in for WeChat's old SDK (share and billing, not rebuilt): makes the app's link to
 * WeChat. A share is taken and reported shared; a payment is cancelled unless a test made the
 * billing stand-ins answer paid. Like WeChat, the answer comes back to the activity that made
 * the link, as a new intent that handleIntent reads.
 */
public class WXAPIFactory {
    private static final String ERR_CODE = "standin_wxapi_errcode";
    private static final String TRANSACTION = "standin_wxapi_transaction";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.transaction = intent.getStringExtra(TRANSACTION);
                handler.onResp(resp);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                int code;
                if (req instanceof SendMessageToWX.Req) {
                    code = BaseResp.ErrCode.ERR_OK;
                } else if (req instanceof PayReq) {
                    code = Billing.isPaid() ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                } else {
                    return false;
                }
                if (context instanceof Activity) {
                    context.startActivity(new Intent(context, context.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra(ERR_CODE, code).putExtra(TRANSACTION, req.transaction));
                }
                return true;
            }
        };
    }
}

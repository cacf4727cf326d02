/*
 * Pays through a WeChat mini program. startWeChatPay checks that WeChat is installed and new
 * enough, serializes the ToPayRequest to Base64 JSON, launches the mini program with it as the
 * data parameter, and then registers a local-broadcast receiver. When WeChat replies, the static
 * handleWxResponse forwards the mini program's extMsg as a broadcast on PAY_RESULT_ACTION, which
 * is how the static handler reaches the waiting instance. The receiver turns that message into a
 * status of 0 or -1 for the callback and unregisters itself.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;

import com.alibaba.fastjson.TypeReference;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.PatchProxy;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.businesscomponent.pay.common.mapi.topay.ToPayRequest;

import java.nio.charset.Charset;

/**
 * 微信支付工具类
 */
public class WeChatPayHelper {

    public static com.ixratia.ucar.robust.ChangeQuickRedirect changeQuickRedirect;
    // 广播Action
    public static final String PAY_RESULT_ACTION = WeChatPayHelper.class.getName() + "_pay";
    // 微信支付相关参数
    private ToPayRequest request;
    private LocalBroadcastManager localBroadcastManager;
    private Context mContext;
    private PayFlow.PayResultCallback callback;
    /**
     * Stays registered from the end of startWeChatPay until its first broadcast arrives.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 7279, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
				PatchProxy.accessDispatchVoid(new Object[]{context, intent}, this, changeQuickRedirect, false, 7279, new Class[]{Context.class, Intent.class}, Void.TYPE);
				return;
			}
            String result = intent.getStringExtra("result");
            // "paySuccess" maps to 0; any other text, including null when the extra is missing,
            // maps to -1.
            int state = 0;
            if (!"paySuccess".equals(result)) {
                state = -1;
            }
            callback.onResult(state);
            unregisterReceiver();
        }
    };

    /**
     * Factory for the private constructor. The context is later used for the SDK, for toasts and
     * for the broadcast manager.
     */
    public static WeChatPayHelper create(Context context, ToPayRequest request, PayFlow.PayResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, request, callback}, null, changeQuickRedirect, true, 7271, new Class[]{Context.class, ToPayRequest.class, PayFlow.PayResultCallback.class}, WeChatPayHelper.class)) {
			return (WeChatPayHelper) PatchProxy.accessDispatch(new Object[]{context, request, callback}, null, changeQuickRedirect, true, 7271, new Class[]{Context.class, ToPayRequest.class, PayFlow.PayResultCallback.class}, WeChatPayHelper.class);
		}

        return new WeChatPayHelper(context, request, callback);
    }

    private WeChatPayHelper(Context context, ToPayRequest request, PayFlow.PayResultCallback callback) {
        mContext = context;
        this.request = request;
        this.callback = callback;
    }

    public void startWeChatPay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7272, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7272, new Class[0], Void.TYPE);
			return;
		}

        // developLevel 2 counts as a development build and picks mini program type 0 below; any
        // other level picks 2.
        boolean isDev = EnvConfig.developLevel == 2;
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        // Both early exits record a monitoring event and show a toast by casting the context to
        // BaseActivity, so these paths need a BaseActivity context or the cast throws.
        if (!msgApi.isWXAppInstalled()) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "CZ_wx_not_install");
            ((BaseActivity)mContext).showToast(mContext.getString(R.string.pay_not_installed_wx));
            return;
        }
        // Installs whose supported API level is below this threshold are rejected before any
        // request is sent.
        if (msgApi.getWXAppSupportAPI() < 570425345) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "CZ_wx_api_low");
            ((BaseActivity)mContext).showToast(mContext.getString(R.string.pay_not_wx_low));
            return;
        }

        String param = getParamString();
        // The Base64 text becomes the data query value, appended to the mini program page path
        // after the fixed version parameter.
        param = "data=" + param;

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; //原始ID
        req.path = "pages/user/pages/recharge-by-app/index?version=600727&" + param;//拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = isDev ? 0 : 2;// 可选打开 开发版 ， 体验版和 正式版
        msgApi.sendReq(req);
        // The receiver is registered only after sendReq and only on this path; the early returns
        // above never register it, so no callback fires for them.
        registerReceiver();
    }

    public static boolean handleWxResponse(Context context, BaseResp resp) {
        if (PatchProxy.isSupport(new Object[]{context, resp}, null, changeQuickRedirect, true, 7273, new Class[]{Context.class, BaseResp.class}, Boolean.TYPE)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[]{context, resp}, null, changeQuickRedirect, true, 7273, new Class[]{Context.class, BaseResp.class}, Boolean.TYPE);
		}
        // Responses of any other type return false without a broadcast.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData =launchMiniProResp.extMsg;

            // Every reply reaches the waiting receiver, which reports anything but "paySuccess"
            // (a cancel too) as -1 and unregisters.
            sendResultBroadcast(context, extraData);
            // Returns true only for the two known outcome strings; any other extMsg is still
            // broadcast but reported as unhandled.
            if ("paySuccess".equals(extraData) ||
                    "payFail".equals(extraData)) {
                return true;
            }
        }
        return false;
    }

    public String getParamString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7274, new Class[0], String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7274, new Class[0], String.class);
		}
        GsonBuilder gsonBuilder = new GsonBuilder();
        // HTML escaping is off, so characters such as <, > and = keep their literal form in the
        // JSON instead of becoming unicode escapes.
        gsonBuilder.disableHtmlEscaping();
        // 跳过 TypeReference 中声明的字段，不参与 Gson 序列化
        gsonBuilder.addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                if (PatchProxy.isSupport(new Object[]{f}, this, changeQuickRedirect, false, 7278, new Class[]{FieldAttributes.class}, Boolean.TYPE)) {
					return (Boolean) PatchProxy.accessDispatch(new Object[]{f}, this, changeQuickRedirect, false, 7278, new Class[]{FieldAttributes.class}, Boolean.TYPE);
				}
                // Any field declared by fastjson's TypeReference is left out, so fields inherited
                // from it do not reach the JSON.
                return f.getDeclaringClass().equals(TypeReference.class);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }

        });
        Gson gson = gsonBuilder.create();

        String postData = gson.toJson(request);
        // The JSON is turned into UTF-8 bytes and then into Base64 text with the DEFAULT flags.
        return Base64.encodeToString(postData.getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);
    }

    private static void sendResultBroadcast(Context context, String type) {
        if (PatchProxy.isSupport(new Object[]{context, type}, null, changeQuickRedirect, true, 7275, new Class[]{Context.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[]{context, type}, null, changeQuickRedirect, true, 7275, new Class[]{Context.class, String.class}, Void.TYPE);
			return;
		}
        Intent intent = new Intent();
        intent.setAction(PAY_RESULT_ACTION);
        intent.putExtra("result", type);
        // Sent through the application context's manager, the same shared instance
        // registerReceiver obtains, so the receiver of any waiting helper gets it.
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    private void registerReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7276, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7276, new Class[0], Void.TYPE);
			return;
		}
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext.getApplicationContext());
        IntentFilter intentFilter = new IntentFilter(PAY_RESULT_ACTION);
        localBroadcastManager.registerReceiver(receiver, intentFilter);

    }

    private void unregisterReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7277, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7277, new Class[0], Void.TYPE);
			return;
		}
        // The null checks make a repeated call a no-op once the fields are cleared.
        if (localBroadcastManager != null && receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
            localBroadcastManager = null;
            receiver = null;
        }
    }
}

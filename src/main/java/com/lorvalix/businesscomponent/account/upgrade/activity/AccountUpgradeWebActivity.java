/*
 * Hosts a web page with its title bar hidden and answers two JS bridge calls. A face-ID call
 * starts face authentication and later posts the result back to the page as a faceIDResult
 * message. A next-step call either reports success through LoginFlow's static resultCallback or
 * asks the server for real-name status. LoginFlow's static fields are the shared state:
 * fromActivity and bindFlowPending pick the branch, resultCallback receives the outcome, and
 * clear() runs just before finish() on each path that reports a result. Back presses are forwarded
 * to the page as a goBack message.
 */
package com.lorvalix.businesscomponent.account.upgrade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationInfoActivity;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpRequest;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpResponse;
import com.lorvalix.businesscomponent.account.upgrade.model.FaceIdParams;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.liveness.model.FaceResultEntry;

import unnamed.LoginFlow;
import unnamed.BridgeManager;
import unnamed.DeviceInfo;
import unnamed.FaceAuthManager;
import unnamed.FaceIdStep;
import unnamed.FaceResultCallback;
import unnamed.JsCallback;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.NextStep;
import unnamed.ResponseBuilder;
import unnamed.StringUtils2;

/**
 * 账号升级活动页面
 * 复用CommonWebActivity，添加JS交互支持
 */
public class AccountUpgradeWebActivity extends CommonWebActivity
{
    /**
     * Passed into every PatchProxy.proxy call in the class and its anonymous callbacks, each of
     * which declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // When PatchProxy reports the call as supported, the rest of the method is skipped. The
        // same guard, each with its own numeric key, opens the methods below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5920, new Class[]{Bundle.class}, Void.TYPE).isSupported)
        {
            return;
        }
        // Runs before findViewById so the title layout lookup below works on the view hierarchy
        // the base class sets up.
        super.onCreate(savedInstanceState);

        // 隐藏Web标题栏
        findViewById(R.id.base_title_layout).setVisibility(View.GONE);
    }

    @Override
    public void onResume()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5921, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        // Registration happens here rather than in onCreate, so both handlers are registered again
        // each time the activity returns to the foreground.
        super.onResume();

        // 重新注册JS Handler
        registerJsHandlers2();
    }

    /**
     * 注册JS Handler
     */
    private void registerJsHandlers2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5922, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }

        // 注册人脸识别JS监听
        BridgeManager.getInstance().registerFaceIdStep(new FaceIdStep()
        {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void handle(Context context, String params, JsCallback callback)
            {
                if (PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 5928, new Class[]{Context.class, String.class, JsCallback.class}, Void.TYPE).isSupported)
                {
                    return;
                }
                // 前端参数为空时回调失败结果
                if (TextUtils.isEmpty(params)) {
                    // A null or empty params string gets an immediate failure response with null
                    // data, and no verification starts.
                    callback.onResult(ResponseBuilder.build(false, null));
                    return;
                }
                // The page's JSON is mapped onto FaceIdParams. The callback is not used past this
                // point: the outcome reaches the page later through sendFaceResult as a separate
                // faceIDResult call.
                FaceIdParams faceIdParams = JSON.parseObject(params, new TypeReference<FaceIdParams>() {});
                // Verification starts only when parsing gave an object and both name and ID number
                // are non-empty. Otherwise the handler ends without a response.
                if (faceIdParams != null && (!StringUtils2.isEmpty(faceIdParams.getName()) && !StringUtils2.isEmpty(faceIdParams.getIdNo()))) {
                    startFaceVerification(faceIdParams.getName(), faceIdParams.getIdNo());
                }

            }
        });

        // 注册下一步JS监听
        BridgeManager.getInstance().registerNextStep(new NextStep()
        {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void handle(Context context, String params, JsCallback callback)
            {
                // After the guard, fromActivity is checked before bindFlowPending. When both are
                // true only the first branch runs, and when neither is true the call does nothing
                // and the page stays open.
                if (PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 5929, new Class[]{Context.class, String.class, JsCallback.class}, Void.TYPE).isSupported)
                {
                    return;
                }
                
                // 判断是从哪个页面跳转过来的
                if (LoginFlow.fromActivity)
                {
                    // 从入口页跳过来的，通知结果回调并关闭页面
                    LoginFlow.resultCallback.onResult(new android.content.Intent());
                    // 清理静态变量
                    LoginFlow.clear();
                    // The result Intent passed above carries no extras. finish() comes after
                    // clear(), so the static state is reset before the page closes.
                    finish();
                }
                else if (LoginFlow.bindFlowPending)
                {
                    // 从bind流程跳过来的，掉用实名验证接口
                    checkRealNameStatus();
                }
            }
        });
    }

    /**
     * 启动人脸识别
     */
    private void startFaceVerification(String name, String idNo) {
        if (PatchProxy.proxy(new Object[]{name, idNo}, this, changeQuickRedirect, false, 5923, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
        {
            return;
        }
        // Name and ID number are passed through exactly as the page sent them. The callback below
        // forwards whatever result arrives to sendFaceResult, which drops a null result.
        FaceAuthManager.getInstance().startFaceAuth(this, name, idNo, new FaceResultCallback()
        {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onFaceResult(FaceResultEntry result)
            {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5930, new Class[]{FaceResultEntry.class}, Void.TYPE).isSupported)
                {
                    return;
                }
                sendFaceResult(result);
            }
        });
    }

    /**
     * 调用实名状态验证接口
     */
    private void checkRealNameStatus()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5924, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        // The request is sent with no fields set in this code. The answer decides between closing
        // with success and moving to the certification page.
        VertifyRcarCerStatusHttpRequest request = new VertifyRcarCerStatusHttpRequest();
        MapiClient.request(
                this,
                request,
                new MapiCallback<HttpMapiResponse<VertifyRcarCerStatusHttpResponse>>()
                {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public boolean needLoading()
                    {
                        return true;
                    }

                    @Override
                    public boolean onFailure(boolean success, Object content)
                    {
                        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the
                        // proxy argument array, while the matching Class array still lists
                        // boolean.class.
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), content}, this, changeQuickRedirect, false, 5932, new Class[]{boolean.class, Object.class}, Boolean.TYPE);
                        if (proxyResult.isSupported)
                        {
                            return (Boolean) proxyResult.result;
                        }
                        // 接口调用失败，通知失败并关闭页面
                        if (LoginFlow.resultCallback != null)
                        {
                            // A failure is reported as a cancel, not as a result.
                            LoginFlow.resultCallback.onCancel();
                            // 清理静态变量
                            LoginFlow.clear();
                            finish();
                        }
                        // Returns false whether or not a callback was present. When resultCallback
                        // is null, the page stays open and LoginFlow is not cleared.
                        return false;
                    }

                    @Override
                    public boolean onSuccess(HttpMapiResponse<VertifyRcarCerStatusHttpResponse> response)
                    {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5931, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (proxyResult.isSupported)
                        {
                            return (Boolean) proxyResult.result;
                        }
                        // A missing response or missing content returns false without notifying
                        // LoginFlow or closing the page.
                        if (response == null || response.getContent() == null)
                        {
                            return false;
                        }

                        VertifyRcarCerStatusHttpResponse content = response.getContent();
                        android.content.Intent intent;
                        
                        // A real-named user gets the same empty-Intent success outcome as the
                        // fromActivity branch of the next-step handler.
                        if (content.getRealNamed())
                        {
                            // 已实名
                            if (LoginFlow.resultCallback != null)
                            {
                                LoginFlow.resultCallback.onResult(new android.content.Intent());
                                // 清理静态变量
                                LoginFlow.clear();
                                finish();

                            }
                        }
                        else
                        {
                            // 未实名，跳转实名认证页面CertificationInfoActivity
                            intent = new android.content.Intent();
                            // LoginFlow is neither notified nor cleared on this path, so its
                            // static fields keep their values while the certification page opens.
                            intent.setClass(AccountUpgradeWebActivity.this, CertificationInfoActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        // Returns true for any non-null content, whichever branch ran.
                        return true;
                    }
                }
        );
    }

    /**
     * 返回按钮处理
     */
    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is never called, so the back key does not close the activity itself;
        // it only sends goBack to the page.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5925, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        // 通知js返回到Native
        notifyJsGoBack();
    }

    /**
     * 发送goBack消息给js
     */
    private void notifyJsGoBack()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5926, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        // Without a web view the back press is dropped entirely.
        if (webView == null) return;
        // Builds the message {"protocol":"goBack","parameters":{}}, with an empty parameters
        // object.
        com.alibaba.fastjson.JSONObject goBackJson = new com.alibaba.fastjson.JSONObject();
        goBackJson.put("protocol", "goBack");
        goBackJson.put("parameters", new com.alibaba.fastjson.JSONObject());
        // The page's reply to goBack is ignored.
        webView.callJs(goBackJson.toJSONString(), new JsCallback()
        {
            @Override
            public void onResult(String s) {

            }
        });
    }

    /**
     * 发送人脸识别结果给js
     */
    private void sendFaceResult(FaceResultEntry result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5927, new Class[]{FaceResultEntry.class}, Void.TYPE).isSupported)
        {
            return;
        }
        // Either a missing web view or a null result means nothing is sent to the page.
        if (webView == null || result == null) {
            return;
        }
        // The message takes the shape
        // {"protocol":"faceIDResult","parameters":{"success":…,"picUrl":…,"deviceNo":…}}, the same
        // protocol/parameters envelope used for goBack.
        com.alibaba.fastjson.JSONObject responseJson = new com.alibaba.fastjson.JSONObject();
        responseJson.put("protocol", "faceIDResult");
        com.alibaba.fastjson.JSONObject parameters = new com.alibaba.fastjson.JSONObject();
        parameters.put("success", result.getSuccess());
        parameters.put("picUrl", result.getPicUrl());
        // The device number is read from DeviceInfo each time a result is sent, not taken from the
        // face result.
        parameters.put("deviceNo", DeviceInfo.getImei());
        responseJson.put("parameters", parameters);
        // As with goBack, the page's reply is ignored.
        webView.callJs(responseJson.toJSONString(), new JsCallback()
        {
            @Override
            public void onResult(String response) {

            }
        });
    }
}

/*
 * Wraps the invoice authorization calls and a cached list of traveler ID card types as static
 * helpers. checkInvoiceAuth reports the auth flag and button visibility. requestAuthUrl fetches an
 * authorization string and hands it to AlipayAuthHelper; a non-empty auth code then chains into
 * submitAuthCode, whose result reaches the same AuthResultCallback. cancelInvoiceAuth revokes
 * authorization and toasts on success. getIdCardTypes and loadIdCardTypes share the static
 * travelerIdCardTypes field, which only the load's success handler writes. Each static method
 * first asks PatchProxy whether its call is supported and, if so, returns that result instead of
 * running its own body.
 */
package unnamed;

import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.invoice.mode.TravelerIdCardType;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceBackAuthCodeRequest;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceCancleAuthRequest;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceGetAuthUrlRequest;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceIsAuthInfoRequest;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceTravelerIdCardTypeListRequest;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceCancleAuthResponse;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceIsAuthInfoResponse;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceIsAuthResponse;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceTravelerIdCardTypeListResponse;

import java.util.ArrayList;

/**
 * 电子发票授权及证件类型查询
 */

public class InvoiceAuthUtils {

    /**
     * Passed with a per-method numeric id to each static PatchProxy.proxy call below; when the
     * returned result isSupported, the method returns early with that result instead of running
     * its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cache of ID card types, null until a load succeeds; public and static, so all callers share
     * it, and each successful load replaces it wholesale rather than appending to it.
     */
    public static ArrayList<TravelerIdCardType> travelerIdCardTypes;

    /**
     * 授权状态检测
     *
     * @param callback 回调状态更新
     */
    public static void checkInvoiceAuth(final AndroidContextProvider provider, final AuthStatusCallback callback) {
        // A supported result takes over the whole call, so no request is sent and the callback is
        // not invoked here.
        if (PatchProxy.proxy(new Object[]{provider, callback}, null, changeQuickRedirect, true, 17314, new Class[]{AndroidContextProvider.class, AuthStatusCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unless a patch takes over, both outcomes below end in exactly one onAuthStatus call.
        HttpRequester.execute(new InvoiceIsAuthInfoRequest(provider), new MapiCallback<HttpMapiResponse<InvoiceIsAuthResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<InvoiceIsAuthResponse> invoiceIsAuthResponseHttpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{invoiceIsAuthResponseHttpMapiResponse}, this, changeQuickRedirect, false, 17320, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A null response or null content is reported the same way as a failure, (false,
                // false), so the caller sees not-authorized with showAuthBtn false.
                if (invoiceIsAuthResponseHttpMapiResponse != null && invoiceIsAuthResponseHttpMapiResponse.getContent() != null) {
                    callback.onAuthStatus(invoiceIsAuthResponseHttpMapiResponse.getContent().auth, invoiceIsAuthResponseHttpMapiResponse.getContent().showAuthBtn);
                } else {
                    callback.onAuthStatus(false, false);
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object o) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0), o}, this, changeQuickRedirect, false, 17321, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                callback.onAuthStatus(false, false);
                return false;
            }
        });
    }

    /**
     * 请求授权地址,跳转至支付宝进行授权
     *
     * @param activity 当前UI上下文
     * @param callback 授权结果回调
     */
    public static void requestAuthUrl(final BaseActivity activity, final AuthResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, null, changeQuickRedirect, true, 17315, new Class[]{BaseActivity.class, AuthResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // First step of the authorization flow: the server returns, in content.re, the string that
        // AlipayAuthHelper is constructed with to start authorization.
        HttpRequester.execute(new InvoiceGetAuthUrlRequest(activity), new MapiCallback<HttpMapiResponse<InvoiceIsAuthInfoResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<InvoiceIsAuthInfoResponse> invoiceIsAuthInfoResponseHttpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{invoiceIsAuthInfoResponseHttpMapiResponse}, this, changeQuickRedirect, false, 17322, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (invoiceIsAuthInfoResponseHttpMapiResponse != null
                        && invoiceIsAuthInfoResponseHttpMapiResponse.getContent() != null) {

                    // Only a non-empty re starts authorization; the helper captures the activity
                    // and, through the listener, the caller's callback.
                    if (!TextUtils.isEmpty(invoiceIsAuthInfoResponseHttpMapiResponse.getContent().re)) {
                        AlipayAuthHelper helper = new AlipayAuthHelper(activity, invoiceIsAuthInfoResponseHttpMapiResponse.getContent().re, new AlipayAuthHelper.AuthResultListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onAuthResult(boolean isSuccess, String authCode) {
                                if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), authCode}, this, changeQuickRedirect, false, 17324, new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Success with an empty auth code counts as a failure: isSuccess
                                // true with code "" gives onAuthResult(false). A usable code is
                                // sent to the server, and the final result then comes from
                                // submitAuthCode's callback rather than from here.
                                if (isSuccess && !TextUtils.isEmpty(authCode)) {
                                    //回传授权code
                                    submitAuthCode(activity, authCode, callback);
                                } else {
                                    callback.onAuthResult(false);
                                }
                                //判断是否授权成功，返回授权结果
                            }
                        });
                        // The listener is attached in the constructor before this call, so the
                        // helper's outcome reaches onAuthResult above.
                        helper.startAlipayAuth();
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object o) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0), o}, this, changeQuickRedirect, false, 17323, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A failed URL request ends the flow with onAuthResult(false) without creating the
                // helper.
                callback.onAuthResult(false);
                return false;
            }
        });
    }

    /**
     * 提交授权code
     *
     * @param provider 当前UI上下文
     * @param authCode 授权code
     * @param callback 授权code提交回调
     */

    private static void submitAuthCode(AndroidContextProvider provider, String authCode, final AuthResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{provider, authCode, callback}, null, changeQuickRedirect, true, 17316, new Class[]{AndroidContextProvider.class, String.class, AuthResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // authCode is set as a field after construction; here it holds the code the helper
        // returned in requestAuthUrl.
        InvoiceBackAuthCodeRequest request = new InvoiceBackAuthCodeRequest(provider);
        request.authCode = authCode;
        HttpRequester.execute(request, new MapiCallback<HttpMapiResponse<InvoiceCancleAuthResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<InvoiceCancleAuthResponse> invoiceCancleAuthResponseHttpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{invoiceCancleAuthResponseHttpMapiResponse}, this, changeQuickRedirect, false, 17325, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (invoiceCancleAuthResponseHttpMapiResponse != null
                        && invoiceCancleAuthResponseHttpMapiResponse.getContent() != null) {
                    // The server's success flag goes straight to the callback given to
                    // requestAuthUrl, so the caller gets the submit result as the outcome of the
                    // whole chain.
                    callback.onAuthResult(invoiceCancleAuthResponseHttpMapiResponse.getContent().success);
                } else {
                    callback.onAuthResult(false);
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object o) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0), o}, this, changeQuickRedirect, false, 17326, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                callback.onAuthResult(false);
                return false;
            }
        });
    }

    /**
     * Receives the outcome of requestAuthUrl: false from a failed URL request or a failed or empty
     * helper result, otherwise the success flag from submitAuthCode.
     */
    public interface AuthResultCallback {
        void onAuthResult(boolean isSuccess);
    }

    /**
     * 取消授权
     *
     * @param activity 当前UI上下文
     * @param callback 授权结果回调
     */

    public static void cancelInvoiceAuth(final BaseActivity activity, final CancelAuthCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, null, changeQuickRedirect, true, 17317, new Class[]{BaseActivity.class, CancelAuthCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Revokes authorization; like the other requests, it maps a null response, null content or
        // a failure to false.
        HttpRequester.execute(new InvoiceCancleAuthRequest(activity), new MapiCallback<HttpMapiResponse<InvoiceCancleAuthResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<InvoiceCancleAuthResponse> invoiceCancleAuthResponseHttpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{invoiceCancleAuthResponseHttpMapiResponse}, this, changeQuickRedirect, false, 17327, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (invoiceCancleAuthResponseHttpMapiResponse != null
                        && invoiceCancleAuthResponseHttpMapiResponse.getContent() != null) {
                    // The callback runs before the toast; the toast text is read from resources
                    // through the activity's Android context and is shown only when success is
                    // true.
                    callback.onCancelResult(invoiceCancleAuthResponseHttpMapiResponse.getContent().success);
                    if (invoiceCancleAuthResponseHttpMapiResponse.getContent().success) {
                        activity.toast(activity.getAndroidContext().getResources().getString(R.string.open_invoice_alipay_invoice_cancle_success));
                    }
                } else {
                    callback.onCancelResult(false);
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object o) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0), o}, this, changeQuickRedirect, false, 17328, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                callback.onCancelResult(false);
                return false;
            }
        });
    }

    public interface CancelAuthCallback {
        void onCancelResult(boolean isSuccess);
    }

    /**
     * isAuth and showAuthBtn come straight from the auth and showAuthBtn fields of the response
     * content, or are both false on missing data or failure.
     */
    public interface AuthStatusCallback {
        void onAuthStatus(boolean isAuth, boolean showAuthBtn);
    }

    /**
     * Returns the cached list when it is non-empty; otherwise it starts loadIdCardTypes and
     * returns the field as it stands when that call returns. The field is assigned only inside the
     * load's onSuccess, so a caller may still get null or the old empty list and need to call
     * again later.
     */
    public static ArrayList<TravelerIdCardType> getIdCardTypes(BaseActivity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 17318, new Class[]{BaseActivity.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // An empty cached list is treated like null and triggers a reload.
        if (travelerIdCardTypes == null || travelerIdCardTypes.isEmpty()) {
            loadIdCardTypes(activity);
        }
        return travelerIdCardTypes;
    }

    public static void loadIdCardTypes(BaseActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 17319, new Class[]{BaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other requests, this one goes through MapiClient, with the activity passed
        // separately and a request built without a provider.
        MapiClient.execute(activity, new InvoiceTravelerIdCardTypeListRequest(), new MapiCallback<HttpMapiResponse<InvoiceTravelerIdCardTypeListResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<InvoiceTravelerIdCardTypeListResponse> invoiceIdCardTypeListResponseHttpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{invoiceIdCardTypeListResponseHttpMapiResponse}, this, changeQuickRedirect, false, 17329, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A null response or null content leaves the cache untouched, so an earlier list
                // survives a bad reply.
                if (invoiceIdCardTypeListResponseHttpMapiResponse == null
                        || invoiceIdCardTypeListResponseHttpMapiResponse.getContent() == null) {
                    return false;
                }
                // The list from the response is cast to ArrayList and stored as is; if it is null
                // or empty, the next getIdCardTypes call loads again.
                travelerIdCardTypes = (ArrayList<TravelerIdCardType>) invoiceIdCardTypeListResponseHttpMapiResponse.getContent().getIdCardTypeList();
                return true;
            }

            @Override
            public boolean onFailure(boolean b, Object o) {
                // Failure leaves the cache as it was; this handler makes no PatchProxy check.
                return false;
            }

            @Override
            public boolean showLoading() {
                return false;
            }

            @Override
            public boolean showError() {
                return false;
            }
        });
    }
}

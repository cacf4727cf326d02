/*
 * Drives a screen that texts a verification code before a secret code is set, then passes the user
 * to the code-entry screen. showSecretCodeSentTip loads the stored phone number and shows a masked
 * hint. A click on the send control checks the network, sets verifyType to 2 and runs
 * reportAndSendCode, which records a monitoring event and calls requestSecretCode. On success that
 * request shows a message, clears isFirst and starts LoginInputVertifyCodeActivity with request
 * code 2002; a RESULT_OK for 2002 makes onActivityResult finish the host with RESULT_OK. Back
 * cancels any pending LoginFlow callback and closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.UCarCountryCode;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.login.activity.LoginInputVertifyCodeActivity;
import com.lorvalix.businesscomponent.account.login.activity.LoginSecretCodeSettingActivity;
import com.lorvalix.businesscomponent.account.login.mapi.secretvertifycode.SecretValidateCodeHttpRequest;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The constructor's activity must be a LoginSecretCodeSettingActivity, because onClick casts it to
 * that type, and its application must be a PilotApp.
 */
public class LoginSecretCodeSettingPresenter<V extends SmsVerifyView> extends BasePresenter<V> {
    static { initJoinPoints(); }

    /**
     * Each method checks this redirect first; when PatchProxy reports the call as supported, the
     * method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    private Context context;

    /**
     * Sent as the request type and forwarded to the next screen as vertifyStatus; the send click
     * sets it to 2 before each request.
     */
    private int verifyType;
    /**
     * Stays true until a code request succeeds, and decides which of two monitoring events
     * reportAndSendCode records.
     */
    private boolean isFirst = true;
    /**
     * Created empty here; its countryCode is filled from the account just before it is attached to
     * the next screen's intent.
     */
    private UCarCountryCode countryCodeInfo;

    /**
     * Both are filled only by showSecretCodeSentTip, phone from preferences and maskedPhone from
     * it; requestSecretCode sends phone, and the success path forwards maskedPhone as username.
     */
    private String maskedPhone;
    private String phone;

    private PilotApp app = null;

    public LoginSecretCodeSettingPresenter(BaseActivity context) {
        super(context);
        this.context = context;
        countryCodeInfo = new UCarCountryCode();

        // This cast throws unless the application object is a PilotApp; each request reads the
        // account's countryCode through it.
        app = (PilotApp) context.getApplicationContext();
    }

    public void onClick(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 5861,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Built before the try so that the finally block passes it to ClickEventTracker on every
        // exit, including the fast-click and no-network returns.
        JoinPoint joinPoint = Factory.makeJP(joinPointOnClick, this, this, Conversions.intObject(id));
        try {
            if (DeviceUtils.isFastClick()) return;
            if (id == R.id.back_title) {
                // Any pending login-flow callback is told about the cancel and cleared before the
                // screen closes.
                if (LoginFlow.resultCallback != null) {
                    LoginFlow.resultCallback.onCancel();
                    LoginFlow.clear();
                }

                ((LoginSecretCodeSettingActivity) context).hideInputMethod();
                ((LoginSecretCodeSettingActivity) context).finish();
            } else if (id == R.id.tv_set_sceret_vertify_code) {
                // With no connection, no request is sent and the network error string is shown
                // instead.
                if (!ConnectivityUtils.isNetworkConnected()) {
                    getView().showMessage(context.getString(R.string.network_response_error), false);
                    return;
                }
                verifyType = 2;
                reportAndSendCode();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    private void reportAndSendCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5862, new Class[0], void.class).isSupported) {
            return;
        }
        // First sends and resends are recorded as different events; isFirst flips only in the
        // success callback.
        if (isFirst) {  //首次发送验证码
            MonitorManager.getInstance().recordSimpleEvent(context, "DL_hdyzm");
        } else {        //重新获取验证码
            MonitorManager.getInstance().recordSimpleEvent(context, "DL_zchdyzm");
        }
        // Skips the request when the view has already detached between the tap and this call.
        if (isViewAttached()) {
            requestSecretCode();
        }
    }

    public void showSecretCodeSentTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5863, new Class[0], void.class).isSupported) {
            return;
        }
        if (isViewAttached()) {
            // Reads the stored number with an empty default; if the masked result is empty, no
            // hint is shown.
            phone = PrefsStore.getString("user_tel_title", "");
            maskedPhone = StringUtils.maskPhone(phone);
            if(!TextUtils.isEmpty(maskedPhone)) {
                String tip = context.getString(R.string.secret_code_has_send_setting);
                // String.replace swaps every asterisk in the template for the masked number.
                tip = tip.replace("*", maskedPhone);
                getView().showHint(tip);
            }
        }
    }

    private void requestSecretCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5864, new Class[0], void.class).isSupported) {
            return;
        }
        if (isViewAttached()) {
            SecretValidateCodeHttpRequest request = new SecretValidateCodeHttpRequest();
            request.setCountryCode(app.getAccount().countryCode);
            request.setMobile(phone);
            request.setType(verifyType);

            MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<?>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<?> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                            5867, new Class[]{HttpMapiResponse.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // A plain String body becomes the message text; any other content type, or
                    // empty text, falls back to the generic success string.
                    String msg = "";
                    if(response != null && response.getContent() != null){
                        if (response.getContent() instanceof String) {
                            msg = response.getContent().toString();
                        }
                    }
                    if(TextUtils.isEmpty(msg)){
                        msg =  context.getString(R.string.get_authcode_success);
                    }

                    if (isViewAttached()) {
                        getView().showMessage(msg, true);
                    }

                    // After this, later sends are recorded as resends.
                    isFirst = false; //短信验证码已发
                    // Request code 2002 ties this launch to the RESULT_OK handling in
                    // onActivityResult.
                    Intent intent = new Intent(context, LoginInputVertifyCodeActivity.class);
                    intent.putExtra("loginStatus", 1);
                    intent.putExtra("username", maskedPhone);
                    intent.putExtra("vertifyStatus", verifyType);
                    // The country code is refreshed from the account on each success, so the next
                    // screen gets the current value.
                    countryCodeInfo.countryCode =  app.getAccount().countryCode;
                    intent.putExtra("countryCodeInfo", countryCodeInfo);
                    ((BaseActivity) context).startActivityForResult(intent, 2002);
                    return false;
                }

                @Override
                public boolean onFailure(boolean isNetworkError, Object errorEntity) {
                    return false;
                }

                @Override
                public boolean shouldShowLoading() {
                    return true;
                }
            });
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false,
                5865, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        // Only a successful return from the code-entry screen closes this one, and RESULT_OK is
        // passed on to its own caller; other results leave it open.
        if (resultCode == Activity.RESULT_OK && isViewAttached()) {
            if (requestCode == 2002) {
                ((BaseActivity)context).setResult(Activity.RESULT_OK);
                ((BaseActivity)context).finish();
            }
        }
    }

    /**
     * This field has no initializer, so the value that initJoinPoints sets from the earlier static
     * block is kept.
     */
    private static JoinPoint.StaticPart joinPointOnClick;
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5866, new Class[0], void.class).isSupported) {
            return;
        }
        // Builds the static description of onClick that each click's join point refers to.
        Factory jpf = new Factory("LoginSecretCodeSettingPresenter.java", LoginSecretCodeSettingPresenter.class);
        joinPointOnClick = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.account.login.presenter.LoginSecretCodeSettingPresenter", "int", "id", "", "void"), 54);
    }
}

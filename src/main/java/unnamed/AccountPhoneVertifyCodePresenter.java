/*
 * Drives the screen where the user types the verification code sent to the phone number
 * recommended for binding. loadArguments must run first: it stores the recommendation, member info
 * and bind type that submitBind and resendValidCode later read. A submit checks the network, posts
 * the code, and on success saves account attributes on PilotApp. It then either returns a result
 * through LoginFlow's callback or goes on to a real-name check that ends on one of two screens.
 * Shared static LoginFlow flags decide the bind origin and which success path runs, and
 * LoginFlow.clear() resets them once a callback has been answered.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.bind.activity.AccountBindActivity;
import com.lorvalix.businesscomponent.account.bind.mapi.bindrecommend.BindRecommendHttpResponse;
import com.lorvalix.businesscomponent.account.bind.mapi.resendcode.ReSendValidCodeRequest;
import com.lorvalix.businesscomponent.account.bind.mapi.verifyandbind.VerifyAndBindHttpRequest;
import com.lorvalix.businesscomponent.account.bind.mapi.verifyandbind.VerifyAndBindHttpResponse;
import com.lorvalix.businesscomponent.account.bind.model.CarMemberInfo;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationInfoActivity;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpRequest;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpResponse;

/**
 * 绑定手机号验证码
 */
public class AccountPhoneVertifyCodePresenter<V extends CertifyStatusView> extends BasePresenter<V> {

    /**
     * Kept for string resources, dialogs and the casts to AccountBindActivity and BaseActivity
     * when finishing or hiding the keyboard.
     */
    private Context context;

    /**
     * Read from arguments and sent unchanged as the request's bind type.
     */
    private int recommendType;
    private CarMemberInfo carMemberInfo;
    /**
     * Supplies mobile, country code and validType to both the verify-and-bind request and the
     * resend request, so those calls need it loaded first.
     */
    private BindRecommendHttpResponse bindRecommendResponse;
    private AlertDialog myDialog;// 提示的弹窗
    /**
     * Held in a field so the dialog's own button callback can reach the instance and dismiss it.
     */
    private AlertDialog bindFailDialog;

    public AccountPhoneVertifyCodePresenter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Rapid repeat taps are dropped before dispatch; resending a code also needs an attached view,
     * while the support button only works when the context is AccountBindActivity.
     */
    public void onClick(int id) {
        if (DeviceUtils.isFastClick()) {
            return;
        }
        if (id == R2.Id.back_title) {
            onBackTitleClick();
        } else if (id == R2.Id.tv_vertify_code_status) {
            if (isViewAttached()) {
                resendValidCode();
            }
        } else if (id == R2.Id.text_btn) {
            if (context instanceof AccountBindActivity) {
                ((AccountBindActivity) context).showKefuDialog();
            }
        }
    }

    /**
     * Chooses the masking for the hint: matchType 3, or any other type coming from an ID-card
     * search, uses maskMobileStrict, and everything else uses maskMobile. For example, matchType 2
     * with isFromIdCardSearch false gets maskMobile.
     */
    public void loadArguments(Bundle args) {
        if (args != null) {
            recommendType = args.getInt("recommendType");
            carMemberInfo = (CarMemberInfo) args.getSerializable("carMemberInfo");
            bindRecommendResponse = (BindRecommendHttpResponse) args.getSerializable("bindrecommend");
            boolean isFromIdCardSearch = args.getBoolean("isFromIdCardSearch", false);
            int type = args.getInt("matchType");
            if (bindRecommendResponse != null) {
                String mobileHit;
                if (type == 3) {
                    mobileHit = StringUtils2.maskMobileStrict(bindRecommendResponse.getMobile());
                } else {
                    if (isFromIdCardSearch) {
                        mobileHit = StringUtils2.maskMobileStrict(bindRecommendResponse.getMobile());
                    } else {
                        mobileHit = StringUtils2.maskMobile(bindRecommendResponse.getMobile());
                    }
                }
                // The "code sent to …" hint is shown only when a recommendation was passed in;
                // otherwise the view keeps its current text.
                getView().setErrorText("已向" + mobileHit + "发送验证码");
            }
        }
    }

    /**
     * With no connection, the network error string goes to the view with flag false and no request
     * is made.
     */
    public void submitVerifyCode() {
        if (!ConnectivityUtils.isNetworkConnected()) {
            getView().setText(this.context.getString(R2.String.network_response_error), false);
            return;
        }
        submitBind();
    }

    private void submitBind() {
        VerifyAndBindHttpRequest httpRequest = new VerifyAndBindHttpRequest();
        // bindFlowPending is checked before fromActivity, so when both are set the origin is 2.
        // When neither is set, no origin is sent.
        if(LoginFlow.bindFlowPending){
            httpRequest.setBindOrigin(2);
        }else if(LoginFlow.fromActivity){
            httpRequest.setBindOrigin(1);
        }
        // carMemberInfo and bindRecommendResponse come from loadArguments, so this runs only after
        // arguments were loaded.
        httpRequest.setCarMId(carMemberInfo.getId());
        httpRequest.setVerifyCode(getView().getInputText());
        httpRequest.setCountryCode(bindRecommendResponse.getCountryCode());
        httpRequest.setMobile(bindRecommendResponse.getMobile());
        httpRequest.setBindType(recommendType);
        httpRequest.setValidType(bindRecommendResponse.validType);
        MapiClient.request(this, httpRequest, new MapiCallback<HttpMapiResponse<VerifyAndBindHttpResponse>>() {
            @Override
            public boolean isShowLoading() {
                return true;
            }

            @Override
            public boolean onFailure(boolean isStopped, Object progress) {
                if (isViewAttached()) {
                    getView().showLoading();
                }
                return false;
            }

            @Override
            public boolean isCancelable() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<VerifyAndBindHttpResponse> response) {
                // A missing body or content returns false without showing a dialog or changing
                // flow state.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                VerifyAndBindHttpResponse result = response.getContent();
                // Only bindStatus 0 counts as failure and shows the server's bind message in a
                // one-button dialog. Any other value is handled as success.
                if (result.getBindStatus() == 0) {
                    DialogParams content = DialogParams.oneTitleOneDescOneBtn(context.getString(R2.String.bind_failure), result.getBindMessage(), context.getString(R2.String.bind_dialog_sure));
                    bindFailDialog = new CommonAlertDialog().show(context, content, new DialogCallback() {
                                @Override
                                public void onButtonClick(int buttonType) {
                                    bindFailDialog.dismiss();
                                }

                            }
                    );
                } else {
                    handleBindSuccess(result);
                }
                return true;
            }
        });
    }

    /**
     * Saves company and business pay-type flags before branching. Unlike submitBind, fromActivity
     * is tested first here, so with both flags set the request is sent with origin 2 but this
     * branch runs.
     */
    private void handleBindSuccess(VerifyAndBindHttpResponse result) {
        //保存账户公、私车属性及当前支付方式
        PilotApp.getInstance().setRenbetoIsCompany(result.getRenbetoIsCompany());
        PilotApp.getInstance().setRenbetoBusinessPayType(result.getRenbetoBusinessPayType());
        if (LoginFlow.fromActivity) {
            // When fromActivity is set but no callback is registered, nothing further happens and
            // the activity stays open.
            if (LoginFlow.resultCallback != null) {
                Intent intent = new Intent();
                intent.putExtra("isFromAd", true);
                // The caller receives an intent marked isFromAd. LoginFlow is cleared only after
                // the callback and before the activity finishes.
                LoginFlow.resultCallback.onResult(intent);
                LoginFlow.clear();
                ((AccountBindActivity) (this.context)).finish();
            }
        } else if (LoginFlow.bindFlowPending) {
            // The success event and snackbar come before the real-name check, which decides where
            // the user goes next.
            MonitorManager.getInstance().onEvent(context,"bind_success");
            SnackBarHelper.showText(context, context.getString(R2.String.account_bind_success), true);
            checkRealNameStatus();
        }
    }

    /**
     * 绑定成功之后 再去判断实名认证状态
     */
    private void checkRealNameStatus() {
        // On request failure, any registered callback is cancelled and LoginFlow is cleared, but
        // the activity is not finished.
        MapiClient.request(this, new VertifyRcarCerStatusHttpRequest(), new MapiCallback<HttpMapiResponse<VertifyRcarCerStatusHttpResponse>>() {
            @Override
            public boolean onFailure(boolean isStopped, Object progress) {
                if (LoginFlow.resultCallback != null) {
                    LoginFlow.resultCallback.onCancel();
                    LoginFlow.clear();
                }
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<VertifyRcarCerStatusHttpResponse> response) {
                if (response == null || response.getContent() == null) {
                    return false;
                }

                VertifyRcarCerStatusHttpResponse result = response.getContent();
                // Already real-named: the callback gets an empty intent and the activity finishes.
                // Otherwise the certification screen opens, the keyboard is hidden, and this
                // activity finishes, with LoginFlow left unchanged.
                if (result.getRealNamed()) { //已实名
                    if (LoginFlow.resultCallback != null) {
                        LoginFlow.resultCallback.onResult(new Intent());
                        LoginFlow.clear();
                    }
                    ((AccountBindActivity) context).finish();
                } else { //未实名认证 跳转实名认证页面
                    Intent intent = new Intent();
                    intent.setClass(context, CertificationInfoActivity.class);
                    context.startActivity(intent);
                    ((BaseActivity) context).hideInputMethod();
                    ((BaseActivity) context).finish();
                }

                return true;

            }
        });
    }

    /**
     * Resends to the same mobile and country code that came with the recommendation.
     */
    private void resendValidCode() {
        ReSendValidCodeRequest httpRequest = new ReSendValidCodeRequest();
        httpRequest.setMobile(bindRecommendResponse.getMobile());
        httpRequest.setCountryCode(bindRecommendResponse.getCountryCode());
        MapiClient.request(this, httpRequest, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean isShowLoading() {
                return true;
            }

            @Override
            public boolean onFailure(boolean isStopped, Object progress) {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                String msg = "";
                if (response != null && response.getContent() != null) {
                    // Only string content is used as the message. Other content types, or an empty
                    // string, fall back to the default "code sent" text.
                    if (response.getContent() instanceof String) {
                        msg = response.getContent().toString();
                    }
                }
                if (TextUtils.isEmpty(msg)) {
                    msg = context.getString(R2.String.get_authcode_success);
                }
                if (isViewAttached()) {
                    // The message is set with flag true and then showError is called, the same
                    // view calls that loadArguments' hint path relies on.
                    getView().setText(msg, true);
                    getView().showError();
                }
                return false;
            }
        });
    }

    /**
     * Back does not leave right away; it asks for confirmation first.
     */
    public void onBackTitleClick() {
        showDialog(context.getString(R2.String.action_vertify_tip));
    }

    public void showDialog(String message) {
        DialogParams content= DialogParams.oneTitleTwoBtn(message, context.getString(R2.String.login_action_ok),context.getString(R2.String.login_action_wait));
        // The right button only closes the dialog. The left button hides the keyboard, clears the
        // view's input, closes the dialog and hides loading if the view is still attached.
        myDialog = new CommonAlertDialog().show(context, content, new DialogCallback() {
            @Override
            public void onRightButtonClick(int buttonType) {
                myDialog.dismiss();
            }

            @Override
            public void onLeftButtonClick(int buttonType) {
                ((AccountBindActivity) context).hideInputMethod();
                ((CertifyStatusView) getView()).clear();
                if (AccountPhoneVertifyCodePresenter.this.myDialog != null) {
                    AccountPhoneVertifyCodePresenter.this.myDialog.dismiss();
                }
                if (isViewAttached()) {
                    ((CertifyStatusView) getView()).hideLoading();
                }
            }
        });
    }
}

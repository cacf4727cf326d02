/*
 * Runs the step where the user confirms a recommended car member by entering an ID number. onInit
 * reads the member, the recommend type and the recommend response from the bundle. The submit
 * click sends them with the typed number in a verify-and-bind request. The result either shows a
 * failure dialog or completes the bind: two company values are stored on the app, then the shared
 * LoginFlow is ended or continued through a real-name status check. Clicks are throttled, and each
 * one is reported through ClickEventTracker.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.bind.activity.AccountBindActivity;
import com.lorvalix.businesscomponent.account.bind.mapi.bindrecommend.BindRecommendHttpResponse;
import com.lorvalix.businesscomponent.account.bind.mapi.verifyandbind.VerifyAndBindHttpRequest;
import com.lorvalix.businesscomponent.account.bind.mapi.verifyandbind.VerifyAndBindHttpResponse;
import com.lorvalix.businesscomponent.account.bind.model.CarMemberInfo;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationInfoActivity;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpRequest;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpResponse;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class AccountCerVertifyCodePresenter<V extends CertifyPhoneView> extends BasePresenter<V> {

    public AccountCerVertifyCodePresenter(Context context) {
        super(context);
    }

    /**
     * 点击按钮后执行方法
     *
     * @param id 控件id
     */
    public void onClick(int id) {
        // Created before the try so the finally reports every click, including ones dropped by the
        // fast-click guard.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, Conversions.intObject(id));
        try {
            // 防止快速重复点击
            if (!ClickUtils.isFastClick()) {
                if (id == R.id.back_title) {
                    goBack();
                } else if (id == R.id.tv_submit) {
                    ((BaseActivity) mContext).hideInputMethod();
                    // Submit hides the keyboard before sending the request.
                    submitVerifyCode();
                } else if (id == R.id.text_btn && mContext instanceof AccountBindActivity) {
                    ((AccountBindActivity) mContext).showKefuDialog();
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * 提交证件号验证并绑定
     *
     */
    private void submitVerifyCode() {
        // Relies on onInit having run: bindRecommendResponse and carMemberInfo come only from its
        // bundle, and a null in either throws here.
        VerifyAndBindHttpRequest request = new VerifyAndBindHttpRequest();
        request.setValidType(bindRecommendResponse.getValidType());
        request.setBindType(recommendType);
        // bindFlowPending is tested before fromActivity, so the origin is 2 when both are set, 1
        // for fromActivity alone, and left unset when neither is.
        if (LoginFlow.bindFlowPending) {
            request.setBindOrigin(2);
        } else if (LoginFlow.fromActivity) {
            request.setBindOrigin(1);
        }
        // The view's getMobile supplies the typed ID digits that are sent as certNo.
        request.setCertNo(((CertifyPhoneView) getView()).getMobile());
        request.setCarMId(carMemberInfo.getId());
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<VerifyAndBindHttpResponse>>() {

            @Override
            public boolean needShowLoading() {
                return true;
            }

            @Override
            public boolean needShowError() {
                return true;
            }

            @Override
            public boolean onFailure(boolean status, Object tClass) {
                if (isViewAttached()) {
                    ((CertifyPhoneView) getView()).showLoading();
                }
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<VerifyAndBindHttpResponse> response) {
                if (response == null || response.getContent() == null) {
                    return false;
                }
                VerifyAndBindHttpResponse content = response.getContent();
                // bindStatus 0 shows the server's bindMessage in a one-button dialog that
                // dismisses itself; any other status counts as bound.
                if (content.getBindStatus() == 0) {
                    //绑定失败提示dialog
                    DialogParams params = DialogParams.oneTitleOneDescOneBtn(mContext.getString(R.string.bind_failure), content.getBindMessage(), mContext.getString(R.string.bind_dialog_sure));
                    myDialog = new CommonAlertDialog()
                            .show(mContext, params, new DialogCallback() {
                                @Override
                                public void onButtonClick(int index) {
                                    myDialog.dismiss();
                                    myDialog = null;
                                }
                            });
                } else {
                    handleBindSuccess(content);
                }
                return true;
            }
        });
    }

    private void handleBindSuccess(VerifyAndBindHttpResponse content) {
        // Both values are saved on the app singleton before any navigation, so they are set
        // whichever branch runs next.
        PilotApp.getInstance().setRenbetoIsCompany(content.getRenbetoIsCompany());
        PilotApp.getInstance().setRenbetoBusinessPayType(content.getRenbetoBusinessPayType());
        ((AccountBindActivity) mContext).hideInputMethod();
        // Unlike submitVerifyCode, this checks fromActivity first; the caller gets an intent with
        // isFromAd true, and the activity closes only when a callback exists.
        if (LoginFlow.fromActivity) {
            if (LoginFlow.resultCallback != null) {
                Intent intent = new Intent();
                intent.putExtra("isFromAd", true);
                LoginFlow.resultCallback.onResult(intent);
                LoginFlow.clear();
                ((AccountBindActivity) mContext).finish();
            }
        }else if (LoginFlow.bindFlowPending) {
            // The pending bind flow logs a success event, shows a snackbar and then checks
            // real-name status.
            MonitorManager.getInstance().recordSimpleEvent(mContext, "bind_success");
            SnackBarHelper.showText(mContext, mContext.getString(R.string.account_bind_success), true);
            checkRealNameStatus();
        }
    }

    /**
     * 验证状态
     *
     */
    private void checkRealNameStatus() {
        // Real-named users end the flow with an empty result intent; others are sent to the
        // certification screen. Either way this activity finishes.
        MapiClient.send(this, new VertifyRcarCerStatusHttpRequest(), new MapiCallback<HttpMapiResponse<VertifyRcarCerStatusHttpResponse>>() {

            @Override
            public boolean needShowError() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<VertifyRcarCerStatusHttpResponse> result) {
                if (result == null || result.getContent() == null) {
                    return false;
                }
                if (result.getContent().getRealNamed()) {
                    //已实名则直接登录回调
                    if (LoginFlow.resultCallback != null) {
                        LoginFlow.resultCallback.onResult(new Intent());
                        LoginFlow.clear();
                    }
                    ((AccountBindActivity) mContext).finish();
                } else {
                    //未实名则跳转实名界面
                    Intent intent = new Intent();
                    intent.setClass(mContext, CertificationInfoActivity.class);
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).hideInputMethod();
                    ((BaseActivity) mContext).finish();
                }
                return true;
            }

            @Override
            public boolean onFailure(boolean status, Object tClass) {
                // On failure, the caller's flow is cancelled and cleared so it does not stay open.
                if (LoginFlow.resultCallback != null) {
                    LoginFlow.resultCallback.onCancel();
                    LoginFlow.clear();
                }
                return false;
            }
        });
    }

    @Override
    public void onInit(Bundle bundle) {
        // These keys match the ones set by AccountBindOtherPresenter, whose validType 3 path
        // always passes recommendType 2.
        recommendType = bundle.getInt("recommendType");
        carMemberInfo = (CarMemberInfo) bundle.getSerializable("carMemberInfo");
        bindRecommendResponse = (BindRecommendHttpResponse) bundle.getSerializable("bindrecommend");
        // cardType 10 picks the id-type hint string and any other type the other-type hint; the
        // view must already be attached.
        if (carMemberInfo.cardType == 10) {
            ((CertifyPhoneView) getView()).setMobile(mContext.getString(R.string.bind_cer_rcar_id_type_last_num));
        } else {
            ((CertifyPhoneView) getView()).setMobile(mContext.getString(R.string.bind_cer_rcar_other_type_last_num));
        }
    }

    /**
     * back
     *
     */
    public void goBack() {
        // Back only hides the loading indicator; it does not finish the activity or touch
        // LoginFlow.
        if (isViewAttached()) {
            ((CertifyPhoneView) getView()).hideLoading();
        }
    }

    /**
     * Declared before the static block so this initializer does not reset the value that preClinit
     * sets.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        preClinit();
    }

    /**
     * Set in onInit and read by submitVerifyCode for the member id.
     */
    private CarMemberInfo carMemberInfo;
    private int recommendType;
    private BindRecommendHttpResponse bindRecommendResponse;
    /**
     * Kept so the failure dialog's button callback can dismiss it.
     */
    private AlertDialog myDialog;

    private static void preClinit() {
        Factory joinPointFactory = new Factory("AccountCerVertifyCodePresenter.java", AccountCerVertifyCodePresenter.class);
        // Builds the onClick signature that each click's join point refers to.
        onClickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.account.bind.presenter.AccountCerVertifyCodePresenter", "int", "id", "", "void"), 52);
    }

}

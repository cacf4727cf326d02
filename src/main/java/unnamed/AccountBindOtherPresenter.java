/*
 * Runs the screen where a user binds an account by typing another owner's mobile number or ID
 * number. onClick routes button ids. The submit path checks the input by its length, sends a
 * search request and, on a match, either ends the login flow, checks real-name status or opens the
 * recommend-bind fragment. The typed value and whether it was an ID are kept in fields and read
 * when the result arrives. The shared LoginFlow statics decide which exit is taken and are cleared
 * once the caller's callback has been told the outcome.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.bind.activity.AccountBindActivity;
import com.lorvalix.businesscomponent.account.bind.mapi.bindrecommend.BindRecommendHttpResponse;
import com.lorvalix.businesscomponent.account.bind.mapi.searchother.SearchCarMemberForBindHttpRequest;
import com.lorvalix.businesscomponent.account.bind.mapi.searchother.SearchCarMemberForBindResponse;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationInfoActivity;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpRequest;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpResponse;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class AccountBindOtherPresenter<V extends PhoneBindView> extends BasePresenter<V> {
    /**
     * Set just before each search: true when the query was an 18-character ID, false for an
     * 11-character mobile; forwarded to the recommend page as isFromIdCardSearch.
     */
    private boolean fromIdCardSearch;
    /**
     * Last value read from the view in checkMobileOrCertNo; searchCarMember sends it, so a search
     * always uses the input that just passed validation.
     */
    private String mobileOrCertNo;
    /**
     * Held so the failure dialog's own button callback can dismiss it and then drop the reference.
     */
    private AlertDialog myDialog;
    /**
     * Copied from the latest search response and reused as the validType of the recommend response
     * built in handleSearchResult.
     */
    private int validType;
    /**
     * Several methods cast this to AccountBindActivity or BaseActivity without checking, so the
     * presenter must be created with such an activity.
     */
    private Context context;

    public AccountBindOtherPresenter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Declared above the static block because static initializers run in text order; a later '=
     * null' would wipe the value that preClinit sets.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        preClinit();
    }

    /**
     * 点击按钮后执行方法
     *
     * @param id 控件id
     */
    public void onClick(int id) {

        // Built before the try so the finally block can report the click even when a handler
        // throws.
        JoinPoint joinPoint1 = Factory.makeJP(onClickJoinPoint, this, this, Conversions.intObject(id));
        try {
            if (id == R.id.tv_submit) {
                checkMobileOrCertNo();
            } else if (id == R.id.text_btn) {
                if (context instanceof AccountBindActivity) {
                    ((AccountBindActivity) context).showKefuDialog();
                }
            } else if (id == R.id.back_title) {
                // Back first closes an open soft keyboard; only a press with no keyboard showing
                // leaves the screen.
                if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                    KeyboardUtil.getInstance().hide();
                } else {
                    goBack();
                }
            } else if (id == R.id.tv_jump_to_share) {
                // Opens the bind-rule web page only while a view is attached; the URL is the app's
                // web domain plus a fixed path.
                if (isViewAttached()) {
                    Intent intent = new Intent(context, CommonWebActivity.class);
                    intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + "/common/accountBindRule?from=app");
                    intent.putExtra("title", context.getString(R.string.bind_link_wap_title));
                    context.startActivity(intent);
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint1);
        }

    }

    /**
     * 验证输入车主手机号/证件号
     */
    private void checkMobileOrCertNo() {
        // With no view there is no input to read, so the submit is ignored.
        if (!isViewAttached()) {
            return;
        }
        mobileOrCertNo = ((PhoneBindView) getView()).getPhone();
        if (!TextUtils.isEmpty(mobileOrCertNo)) {
            // Routing by length: 11 characters must pass the mobile check, 18 must pass the
            // ID-card check, and 12 to 17 always shows the tip. Any other non-empty length, for
            // example 10 or 19, does nothing.
            if (mobileOrCertNo.length() > 11 && mobileOrCertNo.length() < 18) {
                SnackBarHelper.showText(context, context.getString(R.string.bind_other_current_num_tip), false);
            } else if (mobileOrCertNo.length() == 11) {
                if (!StringUtils2.isMobile(mobileOrCertNo)) {
                    SnackBarHelper.showText(context, context.getString(R.string.bind_other_current_num_tip), false);
                } else {
                    // The flag is set before the request so the result handler knows which kind of
                    // number was searched.
                    fromIdCardSearch = false;
                    searchCarMember();
                }
            } else if (mobileOrCertNo.length() == 18) {
                if (!IdCardValidator.isValid(mobileOrCertNo)) {
                    SnackBarHelper.showText(context, context.getString(R.string.bind_other_current_num_tip), false);
                } else {
                    fromIdCardSearch = true;
                    searchCarMember();
                }
            }
        }
    }

    /**
     * 查询数据
     */
    private void searchCarMember() {
        SearchCarMemberForBindHttpRequest request = new SearchCarMemberForBindHttpRequest();
        request.setMobileOrCertNo(mobileOrCertNo);
        // The callback asks the client to show loading and error UI; results are acted on only in
        // onSuccess.
        MapiClient.send(this, request, new
                MapiCallback<HttpMapiResponse<SearchCarMemberForBindResponse>>() {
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
                        return false;
                    }

                    @Override
                    public boolean onSuccess(HttpMapiResponse<SearchCarMemberForBindResponse> response) {
                        // A missing body ends handling with no dialog and no navigation.
                        if (response == null || response.getContent() == null) {
                            return false;
                        }
                        // Hides the keyboard before a dialog or fragment replaces the input
                        // screen.
                        if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                            KeyboardUtil.getInstance().hide();
                        }
                        SearchCarMemberForBindResponse content = response.getContent();
                        validType = content.getValidType();
                        // matchStatus 0 shows the server message in a one-button failure dialog;
                        // any other status goes to handleSearchResult.
                        if (content.getMatchStatus() == 0) {
                            // 绑定失败提示dialog
                            DialogParams params = DialogParams.oneTitleOneDescOneBtn(context.getString(R.string.bind_failure), content.getMessage(), context.getString(R.string.bind_dialog_sure));
                            myDialog = new CommonAlertDialog()
                                    .show(context, params, new DialogCallback() {
                                        @Override
                                        public void onButtonClick(int index) {
                                            myDialog.dismiss();
                                            myDialog = null;
                                        }
                                    });
                        } else {
                            handleSearchResult(content);
                        }
                        return false;
                    }
                });
    }

    /**
     * Acts on validType: 1 ends the flow here, 3 opens the recommend-bind fragment, and other
     * values change nothing.
     */
    private void handleSearchResult(SearchCarMemberForBindResponse content){
        if (content.getValidType() == 1) {
            // fromActivity is tested first, so when both LoginFlow flags are set the caller gets
            // an intent with isFromAd true and the activity closes. With no callback, this branch
            // does nothing.
            if (LoginFlow.fromActivity) {
                if (LoginFlow.resultCallback != null) {
                    Intent intent = new Intent();
                    intent.putExtra("isFromAd", true);
                    LoginFlow.resultCallback.onResult(intent);
                    LoginFlow.clear();
                    ((AccountBindActivity) context).finish();
                }
            }else if (LoginFlow.bindFlowPending) {
                // In the pending bind flow, a success event and a snackbar come first; real-name
                // status then decides where to go next.
                MonitorManager.getInstance().recordSimpleEvent(context, "bind_success");
                SnackBarHelper.showText(context, context.getString(R.string.account_bind_success), true);
                checkRealNameStatus();
            }
        } else if (content.getValidType() == 3) {
            // 跳转推荐绑定页面
            Bundle bundle = new Bundle();
            // For example, a validType 3 result from an ID search yields recommendType 2,
            // isFromIdCardSearch true, and a response with validType 3 and the member's mobile.
            bundle.putSerializable("carMemberInfo", content.getCarMemberInfo());
            bundle.putBoolean("isFromIdCardSearch", fromIdCardSearch);
            bundle.putInt("recommendType", 2);
            BindRecommendHttpResponse response = new BindRecommendHttpResponse();
            response.setValidType(validType);
            response.setCountryCode(content.getCountryCode());
            // content.getCarMemberInfo() must be non-null on this path, or building the bundle
            // throws.
            response.setMobile(content.getCarMemberInfo().getMobile());
            bundle.putSerializable("bindrecommend", response);
            if (context instanceof AccountBindActivity) {
                ((AccountBindActivity) context).showFragment2(6, bundle);
            }
        }

    }

    /**
     * 验证状态
     */
    private void checkRealNameStatus() {
        // Real-named users end the flow with an empty result intent. Others are sent to the
        // certification screen. In both cases this activity finishes.
        MapiClient.send(this, new
                VertifyRcarCerStatusHttpRequest(), new MapiCallback<HttpMapiResponse<VertifyRcarCerStatusHttpResponse>>() {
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
                    ((AccountBindActivity) context).finish();
                } else {
                    //未实名则跳转实名界面
                    Intent intent = new Intent();
                    intent.setClass(context, CertificationInfoActivity.class);
                    context.startActivity(intent);
                    ((BaseActivity) context).hideInputMethod();
                    ((BaseActivity) context).finish();
                }
                return true;
            }

            @Override
            public boolean onFailure(boolean status, Object tClass) {
                // A failed status check cancels and clears the caller's login flow instead of
                // leaving it waiting.
                if (LoginFlow.resultCallback != null) {
                    LoginFlow.resultCallback.onCancel();
                    LoginFlow.clear();
                }
                return false;
            }
        });
    }

    /**
     * back
     */
    public void goBack() {
        // Before a successful bind, back cancels and clears the login flow and closes the
        // activity; after one, back only hides the loading indicator.
        if (!((AccountBindActivity) context).isBindSucceeded()) {
            if (LoginFlow.resultCallback != null) {
                LoginFlow.resultCallback.onCancel();
                LoginFlow.clear();
            }
            ((AccountBindActivity) context).finish();
        } else {
            if (isViewAttached()) {
                ((PhoneBindView) getView()).hideLoading();
            }
        }
    }

    @Override
    public void onInit(Bundle bundle) {
    }

    private static void preClinit() {

        Factory joinPointFactory = new Factory("AccountBindOtherPresenter.java", AccountBindOtherPresenter.class);
        // Builds the method-execution signature of onClick that each click's join point refers to.
        onClickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.account.bind.presenter.AccountBindOtherPresenter", "int", "id", "", "void"), 62);
    }

}

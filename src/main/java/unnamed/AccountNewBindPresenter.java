/*
 * Drives a screen that offers to bind a new account from a car member record. initFromBundle reads
 * a recommendation response and fills the view, and onClick routes taps. Submitting sends a bind
 * request tagged with the LoginFlow state, and the reply leads to one of three things: a dialog, a
 * hand-off to fragment 6, or finishing the flow. The finishing step either reports to
 * LoginFlow.resultCallback or runs a certificate check. The bind response, member info and match
 * type are kept in fields so the later steps can reuse them.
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
import com.lorvalix.businesscomponent.account.bind.mapi.bindnewaccount.BindNewAccountHttpRequest;
import com.lorvalix.businesscomponent.account.bind.mapi.bindnewaccount.BindNewAccountHttpResponse;
import com.lorvalix.businesscomponent.account.bind.mapi.bindrecommend.BindRecommendHttpResponse;
import com.lorvalix.businesscomponent.account.bind.mapi.recommendbind.RecommendBindHttpResponce;
import com.lorvalix.businesscomponent.account.bind.model.CarMemberInfo;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationInfoActivity;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpRequest;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpResponse;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;

public class AccountNewBindPresenter<V extends BindInfoView> extends BasePresenter<V> {

    /**
     * Set in submitBind's success callback just before handleBindResult reads it, so
     * handleBindResult must only run after that assignment.
     */
    private BindNewAccountHttpResponse bindNewAccountResponse;
    private Context context;
    /**
     * Member info and matchType come from the bundle's "data" entry and are passed unchanged to
     * fragment 6 when the server returns validType 2.
     */
    private CarMemberInfo carMemberInfo;
    private int matchType;
    /**
     * Kept in a field so the dialog's own button callback can dismiss it; it is assigned from
     * show()'s return value before any tap can reach that callback.
     */
    private AlertDialog myDialog;

    public AccountNewBindPresenter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A null bundle leaves carMemberInfo null, so updateBindView does nothing and matchType stays
     * 0. The "data" entry is cast to RecommendBindHttpResponce.
     */
    public void initFromBundle(Bundle bundle) {
        if(bundle != null) {
            RecommendBindHttpResponce data = (RecommendBindHttpResponce) bundle.getSerializable("data");
            carMemberInfo = data.getCarMemberInfo();
            matchType = data.getMatchType();
            updateBindView();
        }
    }


    /**
     * Each member field toggles one part of the view. An empty cardNo hides the name row, an empty
     * name disables submit and an empty email hides the button; otherwise the matching text is
     * set. It does nothing if the view is detached or no member info was loaded.
     */
    private void updateBindView() {
        if(isViewAttached() && carMemberInfo != null) {
            if (TextUtils.isEmpty(carMemberInfo.cardNo)) {
                getView().setNameVisible(false);
            }else {
                getView().setNameVisible(true);
                // cardType 10 picks the ID-type label; any other value, e.g. 3, gets the generic
                // other-type label.
                if(carMemberInfo.cardType == 10) {//身份证
                    getView().setNameText(context.getString(R.string.bind_new_account_id_type));
                }else {
                    getView().setNameText(context.getString(R.string.bind_new_account_other_type));
                }
                getView().setTipText(carMemberInfo.cardNo);
            }

            if(TextUtils.isEmpty(carMemberInfo.getName())) {
                getView().setSubmitEnabled(false);
            }else {
                getView().setSubmitEnabled(true);
                getView().setMobileText(carMemberInfo.getName());
            }
            if(TextUtils.isEmpty(carMemberInfo.getEmail())) {
                getView().setButtonVisible(false);
            }else {
                getView().setButtonVisible(true);
                getView().setTitleText(carMemberInfo.getEmail());
            }
            // The mobile is always pushed through StringUtils2.formatMobile, whatever the other
            // fields hold.
            getView().setHintText(StringUtils2.formatMobile(carMemberInfo.getMobile()));
        }
    }


    /**
     * Ids not listed are ignored. tv_other_choice marks the bind as succeeded before switching to
     * fragment 3. text_btn and back_title act even when the view is detached.
     */
    public void onClick(int id) {
        if(id==R.id.tv_submit) {
           submitBind();
        }else if(id == R.id.tv_other_choice) {
            if(isViewAttached() && context instanceof AccountBindActivity) {
                ((AccountBindActivity) context).setBindSucceeded(true);
                ((AccountBindActivity) context).showFragment2(3, null);
            }
        }else if(id == R.id.tv_jump_renbeto) {
            if (isViewAttached()) {
                Intent intent = new Intent(context, CommonWebActivity.class);
                // The page address is the app's configured domain plus a fixed path, passed with a
                // title under the extras "forwardurl" and "title".
                intent.putExtra("forwardurl", PilotApp.getInstance().getRenbetoWebDomain() + "/html5/newversion/info/policy.html");
                intent.putExtra("title", context.getString(R.string.bind_rcar_register_link_title));
                context.startActivity(intent);
            }
        }else if(id == R.id.tv_jump_bind) {
            if (isViewAttached()) {
                Intent intent = new Intent(context, CommonWebActivity.class);
                intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + "/common/accountBindRule?from=app");
                intent.putExtra("title", context.getString(R.string.bind_link_wap_title));
                context.startActivity(intent);
            }
        }else if(id == R.id.text_btn) {
            if(context instanceof AccountBindActivity) {
                ((AccountBindActivity) context).showKefuDialog();
            }
        }else if(id == R.id.back_title) {
            closePage();
        }
    }

    /**
     * Origin 2 (bindFlowPending) takes priority over 1 (fromActivity). With neither flag set, no
     * origin is put on the request.
     */
    private void submitBind() {
        BindNewAccountHttpRequest request = new BindNewAccountHttpRequest();
        if (LoginFlow.bindFlowPending) {
            request.setBindOrigin(2);
        } else if (LoginFlow.fromActivity) {
            request.setBindOrigin(1);
        }
        // The client is asked to show a progress indicator and close it automatically. onSuccess
        // returns true only when content is present, and onFailure always returns false.
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<BindNewAccountHttpResponse>>() {

            @Override
            public boolean onSuccess(HttpMapiResponse<BindNewAccountHttpResponse> httpMapiResponse) {
                if (httpMapiResponse != null && httpMapiResponse.getContent() != null) {
                    bindNewAccountResponse = httpMapiResponse.getContent();
                    // If the view detached before the reply arrives, the response is still stored
                    // but no UI or navigation follows.
                    if(isViewAttached()) {
                        // bindStatus 0 shows the server's bindMessage under the bind_failure title
                        // with one button, and the screen stays open. Any other status goes to
                        // handleBindResult.
                        if (bindNewAccountResponse.getBindStatus() == 0) {
                            DialogParams dialogParams = DialogParams.oneTitleOneDescOneBtn(context.getString(R.string.bind_failure),
                                            bindNewAccountResponse.getBindMessage(), context.getString(R.string.bind_dialog_sure));
                            myDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
                                @Override
                                public void onButtonClick(int index) {
                                    myDialog.dismiss();
                                }
                            });

                        }else{
                            handleBindResult();
                        }
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object t) {
                return false;
            }

            @Override
            public boolean shouldShowProgress() {
                return true;
            }

            @Override
            public boolean shouldAutoCloseProgress() {
                return true;
            }
        });
    }

    /**
     * Branches on validType: 2 forwards to fragment 6, 1 completes the flow, and any other value
     * does nothing.
     */
    private void handleBindResult() {
        if (bindNewAccountResponse.getValidType() == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("matchType", matchType);
            bundle.putSerializable("carMemberInfo", carMemberInfo);
            // Fragment 6 receives recommendType 1, the pass-through matchType and carMemberInfo,
            // and, under "bindrecommend", a BindRecommendHttpResponse. That object holds the
            // mobile, country code and validType copied from the bind reply.
            bundle.putInt("recommendType", 1 );
            BindRecommendHttpResponse bindRecommendHttpResponse = new BindRecommendHttpResponse();
            bindRecommendHttpResponse.setMobile(bindNewAccountResponse.getMobile());
            bindRecommendHttpResponse.setCountryCode(bindNewAccountResponse.getCountryCode());
            bindRecommendHttpResponse.setValidType(bindNewAccountResponse.getValidType());
            bundle.putSerializable("bindrecommend", bindRecommendHttpResponse);
            if (context instanceof AccountBindActivity) {
                ((AccountBindActivity) context).showFragment2(6, bundle);
            }

        }else if(bindNewAccountResponse.getValidType() == 1){
            // The company flag and pay type are stored on the app singleton before the LoginFlow
            // checks, so they are saved even if neither flag is set.
            PilotApp.getInstance().setRenbetoIsCompany(bindNewAccountResponse.getRenbetoIsCompany());
            PilotApp.getInstance().setRenbetoBusinessPayType(bindNewAccountResponse.getRenbetoBusinessPayType());

            // fromActivity is checked first, so when both flags are set only this branch runs. If
            // fromActivity is set but no callback exists, nothing further happens and the page
            // stays open.
            if (LoginFlow.fromActivity) {
                if (LoginFlow.resultCallback != null) {
                    Intent bindIntent = new Intent();
                    bindIntent.putExtra("isNewBind", true);
                    bindIntent.putExtra("isFromAd", true);
                    // The callback gets an Intent with isNewBind and isFromAd both true. clear()
                    // follows so the same flow state is not acted on again.
                    LoginFlow.resultCallback.onResult(bindIntent);
                    LoginFlow.clear();
                    ((AccountBindActivity) context).finish();
                }
            }else if (LoginFlow.bindFlowPending) {
                // The "bind_success" event and the snackbar come before the certificate request,
                // so they appear whatever that request returns.
                MonitorManager.getInstance().recordSimpleEvent(context, "bind_success");
                SnackBarHelper.showText(context, context.getString(R.string.account_bind_success), true, new boolean[]{});
                checkCertificate();
            }

        }

    }


    /**
     * When realNamed is true, any pending callback gets an empty Intent, LoginFlow is cleared and
     * the page finishes. Otherwise CertificationInfoActivity opens, the keyboard is hidden and the
     * page finishes without touching the callback. If the request fails, the callback gets
     * onCancel and the flow is cleared, but the page stays open.
     */
    private void checkCertificate() {
        MapiClient.sendRequest(this, new VertifyRcarCerStatusHttpRequest(), new MapiCallback<HttpMapiResponse<VertifyRcarCerStatusHttpResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<VertifyRcarCerStatusHttpResponse> mapiResponse) {
                if(mapiResponse != null && mapiResponse.getContent() != null) {
                    if (mapiResponse.getContent().getRealNamed()) {
                        if (LoginFlow.resultCallback != null) {
                            LoginFlow.resultCallback.onResult(new Intent());
                            LoginFlow.clear();
                        }
                        ((AccountBindActivity) context).finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, CertificationInfoActivity.class);
                        context.startActivity(intent);
                        ((BaseActivity) context).hideInputMethod();
                        ((BaseActivity) context).finish();
                    }
                    return true;

                }
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object t) {
                if (LoginFlow.resultCallback != null) {
                    LoginFlow.resultCallback.onCancel();
                    LoginFlow.clear();
                }
                return false;
            }
        });
    }



    /**
     * Any pending callback is cancelled and LoginFlow cleared before finishing. The cast is
     * unchecked, so context must be an AccountBindActivity here.
     */
    public void closePage() {
        if (LoginFlow.resultCallback != null) {
            LoginFlow.resultCallback.onCancel();
            LoginFlow.clear();
        }
        ((AccountBindActivity)context).finish();
    }
}

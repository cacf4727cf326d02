/*
 * Drives the recommended-account binding screen: readArguments loads the recommendation and fills
 * the view, onClick routes taps, and submitBind sends the bind request, whose validType picks a
 * failure dialog, the success path or another fragment of AccountBindActivity. After some
 * successes the presenter queries real-name status and then either finishes or opens
 * CertificationInfoActivity. State is shared through the static LoginFlow flags and
 * resultCallback, which choose the bind origin and completion path and are cleared once a result
 * or cancel is reported. close and the success paths cast mContext to AccountBindActivity, so the
 * presenter needs that activity as its context.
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
import com.lorvalix.businesscomponent.account.bind.mapi.bindrecommend.BindRecommendHttpRequest;
import com.lorvalix.businesscomponent.account.bind.mapi.bindrecommend.BindRecommendHttpResponse;
import com.lorvalix.businesscomponent.account.bind.mapi.recommendbind.RecommendBindHttpResponce;
import com.lorvalix.businesscomponent.account.bind.model.CarMemberInfo;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationInfoActivity;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpRequest;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpResponse;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;

/**
 * 推荐手机绑定
 */
public class AccountRecommendPresenter<V extends BindRecommendDisplay> extends BasePresenter<V> {

    /**
     * Bundle keys shared by the type-4 and matched-result fragments; recommendTypeKey is always
     * given 3 here.
     */
    private final String carMemberInfoKey = "carMemberInfo";
    private final String recommendTypeKey = "recommendType";
    private final String bindRecommendKey = "bindrecommend";

    /**
     * Set by readArguments; submit, other-choice and the response handlers read it, so
     * readArguments must run first.
     */
    private RecommendBindHttpResponce recommendResponse;
    private CarMemberInfo carMemberInfo;
    private String name;
    private String mobile;

    /**
     * Holds the bind-failure dialog so its own button callback can dismiss it and drop the
     * reference.
     */
    private AlertDialog myDialog;

    public AccountRecommendPresenter(Context context) {
        super(context);
    }

    /**
     * Expects a RecommendBindHttpResponce under "data" with a non-null CarMemberInfo; name and
     * mobile are cached from it before the view is filled.
     */
    public void readArguments(Bundle bundle) {
        recommendResponse = (RecommendBindHttpResponce) bundle.getSerializable("data");
        carMemberInfo = recommendResponse.getCarMemberInfo();
        name = carMemberInfo.getName();
        mobile = carMemberInfo.getMobile();
        updateView();
    }

    /**
     * With a name, the name row shows and the mobile goes to setMaskedMobileText; without one, the
     * row is hidden and setMobileText is used. Match type 3 formats with
     * formatMobileForMatchType3, others with formatMobile, e.g. type 3 and an empty name send
     * formatMobileForMatchType3(mobile) to setMobileText.
     */
    private void updateView() {
        if (!isViewAttached()) {
            return;
        }
        if (!TextUtils.isEmpty(name)) {
            getView().setNameVisible(true);
            getView().setNameText(name);
            if (recommendResponse.getMatchType() == 3) {
                getView().setMaskedMobileText(StringUtils.formatMobileForMatchType3(mobile));
            } else {
                getView().setMaskedMobileText(StringUtils.formatMobile(mobile));
            }
        } else {
            getView().setNameVisible(false);
            if (recommendResponse.getMatchType() == 3) {
                getView().setMobileText(StringUtils.formatMobileForMatchType3(mobile));
            } else {
                getView().setMobileText(StringUtils.formatMobile(mobile));
            }
        }
        // Submit is enabled for every match type; types 2 and 3 hide the button and show the kefu
        // text instead.
        if (recommendResponse.getMatchType() == 2 || recommendResponse.getMatchType() == 3) {
            getView().setSubmitEnabled(true);
            getView().setButtonVisible(false);
            getView().setKefuText(mContext.getString(R.string.bind_recommend_to_kefu));
        } else {
            getView().setSubmitEnabled(true);
            getView().setButtonVisible(true);
        }
    }

    public void onClick(int id) {
        // Clicks are handled only when DeviceUtils.isFastClick() returns false; unlisted ids are
        // ignored.
        if (!DeviceUtils.isFastClick()) {
            if (id == R.id.tv_submit) {
                submitBind();
            } else if (id == R.id.tv_other_choice) {
                goToOtherChoice();
            } else if (id == R.id.tv_jump_to_share) {
                if (!isViewAttached()) {
                    return;
                }
                Intent intent = new Intent(mContext, CommonWebActivity.class);
                // The rule page URL is the web domain from PilotApp with a fixed path appended.
                intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain()
                        + "/common/accountBindRule?from=app");
                intent.putExtra("title", mContext.getString(R.string.bind_link_wap_title));
                mContext.startActivity(intent);
            } else if (id == R.id.text_btn) {
                // Opens the kefu dialog only when hosted by AccountBindActivity; otherwise the tap
                // does nothing.
                if (mContext instanceof AccountBindActivity) {
                    ((AccountBindActivity) mContext).showKefuDialog();
                }
            } else if (id == R.id.back_title) {
                close();
            }
        }
    }

    /**
     * Mirrors updateView's split: types 2 and 3, which hid the button, go to the kefu dialog; any
     * other type marks the bind as succeeded and switches to fragment 3 with no arguments.
     */
    private void goToOtherChoice() {
        if (!isViewAttached()) {
            return;
        }
        if (recommendResponse.getMatchType() == 2 || recommendResponse.getMatchType() == 3) {
            if (mContext instanceof AccountBindActivity) {
                ((AccountBindActivity) mContext).showKefuDialog();
            }
        } else {
            if (mContext instanceof AccountBindActivity) {
                ((AccountBindActivity) mContext).setBindSucceeded(true);
                ((AccountBindActivity) mContext).showFragment2(3, null);
            }
        }
    }

    private void submitBind() {
        BindRecommendHttpRequest request = new BindRecommendHttpRequest();

        // bindFlowPending is checked first, so origin 2 wins when both flags are set; with neither
        // set the origin stays unset.
        if (LoginFlow.bindFlowPending) {
            request.setBindOrigin(2);
        } else if (LoginFlow.fromActivity) {
            request.setBindOrigin(1);
        }

        request.setCarMId(carMemberInfo.getId());
        request.setMatchType(recommendResponse.getMatchType());
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<BindRecommendHttpResponse>>() {

            @Override
            public boolean isShowLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<BindRecommendHttpResponse> response) {
                // An empty response or content returns false without touching the view.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                BindRecommendHttpResponse content = response.getContent();
                handleBindResponse(content);
                return true;
            }

            @Override
            public boolean onFailure(boolean isNetError, Object response) {
                return false;
            }

            @Override
            public boolean isShowErrorToast() {
                return true;
            }
        });
    }

    /**
     * validType selects the outcome: 0 shows a one-button failure dialog with the server message,
     * 1 runs the success path, 2 and 3 open the matched-result fragment, 4 opens fragment 5; any
     * other value does nothing.
     */
    private void handleBindResponse(BindRecommendHttpResponse response) {
        if (!isViewAttached()) {
            return;
        }
        if (response.getValidType() == 0) {
            DialogParams dialogParams = DialogParams.oneTitleOneDescOneBtn(
                    mContext.getString(R.string.bind_failure),
                    response.getMsg(), mContext.getString(R.string.bind_dialog_sure));
            // The button callback relies on myDialog holding show's return value when it is
            // tapped.
            myDialog = new CommonAlertDialog().show(mContext, dialogParams, new DialogCallback() {
                @Override
                public void onButtonClick(int which) {
                    myDialog.dismiss();
                    myDialog = null;
                }
            });
        } else if (response.getValidType() == 1) {
            handleBindSuccess(response);
        } else if (response.getValidType() == 2) {
            handleMatchedResponse(response);
        } else if (response.getValidType() == 3) {
            handleMatchedResponse(response);
        } else if (response.getValidType() == 4) {
            // This bundle carries the member info, the bind response and recommend type 3, but no
            // match type, unlike handleMatchedResponse.
            Bundle bundle = new Bundle();
            bundle.putInt(recommendTypeKey, 3);
            bundle.putSerializable(carMemberInfoKey, carMemberInfo);
            bundle.putSerializable(bindRecommendKey, response);
            if (mContext instanceof AccountBindActivity) {
                ((AccountBindActivity) mContext).showFragment2(5, bundle);
            }
        }
    }

    /**
     * Reached only after handleBindResponse checked the view is attached; adds the original match
     * type to the bundle and switches to fragment 6.
     */
    private void handleMatchedResponse(BindRecommendHttpResponse response) {
        Bundle bundle = new Bundle();
        bundle.putInt("matchType", recommendResponse.getMatchType());
        bundle.putSerializable(carMemberInfoKey, carMemberInfo);
        bundle.putInt(recommendTypeKey, 3);
        bundle.putSerializable(bindRecommendKey, response);
        if (mContext instanceof AccountBindActivity) {
            ((AccountBindActivity) mContext).showFragment2(6, bundle);
        }
    }

    /**
     * Both values are stored on the app singleton before any branch, so they are kept even when
     * neither LoginFlow flag is set.
     */
    private void handleBindSuccess(BindRecommendHttpResponse response) {
        PilotApp.getInstance().setRenbetoIsCompany(response.getRenbetoIsCompany());
        PilotApp.getInstance().setRenbetoBusinessPayType(response.getRenbetoBusinessPayType());
        // fromActivity takes precedence over bindFlowPending; with fromActivity set but no
        // resultCallback, nothing more happens and the screen stays open.
        if (LoginFlow.fromActivity) {
            if (LoginFlow.resultCallback != null) {
                // The caller gets an Intent flagged isFromAd, then LoginFlow is cleared before the
                // activity finishes.
                Intent intent = new Intent();
                intent.putExtra("isFromAd", true);
                LoginFlow.resultCallback.onResult(intent);
                LoginFlow.clear();
                ((AccountBindActivity) mContext).finish();
            }
        } else if (LoginFlow.bindFlowPending) {
            // Records the event, shows a success snackbar, then lets the real-name check decide
            // where the user goes next.
            MonitorManager.getInstance().recordSimpleEvent(mContext, "bind_success");
            SnackBarHelper.showText(mContext, mContext.getString(R.string.account_bind_success),
                    true);
            checkCertificationStatus();
        }
    }

    private void checkCertificationStatus() {
        // 验证车哥实名认证状态
        VertifyRcarCerStatusHttpRequest request = new VertifyRcarCerStatusHttpRequest();
        MapiClient.send(this, request,
                new MapiCallback<HttpMapiResponse<VertifyRcarCerStatusHttpResponse>>() {

                    @Override
                    public boolean onSuccess(
                            HttpMapiResponse<VertifyRcarCerStatusHttpResponse> response) {
                        if (response == null || response.getContent() == null) {
                            return false;
                        }
                        // A real-named user gets an empty result Intent and the activity finishes
                        // even with no callback registered; otherwise the certification screen
                        // opens and this activity closes with the keyboard hidden.
                        if (response.getContent().getRealNamed()) {
                            // 已认证
                            if (LoginFlow.resultCallback != null) {
                                LoginFlow.resultCallback.onResult(new Intent());
                                LoginFlow.clear();
                            }
                            ((AccountBindActivity) mContext).finish();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, CertificationInfoActivity.class);
                            mContext.startActivity(intent);
                            ((BaseActivity) mContext).hideInputMethod();
                            ((BaseActivity) mContext).finish();
                        }
                        return true;
                    }

                    @Override
                    public boolean onFailure(boolean isNetError, Object response) {
                        // On failure any callback receives onCancel and LoginFlow is cleared; the
                        // activity stays open.
                        if (LoginFlow.resultCallback != null) {
                            LoginFlow.resultCallback.onCancel();
                            LoginFlow.clear();
                        }
                        return false;
                    }
                });
    }

    /**
     * Reports a cancel to any pending callback and clears LoginFlow before finishing.
     */
    public void close() {
        if (LoginFlow.resultCallback != null) {
            LoginFlow.resultCallback.onCancel();
            LoginFlow.clear();
        }
        ((AccountBindActivity) mContext).finish();
    }
}

/*
 * Runs up to two pre-recharge checks in sequence and calls ProceedCallback.onProceed when they let
 * the user continue. start() optionally asks the server for real-name status; a verified user
 * moves on, and an unverified one sees a dialog whose confirm button opens the certification page.
 * The discount step runs only when both the constructor flag and RechargeSwitchManager allow it.
 * It queries the server for discount plans and, if any exist, offers a dialog that either
 * continues or opens the recharge page. Paths that open another page, cancel the verify dialog or
 * hit a request failure end without calling onProceed.
 */
package unnamed;

import android.content.Intent;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationInfoActivity;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpRequest;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpResponse;
import com.lorvalix.businesscomponent.biz.mode.DiscountPlan;
import com.lorvalix.businesscomponent.pay.recharge.mapi.discountplan.DiscountPlanRequest;
import com.lorvalix.businesscomponent.pay.recharge.mapi.discountplan.DiscountPlanResponse;
import com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivity;

import java.util.ArrayList;

/**
 * 充值前的审核工作：
 * 1. 实名认证
 * 2. 是否有优惠充值方案
 */
public class RechargeCheckHelper {

    // 是否进行实名认证
    private final boolean verifyCertification;
    // 是否进行优惠方案查看
    private final boolean checkDiscount;
    // 审核通过后的通知回调
    private final ProceedCallback callback;
    /**
     * Used as the request owner, the string source, the dialog host and the starting point for
     * every launched page.
     */
    private final BaseActivity activity;
    // 要开始充值时的来源
    private final int toRechargeFromWhere;

    /**
     * Called when the checks let the user continue; not called when the flow branches to
     * certification or recharge.
     */
    public interface ProceedCallback {
        void onProceed();
    }

    public RechargeCheckHelper(BaseActivity activity,
                               boolean verifyCertification,
                               boolean checkDiscount,
                               int toRechargeFromWhere,
                               ProceedCallback callback) {

        this.activity = activity;
        this.verifyCertification = verifyCertification;
        this.checkDiscount = checkDiscount;
        this.toRechargeFromWhere = toRechargeFromWhere;
        this.callback = callback;
    }

    /**
     * Can be called again after the user returns from certification or recharge, since no field
     * records earlier progress.
     */
    public void start() {

        if (verifyCertification) {
            checkCertification();
        } else {
            checkDiscountOrProceed();
        }
    }

    // 检查实名认证
    private void checkCertification() {

        MapiClient.request(activity,
                new VertifyRcarCerStatusHttpRequest(),
                new MapiCallback<HttpMapiResponse<VertifyRcarCerStatusHttpResponse>>() {

                    @Override
                    public boolean onSuccess(HttpMapiResponse<VertifyRcarCerStatusHttpResponse> response) {

                        // An empty body ends the flow silently: neither the dialog nor onProceed
                        // happens.
                        if (response != null && response.getContent() != null) {

                            boolean end;
                            VertifyRcarCerStatusHttpResponse result = response.getContent();
                            // A true real-name flag continues to the discount step; false shows
                            // the verify prompt instead.
                            end = result.getRealNamed();

                            if (end) {
                                checkDiscountOrProceed();
                            } else {
                                showVerifyDialog();
                            }
                        }
                        // Returns false on every success path, unlike checkDiscountPlan, which
                        // returns true when it shows its dialog.
                        return false;
                    }

                    @Override
                    public boolean onFailure(boolean b, Object httpResponse) {

                        // A failed status request stops the flow with no callback.
                        return false;
                    }

                    @Override
                    public boolean showLoading() {

                        return true;
                    }
                });
    }

    private void showVerifyDialog() {

        // Prompt text, then the left (cancel) and right (verify now) button labels.
        DialogParams dialogParams = DialogParams.noTitleOneDescTwoBtn(
                activity.getString(R.string.pay_verify_first),
                activity.getString(R.string.action_cancel),
                activity.getString(R.string.pay_verify_now));

        new CommonAlertDialog().show(activity, dialogParams, new DialogCallback() {
            // Cancelling ends the flow; onProceed is not called.
            @Override
            public void onLeftButtonClick(int dialogType) {
            }

            // Opening certification also ends this flow, so a new start() is needed to continue
            // afterwards.
            @Override
            public void onRightButtonClick(int dialogType) {

                // 开始实名认证
                activity.startActivity(new Intent(activity, CertificationInfoActivity.class));
            }
        });
    }

    // 检查优惠方案
    private void checkDiscountOrProceed() {

        if (checkDiscount) {
            // The global recharge switch can skip the discount query even when checkDiscount is
            // true: with recharge disabled there is nothing to offer.
            boolean rechargeEnabled = RechargeSwitchManager.getInstance().isRechargeEnabled();
            if (rechargeEnabled) {
                // 如果充值按钮开启了，再走优惠方案检查
                checkDiscountPlan();
            } else {
                // 充值不开启，直接走下一步
                callback.onProceed();
            }
        } else {
            callback.onProceed();
        }
    }

    private void checkDiscountPlan() {

        // The result decides among three outcomes: existing plans show the dialog, an empty or
        // null list or a missing body proceeds directly, and a request failure stops.
        MapiClient.request(activity,
                new DiscountPlanRequest(),
                new MapiCallback<HttpMapiResponse<DiscountPlanResponse>>() {

                    @Override
                    public boolean onSuccess(HttpMapiResponse<DiscountPlanResponse> response) {

                        if (response != null && response.getContent() != null) {
                            ArrayList<DiscountPlan> discountPlanList =
                                    response.getContent().getDiscountPlanList();
                            if (discountPlanList != null && discountPlanList.size() != 0) {
                                // The dialog text is the response's manual-pay wording, not
                                // anything derived from the plan list.
                                showDiscountDialog(response.getContent().getManualPayWord());
                                return true;
                            } else {
                                // 用户没有优惠方案，直接走支付
                                callback.onProceed();
                                return false;
                            }
                        }
                        // Reached only when the body is missing, so here a missing body still lets
                        // the user proceed, unlike the certification check.
                        callback.onProceed();
                        return false;
                    }

                    @Override
                    public boolean onFailure(boolean b, Object httpResponse) {

                        // Failure neither proceeds nor shows a dialog, so the flow halts here.
                        return false;
                    }

                    @Override
                    public boolean showLoading() {

                        return true;
                    }
                });
    }

    private void showDiscountDialog(String msg) {

        // Title from the server; the left button continues without recharging and the right button
        // opens recharge.
        DialogParams dialogParams = DialogParams.oneTitleTwoBtn(
                msg,
                activity.getString(R.string.no_discount_go_to_pay),
                activity.getString(R.string.go_to_recharge));

        new CommonAlertDialog().show(activity, dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int dialogType) {

                // 不充值，直接走下一步
                callback.onProceed();
            }

            @Override
            public void onRightButtonClick(int dialogType) {

                // 开始充值
                Intent intent = new Intent(activity, RechargeActivity.class);
                // The constructor's entry source travels with the intent; onProceed is not called
                // on this path.
                intent.putExtra("fromWhere",
                        toRechargeFromWhere);
                activity.startActivity(intent);
            }
        });
    }
}

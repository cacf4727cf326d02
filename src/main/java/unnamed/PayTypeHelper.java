/*
 * Fetches the payment methods for a scene and order through a MAPI request, then turns each server
 * entry into a UCarPayType merged with locally provided promotion data. requestPayTypes does the
 * work, and the two loadPayTypes overloads call it with amount 0 and caching on. A successful
 * response can notify the listener twice: first with the merge against the current rule list, then
 * again when PayTypeProvider reports the device pay type. For scenes other than 4 to 6, a
 * promotion fetch may follow and notify payTypeCallback in the same two-step way. convertPayTypes
 * is the shared merge step.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;
import com.lorvalix.businesscomponent.pay.paytype.mapi.PayTypeListRequest;
import com.lorvalix.businesscomponent.pay.paytype.mapi.PayTypeResponseMode;

import java.util.ArrayList;

public class PayTypeHelper {


    /**
     * 获取支付方式列表
     *
     * @param requestContext    回调目标context
     * @param scene             场景
     * @param payAmount         支付总金额
     * @param orderNumber       订单号
     * @param payTypeListener   支付类型回调
     * @param payTypeCallback   状态回调
     * @param isShowLoadingView 是否显示loading
     * @param payType           业务类型
     */
    public static void loadPayTypes(RequestContext requestContext,
                                    int scene,
                                    int payAmount,
                                    String orderNumber,
                                    final PayTypeListener payTypeListener,
                                    final PayTypeCallback payTypeCallback,
                                    boolean isShowLoadingView,
                                    int payType) {
        // Passes payType as the final type argument, with amount fixed at 0 and isUseCache at
        // true.
        PayTypeHelper.requestPayTypes(requestContext, scene, payAmount, orderNumber, 0, payTypeListener, payTypeCallback, isShowLoadingView, true, payType);

    }

    /**
     * 获取支付方式列表
     *
     * @param requestContext    回调目标context
     * @param scene             场景
     * @param payAmount         支付总金额
     * @param orderNumber       订单号
     * @param payTypeListener   支付类型回调
     * @param payTypeCallback   状态回调
     * @param isShowLoadingView 是否显示loading
     */
    public static void loadPayTypes(RequestContext requestContext,
                                    int scene,
                                    int payAmount,
                                    String orderNumber,
                                    final PayTypeListener payTypeListener,
                                    final PayTypeCallback payTypeCallback,
                                    boolean isShowLoadingView) {
        // Same as the overload above, with type 0.
        PayTypeHelper.requestPayTypes(requestContext, scene, payAmount, orderNumber, 0, payTypeListener, payTypeCallback, isShowLoadingView, true, 0);
    }

    /**
     * 获取支付方式列表
     * @param isUseCache    是否使用缓存
     */
    public static void requestPayTypes(RequestContext requestContext, int scene, int cPayPrice, String orderNumber, int amount, final PayTypeListener payTypeListener, final PayTypeCallback payTypeCallback, boolean isShowLoadingView, boolean isUseCache,
                                        int type) {
        // With no context nothing is requested, and neither callback is ever called.
        if (requestContext == null) {
            return;
        }
        PayTypeListRequest payTypeListRequest = new PayTypeListRequest();
        // The fourth argument is the literal 1; cPayPrice goes second and amount goes fifth.
        payTypeListRequest.setParams(scene, cPayPrice, orderNumber, 1, amount,type);
        MapiClient.request(requestContext, payTypeListRequest, new MapiCallback<HttpMapiResponse<ArrayList<PayTypeResponseMode>>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<ArrayList<PayTypeResponseMode>> response) {
                if (response != null) {
                    if (response.getContent() != null) {
                        final ArrayList<PayTypeResponseMode> responseList = response.getContent();
                        ArrayList<UCarPayType> payTypeRule = null;
                        // Scenes 1 and 3 take a rule list from PromotionPayTypeProvider. Other
                        // scenes merge against an empty list, so their entries get no promotion
                        // fields.
                        if (scene == 1) {
                            payTypeRule = new PromotionPayTypeProvider().getPayTypeList();
                        } else if (scene == 3) {
                            payTypeRule = new PromotionPayTypeProvider().getRechargePayTypeList();
                        } else {
                            payTypeRule = new ArrayList<UCarPayType>();
                        }
                        if (payTypeListener != null) {
                            // The listener first gets the merge against the current rules. Once
                            // fetchPayType reports back, it is called again with the same inputs,
                            // because convertPayTypes reads PayTypeProvider.getPayType() for type
                            // 12 entries and the second result may differ.
                            payTypeListener.onSuccess(convertPayTypes(responseList, payTypeRule, scene));
                            final ArrayList<UCarPayType> finalPayTypeRule1 = payTypeRule;
                            PayTypeProvider.fetchPayType(requestContext.getMContext(), new PayTypeProvider.PayTypeCallback() {
                                @Override
                                public void onPayType(String payType) {
                                    payTypeListener.onSuccess(convertPayTypes(responseList, finalPayTypeRule1, scene));
                                }
                            });
                        }

                        // In these scenes payTypeCallback is never called.
                        if (scene == 4
                                || scene == 5
                                || scene == 6) {
                            //这些场景不请求支付活动接口
                            return true;
                        }

                        // The promotion fetch runs when there are no rules or when caching is off.
                        // With caching on and a non-empty rule list, payTypeCallback is not called
                        // at all.
                        if ((payTypeRule == null || payTypeRule.size() == 0 || !isUseCache)) {
                            final ArrayList<UCarPayType> finalPayTypeRule = payTypeRule;
                            new PromotionPayTypeProvider().fetchPayTypes(new PromotionPayTypeProvider.PayTypeCallback() {
                                @Override
                                public void onSuccess(ArrayList<UCarPayType> promotionPayTypes) {
                                    if (payTypeCallback != null) {
                                        // payTypeCallback first gets the merge against the rules
                                        // captured before the fetch, then, after fetchPayType, the
                                        // merge against the newly fetched promotionPayTypes.
                                        payTypeCallback.onSuccess(convertPayTypes(responseList, finalPayTypeRule, scene));
                                        PayTypeProvider.fetchPayType(requestContext.getMContext(), new PayTypeProvider.PayTypeCallback() {
                                            @Override
                                            public void onPayType(String payType) {
                                                payTypeCallback.onSuccess(convertPayTypes(responseList, promotionPayTypes, scene));
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    if (payTypeCallback != null) {
                                        // A failed promotion fetch is reported as onCancel to
                                        // payTypeCallback only, since the listener already has its
                                        // list.
                                        payTypeCallback.onCancel();
                                    }
                                }
                            }, isUseCache);
                        }
                        return true;
                    }
                }
                // A null response or null content returns false without calling either callback.
                return false;
            }

            @Override
            public boolean onError(boolean isCallbackOnUIThread, Object o) {
                // Request errors cancel only the listener; payTypeCallback is not told.
                if (payTypeListener != null) {
                    payTypeListener.onCancel();
                }
                return false;
            }

            @Override
            public boolean isShowLoading() {
                return isShowLoadingView;
            }
        });
    }

    /**
     * 将支付方式列表与支付活动信息合并
     */
    private static ArrayList<UCarPayType> convertPayTypes(ArrayList<PayTypeResponseMode> responseList, ArrayList<UCarPayType> promotionList, int scene) {
        // Each server entry yields at most one UCarPayType, kept in server order; the SDK-level
        // check and the type 12 check below can drop entries.
        ArrayList<UCarPayType> newPayTypeList = new ArrayList<>();
        if (responseList == null || responseList.size() == 0) {
            return newPayTypeList;
        }
        for (PayTypeResponseMode payTypeResponseMode : responseList) {
            UCarPayType uCarPayType = new UCarPayType();
            // Promotion fields are copied from the first rule whose type equals the entry's pay
            // type; with no match they keep the UCarPayType defaults.
            if (promotionList != null) {
                for (UCarPayType ucar : promotionList) {
                    if (payTypeResponseMode.getPayType() == ucar.type) {
                        uCarPayType.desc = ucar.desc;
                        uCarPayType.isRecommend = ucar.isRecommend;
                        uCarPayType.noAppTips = ucar.noAppTips;
                        uCarPayType.isShowDetail = ucar.isShowDetail;
                        uCarPayType.promotionDetailDto = ucar.promotionDetailDto;
                        break;
                    }
                }
            }

            if (scene == 4
                    || scene == 5
                    || scene == 6) {
                // In scenes 4 to 6, types 3 and 16 with withholding enabled, or type 13 with free
                // pay enabled, get a desc built from the free_pay_dto format and the matching
                // credit line, replacing any promotion desc. For example, a type 13 entry with
                // getCmbFreePay() true has getCmbFreePayCreditLine() formatted into that string.
                if ((payTypeResponseMode.getPayType() == 3 || payTypeResponseMode.getPayType() == 16) && payTypeResponseMode.getAlipayWithholding()) {
                    uCarPayType.desc = String.format(PilotApp.getInstance().getString(R.string.free_pay_dto), payTypeResponseMode.getAlipayWithholdingCreditLine());
                } else if (payTypeResponseMode.getPayType() == 13 && payTypeResponseMode.getCmbFreePay()) {
                    uCarPayType.desc = String.format(PilotApp.getInstance().getString(R.string.free_pay_dto), payTypeResponseMode.getCmbFreePayCreditLine());
                }
            }

            uCarPayType.name = payTypeResponseMode.getName();
            uCarPayType.type = payTypeResponseMode.getPayType();

            uCarPayType.alipayWithholding = payTypeResponseMode.getAlipayWithholding();
            uCarPayType.alipayWithholdingCreditLine = payTypeResponseMode.getAlipayWithholdingCreditLine();

            uCarPayType.cmbFreePay = payTypeResponseMode.getCmbFreePay();
            uCarPayType.cmbFreePayCreditLine = payTypeResponseMode.getCmbFreePayCreditLine();

            uCarPayType.isDefault = payTypeResponseMode.getIsDefault();
            // API 16 以下不展示支付方式 10
            if (Build.VERSION.SDK_INT < 16 && payTypeResponseMode.getPayType() == 10) {
                continue;
            }

            /**
             * 支付方式 12 按设备的支付类型替换名称，其他设备不展示
             */
            if (payTypeResponseMode.getPayType() == 12) {
                // A type 12 entry is kept only for the four device codes checked below, each
                // renamed with a fixed label and given subType 1 to 4 in that order. An empty or
                // other code drops it, and the continue stops it from being added a second time.
                String unionandpayPay = PayTypeProvider.getPayType();
                if (!TextUtils.isEmpty(unionandpayPay) && unionandpayPay.equals("04")) {
                    uCarPayType.name = "华为Pay";
                    uCarPayType.subType = 1;
                    newPayTypeList.add(uCarPayType);
                } else if (!TextUtils.isEmpty(unionandpayPay) && unionandpayPay.equals("02")) {
                    uCarPayType.name = "三星Pay";
                    uCarPayType.subType = 2;
                    newPayTypeList.add(uCarPayType);
                } else if (!TextUtils.isEmpty(unionandpayPay) && unionandpayPay.equals("25")) {
                    uCarPayType.name = "小米Pay";
                    uCarPayType.subType = 3;
                    newPayTypeList.add(uCarPayType);
                } else if (!TextUtils.isEmpty(unionandpayPay) && unionandpayPay.equals("27")) {
                    uCarPayType.name = "魅族Pay";
                    uCarPayType.subType = 4;
                    newPayTypeList.add(uCarPayType);
                }
                continue;
            }
            newPayTypeList.add(uCarPayType);
        }
        return newPayTypeList;
    }

    /**
     * 支付类型列表结果回调
     */
    public interface PayTypeListener {

        void onSuccess(ArrayList<UCarPayType> payTypeList);

        void onCancel();
    }

    /**
     * 支付类型列表结果回调
     */
    public interface PayTypeCallback {

        void onSuccess(ArrayList<UCarPayType> payTypeList);

        void onCancel();
    }

}

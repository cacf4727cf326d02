/*
 * Looks up the issuing bank for an entered card number and, once the lookup succeeds, opens the
 * page where the user completes the card's details. A payPlatform of 2 selects one request and
 * response pair with its own two target pages. Any other non-null PayParams goes through a second
 * request that also carries the card source and, in one mode, a company id. Both paths hand the
 * lookup's bank info and the same PayParams object to the next page. Only the second path reports
 * a rejected card number through WrongBankNumListener, and with null PayParams no request is sent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.common.mode.PayParams;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.creditcard.activity.rcar.RcarCreditcardPerfectInfoActivity;
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.CreditcardPerfectInfoActivity;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.QueryCardInfoRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.QueryCardInfoResponse;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.RcarQueryCardInfoRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.RcarQueryCardInfoResponse;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.rcarbankpay.RcarBankRechargePerfectInfoActivity;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui.BankRechargePerfectInfoActivity;

/**
 * 类功能描述：银行卡信息校验，调用检查接口和页面跳转类
 */
public class BankCardChecker {

    /**
     * Taken from the host at construction and used both to build each Intent and to start the
     * activity.
     */
    private final Context context;
    private PayParams payParams;
    private String cardNo;
    /**
     * Passed to MapiClient as the owner of each request.
     */
    private RequestContext host;

    public BankCardChecker(RequestContext host, PayParams payParams, String cardNo) {
        this.host = host;
        this.context = host.getMContext();
        this.payParams = payParams;
        this.cardNo = cardNo;
    }

    /**
     * Receives the server message when the card lookup answers but its body reports failure.
     */
    public interface WrongBankNumListener {
        void wrongBankNum(String msg);
    }

    /**
     * Fires one asynchronous request and returns at once; navigation or the listener call happens
     * later inside the callback. The listener may be null.
     */
    public void queryCardInfo(final WrongBankNumListener listener) {

        if (payParams != null && payParams.payPlatform == 2) {
            RcarQueryCardInfoRequest rcarQueryCardInfoHttpRequest =
                    new RcarQueryCardInfoRequest();
            rcarQueryCardInfoHttpRequest.setCardNo(cardNo);
            // Only cardType 2 is sent as "2"; every other value, including 1 or an unexpected 3,
            // is sent as "1".
            if (payParams.bankcardInfo.cardType == 2) {
                rcarQueryCardInfoHttpRequest.setCardType("2");
            } else {
                rcarQueryCardInfoHttpRequest.setCardType("1");
            }
            MapiClient.request(
                    host, rcarQueryCardInfoHttpRequest,
                    new MapiCallback<HttpMapiResponse<RcarQueryCardInfoResponse>>() {

                        @Override
                        public boolean onSuccess(
                                HttpMapiResponse<RcarQueryCardInfoResponse> response) {

                            // Without a response body nothing is opened and false is returned.
                            if (response != null && response.getContent() != null) {
                                RcarQueryCardInfoResponse result = response.getContent();

                                // The target page is chosen by cardType 1 versus anything else,
                                // not by the value sent: cardType 2 goes to the recharge page, and
                                // a cardType of 3 would be sent as "1" yet still land on the
                                // recharge page.
                                if (payParams.bankcardInfo.cardType == 1) {
                                    Intent intent =
                                            new Intent(context,
                                                    RcarCreditcardPerfectInfoActivity.class);
                                    intent.putExtra("bankInfo", result.getBankInfo());
                                    intent.putExtra("payParams", payParams);
                                    context.startActivity(intent);
                                } else {
                                    Intent intent =
                                            new Intent(context,
                                                    RcarBankRechargePerfectInfoActivity.class);
                                    intent.putExtra("bankInfo", result.getBankInfo());
                                    intent.putExtra("payParams", payParams);
                                    context.startActivity(intent);
                                }
                                // True is returned whenever content exists, whatever the bank info
                                // holds; this path never consults a success flag or the listener.
                                return true;
                            } else {
                                return false;
                            }
                        }

                        @Override
                        public boolean onFailure(boolean b, Object o) {

                            // Request failures are not passed to the listener on either path.
                            return false;
                        }

                        @Override
                        public boolean showLoading() {

                            // Only this platform's callback overrides showLoading.
                            return true;
                        }
                    });
        } else if (payParams != null) {
            // Every platform other than 2 lands here, and the casts below require payParams to
            // actually be a UcarPayParams.
            QueryCardInfoRequest queryCardInfoHttpRequest = new QueryCardInfoRequest();
            // Company id and pay mode are sent only together, and only when companyId is non-empty
            // and payMode is 3; payMode 3 with an empty companyId sends neither.
            if (!TextUtils.isEmpty(((UcarPayParams) payParams).companyId)
                    && ((UcarPayParams) payParams).payMode == 3
                    ) {
                queryCardInfoHttpRequest.setCompanyId(((UcarPayParams) payParams).companyId);
                queryCardInfoHttpRequest.setPayMode(((UcarPayParams) payParams).payMode);
            }
            queryCardInfoHttpRequest.setCardNo(cardNo);
            // The source sent here also decides the target page in the callback.
            queryCardInfoHttpRequest.setSource(payParams.bankcardInfo.source);
            MapiClient.request(
                    host, queryCardInfoHttpRequest,
                    new MapiCallback<HttpMapiResponse<QueryCardInfoResponse>>() {

                        @Override
                        public boolean onSuccess(HttpMapiResponse<QueryCardInfoResponse> response) {

                            // A missing body returns false with no navigation and no listener
                            // call.
                            if (response != null && response.getContent() != null &&
                                    response.getContent() != null) {
                                QueryCardInfoResponse result = response.getContent();
                                // Unlike the platform-2 path, the body's own success flag decides
                                // between navigating and reporting a wrong card number.
                                if (result.isSuccess()) {
                                    // Source 1 opens the credit-card page; any other source opens
                                    // the recharge page.
                                    if (1 == payParams.bankcardInfo.source) {
                                        Intent intent = new Intent(context,
                                                CreditcardPerfectInfoActivity.class);
                                        // This extra key is lower-case "bankinfo", while the
                                        // platform-2 path uses "bankInfo".
                                        intent.putExtra("bankinfo", result.getBankInfo());
                                        // Writing the queried number into PayParams before adding
                                        // it to the intent lets the next page read it; this also
                                        // changes the object the caller passed in.
                                        payParams.bankcardInfo.cardNo = cardNo;
                                        intent.putExtra("payParams", payParams);
                                        context.startActivity(intent);
                                    } else {

                                        Intent intent = new Intent(context,
                                                BankRechargePerfectInfoActivity.class);

                                        intent.putExtra("bankinfo", result.getBankInfo());
                                        payParams.bankcardInfo.cardNo = cardNo;
                                        intent.putExtra("payParams", payParams);
                                        context.startActivity(intent);
                                    }
                                } else {
                                    // With a null listener the message is dropped, yet true is
                                    // still returned below.
                                    String msg = result.getMsg();
                                    if (listener != null) {
                                        listener.wrongBankNum(msg);
                                    }
                                }
                                return true;
                            } else {
                                return false;
                            }
                        }

                        @Override
                        public boolean onFailure(boolean b, Object o) {

                            return false;
                        }
                    });
        }
    }


}

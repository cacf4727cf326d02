package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import standin.Billing;

/**
 * Stand-in for the unified payment SDK (billing, not rebuilt; lost name), which hands a payment to
 * the Alipay mini program; Alipay then comes back to the app's callback screen
 * (AlipayMiniProgramCallbackActivity) with the outcome in the link's errCode. Here no payment is
 * made: the callback screen is opened at once with the code of a cancelled payment, or "0000"
 * when a test made the billing stand-ins answer paid (standin.Billing).
 */
public class PayEngine {

    private final Context context;

    private PayEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PayEngine getInstance(Context context) {
        return new PayEngine(context);
    }

    public void pay(PayRequest2 request) {
        String code = Billing.isPaid() ? "0000" : "6001";
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("unifypay://alipay/result?errCode=" + code + "&errStr=" + (Billing.isPaid() ? "paid" : "cancelled")));
        back.setClassName(context, "com.lorvalix.businesscomponent.pay.paytype.ali.AlipayMiniProgramCallbackActivity");
        back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(back);
    }
}

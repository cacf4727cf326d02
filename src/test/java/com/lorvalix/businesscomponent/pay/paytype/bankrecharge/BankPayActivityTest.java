package com.lorvalix.businesscomponent.pay.paytype.bankrecharge;

import static com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivityTest.click;
import static com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivityTest.waitFor;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.pay.common.result.PayResultSuccessActivity;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui.BankRechargeInputActivity;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui.BankRechargePerfectInfoActivity;
import com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Billing;
import standin.server.AccPayHandlers;
import start.LogIn;
import start.StandIn;

/**
 * Paying a recharge by bank card: the wallet's recharge hands the bank card pay to
 * BankPayActivity, which opens the card input when no card is bound; then the card's details and
 * the code the bank sends to the card's mobile. Paid, the wallet is credited and the card kept.
 */
@RunWith(RobolectricTestRunner.class)
public class BankPayActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void aNewCardPaysWithTheRightCodeAndIsKept() throws Exception {
        String mobile = "13900060002";
        JSONObject account = certifiedMember(mobile);
        Billing.setPaid(true);
        Activity bankPay = payByBankCard();

        Activity input = start(BankRechargeInputActivity.class);
        ((EditText) input.findViewById(R.id.card_number_input)).setText("6222020000000000001");
        click(input.findViewById(R.id.next_bt));
        Activity details = start(BankRechargePerfectInfoActivity.class);
        waitFor(() -> ((TextView) details.findViewById(R.id.user_name)).getText().length() > 0 ? Boolean.TRUE : null);
        assertEquals(mobile, ((EditText) details.findViewById(R.id.phone_num)).getText().toString().replace(" ", ""));
        // a debit card's form: the holder, ID, mobile and SMS code, 获取验证码 and 确认支付 tapped by a finger
        Thread.sleep(850);
        tap(withText(details.findViewById(R.id.get_verifycode), "获取验证码"));
        waitFor(() -> server.server().state().row("smsCodes", "86 " + mobile));
        ((EditText) details.findViewById(R.id.verifycode)).setText(AccPayHandlers.codeFor(mobile));
        Thread.sleep(850);
        tap(withText(details.findViewById(R.id.commit_tv), "确认支付"));
        Dialog result = waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        result.dismiss();

        assertEquals(PayResultSuccessActivity.class.getName(), waitFor(BankPayActivityTest::nextStarted).getComponent().getClassName());
        assertTrue(details.isFinishing() && input.isFinishing() && bankPay.isFinishing());
        assertEquals(300.0, account.getDoubleValue("balance"), 0.001);
        JSONObject card = null;
        for (JSONObject row : server.server().state().table("bankCards").values()) {
            if (account.getString("id").equals(row.getString("accountId"))) {
                card = row;
            }
        }
        assertEquals("6222020000000000001", card.getString("cardNo"));
    }

    /** A member logged in through the app, certified under a real name (bank card pay asks for it). */
    private JSONObject certifiedMember(String mobile) throws Exception {
        LogIn.member(mobile);
        while (nextStarted() != null) {
            // the screens the log-in opened
        }
        JSONObject account = AccPayHandlers.account(server.server().state(), "86", mobile);
        account.put("realName", "张三");
        account.put("identityCard", "110101199003071233");
        account.put("identityType", 1);
        account.put("realNamed", true);
        return account;
    }

    /** The drawer's balance: 300 yuan, paid by bank card; returns the bank card pay screen. */
    public static Activity payByBankCard() throws Exception {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitFor(() -> recharge.findViewById(R.id.select_1).isShown() ? Boolean.TRUE : null);
        click(recharge.findViewById(R.id.select_1));
        click(recharge.findViewById(R.id.recharge_bt));
        ListView methods = waitFor(() -> (ListView) recharge.findViewById(R.id.method_list));
        waitFor(() -> methods.getCount() > 2 ? Boolean.TRUE : null);
        assertEquals("银行卡", ((TextView) methods.getAdapter().getView(2, null, methods).findViewById(R.id.text_pay_type)).getText().toString());
        // the list drops a second tap within the fast-click guard's time
        Thread.sleep(850);
        methods.performItemClick(methods.getAdapter().getView(2, null, methods), 2, 2);
        click(recharge.findViewById(R.id.confirm_recharge_button));
        return start(BankPayActivity.class);
    }

    /** The screen of this class that the app started next, created as the system would. */
    public static Activity start(Class<? extends Activity> screen) throws Exception {
        Intent intent = waitFor(BankPayActivityTest::nextStarted);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

package com.lorvalix.utcar.usercenter.wallet.activity;

import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.CreditcardInputActivity;
import com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivity;
import com.lorvalix.utcar.usercenter.defaultpay.activity.DefaultPayAccountActivity;
import com.lorvalix.utcar.usercenter.defaultpay.activity.PayMethodActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.lorvalix.utcar.usercenter.Screens.logIn;
import static com.lorvalix.utcar.usercenter.Screens.idle;
import static com.lorvalix.utcar.usercenter.Screens.toast;

import standin.server.AccPayHandlers;
import start.StandIn;
import unnamed.RechargeSwitchManager;

/** The wallet shows the balance, and its default pay entry opens the payment methods in their order. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void walletOpensThePaymentMethods() throws Exception {
        logIn("13800138046");
        // the switches of recharge, which the home asks for as the app starts
        RechargeSwitchManager.getInstance().requestDefault();
        idle(() -> RechargeSwitchManager.getInstance().isRechargeEnabled(), 3000);
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        idle(() -> false, 1000);
        // a finger's taps: the balance's 充值 opens the recharge, and the wallet scrolls to its last row, the default pay
        tap(withText(wallet.get().findViewById(R.id.wallet_recharge_tv), "充值"));
        assertEquals(RechargeActivity.class.getName(), shadowOf(wallet.get()).getNextStartedActivity().getComponent().getClassName());
        idle(() -> false, 900);
        tap(wallet.get().findViewById(R.id.defaultpaymethod_item));
        idle(() -> shadowOf(wallet.get()).peekNextStartedActivity() != null, 3000);
        Intent methods = shadowOf(wallet.get()).getNextStartedActivity();
        assertEquals(PayMethodActivity.class.getName(), methods.getComponent().getClassName());
        ActivityController<PayMethodActivity> pay = Robolectric.buildActivity(PayMethodActivity.class, methods).setup();
        ListView order = pay.get().findViewById(R.id.slide_list_view);
        idle(() -> order.getChildCount() > 0, 3000);
        assertEquals("余额", ((TextView) order.getChildAt(0).findViewById(R.id.pay_method_text)).getText().toString());
        ListView notOpen = pay.get().findViewById(R.id.not_open_pay_list);
        assertEquals(4, notOpen.getAdapter().getCount());
        // with no card the credit card is among those to open: its 绑定, tapped by a finger, opens the card's number
        idle(() -> false, 900);
        assertEquals("信用卡", ((TextView) notOpen.getChildAt(0).findViewById(R.id.pay_mode_title)).getText().toString());
        tap(withText(notOpen.getChildAt(0), "绑定"));
        assertEquals(CreditcardInputActivity.class.getName(), shadowOf(pay.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCompanyMembersPersonalAccountChangesItsPayOrder() throws Exception {
        logIn("13800138246");
        JSONObject member = new JSONObject();
        member.put("accountId", AccPayHandlers.account(server.server().state(), "86", "13800138246").getString("id"));
        member.put("companyId", "9001");
        member.put("companyName", "优卡科技有限公司");
        member.put("monthTotalMoney", "2000.00");
        member.put("spent", 0);
        server.server().state().insert("companyMembers", member);
        // with a company account the default pay entry lists the accounts: the personal one's 修改, tapped by a finger,
        // opens its pay methods
        ActivityController<DefaultPayAccountActivity> accounts = Robolectric.buildActivity(DefaultPayAccountActivity.class).setup();
        ListView list = accounts.get().findViewById(R.id.default_method_list);
        idle(() -> list.getChildCount() > 1, 3000);
        idle(() -> false, 900);
        tap(withText(list.getChildAt(0), "修改"));
        Intent methods = shadowOf(accounts.get()).getNextStartedActivity();
        assertEquals(PayMethodActivity.class.getName(), methods.getComponent().getClassName());
        assertTrue(methods.getBooleanExtra("isMultAccount", false));
    }
}

/*
 * Drives a bank card recharge against the server run by the StandIn rule. A member certified under
 * a real name has two debit cards written straight into the server's bankCards table. The member
 * starts a recharge through BankPayActivityTest.payByBankCard, picks the second card in
 * BankCardListActivity, asks for the SMS code and then submits a wrong one. The test expects the
 * list and BankPayActivity to finish, the payment row to keep status 0 and the balance to stay 0.
 * Two tree walkers find the views: adapterIn finds the card list, and last finds the code sheet
 * shown over the list.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui;

import static com.lorvalix.businesscomponent.pay.paytype.bankrecharge.BankPayActivityTest.payByBankCard;
import static com.lorvalix.businesscomponent.pay.paytype.bankrecharge.BankPayActivityTest.start;
import static com.lorvalix.businesscomponent.pay.paytype.bankrecharge.BankPayActivityTest.nextStarted;
import static com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivityTest.click;
import static com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.BankPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Billing;
import standin.server.AccPayHandlers;
import start.LogIn;
import start.StandIn;

/**
 * Paying a recharge with a bound bank card: BankPayActivity lists the member's cards; the
 * card picked asks for the code the bank sends to its mobile; a wrong code pays nothing and ends
 * the pay.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardListActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void aBoundCardWithAWrongCodeLeavesTheRechargeUnpaid() throws Exception {
        String mobile = "13900060003";
        JSONObject account = certifiedMember(mobile);
        bindCard(account, "6222020000000000002", "ICBC", "工商银行");
        bindCard(account, "6225880000000000003", "CMB", "招商银行");
        // Billing is set to pay as in the paying run, so the unpaid result asserted below follows
        // from the refused code.
        Billing.setPaid(true);
        Activity bankPay = payByBankCard();

        Activity list = start(BankCardListActivity.class);
        // The list has no id of its own and is searched for under bank_swipe_layout; waitFor keeps
        // polling while adapterIn returns null.
        ListView cards = waitFor(() -> (ListView) adapterIn(list.findViewById(R.id.bank_swipe_layout)));
        // Row 1 shows the card bound second, its bank name followed by 储蓄卡.
        assertEquals("招商银行储蓄卡", ((TextView) cards.getAdapter().getView(1, null, cards).findViewById(R.id.title_tv)).getText().toString());
        // The 850 ms sleep waits past the screens' 800 ms repeat-tap guard before the item click,
        // as click does for its own taps.
        Thread.sleep(850);
        cards.performItemClick(cards.getAdapter().getView(1, null, cards), 1, 1);
        click(list.findViewById(R.id.confirm_button));
        // The code field sits in a sheet shown over the list, so it is searched for over the whole
        // window with last, which returns the latest shown match.
        View code = waitFor(() -> last(list.getWindow().getDecorView(), R.id.verify_code));
        click(last(list.getWindow().getDecorView(), R.id.get_verifycode));
        // Polls smsCodes for the key made of country code, a space and the mobile, e.g. "86
        // 13900060003", so a code has been sent before the wrong one is typed.
        waitFor(() -> server.server().state().row("smsCodes", "86 " + mobile));
        ((EditText) code).setText("000000");
        ((CheckBox) last(list.getWindow().getDecorView(), R.id.checkbox_fastpay)).setChecked(true);
        // The list has its own confirm_button, clicked above; last returns the sheet's button
        // because the sheet's views come later in the tree.
        click(last(list.getWindow().getDecorView(), R.id.confirm_button));

        // the code is refused: the pay ends unpaid and the bank card screens close
        waitFor(() -> list.isFinishing() ? Boolean.TRUE : null);
        // BankPayActivity is the screen that payByBankCard returned; it closes along with the
        // list.
        assertTrue(bankPay.isFinishing());
        JSONObject payment = null;
        // Keeps the last payments row whose accountId matches the member, because the loop does
        // not stop at the first match.
        for (JSONObject row : server.server().state().table("payments").values()) {
            if (account.getString("id").equals(row.getString("accountId"))) {
                payment = row;
            }
        }
        assertNotNull(payment);
        // Status 0 and a zero balance: nothing was credited for the recharge.
        assertEquals(0, payment.getIntValue("status"));
        assertEquals(0.0, account.getDoubleValue("balance"), 0.001);
    }

    /** A member logged in through the app, certified under a real name (bank card pay asks for it). */
    private JSONObject certifiedMember(String mobile) throws Exception {
        LogIn.member(mobile);
        // Empties Robolectric's queue of started activities, so later nextStarted calls return
        // only screens the recharge opened.
        while (nextStarted() != null) {
            // the screens the log-in opened
        }
        // The test reads this same object later, so the puts below act on the member's row in the
        // server's state without any request.
        JSONObject account = AccPayHandlers.account(server.server().state(), "86", mobile);
        account.put("realName", "张三");
        account.put("identityCard", "110101199003071233");
        account.put("identityType", 1);
        account.put("realNamed", true);
        return account;
    }

    /** A debit card the member paid with before, as the server keeps it. */
    private void bindCard(JSONObject account, String cardNo, String abbr, String bank) {
        // With true, fastjson's JSONObject keeps its keys in insertion order.
        JSONObject card = new JSONObject(true);
        card.put("accountId", account.getString("id"));
        card.put("bankAbbr", abbr);
        card.put("bankCode", abbr);
        card.put("bankName", bank);
        card.put("cardNo", cardNo);
        card.put("cardName", "张三");
        // The card's mobile is the member's tel, so the code for this card is stored under the
        // same key the test waits on in smsCodes.
        card.put("cardMobile", account.getString("tel"));
        card.put("cardType", 2);
        card.put("channel", 1);
        server.server().state().insert("bankCards", card);
    }

    /**
     * Searches depth first for the first ListView, the view itself included, and returns null when
     * none is found.
     */
    private static View adapterIn(View view) {
        if (view instanceof ListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = adapterIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The last shown view of this id: a fragment shown over a screen comes after the screen's own. */
    private static View last(View view, int id) {
        // A view counts as a match when it has the id and is shown. Its children are visited after
        // it and in order, and each later match replaces the earlier one, so the result is the
        // last match in depth-first order.
        View found = view.getId() == id && view.isShown() ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = last(((ViewGroup) view).getChildAt(i), id);
                if (inner != null) {
                    found = inner;
                }
            }
        }
        return found;
    }
}

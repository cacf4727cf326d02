/*
 * Robolectric tests of booking on a company account against the StandIn server. Each test logs a
 * member in, puts a company membership (and options or a company config) into the server's state,
 * opens the confirm screen and switches the payment account to the company's. They then check
 * either the order the options sheet sends or the state of the sheet itself. The server's state
 * has to be filled before confirmScreen opens the screen that reads it.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import static com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragmentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.ucar.book.BookSteps;
import com.lorvalix.utcar.ucar.book.companyoptions.activity.CompanyOptionsMngActivity;
import com.lorvalix.utcar.ucar.book.companyoptions.activity.UseCarRemarkActivity;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.State;
import start.LogIn;
import start.StandIn;

/**
 * A member books on the company's account: the trip's purpose is searched and picked from the
 * company's list, a cost centre picked and a remark written before the order goes (each row found
 * by its label, the sheet's button by its word), and the order carries them.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyOptionsFragmentTest {
    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * StandIn and the tables it fills.
     */
    @Rule
    public StandIn server = new StandIn();

    /**
     * Clears what HomeTabManager.getInstance() holds, so tabs set up by one test don't show in the
     * next.
     */
    @After
    public void closeTheHomeScreen() {
        unnamed.HomeTabManager.getInstance().clear();
    }

    @Test
    public void aCompanyOrderCarriesThePurposeAndRemarkChosen() throws Exception {
        String mobile = "13900020103";
        // The account is made at the first log-in; the company membership is put on it after.
        LogIn.member(mobile);
        State state = server.server().state();
        JSONObject member = new JSONObject();
        member.put("accountId", standin.server.AccPayHandlers.account(state, "86", mobile).getString("id"));
        member.put("companyId", "2020");
        member.put("companyName", "远航科技");
        state.insert("companyMembers", member);
        // Purposes use their names as their codes, so the order's carPurposeName equals the name
        // picked.
        for (String purpose : new String[]{"拜访客户", "参加会议", "参加培训"}) {
            option(state, "purpose", purpose, purpose);
        }
        // The only cost centre; the order carries its code C100, not the name 研发中心.
        option(state, "cost", "研发中心", "C100");
        ActivityController<MainActivity> main = UCarConfirmFragmentTest.confirmScreen(server, mobile);
        // Before the switch, the account row shows the personal balance account.
        assertEquals("个人支付（余额）", ((TextView) main.get().findViewById(R.id.account_name)).getText().toString());

        main.get().findViewById(R.id.order_account_layout).performClick();
        idle(1500);
        ListView accounts = main.get().findViewById(R.id.account_list);
        // Two accounts, personal and the 远航科技 membership; position 1 is the company one, as the
        // order's companyId 2020 later proves.
        assertEquals(2, accounts.getAdapter().getCount());
        accounts.performItemClick(null, 1, accounts.getItemIdAtPosition(1));
        idle(1500);

        // On the company account, the order button opens the options sheet instead of placing the
        // order.
        main.get().findViewById(R.id.order_car_button).performClick();
        idle(1500);
        assertTrue(main.get().getTopFragment() instanceof CompanyOptionsFragment);
        // each row found by its words
        ActivityController<CompanyOptionsMngActivity> purposes = BookSteps.tapFor(main.get(), row(main, "用车事由"), CompanyOptionsMngActivity.class);
        idle(1000);
        // searched from the keyboard's action key
        EditText search = purposes.get().findViewById(R.id.input_account);
        search.setText("参加会");
        // Masking imeOptions with IME_MASK_ACTION gives the action id the field is set up with, so
        // the search runs as it would from the keyboard's key.
        search.onEditorAction(search.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        idle(1500);
        ListView list = purposes.get().findViewById(R.id.mng_list);
        // Of the three purposes only 参加会议 contains 参加会, so the search leaves one row.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        BookSteps.returnTo(main.get(), purposes);

        ActivityController<CompanyOptionsMngActivity> costs = BookSteps.tapFor(main.get(), row(main, "成本中心"), CompanyOptionsMngActivity.class);
        idle(1000);
        ListView costList = costs.get().findViewById(R.id.mng_list);
        // Unlike the purpose list, the first child is passed as the clicked view.
        costList.performItemClick(costList.getChildAt(0), 0, costList.getItemIdAtPosition(0));
        BookSteps.returnTo(main.get(), costs);

        ActivityController<UseCarRemarkActivity> remark = BookSteps.tapFor(main.get(), row(main, "备注"), UseCarRemarkActivity.class);
        ((EditText) remark.get().findViewById(R.id.remark_text)).setText("带两箱资料");
        remark.get().findViewById(R.id.submit_button).performClick();
        BookSteps.returnTo(main.get(), remark);

        // The sheet's 确认 sends the order; placedOrder reads it back from the server for this
        // member.
        Screens.tap(Screens.withText(main.get().getTopFragment().getView(), "确认"));
        JSONObject placed = UCarConfirmFragmentTest.placedOrder(server, main, mobile);
        assertEquals("2020", placed.getString("companyId"));
        assertEquals("参加会议", placed.getString("carPurposeName"));
        assertEquals("带两箱资料", placed.getString("carUseRemark"));
        assertEquals("C100", placed.getString("costCenter"));
    }

    @Test
    public void aRequiredOptionTheCompanyHidesLeavesTheOrderButtonOn() throws Exception {
        String mobile = "13900020104";
        LogIn.member(mobile);
        State state = server.server().state();
        JSONObject member = new JSONObject();
        member.put("accountId", standin.server.AccPayHandlers.account(state, "86", mobile).getString("id"));
        member.put("companyId", "2021");
        member.put("companyName", "远航科技");
        state.insert("companyMembers", member);
        // the purpose and remark are shown and optional; the project code is required but hidden
        JSONObject config = new JSONObject();
        for (String option : new String[]{"purpose", "settleCenter", "costCenter", "remark"}) {
            config.put(option + "Show", option.equals("purpose") || option.equals("remark") ? "1" : "0");
            config.put(option + "Required", "0");
        }
        config.put("projectCodeShow", "0");
        config.put("projectCodeRequired", "1");
        config.put("tipsShow", "0");
        config.put("acceptCooperation", true);
        // The config goes in keyed by company id 2021; no companyOptions rows are made for this
        // company.
        state.table("companyConfigs").put("2021", config);
        ActivityController<MainActivity> main = UCarConfirmFragmentTest.confirmScreen(server, mobile);

        main.get().findViewById(R.id.order_account_layout).performClick();
        idle(1500);
        ListView accounts = main.get().findViewById(R.id.account_list);
        accounts.performItemClick(null, 1, accounts.getItemIdAtPosition(1));
        idle(1500);
        main.get().findViewById(R.id.order_car_button).performClick();
        idle(1500);
        assertTrue(main.get().getTopFragment() instanceof CompanyOptionsFragment);
        // A required option the company hides doesn't hold back the sheet's button.
        assertTrue(main.get().getTopFragment().getView().findViewById(R.id.company_order_car_button).isEnabled());
    }

    @Test
    public void theAccountListOpenedWithNoListFetchesTheAccounts() throws Exception {
        String mobile = "13900020105";
        LogIn.member(mobile);
        State state = server.server().state();
        JSONObject member = new JSONObject();
        member.put("accountId", standin.server.AccPayHandlers.account(state, "86", mobile).getString("id"));
        member.put("companyId", "2022");
        member.put("companyName", "远航科技");
        state.insert("companyMembers", member);
        ActivityController<MainActivity> main = UCarConfirmFragmentTest.confirmScreen(server, mobile);

        // The account list is pushed with null arguments, so it is given no list; the two rows
        // must come from its own fetch to the server.
        main.get().pushFragment((BaseFragment) BaseFragment.create2(main.get(), AccountListFragment.class, null, null));
        idle(1500);
        ListView accounts = main.get().findViewById(R.id.account_list);
        assertEquals(2, accounts.getAdapter().getCount());
    }

    /** The options sheet's row that shows this label. */
    private static View row(ActivityController<MainActivity> main, String label) throws Exception {
        // waitFor retries until withText finds the label in the top fragment's view; the label's
        // parent is the row that takes the tap.
        return (View) Screens.waitFor(() -> Screens.withText(main.get().getTopFragment().getView(), label)).getParent();
    }

    /**
     * Every option is filed under company 2020, which only the first test's membership uses.
     */
    private static void option(State state, String kind, String name, String code) {
        JSONObject option = new JSONObject();
        option.put("companyId", "2020");
        option.put("kind", kind);
        option.put("name", name);
        option.put("code", code);
        state.insert("companyOptions", option);
    }
}

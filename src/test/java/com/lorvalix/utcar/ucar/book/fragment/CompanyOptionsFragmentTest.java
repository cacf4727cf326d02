package com.lorvalix.utcar.ucar.book.fragment;

import static com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragmentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.ucar.book.BookSteps;
import com.lorvalix.utcar.ucar.book.companyoptions.activity.CompanyOptionsMngActivity;
import com.lorvalix.utcar.ucar.book.companyoptions.activity.UseCarRemarkActivity;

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
 * J16: a member books on the company's account: the trip's purpose is picked from the company's
 * list and a remark written before the order goes, and the order carries both.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyOptionsFragmentTest {
    @Rule
    public StandIn server = new StandIn();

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
        for (String purpose : new String[]{"拜访客户", "参加会议"}) {
            JSONObject option = new JSONObject();
            option.put("companyId", "2020");
            option.put("kind", "purpose");
            option.put("name", purpose);
            option.put("code", purpose);
            state.insert("companyOptions", option);
        }
        ActivityController<MainActivity> main = UCarConfirmFragmentTest.confirmScreen(server, mobile);

        main.get().findViewById(R.id.order_account_layout).performClick();
        idle(1500);
        ListView accounts = main.get().findViewById(R.id.account_list);
        assertEquals(2, accounts.getAdapter().getCount());
        accounts.performItemClick(null, 1, accounts.getItemIdAtPosition(1));
        idle(1500);

        main.get().findViewById(R.id.order_car_button).performClick();
        idle(1500);
        assertTrue(main.get().getTopFragment() instanceof CompanyOptionsFragment);
        ActivityController<CompanyOptionsMngActivity> purposes = BookSteps.tapFor(main.get(), R.id.use_car_purpose, CompanyOptionsMngActivity.class);
        idle(1000);
        ListView list = purposes.get().findViewById(R.id.mng_list);
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        BookSteps.returnTo(main.get(), purposes);

        ActivityController<UseCarRemarkActivity> remark = BookSteps.tapFor(main.get(), R.id.order_remark, UseCarRemarkActivity.class);
        ((EditText) remark.get().findViewById(R.id.remark_text)).setText("带两箱资料");
        remark.get().findViewById(R.id.submit_button).performClick();
        BookSteps.returnTo(main.get(), remark);

        main.get().findViewById(R.id.company_order_car_button).performClick();
        JSONObject placed = UCarConfirmFragmentTest.placedOrder(server, main, mobile);
        assertEquals("2020", placed.getString("companyId"));
        assertEquals("参加会议", placed.getString("carPurposeName"));
        assertEquals("带两箱资料", placed.getString("carUseRemark"));
    }
}

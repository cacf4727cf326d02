/*
 * Exercises the car-use application's life in company screens. In the first test the member fills
 * the form's rule, days, service type, places and approver, sends it, and as approver passes it.
 * In the second test a rejection is refused without a reason, then saved with one, and the
 * applicant's detail shows that reason. In the third test a passed application stays in 我的审批
 * marked as passed. In these tests status 2 is waiting, 1 is passed and 0 is rejected. The
 * `member` helper must run before any state lookup, because it logs in.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import static com.lorvalix.utcar.usercenter.invoice.Screens.accountId;
import static com.lorvalix.utcar.usercenter.invoice.Screens.next;
import static com.lorvalix.utcar.usercenter.invoice.Screens.pause;
import static com.lorvalix.utcar.usercenter.invoice.Screens.waitFor;
import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.invoice.Screens;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import standin.server.State;
import start.LogIn;
import start.StandIn;

/**
 * A company member fills in a car-use application (rule, times, service type, places,
 * approver) and sends it; it waits for approval, an approver passes it, and a waiting one is
 * rejected only with a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class EntUserCarRequestDetailActivityTest {
    private static final String MOBILE = "13900050060";

    @Rule
    public StandIn server = new StandIn();

    @Test
    public void theSentApplicationWaitsAndTheApproverPassesIt() throws Exception {
        // Logs in and makes the member part of company 9001 before any screen opens.
        State state = member();
        EntUseCarActivity applications = Robolectric.buildActivity(EntUseCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EntUseCarActivity.class).putExtra("companyId", "9001")).setup().get();
        pause();
        // `Screens.tap` is the invoice helpers' tap for plain views. The local `tap` below is only
        // for RecyclerView rows.
        Screens.tap(applications.findViewById(R.id.btn_apply_use_car));
        EntSubmitApplyActivity form = next(EntSubmitApplyActivity.class);

        pause();
        form.findViewById(R.id.inc_rule).performClick();
        EntUserCarRuleSelectActivity rulePicker = next(EntUserCarRuleSelectActivity.class);
        RecyclerView rules = rulePicker.findViewById(R.id.recycleView);
        waitFor(() -> rules.getAdapter() != null && rules.getAdapter().getItemCount() >= 2);
        // The first rule, tapped through the local `tap`, which lays the list out so its rows
        // exist.
        tap(rules, 0);
        pause();
        rulePicker.findViewById(R.id.text_btn).performClick();
        // Hands the picker's result to the form, because Robolectric does not deliver it between
        // separately built activities.
        handBack(form, rulePicker);

        // Start tomorrow, end the day after, so the end always falls after the start.
        pickDay(form, R.id.inc_start_time, 1);
        pickDay(form, R.id.inc_end_time, 2);
        pause();
        form.findViewById(R.id.inc_service_type).performClick();
        // The service type dialog's list is laid out by the local `tap` before its second row is
        // picked. That row is the pick the stored `serviceType` of "13" comes from.
        tap(waitFor(() -> (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view)), 1);
        // Both places come from results built in the test. The address screen itself is never run.
        place(form, R.id.inc_start_address, "国贸", "朝阳区建国门外大街1号");
        place(form, R.id.inc_end_address, "望京SOHO", "朝阳区阜通东大街6号");

        pause();
        Screens.tap(form.findViewById(R.id.tv_approval_title));
        EntSelectApproveActivity approverPicker = next(EntSelectApproveActivity.class);
        ListView approvers = approverPicker.findViewById(R.id.list);
        // At least two approvers must be listed before the second one is picked.
        waitFor(() -> approvers.getAdapter().getCount() >= 2);
        // `getView(1, null, approvers)` makes row 1's view straight from the adapter. Clicking
        // that view reaches the adapter's own click handling without the list being laid out.
        approvers.getAdapter().getView(1, null, approvers).performClick();
        approverPicker.findViewById(R.id.text_btn).performClick();
        handBack(form, approverPicker);

        pause();
        Screens.tap(form.findViewById(R.id.btn_submit));
        waitFor(form::isFinishing);
        JSONObject apply = state.table("carUseApplies").values().iterator().next();
        // The sent application belongs to the logged-in member and waits for approval, with status
        // 2.
        assertEquals(accountId(state, MOBILE), apply.getString("applyEmpId"));
        assertEquals(2, apply.getIntValue("auditStatus"));
        assertEquals("13", apply.getString("serviceType"));
        assertEquals("国贸", apply.getString("boardPosition"));
        // Exactly one approver is listed, the one picked from row 1.
        assertEquals("[90012]", apply.getString("auditEmpIds"));

        // With `isMyApproval` true the detail opens as the approver's, which is the view that
        // shows the pass and reject buttons.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EntUserCarRequestDetailActivity.class)
                .putExtra("applyNo", apply.getString("applyNo")).putExtra("isMyApproval", true).putExtra("companyId", "9001");
        EntUserCarRequestDetailActivity detail = Robolectric.buildActivity(EntUserCarRequestDetailActivity.class, open).setup().get();
        // Waiting for the rule's name makes sure the detail has loaded before pass is tapped.
        waitFor(() -> withText(detail.findViewById(R.id.use_car_rule_value), "工作日通勤"));
        pause();
        detail.findViewById(R.id.approve_pass).performClick();
        // The pass asks for confirmation; the dialog's right button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_twobutton_rightbutton).performClick();
        waitFor(detail::isFinishing);
        // The same stored object changes from waiting (2) to passed (1).
        assertEquals(1, apply.getIntValue("auditStatus"));
    }

    @Test
    public void aRejectionNeedsItsReason() throws Exception {
        State state = member();
        JSONObject apply = new JSONObject();
        apply.put("companyId", "9001");
        apply.put("applyEmpId", accountId(state, MOBILE));
        apply.put("auditStatus", 2);
        // An empty history, so the later check finds only the reason written by this test.
        apply.put("his", new com.alibaba.fastjson.JSONArray());
        state.insert("carUseApplies", apply);
        // The reject screen takes the stored row's id as its `applyNo`.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EntRejectReasonActivity.class).putExtra("applyNo", apply.getString("id"));
        EntRejectReasonActivity reject = Robolectric.buildActivity(EntRejectReasonActivity.class, open).setup().get();

        pause();
        // Confirming with no reason must not reject: after 300 ms the status is still 2.
        reject.findViewById(R.id.tv_confirm).performClick();
        Thread.sleep(300);
        assertEquals(2, apply.getIntValue("auditStatus"));

        ((EditText) reject.findViewById(R.id.edt_reject_reason)).setText("时间与会议冲突");
        pause();
        reject.findViewById(R.id.tv_confirm).performClick();
        // With a reason given, the status becomes rejected (0), and the reason is added to the
        // history.
        waitFor(() -> apply.getIntValue("auditStatus") == 0);
        assertTrue(apply.getJSONArray("his").toJSONString().contains("时间与会议冲突"));

        // the applicant's own detail: the history shows the reason, and no approval buttons
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), EntUserCarRequestDetailActivity.class)
                .putExtra("applyNo", apply.getString("id")).putExtra("isMyApproval", false).putExtra("companyId", "9001");
        EntUserCarRequestDetailActivity detail = Robolectric.buildActivity(EntUserCarRequestDetailActivity.class, mine).setup().get();
        // The reason must really be drawn: found, shown and given a height. Finding the text in an
        // unlaid view is not enough.
        waitFor(() -> {
            View reason = withText(detail.findViewById(R.id.approve_list), "时间与会议冲突");
            return reason != null && reason.isShown() && reason.getHeight() > 0;
        });
        // In the applicant's own view the approval buttons stay hidden.
        assertFalse(detail.findViewById(R.id.approve_pass).isShown());
        assertFalse(detail.findViewById(R.id.approve_reject).isShown());
    }

    /** The approver's list (我的审批) after a pass: the application shows as passed, with no 去审批. */
    @Test
    public void aPassedApplicationStaysInMyApprovalsAsPassed() throws Exception {
        State state = member();
        // the other company, whose list the other tests' applications don't fill
        JSONObject member = new JSONObject();
        member.put("accountId", accountId(state, MOBILE));
        member.put("companyId", "9002");
        member.put("companyName", "星河贸易有限公司");
        state.insert("companyMembers", member);
        JSONObject apply = new JSONObject();
        apply.put("companyId", "9002");
        apply.put("applyEmpId", accountId(state, MOBILE));
        apply.put("carRuleId", 90021L);
        apply.put("auditStatus", 2);
        apply.put("auditStatusDesc", "待审批");
        apply.put("beginTime", "2026-12-18 15:00:00");
        apply.put("endTime", "2026-12-18 18:00:00");
        apply.put("his", new com.alibaba.fastjson.JSONArray());
        // `insert` returns the stored row, and its `applyNo` is set from the id the row was given.
        state.insert("carUseApplies", apply).put("applyNo", apply.getString("id"));
        EntUseCarActivity applications = Robolectric.buildActivity(EntUseCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EntUseCarActivity.class).putExtra("companyId", "9002")).setup().get();
        pause();
        // The 我的审批 tab lists the applications waiting for this member as approver.
        Screens.tap(withText(applications.findViewById(R.id.tab_layout), "我的审批"));
        View rows = applications.findViewById(R.id.pull_refresh_list);
        pause();
        Screens.tap(waitFor(() -> withText(rows, "去审批")));
        EntUserCarRequestDetailActivity detail = next(EntUserCarRequestDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.approve_pass).isShown());
        pause();
        detail.findViewById(R.id.approve_pass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_twobutton_rightbutton).performClick();
        waitFor(detail::isFinishing);
        // The list gets the detail's result code with no data. That is how the list learns the
        // pass happened and refreshes.
        shadowOf(applications).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);

        waitFor(() -> withText(rows, "已通过"));
        View toApprove = withText(rows, "去审批");
        // After the pass, the 去审批 link is either gone or hidden for that application.
        assertTrue(toApprove == null || !toApprove.isShown());
    }

    /**
     * Logs the member in and adds them to company 9001. It returns the server state for the test's
     * own rows and checks.
     */
    private State member() throws Exception {
        LogIn.member(MOBILE);
        State state = server.server().state();
        JSONObject member = new JSONObject();
        member.put("accountId", accountId(state, MOBILE));
        member.put("companyId", "9001");
        member.put("companyName", "优卡科技有限公司");
        state.insert("companyMembers", member);
        return state;
    }

    /** The row of a list as a tap reaches it (laid out first: a dialog's list isn't). */
    private static void tap(RecyclerView list, int row) {
        // Laid out at 480 by 800, so the RecyclerView has child rows for `getChildAt` to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(row).performClick();
    }

    /** The date picker's day, days from today, and its OK. */
    private static void pickDay(Activity form, int row, int days) throws InterruptedException {
        pause();
        form.findViewById(row).performClick();
        // Waits until the row's click has opened its date dialog.
        Dialog dialog = waitFor(ShadowDialog::getLatestDialog);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The place the address screen gives back, with its city. */
    private static void place(Activity form, int row, String name, String address) throws InterruptedException {
        pause();
        form.findViewById(row).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NormalLocation location = new NormalLocation();
        location.name = name;
        location.address = address;
        location.lat = "39.9";
        location.lng = "116.4";
        BaseCityInfo city = new BaseCityInfo();
        city.cityId = "1";
        city.cityName = "北京";
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("location_select", location).putExtra("city_info", city));
    }

    /**
     * Passes the picker's result code and intent to the form against the intent that started the
     * picker. Robolectric does not do this between separately built activities.
     */
    private static void handBack(Activity form, Activity picker) {
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}

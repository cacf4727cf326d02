/*
 * Exercises the company car-use screens. The first test checks that sending the application form
 * without a rule raises a tip. It then shows that picking a rule in the rule picker fills the
 * form's rule row. The second test checks the use-count counter built in code. The third test
 * checks paging: 25 applications come as a first page of 20, and the rest appear after a scroll to
 * the end. Activities are built separately, so results travel between them by hand through their
 * shadows.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import static com.lorvalix.utcar.usercenter.invoice.Screens.accountId;
import static com.lorvalix.utcar.usercenter.invoice.Screens.next;
import static com.lorvalix.utcar.usercenter.invoice.Screens.pause;
import static com.lorvalix.utcar.usercenter.invoice.Screens.rows;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tipped;
import static com.lorvalix.utcar.usercenter.invoice.Screens.waitFor;
import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.view.IncrementView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.server.State;
import start.LogIn;
import start.StandIn;

/**
 * A company member starts a car-use application; sent without a car-use
 * rule it is refused with the tip, and the rule picker gives the company's rule to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class EntUseCarActivityTest {
    private static final String MOBILE = "13800138060";

    @Rule
    public StandIn server = new StandIn();

    @Test
    public void anApplicationNeedsARuleWhichThePickerGives() throws Exception {
        // The member logs in first, so their account id is known for the membership row.
        LogIn.member(MOBILE);
        State state = server.server().state();
        JSONObject member = new JSONObject();
        member.put("accountId", accountId(state, MOBILE));
        member.put("companyId", "9001");
        member.put("companyName", "优卡科技有限公司");
        member.put("email", "zhang@ucar-tech.com");
        member.put("monthTotalMoney", "2000.00");
        member.put("spent", "0");
        // The member joins company 9001, with an e-mail, a monthly total of 2000.00 and nothing
        // spent.
        state.insert("companyMembers", member);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntUseCarActivity.class).putExtra("companyId", "9001");
        EntUseCarActivity applications = Robolectric.buildActivity(EntUseCarActivity.class, intent).setup().get();
        pause();
        applications.findViewById(R.id.btn_apply_use_car).performClick();
        EntSubmitApplyActivity form = next(EntSubmitApplyActivity.class);

        pause();
        // Sending a form that is still empty is expected to fail on the missing rule.
        form.findViewById(R.id.btn_submit).performClick();
        // The expected tip is built from the app's own string resources: the `s1_include_s2`
        // format filled with the e-mail hint and the rule label. Matching resources rather than a
        // literal keeps the test tied to the shown text.
        String noRule = form.getString(R.string.s1_include_s2, form.getString(R.string.myuser_edit_info_email_hint),
                form.getString(R.string.ent_use_car_rule));
        waitFor(() -> tipped(form, noRule));

        pause();
        form.findViewById(R.id.inc_rule).performClick();
        // `getNextStartedActivity` takes intents off the application's started queue one at a
        // time. The loop keeps polling until the rule picker's intent turns up and returns it.
        Intent pick = waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && EntUserCarRuleSelectActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        // The picker is built from the very intent the form started, so its result can be handed
        // back against that intent.
        EntUserCarRuleSelectActivity picker = Robolectric.buildActivity(EntUserCarRuleSelectActivity.class, pick).setup().get();
        RecyclerView rules = picker.findViewById(R.id.recycleView);
        // At least two rules must be listed before one is tapped.
        waitFor(() -> rules.getAdapter() != null && rules.getAdapter().getItemCount() >= 2);
        // A RecyclerView creates no child rows until it is measured and laid out. The 480 by 800
        // layout gives it rows, so `getChildAt(0)` is not null.
        rules.measure(0, 0);
        rules.layout(0, 0, 480, 800);
        rules.getChildAt(0).performClick();
        pause();
        // The picker's confirm button sets the result that is handed to the form on the next line.
        picker.findViewById(R.id.text_btn).performClick();
        // Robolectric does not pass results between the separately built picker and form, so the
        // test does it. Without this the rule row would stay empty.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertNotNull(waitFor(() -> withText(form.findViewById(R.id.inc_rule), "工作日通勤")));
    }

    /** The form's use-count counter, made in code, counts as the one the form's layout makes. */
    @Test
    public void aUseCountCounterMadeInCodeCounts() {
        // A counter built only from a context, with no layout attributes.
        IncrementView counter = new IncrementView(RuntimeEnvironment.getApplication());
        counter.setCount(2);
        // From a count of 2, one tap on increase gives 3, and both the getter and the shown text
        // must say so.
        counter.findViewById(R.id.btn_increase).performClick();
        assertEquals(3, counter.getCount());
        assertEquals("3", ((TextView) counter.findViewById(R.id.edit_count)).getText().toString());
    }

    /** The member's applications come 20 a page; the list scrolled to its end shows the next ones below. */
    @Test
    public void theListScrolledToItsEndShowsTheNextApplicationsBelow() throws Exception {
        LogIn.member(MOBILE);
        State state = server.server().state();
        String account = accountId(state, MOBILE);
        JSONObject member = new JSONObject();
        member.put("accountId", account);
        member.put("companyId", "9001");
        member.put("companyName", "优卡科技有限公司");
        state.insert("companyMembers", member);
        // 25 applications make one full page of 20 plus 5 on a second page.
        for (int i = 0; i < 25; i++) {
            JSONObject apply = new JSONObject();
            apply.put("companyId", "9001");
            apply.put("applyEmpId", Integer.parseInt(account));
            apply.put("serviceType", 14);
            apply.put("maxUseCount", 1);
            apply.put("beginTime", "2026-12-20 09:00:00");
            apply.put("endTime", "2026-12-20 18:00:00");
            apply.put("auditStatus", 2);
            apply.put("auditStatusDesc", "待审批");
            state.insert("carUseApplies", apply);
            // `applyNo` is filled after `insert`, once the row has been given its id. The table
            // reads the same object (as the request detail test's status checks show), so setting
            // the field here still reaches the stored row.
            apply.put("applyNo", apply.getString("id"));
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntUseCarActivity.class).putExtra("companyId", "9001");
        EntUseCarActivity applications = Robolectric.buildActivity(EntUseCarActivity.class, intent).setup().get();
        // Only the first page of 20 applications is expected at first.
        ListView list = rows(applications.findViewById(R.id.pull_refresh_list), 20);
        assertEquals(20, shown(list));
        // a finger scrolls the list to its last row and lets go
        scrollState(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // Selecting the adapter's last position, footer included, moves the list to its end as a
        // finger would.
        list.setSelection(list.getAdapter().getCount() - 1);
        // Idling the main looper lets the list handle the selection before the scroll ends.
        shadowOf(Looper.getMainLooper()).idle();
        // The idle scroll state after reaching the end is what asks for the next page.
        scrollState(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Waits until the second page's 5 rows bring the list to 25.
        rows(applications.findViewById(R.id.pull_refresh_list), 25);
        assertEquals(25, shown(list));
    }

    /**
     * Counts data rows only. The adapter's count includes the list's header and footer views, and
     * they are subtracted here.
     */
    private static int shown(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Tells the list's scroll listener about a state change through `AbsListView`'s non-public
     * `reportScrollStateChange`, as a real scroll would.
     */
    private static void scrollState(ListView list, int state) {
        ReflectionHelpers.callInstanceMethod(AbsListView.class, list, "reportScrollStateChange",
                ClassParameter.from(int.class, state));
    }
}

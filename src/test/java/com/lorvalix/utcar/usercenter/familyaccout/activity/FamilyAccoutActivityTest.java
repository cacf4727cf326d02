package com.lorvalix.utcar.usercenter.familyaccout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.lorvalix.utcar.usercenter.Screens.logIn;
import static com.lorvalix.utcar.usercenter.Screens.idle;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;

import start.StandIn;

/** A family account is opened for two relatives by a finger's taps and both show in the list, each opening its detail; with a name missing nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class FamilyAccoutActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void openedAccountsShowInTheList() throws Exception {
        logIn("13800138056");
        ActivityController<FamilyAccoutActivity> home = Robolectric.buildActivity(FamilyAccoutActivity.class).setup();
        // The open button is looked up again until it is found, for up to 3000 ms, before it is
        // tapped.
        idle(() -> home.get().findViewById(R.id.family_account_open_for_him_id) != null, 3000);
        tap(home.get().findViewById(R.id.family_account_open_for_him_id));
        Intent add = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(FamilyAccountAddActivity.class.getName(), add.getComponent().getClassName());

        ActivityController<FamilyAccountAddActivity> form = Robolectric.buildActivity(FamilyAccountAddActivity.class, add).setup();
        // The count is read first and the later checks compare against it, so they hold whatever
        // rows the table already has.
        int accounts = server.server().state().table("familyAccounts").size();
        fill(form, "张三", "", "13700137000");
        // with a name missing 立即开通 stays off: the tap sends nothing
        assertFalse(form.get().findViewById(R.id.open_commit_button_id).isEnabled());
        assertEquals(accounts, server.server().state().table("familyAccounts").size());

        fill(form, "张三", "李四", "13700137000");
        Intent done = shadowOf(form.get()).getNextStartedActivity();
        assertEquals(FamilyAccountAddSucActivity.class.getName(), done.getComponent().getClassName());
        // A fresh form built from the same intent serves as a second visit, rather than reusing
        // the first form, which has already been submitted.
        ActivityController<FamilyAccountAddActivity> second = Robolectric.buildActivity(FamilyAccountAddActivity.class, add).setup();
        fill(second, "张三", "王五", "13600136000");
        // Two more rows: one from the first complete submission and one from this. The
        // missing-name attempt added none.
        assertEquals(accounts + 2, server.server().state().table("familyAccounts").size());

        ActivityController<FamilyAccoutActivity> list = Robolectric.buildActivity(FamilyAccoutActivity.class).setup();
        idle(() -> list.get().findViewById(R.id.pull_refresh_list) != null, 3000);
        ListView rows = ((PullToRefreshListView) list.get().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Child views include the headers, so waiting for two children past them means both
        // accounts are laid out before the count is checked and a row's child is tapped.
        idle(() -> rows.getChildCount() >= 2 + rows.getHeaderViewsCount(), 3000);
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        // a row's 查看详情 opens that account
        tap(rows.getChildAt(rows.getHeaderViewsCount()).findViewById(R.id.family_account_check_detail));
        Intent detail = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(FamilyAccountDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /**
     * Sets the owner, the relative's name and the mobile number, then taps the commit button.
     * Passing an empty string leaves that field blank.
     */
    private static void fill(ActivityController<FamilyAccountAddActivity> form, String owner, String name, String mobile) throws Exception {
        ((EditText) form.get().findViewById(R.id.my_account_name_id)).setText(owner);
        ((EditText) form.get().findViewById(R.id.account_name_id)).setText(name);
        ((EditText) form.get().findViewById(R.id.account_phone_id)).setText(mobile);
        // The condition never holds, so this spends the whole 900 ms, longer than the app's 800 ms
        // double-tap guard, before the tap.
        idle(() -> false, 900);
        tap(form.get().findViewById(R.id.open_commit_button_id));
        // Peeks at the started screen rather than taking it, so the caller's
        // getNextStartedActivity still finds it.
        idle(() -> shadowOf(form.get()).peekNextStartedActivity() != null, 2000);
    }

}

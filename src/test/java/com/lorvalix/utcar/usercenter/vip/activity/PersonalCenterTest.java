package com.lorvalix.utcar.usercenter.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.lorvalix.utcar.usercenter.Screens.logIn;
import static com.lorvalix.utcar.usercenter.Screens.idle;
import static com.lorvalix.utcar.usercenter.Screens.toast;

import start.StandIn;

/** J41 and J42: the profile is edited from the personal centre, and the membership page shows the level. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void editedNameIsSavedAndAnEmptyOneRefused() throws Exception {
        logIn("13800138041");
        ActivityController<MyUserEditInfo> edit = openEditor();
        ((EditText) edit.get().findViewById(R.id.name)).setText(" ");
        idle(() -> false, 900); // a second tap within 800 ms is dropped
        edit.get().findViewById(R.id.title_save).performClick();
        idle(() -> false, 900);
        assertEquals(edit.get().getString(R.string.myuser_edit_info_name_toast), toast());
        assertNotEquals(" ", member().getString("name"));

        ((EditText) edit.get().findViewById(R.id.name)).setText("王小明");
        ((EditText) edit.get().findViewById(R.id.email)).setText("wang@example.com");
        idle(() -> false, 900);
        edit.get().findViewById(R.id.title_save).performClick();
        idle(edit.get()::isFinishing, 3000);
        assertEquals("王小明", member().getString("name"));
        assertEquals("wang@example.com", member().getString("email"));
    }

    @Test
    public void membershipShowsTheLevelAndTheMileageToTheNext() throws Exception {
        logIn("13800138042");
        ActivityController<MemberInfoActivity> member = Robolectric.buildActivity(MemberInfoActivity.class).setup();
        TextView next = member.get().findViewById(R.id.cardinfo);
        idle(() -> next.getText().length() > 0, 3000);
        assertEquals("再累计1000里程升级为银卡会员", next.getText().toString());
    }

    private ActivityController<MyUserEditInfo> openEditor() throws Exception {
        ActivityController<PersonalCenter> centre = Robolectric.buildActivity(PersonalCenter.class).setup();
        TextView name = centre.get().findViewById(R.id.name);
        idle(() -> name.getText().length() > 0, 3000);
        centre.get().findViewById(R.id.title_edit).performClick();
        Intent editor = shadowOf(centre.get()).getNextStartedActivity();
        assertEquals(MyUserEditInfo.class.getName(), editor.getComponent().getClassName());
        return Robolectric.buildActivity(MyUserEditInfo.class, editor).setup();
    }

    private JSONObject member() {
        for (JSONObject account : server.server().state().table("accounts").values()) {
            if ("13800138041".equals(account.getString("tel"))) {
                return account;
            }
        }
        throw new AssertionError("no account");
    }

}

/*
 * Runs the settings screen and the screens it opens under Robolectric, checking results in the
 * StandIn rule's server tables (closeContacts, commonAddresses) or in PilotApp's login state.
 * Screens are reached by clicking a row, taking the started intent and building the next activity
 * from it, so each step depends on the one before. Some tests use a real finger instead of
 * performClick: tap for taps, a dispatched MotionEvent drag for scrolling, and the press helper
 * for long presses. Waits of about 900 ms come before most taps, and the address tests build
 * MainActivity and give it two seconds before opening the address list.
 */
package com.lorvalix.utcar.usercenter.setting.activity;

import static com.lorvalix.utcar.usercenter.Screens.idle;
import static com.lorvalix.utcar.usercenter.Screens.logIn;
import static com.lorvalix.utcar.usercenter.Screens.toast;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.home.activity.MainActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.share.ShareHandlerActivity;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.bizwidget.address.activity.SetAddressActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import start.StandIn;
import unnamed.PromotionManager;

/**
 * An emergency contact and a common address are added from the settings, and the
 * member logs out there; the QR code's share panel.
 */
@RunWith(RobolectricTestRunner.class)
public class MyUserSettingActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void anEmergencyContactIsAddedAndAShortNumberRefused() throws Exception {
        logIn("13800138064");
        ActivityController<MyUserSettingActivity> settings = Robolectric.buildActivity(MyUserSettingActivity.class).setup();
        // The intent this click starts is used twice, to build the contact list now and again
        // after the save.
        settings.get().findViewById(R.id.close_contact).performClick();
        Intent contacts = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(CloseContactActivity.class.getName(), contacts.getComponent().getClassName());
        ActivityController<CloseContactActivity> list = Robolectric.buildActivity(CloseContactActivity.class, contacts).setup();
        idle(() -> false, 900);
        assertEquals("添加", ((TextView) list.get().findViewById(R.id.close_contact)).getText().toString());
        // with no contact yet, the trip sharing can't be ticked
        CheckBox autoShare = list.get().findViewById(R.id.auto_share_journey_check_box);
        // Clicking the box with no contact saved must bring a toast and leave it unticked, so the
        // box is refused rather than toggled.
        autoShare.performClick();
        idle(() -> false, 300);
        assertEquals("请先添加紧急联系人", toast());
        assertFalse(autoShare.isChecked());
        list.get().findViewById(R.id.close_contact).performClick();
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        ActivityController<AddCloseContactActivity> form = Robolectric.buildActivity(AddCloseContactActivity.class, add).setup();
        // The table size is taken before any save so the later check counts exactly one new row.
        int saved = server.server().state().table("closeContacts").size();

        ((EditText) form.get().findViewById(R.id.close_contact_name_et)).setText("妈妈");
        ((EditText) form.get().findViewById(R.id.phone_number_et)).setText("123");
        idle(() -> false, 900);
        // The number 123 typed above must be refused with the flight_input_phone_error toast and
        // saved nowhere; the 900 ms wait before the click keeps it from being dropped as a repeat.
        form.get().findViewById(R.id.text_btn).performClick();
        idle(() -> false, 300);
        assertEquals(form.get().getString(R.string.flight_input_phone_error), toast());

        ((EditText) form.get().findViewById(R.id.phone_number_et)).setText("13900000001");
        idle(() -> false, 900);
        form.get().findViewById(R.id.text_btn).performClick();
        // The form finishing is the sign the save went through, and the table must then hold one
        // row more than before.
        idle(form.get()::isFinishing, 3000);
        assertEquals(saved + 1, server.server().state().table("closeContacts").size());

        // A new list screen built from the same intent loads the contacts again, and its name
        // field fills only after that load, hence the wait.
        ActivityController<CloseContactActivity> shown = Robolectric.buildActivity(CloseContactActivity.class, contacts).setup();
        TextView name = shown.get().findViewById(R.id.close_contact_name);
        idle(() -> name.getText().length() > 0, 3000);
        assertEquals("妈妈", name.getText().toString());
    }

    @Test
    public void aCommonAddressIsAddedFromTheSearch() throws Exception {
        logIn("13900049901");
        // MainActivity is built and given two seconds before the address screens open, so whatever
        // the home screen loads for the member is in place for the search.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(() -> false, 2000);
        ActivityController<MyUserSettingActivity> settings = Robolectric.buildActivity(MyUserSettingActivity.class).setup();
        settings.get().findViewById(R.id.common_address).performClick();
        ActivityController<AddCommonAddress> list = Robolectric.buildActivity(AddCommonAddress.class,
                shadowOf(settings.get()).getNextStartedActivity()).setup();
        // The 900 ms wait lets the add button's click pass the fast-click guard.
        idle(() -> false, 900);
        list.get().findViewById(R.id.text_btn).performClick();
        ActivityController<SetAddressActivity> form = Robolectric.buildActivity(SetAddressActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup();
        ((EditText) form.get().findViewById(R.id.search_location_input)).setText("三里屯");
        ListView found = form.get().findViewById(R.id.search_location_address_list);
        // the search's places (the form lists the places nearby before them)
        idle(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0 && "三里屯太古里".contentEquals(
                ((TextView) found.getAdapter().getView(0, null, found).findViewById(R.id.favorites_address)).getText()), 3000);
        // Row 0 is made through the adapter's getView, so the wait and this click work even if the
        // list was never laid out; clicking its select button saves the place and lets the form
        // finish.
        found.getAdapter().getView(0, null, found).findViewById(R.id.select_address_button).performClick();
        idle(form.get()::isFinishing, 3000);
        // the stand-in is one for the class: the home address test's row may be kept before this one
        assertEquals("三里屯太古里", server.server().state().table("commonAddresses").values().stream()
                .filter(address -> address.getIntValue("type") == 3).findFirst().get().getString("address"));
    }

    /** The home address is set from its row 请设置家的地址, a finger's tap once the list has loaded. */
    @Test
    public void theHomeAddressIsSetByAFingerOnItsRow() throws Exception {
        logIn("13900049902");
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(() -> false, 2000);
        AddCommonAddress list = Robolectric.buildActivity(AddCommonAddress.class).setup().get();
        View home = list.findViewById(R.id.ll_home_addr_edit);
        // The row's click listener only appears once the list has loaded, so hasOnClickListeners
        // turning true is the sign it can take the finger's tap.
        idle(home::hasOnClickListeners, 3000);
        tap(home);
        ActivityController<SetAddressActivity> form = Robolectric.buildActivity(SetAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        ((EditText) form.get().findViewById(R.id.search_location_input)).setText("国贸");
        ListView found = form.get().findViewById(R.id.search_location_address_list);
        // Unlike the search test, this one reads the laid-out children with getChildAt, so the
        // list must be drawn with a first row whose title is exactly 国贸.
        idle(() -> found.getChildCount() > 0 && "国贸".contentEquals(
                ((TextView) found.getChildAt(0).findViewById(R.id.favorites_address)).getText()), 3000);
        found.getChildAt(0).findViewById(R.id.select_address_button).performClick();
        idle(form.get()::isFinishing, 3000);
        // anyMatch accepts any type-1 row whose address is 国贸, whatever other rows the table
        // holds.
        assertTrue(server.server().state().table("commonAddresses").values().stream()
                .anyMatch(address -> address.getIntValue("type") == 1 && "国贸".equals(address.getString("address"))));
    }

    /** The map service can't be reached: the address form takes a finger all the same (its city opens the city list). */
    @Test
    public void theAddressFormStaysUsableWhenThePlacesCantBeLoaded() throws Exception {
        logIn("13900049903");
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(() -> false, 2000);
        AddCommonAddress list = Robolectric.buildActivity(AddCommonAddress.class).setup().get();
        idle(() -> false, 900);
        // The LBS base address is changed after the list opens but before the form is built, so
        // the form's place requests go to port 9 on 127.0.0.1.
        PilotApp.getInstance().setLbsUrl("http://127.0.0.1:9/");
        list.findViewById(R.id.text_btn).performClick();
        SetAddressActivity form = Robolectric.buildActivity(SetAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Two seconds let the failed loads settle before the finger's tap on the city name.
        idle(() -> false, 2000);
        tap(form.findViewById(R.id.city_name));
        Intent cities = shadowOf(form).getNextStartedActivity();
        // A null intent is turned into a null class name, so when nothing has started the
        // assertEquals fails with a comparison instead of a NullPointerException.
        assertEquals(SelectCityActivity.class.getName(), cities == null ? null : cities.getComponent().getClassName());
    }

    @Test
    public void eachRowSaysWhatItOpens() throws Exception {
        logIn("13800138066");
        MyUserSettingActivity settings = Robolectric.buildActivity(MyUserSettingActivity.class).setup().get();
        // rows and labels are parallel arrays: entry i of one goes with entry i of the other, so
        // both must change together.
        int[] rows = {R.id.user_pwd_setting, R.id.close_contact, R.id.morehelp_aboutus, R.id.common_address, R.id.common_driver, R.id.myuser_feedback};
        String[] labels = {"登录密码", "紧急联系人", "关于我们", "常用地址", "常用司机", "意见反馈"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(labels[i], ((TextView) settings.findViewById(rows[i])).getText().toString());
        }
        // The log-out row is a layout, and its first child holds the label.
        assertEquals("退出登录", ((TextView) ((android.view.ViewGroup) settings.findViewById(R.id.exitloginlayout)).getChildAt(0)).getText().toString());
    }

    @Test
    public void theLastSwitchIsReachedByDrawingTheScreenUp() throws Exception {
        logIn("13800138067");
        MyUserSettingActivity settings = Robolectric.buildActivity(MyUserSettingActivity.class).setup().get();
        idle(() -> false, 900);
        CheckBox cooperation = settings.findViewById(R.id.iv_accept_yj);
        // The box's state before the tap is kept, because the test asks only that one tap flips
        // it, whichever way it started.
        boolean ticked = cooperation.isChecked();
        // a finger drawn from the screen's foot to its top, a step a frame
        View screen = settings.getWindow().getDecorView();
        // Every event shares the down time, and each move carries the current uptime as its event
        // time.
        long down = SystemClock.uptimeMillis();
        // The drag starts at x 160, y 440 and moves up 20 px a step to y 40, which makes 20 moves
        // with about 16 ms, one frame, before each.
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 160, 440, 0));
        for (int y = 420; y >= 40; y -= 20) {
            idle(() -> false, 16);
            screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 160, y, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 160, 40, 0));
        // The 900 ms wait lets any fling after the release settle before the row's visible rect is
        // measured.
        idle(() -> false, 900);
        // the whole row shows, as tall as the voice switch's above it
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen, and a shown
        // height equal to the voice switch's proves the row is not cut off at the edge.
        assertTrue(cooperation.getGlobalVisibleRect(shown));
        assertEquals(settings.findViewById(R.id.iv_accept_voice).getHeight(), shown.height());
        tap(cooperation);
        idle(() -> false, 900);
        assertEquals(!ticked, cooperation.isChecked());
    }

    /**
     * A finger's long press on the QR code shows the app's share panel; a finger on its label 短信
     * sends the download link by SMS, a tap beside the panel closes it.
     */
    @Test
    public void theQrCodesPanelSharesBySmsAndClosesBesideIt() throws Exception {
        // The promotion at position 35 has to be in the server before logIn fetches the
        // promotions; of its two shares, the type-3 share's content is the text checked at the
        // end.
        server.server().state().insert("promotions", com.alibaba.fastjson.JSON.parseObject("{\"positionValue\":35,\"showType\":1,"
                + "\"itemReList\":[{\"title\":\"扫码下载\",\"shareList\":[{\"shareType\":3,\"shareTitle\":\"示例出行\","
                + "\"content\":\"扫码下载示例出行\",\"shareUrl\":\"http://dl.example/app\"},{\"shareType\":4,"
                + "\"shareTitle\":\"示例出行\",\"shareSummary\":\"下载示例出行\",\"shareUrl\":\"http://dl.example/app\"}]}]}"));
        logIn("13800138068");
        // the log-in fetched the promotions, the QR code's shares among them
        idle(() -> PromotionManager.getInstance().getPromotionByPosition(35) != null, 3000);
        MyUserSettingActivity settings = Robolectric.buildActivity(MyUserSettingActivity.class).setup().get();
        idle(() -> false, 900);

        press(settings.findViewById(R.id.qrcode));
        // showsharebg exists only while the panel is open, so the wait is for it to be found with
        // a height above zero.
        idle(() -> settings.findViewById(R.id.showsharebg) != null && settings.findViewById(R.id.showsharebg).getHeight() > 0, 2000);
        tap(settings.findViewById(R.id.showsharebg));
        // After the tap beside the panel, findViewById must return null, so the panel's background
        // view is removed from the hierarchy, not just hidden.
        idle(() -> settings.findViewById(R.id.showsharebg) == null, 2000);
        assertEquals(null, settings.findViewById(R.id.showsharebg));
        // closed without sharing
        assertEquals(null, shadowOf(settings).getNextStartedActivity());

        // The panel is opened a second time, now to share; shareitemtext1 is its first label.
        press(settings.findViewById(R.id.qrcode));
        idle(() -> settings.findViewById(R.id.shareitemtext1) != null && settings.findViewById(R.id.shareitemtext1).getHeight() > 0, 2000);
        TextView sms = settings.findViewById(R.id.shareitemtext1);
        assertEquals("短信", sms.getText().toString());
        tap(sms);
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(ShareHandlerActivity.class.getName(), share.getComponent().getClassName());
        // The channel extra must be exactly 32; the default of 0 passed here would mean the extra
        // was never set.
        assertEquals(32, share.getIntExtra("extra_show_channel", 0));
        assertEquals("扫码下载示例出行", ((ShareEntity) share.getParcelableExtra("extra_share_data")).getContent());
    }

    /** A finger held on the middle of the view past the long-press time. */
    private static void press(View view) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // getLocationInWindow gives the view's top-left corner in window coordinates, which match
        // the root view the events go to, and adding half the width and half the height aims at
        // the centre.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for the long-press timeout plus 100 ms lets the long-press callback run before
        // the up event, and the up comes at the same point so no movement cancels it.
        idle(() -> false, android.view.ViewConfiguration.getLongPressTimeout() + 100);
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // A short idle lets the work the press queued, such as opening the panel, run before the
        // caller looks.
        idle(() -> false, 100);
    }

    @Test
    public void logOutAfterConfirming() throws Exception {
        logIn("13800138063");
        ActivityController<MyUserSettingActivity> settings = Robolectric.buildActivity(MyUserSettingActivity.class).setup();
        // The log-out row opens a confirm dialog whose right button confirms, and the test then
        // waits for PilotApp's login flag to turn false.
        settings.get().findViewById(R.id.exitloginlayout).performClick();
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 2000);
        ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_twobutton_rightbutton).performClick();
        idle(() -> !PilotApp.getInstance().isLogin(), 2000);
        assertFalse(PilotApp.getInstance().isLogin());
    }
}

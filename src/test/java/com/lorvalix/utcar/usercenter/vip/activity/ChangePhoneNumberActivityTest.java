/*
 * Drives the change-of-phone-number flow and the account log-off under Robolectric. Each branch is
 * set up by editing the StandIn rule's server records directly: real-name fields on the account, a
 * row in creditCards or payments, or a balance. Each test opens a screen, taps its button and
 * checks which screen the started intent names, so the records chosen decide the path. The member
 * helper finds an account row by its tel field; the tests use it both to set up records and to
 * check whether the number changed. Waits of about 900 ms come before most taps so they pass the
 * screens' fast-click guard.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import static com.lorvalix.utcar.usercenter.Screens.idle;
import static com.lorvalix.utcar.usercenter.Screens.logIn;
import static com.lorvalix.utcar.usercenter.Screens.toast;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.biz.mode.UserDetailEntry;
import com.lorvalix.businesscomponent.biz.web.IdealChatWebActivity;
import com.lorvalix.idcard.IDCardScanActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import start.StandIn;

/**
 * The phone number is changed with the code sent to the new one, after the check the
 * member's records call for (none, the real name, a bound credit card; the manual application);
 * the account is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNumberActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void theNewNumberNeedsItsCode() throws Exception {
        logIn("13800138043");
        // the personal centre's 账户管理 opens the account's management
        ActivityController<PersonalCenter> centre = Robolectric.buildActivity(PersonalCenter.class).setup();
        TextView name = centre.get().findViewById(R.id.name);
        // The name fills once the member's details load, and the extra 900 ms then lets the
        // finger's tap on 账户管理 pass the fast-click guard.
        idle(() -> name.getText().length() > 0, 3000);
        idle(() -> false, 900);
        tap(withText(centre.get().findViewById(R.id.account_manage_item_layout), "账户管理"));
        ActivityController<MemberInfoManageActivity> manage = Robolectric.buildActivity(MemberInfoManageActivity.class,
                shadowOf(centre.get()).getNextStartedActivity()).setup();
        TextView changeRow = manage.get().findViewById(R.id.change_phone_number);
        assertEquals("更换手机号", changeRow.getText().toString());
        changeRow.performClick();
        ActivityController<ChangePhoneNumberActivity> change = Robolectric.buildActivity(ChangePhoneNumberActivity.class,
                shadowOf(manage.get()).getNextStartedActivity()).setup();
        // This member has no real name, card or payment on record, and the button leads straight
        // to the new-number screen.
        change.get().findViewById(R.id.change_phone_number_btn).performClick();
        idle(() -> shadowOf(change.get()).peekNextStartedActivity() != null, 3000);
        Intent next = shadowOf(change.get()).getNextStartedActivity();
        assertEquals(SetNewPhoneNumberActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<SetNewPhoneNumberActivity> number = Robolectric.buildActivity(SetNewPhoneNumberActivity.class, next).setup();
        ((EditText) number.get().findViewById(R.id.new_phone_number)).setText("13700137043");
        idle(() -> false, 900);
        // a finger's tap on 获取验证码, which shows before any countdown
        tap(withText(number.get().findViewById(R.id.set_new_number_get_verify_code), "获取验证码"));
        idle(() -> false, 1000);
        // The toast after the finger's tap confirms the code was sent, and 1000 ms is allowed for
        // the request to come back.
        assertEquals("验证码发送成功", toast());
        ((EditText) number.get().findViewById(R.id.new_phone_number_verify_code)).setText("000000");
        idle(() -> false, 900);
        // With the wrong code 000000 typed above, the submit must leave the account under the old
        // number and show a toast that mentions 验证码.
        number.get().findViewById(R.id.set_new_number_submit_btn).performClick();
        idle(() -> false, 1000);
        assertEquals("13800138043", member("13800138043").getString("tel"));
        assertTrue(toast().contains("验证码"));

        ((EditText) number.get().findViewById(R.id.new_phone_number_verify_code)).setText("137043");
        idle(() -> false, 900);
        // The right code typed above, 137043, is the last six digits of 13700137043; after the
        // submit the success dialog shows and the account's tel is the new number.
        number.get().findViewById(R.id.set_new_number_submit_btn).performClick();
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // member looks the account up by the new number and throws if no row has that tel.
        assertEquals("13700137043", member("13700137043").getString("tel"));
    }

    @Test
    public void aRealNamedMemberGivesHisNamesFirstCharacterAndHisNumbersLastDigits() throws Exception {
        logIn("13800138046");
        // as the real-name certification keeps it
        JSONObject account = member("13800138046");
        // These fields are written into the account row the server's state holds before the screen
        // opens, so the button's check sees a real-named member.
        account.put("realName", "王小明");
        account.put("identityCard", "11010519491231002X");
        account.put("identityType", 1);
        account.put("realNamed", true);
        ActivityController<ChangePhoneNumberActivity> change = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup();
        change.get().findViewById(R.id.change_phone_number_btn).performClick();
        idle(() -> shadowOf(change.get()).peekNextStartedActivity() != null, 3000);
        Intent next = shadowOf(change.get()).getNextStartedActivity();
        // With realNamed set, the button leads to the real-name check instead of the new-number
        // screen.
        assertEquals(RealNameVerificationActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<RealNameVerificationActivity> check = Robolectric.buildActivity(RealNameVerificationActivity.class, next).setup();
        // The screen masks the first character of 王小明 as *, and the member must type that hidden
        // character.
        assertEquals("*小明", ((TextView) check.get().findViewById(R.id.real_name)).getText().toString());
        ((EditText) check.get().findViewById(R.id.name_edit)).setText("王");
        ((EditText) check.get().findViewById(R.id.card_no)).setText("231002");
        // 王 with 231002 is refused, with a toast and the screen left open: the ID number ends in
        // 31002X, and 231002 is not its last six characters.
        check.get().findViewById(R.id.real_name_check_next_btn).performClick();
        idle(() -> false, 1000);
        assertEquals("姓名或证件号与实名信息不一致", toast());
        assertFalse(check.get().isFinishing());

        ((EditText) check.get().findViewById(R.id.card_no)).setText("31002x");
        // 31002x is the last six characters with the X in lower case, and it passes, so the check
        // does not mind the letter's case.
        check.get().findViewById(R.id.real_name_check_next_btn).performClick();
        idle(() -> shadowOf(check.get()).peekNextStartedActivity() != null, 3000);
        assertEquals(SetNewPhoneNumberActivity.class.getName(), shadowOf(check.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberWithABoundCreditCardIsAskedForItsNumber() throws Exception {
        logIn("13800138047");
        JSONObject card = new JSONObject();
        // The card row is linked to the member by the account's id, taken from the member record.
        card.put("accountId", member("13800138047").getString("id"));
        card.put("cardNo", "6225880012345678");
        server.server().state().insert("creditCards", card);
        ActivityController<ChangePhoneNumberActivity> change = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup();
        change.get().findViewById(R.id.change_phone_number_btn).performClick();
        idle(() -> shadowOf(change.get()).peekNextStartedActivity() != null, 3000);
        Intent next = shadowOf(change.get()).getNextStartedActivity();
        assertEquals(CreditCardVerificationActivity.class.getName(), next.getComponent().getClassName());
        // The tip names the card's last four digits, 5678 from 6225880012345678.
        assertEquals("请输入尾号5678的信用卡完整卡号", next.getStringExtra("card_no_tip"));
    }

    @Test
    public void aMemberWithAPaidRechargeGivesItsDateAndNumber() throws Exception {
        logIn("13800138143");
        JSONObject payment = new JSONObject();
        payment.put("accountId", member("13800138143").getString("id"));
        payment.put("paySource", "3");
        payment.put("status", 1);
        payment.put("payType", 3);
        payment.put("amount", 100);
        // insert returns the stored row with an id the server's state filled in, and that id is
        // the recharge number typed later.
        String payNo = server.server().state().insert("payments", payment).getString("id");
        ActivityController<ChangePhoneNumberActivity> change = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup();
        change.get().findViewById(R.id.change_phone_number_btn).performClick();
        idle(() -> shadowOf(change.get()).peekNextStartedActivity() != null, 3000);
        Intent next = shadowOf(change.get()).getNextStartedActivity();
        // A paid payment on record sends the button to the recharge-record check instead.
        assertEquals(ReChargeRecordVerificationActivity.class.getName(), next.getComponent().getClassName());

        // a finger picks the recharge's day on the picker (it opens on today) and gives its number
        ActivityController<ReChargeRecordVerificationActivity> check = Robolectric.buildActivity(ReChargeRecordVerificationActivity.class, next).setup();
        TextView date = check.get().findViewById(R.id.recharge_date);
        idle(() -> false, 900);
        // Tapping the field opens the picker and 完成 closes it with its current day; the test asks
        // only that the field is no longer empty.
        tap(date);
        idle(() -> false, 900);
        tap(withText(check.get().findViewById(R.id.complete), "完成"));
        assertTrue(date.getText().length() > 0);
        ((EditText) check.get().findViewById(R.id.recharge_record_no)).setText(payNo);
        idle(() -> false, 900);
        // The number typed above is the inserted payment's id, and the button then leads to the
        // new-number screen.
        tap(check.get().findViewById(R.id.recharge_record_next_btn));
        idle(() -> shadowOf(check.get()).peekNextStartedActivity() != null, 3000);
        assertEquals(SetNewPhoneNumberActivity.class.getName(), shadowOf(check.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDocumentsAreSentWithTheCardsPicturesAndTheHandHeldPhoto() throws Exception {
        logIn("13800138049");
        // The camera, storage and phone permissions are granted before the upload screen is built,
        // so its picture and phone steps don't wait on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE);
        // External storage is marked mounted because the hand-held photo is written under
        // getExternalFilesDir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        // One 320 by 200 blue PNG in the cache serves as every photo in the test: both sides of
        // the card and the hand-held one.
        Bitmap card = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            card.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<UploadVerificationDataActivity> upload = Robolectric.buildActivity(UploadVerificationDataActivity.class).setup();
        ((EditText) upload.get().findViewById(R.id.real_name_edit)).setText("陈七");
        ((EditText) upload.get().findViewById(R.id.id_no_edit)).setText("440305199206150049");
        // next is looked up once and checked twice: it is disabled after only the two card sides
        // and enabled once the hand-held photo arrives.
        View next = upload.get().findViewById(R.id.next_btn);
        // the card's two sides: the capture screen answers with the album's picture
        for (int side : new int[]{R.id.front_pic_icon, R.id.back_pic_icon}) {
            idle(() -> false, 900);
            tap(upload.get().findViewById(side));
            idle(() -> false, 900);
            // The choice sheet's 拍照 starts IDCardScanActivity for each side.
            tap(withText(upload.get().findViewById(R.id.upload_id_take_pic), "拍照"));
            Intent capture = shadowOf(upload.get()).getNextStartedActivity();
            assertEquals(IDCardScanActivity.class.getName(), capture.getComponent().getClassName());
            ActivityController<IDCardScanActivity> scan = Robolectric.buildActivity(IDCardScanActivity.class, capture).setup();
            // The scan screen's own started activity is answered with RESULT_OK and the PNG's file
            // URI, which makes it finish. Its result code and intent are then handed back to the
            // upload screen as the answer to the capture intent.
            shadowOf(scan.get()).receiveResult(shadowOf(scan.get()).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(picture)));
            assertTrue(scan.get().isFinishing());
            shadowOf(upload.get()).receiveResult(capture, shadowOf(scan.get()).getResultCode(), shadowOf(scan.get()).getResultIntent());
        }
        // The back side's hint reads 重新上传反面 once its picture is in.
        assertEquals("重新上传反面", ((TextView) upload.get().findViewById(R.id.upload_back_hint)).getText().toString());
        assertFalse(next.isEnabled());
        // the hand-held photo: the camera writes it where it was asked to
        idle(() -> false, 900);
        tap(upload.get().findViewById(R.id.hold_pic_icon));
        idle(() -> false, 900);
        tap(withText(upload.get().findViewById(R.id.upload_id_take_pic), "拍照"));
        Intent camera = shadowOf(upload.get()).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera intent names its output URI, so the PNG is copied to a file with that URI's
        // last path segment in getExternalFilesDir("user"), and the result then comes back with no
        // data intent.
        Files.copy(picture.toPath(), new File(upload.get().getExternalFilesDir("user"), output.getLastPathSegment()).toPath());
        shadowOf(upload.get()).receiveResult(camera, Activity.RESULT_OK, null);
        // next turning enabled shows that the three photos, the name and the ID number typed above
        // are all accepted.
        idle(next::isEnabled, 3000);
        idle(() -> false, 900);
        tap(next);
        idle(() -> shadowOf(upload.get()).peekNextStartedActivity() != null, 3000);
        assertEquals(SetNewPhoneNumberActivity.class.getName(), shadowOf(upload.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theApplicationSentIsConfirmed() throws Exception {
        logIn("13800138048");
        ActivityController<NewNumberApplicationActivity> application = Robolectric.buildActivity(NewNumberApplicationActivity.class).setup();
        // a finger ticks the row (its icon and words) and 确认 enables
        tap(application.get().findViewById(R.id.check_rl));
        // 确认 is found by its text and tapped, and the dialog showing is the sign the application
        // went through.
        tap(withText(application.get().findViewById(R.id.confirm_btn), "确认"));
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAccountWithNothingLeftIsDeleted() throws Exception {
        logIn("13800138045");
        // Nothing is added to this member's records before the log-off, and the flow ends on
        // AccountLogOffSuccessActivity.
        ActivityController<AccountLogOffActivity> logOff = Robolectric.buildActivity(AccountLogOffActivity.class).setup();
        idle(() -> false, 900);
        logOff.get().findViewById(R.id.log_off_btn).performClick();
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 2000);
        // The left button of the two-button dialog goes ahead here, unlike the settings log-out,
        // which confirms with the right one.
        ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_twobutton_leftbutton).performClick();
        idle(() -> shadowOf(logOff.get()).peekNextStartedActivity() != null, 3000);
        assertEquals(AccountLogOffSuccessActivity.class.getName(), shadowOf(logOff.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAccountWithMoneyLeftIsRefusedAndTheServiceIsAtHand() throws Exception {
        logIn("13800138145");
        // A balance of 3 put on the account row makes the log-off end on the failure screen.
        member("13800138145").put("balance", 3);
        // the details the account's management hands the log-off
        UserDetailEntry info = new UserDetailEntry();
        info.tel = "13800138145";
        info.onlineServiceUrl = "/html5/online_service.html";
        // No management screen is built in this test, so the intent carries a UserDetailEntry as
        // the info extra, holding the number and the online service page's path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountLogOffActivity.class).putExtra("info", info);
        ActivityController<AccountLogOffActivity> logOff = Robolectric.buildActivity(AccountLogOffActivity.class, intent).setup();
        idle(() -> false, 900);
        logOff.get().findViewById(R.id.log_off_btn).performClick();
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 2000);
        ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_twobutton_leftbutton).performClick();
        idle(() -> shadowOf(logOff.get()).peekNextStartedActivity() != null, 3000);
        ActivityController<AccountLogOffFailActivity> refused = Robolectric.buildActivity(AccountLogOffFailActivity.class,
                shadowOf(logOff.get()).getNextStartedActivity()).setup();
        idle(() -> false, 900);
        // a finger's tap on 联系客服 opens the online service
        tap(withText(refused.get().findViewById(R.id.contact_customer_service), "联系客服"));
        Intent service = shadowOf(refused.get()).getNextStartedActivity();
        // The finger's tap on 联系客服 must start IdealChatWebActivity from the failure screen.
        assertEquals(IdealChatWebActivity.class.getName(), service.getComponent().getClassName());
    }

    /**
     * The tests change records by putting fields on the object returned here, such as realName and
     * balance, and then read the server's behaviour through the screens.
     */
    private JSONObject member(String tel) {
        // Every account row is scanned for the tel, and the first match is returned; when none
        // matches, the AssertionError names the number, so a test that looks up a number no row
        // has fails at once.
        for (JSONObject account : server.server().state().table("accounts").values()) {
            if (tel.equals(account.getString("tel"))) {
                return account;
            }
        }
        throw new AssertionError("no account with " + tel);
    }
}

package com.lorvalix.utcar.usercenter.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationInfoActivity;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationResultActivity;
import com.lorvalix.businesscomponent.biz.mode.UserDetailEntry;
import com.lorvalix.businesscomponent.biz.viewmodel.UserDetailViewModel;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lorvalix.utcar.usercenter.Screens.logIn;
import static com.lorvalix.utcar.usercenter.Screens.idle;
import static com.lorvalix.utcar.usercenter.Screens.toast;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static com.lorvalix.utcar.usercenter.invoice.Screens.waitFor;
import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;

import start.StandIn;

/** The profile is edited from the personal centre, and the membership page shows the level and the mileage records. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void editedNameIsSavedAndAnEmptyOneRefused() throws Exception {
        // The parameterless member() looks up this same number, so the two must change together.
        logIn("13800138041");
        ActivityController<MyUserEditInfo> edit = openEditor();
        ((EditText) edit.get().findViewById(R.id.name)).setText(" ");
        // The condition never holds, so the wait runs its whole 900 ms before the tap; the same
        // pattern precedes every later tap in this file.
        idle(() -> false, 900); // a second tap within 800 ms is dropped
        tap(edit.get().findViewById(R.id.title_save));
        idle(() -> false, 900);
        // A name of only a space is refused: the editor shows its name toast and stays open.
        assertEquals(edit.get().getString(R.string.myuser_edit_info_name_toast), toast());
        // The refused save must not reach the server, so the stored name is still not the blank
        // one.
        assertNotEquals(" ", member().getString("name"));

        ((EditText) edit.get().findViewById(R.id.name)).setText("王小明");
        ((EditText) edit.get().findViewById(R.id.email)).setText("wang@example.com");
        // the avatar's prompt and the sex chooser, each reached by a finger's tap: 取消 closes the one, 女 is chosen in the other
        idle(() -> false, 900);
        // Tapping the avatar opens a prompt; its camera choice is checked before it is cancelled.
        tap(edit.get().findViewById(R.id.user_head));
        View cancel = waitFor(() -> edit.get().findViewById(R.id.cancel));
        assertEquals("拍照", ((TextView) edit.get().findViewById(R.id.camera)).getText().toString());
        idle(() -> false, 900);
        tap(withText(cancel, "取消"));
        // The prompt counts as closed once its camera view can no longer be found in the editor.
        idle(() -> edit.get().findViewById(R.id.camera) == null, 3000);
        idle(() -> false, 900);
        tap(edit.get().findViewById(R.id.sex_ll_edit_userinfo));
        View woman = waitFor(() -> edit.get().findViewById(R.id.woman_btn_choose));
        idle(() -> false, 900);
        // Choosing 女 updates the sex field on the screen at once, before anything is saved.
        tap(withText(woman, "女"));
        assertEquals("女", ((TextView) edit.get().findViewById(R.id.sex_tv_edit_userinfo)).getText().toString());
        idle(() -> false, 900);
        tap(edit.get().findViewById(R.id.title_save));
        // The editor finishing itself is the sign that the save was accepted.
        idle(edit.get()::isFinishing, 3000);
        assertEquals("王小明", member().getString("name"));
        assertEquals("wang@example.com", member().getString("email"));
        // The server stores the 女 choice as the number 2.
        assertEquals(2, member().getIntValue("sex"));
    }

    @Test
    public void aPickedBirthdayIsSavedInTheServersForm() throws Exception {
        logIn("13800138046");
        ActivityController<MyUserEditInfo> edit = openEditor();
        ((EditText) edit.get().findViewById(R.id.name)).setText("王小明");
        // the picker opens on 1970-01-01 for a member with no birthday: a finger's tap on 完成 takes it
        idle(() -> false, 900);
        tap(edit.get().findViewById(R.id.birth));
        View complete = waitFor(() -> edit.get().findViewById(R.id.complete));
        idle(() -> false, 900);
        tap(complete);
        // The field masks the last two digits of the year, while the next assertion shows the
        // server gets the full date in ISO form.
        assertEquals("19**年01月01日", ((TextView) edit.get().findViewById(R.id.birth)).getText().toString());
        idle(() -> false, 900);
        tap(edit.get().findViewById(R.id.title_save));
        idle(edit.get()::isFinishing, 3000);
        // The number is passed explicitly because member() with no argument reads the first test's
        // account.
        assertEquals("1970-01-01", member("13800138046").getString("birthday"));
    }

    @Test
    public void theUploadedAvatarShowsInTheCentre() throws Exception {
        logIn("13800138043");
        // Granting these up front lets the avatar prompt go straight on to the album without a
        // permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A 200 by 200 picture in a single colour, so its centre pixel stays red however the
        // screens scale or crop it.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        Bitmap face = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<MyUserEditInfo> edit = openEditor();
        // the album answers with the picture, the crop screen with it as it was cropped
        idle(() -> false, 900);
        tap(edit.get().findViewById(R.id.user_head));
        View album = waitFor(() -> edit.get().findViewById(R.id.photo));
        idle(() -> false, 900);
        tap(album);
        // The album's pick is answered with the file's URI, which makes the editor start the crop
        // screen next.
        shadowOf(edit.get()).receiveResult(shadowOf(edit.get()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(edit.get()).getNextStartedActivity();
        // The crop intent names where the cropped picture must be written; copying the file there
        // stands for the crop itself.
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.copy(picture.toPath(), new File(cropped.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(edit.get()).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        // The success toast only comes after the cropped picture has been sent to the server.
        idle(() -> "头像上传成功".equals(toast()), 3000);
        assertEquals("头像上传成功", toast());

        // the centre, opened again, shows the picture the server keeps
        ImageView head = centre().get().findViewById(R.id.user_head);
        // The centre is built again and must load the picture back from the server, so the wait is
        // longer than elsewhere.
        idle(() -> red(head), 5000);
        assertTrue(red(head));
    }

    /**
     * Returns false while the view holds no bitmap, for example before the picture has loaded.
     * Otherwise it is true only when the middle pixel is exactly opaque red.
     */
    private static boolean red(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == Color.RED;
    }

    @Test
    public void membershipShowsTheLevelAndTheMileageToTheNext() throws Exception {
        logIn("13800138042");
        // This account gets no mileage rows from the test, so the card line shows the full 1000
        // still needed to reach silver.
        ActivityController<MemberInfoActivity> member = Robolectric.buildActivity(MemberInfoActivity.class).setup();
        TextView next = member.get().findViewById(R.id.cardinfo);
        idle(() -> next.getText().length() > 0, 3000);
        assertEquals("再累计1000里程升级为银卡会员", next.getText().toString());
    }

    @Test
    public void aLitPrivilegeOpensItsPage() throws Exception {
        logIn("13800138142");
        // 1200 mileage is enough for the silver card, which lights the 专属客服 privilege.
        mileage("13800138142", "机场接送", "1200", "2025-12-01 09:30");
        ActivityController<MemberInfoActivity> member = Robolectric.buildActivity(MemberInfoActivity.class).setup();
        View privileges = member.get().findViewById(R.id.memberinforightlist);
        // the silver card lights its first privilege: a finger's tap on it opens its page
        idle(() -> withText(privileges, "专属客服") != null, 3000);
        tap(withText(privileges, "专属客服"));
        // The tap does not show a page here; it only records the intent, which must target the web
        // page and carry the privilege's name as its title.
        Intent next = shadowOf(member.get()).getNextStartedActivity();
        assertEquals(MemberSystemWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("专属客服", next.getStringExtra("title"));
    }

    @Test
    public void theMileageListShowsTheRecordsByMonth() throws Exception {
        logIn("13800138044");
        // Three records over two months, 120 + 30 + 50 = 200, which is the total checked at the
        // end.
        mileage("13800138044", "机场接送", "120", "2025-11-03 09:30");
        mileage("13800138044", "市内用车", "30", "2025-12-01 18:00");
        mileage("13800138044", "市内用车", "50", "2025-12-20 08:15");
        ActivityController<MemberInfoActivity> member = Robolectric.buildActivity(MemberInfoActivity.class).setup();
        // the mileage shown is the way into its list
        TextView total = member.get().findViewById(R.id.totalinfotxt);
        idle(() -> total.getText().length() > 0, 3000);
        // The mileage total is tappable and opens the list screen with the intent that is checked
        // next.
        tap(total);
        Intent next = shadowOf(member.get()).getNextStartedActivity();
        assertEquals(MileageListActivity.class.getName(), next.getComponent().getClassName());

        // The list screen is built from the intent the membership page produced, so it gets
        // whatever extras that page passed.
        ActivityController<MileageListActivity> mileages = Robolectric.buildActivity(MileageListActivity.class, next).setup();
        ListView list = ((PullToRefreshSwapeListView) mileages.get().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // More than two adapter items means the records have arrived, not just an empty or loading
        // state.
        idle(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2, 3000);
        // newest first, each month under its header
        List<String> rows = new ArrayList<>();
        // Only rows that are laid out as children are read, starting after any header views.
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.item_month) == null) {
                continue; // the list's footer
            }
            // A month header row shows tv_month, and a record row shows its time in location_desc.
            // The five expected entries therefore mean two month headers plus three records.
            View shown = row.findViewById(R.id.item_month).getVisibility() == View.VISIBLE ? row.findViewById(R.id.tv_month) : row.findViewById(R.id.location_desc);
            // Visible on screen with a real height, so a row that is laid out but collapsed fails
            // the test.
            assertTrue(shown.isShown() && shown.getHeight() > 0);
            rows.add(((TextView) shown).getText().toString());
        }
        assertEquals(Arrays.asList("2025-12", "2025-12-20 08:15", "2025-12-01 18:00", "2025-11", "2025-11-03 09:30"), rows);
        // 120 + 30 + 50 gives the 200 shown.
        assertEquals("总里程200", ((TextView) mileages.get().findViewById(R.id.tv_total_mileage)).getText().toString());
    }

    @Test
    public void theCertificationRowTellsTheStatusBeforeAndAfterCertifying() throws Exception {
        logIn("13800138045");
        // the drawer opens the centre with the member's details it has
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Opens the drawer, which requests the member's details once it is fully open.
        main.get().findViewById(R.id.mine).performClick();
        TextView member = main.get().findViewById(R.id.username);
        View screen = main.get().getWindow().getDecorView();
        // the drawer slides as it is drawn, and asks for the details once open
        idle(() -> {
            // Drawing the window into a throwaway bitmap on each poll moves the drawer's slide
            // forward until it is open.
            screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
            return member.getText().length() > 0;
        }, 3000);
        idle(() -> false, 900);
        // The user info area starts the personal centre; the next line builds it from the intent
        // that was recorded.
        main.get().findViewById(R.id.user_info_container).performClick();
        ActivityController<PersonalCenter> centre = Robolectric.buildActivity(PersonalCenter.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        TextView status = centre.get().findViewById(R.id.tv_certification_status);
        assertEquals("未认证", status.getText().toString());

        idle(() -> false, 900);
        status.performClick();
        ActivityController<CertificationInfoActivity> form = Robolectric.buildActivity(CertificationInfoActivity.class,
                shadowOf(centre.get()).getNextStartedActivity()).setup();
        ((EditText) form.get().findViewById(R.id.et_user_name)).setText("李明");
        ((EditText) form.get().findViewById(R.id.et_user_idcard_num)).setText("110101199003071233");
        idle(() -> false, 900);
        form.get().findViewById(R.id.tv_submit).performClick();
        // A one-slot array lets the lambda keep the intent it catches, since locals a lambda uses
        // must stay effectively final.
        Intent[] result = new Intent[1];
        idle(() -> (result[0] = shadowOf(form.get()).getNextStartedActivity()) != null, 3000);
        // back from the result page hands the flow's result to the centre, which reloads
        Robolectric.buildActivity(CertificationResultActivity.class, result[0]).setup().get().onBackPressed();
        // contentEquals compares the view's CharSequence directly, without building a String on
        // every poll.
        idle(() -> "已认证".contentEquals(status.getText()), 3000);
        assertEquals("已认证", status.getText().toString());
        // the certified row opens the result page with the member's details
        idle(() -> false, 900);
        // Once certified, the same row opens the result page instead of the form.
        status.performClick();
        CertificationResultActivity shown = Robolectric.buildActivity(CertificationResultActivity.class,
                shadowOf(centre.get()).getNextStartedActivity()).setup().get();
        // The result page shows the certificate type taken from the member's details.
        assertEquals("身份证", ((TextView) shown.findViewById(R.id.tv_ucar_certificate_type)).getText().toString());
    }

    /**
     * Links the record to the account's id from the accounts table. The amount and time are stored
     * as strings, in the same form the list later shows.
     */
    private void mileage(String tel, String name, String number, String time) {
        JSONObject row = new JSONObject();
        row.put("accountId", member(tel).getString("id"));
        row.put("mileageName", name);
        row.put("mileageNum", number);
        row.put("mileageTime", time);
        server.server().state().insert("mileages", row);
    }

    /**
     * Checks that the edit button targets the editor before building the editor from that same
     * intent.
     */
    private ActivityController<MyUserEditInfo> openEditor() throws Exception {
        ActivityController<PersonalCenter> centre = centre();
        idle(() -> false, 900);
        tap(centre.get().findViewById(R.id.title_edit));
        Intent editor = shadowOf(centre.get()).getNextStartedActivity();
        assertEquals(MyUserEditInfo.class.getName(), editor.getComponent().getClassName());
        return Robolectric.buildActivity(MyUserEditInfo.class, editor).setup();
    }

    /**
     * Builds a blank centre only to serve as context for the view model. The details it loads are
     * then passed, under the "info" extra, to a second centre that is returned.
     */
    private ActivityController<PersonalCenter> centre() throws Exception {
        // the drawer hands the personal centre the member's details (MyUserHomeFragment.showUserDetail)
        ActivityController<PersonalCenter> blank = Robolectric.buildActivity(PersonalCenter.class).setup();
        UserDetailViewModel details = new UserDetailViewModel(blank.get(), false);
        // Both callbacks are empty; completion is detected by polling getUserDetail below.
        details.loadUserDetail(new UserDetailViewModel.UserDetailCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });
        // waitFor returns the details once they are non-null.
        UserDetailEntry detail = waitFor(details::getUserDetail);
        Intent info = new Intent(blank.get(), PersonalCenter.class).putExtra("info", detail);
        ActivityController<PersonalCenter> centre = Robolectric.buildActivity(PersonalCenter.class, info).setup();
        TextView name = centre.get().findViewById(R.id.name);
        // The name being filled in shows the centre has bound the details it was given.
        idle(() -> name.getText().length() > 0, 3000);
        return centre;
    }

    private JSONObject member() {
        return member("13800138041");
    }

    /**
     * Scans every account for a matching tel. A missing account throws an AssertionError, which
     * fails the test.
     */
    private JSONObject member(String tel) {
        for (JSONObject account : server.server().state().table("accounts").values()) {
            if (tel.equals(account.getString("tel"))) {
                return account;
            }
        }
        throw new AssertionError("no account");
    }

}

/*
 * Uses a confirm screen built with an order whose start and end are in city "5". Pressing the call
 * button there starts EpidemicHealthCodeActivity, and no order is stored yet. The test then mounts
 * storage and grants camera and storage permissions. It taps the photo slot and the album option,
 * answers the album request with a picture file, and taps the green-code and submit buttons. After
 * that the order is placed, the health screen finishes, and exactly one health-code record exists.
 */
package com.lorvalix.utcar.ucar.book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragmentTest;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import start.StandIn;

/**
 * Where the server's base config names the city (Hangzhou), the order waits for the member's
 * health code; once its picture is uploaded the booking goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class EpidemicHealthCodeActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @After
    public void closeTheHomeScreen() {
        unnamed.HomeTabManager.getInstance().clear();
    }

    @Test
    public void theUploadedHealthCodeLetsTheOrderGoOn() throws Exception {
        // Start and end share city id "5", and coordinates are six-decimal strings, as the order
        // model keeps them.
        UCarOrderInfo order = new UCarOrderInfo();
        order.startCityId = "5";
        order.startpoint = "西湖";
        order.startPositionDetail = "西湖区龙井路1号";
        order.startlatitude = "30.245400";
        order.startlongitude = "120.146400";
        order.endCityId = "5";
        order.endPoint = "杭州东站";
        order.endPositionDetail = "上城区全福桥路2号";
        order.endlatitude = "30.290800";
        order.endlongitude = "120.212600";
        ActivityController<MainActivity> main = UCarConfirmFragmentTest.confirmScreen(server, "13900020203", order);

        main.get().findViewById(R.id.order_car_button).performClick();
        UCarConfirmFragmentTest.idle(500);
        // A plain start, not for a result, so no result is later passed back to the home screen.
        Intent asked = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(EpidemicHealthCodeActivity.class.getName(), asked.getComponent().getClassName());
        // An empty order table shows the booking is held back until the health code is given.
        assertTrue(server.server().state().table("orders").isEmpty());

        ActivityController<EpidemicHealthCodeActivity> health = Robolectric.buildActivity(EpidemicHealthCodeActivity.class, asked).setup();
        // A phone with its storage mounted, the album's permissions granted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Granted before the taps that open the album, so the picker can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a finger's taps: the picture's slot, then 从相册选择 on the selector
        Screens.tap(health.get().findViewById(R.id.ll_photo));
        UCarConfirmFragmentTest.idle(500);
        Screens.pause();
        Screens.tap(health.get().findViewById(R.id.photo));
        UCarConfirmFragmentTest.idle(500);
        // The album answers with a picture of the code.
        ShadowActivity.IntentForResult album = shadowOf(health.get()).getNextStartedActivityForResult();
        // getAbsoluteFile resolves the project picture against the test's working directory, so
        // the returned URI carries a full path.
        shadowOf(health.get()).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("src/main/res/drawable/settings.png").getAbsoluteFile())));
        UCarConfirmFragmentTest.idle(500);
        // a finger's taps on 我的健康码为绿码, then on 提交
        Screens.pause();
        Screens.tap(health.get().findViewById(R.id.tv_green_code));
        Screens.pause();
        Screens.tap(health.get().findViewById(R.id.tv_submit));

        // Waits for the order to appear before checking that the health screen is finishing, since
        // submitting completes asynchronously.
        JSONObject placed = UCarConfirmFragmentTest.placedOrder(server, main, "13900020203");
        assertTrue(health.get().isFinishing());
        // One record: the single submit stores exactly one health code.
        assertEquals(1, server.server().state().table("healthCodes").size());
        assertEquals("杭州东站", placed.getString("endPoint"));
    }
}

package com.ixratia.mall.activity;

import static com.ixratia.home.fragment.RCarFragmentTest.started;
import static com.ixratia.home.fragment.RCarFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.view.ZCChildViewPager;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import start.LogIn;
import start.StandIn;
import standin.server.State;

/**
 * Promotions: the home screen's advertisement popup opens the promotion screen with the
 * offers the server sends, and its "more" leads to the promotion list page; once the offer was
 * seen, the largest coupon's reminder comes instead.
 */
@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {
    @Rule
    public StandIn server = new StandIn();

    /** The tab manager the home screen keeps in a static lets it go. */
    @After
    public void closeTheHomeScreen() {
        unnamed.HomeTabManager.getInstance().clear();
    }

    @Test
    public void theHomePopupShowsTheOffersAndLeadsToTheList() throws Exception {
        Intent popup = popup(2, "13900010060");
        PromotionDto promotion = (PromotionDto) popup.getSerializableExtra("promotion_dto");
        assertEquals(2, promotion.getItemReList().size());

        ActivityController<MallActivity> mall = Robolectric.buildActivity(MallActivity.class, popup).setup();
        ListView offers = mall.get().findViewById(R.id.main_list);
        assertEquals(2, offers.getAdapter().getCount());
        mall.get().findViewById(R.id.more).performClick();
        assertNotNull(waitFor(() -> started(MallMoreActivity.class)));
    }

    /** Show type 1: the offers' pictures page by page, drawn on the screen's height. */
    @Test
    public void theBannerPopupDrawsTheOffersPicture() throws Exception {
        ActivityController<MallActivity> mall = Robolectric.buildActivity(MallActivity.class, popup(1, "13900010061")).setup();
        ZCChildViewPager pager = mall.get().findViewById(R.id.main_pager);
        ImageView picture = waitFor(() -> {
            ImageView page = (ImageView) pager.getChildAt(0).findViewById(R.id.img);
            return page.getDrawable() == null ? null : page;
        });
        // the frame after the picture came
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        assertTrue(pager.getHeight() > 0);
        assertTrue(picture.getHeight() > 0);
    }

    /**
     * With the offer already seen, the home reminds of the member's largest coupon instead: the
     * reminder counts its seconds down on 我知道了 and stays until then, or until a finger takes
     * it away.
     */
    @Test
    public void onceTheOfferWasSeenTheLargestCouponIsRemindedOfForItsSeconds() throws Exception {
        LogIn.member("13900010062");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        State state = server.server().state();
        for (int amount : new int[]{15, 30}) {
            JSONObject coupon = new JSONObject();
            coupon.put("accountId", Screens.accountId(state, "13900010062"));
            coupon.put("amount", amount);
            coupon.put("status", 0);
            coupon.put("couponName", "专车券");
            state.insert("coupons", coupon);
        }
        // an offer no newer than the one the app saw (none: 0)
        state.config("popupAds").put("advertisement", JSON.parseArray("[{\"showType\":1,\"positionValue\":0,\"isNewMember\":false,"
                + "\"memberTs\":0,\"itemReList\":[{\"title\":\"春节特惠\",\"linkUrl\":\"" + server.server().url() + "/a\"}]}]"));
        Robolectric.buildActivity(MainActivity.class).setup();
        TextView know = waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.btn_know) : null;
        });
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals("¥30", ((TextView) reminder.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("我知道了(5S)", know.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(reminder.isShowing());
        Screens.tap(know);
        assertFalse(reminder.isShowing());
    }

    /** The popup the home screen opens for the member, with two offers of that show type. */
    private Intent popup(int showType, String mobile) throws Exception {
        server.server().state().config("popupAds").put("advertisement", JSON.parseArray("[{\"showType\":" + showType + ",\"positionValue\":0,"
                + "\"isNewMember\":false,\"memberTs\":1,\"itemReList\":["
                + "{\"title\":\"春节特惠\",\"imgUrl\":\"" + server.server().url() + "/rental/banner/1.png\",\"linkUrl\":\"" + server.server().url() + "/a\",\"versionTs\":1,\"sort\":1},"
                + "{\"title\":\"充值有礼\",\"imgUrl\":\"" + server.server().url() + "/rental/banner/2.png\",\"linkUrl\":\"" + server.server().url() + "/b\",\"versionTs\":1,\"sort\":2}]}]"));
        LogIn.member(mobile);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(MainActivity.class).setup();
        return waitFor(() -> started(MallActivity.class));
    }
}

package com.ixratia.home.activity;

import static com.ixratia.home.fragment.RCarFragmentTest.pause;
import static com.ixratia.home.fragment.RCarFragmentTest.started;
import static com.ixratia.home.fragment.RCarFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.utcar.usercenter.vip.activity.MemberInfoActivity;
import com.lorvalix.utcar.usercenter.wallet.activity.GiftcardActivity;
import com.lorvalix.utcar.usercenter.wallet.activity.MyUserCoupons;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;

import start.LogIn;
import start.StandIn;
import unnamed.RouteUrls;

/**
 * Opening the app from a push or a URL scheme: the transfer screen hands the jump on to the
 * home screen, which opens the page the push or link names.
 */
@RunWith(RobolectricTestRunner.class)
public class InvokeTransferActivityTest {
    @Rule
    public StandIn server = new StandIn();

    /** The tab manager the home screen keeps in a static lets it go. */
    @After
    public void closeTheHomeScreen() {
        unnamed.HomeTabManager.getInstance().clear();
    }

    @Test
    public void aPushAndALinkOpenTheirPagesFromTheHomeScreen() throws Exception {
        LogIn.member("13900010050");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        pause();

        Robolectric.buildActivity(InvokeTransferActivity.class, new Intent().putExtra("pushJump", "{\"p\":\"coupon\"}")).setup();
        Intent home = waitFor(() -> started(MainActivity.class));
        assertEquals("coupon", home.getBundleExtra("transferJump").getString("protocol"));
        main.newIntent(home);
        assertNotNull(waitFor(() -> started(MyUserCoupons.class)));

        Uri link = Uri.parse("ucarmtk://jump/?" + URLEncoder.encode("{\"p\":\"membercenter\",\"v\":\"1\"}", "utf-8"));
        Robolectric.buildActivity(InvokeTransferActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        main.newIntent(waitFor(() -> started(MainActivity.class)));
        assertNotNull(waitFor(() -> started(MemberInfoActivity.class)));
    }

    /** A second link that reaches the transfer screen still open opens its own page. */
    @Test
    public void aSecondLinkToTheOpenTransferScreenOpensItsOwnPage() throws Exception {
        LogIn.member("13900010350");
        Robolectric.buildActivity(MainActivity.class).setup();
        pause();

        ActivityController<InvokeTransferActivity> transfer = Robolectric.buildActivity(InvokeTransferActivity.class,
                new Intent().putExtra("pushJump", "{\"p\":\"coupon\"}")).setup();
        waitFor(() -> started(MainActivity.class));
        Uri link = Uri.parse("ucarmtk://jump/?" + URLEncoder.encode("{\"p\":\"membercenter\",\"v\":\"1\"}", "utf-8"));
        transfer.newIntent(new Intent(Intent.ACTION_VIEW, link));
        Intent home = waitFor(() -> started(MainActivity.class));
        assertEquals("membercenter", home.getBundleExtra("transferJump").getString("protocol"));
    }

    /** A second in-app link that reaches the in-app transfer screen still open opens its own page. */
    @Test
    public void aSecondInAppLinkToTheOpenTransferScreenOpensItsOwnPage() throws Exception {
        LogIn.member("13900010450");
        Uri coupons = Uri.parse(RouteUrls.appSchemePrefix + URLEncoder.encode("{\"p\":\"coupon\"}", "utf-8"));
        ActivityController<JumpInnerTransferActivity> transfer = Robolectric.buildActivity(JumpInnerTransferActivity.class,
                new Intent("adjumpinner", coupons)).setup();
        assertNotNull(waitFor(() -> started(MyUserCoupons.class)));
        Uri member = Uri.parse(RouteUrls.appSchemePrefix + URLEncoder.encode("{\"p\":\"membercenter\"}", "utf-8"));
        transfer.newIntent(new Intent("adjumpinner", member));
        assertNotNull(waitFor(() -> started(MemberInfoActivity.class)));
    }

    /**
     * A gift card link whose parameters are no JSON, followed before the log-in, goes on once the
     * member has logged in: the transfer screen hands on to the gift card page and closes.
     */
    @Test
    public void aGiftCardLinkWithUnreadableParametersGoesOnOnceTheMemberHasLoggedIn() throws Exception {
        Uri card = Uri.parse(RouteUrls.appSchemePrefix + URLEncoder.encode("{\"p\":\"buyGiftCard\",\"pa\":\"home\"}", "utf-8"));
        ActivityController<JumpInnerTransferActivity> transfer = Robolectric.buildActivity(JumpInnerTransferActivity.class,
                new Intent("adjumpinner", card)).setup();
        LogIn.member("13900010550");
        assertTrue(transfer.get().isFinishing());
    }

    /** A web-page link without its page (no parameters) opens no empty page. */
    @Test
    public void aWebPageLinkWithoutItsPageOpensNothing() throws Exception {
        LogIn.member("13900010150");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        pause();

        Uri link = Uri.parse("ucarmtk://jump/?" + URLEncoder.encode("{\"p\":\"h5\",\"v\":\"1\"}", "utf-8"));
        Robolectric.buildActivity(InvokeTransferActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        main.newIntent(waitFor(() -> started(MainActivity.class)));
        pause();
        assertNull(started(CommonWebActivity.class));
    }

    /** A gift card push whose parameters name no source opens the gift card page with none. */
    @Test
    public void aGiftCardPushWithoutItsSourceOpensTheGiftCardPage() throws Exception {
        LogIn.member("13900010250");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        pause();

        Robolectric.buildActivity(InvokeTransferActivity.class, new Intent().putExtra("pushJump", "{\"p\":\"buyGiftCard\",\"pa\":\"{}\"}")).setup();
        main.newIntent(waitFor(() -> started(MainActivity.class)));
        String page = waitFor(() -> started(GiftcardActivity.class)).getStringExtra("forwardurl");
        assertTrue(page, page.endsWith(RouteUrls.cardPath));
    }
}

/*
 * Opens CommonWebActivity on the server's invite page and drives its native side without running
 * the page's script. Share requests go through the UCARBridge object registered on the WebView,
 * reached by reflection, and a share link is passed to the WebViewClient's
 * shouldOverrideUrlLoading. The tests check the intent that starts ShareHandlerActivity and its
 * channel extra, what that activity sends on and the result it sets, the share panel's 微信好友 and 取消
 * entries, and the loading view being emptied. invitePage builds the web screen from a bare
 * Activity, and webViewIn finds its WebView.
 */
package com.lorvalix.businesscomponent.share;

import static com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import start.StandIn;

/**
 * Inviting friends: the drawer's invite opens the invite page in CommonWebActivity; the
 * page's share call goes through the app's bridge to ShareHandlerActivity, which hands the
 * invitation to the channel picked (here SMS) and reports it shared; the page's share list shows
 * the app's share panel.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHandlerActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void theInvitePagesShareSendsTheInvitationBySms() throws Exception {
        CommonWebActivity web = invitePage();
        WebView page = webViewIn(web.getWindow().getDecorView());

        // the page's share button: the bridge object the web view gives the page
        Object bridge = shadowOf(page).getJavascriptInterface("UCARBridge");
        // The bridge's call takes three strings: a method name, the request's JSON and a callback
        // id. It is looked up on the object's runtime class, and setAccessible allows it to be
        // invoked whatever that class's access is.
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        // The 850 ms sleep clears the screens' 800 ms repeat-tap guard before the share call.
        Thread.sleep(850);
        call.invoke(bridge, "UCARJSCallNative",
                "{\"name\":\"share\",\"shareType\":6,\"title\":\"邀请好友\",\"content\":\"送你一张专车券\",\"url\":\"http://invite\"}", "7");
        Intent handler = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ShareHandlerActivity.class.getName(), handler.getComponent().getClassName());
        // The request's shareType 6 arrives as extra_show_channel 32.
        assertEquals(32, handler.getIntExtra("extra_show_channel", 0));

        // Built from the same intent, ShareHandlerActivity sends the share on during setup and
        // finishes with extra_share_status 1 in its result.
        ShareHandlerActivity share = Robolectric.buildActivity(ShareHandlerActivity.class, handler).setup().get();
        Intent sms = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, sms.getAction());
        assertEquals("送你一张专车券", sms.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.isFinishing());
        Intent result = shadowOf(share).getResultIntent();
        assertEquals(1, result.getIntExtra("extra_share_status", 0));
        // The request's title travels in the parcelled ShareEntity.
        assertEquals("邀请好友", ((ShareEntity) handler.getParcelableExtra("extra_share_data")).getTitle());
    }

    /**
     * The invite page's share list: the panel over the page offers 微信好友, which a finger
     * shares to, and 取消, which closes it without sharing.
     */
    @Test
    public void theInvitePagesSharePanelSharesToWeChatOrIsCancelled() throws Exception {
        CommonWebActivity web = invitePage();
        Object bridge = shadowOf(webViewIn(web.getWindow().getDecorView())).getJavascriptInterface("UCARBridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        Thread.sleep(850);
        // A share list with a single entry of shareType 1; each call below passes its own callback
        // id.
        String shareList = "{\"name\":\"shareList\",\"shareList\":[{\"shareType\":1,\"title\":\"微信邀请\",\"content\":\"领券\",\"url\":\"http://invite\"}]}";

        call.invoke(bridge, "UCARJSCallNative", shareList, "8");
        // Entries count only once they are laid out with a height, not merely present in the tree.
        TextView weChat = waitFor(() -> {
            TextView shown = web.findViewById(R.id.share_wechat_layout);
            return shown != null && shown.getHeight() > 0 ? shown : null;
        });
        assertEquals("微信好友", weChat.getText().toString());
        Screens.tap(weChat);
        Intent handler = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ShareHandlerActivity.class.getName(), handler.getComponent().getClassName());
        // The entry's shareType 1 arrives as channel 1.
        assertEquals(1, handler.getIntExtra("extra_show_channel", 0));
        // The panel leaves the screen once the tap hands the share on.
        Screens.waitFor(() -> web.findViewById(R.id.share_wechat_layout) == null);

        // The same list opens the panel again for the cancel path.
        call.invoke(bridge, "UCARJSCallNative", shareList, "9");
        TextView cancel = waitFor(() -> {
            TextView shown = web.findViewById(R.id.cancel);
            return shown != null && shown.getHeight() > 0 ? shown : null;
        });
        assertEquals("取消", cancel.getText().toString());
        Screens.tap(cancel);
        Screens.waitFor(() -> web.findViewById(R.id.cancel) == null);
        // Cancelling starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The invite page's share link for SMS hands the invitation on and leaves the page out of its loading state. */
    @Test
    public void theInvitePagesSmsShareLinkEndsTheLoading() throws Exception {
        CommonWebActivity web = invitePage();
        WebView page = webViewIn(web.getWindow().getDecorView());

        // A share link is fed straight to the page's WebViewClient; its fields are joined by &&,
        // starting with the protocol word and the channel.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "ucarprotocol&&sms&&邀请好友&&送你一张专车券&&http://invite&&http://invite/logo.png");
        Intent handler = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(32, handler.getIntExtra("extra_show_channel", 0));
        // Once the link is handled, the loading view holds no children.
        assertEquals(0, ((ViewGroup) web.findViewById(R.id.base_loading)).getChildCount());
    }

    /** The invite page, as the drawer's invite (MyUserHomeFragment.openShareUrl) opens it. */
    private CommonWebActivity invitePage() {
        // The bare Activity serves only as the context and the source of the title string.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        Intent invite = new Intent(app, CommonWebActivity.class)
                .putExtra("title", app.getString(R.string.myuser_invite))
                .putExtra("forwardurl", server.server().url() + "/app/share/180/index.do");
        return Robolectric.buildActivity(CommonWebActivity.class, invite).setup().get();
    }

    /**
     * Searches depth first for the first WebView under the view and returns null when there is
     * none.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

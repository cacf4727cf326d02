package com.lorvalix.utcar.usercenter.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.StandIn;

/** The customer-service centre, as the drawer opens it (MyUserHomeFragment.openOnlineService). */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceWebActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void theHotlineLinkOnThePageOpensTheDialler() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CustomerServiceWebActivity.class)
                .putExtra("forwardUrl", server.server().url() + "/app/questions?from=app&customer_service=true")
                .putExtra("title", "客服中心")
                .putExtra("isShowMore", true);
        CustomerServiceWebActivity web = Robolectric.buildActivity(CustomerServiceWebActivity.class, open).setup().get();
        WebView page = webViewIn(web.getWindow().getDecorView());

        // Calling shouldOverrideUrlLoading directly avoids loading a page that holds the link;
        // true means the WebView itself does not load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:4006960666"));
        // The application's shadow records started activities; this takes the next one from that
        // record.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:4006960666", dial.getDataString());
    }

    /**
     * Depth-first, in child order; returns the first WebView met, or null when the tree holds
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

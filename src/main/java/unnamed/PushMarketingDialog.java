/*
 * Shows a marketing web page as a pop-up inside the fragment's pushmarket container and handles
 * the page's close and jump links. show() replaces any current pop-up, inflates the small or big
 * layout according to size, configures and loads a WebView, and animates the window in. The close
 * button, a close link or a completed jump each empty the container. show() sets webView, pushData
 * and context, and both the click handler and the WebViewClient read them, so those paths expect
 * show() to have run. Button and backdrop taps are throttled to one per two seconds.
 */
package unnamed;

import app.crypto.NativeCipher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;

import java.net.URLDecoder;
import java.util.Date;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class PushMarketingDialog implements View.OnClickListener {
    private DispatchFragment fragment;
    private PushMarketingData pushData;
    private Context context;
    private View dialogWindow;
    private ImageView closeButton;
    private WebView webView;
    /**
     * True when there is no fragment, when its view has no pushmarket container, or when the
     * container has no children. The fragment must already have a view when this is called.
     */
    public boolean isEmpty() {
        if (fragment!=null&&fragment.getView().findViewById(R.id.pushmarket)!=null) {
            FrameLayout pushContainer = (FrameLayout) fragment.getView().findViewById(R.id.pushmarket);
            return pushContainer.getChildCount() <= 0;
        }else {
            return true;
        }
    }
    public PushMarketingDialog(DispatchFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Empties the container and destroys the current WebView. The field is then set to null, so
     * later calls skip the WebView steps.
     */
    public void resetView(){

        if(webView!=null){
            webView.reload();
            webView.loadUrl("");
        }
        FrameLayout pushContainer = (FrameLayout) fragment.getView().findViewById(R.id.pushmarket);
        pushContainer.removeAllViews();
        if(webView!=null){
            webView.destroy();
            webView = null;
        }
    } 
    @SuppressLint("NewApi")
    public void show(final PushMarketingData data) {
        // The context is kept for the startActivity call that the jump link makes in
        // webViewClient.
        context = fragment.getContext();
        pushData = data;
        final FrameLayout pushContainer = (FrameLayout) fragment.getView().findViewById(R.id.pushmarket);
        // Any existing pop-up, including its WebView, is torn down before the new one is built.
        if (pushContainer.getChildCount() > 0) {
            resetView();
        }
        View view = null;
        if (data.getSize() == 1) {
            view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_wait_result_pushmarket_small, null);
        } else {
            view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_wait_result_pushmarket_big, null);
        }
        View rootView = view.findViewById(R.id.popwindowlayout);
        rootView.setBackgroundColor(Color.parseColor("#000000"));
        // The backdrop alpha is transparency scaled to 0–255 and truncated. For example, 0.5 gives
        // (int)127.5 = 127, and 1.0 gives 255.
        rootView.getBackground().setAlpha((int)(data.getTransparency()*255));
        // Giving the backdrop a click listener makes it clickable. Taps on it are therefore
        // consumed here, and they do nothing (see onClick) instead of reaching views beneath.
        rootView.setOnClickListener(this);
        dialogWindow = view.findViewById(R.id.dialogwindow);
        closeButton = (ImageView) view.findViewById(R.id.closebutton);
        closeButton.setOnClickListener(this);
        webView = (WebView) view.findViewById(R.id.webcontent);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);

        // setMixedContentMode and MIXED_CONTENT_COMPATIBILITY_MODE exist only from API 21 on,
        // hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.loadUrl(data.getUrl());
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        // Scales the window from 10% to full size around its centre over 300 ms, speeding up as it
        // goes.
        Animation scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setDuration(300);
        dialogWindow.startAnimation(scaleAnimation);
        pushContainer.addView(view);
        removeSearchBoxBridge(webView);
    }

    @Override
    public void onClick(View v) {
        //快速点击取消
        if(!isClickTooFrequent()) {
            switch (v.getId()) {
                case R.id.closebutton:
                    if(webView!=null){
                        webView.reload();
                        webView.loadUrl("");
                    }
                    FrameLayout pushContainer = (FrameLayout) fragment.getView().findViewById(R.id.pushmarket);
                    pushContainer.removeAllViews();
                    if(webView!=null){
                        webView.destroy();
                        webView = null;
                    }
                    break;

                // Backdrop clicks are accepted but do nothing, so they neither close the pop-up
                // nor pass through to views beneath.
                case R.id.popwindowlayout:
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Both clients are created along with the dialog and attached to each new WebView in show().
     */
    WebChromeClient chromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The close link is matched anywhere in the lower-cased URL. It only empties the
            // container, and returning true stops the WebView from loading it.
            if (url.toLowerCase().indexOf("ucarmkt://close") != -1) {
                FrameLayout pushContainer = (FrameLayout) fragment.getView().findViewById(R.id.pushmarket);
                pushContainer.removeAllViews();
                return true;
            } else if (url.toLowerCase().indexOf("ucarmtk://jump/?") != -1) {
                // A jump link is acted on only while the current page's host matches the pushed
                // URL's host. Otherwise the link is consumed and nothing happens.
                if (!isFromPushPage(view)) {
                    return true;
                }
                try {
                    String jsonString = url.substring(url.indexOf("ucarmtk://jump/?") + "ucarmtk://jump/?".length(), url.length());
                    JSONObject json = new JSONObject(jsonString);
                    String pageUrl = json.getString("url");
                    String pageTitle = json.getString("title");
                    pageTitle = URLDecoder.decode(pageTitle, "utf-8");

                    // Only a page on the app's own web domain gets the member's phone number; another
                    // host's page gets an empty one.
                    String encodeTel = isAppWebPage(pageUrl) ? NativeCipher.encodeUrlSafeWithKey(PilotApp.getInstance().getAccount().tel, PilotApp.getInstance().getCipherIv()) : "";
                    // The parameters are joined with & when the page URL already contains a ?;
                    // otherwise a ? starts the query. datetime is the current time in
                    // milliseconds.
                    if (pageUrl.indexOf("?") != -1) {
                        pageUrl = pageUrl + "&telephone=" + encodeTel + "&datetime=" + System.currentTimeMillis() + "&v=600727";
                    } else {
                        pageUrl = pageUrl + "?telephone=" + encodeTel + "&datetime=" + System.currentTimeMillis() + "&v=600727";
                    }

                    Intent intent = new Intent(context,
                            CommonWebActivity.class);
                    intent.putExtra("title", pageTitle);
                    intent.putExtra("forwardurl", pageUrl);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that may not be
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    FrameLayout pushContainer = (FrameLayout) fragment.getView().findViewById(R.id.pushmarket);
                    pushContainer.removeAllViews();

                    return true;

                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    /**
     * Hosts are compared ignoring case. Any null URL, or a push URL with no host, gives false.
     */
    private boolean isFromPushPage(WebView view) {
        if (pushData == null || pushData.getUrl() == null || view == null || view.getUrl() == null) {
            return false;
        }
        String pushHost = Uri.parse(pushData.getUrl()).getHost();
        String pageHost = Uri.parse(view.getUrl()).getHost();
        return pushHost != null && pushHost.equalsIgnoreCase(pageHost);
    }

    /** The app's pages that get the encoded phone number all lie on its web domain (its settings). */
    private boolean isAppWebPage(String url) {
        // True only when the URL's host equals the host of the configured web domain, ignoring
        // case. A domain with no host gives false.
        String webHost = Uri.parse(PilotApp.getInstance().getHttpWebDomain()).getHost();
        return webHost != null && webHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Time of the last accepted click. It starts at 0, so the first click always passes.
     */
    private long time = 0;
    /**
     * Returns false and records the time when more than 2000 ms have passed since the last
     * accepted click. For example, with a click accepted at t, a click at t+1500 is rejected
     * without moving the mark, and one at t+2100 is accepted.
     */
    private boolean isClickTooFrequent() {
        boolean flag = true;
        long currentTime = new Date().getTime();
        long time1 = currentTime - time;
        if (time1 > 2000)
        {
            flag = false;
            time = currentTime;
        }
        return flag;
    }


    /**
     * Returns at once on API 11 and below and on API 17 and above, so the interface is removed
     * only on API 12 through 16.
     */
    private void removeSearchBoxBridge(WebView view) {
        if (Build.VERSION.SDK_INT <= 11)
        {
            return;
        }
        if (Build.VERSION.SDK_INT >= 17)
        {
            return;
        }
        view.removeJavascriptInterface("searchBoxJavaBridge_");
    }


}

/*
 * Confirms an emergency help action, dials the help number and reports the driver's position to
 * the server, retrying on failure for a limited time. onCreate reads the intent extras first
 * because initViews and initTitle depend on helpType, reminder and the contact and location flags.
 * The call button runs callHelpPhone, which starts reportLocation and then dials. reportLocation
 * reverse-geocodes the position held by PilotApp's configHolder and passes the place text to
 * submitCallHelp. A failed submit calls scheduleRefresh, which repeats the report every 30 seconds
 * on callHelpHandler until 30 minutes after the first failure; a successful submit clears all
 * pending tasks, and onDestroy clears the queue and drops the handler.
 */
package com.lorvalix.utcar.ucar.rollorder.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.callhelp.CallHelpRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.callhelp.CallHelpResponse;

import java.lang.ref.WeakReference;

import unnamed.ReverseGeocodeAddress;
import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import unnamed.GeoPoint;
import unnamed.GeocodeCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapHelper;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;

public class ConfirmCallHelpActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Chooses the title, the tip visibility and the fallback phone number; an absent extra gives
     * -1, which leaves the title unset.
     */
    private int helpType;
    private String reminder;
    private String phoneNumber;
    private String orderId;
    private boolean hasCloseContacts;
    private boolean isShowLocationInfo;

    private ImageView backButton;

    private TextView cancelCallText;
    private TextView toCallText;
    private ImageView sendIcon;
    private TextView sendText;
    private TextView sendInfoText;

    /**
     * Set once, on the first failed submit, and never reset, so the 30-minute retry window counts
     * from that first failure.
     */
    private long startTime;
    private long currentTime;
    /**
     * Only the latest refresh task is kept, so scheduleRefresh can remove it before posting a new
     * one.
     */
    private Runnable refreshTask;
    private CallHelpHandler callHelpHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13806, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_call_help);

        // Must run before initViews and initTitle, which read the fields it fills.
        readIntentExtras();
        initViews();
        initTitle();

        // Created on the main thread during onCreate, so the Handler uses that thread's looper and
        // the refresh tasks run there.
        callHelpHandler = new CallHelpHandler(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13807, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Removes every queued refresh, so no report is triggered by this page after it is
        // destroyed.
        callHelpHandler.removeCallbacksAndMessages(null);
        callHelpHandler = null;
        super.onDestroy();
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13813, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (getIntent() != null) {
            // The defaults are helpType -1, no close contacts and location info shown; string
            // extras stay null when absent.
            helpType = getIntent().getIntExtra("helpType", -1);
            orderId = getIntent().getStringExtra("orderId");
            phoneNumber = getIntent().getStringExtra("tel");
            hasCloseContacts = getIntent().getBooleanExtra("hasCloseContacts", false);
            isShowLocationInfo = getIntent().getBooleanExtra("isShowLocationInfo", true);
            reminder = getIntent().getStringExtra("reminder");
        }
    }

    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13811, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        TextView titleText = findViewById(R.id.base_title);

        // Types 1, 2 and 3 each pick a title; any other value, including the default -1, keeps the
        // layout's title.
        switch (helpType) {
            case 1:
                titleText.setText(R.string.call_help_110_help);
                break;
            case 2:
                titleText.setText(R.string.call_help_close_contacts);
                break;
            case 3:
                titleText.setText(R.string.call_help_customer_service);
                break;
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13812, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        TextView tips = findViewById(R.id.tv_help_tip);
        // The reminder tip appears only for helpType 3 with a non-empty reminder; helpType 1, for
        // example, hides it even when a reminder was sent.
        if (TextUtils.isEmpty(reminder) || helpType != 3) {
            tips.setVisibility(View.GONE);
        } else {
            tips.setText(reminder);
        }

        backButton = findViewById(R.id.back_title);
        backButton.setOnClickListener(this);

        cancelCallText = findViewById(R.id.call_help_cancel_call);
        cancelCallText.setOnClickListener(this);

        toCallText = findViewById(R.id.call_help_to_call);
        toCallText.setOnClickListener(this);

        sendText = findViewById(R.id.call_help_send);
        sendIcon = findViewById(R.id.ensure_first);
        // Without close contacts, the send row switches to its cannot-send text and disabled icon;
        // it has no click listener either way.
        if (!hasCloseContacts) {
            sendText.setText(R.string.call_help_cannot_send);
            sendIcon.setImageResource(R.drawable.icon_call_help_disable);
        }

        sendInfoText = findViewById(R.id.call_help_send_current_info);
        if (isShowLocationInfo) {
            sendInfoText.setVisibility(View.VISIBLE);
        } else {
            sendInfoText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13814, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // trackClick runs in finally, so a tap dropped by the fast-click check is still tracked.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            // Ignores taps that DeviceUtils.isFastClick flags as too close to the previous one.
            if (DeviceUtils.isFastClick()) {
                return;
            }

            if (v.getId() == R.id.call_help_cancel_call) {
                MonitorManager.getInstance().recordSimpleEvent(this, "call_help_cancel_call");
                onBackPressed();
            } else if (v.getId() == R.id.call_help_to_call) {
                MonitorManager.getInstance().recordSimpleEvent(this, "call_help_ensure_call");
                callHelpPhone();
            } else if (v.getId() == R.id.back_title) {
                onBackPressed();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    private void reportLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without configHolder there is no position to geocode, so the request goes out with empty
        // place text.
        if (PilotApp.getInstance().configHolder != null) {
            GeoPoint mCenter = new GeoPoint(PilotApp.getInstance().configHolder.getLatitude(),
                    PilotApp.getInstance().configHolder.getLongitude());

            // Reverse-geocodes the stored latitude and longitude; every outcome except a null
            // address ends in submitCallHelp.
            MapHelper.bindCarGroup(0, getBaseContext(), mCenter, new GeocodeCallback() {
                @Override
                public void onError(int status) {
                    if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 13818, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }

                    MonitorManager.getInstance().recordSimpleEvent(ConfirmCallHelpActivity.this, "call_help_geo_fail");
                    submitCallHelp("", "");
                }

                @Override
                public void onSuccess(ReverseGeocodeAddress addressInfo) {
                    if (PatchProxy.proxy(new Object[]{addressInfo}, this, changeQuickRedirect, false, 13817, new Class[]{ReverseGeocodeAddress.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // A null address ends here, with no request sent and no retry scheduled from
                    // this path.
                    if (addressInfo == null) {
                        return;
                    }

                    MonitorManager.getInstance().recordSimpleEvent(ConfirmCallHelpActivity.this, "call_help_geo_success");
                    // The district name becomes the share position, and the detail address becomes
                    // the share position detail.
                    submitCallHelp(addressInfo.getDistrictName(), addressInfo.getDetailAddress());
                }
            });
        } else {
            MonitorManager.getInstance().recordSimpleEvent(this, "call_help_geo_fail");
            submitCallHelp("", "");
        }
    }

    private void submitCallHelp(String latCity, String latCityName) {
        if (PatchProxy.proxy(new Object[]{latCity, latCityName}, this, changeQuickRedirect, false, 13809, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        CallHelpRequest request = new CallHelpRequest();
        request.setOrderId(orderId);
        request.setType(helpType);
        // Coordinates are sent as strings built by concatenation, and only when configHolder
        // exists; the place text is set in every case.
        if (PilotApp.getInstance().configHolder != null) {
            request.setSharePostionLat(PilotApp.getInstance().configHolder.getLatitude() + "");
            request.setSharePostionLon(PilotApp.getInstance().configHolder.getLongitude() + "");
        }
        request.setSharePostion(latCity);
        request.setSharePostionDetail(latCityName);

        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<CallHelpResponse>>() {

            @Override
            public boolean shouldRetry() {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<CallHelpResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13819, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }

                MonitorManager.getInstance().recordSimpleEvent(ConfirmCallHelpActivity.this, "call_help_ensure_call_api_success");
                // Clears every pending callback on the handler, which stops any running refresh
                // loop.
                callHelpHandler.removeCallbacksAndMessages(null);
                return false;
            }

            @Override
            public boolean onFailure(boolean hasData, Object content) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hasData ? (byte) 1 : (byte) 0, content}, this, changeQuickRedirect, false, 13820, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }

                MonitorManager.getInstance().recordSimpleEvent(ConfirmCallHelpActivity.this, "call_help_ensure_call_api_fail");
                // Each failure restarts the 30-second countdown through scheduleRefresh.
                scheduleRefresh();
                return false;
            }
        });
    }

    private void scheduleRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13810, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Removing the previous task before replacing it keeps a single pending refresh when
        // several failures arrive.
        if (refreshTask != null) {
            callHelpHandler.removeCallbacks(refreshTask);
        }
        refreshTask = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13821, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                currentTime = System.currentTimeMillis();
                // Runs only while less than 30 minutes (1,800,000 ms) have passed since startTime.
                // With startTime at t and now at t+1,790,000 ms, it reports and reposts itself for
                // 30,000 ms later; at t+1,800,000 ms or beyond, it stops without reposting.
                if (currentTime - startTime < 30 * 60 * 1000) {
                    reportLocation();
                    callHelpHandler.postDelayed(refreshTask, 30 * 1000);
                }
            }
        };

        // Only the first scheduling sets startTime, so later failures do not extend the window.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        callHelpHandler.postDelayed(refreshTask, 30 * 1000);
    }

    private void callHelpPhone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13815, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // An empty tel extra falls back to one fixed number for helpType 3 and to another for
        // every other type.
        if (TextUtils.isEmpty(phoneNumber)) {
            if (helpType == 3) {
                phoneNumber = "000-00000000";
            } else {
                phoneNumber = "110";
            }
        }
        // The location report is started before dialing, and its request completes independently
        // of the dial.
        reportLocation();
        DeviceUtils.dialPhone(this, phoneNumber);
    }

    public static class CallHelpHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A weak reference lets the activity be collected even while messages for this handler are
         * still queued.
         */
        private final WeakReference<Activity> activityRef;

        CallHelpHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 13822, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }

            super.handleMessage(msg);

            // get() returns null once the activity has been collected.
            ConfirmCallHelpActivity theActivity = (ConfirmCallHelpActivity) activityRef.get();
        }
    }

    /**
     * ClickEventTracker相关
     */
    static {
        // Runs once at class load, so onClickStaticPart exists before any click builds a join
        // point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13816, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Factory factory = new Factory("ConfirmCallHelpActivity.java", ConfirmCallHelpActivity.class);
        // Describes onClick as a public void method taking a View; Factory.makeJP pairs this
        // static part with each click's target and argument.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.activity.ConfirmCallHelpActivity", "android.view.View", "view", "", "void"), 236);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart onClickStaticPart;
    /***** ClickEventTracker end *******/
}

/*
 * Runs the emergency help screen for one order. It reads phone numbers, labels and flags from the
 * launching intent, builds the 110, emergency-contact and customer-service call entries plus a
 * share entry, and keeps a current-address label up to date. In onCreate, readIntentExtras must
 * run before initViews because the views are filled from those fields. The MessageHandler must
 * exist before startLocationUpdates, because the polling runnable reposts itself on it every 15
 * seconds until onDestroy clears the queue. Tapping a call entry opens ConfirmCallHelpActivity;
 * tapping the share tip loads share content into DispatchEmergencyShareDialog, and each chosen
 * channel creates a server share record whose id is kept in shareId for later status updates.
 */
package com.lorvalix.utcar.ucar.rollorder.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.emergency.DispatchEmergencyTravelRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.emergency.DispatchEmergencyTravelResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.sharerecord.DispatchShareCreateRecordRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.sharerecord.DispatchShareCreateRecordResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.sharerecord.DispatchShareUpdateRecordRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.ClickEventTracker;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.LocationRequester;
import unnamed.GeoPoint;
import unnamed.LocationResult;
import unnamed.LocationCallback;
import unnamed.GeocodeCallback;
import unnamed.ReverseGeocodeAddress;
import unnamed.MapHelper;
import unnamed.MonitorManager;
import com.orhanobut.logger.Logger;
import com.ixratia.ucar.pilot.R;
import unnamed.DispatchEmergencyShareDialog;
import unnamed.OrderStatusCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 应急求助，拨打电话-确认求助
 */
public class EmergencyHelpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onActivityResult acts only on results that carry this request code together with RESULT_OK
     * and a non-null intent; results with any other code are ignored.
     */
    private static final int REQUEST_CODE_SHARE_STATE = 20112;
    // 点击埋点插桩所用的静态连接点
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Passed to every PatchProxy.proxy call made by this class's own methods, while each anonymous
     * callback class below declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView currentPositionText;
    private TextView call110View;
    private TextView closeContactsTipView;
    private TextView shareAndLocationTipView;
    private TextView shareTipView;
    private TextView closeContactsView;

    private TextView customerServiceView;

    private ImageView backButton;

    /**
     * Created in onCreate and set to null in onDestroy; the location runnable reads this field on
     * each run to repost itself.
     */
    private MessageHandler handler;
    /**
     * Kept in a field so that run() can repost this same instance, which makes it repeat.
     */
    private Runnable locationRunnable;

    private String orderId;
    private String policeTel;           //110，电话号码
    private String closeContactTel;     //紧急联系人。电话号码
    private String serviceTel;          //客户服务。电话号码
    private String serviceTelText;      //客户服务。显示的电话号码
    private String serviceTelSmallText; //客户服务。缩小字体的电话号码
    private String closeContactTelText; //紧急联系人。显示的电话号码
    private String policeTelText;       //110，显示的电话号码

    private String alarmPromptText; //个性化文案

    /**
     * Comes from the "serviceTelFlag" extra, default false; when false the customer-service entry
     * is made invisible and gets no click listener.
     */
    private boolean serviceTelFlag;
    /**
     * Read from the "isShowLocationInfo" extra, default true; it picks the tip texts, and it is
     * forwarded both to the share dialog and to the confirm-call screen.
     */
    private boolean showLocationInfo;

    private String falseReportText; //误报提示的说明文字
    /**
     * Null until a create-record request succeeds; each later success overwrites it, and
     * updateShareRecord sends whatever value it holds at that time.
     */
    private String shareId;

    /**
     * Created at the very end of initViews; requestShare and onBackPressed both check it for null
     * before use.
     */
    private DispatchEmergencyShareDialog shareManager;

    private String reminder; //提醒

    static {
        // Runs once when the class loads, so every onClick call reuses the same static join-point
        // part.
        initJoinPointStaticParts();
    }

    private static void initJoinPointStaticParts() {
        // Same guard as in every method here: PatchProxy.proxy is asked first, and when its result
        // reports isSupported the method returns at once and the rest of its body is skipped.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13850, new Class[0], void.class).isSupported) {
            return;
        }
        Factory factory = new Factory("EmergencyHelpActivity.java", EmergencyHelpActivity.class);
        // Describes the execution of onClick(View); onClick pairs it with the current instance and
        // the clicked view through Factory.makeJP on each click.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.activity.EmergencyHelpActivity",
                        "android.view.View", "view", "", "void"), 334);
    }


    /**
     * Static nested class holding only a weak reference, so messages still pending in the queue do
     * not keep the activity from being collected.
     */
    public static class MessageHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        // 将当前Activity的弱引用传递进来
        private final WeakReference<Activity> activityRef;

        MessageHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 13863,
                    new Class[]{Message.class}, void.class).isSupported) {
                return;
            }

            super.handleMessage(msg);
            // get() returns null once the activity has been collected, so any later use of this
            // value needs a null check.
            EmergencyHelpActivity activity = (EmergencyHelpActivity) activityRef.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13835, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_help);
        // Must run before initViews, because initViews decides visibility and text from the fields
        // filled here.
        readIntentExtras();
        initViews();
        initTitle(R.string.emergency_help_title);
        // Created on the main thread in onCreate, so it uses that thread's Looper, and the
        // location runnable and its posts run there.
        handler = new EmergencyHelpActivity.MessageHandler(this);
        startLocationUpdates();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13836, new Class[0], void.class).isSupported) {
            return;
        }

        // Passing null as the token removes every pending callback and message, which stops the
        // 15-second polling; without this the runnable would keep reposting itself after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    /**
     * 实时定位
     */
    private void startLocationUpdates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13837, new Class[0], void.class).isSupported) {
            return;
        }

        // Recorded once per call, not on each 15-second tick.
        MonitorManager.getInstance().recordSimpleEvent(this, "emergency_help_start_location");

        locationRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13851, new Class[0], void.class).isSupported) {
                    return;
                }

                Logger.d("EmergencyHelpActivity--run:间隔15秒获取一次实时定位");
                // Reposting before the location request keeps the cycle going whether or not a
                // location callback ever arrives; with the immediate first post below, runs happen
                // at about 0, 15, 30 seconds and so on.
                handler.postDelayed(locationRunnable, 15 * 1000);
                LocationRequester.requestLocation(new LocationCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLocationSuccess(LocationResult locationResult) {
                        if (PatchProxy.proxy(new Object[]{locationResult}, this, changeQuickRedirect, false, 13852,
                                new Class[]{LocationResult.class}, void.class).isSupported) {
                            return;
                        }

                        reverseGeocodeCurrentLocation();
                    }

                    @Override
                    public void onLocationFail() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13853, new Class[0],
                                void.class).isSupported) {
                            return;
                        }

                        // Both success and failure go on to reverse geocoding. That step reads the
                        // position held in PilotApp.getInstance().configHolder, not the LocationResult, so a failed
                        // request still shows the last stored position.
                        reverseGeocodeCurrentLocation();
                    }

                    // Does nothing; the next scheduled run still fires as usual.
                    @Override
                    public void onLocationStop() {
                    }
                });
            }
        };
        // Posted rather than called directly, so the first run goes through the same handler queue
        // that onDestroy clears.
        handler.post(locationRunnable);
    }

    /**
     * 定位逆编码。
     */
    private void reverseGeocodeCurrentLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13838, new Class[0], void.class).isSupported) {
            return;
        }

        // With no config holder there are no coordinates to look up, so the address label keeps
        // whatever text it last had.
        if (PilotApp.getInstance().configHolder == null) {
            return;
        }
        // Coordinates come from the config holder, never from a LocationResult, so every call
        // geocodes the last stored position.
        MapHelper.bindCarGroup(0, this.getBaseContext(), new GeoPoint(PilotApp.getInstance().configHolder.getLatitude(), PilotApp.getInstance().configHolder.getLongitude()), new GeocodeCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRegeocodeSearched(ReverseGeocodeAddress addressInfo) {
                if (PatchProxy.proxy(new Object[]{addressInfo}, this, changeQuickRedirect, false, 13854,
                        new Class[]{ReverseGeocodeAddress.class}, void.class).isSupported) {
                    return;
                }

                // A null address leaves the label unchanged and records no success event.
                if (addressInfo == null) {
                    return;
                }
                // Event values must be strings, so latitude and longitude are turned into text by
                // concatenation; for example 31.5 becomes "31.5".
                HashMap<String, String> hashMap = new HashMap<>(16);
                hashMap.put("formatted_address", addressInfo.getFormattedAddress());
                hashMap.put("lat", addressInfo.getLat() + "");
                hashMap.put("lon", addressInfo.getLon() + "");
                MonitorManager.getInstance().recordEventValue(EmergencyHelpActivity.this, "emergency_help_location_success", hashMap);

                Logger.d("EmergencyHelpActivity--onRegeocodeSearched:实时定位地址为 " + addressInfo.getDistrictName());
                // The label shows the full formatted address, while the log line above shows only
                // the district name.
                currentPositionText.setText(addressInfo.getFormattedAddress());
            }

            @Override
            public void onError(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 13855,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }

                // A geocoding error is only recorded as an event; the label keeps its previous
                // text.
                MonitorManager.getInstance().recordSimpleEvent(EmergencyHelpActivity.this, "emergency_help_location_fail");

            }
        });
    }

    private void initViews() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13839, new Class[0], void.class).isSupported) {
            return;
        }

        backButton = (ImageView) findViewById(R.id.back_title);
        backButton.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.tv_call_help);
        TextView tvCallTip = (TextView) findViewById(R.id.tv_call_tip);
        // A missing or empty prompt hides the title with GONE, so it takes no space; the
        // false-report tip below follows the same rule.
        if (!TextUtils.isEmpty(alarmPromptText)) {
            title.setText(alarmPromptText);
        } else {
            title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(falseReportText)) {
            tvCallTip.setText(falseReportText);
        } else {
            tvCallTip.setVisibility(View.GONE);
        }


        currentPositionText = (TextView) findViewById(R.id.emergency_help_current_position);
        shareAndLocationTipView = (TextView) findViewById(R.id.emergency_help_share_and_location_tip);
        shareTipView = (TextView) findViewById(R.id.emergency_help_share_tip);
        // Chooses between two pairs of tip strings; the pair used when showLocationInfo is false
        // is the pair named for no location.
        if (showLocationInfo) {
            shareAndLocationTipView.setText(R.string.emergency_help_share_and_location_tip);
            shareTipView.setText(R.string.emergency_help_share_tip);
        } else {
            shareAndLocationTipView.setText(R.string.emergency_help_share_and_location_tip_no_location);
            shareTipView.setText(R.string.emergency_help_share_tip_no_location);
        }

        call110View = (TextView) findViewById(R.id.emergency_help_110_help);
        call110View.setOnClickListener(this);
        Bitmap bitmapCall110 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_emergency_help_110);
        ImageSpan infoImageSpan = new ImageSpan(this, bitmapCall110);
        // Holds three spaces; the ImageSpan over index 0 to 1 draws the icon in place of the first
        // space, and the other two spaces form the gap before the label appended next.
        SpannableString builder = new SpannableString("   ");
        builder.setSpan(infoImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        call110View.setText(builder);
        // append keeps the icon span already set and adds the label after it; an empty
        // policeTelText falls back to the string resource.
        call110View.append(TextUtils.isEmpty(policeTelText) ? getString(R.string.emergency_help_110_help) : policeTelText);

        closeContactsView = (TextView) findViewById(R.id.emergency_help_close_contacts);
        closeContactsTipView = (TextView) findViewById(R.id.emergency_help_close_contacts_tip);

        // The entry becomes clickable only when a contact number was passed; otherwise it gets the
        // disabled icon and grey text and no listener, so onClick's contact branch is never
        // reached.
        if (!TextUtils.isEmpty(closeContactTel)) {
            closeContactsView.setOnClickListener(this);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_emergency_help_close_contacts);
            ImageSpan imageSpan = new ImageSpan(this, bitmap);
            SpannableString spannableString = new SpannableString("   ");
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            closeContactsView.setText(spannableString);
            closeContactsView.setTextColor(getResources().getColor(R.color.color_333333));
            closeContactsView.append(TextUtils.isEmpty(closeContactTelText) ? getString(R.string.emergency_help_close_contacts) : closeContactTelText);
            // INVISIBLE hides the tip but keeps its layout space, so the rows below do not shift
            // between the two cases.
            closeContactsTipView.setVisibility(View.INVISIBLE);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_emergency_help_close_contacts_disable);
            ImageSpan imageSpan = new ImageSpan(this, bitmap);
            SpannableString spannableString = new SpannableString("   ");
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            closeContactsView.setText(spannableString);
            closeContactsView.setTextColor(getResources().getColor(R.color.color_cccccc));
            closeContactsView.append(TextUtils.isEmpty(closeContactTelText) ? getString(R.string.emergency_help_close_contacts) : closeContactTelText);
            closeContactsTipView.setVisibility(View.VISIBLE);
        }
        if (serviceTelFlag) {
            customerServiceView = (TextView) findViewById(R.id.emergency_help_customer_service);
            customerServiceView.setOnClickListener(this);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_emergency_help_close_contacts);
            ImageSpan imageSpan = new ImageSpan(this, bitmap);

            // Unlike the other two entries, the label is built into the same SpannableString after
            // the three spaces instead of being appended afterwards.
            SpannableString spannableString = new SpannableString("   " + (TextUtils.isEmpty(serviceTelText) ? getString(R.string.emergency_help_customer_service) : serviceTelText));
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.dd_dimen_24px));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_999999));

            // A given small text is wrapped in parentheses, for example "ABC" becomes "(ABC)", but
            // the fallback resource string is used as it is.
            SpannableString spannableString1 = new SpannableString(TextUtils.isEmpty(serviceTelSmallText) ? getString(R.string.emergency_help_customer_service_tip) : "(" + serviceTelSmallText + ")");
            // Both spans cover the whole suffix, from 0 to its length, so all of it is drawn in
            // the 24px dimension size and in the 999999 colour.
            spannableString1.setSpan(absoluteSizeSpan, 0, spannableString1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(foregroundColorSpan, 0, spannableString1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            customerServiceView.setText(spannableString);
            // append adds the styled suffix after the main label, so the two parts show on the
            // same line with their own sizes.
            customerServiceView.append(spannableString1);
        } else {
            customerServiceView = (TextView) findViewById(R.id.emergency_help_customer_service);
            // Hidden with INVISIBLE and given no listener, so onClick's customer-service branch
            // cannot be triggered.
            customerServiceView.setVisibility(View.INVISIBLE);
        }
        shareAndLocationTipView.setOnClickListener(this);
        // Must come after the views are set up; the share tip's listener above already points to
        // onClick, which needs this dialog in requestShare.
        shareManager = new DispatchEmergencyShareDialog(this);
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13840, new Class[0], void.class).isSupported) {
            return;
        }

        // When there is no intent, every field keeps its Java default of null or false, so
        // showLocationInfo ends up false here even though its extra defaults to true.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
            serviceTel = getIntent().getStringExtra("serviceTel");
            closeContactTel = getIntent().getStringExtra("closeContactTel");
            policeTel = getIntent().getStringExtra("policeTel");
            serviceTelFlag = getIntent().getBooleanExtra("serviceTelFlag", false);
            serviceTelText = getIntent().getStringExtra("serviceTelText");
            serviceTelSmallText = getIntent().getStringExtra("serviceTelSmallText");
            closeContactTelText = getIntent().getStringExtra("closeContactTelText");
            policeTelText = getIntent().getStringExtra("policeTelText");
            // The extra key is "isShowLocationInfo", not the field name; the same key is used when
            // forwarding it in openConfirmCallHelp.
            showLocationInfo = getIntent().getBooleanExtra("isShowLocationInfo", true);
            alarmPromptText = getIntent().getStringExtra("alarmPromptText");

            falseReportText = getIntent().getStringExtra("falseReportText");
            reminder = getIntent().getStringExtra("reminder");
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13841, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }

        //插桩，增加点击埋点
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // The join point is built before the try, so the finally block reports the click even if a
        // branch throws.
        try {
            // Help types sent on are 1 for 110, 2 for the emergency contact and 3 for customer
            // service; hasCloseContacts is always computed from closeContactTel, whichever entry
            // was tapped.
            if (v.getId() == R.id.emergency_help_110_help) {

                MonitorManager.getInstance().recordSimpleEvent(this, "emergency_help_call_110");
                //110 求助逻辑
                openConfirmCallHelp(1, orderId, policeTel, !TextUtils.isEmpty(closeContactTel));

            } else if (v.getId() == R.id.emergency_help_close_contacts) {

                MonitorManager.getInstance().recordSimpleEvent(this, "emergency_help_close_contacts");
                //紧急联系人 求助逻辑
                openConfirmCallHelp(2, orderId, closeContactTel, !TextUtils.isEmpty(closeContactTel));

            } else if (v.getId() == R.id.emergency_help_customer_service) {

                MonitorManager.getInstance().recordSimpleEvent(this, "emergency_help_customer_service");
                //联系客服 求助逻辑
                openConfirmCallHelp(3, orderId, serviceTel, !TextUtils.isEmpty(closeContactTel));
            } else if (v.getId() == R.id.emergency_help_share_and_location_tip) {

                //分享及定位
                requestShare();

            } else if (v.getId() == R.id.back_title) {
                // Goes through onBackPressed, so an open share dialog is closed first instead of
                // the screen finishing.
                onBackPressed();
            }
        } finally {
            //插桩，增加点击埋点
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13842, new Class[0], void.class).isSupported) {
            return;
        }

        super.onResume();
        // Called on every resume, for example when coming back from the confirm-call screen, so no
        // loading indicator stays on screen.
        showLoading(false);
    }

    /**
     * 获取应急分享内容并展示
     */
    private void requestShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13843, new Class[0], void.class).isSupported) {
            return;
        }

        // Only the order id is sent; the response supplies the content the share dialog shows.
        DispatchEmergencyTravelRequest request = new DispatchEmergencyTravelRequest();
        request.setOrderId(orderId);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<DispatchEmergencyTravelResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<DispatchEmergencyTravelResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        13856, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                // A null response or null content returns false, and no dialog is shown.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                DispatchEmergencyTravelResponse content = response.getContent();
                if (shareManager != null) {
                    // Maps each channel to a share origin: WeChat to 1, QQ to 2 and SMS to 3.
                    shareManager.showResult(content, showLocationInfo, new OrderStatusCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onWeChatShareClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13857,
                                    new Class[0], void.class).isSupported) {
                                return;
                            }

                            createShareRecord(1);
                        }

                        @Override
                        public void onSmsShareClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13858,
                                    new Class[0], void.class).isSupported) {
                                return;
                            }

                            createShareRecord(3);
                        }

                        @Override
                        public void onQqShareClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13859,
                                    new Class[0], void.class).isSupported) {
                                return;
                            }

                            createShareRecord(2);
                        }
                    });
                }
                return true;
            }

            @Override
            public boolean onFailure(boolean b, Object o) {
                // A failed request returns false; no dialog appears and shareId is not touched.
                return false;
            }

            @Override
            public boolean isShowLoading() {
                // Returning true from isShowLoading asks the client to show loading while the
                // request runs; onResume and onBackPressed call showLoading(false).
                return true;
            }
        });

    }

    private void openConfirmCallHelp(int helpType, String orderId, String tel, boolean isHasCloseContacts) {
        if (PatchProxy.proxy(new Object[]{new Integer(helpType), orderId, tel, new Byte(isHasCloseContacts ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 13844, new Class[]{int.class, String.class, String.class, boolean.class},
                void.class).isSupported) {
            return;
        }

        // The confirm screen gets the help type, order id and number, the contact flag, the
        // location flag and the reminder text; tel may be null if its extra was missing.
        Intent intent = new Intent(this, ConfirmCallHelpActivity.class);
        intent.putExtra("helpType", helpType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("tel", tel);
        intent.putExtra("hasCloseContacts", isHasCloseContacts);
        intent.putExtra("isShowLocationInfo", showLocationInfo);
        intent.putExtra("reminder", reminder);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13845, new Class[0], void.class).isSupported) {
            return;
        }

        // While the share dialog is showing, back only hides the loading indicator and clears the
        // popup; a second back then finishes the screen.
        if (shareManager != null && !shareManager.isDialogHidden()) {
            showLoading(false);
            shareManager.clearPopup();
        } else {
            finish();//back键执行finish
        }
    }

    /**
     * 创建应急分享记录
     *
     * @param shareOrigin 分享来源
     */
    private void createShareRecord(final int shareOrigin) {
        if (PatchProxy.proxy(new Object[]{new Integer(shareOrigin)}, this, changeQuickRedirect, false, 13846,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        final DispatchShareCreateRecordRequest shareRequest = new DispatchShareCreateRecordRequest();
        shareRequest.setOrderId(orderId);
        // The share type is always 2 for these records; only the origin changes with the chosen
        // channel.
        shareRequest.setShareType(2);
        shareRequest.setShareOrigin(shareOrigin);
        // Coordinates are set right away, but the request is submitted only from a geocode
        // callback, and both callbacks submit, so each path submits exactly once.
        if (PilotApp.getInstance().configHolder != null) {
            //设置分享经纬度
            shareRequest.setSharePostionLat(PilotApp.getInstance().configHolder.getLatitude());
            shareRequest.setSharePostionLon(PilotApp.getInstance().configHolder.getLongitude());
            GeoPoint geoPoint = new GeoPoint(PilotApp.getInstance().configHolder.getLatitude(), PilotApp.getInstance().configHolder.getLongitude());
            //逆编码
            MapHelper.bindCarGroup(0, this.context, geoPoint, new GeocodeCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRegeocodeSearched(ReverseGeocodeAddress addressInfo) {
                    if (PatchProxy.proxy(new Object[]{addressInfo}, this, changeQuickRedirect, false, 13860,
                            new Class[]{ReverseGeocodeAddress.class}, void.class).isSupported) {
                        return;
                    }

                    // The district name is set only when the address is present and its name is
                    // non-empty; otherwise the request goes out without a position detail.
                    if (addressInfo != null && !TextUtils.isEmpty(addressInfo.getDistrictName())) {
                        //设置分享地域
                        shareRequest.setSharePostionDetail(addressInfo.getDistrictName());
                    }
                    submitShareRecord(shareRequest);
                }

                @Override
                public void onError(int i) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 13861,
                            new Class[]{int.class}, void.class).isSupported) {
                        return;
                    }

                    //逆编码失败，不传
                    submitShareRecord(shareRequest);
                }
            });
        } else {
            // With no config holder the record is created with no coordinates and no position
            // detail.
            submitShareRecord(shareRequest);
        }
    }

    private void submitShareRecord(DispatchShareCreateRecordRequest shareRequest) {
        if (PatchProxy.proxy(new Object[]{shareRequest}, this, changeQuickRedirect, false, 13847,
                new Class[]{DispatchShareCreateRecordRequest.class}, void.class).isSupported) {
            return;
        }

        // The create request may finish after a later one, so shareId ends up holding the id from
        // whichever success arrives last.
        MapiClient.sendRequest(this, shareRequest, new MapiCallback<HttpMapiResponse<DispatchShareCreateRecordResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<DispatchShareCreateRecordResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        13862, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                if (response == null || response.getContent() == null) {
                    return false;
                }
                // Stored so that updateShareRecord can refer to this record later; a null response
                // or null content leaves the old value in place.
                shareId = response.getContent().getShareId();
                return true;
            }

            @Override
            public boolean onFailure(boolean b, Object o) {
                return false;
            }

            @Override
            public boolean isShowLoading() {
                return true;
            }
        });

    }

    /**
     * 更新分享记录
     */
    private void updateShareRecord(int showShareChannel, int shareStatus) {
        if (PatchProxy.proxy(new Object[]{new Integer(showShareChannel), new Integer(shareStatus)}, this, changeQuickRedirect, false, 13848,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }

        DispatchShareUpdateRecordRequest updateRequest = new DispatchShareUpdateRecordRequest();
        // Status 1 stays 1 and statuses 2, 3 and 4 all become 2; any other value, such as the
        // default 0, leaves the status unset, but the request is still sent.
        if (shareStatus == 1) {
            updateRequest.setShareStatus(1);
        } else if (shareStatus == 2 || shareStatus == 4 || shareStatus == 3) {
            updateRequest.setShareStatus(2);
        }

        updateRequest.setOrderId(orderId);
        // Whatever the last successful create stored, or null if none has succeeded yet.
        updateRequest.setShareId(shareId);


        // Both callbacks return false and nothing is done with the result; only the loading
        // indicator is shown while the request runs.
        MapiClient.sendRequest(this, updateRequest, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object o) {
                return false;
            }

            @Override
            public boolean isShowLoading() {
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false,
                13849, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }

        if (requestCode == REQUEST_CODE_SHARE_STATE && resultCode == RESULT_OK && data != null) {
            // Both extras default to 0; for example a status of 3 is sent as 2, while a missing
            // status gives 0, and the request then goes out with no status set.
            int shareStatus = data.getIntExtra("extra_share_status", 0);
            updateShareRecord(data.getIntExtra("extra_show_channel", 0), shareStatus);
        }
    }
}

/*
 * Shows a consent screen whose text comes from a string resource. initViews fills it through
 * buildContentText, which normalizes full-width characters with convertFullWidthToHalf, turns each
 * policy name into a link that opens CommonWebActivity, and bolds each permission name. The left
 * button opens a confirmation dialog whose left choice posts an UpgradeEvent and closes the
 * screen; the right button records the hit state, initializes the SDKs and closes. The back key is
 * swallowed, so leaving depends on these buttons. Each method with a body first offers its call to
 * PatchProxy, and clicks on buttons and links are reported to ClickEventTracker through AspectJ
 * join points.
 */
package com.ixratia.home.activity;

import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;

import java.lang.invoke.MethodHandles;

import unnamed.ClickEventTracker;
import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.IntimacyConfigManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.PolicyItem;
import unnamed.SdkInitializeUtils;
import unnamed.UpgradeEvent;

public class IntimacyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static join point describing this activity's onClick, built once at class load and combined
     * with each click's view to form the per-click JoinPoint handed to ClickEventTracker.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    /**
     * Methods with a body pass this to PatchProxy.proxy first; when the returned result reports
     * isSupported, the method returns at once (using proxy.result when it has a return value) and
     * its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Button leftButton;
    private TextView contentView;
    private Button rightButton;
    private TextView titleView;
    /**
     * Each item supplies the text searched for in the content (name) plus the title and URL handed
     * to the web page when that text is tapped; two URLs are built from PilotApp's web domain, so
     * PilotApp.getInstance() must be ready when the activity is constructed.
     */
    private PolicyItem[] policyItems = {new PolicyItem("《示例出行隐私政策》", "示例出行隐私政策", PilotApp.getInstance().getHttpWebDomain() + "/app/privacyPolicy?from=app"), new PolicyItem("《示例出行用户协议》", "示例出行用户协议", PilotApp.getInstance().getHttpWebDomain() + "/html5/car_services.html"), new PolicyItem("《收集个人信息明示清单》", "收集个人信息明示清单", "https://download.cdn.example/cdnstore/app/policy/policydetails.html"), new PolicyItem("《第三方SDK说明》", "第三方SDK说明", "https://download.cdn.example/cdnstore/app/policy/thirdpartysdk.html")};
    /**
     * Texts shown in bold in the content; unlike the policy names they get no click handler.
     */
    private String[] permissionNames = new String[]{"位置权限", "设备信息", "存储权限", "相机权限", "电话权限", "消息通知权限"};

    static {
        initJoinPoints();
    }

    /**
     * Builds the method-execution signature of onClick(View) once, from the static initializer.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 911, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("IntimacyActivity.java", IntimacyActivity.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ixratia.home.activity.IntimacyActivity", "android.view.View", "v", "", "void"), 133);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 904, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_intimity_tips_layout);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 905, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.contentView = (TextView) findViewById(R.id.tv_content);
        this.leftButton = (Button) findViewById(R.id.btn_left);
        this.rightButton = (Button) findViewById(R.id.btn_right);
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
        // LinkMovementMethod routes touches on the TextView to its ClickableSpans; without it the
        // policy links would render but not react.
        this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped link from being painted with a selection
        // background.
        this.contentView.setHighlightColor(getResources().getColor(R.color.transparent));
        this.contentView.setText(buildContentText());
    }

    private SpannableString buildContentText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 906, new Class[0], SpannableString.class);
        if (proxy.isSupported) {
            return (SpannableString) proxy.result;
        }
        // The text is normalized before both the SpannableString and the index searches, so span
        // offsets refer to the same converted string that is displayed; the 《》 brackets lie
        // outside the converted range, so names still match.
        String convertFullWidthToHalf = convertFullWidthToHalf(getResources().getString(R.string.intimity_stair_content));
        SpannableString spannableString = new SpannableString(convertFullWidthToHalf);
        for (final PolicyItem policyItem : this.policyItems) {
            // indexOf finds only the first occurrence, so a name repeated in the text is linked
            // once; the text must contain each name, since -1 would give an invalid span range.
            int indexOf = convertFullWidthToHalf.indexOf(policyItem.name);
            // Each span captures its own final policyItem, so every link opens its own page; flag
            // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, and e.g. 《示例出行隐私政策》 (10 chars) found at
            // index 30 covers [30, 40).
            spannableString.setSpan(new ClickableSpan() {
                private static JoinPoint.StaticPart joinPoint = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    initJoinPoints();
                }

                // The span class keeps its own static join point, named for IntimacyActivity$1, so
                // link taps are tracked apart from the buttons.
                private static void initJoinPoints() {
                    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 914, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // 当前匿名类
                    Factory joinPointFactory = new Factory("IntimacyActivity.java", MethodHandles.lookup().lookupClass());
                    joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ixratia.home.activity.IntimacyActivity$1", "android.view.View", "widget", "", "void"), 87);
                }

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 912, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The JoinPoint is built before navigating and tracked in finally, so the tap
                    // is reported even if startActivity throws.
                    JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
                    try {
                        Intent intent = new Intent(IntimacyActivity.this, CommonWebActivity.class);
                        // CommonWebActivity receives the page address under "forwardurl" and its
                        // header text under "title".
                        intent.putExtra("forwardurl", policyItem.url);
                        intent.putExtra("title", policyItem.title);
                        IntimacyActivity.this.startActivity(intent);
                    } finally {
                        ClickEventTracker.getInstance().trackClick(clickJoinPoint);
                    }
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    if (PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 913, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // super applies the default link look; the lines after it replace the color
                    // with click_text_color and drop the underline and shadow.
                    super.updateDrawState(textPaint);
                    textPaint.setColor(IntimacyActivity.this.getResources().getColor(R.color.click_text_color));
                    textPaint.setUnderlineText(false);
                    textPaint.clearShadowLayer();
                }
            }, indexOf, policyItem.name.length() + indexOf, 17);
        }
        for (String str : this.permissionNames) {
            int indexOf2 = convertFullWidthToHalf.indexOf(str);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the same first-occurrence and
            // must-be-present rules as the links apply.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), indexOf2, str.length() + indexOf2, 33);
        }
        return spannableString;
    }

    private void showExitDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 907, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogParams dialogParams = DialogParams.oneTitleOneDescTwoBtn(getString(R.string.intimity_second_title), getString(R.string.intimity_second_content), getString(R.string.intimity_disagree_exit), getString(R.string.intimity_to_think));
        new CommonAlertDialog().show(this, dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 915, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Declining posts an UpgradeEvent on the default EventBus before finishing, so
                // subscribers registered elsewhere can react to the exit.
                EventBus.getDefault().post(new UpgradeEvent(true, 100));
                IntimacyActivity.this.finish();
            }

            // This callback is empty, so the right choice leaves the consent screen open and the
            // user can still agree.
            @Override
            public void onRightButtonClick(int i) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 908, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        try {
            int id = view.getId();
            // Only btn_left and btn_right get this listener in initViews; any other id falls
            // through and is still tracked in finally.
            if (id == R.id.btn_left) {
                showExitDialog();
            } else if (id == R.id.btn_right) {
                // Agreeing records the hit state first, then initializes the SDKs with the
                // application instance, and only then closes the screen.
                IntimacyConfigManager.getInstance().updateHitState();
                SdkInitializeUtils.initSdk(PilotApp.getInstance());
                finish();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(clickJoinPoint);
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), keyEvent}, this, changeQuickRedirect, false, 909, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // 拦截返回键
        if (i == 4) {
            // Returning true marks the event handled; every other key code goes on to
            // BaseActivity.
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Converts full-width forms to ASCII one char at a time, leaving every other char, including
     * Chinese text and 《》, unchanged.
     */
    private String convertFullWidthToHalf(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 910, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            // 12288 is U+3000, the ideographic space, and becomes an ordinary space.
            if (charArray[i] == 12288) {
                charArray[i] = ' ';
            } else if (charArray[i] > 65280 && charArray[i] < 65375) {
                charArray[i] = (char) (charArray[i] - 65248);
            }
        }
        return new String(charArray);
    }
}

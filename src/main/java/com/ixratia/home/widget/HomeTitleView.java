/*
 * Home-page title bar built on ViewSwitcher: child 0 is the home title and child 1 is the
 * confirm-information title, and setLevel chooses between them with fade animations. Child views
 * are looked up and listeners are wired only when the view attaches to a window, so the gift and
 * mine setters do nothing before that. onClick drops fast repeats and requires the context to be a
 * MainActivity, then routes to its drawer, permission manager, map presenter or main presenter.
 * Every method except the constructors first calls PatchProxy and returns early when the result
 * reports the call as supported.
 */
package com.ixratia.home.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixratia.debug.activity.DebugSetActivity;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.EnvConfig;

import unnamed.ClickEventTracker;
import unnamed.GatekeeperManager;
import unnamed.FeatureKeys;
import unnamed.DeviceUtils;
import unnamed.LoginFlow;
import unnamed.MonitorManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 首页头部View
 */
public class HomeTitleView extends ViewSwitcher implements View.OnClickListener {
    /**
     * Static field passed to each PatchProxy.proxy call below; when the result is supported, the
     * method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 1: 首页, 2: 确认信息
    private int mLevel = 1;
    private ImageView mineButton;
    private ImageView backButton;
    private TextView menuActionText;
    private ImageView giftButton;
    /**
     * Kept from the constructor; initViews uses it for the animations and the debug screen, and
     * onClick acts only when it is a MainActivity.
     */
    private Context mContext;

    public HomeTitleView(Context context) {
        this(context, null);
    }

    public HomeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void setLevel(int level) {
        if (PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 1314, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Setting the current level again does nothing. Because mLevel starts at 1 and a
        // ViewSwitcher shows child 0 by default, setLevel(1) on a fresh view changes nothing.
        if (mLevel == level) {
            return;
        }
        if (level == 1) {
            setDisplayedChild(0);
        } else if (2 == level) {
            setDisplayedChild(1);
            // The confirm title is looked up every time level 2 is entered, and its text is set
            // again to the confirm-information label.
            TextView confirmTextTitle = (TextView) findViewById(R.id.confirm_title);
            confirmTextTitle.setText("确认信息");
        }
        // Any other value, such as 3, still updates mLevel without switching children. A later
        // setLevel(1) or setLevel(2) then runs instead of returning early.
        mLevel = level;
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1315, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Wiring runs on every attach, not in the constructor, so the button fields stay null
        // until the first attach.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Level switches made before the first attach run without these fade animations.
        Animation inAnim = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        setInAnimation(inAnim);
        Animation outAnim = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
        setOutAnimation(outAnim);

        mineButton = (ImageView) findViewById(R.id.mine);
        backButton = (ImageView) findViewById(R.id.back);
        giftButton = (ImageView) findViewById(R.id.gift);
        menuActionText = (TextView) findViewById(R.id.menu_action_first);
        // The feature switch is read once per attach; a later change to it only shows after the
        // view attaches again.
        updateMenuVisibility();

        mineButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        menuActionText.setOnClickListener(this);

        //开启调试模式
        findViewById(R.id.title_image).setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1323, new Class[]{View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    // When the call is proxied, the supported result replaces the normal return
                    // value.
                    return (Boolean) result.result;
                }
                if (EnvConfig.IS_DEBUG) {
                    mContext.startActivity(new Intent(mContext, DebugSetActivity.class));
                }
                // Returns false, so the long press is reported as not consumed, even when the
                // debug screen opened.
                return false;
            }
        });
    }

    /**
     * 根据开关更新菜单按钮的显示
     */
    private void updateMenuVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (GatekeeperManager.isEnabled(FeatureKeys.menuActionFeature)) {
            menuActionText.setVisibility(VISIBLE);
        } else {
            menuActionText.setVisibility(GONE);
        }
    }

    /**
     * Static description of the onClick execution. It is built once in the static block and used
     * by every onClick call to make its JoinPoint.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Passes null as the target and true as the static flag, because this method is static.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1322, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("HomeTitleView.java", HomeTitleView.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.home.widget.HomeTitleView", "android.view.View", "v", "", "void"), 101);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1318, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The JoinPoint is made before any check, so the finally block can hand it to
        // ClickEventTracker even when the click returns early.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            // Fast repeated clicks are dropped first, before the null and context checks.
            if (DeviceUtils.isFastClick()) {
                return;
            }
            if (null == v) {
                return;
            }
            // Every branch needs MainActivity methods, so in any other context a click does
            // nothing beyond being tracked.
            if (!(mContext instanceof MainActivity)) {
                return;
            }
            MainActivity mainActivity = (MainActivity) mContext;
            switch (v.getId()) {
                case R.id.mine:
                    PilotApp app = PilotApp.getInstance();
                    // A logged-in user gets an event record and the drawer opens; anyone else
                    // starts LoginFlow verification with a null second argument.
                    if (app.isLogin()) {
                        //个人中心
                        MonitorManager.getInstance().recordSimpleEvent(mainActivity, "H_wd");
                        mainActivity.openDrawer();
                    } else {
                        //登录入口
                        LoginFlow.startVerify(mainActivity, null);
                    }
                    break;
                case R.id.back:
                    // The back button only notifies the permission manager that the top fragment
                    // is hidden; it does not call setLevel here.
                    mainActivity.getPermissionManager().notifyTopFragmentHidden();
                    break;
                case R.id.gift:
                    //福利中心入口
                    MonitorManager.getInstance().recordSimpleEvent(mainActivity, "H_gg");
                    mainActivity.getMapPresenter().openMallForRaised();
                    break;
                case R.id.menu_action_first:
                    mainActivity.getMainPresenter().openAssistant();
                    break;
            }
        } finally {
            // Runs for every click that reached the try block, including fast clicks and null
            // views; a click stopped by PatchProxy never gets here.
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * 设置是否显示礼包Button
     */
    public void setGiftVisible(boolean visible) {
        // The boolean is boxed as a Byte for the proxy call, so setGiftVisible(true) passes Byte 1
        // and false passes Byte 0.
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1319, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // giftButton is null before the first attach, so the call is ignored and not queued for
        // later.
        if (giftButton != null) {
            if (visible) {
                giftButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so neighbouring views do
                // not shift when the gift is hidden.
                giftButton.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * 设置礼包图标是否有新礼包
     */
    public void setGiftHasMsg(boolean hasMsg) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasMsg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1320, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (giftButton != null) {
            if (hasMsg) {
                // The red drawable marks new gifts; like setGiftVisible, this call is ignored
                // before attach.
                giftButton.setImageResource(R.drawable.main_gift_red);
            } else {
                giftButton.setImageResource(R.drawable.main_gift);
            }
        }
    }

    /**
     * 设置我的图标是否有新信息
     */
    public void setMineHasMsg(boolean hasMsg) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasMsg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1321, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // mineButton is null before the first attach, and in that case the icon is left unchanged.
        if (mineButton != null) {
            if (hasMsg) {
                mineButton.setImageResource(R.drawable.main_mine_icon_has_msg);
            } else {
                mineButton.setImageResource(R.drawable.main_mine_icon);
            }
        }
    }
}

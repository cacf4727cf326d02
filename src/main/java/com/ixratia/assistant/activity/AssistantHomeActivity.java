/*
 * Screen titled "助老模式" that hosts an AssistantFragment and sends the user back to the main
 * business page on leaving. onCreate sets the layout, pushes the fragment, reports the page start
 * under "helpage_model" and sets the title. Both the title-bar back view and the system back key
 * go through onBackPressed, which requests the return navigation and then finishes this activity.
 * Clicks are reported through a join point built once in the static initializer.
 */
package com.ixratia.assistant.activity;

import android.os.Bundle;
import android.view.View;

import com.ixratia.assistant.fragment.AssistantFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.utcar.core.map.MapInfo;

import unnamed.ClickEventTracker;
import unnamed.RouterView;
import unnamed.MonitorManager;
import unnamed.RouterAvailabilityChecker;
import unnamed.BizJumpParams;
import de.greenrobot.event.EventBus;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.Router;

public class AssistantHomeActivity extends BaseActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private BaseFragment homeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 252, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant_home);
        initViews();
        trackPageStart();

        initTitle();
    }

    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String title = "助老模式";
        initTitle(title);
    }

    @Override
    public int[] setFragmentContainerIds() {
        // Reports a single container id, R.id.base_extra_layout, to BaseActivity.
        return new int[]{R.id.base_extra_layout};
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.back_title).setOnClickListener(this);

        homeFragment = new AssistantFragment();
        pushFragment(homeFragment);
    }

    private void trackPageStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MonitorManager.getInstance().onPageStart("helpage_model");
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 256, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built before the try, so the finally block reports the click even if
        // onBackPressed throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            int viewId = view.getId();
            // Only back_title is acted on; clicks from any other view are just reported.
            if (viewId == R.id.back_title) {
                onBackPressed();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Set by the static initializer before any instance exists; onClick reads it for every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory monitorJoinPointFactory = new Factory("AssistantHomeActivity.java", AssistantHomeActivity.class);
        onClickJoinPoint = monitorJoinPointFactory.makeSJP("method-execution", monitorJoinPointFactory.makeMethodSig("1", "onClick", "com.ixratia.assistant.activity.AssistantHomeActivity", "android.view.View", "v", "", "void"), 63);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The return request is made first, and only then does this activity close.
        returnToMainBiz();
        finish();
    }

    /**
     * 回到业务主页
     */
    private void returnToMainBiz() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle args = new Bundle();
        MapInfo operateInfo = new MapInfo();
        // MapInfo type 0 is put under "mapOperateInfo" in the args sent by either navigation path
        // below.
        operateInfo.type = 0;
        args.putSerializable("mapOperateInfo", operateInfo);

        // When "/service/app/biz" is available, the RouterView opens it directly. Otherwise the
        // same values (1, BIZ_TYPE_UCAR, args) are posted on EventBus as a BizJumpParams for a
        // subscriber to handle.
        if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
            ((RouterView) Router.getInstance().build("/service/app/biz").navigation()).openRoute(1, BizType.BIZ_TYPE_UCAR, args);
        } else {
            EventBus.getDefault().post(new BizJumpParams(1, BizType.BIZ_TYPE_UCAR, args));
        }
    }
}

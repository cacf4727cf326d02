/*
 * Provides a shared base for screens: it reads the theme's transition animations and creates a
 * handler, a fragment manager and a FragmentStackManager from the container ids a subclass
 * supplies, then checks connectivity during creation. On resume it lets the stack manager re-check
 * its cached fragments, starts or stops screenshot listening based on a feature switch, a
 * preference and storage-read permission, and attaches an activity recorder and, in verbose debug
 * builds, a log overlay; on pause it stops the listener and detaches the overlay. Instance toasts
 * and the loading view are posted through the handler rather than run on the caller's thread.
 * Fragment helpers either run plain FragmentManager transactions or delegate to the stack manager,
 * and back presses consult the cached top fragment before the default behaviour. On destroy it
 * cancels requests tagged with this activity, detaches registered presenters and drops pending
 * handler posts.
 */
package com.lorvalix.base.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.base.fragment.BaseDialogFragment;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.sdk.Sdk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionHelper;
import unnamed.RequestExecutor;
import unnamed.LogFloatingView;
import unnamed.ActivityRecorder;
import com.ixratia.ucar.pilot.R;
import unnamed.BaseConfig;
import unnamed.ResultCallback;
import unnamed.FragmentStackManager;
import unnamed.GatekeeperManager;
import unnamed.FeatureKeys;
import unnamed.MapiClient;
import unnamed.Presenter;
import unnamed.MvpView;
import unnamed.ScreenShotListenManager;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.AndroidContextProvider;
import unnamed.RequestContext;
import unnamed.MonitorManager;
import unnamed.PrefsStore;
import com.orhanobut.logger.Logger;
import unnamed.ConnectivityUtils;
import unnamed.SnackBarDispatcher;
import unnamed.ToastBuilder;
import unnamed.Router;

/**
 * Implements the view, context-provider and request-context contracts so presenters and request
 * clients can be handed the activity itself; subclasses adjust behaviour by overriding hooks such
 * as setFragmentContainerIds, showGrayScreen, getShotScreenFlag, isCancelWhenQuit and
 * onNetworkDlgDismiss.
 */
public class BaseActivity extends FragmentActivity implements MvpView, AndroidContextProvider, RequestContext {

    /**
     * 页面底部滑入滑出
     */
    public static final int ANIM_BOTTOM = 0;
    /**
     * 页面左边滑入滑出
     */
    public static final int ANIM_LEFT = 1;
    /**
     * 页面右边滑入滑出
     */
    public static final int ANIM_RIGHT = 2;
    /**
     * 默认动画特效
     */
    public static final int ANIM_DEFAULT = 3;
    /**
     * 淡入淡出
     */
    public static final int ANIM_FADE = 4;
    /**
     * 从左往右进入
     */
    public static final int ANIM_IN_FROM_LEFT = 5;
    /**
     * 从右往左进入
     */
    public static final int ANIM_IN_FROM_RIGHT = 6;
    /**
     * Set to true on the first onResume; nothing in this class sets it back to false, so it then
     * stays true for the life of the instance.
     */
    public boolean isActive = false;
    /**
     * Assigned this in onCreate and used by the toast, dialog and loading helpers, so those
     * helpers must not run before onCreate.
     */
    public Context context;
    public PilotApp app;

    /**
     * Null until initTitleMore finds the more button; the item helpers and onBackPressed skip it
     * while it is null.
     */
    protected MoreWidget moreWidget;
    /**
     * Presenters registered through addPresenter, each detached in onDestroy; duplicates are not
     * filtered, so a presenter added twice is detached twice.
     */
    private List<Presenter> pList = new ArrayList<>();
    /**
     * 无网络错误弹窗
     */
    private AlertDialog showNetworkDialog;
    /**
     * 全局handler
     */
    public ActivityHandler handler;
    /**
     * 切换fragment管理类，对fragment进行缓存控制
     */
    public FragmentStackManager mFragmentation;
    /**
     * Created lazily, either in initScreenShot when the flag holds or in startScreenShotListen.
     */
    private ScreenShotListenManager screenShotListenManager;
    /**
     * Keeps the listener from being registered twice; set by startScreenShotListen and cleared by
     * stopScreenShotListen.
     */
    private boolean isHasScreenShotListener = false;
    /**
     * Support fragment manager captured in onCreate; the add, replace, remove and close helpers
     * check it for null.
     */
    public FragmentManager manager;

    /**
     * Toast提示语
     * @param context     上下文
     * @param msg         提示信息
     * @param isErrorStyle  是否采用错误提示
     */
    public static void showGlobalToast(Context context, String msg, boolean... isErrorStyle) {

        // Builds and shows the toast directly on the calling thread, unlike showToast which posts
        // through the handler; only the first varargs element is read, and with no flag the icon
        // is hidden.
        ToastBuilder toastBuilder = SnackBarDispatcher.create(context,msg);
        if (isErrorStyle.length>0){
            toastBuilder.setIconVisible(isErrorStyle[0]);
        }else {
            toastBuilder.setIconVisible(false);
        }
        toastBuilder.show();
    }

    /**
     * Resource ids read from the theme's window animation style in obtainTheme; the open pair is
     * applied during creation and the close pair in finish, and each stays 0 when the theme
     * defines none.
     */
    protected int activityOpenEnterAnimation;
    protected int activityOpenExitAnimation;
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;

    /**
     * 设置fragment容器
     *
     * @return
     */
    public int[] setFragmentContainerIds() {

        // The default empty array gives the stack manager no containers, so a subclass that uses
        // the push and pop helpers must override this; it is read once, in onCreate, when the
        // manager is built.
        return new int[0];
    }

    /**
     * 获取当前页面fragment管理类，如果需要缓存fragment等。必须在
     * 页面初始化的时候调用setFragmentContainerIds，设置需要切换的fragment容器id；
     *
     * @return
     */
    public FragmentStackManager getFragmentation() {
        return mFragmentation;
    }

    @Override
    public void addPresenter(Presenter presenter) {
        // Presenters are never removed from the list here; they are only detached in onDestroy.
        pList.add(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the theme before super.onCreate and applies its open transition straight away.
        obtainTheme();
        super.onCreate(savedInstanceState);
        app = PilotApp.getInstance();
        context = this;
        // The handler is bound to the looper of the thread running onCreate, so posted toasts and
        // loading changes run there.
        handler = new ActivityHandler(this);
        manager = this.getSupportFragmentManager();

        // setFragmentContainerIds is called here, inside super.onCreate, so an override runs
        // before the subclass's own onCreate body and cannot rely on fields that body sets.
        mFragmentation = new FragmentStackManager(this, setFragmentContainerIds());

        // Creation continues even without a network; only the error dialog is shown, and
        // dismissing it finishes the activity by default through onNetworkDlgDismiss.
        checkNetworkAndShowError();
        initScreenShot();
        if(showGrayScreen()) {
            initGrayScreen();
        }

    }

    /**
     * 全局置灰页面
     * @return
     */
    public boolean showGrayScreen(){
        return BaseConfig.getInstance().getShowAllGrayScreen();
    }

    /**
     * 全局置灰页面
     */
    private void initGrayScreen(){
        // A colour matrix with saturation 0 maps each pixel to gray; using it as the paint of a
        // hardware layer on the decor view renders the whole window through that filter. Any
        // exception is only printed, leaving the screen in colour.
        Paint grayPaint = null;
        try{
            grayPaint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            grayPaint.setColorFilter(f);
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 初始化截屏监听
     */
    public void initScreenShot() {

        // Only creates the manager here; listening itself begins in onResume through
        // startScreenShotListen.
        if ( getShotScreenFlag()) {
            screenShotListenManager = ScreenShotListenManager.create(this);
        }
    }

    /**
     * 设置截屏功能的开关与标志
     * 全局控制: 是否打开截屏功能. 由资源字段"flag_shotscreen"控制
     * 页面控制: 继承后，重写此方法进行页面控制
     *
     * @return
     */
    public boolean getShotScreenFlag() {
        // All three must hold: the remote feature switch, the local preference (true when unset),
        // and read-storage permission on the application context. onResume evaluates it again each
        // time, so a permission granted later takes effect on the next resume.
        String[] group = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean switchValue = GatekeeperManager.isEnabled(FeatureKeys.SCREEN_SHOT);
        boolean flag = PrefsStore.getBoolean("flag_shotscreen", true);
        PermissionHelper permissionHelper = new PermissionHelper();
        boolean granted = permissionHelper.arePermissionsGranted(Sdk.getApplication(), group);
        return switchValue && flag && granted;
    }

    /**
     * 读取主题中的转场动画，并应用打开动画
     */
    public void obtainTheme() {
        // First resolves the theme's windowAnimationStyle resource, then reads the four activity
        // transition attributes from that style in two lookups, recycling each TypedArray after
        // use; a missing attribute yields 0, and overridePendingTransition with 0 ids plays no
        // animation.
        try {
            if (getTheme() != null) {
                // 获取窗口切换动画id
                TypedArray windowAnimStyle = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
                // 0 when the theme sets no window animation style, in which case the lookups below
                // find nothing and return their 0 defaults.
                int windowAnimId = windowAnimStyle.getResourceId(0, 0);
                windowAnimStyle.recycle();
                TypedArray openAnimIds = getTheme().obtainStyledAttributes(windowAnimId, new int[]{android.R.attr.activityOpenEnterAnimation, android.R.attr.activityCloseExitAnimation});
                activityOpenEnterAnimation = openAnimIds.getResourceId(0, 0);
                activityCloseExitAnimation = openAnimIds.getResourceId(1, 0);
                openAnimIds.recycle();
                TypedArray closeAnimIds = getTheme().obtainStyledAttributes(windowAnimId, new int[]{android.R.attr.activityOpenExitAnimation, android.R.attr.activityCloseEnterAnimation});
                activityOpenExitAnimation = closeAnimIds.getResourceId(0, 0);
                activityCloseEnterAnimation = closeAnimIds.getResourceId(1, 0);
                closeAnimIds.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when reading failed, in which case the fields still hold their previous
        // values, 0 on first use.
        this.overridePendingTransition(activityOpenEnterAnimation, activityOpenExitAnimation);
    }

    public boolean checkNetworkAndShowError() {
        // Returns the connection state so callers can decide whether to continue; the dialog is
        // only a side effect when it is false.
        boolean isOk = ConnectivityUtils.isNetworkConnected();
        if (!isOk) {
            showNetworkError();
        }
        return isOk;
    }

    @Override
    public void onResume() {
        super.onResume();
        MonitorManager.getInstance().onResume(context);
        if (!isActive) {
            isActive = true;
        }

        //检查缓存的fragment
        if (mFragmentation != null) {
            // Lets the stack manager re-check its cached fragments against the fragment manager
            // each time the screen returns to the foreground.
            mFragmentation.syncBackStack();
        }
        // Re-evaluated on every resume because the switch, preference or permission may have
        // changed while the screen was paused.
        if ( getShotScreenFlag()) {
            startScreenShotListen();
        } else {
            stopScreenShotListen();
        }
        ActivityRecorder.getInstance().attachToActivity(this);
        // The log overlay is attached only with both debug and verbose-log flags set; onPause
        // detaches it under the same condition.
        if (EnvConfig.IS_DEBUG&& EnvConfig.IS_LOGVV){
            LogFloatingView.getInstance().attachToActivity(this);
        }
    }

    @Override
    public void onPause() {
        // Stopped before super.onPause so screenshots taken while another screen is in front do
        // not open the share route from here.
        stopScreenShotListen();
        super.onPause();
        MonitorManager.getInstance().onPause(context);
        if (EnvConfig.IS_DEBUG&& EnvConfig.IS_LOGVV){
            LogFloatingView.getInstance().detach();
        }
    }

    /**
     * 显示Toast提示
     *
     * @param message
     * @param isErrorStyle
     */
    public void showToast(final String message, final boolean... isErrorStyle) {
        // Posting through the handler lets callers on any thread use it; the toast is built only
        // when the runnable runs, and only the first flag is read.
        handler.post(new Runnable() {

            @Override
            public void run() {
                ToastBuilder toastBuilder = SnackBarDispatcher.create(context,message);
                if (isErrorStyle.length>0){
                    toastBuilder.setIconVisible(isErrorStyle[0]);
                }else {
                    toastBuilder.setIconVisible(false);
                }
                toastBuilder.show();
            }
        });
    }

    /**
     * 显示长Toast提示
     *
     * @param message
     */
    public void showLongToast(final String message, final boolean... isErrorStyle) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                ToastBuilder toastBuilder = SnackBarDispatcher.create(context,message);
                // Differs from showToast only by setting this duration on the builder before
                // showing.
                toastBuilder.setDuration(1L);
                if (isErrorStyle.length>0){
                    toastBuilder.setIconVisible(isErrorStyle[0]);
                }else {
                    toastBuilder.setIconVisible(false);
                }
                toastBuilder.show();
            }
        });
    }

    /**
     * 显示提示对话框
     *
     * @param message
     */
    public void showTipDialog(String message) {
        // Empty callback, so the single-button dialog just closes without further action.
        showTipDialog(message, new DialogCallback() {

            @Override
            public void onRightButtonClick(int type) {
            }

            @Override
            public void onLeftButtonClick(int type) {

            }
        });
    }

    /**
     * 显示提示对话框
     *
     * @param message
     * @param callback
     */
    public void showTipDialog(String message, DialogCallback callback) {
        DialogParams dialogParams = DialogParams.oneTitleOneBtn(message, getString(R.string.action_sure));
        new CommonAlertDialog().show(context, dialogParams, callback);
    }

    /**
     * 显示加载进度View
     */
    public void showLoading(final boolean visible) {
        // Requires a FrameLayout with id base_loading in the current layout; without one the call
        // does nothing. Each run clears the container first, so showLoading(true) twice leaves one
        // spinner and showLoading(false) simply empties it; the finishing check skips work queued
        // before finish.
        final FrameLayout loadingContainer = (FrameLayout) findViewById(R.id.base_loading);
        if (loadingContainer != null) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    loadingContainer.removeAllViews();
                    if (visible) {
                        // Inflated with no parent, so the layout root's own layout params are not
                        // applied and the container's defaults are used.
                        View view = LayoutInflater.from(context).inflate(R.layout.base_loading_layout, null);
                        startAnimationLoading(view);
                        loadingContainer.addView(view);
                    }
                }
            });
        }
    }

    public void showLoadingProgress(boolean visible) {
        showLoading(visible);
    }

    /**
     * 显示Toast提示语
     *
     * @param message
     */
    public void toast(final String message, final boolean... isErrorStyle) {
        showToast(message, isErrorStyle);
    }

    public void toast(int message, final boolean... isErrorStyle) {
        // The string resource is resolved on the calling thread before the toast is posted.
        showToast(getString(message), isErrorStyle);
    }

    /**
     * 加载动画
     *
     * @param view
     */
    private void startAnimationLoading(View view) {
        // Forces a linear interpolator so the rotation keeps a constant speed through each cycle
        // instead of easing at the ends.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim_loading);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        view.findViewById(R.id.animation_view).setAnimation(animation);
        view.findViewById(R.id.animation_view).startAnimation(animation);
    }

    /**
     * 设置title字样
     *
     * @param title
     */
    public void initTitle(String title) {
        // The layout must contain a TextView with id base_title, otherwise findViewById returns
        // null and setText throws.
        TextView tv = (TextView) findViewById(R.id.base_title);
        tv.setText(title);
    }

    /**
     * 设置title字样
     *
     * @param title
     */
    public void initTitle(int title) {
        TextView tv = (TextView) findViewById(R.id.base_title);
        tv.setText(getString(title));
    }

    /**
     * 更多按钮widget
     */
    public void initTitleMore() {
        // Call after setContentView; when the layout has no more button, moreWidget stays null and
        // the item helpers below do nothing.
        ImageView moreBtn = (ImageView) findViewById(R.id.more);
        if (moreBtn != null) {
            moreBtn.setVisibility(View.VISIBLE);
            moreWidget = (MoreWidget) findViewById(R.id.more_layout);
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreWidget != null) {
                        moreWidget.show();
                    }
                }
            });
        }
    }

    /**
     * 清空  标题栏右侧更多里面的条目
     */
    public void removeAllMoreItem() {
        if (moreWidget != null) {
            moreWidget.clearItems();
        }
    }

    /**
     * 外部可以设置标题栏右侧更多菜单的文字，点击句柄
     *
     * @param info
     * @param iconName
     * @param callback
     */
    public void addTitleMoreItem(String info, String iconName,
                                 MoreWidget.Callback callback) {
        // Ignored until initTitleMore has located the widget, so items must be added after that
        // call.
        if (moreWidget != null) {
            moreWidget.addItem(info, iconName, callback);
        }
    }

    /**
     * 外部可以设置标题栏右侧更多菜单的文字，点击句柄
     *
     * @param readResId
     * @param iconName
     * @param callback
     */
    public void addTitleMoreItem(int readResId, String iconName,
                                 MoreWidget.Callback callback) {
        if (moreWidget != null) {
            moreWidget.addItem(readResId, iconName, callback);
        }
    }

    @Override
    public void onDestroy() {
        // Both clients cancel by this activity, so only requests tagged with the activity object
        // itself are dropped. Presenters are then detached, and the stack manager is cleared so
        // later fragment helpers do nothing. Pending handler posts are removed last, so queued
        // toasts or loading changes do not run on the destroyed activity.
        if (isCancelWhenQuit()) {
            MapiClient.cancelRequests(this);
        }
        RequestExecutor serviceClient = PilotApp.getInstance().getServiceClient();
        if (serviceClient != null) {
            serviceClient.cancelByTag(this);
        }
        for (Presenter presenter : pList) {
            presenter.detachView();
        }
        mFragmentation = null;
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * 默认退出取消请求，如需定制取消参数，请重写该方法
     * <pre>
     *      1、当activity页面退出，取消activity下所有请求
     *      2、在该页面发起的请求tag都应为this
     * </pre>
     *
     * @return
     */
    public boolean isCancelWhenQuit() {
        return true;
    }

    /**
     * 替换fragment
     *
     * @param fragChildContainer
     * @param fragment
     */
    public void replaceFragment(int fragChildContainer, Fragment fragment) {
        // Uses the class name as tag and commits allowing state loss, so it may run after state is
        // saved; the change is not on the back stack and not recorded in the stack manager's list.
        if (manager != null &&fragment!=null){
            manager.beginTransaction().replace(fragChildContainer, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
        }

    }

    /**
     * add fragment
     *
     * @param fragChildContainer
     * @param fragment
     */
    public void addFragment(int fragChildContainer, Fragment fragment) {
        if (manager != null &&fragment!=null){
            // Adding the same class twice puts two fragments under one tag, and a later
            // findFragmentByTag returns only one of them.
            manager.beginTransaction().add(fragChildContainer, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
        }

    }

    /**
     * remove fragment
     * @param fragment
     */
    public void removeFragment(Fragment fragment){
        // Only fragments currently added are removed; others are ignored silently.
        if(manager !=null && fragment!=null && fragment.isAdded()){
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }

    }

    /**
     *
     * @param frag
     * @param bundle
     * @param callback
     * @return
     */
    public Fragment createFragment(Class<? extends Fragment> frag, Bundle bundle, ResultCallback callback) {

        // Dispatches on the class hierarchy, checking BaseFragment before BaseDialogFragment; any
        // other Fragment class, or null, yields null, which the class-based showFragment treats as
        // nothing to show.
        if (frag != null) {

            if (BaseFragment.class.isAssignableFrom(frag)) {
                return BaseFragment.create(this, frag, bundle, callback);
            } else if (BaseDialogFragment.class.isAssignableFrom(frag)) {
                return BaseDialogFragment.create(this, frag, bundle, callback);
            }
        }
        return null;
    }

    /**
     * <p>添加/显示fragment</p>
     *
     * @param tag               标签
     * @param fragChildContainer 容器id
     * @param fragment          fragment
     * @param animType          动画事物（如不需要动画使用0即可）
     */
    public void showFragment(String tag, int fragChildContainer, Fragment fragment,
                             int animType) {
        try {
            if (isFinishing()) {
                return;
            }

            // Both a fragment and a non-empty tag are required, since the tag names the back-stack
            // entry that closeFragment(tag) later pops.
            if (fragment == null || TextUtils.isEmpty(tag)) {
                return;
            }
            // The animation type is stored only on BaseFragment instances; other fragments get the
            // transaction's default transition.
            if (fragment != null && fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).setAnimationType(animType);
            }

            FragmentTransaction transaction = manager.beginTransaction();
            // A container id of 0 or less falls back to base_extra_layout; for example
            // showFragment(tag, 0, f, ANIM_FADE) replaces whatever base_extra_layout holds.
            transaction.replace(fragChildContainer > 0 ? fragChildContainer : R.id.base_extra_layout, fragment, tag);
            transaction.addToBackStack(tag).commitAllowingStateLoss();
            // Also records the fragment in the stack manager's list so getTopFragment and back
            // handling can see it.
            if (mFragmentation != null) {
                mFragmentation.getFragments().add(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>添加/显示fragment</p>
     *
     * @param tag               标签
     * @param fragChildContainer 容器id
     * @param fragment          fragment
     */
    public void showFragment(String tag, int fragChildContainer, Fragment fragment) {
        showFragment(tag, fragChildContainer, fragment, ANIM_BOTTOM);
    }

    /**
     * <p>添加/显示fragment</p>
     *
     * @param fragChildContainer 容器id
     * @param fragment          fragment
     */
    public void showFragment(int fragChildContainer, Fragment fragment) {
        // The tag is read from fragment.getClass() before the four-argument overload checks for
        // null, so the fragment must not be null here.
        showFragment(fragment.getClass().getName(), fragChildContainer, fragment, ANIM_BOTTOM);
    }

    public void showFragment(int fragChildContainer, Class<? extends Fragment> clazz, Bundle bundle, ResultCallback callback, int animType) {
        Fragment fragment = createFragment(clazz, bundle, callback);
        if (fragment != null) {
            // The tag is the class name, which matches the tag closeFragment(Class) looks up.
            showFragment(clazz.getName(), fragChildContainer, fragment, animType);
        }
    }

    /**
     * <p>添加/显示fragment</p>
     *
     * @param fragChildContainer 容器id
     * @param clazz             fragment
     */
    public void showFragment(int fragChildContainer, Class<? extends Fragment> clazz, Bundle bundle, ResultCallback callback) {
        showFragment(fragChildContainer, clazz, bundle, callback, ANIM_BOTTOM);
    }

    /**
     * <p>移除fragment</p>
     *
     * @param tag fragment标签
     * @return boolean
     */
    public boolean closeFragment(String tag) {
        try {
            // Tries three steps in order: the stack manager drops entries up to and including the
            // tag, then the back stack is popped inclusively, returning true if any entry was
            // popped, and only if nothing matched is a fragment found by tag removed directly.
            if (isFinishing() || manager == null) {
                return false;
            }
            if (mFragmentation != null) {
                mFragmentation.popToTag(tag, true, manager);
            }
            if (manager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
                Logger.d("closeFragment popBackStackImmediate");
                return true;
            }
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment == null) {
                return false;
            }
            return transaction.remove(fragment).commitAllowingStateLoss() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @param fragmentClass
     * @return
     */
    public boolean closeFragment(Class<? extends Fragment> fragmentClass) {
        // Null gives false; otherwise the class name serves as the tag, as showFragment with a
        // class uses.
        if (fragmentClass == null) {
            return false;
        }
        Logger.d("closeFragment " + fragmentClass.getName());
        return closeFragment(fragmentClass.getName());
    }

    /**
     * 隐藏键盘
     */
    public void hideInputMethod() {
        // Uses the window token of the focused view; with nothing focused the call does nothing.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    0);
        }
    }

    /**
     * 显示键盘
     *
     * @param view
     */
    public void showInputMethod(View view) {
        // The keyboard is requested only when the window already has a focused view.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    /**
     * handler操作
     */
    public static class ActivityHandler extends Handler {
        /**
         * Holds the activity weakly so messages still queued do not keep a destroyed activity in
         * memory.
         */
        private WeakReference<Activity> activityRef = null;

        public ActivityHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null && (!activityRef.get().isFinishing())) {
                return;
            }
        }
    }

    /**
     * 提示网络连接错误弹窗
     */
    public void showNetworkError() {
        // Replaces every '%' in the tip text with the stored service phone number, falling back to
        // a built-in default when none is saved.
        String message = getString(R.string.error_network_tip).replace("%", PrefsStore.getString("key_server_phone", "5550100"));
        DialogParams oneTitleOneBtn = DialogParams.oneTitleTwoBtn(message, getString(R.string.action_cancel), getString(R.string.action_setting));

        showNetworkDialog = new CommonAlertDialog().show(context, oneTitleOneBtn, new DialogCallback() {

            @Override
            public void onRightButtonClick(int type) {
                // API level 15 and above open the general settings screen; older versions open the
                // wireless settings screen.
                String action = Build.VERSION.SDK_INT >= 15 ? Settings.ACTION_SETTINGS : Settings.ACTION_WIRELESS_SETTINGS;
                startActivity(new Intent(action));
                if (showNetworkDialog != null && showNetworkDialog.isShowing()) {
                    showNetworkDialog.dismiss();
                }
            }

            @Override
            public void onLeftButtonClick(int type) {
                showNetworkDialog.dismiss();
            }
        });

        // Any dismissal, whether through either button or otherwise, calls onNetworkDlgDismiss,
        // which finishes the activity unless a subclass overrides it.
        showNetworkDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                onNetworkDlgDismiss();
            }
        });
    }

    /**
     * 当关闭网络设置弹窗后会被调用
     */
    public void onNetworkDlgDismiss() {
        // Finishing also plays the theme's close transition, since finish is overridden below.
        finish();
    }

    @Override
    public String getRequestTag() {
        // Decimal text of hashCode(); for example a hash of 12345 gives "12345". This differs from
        // the activity object that onDestroy passes when cancelling.
        return hashCode() + "";
    }

    @Override
    public boolean isCanSend() {
        // Requests may be sent until finishing begins.
        return !isFinishing();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    public boolean deliverBackPressed() {

        // Makes the same decision as onBackPressed, but without hiding the more widget or falling
        // back to the default, and reports whether the press was consumed. A swipe-back-enabled
        // top fragment counts as consumed with no action; with no cached top fragment the plain
        // back stack is popped when it has at least one entry.
        BaseFragment topFragment = getTopFragment();
        if (topFragment != null) {

            if (topFragment.isSwipeBackEnabled()) {
                return true;
            }else if(getSupportFragmentManager().getBackStackEntryCount()>=1 && mFragmentation!=null){
                mFragmentation.handleBackPress(getSupportFragmentManager());
                return true;
            }

        }else if(getSupportFragmentManager().getBackStackEntryCount()>=1){
                getSupportFragmentManager().popBackStack();
                return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {

        // An open more menu takes the first back press and only closes itself.
        if (moreWidget != null && moreWidget.isShow()) {
            moreWidget.hide();
            return;
        }

        BaseFragment topFragment = getTopFragment();
        // With a cached top fragment but an empty back stack, or no stack manager, the press falls
        // through to the default handling below.
        if (topFragment != null) {

            if (topFragment.isSwipeBackEnabled()) {
                return;
            }else if(getSupportFragmentManager().getBackStackEntryCount()>=1 && mFragmentation!=null){
                mFragmentation.handleBackPress(getSupportFragmentManager());
                return;
            }

        }
        super.onBackPressed();
    }

    /**
     * 获取栈顶fragment对象
     *
     * @return BaseFragment
     */
    public BaseFragment getTopFragment() {
        // Null before onCreate builds the manager and after onDestroy clears it.
        if (mFragmentation != null) {
            return mFragmentation.getTopFragment();
        }
        return null;
    }

    /**
     * push一个新的fragment到当前fragment容器
     *
     * @param baseFragment
     */
    public void pushFragment(BaseFragment baseFragment) {
        if (mFragmentation != null) {
            // Same call as pushFragmentForResult with request code 0.
            mFragmentation.pushWithAnimation(baseFragment, 0, 0);
        }
    }

    /**
     * push一个新的fragment到当前fragment容器
     *
     * @param toFragment  新的fragment
     * @param enterAnim 进入动画id
     * @param popExitAnim     隐藏动画id
     */
    public void pushFragment(BaseFragment toFragment, int enterAnim, int popExitAnim) {
        if (mFragmentation != null) {
            // The request code and the following argument are 0; the two ids fill the enter and
            // pop-exit slots.
            mFragmentation.pushFragment(toFragment, 0, 0, enterAnim, popExitAnim);
        }
    }

    /**
     * push一个新的fragment到当前fragment容器
     *
     * @param toFragment      新的fragment
     * @param enterAnim     进入动画id
     * @param exitAnim        离开动画id
     * @param popEnterAnim    恢复动画id
     * @param popExitAnim     隐藏动画id
     */
    public void pushFragment(BaseFragment toFragment, int enterAnim, int exitAnim, int popEnterAnim,int popExitAnim) {
        if (mFragmentation != null) {
            // All four animation ids are passed through; request code and the following argument
            // stay 0.
            mFragmentation.pushFragmentWithAnimations(toFragment, 0, 0, enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }
    }

    /**
     * push一个新的fragment到当前fragment容器
     *
     * @param targetFragment
     *            目标fragment
     * @param requestCode
     *            请求code
     */
    public void pushFragmentForResult(BaseFragment targetFragment, int requestCode) {
        if (mFragmentation != null) {
            // The request code is passed in the slot that pushFragment fills with 0.
            mFragmentation.pushWithAnimation(targetFragment, requestCode, 0);
        }
    }

    /**
     * 替换栈的根fragment
     *
     * @param baseFragment
     */
    public void replaceRootFragment(BaseFragment baseFragment) {
        if (mFragmentation != null) {
            mFragmentation.replaceRootFragment(baseFragment);
        }
    }

    /**
     * 替换栈的根fragment
     *
     * @param toFragment
     *            fragment
     * @param enterAnim
     *            进入动画id
     * @param popExitAnim
     *            隐藏动画id
     */
    public void replaceRootFragmentWithAnim(BaseFragment toFragment, int enterAnim, int popExitAnim) {
        if (mFragmentation != null) {
            // Despite the method name, this calls the manager's replaceFragment rather than
            // replaceRootFragment, passing only enter and pop-exit animations.
            mFragmentation.replaceFragment(toFragment, enterAnim, popExitAnim);
        }
    }

    /**
     * push一个新的fragment，并隐藏顶部fragment
     */
    public void pushFragmentWithHideTop(BaseFragment baseFragment) {
        if (mFragmentation != null) {
            // Identical to pushFragment except that the third argument given to the stack manager
            // is 3 instead of 0.
            mFragmentation.pushWithAnimation(baseFragment, 0, 3);
        }
    }

    /**
     * 启动一个新的Fragment,并隐藏顶部fragment
     *
     * @param targetFragment
     *            目标fragment
     * @param requestCode
     *            请求code
     */
    public void pushFragmentWithHideTopForResult(BaseFragment targetFragment, int requestCode) {
        if (mFragmentation != null) {
            // Combines the request code of pushFragmentForResult with the third argument of 3 used
            // by pushFragmentWithHideTop.
            mFragmentation.pushWithAnimation(targetFragment, requestCode, 3);
        }
    }

    /**
     * 关闭当前fragment页面,并且返回到上一个fragment页面
     */
    public void popFragment() {
        if (mFragmentation != null) {
            // Follows the same path the back button uses when a top fragment exists.
            mFragmentation.handleBackPress(getSupportFragmentManager());
        }
    }

    /**
     * 隐藏顶部fragment
     */
    public void hideTopFragment() {
        if (mFragmentation != null) {
            mFragmentation.hideTopFragment();
        }
    }


    /**
     * 出栈到指定Fragment
     *
     * @param fragmentClass
     *            fragment类对象
     * @param includeSelf
     *            是否包含自身
     */
    public void popToFragment(Class<?> fragmentClass, boolean includeSelf) {
        if (mFragmentation != null) {
            // Delegates with the support fragment manager; includeSelf decides whether the
            // matching fragment is popped as well.
            mFragmentation.popToClass(fragmentClass, includeSelf, getSupportFragmentManager());
        }
    }

    /**
     * Clears the stack manager's list, then queues one popBackStack per entry counted at the
     * start; pops run asynchronously, so the count is read once. For example, with 3 entries three
     * pops are queued and the stack empties when the manager executes them. Nothing happens when
     * the stack manager is null, even if the back stack has entries.
     */
    public void popAllFragment(){
        if (mFragmentation != null) {
            mFragmentation.getFragments().clear();
            try {
                int index = getSupportFragmentManager().getBackStackEntryCount();
                for (int i=0;i<index;i++){
                        getSupportFragmentManager().popBackStack();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish so the theme's close pair replaces the default exit
        // transition.
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }

    /**
     * 添加埋点
     * @param context
     * @param event
     */
    public void addCount(Context context, String event) {
        MonitorManager.getInstance().recordSimpleEvent(context,event);
    }

    /**
     *  开启截屏事件监听
     *
     */
    public void startScreenShotListen(){
        // Creates the manager if initScreenShot did not; a listener is registered only when a user
        // is logged in and none is registered yet. Login is checked again inside the callback, so
        // after logout screenshots no longer navigate even though listening continues. Each
        // screenshot routes its URI string to the share page with bottom slide transitions.
        if(screenShotListenManager==null){
            screenShotListenManager = ScreenShotListenManager.create(this);
        }

        if(PilotApp.getInstance().isLogin() && !isHasScreenShotListener){
            screenShotListenManager.setListener(new ScreenShotListenManager.ScreenShotListener() {
                @Override public void onScreenShot(Uri uri) {
                    if(!TextUtils.isEmpty(uri.toString()) && PilotApp.getInstance().isLogin()){
                        Router.getInstance()
                                .withPath("/screen/shot/share")
                                .withString("imagePath", uri.toString())
                                .withTransition(R.anim.bottom_in, R.anim.bottom_out)
                                .navigate(getMContext());
                    }
                }
            });
            screenShotListenManager.startListen();
            isHasScreenShotListener = true;
        }
    }
    /**
     *  停止截屏事件监听
     *
     */
    public void stopScreenShotListen(){
        // Stops only a registered listener, so a repeated call, or a call before any start, does
        // nothing.
        if(isHasScreenShotListener && screenShotListenManager!=null){
            screenShotListenManager.stopListen();
            isHasScreenShotListener = false;
        }
    }

    /**
     * Both context accessors return the activity itself, so callers get an activity context rather
     * than the application one.
     */
    @Override public Context getAndroidContext() {
        return this;
    }

    @Override public Context getMContext() {
        return this;
    }
}

/*
 * Provides the base Fragment for screens hosted in a BaseActivity. It reads a request code, a
 * result code and a nested bundle from its arguments; it forwards toasts, loading state and
 * closing to the host activity; and it picks enter and exit animations and their durations from an
 * animation type. create and its three aliases build instances with a ResultCallback attached.
 * Lifecycle methods keep shared state in step: onAttach takes the host's fragment stack manager
 * and onDetach drops it, onResume and onPause toggle isActive, onDestroyView dismisses tracked
 * dialogs, and onDestroy cancels requests and detaches presenters. Most methods first let
 * PatchProxy supply a replacement result.
 */
package com.lorvalix.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.view.MoreWidget;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidContextProvider;
import unnamed.ClickEventTracker;
import unnamed.FragmentStackManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiClient;
import unnamed.Presenter;
import unnamed.RequestExecutor;
import unnamed.RequestContext;
import unnamed.ResultCallback;
import unnamed.MvpView;

/**
 * Implements the same request-owner, context and MVP-view interfaces as the dialog base, but hands
 * out getActivity rather than getContext as its context.
 */
public class BaseFragment extends Fragment implements View.OnTouchListener, MvpView, AndroidContextProvider, RequestContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null only while attached to a BaseActivity host; onAttach sets it and onDetach clears
     * it.
     */
    protected FragmentStackManager mFragmentation;
    /**
     * Starts at 3, for which onCreateAnimation defers to the superclass; setAnimationType replaces
     * it, and getEnterAnimDuration and getExitAnimDuration read it as well.
     */
    private int mAnimationType = 3;
    /**
     * Both codes default to 0 and are filled by parseArguments from the
     * fragmentation_arg_request_code and fragmentation_arg_result_code keys.
     */
    private int mRequestCode = 0;
    private int mResultCode = 0;
    /**
     * Nested bundle under fragmentation_arg_bundle, or null when the arguments lack that key.
     */
    private Bundle argBundle;
    /**
     * Created by the first addDialog call; onDestroyView empties it but does not set it back to
     * null.
     */
    private ArrayList<Dialog> dialogs;
    /**
     * True from onResume until the next onPause, false before the first onResume.
     */
    private boolean isActive;
    private List<Presenter> pList = new ArrayList<>();

    /**
     * Set only by create and not stored in the arguments, so an instance the framework rebuilds
     * from its arguments has it null.
     */
    protected ResultCallback pageParams;

    /**
     * The return value is an unchecked cast to T, so a type mismatch surfaces as
     * ClassCastException where the caller assigns the result; clazz must also name a BaseFragment
     * subclass, or the cast below fails.
     */
    public static <T extends Fragment> T create(Context context, Class<? extends Fragment> clazz, Bundle bundle, ResultCallback pageParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, clazz, bundle, pageParams}, null, changeQuickRedirect, true, 3464, new Class[]{Context.class, Class.class, Bundle.class, ResultCallback.class}, Fragment.class);
        if (result.isSupported) {
            return (T) result.result;
        }

        BaseFragment fragment = (BaseFragment) Fragment.instantiate(context, clazz != null ? clazz.getName() : null, bundle);
        fragment.pageParams = pageParams;
        return (T) fragment;

    }

    /**
     * The names create is called under elsewhere (create2, newInstance, createFragment).
     */
    public static <T extends Fragment> T create2(Context context, Class<? extends Fragment> clazz, Bundle bundle, ResultCallback pageParams) {
        return create(context, clazz, bundle, pageParams);
    }

    public static <T extends Fragment> T newInstance(Context context, Class<? extends Fragment> clazz, Bundle bundle, ResultCallback pageParams) {
        return create(context, clazz, bundle, pageParams);
    }

    public static <T extends Fragment> T createFragment(Context context, Class<? extends Fragment> clazz, Bundle bundle, ResultCallback pageParams) {
        return create(context, clazz, bundle, pageParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3465, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A subclass that overrides parseArguments must call super, or the request code, the
        // result code and argBundle stay at their defaults.
        Bundle argument = getArguments();
        if (argument != null) {
            parseArguments(argument);
        }
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3466, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        // Only a BaseActivity host supplies a stack manager; any other host leaves mFragmentation
        // null.
        if (context instanceof BaseActivity) {
            mFragmentation = ((BaseActivity) context).getFragmentation();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3467, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        isActive = true;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        isActive = false;
    }

    @Override
    public void onDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetach();
        if (mFragmentation != null) {
            mFragmentation = null;
        }
    }

    public void parseArguments(Bundle arguments) {
        if (PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 3470, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rechecked because this public method can be called directly; onCreate itself only passes
        // non-null arguments. For example, arguments holding only fragmentation_arg_request_code =
        // 7 give mRequestCode 7, mResultCode 0 and argBundle null.
        if (arguments != null) {
            mRequestCode = arguments.getInt("fragmentation_arg_request_code", 0);
            mResultCode = arguments.getInt("fragmentation_arg_result_code", 0);
            argBundle = arguments.getBundle("fragmentation_arg_bundle");
        }
    }

    /**
     * Empty hook for subclasses that accept a result as a request code, a result code and a data
     * bundle.
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * Returns false by default; a subclass overrides it to return true.
     */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 3471, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The support Fragment's default returns null, so a subclass that shows content overrides
        // this method.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Consumes every touch so it does not reach the views beneath this fragment.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 3472, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view can be null when onCreateView returned none; otherwise its touches go to
        // onTouch, which consumes them.
        if (view != null) {
            view.setOnTouchListener(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    public BaseActivity getBaseActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3473, new Class[0], BaseActivity.class);
        if (result.isSupported) {
            return (BaseActivity) result.result;
        }
        // Null when detached or when the host is not a BaseActivity, and then every forwarding
        // method below does nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

    public void addDialog(Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 3474, new Class[]{Dialog.class}, Void.TYPE).isSupported) {
            return;
        }
        // Created lazily, so a fragment that never registers a dialog allocates no list; null
        // dialogs are accepted here and skipped at dismissal.
        if (dialogs == null) {
            dialogs = new ArrayList<>();
        }
        dialogs.add(dialog);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Only dialogs still showing are dismissed; the list is then cleared, so a recreated view
        // starts with none tracked.
        if (dialogs != null) {
            for (Dialog dialog : dialogs) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            dialogs.clear();
        }
    }

    /**
     * Subclasses return false to keep MapiClient requests alive past onDestroy; the service
     * client's tagged requests are cancelled either way.
     */
    public boolean isCancelWhenQuit() {
        return true;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (isCancelWhenQuit()) {
            MapiClient.cancelRequests(this);
        }
        // getServiceClient may return null, and then only the MapiClient cancel has run.
        RequestExecutor serviceClient = PilotApp.getInstance().getServiceClient();
        if (serviceClient != null) {
            serviceClient.cancelByTag(this);
        }
        // pList is not cleared, so a presenter stays in it after being detached.
        for (Presenter presenter : this.pList) {
            presenter.detachView();
        }
    }

    public PilotApp getPilotApp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3477, new Class[0], PilotApp.class);
        if (result.isSupported) {
            return (PilotApp) result.result;
        }
        return PilotApp.getInstance();
    }

    public void showErrorTip(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 3478, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseActivity baseActivity = getBaseActivity();
        // A finishing activity is skipped, so no toast is shown while it closes; the message goes
        // out with no position flags.
        if (baseActivity != null && !baseActivity.isFinishing()) {
            baseActivity.showToast(message);
        }
    }

    public void showToast(String message, boolean... position) {
        if (PatchProxy.proxy(new Object[]{message, position}, this, changeQuickRedirect, false, 3479, new Class[]{String.class, boolean[].class}, Void.TYPE).isSupported) {
            return;
        }
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null && !baseActivity.isFinishing()) {
            // position is passed on unchanged, as an empty array when the caller gives no flags.
            baseActivity.showToast(message, position);
        }
    }

    /**
     * 显示或隐藏加载图标
     *
     * @param isShow true:显示，false:隐藏
     */
    public void showLoading(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3480, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BaseActivity baseActivity = getBaseActivity();
        // Dropped when there is no BaseActivity host or it is finishing, so a hide request in that
        // state has no effect either.
        if (baseActivity != null && !baseActivity.isFinishing()) {
            baseActivity.showLoading(isShow);
        }
    }

    public void closeSelf() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3483, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null && !baseActivity.isFinishing()) {
            // closeFragment is tried first, keyed by this fragment's class; only when it returns
            // false is this exact instance removed.
            if (!baseActivity.closeFragment(this.getClass())) {
                baseActivity.removeFragment(this);
            }
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transit, enter ? (byte) 1 : (byte) 0, nextAnim}, this, changeQuickRedirect, false, 3484, new Class[]{Integer.TYPE, Boolean.TYPE, Integer.TYPE}, Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        // Type 0 uses the bottom pair, 1 the left pair, 2 the right pair, 4 and unknown values the
        // fade pair, 5 in_from_left or out_to_left, and 6 in_from_right or out_to_right. For
        // example, type 6 with enter true loads in_from_right.
        switch (mAnimationType) {
            case 4:
                return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in) : AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
            case 1:
                return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.left_in) : AnimationUtils.loadAnimation(getActivity(), R.anim.left_out);
            case 2:
                return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.right_in) : AnimationUtils.loadAnimation(getActivity(), R.anim.right_out);
            case 0:
                return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_in) : AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_out);
            case 3:
                // Type 3, the starting value, returns whatever the superclass gives instead of
                // loading a resource here.
                return super.onCreateAnimation(transit, enter, nextAnim);
            case 5:
                return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.in_from_left) : AnimationUtils.loadAnimation(getActivity(), R.anim.out_to_left);
            case 6:
                return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.in_from_right) : AnimationUtils.loadAnimation(getActivity(), R.anim.out_to_right);
            default:
                return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in) : AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        }
    }

    /**
     * onCreateAnimation reads the value when the fragment's transition runs, so set it before the
     * transaction that shows or hides this fragment.
     */
    public void setAnimationType(int animationType) {
        mAnimationType = animationType;
    }

    public long getEnterAnimDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3485, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Without an activity no resource can be loaded, so 300 is returned as the duration.
        if (getActivity() == null) {
            return 300;
        }
        // Each call inflates an animation just to read its duration; 3 and unknown types read
        // fade_in, and, for example, type 5 returns the duration of in_from_left.
        switch (mAnimationType) {
            case 4:
                return AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in).getDuration();
            case 1:
                return AnimationUtils.loadAnimation(getActivity(), R.anim.left_in).getDuration();
            case 2:
                return AnimationUtils.loadAnimation(getActivity(), R.anim.right_in).getDuration();
            case 0:
                return AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_in).getDuration();
            case 3:
                return AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in).getDuration();
            case 5:
                return AnimationUtils.loadAnimation(getActivity(), R.anim.in_from_left).getDuration();
            case 6:
                return AnimationUtils.loadAnimation(getActivity(), R.anim.in_from_right).getDuration();
            default:
                return AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in).getDuration();
        }
    }

    public long getExitAnimDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3486, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Without an activity no resource can be loaded, so 300 is returned as the duration.
        if (getActivity() == null) {
            return 300;
        }
        // Mirrors the enter durations with the exit resources; 3 and unknown types read fade_out,
        // and type 6 returns the duration of out_to_right.
        switch (mAnimationType) {
            case 4:
                return AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out).getDuration();
            case 1:
                return AnimationUtils.loadAnimation(getActivity(), R.anim.left_out).getDuration();
            case 2:
                return AnimationUtils.loadAnimation(getActivity(), R.anim.right_out).getDuration();
            case 0:
                return AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_out).getDuration();
            case 3:
                return AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out).getDuration();
            case 5:
                return AnimationUtils.loadAnimation(getActivity(), R.anim.out_to_left).getDuration();
            case 6:
                return AnimationUtils.loadAnimation(getActivity(), R.anim.out_to_right).getDuration();
            default:
                return AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out).getDuration();
        }
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public int getResultCode() {
        return mResultCode;
    }

    /**
     * Overwrites the value that parseArguments read from the arguments.
     */
    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }

    public Bundle getArgBundle() {
        return argBundle;
    }

    public void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both are needed: the window token comes from the view and the input method service from
        // the activity.
        if (getView() == null || getActivity() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 ask for the keyboard to be hidden without any extra conditions.
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Assigned by initMoreButton from R.id.more_layout; it stays null if that view is absent, and
     * then a click only gets tracked.
     */
    public MoreWidget moreWidget;

    public void initMoreButton(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 3491, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // rootView must be non-null; without an R.id.more view nothing is made visible and no
        // listener is set.
        ImageView moreBtn = (ImageView) rootView.findViewById(R.id.more);
        if (moreBtn != null) {
            moreBtn.setVisibility(View.VISIBLE);
            moreWidget = (MoreWidget) rootView.findViewById(R.id.more_layout);
            moreBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3501, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The click is reported to the tracker once it has been handled.
                    JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
                    // The finally block makes trackClick run even if show throws.
                    try {
                        if (moreWidget != null) {
                            moreWidget.show();
                        }
                    } finally {
                        ClickEventTracker.getInstance().trackClick(joinPoint);
                    }
                }
                // Built once by the static block below and shared by every click on any such
                // listener.
                private static JoinPoint.StaticPart clickStaticPart = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    initJoinPoints();
                }

                private static void initJoinPoints() {
                    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3502, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The static part describes this listener's onClick taking a View; on each
                    // click it is paired with this listener and the clicked view.
                    Factory factory = new Factory("BaseFragment.java", MethodHandles.lookup().lookupClass());
                    clickStaticPart = factory.makeSJP("method-execution",
                            factory.makeMethodSig("1", "onClick", "com.lorvalix.base.fragment.BaseFragment$1", "android.view.View", "v", "", "void"), 466);
                }
            });
        }
    }

    @Override
    public void addPresenter(Presenter presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 3494, new Class[]{Presenter.class}, Void.TYPE).isSupported) {
            return;
        }
        // There is no matching removal, so the presenter stays registered until onDestroy detaches
        // it.
        this.pList.add(presenter);
    }

    @Override
    public String getRequestTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3495, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The tag is the decimal hash code; for example, a hashCode of 4660 gives "4660".
        return "" + hashCode();
    }

    @Override
    public boolean isCanSend() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3496, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Requests may be sent only while the fragment is added to an activity.
        return this.isAdded();
    }

    @Override
    public Context getMContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3497, new Class[0], Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        // getActivity is null before onAttach and after onDetach, so callers must handle a null
        // result.
        return getActivity();
    }

    @Override
    public Context getAndroidContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3500, new Class[0], Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        // Returns the same activity as getMContext.
        return getActivity();
    }
}

/*
 * Provides a base DialogFragment that passes its arguments to an overridable parseArguments hook,
 * swallows touches on its root view, picks enter and exit animations from an animation type, and
 * serves as the request owner and MVP view for its screen. Callers build instances through create,
 * which attaches a ResultCallback that is not stored in the arguments bundle. Presenters
 * registered with addPresenter and requests tagged with this fragment live until onDestroy, which
 * cancels the requests first and then detaches every presenter. Almost every method first asks
 * PatchProxy whether a replacement is supported and, if so, returns its result instead of running
 * the body below.
 */
package com.lorvalix.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidContextProvider;
import unnamed.MapiClient;
import unnamed.Presenter;
import unnamed.RequestExecutor;
import unnamed.RequestContext;
import unnamed.ResultCallback;
import unnamed.MvpView;

public class BaseDialogFragment extends DialogFragment implements View.OnTouchListener, MvpView,
        AndroidContextProvider, RequestContext {
    /**
     * Static, so every instance shares it; it is passed to each PatchProxy.proxy call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 3, so onCreateAnimation loads fade_in on enter and fade_out on exit.
     */
    private int mAnimationType = 3;
    /**
     * Presenters in the order addPresenter received them; each is detached in onDestroy, and a
     * presenter added twice is detached twice.
     */
    private List<Presenter> pList = new ArrayList<>();

    /**
     * Set only by create and held on this instance alone, so an instance the framework rebuilds
     * from its arguments starts with it null.
     */
    protected ResultCallback pageParams;

    /**
     * clazz must name a BaseDialogFragment subclass that Fragment.instantiate can build, or the
     * cast below throws ClassCastException; bundle becomes the fragment's arguments and so later
     * reaches parseArguments from onCreate.
     */
    public static Fragment create(Context context, Class<? extends Fragment> clazz, Bundle bundle, ResultCallback pageParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, clazz, bundle, pageParams}, null, changeQuickRedirect, true, 3445, new Class[]{Context.class, Class.class, Bundle.class, ResultCallback.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }

        BaseDialogFragment fragment = (BaseDialogFragment) Fragment.instantiate(context, clazz != null ? clazz.getName() : null, bundle);
        fragment.pageParams = pageParams;
        return fragment;
    }

    /**
     * Empty hook for subclasses; onCreate calls it once, and only when the arguments are non-null.
     */
    public void parseArguments(Bundle arguments) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3446, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Arguments are read after super.onCreate, so the values a subclass stores in
        // parseArguments are ready before its view is created.
        Bundle argument = getArguments();
        if (argument != null) {
            parseArguments(argument);
        }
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
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 3447, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view can be null when no content view was created; otherwise its touches go to
        // onTouch, which consumes them.
        if (view != null) {
            view.setOnTouchListener(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void startActivity(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 3448, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (PatchProxy.proxy(new Object[]{intent, requestCode}, this, changeQuickRedirect, false, 3449, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 3450, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transit, enter ? (byte) 1 : (byte) 0, nextAnim}, this, changeQuickRedirect, false, 3451, new Class[]{Integer.TYPE, Boolean.TYPE, Integer.TYPE}, Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        // Type 3, type 4 and any unknown value all load the fade pair; 1 loads left_in or
        // left_out, 2 right_in or right_out, 0 bottom_in or bottom_out. For example, type 2 with
        // enter false loads right_out.
        switch (mAnimationType) {
            case 3:
                return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in) : AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
            case 1:
                return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.left_in) : AnimationUtils.loadAnimation(getActivity(), R.anim.left_out);
            case 2:
                return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.right_in) : AnimationUtils.loadAnimation(getActivity(), R.anim.right_out);
            case 0:
                return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_in) : AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_out);
            case 4:
                return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in) : AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
            default:
                return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in) : AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3456, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (isCancelWhenQuit()) {
            MapiClient.cancelRequests(this);
        }
        // getServiceClient may return null here, and then only the MapiClient cancel has run.
        RequestExecutor serviceClient = PilotApp.getInstance().getServiceClient();
        if (serviceClient != null) {
            serviceClient.cancelByTag(this);
        }
        // pList is not cleared afterwards, so it still holds the detached presenters.
        for (Presenter presenter : this.pList) {
            presenter.detachView();
        }
    }

    @Override
    public String getRequestTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3457, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The tag is the decimal hash code; for example, a hashCode of 4660 gives "4660".
        return "" + hashCode();
    }

    @Override
    public boolean isCanSend() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3458, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Requests may be sent only while the fragment is added to an activity.
        return this.isAdded();
    }

    @Override
    public Context getMContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3459, new Class[0], Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        // getContext is null before onAttach and after onDetach, so callers must handle a null
        // result.
        return getContext();
    }

    @Override
    public void addPresenter(Presenter presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 3460, new Class[]{Presenter.class}, Void.TYPE).isSupported) {
            return;
        }
        // There is no matching removal, so the presenter stays registered until onDestroy detaches
        // it.
        this.pList.add(presenter);
    }

    @Override
    public Context getAndroidContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3463, new Class[0], Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        // Returns the same context as getMContext, taken from getContext.
        return getContext();
    }
}

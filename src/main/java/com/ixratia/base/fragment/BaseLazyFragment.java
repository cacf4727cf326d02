/*
 * Base fragment that forwards visibility hints to subclass callbacks and records whether its view
 * currently exists. setUserVisibleHint lets the superclass record the hint first, then calls the
 * abstract onVisible when shown or the optional onInvisible when hidden. viewCreated is set in
 * onCreateView and cleared in onDestroyView, so a subclass can skip view work in onVisible when
 * the hint arrives while no view exists.
 */
package com.ixratia.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 懒加载fragment
 */
public abstract class BaseLazyFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared with subclasses as the record of whether the view is alive; starts false until
     * onCreateView runs.
     */
    protected AtomicBoolean viewCreated = new AtomicBoolean();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the patch proxy reports the call as supported, the whole body is skipped; the same
        // early return guards each override in this class.
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 378, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible(isVisibleToUser);
        } else {
            onInvisible(isVisibleToUser);
        }
    }

    public abstract void onVisible(boolean isVisableToUser);

    public void onInvisible(boolean isVisableToUser) {
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 379, new Class[0], void.class).isSupported) {
            return;
        }
        viewCreated.set(false);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 380, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        viewCreated.set(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}

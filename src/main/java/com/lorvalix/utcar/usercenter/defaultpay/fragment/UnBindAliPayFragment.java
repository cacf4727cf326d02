/*
 * Shows an unbind confirmation page and turns the user's tap into a numeric result. onCreateView
 * inflates the layout and calls initViews, which finds three views and makes the fragment their
 * click listener, so onClick runs for each of them. onClick writes 1 into pageParams for the
 * unbind text, or 2 for the blank area or the cancel button, and then closes the fragment. Each
 * click also builds an AspectJ join point from the static part prepared when the class loads and
 * passes it to the click tracker, even if handling the click throws. Every method first offers the
 * call to PatchProxy and skips its own body when the proxy reports the call as supported.
 */
package com.lorvalix.utcar.usercenter.defaultpay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UnBindAliPayFragment extends BaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;
    private View unbindAliPayTv;
    private View blankLayout;
    private View cancelUnbindButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // When the proxy handles the call, its returned object is cast to View and used instead,
        // so nothing is inflated and initViews never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, group, bundle}, this, changeQuickRedirect, false, 16520, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with a null parent, so the layout is not attached here; it is kept in the field
        // because initViews finds the child views through it.
        view = inflater.inflate(R.layout.unbind_ali_pay_fragment,null);
        // Must come after view is assigned, since initViews calls findViewById on it.
        initViews();
        return view;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These ids are the same ones onClick compares against; if one is missing from the layout,
        // findViewById returns null and the matching setOnClickListener call below throws.
        unbindAliPayTv = view.findViewById(R.id.unbind_ali_pay_tv);
        cancelUnbindButton = view.findViewById(R.id.cancel_unbind);
        blankLayout = view.findViewById(R.id.unbind_ali_pay_blank_layout);
        blankLayout.setOnClickListener(this);
        unbindAliPayTv.setOnClickListener(this);
        cancelUnbindButton.setOnClickListener(this);
    }

    private static JoinPoint.StaticPart joinPointStaticPart;
    static {
        // Runs once when the class loads, so joinPointStaticPart is ready before any onClick
        // builds a join point from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("UnBindAliPayFragment.java", UnBindAliPayFragment.class);
        // Describes onClick as a method-execution point: public, with one View parameter named v,
        // returning void; every click reuses this one static part.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.defaultpay.fragment.UnBindAliPayFragment", "android.view.View", "v", "", "void"), 42);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16522, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Built before the branch so that the finally block can report the click whichever path is
        // taken.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        try {
            // A tap outside the content and the cancel button both count as declining and report
            // 2.
            if (v.getId() == R.id.unbind_ali_pay_blank_layout || v.getId() == R.id.cancel_unbind) {
                // pageParams may be null; the fragment still closes, but no result is reported.
                if (pageParams != null) {
                    pageParams.setResult(2);
                }
                closeSelf();
            } else if (v.getId() == R.id.unbind_ali_pay_tv) {
                if (pageParams != null) {
                    pageParams.setResult(1);
                }
                closeSelf();
            }
        } finally {
            // Runs even when setResult or closeSelf throws, so each click that gets this far is
            // tracked exactly once.
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

}

/*
 * Colours one of two choice buttons from the sex argument and, when a choice is clicked, passes a
 * fixed text to the MyUserEditInfo host's setSexText and closes itself. onCreate reads the
 * argument into selectedSex, onCreateView inflates the layout, and initViews then marks the
 * current choice and wires both choice buttons, cancel and the top area to onClick. Each method
 * first defers to the patch proxy, and every click is reported to the click tracker from a join
 * point prepared in the static initializer.
 */
package com.lorvalix.utcar.usercenter.vip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.usercenter.vip.activity.MyUserEditInfo;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.ResourceIds;

public class SexSelectorFragment extends BaseFragment implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private View view;
    /**
     * With no arguments it stays 0, but with arguments lacking the sex key it becomes 1, so those
     * two cases highlight different buttons.
     */
    private int selectedSex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18291, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so selectedSex is already set when initViews reads
        // it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedSex = bundle.getInt("sex", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18292, new Class[]{LayoutInflater.class, ViewGroup.class,
                Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        view = inflater.inflate(R.layout.myuser_sex_choose_layout,null);
        initViews();
        return view;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // view must already be inflated; initViews is only called from onCreateView after that
        // assignment.
        final TextView man = (TextView) view.findViewById(R.id.man_btn_choose);
        man.setOnClickListener(this);
        final TextView woman = (TextView) view.findViewById(R.id.woman_btn_choose);
        woman.setOnClickListener(this);
        // Only 1 highlights the first button; any other value, e.g. 0 or 2, highlights the second,
        // and the other button keeps its layout colour.
        if (selectedSex == 1) {
            man.setTextColor(getResources().getColor(R.color.color_dbac6f));
        } else {
            woman.setTextColor(getResources().getColor(R.color.color_dbac6f));
        }

        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.top).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18294, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            final int id = v.getId();
            if (id == R.id.man_btn_choose) {
                if (getActivity() instanceof MyUserEditInfo) {
                    ((MyUserEditInfo) getActivity()).setSexText("男");
                    // The text is handed over before closing; a host of another type gets neither
                    // the text nor a close.
                    closeSelf();
                }
            } else if (id == R.id.woman_btn_choose) {
                if (getActivity() instanceof MyUserEditInfo) {
                    ((MyUserEditInfo) getActivity()).setSexText("女");
                    closeSelf();
                }
            } else if (id == R.id.top || id == R.id.cancel) {
                // Cancel and the top area close without changing the text.
                if (getActivity() instanceof MyUserEditInfo) {
                    closeSelf();
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Declared before the static block, so the block's assignment is the one that remains.
     */
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // If the patch proxy handles the static setup, the join point stays null.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("SexSelectorFragment.java", SexSelectorFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.vip.fragment.SexSelectorFragment", "android.view.View", "v", "", "void"), 64);
    }
}

/*
 * Offers camera, photo and cancel choices, plus a top area, to a MyUserEditInfo host. onCreateView
 * inflates the layout and routes all four views to onClick, which records a monitor event, asks
 * the host to take or pick a photo, and closes itself. Each method first offers its call to the
 * patch proxy and skips its body when that proxy reports isSupported. Every click is reported to
 * the click tracker through a join point prepared once in the static initializer.
 */
package com.lorvalix.utcar.usercenter.vip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.usercenter.vip.activity.MyUserEditInfo;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MonitorManager;
import unnamed.ResourceIds;

public class PhotoSelectorFragment extends BaseFragment implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root of the inflated layout; set in onCreateView and read by bindListeners, so it is null
     * until the view is created.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18287, new Class[]{LayoutInflater.class, ViewGroup.class,
                Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflating with a null root means layout parameters on the layout's root element are not
        // resolved against a parent.
        view = inflater.inflate(R.layout.myuser_upload_dialog_layout,null);

        bindListeners();
        return view;
    }

    private void bindListeners(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18288, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        view.findViewById(R.id.camera).setOnClickListener(this);
        view.findViewById(R.id.photo).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.top).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18289, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is made before the try so the finally block can report the click even
        // when a branch throws.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            final int id = v.getId();
            if (id == R.id.camera) {
                // When the host is not MyUserEditInfo the click does nothing at all, not even
                // closing the fragment.
                if (getActivity() instanceof MyUserEditInfo) {
                    MonitorManager.getInstance().recordSimpleEvent(getActivity(), "GR_xzpz");
                    ((MyUserEditInfo) getActivity()).takePhotoWithPermission();
                    // Closing comes after the host call, so the host call runs before the fragment
                    // closes.
                    closeSelf();
                }
            } else if (id == R.id.photo) {
                if (getActivity() instanceof MyUserEditInfo) {
                    MonitorManager.getInstance().recordSimpleEvent(getActivity(), "GR_xzxc");
                    ((MyUserEditInfo) getActivity()).pickImageWithPermission();
                    closeSelf();
                }
            } else if(id == R.id.top || id == R.id.cancel) {
                if (getActivity() instanceof MyUserEditInfo) {
                    MonitorManager.getInstance().recordSimpleEvent(getActivity(), "GR_xzqx");
                    closeSelf();
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Declared before the static block, so its null initializer runs first and the block's
     * assignment then sticks; swapping the order would leave it null.
     */
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // If the patch proxy handles this call, ajc$tjp_0 stays null.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18290, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("PhotoSelectorFragment.java", PhotoSelectorFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.vip.fragment.PhotoSelectorFragment", "android.view.View", "v", "", "void"), 47);
    }
}

/*
 * Shows one of three sample-photo prompts chosen by the type argument. On confirm it asks the
 * UploadVerificationDataActivity host for the matching permission, closes itself and tells the
 * host to clear the chooser. onCreateView inflates the layout, initViews looks up the views and
 * wires both buttons, and updateContentForType then fills title, sample image and hint. type,
 * stored during that fill, also picks the permission request in onClick. Each method first defers
 * to the patch proxy, and every click goes to the click tracker.
 */
package com.lorvalix.utcar.usercenter.vip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.usercenter.vip.activity.UploadVerificationDataActivity;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.ResourceIds;

public class UploadVerificationChooserFragment extends BaseFragment implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private View view;
    /**
     * Stays 0 when there are no arguments, and getInt returns 0 for a missing key, so both cases
     * act as type 0 in onClick.
     */
    private int type = 0;
    private TextView titleView;
    private ImageView sampleView;
    private TextView hintView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18296, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        view = inflater.inflate(R.layout.fragment_upload_id_pic_layout, null);
        // initViews must run first, because updateContentForType writes into the views it looks
        // up.
        initViews();
        updateContentForType();
        return view;
    }

    private void updateContentForType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18297, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        // Without arguments nothing is set and the views keep what the layout gives them.
        if (bundle != null) {
            type = bundle.getInt("type");
            // Values outside 0 to 2 match no branch and leave the views as inflated, though type
            // still keeps the value.
            if (type == 0) {
                titleView.setText(R.string.upload_id_fragment_front_title);
                sampleView.setImageResource(R.drawable.upload_id_front_sample);
                hintView.setText(R.string.upload_id_fragment_front_hint);
            } else if (type == 1) {
                titleView.setText(R.string.upload_id_fragment_back_title);
                sampleView.setImageResource(R.drawable.upload_id_back_sample);
                hintView.setText(R.string.upload_id_fragment_front_hint);
            } else if (type == 2) {
                titleView.setText(R.string.upload_id_fragment_hold_title);
                sampleView.setImageResource(R.drawable.upload_id_hold_sample);
                hintView.setText(R.string.upload_id_fragment_hold_hint);
            }
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = (TextView) view.findViewById(R.id.upload_id_title);
        sampleView = (ImageView) view.findViewById(R.id.upload_id_sample_img);
        hintView = (TextView) view.findViewById(R.id.upload_id_hint);
        view.findViewById(R.id.upload_id_take_pic).setOnClickListener(this);
        view.findViewById(R.id.upload_id_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18299, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            final int id = v.getId();
            if (id == R.id.upload_id_take_pic) {
                if (getActivity() instanceof UploadVerificationDataActivity) {
                    // Types 0 and 1 share checkPermissions and type 2 uses
                    // requestCameraPermission; any other type requests nothing but still closes
                    // and clears.
                    if (type == 0 || type == 1) {
                        ((UploadVerificationDataActivity) getActivity()).checkPermissions();
                    } else if (type == 2) {
                        ((UploadVerificationDataActivity) getActivity()).requestCameraPermission();
                    }
                    // The fragment is closed before the host is told to clear the chooser.
                    closeSelf();
                    ((UploadVerificationDataActivity) getActivity()).clearChooser();
                }
            } else if (id == R.id.upload_id_cancel) {
                if (getActivity() instanceof UploadVerificationDataActivity) {
                    // Cancel only closes; clearChooser is not called on this path, and a host of
                    // another type gets no close.
                    closeSelf();
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Declared before the static block, so initJoinPoints' assignment is not overwritten by the
     * null initializer.
     */
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("UploadVerificationChooserFragment.java", UploadVerificationChooserFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.vip.fragment.UploadVerificationChooserFragment", "android.view.View", "v", "", "void"), 67);
    }
}

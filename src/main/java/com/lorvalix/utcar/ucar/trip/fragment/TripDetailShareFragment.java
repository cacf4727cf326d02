/*
 * Shows a share panel on the trip detail screen with two targets, moments and WeChat, plus a tip
 * line taken from the first share message of an OrderShareInfoResponse in the arguments.
 * onCreateView inflates the layout, loadArguments fills shareMsgs and initViews binds the taps and
 * the tip, in that order. Share taps go to the host activity through ShareActionListener, while a
 * tap on the mark area closes the panel and tells a TripDetailActivity host. As in the other
 * methods, a PatchProxy result with isSupported set replaces the body.
 */
package com.lorvalix.utcar.ucar.trip.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.ucar.trip.mapi.ordershare.OrderShareInfoResponse;

import unnamed.DeviceUtils;
import com.ixratia.ucar.pilot.R;

/**
 * 行程详情页分享
 *
 */

public class TripDetailShareFragment extends BaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;
    private OrderShareInfoResponse shareInfo;
    private String[] shareMsgs;
    private TextView shareTips;

    /**
     * Sets args as the fragment's arguments; they should hold an OrderShareInfoResponse under
     * "shareDetailInfo".
     */
    public static final TripDetailShareFragment newInstance(Bundle args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, null,
                changeQuickRedirect, true, 15494,
                new Class[]{Bundle.class},
                TripDetailShareFragment.class);
        if (result.isSupported) {
            return (TripDetailShareFragment) result.result;
        }
        TripDetailShareFragment f = new TripDetailShareFragment();
        f.setArguments(args);
        return f;
    }

    private void loadArguments() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15495,
                new Class[]{},
                void.class).isSupported) {
            return;
        }
        // Without arguments shareMsgs stays null and the tip keeps its layout text; given
        // arguments, the response must be present, since getShareMsg is called on it directly.
        Bundle args = getArguments();
        if (args != null) {
            shareInfo = (OrderShareInfoResponse) args.getSerializable("shareDetailInfo");
            shareMsgs = shareInfo.getShareMsg();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,container,savedInstanceState},
                this, changeQuickRedirect, false, 15496,
                new Class[]{LayoutInflater.class,ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        view = inflater.inflate(R.layout.share_tripdetail_layout,null);
        loadArguments();
        initViews();
        return view;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15497,
                new Class[]{},
                void.class).isSupported) {
            return;
        }
        view.findViewById(R.id.share_moments_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!DeviceUtils.isFastClick()){
                    // Taps for which DeviceUtils.isFastClick() returns true are dropped, and the
                    // tap is forwarded only if the host implements ShareActionListener; otherwise
                    // nothing happens.
                    if(getActivity() != null && getActivity() instanceof ShareActionListener){
                        ((ShareActionListener)getActivity()).onShareMoments();
                    }
                }
            }
        });

        view.findViewById(R.id.share_wechat_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!DeviceUtils.isFastClick()){
                    if(getActivity() != null && getActivity() instanceof ShareActionListener){
                        ((ShareActionListener)getActivity()).onShareWechat();
                    }
                }
            }
        });
        //标记区域点击后，隐藏分享页面
        view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf();
                notifyHost();
            }
        });
        shareTips = view.findViewById(R.id.share_tips);
        // Only the first message is used; a null or empty array, or a null or empty first entry,
        // leaves share_tips as laid out.
        if(shareMsgs !=null && shareMsgs.length != 0 && !TextUtils.isEmpty(shareMsgs[0])){
            shareTips.setText(shareMsgs[0]);
        }

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15498,
                new Class[]{},
                void.class).isSupported) {
            return;
        }
        // Adds nothing beyond the PatchProxy check before deferring to the superclass.
        super.onResume();
    }

    private void notifyHost(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15499,
                new Class[]{},
                void.class).isSupported) {
            return;
        }
        // Returns when detached; only a TripDetailActivity host receives onShareFragmentClosed.
        if(getActivity() == null)
            return;
        if(getActivity() instanceof TripDetailActivity){
            ((TripDetailActivity)getActivity()).onShareFragmentClosed();
        }
    }



    /**
     * Implemented by the host activity to carry out the share; the fragment only forwards the taps
     * that pass the fast-click check.
     */
    public interface ShareActionListener {
        void onShareMoments();
        void onShareWechat();
    }
}

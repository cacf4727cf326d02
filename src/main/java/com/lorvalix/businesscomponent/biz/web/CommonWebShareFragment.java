/*
 * Shows a bottom share dialog for a web page. newInstance stores the caller's Bundle as the
 * fragment arguments. onCreateView inflates the layout, reads a ShareEntity from those arguments
 * and wires the click listeners. The two share rows pass the entity to ShareManager on channel 2
 * or 1 and then close the fragment. The cancel text, the mark_layout area and a swipe-back query
 * close it without sharing. Every method first calls PatchProxy.proxy with its own numeric id;
 * when the result reports isSupported, the method returns that result (or just returns) instead of
 * running its own body.
 */
package com.lorvalix.businesscomponent.biz.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;

import unnamed.DeviceUtils;
import com.ixratia.ucar.pilot.R;
import unnamed.ShareManager;

/**
 * H5页面分享弹框的Fragment
 */
public class CommonWebShareFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Static handle passed to each PatchProxy.proxy call in this class; each anonymous listener
     * below declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private View view;
    /**
     * Stays null when there are no arguments or no "shareDetailInfo" entry; both share rows then
     * ignore clicks instead of calling ShareManager.
     */
    private ShareEntity shareEntity = null;
    private TextView cancelView;

    /**
     * The Bundle should carry a ShareEntity parcelable under "shareDetailInfo", the only key
     * loadArguments reads.
     */
    public static final CommonWebShareFragment newInstance(Bundle args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 6289, new Class[]{Bundle.class}, CommonWebShareFragment.class);
        if (result.isSupported) {
            return (CommonWebShareFragment) result.result;
        } else {
            CommonWebShareFragment fragment = new CommonWebShareFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public CommonWebShareFragment() {
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6290, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        } else if (v.getId() == R.id.cancel) {
            this.closeSelf();
        }
    }

    private void loadArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6291, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            Bundle args = this.getArguments();
            if (args != null) {
                // Runs from onCreateView, so it is read again each time the view is created; a
                // missing key leaves shareEntity unchanged.
                this.shareEntity = (ShareEntity) args.getParcelable("shareDetailInfo");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6292, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // The root view must be assigned before initViews, because initViews finds every child
            // through this.view.
            this.view = inflater.inflate(R.layout.fragment_common_web_share, null);
            this.loadArguments();
            this.initViews();
            return this.view;
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6293, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.cancelView = (TextView) this.view.findViewById(R.id.cancel);
            this.cancelView.setOnClickListener(this);
            this.view.findViewById(R.id.share_moments_layout).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View arg0) {
                    if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 6297, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    } else if (!DeviceUtils.isFastClick()) {
                        // Both the host activity and the entity are required; if either is
                        // missing, the click does nothing and the dialog is not closed.
                        if (CommonWebShareFragment.this.getActivity() != null && CommonWebShareFragment.this.shareEntity != null) {
                            ShareManager.getInstance().shareToChannel2(CommonWebShareFragment.this.getActivity(), CommonWebShareFragment.this.shareEntity);
                            CommonWebShareFragment.this.closeSelf();
                        }

                    }
                }
            });
            this.view.findViewById(R.id.share_wechat_layout).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View arg0) {
                    if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 6299, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    } else if (!DeviceUtils.isFastClick()) {
                        if (CommonWebShareFragment.this.getActivity() != null && CommonWebShareFragment.this.shareEntity != null) {
                            // Same flow as the share_moments_layout row but on channel 1: share
                            // first, then close.
                            ShareManager.getInstance().shareToChannel1(CommonWebShareFragment.this.getActivity(), CommonWebShareFragment.this.shareEntity);
                            CommonWebShareFragment.this.closeSelf();
                        }

                    }
                }
            });
            this.view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View arg0) {
                    if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 6301, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        // Tapping mark_layout closes the dialog without sharing.
                        CommonWebShareFragment.this.closeSelf();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6294, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            super.onResume();
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6295, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Each time swipe-back is queried, the dialog closes itself and then reports true.
            this.closeSelf();
            return true;
        }
    }

}

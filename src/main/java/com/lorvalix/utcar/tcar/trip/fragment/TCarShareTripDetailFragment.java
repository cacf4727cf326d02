/*
 * Shows the share panel of a trip detail screen and turns taps into share requests. newInstance
 * attaches the caller's Bundle as arguments. onCreateView inflates the layout, reads the
 * serialized share response from the "shareInfo" argument, then wires three tap targets. Two
 * targets build a ShareEntity from that response, hand it to ShareManager, and then notify the
 * host if it implements ShareCallback. The third closes the panel and asks the host to hide it.
 * The share actions and the hide request act only when the host is a TCarTripDetailActivity.
 */
package com.lorvalix.utcar.tcar.trip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.utcar.tcar.trip.activity.TCarTripDetailActivity;
import com.lorvalix.utcar.tcar.trip.mapi.tcarordershare.TCarOrderShareInfoResponse;

import unnamed.DeviceUtils;
import com.ixratia.ucar.pilot.R;
import unnamed.ShareManager;

/**
 * 行程详情中分享界面
 */
public class TCarShareTripDetailFragment extends BaseFragment {
	/**
	 * The host activity implements this to hear about a share. The fragment checks for it with
	 * instanceof, so a host that does not implement it gets no callback.
	 */
	public interface ShareCallback {
		public void onWechatShared();
		public void onMomentsShared();
	}

	public static ChangeQuickRedirect changeQuickRedirect;
	private View view;
	/**
	 * Starts as an empty response so the click handlers have an object to read when no arguments
	 * were set; loadArguments may replace it.
	 */
	private TCarOrderShareInfoResponse shareInfo = new TCarOrderShareInfoResponse();

	/**
	 * Returns the patched result when PatchProxy reports the call as supported. Otherwise it
	 * creates the fragment and attaches args unchanged, so the caller must put the share response
	 * under "shareInfo".
	 */
	public static final TCarShareTripDetailFragment newInstance(Bundle args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 11079, new Class[]{Bundle.class}, TCarShareTripDetailFragment.class);
		if (result.isSupported) {
			return (TCarShareTripDetailFragment) result.result;
		}
		TCarShareTripDetailFragment fragment = new TCarShareTripDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void loadArguments() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11080, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		Bundle args = getArguments();
		if (args != null) {
			// With a Bundle present the field takes whatever is stored under "shareInfo", which is
			// null if that key is absent. Without a Bundle the empty default stays.
			shareInfo = (TCarOrderShareInfoResponse) args.getSerializable("shareInfo");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11081, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		view = inflater.inflate(R.layout.share_tripdetail_layout, null);

		// Arguments are read before listeners are bound, and the listeners read shareInfo only at
		// tap time.
		loadArguments();
		bindClickListeners();

		return view;
	}

	private void bindClickListeners() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11082, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		view.findViewById(R.id.share_moments_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// isFastClick drops repeated taps, and nothing happens unless the host is a
				// TCarTripDetailActivity.
				if (!DeviceUtils.isFastClick() && getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
					// The moments share uses the WXT content text and shareToChannel2. The WeChat
					// handler below differs only in using the WX content text, shareToChannel1 and
					// onWechatShared.
					ShareEntity shareEntity = new ShareEntity(shareInfo.getShareTitle(), shareInfo.getShareContentWXT(), shareInfo.getShareUrl(), shareInfo.getShareLogo());
					ShareManager.getInstance().shareToChannel2((BaseActivity)getActivity(), shareEntity);
					// The callback runs once shareToChannel2 returns; nothing here waits for a
					// share result.
					if (getActivity() instanceof ShareCallback) {
						((ShareCallback) getActivity()).onMomentsShared();;
					}
				}
			}

		});

		view.findViewById(R.id.share_wechat_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!DeviceUtils.isFastClick() && getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
					ShareEntity shareEntity = new ShareEntity(shareInfo.getShareTitle(), shareInfo.getShareContentWX(), shareInfo.getShareUrl(), shareInfo.getShareLogo());
					ShareManager.getInstance().shareToChannel1((BaseActivity)getActivity(), shareEntity);
					if (getActivity() instanceof ShareCallback) {
						((ShareCallback) getActivity()).onWechatShared();
					}
				}
			}
		});
		
		view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// closeSelf comes from the base class. The hide request follows it and is skipped
				// when the host is not a TCarTripDetailActivity.
				closeSelf();
				notifyActivityHideShare();
			}
		});
	}

	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11083, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Adds nothing beyond the patch check before the base onResume.
		super.onResume();
		
	}
	
	private void notifyActivityHideShare() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11084, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
			((TCarTripDetailActivity) getActivity()).hideShareFragment();
		}
	}
}

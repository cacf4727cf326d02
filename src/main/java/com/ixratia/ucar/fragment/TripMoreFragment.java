/*
 * Builds the extra-actions panel of a trip detail screen from the TripDetailState that a
 * TripDetailActivity host supplies. onCreateView handles four rows in a fixed order: invite gift,
 * collect driver, return trip and complaint. Each row is either shown with a click listener that
 * receives this fragment, or hidden with a flag set. Later rows read those flags to decide whether
 * the divider above them is hidden.
 */
package com.ixratia.ucar.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixratia.ucar.activity.trip.TripDetailActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.pilot.model.TripDetailState;

/**
 * 更多Framgent 
 */
public class TripMoreFragment extends Fragment {
	
	private View rootView;
	TripDetailState tripDetail;
	private boolean inviteGiftHidden;//邀请有礼是隐藏的
	private boolean collectDriversHidden;//收藏司机是隐藏的
	private boolean oneBackHidden;//返程用车是隐藏的

	public TripMoreFragment() {
	}

	/**
	 * Takes a flag byte but ignores it, so it behaves like the no-argument constructor.
	 */
	public TripMoreFragment(byte flag) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.trip_detail_more_layout, null);
		// The state comes only from a TripDetailActivity host; when it is null the whole
		// visibility block below is skipped and the layout keeps its defaults.
		if(getActivity() instanceof TripDetailActivity){
			tripDetail = ((TripDetailActivity)getActivity()).getTripDetail();
		}else{
			tripDetail = null;
		}
		
		View line1 = rootView.findViewById(R.id.line1);
		View line2 = rootView.findViewById(R.id.line2);
		View line3 = rootView.findViewById(R.id.line3);
		
		RelativeLayout inviteGiftlayout = (RelativeLayout)rootView.findViewById(R.id.invite_gift_layout);
		RelativeLayout collectDriversLayout = (RelativeLayout)rootView.findViewById(R.id.collect_drivers_layout);
		RelativeLayout oneBack = (RelativeLayout)rootView.findViewById(R.id.one_back_layout);
		RelativeLayout complaintLayout = (RelativeLayout)rootView.findViewById(R.id.complaint_layout);
		
		ImageView redDotImg = (ImageView) rootView.findViewById(R.id.red_dot);
		if(tripDetail != null){
			//判断邀请有礼是不是显示
			if(tripDetail.showInviteGift){
				inviteGiftlayout.setVisibility(View.VISIBLE);
				inviteGiftlayout.setOnClickListener(new InviteGiftClickListener(this));
			}else{
				inviteGiftlayout.setVisibility(View.GONE);
				inviteGiftHidden = true;
			}
			
			if (tripDetail.showRedDot) {
				//显示小红点
				redDotImg.setVisibility(View.VISIBLE);
			} else {
				//不显示小红点
				redDotImg.setVisibility(View.GONE);
			}
			
			//判断收藏司机是不是显示
			if(tripDetail.canCollectDriver && !tripDetail.driver.collected){
				//如果邀请有礼被隐藏，则需要将第一根分割线隐藏
				if(inviteGiftHidden){
					// Relies on inviteGiftHidden from the block above. Example: invite gift hidden
					// and collect driver shown, so line1 is hidden.
					line1.setVisibility(View.GONE);
				}
				collectDriversLayout.setVisibility(View.VISIBLE);
				collectDriversLayout.setOnClickListener(new CollectDriversClickListener(this));
			}else{
				collectDriversLayout.setVisibility(View.GONE);
				collectDriversHidden = true;
			}
			

			//判断返程用车是不是显示
			if(tripDetail.showOneBack){
				//邀请有礼和收藏司机被隐藏的时候才隐藏第二根分割线
				if(inviteGiftHidden && collectDriversHidden){
					// Depends on both earlier flags, so the row blocks must keep this order.
					// Example: invite gift and collect driver hidden, return trip shown, so line2
					// is hidden.
					line2.setVisibility(View.GONE);
				}
				oneBack.setVisibility(View.VISIBLE);
				oneBack.setOnClickListener(new OneBackClickListener(this));
			}else{
				oneBack.setVisibility(View.GONE);
				oneBackHidden = true;
			}
			
			//判断投诉是不是显示
			if(tripDetail.canComplain){
				//邀请有礼，收藏司机，返程用车全部隐藏，第三根线才隐藏
				if(inviteGiftHidden && collectDriversHidden && oneBackHidden){
					// Hidden only when all three earlier rows are hidden; if any one is shown,
					// line3 keeps its layout visibility.
					line3.setVisibility(View.GONE);
				}
				complaintLayout.setVisibility(View.VISIBLE);
				complaintLayout.setOnClickListener(new ComplaintClickListener(this));
			}else{
				complaintLayout.setVisibility(View.GONE);
			}
		}
		
		//添加点击事件
		View markLayout = rootView.findViewById(R.id.more_mark_layout);
		// Attached even when tripDetail is null, unlike the row listeners.
		markLayout.setOnClickListener(new MoreMarkClickListener(this));
		
		return rootView;
	}
	
	
}

/*
 * Builds the "more" panel on a trip detail screen from the OrderDetail of the host
 * TripDetailActivity. Four rows (invite gift, collect driver, round trip, complaint) are each
 * shown or hidden by a flag on that detail. Each divider above a row is dropped when every row
 * above it is hidden. The hide* fields record which rows were hidden so that the later rows can
 * make that choice. Click listeners receive this fragment and read the detail back through
 * getTripDetail.
 */
package com.ixratia.ucar.activity.trip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;

import unnamed.OrderDetail;
import unnamed.PromotionResponse;
import unnamed.StartupManager;
import unnamed.TripMoreCollectDriversClickListener;
import unnamed.TripMoreComplaintClickListener;
import unnamed.TripMoreInviteGiftClickListener;
import unnamed.TripMoreMarkClickListener;
import unnamed.TripMoreOneBackClickListener;

public class TripMoreFragment extends BaseFragment {

    /**
     * The hide* flags are only ever set to true here and are never reset inside onCreateView.
     */
    private boolean hideInviteGift;
    private boolean hideCollectDrivers;
    private boolean hideOneBack;

    /** 行程信息对象  */
    private OrderDetail tripDetail;

    /**
     * 事件回调函数
     */
    public interface MoreActionListener {

        /**
         * 邀请有赏
         */
		void onInviteGiftClick();

		/**
         * 收藏司机
		 */
		void onCollectDriversClick();

		/**
		 * 往返
		 */
		void onOneBackClick();

		/**
		 * 投诉
		 */
		void onComplaintClick();

	}

    private View view;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from a container are not applied to the
        // root.
        view = inflater.inflate(R.layout.trip_detail_more_layout, null);

        // When the host is not a TripDetailActivity this is null and the whole visibility block is
        // skipped. The rows then keep the visibility set in the layout.
        tripDetail = getActivity() instanceof TripDetailActivity ? ((TripDetailActivity) getActivity()).orderDetail : null;

        final View line1 = view.findViewById(R.id.line1);
        final View line2 = view.findViewById(R.id.line2);
        final View line3 = view.findViewById(R.id.line3);

        final RelativeLayout lytInviteGift = (RelativeLayout) view.findViewById(R.id.invite_gift_layout);
        final RelativeLayout lytOrderDrivers = (RelativeLayout) view.findViewById(R.id.collect_drivers_layout);
        final RelativeLayout lytOneBack = (RelativeLayout) view.findViewById(R.id.one_back_layout);
        final RelativeLayout lytComplaint = (RelativeLayout) view.findViewById(R.id.complaint_layout);

        final ImageView imvCouponFlag = (ImageView) view.findViewById(R.id.red_dot);

        if (tripDetail != null) {
            if (tripDetail.showInviteGift) {
                lytInviteGift.setVisibility(View.VISIBLE);
                final TextView lblInviteGit = (TextView) view.findViewById(R.id.invite_gift);
                // The invite label is replaced only when promotion 20 exists, is valid and its
                // first item has non-empty text; otherwise the layout text stays.
                final PromotionResponse promotion = StartupManager.getInstance().getPromotion(20);
                if (promotion != null && promotion.isValid() && promotion.items.size() > 0 && !TextUtils.isEmpty(promotion.items.get(0).text)) {
                    lblInviteGit.setText(promotion.items.get(0).text);
                }
                lytInviteGift.setOnClickListener(new TripMoreInviteGiftClickListener(this));
            } else {
                lytInviteGift.setVisibility(View.GONE);
                hideInviteGift = true;
            }

            if (tripDetail.showRedDot) {
                // 显示红点
                imvCouponFlag.setVisibility(View.VISIBLE);
            } else {
                imvCouponFlag.setVisibility(View.GONE);
            }

            // The driver row appears only when the detail offers it and the driver is not already
            // collected. driverInfo is read only when showCollectDrivers is true, so it must be
            // non-null in that case.
            if (tripDetail.showCollectDrivers && !tripDetail.driverInfo.collected) {
                // Example: invite gift hidden and collect shown, so line1, the divider this code
                // ties to the collect row, is hidden and the collect row sits on top with no
                // leading divider.
                if (hideInviteGift) line1.setVisibility(View.GONE);
                lytOrderDrivers.setVisibility(View.VISIBLE);
                lytOrderDrivers.setOnClickListener(new TripMoreCollectDriversClickListener(this));
            } else {
                lytOrderDrivers.setVisibility(View.GONE);
                hideCollectDrivers = true;
            }

            if (tripDetail.showOneBack) {
                // line2 goes only when both rows above the round-trip row are hidden.
                if (hideInviteGift && hideCollectDrivers) line2.setVisibility(View.GONE);
                lytOneBack.setVisibility(View.VISIBLE);
                lytOneBack.setOnClickListener(new TripMoreOneBackClickListener(this));
            } else {
                lytOneBack.setVisibility(View.GONE);
                hideOneBack = true;
            }

            if (tripDetail.showComplaint) {
                // line3 goes only when all three rows above the complaint row are hidden.
                if (hideInviteGift && hideCollectDrivers && hideOneBack) line3.setVisibility(View.GONE);
                lytComplaint.setVisibility(View.VISIBLE);
                lytComplaint.setOnClickListener(new TripMoreComplaintClickListener(this));
            } else {
                lytComplaint.setVisibility(View.GONE);
            }
        }

        // The mark row's listener is attached even when tripDetail is null.
        view.findViewById(R.id.more_mark_layout).setOnClickListener(new TripMoreMarkClickListener(this));
        return view;
    }

    /**
     * Lets the click listeners read the detail that this fragment resolved in onCreateView.
     */
    public static OrderDetail getTripDetail(final TripMoreFragment fragment) {
        return fragment.tripDetail;
    }

}

/*
 * Shows a drop-down list of order statuses taken from the fragment arguments over a mark layer,
 * with a check icon on the entry whose key equals the "orderStatus" argument. onResume plays the
 * entry animation: the list grows from scaleY 0 to 1 while the mark layer fades in.
 * dismissWithAnimation and onStatusSelected play the reverse and leave the follow-up to
 * DismissAnimatorListener or StatusSelectAnimatorListener. Below SDK 12 no animation runs and the
 * host activity is called directly: TripListActivity or CompanyTripListActivity to close, or a
 * StatusListener activity to receive the chosen item. Row taps and mark taps go through
 * StatusItemClickListener and FilterMarkClickListener.
 */
package com.ixratia.ucar.fragment;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.activity.trip.CompanyTripListActivity;
import com.ixratia.ucar.activity.trip.TripListActivity;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DismissAnimatorListener;
import unnamed.FilterMarkClickListener;
import unnamed.OrderStatusItem;
import unnamed.StatusItemClickListener;
import unnamed.StatusSelectAnimatorListener;

public class OrderListFilterFragment extends Fragment {
	private View view;
	private int orderStatus;
	/**
	 * Taken from the "order_status_list" argument and handed to the adapter unchanged; it stays
	 * null when there are no arguments.
	 */
	private ArrayList<OrderStatusItem> orderStatusList;
	private View markLayout;
	private ListView statusListView;

	public static final OrderListFilterFragment newInstance(Bundle bundle) {
		OrderListFilterFragment tripListFragment = new OrderListFilterFragment();
		tripListFragment.setArguments(bundle);
		return tripListFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.orderlist_filter_layout, null);
		Bundle bundle = getArguments();
		// Without arguments the list stays null and orderStatus stays 0.
		if (bundle != null) {
			orderStatusList = (ArrayList<OrderStatusItem>) bundle
					.getSerializable("order_status_list");
			// A missing key yields 0, so an item whose key is 0 would then be shown as checked.
			orderStatus = bundle.getInt("orderStatus");
		}
		statusListView = (ListView) view.findViewById(R.id.orderstatus_list);
		statusListView
				.setAdapter(new StatusAdapter(getActivity(), orderStatusList));
		// Disabling focus leaves taps to the item click listener rather than keyboard focus.
		statusListView.setFocusable(false);
		statusListView.setFocusableInTouchMode(false);
		statusListView.setOnItemClickListener(new StatusItemClickListener(this));

		markLayout = view.findViewById(R.id.mark_layout);

		markLayout.setOnClickListener(new FilterMarkClickListener(this));
		return view;
	}

	

	/** 将视图切换出画面 */
	public final void dismissWithAnimation() {
		if (supportsAnimation()) {
			animateStatusList(new DismissAnimatorListener(this));
			animateMarkLayout();
		} else {
			// The non-animated path closes at once; a host of any other activity type gets no
			// call.
			if (getActivity() instanceof TripListActivity) {
				((TripListActivity) getActivity()).hideFilterFragment();
			} else if(getActivity() instanceof CompanyTripListActivity){
				((CompanyTripListActivity)getActivity()).closeFilterFragment();
			}
		}
	}

	private void animateStatusList(AnimatorListenerAdapter listener) {
		if (supportsAnimation()) {
			final ObjectAnimator animator = ObjectAnimator.ofFloat(
					statusListView, "scaleY", 1f, 0f);
			// Pivots are in pixels, so Y = 0.5 lies at the top edge and the list collapses upward
			// onto it.
			statusListView.setPivotX(1f);
			statusListView.setPivotY(0.5f);
			animator.addListener(listener);
			// 300 ms, the same as the mark fade, so the listener fires when both have finished.
			animator.setDuration(300);
			animator.start();
		}
	}

	private void animateMarkLayout() {
		if (supportsAnimation()) {
			final ObjectAnimator animator = ObjectAnimator.ofFloat(markLayout,
					"alpha", 1f, 0f);
			animator.setDuration(300);
			animator.start();
		}
	}

	private static boolean supportsAnimation() {
		// At SDK 12 and above every method here animates; below it every call acts on the host at
		// once.
		return Build.VERSION.SDK_INT >= 12;
	}

	final class StatusAdapter extends ArrayAdapter<OrderStatusItem> {
		private List<OrderStatusItem> statusList;
		private int resourceId = R.layout.orderlist_filter_item_layout;

		public StatusAdapter(Context context, ArrayList<OrderStatusItem> dataSrc) {
			super(context, R.layout.orderlist_filter_item_layout, dataSrc);
			statusList = dataSrc;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			// Clamps out-of-range positions, e.g. with 3 items position 5 becomes 2 and -1 becomes
			// 0; with a null list only the lower bound applies.
			if (position <= 0) {
				position = 0;
			} else if (statusList != null && position >= statusList.size()) {
				position = statusList.size() - 1;
			}
			OrderStatusItem orderStatusItem = (OrderStatusItem) this
					.getItem(position);
			ViewHolder holder = null;
			if (convertView == null) {
				// Inflates a row only when no recycled view is given; the ViewHolder cached in the
				// tag avoids repeated findViewById.
				convertView = LayoutInflater.from(getActivity()).inflate(
						resourceId, null);
				holder = new ViewHolder();
				holder.statusText = (TextView) convertView
						.findViewById(R.id.order_status);
				holder.checkedIcon = (ImageView) convertView
						.findViewById(R.id.image_checked);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.statusText.setText(orderStatusItem.value);
			// Compares the item's int key with the fragment's orderStatus, and hides the icon on
			// recycled rows that no longer match.
			if (orderStatus == orderStatusItem.key) {
				holder.checkedIcon.setVisibility(View.VISIBLE);
			} else {
				holder.checkedIcon.setVisibility(View.GONE);
			}
			return convertView;
		}

		public final class ViewHolder {
			TextView statusText;
			ImageView checkedIcon;
		}
	}

	/**
	 * Implemented by a host activity that wants the chosen item when no animation is played.
	 */
	public interface StatusListener {
		void onSelected(Object object);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (supportsAnimation()) {
			if (supportsAnimation()) {
				// Reverses the dismiss animation, growing the list from zero height to full over
				// 300 ms.
				final ObjectAnimator animator = ObjectAnimator.ofFloat(
						statusListView, "scaleY", 0f, 1f);
				statusListView.setPivotX(0f);
				statusListView.setPivotY(0.5f);
				animator.setDuration(300);
				animator.start();
			}
			if (supportsAnimation()) {
				final ObjectAnimator animator = ObjectAnimator.ofFloat(
						markLayout, "alpha", 0f, 1f);
				animator.setDuration(300);
				animator.start();
			}
		}
	}

	/**
	 * With animation the host is notified by StatusSelectAnimatorListener; without it a host that
	 * is not a StatusListener gets nothing.
	 */
	public static void onStatusSelected(OrderListFilterFragment fragment, OrderStatusItem item) {
		if (supportsAnimation()) {
			fragment.animateStatusList(new StatusSelectAnimatorListener(fragment, item));
			fragment.animateMarkLayout();
		} else {
			if (fragment.getActivity() instanceof StatusListener) {
				((StatusListener) fragment.getActivity()).onSelected(item);
			}
		}
	}

}

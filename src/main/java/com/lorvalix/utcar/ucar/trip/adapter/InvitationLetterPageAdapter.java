/*
 * Supplies one pager page per invitation, inflating the inbound layout for entries whose type is 1
 * and the outbound layout for all others, then filling it from the entry. Each page is added to
 * the container in instantiateItem and serves as its own key, so isViewFromObject compares by
 * equality and destroyItem removes the same view. The helper methods turn the entry's millisecond
 * times into month-day, weekday, time and year text. The button on either layout records an event.
 * When the context is a BaseActivity and an end city with an id is known, the button opens an
 * invitation screen chosen by a feature flag, passing the converted order info and the entry, then
 * finishes the host; otherwise it shows a toast.
 */
package com.lorvalix.utcar.ucar.trip.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.data.commonmode.InvitationEntry;
import com.lorvalix.utcar.ucar.mvvmtest.activity.InvitationActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.ClickEventTracker;
import unnamed.FeatureKeys;
import unnamed.GatekeeperManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MonitorManager;
import unnamed.OrderInfoConverter;
import unnamed.R;

public class InvitationLetterPageAdapter extends PagerAdapter {

	/**
	 * Passed to every PatchProxy.proxy call in this class; when the returned result reports
	 * isSupported, the calling method returns the proxied value or stops before its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private Context mContext;
	/**
	 * Held as given; its size is the page count and pager positions index into it. A null list
	 * gives zero pages.
	 */
	private List<InvitationEntry> invitationEntries;

	public InvitationLetterPageAdapter(Context context, List<InvitationEntry> entries) {
		mContext = context;
		invitationEntries = entries;
	}

	@Override
	public int getCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15230, new Class[0],
				int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		// A null list yields zero pages rather than an exception.
		if (null != invitationEntries) {
			return invitationEntries.size();
		}
		return 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, 15231,
				new Class[]{View.class, Object.class}, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
        // instantiateItem returns the page view itself as the key, so the key and the view are the
        // same object.
        return view.equals(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this,
				changeQuickRedirect, false, 15232, new Class[]{ViewGroup.class, int.class}, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		View pageView = null;
		// A position past the end of the list, or a null list, still gets an inbound layout, left
		// unfilled and without a click listener.
		if (null != invitationEntries && invitationEntries.size() > position) {
			InvitationEntry invitation = invitationEntries.get(position);
			// Type 1 selects the inbound layout and binding; every other value, 0 included, goes
			// to the outbound layout and binding.
			if (1 == invitation.type) {
				pageView = View.inflate(mContext,
						R.Layout.meeting_invitation_inbound_layout, null);
				bindInboundView(pageView, invitation);
			} else {
				// outbound
				pageView = View.inflate(mContext,
						R.Layout.meeting_invitation_outbound_layout, null);
				bindOutboundView(pageView, invitation);
			}
		} else {
			pageView = View
					.inflate(mContext, R.Layout.meeting_invitation_inbound_layout, null);
		}
		// The page must be added here, because destroyItem removes it again using the returned
		// object.
		container.addView(pageView);
		return pageView;
	}

	private void bindInboundView(View parentView, final InvitationEntry invitation) {
		if (PatchProxy.proxy(new Object[]{parentView, invitation}, this, changeQuickRedirect, false, 15233,
				new Class[]{View.class, InvitationEntry.class}, void.class).isSupported) {
			return;
		}
		TextView meetName = (TextView) parentView.findViewById(com.ixratia.ucar.pilot.R.id.meet_name);
		TextView letterName = (TextView) parentView.findViewById(com.ixratia.ucar.pilot.R.id.letter_name);
		TextView letterContent = (TextView) parentView.findViewById(com.ixratia.ucar.pilot.R.id.letter_content);
		TextView meetingDate = (TextView) parentView.findViewById(com.ixratia.ucar.pilot.R.id.meeting_date);
		TextView meetingWeekDay = (TextView) parentView.findViewById(com.ixratia.ucar.pilot.R.id.meeting_week_day);
		TextView meetingTime = (TextView) parentView.findViewById(com.ixratia.ucar.pilot.R.id.meeting_time);
		TextView meetingSite = (TextView) parentView.findViewById(com.ixratia.ucar.pilot.R.id.meeting_site);
		TextView meetingSiteSub = (TextView) parentView.findViewById(com.ixratia.ucar.pilot.R.id.meeting_site_sub);
		TextView couponAmount = (TextView) parentView.findViewById(com.ixratia.ucar.pilot.R.id.coupon_amount);
		Button customCar = (Button) parentView.findViewById(com.ixratia.ucar.pilot.R.id.custom_meeting_car);

		// The inbound page shows the name, both description lines, the start date, weekday and
		// time all taken from beginTime, then addr above postion, and the amount.
		meetName.setText(invitation.name);
		letterName.setText(invitation.descLine1);
		letterContent.setText(indentParagraph(invitation.descLine2));
		meetingDate.setText(formatMonthDay(invitation.beginTime));
		meetingWeekDay.setText(formatWeekDay(invitation.beginTime));
		meetingTime.setText(formatTime(invitation.beginTime));
		meetingSite.setText(invitation.addr);
		meetingSiteSub.setText(invitation.postion);
		couponAmount.setText(invitation.amount + "");
		customCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15242,
						new Class[]{View.class}, void.class).isSupported) {
					return;
				}
				JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
				try {
					// The event is recorded on every tap, before any check on the context or city.
					MonitorManager.getInstance().recordSimpleEvent(mContext, "H_dzhyyc_qc");
					// The casts to BaseActivity below rely on this check; with any other context
					// the tap is only recorded and tracked.
					if (mContext instanceof BaseActivity) {
						BaseCityInfo baseCityInfo = PilotApp.getInstance().getEndCity();
						// A destination city is required: with no end city, or one whose cityId is
						// empty, the user gets the no_location_tip toast instead.
						if (baseCityInfo != null && !TextUtils.isEmpty(baseCityInfo.cityId)) {
							Intent intent = new Intent();
							// The converted order info and the invitation itself travel in one
							// bundle under order_info, so the target screen reads them from that
							// bundle, not from top-level extras.
							Bundle bundleShuZhuanApp=new Bundle();
							//转换Invitation实体类到OrderInfomation实体类
							bundleShuZhuanApp.putSerializable("orderInformation", OrderInfoConverter.fromInvitation(invitation));
							bundleShuZhuanApp.putSerializable("invitationInfo", invitation);
							intent.putExtra("order_info",bundleShuZhuanApp);
							// The MVVM_INVITATION gate picks between the two InvitationActivity
							// classes; the extras are the same for both.
							if (GatekeeperManager.isEnabled(FeatureKeys.MVVM_INVITATION)) {
								intent.setClass(mContext, InvitationActivity.class);
							} else {
								intent.setClass(mContext, com.lorvalix.utcar.ucar.book.activity.InvitationActivity.class);
							}
							// The host activity finishes right after starting the next screen, so
							// going back does not return to this pager.
							mContext.startActivity(intent);
							((BaseActivity) mContext).finish();
						} else {
							((BaseActivity) mContext).showLongToast(mContext.getString(com.ixratia.ucar.pilot.R.string.no_location_tip));
						}
					}
				} finally {
					// Reported in finally, so every tap is tracked whichever branch ran.
					ClickEventTracker.getInstance().trackClick(joinPoint);
				}
			}
		});
	}

	private void bindOutboundView(View parentView, final InvitationEntry invitation) {
		if (PatchProxy.proxy(new Object[]{parentView, invitation}, this, changeQuickRedirect, false, 15234,
				new Class[]{View.class, InvitationEntry.class}, void.class).isSupported) {
			return;
		}
		TextView letterName = (TextView) parentView
				.findViewById(com.ixratia.ucar.pilot.R.id.letter_name);
		TextView letterContent = (TextView) parentView
                .findViewById(com.ixratia.ucar.pilot.R.id.letter_content);
		TextView backTime = (TextView) parentView
				.findViewById(com.ixratia.ucar.pilot.R.id.back_time);
		TextView backTimeYear = (TextView) parentView
                .findViewById(com.ixratia.ucar.pilot.R.id.back_time_year);
		TextView meetingSite = (TextView) parentView
                .findViewById(com.ixratia.ucar.pilot.R.id.meeting_site);
		TextView meetingSiteSub = (TextView) parentView
                .findViewById(com.ixratia.ucar.pilot.R.id.meeting_site_sub);
		TextView couponAmount = (TextView) parentView
                .findViewById(com.ixratia.ucar.pilot.R.id.coupon_amount);
		Button customCar = (Button) parentView
                .findViewById(com.ixratia.ucar.pilot.R.id.custom_meeting_car);

		// The outbound page shows no meeting name and lists postion above addr, the reverse of the
		// inbound page.
		letterName.setText(invitation.descLine1);
		letterContent.setText(indentParagraph(invitation.descLine2));
		// The range ends one day after endTime: 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits
		// in an int before being added to the long, so an endTime on 05月10日 is shown as ending
		// 05月11日.
		backTime.setText(formatMonthDay(invitation.beginTime) + "-"
				+ formatMonthDay(invitation.endTime + 24 * 60 * 60 * 1000));
		// The year comes from endTime itself, without the added day.
		backTimeYear.setText(formatYear(invitation.endTime));
		meetingSite.setText(invitation.postion);
		meetingSiteSub.setText(invitation.addr);
		couponAmount.setText(invitation.amount + "");
		customCar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15244,
								new Class[]{View.class}, void.class).isSupported) {
							return;
						}
						JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
						try {
							// Same flow as the inbound button, but this button records its own
							// event name and reports through ajc$tjp_1.
							MonitorManager.getInstance().recordSimpleEvent(mContext, "H_dzhyyc_hc");
			                if (mContext instanceof BaseActivity) {
			                    BaseCityInfo baseCityInfo = PilotApp.getInstance().getEndCity();
			                    if (baseCityInfo != null && !TextUtils.isEmpty(baseCityInfo.cityId)) {
			                        Intent intent = new Intent();
									Bundle bundleShuZhuanApp=new Bundle();
									//转换Invitation实体类到OrderInfomation实体类
									bundleShuZhuanApp.putSerializable("orderInformation", OrderInfoConverter.fromInvitation(invitation));
									bundleShuZhuanApp.putSerializable("invitationInfo", invitation);
									intent.putExtra("order_info",bundleShuZhuanApp);
									if (GatekeeperManager.isEnabled(FeatureKeys.MVVM_INVITATION)) {
										intent.setClass(mContext, InvitationActivity.class);
									} else {
										intent.setClass(mContext, com.lorvalix.utcar.ucar.book.activity.InvitationActivity.class);
									}
									mContext.startActivity(intent);
									((BaseActivity) mContext).finish();
			                    } else {
			                        ((BaseActivity) mContext).showLongToast(mContext.getString(com.ixratia.ucar.pilot.R.string.no_location_tip));
			                    }
			                }
						} finally {
							ClickEventTracker.getInstance().trackClick(joinPoint);
						}
					}
		});
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false,
				15235, new Class[]{ViewGroup.class, int.class, Object.class}, void.class).isSupported) {
			return;
		}
		// Removes the view that instantiateItem added and returned for this position.
		container.removeView((View) object);
	}

	private String formatYear(long time) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 15236,
				new Class[]{long.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// A new formatter is built on every call, using the default locale and time zone; yyyy年
		// gives the four-digit year followed by 年.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年");
		return dateFormat.format(new Date(time));
	}

	private String formatMonthDay(long time) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 15237,
				new Class[]{long.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// MM and dd are zero-padded, so the 5th of March prints as 03月05日.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
		return dateFormat.format(new Date(time));
	}

	private String formatWeekDay(long time) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 15238,
				new Class[]{long.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		Date data = new Date(time);
        // E gives the short weekday name in the default locale.
        SimpleDateFormat format = new SimpleDateFormat("E");
        return format.format(data);
	}

	private String formatTime(long time) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 15239,
				new Class[]{long.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Uses the 24-hour clock, so 2:05 pm prints as 14:05.
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		return dateFormat.format(new Date(time));
	}

	private String indentParagraph(String paragraphString) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{paragraphString}, this, changeQuickRedirect, false, 15241,
				new Class[]{String.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Prefixes two full-width ideographic spaces as a first-line indent; by Java string
		// concatenation, a null paragraph becomes the two spaces followed by null.
		return "　　" + paragraphString;
	}

	/**
	 * Static join point descriptions for the inbound and outbound button clicks, set by
	 * ajc$preClinit and passed to Factory.makeJP on each tap.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	private static JoinPoint.StaticPart ajc$tjp_1 = null;

	// 两个按钮点击埋点所用的静态连接点
	private static void ajc$preClinit() {
		// Unlike the other methods here, this one does not consult PatchProxy, so both parts are
		// always set when the class initializes.
		Factory factory = new Factory("InvitationLetterPageAdapter.java", InvitationLetterPageAdapter.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.trip.adapter.InvitationLetterPageAdapter$1", "android.view.View", "v", "", "void"), 128);
		ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.trip.adapter.InvitationLetterPageAdapter$2", "android.view.View", "v", "", "void"), 190);
	}

	static {
		// Runs once at class initialization, before any page button can be tapped.
		ajc$preClinit();
	}
}

/*
 * Pages a list of InvitationInfo by inflating one meeting_invitation_layout per position and
 * filling it according to the invitation's type. Type 2 gets the thank-you styling, with the
 * invitee's name highlighted in the subtitle and a start-to-back time range. Type 1 gets the
 * invitation styling, with the name as body text and a single time. Each filled page's car button
 * gets an InvitationCarClickListener holding this adapter and that invitation. The static
 * accessors expose the context and city, and toLocationInfo copies a CityInfo into a LocationInfo.
 */
package com.ixratia.ucar.activity.pilot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.CityInfo;
import unnamed.ImageViewUtils;
import unnamed.InvitationCarClickListener;
import unnamed.InvitationInfo;
import unnamed.LocationInfo;
import unnamed.SpanUtil;

public class InvitationLetterPageAdapter extends PagerAdapter {
  private Context mContext;
  private List<InvitationInfo> invitations;
  private CityInfo cityInfo;

  public static Context getContext(InvitationLetterPageAdapter adapter) {
    return adapter.mContext;
  }

  public static CityInfo getCityInfo(InvitationLetterPageAdapter adapter) {
    return adapter.cityInfo;
  }

  /**
   * A null CityInfo yields an empty LocationInfo rather than null. Latitude and longitude are
   * turned into strings with String.valueOf.
   */
  public static LocationInfo toLocationInfo(CityInfo info) {
    LocationInfo location = new LocationInfo();
    if (info != null) {
      location.address = info.address;
      location.name = info.name;
      location.latitude = String.valueOf(info.latitude);
      location.longitude = String.valueOf(info.longitude);
      location.cityId = info.cityId;
      location.cityName = info.cityName;
      location.cityCode = info.cityCode;
      location.areaCode = info.areaCode;
      location.poiId = info.poiId;
    }
    return location;
  }

  public InvitationLetterPageAdapter(Context context ,List<InvitationInfo> invitationList, 
      CityInfo info) {
    this.mContext = context;
    this.invitations = invitationList;
    this.cityInfo = info;
  }
  @Override
  public int getCount() {
    // A null list counts as zero pages.
    if (invitations == null) {
      return 0;
    } else {
      return invitations.size();
    }
  }

  @Override
  public boolean isViewFromObject(View view, Object obj) {
    return view.equals(obj);
  }
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = View.inflate(mContext ,R.layout.meeting_invitation_layout, null);
    RelativeLayout picLayout = (RelativeLayout) view.findViewById(R.id.meeting_pic_layout);
    TextView titleTv = (TextView) view.findViewById(R.id.letter_name);
    TextView subTitleTv = (TextView) view.findViewById(R.id.letter_subtitle);
    TextView contentTv = (TextView) view.findViewById(R.id.letter_content);
    TextView meetingTimeTv = (TextView) view.findViewById(R.id.meeting_time);
    TextView meetingSiteTv = (TextView) view.findViewById(R.id.meeting_site);
    TextView meetingTipTv = (TextView) view.findViewById(R.id.meeting_time_tip);
    TextView meetingSiteTip = (TextView) view.findViewById(R.id.meeting_site_tip);
    TextView couponAmount = (TextView) view.findViewById(R.id.coupon_amount);
    ImageView couponIcon = (ImageView) view.findViewById(R.id.invitation_coupon_icon);
    Button button = (Button) view.findViewById(R.id.custom_meeting_car);
    // If the list is null or too short, the inflated layout keeps its defaults. It is still added
    // to the container, so destroyItem can remove it.
    if (invitations != null && invitations.size() > position) {
      InvitationInfo inviatationInfo = invitations.get(position );
      titleTv.setText(inviatationInfo.title);
      // Types other than 1 and 2 only get the title, site, coupon amount and button set. Every
      // other view keeps the layout's defaults.
      if (inviatationInfo.type == 2) {
        Drawable bgDrawable = mContext.getResources().getDrawable(R.drawable.thank_letter_bg);
        ImageViewUtils.setBackground(picLayout, bgDrawable);
        Drawable couponDrawable = mContext.getResources().getDrawable(R.drawable.thank_coupon);
        couponIcon.setImageDrawable(couponDrawable);
        String str = addIndent(inviatationInfo.subtitle);
        String name = inviatationInfo.name;
        // The indented subtitle is wrapped as a SpannableStringBuilder so SpanUtil.highlight can
        // colour the name in it. When the name does not occur in the subtitle, the text is shown
        // plain.
        SpannableStringBuilder oldStyled = (SpannableStringBuilder) SpannableStringBuilder
            .valueOf(str);
        if (str.contains(name)) {
          subTitleTv.setText(SpanUtil.highlight(oldStyled,
              mContext.getResources().getColor(R.color.color_c8a974), name));
        } else {
          subTitleTv.setText(oldStyled);
        }
        contentTv.setVisibility(View.GONE);
        // The two timestamps are joined as "start - end", each in formatTime's pattern.
        meetingTimeTv.setText(formatTime(inviatationInfo.meetingTime)
            + " - " + formatTime(inviatationInfo.backTime));
        meetingTipTv.setText(mContext.getResources().getString(R.string.back_time));
        meetingSiteTip.setText(mContext.getResources().getString(R.string.geton_site));
      } else if (inviatationInfo.type == 1) {
        Drawable bgDrawable = mContext.getResources().getDrawable(R.drawable.invitation_letter_bg);
        ImageViewUtils.setBackground(picLayout, bgDrawable);
        Drawable couponDrawable = mContext.getResources().getDrawable(R.drawable.invitation_coupon);
        couponIcon.setImageDrawable(couponDrawable);
        subTitleTv.setText(addIndent(inviatationInfo.subtitle));
        contentTv.setVisibility(View.VISIBLE);
        contentTv.setText(inviatationInfo.name);
        meetingTimeTv.setText(formatTime(inviatationInfo.meetingTime));
        meetingTipTv.setText(mContext.getResources().getString(R.string.meeting_time));
        meetingSiteTip.setText(mContext.getResources().getString(R.string.meeting_site));
      }
      meetingSiteTv.setText(inviatationInfo.meetingSite);
      // Appending an empty string turns the amount into text before it is passed to setText.
      couponAmount.setText(inviatationInfo.couponAmount + "");
      button.setOnClickListener(new InvitationCarClickListener(this, inviatationInfo));
    }
    container.addView(view);
    return view;
  }
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Removes the same view that instantiateItem added for this position.
    container.removeView((View) object);
  }
  
  /**
   * 格式化时间
   */
  private static String formatTime(long time) {
    // time is in epoch milliseconds. A new formatter is created on each call and uses the device's
    // default time zone.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    return sdf.format(new Date(time));
  }
  
  private static String addIndent(String content) {
    // Prefixes two full-width spaces as a paragraph indent. A null content becomes the text
    // "null".
    return "　　" + content;
  }
}

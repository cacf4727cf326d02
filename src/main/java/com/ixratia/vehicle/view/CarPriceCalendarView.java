/*
 * Fills a price calendar card and a date range label from an order and a vehicle's per-day prices.
 * setData binds views once, shows the order's take and return dates, and then passes the day list
 * to CalendarCard. It also passes the bounds of the first run of lease days and a height sized to
 * the number of calendar rows. With no day prices, the range label is still set but the card is
 * left untouched.
 */
package com.ixratia.vehicle.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.base.widget.CalendarCard;
import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.vehicle.mode.VehicleInfo;
import com.ixratia.vehicle.mode.VehiclePriceDayDetailInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import unnamed.DateUtils;
import unnamed.ResourceIds;

public class CarPriceCalendarView extends LinearLayout {
    private CalendarCard calendarCard;
    private TextView dateRangeText;
    private boolean initialized = false;
    private VehicleInfo vehicleInfo;

    public CarPriceCalendarView(Context context) {
        super(context);
    }

    public CarPriceCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarPriceCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(ShortleaseOrderInfo mOrderInfo,VehicleInfo mVehicleInfo) {
        initViews();
        if(mVehicleInfo == null) {
            return;
        }
        this.vehicleInfo = mVehicleInfo;
        // Runs before the price check, so the range appears even when the day list is empty.
        showDateRange(mOrderInfo);
        ArrayList<VehiclePriceDayDetailInfo> priceList = vehicleInfo.getPrice().getDaydetails();
        if (priceList == null || priceList.size() == 0) {
            return;
        }
        String firstLeaseDate = null;
        String lastLeaseDate = null;
        // Finds the first consecutive run of lease days. For flags [no, yes, yes, no, yes], first
        // is day 2 and last is day 3, and the loop stops at day 4; with no lease day both stay
        // null.
        for (VehiclePriceDayDetailInfo priceBean : priceList) {
            if (priceBean.isLease()) {
                if (firstLeaseDate == null) {
                    firstLeaseDate = priceBean.getDate();
                }
                lastLeaseDate = priceBean.getDate();
            } else {
                if (firstLeaseDate != null) {
                    break;
                }
            }
        }
        // Row count comes from DateUtils.weekOfMonth using the first listed date and the number of
        // days.
        int row = DateUtils.weekOfMonth(priceList.get(0).getDate(),priceList.size());
        float calendarCardItemHeight = getResources().getDimension(ResourceIds.Dimen.dd_dimen_95px);
        // Card height is one item height per row, so 5 rows give 5 times the dimension value,
        // truncated to int.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,(int)(calendarCardItemHeight*row));
        calendarCard.setData(priceList, row,firstLeaseDate,lastLeaseDate);
        calendarCard.setLayoutParams(lp);
        invalidate();
    }

    private void showDateRange( ShortleaseOrderInfo mOrderInfo) {
        String takeDateString = mOrderInfo.selectCarInfo.takeDate;
        String returnDateString = mOrderInfo.selectCarInfo.returnDate;

        // Converts yyyy-MM-dd into M月dd日, with the month unpadded and the day padded, so month 3,
        // day 5 shows as 3月05日.
        SimpleDateFormat originSDF = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat destSDF = new SimpleDateFormat("M月dd日");

        try {
            String targetTake = destSDF.format(originSDF.parse(takeDateString));
            String targetReturn = destSDF.format(originSDF.parse(returnDateString));
            dateRangeText.setText("(" + targetTake + "-" + targetReturn + ")");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    private void initViews() {
        if(initialized) {
            return;
        }
        calendarCard = (CalendarCard)findViewById(ResourceIds.Id.date_id);
        dateRangeText = (TextView) findViewById(ResourceIds.Id.car_detail_calendar_range);

        initialized = true;
    }
}

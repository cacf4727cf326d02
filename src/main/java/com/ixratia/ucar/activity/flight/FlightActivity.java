/*
 * Runs a two-mode airport transfer order screen on top of CreatOrderActivity: service type "7"
 * starts at an airport, which can be tied to a searched flight, and ends at a place in a city,
 * while type "8" starts at a place and ends at an airport. The base-class hooks build fee-estimate
 * input, order parameters, date-picker arguments and validation from the chosen airports and the
 * shared orderInfo. Picks come back through onActivityResult and through separate callback
 * classes, which reach the private fields via the static accessors. When a city changes,
 * loadCarTypes runs first and a callback finishes the update. updateLayoutForType and
 * refreshTimeViews decide which time or delay picker is shown, and checkOrderValid later reads
 * those view visibilities back as the selection state.
 */
package com.ixratia.ucar.activity.flight;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.fragment.FlightDelayTime;
import com.ixratia.ucar.pilot.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.AirportConfigManager;
import unnamed.AirportInfo;
import unnamed.AirportItem;
import unnamed.ArriveTabCityLoadedCallback;
import unnamed.CityAirports;
import unnamed.CityInfo;
import unnamed.ClickTraceAspect;
import unnamed.CloneUtils;
import unnamed.DelayConfigManager;
import unnamed.DelayTimeSelectedCallback;
import unnamed.EndCityLoadedCallback;
import unnamed.FlightCityLoadedCallback;
import unnamed.FlightInfo;
import unnamed.OrderParams;
import unnamed.PlaceInfo;
import unnamed.SentTabCityLoadedCallback;
import unnamed.StartCityLoadedCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 航班页面
 */
public class FlightActivity extends CreatOrderActivity {
    /**
     * 到城市单击标题
     */
    private TextView arriveTitleView;
    /**
     * 从城市单击标题
     */
    private TextView sentTitleView;
    /**
     * 选择航班延误时间layout
     */
    private View pickDelayTimeLayout;
    /**
     * 延时时间
     */
    private TextView delayTimeTodayView;
    /**
     * Shown when no flight is bound, and swapped with flightNumberHaveLayout: applyFlightInfo
     * shows the "have" layout and hides this one, and the delete-flight click reverses that.
     */
    private View flightNumberNoneLayout;
    /**
     * Visible only while a flight is bound; the other layout of the pair is hidden at the same
     * time.
     */
    private View flightNumberHaveLayout;
    /**
     * 航班号模块-航班号
     */
    private TextView flightNumberView;
    /**
     * 航班号模块-航班时间
     */
    private TextView flightTimeView;
    /**
     * Visible in type "7" and INVISIBLE in type "8", so in send mode the divider still takes its
     * space.
     */
    private View pickTimeDivider;
    /**
     * 用户选择起始机场
     */
    private AirportInfo startAirport = new AirportInfo();
    /**
     * 用户选择到达机场
     */
    private AirportInfo endAirport = new AirportInfo();
    /**
     * Starts as an empty FlightInfo and is replaced through setFlightInfo by the callback classes.
     * The delete-flight click resets it to a new empty instance. adjustOrderParams reads flightNo,
     * arriveTime and the depart fields from it, and applyDelayToUseTime reads arriveTime.
     * applyFlightInfo only reads the info it is given and does not store it here.
     */
    private FlightInfo flightInfo = new FlightInfo();
    /**
     * 到城市是否选择时间
     */
    private boolean startDateSelected = false;
    /**
     * 从城市是否选择时间
     */
    private boolean endDateSelected = false;
    /**
     * 航班延误
     */
    private int delayIndex = 0;
    /**
     * Opens the date picker when clicked. It is hidden in onCreate, in applyFlightInfo, on
     * delete-flight, on every type-"7" relayout and whenever showSelectedTime gets a non-null
     * time; no code shown here makes it visible.
     */
    private View pickNoTimeLayout;
    /**
     * Clone of startCity taken in onCreate. The delete-flight click restores both the start and
     * the end city from fresh clones of it, so the backup itself is never changed and can be
     * restored again after later deletions.
     */
    private CityInfo cityInfoBackup;
    /**
     * Public; the only assignment shown is the reset to empty on delete-flight, and that empty
     * text is then written into flightNumberView.
     */
    public String flightCode = "";
    /**
     * 点击删除航班号布局
     */
    private View deleteFlightLayout;

    /**
     * 供回调类设置航班延误下标
     */
    public static int setDelayIndex(FlightActivity activity, int index) {
        // Returns the value it assigns, so a caller can use the call like an assignment
        // expression.
        activity.delayIndex = index;
        return index;
    }

    /**
     * 供回调类读取起始机场
     */
    public static AirportInfo getStartAirport(FlightActivity activity) {
        return activity.startAirport;
    }

    /**
     * 供回调类设置起始机场
     */
    public static AirportInfo setStartAirport(FlightActivity activity, AirportInfo airport) {
        activity.startAirport = airport;
        return airport;
    }

    /**
     * 供回调类设置航班信息
     */
    public static FlightInfo setFlightInfo(FlightActivity activity, FlightInfo info) {
        activity.flightInfo = info;
        return info;
    }

    /**
     * 供回调类读取到达机场
     */
    public static AirportInfo getEndAirport(FlightActivity activity) {
        return activity.endAirport;
    }

    /**
     * 供回调类设置到达机场
     */
    public static AirportInfo setEndAirport(FlightActivity activity, AirportInfo airport) {
        activity.endAirport = airport;
        return airport;
    }

    /**
     * 根据选择的航班设置城市、机场、航班时间和延误时间
     */
    public static void applyFlightInfo(FlightActivity activity, FlightInfo info) {
        // Clears any coupon before the city, airport and delay change, because these change the
        // order being priced.
        activity.resetCoupon();

        //设置城市
        CityInfo city = new CityInfo();
        city.cityName = info.cityName;
        city.cityId = info.cityId;
        city.cityCode = info.cityCode;
        city.displayName = info.cityName;
        city.latitude = Double.valueOf(info.latitude);
        city.longitude = Double.valueOf(info.longitude);

        if (!activity.orderInfo.startCity.cityId.equals(city.cityId)) {
            // A clone is stored instead of city itself, because city becomes startCity below, and
            // the two must not end up as one shared object.
            activity.orderInfo.endCity = (CityInfo) CloneUtils.clone(city);
            activity.orderInfo.endPlace = new PlaceInfo();
            activity.endCityView.setText(activity.orderInfo.endCity.displayName);
            activity.endPlaceView.setText("");
        }
        activity.orderInfo.startCity = city;

        //文字显示
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date flyTime = simpleDateFormat.parse(info.arriveTime);

            String prompt = activity.getString(R.string.yuji);
            String dao = activity.getString(R.string.daoda);
            prompt += "";
            SimpleDateFormat week = new SimpleDateFormat("E");
            SimpleDateFormat hour = new SimpleDateFormat("HH:mm");
            SimpleDateFormat day = new SimpleDateFormat("MM月dd日");
            prompt += day.format(flyTime) + " " + week.format(flyTime) + " " + hour.format(flyTime);
            prompt = "(" + prompt + " " + dao + ")";
            activity.flightTimeView.setText(prompt);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        //设置机场
        AirportInfo airPort = new AirportInfo();
        if (!TextUtils.isEmpty(info.airportName)) {
            airPort.name = info.airportName;
        } else if (!TextUtils.isEmpty(info.airportShortName)) {
            airPort.name = info.airportShortName;
        }
        airPort.code = info.airportCode;
        airPort.latitude = info.latitude;
        airPort.longitude = info.longitude;
        airPort.cityId = info.cityId;
        airPort.terminal = info.terminal;
        activity.startAirport = airPort;
        activity.startPlaceView.setText(activity.startAirport.name);
        // The number and the delete button are only updated when flightNo is non-empty; otherwise
        // flightNumberView keeps its earlier text. refreshTimeViews and updateLayoutForType treat
        // a non-empty flightNumberView as "flight bound".
        if (!TextUtils.isEmpty(info.flightNo)) {
            activity.flightNumberView.setText(info.flightNo);
            activity.deleteFlightLayout.setVisibility(View.VISIBLE);
        }
        activity.startCityView.setText(activity.orderInfo.startCity.displayName);
        //设置航班选择
        activity.flightNumberHaveLayout.setVisibility(View.VISIBLE);
        activity.flightNumberNoneLayout.setVisibility(View.GONE);
        activity.pickTimeLayout.setVisibility(View.GONE);
        activity.pickDelayTimeLayout.setVisibility(View.VISIBLE);
        activity.pickNoTimeLayout.setVisibility(View.GONE);
        //延误时间
        if (DelayConfigManager.Holder.getInstance().getDelayConfig().defaultDelay == 0) {
            activity.orderInfo.delayTime = DelayConfigManager.Holder.getInstance().getDelayConfig().start + "";
        } else {
            activity.orderInfo.delayTime = DelayConfigManager.Holder.getInstance().getDelayConfig().defaultDelay + "";
        }
        // Finds where the delay sits in the option list, so the delay fragment opens on it. For
        // example, options [0, 10, 20, 30] with delayTime "20" give index 2. If nothing matches,
        // delayIndex keeps its earlier value; with duplicate options the last match wins. A
        // non-integer delayTime makes Integer.valueOf throw, and the catch leaves the index
        // unchanged.
        ArrayList<Integer> delays = FlightDelayTime.getDelayOptions();
        try {
            for (int i = 0; i < delays.size(); i++) {
                if (delays.get(i).equals(Integer.valueOf(activity.orderInfo.delayTime))) {
                    activity.delayIndex = i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.delayTimeTodayView.setText(activity.orderInfo.delayTime);
        //不可点击
        activity.startLocationLayout.setClickable(false);
    }

    /**
     * 供回调类读取延误时间视图
     */
    public static TextView getDelayTimeView(FlightActivity activity) {
        return activity.delayTimeTodayView;
    }

    /**
     * 用航班到达时间加上延误分钟数作为用车时间
     */
    public static void applyDelayToUseTime(FlightActivity activity) {
        // Pickup time is the flight's arrival plus the delay in minutes. For example, arrival
        // 18:40 with delayTime "30" gives 19:10, and 23:50 plus 30 rolls over to 00:20 the next
        // day through Calendar. If arriveTime does not parse, the current useTime is used as the
        // base. delayTime must hold an integer string, as applyFlightInfo sets it.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date useTime = activity.orderInfo.useTime;
        try {
            useTime = format.parse(activity.flightInfo.arriveTime);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(useTime);
        calendar.add(Calendar.MINUTE, Integer.valueOf(activity.orderInfo.delayTime));
        activity.orderInfo.useTime = calendar.getTime();
    }

    /**
     * 供回调类读取航班信息
     */
    public static FlightInfo getFlightInfo(FlightActivity activity) {
        return activity.flightInfo;
    }

    /**
     * 获取城市相关的机场
     *
     * @return 机场列表
     */
    private static ArrayList<AirportItem> buildUniqueAirports(CityInfo cityInfo) {
        // The config is looked up by the integer value of cityId, so a non-numeric id throws
        // NumberFormatException. Null is returned when the city has no config or an empty airport
        // array; callers check for null before they use the list.
        CityAirports airportInfo = AirportConfigManager.Holder.getInstance().getCityAirports(Integer.valueOf(cityInfo.cityId));
        if (airportInfo == null) {
            return null;
        }
        if (airportInfo.airports.length == 0) {
            return null;
        }
        AirportItem[] airports = airportInfo.airports;
        ArrayList<AirportItem> uniqueAirportList = new ArrayList<>();
        ArrayList<AirportItem> result = new ArrayList<>();
        // Removes duplicates on the pair of code and terminal, keeping the first occurrence and
        // the original order. For example, [A/T1, A/T2, A/T1, B/T1] becomes [A/T1, A/T2, B/T1].
        // The same airport code with a different terminal counts as a separate entry.
        for (int i = 0; i < airports.length; i++) {
            boolean exist = false;
            for (int j = 0; j < uniqueAirportList.size(); j++) {
                if (uniqueAirportList.get(j).code.equals(airports[i].code) && uniqueAirportList.get(j).terminal.equals(airports[i].terminal)) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                uniqueAirportList.add(airports[i]);
                result.add(airports[i]);
            }
        }
        return (result.size() == 0) ? null : result;
    }

    /**
     * 创建机场
     *
     * @param airport  机场
     * @param cityInfo 城市
     * @return 机场相关信息
     */
    private static AirportInfo buildAirport(AirportItem airport, CityInfo cityInfo) {
        // City fields come from cityInfo and airport fields from the config item, so callers can
        // pair an airport with a different city object, as onCreate does for endAirport.
        AirportInfo airportInfo = new AirportInfo();
        airportInfo.cityId = String.valueOf(cityInfo.cityId);
        airportInfo.cityName = cityInfo.cityName;
        airportInfo.cityCode = cityInfo.cityCode;
        airportInfo.code = airport.code;
        airportInfo.latitude = airport.latitude;
        airportInfo.longitude = airport.longitude;
        airportInfo.name = airport.name;
        airportInfo.terminal = airport.terminal;
        return airportInfo;
    }

    @Override
    protected final CreatOrderActivity.FeeInfo buildFeeInfo() {
        CreatOrderActivity.FeeInfo feeInfo = new CreatOrderActivity.FeeInfo();
        if (orderInfo.serviceType.type.equals("7")) {
            feeInfo.startLatitude = startAirport.latitude;
            feeInfo.startLongitude = startAirport.longitude;
            feeInfo.endLatitude = orderInfo.endPlace.latitude;
            feeInfo.endLongitude = orderInfo.endPlace.longitude;
            feeInfo.startName = startAirport.name;
            feeInfo.startAreaName = "";
            feeInfo.startAddress = "";
            feeInfo.endName = orderInfo.endPlace.name;
            feeInfo.endAreaName = orderInfo.endPlace.areaName;
            if (TextUtils.isEmpty(orderInfo.endPlace.detailAddress)) {
                feeInfo.endAddress = orderInfo.endPlace.address;
            } else {
                feeInfo.endAddress = orderInfo.endPlace.detailAddress;
            }
            feeInfo.airportCode = startAirport.code;
            feeInfo.startCityId = orderInfo.startCity.cityId;
            feeInfo.endCityId = orderInfo.endCity.cityId;
            feeInfo.startPoiId = "";
            feeInfo.endPoiId = orderInfo.endPlace.poiId;
            feeInfo.startPoiType = "";
            feeInfo.endPoiType = orderInfo.endPlace.poiType;
            feeInfo.startPlaceType = 0;
        } else if (orderInfo.serviceType.type.equals("8")) {
            feeInfo.startLatitude = orderInfo.startPlace.latitude;
            feeInfo.startLongitude = orderInfo.startPlace.longitude;
            feeInfo.endLatitude = endAirport.latitude;
            feeInfo.endLongitude = endAirport.longitude;
            feeInfo.startName = orderInfo.startPlace.name;
            feeInfo.startAreaName = orderInfo.startPlace.areaName;
            if (TextUtils.isEmpty(orderInfo.startPlace.detailAddress)) {
                feeInfo.startAddress = orderInfo.startPlace.address;
            } else {
                feeInfo.startAddress = orderInfo.startPlace.detailAddress;
            }
            feeInfo.endName = endAirport.name;
            feeInfo.endAreaName = "";
            feeInfo.endAddress = "";
            feeInfo.airportCode = endAirport.code;
            feeInfo.startCityId = orderInfo.sendStartCity.cityId;
            feeInfo.endCityId = orderInfo.sendEndCity.cityId;
            feeInfo.startPoiId = orderInfo.startPlace.poiId;
            feeInfo.endPoiId = "";
            feeInfo.startPoiType = orderInfo.startPlace.poiType;
            feeInfo.endPoiType = "";
            feeInfo.startPlaceType = orderInfo.startPlace.placeType;
        }
        return feeInfo;
    }

    @Override
    protected final void refreshFeeDisplay() {
        // Only the type-"7" selection flag is cleared; the placeholder view is shown whatever the
        // type. In type "8", endDateSelected stays true, so the next refreshTimeViews shows the
        // selected-time view again.
        startDateSelected = false;
        setPickTimeVisible(true);
    }

    @Override
    protected final void refreshOrderState() {
    }

    /**
     * 设置时间选择视图
     *
     * @param visible true 可见
     */
    private void setPickTimeVisible(boolean visible) {
        // The placeholder and the chosen-time view swap with INVISIBLE instead of GONE, so both
        // keep their space. checkOrderValid reads these two visibilities as "no time chosen", so
        // every selection change must come through here.
        if (visible) {
            noTimeView.setVisibility(View.VISIBLE);
            timeSelectedView.setVisibility(View.INVISIBLE);
        } else {
            noTimeView.setVisibility(View.INVISIBLE);
            timeSelectedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void addFragmentArgs(Bundle args) {
        // The picker opens on the current mode's own time: sendUseTime for type "8", useTime for
        // all other types. No "now" option is offered.
        if (orderInfo.serviceType.type.equals("8")) {
            args.putSerializable("use_time", orderInfo.sendUseTime);
        } else {
            args.putSerializable("use_time", orderInfo.useTime);
        }
        args.putBoolean("has_now_button", false);
    }

    @Override
    protected final void onPickupTimeSelected(Date selectedTime) {
        showSelectedTime(selectedTime);
        if (orderInfo.serviceType.type.equals("8")) {
            endDateSelected = true;
        } else if (orderInfo.serviceType.type.equals("7")) {
            startDateSelected = true;
        }
        setPickTimeVisible(false);
    }

    private void refreshTimeViews() {
        // In type "8" the placeholder state follows endDateSelected. In type "7" a non-empty
        // flight number means a bound flight: the delay picker is shown instead of the time
        // picker. Without a flight, the time picker is shown and follows startDateSelected.
        if (orderInfo.serviceType.type.equals("8")) {
            if (endDateSelected) {
                setPickTimeVisible(false);
            } else {
                setPickTimeVisible(true);
            }
        }
        if (orderInfo.serviceType.type.equals("7")) {
            if (TextUtils.isEmpty(flightNumberView.getText())) {
                pickDelayTimeLayout.setVisibility(View.GONE);
                pickTimeLayout.setVisibility(View.VISIBLE);
                if (startDateSelected) {
                    setPickTimeVisible(false);
                } else {
                    setPickTimeVisible(true);
                }
            } else {
                pickDelayTimeLayout.setVisibility(View.VISIBLE);
                pickTimeLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showSelectedTime(Date selectedTime) {
        // A null time changes nothing, and the views keep their earlier contents. Type "8" writes
        // only sendUseTime. Other types write useTime and also seed sendUseTime if it is still
        // null, so a later switch to send mode starts from the same time.
        if (selectedTime != null) {
            pickNoTimeLayout.setVisibility(View.GONE);
            if (orderInfo.serviceType.type.equals("8")) {
                orderInfo.sendUseTime = selectedTime;
            } else {
                if (orderInfo.sendUseTime == null) {
                    orderInfo.sendUseTime = selectedTime;
                }
                orderInfo.useTime = selectedTime;
            }
            SimpleDateFormat sdfForDate = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdfForWeek = new SimpleDateFormat("E");
            // Both sides are formatted as yyyy-MM-dd, so the "today" label appears for any time on
            // the current calendar day; other days show the weekday name.
            if (sdfForDate.format(selectedTime).equals(sdfForDate.format(System.currentTimeMillis()))) {
                weekView.setText(R.string.flight_today);
            } else {
                weekView.setText(sdfForWeek.format(selectedTime));
            }
            SimpleDateFormat sdfForTime = new SimpleDateFormat("HH:mm");
            SimpleDateFormat sdfForDayOfYear = new SimpleDateFormat("MM月dd日");
            timeView.setText(sdfForTime.format(selectedTime));
            dateView.setText(sdfForDayOfYear.format(selectedTime));
        }
    }

    @Override
    protected final OrderParams adjustOrderParams(OrderParams params) {
        if (orderInfo.serviceType.type.equals("7")) {
            params.delayTime = orderInfo.delayTime;
            params.flightNo = flightInfo.flightNo;
            params.airportCode = startAirport.code;
            params.startCityId = startAirport.cityId;
            params.startName = startAirport.name;
            params.startAddress = startAirport.name;
            params.startLongitude = startAirport.longitude;
            params.startLatitude = startAirport.latitude;
            params.endCityId = orderInfo.endCity.cityId;
            params.endName = orderInfo.endPlace.name;
            params.endAddress = orderInfo.endPlace.address;
            params.endLongitude = orderInfo.endPlace.longitude;
            params.endLatitude = orderInfo.endPlace.latitude;
            params.arriveTime = flightInfo.arriveTime;
            params.flightCode = flightInfo.flightCode;
            params.departCityName = flightInfo.departCityName;
            params.departAirportName = flightInfo.departAirportName;
            params.startPoiId = "";
            params.endPoiId = orderInfo.endPlace.poiId;
            params.startPoiType = "";
            params.endPoiType = orderInfo.endPlace.poiType;
            params.startPlaceType = -4;
            params.endPlaceType = orderInfo.endPlace.placeType;
            params.startPlaceSource = 0;
            params.endPlaceSource = orderInfo.endPlace.placeSource;
        } else if (orderInfo.serviceType.type.equals("8")) {
            params.airportCode = endAirport.code;
            params.startCityId = orderInfo.sendStartCity.cityId;
            params.startName = orderInfo.startPlace.name;
            params.startAddress = orderInfo.startPlace.address;
            params.startLongitude = orderInfo.startPlace.longitude;
            params.startLatitude = orderInfo.startPlace.latitude;
            params.endCityId = endAirport.cityId;
            params.endName = endAirport.name;
            params.endAddress = endAirport.name;
            params.endLongitude = endAirport.longitude;
            params.endLatitude = endAirport.latitude;
            params.startPoiId = orderInfo.startPlace.poiId;
            params.endPoiId = "";
            params.startPoiType = orderInfo.startPlace.poiType;
            params.endPoiType = "";
            params.startPlaceType = orderInfo.startPlace.placeType;
            params.endPlaceType = -4;
            params.startPlaceSource = orderInfo.startPlace.placeSource;
            params.endPlaceSource = 0;

            SimpleDateFormat sdfForTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (orderInfo.sendUseTime != null) {
                params.useTime = sdfForTime.format(orderInfo.sendUseTime);
            }
        }
        return params;
    }

    /**
     * In type "7" the labels come from startCity, endCity, startAirport and endPlace. In type "8"
     * they come from sendStartCity, sendEndCity, startPlace and endAirport, so each mode keeps its
     * own cities across tab switches. The selected tab gets the filled background and white text,
     * and the other tab becomes transparent.
     */
    private void updateLayoutForType(String type) {
        if (type.equals("7")) {
            startCityView.setText(orderInfo.startCity.displayName);
            startPlaceView.setText(startAirport.name);
            endPlaceView.setText(orderInfo.endPlace.name);
            endCityView.setText(orderInfo.endCity.displayName);

            arriveTitleView.setBackgroundResource(R.drawable.book_titles_layout_one_bg);
            arriveTitleView.setTextColor(getResources().getColor(R.color.white));
            sentTitleView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            sentTitleView.setTextColor(getResources().getColor(R.color.common_color_ten_c7a770));
            findViewById(R.id.flight_number_new_layout).setVisibility(View.VISIBLE);
            pickTimeDivider.setVisibility(View.VISIBLE);
            // The cast requires pickTimeLayout's parent to be a LinearLayout. The top margin is 0
            // here and the dd_dimen_20px dimension in type "8".
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pickTimeLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            pickTimeLayout.setLayoutParams(layoutParams);

            sendTipView.setVisibility(View.GONE);
            arriveTipView.setVisibility(View.VISIBLE);

            // showSelectedTime runs before refreshTimeViews, so the labels hold this mode's time
            // before the placeholder or the delay picker is chosen.
            showSelectedTime(orderInfo.useTime);
            refreshTimeViews();

            pickNoTimeLayout.setVisibility(View.GONE);

            if (TextUtils.isEmpty(flightNumberView.getText())) {
                startLocationLayout.setClickable(true);
            } else {
                startLocationLayout.setClickable(false);
            }
        } else if (type.equals("8")) {
            endCityView.setText(orderInfo.sendEndCity.displayName);
            endPlaceView.setText(endAirport.name);
            startCityView.setText(orderInfo.sendStartCity.displayName);
            startPlaceView.setText(orderInfo.startPlace.name);

            arriveTitleView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            arriveTitleView.setTextColor(getResources().getColor(R.color.common_color_ten_c7a770));
            sentTitleView.setBackgroundResource(R.drawable.book_titles_layout_one_bg);
            sentTitleView.setTextColor(getResources().getColor(R.color.white));
            findViewById(R.id.flight_number_new_layout).setVisibility(View.GONE);
            pickTimeDivider.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pickTimeLayout.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dd_dimen_20px);
            pickTimeLayout.setLayoutParams(layoutParams);

            sendTipView.setVisibility(View.VISIBLE);
            arriveTipView.setVisibility(View.GONE);

            showSelectedTime(orderInfo.sendUseTime);
            refreshTimeViews();
            // Done after refreshTimeViews, because that method does not set these two layouts in
            // type "8". Send mode always uses the plain time picker.
            pickTimeLayout.setVisibility(View.VISIBLE);
            pickDelayTimeLayout.setVisibility(View.GONE);

            startLocationLayout.setClickable(true);
        }
    }

    /**
     * Type "7" edits the start airport in startCity and uses request code 10165. Otherwise the end
     * airport in sendEndCity is edited with request code 10166. Both results go to
     * applyAirportSelection, which branches on the current type, not on the request code.
     */
    private void openAirportSearch() {
        Intent intent = new Intent(this, SelectAirportActivity.class);
        intent.putExtra("isStart", true);
        if (orderInfo.serviceType.type.equals("7")) {
            intent.putExtra("title", getString(R.string.select_start_title_cn));
            intent.putExtra("cityInfo", orderInfo.startCity);
            intent.putExtra("AirportInfo", startAirport);
            intent.putExtra("cityListType", 7);
            startActivityForResult(intent, 10165);
        } else {
            intent.putExtra("title", getString(R.string.select_end_title_cn));
            intent.putExtra("cityInfo", orderInfo.sendEndCity);
            intent.putExtra("AirportInfo", endAirport);
            intent.putExtra("cityListType", 251);
            startActivityForResult(intent, 10166);
        }
    }

    @Override
    protected final boolean checkOrderValid() {
        if (TextUtils.isEmpty(startPlaceView.getText().toString())) {
            showGetOnHint();
            return false;
        } else if (TextUtils.isEmpty(endPlaceView.getText().toString())) {
            showGetOnHint();
            return false;
        }
        if (orderInfo.serviceType.type.equals("7")) {
            if (pickDelayTimeLayout.getVisibility() != View.VISIBLE) {    //无航班号
                if ((pickTimeLayout.getVisibility() == View.VISIBLE) && ((noTimeView.getVisibility() == View.VISIBLE) && (timeSelectedView.getVisibility() == View.INVISIBLE))) {
                    showTimePickHint();
                    return false;
                }
            }
            return true;
        } else {
            if ((noTimeView.getVisibility() == View.VISIBLE) && (timeSelectedView.getVisibility() == View.INVISIBLE)) {
                showTimePickHint();
                return false;
            }
            return true;
        }
    }

    /**
     * A different city goes through loadCarTypes, and the callback receives both the city and the
     * airport. Within the same city, the airport is replaced directly, the labels are refreshed
     * and the fee is estimated again.
     */
    private void applyAirportSelection(AirportInfo airportInfo, CityInfo cityInfo) {
        if (orderInfo.serviceType.type.equals("7")) {
            if (!cityInfo.cityId.equals(orderInfo.startCity.cityId)) {
                loadCarTypes(cityInfo.cityId, new StartCityLoadedCallback(this, cityInfo, airportInfo));
            } else {
                startCityView.setText(orderInfo.startCity.cityName);
                endCityView.setText(orderInfo.endCity.cityName);
                startAirport = airportInfo;
                startPlaceView.setText(startAirport.name);
                endPlaceView.setText(orderInfo.endPlace.name);

                estimateFee(null);
            }
        } else if (orderInfo.serviceType.type.equals("8")) {
            if (!cityInfo.cityId.equals(orderInfo.sendEndCity.cityId)) {
                loadCarTypes(cityInfo.cityId, new EndCityLoadedCallback(this, cityInfo, airportInfo));
            } else {
                endCityView.setText(orderInfo.sendEndCity.cityName);
                startCityView.setText(orderInfo.sendStartCity.cityName);
                startPlaceView.setText(orderInfo.startPlace.name);
                endAirport = airportInfo;
                endPlaceView.setText(endAirport.name);

                estimateFee(null);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The subclass views are found and their click listeners registered before super.onCreate
        // runs. orderInfo is read only after it.
        setContentView(R.layout.flight_activity_layout);
        arriveTitleView = (TextView) findViewById(R.id.flight_arrive_title);
        sentTitleView = (TextView) findViewById(R.id.flight_sent_title);
        pickDelayTimeLayout = findViewById(R.id.pick_delaytime_layout);
        delayTimeTodayView = (TextView) findViewById(R.id.delaytime_today);
        flightNumberNoneLayout = findViewById(R.id.flight_number_none_layout);
        flightNumberHaveLayout = findViewById(R.id.flight_number_have_layout);
        flightNumberView = (TextView) findViewById(R.id.flight_number);
        flightTimeView = (TextView) findViewById(R.id.flight_time);
        pickNoTimeLayout = findViewById(R.id.pick_no_time_layout);
        pickNoTimeLayout.setOnClickListener(this);
        arriveTitleView.setOnClickListener(this);
        sentTitleView.setOnClickListener(this);
        findViewById(R.id.flight_number_layout).setOnClickListener(this);
        deleteFlightLayout = findViewById(R.id.delete_flight_layout);
        deleteFlightLayout.setOnClickListener(this);
        pickDelayTimeLayout.setOnClickListener(this);
        pickTimeDivider = findViewById(R.id.pick_time_divider);

        super.onCreate(savedInstanceState);

        // Both send-mode cities start as separate clones of the start city, so send mode first
        // uses the same city as arrive mode.
        pageOptions.flightMode = true;
        orderInfo.sendStartCity = (CityInfo) CloneUtils.clone(orderInfo.startCity);
        orderInfo.sendEndCity = (CityInfo) CloneUtils.clone(orderInfo.startCity);

        cityInfoBackup = (CityInfo) CloneUtils.clone(orderInfo.startCity);

        try {    //构造起始机场信息
            //获取所有的机场
            ArrayList<AirportItem> availAirports = buildUniqueAirports(orderInfo.startCity);
            if (availAirports != null && availAirports.size() > 0) {
                startAirport = buildAirport(availAirports.get(0), orderInfo.startCity);
            }

            //构造到达机场信息
            availAirports = buildUniqueAirports(orderInfo.startCity);
            if (availAirports != null && availAirports.size() > 0) {
                endAirport = buildAirport(availAirports.get(0), orderInfo.endCity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateLayoutForType(orderInfo.serviceType.type);

        // These lines override whatever updateLayoutForType chose. The screen always opens with no
        // time chosen, the time picker visible and no delay picker, which matches the initial
        // state with no flight bound.
        noTimeView.setVisibility(View.VISIBLE);
        timeSelectedView.setVisibility(View.INVISIBLE);
        //显示时间选择器
        pickTimeLayout.setVisibility(View.VISIBLE);
        //隐藏延迟选择器（没有航班号）
        pickDelayTimeLayout.setVisibility(View.GONE);
        pickNoTimeLayout.setVisibility(View.GONE);
    }

    /**
     * Describes this class's onClick execution. It is built once in the static block, and each
     * click handler reuses it when it creates its join point for ClickTraceAspect.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;

    static {
        Factory factory = new Factory("FlightActivity.java", FlightActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.flight.FlightActivity", "android.view.View", "v", "", "void"), 875);
    }

    @Override
    public void onClick(View v) {
        // A join point is created per click, holding this object and the clicked view. It is
        // handed to ClickTraceAspect.afterClick in the finally block, so tracing runs whether the
        // handling below returns or throws.
        JoinPoint tracePoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            // The base class handles the click first; the switch below then adds this screen's
            // behaviour.
            super.onClick(v);

            switch (v.getId()) {
            // In type "7" the first row is the airport, so the airport picker opens. In send mode
            // it is an address search in sendStartCity. The second row mirrors this, with the
            // airport in type "8" and otherwise an address in endCity.
            case R.id.location_layout_one:    //第一栏位置选择
                if (orderInfo.serviceType.type.equals("7")) {
                    openAirportSearch();
                } else {
                    openAddressSearch(true, orderInfo.sendStartCity);
                }
                break;
            case R.id.location_layout_two:    //第二栏位置选择
                if (orderInfo.serviceType.type.equals("8")) {
                    openAirportSearch();
                } else {
                    openAddressSearch(false, orderInfo.endCity);
                }
                break;
            case R.id.pick_time_layout:    //选择时间
                showDatePicker();
                break;
            case R.id.flight_number_layout: //航班号
                // Flight search opens with the app's current date in milliseconds and the start
                // city. The result returns under request code 10156.
                Intent intent = new Intent(this, FlightSearchActivity.class);
                intent.putExtra("use_time", PilotApp.getCurrentDate().getTime());
                intent.putExtra("select_city", orderInfo.startCity);
                startActivityForResult(intent, 10156);
                break;
            case R.id.flight_arrive_title:    //机场到城市
                // Acts only on an actual tab change. When startCity and sendStartCity share an id,
                // the fee is estimated directly. Otherwise car types are loaded for the target
                // mode's start city, startCity for arrive and sendStartCity for send, before a
                // callback continues.
                if (!orderInfo.serviceType.type.equals("7")) {
                    orderInfo.serviceType.type = "7";
                    orderInfo.serviceType.name = getString(R.string.arrive_flight_server);
                    updateLayoutForType(orderInfo.serviceType.type);

                    if (orderInfo.startCity.cityId.equals(orderInfo.sendStartCity.cityId)) {
                        estimateFee(null);
                    } else {
                        loadCarTypes(orderInfo.startCity.cityId, new ArriveTabCityLoadedCallback(this));
                    }
                }
                break;
            case R.id.flight_sent_title:    //城市到机场
                if (!orderInfo.serviceType.type.equals("8")) {
                    orderInfo.serviceType.type = "8";
                    orderInfo.serviceType.name = getString(R.string.sent_flight_server);
                    updateLayoutForType(orderInfo.serviceType.type);

                    if (orderInfo.startCity.cityId.equals(orderInfo.sendStartCity.cityId)) {
                        estimateFee(null);
                    } else {
                        loadCarTypes(orderInfo.sendStartCity.cityId, new SentTabCityLoadedCallback(this));
                    }
                }
                break;
            case R.id.delete_flight_layout:    //删除航班号
                //还原数据
                flightInfo = null;
                flightInfo = new FlightInfo();
                flightCode = "";
                //还原ui
                flightNumberView.setText(flightCode);
                //还原航班延误
                delayIndex = 0;
                deleteFlightLayout.setVisibility(View.GONE);
                flightNumberHaveLayout.setVisibility(View.GONE);
                flightNumberNoneLayout.setVisibility(View.VISIBLE);
                startLocationLayout.setClickable(true);

                orderInfo.delayTime = "";
                updatePickupTime();
                //选择时间器
                pickTimeLayout.setVisibility(View.VISIBLE);
                //航班延误
                pickDelayTimeLayout.setVisibility(View.GONE);
                pickNoTimeLayout.setVisibility(View.GONE);

                //还原city
                orderInfo.startCity = (CityInfo) CloneUtils.clone(cityInfoBackup);
                orderInfo.endCity = (CityInfo) CloneUtils.clone(cityInfoBackup);

                startCityView.setText(orderInfo.startCity.cityName);
                endCityView.setText(orderInfo.startCity.cityName);

                CityAirports cityAirports = AirportConfigManager.Holder.getInstance().getCityAirports(Integer.valueOf(orderInfo.startCity.cityId).intValue());

                // The first configured airport is the same one buildUniqueAirports puts first,
                // because deduplication keeps the first occurrence. A city without airports gets
                // an empty AirportInfo, as in onCreate.
                if (cityAirports != null && cityAirports.airports.length > 0) {
                    startAirport = buildAirport(cityAirports.airports[0], orderInfo.startCity);
                } else {
                    startAirport = new AirportInfo();
                }
                startPlaceView.setText(startAirport.name);

                // The end place is cleared because it may belong to the flight's city, and the fee
                // is then estimated for the restored cities.
                orderInfo.endPlace = new PlaceInfo();
                endPlaceView.setText("");

                estimateFee(null);
                break;
            case R.id.pick_no_time_layout:
                showDatePicker();
                break;
            case R.id.pick_delaytime_layout:
                Bundle bundle = new Bundle();
                // The delay fragment opens on the current option index. DelayTimeSelectedCallback
                // receives the chosen value.
                bundle.putInt("index", delayIndex);
                showFragment(-1, FlightDelayTime.class, bundle, new DelayTimeSelectedCallback(this));
                break;
            default:
                break;
            }
        } finally {
            ClickTraceAspect.aspectOf();
            ClickTraceAspect.afterClick(tracePoint);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For 10156 the chosen flight ("flight_city") and "flyDate" travel with the callback while
        // car types load for the flight's city. The two airport request codes are handled the same
        // way, reading the airport and city extras.
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK) && (requestCode == 10156)) {
            final FlightInfo info = (FlightInfo) data.getSerializableExtra("flight_city");
            final String date = data.getStringExtra("flyDate");
            loadCarTypes(info.cityId, new FlightCityLoadedCallback(this, date, info));
        } else if ((resultCode == RESULT_OK) && (requestCode == 10165)) {
            final AirportInfo airportInfo = (AirportInfo) data.getSerializableExtra("AirportInfo");
            final CityInfo cityInfo = (CityInfo) data.getSerializableExtra("city");
            applyAirportSelection(airportInfo, cityInfo);
        } else if ((resultCode == RESULT_OK) && (requestCode == 10166)) {
            final AirportInfo airportInfo = (AirportInfo) data.getSerializableExtra("AirportInfo");
            final CityInfo cityInfo = (CityInfo) data.getSerializableExtra("city");
            applyAirportSelection(airportInfo, cityInfo);
        }
    }
}

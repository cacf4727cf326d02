/*
 * Collects the form for starting a group car party (name, meeting place, optional detail address,
 * time, member count and pay mode), checks it and sends a create request. onCreate binds the
 * views, fires a city data request, copies an optional city from the intent and shows a first time
 * that is the synced clock plus hoursAhead. The time picker and the address search feed their
 * results back, and refreshTime, switchPayType, onActivityResult and the submit click all write
 * into the shared partyParams that the create request is built from. The public static helpers let
 * other classes read private fields and trigger private actions, such as the objects built with
 * this activity and passed to requests and dialogs.
 */
package com.ixratia.ucar.activity.pilot;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.activity.share.MyuserShareActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.fragment.DateWheelWidget;
import com.ixratia.ucar.pilot.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.CityDataRequest;
import unnamed.CityInfo;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.LocationInfo;
import unnamed.PartyCreateRequest;
import unnamed.PartyDetailRequest;
import unnamed.PartyParams;
import unnamed.ShareInfo;
import unnamed.ClickGuard;
import unnamed.StringUtils;
import unnamed.RechargeCallback;
import unnamed.RechargeConfirmCallback;
import unnamed.CityDataCallback;
import unnamed.PartyInputErrorCallback;
import unnamed.PartyCreateCallback;
import unnamed.PartyDetailCallback;
import unnamed.TimeSelectedCallback;

/**
 * 组队
 * 
 */
public class PartyCarActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backTitleView;
    private View pickTimeLayout;

    private EditText nameEdit;
    private EditText payEdit; // 代付上限

    private View payAaLayout; // AA制
    private View payMyselfLayout; // 自付
    private View priceLayout; // 自付时才显示的部分
    private TextView disclaimerLink; // 免责声明

    private Button startButton;

    /**
     * Holds the values sent when the party is created. It is filled step by step by the intent
     * city in onCreate, refreshTime (time), switchPayType (payType), onActivityResult (place) and
     * the submit click (name, detail, count, price).
     */
    private PartyParams partyParams = new PartyParams();
    /**
     * Replaced by the intent's "city_info" extra and by each location result, and passed to the
     * address search as its starting city and coordinates.
     */
    private CityInfo cityInfo = new CityInfo();
    private LocationInfo locationSelect = new LocationInfo();

    /**
     * The member count bounds are inclusive through isOutOfRange, so 2 to 20 are accepted and 1 or
     * 21 are rejected.
     */
    private final int maxMemberCount = 20; // 邀请人数上限
    private final int minMemberCount = 2; // 邀请人数下限
    /**
     * Used for the first displayed time, for the picker's starting time and in the tips text. The
     * tips text is formatted only once in onCreate, so changing this later through setHoursAhead
     * does not update it here.
     */
    private int hoursAhead = 2; // 默认用车时间为现在时间的n小时后
    /**
     * Passed to the date wheel as "dayrange" and shown in the tips text.
     */
    private int dayRange = 3; // 默认选车时间范围限制为n天后

    private EditText memberCountEdit;
    private TextView locationText;
    private View locationLayout;
    private EditText detailAddressEdit;

    private TextView timeTodayText;
    private TextView timeHourMinuteText;
    private TextView timeDateText;
	private TextView tipsText;
	
	
    public static int getHoursAhead(PartyCarActivity activity) {
        return activity.hoursAhead;
    }

    /**
     * Returns the value it stored so a caller can set it and use it in one expression.
     */
    public static int setHoursAhead(PartyCarActivity activity, int hours) {
        activity.hoursAhead = hours;
        return hours;
    }

    public static int getDayRange(PartyCarActivity activity) {
        return activity.dayRange;
    }

    public static int setDayRange(PartyCarActivity activity, int range) {
        activity.dayRange = range;
        return range;
    }

    public static TextView getTipsText(PartyCarActivity activity) {
        return activity.tipsText;
    }

    public static Button getStartButton(PartyCarActivity activity) {
        return activity.startButton;
    }

    /**
     * Routes to the private refreshTime, which also updates partyParams.time, so the labels and
     * the value that gets submitted stay the same.
     */
    public static void updateTimeViews(PartyCarActivity activity, Date time) {
        activity.refreshTime(time);
    }

    /**
     * Opens the share web screen with the ShareInfo's forward URL and title as extras.
     */
    public static void openShareActivity(PartyCarActivity activity, ShareInfo shareInfo) {
        Intent intent = new Intent(activity.context, MyuserShareActivity.class);

        intent.putExtra("forwardurl", shareInfo.forwardUrl);
        intent.putExtra("title", shareInfo.title);
        activity.startActivity(intent);
    }
    
	/**
	 * Two-button dialog (acknowledge and go to recharge); RechargeCallback receives the activity
	 * and handles whichever button is pressed.
	 */
	public static void showRechargeDialog(PartyCarActivity activity, String tips) {
		DialogParams params = DialogParams.withTwoButtons(tips, activity.getString(R.string.action_iknow), activity.getString(R.string.go_to_recharge));
		DialogBuilder dialogBuilder = new DialogBuilder();
		dialogBuilder.show(activity, params, new RechargeCallback(activity));
	}
	
    /**
     * The party id is handed to RechargeConfirmCallback so the single button can act on that
     * party.
     */
    public static void showConfirmDialog(PartyCarActivity activity, final String partyId, String tips) {
    	DialogParams params = DialogParams.withOneButton(tips, activity.getString(R.string.go_at_once));
		DialogBuilder dialogBuilder = new DialogBuilder();
		dialogBuilder.show(activity, params, new RechargeConfirmCallback(activity, partyId));    
    }
    
    /**
     * Fills the three time labels and stores the submit value. The first label shows the localized
     * "today" string when the time falls on the device's current date; otherwise it shows the
     * weekday name from pattern "E".
     */
    private void refreshTime(Date time) {
        // 选车时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dayFormat = new SimpleDateFormat("E");
        Date today = new Date(System.currentTimeMillis());
        String todayStr = simpleDateFormat.format(today);
        String liftTimesStr = simpleDateFormat.format(time);
        String dateStr = dayFormat.format(time);
        // Compares formatted yyyy-MM-dd strings, so only the calendar day counts. For example,
        // 23:50 today shows "today", but 00:10 tomorrow shows the weekday.
        if (todayStr.equals(liftTimesStr)) {
            timeTodayText.setText(getApplication().getResources().getString(R.string.flight_today));
        } else {
            timeTodayText.setText(dateStr);
        }
        simpleDateFormat = new SimpleDateFormat("HH:mm");
        dayFormat = new SimpleDateFormat("MM月dd日");
        timeHourMinuteText.setText(simpleDateFormat.format(time));
        timeDateText.setText(dayFormat.format(time));

        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (time != null) {
            // The server-side time string uses the full yyyy-MM-dd HH:mm:ss format, for example 2
            // hours after 09:17:05 gives "...-.. 11:17:05".
            partyParams.time = simpleDateFormat.format(time);
        }
	}
    
    /**
     * Fetches one party by id; PartyDetailCallback receives both the activity and the request to
     * handle the reply.
     */
    public static void loadPartyById(PartyCarActivity activity, final String partyId) {
    	PartyDetailRequest request = new PartyDetailRequest(activity);
    	request.params.put("partyId", partyId);
    	request.send(new PartyDetailCallback(activity, request));
    }

    /**
     * 将当前时间的分钟向上取整到10分钟
     */
    public static Calendar roundTime() {
        // Rounds the synced clock's minutes up to the next multiple of ten and leaves exact
        // multiples unchanged: 14:37 becomes 14:40, 14:40 stays, and 14:53 takes the target 60
        // branch and becomes 15:00. Seconds are not reset.
        Calendar calendar = PilotApp.getSyncedCalendar();
        int minute = calendar.get(Calendar.MINUTE);

        int target = 0;
        if (minute == 0) {
            target = 0;
        } else if (minute > 0 && minute < 10 || minute == 10) {
            target = 10;
        } else if (minute > 10 && minute < 20 || minute == 20) {
            target = 20;
        } else if (minute > 20 && minute < 30 || minute == 30) {
            target = 30;
        } else if (minute > 30 && minute < 40 || minute == 40) {
            target = 40;
        } else if (minute > 40 && minute < 50 || minute == 50) {
            target = 50;
        } else if (minute > 50 && minute < 60) {
            target = 60;
        }

        // A minute of 60 is not stored directly; the hour is advanced and the minutes are set to
        // zero, and Calendar.add carries over, so 23:55 becomes 00:00 of the next day.
        if (target == 60) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            calendar.set(Calendar.MINUTE, 0);
        } else {
            calendar.set(Calendar.MINUTE, target);
        }

        return calendar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_car_layout);
        initTitle(R.string.start_party);

        backTitleView = (ImageView) findViewById(R.id.back_title);
        pickTimeLayout = (View) findViewById(R.id.party_pick_time_layout);
        locationLayout = (View) findViewById(R.id.party_location_layout);
        payAaLayout = (View) findViewById(R.id.pay_aa_layout);
        payMyselfLayout = (View) findViewById(R.id.pay_myself_layout);
        priceLayout = findViewById(R.id.party_price_layout);

        nameEdit = (EditText) findViewById(R.id.party_name_edit);
        memberCountEdit = (EditText) findViewById(R.id.party_member_count);
        payEdit = (EditText) findViewById(R.id.party_pay_edit);
        detailAddressEdit = (EditText) findViewById(R.id.party_detail_address);

        locationText = (TextView) findViewById(R.id.party_location);

        timeTodayText = (TextView) findViewById(R.id.party_time_today);
        timeHourMinuteText = (TextView) findViewById(R.id.party_time_hour_munite);
        timeDateText = (TextView) findViewById(R.id.party_time_date);
        tipsText = (TextView) findViewById(R.id.party_tips_tv);
        // The format needs two integer arguments, in order: the hours ahead, then the day range.
        tipsText.setText(String.format(getString(R.string.party_tips), hoursAhead, dayRange));
        
        disclaimerLink = (TextView) findViewById(R.id.party_disclaimer_link);
        disclaimerLink.setOnClickListener(this);
        // Shows the disclaimer title underlined and wrapped in << >>, written as HTML entities so
        // the angle brackets are not parsed as tags.
        disclaimerLink.setText(Html.fromHtml("<u>" + "&lt;&lt;" + context.getString(R.string.party_disclaimer_link) + "&gt;&gt;" + "</u>"));

        startButton = (Button) findViewById(R.id.start_party);

        pickTimeLayout.setOnClickListener(this);
        startButton.setOnClickListener(this);
        backTitleView.setOnClickListener(this);

        locationLayout.setOnClickListener(this);

        payAaLayout.setOnClickListener(this);
        payMyselfLayout.setOnClickListener(this);

        // Requests city data as soon as the screen opens; the reply is handled by
        // CityDataCallback, which gets this activity and the request.
        CityDataRequest cityRequest = new CityDataRequest(this);
        cityRequest.send(new CityDataCallback(this, cityRequest));

        if (app == null) {
            app = PilotApp.getApplication();
        }
        
        // The intent city is taken as a whole, but its place and coordinates are copied into
        // partyParams only when it has a cityId. Its address becomes the fallback detail on
        // submit.
        CityInfo cityInfo1 = (CityInfo) getIntent().getSerializableExtra("city_info");
        if (cityInfo1 != null) {
            cityInfo = cityInfo1;

            if (!TextUtils.isEmpty(cityInfo.cityId)) {
                partyParams.cityId = cityInfo.cityId;
                partyParams.position = cityInfo.position;
                partyParams.address = cityInfo.address;
                partyParams.lat = String.valueOf(cityInfo.lat);
                partyParams.lon = String.valueOf(cityInfo.lng);
            }
        }

        // The first time is not rounded, for example a synced 09:17 with hoursAhead 2 shows 11:17.
        final Calendar calendar = PilotApp.getSyncedCalendar();
        calendar.add(Calendar.HOUR_OF_DAY, hoursAhead);

        refreshTime(calendar.getTime());
        
        // AA is the default pay mode, so payType starts at 1 and the price section is hidden.
        switchPayType(R.id.pay_aa_layout);
    }

    /**
     * Toggles highlight colour, check mark, divider and the price section between the two pay
     * modes, and records payType 1 for AA or 2 for self-pay. Only payType 2 makes the price field
     * visible and validated on submit. Any other id changes nothing.
     */
    private void switchPayType(int payType) {
    	switch (payType) {
		case R.id.pay_aa_layout:
			((TextView) payMyselfLayout.findViewById(R.id.myself_tv)).setTextColor(getResources().getColor(R.color.common_color_one_666666));
			((TextView) payAaLayout.findViewById(R.id.aa_tv)).setTextColor(getResources().getColor(R.color.sz_yellow_fbae1a));

			findViewById(R.id.line_hide).setVisibility(View.GONE);
			payMyselfLayout.findViewById(R.id.myself_img).setVisibility(View.INVISIBLE);
			payAaLayout.findViewById(R.id.aa_img).setVisibility(View.VISIBLE);
			priceLayout.setVisibility(View.GONE);
			partyParams.payType = 1;
			break;

		case R.id.pay_myself_layout:
			((TextView) payMyselfLayout.findViewById(R.id.myself_tv)).setTextColor(getResources().getColor(R.color.sz_yellow_fbae1a));
			((TextView) payAaLayout.findViewById(R.id.aa_tv)).setTextColor(getResources().getColor(R.color.common_color_one_666666));

			findViewById(R.id.line_hide).setVisibility(View.VISIBLE);
			payMyselfLayout.findViewById(R.id.myself_img).setVisibility(View.VISIBLE);
			payAaLayout.findViewById(R.id.aa_img).setVisibility(View.INVISIBLE);
			priceLayout.setVisibility(View.VISIBLE);
			partyParams.payType = 2;
			break;
		default:
			break;
		}
		
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_title:
            finish();
            break;

        case R.id.party_disclaimer_link:
            Intent intent = new Intent(context, MyuserShareActivity.class);

            intent.putExtra("forwardurl", PilotApp.getWebDomain() + "/app/party/agreement?from=app");
            intent.putExtra("title", context.getString(R.string.party_disclaimer_link));
            context.startActivity(intent);
            break;
        case R.id.party_pick_time_layout:
            // Closes the keyboard before the wheel fragment opens over the form.
            hideInputMethod();

            Bundle bundle = new Bundle();
            // The picker always starts at the synced now plus hoursAhead, not at the time chosen
            // earlier. The chosen value comes back through TimeSelectedCallback.
            Calendar calendar = PilotApp.getSyncedCalendar();
            calendar.add(Calendar.HOUR_OF_DAY, hoursAhead);

            bundle.putSerializable("use_time", calendar.getTime());
            bundle.putSerializable("dayrange", dayRange);
            bundle.putSerializable("controltime", true);
            
            DateWheelWidget dateWheelFragment =
                    (DateWheelWidget) BaseFragment.create(this, DateWheelWidget.class,
                            bundle, new TimeSelectedCallback(this));

            showFragment(-1, dateWheelFragment);

            break;

        case R.id.party_location_layout:
            // Address search shows nearby places and history, with common addresses turned off and
            // the end point mode on.
            SearchAddressActivity.Config searchConfig = new SearchAddressActivity.Config();

            searchConfig.showNearby = true;
            searchConfig.showHistory = true;
            searchConfig.showCommonAddress = false;
            searchConfig.endPoint = true;

            Intent locationIntent = new Intent(context, SearchAddressActivity.class);
            locationIntent.putExtra("isEnd", true);
            locationIntent.putExtra("cityInfo", cityInfo);
            locationIntent.putExtra("title", getString(R.string.select_end_title_cn));
            locationIntent.putExtra("lat", cityInfo.lat);
            locationIntent.putExtra("lng", cityInfo.lng);
            locationIntent.putExtra("cityListType", 250);
            locationIntent.putExtra("config", searchConfig);

            // Request code 10161 is the one onActivityResult matches to read the chosen place.
            startActivityForResult(locationIntent, 10161);
            break;

        case R.id.pay_aa_layout:
        	switchPayType(R.id.pay_aa_layout);
            break;
        case R.id.pay_myself_layout:
        	switchPayType(R.id.pay_myself_layout);
            break;

        case R.id.start_party:
            // 防止连续点击通过，里面的逻辑防止多次一单
            if (ClickGuard.isFastClick()) {
                break;
            }

            // 按顺序校验，取第一个错误
            int errorNumber;
            // The checks run in a fixed order and only the first failure is reported: empty name
            // 101, invalid name 107, no place 102, a detail that is given but invalid 108, a
            // member count that is empty or outside 2 to 20 gives 103, and for self-pay a price
            // that is empty or outside 50 to 999 gives 104. For example, an empty name together
            // with a count of 25 reports only 101.
            if (nameEdit != null && TextUtils.isEmpty(nameEdit.getText())) {
                errorNumber = 101;
            } else if (nameEdit != null && !StringUtils.isValidName(nameEdit.getText().toString())) {
                errorNumber = 107;
            } else if (locationText != null && TextUtils.isEmpty(locationText.getText())) {
                errorNumber = 102;
            } else if (detailAddressEdit != null && !TextUtils.isEmpty(detailAddressEdit.getText())
                    && !StringUtils.isValidDetail(detailAddressEdit.getText().toString())) {
                errorNumber = 108;
            } else if (memberCountEdit != null && TextUtils.isEmpty(memberCountEdit.getText())
                    || isOutOfRange(memberCountEdit.getText().toString(), maxMemberCount, minMemberCount)) {
                // The rejected count is cleared so the user has to type it again.
                memberCountEdit.setText("");
                errorNumber = 103;
            } else if (partyParams.payType == 2 && (payEdit != null && TextUtils.isEmpty(payEdit.getText())
                    || isOutOfRange(payEdit.getText().toString(), 999, 50))) {
                payEdit.setText("");
                errorNumber = 104;
            } else {
                // 100 is the code meaning every check passed.
                errorNumber = 100;
            }

            if (errorNumber == 100) {
                if (nameEdit != null && !TextUtils.isEmpty(nameEdit.getText())) {
                    partyParams.name = nameEdit.getText().toString();
                }

                if (locationText != null && !TextUtils.isEmpty(locationText.getText())) {
                    partyParams.position = locationText.getText().toString();
                }

                // An empty detail falls back to the address taken from the intent city or the last
                // location result.
                if (detailAddressEdit != null) {
                    if (!TextUtils.isEmpty(detailAddressEdit.getText())) {
                        partyParams.detail = detailAddressEdit.getText().toString();
                    } else {
                        partyParams.detail = partyParams.address;
                    }
                }

                if (memberCountEdit != null && !TextUtils.isEmpty(memberCountEdit.getText())) {
                    // The count is already known to be in range here.
                    partyParams.count = Integer.valueOf(memberCountEdit.getText().toString());
                }

                // perMaxPrice is set only for self-pay; in AA mode it keeps whatever partyParams
                // already held.
                if (partyParams.payType == 2) // 自付
                {
                    if (payEdit != null && !TextUtils.isEmpty(payEdit.getText())) {
                        partyParams.perMaxPrice = Double.valueOf(payEdit.getText().toString());
                    }
                }

                // Disabled while the create request is in flight to block repeat submits. Nothing
                // in this class enables it again; getStartButton exposes it.
                startButton.setEnabled(false);

                // Every field comes from partyParams, so the time and coordinates are the ones
                // last stored by refreshTime and onActivityResult.
                PartyCreateRequest params = new PartyCreateRequest(this);

                params.params.put("name", partyParams.name);
                params.params.put("time", partyParams.time);
                params.params.put("cityId", partyParams.cityId);
                params.params.put("position", partyParams.position);
                params.params.put("detail", partyParams.detail);
                params.params.put("lat", partyParams.lat);
                params.params.put("lon", partyParams.lon);
                params.params.put("count", partyParams.count);
                params.params.put("payType", partyParams.payType);
                params.params.put("perMaxPrice", partyParams.perMaxPrice);
                params.send(new PartyCreateCallback(this, params));
            } else {
                String errorMsg = "";
                // Turns the first failing code into its message string; codes 101 to 108 each map
                // to one prompt.
                switch (errorNumber) {
                case 101:
                    errorMsg = getString(R.string.pls_input_party_name);
                    break;

                case 102:
                    errorMsg = getString(R.string.pls_input_party_address);
                    break;

                case 103:
                    errorMsg = getString(R.string.pls_input_party_member_count);
                    break;

                case 104:
                    errorMsg = getString(R.string.pls_input_party_max_price);
                    break;

                case 107:
                    errorMsg = getString(R.string.pls_input_common_char);
                    break;

                case 108:
                    errorMsg = getString(R.string.pls_input_detail_common_char);
                    break;
                }

    			// One-button dialog whose dismissal is handled by PartyInputErrorCallback.
    			DialogParams params = DialogParams.withOneButton(errorMsg, getString(R.string.action_iknow));
    			DialogBuilder dialogBuilder = new DialogBuilder();
    			dialogBuilder.show(this, params, new PartyInputErrorCallback(this));
            }

            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search returns early, so the previous place and partyParams stay unchanged.
        if(resultCode != RESULT_OK) {
        	return;
        }

        switch (requestCode) {
        case 10161:
            // Both the place and its city replace the current ones. The place's name becomes
            // position and the label text, its address becomes both detail and the fallback
            // address, and its coordinates replace lat and lon.
            LocationInfo selectLocationInfo = (LocationInfo) data.getSerializableExtra("location_select");
            CityInfo locationCityInfo = (CityInfo) data.getSerializableExtra("city_info");
            
            cityInfo = locationCityInfo;
            locationSelect = selectLocationInfo;
            
            partyParams.cityId = cityInfo.cityId;
            partyParams.position = locationSelect.name;
            partyParams.detail = locationSelect.address;
            partyParams.address = locationSelect.address;
            partyParams.lat = locationSelect.lat;
            partyParams.lon = locationSelect.lng;
            
            locationText.setText(locationSelect.name);
            break;
        default:
            break;
        }
    }

    /**
     * Bounds are inclusive, and the maximum comes before the minimum in the argument order. Empty
     * text counts as out of range; with max 999 and min 50, "50" passes and "1000" fails.
     */
    private static boolean isOutOfRange(String str, int maxNumber, int minNumber) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else {
            int currentValue = Integer.valueOf(str);

            if (currentValue > maxNumber || currentValue < minNumber) {
                return true;
            } else {
                return false;
            }
        }
    }
    
}

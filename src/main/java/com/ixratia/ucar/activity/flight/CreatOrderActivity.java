/*
 * Runs an abstract ride-order form. It collects the pickup time, start and end places, passenger,
 * company or personal payment, car type and coupon into the shared orderData record, gets a fee
 * estimate, and then submits the order. onCreate fills orderData from the launch intent and starts
 * the config and passenger loads. Each later change to a place, coupon or payment mode goes
 * through estimateFee and requestEstimate, whose FeeEstimateListener stores the server estimate
 * and redraws prices through applyFeeEstimate. submitOrder reads its prices from that stored
 * estimate, which is why the commit button re-estimates instead of submitting when no estimate
 * exists.
 */
package com.ixratia.ucar.activity.flight;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.pilot.SearchAddressActivity;
import com.ixratia.ucar.activity.trip.TripPayCoupons;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.fragment.DateWheelWidget;
import com.ixratia.ucar.fragment.FeeDetailFragment;
import com.ixratia.ucar.pilot.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TraceAspect;
import unnamed.AppConfig;
import unnamed.CityData;
import unnamed.ServiceItem;
import unnamed.StartupManager;
import unnamed.PromotionResponse;
import unnamed.PromoInfo;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.RouteEstimator;
import unnamed.Analytics;
import unnamed.TrackingIds;
import unnamed.UserInfo;
import unnamed.CityInfo;
import unnamed.CarTypeItem;
import unnamed.CompanyInfo;
import unnamed.CouponRequest;
import unnamed.CouponTotal;
import unnamed.OrderParams;
import unnamed.ServerInfo;
import unnamed.InvitationInfo;
import unnamed.CouponInfo;
import unnamed.LocationInfo;
import unnamed.OrderData;
import unnamed.PartyInfo;
import unnamed.PassengerInfo2;
import unnamed.FeeEstimate;
import unnamed.EstimateParams;
import unnamed.CarTypeList;
import unnamed.InvoiceApi;
import unnamed.ConfigApi;
import unnamed.CouponApi;
import unnamed.FavoritesApi;
import unnamed.OptionPicker;
import unnamed.FeeEstimateApi;
import unnamed.StatusRequest;
import unnamed.OrderRequest2;
import unnamed.ClickGuard;
import unnamed.CloneUtils;
import unnamed.TimeUtils;
import unnamed.StringUtils;
import unnamed.Logger2;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.DeviceInfo;
import unnamed.CarTypeAdapter;
import unnamed.CarTypeItemClickListener;
import unnamed.ConfigLoadListener;
import unnamed.CompanyChangeListener;
import unnamed.OrderSubmitCallback;
import unnamed.OrderPostCallback;
import unnamed.CompanyItemClickListener;
import unnamed.EstimateRetryCallback;
import unnamed.CancelCommitListener;
import unnamed.PassengerLoadCallback;
import unnamed.GetOnHintListener;
import unnamed.TimePickHintListener;
import unnamed.LocationCityCallback;
import unnamed.MeetingReturnListener;
import unnamed.UnsupportedListener;
import unnamed.OptionPickListener;
import unnamed.CouponTipClickListener;
import unnamed.FragmentResultListener;
import unnamed.CouponQueryCallback;
import unnamed.EstimateGeoCallback;
import unnamed.UiRunnable;
import unnamed.FavoritesCallback;

/**
 * Subclasses supply buildFeeInfo for coordinates and city overrides, adjustOrderParams for last
 * changes to the order, and refreshOrderState, onPickupTimeSelected and refreshFeeDisplay for
 * their own screens. onCreate registers this activity as the click listener on many views. Taps on
 * the two location rows and on the time row reach onClick, but they fall into its default branch
 * and do nothing here.
 */
public abstract class CreatOrderActivity
extends BaseActivity
implements View.OnClickListener {
    /**
     * This is the static AspectJ description of onClick and is built once in the static block.
     * onClick joins it with the target and the tapped view to make the JoinPoint that TraceAspect
     * receives in its finally block.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;
    protected TextView timeToday;
    protected TextView timeHourMinute;
    protected TextView timeDate;
    public TextView commitButton;
    protected TextView couponValue;
    protected TextView floatValue;
    protected TextView couponTitle;
    protected TextView passengerArrow;
    protected LinearLayout floatPriceLayout;
    protected LinearLayout preFeeShowLayout;
    protected View showUpFavorites;
    protected View showDownFavorites;
    /**
     * This is the horizontal strip of car type cells. onCreate routes item taps to
     * CarTypeItemClickListener, and showCarTypes sets or refreshes its adapter.
     */
    protected HorizontalListView carTypeList;
    /**
     * Both address searches in openAddressSearch pass this config. onCreate sets it to allow city
     * switching and keyword search but not locating, and to show an arrow.
     */
    protected SearchAddressActivity.SearchConfig searchConfig;
    /**
     * This comes from the intent extra customCarType. It is used only when previewOrder is true:
     * showCarTypes then looks for the car type with this id, selects it and estimates at once.
     */
    private String customCarType;
    private boolean previewOrder;
    /**
     * This is the raw isEdit intent extra. The value "0" greys out the destination row and makes
     * it unclickable, and for service type "14" it also blocks the down favorites query.
     */
    public String editFlag;
    protected TextView timeDefault;
    protected View dateTimeLayout;
    protected View pickTimeLayout;
    protected View locationLayoutOne;
    protected View locationLayoutTwo;
    private View companyCheckBoxLayout;
    private ImageView companyArrow;
    private TextView companyName;
    private TextView isCheckImg;
    /**
     * This is a second read of the intent's upLocation. onActivityResult replaces
     * orderData.upLocation when a new start is picked, but this class never reassigns this field,
     * so submitOrder's tracking keys Locationlat, Locationlon and LocationCount describe the
     * launch location.
     */
    private LocationInfo upLocationInfo;
    public CarTypeAdapter carTypeAdapter;
    public TextView locationOneTitle;
    public TextView locationTwoTitle;
    protected TextView carFeeDesc;
    protected TextView carTypeDesc;
    protected TextView preFeeValue;
    public TextView passengerName;
    public TextView passengerPhone;
    protected TextView selfTx;
    public TextView locationOne;
    public TextView locationTwo;
    /**
     * This is set from the partyInfo intent extra. When it is non-null, initCompanies hides the
     * company section and forces personal mode. Its status, 1 or 2, decides coupon visibility for
     * service type "14", and status 2 also drops the selected coupon in estimateFee.
     */
    public PartyInfo partyInfo;
    /**
     * This is the holder of the company row whose check image is currently set. initCompanies sets
     * it while building the rows, and the static accessors let other code swap it.
     */
    private CompanyViewHolder selectedCompany;
    public AlertDialog timePickHintDialog;
    public AlertDialog cancelCommitDialog;
    public AlertDialog getOnHintDialog;
    private AlertDialog pendingDialog;
    private AlertDialog unsupportedDialog;
    private TextView isCheckImg2;
    private View gotoCompaniesLayout;
    private TextView preFeeHeadText;
    private View couponLayout;
    private ImageView outCityCost;
    private LayoutInflater inflater;
    private LinearLayout companyList;
    private TextView floatValueBei;
    private TextView floatValueX;
    protected View couponLayoutA;
    protected View amountLayout;
    protected TextView amountTitle;
    protected TextView amountValue;
    private TextView preFeeValueDesc;
    private String channel;
    private View couponTipsLayout;
    private TextView couponTip1;
    private TextView couponTip2;
    private TextView couponTip3;
    private TextView couponTipActive;
    private View personDivider;
    /**
     * This is set from the invitationInfo intent extra. For service type "13" it hides the coupon
     * layout, forces estimate mode 2 and marks the order as an invitation. Its type field, 1 or 2,
     * also shapes the limits of the time picker in showTimePicker.
     */
    public InvitationInfo invitationInfo;
    private ImageView loadingImage;
    /**
     * saveTypeKey names the preferences file and typeKey the int read from it. initCompanies
     * checks the company box for a stored 1 and unchecks it for a stored 2; 0, the default, leaves
     * the earlier choice.
     */
    public String saveTypeKey = "user_save_type";
    public String typeKey = "user_type";
    /**
     * This is the single mutable order record. Intent data, the selected car type, coupon,
     * company, passenger, times and the latest FeeEstimate all live here, and requestEstimate and
     * submitOrder read their parameters from it.
     */
    public OrderData orderData = new OrderData();
    public AnimationDrawable _animaition = null;
    /**
     * This starts true, but initCompanies overwrites it, first from fixedCompany and then from the
     * stored preference. checkCompanyBox and uncheckCompanyBox keep it in step with the visible
     * check images.
     */
    private boolean companyChecked = true;
    /**
     * requestEstimate sets this to true just before an asynchronous route lookup and resets it
     * only if that call throws. While it is true, order_commit shows a toast and does not submit.
     */
    public boolean estimating = false;
    /**
     * The order token is computed once on the first submitOrder and then sent again on every
     * retry, so repeated submissions from this screen carry the same token.
     */
    String orderToken = "";
    public Boolean firstSubmit = true;
    /**
     * This comes from the ad_channel intent extra and is null when that extra is absent.
     * submitOrder copies it into the order parameters, but adds it to the tracking map only when
     * it is non-empty.
     */
    private String adChannel = "";
    /**
     * There is one holder per inflated company row, in the same order as
     * orderData.companies.companies, so a row's Integer tag is also its index in this list.
     */
    private ArrayList<CompanyViewHolder> companyItems = new ArrayList<>();

    static {
        Factory factory = new Factory("CreatOrderActivity.java", CreatOrderActivity.class);
        // The method signature records onClick as public (modifier 1), taking one View named v and
        // returning void. It must match the real onClick for the trace to describe the right
        // method.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.flight.CreatOrderActivity", "android.view.View", "v", "", "void"), 2408);
    }

    /**
     * These static helpers take the activity as an explicit argument so that code outside the
     * class can read or replace its private dialogs, flags and views. Each setter returns the
     * value it stored.
     */
    public static AlertDialog setPendingDialog(CreatOrderActivity activity, AlertDialog dialog) {
        activity.pendingDialog = dialog;
        return dialog;
    }

    public static CompanyViewHolder setSelectedCompany(CreatOrderActivity activity, CompanyViewHolder holder) {
        activity.selectedCompany = holder;
        return holder;
    }

    /**
     * Opens the coupon list screen with the current request, the totals and the selected coupon
     * id. Request code 10355 is the one onActivityResult handles, either clearing the coupon or
     * applying the chosen one and re-estimating.
     */
    public static void openCouponList(CreatOrderActivity activity, CouponTotal couponTotal, CouponRequest couponRequest, String currentCouponId) {
        Intent intent = new Intent(activity.context, TripPayCoupons.class);
        intent.putExtra("showAnim", true);
        intent.putExtra("coupon_request", couponRequest);
        intent.putExtra("total_entry", couponTotal);
        intent.putExtra("currentCouponId", currentCouponId);
        activity.startActivityForResult(intent, 10355);
        activity.overridePendingTransition(R.anim.coupon_list_anim1, R.anim.coupon_list_anim3);
    }

    /**
     * Builds a two-button dialog whose buttons cancel or still commit the order. The dialog is
     * stored in cancelCommitDialog, so a later call replaces the reference to any earlier one.
     */
    public static void startCancelCommitDialog(CreatOrderActivity activity, String message) {
        DialogParams dialogParams = DialogParams.twoButtons(message, activity.getString(R.string.cancel_commit_order), activity.getString(R.string.still_commit_order));
        activity.cancelCommitDialog = new DialogBuilder().create(activity.context, dialogParams, new CancelCommitListener(activity));
    }

    public static boolean isCompanyChecked(CreatOrderActivity activity) {
        return activity.companyChecked;
    }

    public static boolean setCompanyChecked(CreatOrderActivity activity, boolean checked) {
        activity.companyChecked = checked;
        return checked;
    }

    public static ImageView getLoadingImage(CreatOrderActivity activity) {
        return activity.loadingImage;
    }

    /**
     * An empty or null message creates no dialog and leaves unsupportedDialog unchanged.
     */
    public static void showUnsupportedDialog(CreatOrderActivity activity, String message) {
        if (!TextUtils.isEmpty(message)) {
            DialogParams dialogParams = DialogParams.oneButton(message, activity.getString(R.string.flight_notsuport_i_know));
            activity.unsupportedDialog = new DialogBuilder().create(activity.context, dialogParams, new UnsupportedListener(activity));
        }
    }

    /**
     * Sets the loading frames as the image background and starts them looping. setOneShot(false)
     * makes the animation repeat until it is stopped.
     */
    public static void startLoadingAnimation(CreatOrderActivity activity) {
        activity.loadingImage.setBackgroundResource(R.anim.animation_loading);
        activity._animaition = (AnimationDrawable) activity.loadingImage.getBackground();
        activity._animaition.setOneShot(false);
        activity._animaition.start();
    }

    /**
     * Sets up company payment. The section is shown only when companies exist and the order is
     * neither an invitation nor a party order. One clickable row is built per company when there
     * are two or more. The payment mode then comes from fixedCompany and is overridden by the
     * stored preference, with invitation and party orders forced to personal.
     */
    public static void initCompanies(CreatOrderActivity activity) {
        String companyId = activity.getIntent().getStringExtra("companyId");
        int size = activity.orderData.companies.companies.size();
        // If this condition fails, no company is selected here and companyId keeps its earlier
        // value. The mode code below still runs.
        if (size > 0 && activity.invitationInfo == null && activity.partyInfo == null) {
            activity.companyCheckBoxLayout.setVisibility(0);
            activity.personDivider.setVisibility(0);
            // The default company is chosen first. An intent companyId that matches a company
            // replaces it; the loop has no break, so with duplicate ids the last match wins.
            activity.orderData.companies.selectedCompany = activity.orderData.companies.defaultCompany;
            if (companyId != null) {
                for (CompanyInfo.CompanyItem companyItem : activity.orderData.companies.companies) {
                    if (companyItem.id.equals(companyId)) {
                        activity.orderData.companies.selectedCompany = companyItem;
                    }
                }
            }
            // companyId is set here even before the mode is known. uncheckCompanyBox later clears
            // it to an empty string when personal mode wins.
            activity.orderData.companyId = activity.orderData.companies.selectedCompany.id;
            activity.companyName.setText(activity.orderData.companies.selectedCompany.name);
            // With exactly one company, only its name is shown and no row list or arrow appears.
            // For example, 3 companies give 3 rows, with the check image on the row whose id
            // equals the selected company.
            if (size > 1) {
                activity.gotoCompaniesLayout.setVisibility(0);
                activity.gotoCompaniesLayout.setClickable(true);
                activity.companyArrow.setVisibility(0);
                CompanyInfo companyInfo = activity.orderData.companies;
                CompanyChangeListener changeListener = new CompanyChangeListener(activity);
                for (int i = 0; i < companyInfo.companies.size(); i++) {
                    View view = activity.inflater.inflate(R.layout.item_company_list, null);
                    // The row is full width (MATCH_PARENT, -1) and a fixed height taken from the
                    // dimension resource.
                    view.setLayoutParams(new LinearLayout.LayoutParams(-1,
                            activity.getResources().getDimensionPixelSize(R.dimen.dd_dimen_76px)));
                    // The Integer tag is the row's position, matching its index in
                    // companyInfo.companies and in companyItems.
                    view.setTag(new Integer(i));
                    CompanyInfo.CompanyItem companyItem = companyInfo.companies.get(i);
                    CompanyViewHolder holder = activity.new CompanyViewHolder();
                    holder.nameText = (TextView) view.findViewById(R.id.name);
                    holder.checkImage = (ImageView) view.findViewById(R.id.check_img);
                    holder.nameText.setText(companyItem.name);
                    if (companyItem.id.equals(companyInfo.selectedCompany.id)) {
                        activity.selectedCompany = holder;
                        holder.checkImage.setImageResource(R.drawable.ucar_check);
                    } else {
                        holder.checkImage.setImageResource(R.drawable.icon_unselected);
                    }
                    // Every row shares one CompanyChangeListener through its own
                    // CompanyItemClickListener, which receives the same companyInfo.
                    view.setOnClickListener(new CompanyItemClickListener(activity, companyInfo, changeListener));
                    activity.companyItems.add(holder);
                    activity.companyList.addView(view);
                }
            }
        }
        // fixedCompany forces company mode and hides the coupon layout. Otherwise the order starts
        // in personal mode with coupons visible, and the preference below may still change this.
        if (activity.orderData.companies.fixedCompany) {
            activity.setCouponLayoutVisibility(8);
            activity.companyChecked = true;
        } else {
            activity.setCouponLayoutVisibility(0);
            activity.companyChecked = false;
        }
        // Any exception while reading or applying the stored choice is swallowed, leaving whatever
        // mode the lines above set.
        try {
            // restore the last company/personal choice of the user
            int userType = activity.getSharedPreferences(activity.saveTypeKey, 0).getInt(activity.typeKey, 0);
            if (userType == 1) {
                activity.checkCompanyBox();
            } else if (userType == 2) {
                activity.uncheckCompanyBox();
            }
            // This runs after the stored choice, so invitation and party orders end in personal
            // mode whatever was saved.
            if (activity.invitationInfo != null || activity.partyInfo != null) {
                activity.uncheckCompanyBox();
            }
        } catch (Exception e) {}
    }

    public static TextView getCompanyName(CreatOrderActivity activity) {
        return activity.companyName;
    }

    /**
     * Starts an OptionPicker request whose result goes to OptionPickListener, which receives both
     * the activity and the picker.
     */
    public static void requestOptions(CreatOrderActivity activity) {
        OptionPicker optionPicker = new OptionPicker(activity.context);
        optionPicker.execute(new OptionPickListener(activity, optionPicker));
    }

    /**
     * Shows a one-button notice and stores it in unsupportedDialog, replacing the reference set by
     * showUnsupportedDialog.
     */
    public static void showMeetingReturnDialog(CreatOrderActivity activity) {
        DialogParams dialogParams = DialogParams.oneButton(activity.getString(R.string.meeting_order_return),
                activity.getString(R.string.flight_notsuport_i_know));
        activity.unsupportedDialog = new DialogBuilder().create(activity.context, dialogParams, new MeetingReturnListener(activity));
    }

    public static CompanyViewHolder getSelectedCompany(CreatOrderActivity activity) {
        return activity.selectedCompany;
    }

    public static ArrayList<CompanyViewHolder> getCompanyItems(CreatOrderActivity activity) {
        return activity.companyItems;
    }

    /**
     * Submits with submitSilently set to false. Because firstSubmit is already false after an
     * earlier submission, the existing orderToken is sent again.
     */
    public static void commitOrder(CreatOrderActivity activity) {
        activity.submitOrder(false);
    }

    public static AlertDialog getUnsupportedDialog(CreatOrderActivity activity) {
        return activity.unsupportedDialog;
    }

    public static AlertDialog getPendingDialog(CreatOrderActivity activity) {
        return activity.pendingDialog;
    }

    /**
     * Binds every view and listener, then reads the launch intent into orderData. These steps must
     * run in this order because later steps write into the bound views. It then sets the pickup
     * time, starts the config load with the spinner on, and restores the promotional coupon tip.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.inflater = this.getLayoutInflater();
        this.findViewById(R.id.back).setOnClickListener(this);
        this.loadingImage = (ImageView) this.findViewById(R.id.base_loading_jubu);
        this.companyCheckBoxLayout = this.findViewById(R.id.company_check_box_layout);
        this.isCheckImg = (TextView) this.findViewById(R.id.is_check_img);
        this.isCheckImg2 = (TextView) this.findViewById(R.id.is_check_img2);
        this.gotoCompaniesLayout = this.findViewById(R.id.goto_companys_layout);
        this.companyArrow = (ImageView) this.findViewById(R.id.company_arrow);
        this.companyName = (TextView) this.findViewById(R.id.company_name);
        this.findViewById(R.id.company_check_box).setOnClickListener(this);
        this.gotoCompaniesLayout.setOnClickListener(this);
        this.locationOneTitle = (TextView) this.findViewById(R.id.location_one_title);
        this.locationTwoTitle = (TextView) this.findViewById(R.id.location_two_title);
        this.couponTipsLayout = this.findViewById(R.id.coupon_tips_layout);
        this.couponTip1 = (TextView) this.findViewById(R.id.coupon_tip1);
        this.couponTip2 = (TextView) this.findViewById(R.id.coupon_tip2);
        this.couponTip3 = (TextView) this.findViewById(R.id.coupon_tip3);
        this.couponTipActive = (TextView) this.findViewById(R.id.coupon_tip_active);
        this.showUpFavorites = this.findViewById(R.id.show_up_favorites);
        this.showDownFavorites = this.findViewById(R.id.show_down_favorites);
        this.personDivider = this.findViewById(R.id.person_divider);
        this.showUpFavorites.setOnClickListener(this);
        this.showDownFavorites.setOnClickListener(this);
        this.amountLayout = this.findViewById(R.id.amount_layout);
        this.amountTitle = (TextView) this.findViewById(R.id.amount_title);
        this.amountValue = (TextView) this.findViewById(R.id.amount_value);
        this.carFeeDesc = (TextView) this.findViewById(R.id.car_fee_desc);
        this.carTypeDesc = (TextView) this.findViewById(R.id.car_type_desc);
        this.preFeeValue = (TextView) this.findViewById(R.id.pre_fee_value);
        this.preFeeValueDesc = (TextView) this.findViewById(R.id.pre_fee_value_desc);
        this.passengerName = (TextView) this.findViewById(R.id.passenger_name);
        this.passengerPhone = (TextView) this.findViewById(R.id.passenger_phone);
        this.selfTx = (TextView) this.findViewById(R.id.self_tx);
        this.locationOne = (TextView) this.findViewById(R.id.location_one);
        this.locationTwo = (TextView) this.findViewById(R.id.location_two);
        this.timeToday = (TextView) this.findViewById(R.id.time_today);
        this.timeHourMinute = (TextView) this.findViewById(R.id.time_hour_munite);
        this.timeDate = (TextView) this.findViewById(R.id.time_date);
        this.commitButton = (Button) this.findViewById(R.id.order_commit);
        this.commitButton.setOnClickListener(this);
        this.couponLayoutA = this.findViewById(R.id.coupon_layout_a);
        this.couponLayout = this.findViewById(R.id.coupon_layout);
        this.couponLayout.setOnClickListener(this);
        this.findViewById(R.id.goto_change_passenger_layout).setOnClickListener(this);
        this.locationLayoutOne = this.findViewById(R.id.location_layout_one);
        this.locationLayoutTwo = this.findViewById(R.id.location_layout_two);
        this.locationLayoutOne.setOnClickListener(this);
        this.locationLayoutTwo.setOnClickListener(this);
        this.pickTimeLayout = this.findViewById(R.id.pick_time_layout);
        this.pickTimeLayout.setOnClickListener(this);
        this.dateTimeLayout = this.findViewById(R.id.date_time_layout);
        this.timeDefault = (TextView) this.findViewById(R.id.time_default);
        this.findViewById(R.id.car_fee_list_layout).setOnClickListener(this);
        this.preFeeShowLayout = (LinearLayout) this.findViewById(R.id.pre_fee_show_layout);
        // The float price layout is cast to RingBGLinearLayout and stored as a plain LinearLayout,
        // so a different layout type under that id would fail the cast here.
        this.floatPriceLayout = (RingBGLinearLayout) this.findViewById(R.id.float_price_layout);
        this.floatValueBei = (TextView) this.findViewById(R.id.float_value_bei);
        this.floatValue = (TextView) this.findViewById(R.id.float_value);
        this.floatValueX = (TextView) this.findViewById(R.id.float_value_x);
        this.couponValue = (TextView) this.findViewById(R.id.coupon_value);
        this.couponTitle = (TextView) this.findViewById(R.id.coupon_title);
        this.preFeeHeadText = (TextView) this.findViewById(R.id.pre_fee_show_layout_head_text);
        this.companyList = (LinearLayout) this.findViewById(R.id.company_list);
        this.passengerArrow = (TextView) this.findViewById(R.id.passenger_arow);
        this.carTypeList = (HorizontalListView) this.findViewById(R.id.car_type_horiziontal);
        this.outCityCost = (ImageView) this.findViewById(R.id.out_city_cost);
        // A car type tap goes to CarTypeItemClickListener rather than to onClick.
        this.carTypeList.setOnItemClickListener(new CarTypeItemClickListener(this));
        this.channel = "";
        // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled in.
        // On any failure, including missing meta-data, channel stays an empty string.
        try {
            this.channel = this.getPackageManager().getApplicationInfo(this.getPackageName(), 128).metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.searchConfig = new SearchAddressActivity.SearchConfig();
        this.searchConfig.allowCitySwitch = true;
        this.searchConfig.allowKeywordSearch = true;
        this.searchConfig.allowLocate = false;
        this.searchConfig.showArrow = true;
        this.adChannel = this.getIntent().getStringExtra("ad_channel");
        // The service type from this extra is read throughout the class with
        // serviceInfo.type.equals, so the extra must be present for those calls to work.
        this.orderData.serviceInfo = (ServerInfo.Service) this.getIntent().getSerializableExtra("server_info");
        this.orderData.upCity = (CityInfo) this.getIntent().getSerializableExtra("city_info");
        CityInfo downCityInfo = (CityInfo) this.getIntent().getSerializableExtra("downCityInfo");
        // When no down city is passed, the down city is the result of CloneUtils.clone of the up
        // city. Later changes to the down city are then written to that object rather than to
        // upCity.
        if (downCityInfo == null) {
            this.orderData.downCity = (CityInfo) CloneUtils.clone(this.orderData.upCity);
        } else {
            this.orderData.downCity = downCityInfo;
        }
        // The start location is read twice from the same extra: once into orderData, where later
        // address picks replace it, and once into upLocationInfo for tracking.
        this.orderData.upLocation = (LocationInfo) this.getIntent().getSerializableExtra("upLocation");
        this.upLocationInfo = (LocationInfo) this.getIntent().getSerializableExtra("upLocation");
        LocationInfo downLocation = (LocationInfo) this.getIntent().getSerializableExtra("downLocation");
        if (downLocation != null) {
            this.orderData.downLocation = downLocation;
        }
        // originalUpCity and originalUpLocation keep the launch values. This class only writes
        // them, and later start picks do not change them.
        this.orderData.originalUpCity = (CityInfo) CloneUtils.clone(this.orderData.upCity);
        this.orderData.originalUpLocation = (LocationInfo) CloneUtils.clone(this.orderData.upLocation);
        this.locationOneTitle.setText(this.orderData.upCity.cityName);
        this.locationTwoTitle.setText(this.orderData.downCity.cityName);
        this.invitationInfo = (InvitationInfo) this.getIntent().getSerializableExtra("invitationInfo");
        this.partyInfo = (PartyInfo) this.getIntent().getSerializableExtra("partyInfo");
        this.orderData.speedyType = this.getIntent().getStringExtra("speedyOrderType");
        this.orderData.speedyId = this.getIntent().getStringExtra("speedyOrderId");
        this.customCarType = this.getIntent().getStringExtra("customCarType");
        this.previewOrder = this.getIntent().getBooleanExtra("previewOrder", false);
        this.editFlag = this.getIntent().getStringExtra("isEdit");
        // Only the exact string "0" locks the destination. A null isEdit extra leaves it editable.
        if ("0".equals(this.editFlag)) {
            this.locationLayoutTwo.setClickable(false);
            this.locationTwoTitle.setTextColor(this.getResources().getColor(R.color.color_gray));
            this.locationTwo.setTextColor(this.getResources().getColor(R.color.color_gray));
        }
        UserInfo userInfo = PilotApp.getUserInfo();
        PassengerInfo2 selectedPassenger = (PassengerInfo2) this.getIntent().getSerializableExtra("select_passenger");
        // A passed passenger is used only when it carries a phone; otherwise the signed-in user's
        // details are used. In both branches an empty name becomes "" and an empty country code
        // becomes "86".
        if (selectedPassenger != null && !TextUtils.isEmpty(selectedPassenger.phone)) {
            if (TextUtils.isEmpty(selectedPassenger.name)) {
                this.orderData.passenger.name = "";
            } else {
                this.orderData.passenger.name = selectedPassenger.name;
            }
            if (TextUtils.isEmpty(selectedPassenger.countryCode)) {
                this.orderData.passenger.countryCode = "86";
            } else {
                this.orderData.passenger.countryCode = selectedPassenger.countryCode;
            }
            this.orderData.passenger.phone = selectedPassenger.phone;
        } else {
            // A name equal to the literal text "null" is treated as missing and replaced by an
            // empty string.
            if (!TextUtils.isEmpty(userInfo.name) && !userInfo.name.equals("null")) {
                this.orderData.passenger.name = userInfo.name;
            } else {
                this.orderData.passenger.name = "";
            }
            this.orderData.passenger.phone = userInfo.phone;
            if (TextUtils.isEmpty(userInfo.countryCode)) {
                this.orderData.passenger.countryCode = "86";
            } else {
                this.orderData.passenger.countryCode = userInfo.countryCode;
            }
            // Only the signed-in user branch starts this silent status request, with no loading
            // view and no error display. PassengerLoadCallback handles its result.
            StatusRequest statusRequest = new StatusRequest(this.context);
            statusRequest.showLoading = false;
            statusRequest.showError = false;
            statusRequest.execute(new PassengerLoadCallback(this, statusRequest));
        }
        // The id type and number come from a passed passenger even when it has no phone and the
        // user's name and phone are used instead.
        if (selectedPassenger != null) {
            this.orderData.passenger.idType = selectedPassenger.idType;
            this.orderData.passenger.idNo = selectedPassenger.idNo;
        }
        // The self label is hidden here and again after every passenger change in
        // onActivityResult.
        this.selfTx.setVisibility(8);
        this.passengerName.setText(truncateName(this.orderData.passenger.name));
        // For example, country code 86 and phone 12345 display as "+86 12345".
        this.passengerPhone.setText("+" + this.orderData.passenger.countryCode + " " + this.orderData.passenger.phone);
        // This sets orderData.pickupTime before the config load, and it also calls
        // refreshOrderState, so subclasses see a pickup time from the start.
        this.updatePickupTime();
        ConfigApi configApi = new ConfigApi(this.context);
        configApi.showLoading = false;
        // The spinner is switched on here, while configApi.showLoading is false so the request
        // shows no loading view of its own. ConfigLoadListener receives the config result.
        this.setLoading(true);
        configApi.execute(new ConfigLoadListener(this, configApi));
        this.initCouponTips();
    }

    /**
     * Shows the title of the first promo in StartupManager's promotion for 23, and makes it
     * clickable only when that promo has a url. Nothing changes when the response, its list or the
     * first promo is missing. applyFeeEstimate hides this tip and calls this again when an
     * estimate carries no tips.
     */
    private void initCouponTips() {
        PromotionResponse promotionResponse = StartupManager.instance().promotion(23);
        if (promotionResponse != null && promotionResponse.promos != null && promotionResponse.promos.size() > 0) {
            PromoInfo promoInfo = promotionResponse.promos.get(0);
            if (promoInfo != null) {
                if (!TextUtils.isEmpty(promoInfo.title)) {
                    this.couponTipActive.setVisibility(0);
                    this.couponTipActive.setText(promoInfo.title);
                }
                if (!TextUtils.isEmpty(promoInfo.url)) {
                    this.couponTipActive.setOnClickListener(new CouponTipClickListener(this, promoInfo));
                }
            }
        }
    }

    /**
     * Sets orderData.pickupTime. Service type "14" takes PilotApp's immediate calendar as it is.
     * Every other type takes the current calendar and raises the minute to the next multiple of
     * ten, with the hour rolled over when it reaches 60. It also locks the passenger row for party
     * orders of type "14" and ends with refreshOrderState.
     */
    public final void updatePickupTime() {
        int roundedMinute = 10;
        Calendar calendar = PilotApp.getCurrentCalendar();
        if (this.orderData.serviceInfo.type.equals("14")) {
            calendar = PilotApp.getImmediateCalendar();
        } else {
            // round the minutes up to the next multiple of ten
            int minute = calendar.get(12);
            // Traced cases: minute 0 stays 0; minutes 1 to 10 keep the initial 10; 23 becomes 30;
            // 50 stays 50; 55 becomes 60. The nested condition skips the chain for 1 to 10 so that
            // they keep 10.
            if (minute != 0) {
                if (minute <= 0 || minute >= 10 && minute != 10) {
                    if (minute > 10 && (minute < 20 || minute == 20)) {
                        roundedMinute = 20;
                    } else if (minute > 20 && (minute < 30 || minute == 30)) {
                        roundedMinute = 30;
                    } else if (minute > 30 && (minute < 40 || minute == 40)) {
                        roundedMinute = 40;
                    } else if (minute > 40 && (minute < 50 || minute == 50)) {
                        roundedMinute = 50;
                    } else if (minute > 50 && minute < 60) {
                        roundedMinute = 60;
                    } else {
                        roundedMinute = 0;
                    }
                }
            } else {
                roundedMinute = 0;
            }
            // Calendar field 11 is HOUR_OF_DAY and field 12 is MINUTE. For example, 09:55 becomes
            // 10:00, and adding the hour also carries into the next day at 23:55.
            if (roundedMinute == 60) {
                calendar.add(11, 1);
                calendar.set(12, 0);
            } else {
                calendar.set(12, roundedMinute);
            }
        }
        this.orderData.pickupTime = calendar.getTime();
        // Party orders of type "14" cannot change the passenger or open down favorites. Every
        // other case re-enables the passenger row, which undoes an earlier lock.
        if (this.partyInfo != null && this.orderData.serviceInfo.type.equals("14")) {
            this.showDownFavorites.setVisibility(8);
            this.passengerArrow.setVisibility(8);
            this.findViewById(R.id.goto_change_passenger_layout).setClickable(false);
        } else {
            this.findViewById(R.id.goto_change_passenger_layout).setClickable(true);
        }
        this.refreshOrderState();
    }

    /**
     * This hook runs first in showTimePicker, so subclasses can add arguments to the date wheel
     * bundle. The invitation keys written after it replace any of the same name.
     */
    protected void addFragmentArgs(Bundle args) {
    }

    /**
     * Builds the DateWheelWidget arguments and shows it, with FragmentResultListener receiving the
     * choice. Only invitation orders of service type "13" get limits: type 1 caps the range at the
     * invitation start time, and type 2 allows days up to the invitation end date.
     */
    protected final void showTimePicker() {
        Bundle bundle = new Bundle();
        this.addFragmentArgs(bundle);
        if (this.invitationInfo != null && this.orderData.serviceInfo.type.equals("13")) {
            if (this.invitationInfo.type == 1) {
                // This counts whole days until the invitation start, truncated toward zero. For
                // example, a start 36 hours ahead gives 1 and one 20 hours ahead gives 0, so the
                // use_time and controltime keys below are added only when the start is at least
                // one full day away.
                int days = (int) ((this.invitationInfo.startTime - new Date().getTime()) / 86400000L);
                bundle.putSerializable("controldate", true);
                long useTime = this.invitationInfo.startTime;
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(new Date(this.invitationInfo.startTime));
                Calendar nowCalendar = Calendar.getInstance();
                nowCalendar.setTime(new Date());
                // If the invitation starts in under 30 minutes, or is already past, the start can
                // no longer serve as the limit, so the earliest selectable time is used instead.
                if ((startCalendar.getTime().getTime() - nowCalendar.getTimeInMillis()) / 60000L < 30L) {
                    Calendar earliest = Calendar.getInstance();
                    // This moves to the next multiple of ten that is at least ten minutes ahead.
                    // For example, at 14:23 it adds (60-23)%10+10 = 17 to give 14:40, and at 14:30
                    // it adds 10 to give 14:40.
                    earliest.add(12, (60 - earliest.get(12)) % 10 + 10);
                    useTime = earliest.getTimeInMillis();
                }
                if (days > 0) {
                    bundle.putSerializable("use_time", new Date(useTime));
                    bundle.putSerializable("controltime", true);
                }
                bundle.putSerializable("dayrange", 1);
                // The time range runs from midnight to the limit time. For example, a limit of
                // 14:40 gives "00:00-14:40", and dayrange is 1.
                bundle.putSerializable("timerange", "00:00-" + new SimpleDateFormat("HH:mm").format(new Date(useTime)));
            } else if (this.invitationInfo.type == 2) {
                try {
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String today = dayFormat.format(new Date());
                    // This counts days between today's midnight and the end date's midnight and
                    // adds 2. For example, an end date three days ahead gives 3 + 2 = 5. A parse
                    // failure is swallowed, and the picker then opens with only the fragment
                    // arguments.
                    int betweenDays = (int) ((minuteFormat.parse(dayFormat.format(new Date(this.invitationInfo.endTime)) + " 00:00").getTime()
                            - minuteFormat.parse(today + " 00:00").getTime()) / 8.64E07) + 2;
                    Logger2.log("betweenDays", "betweenDays " + betweenDays);
                    bundle.putSerializable("use_time", new Date());
                    bundle.putSerializable("dayrange", betweenDays);
                    bundle.putSerializable("controltime", true);
                } catch (Exception e) {}
            }
        }
        this.showFragment(-1, (DateWheelWidget) BaseFragment.newInstance(this, DateWheelWidget.class, bundle, new FragmentResultListener(this)));
    }

    /**
     * This is an empty hook. Nothing in this class calls it, so subclasses or other code must call
     * it for an override to run.
     */
    public void onRequestStateChanged(boolean bl) {
    }

    /**
     * Builds the car type list for a city and passes it to the callback. Only a non-empty city id
     * whose CityData has cityType 2 qualifies. Items follow the order of AppConfig's car type ids,
     * each filled from the catalog entry with the same id. An empty result, unknown city or other
     * city type only shows the city-not-open toast, and the callback is not called.
     */
    public final void loadCarTypes(String cityId, CarTypeCallback carTypeCallback) {
        if (!TextUtils.isEmpty(cityId)) {
            // Integer.valueOf throws on a city id that is not numeric, and nothing in this method
            // catches it.
            CityData cityData = AppConfig.Holder.get().getCityData(Integer.valueOf(cityId));
            if (cityData != null && cityData.cityType == 2) {
                List<Integer> list = AppConfig.Holder.get().carTypeIds(this.orderData.serviceInfo.type, cityId);
                ServiceItem[] serviceItemArray = AppConfig.Holder.get().catalog.getItems();
                CarTypeList carTypeList = new CarTypeList();
                if (list != null && serviceItemArray != null) {
                    // Ids missing from the catalog are skipped. For example, ids [3, 1] with
                    // catalog ids 1, 2 and 3 give the list [3, 1].
                    for (int i = 0; i < list.size(); i++) {
                        int carTypeId = list.get(i).intValue();
                        CarTypeItem type = new CarTypeItem();
                        for (int j = 0; j < serviceItemArray.length; j++) {
                            if (serviceItemArray[j].id == carTypeId) {
                                type.id = String.valueOf(serviceItemArray[j].id);
                                type.name = serviceItemArray[j].name;
                                type.description = serviceItemArray[j].description;
                                type.imageUrl = serviceItemArray[j].imageUrl;
                                carTypeList.items.add(type);
                            }
                        }
                    }
                }
                if (carTypeList.items.size() > 0) {
                    carTypeCallback.onCarTypesLoaded(carTypeList);
                } else {
                    this.showToast(this.getString(R.string.order_city_not_open));
                }
            } else {
                this.showToast(this.getString(R.string.order_city_not_open));
            }
        } else {
            this.showToast(this.getString(R.string.order_city_not_open));
        }
    }

    /**
     * Replaces the list in the car type strip and chooses which item is selected. The previous car
     * type is kept when it was marked selected and its id is in the new list. With no previous
     * selection the first item is chosen. If a previous selection is missing from the new list,
     * selectedCarType stays null and nothing is highlighted.
     */
    public final void showCarTypes(CarTypeList carTypeList) {
        String selectedId;
        if (this.orderData != null && this.orderData.selectedCarType != null && carTypeList != null && carTypeList.items != null && carTypeList.items.size() > 0) {
            if (this.orderData.selectedCarType != null && this.orderData.selectedCarType.selected) {
                selectedId = this.orderData.selectedCarType.id;
            } else {
                selectedId = null;
            }
            if (TextUtils.isEmpty(selectedId)) {
                selectedId = null;
            }
        } else {
            selectedId = null;
        }
        // selectedCarType is cleared before the search, so it is non-null afterwards only if an
        // item was matched or defaulted.
        this.orderData.selectedCarType = null;
        int selectedPosition = -1;
        // For example, with a previous id "2" and new ids [1, 2, 3], position 1 is selected. With
        // previous id "5" the position stays -1.
        if (!TextUtils.isEmpty(selectedId)) {
            for (int i = 0; i < carTypeList.items.size(); i++) {
                CarTypeItem carTypeItem = carTypeList.items.get(i);
                if (carTypeItem != null && carTypeItem.id != null && carTypeItem.id.equals(selectedId)) {
                    carTypeItem.selected = true;
                    this.orderData.selectedCarType = carTypeItem;
                    selectedPosition = i;
                    break;
                }
            }
        } else if (carTypeList.items.size() > 0) {
            CarTypeItem carTypeItem = carTypeList.items.get(0);
            if (carTypeItem != null) {
                carTypeItem.selected = true;
                this.orderData.selectedCarType = carTypeItem;
                selectedPosition = 0;
            } else {
                selectedPosition = -1;
            }
        }
        // The adapter is created once and reused, so later calls clear it, give it the new items
        // and notify it rather than setting a new adapter.
        if (this.carTypeAdapter == null) {
            this.carTypeAdapter = new CarTypeAdapter(this);
            this.carTypeAdapter.setItems(carTypeList.items);
            this.carTypeAdapter.setSelected(selectedPosition);
            this.carTypeList.setAdapter(this.carTypeAdapter);
        } else {
            this.carTypeAdapter.clear();
            this.carTypeAdapter.setItems(carTypeList.items);
            this.carTypeAdapter.setSelected(selectedPosition);
            this.carTypeAdapter.notifyDataSetChanged();
        }
        // A preview order switches to personal payment. It then selects the customCarType entry by
        // index in orderData.carTypes, whose items are assumed to line up with this list, and
        // starts an estimate. Only the first match is used.
        if (this.previewOrder) {
            this.uncheckCompanyBox();
            for (int i = 0; i < carTypeList.items.size(); i++) {
                if (carTypeList.items.get(i).id.equals(this.customCarType)) {
                    if (this.orderData != null && this.carTypeAdapter != null) {
                        this.orderData.feeEstimate.position = i;
                        this.orderData.selectedCarType = this.orderData.carTypes.items.get(i);
                        this.orderData.carTypes.items.get(i).selected = true;
                        this.carTypeAdapter.setSelected(i);
                        this.estimateFee(null);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Replaces the coupon with an empty CouponInfo and shows the unused text and default title.
     * selectedCoupon is left as it is, so callers that also want it gone clear it themselves.
     */
    protected final void resetCoupon() {
        this.orderData.coupon = new CouponInfo();
        this.couponValue.setTextColor(this.getResources().getColor(R.color.use_coupon_color));
        this.couponValue.setText(R.string.coupon_unused);
        this.couponTitle.setText(R.string.flight_coupon_title);
    }

    /**
     * Asks the coupon service for the first page of 15 coupons valid for this city, car, service
     * type, time and amount. CouponQueryCallback receives the result together with the request.
     */
    public final void queryCoupons() {
        CouponApi couponApi = new CouponApi(this.context);
        CouponRequest couponRequest = new CouponRequest();
        // Service type "8" uses specialCity and specialTime, while every other type uses upCity
        // and pickupTime. A null time leaves orderTime unset.
        if (this.orderData.serviceInfo.type.equals("8")) {
            couponRequest.cityId = this.orderData.specialCity.cityId;
        } else {
            couponRequest.cityId = this.orderData.upCity.cityId;
        }
        couponRequest.carId = this.orderData.getCarId();
        couponRequest.serviceType = this.orderData.serviceInfo.type;
        couponRequest.pageNo = 1;
        couponRequest.pageSize = 15;
        couponRequest.couponId = this.orderData.coupon != null && !TextUtils.isEmpty(this.orderData.coupon.couponId) ? this.orderData.coupon.couponId : "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (this.orderData.serviceInfo.type.equals("8")) {
            if (this.orderData.specialTime != null) {
                couponRequest.orderTime = simpleDateFormat.format(this.orderData.specialTime);
            }
        } else if (this.orderData.pickupTime != null) {
            couponRequest.orderTime = simpleDateFormat.format(this.orderData.pickupTime);
        }
        // The amount is the current estimate's payAmount without its currency sign. With no
        // estimate it is 0.0. Text that is not numeric makes Double.valueOf throw.
        String amount = this.getPriceText(false);
        if (TextUtils.isEmpty(amount)) {
            couponRequest.amount = 0.0;
        } else {
            couponRequest.amount = Double.valueOf(amount);
        }
        couponRequest.flag = "1";
        // The same values go into the request parameters. orderId is never set on couponRequest
        // here, so it goes in with whatever CouponRequest holds by default.
        couponApi.params.put("cityId", couponRequest.cityId);
        couponApi.params.put("carId", couponRequest.carId);
        couponApi.params.put("serviceId", couponRequest.serviceType);
        couponApi.params.put("pageNo", couponRequest.pageNo);
        couponApi.params.put("pageSize", couponRequest.pageSize);
        couponApi.params.put("amount", couponRequest.amount);
        couponApi.params.put("flag", couponRequest.flag);
        couponApi.params.put("orderTime", couponRequest.orderTime);
        couponApi.params.put("couponId", couponRequest.couponId);
        couponApi.params.put("orderId", couponRequest.orderId);
        couponApi.execute(new CouponQueryCallback(this, couponApi, couponRequest));
    }

    /**
     * Party orders of type "14" with status 2 give up the selected coupon. The estimate then asks
     * for the chosen coupon, or for none when no coupon is selected.
     */
    public final void estimateFee(ResultCallback resultCallback) {
        if (this.partyInfo != null && this.orderData.serviceInfo.type.equals("14") && this.partyInfo.status == 2) {
            this.orderData.selectedCoupon = null;
        }
        if (this.orderData.selectedCoupon == null) {
            this.requestEstimate(resultCallback, false, "", "", "");
        } else {
            this.requestEstimate(resultCallback, true, this.orderData.selectedCoupon.couponId, "", "");
        }
    }

    /**
     * Clears the current estimate and price display and starts a new one. The coupon mode is 1
     * with a coupon and 2 without, and a company or an invitation of type "13" forces 2. With all
     * four coordinates, a route estimate carries a tracking map; otherwise a plain estimate is
     * sent. A missing car id shows a toast and stops.
     */
    public final void requestEstimate(ResultCallback resultCallback, boolean useCoupon, String couponId, String startPoiId, String endPoiId) {
        // Clearing the estimate first makes applyFeeEstimate(null) hide both price layouts,
        // because the new estimate has no items. It also makes order_commit re-estimate instead of
        // submitting until the reply arrives.
        this.orderData.feeEstimate = new FeeEstimate();
        this.setCouponLayoutVisibility(8);
        this.applyFeeEstimate(null);
        this.setLoading(true);
        FeeEstimateApi feeEstimateApi = new FeeEstimateApi(this.context);
        EstimateParams estimateParams = new EstimateParams();
        if (useCoupon) {
            estimateParams.mode = 1;
        } else {
            estimateParams.mode = 2;
        }
        if (!TextUtils.isEmpty(this.orderData.companyId)) {
            estimateParams.mode = 2;
        }
        if (this.orderData.serviceInfo.type.equals("13") && this.invitationInfo != null) {
            estimateParams.inviteCode = this.invitationInfo.inviteCode;
            estimateParams.mode = 2;
        }
        estimateParams.carId = this.orderData.getCarId();
        // The toast path turns the spinner off itself because no request is started.
        if (TextUtils.isEmpty(estimateParams.carId)) {
            this.showToast(this.getString(R.string.select_car_type_tips));
            this.setLoading(false);
        } else {
            estimateParams.type = this.orderData.serviceInfo.type;
            estimateParams.cityId = this.orderData.upCity.cityId;
            estimateParams.downCityId = this.orderData.downCity.cityId;
            estimateParams.companyId = this.orderData.companyId;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            if (this.orderData.serviceInfo.type.equals("8")) {
                if (this.orderData.specialTime != null) {
                    estimateParams.orderTime = simpleDateFormat.format(this.orderData.specialTime);
                }
            } else if (this.orderData.pickupTime != null) {
                estimateParams.orderTime = simpleDateFormat.format(this.orderData.pickupTime);
            }
            estimateParams.couponId = couponId;
            // Values from buildFeeInfo override the request city, up city and down city only when
            // they are non-empty.
            FeeInfo feeInfo = this.buildFeeInfo();
            if (!TextUtils.isEmpty(feeInfo.cityId)) {
                estimateParams.requestCityId = feeInfo.cityId;
            }
            if (!TextUtils.isEmpty(feeInfo.upCityId)) {
                estimateParams.cityId = feeInfo.upCityId;
            }
            if (!TextUtils.isEmpty(feeInfo.downCityId)) {
                estimateParams.downCityId = feeInfo.downCityId;
            }
            // All four coordinates must be present for route mode. For example, a missing end
            // longitude makes this a plain estimate with routeType 1 and no tracking map.
            if (!TextUtils.isEmpty(feeInfo.startLat) && !TextUtils.isEmpty(feeInfo.startLng) && !TextUtils.isEmpty(feeInfo.endLat)
                    && !TextUtils.isEmpty(feeInfo.endLng)) {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put(TrackingIds.START_LAT, feeInfo.startLat);
                hashMap.put(TrackingIds.START_LNG, feeInfo.startLng);
                hashMap.put(TrackingIds.START_PLACE_ID, feeInfo.startPlaceId);
                hashMap.put(TrackingIds.END_PLACE_ID, feeInfo.endPlaceId);
                hashMap.put(TrackingIds.UP_TYPE_CODE, feeInfo.upTypeCode);
                hashMap.put(TrackingIds.END_LAT, feeInfo.endLat);
                hashMap.put(TrackingIds.END_LNG, feeInfo.endLng);
                hashMap.put(TrackingIds.DOWN_TYPE_CODE, feeInfo.downTypeCode);
                hashMap.put(TrackingIds.UP_ADDRESS, feeInfo.upAddress);
                hashMap.put(TrackingIds.DOWN_ADDRESS, feeInfo.downAddress);
                hashMap.put(TrackingIds.UP_CITY_ID, estimateParams.cityId);
                hashMap.put(TrackingIds.DOWN_CITY_ID, estimateParams.downCityId);
                hashMap.put(TrackingIds.START_LOCATION_ID, feeInfo.startLocationId);
                hashMap.put(TrackingIds.END_LOCATION_ID, feeInfo.endLocationId);
                hashMap.put(TrackingIds.LOCATION_COUNT, String.valueOf(feeInfo.locationCount));
                estimateParams.upLocationCode = feeInfo.upLocationCode;
                estimateParams.downLocationCode = feeInfo.downLocationCode;
                // All three branches below use routeType 2 and pass true as FeeEstimateListener's
                // couponEnabled flag, while the plain branch passes false. That flag later decides
                // whether coupons are shown and whether commit submits directly.
                estimateParams.routeType = 2;
                // When the caller passes both POI ids, the estimate is sent at once with them.
                if (!TextUtils.isEmpty(startPoiId) && !TextUtils.isEmpty(endPoiId)) {
                    estimateParams.startPoiId = startPoiId;
                    estimateParams.endPoiId = endPoiId;
                    estimateParams.startLat = StringUtils.formatCoord(feeInfo.startLat);
                    estimateParams.startLng = StringUtils.formatCoord(feeInfo.startLng);
                    estimateParams.endLat = StringUtils.formatCoord(feeInfo.endLat);
                    estimateParams.endLng = StringUtils.formatCoord(feeInfo.endLng);
                    feeEstimateApi.setParams(estimateParams);
                    feeEstimateApi.execute(new FeeEstimateListener(feeEstimateApi, true, resultCallback, hashMap));
                } else if (feeInfo.startLat.equals(feeInfo.endLat) && feeInfo.startLng.equals(feeInfo.endLng)) {
                    // Identical start and end coordinates are sent with empty POI ids and no route
                    // lookup.
                    estimateParams.startPoiId = "";
                    estimateParams.endPoiId = "";
                    estimateParams.startLat = StringUtils.formatCoord(feeInfo.startLat);
                    estimateParams.startLng = StringUtils.formatCoord(feeInfo.startLng);
                    estimateParams.endLat = StringUtils.formatCoord(feeInfo.endLat);
                    estimateParams.endLng = StringUtils.formatCoord(feeInfo.endLng);
                    feeEstimateApi.setParams(estimateParams);
                    feeEstimateApi.execute(new FeeEstimateListener(feeEstimateApi, true, resultCallback, hashMap));
                } else {
                    // Other routes clear the stored POI ids and go through RouteEstimator.
                    // EstimateGeoCallback receives the prepared parameters, API, callback and map
                    // to continue the request.
                    this.orderData.startPoiId = "";
                    this.orderData.endPoiId = "";
                    this.estimating = true;
                    // A parse or lookup exception undoes the estimating flag, stops the spinner
                    // and shows the failure toast.
                    try {
                        new RouteEstimator(this).estimate(Double.parseDouble(feeInfo.startLat), Double.parseDouble(feeInfo.startLng),
                                Double.parseDouble(feeInfo.endLat), Double.parseDouble(feeInfo.endLng),
                                new EstimateGeoCallback(this, estimateParams, feeInfo, feeEstimateApi, resultCallback, hashMap));
                    } catch (Exception e) {
                        this.estimating = false;
                        this.showToast(this.getString(R.string.estimateFee_fail));
                        this.setLoading(false);
                        e.printStackTrace();
                    }
                }
            } else {
                estimateParams.routeType = 1;
                feeEstimateApi.setParams(estimateParams);
                feeEstimateApi.execute(new FeeEstimateListener(feeEstimateApi, false, resultCallback, null));
            }
        }
    }

    /**
     * The update is posted to the handler as a UiRunnable. A null loadingImage makes this do
     * nothing.
     */
    public final void setLoading(boolean loading) {
        if (this.loadingImage != null) {
            this.handler.post(new UiRunnable(this, loading));
        }
    }

    /**
     * Draws the estimate item at feeEstimate.position. With no items it only hides the float price
     * and fee layouts. Otherwise it records tracking data, copies the item's coupon into
     * orderData, chooses one of three price displays, and shows up to three tips or restores the
     * promo tip.
     */
    private void applyFeeEstimate(Map<String, String> map) {
        if (this.orderData.feeEstimate.items.isEmpty()) {
            this.floatPriceLayout.setVisibility(8);
            this.preFeeShowLayout.setVisibility(8);
        } else {
            this.floatPriceLayout.setVisibility(0);
            this.preFeeShowLayout.setVisibility(0);
            // The position must be a valid index into items. showCarTypes sets it for preview
            // orders, and code outside this class may set it too.
            FeeEstimate.FeeItem feeItem = this.orderData.feeEstimate.items.get(this.orderData.feeEstimate.position);
            // With a map, floatMode becomes the float amount when floating is on and "1"
            // otherwise, and both the fee and the multiplier are recorded. Without a map,
            // floatMode is left unchanged.
            if (map != null) {
                map.put(TrackingIds.PRE_FEE, feeItem.preFee);
                if (feeItem.floatEnabled) {
                    this.orderData.floatMode = feeItem.floatAmount;
                    map.put(TrackingIds.FLOAT_AMOUNT, feeItem.floatAmount);
                } else {
                    this.orderData.floatMode = "1";
                    map.put(TrackingIds.FLOAT_AMOUNT, "1");
                }
            }
            // trackParams is replaced even when the map is null. submitOrder then skips its
            // tracking, and the estimate event is sent only for a map.
            this.orderData.trackParams = map;
            if (this.orderData.trackParams != null) {
                Analytics.track(this.context, TrackingIds.ESTIMATE_EVENT, "attributes", this.orderData.trackParams);
            }
            this.carTypeDesc.setText(feeItem.carTypeDesc);
            this.carFeeDesc.setText(feeItem.carFeeDesc);
            this.preFeeValueDesc.setVisibility(8);
            this.preFeeValue.setText(feeItem.preFee);
            this.preFeeHeadText.setText(feeItem.preFeeHead);
            if (this.outCityCost != null) {
                if (feeItem.outCityCost) {
                    this.outCityCost.setVisibility(0);
                } else {
                    this.outCityCost.setVisibility(8);
                }
            }
            // The estimate's coupon replaces orderData.coupon, so the id that submitOrder sends is
            // the one the server applied.
            this.orderData.coupon = new CouponInfo();
            this.orderData.coupon.couponAmount = feeItem.couponAmount;
            this.orderData.coupon.couponId = feeItem.couponId;
            this.orderData.coupon.couponTitle = feeItem.couponTitle;
            this.orderData.coupon.couponDesc = feeItem.couponDesc;
            // An empty id, "0" or "null" counts as no coupon and resets the display. Otherwise the
            // value shows as a minus sign, the currency sign and the amount.
            if (!TextUtils.isEmpty(this.orderData.coupon.couponId) && !this.orderData.coupon.couponId.equals("0") && !this.orderData.coupon.couponId.equals("null")) {
                CouponInfo couponInfo = this.orderData.coupon;
                if (!TextUtils.isEmpty(couponInfo.couponTitle)) {
                    this.couponTitle.setText(couponInfo.couponTitle);
                }
                this.couponValue.setTextColor(this.getResources().getColor(R.color.flight_time_orange));
                this.couponValue.setText("-" + this.getString(R.string.rmb_fuhao) + couponInfo.couponAmount);
            } else {
                this.resetCoupon();
            }
            // There are three display modes. With no float and no preFeeOnly flag, only the fee
            // description shows. A float shows the multiplier panel tinted by styleFeeText.
            // preFeeOnly shows the pre-fee description left aligned.
            if (!feeItem.floatEnabled && !feeItem.preFeeOnly) {
                this.floatPriceLayout.setVisibility(8);
                this.carFeeDesc.setVisibility(0);
            } else if (feeItem.floatEnabled) {
                this.floatPriceLayout.setVisibility(0);
                this.carFeeDesc.setVisibility(8);
                this.carTypeDesc.setText(feeItem.floatDesc);
                // The description text set just above is styled first. A colour of -1 means no
                // float style applies, so the multiplier panel keeps its earlier text and colours.
                int color = this.styleFeeText(this.carTypeDesc, feeItem);
                if (color != -1) {
                    this.floatValue.setText(feeItem.floatAmount);
                    this.floatValue.setTextColor(color);
                    this.floatValueBei.setTextColor(color);
                    this.floatValueX.setTextColor(color);
                    this.floatPriceLayout.setBackgroundColor(color);
                }
            } else if (feeItem.preFeeOnly) {
                this.floatPriceLayout.setVisibility(8);
                // Gravity value 3 is Gravity.LEFT.
                this.preFeeShowLayout.setGravity(3);
                this.carFeeDesc.setVisibility(8);
                this.carTypeDesc.setText(feeItem.preFeeDesc);
            }
            this.couponTipsLayout.setVisibility(8);
            this.couponTip1.setVisibility(8);
            this.couponTip2.setVisibility(8);
            this.couponTip3.setVisibility(8);
            this.couponTipActive.setVisibility(8);
            // All tip views are hidden first, so tips from an earlier estimate do not stay on
            // screen.
            if (feeItem.tips.isEmpty()) {
                this.initCouponTips();
            } else {
                this.couponTipsLayout.setVisibility(0);
                // Only the first three tips have views. For example, five tips show the first
                // three and ignore the rest.
                for (int i = 0; i < feeItem.tips.size(); i++) {
                    switch (i) {
                        case 0:
                            this.couponTip1.setVisibility(0);
                            this.couponTip1.setText(feeItem.tips.get(0));
                            break;
                        case 1:
                            this.couponTip2.setVisibility(0);
                            this.couponTip2.setText(feeItem.tips.get(1));
                            break;
                        case 2:
                            this.couponTip3.setVisibility(0);
                            this.couponTip3.setText(feeItem.tips.get(2));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Starts address search for the start or the end with request codes 10160 and 10161, which
     * onActivityResult handles. The start search centres on the current start point when both
     * coordinates exist, or else on the city's coordinates. The end search passes coordinates only
     * when the end point has both.
     */
    protected final void openAddressSearch(boolean isStart, CityInfo cityInfo) {
        Intent intent = new Intent(this.context, SearchAddressActivity.class);
        int requestCode;
        if (isStart) {
            intent.putExtra("title", this.getString(R.string.select_start_title_cn));
            if (this.orderData.serviceInfo.type.equals("8")) {
                intent.putExtra("cityInfo", this.orderData.specialCity);
            } else {
                intent.putExtra("cityInfo", this.orderData.upCity);
            }
            // lat and lng must parse as numbers here and in the end branch, because
            // Double.parseDouble throws on other text.
            if (!TextUtils.isEmpty(this.orderData.upLocation.lat) && !TextUtils.isEmpty(this.orderData.upLocation.lng)) {
                if (!TextUtils.isEmpty(this.orderData.upLocation.lat) && !TextUtils.isEmpty(this.orderData.upLocation.lat)) {
                    intent.putExtra("lat", Double.parseDouble(this.orderData.upLocation.lat));
                    intent.putExtra("lng", Double.parseDouble(this.orderData.upLocation.lng));
                }
            } else if (this.orderData.serviceInfo.type.equals("8")) {
                intent.putExtra("lat", this.orderData.specialCity.lat);
                intent.putExtra("lng", this.orderData.specialCity.lng);
            } else {
                intent.putExtra("lat", this.orderData.upCity.lat);
                intent.putExtra("lng", this.orderData.upCity.lng);
            }
            // The start search gets a city list type based on the service type, and the end search
            // passes "allCity", which putCityListType maps to 250.
            intent.putExtra("isStart", true);
            intent.putExtra("address", this.orderData.upLocation.name);
            putCityListType(intent, this.orderData.serviceInfo.type);
            requestCode = 10160;
        } else {
            intent.putExtra("isEnd", true);
            intent.putExtra("title", this.getString(R.string.select_end_title_cn));
            if (!TextUtils.isEmpty(this.orderData.downLocation.lat) && !TextUtils.isEmpty(this.orderData.downLocation.lng)) {
                intent.putExtra("lat", Double.parseDouble(this.orderData.downLocation.lat));
                intent.putExtra("lng", Double.parseDouble(this.orderData.downLocation.lng));
            }
            intent.putExtra("cityInfo", cityInfo);
            putCityListType(intent, "allCity");
            requestCode = 10161;
        }
        // Both searches share the searchConfig built in onCreate.
        intent.putExtra("config", this.searchConfig);
        this.startActivityForResult(intent, requestCode);
    }

    /**
     * Service types "13", "14", "8", "11" and "12" map to the same number as an int, and any other
     * type, including "allCity", maps to 250.
     */
    private static void putCityListType(Intent intent, String type) {
        if (type.equals("13")) {
            intent.putExtra("cityListType", 13);
        } else if (type.equals("14")) {
            intent.putExtra("cityListType", 14);
        } else if (type.equals("8")) {
            intent.putExtra("cityListType", 8);
        } else if (type.equals("11")) {
            intent.putExtra("cityListType", 11);
        } else if (type.equals("12")) {
            intent.putExtra("cityListType", 12);
        } else {
            intent.putExtra("cityListType", 250);
        }
    }

    /**
     * The flag is 1 for start favorites and 0 for end favorites, with an empty cityId.
     * FavoritesCallback receives isUp to know which place to fill.
     */
    private void queryFavorites(boolean isUp) {
        int flag = isUp ? 1 : 0;
        FavoritesApi favoritesApi = new FavoritesApi(this.context);
        favoritesApi.params.put("flag", flag);
        favoritesApi.params.put("cityId", "");
        favoritesApi.execute(new FavoritesCallback(this, favoritesApi, isUp));
    }

    /**
     * Returns the pre-fee or the pay amount of the selected estimate item. With no items it
     * returns an empty string.
     */
    private String getPriceText(boolean preFee) {
        String price = "";
        if (this.orderData.feeEstimate.items.size() > 0) {
            if (preFee) {
                price = this.orderData.feeEstimate.items.get(this.orderData.feeEstimate.position).preFee;
            } else {
                price = this.orderData.feeEstimate.items.get(this.orderData.feeEstimate.position).payAmount;
            }
            // strip a leading currency sign
            if (!TextUtils.isEmpty(price) && String.valueOf(price.charAt(0)).equals(this.context.getString(R.string.rmb_fuhao))) {
                // For example, if the text is the rmb_fuhao string followed by 35.5, the result is
                // "35.5". The check compares one character, so it matches only when that resource
                // is a single character.
                price = price.substring(1, price.length());
            }
        }
        return price;
    }

    /**
     * The requested visibility applies only when no special rule does. Type "13" invitations
     * always hide the coupon layout, type "14" party orders show it for status 1 and hide it for
     * status 2, and other party statuses fall through to the request.
     */
    public final void setCouponLayoutVisibility(int visibility) {
        if (this.invitationInfo != null && this.orderData.serviceInfo.type.equals("13")) {
            this.couponLayoutA.setVisibility(8);
        } else if (this.partyInfo != null && this.orderData.serviceInfo.type.equals("14") && this.partyInfo.status == 1) {
            this.couponLayoutA.setVisibility(0);
        } else if (this.partyInfo != null && this.orderData.serviceInfo.type.equals("14") && this.partyInfo.status == 2) {
            this.couponLayoutA.setVisibility(8);
        } else {
            this.couponLayoutA.setVisibility(visibility);
        }
    }

    /**
     * Builds OrderParams from orderData and the current estimate, lets the subclass adjust them,
     * and posts the order with the token from the first submission. The commit button is disabled
     * first and is not re-enabled in this method. A tracking event named by service type goes out
     * only when the last estimate produced tracking params.
     */
    private void submitOrder(boolean submitSilently) {
        this.commitButton.setEnabled(false);
        OrderRequest2 orderRequest2 = new OrderRequest2(this.context);
        OrderParams orderParams = new OrderParams();
        orderParams.endPoiId = this.orderData.endPoiId;
        orderParams.carId = this.orderData.getCarId();
        orderParams.couponId = this.orderData.coupon.couponId;
        orderParams.companyId = this.orderData.companyId;
        orderParams.idNo = this.orderData.passenger.idNo;
        orderParams.downCityId = this.orderData.downCity.cityId;
        orderParams.downLat = this.orderData.downLocation.lat;
        orderParams.downLng = this.orderData.downLocation.lng;
        orderParams.downName = this.orderData.downLocation.name;
        orderParams.downAddress = this.orderData.downLocation.address;
        orderParams.startPoiId = this.orderData.startPoiId;
        // Both prices come from the current estimate without the currency sign, and they are empty
        // strings when no estimate exists.
        orderParams.preFee = this.getPriceText(true);
        orderParams.payAmount = this.getPriceText(false);
        orderParams.idType = this.orderData.passenger.idType;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (this.orderData.pickupTime != null) {
            orderParams.orderTime = simpleDateFormat.format(this.orderData.pickupTime);
        }
        orderParams.passengerName = this.orderData.passenger.name;
        // The "+" is removed from the phone, and an empty country code becomes "86". For example,
        // "+12345" is sent as "12345".
        orderParams.passengerPhone = this.orderData.passenger.phone.replace("+", "");
        if (TextUtils.isEmpty(this.orderData.passenger.countryCode)) {
            orderParams.countryCode = "86";
        } else {
            orderParams.countryCode = this.orderData.passenger.countryCode;
        }
        orderParams.serviceType = this.orderData.serviceInfo.type;
        orderParams.upCityId = this.orderData.upCity.cityId;
        orderParams.upLat = this.orderData.upLocation.lat;
        orderParams.upLng = this.orderData.upLocation.lng;
        orderParams.upName = this.orderData.upLocation.name;
        orderParams.upAddress = this.orderData.upLocation.address;
        orderParams.floatMode = this.orderData.floatMode;
        orderParams.upLocationCode = this.orderData.upLocation.locationCode;
        orderParams.downLocationCode = this.orderData.downLocation.locationCode;
        orderParams.startLocationId = this.orderData.upLocation.locationId;
        orderParams.endLocationId = this.orderData.downLocation.locationId;
        orderParams.locationCount = this.orderData.upLocation.locationCount;
        orderParams.downLocationCount = this.orderData.downLocation.locationCount;
        orderParams.upLocationSub = this.orderData.upLocation.locationSubCount;
        orderParams.downLocationSub = this.orderData.downLocation.locationSubCount;
        orderParams.adChannel = this.adChannel;
        if (this.invitationInfo != null && this.orderData.serviceInfo.type.equals("13")) {
            orderParams.isInvitation = true;
            orderParams.inviteCode = this.invitationInfo.inviteCode;
        } else {
            orderParams.isInvitation = false;
        }
        // An intent speedyOrderType wins. Otherwise types "13", "12" and "11" give "2", "7" and
        // "8" give "3", "14" gives "1", and any other type leaves speedyType unset.
        if (TextUtils.isEmpty(this.orderData.speedyType)) {
            if (!"13".equals(this.orderData.serviceInfo.type) && !"12".equals(this.orderData.serviceInfo.type) && !"11".equals(this.orderData.serviceInfo.type)) {
                if (!"7".equals(this.orderData.serviceInfo.type) && !"8".equals(this.orderData.serviceInfo.type)) {
                    if ("14".equals(this.orderData.serviceInfo.type)) {
                        orderParams.speedyType = "1";
                    }
                } else {
                    orderParams.speedyType = "3";
                }
            } else {
                orderParams.speedyType = "2";
            }
        } else {
            orderParams.speedyType = this.orderData.speedyType;
        }
        orderParams.speedyId = this.orderData.speedyId;
        if (this.partyInfo != null && !TextUtils.isEmpty(this.partyInfo.partyId)) {
            orderParams.partyId = this.partyInfo.partyId;
        }
        // A null return keeps the params built here, and any other return replaces them
        // completely.
        OrderParams adjustedParams = this.adjustOrderParams(orderParams);
        if (adjustedParams != null) {
            orderParams = adjustedParams;
        }
        // submitSilently is set after the adjustment, so the replacement params carry it too.
        orderParams.submitSilently = submitSilently;
        // the order token is generated once and reused for later submissions
        if (this.firstSubmit) {
            // The signature is computed from the current time and the params as they are on this
            // first call. Later changes to the order do not change the token.
            this.orderToken = OrderRequest2.sign(System.currentTimeMillis(), orderParams);
            this.firstSubmit = false;
        }
        orderRequest2.token = this.orderToken;
        orderRequest2.callback = new OrderSubmitCallback(this);
        // The tracking map from the last estimate gets a timestamp in seconds, the ad channel, the
        // launch location and the location codes. The map is changed in place, so these keys stay
        // in it for the next submission.
        if (this.orderData.trackParams != null) {
            this.orderData.trackParams.put(TrackingIds.TIMESTAMP, String.valueOf(TimeUtils.toSeconds(DeviceInfo.currentTime())));
            if (!TextUtils.isEmpty(this.adChannel)) {
                this.orderData.trackParams.put(TrackingIds.AD_CHANNEL, this.adChannel);
            }
            if (this.upLocationInfo != null) {
                if (!TextUtils.isEmpty(this.upLocationInfo.lat)) {
                    this.orderData.trackParams.put("Locationlat", this.upLocationInfo.lat);
                }
                if (!TextUtils.isEmpty(this.upLocationInfo.lng)) {
                    this.orderData.trackParams.put("Locationlon", this.upLocationInfo.lng);
                }
                this.orderData.trackParams.put("LocationCount", "" + this.upLocationInfo.locationSubCount);
            }
            this.orderData.trackParams.put("uptype", this.orderData.upLocation.typeCode);
            this.orderData.trackParams.put("downtype", this.orderData.downLocation.typeCode);
            this.orderData.trackParams.put(TrackingIds.UP_LOCATION_CODE, orderParams.upLocationCode);
            this.orderData.trackParams.put(TrackingIds.DOWN_LOCATION_CODE, orderParams.downLocationCode);
            // The event name starts at "LJJC_tj" and changes only for the service types listed, so
            // any other type reports that default.
            String eventId = "LJJC_tj";
            if (this.orderData.serviceInfo.type.equals("13")) {
                eventId = "YYYC_tj";
            } else if (this.orderData.serviceInfo.type.equals("14")) {
                eventId = "LJJC_tj";
            } else if (this.orderData.serviceInfo.type.equals("11")) {
                eventId = "BRZ_tj";
            } else if (this.orderData.serviceInfo.type.equals("12")) {
                eventId = "RZ_tj";
            } else if (this.orderData.serviceInfo.type.equals("7")) {
                eventId = "JJ_tj";
            } else if (this.orderData.serviceInfo.type.equals("8")) {
                eventId = "SJ_tj";
            }
            Analytics.track(this.context, eventId, "attributes", this.orderData.trackParams);
        }
        // OrderSubmitCallback is set as the request callback, while OrderPostCallback receives the
        // final params for the submit call.
        orderRequest2.submit(new OrderPostCallback(this, orderRequest2, orderParams), orderParams);
    }

    /**
     * Switches the time row from its default text to date and time views. The first label shows
     * the today string when the date falls on the current calendar day and the weekday name
     * otherwise. The second shows HH:mm, and the third shows the month and day pattern.
     */
    protected final void updateDateDisplay(Date date) {
        // Visibility 4 is INVISIBLE, so the default text keeps its space in the layout, while 8
        // elsewhere is GONE and 0 is VISIBLE.
        this.timeDefault.setVisibility(4);
        this.dateTimeLayout.setVisibility(0);
        this.timeHourMinute.setVisibility(0);
        this.timeDate.setVisibility(0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("E");
        // The comparison uses yyyy-MM-dd strings, so 00:10 today counts as today and 00:10
        // tomorrow shows tomorrow's weekday.
        if (simpleDateFormat.format(date).equals(simpleDateFormat.format(Long.valueOf(System.currentTimeMillis())))) {
            this.timeToday.setText(this.getApplication().getResources().getString(R.string.flight_today));
        } else {
            this.timeToday.setText(simpleDateFormat2.format(date));
        }
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm");
        SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("MM\u6708dd\u65e5");
        this.timeHourMinute.setText(simpleDateFormat3.format(date));
        this.timeDate.setText(simpleDateFormat4.format(date));
    }

    /**
     * Handles the taps registered in onCreate inside a trace. A true return from ClickGuard.check
     * drops the tap. The finally block clears and ends the trace even when a handler throws.
     */
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        try {
            if (!ClickGuard.check()) {
                switch (view.getId()) {
                    case R.id.back:
                        this.finish();
                        break;
                    case R.id.company_check_box:
                        // Toggling the payment mode changes companyId and the coupon layout, so a
                        // new estimate starts without a callback.
                        if (this.companyChecked) {
                            this.uncheckCompanyBox();
                        } else {
                            this.checkCompanyBox();
                        }
                        this.estimateFee(null);
                        break;
                    case R.id.goto_companys_layout:
                        // Tapping the company header opens or closes the company rows and flips
                        // the arrow icon to match.
                        if (this.companyList.getVisibility() == 0) {
                            this.companyList.setVisibility(8);
                            this.companyArrow.setImageResource(R.drawable.arrow_down);
                            break;
                        }
                        this.companyList.setVisibility(0);
                        this.companyArrow.setImageResource(R.drawable.arrow_up);
                        break;
                    case R.id.goto_change_passenger_layout: {
                        // The passenger screen is given the current passenger and returns its
                        // choice under 10145. The analytics event depends on the service type.
                        Intent intent = new Intent(this, ChangePassengerActivity.class);
                        intent.putExtra("passenger_info", this.orderData.passenger);
                        this.startActivityForResult(intent, 10145);
                        if (this.orderData.serviceInfo.type.equals("14")) {
                            Analytics.track(this.context, "LJJC_ccr");
                            break;
                        }
                        if (this.orderData.serviceInfo.type.equals("13")) {
                            Analytics.track(this.context, "YYYC_ycr");
                            break;
                        }
                        if (this.orderData.serviceInfo.type.equals("12")) {
                            Analytics.track(this.context, "RZ_ycr");
                            break;
                        }
                        if (this.orderData.serviceInfo.type.equals("11")) {
                            Analytics.track(this.context, "BRZ_ycr");
                            break;
                        }
                        if (this.orderData.serviceInfo.type.equals("7")) {
                            Analytics.track(this.context, "JJ_ycr");
                            break;
                        }
                        if (this.orderData.serviceInfo.type.equals("8")) {
                            Analytics.track(this.context, "JS_ycr");
                        }
                        break;
                    }
                    case R.id.show_up_favorites:
                        // Start favorites are blocked for type "13" invitations of type 2.
                        // Otherwise one type-specific event and "LJJC_dzsc" are tracked before the
                        // query; for type "14" that event is tracked twice.
                        if (this.orderData.serviceInfo.type.equals("13") && this.invitationInfo != null && this.invitationInfo.type == 2) {
                            break;
                        }
                        if (this.orderData.serviceInfo.type.equals("14")) {
                            Analytics.track(this.context, "LJJC_dzsc");
                        } else if (this.orderData.serviceInfo.type.equals("13")) {
                            Analytics.track(this.context, "YYYC_dzsc");
                        } else if (this.orderData.serviceInfo.type.equals("12")) {
                            Analytics.track(this.context, "RZ_dzsc");
                        } else if (this.orderData.serviceInfo.type.equals("11")) {
                            Analytics.track(this.context, "BRZ_dzsc");
                        } else if (this.orderData.serviceInfo.type.equals("7")) {
                            Analytics.track(this.context, "JSJ_dzsc");
                        } else if (this.orderData.serviceInfo.type.equals("8")) {
                            Analytics.track(this.context, "JSJ_dzsc");
                        }
                        Analytics.track(this.context, "LJJC_dzsc");
                        if (this.orderData.serviceInfo.type.equals("8")) {
                            this.queryFavorites(true);
                            break;
                        }
                        this.queryFavorites(true);
                        break;
                    case R.id.show_down_favorites:
                        // End favorites are blocked for type "13" invitations of type 1, for type
                        // "14" party orders and for locked type "14" edits.
                        if (this.orderData.serviceInfo.type.equals("13") && this.invitationInfo != null && this.invitationInfo.type == 1
                                || this.partyInfo != null && this.orderData.serviceInfo.type.equals("14")
                                || "14".equals(this.orderData.serviceInfo.type) && "0".equals(this.editFlag)) {
                            break;
                        }
                        if (this.orderData.serviceInfo.type.equals("14")) {
                            Analytics.track(this.context, "LJJC_dzsc");
                        } else if (this.orderData.serviceInfo.type.equals("13")) {
                            Analytics.track(this.context, "YYYC_dzsc");
                        } else if (this.orderData.serviceInfo.type.equals("12")) {
                            Analytics.track(this.context, "RZ_dzsc");
                        } else if (this.orderData.serviceInfo.type.equals("11")) {
                            Analytics.track(this.context, "BRZ_dzsc");
                        } else if (this.orderData.serviceInfo.type.equals("7")) {
                            Analytics.track(this.context, "JSJ_dzsc");
                        } else if (this.orderData.serviceInfo.type.equals("8")) {
                            Analytics.track(this.context, "JSJ_dzsc");
                        }
                        this.queryFavorites(false);
                        break;
                    case R.id.coupon_layout:
                        if (this.orderData.serviceInfo.type.equals("14")) {
                            Analytics.track(this.context, "LJJC_djq");
                        } else if (this.orderData.serviceInfo.type.equals("13")) {
                            Analytics.track(this.context, "YYYC_djq");
                        } else if (this.orderData.serviceInfo.type.equals("12")) {
                            Analytics.track(this.context, "RZ_djq");
                        } else if (this.orderData.serviceInfo.type.equals("11")) {
                            Analytics.track(this.context, "BRZ_djq");
                        } else if (this.orderData.serviceInfo.type.equals("7")) {
                            Analytics.track(this.context, "JJ_djq");
                        } else if (this.orderData.serviceInfo.type.equals("8")) {
                            Analytics.track(this.context, "SJ_djq");
                        }
                        // With a usable estimate that allows coupons, the coupon query runs.
                        // Otherwise a new estimate starts, and EstimateRetryCallback handles its
                        // result.
                        if (this.orderData.feeEstimate.couponEnabled && this.orderData.feeEstimate.items.size() != 0) {
                            this.queryCoupons();
                            break;
                        }
                        this.estimateFee(new EstimateRetryCallback(this));
                        break;
                    case R.id.order_commit:
                        // An estimate waiting on a route lookup blocks the commit with a toast.
                        if (this.estimating) {
                            this.showToast("\u4f30\u4ef7\u4e2d");
                            break;
                        }
                        // checkOrderValid is the subclass's chance to veto. A passing order with a
                        // usable coupon-enabled estimate is submitted silently; otherwise an
                        // estimate starts instead, and the user must tap again to submit.
                        if (this.checkOrderValid()) {
                            if (this.orderData.feeEstimate.couponEnabled && this.orderData.feeEstimate.items.size() != 0) {
                                this.submitOrder(true);
                                break;
                            }
                            this.estimateFee(null);
                        }
                        break;
                    case R.id.car_fee_list_layout:
                        if (this.orderData.serviceInfo.type.equals("14")) {
                            Analytics.track(this.context, "LJJC_fymx");
                        } else if (this.orderData.serviceInfo.type.equals("13")) {
                            Analytics.track(this.context, "YYYC_jg");
                        } else if (this.orderData.serviceInfo.type.equals("12")) {
                            Analytics.track(this.context, "RZ_jg");
                        } else if (this.orderData.serviceInfo.type.equals("11")) {
                            Analytics.track(this.context, "BRZ_jg");
                        } else if (this.orderData.serviceInfo.type.equals("7")) {
                            Analytics.track(this.context, "JJ_jg");
                        } else if (this.orderData.serviceInfo.type.equals("8")) {
                            Analytics.track(this.context, "JS_jg");
                        }
                        // The fee detail view opens only when the estimate has items, and it
                        // receives the whole estimate and the up city id.
                        if (this.orderData.feeEstimate.items.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("detail_fee", this.orderData.feeEstimate);
                            bundle.putString("up_cityid", this.orderData.upCity.cityId);
                            this.showFragment(-1, FeeDetailFragment.class, bundle, null, 1);
                        }
                        break;
                    default:
                        break;
                }
            }
        } finally {
            TraceAspect.clearTrace();
            TraceAspect.endTrace(joinPoint);
        }
    }

    /**
     * This is the default validity check, and it always passes. Subclasses override it to block
     * order_commit with their own rules.
     */
    protected boolean checkOrderValid() {
        return true;
    }

    /**
     * These two one-button notices are stored in getOnHintDialog and timePickHintDialog, and
     * GetOnHintListener or TimePickHintListener receives the button press.
     */
    protected final void showGetOnHint() {
        DialogParams dialogParams = DialogParams.oneButton(this.getString(R.string.input_book_get_on2), this.getString(R.string.action_iknow));
        this.getOnHintDialog = new DialogBuilder().create(this.context, dialogParams, new GetOnHintListener(this));
    }

    protected final void showTimePickHint() {
        DialogParams dialogParams = DialogParams.oneButton(this.getString(R.string.book_car_time_pick_hint), this.getString(R.string.action_iknow));
        this.timePickHintDialog = new DialogBuilder().create(this.context, dialogParams, new TimePickHintListener(this));
    }

    /**
     * Applies results that come back with RESULT_OK (-1). 10145 sets the passenger, 10355 sets or
     * clears the coupon, 10160 and 10161 set the start or end, and 10501 only re-estimates. Any
     * other result or code is ignored. Each change that affects price starts estimateFee.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The intent must carry select_passenger, because its name is read straight after.
        if (resultCode == -1 && requestCode == 10145) {
            this.orderData.passenger = (PassengerInfo2) intent.getSerializableExtra("select_passenger");
            if (!TextUtils.isEmpty(this.orderData.passenger.name)) {
                this.passengerName.setText(truncateName(this.orderData.passenger.name));
            } else {
                this.passengerName.setText("");
            }
            PilotApp.getUserInfo().phone.equals(this.orderData.passenger.phone);
            this.selfTx.setVisibility(8);
            this.passengerPhone.setText("+" + this.orderData.passenger.countryCode + " " + this.orderData.passenger.phone);
        } else if (resultCode == -1 && requestCode == 10355) {
            // A null intent from the coupon list means no coupon. Both coupon fields are then
            // cleared before the estimate, so estimateFee sends no coupon id.
            if (intent == null) {
                this.resetCoupon();
                this.orderData.selectedCoupon = null;
                this.estimateFee(null);
            } else {
                // The chosen coupon is stored both as the displayed coupon and as the selected
                // one, and estimateFee sends its id.
                this.orderData.coupon = (CouponInfo) intent.getSerializableExtra("select_coupon");
                this.orderData.selectedCoupon = (CouponInfo) intent.getSerializableExtra("select_coupon");
                this.estimateFee(null);
            }
        } else if (resultCode == -1 && requestCode == 10160) {
            LocationInfo locationInfo = (LocationInfo) intent.getSerializableExtra("location_select");
            CityInfo cityInfo = (CityInfo) intent.getSerializableExtra("city_info");
            // For type "8" the current start city is specialCity, and for every other type it is
            // upCity.
            String currentCityId = this.orderData.serviceInfo.type.equals("8") ? this.orderData.specialCity.cityId : this.orderData.upCity.cityId;
            // A new city first reloads car types, and LocationCityCallback receives both the city
            // and the place. For the same city, a different location id replaces the start and
            // re-estimates; the same id changes nothing.
            if (!cityInfo.cityId.equals(currentCityId)) {
                this.loadCarTypes(cityInfo.cityId, new LocationCityCallback(this, cityInfo, locationInfo));
            } else if (!locationInfo.locationId.equals(this.orderData.upLocation.locationId)) {
                this.orderData.upLocation = locationInfo;
                this.locationOne.setText(this.orderData.upLocation.name);
                this.estimateFee(null);
            }
        } else if (resultCode == -1 && requestCode == 10161) {
            CityInfo cityInfo = (CityInfo) intent.getSerializableExtra("city_info");
            LocationInfo locationInfo = (LocationInfo) intent.getSerializableExtra("location_select");
            // A new end city replaces both the city and the place. For the same city, only a
            // different location id replaces the place, and either way the new price is estimated.
            if (!cityInfo.cityId.equals(this.orderData.downCity.cityId)) {
                this.orderData.downCity = cityInfo;
                this.orderData.downLocation = locationInfo;
                this.locationTwoTitle.setText(this.orderData.downCity.cityName);
                this.locationTwo.setText(this.orderData.downLocation.name);
                this.estimateFee(null);
            } else if (!locationInfo.locationId.equals(this.orderData.downLocation.locationId)) {
                this.orderData.downLocation = locationInfo;
                this.locationTwo.setText(this.orderData.downLocation.name);
                this.locationTwoTitle.setText(this.orderData.downCity.cityName);
                this.estimateFee(null);
            }
        } else if (resultCode == -1 && requestCode == 10501) {
            this.estimateFee(null);
        }
    }

    /**
     * Colours the tagged parts of the text and returns the colour for the float price, or -1.
     */
    private int styleFeeText(TextView textView, FeeEstimate.FeeItem feeItem) {
        // Colours each tag's key text in the float description and picks the panel colour from
        // floatStyle and the multiplier. A missing key makes indexOf return -1, setSpan then
        // throws IndexOutOfBoundsException, and the catch returns -1 with the spans unapplied.
        int color;
        try {
            String text = textView.getText().toString();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            ArrayList<FeeEstimate.FeeTag> tags = feeItem.tags;
            for (int i = 0; i < tags.size(); i++) {
                if (tags.get(i) != null) {
                    String key = tags.get(i).k;
                    String value = tags.get(i).v;
                    // A value of six or more characters is read as hex pairs. For example,
                    // "FF8800" gives rgb(255, 136, 0). Shorter or empty values use color_666666.
                    int spanColor = !TextUtils.isEmpty(value) && value.length() > 5
                            ? Color.rgb(Integer.parseInt(value.substring(0, 2), 16),
                            Integer.parseInt(value.substring(2, 4), 16), Integer.parseInt(value.substring(4, 6), 16))
                            : this.getResources().getColor(R.color.color_666666);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(spanColor);
                    if (!TextUtils.isEmpty(key)) {
                        // Only the first occurrence of the key is coloured. Flag 33 is
                        // SPAN_EXCLUSIVE_EXCLUSIVE.
                        int start = text.indexOf(key);
                        spannableStringBuilder.setSpan(foregroundColorSpan, start, key.length() + start, 33);
                    }
                }
            }
            textView.setText(spannableStringBuilder);
            // For style 1, a multiplier of 1.5 gives float_price_red and 1.0 or 0.9 gives
            // float_price_green. Style 2 uses float_price_blue above 1.0. Other styles, or an
            // empty amount, return -1.
            if (!TextUtils.isEmpty(feeItem.floatAmount)) {
                float multiplier = Float.valueOf(feeItem.floatAmount);
                switch (feeItem.floatStyle) {
                    case 1:
                        color = multiplier > 1.0 ? this.getResources().getColor(R.color.float_price_red)
                                : this.getResources().getColor(R.color.float_price_green);
                        break;
                    case 2:
                        color = multiplier > 1.0 ? this.getResources().getColor(R.color.float_price_blue)
                                : this.getResources().getColor(R.color.float_price_green);
                        break;
                    default:
                        color = -1;
                        break;
                }
            } else {
                color = -1;
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            color = -1;
        }
        return color;
    }

    /**
     * Shortens a name to eight width units, counting non single-byte characters twice.
     */
    public static String truncateName(String name) {
        // Characters that survive a cast to byte and back, such as plain ASCII, count 1, and
        // others count 2. For example, "abcdefghij" becomes "abcdefgh..." and five two-unit
        // characters keep four before the dots. Two spaces are appended to any non-empty result,
        // and null or empty input returns "".
        if (!TextUtils.isEmpty(name)) {
            StringBuffer stringBuffer = new StringBuffer();
            int width = 0;
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                int charWidth = 1;
                if ((char) (byte) c != c) {
                    charWidth = 2;
                }
                width += charWidth;
                if (width > 8) {
                    stringBuffer.append("...");
                    break;
                }
                stringBuffer.append(c);
            }
            return stringBuffer.append("  ").toString();
        }
        return "";
    }

    /**
     * Company mode shows the first check image, shows the company list header when there are two
     * or more companies, sets companyId from the selected company, and hides and resets the
     * coupon. The selected company must be set before this runs.
     */
    private void checkCompanyBox() {
        this.companyChecked = true;
        this.isCheckImg.setVisibility(0);
        this.isCheckImg2.setVisibility(8);
        if (this.orderData.companies.companies.size() > 1) {
            this.gotoCompaniesLayout.setVisibility(0);
        }
        this.orderData.companyId = this.orderData.companies.selectedCompany.id;
        this.setCouponLayoutVisibility(8);
        this.resetCoupon();
    }

    /**
     * Personal mode clears companyId and asks for the coupon layout, which
     * setCouponLayoutVisibility may still hide for invitations or party orders. The coupon itself
     * is not reset here.
     */
    private void uncheckCompanyBox() {
        this.companyChecked = false;
        this.isCheckImg.setVisibility(8);
        this.isCheckImg2.setVisibility(0);
        if (this.orderData.companies.companies.size() > 1) {
            this.gotoCompaniesLayout.setVisibility(8);
        }
        this.orderData.companyId = "";
        this.setCouponLayoutVisibility(0);
    }

    /**
     * Sends the car type event for positions 0, 1 and 2, with the event name chosen by service
     * type. Other positions, and service types outside the six listed, send nothing.
     */
    public static void trackCarTypeEvent(CreatOrderActivity creatOrderActivity, int position) {
        switch (position) {
            case 0:
                if (creatOrderActivity.orderData.serviceInfo.type.equals("14")) {
                    Analytics.track(creatOrderActivity.context, "LJJC_gwcx");
                    break;
                }
                if (creatOrderActivity.orderData.serviceInfo.type.equals("13")) {
                    Analytics.track(creatOrderActivity.context, "YYYC_gwcx");
                    break;
                }
                if (creatOrderActivity.orderData.serviceInfo.type.equals("12")) {
                    Analytics.track(creatOrderActivity.context, "RZ_gwcx");
                    break;
                }
                if (creatOrderActivity.orderData.serviceInfo.type.equals("11")) {
                    Analytics.track(creatOrderActivity.context, "BRZ_gwcx");
                    break;
                }
                if (creatOrderActivity.orderData.serviceInfo.type.equals("7")) {
                    Analytics.track(creatOrderActivity.context, "JJ_gwcx");
                    break;
                }
                if (creatOrderActivity.orderData.serviceInfo.type.equals("8")) {
                    Analytics.track(creatOrderActivity.context, "SJ_gwcx");
                }
                break;
            case 1:
                if (creatOrderActivity.orderData.serviceInfo.type.equals("14")) {
                    Analytics.track(creatOrderActivity.context, "LJJC_swcx");
                    break;
                }
                if (creatOrderActivity.orderData.serviceInfo.type.equals("13")) {
                    Analytics.track(creatOrderActivity.context, "YYYC_swcx");
                    break;
                }
                if (creatOrderActivity.orderData.serviceInfo.type.equals("12")) {
                    Analytics.track(creatOrderActivity.context, "RZ_swcx");
                    break;
                }
                if (creatOrderActivity.orderData.serviceInfo.type.equals("11")) {
                    Analytics.track(creatOrderActivity.context, "BRZ_swcx");
                    break;
                }
                if (creatOrderActivity.orderData.serviceInfo.type.equals("7")) {
                    Analytics.track(creatOrderActivity.context, "JJ_swcx");
                    break;
                }
                if (creatOrderActivity.orderData.serviceInfo.type.equals("8")) {
                    Analytics.track(creatOrderActivity.context, "SJ_swcx");
                }
                break;
            case 2:
                if (creatOrderActivity.orderData.serviceInfo.type.equals("14")) {
                    Analytics.track(creatOrderActivity.context, "LJJC_hhcx");
                    break;
                }
                if (creatOrderActivity.orderData.serviceInfo.type.equals("13")) {
                    Analytics.track(creatOrderActivity.context, "YYYC_hhcx");
                    break;
                }
                if (creatOrderActivity.orderData.serviceInfo.type.equals("12")) {
                    Analytics.track(creatOrderActivity.context, "RZ_hhcx");
                    break;
                }
                if (creatOrderActivity.orderData.serviceInfo.type.equals("11")) {
                    Analytics.track(creatOrderActivity.context, "BRZ_hhcx");
                    break;
                }
                if (creatOrderActivity.orderData.serviceInfo.type.equals("7")) {
                    Analytics.track(creatOrderActivity.context, "JJ_hhcx");
                    break;
                }
                if (creatOrderActivity.orderData.serviceInfo.type.equals("8")) {
                    Analytics.track(creatOrderActivity.context, "SJ_hhcx");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gets the fully built params just before submission. A non-null return replaces them, and
     * null keeps them.
     */
    protected abstract OrderParams adjustOrderParams(OrderParams orderParams);

    public abstract void onPickupTimeSelected(Date date);

    protected abstract void refreshOrderState();

    /**
     * Provides the coordinates, ids and city overrides for requestEstimate. Empty city fields
     * leave the defaults in place, and all four coordinates must be non-empty for route mode.
     */
    protected abstract FeeInfo buildFeeInfo();

    public abstract void refreshFeeDisplay();

    /**
     * This is a no-argument action callback, and this class does not use it.
     */
    public interface ActionListener {
        void onClick();
    }

    /**
     * Holds one company row's name and check image. Its constructor is private, so only this
     * activity creates holders, in initCompanies.
     */
    public final class CompanyViewHolder {
        TextView nameText;
        public ImageView checkImage;

        private CompanyViewHolder() {
        }
    }

    /**
     * Receives true after a usable estimate is stored and false when the server returns no items.
     * It is not called when the request fails outright.
     */
    public interface ResultCallback {
        void estimateFeeCallback(boolean success);
    }

    public interface CarTypeCallback {
        void onCarTypesLoaded(CarTypeList carTypeList);
    }

    /**
     * Route and city data filled by buildFeeInfo. Coordinates and ids start null, which
     * requestEstimate treats as empty, while the location codes and ids start as "" and the count
     * as 0.
     */
    public static final class FeeInfo {
        public String startLat;
        public String startLng;
        public String endLat;
        public String endLng;
        public String startPlaceId;
        public String endPlaceId;
        public String upTypeCode;
        public String downTypeCode;
        public String upAddress;
        public String downAddress;
        public String cityId;
        public String upCityId;
        public String downCityId;
        public String upLocationCode = "";
        public String downLocationCode = "";
        public String startLocationId = "";
        public String endLocationId = "";
        public int locationCount = 0;
    }

    /**
     * Receives the estimate result on behalf of requestEstimate. couponEnabled says whether the
     * request went through the route path, and params is the tracking map, or null for a plain
     * estimate.
     */
    public final class FeeEstimateListener
    implements InvoiceApi.InvoiceListener {
        Map<String, String> params = new HashMap<>();
        FeeEstimateApi request;
        boolean couponEnabled;
        ResultCallback callback;

        public FeeEstimateListener(FeeEstimateApi feeEstimateApi, boolean couponEnabled, ResultCallback resultCallback, Map<String, String> map) {
            this.request = feeEstimateApi;
            this.couponEnabled = couponEnabled;
            this.callback = resultCallback;
            this.params = map;
        }

        /**
         * A non-empty estimate is stored with its couponEnabled flag. Coupons are shown only when
         * that flag is set and personal mode is on, and then the price is drawn. An empty or
         * missing estimate shows the failure toast, stores an empty estimate and clears the
         * display, and the callback is told true or false.
         */
        @Override
        public final void success() {
            CreatOrderActivity.this.setLoading(false);
            FeeEstimate feeEstimate = this.request.estimate;
            if (feeEstimate != null && feeEstimate.items != null && feeEstimate.items.size() != 0) {
                CreatOrderActivity.this.orderData.feeEstimate = feeEstimate;
                CreatOrderActivity.this.orderData.feeEstimate.couponEnabled = this.couponEnabled;
                if (CreatOrderActivity.this.orderData.feeEstimate.couponEnabled && !CreatOrderActivity.isCompanyChecked(CreatOrderActivity.this)) {
                    CreatOrderActivity.this.setCouponLayoutVisibility(0);
                } else {
                    CreatOrderActivity.this.setCouponLayoutVisibility(8);
                }
                CreatOrderActivity.this.applyFeeEstimate(this.params);
                if (this.callback != null) {
                    this.callback.estimateFeeCallback(true);
                }
            } else {
                CreatOrderActivity.this.showToast(CreatOrderActivity.this.context.getString(R.string.estimateFee_fail));
                CreatOrderActivity.this.orderData.feeEstimate = new FeeEstimate();
                CreatOrderActivity.this.setCouponLayoutVisibility(8);
                CreatOrderActivity.this.applyFeeEstimate(null);
                if (this.callback != null) {
                    this.callback.estimateFeeCallback(false);
                }
            }
        }

        /**
         * Only the spinner stops. The empty estimate set at the start of requestEstimate stays,
         * and the callback is not told.
         */
        @Override
        public final void failure() {
            CreatOrderActivity.this.setLoading(false);
        }
    }
}

/*
 * Shows the detail page of one short-term rental vehicle. onCreate reads the vehicle and order
 * from the intent, binds the views, and requests the vehicle detail through MapiClient. On
 * success, showDetail fills the name, price, description rows, config grid, price calendar, fees
 * and promotion rows, and setupPictures builds an image carousel. The carousel's dots follow the
 * current page, and autoScrollHandler advances it every five seconds. Scrolling fades in a title
 * bar through onItemSelected, and the next button either starts the order flow or opens a
 * price-type dialog. Most methods first ask PatchProxy and return early when it reports the call
 * as handled.
 */
package com.ixratia.vehicle.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.base.widget.ObservableCarScrollView;
import com.ixratia.base.widget.ScrollGridView;
import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.ucar.pilot.R;
import com.ixratia.vehicle.mapi.cardetail.GetVehicleDetailRequest;
import com.ixratia.vehicle.mapi.cardetail.GetVehicleDetailResponse;
import com.ixratia.vehicle.mode.ConfigDetail;
import com.ixratia.vehicle.mode.VehicleActiveInfo;
import com.ixratia.vehicle.mode.VehicleInfo;
import com.ixratia.vehicle.view.CarActivityView;
import com.ixratia.vehicle.view.CarInfoView;
import com.ixratia.vehicle.view.CarPriceCalendarView;
import com.ixratia.vehicle.view.CarPriceView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.network.MAPIStatus;
import com.lorvalix.base.view.WidgetPilotLamp;
import com.lorvalix.base.view.ZCChildViewPager;
import com.lorvalix.sdk.Sdk;

import java.util.ArrayList;
import java.util.LinkedList;

import unnamed.ClickEventTracker;
import unnamed.ConfigDetailAdapter;
import unnamed.CarPriceDialog;
import unnamed.ItemSelectListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.ResourceIds;
import unnamed.ScreenUtils;
import unnamed.ShortleaseOrderFlow;

/**
 * 短日租车详情
 */
public class ShortleaseCarDetailActivity extends BaseActivity implements View.OnClickListener, ItemSelectListener {
    /**
     * Vehicle taken from the "vehicleList" extra. It supplies the id for the detail request and
     * the price types checked when the next button is tapped, so both paths need that extra to be
     * present.
     */
    private VehicleInfo vehicleInfo;

    /**
     * Dot indicator under the carousel. Its selected dot is moved both by swipes in onPageSelected
     * and by the auto-scroll handler.
     */
    private WidgetPilotLamp pilotLamp;
    private ZCChildViewPager mainPager;

    private ScrollGridView configGrid;
    private CarInfoView carInfoView;
    private CarPriceView carPriceView;
    private CarActivityView carActivityView;
    private CarPriceCalendarView priceCalendarView;
    private LinearLayout vehicleDescLayout;
    private TextView forgiftFeeText;
    private RelativeLayout parentLayout;
    private LinearLayout preferentialParentLayout;
    private LinearLayout preferentialLayout;
    private TextView insuranceFeeText;
    private TextView pickCarNoticeText;
    private TextView baseTitleText;
    private RelativeLayout titleLayout;
    private ObservableCarScrollView scrollView;
    private float titleAlpha;
    /**
     * Scroll offset at which the title bar reaches full opacity. It is set from a dimension
     * resource in initViews and is the divisor in onItemSelected.
     */
    private float maxTitleOffset;
    private TextView nextButton;
    /**
     * Order state from the "carInfo" extra. It is sent with the detail request, passed to the
     * price calendar, and used by buildOrderInfo as the source it copies from.
     */
    private ShortleaseOrderInfo orderInfo;
    /**
     * Holds the view most recently handed out by instantiateItem. The pager itself keeps track of
     * every page it shows.
     */
    private ImageView currentImageView;

    private PagerAdapter pagerAdapter;
    /**
     * Pool of page views removed by destroyItem and reused by instantiateItem, so a new ImageView
     * is created only when the pool is empty.
     */
    private LinkedList<ImageView> recycledImageViews = new LinkedList<>();
    /**
     * Decides whether dismissing the network dialog closes the activity. It is true from onCreate
     * until the next button is tapped; after that, a dismissed dialog leaves the page open.
     */
    private boolean finishOnDismiss = true;
    /**
     * Number of pictures, used as the modulus for auto-scroll. It stays 0 when there are no
     * pictures, but then no 711 message is ever queued, so the handler never divides by zero.
     */
    private int pageCount = 0;

    /**
     * Drives the carousel auto-scroll. Each 711 message advances one page with wrap-around, moves
     * the dot, and queues the next 711 message, so a single message keeps the loop running until
     * onDestroy removes it.
     */
    private Handler autoScrollHandler = new Handler() {
        public static com.ixratia.ucar.robust.ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 2659, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case 711:
                    // Example: with pageCount 3 and page 2 showing, (2 + 1) % 3 = 0, so the
                    // carousel wraps back to the first picture.
                    int page = (mainPager.getCurrentItem() + 1) % pageCount;
                    mainPager.setCurrentItem(page);
                    pilotLamp.setSelectedDot(page);
                    // Rescheduling from inside the handler makes the scroll repeat every 5000 ms.
                    autoScrollHandler.sendMessageDelayed(obtainMessage(711), 5000);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2644, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reset on each creation, so a network-dialog dismissal that happens before the next
        // button is used closes the page.
        finishOnDismiss = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortlease_car_detail);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.transparent));

        // Both extras are read by key. vehicleInfo must not be null, because loadDetail calls
        // getVehicleId on it straight away.
        vehicleInfo = (VehicleInfo) getIntent().getSerializableExtra("vehicleList");
        orderInfo = (ShortleaseOrderInfo) getIntent().getSerializableExtra("carInfo");

        // Reports the incoming order and vehicle under two tracking keys before any view work
        // starts.
        ShortleaseOrderFlow.reportOrderTrack(this, orderInfo, "rcar_car_detail_order_info", vehicleInfo, "rcar_car_detail_vehicle_info");

        // initViews must run first, because the response callback writes into the views it binds,
        // and parentLayout stays hidden until showDetail runs.
        initViews();
        loadDetail(vehicleInfo);
    }

    /**
     * Sends a GetVehicleDetailRequest built from orderInfo and the vehicle id. The callback passes
     * a non-empty response to showDetail.
     */
    private void loadDetail(VehicleInfo vehicleInfo) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{vehicleInfo}, this, changeQuickRedirect, false, 2645, new Class[]{VehicleInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        GetVehicleDetailRequest getVehicleDetailRequest = new GetVehicleDetailRequest();
        getVehicleDetailRequest.setParams(orderInfo, vehicleInfo.getVehicleId());
        MapiClient.sendRequest(this, getVehicleDetailRequest, new MapiCallback<HttpMapiResponse<GetVehicleDetailResponse>>() {
            public static com.ixratia.ucar.robust.ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<GetVehicleDetailResponse> response) {
                com.ixratia.ucar.robust.PatchProxyResult proxyResult = com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2660, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // A response with no content returns false without touching the views, so the
                // content layout stays hidden.
                if (response.getContent() == null) {
                    return false;
                }
                GetVehicleDetailResponse getVehicleDetailResponse = response.getContent();

                showDetail(getVehicleDetailResponse);
                return true;
            }

            @Override
            public boolean onFailure(boolean statusOK, Object object) {
                com.ixratia.ucar.robust.PatchProxyResult proxyResult = com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{new Byte(statusOK ? (byte) 1 : (byte) 0), object}, this, changeQuickRedirect, false, 2661, new Class[]{boolean.class, Object.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Only an HttpMapiResponse carrying the BASE_ERROR code shows its message in a
                // dialog. Every other failure shows nothing here and returns false.
                if (object != null) {
                    if (object instanceof HttpMapiResponse) {
                        HttpMapiResponse httpMapiResponse = (HttpMapiResponse) object;
                        if (httpMapiResponse.getCode() == MAPIStatus.BASE_ERROR.getCode()) {
                            ShortleaseOrderFlow.showMessageDialog(context, httpMapiResponse.getMsg());
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onNetworkDlgDismiss() {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2646, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // While finishOnDismiss is still true, closing the network dialog also closes this page.
        if (finishOnDismiss) {
            finish();
        }
    }

    private void showDetail(GetVehicleDetailResponse getVehicleDetailResponse) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{getVehicleDetailResponse}, this, changeQuickRedirect, false, 2647, new Class[]{GetVehicleDetailResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // The content has been hidden since initViews and becomes visible only now that data has
        // arrived.
        parentLayout.setVisibility(View.VISIBLE);
        baseTitleText.setText(getVehicleDetailResponse.getVehicleName());
        carInfoView.setVehicleInfo(getVehicleDetailResponse);
        carInfoView.setDescVisibility(View.GONE);
        // When price is null, the mean price is left unset, and further down the price calendar is
        // hidden.
        if (getVehicleDetailResponse.getPrice() != null) {
            carPriceView.setPrice(getVehicleDetailResponse.getPrice().getMeanprice());
        }

        ArrayList<String> vehicleDescList = getVehicleDetailResponse.getVehicleDescList();
        // Description rows are rebuilt from scratch each time. A null or empty list leaves the
        // layout untouched.
        if (vehicleDescList != null && vehicleDescList.size() > 0) {
            vehicleDescLayout.removeAllViews();
            for (String desc : vehicleDescList) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.car_detail_config_item, null);
                ((TextView) inflate.findViewById(R.id.car_detail_vehicle_txt)).setText(desc);
                vehicleDescLayout.addView(inflate);
            }
        }

        // The grid gets an adapter only when there is at least one config entry.
        ArrayList<ConfigDetail> configDetails = getVehicleDetailResponse.getConfigDetail();
        if (configDetails != null && configDetails.size() > 0) {
            ConfigDetailAdapter configDetailAdapter = new ConfigDetailAdapter(this, configDetails);
            configGrid.setAdapter(configDetailAdapter);
        }

        pickCarNoticeText.setText(getVehicleDetailResponse.getPickCarNotice());

        if (getVehicleDetailResponse.getPrice() != null) {
            priceCalendarView.setData(orderInfo, getVehicleDetailResponse);
        } else {
            priceCalendarView.setVisibility(View.GONE);
        }

        // Both fees are shown as String.valueOf gives them, with no formatting added here.
        insuranceFeeText.setText(String.valueOf(getVehicleDetailResponse.getInsurance()));
        forgiftFeeText.setText(String.valueOf(getVehicleDetailResponse.getForgift()));

        ArrayList<VehicleActiveInfo> activeList = getVehicleDetailResponse.getActiveList();
        // The promotion section is shown only when there is at least one active item. Each item
        // becomes a tappable row through addActiveItem, and a null or empty list hides the
        // section.
        if (activeList != null && activeList.size() > 0) {
            preferentialParentLayout.setVisibility(View.VISIBLE);
            preferentialLayout.removeAllViews();

            for (VehicleActiveInfo item : activeList) {
                addActiveItem(item.getImageTips(), item.getImageFlag(), item);
            }
        } else {
            preferentialParentLayout.setVisibility(View.GONE);
        }

        setupPictures(getVehicleDetailResponse.getVehiclePicList());

        // Resets the scroll to the top and hides the title bar, so the page opens at its header
        // after being filled.
        scrollView.scrollTo(0, 0);
        titleLayout.setVisibility(View.GONE);
    }

    private void initViews() {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2648, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        mainPager = (ZCChildViewPager) findViewById(R.id.main_pager);
        mainPager.setBackgroundColor(Color.parseColor("#ffffff"));

        float screenWidth = ScreenUtils.getScreenWidth();
        // Sizes the carousel to the full screen width at a 750:400 ratio. For a width of 1080 the
        // height is 1080 / 750 * 400 = 576.
        int imageWidth = (int) screenWidth;
        int imageHeight = (int) (screenWidth / 750f * 400f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        // instantiateItem reads these params again as the size bounds for loading images.
        mainPager.setLayoutParams(params);

        pilotLamp = (WidgetPilotLamp) findViewById(R.id.main_pilot);
        // The dimension is cut to whole pixels before it is stored as a float.
        maxTitleOffset = (int) getResources().getDimension(R.dimen.dd_dimen_260px);
        scrollView = (ObservableCarScrollView) findViewById(R.id.scroll_Layout_cardetail);
        // Registers the activity as the scroll view's listener; onItemSelected reacts to the
        // offset it reports.
        scrollView.setScrollListener(this);
        titleLayout = (RelativeLayout) findViewById(R.id.car_detail_title_layout);
        parentLayout = (RelativeLayout) findViewById(R.id.car_detail_paren_layout);
        // Both stay hidden until showDetail makes the content visible. The title bar then appears
        // only after the page is scrolled.
        parentLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);

        carInfoView = (CarInfoView) findViewById(R.id.car_info_module);
        carPriceView = (CarPriceView) findViewById(R.id.car_price_module);
        priceCalendarView = (CarPriceCalendarView) findViewById(R.id.price_calendar_module);
        carActivityView = (CarActivityView) findViewById(R.id.anim_layout);
        vehicleDescLayout = (LinearLayout) findViewById(R.id.car_detail_vehicle_desc);
        preferentialLayout = (LinearLayout) findViewById(R.id.preferential_layout);
        preferentialParentLayout = (LinearLayout) findViewById(R.id.preferential_layout_parent);
        forgiftFeeText = (TextView) findViewById(R.id.car_detail_forgift_fee);
        configGrid = (ScrollGridView) findViewById(R.id.car_detail_grid);
        baseTitleText = (TextView) findViewById(R.id.base_title);
        insuranceFeeText = (TextView) findViewById(R.id.car_detail_insurance_fee);
        pickCarNoticeText = (TextView) findViewById(R.id.car_detail_take_note);
        nextButton = (TextView) findViewById(R.id.shortlease_bottom_next);
        // The next button, the cancel icon and the back arrow all route to onClick, which tells
        // them apart by view id.
        nextButton.setOnClickListener(this);

        findViewById(R.id.car_detail_title_cancel).setOnClickListener(this);
        findViewById(R.id.back_title).setOnClickListener(this);
    }

    /**
     * Builds the carousel. A list that isListEmpty reports as empty falls back to a placeholder
     * background and stops there. Otherwise it builds the dots, a recycling adapter and a page
     * listener, and starts auto-scroll when there are two or more pictures.
     */
    private void setupPictures(final ArrayList<String> pictureList) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{pictureList}, this, changeQuickRedirect, false, 2649, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ShortleaseOrderFlow.isListEmpty(pictureList)) {
            mainPager.setBackgroundResource(R.drawable.home_swift);
            return;
        }

        final int size = pictureList.size();
        pageCount = size;

        pilotLamp = (WidgetPilotLamp) findViewById(R.id.main_pilot);
        // One dot per picture; both dot dimensions come from the same resource.
        pilotLamp.buildDots(size, getResources().getDimensionPixelSize(R.dimen.dd_dimen_5px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_5px));
        pilotLamp.setDotResources(R.drawable.car_detail_lamp_point_yellow, R.drawable.car_detail_lamp_point_gray);
        // Starts on the first dot to match the pager's initial page 0.
        pilotLamp.setSelectedDot(0);

        pagerAdapter = new PagerAdapter() {
            public static com.ixratia.ucar.robust.ChangeQuickRedirect changeQuickRedirect;
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Each page's key object is its ImageView, so matching is a plain identity check.
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                // The count is captured when the adapter is built, from the final size.
                return size;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 2662, new Class[]{ViewGroup.class, int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // After removal from the pager the view goes into the pool. It keeps its old image
                // until instantiateItem loads a new one into it.
                container.removeView((View) object);
                ImageView imageView = (ImageView) object;
                recycledImageViews.add(imageView);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                com.ixratia.ucar.robust.PatchProxyResult proxyResult = com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 2663, new Class[]{ViewGroup.class, int.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                // A pooled view is reused when one exists. Only newly created views get pager
                // layout params and CENTER_CROP, because pooled views already carry them.
                if (recycledImageViews.size() > 0) {
                    currentImageView = recycledImageViews.remove(0);
                } else {
                    currentImageView = new ImageView(ShortleaseCarDetailActivity.this);
                    currentImageView.setLayoutParams(new ViewPager.LayoutParams());
                    currentImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                ViewGroup.LayoutParams layoutParams = mainPager.getLayoutParams();
                // Loads the picture for this position, bounded by the pager's width and height
                // from initViews, with the home_swift drawable passed for both fallback image
                // arguments.
                Sdk.getLocationService().loadImageBounded((String) pictureList.get(position), currentImageView, layoutParams.width, layoutParams.height, R.drawable.home_swift, R.drawable.home_swift);
                container.addView(currentImageView);
                return currentImageView;
            }

        };

        mainPager.setAdapter(pagerAdapter);
        mainPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static com.ixratia.ucar.robust.ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onPageScrollStateChanged(int positionOffset) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 2664, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Keeps the dot in step with swipes. ViewPager also calls this when setCurrentItem
                // changes the page.
                pilotLamp.setSelectedDot(position);
            }
        });

        // A single picture hides the dots and never starts auto-scroll. With two or more, the
        // first 711 message is queued five seconds out.
        if (size == 1) {
            pilotLamp.setVisibility(View.GONE);
        } else {
            Message msg = autoScrollHandler.obtainMessage(711);
            autoScrollHandler.sendMessageDelayed(msg, 5000L);
        }
    }

    @Override
    public void onItemSelected(int offset) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 2650, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // At an offset of 10 or less the title bar is hidden and the floating cancel icon is
        // shown. Beyond 10 they swap, and the alpha rises linearly to 1 at maxTitleOffset.
        // Example: with maxTitleOffset at 200, offset 50 gives 50 / 200 = 0.25, and any offset
        // from 200 upward gives 1.0.
        if (offset <= 10) {
            titleLayout.setVisibility(View.GONE);
            findViewById(R.id.car_detail_title_cancel).setVisibility(View.VISIBLE);
        } else if (offset > 10) {
            titleLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.car_detail_title_cancel).setVisibility(View.GONE);
            if (offset >= maxTitleOffset) {
                titleAlpha = 1.0f;
            } else {
                titleAlpha = offset / maxTitleOffset;
            }
            titleLayout.setAlpha(titleAlpha);
        }
    }

    @Override
    public void onDestroy() {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2651, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (autoScrollHandler != null) {
            // Removing the pending 711 message ends the self-rescheduling loop, so no page change
            // reaches the pager after the activity is destroyed.
            autoScrollHandler.removeMessages(711);
        }
    }

    private void showActivity(VehicleActiveInfo activeInfo) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{activeInfo}, this, changeQuickRedirect, false, 2652, new Class[]{VehicleActiveInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs the display event before opening the promotion overlay. onBackPressed closes that
        // overlay first.
        MonitorManager.getInstance().recordSimpleEvent(this, "rcar_car_display_car_activity");
        carActivityView.show(this, activeInfo);
    }

    /**
     * Static join point describing onClick. onClickPreClinit builds it once in the static
     * initializer, and it is reused for every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    public static com.ixratia.ucar.robust.ChangeQuickRedirect changeQuickRedirect;
    private static void onClickPreClinit() {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 2658, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("ShortleaseCarDetailActivity.java",
                com.ixratia.vehicle.activity.ShortleaseCarDetailActivity.class);
        onClickJoinPoint = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.ixratia.vehicle.activity.ShortleaseCarDetailActivity", "android.view.View", "v", "", "void"),
                        368);
    }

    static {
        onClickPreClinit();
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2653, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A join point is made for each click and handed to ClickEventTracker in the finally
        // block, so the click is tracked even when a branch throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            if (view.getId() == R.id.car_detail_title_cancel) {
                finish();
            } else if (view.getId() == R.id.shortlease_bottom_next) {
                // Once the user heads toward ordering, a later network-dialog dismissal no longer
                // closes this page.
                finishOnDismiss = false;
                // Uses the price types on the intent's vehicleInfo, not on the detail response.
                // With none, nothing happens; with exactly one, the order starts at index 0; with
                // more than one, a dialog lets the user pick.
                if (vehicleInfo.getPrice() != null && !ShortleaseOrderFlow.isListEmpty(vehicleInfo.getPrice().getType())) {
                    if (vehicleInfo.getPrice().getType().size() == 1) {
                        ShortleaseOrderFlow.startOrder(this, buildOrderInfo(vehicleInfo), vehicleInfo, 0);
                    } else {
                        showTypeDialog(vehicleInfo);
                    }
                }
            } else if (view.getId() == R.id.back_title) {
                finish();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Inflates one promotion row with its text and flag icon and makes it open the promotion
     * overlay when tapped. imageFlag must be non-null. Flags "1" and "2" each pick one icon, and
     * any other value leaves the layout's own background.
     */
    private void addActiveItem(String text, String imageFlag, final VehicleActiveInfo activeInfo) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{text, imageFlag, activeInfo}, this, changeQuickRedirect, false, 2654, new Class[]{String.class, String.class, VehicleActiveInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        int drawableId;
        View inflate = LayoutInflater.from(this).inflate(R.layout.car_detail_active_item, null);
        RelativeLayout preferentialItem1 = (RelativeLayout) inflate.findViewById(R.id.preferential_view1);
        ImageView preferentialItem1Icon = (ImageView) inflate.findViewById(R.id.preferential_icon1);
        TextView preferentialItem1Text = (TextView) inflate.findViewById(R.id.preferential_text1);
        preferentialItem1.setVisibility(View.VISIBLE);
        if (imageFlag.equals("1")) {
            drawableId = R.drawable.preferential_icon;
            preferentialItem1Icon.setBackgroundResource(drawableId);
        } else if (imageFlag.equals("2")) {
            drawableId = R.drawable.hot_event_icon;
            preferentialItem1Icon.setBackgroundResource(drawableId);
        }

        preferentialItem1Text.setText(text);

        preferentialItem1.setOnClickListener(new View.OnClickListener() {
            public static com.ixratia.ucar.robust.ChangeQuickRedirect changeQuickRedirect;
            // Follows the same per-click tracking pattern as the activity's onClick, with its own
            // static join point for this listener class.
            private static JoinPoint.StaticPart onClickJoinPoint = null;

            private static void onClickPreClinit() {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 2666, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("ShortleaseCarDetailActivity.java",
                        com.ixratia.vehicle.activity.ShortleaseCarDetailActivity.class);
                onClickJoinPoint = factory
                        .makeSJP("method-execution",
                                factory.makeMethodSig("1", "onClick", "com.ixratia.vehicle.activity.ShortleaseCarDetailActivity$5", "android.view.View", "v", "", "void"),
                                402);
            }

            static {
                onClickPreClinit();
            }

            @Override
            public void onClick(View v) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2665, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
                try {
                    // activeInfo is captured per row, so each row opens its own promotion.
                    showActivity(activeInfo);
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });

        preferentialLayout.addView(inflate);
    }

    /**
     * 展示车型弹窗
     */
    private void showTypeDialog(VehicleInfo vehicleInfo) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{vehicleInfo}, this, changeQuickRedirect, false, 2655, new Class[]{VehicleInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null vehicle opens nothing. Otherwise the dialog gets a new order built by
        // buildOrderInfo and the "common_type" key.
        if (vehicleInfo != null) {
            ShortleaseOrderInfo orderInfo = buildOrderInfo(vehicleInfo);
            new CarPriceDialog(this, orderInfo, vehicleInfo, "common_type").show();
        }
    }

    @NonNull
    private ShortleaseOrderInfo buildOrderInfo(VehicleInfo vehicleInfo) {
        com.ixratia.ucar.robust.PatchProxyResult proxyResult = com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{vehicleInfo}, this, changeQuickRedirect, false, 2656, new Class[]{VehicleInfo.class}, ShortleaseOrderInfo.class);
        if (proxyResult.isSupported) {
            return (ShortleaseOrderInfo) proxyResult.result;
        }
        // Builds a new ShortleaseOrderInfo filled through copy from the activity's order. The
        // department ids below are written to this new object's selectCarInfo.
        ShortleaseOrderInfo orderInfo = new ShortleaseOrderInfo();
        orderInfo.copy(this.orderInfo);
        //没有取还车地址时，使用当前车辆的网点id
        if (TextUtils.isEmpty(orderInfo.selectCarInfo.takeAddress) && TextUtils.isEmpty(orderInfo.selectCarInfo.returnAddress)) {
            // This applies only when both addresses are empty; if either one is set, the copied
            // department ids are kept. Both ids are turned into strings with String.valueOf.
            orderInfo.selectCarInfo.takeDeptId = String.valueOf(vehicleInfo.getLeaseDepartmentId());
            orderInfo.selectCarInfo.returnDeptId = String.valueOf(vehicleInfo.getReturnDepartmentId());
        }
        return orderInfo;
    }

    @Override
    public void onBackPressed() {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2657, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Back first closes a visible promotion overlay, and leaves the page only when no overlay
        // is showing.
        if (carActivityView.getVisibility() == View.VISIBLE) {
            carActivityView.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}

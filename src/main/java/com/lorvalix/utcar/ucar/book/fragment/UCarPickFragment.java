/*
 * Runs the booking home screen. It shows a row of order-type tabs and optional two-way sub-tabs,
 * and keeps one order card in a container to match the chosen tab. onCreate builds the tab list
 * from feature flags. onCreateView inflates the layout, wires the map service listeners, picks a
 * map presenter and installs the immediate card. A tab tap then flows through onPositionChanged
 * into switchTab, which swaps the card, sets the presenter's service type and pushes the stored
 * city and location into the new card. currentCard and pickTab are the shared state most handlers
 * read, and most methods first let PatchProxy answer the call and return its result when
 * isSupported is set.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.HorizontalListView;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.base.view.ReminderView;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.core.OrderTypeTab;
import com.lorvalix.utcar.core.book.HomeBaseFragment;
import com.lorvalix.utcar.ucar.book.response.FlightInfoResponse;
import com.lorvalix.utcar.ucar.book.response.RentCarPackage;
import com.lorvalix.utcar.ucar.book.widget.BlankView;
import com.lorvalix.utcar.ucar.book.widget.BookCardView;
import com.lorvalix.utcar.ucar.book.widget.FenceCustomView;
import com.lorvalix.utcar.ucar.book.widget.HireCarCardView;
import com.lorvalix.utcar.ucar.book.widget.ImmediatelyCardView;
import com.lorvalix.utcar.ucar.book.widget.MultiBookCardView;
import com.lorvalix.utcar.ucar.book.widget.NoticeContentView;
import com.lorvalix.utcar.ucar.book.widget.PickupFlightCardView;
import com.lorvalix.utcar.ucar.book.widget.PickupTrainStationCardView;
import com.lorvalix.utcar.ucar.book.widget.SendFlightCardView;
import com.lorvalix.utcar.ucar.book.widget.SendTrainStationCardView;
import com.lorvalix.utcar.ucar.book.widget.TopBlankScrollView;
import com.lorvalix.utcar.ucar.custom.HomeCustomContainer;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;

import unnamed.AccountBindHolder;
import unnamed.Analytics;
import unnamed.CityLocationView;
import unnamed.BaseConfig;
import unnamed.AbstractTouchListener;
import unnamed.BaseDataConfig;
import unnamed.BizTabListener;
import unnamed.BitmapRequest;
import unnamed.CityLocationPresenter;
import unnamed.ClickUtils;
import unnamed.CustomIconAdapter;
import unnamed.GatekeeperManager;
import unnamed.FeatureKeys;
import unnamed.GeoPoint;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.LocationUtil;
import unnamed.MapLocationListener;
import unnamed.MapManagerImpl;
import unnamed.MapServiceHolder;
import unnamed.MapOffsetConfig;
import unnamed.MeetingCarInvitationPresenter;
import unnamed.OnStateCallback;
import unnamed.OrderTypeTabItem;
import unnamed.PickFragmentHelper;
import unnamed.PickLbsListener;
import unnamed.PickLocationCallback;
import unnamed.PickMapListener;
import unnamed.PickMapPresenter;
import unnamed.PickMapView;
import org.aspectj.runtime.internal.Conversions;
import unnamed.RuleConfig;
import unnamed.StepCounter;
import unnamed.StringUtils2;
import unnamed.ToggleView;
import unnamed.TripView;
import unnamed.UCarPickMapPresenter;
import unnamed.UCarPickPresenter;
import unnamed.ClickEventTracker;
import unnamed.R.Anim;

/**
 * The fragment hands itself as view or callback to UCarPickPresenter, to
 * MeetingCarInvitationPresenter and to each card it builds, so those objects reach the screen
 * through the overrides below.
 */
public class UCarPickFragment extends HomeBaseFragment implements View.OnClickListener,
    OnStateCallback, CityLocationView, TripView<UCarPickPresenter>, ToggleView<MeetingCarInvitationPresenter>,
    ReminderView.ReminderStateListener {
    /**
     * Built lazily by getPresenter. It also carries upCityInfo and upLocation, which
     * onCityLocationSelected writes and updateLocation reads.
     */
    private UCarPickPresenter mainPresenter;
    private LinearLayout cardContainer;
    private LinearLayout orderPickLayout;
    private RelativeLayout subTabLayout;
    private RadioGroup subTabGroup;
    private RadioButton subTabButtonOne;
    private RadioButton subTabButtonTwo;
    private ImageView radioButtonTwoFlag;
    private View subTabLine;
    /**
     * Tab items in display order. A position reported by orderTypeTab indexes this list, and
     * getOrderType on that item gives the value that switchTab and onPositionChanged work with.
     * initTabs rebuilds it.
     */
    protected ArrayList<OrderTypeTabItem> orderTabs = new ArrayList<>();
    protected String mTitle;
    private OrderTypeTab orderTypeTab;
    private HorizontalScrollView tabScrollView;
    private View blankArea;
    private LinearLayout processArea;
    /**
     * Last positive measured height of processArea. It is 0 until the first layout, so the first
     * measurement is only stored and does not start an animation.
     */
    private int processAreaHeight;
    private RelativeLayout bookUcarLayout;
    /**
     * Same role as processAreaHeight, but for bookUcarLayout.
     */
    private int bookLayoutHeight;
    /**
     * The card now shown in cardContainer, which receives the lifecycle, city, location and
     * activity-result calls. initDefaultCard sets it to the immediate card, and the tab type 5
     * path in switchTab leaves it unchanged.
     */
    private CityLocationPresenter currentCard;
    private BookCardView bookCard;
    private PickupFlightCardView pickupFlightCard;
    private SendFlightCardView sendFlightCard;
    private SendTrainStationCardView sendTrainCard;
    private PickupTrainStationCardView pickupTrainCard;
    private ImmediatelyCardView immediatelyCard;
    private HireCarCardView hireCarCard;
    private MultiBookCardView multiBookCard;
    /**
     * Chosen in initCardPresenter by the new_map_card flag. onResume, switchTab, the sub-tab
     * listeners and onDestroyView call it without a null check, so onCreateView must have run
     * first.
     */
    private PickMapView cardPresenter;
    protected MapLocationListener tripListener = null;
    protected PickLocationCallback orderListener = null;
    protected AbstractTouchListener locationListener = null;
    /**
     * Order type of the selected tab, starting at 1 to match the immediate card that
     * initDefaultCard installs. Custom icons are reloaded on resume only for 1, the icon list is
     * shown only for 1, and onLocationError does nothing for 5.
     */
    private int pickTab = 1;
    private MeetingCarInvitationPresenter carListPresenter;
    private ImageView meetingCarIcon;
    private ImageView exclamationIcon;
    private View presentOrderLayout;
    private TextView presentOrderDes;
    private ImageView requestLocalIcon;
    /**
     * Written by showIcons. It is true only when the last icon list it received had at least one
     * item.
     */
    private boolean hasCustomIcons;
    private HorizontalListView customIconList;
    private CustomIconAdapter customIconAdapter;
    private NoticeContentView noticeContent;
    private RelativeLayout noticesLayout;
    private LinearLayout noticeContainer;
    private LinearLayout processContainer;
    private FenceCustomView fencePopup;
    private ImageView couponIcon; // 电子券
    private HomeCustomContainer customIconsContainer;
    private TopBlankScrollView bottomScrollView;
    private BlankView scrollTopBlankArea;
    /**
     * Pixels subtracted from the icon list's measured height before the bottom scroll view is
     * scrolled in the icon-list click handler.
     */
    private final int scrollOffset = 150;
	/**
	 * Read in onCreate before initTabs and, later, initViews. When set, initTabs inserts tab type
	 * 6 and initViews narrows the tab spacing to 15.
	 */
	private boolean newTabEnabled;
    /**
     * Blank-spacer height measured at the start of animateBlankHeight. The animator adds its
     * running offset to this base on each frame.
     */
    private int noticeBaseHeight;
    private ImageView amapLogo;
	/**
	 * Null until initDefaultCard runs in onCreateView. onResume, switchTab, the sub-tab listeners
	 * and the card-forwarding methods call through it without a null check.
	 */
	public CityLocationPresenter getCurrentCard() {
		return currentCard;
	}
    /**
     * Each card getter builds its card once, using the activity as context and registering this
     * fragment as the card's callback. Later calls return the same instance, so a card keeps its
     * state when the user leaves its tab and comes back.
     */
    private ImmediatelyCardView getImmediatelyCard() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11837, new Class[0], ImmediatelyCardView.class);
        if (proxy.isSupported) {
            return (ImmediatelyCardView) proxy.result;
        }
        if (immediatelyCard == null) {
            immediatelyCard = new ImmediatelyCardView(getActivity());
            immediatelyCard.setCallback(this);
        }
        return immediatelyCard;
    }
    private BookCardView getBookCard() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11838, new Class[0], BookCardView.class);
        if (proxy.isSupported) {
            return (BookCardView) proxy.result;
        }
        if (bookCard == null) {
            bookCard = new BookCardView(getActivity());
            bookCard.setCallback(this);
        }
        return bookCard;
    }
    private MultiBookCardView getMultiBookCard() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11839, new Class[0], MultiBookCardView.class);
        if (proxy.isSupported) {
            return (MultiBookCardView) proxy.result;
        }
        if (multiBookCard == null) {
            multiBookCard = new MultiBookCardView(getActivity());
            multiBookCard.setCallback(this);
        }
        return multiBookCard;
    }
    private PickupFlightCardView getPickupFlightCard() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11840, new Class[0], PickupFlightCardView.class);
        if (proxy.isSupported) {
            return (PickupFlightCardView) proxy.result;
        }
        if (pickupFlightCard == null) {
            pickupFlightCard = new PickupFlightCardView(getActivity());
            pickupFlightCard.setCallback(this);
        }
        return pickupFlightCard;
    }
    private SendFlightCardView getSendFlightCard() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11841, new Class[0], SendFlightCardView.class);
        if (proxy.isSupported) {
            return (SendFlightCardView) proxy.result;
        }
        if (sendFlightCard == null) {
            sendFlightCard = new SendFlightCardView(getActivity());
            sendFlightCard.setCallback(this);
        }
        return sendFlightCard;
    }
    private SendTrainStationCardView getSendTrainCard() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11842, new Class[0], SendTrainStationCardView.class);
        if (proxy.isSupported) {
            return (SendTrainStationCardView) proxy.result;
        }
        if (sendTrainCard == null) {
            sendTrainCard = new SendTrainStationCardView(getActivity());
            sendTrainCard.setCallback(this);
        }
        return sendTrainCard;
    }
    private PickupTrainStationCardView getPickupTrainCard() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11843, new Class[0], PickupTrainStationCardView.class);
        if (proxy.isSupported) {
            return (PickupTrainStationCardView) proxy.result;
        }
        if (pickupTrainCard == null) {
            pickupTrainCard = new PickupTrainStationCardView(getActivity());
            pickupTrainCard.setCallback(this);
        }
        return pickupTrainCard;
    }
    private HireCarCardView getHireCarCard() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11844, new Class[0], HireCarCardView.class);
        if (proxy.isSupported) {
            return (HireCarCardView) proxy.result;
        }
        if (hireCarCard == null) {
            hireCarCard = new HireCarCardView(getActivity());
            hireCarCard.setCallback(this);
        }
        return hireCarCard;
    }
	/**
	 * Built on first use and attached to this fragment as its view. onResume uses it to check for
	 * invitations, and the meeting icon click uses it to query them.
	 */
	public MeetingCarInvitationPresenter getCarListPresenter() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11845, new Class[0], MeetingCarInvitationPresenter.class);
    if (proxy.isSupported) {
      return (MeetingCarInvitationPresenter) proxy.result;
    }
    if (carListPresenter == null) {
      carListPresenter = new MeetingCarInvitationPresenter<>(getActivity());
      carListPresenter.attachView(this);
    }
    return carListPresenter;
  }
    /**
     * AspectJ static part describing onClick, built once by the static initializer. onClick turns
     * it into a per-call join point for the click tracker. It stays null if the redirect handles
     * initJoinPoints.
     */
    private static JoinPoint.StaticPart onClickPoint = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11901, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("UCarPickFragment.java", UCarPickFragment.class);
        onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment", "android.view.View", "v", "", "void"), 452);
    }

    /**
     * Stores the title and arguments on a new instance. The arguments reach the presenter later
     * through onRestoreData in onCreateView.
     */
    public static UCarPickFragment newInstance(String str, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, bundle}, null, changeQuickRedirect, true, 11835, new Class[]{String.class, Bundle.class}, UCarPickFragment.class);
        if (proxy.isSupported) {
            return (UCarPickFragment) proxy.result;
        }
        UCarPickFragment uCarPickFragment = new UCarPickFragment();
        uCarPickFragment.mTitle = str;
        uCarPickFragment.setArguments(bundle);
        return uCarPickFragment;
    }

    /**
     * Creates the presenter lazily with the activity and this fragment. Every caller from onCreate
     * onward shares that one instance.
     */
    public UCarPickPresenter getPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11836, new Class[0], UCarPickPresenter.class);
        if (proxy.isSupported) {
            return (UCarPickPresenter) proxy.result;
        }
        if (mainPresenter == null) {
            mainPresenter = new UCarPickPresenter<>(getActivity(), this);
        }
        return mainPresenter;
    }

    /**
     * newTabEnabled must be read before initTabs, because initTabs adds tab type 6 only when it is
     * set. The tab list is complete before super.onCreate runs. MapManagerImpl.zoom is a static
     * value set from MapOffsetConfig here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11846, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        newTabEnabled = GatekeeperManager.isEnabled(FeatureKeys.new_order_entry);
        initTabs();
        MapManagerImpl.zoom = (float) MapOffsetConfig.offsetX;
        super.onCreate(savedInstanceState);
    }

    /**
     * Relies on cardPresenter, couponIcon and the current card, all set up in onCreateView. It
     * reinstalls the search listener and recenters the map on the device. The coupon icon stays
     * hidden until showNotice shows it again, and the presenter, icon container and current card
     * resume before icons reload on tab 1.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11847, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        MapServiceHolder.getInstance().getSearchService().setListener(getOrderListener());
        cardPresenter.moveToDeviceLocation();
        couponIcon.setVisibility(View.GONE);
		getCarListPresenter().checkMeetingInvitation();
        getPresenter().onResume();
        getCustomIconsContainer().onResume();
        getCurrentCard().onResume();
        if (pickTab == 1) {
            loadData();
        }
        refreshBlankArea();
    }

    /**
     * After 100 ms on the root view's queue, blankArea's visibility is set to the value
     * StepCounter's singleton returns from getCount. getView() must be non-null when this is
     * called.
     */
    private void refreshBlankArea() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11848, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getView().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11902, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                blankArea.setVisibility(StepCounter.getInstance().getCount());
            }
        }, 100);
    }

    /**
     * Custom icons are fetched through the presenter, whose result is expected to come back
     * through showIcons.
     */
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11849, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getPresenter().loadCustomIcons();
    }

    /**
     * Null or empty input clears hasCustomIcons but leaves the adapter's data as it was, and
     * updateCustomIconList then hides the list. The show event is recorded only when the list was
     * GONE before this call, so reloading while the list is visible records nothing.
     */
    @Override
    public void showIcons(ArrayList<CustomIconInfo> arrayList) {
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 11850, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (arrayList == null || arrayList.size() <= 0) {
            hasCustomIcons = false;
        } else {
            if (customIconList.getVisibility() == View.GONE) {
                Analytics.getInstance().recordSimpleEvent(getActivity(), "XQ_sy_dzksrkshow");
            }
            hasCustomIcons = true;
            customIconAdapter.setData(arrayList);
            customIconAdapter.notifyDataSetChanged();
        }
        updateCustomIconList();
    }

    /**
     * The presenter pauses before the framework's own onPause runs.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11851, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getPresenter().onPause();
        super.onPause();
    }

    /**
     * The three listener getters each wrap this fragment in a helper object once.
     * registerListeners gives them to the location, route and search services, and onResume gives
     * the search listener again.
     */
    public MapLocationListener getTripListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11852, new Class[0], MapLocationListener.class);
        if (proxy.isSupported) {
            return (MapLocationListener) proxy.result;
        }
        if (this.tripListener == null) {
            this.tripListener = new PickFragmentHelper(this);
        }
        return this.tripListener;
    }

    public PickLocationCallback getOrderListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11853, new Class[0], PickLocationCallback.class);
        if (proxy.isSupported) {
            return (PickLocationCallback) proxy.result;
        }
        if (this.orderListener == null) {
            this.orderListener = new PickLbsListener(this);
        }
        return this.orderListener;
    }

    public AbstractTouchListener getLocationListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11854, new Class[0], AbstractTouchListener.class);
        if (proxy.isSupported) {
            return (AbstractTouchListener) proxy.result;
        }
        if (this.locationListener == null) {
            this.locationListener = new PickMapListener(this);
        }
        return this.locationListener;
    }

    /**
     * Called from onCreateView once the views exist. The three map services keep these listeners
     * until onDestroyView frees them.
     */
    private void registerListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11855, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MapServiceHolder.getInstance().getLocationService().setTouchListener(getLocationListener());
        MapServiceHolder.getInstance().getRouteService().setMapListener(getTripListener());
        MapServiceHolder.getInstance().getSearchService().setListener(getOrderListener());
    }

    /**
     * initViews has to run first, because binding, the default card and the presenter restore all
     * use fields it assigns. The presenter restores data from the fragment arguments last, after
     * the views and the immediate card are in place.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 11856, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_book_ucar, viewGroup, false);
        initViews(inflate);
        bindClickListeners();
        registerListeners();
        initCardPresenter();
        initDefaultCard();
        getPresenter().onRestoreData(getArguments());
        return inflate;
    }

    /**
     * Only these four views are bound here. Popup and notice clicks reach onClick through the
     * listeners set in initViews and showTitle.
     */
    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.requestLocalIcon.setOnClickListener(this);
        this.meetingCarIcon.setOnClickListener(this);
        this.presentOrderLayout.setOnClickListener(this);
        this.couponIcon.setOnClickListener(this);
    }

    /**
     * Clears the container and installs the immediate card, matching pickTab's starting value of
     * 1.
     */
    private void initDefaultCard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        currentCard = getImmediatelyCard();
        cardContainer.removeAllViews();
        cardContainer.addView((View) currentCard);
    }

    /**
     * Both map presenters are singletons that are initialized here. The flag decides which one
     * this fragment attaches to, and onDestroyView releases the one chosen.
     */
    private void initCardPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (GatekeeperManager.isEnabled(FeatureKeys.new_map_card)) {
            PickMapPresenter.init();
            cardPresenter = PickMapPresenter.getInstance();
        } else {
            UCarPickMapPresenter.init();
            cardPresenter = UCarPickMapPresenter.getInstance();
        }
        cardPresenter.attachFragment(this);
    }

    /**
     * Besides the views bound in bindClickListeners, clicks arrive here from fencePopup and from a
     * notice whose content was made clickable in showTitle. The tracker gets the join point in the
     * finally block, so it is recorded even when a branch throws.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11860, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, view);
        try {
            int id = view.getId();
            if (id == R.id.request_local) {
                // LocationUtil.gpsEnabled is set before the presenter is asked to locate on the
                // map.
                LocationUtil.gpsEnabled = true;
                getPresenter().locateOnMap();
            } else if (id == R.id.meeting_car_id) {
                getCarListPresenter().queryInvitations();
            } else if (id == R.id.present_order_layout) {
                getPresenter().resumeServingOrder();
            } else if (id == R.id.new_user_coupon_icon) {
                getPresenter().openNewUserCoupon();
            } else if (id == R.id.iv_close) {
                hideFencePopup();
            } else if (id == R.id.tv_certain) {
                hideFencePopup();
                GeoPoint selectedLocation = fencePopup.getSelectedLocation();
                if (selectedLocation != null) {
                  cardPresenter.onMapMoved(selectedLocation.longitude, selectedLocation.latitude, -1.0f);
                }
            } else if (id == R.id.ll_not_in_area) {
                // Besides closing the popup, this entry calls onDestroy on the current card.
                Analytics.getInstance().recordSimpleEvent(getActivity(), "XQ_gdscd_bzclick");
                hideFencePopup();
                getCurrentCard().onDestroy();
            } else if (id == R.id.top_view) {
                hideFencePopup();
            } else if (id == R.id.notice_content_layout) {
                getPresenter().openNoticeDetail();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * The lookups must come before the listeners and layout helpers further down, because those
     * read the fields assigned here.
     */
    public void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11861, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        requestLocalIcon = (ImageView) view.findViewById(R.id.request_local);
        cardContainer = (LinearLayout) view.findViewById(R.id.container);
        orderPickLayout = (LinearLayout) view.findViewById(R.id.order_pick_layout);

        processContainer = (LinearLayout) view.findViewById(R.id.process_container);
        orderTypeTab = view.findViewById(R.id.tab_container);
        tabScrollView = view.findViewById(R.id.hs_tab);
        customIconsContainer = view.findViewById(R.id.custom_icons_layout);
        customIconsContainer.setVisibility(View.GONE);
        if (newTabEnabled) {
          orderTypeTab.updateTabSpacing(15);
        }
        // Tab positions index orderTabs. A user who is not logged in is sent to account
        // verification and the tab does not switch. A logged-in user reaches onPositionChanged
        // with sub-tab 0.
        orderTypeTab.setTabs(orderTabs, new BizTabListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabReselected(int i) {
            }

            @Override
            public void onTabSelected(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11907, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (!PilotApp.getInstance().isLogin()) {
                  AccountBindHolder.startVerify(getContext(), null);
                  return;
                }
                onPositionChanged(orderTabs.get(i).getOrderType(), 0);
            }
        });

        couponIcon = (ImageView) view.findViewById(R.id.new_user_coupon_icon); // 电子券
        meetingCarIcon = view.findViewById(R.id.meeting_car_id);
        presentOrderLayout = view.findViewById(R.id.present_order_layout);
        exclamationIcon = view.findViewById(R.id.exclamation_iv);
        presentOrderDes = view.findViewById(R.id.present_order_des);
        blankArea = view.findViewById(R.id.blank_area);
        bottomScrollView = (TopBlankScrollView) view.findViewById(R.id.bottom_scroll_view);
        // The scroll view and its top blank view get null click listeners. The blank view is also
        // passed to the scroll view as its touch interceptor.
        bottomScrollView.setOnClickListener(null);
        scrollTopBlankArea = (BlankView) view.findViewById(R.id.scrollview_top_blank_area);
        scrollTopBlankArea.setOnClickListener(null);
        bottomScrollView.setTouchInterceptor(scrollTopBlankArea);
        customIconList = (HorizontalListView) view.findViewById(R.id.home_custom_list_horizontal);
        customIconAdapter = new CustomIconAdapter(getActivity());
        customIconList.setAdapter(customIconAdapter);
        customIconList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private static JoinPoint.StaticPart itemClickPoint = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                initJoinPoints();
            }

            private static void initJoinPoints() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11909, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("UCarPickFragment.java", MethodHandles.lookup().lookupClass());
                itemClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment$3", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 527);
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(i), new Long(j)}, this, changeQuickRedirect, false, 11908, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(itemClickPoint, this, this, new Object[]{adapterView, view, Conversions.intObject(i), Conversions.longObject(j)});
                try {
                    // The item at the tapped position is cast to CustomIconInfo and passed to the
                    // presenter, then the click is recorded.
                    if (customIconAdapter != null) {
                        CustomIconInfo customIconInfo = (CustomIconInfo) customIconAdapter.getItem(i);
                        getPresenter().onItemClick(customIconInfo);
                        Analytics.getInstance().recordSimpleEvent(getActivity(), "XQ_sy_dzfwclick");
                    }
                } finally {
                    ClickEventTracker.getInstance().trackItemClick(joinPoint);
                }
            }
        });
        customIconList.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart viewClickPoint = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                initJoinPoints();
            }

            private static void initJoinPoints() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11911, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("UCarPickFragment.java", MethodHandles.lookup().lookupClass());
                viewClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment$4", "android.view.View", "v", "", "void"), 538);
            }

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11910, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(viewClickPoint, this, this, view);
                try {
                    // The scroll distance is the list's measured height minus scrollOffset. A 400
                    // px list scrolls down by 250 px, and a list shorter than 150 px gives a
                    // negative value that scrolls up.
                    int measuredHeight = customIconList.getMeasuredHeight() - scrollOffset;
                    bottomScrollView.scrollBy(0, measuredHeight);
                    Analytics.getInstance().recordSimpleEvent(getActivity(), "XQ_sy_dzksrkclick");
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        processArea = (LinearLayout) view.findViewById(R.id.process_area);
        // Runs on every global layout pass, so processArea re-measures and compares with the
        // stored height. For example, 0 to 640 only stores 640, 640 to 700 animates the spacer and
        // stores 700, and an unchanged 700 does nothing.
        processArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11912, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                processArea.measure(0, 0);
                int measuredHeight = processArea.getMeasuredHeight();
                if (measuredHeight > 0) {
                    int i = measuredHeight - processAreaHeight;
                    if (processAreaHeight > 0 && i != 0) {
                        animateBlankHeight();
                    }
                    processAreaHeight = measuredHeight;
                }
            }
        });

        this.bookUcarLayout = (RelativeLayout) view.findViewById(R.id.book_ucar_layout);
        // Follows the same store-then-compare rule as the processArea listener, but reads
        // bookUcarLayout's existing measured height without measuring again.
        this.bookUcarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11913, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                int measuredHeight = bookUcarLayout.getMeasuredHeight();
                if (measuredHeight > 0) {
                    int i = measuredHeight - bookLayoutHeight;
                    if (bookLayoutHeight > 0 && i != 0) {
                        animateBlankHeight();
                    }
                    bookLayoutHeight = measuredHeight;
                }
            }
        });
        subTabLayout = (RelativeLayout) view.findViewById(R.id.sub_tab_group_layout);
        subTabGroup = (RadioGroup) view.findViewById(R.id.sub_tab_group);
        subTabButtonOne = (RadioButton) view.findViewById(R.id.radio_button_one);
        subTabButtonTwo = (RadioButton) view.findViewById(R.id.radio_button_two);
        subTabLine = (View) view.findViewById(R.id.sub_tab_line);
        radioButtonTwoFlag = (ImageView) view.findViewById(R.id.iv_radio_button_two_flag);
        fencePopup =  view.findViewById(R.id.ll_fence_popwindow);
        fencePopup.setOnClickListener(this);
        noticesLayout = view.findViewById(R.id.notices_layout);
        noticeContainer = view.findViewById(R.id.notice_content_container);
        // Both helpers use orderPickLayout, processContainer, processArea and scrollTopBlankArea,
        // so they run after those lookups. The logo's visibility follows the config value.
        setupLayoutTransitions();
        adjustBlankHeight();
        amapLogo = (ImageView) view.findViewById(R.id.iv_home_amap_logo);
        amapLogo.setVisibility(BaseConfig.getInstance().getShowHomeAmapLogo2() ? View.VISIBLE : View.GONE);
    }

    /**
     * i is an order type from orderTabs and i2 is the sub-tab index, where 0 means the first radio
     * button. pickTab is updated first because updateCustomIconList reads it.
     */
    private void switchTab(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 11862, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        pickTab = i;
        updateSubTabs(i);
        // When the checked button changes, setChecked fires whatever listener is on the group.
        // That listener also swaps the card, and the switch below then installs the card this call
        // selects.
        if (i2 == 0) {
            subTabButtonOne.setChecked(true);
        } else {
            subTabButtonTwo.setChecked(true);
        }
        updateCustomIconList();
        showPickLayout();
        // Each case sets the presenter's service type and installs its card before cardPresenter
        // is told a service was chosen.
        cardPresenter.setMapVisible(false);
        switch (i) {
            case 1:
                Analytics.getInstance().recordEvent(getActivity(), "XQ_lj_jrxdym_show", "立即-进入下单页面，展示埋点");
                getPresenter().loadCustomIcons();
                getPresenter().setServiceType("14");
                cardContainer.removeAllViews();
                cardContainer.addView(getImmediatelyCard());
                currentCard = getImmediatelyCard();
                cardPresenter.onServiceSelected();
                break;
            case 2:
                // The second sub-tab's flag icon shows only when both rule flags are on and the
                // config gives a non-empty icon address, which is then loaded into it.
                if (RuleConfig.getInstance().isSeveralDaysPickUp() && RuleConfig.getInstance().isShowBattlePosition() && !TextUtils.isEmpty(BaseDataConfig.getInstance().getBattleIcon())) {
                    radioButtonTwoFlag.setVisibility(View.VISIBLE);
                    BitmapRequest.load(BaseDataConfig.getInstance().getBattleIcon()).into(getContext(), radioButtonTwoFlag);
                } else {
                    radioButtonTwoFlag.setVisibility(View.GONE);
                }
                cardContainer.removeAllViews();
                // With several-days pickup off, updateSubTabs hides the row, so i2 is 0 in normal
                // use and the booking card is chosen.
                if (i2 == 0) {
                    subTabLine.setVisibility(View.VISIBLE);
                    Analytics.getInstance().recordEvent(getActivity(), "XQ_yy_jrxdym_show", "预约-进入下单页面，展示埋点");
                    getPresenter().setServiceType("13");
                    cardContainer.addView(getBookCard());
                    currentCard = getBookCard();
                } else {
                    subTabLine.setVisibility(View.GONE);
                    Analytics.getInstance().recordEvent(getActivity(), "XQ_dr_jrxdym_show", "多日接送-进入下单页面，展示埋点");
                    getPresenter().setServiceType("15");
                    cardContainer.addView(getMultiBookCard());
                    currentCard = getMultiBookCard();
                }
                cardPresenter.onServiceSelected();
                break;
            case 3:
                cardContainer.removeAllViews();
                radioButtonTwoFlag.setVisibility(View.GONE);
                subTabLine.setVisibility(View.VISIBLE);
                if (i2 == 0) {
                    Analytics.getInstance().recordEvent(getActivity(), "XQ_jj_jrxdym_show", "接机-进入下单页面，展示埋点");
                    getPresenter().setServiceType("7");
                    cardContainer.addView(getPickupFlightCard());
                    currentCard = getPickupFlightCard();
                } else {
                    Analytics.getInstance().recordEvent(getActivity(), "XQ_sj_jrxdym_show", "送机-进入下单页面，展示埋点");
                    getPresenter().setServiceType("8");
                    cardContainer.addView(getSendFlightCard());
                    currentCard = getSendFlightCard();
                }
                cardPresenter.onServiceSelected();
                break;
            case 4:
                Analytics.getInstance().recordEvent(getActivity(), "XQ_bc_jrxdym_show", "包车-进入下单页面， 展示埋点");
                getPresenter().setServiceType("11");
                cardContainer.removeAllViews();
                currentCard = getHireCarCard();
                cardContainer.addView(getHireCarCard());
                cardPresenter.onServiceSelected();
                break;
            // Type 5 shows the custom-icon container in place of the pick layout. It leaves
            // cardContainer and currentCard untouched, so updateLocation and onResume below act on
            // the previously selected card.
            case 5: // 自定义
                getPresenter().setServiceType("14");
                Analytics.getInstance().recordSimpleEvent(getActivity(), "XQ_dz_dzfwshow");
                showCustomIcons();
                cardPresenter.onServiceSelected();
                break;
            case 6:
                cardContainer.removeAllViews();
                subTabLine.setVisibility(View.VISIBLE);
                radioButtonTwoFlag.setVisibility(View.GONE);
                if (i2 == 0) {
                    Analytics.getInstance().recordEvent(getActivity(), "XQ_jz_jrxdym_show", "接站-进入下单页面，展示埋点");
                    getPresenter().setServiceType("5");
                    cardContainer.addView(getPickupTrainCard());
                    currentCard = getPickupTrainCard();
                } else {
                    Analytics.getInstance().recordEvent(getActivity(), "XQ_sz_jrxdym_show", "送站-进入下单页面，展示埋点");
                    getPresenter().setServiceType("6");
                    cardContainer.addView(getSendTrainCard());
                    currentCard = getSendTrainCard();
                }
                cardPresenter.onServiceSelected();
                break;
        }
        // Type 5 is the last tab and type 1 the first in the list initTabs builds, so the tab
        // strip scrolls to the matching end to keep the selected tab in view.
        if (i == 5) {
            tabScrollView.fullScroll(View.FOCUS_RIGHT);
        }
        if (i == 1) {
            tabScrollView.fullScroll(View.FOCUS_LEFT);
        }
        // Every case ends by pushing the presenter's stored city and location into the current
        // card and resuming it.
        updateLocation();
        getCurrentCard().onResume();
    }

    /**
     * Sizes the spacer above the bottom scroll view once, just before the next draw. The spacer
     * height is the window content height minus three dimension offsets minus processArea's
     * height, so the cards sit at the bottom of the screen.
     */
    private void adjustBlankHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11863, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() == null || getActivity().getWindow() == null) {
            return;
        }
        final View decorView = getActivity().getWindow().getDecorView();
        if (decorView == null) {
            return;
        }
        decorView.getViewTreeObserver().addOnPreDrawListener(
            new ViewTreeObserver.OnPreDrawListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onPreDraw() {
                    int measuredHeight;
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11914, new Class[0], Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // The listener removes itself first, so it sets the height once per
                    // adjustBlankHeight call and not on every frame.
                    decorView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (getActivity() == null || getActivity().getWindow() == null) {
                        return true;
                    }
                    // Falls back to the display height when the window view has no height yet.
                    int height = getActivity().getWindow().findViewById(16908290).getHeight();
                    if (height > 0) {
                        measuredHeight = height;
                    } else {
                        measuredHeight = ClickUtils.getDisplayMetrics(getActivity()).heightPixels;
                    }
                    // For example, a content height of 1800 px, offsets summing to 171 px and a
                    // processArea of 600 px give a spacer of 1029 px.
                    int dimensionPixelOffset = (measuredHeight - getResources().getDimensionPixelOffset(R.dimen.dd_dimen_88px)) - getResources().getDimensionPixelOffset(R.dimen.dd_dimen_77px) - getResources().getDimensionPixelOffset(R.dimen.dd_dimen_6px);
                    processArea.measure(0, 0);
                    int measuredHeight2 = dimensionPixelOffset - processArea.getMeasuredHeight();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollTopBlankArea.getLayoutParams();
                    layoutParams.height = measuredHeight2;
                    scrollTopBlankArea.setLayoutParams(layoutParams);
                    return true;
                }
            });
    }

    /**
     * The city and location come from the presenter's upCityInfo and upLocation, which
     * onCityLocationSelected sets together.
     */
    private void updateLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11864, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cardPresenter.setMapVisible(false);
        BaseCityInfo startCity = getPresenter().upCityInfo;
        NormalLocation startLocation = getPresenter().upLocation;
        getCurrentCard().onCityChanged(startCity, startLocation);
    }

    /**
     * Shows the sub-tab row with its own labels and listener for type 3, type 6, and type 2 when
     * several-days pickup is on. Any other case hides the row and returns, leaving the group's
     * previous listener in place.
     */
    private void updateSubTabs(int i) {
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener;
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11865, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (3 == i) {
                subTabButtonOne.setText("接机");
                subTabButtonTwo.setText("送机");
                onCheckedChangeListener = mainTabListener;
            } else if (6 == i) {
                subTabButtonOne.setText("接火车站");
                subTabButtonTwo.setText("送火车站");
                onCheckedChangeListener = transferListener;
            } else if (2 != i || !RuleConfig.getInstance().isSeveralDaysPickUp()) {
                subTabLayout.setVisibility(View.GONE);
                return;
            } else {
                subTabButtonOne.setText("预约用车");
                subTabButtonTwo.setText("多日接送");
                onCheckedChangeListener = multiDayListener;
            }
            subTabGroup.setOnCheckedChangeListener(onCheckedChangeListener);
            subTabLayout.setVisibility(View.VISIBLE);
        }
    }

  /**
   * Flight sub-tabs: the first button installs the pickup flight card and the second the send
   * flight card. Any other id keeps the current card but still notifies the map presenter,
   * refreshes the location and resumes that card.
   */
  private RadioGroup.OnCheckedChangeListener mainTabListener = new RadioGroup.OnCheckedChangeListener() {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
      if (PatchProxy.proxy(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, 11915, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
        return;
      }
      subTabLine.setVisibility(View.VISIBLE);
      if (i == R.id.radio_button_one) {
        getPresenter().setServiceType("7");
        cardContainer.removeAllViews();
        cardContainer.addView(getPickupFlightCard());
        currentCard = getPickupFlightCard();
      } else if (i == R.id.radio_button_two) {
          getPresenter().setServiceType("8");
          cardContainer.removeAllViews();
        cardContainer.addView(getSendFlightCard());
        currentCard = getSendFlightCard();
      }
          cardPresenter.onServiceSelected();
      updateLocation();
      getCurrentCard().onResume();
    }
  };

  /**
   * Train-station sub-tabs follow the same pattern with the pickup and send station cards. Here
   * currentCard is assigned before the view is added.
   */
  private RadioGroup.OnCheckedChangeListener transferListener = new RadioGroup.OnCheckedChangeListener() {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
      if (PatchProxy.proxy(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, 11916, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
        return;
      }
      subTabLine.setVisibility(View.VISIBLE);
      if (i == R.id.radio_button_one) {
        getPresenter().setServiceType("5");
        cardContainer.removeAllViews();
        currentCard = getPickupTrainCard();
        cardContainer.addView(getPickupTrainCard());
      } else if (i == R.id.radio_button_two) {
          getPresenter().setServiceType("6");
          cardContainer.removeAllViews();
        currentCard = getSendTrainCard();
        cardContainer.addView(getSendTrainCard());
      }
          cardPresenter.onServiceSelected();
      updateLocation();
      getCurrentCard().onResume();
    }
  };

  /**
   * Booking sub-tabs: the container is cleared for any id, and the line under the tabs is hidden
   * only for the multi-day card. Each choice records its own show event, as switchTab does for
   * type 2.
   */
  private RadioGroup.OnCheckedChangeListener multiDayListener = new RadioGroup.OnCheckedChangeListener() {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
      if (PatchProxy.proxy(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, 11903, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
        return;
      }

      cardContainer.removeAllViews();
      if (i == R.id.radio_button_one) {
        subTabLine.setVisibility(View.VISIBLE);
        Analytics.getInstance().recordEvent(getActivity(), "XQ_yy_jrxdym_show", "预约-进入下单页面，展示埋点");
        getPresenter().setServiceType("13");
        cardContainer.addView(getBookCard());
        currentCard = getBookCard();
      } else if (i == R.id.radio_button_two) {
        subTabLine.setVisibility(View.GONE);
        Analytics.getInstance().recordEvent(getActivity(), "XQ_dr_jrxdym_show", "多日接送-进入下单页面，展示埋点");
        getPresenter().setServiceType("15");
        cardContainer.addView(getMultiBookCard());
        currentCard = getMultiBookCard();
      }
      cardPresenter.onServiceSelected();
      updateLocation();
      getCurrentCard().onResume();
    }
  };

    /**
     * Animates the spacer to its new target over 300 ms. The target uses the adjustBlankHeight
     * formula, plus dd_dimen_100px when customIconList's visibility is 0. The two layout listeners
     * call this when a watched height changes.
     */
    private void animateBlankHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11866, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() == null || getActivity().getWindow() == null) {
            return;
        }
        int height = getActivity().getWindow().findViewById(16908290).getHeight();
        if (height <= 0) {
            height = ClickUtils.getDisplayMetrics(getActivity()).heightPixels;
        }
        final int dimensionPixelOffset = (height - getResources().getDimensionPixelOffset(R.dimen.dd_dimen_88px)) - getResources().getDimensionPixelOffset(R.dimen.dd_dimen_77px) - getResources().getDimensionPixelOffset(R.dimen.dd_dimen_6px);
        processArea.measure(0, 0);
        final int measuredHeight = dimensionPixelOffset - processArea.getMeasuredHeight();
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollTopBlankArea.getLayoutParams();
        if (customIconList.getVisibility() == 0) {
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dd_dimen_100px) + measuredHeight;
        } else {
            layoutParams.height = measuredHeight;
        }
        // The start is the spacer's current measured height, and i is the signed distance to the
        // target. For example, a spacer at 900 px with a 1029 px target animates 0 to 129 and
        // grows from 900 to 1029, while a negative i shrinks it.
        noticeBaseHeight = scrollTopBlankArea.getMeasuredHeight();
        final int i = layoutParams.height - noticeBaseHeight;
        ValueAnimator ofInt = ValueAnimator.ofInt(0, i);
        ofInt.setDuration(300);
        ofInt.setInterpolator(new LinearInterpolator());
        ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 11904, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                layoutParams.height = noticeBaseHeight + ((Integer) valueAnimator.getAnimatedValue()).intValue();
                scrollTopBlankArea.setLayoutParams(layoutParams);
            }
        });
        ofInt.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 11905, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                layoutParams.height = noticeBaseHeight + i;
                scrollTopBlankArea.setLayoutParams(layoutParams);
            }
        });
        ofInt.start();
    }

    /**
     * The custom icon list shows only on type 1 and only when the last icon load had items.
     */
    private void updateCustomIconList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11867, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pickTab == 1) {
            if (hasCustomIcons) {
                customIconList.setVisibility(View.VISIBLE);
            } else {
                customIconList.setVisibility(View.GONE);
            }
        } else {
            customIconList.setVisibility(View.GONE);
        }
    }

    /**
     * After the framework's teardown, the three map services drop their listeners and the map
     * presenter is released.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        MapServiceHolder.getInstance().getLocationService().free();
        MapServiceHolder.getInstance().getRouteService().free();
        MapServiceHolder.getInstance().getSearchService().free();
        cardPresenter.release();
    }

    /**
     * Clears first so repeated calls do not duplicate tabs. With newTabEnabled off, the order
     * types are 1, 2, 3, 4, 5. With it on, they are 1, 2, 3, 6, 4, 5. Tab 2 carries the config's
     * new-icon string only when several-days pickup is on, and an empty string otherwise.
     */
    public void initTabs() {
        String str;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        orderTabs.clear();
        orderTabs.add(new OrderTypeTabItem(1));
        if (RuleConfig.getInstance().isSeveralDaysPickUp()) {
          str = BaseDataConfig.getInstance().getNewIcon();
        } else {
            str = "";
        }
        orderTabs.add(new OrderTypeTabItem(2, str));
        orderTabs.add(new OrderTypeTabItem(3));
        if (newTabEnabled) {
          orderTabs.add(new OrderTypeTabItem(6));
        }
        orderTabs.add(new OrderTypeTabItem(4));
        orderTabs.add(new OrderTypeTabItem(5));
    }

    /**
     * Asks the presenter to reload its car list.
     */
    public void onAddressRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getPresenter().refreshCarList();
    }

    /**
     * Shows blankArea when the result is true and hides it otherwise.
     */
    @Override
    public void onResult(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11871, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (z) {
            blankArea.setVisibility(View.VISIBLE);
        } else {
            blankArea.setVisibility(View.GONE);
        }
    }

    /**
     * The city and location extras are read and handed to the presenter only for request 10160
     * with result -1, and the intent must be non-null in that case. The current card receives
     * every result, including that one.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 11872, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(i, i2, intent);
        if (i2 == -1 && i == 10160) {
            BaseCityInfo baseCityInfo = (BaseCityInfo) intent.getSerializableExtra("cityInfo");
            NormalLocation normalLocation = (NormalLocation) intent.getSerializableExtra("location_select");
            getPresenter().setCityLocation(baseCityInfo, normalLocation);
        }
        getCurrentCard().onActivityResult(i, i2, intent);
    }

    /**
     * Passes the intent to the presenter unchanged.
     */
    public void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 11873, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        getPresenter().handleIntent(intent);
    }

    /**
     * Shows or hides the meeting-car icon as the presenter reports.
     */
    @Override
    public void setToggled(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11874, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        meetingCarIcon.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the ongoing-order strip when the flag is true.
     */
    @Override
    public void setLoading(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11875, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        presentOrderLayout.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDescription(SpannableStringBuilder spannableStringBuilder) {
        if (PatchProxy.proxy(new Object[]{spannableStringBuilder}, this, changeQuickRedirect, false, 11876, new Class[]{SpannableStringBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        presentOrderDes.setText(spannableStringBuilder);
    }

    @Override
    public void setBackVisible(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11877, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        exclamationIcon.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * Selects the first tab whose order type matches i. With newTabEnabled off, type 4 selects
     * position 3; with it on, type 4 selects position 4. Type 6 with the flag off matches nothing
     * and changes nothing.
     */
    @Override
    public void onPositionChanged(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 11878, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i3 = 0; i3 < this.orderTabs.size(); i3++) {
            if (this.orderTabs.get(i3).getOrderType() == i) {
                orderTypeTab.setCurrentTab(i3);
                switchTab(i, i2);
                return;
            }
        }
    }

    /**
     * Only stores the values on the presenter. The current card sees them at the next
     * updateLocation, which runs on a tab or sub-tab change.
     */
    @Override
    public void onCityLocationSelected(BaseCityInfo baseCityInfo, NormalLocation normalLocation) {
        if (PatchProxy.proxy(new Object[]{baseCityInfo, normalLocation}, this, changeQuickRedirect, false, 11879, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        getPresenter().upCityInfo = baseCityInfo;
        getPresenter().upLocation = normalLocation;
    }

    /**
     * The current card must be the pickup flight card, because any other card makes the cast throw
     * ClassCastException.
     */
    @Override
    public void showFlightDetail(FlightInfoResponse flightInfoResponse) {
        if (PatchProxy.proxy(new Object[]{flightInfoResponse}, this, changeQuickRedirect, false, 11880, new Class[]{FlightInfoResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        ((PickupFlightCardView) getCurrentCard()).setFlightInfo(flightInfoResponse);
    }

    /**
     * The current card must be the hire-car card, or the cast throws ClassCastException.
     */
    @Override
    public void showPackages(ArrayList<RentCarPackage> arrayList, String str) {
        if (PatchProxy.proxy(new Object[]{arrayList, str}, this, changeQuickRedirect, false, 11881, new Class[]{ArrayList.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ((HireCarCardView) getCurrentCard()).restoreState(arrayList, str);
    }

    /**
     * Returns the map presenter, which stays null until onCreateView has run initCardPresenter.
     */
    @Override
    public PickMapView getHeaderView() {
        return cardPresenter;
    }

    /**
     * Null-checked because the presenter can report notice state before the layout exists.
     */
    @Override
    public void setCloseVisible(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11882, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout relativeLayout = this.noticesLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Plays the exit animation on the old notice, then after 300 ms replaces the container's
     * content with a new notice view. Only a clickable notice gets this fragment as its click
     * listener. new Handler() binds to the calling thread's looper, so this must be called on a
     * thread that has one.
     */
    @Override
    public void showTitle(final CharSequence charSequence, final boolean z) {
        if (PatchProxy.proxy(new Object[]{charSequence, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11883, new Class[]{CharSequence.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.noticeContainer != null && getActivity() != null) {
            NoticeContentView noticeContentView = this.noticeContent;
            if (noticeContentView != null) {
                noticeContentView.playExitAnimation();
            }
            new Handler().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11906, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Checks the activity again because the fragment may have been detached during
                    // the 300 ms delay.
                    if (UCarPickFragment.this.getActivity() != null) {
                        noticeContainer.removeAllViews();
                        noticeContent = new NoticeContentView(UCarPickFragment.this.getActivity());
                        noticeContent.setContent(charSequence, z);
                        if (z) {
                            noticeContent.setContentClickListener(UCarPickFragment.this);
                        } else {
                            noticeContent.setContentClickListener((View.OnClickListener) null);
                        }
                        UCarPickFragment.this.noticeContainer.addView(noticeContent);
                    }
                }
            }, 300);
        }
    }

    /**
     * Returns the container assigned in initViews; onResume calls onResume on it.
     */
    public HomeCustomContainer getCustomIconsContainer() {
        return this.customIconsContainer;
    }

    /**
     * Forwards to showCustomIcons.
     */
    @Override
    public void refreshHeader() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11884, new Class[0], Void.TYPE).isSupported) {
            showCustomIcons();
        }
    }

    /**
     * showCustomIcons and showPickLayout toggle the same two views in opposite ways, so only one
     * of them is visible at a time.
     */
    private void showCustomIcons() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11885, new Class[0], Void.TYPE).isSupported) {
            customIconsContainer.setVisibility(View.VISIBLE);
            orderPickLayout.setVisibility(View.GONE);
        }
    }

    private void showPickLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11886, new Class[0], Void.TYPE).isSupported) {
            orderPickLayout.setVisibility(View.VISIBLE);
            customIconsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Requires API level 12 or later. The pick layout gets a 300 ms transition with two animators
     * removed, zero start delays and a 1.5 overshoot. The process container keeps the default
     * animators with zero delays and overshoot on two transition types.
     */
    private void setupLayoutTransitions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11887, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 12) {
            LayoutTransition layoutTransition = new LayoutTransition();
            layoutTransition.setAnimator(2, null);
            layoutTransition.setAnimator(3, null);
            layoutTransition.setStartDelay(1, 0);
            layoutTransition.setStartDelay(2, 0);
            layoutTransition.setInterpolator(1, new OvershootInterpolator(1.5f));
            layoutTransition.setDuration(300);
            orderPickLayout.setLayoutTransition(layoutTransition);
            LayoutTransition layoutTransition2 = new LayoutTransition();
            layoutTransition2.setStartDelay(1, 0);
            layoutTransition2.setStartDelay(2, 0);
            layoutTransition2.setInterpolator(0, new OvershootInterpolator(1.5f));
            layoutTransition2.setInterpolator(1, new OvershootInterpolator(1.5f));
            layoutTransition2.setDuration(300);
            processContainer.setLayoutTransition(layoutTransition2);
        }
    }

    /**
     * getView() must be non-null, so this works only after onCreateView.
     */
    @Override
    public View getContentView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11888, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getView().findViewById(R.id.process_area);
    }

    /**
     * Moves the meeting-car icon under the reminder tip while it shows, and back under the
     * ongoing-order strip otherwise.
     */
    @Override
    public void onReminderStateChanged(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11889, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (z) {
            layoutMeetingIcon(R.id.reminder_tip);
        } else {
            layoutMeetingIcon(R.id.present_order_layout);
        }
    }

    /**
     * Acts only when the meeting icon's visibility is 0. New layout params replace the old ones,
     * anchoring the icon to the given view and using margins from two dimension resources.
     */
    private void layoutMeetingIcon(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11890, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && meetingCarIcon.getVisibility() == 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.addRule(3, i);
            layoutParams.addRule(11);
            int dimensionPixelSize = PilotApp.getInstance().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dd_dimen_12px);
            layoutParams.setMargins(0, dimensionPixelSize, PilotApp.getInstance().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dd_dimen_14px), 0);
            this.meetingCarIcon.setLayoutParams(layoutParams);
        }
    }

    /**
     * A true flag shows the coupon icon; a false one hides it.
     */
    @Override
    public void showNotice(boolean z, String str) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0), str}, this, changeQuickRedirect, false, 11891, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            if (z) {
                showCoupon(str);
            } else {
                this.couponIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the coupon icon visible before loading. The image is loaded only when StringUtils2
     * reports the address as non-empty, and otherwise the icon keeps its current drawable.
     */
    private void showCoupon(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 11892, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.couponIcon.setVisibility(View.VISIBLE);
            if (!StringUtils2.isEmpty(str)) {
                Sdk.getLocationService().loadImage(str, this.couponIcon);
            }
        }
    }

    /**
     * Ignored on tab type 5 and while the popup is already visible, so repeated location errors do
     * not restart it. Otherwise it records an event and shows the popup with a slide-in animation.
     */
    @Override
    public void onLocationError() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11893, new Class[0], Void.TYPE).isSupported && this.pickTab != 5 && !(this.fencePopup != null && this.fencePopup.getVisibility() == View.VISIBLE)) {
            if (getActivity() != null) {
                Analytics.getInstance().recordSimpleEvent(getActivity(), "XQ_gdscd_fcshow");
            }
            if (this.fencePopup != null) {
                this.fencePopup.show();
                Animation animation = AnimationUtils.loadAnimation(getActivity(), Anim.bottom_in);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
                this.fencePopup.setAnimation(animation);
            }
        }
    }

    /**
     * Records its close event on every call where the popup exists, so the confirm, not-in-area
     * and swipe-back paths record it too.
     */
    public void hideFencePopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11894, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.fencePopup != null) {
            this.fencePopup.setVisibility(View.GONE);
            if (getActivity() != null) {
                Analytics.getInstance().recordSimpleEvent(getActivity(), "XQ_gdscd_gbclick");
            }
            this.fencePopup.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), Anim.bottom_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            this.fencePopup.setAnimation(animation);
        }
    }

    /**
     * A visible fence popup takes the gesture: it is hidden and true is returned. Otherwise the
     * base fragment decides.
     */
    @Override
    public boolean isSwipeBackEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11895, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.fencePopup.getVisibility() != View.VISIBLE) {
            return super.isSwipeBackEnabled();
        }
        hideFencePopup();
        return true;
    }

    /**
     * The presenter's notice timer is stopped after the framework's onDestroy.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        getPresenter().stopNoticeTimer();
    }

    /**
     * Pauses only the current card.
     */
    public void onHomeRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11897, new Class[0], Void.TYPE).isSupported) {
            getCurrentCard().onPause();
        }
    }

    /**
     * Sends the city and location straight to the current card without storing them on the
     * presenter, unlike onCityLocationSelected.
     */
    public void updateCityLocation(BaseCityInfo baseCityInfo, NormalLocation normalLocation) {
        if (!PatchProxy.proxy(new Object[]{baseCityInfo, normalLocation}, this, changeQuickRedirect, false, 11898, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            getCurrentCard().onLocationChanged(baseCityInfo, normalLocation);
        }
    }

    /**
     * The presenter reloads notices for the given city.
     */
    public void selectCity(BaseCityInfo baseCityInfo) {
        if (!PatchProxy.proxy(new Object[]{baseCityInfo}, this, changeQuickRedirect, false, 11899, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
            getPresenter().updateCityNotices(baseCityInfo);
        }
    }

    @Override
    public void onStop2() {
        // The pickup point goes with a tab switch: the next pick page reads it back.
        getPresenter().saveShareOrderInfo();
    }

    @Override
    public void openMapPage() {
    }
}

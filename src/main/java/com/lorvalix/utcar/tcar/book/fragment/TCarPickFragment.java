/*
 * Drives a booking form that shows pick-up and drop-off addresses, a boarding time and a two-tab
 * order-type switch, and hands user input to a lazily created TCarPickPresenter. The presenter
 * reports back through the ServingOrderView setters, which only touch views, so onCreateView must
 * run before them. onCreate fills tabItems, and then onCreateView finds the views, registers three
 * lazily built listeners on the MapServiceHolder services, binds click targets to the presenter
 * and loads the fragment arguments into it. onDestroyView frees those services again. Most methods
 * first ask PatchProxy for a replacement result and return it instead of running their own body.
 */
package com.lorvalix.utcar.tcar.book.fragment;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.core.OrderTypeTab;
import com.lorvalix.utcar.core.book.HomeBaseFragment;

import java.util.ArrayList;
import java.util.Date;

import unnamed.BizTabListener;
import unnamed.MapManagerImpl;
import unnamed.MapOffsetConfig;
import unnamed.MapServiceHolder;
import unnamed.OnStateCallback;
import unnamed.R;
import unnamed.OrderTypeTabItem;
import unnamed.PickFragmentCallback;
import unnamed.TCarPickLocationListener;
import unnamed.TCarPickMapListener;
import unnamed.TCarPickPresenter;
import unnamed.ServingOrderView;
import unnamed.OrderUtils;
import unnamed.StepCounter;

public class TCarPickFragment<P extends TCarPickPresenter> extends HomeBaseFragment implements OnStateCallback, ServingOrderView<TCarPickPresenter> {

  /**
   * Static hook passed to each PatchProxy.proxy call in this class, together with a per-method
   * number.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set only by newInstance.
   */
  protected String mTitle;
  /**
   * Built on first use by getPresenter(); onPause reads the field directly so that a pause never
   * creates one.
   */
  private TCarPickPresenter presenter;
  private LinearLayout orderPickLayout;
  private LinearLayout processContainer;
  private RelativeLayout presentOrderLayout;
  private TextView presentOrderDes;
  private View changeBoardingLocation;
  private View changeBoardingTimeLayout;
  private View dropOffLocationLayout;
  private ImageView requestLocal;
  private TextView orderUpCityTv;
  private TextView orderDownCityTv;
  private TextView orderUpAddressTv;
  private TextView recommendLabel;
  private TextView orderTimeTv;
  private TextView orderDownAddressTv;
  private View blankArea;
  /**
   * Filled by initTabs during onCreate and handed to orderTypeTab in initViews, so it must hold
   * its items before the view is built.
   */
  protected ArrayList<OrderTypeTabItem> tabItems = new ArrayList<>();
  private OrderTypeTab orderTypeTab;

  /**
   * These three listeners are built on first use by their getters, each with this fragment, and
   * attached to the map services in registerCallbacks.
   */
  protected TCarPickLocationListener pickController = null;
  protected PickFragmentCallback processController = null;
  protected TCarPickMapListener pieceController = null;
  public TCarPickFragment() {
  }

  /**
   * The bundle becomes the fragment arguments, which onCreateView later passes to the presenter's
   * initFromBundle.
   */
  public static TCarPickFragment newInstance(String title,Bundle bundle) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{title,bundle}, null, changeQuickRedirect, true, 10505, new Class[]{String.class,Bundle.class}, TCarPickFragment.class);
    if (result.isSupported) {
      return (TCarPickFragment) result.result;
    }
    TCarPickFragment homeFragment = new TCarPickFragment();
    homeFragment.mTitle = title;
    homeFragment.setArguments(bundle);
    return homeFragment;
  }

  public TCarPickPresenter getPresenter(){
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10506, new Class[0], TCarPickPresenter.class);
    if (result.isSupported) {
      return (TCarPickPresenter) result.result;
    }else{
      // The presenter is created once, with whatever getActivity() returns at that moment, and
      // reused on every later call.
      if (null == presenter) {
        presenter = new TCarPickPresenter(getActivity(),this);
      }
      return presenter;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10507, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    // initTabs runs before super.onCreate and long before initViews, because setTabs reads
    // tabItems when the view is built.
    initTabs();
    // Writes a static value shared by every user of MapManagerImpl, not just this fragment.
    MapManagerImpl.zoom = (float) MapOffsetConfig.offsetY;
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10508, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    super.onResume();
    getPresenter().onResume();
    // The visibility update is posted after the presenter's onResume, so it runs once the resume
    // work has finished.
    updateBlankAreaVisibility();
  }

  private void updateBlankAreaVisibility() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10509, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // getView() must be non-null here, which holds in onResume after onCreateView. The runnable
    // runs 100 ms later on the view's thread.
    getView().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10532, new Class[0], Void.TYPE).isSupported) {
          return;
        }
        // The value given to setVisibility is the StepCounter count as it stands when the delayed
        // runnable runs.
        blankArea.setVisibility(StepCounter.getInstance().getCount());
      }
    }, 100L);
  }

  @Override
  public void onPause() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10510, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Checks the field rather than calling getPresenter(), so a fragment paused before any
    // presenter exists does not create one.
    if (presenter != null)
      presenter.onPause();
    super.onPause();
  }

  public TCarPickLocationListener getPickController(){
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10511, new Class[0], TCarPickLocationListener.class);
    if (result.isSupported) {
      return (TCarPickLocationListener) result.result;
    }else{
      // Each getter builds its listener once, passing this fragment, and then returns the same
      // instance. The same object is therefore what registerCallbacks registers and what later
      // calls return.
      if (null == pickController) {
        pickController = new TCarPickLocationListener(this);
      }
      return pickController;
    }
  }

  public PickFragmentCallback getProcessController(){
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10512, new Class[0], PickFragmentCallback.class);
    if (result.isSupported) {
      return (PickFragmentCallback) result.result;
    }else{
      if (null == processController) {
        processController = new PickFragmentCallback(this);
      }
      return processController;
    }
  }

  public TCarPickMapListener getPieceController(){
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10513, new Class[0], TCarPickMapListener.class);
    if (result.isSupported) {
      return (TCarPickMapListener) result.result;
    }else{
      if (null == pieceController) {
        pieceController = new TCarPickMapListener(this);
      }
      return pieceController;
    }
  }

  /**
   * Each service gets a listener of a different type: the location service receives the
   * TCarPickMapListener as its touch listener, the route service the TCarPickLocationListener and
   * the search service the PickFragmentCallback. onDestroyView calls free() on the same three
   * services.
   */
  private void registerCallbacks(){
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10514, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    MapServiceHolder.getInstance().getLocationService().setTouchListener(getPieceController());
    MapServiceHolder.getInstance().getRouteService().setMapListener(getPickController());
    MapServiceHolder.getInstance().getSearchService().setListener(getProcessController());

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,container,savedInstanceState}, this, changeQuickRedirect, false, 10515, new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Inflated with attachToRoot false, so the host attaches the returned view itself.
    View view = inflater.inflate(R.Layout.fragment_book_tcar,  container, false);
    // initViews must come first: attachViewsToPresenter binds the fields it fills, and a null view
    // would reach bindClickListener otherwise.
    initViews(view);
    registerCallbacks();
    attachViewsToPresenter();
    // The arguments go to the presenter only after views and listeners are in place, so any setter
    // it calls back into finds its fields assigned.
    getPresenter().initFromBundle(getArguments());
    return view;
  }

  private void attachViewsToPresenter() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10516, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Five click targets are routed to the presenter: boarding location, boarding time, drop-off,
    // the request_local icon and the present-order banner.
    getPresenter().bindClickListener(changeBoardingLocation);
    getPresenter().bindClickListener(changeBoardingTimeLayout);
    getPresenter().bindClickListener(dropOffLocationLayout);
    getPresenter().bindClickListener(requestLocal);
    getPresenter().bindClickListener(presentOrderLayout);
  }

  public void initViews(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10517, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    orderPickLayout = (LinearLayout) view.findViewById(com.ixratia.ucar.pilot.R.id.order_pick_layout);
    orderPickLayout.setBackgroundResource(com.ixratia.ucar.pilot.R.drawable.book_backgrond);
    processContainer = (LinearLayout) view.findViewById(R.ViewIds.process_container);
    orderTypeTab = (OrderTypeTab) view.findViewById(R.ViewIds.tab_container);
    // Tab index 0 maps to service type "14" and hides the boarding-time row. Index 1 maps to "13"
    // and shows it. Any other index does nothing, and reselecting a tab is ignored.
    orderTypeTab.setTabs(tabItems, new BizTabListener() {
      @Override
      public void onTabReselected(int i) {
      }

      @Override
      public void onTabSelected(int idx) {
        if (PatchProxy.proxy(new Object[]{new Integer(idx)}, this, changeQuickRedirect, false, 10533, new Class[]{int.class}, Void.TYPE).isSupported) {
          return;
        }
        switch (idx){
          case 0:
            applyOrderType("14");
            view.findViewById(com.ixratia.ucar.pilot.R.id.change_boarding_time_layout).setVisibility(View.GONE);
            break;
          case 1:
            applyOrderType("13");
            view.findViewById(com.ixratia.ucar.pilot.R.id.change_boarding_time_layout).setVisibility(View.VISIBLE);
            break;
        }
      }
    });
    //设置动画
    setupLayoutTransitions();

    presentOrderLayout= (RelativeLayout) view.findViewById(R.ViewIds.present_order_layout);
    presentOrderDes= (TextView) view.findViewById(R.ViewIds.present_order_des);
    changeBoardingLocation = view.findViewById(com.ixratia.ucar.pilot.R.id.change_boarding_location);
    dropOffLocationLayout = view.findViewById(com.ixratia.ucar.pilot.R.id.drop_off_location_layout);
    requestLocal = (ImageView) view.findViewById(R.ViewIds.request_local);

    // The same view the tab listener looks up by id; this field lets setServingVisible toggle it
    // without a lookup.
    changeBoardingTimeLayout = view.findViewById(com.ixratia.ucar.pilot.R.id.change_boarding_time_layout);
    orderUpCityTv = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.order_up_city_tv);
    orderUpAddressTv = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.order_up_address_tv);
    recommendLabel = (TextView) view.findViewById(R.ViewIds.recommend_label);
    orderDownCityTv = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.order_down_city_tv);
    orderDownAddressTv = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.order_down_address_tv);
    orderTimeTv = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.order_time_tv);
    blankArea = view.findViewById(com.ixratia.ucar.pilot.R.id.blank_area);

  }


  /**
   * Passes the type to the presenter first, then recolours only the drop-off row. "13" sets the
   * address and city to the input colour, but keeps the hint colour while the address still shows
   * the flight_input_search_key_down2 placeholder. "14" changes colour only when that placeholder
   * is showing, using the high colour. Any other type only updates the presenter.
   */
  public void applyOrderType(String serviceType) {
    if (PatchProxy.proxy(new Object[]{serviceType}, this, changeQuickRedirect, false, 10518, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    getPresenter().setServiceType(serviceType);
    if ("13".equals(serviceType)) {
      orderDownAddressTv.setTextColor(getResources().getColor(R.Color2.order_theme_input_color));
      orderDownCityTv.setTextColor(getResources().getColor(R.Color2.order_theme_input_color));
      if (getString(com.ixratia.ucar.pilot.R.string.flight_input_search_key_down2).equals(orderDownAddressTv.getText())){
        orderDownAddressTv.setTextColor(getResources().getColor(R.Color2.order_theme_hint_color));
      }
    } else if ("14".equals(serviceType)) {

      if (getString(com.ixratia.ucar.pilot.R.string.flight_input_search_key_down2).equals(orderDownAddressTv.getText())){
        orderDownAddressTv.setTextColor(getResources().getColor(R.Color2.order_theme_high_color));
      }
    }
  }

  @Override
  public void onDestroyView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10519, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // super runs first, then the three services registered in registerCallbacks are freed, and
    // finally the presenter's lifecycle helper is released.
    super.onDestroyView();
    MapServiceHolder.getInstance().getLocationService().free();
    MapServiceHolder.getInstance().getRouteService().free();
    MapServiceHolder.getInstance().getSearchService().free();
    getPresenter().getLifecycleHelper().release();
  }

  public void initTabs(){
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10520, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Clearing first keeps the list at exactly two items even if onCreate runs again on the same
    // instance. Tab index 0 holds item 1 and index 1 holds item 2.
    tabItems.clear();
    OrderTypeTabItem tabItem1 = new OrderTypeTabItem(1);
    OrderTypeTabItem tabItem2 = new OrderTypeTabItem(2);
    tabItems.add(tabItem1);
    tabItems.add(tabItem2);
  }

  @Override
  public void onStop2() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10521, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The order draft is saved when the host calls onStop2. openMapPage does nothing.
    getPresenter().saveOrderInfo();
  }


  @Override
  public void onResult(boolean st) {
    if (PatchProxy.proxy(new Object[]{new Byte(st ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10522, new Class[]{boolean.class}, Void.TYPE).isSupported) {
      return;
    }
    // true shows blankArea; false removes it from layout with GONE rather than INVISIBLE.
    if (st)blankArea.setVisibility(View.VISIBLE);
    else
      blankArea.setVisibility(View.GONE);
  }

  @Override
  public void setServingDate(Date date) {
    if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 10523, new Class[]{Date.class}, Void.TYPE).isSupported) {
      return;
    }
    // A null date clears the label instead of passing null to the formatter.
    if (date == null) {
      orderTimeTv.setText("");
    }else{
      orderTimeTv.setText(OrderUtils.formatDateLabel(getActivity(), date));
    }
  }

  @Override
  public void showServingInfo(String city, String address, String... tags) {
    if (PatchProxy.proxy(new Object[]{city,address,tags}, this, changeQuickRedirect, false, 10524, new Class[]{String.class,String.class,String[].class}, Void.TYPE).isSupported) {
      return;
    }
    // An empty or null address shows the flight_input_search_key_up placeholder in the high colour
    // and clears the city. recommendLabel is left as it was in this branch.
    if (TextUtils.isEmpty(address)) {
      orderUpAddressTv.setTextColor(getResources().getColor(R.Color2.order_theme_high_color));
      orderUpAddressTv.setText(com.ixratia.ucar.pilot.R.string.flight_input_search_key_up);
      orderUpCityTv.setText("");
    } else {
      // Only the first tag is checked. When it is "inaccuracy" the label shows the
      // location_inaccuracy text in red; with no tags or any other first tag the label is hidden.
      if (tags.length != 0 && "inaccuracy".equals(tags[0])) {
        recommendLabel.setTextColor(getResources().getColor(R.Color2.color_fd5a49));
        recommendLabel.setVisibility(View.VISIBLE);
        recommendLabel.setText(getResources().getString(com.ixratia.ucar.pilot.R.string.location_inaccuracy));
      } else {
        recommendLabel.setVisibility(View.GONE);
      }
      orderUpCityTv.setText(city);
      orderUpAddressTv.setText(address);
      orderUpAddressTv.setTextColor(getResources().getColor(R.Color2.order_theme_input_color));
      orderUpCityTv.setTextColor(getResources().getColor(R.Color2.order_theme_input_color));
    }
    // City visibility is decided separately from the address branch. The city shows only when
    // OrderUtils.isOtherCity accepts it and it is non-empty; otherwise it is GONE.
    if (OrderUtils.isOtherCity(city) && !TextUtils.isEmpty(city)) {
      orderUpCityTv.setVisibility(View.VISIBLE);
    } else {
      orderUpCityTv.setVisibility(View.GONE);
    }
  }

  /**
   * Fills the drop-off row the same way showServingInfo fills the pick-up row, but with no tag
   * handling. An empty address restores the flight_input_search_key_down2 placeholder that
   * applyOrderType compares against.
   */
  @Override
  public void setServingTime(String city, String address) {
    if (PatchProxy.proxy(new Object[]{city,address}, this, changeQuickRedirect, false, 10525, new Class[]{String.class,String.class}, Void.TYPE).isSupported) {
      return;
    }
    if (TextUtils.isEmpty(address)) {
      orderDownCityTv.setText("");
      orderDownAddressTv.setText(com.ixratia.ucar.pilot.R.string.flight_input_search_key_down2);
      orderDownAddressTv.setTextColor(getResources().getColor(R.Color2.order_theme_high_color));
    } else {
      orderDownAddressTv.setText(address);
      orderDownCityTv.setText(city);
      orderDownAddressTv.setTextColor(getResources().getColor(R.Color2.order_theme_input_color));
      orderDownCityTv.setTextColor(getResources().getColor(R.Color2.order_theme_input_color));
    }
    if (OrderUtils.isOtherCity(city) && !TextUtils.isEmpty(city)) {
      orderDownCityTv.setVisibility(View.VISIBLE);
    } else {
      orderDownCityTv.setVisibility(View.GONE);
    }
  }

  @Override
  public void setServingEnabled(boolean enabled) {
    if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10526, new Class[]{boolean.class}, Void.TYPE).isSupported) {
      return;
    }
    // Shows the present-order banner only while the fragment is attached to an activity. A
    // detached fragment always hides it, even when enabled is true.
    if (enabled && null != getActivity()) {
      this.presentOrderLayout.setVisibility(View.VISIBLE);
    } else {
      this.presentOrderLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void setServingOrderDesc(String orderDesc) {
    if (PatchProxy.proxy(new Object[]{orderDesc}, this, changeQuickRedirect, false, 10527, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    presentOrderDes.setText(orderDesc);
  }

  @Override
  public void setServingVisible(boolean visible) {
    if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10528, new Class[]{boolean.class}, Void.TYPE).isSupported) {
      return;
    }
    // Keeps the tab strip in step with the boarding-time row: visible selects tab 1 (the "13"
    // tab), hidden selects tab 0 (the "14" tab).
    if (visible) {
      changeBoardingTimeLayout.setVisibility(View.VISIBLE);
      orderTypeTab.setCurrentTab(1);
    } else {
      changeBoardingTimeLayout.setVisibility(View.GONE);
      orderTypeTab.setCurrentTab(0);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 10529, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is forwarded to the presenter unfiltered, after the base class has seen it.
    getPresenter().onActivityResult(requestCode, resultCode, data);
  }


  private void setupLayoutTransitions() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10530, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    // LayoutTransition and its per-type setters are only used on API 12 and above; older devices
    // change layout without animation.
    if (Build.VERSION.SDK_INT >= 12) {

      LayoutTransition layoutTransition = new LayoutTransition();
      // Null animators make children appear and disappear instantly in orderPickLayout, while the
      // remaining siblings still slide into place.
      layoutTransition.setAnimator(LayoutTransition.APPEARING, null);
      layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, null);

      layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
      layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);

      // A tension of 1.5 makes siblings move slightly past their target and settle back when a
      // child leaves. setDuration(300) then applies 300 ms to every transition type.
      layoutTransition.setInterpolator(LayoutTransition.CHANGE_DISAPPEARING, new OvershootInterpolator(1.5f));
      layoutTransition.setDuration(300);


      orderPickLayout.setLayoutTransition(layoutTransition);

      // processContainer keeps the default fade for children appearing and disappearing, and
      // applies the overshoot to siblings moving both when a child is added and when one is
      // removed.
      LayoutTransition containerLayoutTransition = new LayoutTransition();

      containerLayoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
      containerLayoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
      containerLayoutTransition.setInterpolator(LayoutTransition.CHANGE_APPEARING, new OvershootInterpolator(1.5f));
      containerLayoutTransition.setInterpolator(LayoutTransition.CHANGE_DISAPPEARING, new OvershootInterpolator(1.5f));
      containerLayoutTransition.setDuration(300);


      processContainer.setLayoutTransition(containerLayoutTransition);
    }
  }

  @Override
  public View getContentView() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10531, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Only valid after onCreateView: before that, and after the view is destroyed, getView()
    // returns null.
    return getView().findViewById(R.ViewIds.process_area);
  }

  @Override
  public void openMapPage() {
  }
}

/*
 * Shows the user's saved addresses in three swipeable sections (home, work and a general common
 * list), loaded by a server list request and rebound after every change. onCreate builds the
 * request objects and views, then loadAddressList sends the list request, and its success callback
 * posts bindAddressList to the activity handler so the views are updated there. Swiping a row
 * deletes it through deleteAddress, which reloads the list a second after the server confirms.
 * Empty home or work sections and the title's right button open SetAddressActivity, and a matching
 * OK result reloads the list. When the launching intent sets ADDRESS_IS_CLICKABLE, tapping a row
 * returns it as a NormalLocation plus a BaseCityInfo and finishes the activity.
 */
package com.lorvalix.utcar.usercenter.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.SwipeLayout;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.utcar.bizwidget.address.activity.SetAddressActivity;
import com.lorvalix.utcar.data.commonmode.AddressListInfo;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.usercenter.setting.mapi.commonaddress.CommonAddressAddRequest;
import com.lorvalix.utcar.usercenter.setting.mapi.commonaddress.CommonAddressDeleteRequest;
import com.lorvalix.utcar.usercenter.setting.mapi.commonaddress.CommonAddressListRequest;
import com.lorvalix.utcar.usercenter.setting.mapi.commonaddress.CommonAddressListResponse;

import unnamed.BaseDataManager;
import unnamed.CityInfo;
import unnamed.ClickEventTracker;
import unnamed.CommonAddressAdapter;
import unnamed.HomeOrWorkAddressAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import unnamed.PoiHistoryStore;
import unnamed.MonitorManager;

/**
 * @ClassName: AddCommonAddress
 * @Description: 保存常用地址列表
 */

public class AddCommonAddress extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by every PatchProxy.proxy guard in the class, including the static initJoinPoints,
     * which passes null as the instance. Whenever a guard reports the call supported, the method
     * returns at once without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView rightTextButton;
    private View homeListDefault, workListDefault;
    private ImageView backButton, homeAddrEditIcon, workAddrEditIcon;
    private LinearLayout commonEmptyLayout, homeAddrEditLayout, workAddrEditLayout;
    /**
     * Swipeable lists whose getRightWidth is handed to each adapter. closeCurrentItem is called
     * after a delete, or after a tap during a swipe, so an opened row is closed again.
     */
    private SwipeLayout homeList, workList, commonList;
    private CommonAddressAdapter commonAdapter;
    private HomeOrWorkAddressAdapter homeAdapter;
    private HomeOrWorkAddressAdapter workAdapter;

    /**
     * Built once in initRequests and reused for every call; deleteAddress sets a new address id on
     * the same deleteRequest before each send.
     */
    CommonAddressListRequest listRequest;
    CommonAddressAddRequest addRequest;
    CommonAddressDeleteRequest deleteRequest;

    /**
     * 当前是否允许点击列表返回地址信息
     */
    private boolean isClickable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17764, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters here: the layout must be set before initViews looks up its views, and
        // initRequests must run before loadAddressList uses listRequest.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_common_address);
        initRequests();
        initTitle(getString(R.string.common_address));
        initViews();
        loadAddressList();
    }

    private void initRequests() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listRequest = new CommonAddressListRequest();
        addRequest = new CommonAddressAddRequest();
        deleteRequest = new CommonAddressDeleteRequest();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //获取跳转参数
        isClickable = getIntent().getBooleanExtra("ADDRESS_IS_CLICKABLE", false);
        // The show event is recorded only in picker mode; the same flag later decides whether
        // bindAddressList installs item click listeners at all.
        if (isClickable) {
            MonitorManager.getInstance().recordSimpleEvent(this, "XQ_ksrk_sclbshow");
        }

        homeList = (SwipeLayout) findViewById(R.id.home_list);
        workList = (SwipeLayout) findViewById(R.id.work_list);
        homeListDefault = findViewById(R.id.home_list_defalut);
        workListDefault = findViewById(R.id.work_list_defalut);
        commonList = (SwipeLayout) findViewById(R.id.common_list);
        commonEmptyLayout = (LinearLayout) findViewById(R.id.common_list_null);
        // The right text button, made visible here, leads to onClick, which opens
        // SetAddressActivity for a common address unless the ten-address limit is reached.
        rightTextButton = (TextView) findViewById(R.id.text_btn);
        rightTextButton.setVisibility(View.VISIBLE);
        rightTextButton.setText(getString(R.string.add_addr_title_right));

        homeAddrEditLayout = (LinearLayout) findViewById(R.id.ll_home_addr_edit);
        workAddrEditLayout = (LinearLayout) findViewById(R.id.ll_work_addr_edit);
        homeAddrEditIcon = (ImageView) findViewById(R.id.home_addr_edit);
        workAddrEditIcon = (ImageView) findViewById(R.id.work_addr_edit);

        backButton = (ImageView) findViewById(R.id.back_title);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        rightTextButton.setOnClickListener(this);
    }

    private void loadAddressList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17767, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listRequest.setCityId("");
        // The callback asks for a loading indicator and an error toast. onError returns false and
        // touches no views, so a failed load leaves the previous section state on screen.
        MapiClient.sendRequest(this, listRequest, new MapiCallback<HttpMapiResponse<CommonAddressListResponse>>() {

            @Override
            public boolean onSuccess(final HttpMapiResponse<CommonAddressListResponse> result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17780, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // A null response or null content skips binding and returns false. Otherwise the
                // content is parsed from its own address list first, because bindAddressList then
                // reads the home, work and common lists from that same content.
                if (result != null && result.getContent() != null) {
                    result.getContent().onParser(result.getContent().getAddressList());
                    // Binding is posted to the activity handler instead of running inside the
                    // callback. The result is final so that the runnable and the item click
                    // listeners created later can still read it.
                    AddCommonAddress.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //返回结果已在handler线程，进行数据处理.
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17781, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            bindAddressList(result);
                        }
                    });
                    return true;
                }
                return false;
            }

            @Override
            public boolean onError(boolean isApiError, Object apiErrorObject) {
                return false;
            }

            @Override
            public boolean isShowErrorToast() {
                return true;
            }

            @Override
            public boolean isShowLoading() {
                return true;
            }
        });
    }

    /**
     * Rebuilds all three sections from one response on every load. It first resets home and work
     * to their placeholders and hides the common list, then shows only the sections that have
     * data. It assumes result and its content are non-null, which onSuccess checks before posting.
     */
    private void bindAddressList(final HttpMapiResponse<CommonAddressListResponse> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17768, new Class[]{HttpMapiResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        showHomeDefault();
        showWorkDefault();
        hideCommonList();

        //绑定家
        if (result.getContent().getHomeAddressInfo().size() > 0) {
            homeList.setVisibility(View.VISIBLE);
            homeListDefault.setVisibility(View.GONE);
            homeAdapter = new HomeOrWorkAddressAdapter(this, result.getContent().getHomeAddressInfo(),
                    homeList.getRightWidth());
            // Home uses type 1, the same value startSetAddress passes when isHome is true.
            homeAdapter.setType(1);
            homeAdapter.setListener(new HomeOrWorkAddressAdapter.AddressActionListener() {

                @Override
                public void onAddressDelete(View v, int position, String addressId) {
                    if (PatchProxy.proxy(new Object[]{v, new Integer(position), addressId}, this, changeQuickRedirect, false, 17784, new Class[]{View.class, int.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // An empty id skips the server call, but the swiped row is still closed.
                    if (!TextUtils.isEmpty(addressId)) {
                        deleteAddress(addressId);
                    }
                    homeList.closeCurrentItem();
                }
            });
            homeList.setAdapter(homeAdapter);
            if (isClickable) {
                homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 17785, new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A tap while a row is swiped open only closes that row, so finishing a
                        // swipe never selects an address.
                        if (homeList.isSwiping()) {
                            homeList.closeCurrentItem();
                        } else {
                            returnSelectedAddress((AddressListInfo) result.getContent().getHomeAddressInfo().get(0));
                        }
                    }
                });
            }

        } else {
            // With no home address, the edit area opens SetAddressActivity for the home slot
            // instead. This listener is set only on the empty branch.
            homeAddrEditLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17787, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    startSetAddress(true);
                }
            });
        }

        //绑定公司
        if (result.getContent().getWorkAddressInfo().size() > 0) {
            // Mirrors the home branch with type 2 and startSetAddress(false). Taps here also
            // return element 0 of the work list.
            workList.setVisibility(View.VISIBLE);
            workListDefault.setVisibility(View.GONE);

            workAdapter = new HomeOrWorkAddressAdapter(this, result.getContent().getWorkAddressInfo(),
                    workList.getRightWidth());
            workAdapter.setType(2);
            workAdapter.setListener(new HomeOrWorkAddressAdapter.AddressActionListener() {

                @Override
                public void onAddressDelete(View v, int position, String addressId) {
                    if (PatchProxy.proxy(new Object[]{v, new Integer(position), addressId}, this, changeQuickRedirect, false, 17789, new Class[]{View.class, int.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!TextUtils.isEmpty(addressId)) {
                        deleteAddress(addressId);
                    }
                    workList.closeCurrentItem();
                }
            });
            workList.setAdapter(workAdapter);
            if (isClickable) {
                workList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 17790, new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (workList.isSwiping()) {
                            workList.closeCurrentItem();
                        } else {
                            returnSelectedAddress((AddressListInfo) result.getContent().getWorkAddressInfo().get(0));
                        }
                    }
                });
            }
        } else {
            workAddrEditLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17792, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    startSetAddress(false);
                }
            });
        }

        //绑定常用地址
        if (result.getContent().getCommonAddressInfo().size() > 0) {
            // Unlike home and work, common rows return the tapped item through
            // commonAdapter.getItem(position). The empty case explicitly shows commonEmptyLayout.
            commonList.setVisibility(View.VISIBLE);
            commonEmptyLayout.setVisibility(View.GONE);

            // Kept in a field because onClick reads its count to enforce the ten-address limit.
            commonAdapter = new CommonAddressAdapter(this, result.getContent().getCommonAddressInfo(),
                    commonList.getRightWidth());
            commonAdapter.setListener(new CommonAddressAdapter.AddressDeleteListener() {

                @Override
                public void onDelete(View v, int position, String addressId) {
                    if (PatchProxy.proxy(new Object[]{v, new Integer(position), addressId}, this, changeQuickRedirect, false, 17794, new Class[]{View.class, int.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!TextUtils.isEmpty(addressId)) {
                        deleteAddress(addressId);
                    }
                    commonList.closeCurrentItem();
                }
            });
            commonList.setAdapter(commonAdapter);

            if (isClickable) {
                commonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 17795, new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (commonList.isSwiping()) {
                            commonList.closeCurrentItem();
                        } else {
                            AddressListInfo info = (AddressListInfo) commonAdapter.getItem(position);
                            returnSelectedAddress(info);
                        }
                    }
                });
            }
        } else {
            commonList.setVisibility(View.GONE);
            commonEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回选择结果
     *
     * @param info
     */
    private void returnSelectedAddress(AddressListInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 17769, new Class[]{AddressListInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A row without a cityId is ignored: nothing is returned and the activity stays open. The
        // check also guarantees that convertToCityInfo receives a non-empty cityId.
        if (null == info || TextUtils.isEmpty(info.cityId)) {
            return;
        }
        //设置订单地点来源为常用地址
        UCarOrderInfo.downAddressSource = 0;
        MonitorManager.getInstance().recordSimpleEvent(this, "XQ_ksrk_sclbclick");
        // Copies the row into a NormalLocation. The row's address becomes the location name,
        // addressDetail becomes the address, and lon maps to lng.
        NormalLocation location = new NormalLocation();
        location.name = info.address;
        location.address = info.addressDetail;
        location.lat = info.lat;
        location.lng = info.lon;
        location.city = info.cityName;
        location.cityId = info.cityId;
        location.cityPy = info.cityPy;
        location.addressId = info.addressId;
        location.poiId = info.poiId;
        //点击常用地址也保存到最近使用
        PoiHistoryStore.saveHistoryLocation(location, 3);
        PoiHistoryStore.saveHistoryLocation(location, 2);
        // These two fields are set after both history saves and travel with the result intent.
        location.recIndex = -3;
        location.subPoiSize = 0;

        BaseCityInfo cityInfo = convertToCityInfo(location);

        // The caller receives the location under location_select and the converted city info under
        // city_info with RESULT_OK, and then the activity finishes.
        Intent intent = new Intent();
        intent.putExtra("location_select", location);
        intent.putExtra("city_info", cityInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Coordinates are parsed from strings, so lat and lng must be numeric text or parseDouble
     * throws, and cityId must parse as an int. showCityName comes from the BaseDataManager config
     * entry for that id and falls back to the location's city; for example, cityId "12" with no
     * config entry gives showCityName equal to location.city. With an empty cityId, showCityName
     * is left unset.
     */
    public BaseCityInfo convertToCityInfo(NormalLocation selectLocation) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{selectLocation}, this, changeQuickRedirect, false, 17770, new Class[]{NormalLocation.class}, BaseCityInfo.class);
        if (proxyResult.isSupported) {
            return (BaseCityInfo) proxyResult.result;
        }
        BaseCityInfo baseCityInfo = new BaseCityInfo();
        baseCityInfo.poiAddress = selectLocation.address;
        baseCityInfo.poiName = selectLocation.name;
        baseCityInfo.cityLat = Double.parseDouble(selectLocation.lat);
        baseCityInfo.cityLng = Double.parseDouble(selectLocation.lng);
        baseCityInfo.cityName = selectLocation.city;
        baseCityInfo.snippet = selectLocation.snippet;
        baseCityInfo.district = selectLocation.district;
        baseCityInfo.poiCityCode = selectLocation.poiCityCode;
        baseCityInfo.poiId = selectLocation.poiId;
        baseCityInfo.typeDes = selectLocation.typeDes;
        baseCityInfo.cityId = selectLocation.cityId;
        if (!StringUtils2.isEmpty(baseCityInfo.cityId)) {
            CityInfo cityInfo = BaseDataManager.getInstance().getConfigItem(Integer.parseInt(baseCityInfo.cityId));
            if (cityInfo != null) {
                baseCityInfo.showCityName = cityInfo.showCityName;
            } else {
                baseCityInfo.showCityName = selectLocation.city;
            }
        }
        return baseCityInfo;
    }

    /**
     * Shows the home placeholder and hides the home list; bindAddressList reverses this only when
     * home data exists.
     */
    private void showHomeDefault() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17771, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        homeListDefault.setVisibility(View.VISIBLE);
        homeList.setVisibility(View.GONE);
    }

    /**
     * The same reset for the work section, likewise reversed only when work data exists.
     */
    private void showWorkDefault() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17772, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        workListDefault.setVisibility(View.VISIBLE);
        workList.setVisibility(View.GONE);
    }

    /**
     * Opens SetAddressActivity for the home or work slot. The flag is passed to the proxy as a
     * byte 1 or 0 because the argument array holds objects.
     */
    private void startSetAddress(boolean isHome) {
        if (PatchProxy.proxy(new Object[]{new Byte(isHome ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17773, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isHome) {
            SetAddressActivity.startFromActivity(this, true, 1, 3);
        } else {
            SetAddressActivity.startFromActivity(this, true, 2, 3);
        }
    }

    /**
     * Only hides the common list; bindAddressList settles the visibility of the empty layout
     * later.
     */
    private void hideCommonList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        commonList.setVisibility(View.GONE);
    }

    /**
     * 删除地址
     *
     * @param addressId address使用Id
     */
    private void deleteAddress(String addressId) {
        if (PatchProxy.proxy(new Object[]{addressId}, this, changeQuickRedirect, false, 17775, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The id is set on the shared request just before it is sent.
        deleteRequest.setAddressId(addressId);
        MapiClient.sendRequest(this, deleteRequest, new MapiCallback<HttpMapiResponse<String>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<String> result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17782, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // 延迟1秒后重新加载列表
                AddCommonAddress.this.showLoading(true);
                AddCommonAddress.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17783, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        loadAddressList();
                        showToast(getString(R.string.add_addr_delete_success), true);
                    }
                }, 1000);
                return false;
            }

            @Override
            public boolean onError(boolean isApiError, Object apiErrorObject) {
                return false;
            }

            @Override
            public boolean isShowErrorToast() {
                return true;
            }

            @Override
            public boolean isShowLoading() {
                return true;
            }
        });
    }

    /**
     * Static join point for onClick, filled once when the class loads and used to build a fresh
     * JoinPoint for each click.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    // onClick 的 AspectJ 切点
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Describes this class's public onClick(View v) for the Factory; every click's JoinPoint
        // is built from the resulting static part.
        Factory factory = new Factory("AddCommonAddress.java", AddCommonAddress.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.setting.activity.AddCommonAddress", "android.view.View", "v", "", "void"), 393);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17776, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Built before the fast-click check, so every click, including one that is dropped,
        // reaches the tracker in the finally block.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);

        try {
            // Fast repeated clicks are dropped entirely, so they neither open the add screen nor
            // go back.
            if (!DeviceUtils.isFastClick()) {
                int id = v.getId();
                if (id == R.id.text_btn) {
                    // 最多添加10个常用地址
                    if (commonAdapter != null && commonAdapter.getCount() >= 10) {
                        showToast(getString(R.string.add_common_address_max));
                    } else {
                        SetAddressActivity.startFromActivity(this, true, 3, 3);
                    }
                } else if (id == R.id.back_title) {
                    onBackPressed();
                }
            }
        } finally {
            // Runs whether the click was handled, dropped or threw.
            ClickEventTracker.getInstance().trackClick(jp);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 17777, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 20113 reloads the list; any other code, or a
        // cancelled result, leaves the current list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 20113) {
                loadAddressList();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only delegates to the base class; nothing else is released here.
        super.onDestroy();
    }
}

/*
 * Runs the drop-off address picker: it loads the member's saved home and work addresses, offers
 * nearby recommended points, and turns a chosen place into an activity result. When the screen was
 * opened from a dispatched order, a choice goes through a longer chain instead. That chain is a
 * driving route, a fee estimate, a confirmation dialog, and a destination-change request. Only a
 * successful change finishes the activity. The route, estimate and modify steps hand their data
 * along through callback arguments. homeAddress, workAddress, payerMobile and modifyRequest are
 * the state that several methods share.
 */
package unnamed;

import app.crypto.NativeCipher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.FavoritesAddressItem;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.mode.PathSegment;
import com.lorvalix.businesscomponent.biz.mode.RouteInfo;
import com.lorvalix.businesscomponent.biz.szmapserver.HotPointVO;
import com.lorvalix.businesscomponent.biz.szmapserver.SZZCMapLBSService;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.recharge.ui.ModifyDownLoadPayActivity;
import com.lorvalix.sdk.http.VolleyError;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;
import com.lorvalix.utcar.bizwidget.address.fragment.CollectedAddrFragment;
import com.lorvalix.utcar.data.commonmode.AddressListInfo;
import com.lorvalix.utcar.bizwidget.address.mapi.memerlist.MemberAddressListRequest;
import com.lorvalix.utcar.bizwidget.address.mapi.memerlist.MemberAddressListResponse;
import com.lorvalix.utcar.ucar.book.activity.FeeDetailActivity;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.rollorder.mapi.estimatedestinationfee.EstimateDestinationRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.estimatedestinationfee.EstimateDestinationResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.position.ModifyDestinationRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.position.ModifyDestinationResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.realtimefee.RealTimeFeeDetailResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DownAddressPresenter<V extends AddressEditView> extends
		SearchAddressPresenter<V> {

	/**
	 * Every method first passes its arguments to PatchProxy.proxy along with this field. When the
	 * result reports isSupported, the method returns at once, or returns the proxy's result, and
	 * its own body is skipped. Each anonymous callback declares its own field of the same name,
	 * which shadows this one inside that callback.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Bundle and Intent key, written by chooseSavedAddress and read back by finishWithResult, so
	 * both sides must keep using these fields rather than separate literals.
	 */
	private final String cityInfoKey = "city_info";
	private final String locationSelectKey = "location_select";
	/**
	 * Boarding time from the launching Intent, read as epoch milliseconds by
	 * searchRecommendedAddresses; null or empty means the app's own timestamp clock is used
	 * instead.
	 */
	private String time;
	private String name;
	/**
	 * Falls back to 1 when the Intent has no "payMode" extra; it is forwarded unchanged, together
	 * with mobile, to the pay screen in handleModifyResponse.
	 */
	private int payMode;
	private String mobile;
	/**
	 * Filled in place by cacheMemberAddresses and read by chooseSavedAddress; the objects are
	 * created once here and only their fields are overwritten.
	 */
	private FavoritesAddressItem homeAddress = new FavoritesAddressItem();
	private FavoritesAddressItem workAddress = new FavoritesAddressItem();
	/**
	 * Set from each fee-estimate response and dialed by the error-type "3" dialog, so the call
	 * button uses the most recent estimate's value, or "" if no estimate has arrived.
	 */
	private String payerMobile = "";
	/**
	 * One request object reused for every destination change; modifyDestination overwrites its
	 * fields each time and cancelModifyDestination returns it as-is, so the cancel result carries
	 * the last attempt's values.
	 */
	private ModifyDestinationRequest modifyRequest = new ModifyDestinationRequest();

	public DownAddressPresenter(Activity activity) {
		super(activity);
	}

	/**
	 * Calls the superclass first so its own Intent fields are set, then reads this screen's four
	 * extras; a missing string extra leaves the matching field null.
	 */
	@Override
	public void readIntent(Intent mIntent) {
		if (PatchProxy.proxy(new Object[] { mIntent }, this, changeQuickRedirect, false, 9481,
				new Class[] { Intent.class }, Void.TYPE).isSupported) {
			return;
		}
		super.readIntent(mIntent);
		time = mIntent.getStringExtra("estimateBoardTime");
		name = mIntent.getStringExtra("name");
		payMode = mIntent.getIntExtra("payMode", 1);
		mobile = mIntent.getStringExtra("mobile");
	}

	/**
	 * Requests the member's address list with an empty city id; on success it parses, caches into
	 * homeAddress/workAddress, then shows the first home and work entries. Failure is ignored and
	 * leaves the cached favorites as they were.
	 */
	public void loadMemberAddresses() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9482,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		MemberAddressListRequest request = new MemberAddressListRequest();
		request.setCityId("");
		MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<MemberAddressListResponse>>() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public boolean onSuccess(HttpMapiResponse<MemberAddressListResponse> response) {
				PatchProxyResult result = PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 9508,
						new Class[] { HttpMapiResponse.class }, Boolean.TYPE);
				if (result.isSupported) {
					return (Boolean) result.result;
				}

				// A null response or content stops here, so neither cache nor view is touched.
				if (response == null || response.getContent() == null) {
					return false;
				}

				// Parsing the raw address list comes before the two calls that read the home and
				// work lists from the same content object.
				response.getContent().onParser(response.getContent().getAddressList());
				cacheMemberAddresses(response.getContent());
				showMemberAddresses(response.getContent());
				return false;
			}

			@Override
			public boolean onFailure(boolean isCache, Object exception) {
				return false;
			}

			// Opts this request into MapiClient's cache, unlike the estimate and modify requests,
			// which opt into retry instead.
			@Override
			public boolean isCacheEnabled() {
				return true;
			}
		});
	}

	/**
	 * Passes only the first entry of each list to the view; an empty list leaves that view field
	 * untouched.
	 */
	private void showMemberAddresses(MemberAddressListResponse response) {
		if (PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 9483,
				new Class[] { MemberAddressListResponse.class }, Void.TYPE).isSupported) {
			return;
		}

		// The response may arrive after the view detached; in that case nothing is shown, though
		// cacheMemberAddresses has already stored the data.
		if (!isViewAttached()) {
			return;
		}

		if (response.getHomeAddressInfo().size() > 0) {
			((AddressEditView) getView()).showFieldError(response.getHomeAddressInfo().get(0).address);
		}

		if (response.getWorkAddressInfo().size() > 0) {
			((AddressEditView) getView()).showFieldHint(response.getWorkAddressInfo().get(0).address);
		}
	}

	/**
	 * Copies only index 0 of the home and work lists; a null or empty list leaves the previous
	 * favorite as it was.
	 */
	private void cacheMemberAddresses(MemberAddressListResponse response) {
		if (PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 9484,
				new Class[] { MemberAddressListResponse.class }, Void.TYPE).isSupported) {
			return;
		}
		if (response.getHomeAddressInfo() != null && response.getHomeAddressInfo().size() > 0) {
			copyAddressToFavorite(true, response.getHomeAddressInfo().get(0));
		}

		if (response.getWorkAddressInfo() != null && response.getWorkAddressInfo().size() > 0) {
			copyAddressToFavorite(false, response.getWorkAddressInfo().get(0));
		}
	}

	/**
	 * Field-by-field copy into the existing favorite object; note that addressInfo.cityCode lands
	 * in poiCityCode, and district, snippet and typeDes are not copied.
	 */
	private void copyAddressToFavorite(boolean isHomeAddress, AddressListInfo addressInfo) {
		if (isHomeAddress && homeAddress != null) {
			homeAddress.address = addressInfo.address;
			homeAddress.addressId = addressInfo.addressId;
			homeAddress.addressDetail = addressInfo.addressDetail;
			homeAddress.cityId = addressInfo.cityId;
			homeAddress.cityName = addressInfo.cityName;
			homeAddress.lat = addressInfo.lat;
			homeAddress.lon = addressInfo.lon;
			homeAddress.cityPy = addressInfo.cityPy;
			homeAddress.poiId = addressInfo.poiId;
			homeAddress.poiCityCode = addressInfo.cityCode;
		} else if (workAddress != null) {
			workAddress.address = addressInfo.address;
			workAddress.addressId = addressInfo.addressId;
			workAddress.addressDetail = addressInfo.addressDetail;
			workAddress.cityId = addressInfo.cityId;
			workAddress.cityName = addressInfo.cityName;
			workAddress.lat = addressInfo.lat;
			workAddress.lon = addressInfo.lon;
			workAddress.cityPy = addressInfo.cityPy;
			workAddress.poiId = addressInfo.poiId;
			workAddress.poiCityCode = addressInfo.cityCode;
		}
	}

	/**
	 * Asks the map service for hot points near the current state position, for the current city
	 * and boarding time, and turns the result into the recommended list shown by
	 * filterAndShowAddresses.
	 */
	public void searchRecommendedAddresses() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9485,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Without a city id no search is made and no loading indicator is shown.
		if (TextUtils.isEmpty(getCityInfo().cityId)) {
			return;
		}

		if (isViewAttached()) {
			((AddressEditView) getView()).showLoading(true);
		}
		// Position comes from getState(), not from the order's start point used by the route
		// methods.
		double currentLat = getState().lat;
		double currentLng = getState().lng;

		GeoPoint currentLocation = new GeoPoint(currentLat, currentLng);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// time is parsed as epoch milliseconds, e.g. "0" formats to 1970-01-01 00:00:00 in the
		// device's time zone; a non-numeric value throws NumberFormatException from
		// Long.parseLong.
		String searchTime = StringUtils2.isEmpty(time) ? dateFormat.format(PilotApp.getInstance().getTimestampCalendar().getTime())
				: dateFormat.format(new Date(Long.parseLong(time)));

		// The constant 2 and the optional name are passed straight to nearSearch; each result
		// callback checks isViewAttached itself, because the presenter may have lost its view by
		// then.
		mapService.nearSearch(getCityInfo().cityId, currentLocation, 2, searchTime, name, new MapLbsCallbacks.HotPointCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onHotPointResult(List<PoiData> locations, List<LbsPoiItem> hotPoints, List<HotPointVO> highHotPoints,
									List<HotPointVO> exactHotPoints, List<HotPointVO> singleSideHotPoints, int innerHits, SZZCMapLBSService.EngineType engineType) {
				if (PatchProxy.proxy(new Object[] { locations, hotPoints, highHotPoints, exactHotPoints, singleSideHotPoints, new Integer(innerHits), engineType }, this, changeQuickRedirect, false, 9512,
						new Class[] { List.class, List.class, List.class, List.class, List.class, Integer.TYPE, SZZCMapLBSService.EngineType.class }, Void.TYPE).isSupported) {
					return;
				}
				// onPoiResult leaves the view unchanged; onError only clears the loading state.
				if (isViewAttached()) {
					((AddressEditView) getView()).showLoading(false);
					ArrayList<FavoritesAddressItem> singleSideAddresses = buildHotItems(getCityInfo().cityId, exactHotPoints, 1);
					ArrayList<FavoritesAddressItem> exactHotAddresses = buildHotItems(getCityInfo().cityId, singleSideHotPoints, 3);
					// The two hot-point lists, tagged 1 and 3 by buildHotItems, fill the recent
					// and saved slots. fromRecommended is true so the view can tell this list from
					// search results.
					filterAndShowAddresses(singleSideAddresses, exactHotAddresses, true);
				}
			}

			@Override
			public void onPoiResult(List<PoiData> locations, List<LbsPoiItem> hotPoints, int innerHits) {
			}

			@Override
			public void onError(VolleyError error) {
				// Also called after each result (the map service's onComplete), so the list
				// shown stays.
				if (isViewAttached()) {
					((AddressEditView) getView()).showLoading(false);
				}
			}
		});

	}

	/**
	 * Merges three sources through a fresh AddressListCache: the first list as recent, local POIs
	 * with the argument 2 as frequent, and the second list as saved. The cache's alternate list is
	 * what the view receives.
	 */
	public void filterAndShowAddresses(ArrayList<FavoritesAddressItem> singleSideAddresses, ArrayList<FavoritesAddressItem> exactHotAddresses, boolean fromRecommended) {
		if (PatchProxy.proxy(new Object[] { singleSideAddresses, exactHotAddresses, new Byte(fromRecommended ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 9486,
				new Class[] { ArrayList.class, ArrayList.class, Boolean.TYPE }, Void.TYPE).isSupported) {
			return;
		}
		// A new cache is built per call, so nothing from an earlier recommendation survives into
		// this one.
		AddressListCache addressListCache = new AddressListCache();
		addressListCache.clearCategoryLists();
		addressListCache.setRecentList(singleSideAddresses);
		addressListCache.setFrequentList(getLocalPois(2));
		addressListCache.setSavedList(exactHotAddresses);
		ArrayList<FavoritesAddressItem> addressList = addressListCache.getAlternateAddressList();
		if (isViewAttached()) {
			// A null or empty merged list shows the empty state instead of an empty list.
			if (addressList == null || addressList.isEmpty()) {
				((AddressEditView) getView()).showEmptyState(true);
			} else {
				((AddressEditView) getView()).showAddressList(addressList, false, false, fromRecommended);
			}
		}
	}

	/**
	 * Handles text-search results from the superclass: converts up to the 20-item argument into
	 * favorites and shows them; an empty conversion shows the empty state.
	 */
	@Override
	public void onSearchResults(List<PoiData> results) {
		if (PatchProxy.proxy(new Object[] { results }, this, changeQuickRedirect, false, 9487,
				new Class[] { List.class }, Void.TYPE).isSupported) {
			return;
		}
		ArrayList<FavoritesAddressItem> itemList = buildFavoriteItems(results, 20);
		if (isViewAttached()) {
			if (itemList == null || itemList.isEmpty()) {
				((AddressEditView) getView()).showEmptyState(true);
			} else {
				((AddressEditView) getView()).showEmptyState(false);
				// Whether a search config exists decides the third flag of showAddressList; it is
				// computed only in the non-empty branch.
				boolean hasSelectedAddress = getSearchConfig() != null;
				((AddressEditView) getView()).showAddressList(itemList, true, hasSelectedAddress, false);
			}
		}
	}

	/**
	 * A dispatched order starts the route → estimate → confirm → modify chain for item. Otherwise
	 * the bundle becomes the activity result at once.
	 */
	@Override
	public void onFinishWithBundle(Bundle resultWithDraw, FavoritesAddressItem item) {
		if (PatchProxy.proxy(new Object[] { resultWithDraw, item }, this, changeQuickRedirect, false, 9488,
				new Class[] { Bundle.class, FavoritesAddressItem.class }, Void.TYPE).isSupported) {
			return;
		}
		if (isFromDispatch()) {
			handleSelectedAddress(getOrderId(), item);
		} else {
			finishWithResult(resultWithDraw);
		}
	}

	/**
	 * Sets RESULT_OK (-1) with isModifyDownAddressSuccess false plus the shared modifyRequest,
	 * then clears the input; it does not finish the activity.
	 */
	public void cancelModifyDestination() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9489,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		DownAddressActivity addressActivity = (DownAddressActivity) mContext;
		Intent intent = new Intent();
		intent.putExtra("isModifyDownAddressSuccess", false);
		intent.putExtra("modifyDestinationRequest", modifyRequest);
		addressActivity.setResult(-1, intent);
		((AddressEditView) getView()).clearInput();
	}

	/**
	 * Sets RESULT_CANCELED (0) with no data and clears the input; like cancelModifyDestination it
	 * leaves finishing to the caller.
	 */
	public void closeWithoutChange() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9490,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		DownAddressActivity addressActivity = (DownAddressActivity) mContext;
		addressActivity.setResult(0);
		((AddressEditView) getView()).clearInput();
	}

	/**
	 * Finishes DownAddressActivity with a result built from resultWithDraw. A dispatched order
	 * passes all of its extras with a success flag. A plain pick passes only the location and city
	 * info entries. A null bundle finishes with no result set.
	 */
	private void finishWithResult(Bundle resultWithDraw) {
		if (PatchProxy.proxy(new Object[] { resultWithDraw }, this, changeQuickRedirect, false, 9491,
				new Class[] { Bundle.class }, Void.TYPE).isSupported) {
			return;
		}
		// Without a view or context nothing happens, including no finish; a context that is not
		// DownAddressActivity also falls through silently.
		if (!isViewAttached() || mContext == null) {
			return;
		}

		if (mContext instanceof DownAddressActivity) {
			DownAddressActivity addressActivity = (DownAddressActivity) mContext;
			if (resultWithDraw != null) {
				// Only the modifyDestination success path builds a bundle with downlng, downlat,
				// address and dialog_msg, and all of them are copied through putExtras.
				if (isFromDispatch()) {
					MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xcdd_xgcg_show");
					Intent intent = new Intent();
					intent.putExtra("isModifyDownAddressSuccess", true);
					intent.putExtras(resultWithDraw);
					addressActivity.setResult(-1, intent);
					((AddressEditView) getView()).clearInput();
					addressActivity.finish();
				} else {
					// These two entries are the ones chooseSavedAddress wrote under the same keys;
					// any other keys in the bundle are dropped here.
					BaseCityInfo cityInfo = (BaseCityInfo) resultWithDraw.getSerializable(cityInfoKey);
					NormalLocation location = (NormalLocation) resultWithDraw.getSerializable(locationSelectKey);
					Intent intent = new Intent();
					intent.putExtra(locationSelectKey, location);
					intent.putExtra(cityInfoKey, cityInfo);
					addressActivity.setResult(-1, intent);
					((AddressEditView) getView()).clearInput();
					addressActivity.finish();
				}
			} else {
				((AddressEditView) getView()).clearInput();
				// Reached when resultWithDraw is null, so the caller sees whatever result, if any,
				// was set before.
				addressActivity.finish();
			}
		}
	}

	/**
	 * Shows loading, computes a driving route from the order's start point to the chosen item,
	 * then requests a fee estimate with the out-of-city check on.
	 */
	private void handleSelectedAddress(final String orderId, final FavoritesAddressItem item) {
		if (PatchProxy.proxy(new Object[] { orderId, item }, this, changeQuickRedirect, false, 9492,
				new Class[] { String.class, FavoritesAddressItem.class }, Void.TYPE).isSupported) {
			return;
		}
		if (isViewAttached()) {
			((AddressEditView) getView()).showLoading(true);
		}
		// All four coordinates are strings parsed with Double.parseDouble; a null one throws
		// NullPointerException and a non-numeric one throws NumberFormatException before any route
		// request starts.
		DrivingRouteHelper.drivingRoute(Double.parseDouble(getBeginLat()), Double.parseDouble(getBeginLon()),
				Double.parseDouble(item.lat), Double.parseDouble(item.lon), new DrivingRouteHelper.RouteCallback() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onRouteResult(RouteInfo routeInfo) {
						if (PatchProxy.proxy(new Object[] { routeInfo }, this, changeQuickRedirect, false, 9513,
								new Class[] { RouteInfo.class }, Void.TYPE).isSupported) {
							return;
						}
						// checkOverCity is true here; the confirm dialogs that follow send false,
						// so the out-of-city check is only requested on this first estimate.
						requestEstimateDestinationFee(orderId, true, getStartCityId(), item, routeInfo);
					}
				});
	}

	/**
	 * Sends the route's distance, time and steps with the drop-off point to the estimate API. The
	 * response then picks one of four dialogs, each of whose confirm button leads to
	 * modifyDestination.
	 */
	private void requestEstimateDestinationFee(String orderId, boolean checkOverCity, String startCityId, FavoritesAddressItem xy, RouteInfo routeInfo) {
		if (PatchProxy.proxy(new Object[] { orderId, new Byte(checkOverCity ? (byte) 1 : (byte) 0), startCityId, xy, routeInfo }, this, changeQuickRedirect, false, 9493,
				new Class[] { String.class, Boolean.TYPE, String.class, FavoritesAddressItem.class, RouteInfo.class }, Void.TYPE).isSupported) {
			return;
		}
		// A null route gives 0 distance, 0 term and 0 seconds, e.g. a failed route still sends an
		// estimate request with all three zeroed.
		double estimateDistance = (double) (routeInfo == null ? 0 : routeInfo.trace);
		double estimateTerm = (double) (routeInfo == null ? 0 : routeInfo.time);
		long estimateSecond = (long) (routeInfo == null ? 0 : routeInfo.originalTime);
		List<PathSegment> pathSegments = routeInfo == null ? new ArrayList<>() : routeInfo.pathSegments;
		EstimateDestinationRequest request = new EstimateDestinationRequest();
		request.setStartCityId(startCityId);
		request.setEndCityId(xy.cityId);
		request.setOrderId(orderId);
		request.setEstimateDistance(estimateDistance);
		request.setEstimateTerm(estimateTerm);
		request.setEstimateSecond(estimateSecond);
		request.setActualOffLat(xy.lat);
		request.setActualOffLon(xy.lon);
		request.setActualOffPosition(xy.address);
		request.setActualOffPositionDetail(xy.addressDetail);
		request.setCheckOutCityFlag(checkOverCity);
		// With a null route the request gets null steps, while the local pathSegments handed on to
		// the dialogs is an empty list.
		request.setSteps(routeInfo == null ? null : routeInfo.pathSegments);
		MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<EstimateDestinationResponse>>() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public boolean onSuccess(HttpMapiResponse<EstimateDestinationResponse> response) {
				PatchProxyResult result = PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 9514,
						new Class[] { HttpMapiResponse.class }, Boolean.TYPE);
				if (result.isSupported) {
					return (Boolean) result.result;
				}

				// A late response after the view detached is dropped, so no dialog can open over a
				// closed screen.
				if (!isViewAttached() || response == null || response.getContent() == null) {
					return false;
				}

				if (isViewAttached()) {
					((AddressEditView) getView()).clearInput();
				}
				Boolean isShowPrice = response.getContent().getIsShowPrice();
				// Stored before any branching, so even the status "3" and notify-driver paths
				// update the number used by the error-type "3" call dialog.
				payerMobile = response.getContent().getPayerMobile();
				// With prices shown, outCityStatus chooses the dialog: "0" price confirm, "1" or
				// "2" out-of-city confirm, "3" a plain message. Any other value shows nothing.
				// With prices hidden, the notify-driver dialog is shown.
				if (isShowPrice) {
					String outCityStatus = response.getContent().getOutCityStatus();
					if ("0".equals(outCityStatus)) {
						MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xcdd_cxqrxgtc_show");
						showPriceConfirmDialog(orderId, response.getContent(), startCityId, estimateDistance, xy, pathSegments);
					} else if ("1".equals(outCityStatus)) {
						MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xcdd_cxqrxgtc_show");
						showOutCityConfirmDialog(orderId, response.getContent(), startCityId, estimateDistance, xy, pathSegments);
					} else if ("2".equals(outCityStatus)) {
						MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xcdd_cxqrxgtc_show");
						showOutCityConfirmDialog(orderId, response.getContent(), startCityId, estimateDistance, xy, pathSegments);
					} else if ("3".equals(outCityStatus)) {
						showMessageDialog(response.getContent().getOutCityStatusDesc());
					}
				} else {
					// The notify-driver path does not forward estimateDistance or segments; its
					// confirm button computes a new route in requestRouteThenModify.
					MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xcdd_cxqrxgtc_show");
					showNotifyDriverDialog(orderId, response.getContent(), xy);
				}
				return false;
			}

			@Override
			public boolean onFailure(boolean isCache, Object exception) {
				return false;
			}

			@Override
			public boolean isRetryEnabled() {
				return true;
			}
		});
	}

	/**
	 * Copies the fee fields from an estimate into the real-time fee shape that FeeDetailActivity
	 * takes; a null content yields an empty but non-null object.
	 */
	private RealTimeFeeDetailResponse toRealTimeFeeDetail(EstimateDestinationResponse content) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { content }, this, changeQuickRedirect, false, 9494,
				new Class[] { EstimateDestinationResponse.class }, RealTimeFeeDetailResponse.class);
		if (result.isSupported) {
			return (RealTimeFeeDetailResponse) result.result;
		}

		RealTimeFeeDetailResponse feeDetail = new RealTimeFeeDetailResponse();
		if (content != null) {
			feeDetail.setFeeList(content.getFeeList());
			feeDetail.setFloatFactor(content.getFloatFactor());
			feeDetail.setFloatPriceDesc(content.getFloatPriceDesc());
			feeDetail.setMaybeOutCityFeeDesc(content.getMaybeOutCityFeeDesc());
			feeDetail.setPrice(content.getPrice());
			feeDetail.setPriceDesc(content.getPriceDesc());
			feeDetail.setRealTimeFeeDesc(content.getRealTimeFeeDesc());
			feeDetail.setPriceStrategy(content.getPriceStrategy());
			feeDetail.setUseEndTime(content.getUseEndTime());
		}
		return feeDetail;
	}

	/**
	 * Confirms a same-city price change. The fee values are captured now, so a later tap sends
	 * exactly what this estimate quoted.
	 */
	private void showPriceConfirmDialog(final String orderId, final EstimateDestinationResponse content, final String startCityId, final double estimateDistance, final FavoritesAddressItem xy, final List<PathSegment> segments) {
		if (PatchProxy.proxy(new Object[] { orderId, content, startCityId, new Double(estimateDistance), xy, segments }, this, changeQuickRedirect, false, 9495,
				new Class[] { String.class, EstimateDestinationResponse.class, String.class, Double.TYPE, FavoritesAddressItem.class, List.class }, Void.TYPE).isSupported) {
			return;
		}
		final String outCityStatus = content.getOutCityStatus();
		final String estimateFeeDesc = content.getEstimateFeeDesc();
		final String estimatePrice = content.getEstimateFee();
		final Double outCityPrice = content.getOutCityFee();
		final RealTimeFeeDetailResponse realTimeFeeDetail = toRealTimeFeeDetail(content);
		DialogParams mDialogParams;
		// Either traffic-control text, when present, adds a third description line built by
		// buildTrafficControlText.
		if (!TextUtils.isEmpty(content.getTrafficControlMsg()) || !TextUtils.isEmpty(content.getTrafficControlTitle())) {
			mDialogParams = DialogParams.oneTitleTwoDescTwoBtn("确认修改？", StringUtils2.nonNullText(estimateFeeDesc), buildTrafficControlText(content.getTrafficControlTitle(), content.getTrafficControlMsg()), "不修改", "确认修改");
		} else {
			mDialogParams = DialogParams.oneTitleOneDescTwoBtn("确认修改？", StringUtils2.nonNullText(estimateFeeDesc), "不修改", "确认修改");
		}
		CommonAlertDialog mAlertDialog = new CommonAlertDialog();
		mAlertDialog.show(mContext, mDialogParams, new DialogCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onLeftButtonClick(int flag) {
			}

			@Override
			public void onRightButtonClick(int flag) {
				if (PatchProxy.proxy(new Object[] { new Integer(flag) }, this, changeQuickRedirect, false, 9515,
						new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
					return;
				}
				MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xcdd_djqrxg_click");
				// checkOverCity is false, so a failed modify with isOutCity 1 goes to
				// handleModifyResponse instead of opening showOutCityDialog.
				modifyDestination(orderId, false, estimatePrice, outCityPrice, outCityStatus, startCityId, estimateDistance, xy, segments);
			}

			@Override
			public void onUrlClick(String url) {
				if (PatchProxy.proxy(new Object[] { url }, this, changeQuickRedirect, false, 9516,
						new Class[] { String.class }, Void.TYPE).isSupported) {
					return;
				}
				// The fee-detail link opens FeeDetailActivity with the fee data converted before
				// the dialog was shown.
				openFeeDetail(realTimeFeeDetail);
			}
		});
	}

	/**
	 * Same flow as showPriceConfirmDialog, with outCityStatusDesc as an extra description line and
	 * the dialog text taken from string resources.
	 */
	private void showOutCityConfirmDialog(final String orderId, final EstimateDestinationResponse content, final String startCityId,
			final double estimateDistance, final FavoritesAddressItem xy, final List<PathSegment> segments) {
		if (PatchProxy.proxy(new Object[] { orderId, content, startCityId, new Double(estimateDistance), xy, segments }, this, changeQuickRedirect, false, 9496,
				new Class[] { String.class, EstimateDestinationResponse.class, String.class, Double.TYPE, FavoritesAddressItem.class, List.class }, Void.TYPE).isSupported) {
			return;
		}

		final String outCityStatus = content.getOutCityStatus();
		final String estimateFeeDesc = content.getEstimateFeeDesc();
		final String outCityStatusDesc = content.getOutCityStatusDesc();
		final String estimatePrice = content.getEstimateFee();
		final Double outCityPrice = content.getOutCityFee();
		final RealTimeFeeDetailResponse realTimeFeeDetail = toRealTimeFeeDetail(content);
		DialogParams mDialogParams;
		// With traffic control the dialog has three descriptions: fee, out-of-city status and
		// traffic text; without it, two.
		if (!TextUtils.isEmpty(content.getTrafficControlMsg()) || !TextUtils.isEmpty(content.getTrafficControlTitle())) {
			mDialogParams = DialogParams.oneTitleThreeDescTwoBtn(mContext.getString(R.string.is_confirm_modified),
					StringUtils2.nonNullText(estimateFeeDesc), StringUtils2.nonNullText(outCityStatusDesc), buildTrafficControlText(content.getTrafficControlTitle(), content.getTrafficControlMsg()),
					mContext.getString(R.string.not_modified), mContext.getString(R.string.confirm_modified));
		} else {
			mDialogParams = DialogParams.oneTitleTwoDescTwoBtn(mContext.getString(R.string.is_confirm_modified),
					StringUtils2.nonNullText(estimateFeeDesc), StringUtils2.nonNullText(outCityStatusDesc),
					mContext.getString(R.string.not_modified), mContext.getString(R.string.confirm_modified));
		}
		CommonAlertDialog mAlertDialog = new CommonAlertDialog();
		mAlertDialog.show(mContext, mDialogParams, new DialogCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onLeftButtonClick(int flag) {
			}

			@Override
			public void onRightButtonClick(int flag) {
				if (PatchProxy.proxy(new Object[] { new Integer(flag) }, this, changeQuickRedirect, false, 9517,
						new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
					return;
				}
				MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xcdd_djqrxg_click");
				modifyDestination(orderId, false, estimatePrice, outCityPrice, outCityStatus, startCityId, estimateDistance, xy, segments);
			}

			@Override
			public void onUrlClick(String url) {
				if (PatchProxy.proxy(new Object[] { url }, this, changeQuickRedirect, false, 9518,
						new Class[] { String.class }, Void.TYPE).isSupported) {
					return;
				}
				openFeeDetail(realTimeFeeDetail);
			}
		});
	}

	/**
	 * Shown when the estimate says prices are hidden. Its confirm button skips the captured
	 * estimate and recomputes the route before modifying.
	 */
	private void showNotifyDriverDialog(final String orderId, EstimateDestinationResponse content, final FavoritesAddressItem xy) {
		if (PatchProxy.proxy(new Object[] { orderId, content, xy }, this, changeQuickRedirect, false, 9497,
				new Class[] { String.class, EstimateDestinationResponse.class, FavoritesAddressItem.class }, Void.TYPE).isSupported) {
			return;
		}

		DialogParams mDialogParams;
		if (!TextUtils.isEmpty(content.getTrafficControlMsg()) || !TextUtils.isEmpty(content.getTrafficControlTitle())) {
			mDialogParams = DialogParams.oneTitleTwoDescTwoBtn(mContext.getString(R.string.is_confirm_modified),
					mContext.getString(R.string.notify_driver), buildTrafficControlText(content.getTrafficControlTitle(), content.getTrafficControlMsg()),
					mContext.getString(R.string.not_modified), mContext.getString(R.string.confirm_modified));
		} else {
			mDialogParams = DialogParams.oneTitleOneDescTwoBtn(mContext.getString(R.string.is_confirm_modified),
					mContext.getString(R.string.notify_driver), mContext.getString(R.string.not_modified),
					mContext.getString(R.string.confirm_modified));
		}
		CommonAlertDialog mAlertDialog = new CommonAlertDialog();
		mAlertDialog.show(mContext, mDialogParams, new DialogCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onLeftButtonClick(int flag) {
			}

			@Override
			public void onRightButtonClick(int flag) {
				if (PatchProxy.proxy(new Object[] { new Integer(flag) }, this, changeQuickRedirect, false, 9519,
						new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
					return;
				}
				MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xcdd_djqrxg_click");
				// Only orderId and xy survive from the estimate; price and out-of-city values are
				// fixed in requestRouteThenModify.
				requestRouteThenModify(orderId, xy);
			}
		});
	}

	/**
	 * Joins title and message into one styled string, each span covering exactly its own
	 * characters.
	 */
	private SpannableStringBuilder buildTrafficControlText(String trafficControlTitle, String trafficControlMsg) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { trafficControlTitle, trafficControlMsg }, this, changeQuickRedirect, false, 9498,
				new Class[] { String.class, String.class }, SpannableStringBuilder.class);
		if (result.isSupported) {
			return (SpannableStringBuilder) result.result;
		}

		SpannableStringBuilder builder = new SpannableStringBuilder();
		// Lengths are taken as 0 for empty parts so the message span starts right after whatever
		// title text was actually appended.
		int trafficControlTitleLen = TextUtils.isEmpty(trafficControlTitle) ? 0 : trafficControlTitle.length();
		int trafficControlMsgLen = TextUtils.isEmpty(trafficControlMsg) ? 0 : trafficControlMsg.length();
		if (!TextUtils.isEmpty(trafficControlTitle)) {
			builder.append(trafficControlTitle);
			ForegroundColorSpan trafficControlTitleSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_333333));
			builder.setSpan(trafficControlTitleSpan, 0, trafficControlTitleLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (!TextUtils.isEmpty(trafficControlMsg)) {
			builder.append(trafficControlMsg);
			ForegroundColorSpan trafficControlMsgSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_999999));
			// Example: title "AB" and message "CDE" give spans [0,2) and [2,5); with an empty
			// title the message span is [0,3).
			builder.setSpan(trafficControlMsgSpan, trafficControlTitleLen, trafficControlTitleLen + trafficControlMsgLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}

	/**
	 * Shows loading, routes again to xy, then sends the modify request with fixed placeholders and
	 * the out-of-city check on.
	 */
	private void requestRouteThenModify(final String orderId, final FavoritesAddressItem xy) {
		if (PatchProxy.proxy(new Object[] { orderId, xy }, this, changeQuickRedirect, false, 9499,
				new Class[] { String.class, FavoritesAddressItem.class }, Void.TYPE).isSupported) {
			return;
		}

		if (isViewAttached()) {
			((AddressEditView) getView()).showLoading(true);
		}
		DrivingRouteHelper.drivingRoute(Double.parseDouble(getBeginLat()), Double.parseDouble(getBeginLon()),
				Double.parseDouble(xy.lat), Double.parseDouble(xy.lon), new DrivingRouteHelper.RouteCallback() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onRouteResult(RouteInfo routeInfo) {
						if (PatchProxy.proxy(new Object[] { routeInfo }, this, changeQuickRedirect, false, 9520,
								new Class[] { RouteInfo.class }, Void.TYPE).isSupported) {
							return;
						}

						// A null route gives distance 0 and null segments, which are forwarded
						// unchanged.
						float estimateDistance = routeInfo != null ? routeInfo.trace : 0;
						String estimatePrice = "0";
						String outCityStatus = "";
						double outCityFee = 0.0;
						String startCityId = getStartCityId();
						List<PathSegment> segments = routeInfo != null ? routeInfo.pathSegments : null;
						// checkOverCity true means a failure with isOutCity 1 opens
						// showOutCityDialog instead of handleModifyResponse.
						modifyDestination(orderId, true, estimatePrice, outCityFee, outCityStatus, startCityId, estimateDistance, xy, segments);
					}
				});
	}

	/**
	 * Fills the shared modifyRequest and sends it. Success with isOutCity 0 finishes the screen
	 * with the new drop-off. A failure goes to the out-of-city dialog or the error handler.
	 * segments is not put on the request; it is only passed on to showOutCityDialog.
	 */
	private void modifyDestination(final String orderId, boolean checkOverCity, String estimatePrice, Double outCityPrice,
			String outCityStatus, String startCityId, double estimateDistance, final FavoritesAddressItem xy, List<PathSegment> segments) {
		if (PatchProxy.proxy(new Object[] { orderId, new Byte(checkOverCity ? (byte) 1 : (byte) 0), estimatePrice, outCityPrice, outCityStatus, startCityId, new Double(estimateDistance), xy, segments }, this, changeQuickRedirect, false, 9500,
				new Class[] { String.class, Boolean.TYPE, String.class, Double.class, String.class, String.class, Double.TYPE, FavoritesAddressItem.class, List.class }, Void.TYPE).isSupported) {
			return;
		}

		// Every field set here is overwritten on each call, so one request never carries values
		// from an earlier attempt.
		modifyRequest.setStartCityId(startCityId);
		modifyRequest.setEndCityId(xy.cityId);
		modifyRequest.setOrderId(orderId);
		modifyRequest.setEstimateDistance(estimateDistance);
		modifyRequest.setActualOffLat(xy.lat);
		modifyRequest.setActualOffLon(xy.lon);
		modifyRequest.setActualOffPosition(xy.address);
		modifyRequest.setActualOffPositionDetail(xy.addressDetail);
		modifyRequest.setCheckOutCityFlag(checkOverCity);
		modifyRequest.setEstimatePrice(estimatePrice);
		modifyRequest.setOutCityPrice(outCityPrice);
		modifyRequest.setOutCityStatus(outCityStatus);

		MapiClient.execute(this, modifyRequest, new MapiCallback<HttpMapiResponse<ModifyDestinationResponse>>() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public boolean onSuccess(HttpMapiResponse<ModifyDestinationResponse> response) {
				PatchProxyResult result = PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 9521,
						new Class[] { HttpMapiResponse.class }, Boolean.TYPE);
				if (result.isSupported) {
					return (Boolean) result.result;
				}

				if (!isViewAttached() || response == null || response.getContent() == null) {
					return false;
				}

				if (response.getContent().isSuccess()) {
					// Only isOutCity 0 builds the result bundle and finishes; finishWithResult
					// then takes its dispatched branch for this bundle.
					if (response.getContent().getIsOutCity() == 0) {
						final Bundle downAddr = new Bundle();
						downAddr.putString("downlng", xy.lon);
						downAddr.putString("downlat", xy.lat);
						downAddr.putString("address", xy.address);
						downAddr.putString("dialog_msg", response.getMsg());
						finishWithResult(downAddr);
					}
				} else {
					// The out-of-city dialog re-sends with checkOverCity false, so the second
					// failure goes to handleModifyResponse and the dialog cannot reopen in a loop.
					if (response.getContent().getIsOutCity() == 1 && checkOverCity) {
						showOutCityDialog(orderId, startCityId, estimateDistance, xy, segments);
					} else {
						handleModifyResponse(response.getContent(), xy);
					}

				}
				return false;
			}

			@Override
			public boolean onFailure(boolean isCache, Object exception) {
				return false;
			}

			@Override
			public boolean isRetryEnabled() {
				return true;
			}
		});
	}

	/**
	 * Acts on the error type. "1" shows the message, "2" opens the pay screen when an amount is
	 * given, and "3" offers a dialog that calls payerMobile. Other values do nothing.
	 */
	private void handleModifyResponse(ModifyDestinationResponse res, final FavoritesAddressItem xy) {
		if (PatchProxy.proxy(new Object[] { res, xy }, this, changeQuickRedirect, false, 9501,
				new Class[] { ModifyDestinationResponse.class, FavoritesAddressItem.class }, Void.TYPE).isSupported) {
			return;
		}
		if (StringUtils2.isEqual(res.getErrorType(), "1")) {
			showMessageDialog(res.getMsg());
		} else if (StringUtils2.isEqual(res.getErrorType(), "2")) {
			String recharge_money = res.getNeedPayMoney();
			// An empty amount with error type "2" shows nothing; the cast of mContext to
			// BaseActivity requires the host to be one.
			if (!StringUtils2.isEmpty(recharge_money)) {
				Intent intent = new Intent(mContext, ModifyDownLoadPayActivity.class);
				intent.putExtra("recharge_money", recharge_money);
				intent.putExtra("payMode", payMode);
				intent.putExtra("orderId", getOrderId());
				intent.putExtra("mobile", mobile);
				intent.putExtra("prePayTips", res.getPrePayTips());
				intent.putExtra("prePayDesc", res.getPrePayDesc());
				intent.putExtra("downAddress", xy.address);
				((BaseActivity) mContext).startActivity(intent);
			}
		} else if (StringUtils2.isEqual(res.getErrorType(), "3")) {
			// The right button dials the payer number stored by the last estimate; a
			// non-BaseActivity context makes the tap do nothing.
			DialogParams mDialogParams = DialogParams.oneTitleTwoBtn(StringUtils2.nonNullText(res.getMsg()), mContext.getString(R.string.cancel), mContext.getString(R.string.dispatch_call_family_master));
			CommonAlertDialog mAlertDialog = new CommonAlertDialog();
			mAlertDialog.show(mContext, mDialogParams, new DialogCallback() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onLeftButtonClick(int flag) {
				}

				@Override
				public void onRightButtonClick(int flag) {
					if (PatchProxy.proxy(new Object[] { new Integer(flag) }, this, changeQuickRedirect, false, 9509,
							new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
						return;
					}
					if (mContext instanceof BaseActivity) {
						DeviceUtils.dialPhone((BaseActivity) mContext, payerMobile);
					}
				}
			});
		}
	}

	/**
	 * Clears input and asks whether to proceed across cities, with a link to the price notes for
	 * the start city.
	 */
	private void showOutCityDialog(final String orderId, final String startCityId, final double estimateDistance, final FavoritesAddressItem xy, final List<PathSegment> segments) {
		if (PatchProxy.proxy(new Object[] { orderId, startCityId, new Double(estimateDistance), xy, segments }, this, changeQuickRedirect, false, 9502,
				new Class[] { String.class, String.class, Double.TYPE, FavoritesAddressItem.class, List.class }, Void.TYPE).isSupported) {
			return;
		}
		if (isViewAttached()) {
			((AddressEditView) getView()).clearInput();
		}
		DialogParams mDialogParams = DialogParams.oneTitleOneUrlTwoBtn(mContext.getString(R.string.out_city_title),
				mContext.getString(R.string.out_city_cancel),
				mContext.getString(R.string.out_city_ok),
				mContext.getString(R.string.out_city_url));
		CommonAlertDialog mAlertDialog = new CommonAlertDialog();
		mAlertDialog.show(mContext, mDialogParams, new DialogCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onRightButtonClick(int flag) {
				if (PatchProxy.proxy(new Object[] { new Integer(flag) }, this, changeQuickRedirect, false, 9510,
						new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
					return;
				}
				double outCityFee = 0.00;
				// Accepting resends with checkOverCity false, price "0", out-of-city fee 0.00 and
				// an empty status, but keeps the original distance and drop-off.
				modifyDestination(orderId, false, "0", outCityFee, "", startCityId, estimateDistance, xy, segments);
			}

			@Override
			public void onUrlClick(String url) {
				if (PatchProxy.proxy(new Object[] { url }, this, changeQuickRedirect, false, 9511,
						new Class[] { String.class }, Void.TYPE).isSupported) {
					return;
				}
				// Shows the fare rules for the start city, not the destination's.
				openPriceNote(startCityId);
			}
		});
	}

	/**
	 * Builds the fare-rules URL from the web domain. The key is startCityId encoded with the
	 * client id by NativeCipher, and the gray flag is "1" when the feature gate is on or "0" when
	 * it is off.
	 */
	private void openPriceNote(String startCityId) {
		if (PatchProxy.proxy(new Object[] { startCityId }, this, changeQuickRedirect, false, 9503,
				new Class[] { String.class }, Void.TYPE).isSupported) {
			return;
		}
		String webUrl;
		String gray = GatekeeperManager.isEnabled(FeatureKeys.SERVICE_TYPE_STATION_GRAY_SWITCH) ? "1" : "0";
		webUrl = PilotApp.getInstance().getHttpWebDomain() + "/app/priceNote?from=app&key="
				+ NativeCipher.encodeUrlSafeWithKey(startCityId, PilotApp.getInstance().getClientId())
				+ "&serviceTypeStationGraySwitch=" + gray
				+ "&v=new";
		Intent intent = new Intent(mContext, CommonWebActivity.class);
		intent.putExtra("forwardurl", webUrl);
		intent.putExtra("title", mContext.getResources().getString(R.string.fee_rules_detail));
		mContext.startActivity(intent);
	}

	/**
	 * A single-button dialog whose buttons do nothing beyond closing; used for server messages
	 * that need no action.
	 */
	private void showMessageDialog(final String msg) {
		if (PatchProxy.proxy(new Object[] { msg }, this, changeQuickRedirect, false, 9504,
				new Class[] { String.class }, Void.TYPE).isSupported) {
			return;
		}
		DialogParams mDialogParams = DialogParams.oneTitleOneBtn(msg, "确定");
		CommonAlertDialog mAlertDialog = new CommonAlertDialog();
		mAlertDialog.show(mContext, mDialogParams, new DialogCallback() {

			@Override
			public void onLeftButtonClick(int flag) {
			}

			@Override
			public void onRightButtonClick(int flag) {
			}

		});
	}

	/**
	 * Opens the fee breakdown with the order's start city and id added beside the fee data; a null
	 * context skips it.
	 */
	public void openFeeDetail(RealTimeFeeDetailResponse data) {
		if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 9505,
				new Class[] { RealTimeFeeDetailResponse.class }, Void.TYPE).isSupported) {
			return;
		}
		if (mContext != null) {
			Intent mIntent = new Intent(mContext, FeeDetailActivity.class);
			mIntent.putExtra("real_fee", data);
			mIntent.putExtra("fee_from", 3);
			mIntent.putExtra("up_cityid", getStartCityId());
			mIntent.putExtra("order_id", getOrderId());
			mContext.startActivity(mIntent);
		}
	}

	/**
	 * Turns the cached home or work favorite into a NormalLocation, stores it in history, and then
	 * either starts the dispatched-order chain or finishes with it as the result.
	 */
	public void chooseSavedAddress(boolean isHome) {
		if (PatchProxy.proxy(new Object[] { new Byte(isHome ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 9506,
				new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) {
			return;
		}
		FavoritesAddressItem favorite = isHome ? homeAddress : workAddress;
		// Requires a non-empty cityId on the favorite; cacheMemberAddresses is what fills it from
		// the server list.
		if (favorite == null || TextUtils.isEmpty(favorite.cityId)) {
			return;
		}

		NormalLocation normalLocation = new NormalLocation();
		normalLocation.name = favorite.address;
		normalLocation.address = favorite.addressDetail;
		normalLocation.district = favorite.district;
		normalLocation.snippet = favorite.snippet;
		normalLocation.lat = favorite.lat;
		normalLocation.lng = favorite.lon;
		normalLocation.city = favorite.cityName;
		normalLocation.cityId = favorite.cityId;
		normalLocation.cityPy = favorite.cityPy;
		normalLocation.addressId = favorite.addressId;
		normalLocation.poiId = favorite.poiId;
		normalLocation.isTrueLatLng = favorite.isTrueLatLng;
		normalLocation.poiCityCode = favorite.poiCityCode;
		normalLocation.typeDes = favorite.typeDes;
		// The location is saved to history twice, under the arguments 3 and 2.
		PoiHistoryStore.saveHistoryLocation(normalLocation, 3);
		PoiHistoryStore.saveHistoryLocation(normalLocation, 2);
		Bundle bundle = new Bundle();
		// recIndex -3 and subPoiSize 0 are set after both history saves and before the location
		// goes into the bundle.
		normalLocation.recIndex = -3;
		normalLocation.subPoiSize = 0;
		BaseCityInfo cityInfo = toCityInfo(normalLocation);
		bundle.putSerializable(locationSelectKey, normalLocation);
		bundle.putSerializable(cityInfoKey, cityInfo);

		// The dispatched path uses the favorite itself, not the bundle, and leaves
		// downAddressSource unchanged.
		if (isFromDispatch()) {
			handleSelectedAddress(getOrderId(), favorite);
		} else {
			if (isHome) {
				// Static field set to 1 for home and 2 for work before the screen finishes.
				UCarOrderInfo.downAddressSource = 1;
			} else {
				UCarOrderInfo.downAddressSource = 2;
			}
			finishWithResult(bundle);
		}
	}

	/**
	 * Opens the collected-addresses fragment on top of the host activity, carrying over the
	 * current city, business type, city list type and assistant mode.
	 */
	public void openCollectedAddress() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9507,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (!isViewAttached() || mContext == null) {
			return;
		}
		if (isDefaultBizFlow()) {
			MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzxcd_sclbshow");
		}
		((AddressEditView) getView()).clearInput();
		Bundle bundle = new Bundle();
		bundle.putSerializable("cityInfo", getState().cityInfo);
		bundle.putSerializable("bizType", getBizType());
		bundle.putSerializable("cityListType", getCityListType());
		bundle.putBoolean("assistantMode", isAssistantMode());
		bundle.putSerializable("is_upload_monitor", isDefaultBizFlow());
		// mContext must be a BaseActivity here; any other context type would throw
		// ClassCastException at pushFragment.
		CollectedAddrFragment fragment = (CollectedAddrFragment) BaseFragment
				.create2(mContext, CollectedAddrFragment.class, bundle, null);
		fragment.setAnimationType(4);
		((BaseActivity) mContext).pushFragment(fragment);
	}

}

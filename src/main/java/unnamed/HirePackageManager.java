/*
 * Keeps the selected rental package and the package list for a city, and copies each selection's
 * id into the ServiceTypeManager singleton as the service-type string. Construction installs a
 * placeholder package with id -1 and type "-1". loadPackages replaces the list from an HTTP
 * response, then keeps the earlier selection, falls back to the first package, or restores the
 * placeholder. showPackageSelector opens a fragment with the list and applies the chosen package
 * the same way. Outcomes reach the caller through PackageCallback, and unbind clears the Context
 * so that the guarded methods stop changing state.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.book.fragment.SelectHirePackageFragment;
import com.lorvalix.utcar.ucar.book.response.HirePackageResponse;
import com.lorvalix.utcar.ucar.book.response.RentCarPackage;
import com.lorvalix.utcar.ucar.mvvmtest.model.HirePackageRequest;

import java.util.ArrayList;

public class HirePackageManager {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Starts with the placeholder, and setSelectedPackage ignores null, so getValue() is non-null
	 * unless a selector result is null; showPackageSelector and findSelectedIndex rely on this
	 * when they call getValue().getId().
	 */
	public MutableLiveData<RentCarPackage> selectedPackage = new MutableLiveData<>();
	public ArrayList<RentCarPackage> packageList = new ArrayList<RentCarPackage>();

	private Context mContext;
	private PackageCallback listener;

	public HirePackageManager(Context context) {
		mContext = context;
		initDefaultPackage();
	}

	private void initDefaultPackage() {

		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13595, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		RentCarPackage rcp = new RentCarPackage();
		rcp.setId(-1);
		selectedPackage.setValue(rcp);
		// Id -1 marks "no package"; showPackageSelector refuses to open while this placeholder is
		// selected.
		ServiceTypeManager.getInstance().setServiceType("-1");

	}

	public void setListener(PackageCallback listener) {
		this.listener = listener;
	}

	public void setSelectedPackage(RentCarPackage rcp) {

		if (PatchProxy.proxy(new Object[]{rcp}, this, changeQuickRedirect, false, 13596, new Class[]{RentCarPackage.class}, Void.TYPE).isSupported) {
			return;
		}

		if (mContext == null) {
			return;
		}

		if (rcp != null){
			selectedPackage.setValue(rcp);
			// The service type becomes the package id as text; for example, id 12 gives "12".
			ServiceTypeManager.getInstance().setServiceType(String.valueOf(rcp.getId()));
		}

	}

	// 弹出套餐选择页面
	public void showPackageSelector(View view) {

		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13597, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}

		if (mContext == null) {
			return;
		}

		// Integer.parseInt("-1") is -1, so this matches the placeholder and shows the
		// gettype_failed snackbar instead of opening the picker.
		if (selectedPackage.getValue().getId() == Integer.parseInt("-1")) {
			SnackBarHelper.showFromResource(mContext, R.string.gettype_failed, true);
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("package", packageList);
		bundle.putString("select_package", String.valueOf(selectedPackage.getValue().getId()));
		((BaseActivity) mContext).showFragment(
				0,
				SelectHirePackageFragment.class,
				bundle,
				new ResultCallback() {

					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onResult(Object result) {

						if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13600, new Class[]{Object.class}, Void.TYPE).isSupported) {
							return;
						}

						// The fragment must return a RentCarPackage, or this cast throws
						// ClassCastException; listener is not null-checked here.
						RentCarPackage rcp = (RentCarPackage) result;
						selectedPackage.setValue(rcp);
						String s = String.valueOf(selectedPackage.getValue().getId());
						ServiceTypeManager.getInstance().setServiceType(s);
						listener.onPackageSelected();

					}

				},
				4
		);

	}

	// load data from http
	public void loadPackages(String cityId) {

		if (PatchProxy.proxy(new Object[]{cityId}, this, changeQuickRedirect, false, 13598, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}

		// The Context given to the constructor must also implement AndroidContextProvider, or this
		// cast throws.
		final HirePackageRequest request = new HirePackageRequest((AndroidContextProvider) mContext);
		request.cityId = cityId;

		HttpRequester.execute(request, new MapiCallback<HttpMapiResponse<HirePackageResponse>>() {

			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public boolean onSuccess(HttpMapiResponse<HirePackageResponse> response) {

				PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13601, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
				if (result.isSupported) {
					return (Boolean) result.result;
				}

				// A response that arrives after unbind is dropped without touching the list or the
				// selection.
				if (mContext == null) {
					return false;
				}

				ArrayList<RentCarPackage> newList = response.getContent().getPackageList();
				// A null package list leaves the earlier list and selection unchanged and calls no
				// listener method.
				if (newList != null) {
					packageList = newList;
					if (packageList.size() > 0) {
						// Keeps the old choice when its id is still offered: with selection id 3
						// and new ids [1, 3], i is 1. The placeholder id -1 matches nothing, so
						// the first package is chosen.
						int i = findSelectedIndex();
						if (i == -1) {
							// 选择列表里的第一项RentCarPackage
							selectedPackage.setValue(packageList.get(0));
						} else {
							selectedPackage.setValue(packageList.get(i));
						}
						String s = String.valueOf(selectedPackage.getValue().getId());
						ServiceTypeManager.getInstance().setServiceType(s);
						listener.onPackagesLoaded();
					} else {
						RentCarPackage rcp = new RentCarPackage();
						rcp.setId(-1);
						selectedPackage.setValue(rcp);
						// packageList already refers to the new empty list here, so clear() leaves
						// it empty.
						packageList.clear();
						ServiceTypeManager.getInstance().setServiceType("-1");
						listener.onPackagesEmpty();
					}
				}

				return false;
			}

			@Override
			public boolean onFailure(boolean isFailCacheData, Object exception) {

				PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isFailCacheData ? (byte) 1 : (byte) 0), exception}, this, changeQuickRedirect, false, 13602, new Class[]{boolean.class, Object.class}, Boolean.TYPE);
				if (result.isSupported) {
					return (Boolean) result.result;
				}

				if (mContext == null) {
					return false;
				}

				RentCarPackage rcp = new RentCarPackage();
				rcp.setId(-1);
				selectedPackage.setValue(rcp);
				// A failure resets to the placeholder and empties the current list in place, which
				// is the same end state as an empty response.
				packageList.clear();
				ServiceTypeManager.getInstance().setServiceType("-1");
				listener.onPackagesEmpty();

				return false;
			}

		});

	}

	// 找到选中套餐的索引
	private int findSelectedIndex() {

		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13599, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}

		for (int i = 0; i < packageList.size(); i++) {
			// Ids are compared as ints; if ids repeat, the first match wins.
			if (selectedPackage.getValue().getId() == packageList.get(i).getId()) {
				return i;
			}
		}
		return -1;
	}

	public void unbind() {
		// Afterwards setSelectedPackage, showPackageSelector and both HTTP callbacks return early.
		mContext = null;
	}

	// 套餐加载和套餐列表为空的回调
	public interface PackageCallback {

		void onPackagesLoaded();

		void onPackagesEmpty();

		void onPackageSelected();
	}

}

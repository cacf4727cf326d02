/*
 * Holds a booking button's state as LiveData (an enabled flag and a tip string) and turns a click
 * into analytics events plus a callback. Each method with a PatchProxy check first calls
 * PatchProxy.proxy, and returns without running its own body when isSupported is true. A click
 * records an event chosen by the service type read from the ServiceTypeManager singleton, then
 * records a fixed booking event, then passes the stored tag to the BookListener. unbind drops the
 * Context so that later clicks do nothing.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class BookButtonViewModel {

	public static ChangeQuickRedirect changeQuickRedirect;

	public MutableLiveData<Boolean> enabled = new MutableLiveData<>();
	public MutableLiveData<String> tip = new MutableLiveData<>();

	private Context mContext;
	public BookListener listener;
	private int tag;

	public BookButtonViewModel(Context context) {
		mContext = context;
	}

	public void setEnable(boolean isEnabled) {

		if (PatchProxy.proxy(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13603, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		enabled.setValue(isEnabled);

	}

	public void setTip(String resource) {

		if (PatchProxy.proxy(new Object[]{resource}, this, changeQuickRedirect, false, 13604, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}

		tip.setValue(resource);

	}

	public void setListener(BookListener listener) {
		this.listener = listener;
	}

	// 预约按钮点击
	public void onBookButtonClick(View view) {

		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13605, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}

		// After unbind, mContext is null and the click is ignored: no event is recorded and the
		// listener is not called.
		if (mContext == null) {
			return;
		}

		reportBookButtonClick();
		MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_djyyan_click", "包车-点击预约按钮");

		// listener is not null-checked, so setListener must be called before the first click; tag
		// stays 0 unless setTag ran.
		listener.onBookClicked(tag);
	}

	public void unbind() {
		mContext = null;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	private void reportBookButtonClick() {
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,13606,new Class[0],Void.TYPE).isSupported)return;

		// Each branch compares a string literal with "x".equals, so a null service type, or any
		// type not listed, falls through every branch and records nothing.
		String serviceType = ServiceTypeManager.getInstance().getServiceType();
		if("14".equals(serviceType)){
			MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_djljjc_click", "立即-点击立即叫车, 点击埋点");

		}else if("13".equals(serviceType)){
			MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_djyyan_click", "预约-点击预约按钮，点击埋点");

		}else if("12".equals(serviceType) || "11".equals(serviceType)){
			// For "12" or "11" this is the same key that onBookButtonClick records right after, so
			// such a click records that key twice.
			MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_djyyan_click", "包车-点击预约按钮");

		}else if("8".equals(serviceType)){
			MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_djyyan_click", "送机-点击预约按钮， 点击埋点");

		}else if("7".equals(serviceType)){
			MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_djyyan_click", "接机-点击预约按钮，点击埋点");

		}else if("6".equals(serviceType)){
			MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_djyyan_click", "送站-点击预约按钮， 点击埋点");

		}else if("5".equals(serviceType)){
			MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_djyyan_click", "接站-点击预约按钮，点击埋点");

		}

	}

	public interface BookListener {

		void onBookClicked(int tag);

	}

}

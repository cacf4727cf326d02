/*
 * Feeds car type view models into list rows that share the screen width. setItems must run first:
 * it works out the per-item width from the number of items and appends them. getView then inflates
 * a data-bound row at that width and a fixed height, and binds the model at that position.
 * selectItem marks only the item at the given index as selected. Each method except the
 * constructor first offers the call to PatchProxy and returns that result instead when isSupported
 * is set.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;

public class CarTypeAdapter3 extends ArrayAdapter<CarTypeItemViewModel> {

	public static ChangeQuickRedirect changeQuickRedirect;
	private int selectedIndex = -1;
	/**
	 * Set by setItems from the item count and applied to each newly inflated row.
	 */
	private int itemWidth = 0;
	private int itemHeight = 0;
	private int itemPaddingBottom = 0;
	private Context context;

	public CarTypeAdapter3(Context context) {
		super(context, 0);
		this.context = context;
		// Row height comes from a dimension resource, and the bottom padding stays zero.
		itemHeight = context.getResources().getDimensionPixelSize(R.Dimen.dd_dimen_170px);
		itemPaddingBottom = 0;
	}

	/**
	 * 根据数量计算宽度
	 */
	private int calculateItemWidth(Context context, int count) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, count}, this, changeQuickRedirect, false, 13431, new Class[]{Context.class, int.class}, Integer.TYPE);
		if (proxyResult.isSupported) {
			return (int) proxyResult.result;
		}
		// Side margin: the smaller dimension for up to three items, the larger one above three,
		// taken off both screen edges.
		int itemSpace = context.getResources().getDimensionPixelSize(R.Dimen.dd_dimen_30px);
		// At most three items fit across the width: a count of 5 still divides by 3, a count of 2
		// divides by 2, and a count of 0 divides by 1 so there is no division by zero. With a 1080
		// px screen, a 30 px margin and 2 items: (1080 - 60) / 2 = 510.
		int count2 = 3;
		if (count > 3) {
			itemSpace = context.getResources().getDimensionPixelSize(R.Dimen.dd_dimen_55px);
		} else {
			count2 = (count == 0) ? 1 : count;
		}
		DisplayMetrics metric = new DisplayMetrics();
		((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metric);
		return (metric.widthPixels - itemSpace * 2) / count2;
	}

	public synchronized void setItems(ArrayList<CarTypeItemViewModel> items) {
		if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 13432, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
			return;
		}
		// Width depends on the size of the list passed in, not on items already held, and the new
		// items go after any existing ones.
		itemWidth = calculateItemWidth(context, items.size());
		for (CarTypeItemViewModel item : items) {
			add(item);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 13433, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
		if (proxyResult.isSupported) {
			return (View) proxyResult.result;
		}
		ViewDataBinding mBinding;
		CarTypeItemViewModel viewModel = getItem(position);
		View view = convertView;
		// A new row keeps its binding in the view tag, so a recycled row reuses it instead of
		// inflating again.
		if (convertView == null) {
			mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.Layout.car_type_horizontal_mvvm_item, parent, false);
			view = mBinding.getRoot();
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth, itemHeight);
			view.setPadding(0, 0, 0, itemPaddingBottom);
			view.setLayoutParams(params);
			view.setTag(mBinding);
		} else {
			mBinding = (ViewDataBinding) convertView.getTag();
		}
		mBinding.setVariable(BindingIds.viewModel, viewModel);
		// The adapter's context must implement LifecycleOwner, or this cast throws
		// ClassCastException.
		mBinding.setLifecycleOwner((LifecycleOwner) context);
		return view;
	}

	public void selectItem(int index) {
		if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 13434, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// With three items and index 1, items 0 and 2 get isSelect false and item 1 gets true. An
		// index of -1 or one past the end clears every item.
		int count = getCount();
		for (int i = 0; i < count; i++) {
			CarTypeItemViewModel item = getItem(i);
			if (item != null) {
				item.carType.getValue().isSelect = (index == i);
				// The flag is changed in place on the current carType value, and that same value
				// is then passed back through setCarType.
				item.setCarType(item.carType.getValue());
			}
		}
	}

}

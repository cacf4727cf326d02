/*
 * Fills a horizontal car-group list and tracks which group is selected. loadCarGroups fetches the
 * car types for a group id and the current service type, then picks the selection. It keeps the
 * current selection if the new list contains it. Otherwise it picks the first entry, or on the
 * first load a type chosen by the tag. It then wraps each entry in an item view model and pushes
 * the list into the shared adapter. onItemClick moves the selection to the clicked item and
 * reports that item's group id to the listener.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.AdapterView;

import com.ixratia.ucar.widget.HorizontalListView;
import com.lorvalix.utcar.ucar.book.mode.CarTypeEntry;

import java.util.ArrayList;

public class CarGroupViewModel implements AdapterView.OnItemClickListener {

    public MutableLiveData<CarTypeAdapter3> carGroupAdapter = new MutableLiveData<>();
    /**
     * Starts as an empty entry, so the first load treats it as having no group and chooses a
     * default.
     */
    public CarTypeEntry selectedCarType = new CarTypeEntry();
    private Context mContext;
    /**
     * Stays -1 unless setTagType is called. When it is 1, the first load picks the type found by
     * "2" instead of the default.
     */
    private int tag = -1;

    private GroupSelectedListener groupSelectedListener;

    public CarGroupViewModel(Context context) {
        mContext = context;
        CarTypeAdapter3 carTypeAdapter = new CarTypeAdapter3(mContext);
        carGroupAdapter.setValue(carTypeAdapter);
    }


    public void setGroupSelectedListener(GroupSelectedListener groupSelectedListener) {
        this.groupSelectedListener = groupSelectedListener;
    }

    /**
     * 加载车型数据
     */
    public void loadCarGroups(String groupId) {
        if (mContext == null) return;
        // 获取车组
        ArrayList<CarTypeEntry> carGroupsData = CarGroupUtils.getCarTypes(groupId, ServiceTypeManager.getInstance().getServiceType());
        // A null or empty result leaves both the adapter and the selection untouched.
        if (carGroupsData == null || carGroupsData.size() == 0) return;
        ArrayList<CarTypeItemViewModel> itemList = new ArrayList<>();
        // This block runs only when nothing has been chosen yet. Later loads keep the earlier
        // choice if it is still present.
        if (StringUtils2.isEmpty(selectedCarType.groupId)) {
            if (tag == 1) {
                selectedCarType = CarGroupUtils.findCarType(carGroupsData, "2");
            } else {
                selectedCarType = CarGroupUtils.getDefaultCarType(carGroupsData);
            }
            selectedCarType.isSelect = true;
        }
        boolean isChoose = false; //判断默认车组是否在最新列表中
        for (int i = 0; i < carGroupsData.size(); i++) {
            // Marks every entry whose groupId matches the selection. Entries that don't match keep
            // whatever isSelect flag they already had.
            if (selectedCarType.groupId.equals(carGroupsData.get(i).groupId)) {
                carGroupsData.get(i).isSelect = true;
                isChoose = true;
            }
            CarTypeItemViewModel viewModel = new CarTypeItemViewModel(mContext);
            viewModel.setCarType(carGroupsData.get(i));
            itemList.add(viewModel);
        }
        //默认没有的话默认选中第一个
        if (!isChoose && carGroupsData.size() > 0) {
            itemList.get(0).carType.getValue().isSelect = true;
            selectedCarType = carGroupsData.get(0);
        }

        if (carGroupAdapter.getValue() != null) {
            // The old items are cleared before the new ones are set, so the list is replaced
            // rather than appended to.
            carGroupAdapter.getValue().clear();
            carGroupAdapter.getValue().setItems(itemList);
            carGroupAdapter.getValue().notifyDataSetChanged();
        }
    }

    /**
     * Lets a layout bind this view model, which is an OnItemClickListener, to a HorizontalListView
     * through the "setOnItemClickListener" attribute.
     */
    @BindingAdapter(value = "setOnItemClickListener")
    public static void bindOnItemClickListener(HorizontalListView listView, AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * 车型组点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_ghcz_click", "包车-更换车组， 点击埋点");
        ((HorizontalListView) parent).setSelection(position, true);
        // Updates the adapter's selected item first, so the item read on the next line belongs to
        // the adapter's current list.
        carGroupAdapter.getValue().selectItem(position);
        CarTypeItemViewModel itemViewModel = carGroupAdapter.getValue().getItem(position);
        if (itemViewModel != null) {
            selectedCarType = itemViewModel.carType.getValue();
            if (selectedCarType != null) {
                // Reports the newly chosen group id to whoever set the listener.
                groupSelectedListener.onGroupSelected(selectedCarType.groupId);
            }
        }
    }

    public void setTagType(int type) {
        this.tag = type;
    }

    public void unbind() {
        this.mContext = null;
    }

    public interface GroupSelectedListener {
        void onGroupSelected(String groupId);
    }
}

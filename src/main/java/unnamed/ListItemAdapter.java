package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * 列表项适配器
 * 继承自BaseAdapter
 * 支持选中项高亮显示功能
 */
public class ListItemAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 数据项数组 // Data items array
    protected String[] items;

    // 上下文对象 // Context object
    protected Context mContext;

    // 当前选中项位置 // Current position
    protected int position = 0;

    /**
     * 列表项适配器构造函数
     * @param context 上下文对象 // Context object
     * @param strings 数据项数组 // Data items array
     */
    public ListItemAdapter(Context context, String[] strings) {
        // The array is stored without copying, so later changes to it appear on the next bind. A
        // null array makes getCount throw.
        this.items = strings;
        this.mContext = context;
    }

    /**
     * 设置当前选中项位置
     * @param pos 选中项位置 // Selected position
     */
    public void setPosition(int pos) {
        // Does not notify the list, so visible rows keep their old background until they are
        // redrawn.
        this.position = pos;
    }


    /**
     * 获取指定位置的视图
     * @param position 项目位置 // Item position
     * @param convertView 可复用的视图 // Recyclable view
     * @param parent 父容器 // Parent container
     * @return 配置好的列表项视图 // Configured list item view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 1877, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }

        View view = convertView;
        //如果没有可复用的convertView，需要手动inflate一个
        // Inflate a new view if no view is recycled
        if (view == null) {
            // With a null root, the layout's own root layout parameters are not applied.
            view = LayoutInflater.from(mContext).inflate(ResourceIds.Layout.item_store_left_header_layout, null);
        }

        // 如果是当前选中项，设置白色背景
        // Set white background for the selected position
        if (position == this.position) {
            view.setBackgroundResource(ResourceIds.Color2.white);
        } else {
            // 设置默认背景 // Set default background
            view.setBackgroundResource(ResourceIds.Color2.location_backgroud);
        }

        // 设置名称文本 // Set name text
        ((TextView) view.findViewById(ResourceIds.Id.item_name)).setText(items[position]);
        return view;
    }

    /**
     * 获取指定位置的项
     * @param position 项目位置 // Item position
     * @return 项目对象 // Item object
     */
    @Override
    public Object getItem(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1878, new Class[]{Integer.TYPE}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // Returns the boxed position, not the string at that position.
        return position;
    }

    /**
     * 获取数据项总数
     * @return 数据项总数 // Total number of data items
     */
    @Override
    public int getCount() {
        return items.length;
    }

    /**
     * 获取指定位置项的唯一标识符
     * @param position 项目位置 // Item position
     * @return 项目ID // Item ID
     */
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not tied to the item at that position.
        return position;
    }
}

/*
 * Lists optional order services. Each row shows the name, unit price times count, the total price,
 * and a check box whose state comes from a list of selected integer codes. Tapping the info icon
 * opens a dialog with the service description. When the context is a ShortleaseConfirmActivity,
 * tapping the box adds or removes the row's position there and asks the activity to confirm. A
 * failed confirmation undoes the change on both the activity and the box, and on success two codes
 * record a monitoring event. Each click handler reports a join point to ClickEventTracker in a
 * finally block, so tracking runs even if the handler throws.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.orderconfirm.activity.ShortleaseConfirmActivity;
import com.ixratia.orderconfirm.mode.OrderFeeInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;

public class OrderFeeServiceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Filled from the constructor's list, so later changes to the caller's list do not reach the
     * adapter; a null list makes addAll throw.
     */
    private ArrayList<OrderFeeInfo> feeList = new ArrayList<OrderFeeInfo>();
    private ArrayList<Integer> selectedCodes = new ArrayList<Integer>();

    public OrderFeeServiceAdapter(Context context, ArrayList<OrderFeeInfo> list) {
        this.context = context;
        feeList.addAll(list);
    }

    /**
     * Keeps the caller's list itself; rows only reflect it when they are bound again.
     */
    public void setList(ArrayList<Integer> list) {
        this.selectedCodes = list;
    }

    @Override
    public int getCount() {

        return feeList.size();
    }

    @Override
    public Object getItem(int position) {

        return getFee(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0.
        return 0;
    }

    public OrderFeeInfo getFee(int index) {
        return feeList.get(index);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only new rows get a holder; the tag is read back below for both new and recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ResourceIds.Layout.confirm_service_list_item, null);
            ViewHolder holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(ResourceIds.Id.service_name);
            holder.priceView = (TextView) convertView.findViewById(ResourceIds.Id.service_price);
            holder.titleIcon = (ImageView) convertView.findViewById(ResourceIds.Id.service_title_icon);
            holder.priceDesView = (TextView) convertView.findViewById(ResourceIds.Id.service_price_des);
            holder.checkBox = (CheckBox) convertView.findViewById(ResourceIds.Id.service_btn);
            holder.divider = convertView.findViewById(ResourceIds.Id.service_divider);
            convertView.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final OrderFeeInfo info = this.getFee(position);

        // The last row hides its divider.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(info.getXname());
        // The info icon shows only when a description exists.
        if (!TextUtils.isEmpty(info.getDesStr())) {
            holder.titleIcon.setVisibility(View.VISIBLE);
        } else {
            holder.titleIcon.setVisibility(View.GONE);
        }

        // Listeners are set on every bind so that they capture this row's info and position,
        // replacing those from the row's earlier use.
        holder.titleIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                try {
                    ShortleaseOrderFlow.showCustomDialog(context, info.getXname(), info.getDesStr(),
                            context.getString(ResourceIds.String.i_known));
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });

        // A code such as "1900" is parsed to 1900 and compared with each selected integer.
        holder.checkBox.setChecked(isSelected(info.getXcode()));
        holder.priceView.setText(info.getTotalPrice() + context.getString(ResourceIds.String.rcar_yuan));
        // For example, price 30 and number 2 read "30x2=".
        holder.priceDesView.setText(info.getXprice() + "x" + info.getXnumber() + "=");
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
                try {
                    // The box has already toggled when onClick runs, so isChecked gives the new
                    // state.
                    if (context instanceof ShortleaseConfirmActivity) {
                        if (holder.checkBox.isChecked()) {
                            ((ShortleaseConfirmActivity) context).addServiceItem(position);
                        } else {
                            ((ShortleaseConfirmActivity) context).removeServiceItem(position);
                        }
                        ((ShortleaseConfirmActivity) context).requestConfirm(new ShortleaseConfirmActivity.ConfirmCallback() {

                            @Override
                            public void onSuccess() {
                                // Only codes 1900 and 1450 record an event; other successes do
                                // nothing more.
                                if (info.getXcode().equals("1900")) {
                                    MonitorManager.getInstance().recordSimpleEvent(context, "XZFW_mianpei");
                                } else if (info.getXcode().equals("1450")) {
                                    MonitorManager.getInstance().recordSimpleEvent(context, "XZFW_gps");
                                }
                            }

                            @Override
                            public void onFailure() {
                                // The box still shows the attempted state here, so the activity's
                                // list is reverted first and the box is flipped back after.
                                if (holder.checkBox.isChecked()) {// 设置状态
                                    ((ShortleaseConfirmActivity) context).removeServiceItem(position);
                                } else {
                                    ((ShortleaseConfirmActivity) context).addServiceItem(position);
                                }
                                // 设置CheckBox的值
                                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                            }
                        });
                    }
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        return convertView;
    }


    private boolean isSelected(String code) {
        // The code is parsed on each comparison; a non-numeric code throws NumberFormatException.
        if (selectedCodes.size() > 0) {
            for (int i = 0; i < selectedCodes.size(); i++) {
                if (selectedCodes.get(i).intValue() == Integer.valueOf(code).intValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    public class ViewHolder {

        TextView nameView;
        TextView priceView;
        ImageView titleIcon;
        TextView priceDesView;
        CheckBox checkBox;
        View divider;

        ViewHolder() {
        }
    }

    /**
     * Descriptions of the two onClick methods, built once when the class initializes and used to
     * make each click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OrderConfirmServiceListAdapter.java", OrderFeeServiceAdapter.class);
        // Each part describes a public onClick(View) returning void; tjp_0 serves the icon
        // listener and tjp_1 the check box listener.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixratia.orderconfirm.adapter.OrderConfirmServiceListAdapter$1", "android.view.View", "v", "", "void"), 87);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixratia.orderconfirm.adapter.OrderConfirmServiceListAdapter$2", "android.view.View", "v", "", "void"), 98);
    }
}

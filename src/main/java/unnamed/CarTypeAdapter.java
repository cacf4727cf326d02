/*
 * Feeds a horizontal list of car types, each with an estimated fare, discount text and coupon
 * line, to an Android list view. setItems replaces the list and asks for a redraw. getView then
 * builds or reuses a row, fills it from the item at that position and marks the row selected when
 * its carTypeId matches groupId. Each public method first offers the call to PatchProxy; when the
 * result reports isSupported, that result is returned and the body below is skipped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.biz.mode.PreFeeEntry;

import java.util.ArrayList;

public class CarTypeAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<PreFeeEntry.Content> items;
    /**
     * Holds the carTypeId of the selected row, and getView compares each item against it; through
     * TextUtils.equals, a null value matches only an item whose carTypeId is also null.
     */
    private String groupId;
    private Context context;
    private int selectedIndex = -1;

    @Override
    public Object getItem(int position) {
        return getContent(position);
    }

    public CarTypeAdapter(Context context) {
        this.context = context;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Only stores the id and requests no redraw, so rows change on the next getView pass.
     */
    public void setGroupId(String carTypeId) {
        this.groupId = carTypeId;
    }

    /**
     * Keeps the caller's list reference itself and redraws at once.
     */
    public void setItems(@NonNull ArrayList<PreFeeEntry.Content> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 305, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 306, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        } else {
            // A list that was never set counts as empty, so the view asks for no rows.
            return (items != null) ? items.size() : 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever the list is reordered
        // or replaced.
        return position;
    }

    public PreFeeEntry.Content getContent(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 307, new Class[]{Integer.TYPE}, PreFeeEntry.Content.class);
        if (proxy.isSupported) {
            return (PreFeeEntry.Content) proxy.result;
        } else {
            return items.get(position);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 308, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        PreFeeEntry.Content item = getContent(position);
        ViewHolder holder;
        // New rows are inflated once, and their child views are cached in a ViewHolder stored in
        // the row's tag; recycled rows read the tag back and skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_assistant_car_type_horizontal_item, null);
            holder = new ViewHolder();
            holder.carTypeNameView = ((TextView) convertView.findViewById(R.id.tv_cartype_name));
            holder.estimateFeeView = ((TextView) convertView.findViewById(R.id.tv_estimate_fee));//预估价格
            holder.feeDetailView = ((TextView) convertView.findViewById(R.id.tv_fee_detail));//折扣详情
            holder.feeDetail2View = ((TextView) convertView.findViewById(R.id.tv_fee_detail2));//优惠
            holder.cornerView = ((ImageView) convertView.findViewById(R.id.corner_view));
            holder.itemView = ((RelativeLayout) convertView.findViewById(R.id.item_view));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set in both branches because a recycled row still shows the previous
        // item's text and visibility.
        if (!TextUtils.isEmpty(item.carTypeName)) {
            holder.carTypeNameView.setText(item.carTypeName);
        } else {
            holder.carTypeNameView.setText("");
        }
        if (!TextUtils.isEmpty(item.estimateValue)) {
            holder.estimateFeeView.setText(item.estimateValue);
        } else {
            // A missing estimate shows "--" instead of a blank price.
            holder.estimateFeeView.setText("--");
        }
        /**
         * 峰谷折扣描述和优惠券
         */
        holder.feeDetailView.setText(item.lowPeakDiscountDesc);//折扣
        if (!TextUtils.isEmpty(item.estimateCouponAmount)) {
            holder.feeDetail2View.setVisibility(View.VISIBLE);
            // The coupon amount fills the resource's format placeholder, and the text between the
            // "抵" and "元" marks is then highlighted. For a text like "X抵12元", decIdx is 1 and
            // yuanIdx is 4, so positions 2 to 4 ("12") get the orange color and the 28px dimension
            // size.
            String coupon = String.format(PilotApp.getInstance().getString(R.string.order_coupon_discount), item.estimateCouponAmount);
            int decIdx = coupon.indexOf("抵");
            int yuanIdx = coupon.indexOf("元");
            // A mark that is absent (-1) or sits at index 0 leaves the whole text plain.
            if (decIdx > 0 && yuanIdx > 0) {
                SpannableStringBuilder spanBuiler = BufferedTextUtils.applyColorAndSize(decIdx + 1, yuanIdx, decIdx + 1, yuanIdx, Color.parseColor("#FA6400"),
                        (int) PilotApp.getInstance().getResources().getDimension(R.dimen.dd_dimen_28px), new SpannableStringBuilder(coupon));
                holder.feeDetail2View.setText(spanBuiler);
            } else {
                holder.feeDetail2View.setText(coupon);
            }
        } else {
            holder.feeDetail2View.setVisibility(View.GONE);
        }

        if (TextUtils.equals(item.carTypeId, groupId)) {
            //已选中
            holder.cornerView.setVisibility(View.VISIBLE);
            // The selected row shows the corner image and the selected background; other rows hide
            // the corner and get the unselected background, which also resets recycled rows.
            holder.itemView.setBackground(PilotApp.getInstance().getResources().getDrawable(R.drawable.bg_car_type_selected_item));
        } else {
            holder.cornerView.setVisibility(View.GONE);
            holder.itemView.setBackground(PilotApp.getInstance().getResources().getDrawable(R.drawable.bg_car_type_unselect_item));
        }
        return convertView;
    }

    /**
     * Caches one row's child views and is kept in that row's tag.
     */
    public static class ViewHolder {
        public TextView carTypeNameView;
        public TextView estimateFeeView;
        public TextView feeDetailView;
        public TextView feeDetail2View;
        public ImageView cornerView;
        public RelativeLayout itemView;

        ViewHolder() {}
    }
}

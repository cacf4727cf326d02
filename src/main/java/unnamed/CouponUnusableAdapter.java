/*
 * Renders CouponInfoEntry items from the ArrayAdapter's list as rows of
 * item_change_coupon_unusable. After a PatchProxy check, getView inflates a row or reuses a
 * recycled one through the holder in its tag. It fills source, amount or discount, limit text,
 * title, validity period and scope descriptions as CouponSelectableAdapter does. There is no
 * checkbox or optimal hint, and the whole row's background is chosen from the entry's status.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.book.mode.CouponInfoEntry;

public class CouponUnusableAdapter extends ArrayAdapter<CouponInfoEntry> {
    /**
     * Passed to each PatchProxy.proxy call. If the returned result reports isSupported, getView
     * returns that result and skips its own binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public CouponUnusableAdapter(@NonNull Context context) {
        super(context, 0);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 11331, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Entries come from the inherited ArrayAdapter list. A missing entry yields null rather
        // than a row.
        CouponInfoEntry item = getItem(position);
        if (item == null) {
            return null;
        }
        CouponUnusableViewHolder holder = null;
        if (convertView == null) {
            holder = new CouponUnusableViewHolder();
            // The tag holder saves repeated lookups on recycled rows. The cast in the else branch
            // assumes the recycled row was built by this branch.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_change_coupon_unusable, null);
            holder.amountText = (TextView) convertView.findViewById(R.id.rmb);
            holder.unitText = (TextView) convertView.findViewById(R.id.unit);
            holder.conditionText = (TextView) convertView.findViewById(R.id.coupon_condition);
            holder.sourceText = (TextView) convertView.findViewById(R.id.coupon_from_where);
            holder.titleText = (TextView) convertView.findViewById(R.id.coupon_title);
            holder.periodText = (TextView) convertView.findViewById(R.id.coupon_limit_period);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.coupon_description);
            convertView.setTag(holder);
        } else {
            holder = (CouponUnusableViewHolder) convertView.getTag();
        }

        // Status 1 selects coupon_occupy_bg, and every other status selects coupon_ucar_unused_bg.
        // The background is set on each bind, so recycled rows are repainted.
        if (item.getStatus() == 1) {
            convertView.setBackgroundResource(R.drawable.coupon_occupy_bg);
        } else {
            convertView.setBackgroundResource(R.drawable.coupon_ucar_unused_bg);
        }

        if (!StringUtils2.isEmpty(item.getTakeChannel())) {
            holder.sourceText.setVisibility(View.VISIBLE);
            holder.sourceText.setText(item.getTakeChannel());
        } else {
            holder.sourceText.setVisibility(View.GONE);
        }

        // Kind 1 pairs the amount with the rmb unit, and kind 2 pairs the discount rate with the
        // coupon_discount unit. Other kinds leave the recycled row's previous values.
        if (item.getCouponkind() == 1) {
            holder.unitText.setText(context.getResources().getString(R.string.rmb));
            holder.amountText.setText(item.getAmount());
        } else if (item.getCouponkind() == 2) {
            holder.unitText.setText(context.getResources().getString(R.string.coupon_discount));
            holder.amountText.setText(item.getDiscountRate());
        }

        if (!StringUtils2.isEmpty(item.getLimitDesc())) {
            holder.conditionText.setVisibility(View.VISIBLE);
            holder.conditionText.setText(item.getLimitDesc());
        } else {
            holder.conditionText.setVisibility(View.GONE);
        }

        holder.titleText.setText(item.getTitle());

        // 设置有效期
        String str = context.getString(R.string.myuser_coupon_valid_date1);
        String time;
        String timeContent = "";
        // An empty begin time shows only the end time inside the pretitle format. Otherwise, begin
        // A and end B display as valid_date1 + "A" + middletitle + "B".
        if (TextUtils.isEmpty(item.getBeginTime())) {
            timeContent = String.format(context.getString(R.string.myuser_coupon_valid_date_pretitle), item.getEndTime());
            holder.periodText.setText(timeContent);
        } else {
            time = context.getString(R.string.myuser_coupon_valid_date_middletitle); //有效期--之间
            timeContent = item.getBeginTime() + time + item.getEndTime();
            holder.periodText.setText(str + timeContent);
        }

        // getCouponScopeDescList is read without a null check, so it must return a list.
        if (item.getCouponScopeDescList().size() == 0) {
            holder.descriptionText.setVisibility(View.GONE);
        } else {
            StringBuilder builder = new StringBuilder();
            for (String description : item.getCouponScopeDescList()) {
                builder.append(description);
                builder.append(";");
            }
            // The loop leaves a trailing ';', which is removed. For example, ["a","b"] becomes
            // "a;b".
            int length = builder.length();
            if (length > 0) {
                builder.deleteCharAt(length - 1);
            }
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(builder);
        }

        return convertView;
    }

    /**
     * Caches the seven views of one row. Only the adapter can construct it.
     */
    public class CouponUnusableViewHolder {
        TextView amountText;
        TextView unitText;
        TextView conditionText;
        TextView sourceText;
        TextView titleText;
        TextView periodText;
        TextView descriptionText;

        private CouponUnusableViewHolder() {}
    }
}

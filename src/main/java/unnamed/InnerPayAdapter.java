/*
 * Builds the rows of a checkable list of InnerPayEntry items, each showing a name, a balance line,
 * a check box and, for selected entries, a two-colour amount line. Callers append data through
 * addEntries, which feeds ArrayAdapter's own list. getView inflates a row layout only when no
 * recycled view is given and keeps its child views in a ViewHolder stored as the view's tag. Every
 * later call rebinds that same holder. The holder also keeps the icon's original drawable, so a
 * row that was showing the special icon can be restored when it is reused for another entry.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.model.InnerPayEntry;

import java.util.List;
import com.ixratia.ucar.pilot.R;

/**
 * 内部账户支付列表adapter
 */
public class InnerPayAdapter extends ArrayAdapter<InnerPayEntry> {
    /**
     * Used for inflating rows and for looking up string resources in getView.
     */
    private Context context;

    public InnerPayAdapter(Context context) {
        // The layout id is 0 because getView inflates its own layout rather than relying on
        // ArrayAdapter's default row.
        super(context, 0);
        this.context = context;
    }

    /**
     * A null or empty list is ignored. Otherwise each entry is appended in order, and ArrayAdapter
     * notifies observers after each add when notify-on-change is enabled.
     */
    public synchronized void addEntries(@Nullable List<InnerPayEntry> innerAccountEntrys) {
        if(innerAccountEntrys!=null && innerAccountEntrys.size()!=0) {
            for (InnerPayEntry innerAccountEntry : innerAccountEntrys) {
                add(innerAccountEntry);
            }
        }
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View contentView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if(contentView==null) {
            holder = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(ResourceIds.Layout.inner_pay_item_layout,null);
            holder.accountName = contentView.findViewById(ResourceIds.Id.account_name);
            holder.leftAmountView = contentView.findViewById(ResourceIds.Id.left_amount);
            holder.needPayAmountView = contentView.findViewById(ResourceIds.Id.need_pay_amount);
            holder.iconView = contentView.findViewById(ResourceIds.Id.icon);
            holder.defaultIcon = holder.iconView.getDrawable();
            holder.selectBox = contentView.findViewById(ResourceIds.Id.isSelect);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        InnerPayEntry entry = getItem(position);
        holder.accountName.setText(entry.name);
        // The balance is cast to int, which drops any fraction: a balance of 12.9 is shown as 12
        // between the description and the currency string.
        holder.leftAmountView.setText(entry.description+(int)entry.balance+context.getString(ResourceIds.String.rmb));
        // Both branches set the check state and the visibility, so a recycled view never keeps the
        // previous row's selection.
        if(entry.isSelect) {
            holder.selectBox.setChecked(true);
            holder.needPayAmountView.setVisibility(View.VISIBLE);
        } else {
            holder.selectBox.setChecked(false);
            holder.needPayAmountView.setVisibility(View.GONE);
        }

        String rcarPay = context.getString(ResourceIds.String.rcar_pay);
        String rcarPayAmount = rcarPay + (int) entry.needPayAmount + context.getString(ResourceIds.String.rmb);
        SpannableString amountText = new SpannableString(rcarPayAmount);
        // The first span colours only the label prefix, and the second colours the amount and
        // currency suffix. For a 4-character label, the spans cover indices 0–4 and 4–end.
        amountText.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, rcarPay.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        amountText.setSpan(new ForegroundColorSpan(Color.parseColor("#dbac6f")), rcarPay.length(),
                rcarPayAmount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.needPayAmountView.setText(amountText);

        // Only type "3" gets the fixed drawable. Every other type explicitly restores the saved
        // default, because a recycled view may still show the fixed one.
        if("3".equals(entry.type)) {
            holder.iconView.setImageResource(R.drawable.rcar_balance_icon);
        } else {
            holder.iconView.setImageDrawable(holder.defaultIcon);
        }
        return contentView;
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's child views plus its original icon drawable, so recycling skips repeated
     * findViewById calls.
     */
    public static class ViewHolder {
        private TextView accountName;
        private TextView leftAmountView;
        private TextView needPayAmountView;
        private ImageView iconView;
        private Drawable defaultIcon;
        private CheckBox  selectBox;

        private ViewHolder() {}
    }
}

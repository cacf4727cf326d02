/*
 * Feeds a list view with BankListInfo entries, each row showing the entry's k text as the name and
 * a logo looked up from its v value. Callers append entries through addItems, which hands each one
 * to ArrayAdapter.add, and getView later inflates or recycles a row and fills it from getItem.
 * Both addItems and getView first ask PatchProxy whether the call is taken over, and if so they
 * return or skip with that result instead of running their own body.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankListInfo;
import com.lorvalix.sdk.Sdk;

import java.util.List;

public class BankListAdapter extends ArrayAdapter<BankListInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public BankListAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    /**
     * Synchronized on the adapter, so two calls run one after the other; a null or empty list
     * leaves the adapter unchanged, otherwise items are appended in list order.
     */
    public synchronized void addItems(List<BankListInfo> data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6827, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (data != null && data.size() != 0) {
                for (BankListInfo bank : data) {
                    add(bank);
                }
            }
        }
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 6828, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A fresh row is inflated with no parent and its ViewHolder is stored as the tag; a
        // recycled row must carry that tag, because the else branch casts it back without a check.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R2.Layout.rcar_bank_list_item_layout, (ViewGroup) null);
            viewHolder.logoView = (ImageView) view.findViewById(R2.Id.bank_logo);
            viewHolder.nameView = (TextView) view.findViewById(R2.Id.bank_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        BankListInfo item = getItem(position);
        viewHolder.nameView.setText(item.k);
        // The logo URL comes from BaseDataConfig keyed by the entry's v; a null or empty URL falls
        // back to the bundled default logo, which also replaces any image left on a recycled row.
        String bankLogoUrl = BaseDataConfig.getInstance().getBankImgSrc(item.v);
        if (!TextUtils.isEmpty(bankLogoUrl)) {
            Sdk.getLocationService().loadImage(bankLogoUrl, viewHolder.logoView);
        } else {
            viewHolder.logoView.setImageDrawable(this.context.getResources().getDrawable(R2.Drawable2.bank_logo_default));
        }
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the two child views of a row so later binds skip findViewById.
     */
    public static class ViewHolder {
        ImageView logoView;
        TextView nameView;

        private ViewHolder() {
        }
    }
}

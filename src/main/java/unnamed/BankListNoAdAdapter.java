/*
 * Renders the same sorted, sectioned bank list as BankSectionAdapter but with rows that omit the
 * ad text. It inherits sorting, section indexing and headers, and overrides only getView. Rows use
 * the same bank_list_item layout, but the ad view is never looked up or filled. As in the parent,
 * PatchProxy may take over getView before its body runs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;
import com.lorvalix.sdk.Sdk;

import java.util.ArrayList;

public class BankListNoAdAdapter extends BankSectionAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BankListNoAdAdapter(Context context, ArrayList<BankInfo> bankList) {
        super(context, bankList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankSectionAdapter.ViewHolder viewHolder;
        View view;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 6823, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A null bank at this position returns whatever view was passed in, which may itself be
        // null.
        if (getBank(position) == null) {
            return convertView;
        }
        // The holder is the parent's inner ViewHolder, created with this adapter as its enclosing
        // instance; its adView stays null because nothing here reads it.
        if (convertView == null) {
            viewHolder = new BankSectionAdapter.ViewHolder();
            view = this.mInflater.inflate(R2.Layout.bank_list_item, null);
            viewHolder.logoView = (ImageView) view.findViewById(R2.Id.bank_logo);
            viewHolder.nameView = (TextView) view.findViewById(R2.Id.bank_name);
            view.setTag(viewHolder);
        } else {
            BankSectionAdapter.ViewHolder viewHolder2 = (BankSectionAdapter.ViewHolder) convertView.getTag();
            view = convertView;
            viewHolder = viewHolder2;
        }
        // The logo lookup uses bankAbbr; an empty result falls back to the default drawable, so a
        // recycled row never keeps a previous bank's logo.
        String bankImgUrl = BaseDataConfig.getInstance().getBankImgSrc(getBank(position).bankAbbr);
        if (!TextUtils.isEmpty(bankImgUrl)) {
            Sdk.getLocationService().loadImage(bankImgUrl, viewHolder.logoView);
        } else {
            viewHolder.logoView.setImageDrawable(this.mContext.getResources().getDrawable(R2.Drawable2.bank_logo_default));
        }
        viewHolder.nameView.setText(getBank(position).bankName);
        return view;
    }
}

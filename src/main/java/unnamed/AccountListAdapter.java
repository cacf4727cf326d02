/*
 * Turns a list of account entries into rows for a list view, keeping each row's child views in a
 * holder stored as the view's tag so recycled rows skip the lookups. Callers fill it through
 * addAccounts, and getView then binds each row's title, formatted subtitle, modify link, default
 * marker and icon, and hides the divider on the last row. The context both inflates rows and, for
 * type 1 entries, is treated as the DefaultPayAccountActivity that receives the modify view and
 * its clicks.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvalix.utcar.usercenter.defaultpay.activity.DefaultPayAccountActivity;
import com.lorvalix.utcar.usercenter.defaultpay.mode.AccountEntry;

import java.util.List;

/**
 * AccountList Adapter
 *
 */
public class AccountListAdapter extends ArrayAdapter<AccountEntry> {

    /**
     * Used for inflation and cast to DefaultPayAccountActivity when an entry has type id 1, so for
     * such entries it must be that activity.
     */
    private Context context;

    /**
     * Filled once when a row is inflated and read back through getTag when the row is recycled.
     */
    public static class AccountViewHolder {
        ImageView accountImage;
        TextView titleView;
        TextView subTitleView;
        TextView modifyView;
        TextView defaultCheck;

        private AccountViewHolder() {}
    }

    public AccountListAdapter(Context context) {
        // Resource id 0 is passed because getView inflates its own layout; the adapter starts with
        // no items.
        super(context, 0);
        this.context = context;
    }

    /**
     * Null or empty input is ignored; otherwise entries are appended in list order through
     * ArrayAdapter.add, and the lock is this adapter instance.
     */
    public synchronized void addAccounts(List<AccountEntry> entries){
        if (entries == null || entries.size() == 0){
            return;
        }
        for (AccountEntry entry : entries){
            add(entry);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AccountViewHolder holder;
        // A new row is inflated and its children are looked up once; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new AccountViewHolder();
            view = LayoutInflater.from(context).inflate(R.Layout.default_pay_account_adapter, null);
            holder.accountImage = (ImageView)view.findViewById(com.ixratia.ucar.pilot.R.id.account_image);
            holder.titleView = (TextView)view.findViewById(com.ixratia.ucar.pilot.R.id.pay_mode_title);
            holder.subTitleView = (TextView)view.findViewById(com.ixratia.ucar.pilot.R.id.pay_mode_sub_title);
            holder.modifyView = (TextView)view.findViewById(com.ixratia.ucar.pilot.R.id.modify);
            holder.defaultCheck = (TextView)view.findViewById(com.ixratia.ucar.pilot.R.id.default_select_check);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AccountViewHolder)convertView.getTag();
        }

        // Both branches are needed because a recycled row may still have the divider hidden; with
        // 3 entries only position 2 hides it.
        if (position == getCount() - 1) {
            view.findViewById(com.ixratia.ucar.pilot.R.id.item_line).setVisibility(View.GONE);
        } else {
            view.findViewById(com.ixratia.ucar.pilot.R.id.item_line).setVisibility(View.VISIBLE);
        }

        AccountEntry entry = getItem(position);
        if (entry != null) {
            //set title
            holder.titleView.setText(entry.getAccountTypeName());
            //set sub title
            holder.subTitleView.setText(StringUtils2.formatWithContext(entry.getAccountTypeDesc(), context));
            //modify
            if (entry.accountTypeId == 1) {
                // Both branches set visibility for the same reason as the divider: a recycled row
                // keeps the state of the entry it showed before.
                holder.modifyView.setVisibility(View.VISIBLE);
                ((DefaultPayAccountActivity)context).setModifyView(holder.modifyView);
                // A new listener is attached on every bind, replacing the one from the row's
                // previous entry.
                holder.modifyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context instanceof DefaultPayAccountActivity) {
                            ((DefaultPayAccountActivity) context).openPayMethods();
                        }
                    }
                });
            } else {
                holder.modifyView.setVisibility(View.GONE);
            }
            //select
            if (entry.isDefault) {
                // INVISIBLE rather than GONE keeps the marker's space, so rows keep the same
                // layout whether or not they are the default.
                holder.defaultCheck.setVisibility(View.VISIBLE);
            } else {
                holder.defaultCheck.setVisibility(View.INVISIBLE);
            }

            //image
            setAccountIcon(holder.accountImage, entry.accountTypeId, entry.isMemberPay);
        }
        return view;
    }

    /**
     * Type 1 and any unlisted type get the self icon, type 2 picks the employee icon when
     * isMemberPay is true and the company icon otherwise, and type 3 gets the family icon.
     */
    private void setAccountIcon(ImageView imageView, int accountType, boolean isMemberPay){
        switch (accountType) {
            case 1:
                imageView.setImageResource(com.ixratia.ucar.pilot.R.drawable.icon_account_self);
                break;
            case 2:
                if (isMemberPay) {
                    imageView.setImageResource(com.ixratia.ucar.pilot.R.drawable.icon_account_employee);
                } else {
                    imageView.setImageResource(com.ixratia.ucar.pilot.R.drawable.icon_account_company);
                }
                break;
            case 3:
                imageView.setImageResource(com.ixratia.ucar.pilot.R.drawable.icon_account_family);
                break;
            default:
                imageView.setImageResource(com.ixratia.ucar.pilot.R.drawable.icon_account_self);
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the row position, so ids change when entries are added before a row.
        return position;
    }
}

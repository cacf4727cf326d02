/*
 * Shows company accounts in a list, one row per account, with the account name and a marker button
 * that is visible only when the account is flagged for default display. Accounts are appended
 * through addCompanies, which calls ArrayAdapter.addAll. getView inflates or recycles a row and
 * caches its child views in a ViewHolder stored in the row tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.CompanyAccount;

import java.util.ArrayList;

public class CompanyAdapter extends ArrayAdapter<CompanyAccount> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    public CompanyAdapter(Context context) {
        // Resource id 0 is passed because getView inflates company_add itself and never relies on
        // ArrayAdapter's own row building.
        super(context, 0);
        this.context = context;
    }

    public void addCompanies(ArrayList<CompanyAccount> arrayList) {
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 17911, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Appends to the existing items rather than replacing them; calling this twice with the
        // same list shows each account twice.
        addAll(arrayList);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 17912, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder viewHolder;
        View view2;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the row's root gets default layout params from the
            // list when it is added.
            view2 = View.inflate(this.context, R.layout.company_add, null);
            viewHolder.nameView = (TextView) view2.findViewById(R.id.company_name);
            viewHolder.defaultButton = (ImageButton) view2.findViewById(R.id.company_button);
            viewHolder.itemLayout = (LinearLayout) view2.findViewById(R.id.company_item);
            view2.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            view2 = view;
        }
        // getItem reads from the ArrayAdapter's own store, which holds whatever addCompanies
        // appended.
        CompanyAccount companyAccount = (CompanyAccount) getItem(i);
        viewHolder.nameView.setText(companyAccount.accountName);
        if (companyAccount.isDefaultDisplay) {
            viewHolder.defaultButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so names line up in rows with
            // and without the marker.
            viewHolder.defaultButton.setVisibility(View.INVISIBLE);
        }
        return view2;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return (long) i;
    }

    public class ViewHolder {
        public TextView nameView;
        public ImageButton defaultButton;
        public LinearLayout itemLayout;

        ViewHolder() {
        }
    }
}

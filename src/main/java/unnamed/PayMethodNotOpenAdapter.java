/*
 * Lists payment modes that are not yet open, one row per PayMode, showing its title, an icon
 * chosen by its type id and an action label. Tapping the label calls back into the
 * PayMethodActivity given at construction: a credit card opens either the card list or card input,
 * and type ids 2 to 4 each call one bind method on the activity. getCount, getItem and getView all
 * read whatever list setPayModes last supplied, which starts out empty. Each method first calls
 * PatchProxy.proxy and, when the result reports isSupported, returns that result instead of
 * running its own body.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.CreditcardInputActivity;
import com.lorvalix.utcar.usercenter.defaultpay.activity.CreditCardListActivity;
import com.lorvalix.utcar.usercenter.defaultpay.activity.PayMethodActivity;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.creditlist.CreditCardInfo;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.paymethod.PayMode;

import java.util.ArrayList;

public class PayMethodNotOpenAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source of resources and drawables, and target of every click action and activity launch in
     * getView.
     */
    private PayMethodActivity payMethodActivity;
    /**
     * Starts empty so getCount is 0 before any setPayModes call; neither setPayModes nor clear
     * notifies observers, so the caller has to call notifyDataSetChanged for the list to redraw.
     */
    private ArrayList<PayMode> payModes = new ArrayList<>();

    public void setPayModes(ArrayList<PayMode> payModes) {
        // Keeps the caller's list object itself, so a later clear() empties that same list.
        this.payModes = payModes;
    }

    public PayMethodNotOpenAdapter(PayMethodActivity payMethodActivity) {
        this.payMethodActivity = payMethodActivity;
    }

    public synchronized void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16504, new Class[0], void.class).isSupported) {
            return;
        }
        // Empties the list in place rather than replacing the reference.
        payModes.clear();
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16505, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return payModes.size();
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false,
                16506, new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        // Returns the PayMode at i typed as Object, as BaseAdapter requires; getView reads
        // payModes directly instead of going through this method.
        return payModes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position.
        return i;
    }


    public class ViewHolder {
        ImageView icon;
        TextView title;
        TextView check;

        ViewHolder() {}
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect,
                false, 16507, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder;
        // With a single view type, any recycled view has the same layout, so its tag can be cast
        // to ViewHolder directly.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pay_method_not_open_item_layout, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.account_image);
            holder.title = (TextView) view.findViewById(R.id.pay_mode_title);
            holder.check = (TextView) view.findViewById(R.id.default_select_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

//            如果是最后一个条目就去除下划线
        if (i == getCount() - 1) {
            view.findViewById(R.id.divider_view).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.divider_view).setVisibility(View.VISIBLE);
        }
        // final so the click listeners below can capture this row's mode.
        final PayMode payMode = payModes.get(i);
        holder.title.setText(payMode.getPayTypeTitle());

        // Only type ids 1 to 4 are handled. Any other id clears the icon, label and listener
        // left from the row this view last showed.
        switch (payMode.getPayTypeId()) {
            // Credit card is the only case that makes the label visible; cases 2 to 4 leave its
            // visibility as the layout or an earlier bind set it.
            case 1:
                holder.icon.setImageDrawable(payMethodActivity.getResources().getDrawable(R.drawable.credit_card));
                holder.check.setVisibility(View.VISIBLE);
                holder.check.setText(payMethodActivity.getResources().getString(R.string.binding_credit_card));
                holder.check.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16508,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        // Cards whose status equals CreditCardInfo.AUTH_UCAR open the card list and wait
                        // for a result. Any other status opens card input with no result expected.
                        if (payMode.getCardInfo().getDisStatus().equals(CreditCardInfo.AUTH_UCAR)) {
                            // An event is recorded only on the card list path.
                            MonitorManager.getInstance().recordSimpleEvent(payMethodActivity, "ZFFS_enter_creditlist");
                            Intent intent = new Intent(payMethodActivity, CreditCardListActivity.class);
                            // request code for returning from the credit card list
                            payMethodActivity.startActivityForResult(intent, 20110);
                        } else {
                            // Card input is started with startActivity, so no result comes back to
                            // the activity from this path.
                            Intent intent = new Intent(payMethodActivity, CreditcardInputActivity.class);
                            payMethodActivity.startActivity(intent);
                        }
                    }
                });
                break;
            // Cases 2, 3 and 4 share one shape: an icon, the go_to_open label and a listener that
            // calls one bind method on the activity.
            case 2:
                holder.icon.setImageDrawable(payMethodActivity.getResources().getDrawable(R.drawable.ali_pay_icon));
                holder.check.setText(payMethodActivity.getResources().getString(R.string.go_to_open));
                View.OnClickListener aliClickListener = new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16514,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        payMethodActivity.bindAliFree();
                    }
                };
                // Replacing the label's listener here also drops any listener left from a credit
                // card row this view showed before.
                holder.check.setOnClickListener(aliClickListener);
                break;
            case 3:
                holder.icon.setImageDrawable(payMethodActivity.getResources().getDrawable(R.drawable.weixin_pay_icon));
                holder.check.setText(payMethodActivity.getResources().getString(R.string.go_to_open));
                View.OnClickListener superPayClickListener = new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16512,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        payMethodActivity.bindWechatFree();
                    }
                };
                holder.check.setOnClickListener(superPayClickListener);
                break;
            case 4:
                holder.icon.setImageDrawable(payMethodActivity.getResources().getDrawable(R.drawable.pay_logo_cmbbank));
                holder.check.setText(payMethodActivity.getResources().getString(R.string.go_to_open));
                View.OnClickListener cmbClickListener = new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16510,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        payMethodActivity.bindCmbFree();
                    }
                };
                holder.check.setOnClickListener(cmbClickListener);
                break;
            default:
                holder.icon.setImageDrawable(null);
                holder.check.setText("");
                holder.check.setOnClickListener(null);
                break;
        }
        // The view returned is the recycled or newly inflated one, rebound in full for position i.
        return view;
    }
}

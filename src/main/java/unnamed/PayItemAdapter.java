/*
 * Lists payment methods through an ArrayAdapter, binding each UCarPayType to a recycled row whose
 * child views are cached in a ViewHolder kept in the view's tag. The enabled flag gates the
 * optional parts of a row: description, suggestion badge and sale-detail icon. Tapping that icon
 * opens a non-cancelable dialog with the item's promotion time, audience and rules. Both click
 * listeners run their action and then report the click to ClickEventTracker through an AspectJ
 * join point.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Iterator;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PayItemAdapter extends ArrayAdapter<UCarPayType> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Read only in getView, so a change made through setEnabled shows up when rows are next bound;
     * the setter itself does not refresh the list.
     */
    private boolean enabled = true;

    public PayItemAdapter(Context context) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default view creation.
        super(context, 0);
        this.context = context;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    @TargetApi(17)
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A supported PatchProxy call supplies the whole row view and skips all the binding below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 6562, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A new row inflates the layout and caches its child views in a ViewHolder set as the tag.
        // A recycled row takes them back from the tag, so each bind below overwrites what the
        // previous item left.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R2.Layout.pay_item_adapter, null);
            viewHolder.payLogoView = (ImageView) convertView.findViewById(R2.Id.pay_logo_iv);
            viewHolder.unionPayLogoView = (ImageView) convertView.findViewById(R2.Id.union_pay_logo_iv);
            viewHolder.payNameView = (TextView) convertView.findViewById(R2.Id.pay_tv);
            viewHolder.descView = (TextView) convertView.findViewById(R2.Id.desc_tv);
            viewHolder.suggestView = (TextView) convertView.findViewById(R2.Id.pay_suggest);
            viewHolder.cutoffView = convertView.findViewById(R2.Id.cutoff);
            viewHolder.saleDetailView = (ImageView) convertView.findViewById(R2.Id.sale_detail_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UCarPayType item = getItem(position);
        // Types 12 and 9 show the extra union-pay logo, and every other type hides it (0 is
        // View.VISIBLE, 8 is View.GONE).
        if (item.type == 12 || item.type == 9) {
            viewHolder.unionPayLogoView.setVisibility(0);
            viewHolder.unionPayLogoView.setImageDrawable(this.context.getResources().getDrawable(R2.Drawable2.pay_logo_union_pay));
        } else {
            viewHolder.unionPayLogoView.setVisibility(8);
        }
        int logoId = UCarPayType.getLogoId(item.type, item.subType);
        // -1 means there is no logo for this type and subType pair. The image is then cleared.
        if (logoId != -1) {
            viewHolder.payLogoView.setImageDrawable(this.context.getResources().getDrawable(logoId));
        } else {
            viewHolder.payLogoView.setImageDrawable(null);
        }
        viewHolder.payNameView.setText(item.name);
        String desc = "";
        // For types 3, 16 and 13 with alipayWithholding or cmbFreePay, the description shows even
        // on a recommended item. Everywhere else a recommended item gets an empty description and
        // the suggestion badge instead, and the badge is updated only while enabled.
        if (item.type == 3 || item.type == 16 || item.type == 13) {
            if (item.alipayWithholding || item.cmbFreePay) {
                desc = item.desc;
                viewHolder.descView.setTextColor(this.context.getResources().getColor(R2.Color2.color_999999));
            } else {
                desc = item.isRecommend ? "" : item.desc;
                viewHolder.descView.setTextColor(this.context.getResources().getColor(R2.Color2.color_999999));
            }
            if (this.enabled) {
                viewHolder.suggestView.setVisibility(item.isRecommend ? 0 : 8);
            }
        } else {
            desc = item.isRecommend ? "" : item.desc;
            if (this.enabled) {
                viewHolder.suggestView.setVisibility(item.isRecommend ? 0 : 8);
            }
        }
        viewHolder.descView.setText(desc);
        // The description shows only when the adapter is enabled and the text is non-empty, so a
        // disabled list hides every description.
        viewHolder.descView.setVisibility((this.enabled && !StringUtils2.isEmpty(desc)) ? 0 : 8);
        // The divider is hidden on the last row. With 3 items, position 2 hides it and positions 0
        // and 1 show it.
        if (position == getCount() - 1) {
            viewHolder.cutoffView.setVisibility(8);
        } else {
            viewHolder.cutoffView.setVisibility(0);
        }
        // The sale-detail icon needs isShowDetail equal to 1 and an enabled adapter. A new
        // listener is set on each bind, so it opens the item currently in the row.
        if (item.isShowDetail == 1 && this.enabled) {
            viewHolder.saleDetailView.setVisibility(0);
            viewHolder.saleDetailView.setOnClickListener(new View.OnClickListener() {
                private static JoinPoint.StaticPart ajc$tjp_0 = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    ajc$preClinit();
                }

                // Runs once when the listener class loads and builds the static join-point
                // description of onClick; each click turns that description into a JoinPoint.
                private static void ajc$preClinit() {
                    if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6565, new Class[0], Void.TYPE).isSupported) {
                        Factory factory = new Factory("PayItemAdapter.java", MethodHandles.lookup().lookupClass());
                        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.pay.checkout.ui.widget.PayItemAdapter$1", "android.view.View", "v", "", "void"), 140);
                    }
                }

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6564, new Class[]{View.class}, Void.TYPE).isSupported) {
                        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                        // The tracker call sits in finally, so the click is reported even if
                        // showing the detail throws.
                        try {
                            PayItemAdapter.this.showSaleDetail(item);
                        } finally {
                            ClickEventTracker.getInstance().trackClick(joinPoint);
                        }
                    }
                }
            });
        } else {
            viewHolder.saleDetailView.setVisibility(8);
        }
        return convertView;
    }

    /**
     * Shows the item's promotionDetailDto as three lines with bold labels in a dialog; the item
     * must carry a non-null promotionDetailDto.
     */
    private void showSaleDetail(UCarPayType item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 6563, new Class[]{UCarPayType.class}, Void.TYPE).isSupported) {
            Spanned spanned = Html.fromHtml("<b>活动时间：</b>" + item.promotionDetailDto.getActivityTime());
            Spanned spanned2 = Html.fromHtml("<b>活动对象：</b>" + item.promotionDetailDto.getActivityObject());
            Spanned spanned3 = Html.fromHtml("<b>活动规则：</b>" + item.promotionDetailDto.getActivityRule());
            // setCancelable(false) stops back presses and outside taps from closing the dialog, so
            // only the know button dismisses it.
            Dialog dialog = new AlertDialog.Builder(this.context).setCancelable(false).create();
            // The dialog is shown before setContentView because AlertDialog installs its own
            // layout on first show, which would otherwise replace the custom view.
            dialog.show();
            View inflate = LayoutInflater.from(this.context).inflate(R2.Layout.sale_detail_dialog_layout, null);
            TextView saleTime = (TextView) inflate.findViewById(R2.Id.sale_time);
            TextView saleObject = (TextView) inflate.findViewById(R2.Id.sale_object);
            TextView saleRule = (TextView) inflate.findViewById(R2.Id.sale_rule);
            ((Button) inflate.findViewById(R2.Id.know_button)).setOnClickListener(new View.OnClickListener() {
                private static JoinPoint.StaticPart ajc$tjp_0 = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    ajc$preClinit();
                }

                private static void ajc$preClinit() {
                    if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6567, new Class[0], Void.TYPE).isSupported) {
                        Factory factory = new Factory("PayItemAdapter.java", MethodHandles.lookup().lookupClass());
                        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.pay.checkout.ui.widget.PayItemAdapter$2", "android.view.View", "v", "", "void"), 172);
                    }
                }

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6566, new Class[]{View.class}, Void.TYPE).isSupported) {
                        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                        try {
                            dialog.dismiss();
                        } finally {
                            ClickEventTracker.getInstance().trackClick(joinPoint);
                        }
                    }
                }
            });
            saleTime.setText(spanned);
            saleObject.setText(spanned2);
            saleRule.setText(spanned3);
            dialog.setContentView(inflate);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are removed or the list
        // is cleared and refilled.
        return position;
    }

    public synchronized void addItems(ArrayList<UCarPayType> payTypes) {
        // A null or empty list is ignored; otherwise items are appended in list order after the
        // existing ones through ArrayAdapter.add.
        if (!PatchProxy.proxy(new Object[]{payTypes}, this, changeQuickRedirect, false, 6560, new Class[]{ArrayList.class}, Void.TYPE).isSupported && payTypes != null && payTypes.size() != 0) {
            Iterator<UCarPayType> it = payTypes.iterator();
            while (it.hasNext()) {
                add(it.next());
            }
        }
    }

    public synchronized void clearItems() {
        // Removes all items via ArrayAdapter.clear; it is synchronized like addItems so the two do
        // not interleave.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6561, new Class[0], Void.TYPE).isSupported) {
            clear();
        }
    }

    /**
     * Holds a row's child views, found once at inflation, so rebinding a recycled row skips the
     * lookups.
     */
    public static class ViewHolder {
        ImageView payLogoView;
        View cutoffView;
        TextView descView;
        TextView suggestView;
        ImageView saleDetailView;
        TextView payNameView;
        ImageView unionPayLogoView;

        private ViewHolder() {
        }
    }
}

/*
 * Shows a list of PayListEntry payment methods using three row layouts. getItemViewType picks the
 * layout from the entry's type and disStatus. getViewTypeCount tells the ListView to keep three
 * separate recycle pools, so any recycled view passed back matches the holder class cast in
 * getView. For a new view, getView inflates the layout and stores its holder as the tag. For a
 * recycled view, it reads the holder back. Binding then goes through bindCardView,
 * bindSelectableView or, for type 2, inline code that sets only logo and name.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.pay.common.mode.PayListEntry;
import com.lorvalix.businesscomponent.pay.common.mode.RCarPayType;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.ImageException;

import java.util.List;

public class PayListAdapter extends ArrayAdapter<PayListEntry> {

    /**
     * Used for inflating rows and resolving strings and drawables.
     */
    private Context context;

    public PayListAdapter(@NonNull Context context) {
        super(context, 0);
        this.context = context;
    }

    /**
     * A null or empty list is ignored. Otherwise entries are appended one at a time in list order.
     */
    public synchronized void addEntries(@Nullable List<PayListEntry> payListEntries) {
        if(payListEntries!=null && payListEntries.size()!=0) {
            for (PayListEntry payListEntry : payListEntries) {
                add(payListEntry);
            }
        }
    }

    /**
     * Only "creditCard" entries can get a special layout. Example: creditCard with disStatus 1
     * gives 1, with disStatus 6 gives 2, with disStatus 3 gives 0, and any other type gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        final PayListEntry payEntry = getItem(position);
        if(TextUtils.equals("creditCard",payEntry.type)){
            if (payEntry.disStatus == 1) {
                return 1;
            } else if (payEntry.disStatus == 6) {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay one more than the largest value getItemViewType returns (0–2). The ListView
        // uses it to size its per-type recycle pools.
        return 3;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View contentView, @NonNull ViewGroup parent) {
        final PayListEntry entry = getItem(position);
        int viewType = getItemViewType(position);
        // A new view inflates the layout for its type, tags it with the holder, and binds it. The
        // else branch only rebinds.
        if (contentView == null) {
            switch (viewType) {
                case 1:
                    CardHolder cardHolder = new CardHolder();
                    contentView = LayoutInflater.from(context).inflate(ResourceIds.Layout.pay_list_item2_adapter, null);
                    cardHolder.logo = contentView.findViewById(ResourceIds.Id.pay_logo_iv);
                    cardHolder.title = contentView.findViewById(ResourceIds.Id.pay_tv);
                    cardHolder.cardNumber = contentView.findViewById(ResourceIds.Id.card_number);
                    contentView.setTag(cardHolder);
                    bindCardView(cardHolder, entry, position);
                    break;
                // Type 2 rows are bound only to the entry's logo and name.
                case 2:
                    SimpleHolder simpleHolder = new SimpleHolder();
                    contentView = LayoutInflater.from(context).inflate(ResourceIds.Layout.pay_list_item3_adapter, null);
                    simpleHolder.logoView = contentView.findViewById(ResourceIds.Id.pay_logo_iv);
                    simpleHolder.titleView = contentView.findViewById(ResourceIds.Id.pay_tv);
                    contentView.setTag(simpleHolder);
                    Sdk.getLocationService().loadImage(entry.image, simpleHolder.logoView);
                    simpleHolder.titleView.setText(entry.name);
                    break;
                default:
                    SelectableHolder selectableHolder = new SelectableHolder();
                    contentView = LayoutInflater.from(context).inflate(ResourceIds.Layout.pay_list_item_adapter, null);
                    selectableHolder.logo = contentView.findViewById(ResourceIds.Id.pay_logo_iv);
                    selectableHolder.title = contentView.findViewById(ResourceIds.Id.pay_tv);
                    selectableHolder.cutoff = contentView.findViewById(ResourceIds.Id.cutoff);
                    selectableHolder.cardNumber = contentView.findViewById(ResourceIds.Id.card_number);
                    selectableHolder.payIcon = contentView.findViewById(ResourceIds.Id.pay_icon);
                    selectableHolder.selectBox = contentView.findViewById(ResourceIds.Id.isSelect);
                    contentView.setTag(selectableHolder);
                    bindSelectableView(selectableHolder, entry, position);
                    break;
            }
        } else {
            // The recycled view comes from the pool for this same view type, so the tag cast
            // matches the holder created for it.
            switch (viewType) {
                case 1:
                    CardHolder cardHolder = (CardHolder) contentView.getTag();
                    bindCardView(cardHolder, entry, position);
                    break;
                case 2:
                    SimpleHolder simpleHolder = (SimpleHolder) contentView.getTag();
                    Sdk.getLocationService().loadImage(entry.image, simpleHolder.logoView);
                    simpleHolder.titleView.setText(entry.name);
                    break;
                default:
                    SelectableHolder selectableHolder = (SelectableHolder) contentView.getTag();
                    bindSelectableView(selectableHolder, entry, position);
                    break;
            }
        }
        return contentView;
    }

    /**
     * Card rows load the remote logo and show the card's tail number and name.
     */
    private void bindCardView(final CardHolder holder, final PayListEntry entry, int position) {
        //展示银行卡Logo
        Sdk.getLocationService().loadImage(entry.image, holder.logo);

        // 展示卡尾号
        String cardNo = entry.cardNo;
        // Only numbers of four or more characters set the text. For "6222001234", the last four,
        // "1234", are appended to the tail-number prefix string.
        if (cardNo.length() >= 4) {
            String number = context.getString(ResourceIds.String.pay_tail_number) + cardNo.substring(cardNo.length() - 4, cardNo.length());
            holder.cardNumber.setText(number);
        }
        holder.title.setText(entry.name);
    }

    /**
     * Sets a local logo from the type, then for credit cards asynchronously loads a remote image
     * and shows the card number and small pay icon. The last row also hides the divider.
     */
    private void bindSelectableView(final SelectableHolder holder, final PayListEntry entry, int position) {
        int logoResId = RCarPayType.getLogoByType(entry.type);

        // A value of -1 means the type has no local logo, so the current drawable is cleared.
        if(logoResId!=-1) {
            // Resources.getDrawable(int) is the older single-argument form that resolves the
            // drawable with the context's theme.
            holder.logo.setImageDrawable(context.getResources().getDrawable(logoResId));
        } else {
            holder.logo.setImageDrawable(null);
        }

        holder.logo.setTag(entry.image);
        // Only credit card rows show the card number and the short-pay icon. Other types hide
        // both, so recycled views drop them.
        if(entry.type.equals("creditCard")){
            Sdk.getLocationService().loadImageAsync(entry.image, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, ImageException e) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // Compares the tag with the URL captured for this entry, so a late bitmap
                    // never lands on a row now bound to a different entry.
                    if (holder.logo.getTag() != null && holder.logo.getTag().equals(entry.image)) {
                        holder.logo.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });

            holder.cardNumber.setVisibility(View.VISIBLE);
            String cardNo = entry.cardNo;
            // Same rule as bindCardView: numbers shorter than four characters leave the text
            // unset.
            if (cardNo.length() >= 4) {
                String number = context.getString(ResourceIds.String.pay_tail_number) + cardNo.substring(cardNo.length() - 4, cardNo.length());
                holder.cardNumber.setText(number);
            }

            holder.payIcon.setVisibility(View.VISIBLE);
            holder.payIcon.setImageResource(R.drawable.short_pay_icon);
        } else {
            holder.cardNumber.setVisibility(View.GONE);
            holder.payIcon.setVisibility(View.GONE);
        }

        holder.title.setText(entry.name);
        if(entry.isSelect) {
            holder.selectBox.setChecked(true);
        } else {
            holder.selectBox.setChecked(false);
        }

        // The last row hides its divider. With 5 entries, only position 4 gets GONE.
        if(position == getCount() - 1) {
            holder.cutoff.setVisibility(View.GONE);
        }else {
            holder.cutoff.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids are not stable across data changes.
        return position;
    }


    /**
     * Views of the default selectable row. The class is inner, so each instance holds a reference
     * to the adapter.
     */
    public class SelectableHolder {
        ImageView logo;         //Logo
        TextView  title;        //标题
        TextView  cardNumber;   //银行卡号
        View      cutoff;       //分割线
        ImageView payIcon;      //小图标
        CheckBox  selectBox;

        SelectableHolder() {}
    }

    /**
     * Views of the type 1 row: logo, title and tail number.
     */
    public class CardHolder {
        ImageView logo;
        TextView  title;
        TextView  cardNumber;

        CardHolder() {}
    }

    /**
     * Views of the type 2 row: logo and title only.
     */
    public class SimpleHolder {
        ImageView logoView;
        TextView  titleView;

        SimpleHolder() {}
    }



}

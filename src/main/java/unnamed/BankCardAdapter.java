/*
 * Backs a list of bank cards in BankCardListActivity. Each non-empty entry becomes a card row that
 * can be selected or deleted, and a null or empty entry becomes an add-card row that opens
 * BankRechargeInputActivity. Selection lives in the public selectedPosition field. Tapping a card
 * row changes it, asks the activity to update the discount fee for that card type, and redraws
 * every row so only one stays marked. Deletion is delegated to the activity, and getSelectedEntry
 * reads back the current choice.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.businesscomponent.pay.common.mode.BankcardInfoEntry;
import com.lorvalix.businesscomponent.pay.common.widget.BankCardWidget;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui.BankCardListActivity;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui.BankRechargeInputActivity;

import java.util.ArrayList;

public class BankCardAdapter extends BaseAdapter {
	/**
	 * Each guarded method below first asks PatchProxy whether a redirect applies for its numeric
	 * id; if so, the dispatched result is returned and the method body is skipped.
	 */
	public static com.ixratia.ucar.robust.ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Held by reference, not copied, so changes the caller makes to this list show up after the
	 * next notifyDataSetChanged.
	 */
	private ArrayList<BankcardInfoEntry> entryList;
    /**
     * Index of the chosen card row. It starts at 0, so the first entry counts as selected before
     * any tap, and a negative value makes getSelectedEntry return null.
     */
    public int selectedPosition = 0;
    private BankCardListActivity activity = null;
    private int rewardFlag;

	public BankCardAdapter(BankCardListActivity activity, ArrayList<BankcardInfoEntry> entryList) {
        this.activity = activity;
		this.entryList = entryList;
	}

    public void setRewardFlag(int rewardFlag) {
        this.rewardFlag = rewardFlag;
    }

	@Override
	public int getCount() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7080, new Class[]{}, Integer.TYPE)) {
			return ((Integer) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 7080, new Class[]{}, Integer.TYPE)).intValue();
		}
		return entryList.size();
	}

    public BankcardInfoEntry getEntry(int position) {
		if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7081, new Class[]{Integer.TYPE}, BankcardInfoEntry.class)) {
			return (BankcardInfoEntry) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7081, new Class[]{Integer.TYPE}, BankcardInfoEntry.class);
		}
		// There is no bounds check: a position outside 0..size-1 throws from ArrayList.get.
		return entryList.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 7082, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
			return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 7082, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
		}
		final BankcardInfoEntry entry = entryList.get(position);
		View view = null;
		if (entry != null && !entry.isEmpty()) {
			view = LayoutInflater.from(activity).inflate(R.layout.bankcard_list_item, parent, false);
            final RelativeLayout bindedLayoutLeft = (RelativeLayout) view.findViewById(R.id.binded_layout_left);
            RelativeLayout deleteButton = (RelativeLayout) view.findViewById(R.id.delete_button);
            TextView deleteTV = (TextView) view.findViewById(R.id.delete_text);
            final BankCardWidget bankCardWidget = (BankCardWidget) view.findViewById(R.id.bankcard_widget);

			// The color array must hold at least three values; indices 1, 2 and 0 are handed to
			// setCardInfo in that order.
			String[] colors = BaseDataConfig.getInstance().getBankColors(entry.bankAbbr);
            // Only cardType 1 gets the credit-card label; every other value falls back to the
            // deposit-card label, which is appended to the bank name to form the title.
            String cardTypeDesc = entry.cardType == 1 ? activity.getString(R.string.pay_creditcard) : activity.getString(R.string.pay_depositcard);
            String imgUrl = BaseDataConfig.getInstance().getBankImgSrc(entry.bankAbbr);
            bankCardWidget.setCardInfo(imgUrl, entry.bankName + cardTypeDesc, entry.cardNo, colors[1], colors[2], colors[0], true);
            deleteTV.setText(R.string.action_delete);
            // 删除按钮
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DeviceUtils.isFastClick()) {
                        // Taps that DeviceUtils.isFastClick flags are ignored. Entries with source
                        // 1 only get the unbind dialog, and all others go to confirmDeleteCard
                        // with this row's position.
                        if (entry.source == 1) {
                            activity.showJustUnbindDialog();
                        } else {
                            activity.confirmDeleteCard(position);
                        }
                    }
                }
            });


            if (selectedPosition == position) {
                bankCardWidget.updateSelectedState(true);
            } else {
                bankCardWidget.setSelected(false);
            }

            bindedLayoutLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DeviceUtils.isFastClick()) {
                        // Tapping the row that is already selected does nothing, so the fee update
                        // and redraw only happen on a real change.
                        if (!bankCardWidget.isSelected()) {
                            selectedPosition = position;
                            BankcardInfoEntry bankcardInfoEntry = entryList.get(position);
                            activity.updateDiscountFee(bankcardInfoEntry.cardType);
                            // Redraws every row. For example, with row 0 selected, tapping row 2
                            // sets selectedPosition to 2, and the rebind marks row 2 and clears
                            // row 0.
                            notifyDataSetChanged();
                        }
                    }
                }
            });
		} else {
            view = LayoutInflater.from(activity).inflate(R.layout.pay_bankrecharge_add_card_adapter, parent, false);
            TextView add = (TextView) view.findViewById(R.id.add_card_tv);
            add.setText(R.string.pay_bankcard_add_card_reward);
			add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    Intent intent = new Intent(activity, BankRechargeInputActivity.class);
                    if (activity instanceof BankCardListActivity) {
                        // The activity's payParams ride along under the "payParams" extra for the
                        // input screen.
                        intent.putExtra("payParams", activity.payParams);
                    }
                    activity.startActivity(intent);
				}
			});
            // The add row is passed to the activity's bankSwipeLayout through addIgnoredView.
            if (activity instanceof BankCardListActivity)
                activity.bankSwipeLayout.addIgnoredView(view);
		}
		return view;
	}

    public BankcardInfoEntry getSelectedEntry() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7083, new Class[]{}, BankcardInfoEntry.class)) {
			return (BankcardInfoEntry) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 7083, new Class[]{}, BankcardInfoEntry.class);
		}
        // The list must hold an entry at selectedPosition, because getEntry does not check bounds;
        // with the default of 0, an empty list throws here.
        if (selectedPosition >= 0) {
            return getEntry(selectedPosition);
        }
        return null;

    }
}

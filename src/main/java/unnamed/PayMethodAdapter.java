/*
 * Feeds a list of pay modes into an Android list as rows. Each row shows an icon, a title and an
 * optional sub-text, label and arrow, and taps hand off to the owning activity. getView inflates a
 * row once, caches its child views in a ViewHolder stored as the view's tag, and reuses them. The
 * branch it takes depends on the pay type id and, for cards, on the card's disStatus. The payModes
 * list and the dragEnabled flag are read on every getView, so changes to them show only on rows
 * bound afterwards.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.usercenter.defaultpay.activity.CreditCardListActivity;
import com.lorvalix.utcar.usercenter.defaultpay.activity.PayMethodActivity;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.creditlist.CreditCardInfo;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.paymethod.PayMode;

import java.util.ArrayList;

public class PayMethodAdapter extends BaseAdapter {
	/**
	 * Starts empty so getCount returns 0 before setPayModes is called.
	 */
	private ArrayList<PayMode> payModes = new ArrayList<PayMode>();

	/**
	 * Decides whether the drag handle is visible, and is applied to each row as it is bound.
	 */
	private boolean dragEnabled;

	/**
	 * Serves as the inflater context and the resource source, and receives every row's click
	 * callbacks, including startActivityForResult.
	 */
	private PayMethodActivity activity;

	public PayMethodAdapter(PayMethodActivity activity) {
		super();
		this.activity = activity;
	}

	public void setDragEnabled(boolean dragEnabled) {
		this.dragEnabled = dragEnabled;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later edits to that list change what the
	 * adapter reports. Passing null makes getCount throw.
	 */
	public void setPayModes(ArrayList<PayMode> payModes) {
		this.payModes = payModes;
	}

	@Override
	public int getCount() {
		return payModes.size();
	}

	@Override
	public Object getItem(int position) {
		return getPayMode(position);
	}

	/**
	 * A position outside 0 to size-1 throws IndexOutOfBoundsException from ArrayList.
	 */
	public PayMode getPayMode(int position) {
		return payModes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the item's hash code widened to long, not from its position.
		return payModes.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates against the parent without attaching, so the parent's layout params apply while
		// the list attaches the row itself. The holder goes into the tag so recycled rows skip the
		// findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater
					.from(activity)
					.inflate(
							R.Layout.pay_method_credit_item_layout,
							parent,
							false);
			holder = new ViewHolder();
			holder.titleLayout = (RelativeLayout) convertView
					.findViewById(R.ViewIds.title_layout);
			holder.payMethodIcon = (ImageView) (convertView
					.findViewById(com.ixratia.ucar.pilot.R.id.pay_method_icon));
			holder.payMethodText = (TextView) (convertView
					.findViewById(com.ixratia.ucar.pilot.R.id.pay_method_text));
			holder.arrowIcon = (TextView) convertView
					.findViewById(com.ixratia.ucar.pilot.R.id.arrow_icon);
			holder.payMethodSubText = (TextView) convertView
					.findViewById(com.ixratia.ucar.pilot.R.id.pay_method_sub_text);

			holder.authorizeText = (TextView) convertView
					.findViewById(com.ixratia.ucar.pilot.R.id.authorize_text);

			holder.dragHandle = (ImageView) convertView
					.findViewById(com.ixratia.ucar.pilot.R.id.drag_handle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both states are set because a recycled row may still carry the previous setting.
		if(!dragEnabled){
			holder.dragHandle.setVisibility(View.GONE);
		}else{
			holder.dragHandle.setVisibility(View.VISIBLE);
		}
		final PayMode payMode = getPayMode(position);
		System.out.println("payType " + payMode.getPayTypeId());
		// This runs for every row before the switch, so getCardInfo must return non-null even for
		// balance and wallet rows, or a NullPointerException follows.
		String cardInfo = formatBankCard(payMode.getCardInfo().getBankName(),
				payMode.getCardInfo().getCardNo());

		// Only pay type ids 0 to 4 are drawn. Any other id clears the recycled row.
		switch (payMode.getPayTypeId()) {
		case 0: // 余额支付
			holder.payMethodText.setText(payMode.getPayTypeTitle());
			holder.payMethodSubText.setVisibility(View.VISIBLE);
			holder.payMethodSubText.setText(payMode.getMemberAvailableMoney()
					+ "元");
			holder.payMethodIcon.setImageDrawable(activity.getResources()
					.getDrawable(com.ixratia.ucar.pilot.R.drawable.icon_balance));

			holder.authorizeText.setVisibility(View.GONE);
			holder.arrowIcon.setVisibility(View.GONE);
			holder.titleLayout.setOnClickListener(null);
			break;

		// The card's disStatus picks one of four layouts. They differ in the authorize label text,
		// whether tapping it shows the tips dialog or starts the auth check, and whether the bank
		// sub-text and logo appear.
		case 1: // 信用卡支付

			// 支持优车业务
			if (payMode.getCardInfo().getDisStatus()
					.equals(CreditCardInfo.ONLY_UCAR)) {
				holder.payMethodText.setText(payMode.getPayTypeTitle());

				holder.authorizeText.setVisibility(View.VISIBLE);
				holder.authorizeText.setText(activity.getResources().getString(
						com.ixratia.ucar.pilot.R.string.only_support_ucar_biz));
				holder.authorizeText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						activity.showMessageDialog(payMode.getCardInfo()
								.getTips());
					}
				});

				holder.payMethodSubText.setVisibility(View.VISIBLE);
				holder.payMethodSubText.setText(cardInfo);

				// Looks up the bank logo URL by bank code. A null or empty URL falls back to the
				// bundled credit_card drawable, and otherwise the image is loaded at 100 by 100
				// into the icon view.
				String imgUrl = BaseDataConfig.getInstance().getBankImgSrc(
						payMode.getCardInfo().getBankCode());
				if (!TextUtils.isEmpty(imgUrl)) {
					Sdk.getLocationService().loadImage(imgUrl, 100, 100,
							holder.payMethodIcon);
				} else {
					holder.payMethodIcon
							.setImageDrawable(activity.getResources()
									.getDrawable(
											com.ixratia.ucar.pilot.R.drawable.credit_card));
				}

				holder.arrowIcon.setVisibility(View.VISIBLE);
				holder.titleLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						openCreditCardList();
					}
				});
			}
			// 仅支持日租车业务
			else if (payMode.getCardInfo().getDisStatus()
					.equals(CreditCardInfo.AUTH_RCAR)) {
				holder.payMethodText.setText(payMode.getPayTypeTitle());

				holder.authorizeText.setVisibility(View.VISIBLE);
				holder.authorizeText.setText(activity.getResources().getString(
						com.ixratia.ucar.pilot.R.string.auth_ucar));

				holder.payMethodSubText.setVisibility(View.VISIBLE);
				holder.payMethodSubText.setText(cardInfo);

				String imgUrl = BaseDataConfig.getInstance().getBankImgSrc(
						payMode.getCardInfo().getBankCode());
				if (!TextUtils.isEmpty(imgUrl)) {
					Sdk.getLocationService().loadImage(imgUrl, 100, 100,
							holder.payMethodIcon);
				} else {
					holder.payMethodIcon
							.setImageDrawable(activity.getResources()
									.getDrawable(
											com.ixratia.ucar.pilot.R.drawable.credit_card));
				}
				// Replaces the auth_ucar text set just above, so the label finally shows the
				// auth_rcar string.
				holder.authorizeText.setText(Sdk.getApplication().getString(
						com.ixratia.ucar.pilot.R.string.auth_rcar));
				holder.authorizeText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The event is recorded before the activity's real-name and auth check
						// receives the card info.
						MonitorManager.getInstance().recordSimpleEvent(activity, "ZFFS_auth_rcar");
							activity.checkRealNameAndAuth(payMode.getCardInfo(), 1);
						
					}
				});
				holder.arrowIcon.setVisibility(View.VISIBLE);
				holder.titleLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openCreditCardList();
					}
				});
			} else if (payMode.getCardInfo().getDisStatus()
					.equals(CreditCardInfo.AUTH_UCAR)) {
				holder.payMethodText.setText(payMode.getPayTypeTitle());

				holder.authorizeText.setVisibility(View.VISIBLE);
				holder.authorizeText.setText(activity.getResources().getString(
						com.ixratia.ucar.pilot.R.string.unauth_card));
				// Clears any listener a recycled ONLY_UCAR or AUTH_RCAR row left on the label,
				// which stays visible here.
				holder.authorizeText.setOnClickListener(null);
				holder.payMethodSubText.setVisibility(View.GONE);

				// This status never looks up the bank logo and always shows the generic card icon
				// with no sub-text.
				holder.payMethodIcon.setImageDrawable(activity.getResources()
						.getDrawable(com.ixratia.ucar.pilot.R.drawable.credit_card));
				holder.arrowIcon.setVisibility(View.VISIBLE);
				holder.titleLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openCreditCardList();
					}
				});
			}
			// 支持优车和日租车业务.或者是未绑定任何业务
			else if (payMode.getCardInfo().getDisStatus()
					.equals(CreditCardInfo.AUTHED_ALL)
					|| payMode.getCardInfo().getDisStatus()
							.equals(CreditCardInfo.NO_BIND_RCAR)) {
				// AUTHED_ALL and NO_BIND_RCAR rows look the same: no label, card sub-text and logo
				// shown, and tapping opens the card list.
				holder.payMethodText.setText(payMode.getPayTypeTitle());
				holder.authorizeText.setVisibility(View.GONE);
				holder.payMethodSubText.setVisibility(View.VISIBLE);
				holder.payMethodSubText.setText(cardInfo);
				String imgUrl = BaseDataConfig.getInstance().getBankImgSrc(
						payMode.getCardInfo().getBankCode());
				if (!TextUtils.isEmpty(imgUrl)) {
					Sdk.getLocationService().loadImage(imgUrl, 100, 100,
							holder.payMethodIcon);
				} else {
					holder.payMethodIcon
							.setImageDrawable(activity.getResources()
									.getDrawable(
											com.ixratia.ucar.pilot.R.drawable.credit_card));
				}

				holder.arrowIcon.setVisibility(View.VISIBLE);
				holder.titleLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openCreditCardList();
					}
				});
			}
			break;
		case 2: // "支付宝支付"
			holder.payMethodText.setText(payMode.getPayTypeTitle());
			holder.payMethodSubText.setVisibility(View.GONE);
			holder.payMethodIcon.setImageDrawable(activity.getResources()
					.getDrawable(com.ixratia.ucar.pilot.R.drawable.ali_pay_icon));
			holder.authorizeText.setVisibility(View.GONE);
			holder.arrowIcon.setVisibility(View.VISIBLE);
			// For the wallet-style ids 2 to 4, tapping the title asks the activity to show its
			// matching unbind prompt, and the sub-text and label stay hidden.
			holder.titleLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.showUnbindAli();
				}
			});
			break;
		case 3:
			holder.payMethodText.setText(payMode.getPayTypeTitle());
			holder.payMethodSubText.setVisibility(View.GONE);
			holder.payMethodIcon.setImageDrawable(activity.getResources()
					.getDrawable(com.ixratia.ucar.pilot.R.drawable.weixin_pay_icon));
			holder.authorizeText.setVisibility(View.GONE);
			holder.arrowIcon.setVisibility(View.VISIBLE);
			holder.arrowIcon.setVisibility(View.VISIBLE);
			holder.titleLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.showUnbindWechat();
				}
			});
			break;
		case 4:
			holder.payMethodText.setText(payMode.getPayTypeTitle());
			holder.payMethodSubText.setVisibility(View.GONE);
			holder.payMethodIcon
					.setImageDrawable(activity.getResources().getDrawable(
							com.ixratia.ucar.pilot.R.drawable.pay_logo_cmbbank));
			holder.authorizeText.setVisibility(View.GONE);
			holder.arrowIcon.setVisibility(View.VISIBLE);
			holder.arrowIcon.setVisibility(View.VISIBLE);
			holder.titleLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.showUnbindCmb();
				}
			});
			break;
		default:
			holder.payMethodText.setText("");
			holder.payMethodSubText.setVisibility(View.GONE);
			holder.payMethodIcon.setImageDrawable(null);
			holder.authorizeText.setVisibility(View.GONE);
			holder.arrowIcon.setVisibility(View.GONE);
			holder.titleLayout.setOnClickListener(null);
			break;
		}
		return convertView;
	}

	/**
	 * Logs the entry event, then starts the card list for a result. The result comes back to the
	 * activity with request code 20110.
	 */
	private void openCreditCardList() {
		MonitorManager.getInstance().recordSimpleEvent(activity, "ZFFS_enter_creditlist");
        Intent intent = new Intent(activity, CreditCardListActivity.class);
        activity.startActivityForResult(intent, 20110);
	}

	// Shows the bank name followed by the last four digits of the card number
	private String formatBankCard(String bankName, String cardNo) {
		// For example, bankName B with cardNo 6222001234 gives "B **1234". A number of four or
		// fewer characters, such as 123, is appended whole as "B **123", and a null cardNo gives
		// "B **null".
		if (cardNo != null && cardNo.length() > 4) {
			return bankName
					+ " **"
					+ cardNo.substring(cardNo.length() - 4, cardNo.length());
		}
		return bankName + " **" + cardNo;
	}

	/**
	 * Holds one row's child views so a recycled row can be rebound without searching the view tree
	 * again. getView fills it on inflate and reads it back from the tag.
	 */
	public class ViewHolder {
		RelativeLayout titleLayout;
		ImageView payMethodIcon;
		TextView payMethodText;
		TextView arrowIcon;
		TextView authorizeText;

		TextView payMethodSubText;

		ImageView dragHandle;

		ViewHolder() {
		}
	}
}

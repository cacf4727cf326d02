/*
 * Renders a list of gifted package records, each row showing a date, the other party's phone
 * number, package details, a status icon and an optional cancel action. Rows are recycled through
 * a view holder kept in each row's tag. getView fills that holder from a PackageListEntry and
 * starts loadComboImage to fetch the picture asynchronously. Tapping cancel runs
 * confirmCancelDonate, which on confirmation calls cancelDonate to send a CancelPackageRequest; a
 * successful result calls the Refreshable set through setListener so the owner can reload the
 * list. Every method first asks PatchProxy whether the call is supported and, if so, returns its
 * result instead of running its own body.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.usercenter.wallet.mode.PackageInfo;
import com.lorvalix.utcar.usercenter.wallet.mode.PackageListEntry;
import com.lorvalix.utcar.usercenter.wallet.request.CancelPackageRequest;
import com.lorvalix.utcar.usercenter.wallet.response.CancelDonateResponse;

import java.util.List;

public class CouponsRecordPackageAdapter extends ArrayAdapter<PackageListEntry> {
	/**
	 * Passed to every PatchProxy.proxy call made by this class; each anonymous listener below
	 * declares its own field of the same name for its own calls.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private Context mContext;
	/**
	 * Supplies the context at construction and is handed to MapiClient.send when a cancel request
	 * goes out.
	 */
	private final RequestContext host;
	/**
	 * May stay null; cancelDonate checks it before calling update.
	 */
	private Refreshable listener;

	public void setListener(Refreshable listener) {
		this.listener = listener;
	}

	/**
	 * The resource id passed to super is 0 because getView inflates its own layout, and the
	 * adapter starts with no items.
	 */
	public CouponsRecordPackageAdapter(RequestContext host) {
		super(host.getMContext(), 0);
		mContext = host.getMContext();
		this.host = host;
	}

	// Adds only entries whose bizId is not already present
	public void addEntries(List<PackageListEntry> entries) {
		if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 18549, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null list is ignored. Because each add is visible to the next containsEntry call,
		// duplicates inside the same list are also dropped: on an empty adapter, bizIds A, A, B
		// give two rows, A and B.
		if (entries == null) {
			return;
		}

		for (final PackageListEntry entry : entries) {
			if (!containsEntry(entry)) {
				add(entry);
			}
		}
	}

	/**
	 * Linear scan comparing bizId with equals against every non-null item, so each addEntries call
	 * costs one pass per new entry; a null entry counts as absent.
	 */
	private boolean containsEntry(PackageListEntry entry) {
		Object[] objArr = {entry};
		PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 18550, new Class[]{PackageListEntry.class}, Boolean.TYPE);
		if (proxy.isSupported) {
			return ((Boolean) proxy.result).booleanValue();
		} else if (entry == null) {
			return false;
		} else {
			int size = getCount();
			for (int i = 0; i < size; i++) {
				if (getItem(i) != null && getItem(i).getBizId().equals(entry.getBizId())) {
					return true;
				}
			}
			return false;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup group) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, group}, this, changeQuickRedirect, false, 18551, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
		if (proxy.isSupported) {
			return (View) proxy.result;
		}
		// Every field below is set only when entry is non-null; the divider and row click listener
		// are set either way.
		final PackageListEntry entry = getItem(position);
		CouponsRecordViewHolder holder;
		// A row is inflated once with no parent, and its holder is built by findViews and stored
		// in the tag so recycled rows skip the view lookups.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_package_record, null);
			holder = new CouponsRecordViewHolder();
			findViews(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CouponsRecordViewHolder) convertView.getTag();
		}

		if (entry != null) {
			holder.dateText.setText(entry.getPresentTime());
			// Reset to VISIBLE first because a recycled row may have been hidden by an earlier
			// binding. Type 1 shows the receiver label plus receiveMobile, type 2 shows the sender
			// label plus presentMobile, and an empty number hides the view while keeping its
			// space.
			holder.numberText.setVisibility(View.VISIBLE);
			if (entry.getPresentType() == 1) {
				if (TextUtils.isEmpty(entry.getReceiveMobile())) {
					holder.numberText.setVisibility(View.INVISIBLE);
				} else {
					holder.numberText
							.setText(mContext.getResources().getString(R.string.coupons_receiver) + entry.getReceiveMobile());
				}
			} else if (entry.getPresentType() == 2) {
				if (TextUtils.isEmpty(entry.getPresentMobile())) {
					holder.numberText.setVisibility(View.INVISIBLE);
				} else {
					holder.numberText.setText(mContext.getResources().getString(R.string.coupons_sender) + entry.getPresentMobile());
				}
			}

			// The whole package section depends on getComboVO being non-null.
			if (entry.getComboVO() != null) {
				loadComboImage(entry.getComboVO(), holder.packageImg);
				holder.packageName.setText(entry.getComboVO().getComboItemName());
				holder.priceText.setText(entry.getComboVO().getComboItemPrice());

				// Normal colors are restored first so a recycled row that was grayed out earlier
				// does not stay gray; the status checks below may gray it again.
				applyNormalTextColor(holder);

				holder.statusImg.setVisibility(View.VISIBLE);
				// For type 2 only status 3 shows the expired icon and grays the row, and every
				// other status hides the icon. For type 1, status 2 shows already-received and
				// grays, 1 shows to-receive, and 3 shows expired and grays.
				if (entry.getPresentType() == 2) {
					if (entry.getPresentStatus() == 3) {
						holder.statusImg.setImageResource(R.drawable.coupons_expired_icon);
						applyDisabledTextColor(holder);
					} else {
						holder.statusImg.setVisibility(View.GONE);
					}
				} else if (entry.getPresentType() == 1) {
					if (entry.getPresentStatus() == 2) {
						holder.statusImg.setImageResource(R.drawable.coupons_already_received_icon);
						applyDisabledTextColor(holder);
					} else if (entry.getPresentStatus() == 1) {
						holder.statusImg.setImageResource(R.drawable.coupons_to_receive_icon);
					} else if (entry.getPresentStatus() == 3) {
						holder.statusImg.setImageResource(R.drawable.coupons_expired_icon);
						applyDisabledTextColor(holder);
					}
				}

				// The listener is replaced on every bind so a recycled view always cancels the
				// entry and position captured for its current row.
				if (entry.getCanCancelPresent() == 1) {
					holder.cancelText.setVisibility(View.VISIBLE);
					holder.cancelText.setOnClickListener(new View.OnClickListener() {
						public static ChangeQuickRedirect changeQuickRedirect;

						@Override
						public void onClick(View arg0) {
							if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 18558, new Class[]{View.class}, Void.TYPE).isSupported) {
								return;
							}
							confirmCancelDonate(entry.getBizId(), position);
						}
					});
				} else {
					holder.cancelText.setVisibility(View.GONE);
				}
				holder.limitText.setText(entry.getComboVO().getComboMsg());

				if (TextUtils.isEmpty(entry.getComboVO().getCouponMsg())) {
					holder.priceDesText.setVisibility(View.GONE);
				} else {
					holder.priceDesText.setVisibility(View.VISIBLE);
					holder.priceDesText.setText(entry.getComboVO().getCouponMsg());
				}

				// The first tab goes to couponsCount and the second to discountCount. For example,
				// a one-tab list shows couponsCount and hides discountCount, and a null or empty
				// list hides both.
				if (entry.getComboVO().getCouponTabs() != null && entry.getComboVO().getCouponTabs().size() > 0) {
					holder.couponsCount.setVisibility(View.VISIBLE);
					holder.discountCount.setVisibility(View.VISIBLE);
					if (entry.getComboVO().getCouponTabs().get(0) != null) {
						holder.couponsCount.setText((CharSequence) entry.getComboVO().getCouponTabs().get(0));
					}
					if (entry.getComboVO().getCouponTabs().size() > 1) {
						holder.discountCount.setText((CharSequence) entry.getComboVO().getCouponTabs().get(1));
					} else {
						holder.discountCount.setVisibility(View.GONE);
					}
				} else {
					holder.discountCount.setVisibility(View.GONE);
					holder.couponsCount.setVisibility(View.GONE);
				}
			}
		}

		// Hidden only for the first row, so no line is drawn above the top item.
		holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

		// The tap opens CommonWebActivity with the detail URL under the "forwardurl" extra, and
		// does nothing when comboVO or its URL is missing.
		convertView.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18560, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				if (entry.getComboVO() != null && !TextUtils.isEmpty(entry.getComboVO().getPresentDetailUrl())) {
					Intent intent = new Intent(mContext, CommonWebActivity.class);
					intent.putExtra("forwardurl", entry.getComboVO().getPresentDetailUrl());
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	/**
	 * Fields are filled by findViews once per inflated row and read back through the row's tag.
	 */
	public class CouponsRecordViewHolder {
		TextView dateText;
		TextView numberText;
		ImageView packageImg;
		RelativeLayout typeLayout;
		TextView packageName;
		TextView discountCount;
		TextView couponsCount;
		TextView limitText;
		TextView priceText;
		TextView priceExtraText;
		TextView priceDesText;

		ImageView statusImg;
		TextView cancelText;
		View divider;

		CouponsRecordViewHolder() {
		}
	}

	/**
	 * Used for received and expired gifts; every text in the package block gets color_b2b2b2.
	 */
	private void applyDisabledTextColor(CouponsRecordViewHolder holder) {
		Object[] objArr = {holder};
		if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 18552, new Class[]{CouponsRecordViewHolder.class}, Void.TYPE).isSupported) {
			return;
		}
		holder.packageName.setTextColor(mContext.getResources().getColor(R.color.color_b2b2b2));
		holder.discountCount.setTextColor(mContext.getResources().getColor(R.color.color_b2b2b2));
		holder.discountCount.setTextColor(mContext.getResources().getColor(R.color.color_b2b2b2));
		holder.priceDesText.setTextColor(mContext.getResources().getColor(R.color.color_b2b2b2));
		holder.limitText.setTextColor(mContext.getResources().getColor(R.color.color_b2b2b2));
		holder.priceText.setTextColor(mContext.getResources().getColor(R.color.color_b2b2b2));
		holder.priceExtraText.setTextColor(mContext.getResources().getColor(R.color.color_b2b2b2));
		holder.discountCount.setTextColor(mContext.getResources().getColor(R.color.color_b2b2b2));
		holder.couponsCount.setTextColor(mContext.getResources().getColor(R.color.color_b2b2b2));
	}

	/**
	 * Names, prices and counts get color_333333, while the limit and price description texts get
	 * the lighter color_999999.
	 */
	private void applyNormalTextColor(CouponsRecordViewHolder holder) {
		Object[] objArr = {holder};
		if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 18553, new Class[]{CouponsRecordViewHolder.class}, Void.TYPE).isSupported) {
			return;
		}
		holder.packageName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
		holder.discountCount.setTextColor(mContext.getResources().getColor(R.color.color_333333));
		holder.discountCount.setTextColor(mContext.getResources().getColor(R.color.color_333333));
		holder.priceDesText.setTextColor(mContext.getResources().getColor(R.color.color_999999));
		holder.limitText.setTextColor(mContext.getResources().getColor(R.color.color_999999));
		holder.priceText.setTextColor(mContext.getResources().getColor(R.color.color_333333));
		holder.priceExtraText.setTextColor(mContext.getResources().getColor(R.color.color_333333));
		holder.discountCount.setTextColor(mContext.getResources().getColor(R.color.color_333333));
		holder.couponsCount.setTextColor(mContext.getResources().getColor(R.color.color_333333));

	}

	private void confirmCancelDonate(final String id, final int position) {
		Object[] objArr = {id, Integer.valueOf(position)};
		if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 18554, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// A one-title, two-button dialog: the left cancel button does nothing, and the right
		// confirm button calls cancelDonate with the same id and position.
		DialogParams param = DialogParams.oneTitleTwoBtn(mContext.getString(R.string.cancel_donate_des),
				mContext.getString(R.string.cancel), mContext.getString(R.string.action_sure));
		CommonAlertDialog dialog = new CommonAlertDialog();
		dialog.show(mContext, param, new DialogCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onLeftButtonClick(int button) {
			}

			@Override
			public void onRightButtonClick(int button) {
				if (PatchProxy.proxy(new Object[]{button}, this, changeQuickRedirect, false, 18562, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}
				cancelDonate(id, position);
			}
		});
	}

	private void cancelDonate(final String id, final int position) {
		Object[] objArr = {id, Integer.valueOf(position)};
		if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 18555, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		CancelPackageRequest request = new CancelPackageRequest();
		// The entry's bizId is sent as the combo id.
		request.setComboId(id);
		MapiClient.send(host, request, new MapiCallback<HttpMapiResponse<CancelDonateResponse>>() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public boolean isAsync() {
				return true;
			}

			@Override
			public boolean onResponse(HttpMapiResponse<CancelDonateResponse> response) {
				Object[] objArr = {response};
				PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 18563, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
				if (proxy.isSupported) {
					return ((Boolean) proxy.result).booleanValue();
				} else if (response == null || response.getContent() == null) {
					return false;
				} else {
					if (response.getContent().getResult() == 0) {
						((BaseActivity) mContext).showToast("\u5df2\u53d6\u6d88\u8d60\u9001");
						if (listener != null) {
							listener.update();
						}
					} else {
						((BaseActivity) mContext).showToast("\u53d6\u6d88\u8d60\u9001\u5931\u8d25\n\u4f18\u60e0\u5238\u53ef\u80fd\u5df2\u88ab\u9886\u53d6\u6216\u5931\u6548");
					}
					return false;
				}
			}

			@Override
			public boolean onError(boolean canceled, Object response) {
				return false;
			}
		});
	}

	/**
	 * Looks up every holder view in the inflated item_package_record layout; the ids must exist in
	 * that layout.
	 */
	private void findViews(CouponsRecordViewHolder holder, View convertView) {
		Object[] objArr = {holder, convertView};
		if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 18556, new Class[]{CouponsRecordViewHolder.class, View.class}, Void.TYPE).isSupported) {
			return;
		}
		holder.dateText = (TextView) convertView.findViewById(R.id.donate_date);
		holder.numberText = (TextView) convertView.findViewById(R.id.donate_number);
		holder.packageImg = (ImageView) convertView.findViewById(R.id.package_img);
		holder.typeLayout = (RelativeLayout) convertView.findViewById(R.id.type_package);
		holder.packageName = (TextView) convertView.findViewById(R.id.package_name);
		holder.discountCount = (TextView) convertView.findViewById(R.id.package_discount_count);
		holder.couponsCount = (TextView) convertView.findViewById(R.id.package_coupons_count);
		holder.limitText = (TextView) convertView.findViewById(R.id.package_limit_des);
		holder.priceText = (TextView) convertView.findViewById(R.id.package_price);
		holder.priceExtraText = (TextView) convertView.findViewById(R.id.package_price_extra);
		holder.priceDesText = (TextView) convertView.findViewById(R.id.package_price_des);
		holder.statusImg = (ImageView) convertView.findViewById(R.id.package_status_img);
		holder.cancelText = (TextView) convertView.findViewById(R.id.package_cancel);
		holder.divider =convertView.findViewById(R.id.v_diviser);
	}

	private void loadComboImage(PackageInfo comboVO, final ImageView icon) {
		Object[] objArr = {comboVO, icon};
		if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 18557, new Class[]{PackageInfo.class, ImageView.class}, Void.TYPE)
				.isSupported) {
			return;
		}
		// The current image is cleared first, and an empty image URL skips loading.
		final String url = comboVO.getComboImgUrl();
		icon.setImageDrawable(null);
		// The URL in the tag marks which image the view currently wants, since rows are recycled
		// while loads are still running.
		icon.setTag(R.id.package_img, url);
		if (!TextUtils.isEmpty(url)) {

			Sdk.getLocationService().loadImageAsync(url, new ImageLoadCallback() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					Object[] objArr = {imageUri, view, loadedImage};
					if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 18564, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE)
							.isSupported) {
						return;
					}
					// Drops late results. For example, a row asks for URL A and is then rebound to
					// URL B; when A's bitmap arrives the tag is B, so it is not shown.
					if (loadedImage != null && url.equals(icon.getTag(R.id.package_img))) {
						icon.setImageBitmap(loadedImage);
					}
				}
			});
		}

	}

}

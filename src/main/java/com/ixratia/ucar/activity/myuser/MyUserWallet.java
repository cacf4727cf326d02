/*
 * Shows the user's wallet as a list and fills a shared channel config with promotion activity ids
 * before loading it. onCreate reads three promotion types from StartupManager and keeps each one's
 * first activity id only when that promotion is enabled. It then wires the list, its item click
 * handler and the back button, and sends the first wallet request with a walletLoadCallback built
 * on this activity. The static helpers give other classes the request, the adapter and a reload,
 * and setWalletItemIcons copies the stored ids onto wallet items by type.
 */
package com.ixratia.ucar.activity.myuser;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;

import unnamed.backClickListener;
import unnamed.walletItemClickListener;
import unnamed.walletLoadCallback;
import unnamed.walletAdapter;
import unnamed.walletChannelConfig;
import unnamed.StartupManager;
import unnamed.PromotionResponse;
import unnamed.PromoInfo;
import unnamed.walletRequest;
import unnamed.walletItem;

public class MyUserWallet extends BaseActivity {
	private walletRequest walletRequest;
	private walletAdapter walletAdapter;
	private ListView walletListView;

	/**
	 * Set in onCreate so that the onResume which follows creation does not send a second request;
	 * every later resume reloads the wallet.
	 */
	private boolean skipResumeRefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myuser_wallet);


		walletChannelConfig walletConfig = walletChannelConfig.getInstance();

		// promotion type 1: first entry's id, only if the promotion is enabled
		String info_9Id = "";
		PromotionResponse promo_9 = StartupManager.getInstance().getPromotion(1);
		if(promo_9 != null && promo_9.promoInfos != null && promo_9.promoInfos.size() > 0) {
			// Takes element 0 of toArray, so which entry counts as first follows the collection's
			// iteration order.
			PromoInfo temp = (PromoInfo)promo_9.promoInfos.toArray()[0];
			if(temp != null) {
				info_9Id = temp.activityId;
			}
		}
		if (promo_9 != null && promo_9.isEnabled() && !TextUtils.isEmpty(info_9Id)) {
			walletConfig.nineActivityId = info_9Id;
		} else {
			// The empty string is written rather than skipped, so an id stored in the config
			// earlier does not survive when the promotion is off or has no id.
			walletConfig.nineActivityId = "";
		}

		// promotion type 2
		String info_invitationId = "";
		PromotionResponse promo_invitation = StartupManager.getInstance().getPromotion(2);
		if(promo_invitation != null && promo_invitation.promoInfos != null && promo_invitation.promoInfos.size() > 0) {
			PromoInfo temp = (PromoInfo)promo_invitation.promoInfos.toArray()[0];
			if(temp != null) {
				info_invitationId = temp.activityId;
			}
		}
		if (promo_invitation != null && promo_invitation.isEnabled() && !TextUtils.isEmpty(info_invitationId)) {
			walletConfig.invitationActivityId = info_invitationId;
		} else {
			walletConfig.invitationActivityId = "";
		}

		// promotion type 3
		String info_rechargeId = "";
		PromotionResponse promo_recharge = StartupManager.getInstance().getPromotion(3);
		if(promo_recharge != null && promo_recharge.promoInfos != null && promo_recharge.promoInfos.size() > 0) {
			PromoInfo temp = (PromoInfo)promo_recharge.promoInfos.toArray()[0];
			if(temp != null) {
				info_rechargeId = temp.activityId;
			}
		}
		if (promo_recharge != null && promo_recharge.isEnabled() && !TextUtils.isEmpty(info_rechargeId)) {
			walletConfig.rechargeActivityId = info_rechargeId;
		} else {
			walletConfig.rechargeActivityId = "";
		}

		initTitle(R.string.my_wallet);
		walletAdapter = new walletAdapter(context);
		walletListView = (ListView) findViewById(R.id.wallet_listview);
		walletListView.setAdapter(walletAdapter);
		walletListView.setOnItemClickListener(new walletItemClickListener(this));
		findViewById(R.id.back_title).setOnClickListener(new backClickListener(this));
		skipResumeRefresh = true;
		loadWallet();
	}

	private void loadWallet() {
		// A new request object replaces the field on every load, so getWalletRequest returns the
		// one sent most recently.
		walletRequest = new walletRequest(context);
		walletRequest.send(new walletLoadCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (skipResumeRefresh) {
			skipResumeRefresh = false;
		} else {
			loadWallet();
		}
	}

	public static void reloadWallet(MyUserWallet wallet) {
		wallet.loadWallet();
	}

	/**
	 * Elements are unchecked and each must be a walletItem or the cast throws; a null list is
	 * ignored. Type 0 takes the id from promotion type 1, type 1 from promotion type 3 and type 3
	 * from promotion type 2; any other type keeps its activityId.
	 */
	public static void setWalletItemIcons(ArrayList walletItemList) {
		if (walletItemList != null) {
			int count = walletItemList.size();
			for (int i = 0; i < count; ++i) {
				walletItem item = (walletItem) walletItemList.get(i);
				switch (item.type) {
					case 0:
						item.activityId = walletChannelConfig.getInstance().nineActivityId;
						break;
					case 1:
						item.activityId = walletChannelConfig.getInstance().rechargeActivityId;
						break;
					case 3:
						item.activityId = walletChannelConfig.getInstance().invitationActivityId;
						break;
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The result is set before super, so the calling screen receives RESULT_OK when the user
		// leaves with back.
		setResult(RESULT_OK);

		super.onBackPressed();
	}

	public static walletRequest getWalletRequest(MyUserWallet activity) {
		return activity.walletRequest;
	}

	public static walletAdapter getWalletAdapter(MyUserWallet activity) {
		return activity.walletAdapter;
	}
}

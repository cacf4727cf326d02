/*
 * Shows the user's bound credit card and lets the user unbind it. onCreate builds the title menu
 * and then loads the user detail; status 1 fills the card widget and loads a slideshow of bank
 * promotions, and any other status opens CreditcardInputActivity and finishes this page. Unbinding
 * takes two requests: an unpaid-order check whose status chooses between a confirm dialog and a
 * failure dialog, then, on confirm, the unbind request, whose success dialog opens the input page
 * when dismissed. All dialogs share the myDialog field, which every button callback dismisses.
 */
package com.lorvalix.businesscomponent.pay.creditcard.activity.ucar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.businesscomponent.biz.mode.UserDetailEntry;
import com.lorvalix.businesscomponent.biz.viewmodel.UserDetailViewModel;
import com.lorvalix.businesscomponent.pay.common.widget.BankCardWidget;
import com.lorvalix.businesscomponent.pay.creditcard.fragment.ChooseBankFragment;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.UnpaidOrderRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.UnpaidOrderResponse;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.unbindCreditcard.UnbindCreditcardRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.unbindCreditcard.UnbindCreditcardResponse;
import com.lorvalix.businesscomponent.pay.utils.SlideShowView;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.BaseDataConfig;
import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import com.orhanobut.logger.Logger;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.PromotionCallback;
import unnamed.PromotionPayTypeProvider;
import com.ixratia.ucar.pilot.R;

/**
 * feature: 我的信用卡
 */
public class CreditcardActivity extends BaseActivity {
	/**
	 * Passed to every PatchProxy.proxy call here; when the proxy reports a call as supported, the
	 * method returns at once and skips its body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Looked up in initViews and filled only when the loaded user detail has status 1.
	 */
	protected BankCardWidget bankCardWidget;
	/**
	 * Rebuilt on each unbindCard call; setUnbindParams writes into it, so the request must be
	 * created before that call.
	 */
	protected UnbindCreditcardRequest unbindRequest;
	/**
	 * Rebuilt on each unbind call; prepareUnbind runs after it is created and before it is sent.
	 */
	protected UnpaidOrderRequest unpaidOrderRequest;
	/**
	 * Holds only the most recently shown dialog, because each new dialog overwrites it; button
	 * callbacks dismiss whatever it holds when they are clicked.
	 */
	private AlertDialog myDialog = null;
	/**
	 * Null until the user-detail load succeeds; unbindCard returns early while it is null, and
	 * setUnbindParams reads cardId from it.
	 */
	private UserDetailEntry userDetail;
	/**
	 * Made visible only when showBankAd receives at least one ad.
	 */
	private SlideShowView slideShowView;


	/**
	 * initViews must come before loadUserDetail, because the success callback writes into
	 * bankCardWidget and slideShowView, which initViews looks up.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6723, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_creditcard_activity);
		initTitle(R.string.pay_creditcard);
		initViews();
		loadUserDetail();
	}

	/**
	 * Called by unbind after unpaidOrderRequest is created and before it is sent, so an override
	 * can adjust the request at that point.
	 */
	public void prepareUnbind() {
	}

	public void openDepictPage() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6724, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		startActivity(new Intent(context, CreditCardDepictActivity.class));
	}

	/**
	 * Shows ChooseBankFragment in this activity's base_extra_layout container instead of starting
	 * a new activity.
	 */
	public void openBankListPage() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6725, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("support_list_type", 4);
		bundle.putInt("source_type", 1);
		showFragment(R.id.base_extra_layout, ChooseBankFragment.class, bundle, null, 0);
	}

	/**
	 * Adds three title menu items, in the order unbind, description and supported banks, each of
	 * which calls back into a method of this activity.
	 */
	private void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6726, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		slideShowView = (SlideShowView) findViewById(R.id.slideshowView);
		bankCardWidget = (BankCardWidget) findViewById(R.id.bankcardwidget);
		initTitleMore();
		addTitleMoreItem(R.drawable.pay_creditcard_unbin_icon, getString(R.string.pay_createcred_unbind), new MoreWidget.Callback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void callback() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6737, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				CreditcardActivity.this.unbind();
			}
		});
		addTitleMoreItem(R.drawable.pay_creditcard_depict_icon, getString(R.string.myuser_createcred_title_depict), new MoreWidget.Callback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void callback() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6743, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				CreditcardActivity.this.openDepictPage();
			}
		});
		addTitleMoreItem(R.drawable.pay_support_bank_icon, "\u67e5\u770b\u652f\u6301\u94f6\u884c", new MoreWidget.Callback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void callback() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6744, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				CreditcardActivity.this.openBankListPage();
			}
		});
		// The back button only finishes this page; unlike CreditCardDepictActivity, no result is
		// set.
		findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6745, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				CreditcardActivity.this.finish();
			}
		});
	}

	/**
	 * Uses the provider's cached coupon list when it has entries and fetches from the server only
	 * when that list is null or empty. Both paths keep only items with a non-empty image URL
	 * before calling showBankAd.
	 */
	public void loadBankAd() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6727, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		PromotionPayTypeProvider mPromotionPayTypeProvider = new PromotionPayTypeProvider();
		ArrayList<PromotionContentDto> contentDtos = mPromotionPayTypeProvider.getCouponList();
		PromotionCallback callBack = new PromotionCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onPromotion(PromotionDto contentDto) {
				if (PatchProxy.proxy(new Object[]{contentDto}, this, changeQuickRedirect, false, 6747, new Class[]{PromotionDto.class}, Void.TYPE).isSupported || contentDto == null || contentDto.getItemReList() == null) {
					return;
				}
				// An empty item list reaches neither showBankAd nor the failure log, so the
				// slideshow stays as it is.
				if (contentDto.getItemReList().size() > 0) {
					ArrayList<PromotionContentDto> contentDto1 = new ArrayList<>();
					for (PromotionContentDto itemDto : contentDto.getItemReList()) {
						if (!TextUtils.isEmpty(itemDto.getImgUrl())) {
							contentDto1.add(itemDto);
						}
					}
					CreditcardActivity.this.showBankAd(contentDto1);
				}
			}

			@Override
			public void onFailure() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6748, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				Logger.e("get bank Ad from server: failed");
			}
		};
		// Returns right after starting the fetch, so the callback, not this method, shows the ads.
		if (contentDtos == null || (contentDtos != null && contentDtos.size() == 0)) {
			mPromotionPayTypeProvider.fetchCouponPromotion(this, callBack);
			return;
		}
		// For example, three cached items of which one has an empty image URL pass two items to
		// showBankAd; if every URL is empty, showBankAd gets an empty list and returns.
		ArrayList<PromotionContentDto> contentDto1 = new ArrayList<>();
		Iterator it = contentDtos.iterator();
		while (it.hasNext()) {
			PromotionContentDto item = (PromotionContentDto) it.next();
			if (!TextUtils.isEmpty(item.getImgUrl())) {
				contentDto1.add(item);
			}
		}
		showBankAd(contentDto1);
	}

	private void showBankAd(ArrayList<PromotionContentDto> contentDto) {
		// Returns without touching the slideshow when the filtered list is null or empty.
		if (PatchProxy.proxy(new Object[]{contentDto}, this, changeQuickRedirect, false, 6728, new Class[]{ArrayList.class}, Void.TYPE).isSupported || contentDto == null || contentDto.size() == 0) {
			return;
		}
		slideShowView.setVisibility(View.VISIBLE);
		slideShowView.setAdList(contentDto, 2);
		slideShowView.setInterval(3);
		slideShowView.start();
	}

	/**
	 * A failed load is ignored, which leaves userDetail null so that unbindCard does nothing.
	 */
	public void loadUserDetail() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6729, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Declared final so that the callback below can read the loaded detail from it.
		final UserDetailViewModel userDetailModel = new UserDetailViewModel(this, false);
		userDetailModel.loadUserDetail(new UserDetailViewModel.UserDetailCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onFailure() {
			}


			@Override
			public void onSuccess() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6749, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				// A null detail after a successful load leaves the page unchanged.
				if (userDetailModel.getUserDetail() != null) {
					CreditcardActivity.this.userDetail = userDetailModel.getUserDetail();
					// Only status 1 fills the widget and loads ads; any other value opens the
					// input page and finishes this one.
					if (CreditcardActivity.this.userDetail.creditCardStatus == 1) {
						String creditCardIcon = BaseDataConfig.getInstance().getBankImgSrc(CreditcardActivity.this.userDetail.bankAbbr);
						String[] creditCardColor = BaseDataConfig.getInstance().getBankColors(CreditcardActivity.this.userDetail.bankAbbr);
						// The bank colors are passed in the order index 1, index 2, index 0, and
						// the card title joins the bank name with the pay_creditcard string.
						CreditcardActivity.this.bankCardWidget.setCardInfo(creditCardIcon, CreditcardActivity.this.userDetail.bank + CreditcardActivity.this.context.getString(R.string.pay_creditcard), CreditcardActivity.this.userDetail.creditCardNo, creditCardColor[1], creditCardColor[2], creditCardColor[0], false);
						CreditcardActivity.this.loadBankAd();
						return;
					}
					CreditcardActivity.this.openInputPage();
					CreditcardActivity.this.finish();
				}
			}
		});
	}

	/**
	 * Runs from the unbind menu item. It does not unbind anything itself: it asks the server about
	 * unpaid orders, and only the confirm dialog it may open leads on to unbindCard.
	 */
	private void unbind() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6730, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		unpaidOrderRequest = new UnpaidOrderRequest();
		prepareUnbind();
		MapiClient.sendRequest(this, unpaidOrderRequest, new MapiCallback<HttpMapiResponse<UnpaidOrderResponse>>() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public boolean handleResponse(HttpMapiResponse<UnpaidOrderResponse> response) {
				PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6750, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
				if (result.isSupported) {
					return (Boolean) result.result;
				}
				if (response == null || response.getContent() == null) {
					return false;
				}
				// Status 1 opens the confirm dialog only when the description contains a newline.
				// The part before the first newline becomes the title and the next part the
				// content, so "T\nC\nD" gives title T and content C; without a newline nothing is
				// shown.
				if (response.getContent().getStatus() == 1) {
					String str = response.getContent().getStatusDesc();
					if (str != null && str.contains("\n")) {
						String[] status = str.split("\n");
						if (status.length >= 2) {
							CreditcardActivity.this.showUnbindConfirmDialog(status[0], status[1]);
						}
					}
				} else if (response.getContent().getStatus() == 0) {
					// Status 0 passes the description as _title and the dialog_btn_know string as
					// _content; an empty description shows nothing.
					CreditcardActivity.this.showFialedDialog(response.getContent().getStatusDesc(), CreditcardActivity.this.context.getResources().getString(R.string.dialog_btn_know));
				}
				// Any non-null content counts as handled, including statuses other than 0 and 1,
				// which show nothing.
				return true;
			}

			@Override
			public boolean handleError(boolean isTimeOut, Object responseContent) {
				return false;
			}

			@Override
			public boolean shouldShowError() {
				return true;
			}
		});
	}

	/**
	 * The left button only records XYK_qxjb and closes the dialog. The right button records
	 * XYK_qrjb and sends the unbind request before closing.
	 */
	public void showUnbindConfirmDialog(String mTitle, String mContent) {
		if (PatchProxy.proxy(new Object[]{mTitle, mContent}, this, changeQuickRedirect, false, 6731, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		DialogParams dialogParams = DialogParams.oneTitleOneDescTwoBtn(mTitle, mContent, getResources().getString(R.string.action_bujiebang), getResources().getString(R.string.action_jiebang));
		myDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onLeftButtonClick(int which) {
				if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 6751, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}
				MonitorManager.getInstance().recordSimpleEvent(CreditcardActivity.this.context, "XYK_qxjb");
				CreditcardActivity.this.myDialog.dismiss();
			}

			@Override
			public void onRightButtonClick(int which) {
				if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 6752, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}
				MonitorManager.getInstance().recordSimpleEvent(CreditcardActivity.this.context, "XYK_qrjb");
				// The request's own result dialogs later reassign myDialog when its response
				// arrives.
				CreditcardActivity.this.unbindCard();
				CreditcardActivity.this.myDialog.dismiss();
			}
		});
	}

	/**
	 * Returns without sending a request while userDetail is null, which is the case until
	 * loadUserDetail succeeds.
	 */
	public void unbindCard() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6732, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (userDetail == null) {
			return;
		}
		// The request must exist before setUnbindParams, which writes the card parameters into it.
		unbindRequest = new UnbindCreditcardRequest();
		setUnbindParams();
		MapiClient.sendRequest(this, unbindRequest, new MapiCallback<HttpMapiResponse<UnbindCreditcardResponse>>() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public boolean handleError(boolean isTimeOut, Object responseContent) {
				PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isTimeOut ? (byte) 1 : (byte) 0), responseContent}, this, changeQuickRedirect, false, 6754, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
				if (result.isSupported) {
					return (Boolean) result.result;
				}
				// Only an HttpMapiResponse error body with a non-empty message shows the failure
				// dialog; every path returns false.
				if (responseContent != null && (responseContent instanceof HttpMapiResponse)) {
					HttpMapiResponse<UnbindCreditcardResponse> response = (HttpMapiResponse) responseContent;
					if (response.getMsg().length() > 0) {
						CreditcardActivity.this.showFialedDialog(response.getMsg(), CreditcardActivity.this.context.getResources().getString(R.string.dialog_btn_know));
						return false;
					}
					return false;
				}
				return false;
			}

			@Override
			public boolean handleResponse(HttpMapiResponse<UnbindCreditcardResponse> response) {
				PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6753, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
				if (result.isSupported) {
					return (Boolean) result.result;
				}
				if (response == null || response.getContent() == null) {
					return false;
				}
				// The status arrives as a string and is parsed to an int. "1" shows the success
				// dialog, "2" shows the description as a failure dialog when it is non-null, and a
				// null status or any other value shows nothing.
				String type = response.getContent().getStatus();
				if (type != null) {
					switch (Integer.parseInt(type)) {
						case 1:
							// Recorded once for each response with status 1, before the result
							// dialog is shown.
							TalkingDataAppCpa.onCustEvent8();
							CreditcardActivity.this.showUnbindResultDialog(response.getContent().getStatusDesc(), CreditcardActivity.this.context.getResources().getString(R.string.dialog_btn_know));
							break;
						case 2:
							if (response.getContent().getStatusDesc() != null) {
								CreditcardActivity.this.showFialedDialog(response.getContent().getStatusDesc(), CreditcardActivity.this.context.getResources().getString(R.string.dialog_btn_know));
								break;
							}
							break;
					}
				}
				return true;
			}
		});
	}

	/**
	 * Reads userDetail.cardId, so it relies on unbindCard having checked userDetail and created
	 * unbindRequest first.
	 */
	public void setUnbindParams() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6733, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		unbindRequest.setParams(this.userDetail.cardId, 1, 1, 1);
	}

	/**
	 * Nothing is shown when _title is empty, so the input page never opens and this page stays.
	 */
	public void showUnbindResultDialog(String _title, String _content) {
		if (PatchProxy.proxy(new Object[]{_title, _content}, this, changeQuickRedirect, false, 6734, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		DialogParams dialogParams = DialogParams.oneTitleOneBtn(_title, _content);
		if (!TextUtils.isEmpty(_title)) {
			myDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onButtonClick(int which) {
					if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 6738, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
						return;
					}
					CreditcardActivity.this.myDialog.dismiss();
				}
			});
			// Fires on any dismissal, not only on the button click, and each one opens
			// CreditcardInputActivity and finishes this page.
			myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onDismiss(DialogInterface dialog) {
					if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 6739, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
						return;
					}
					CreditcardActivity.this.openInputPage();
					CreditcardActivity.this.finish();
				}
			});
		}
	}

	/**
	 * Shows a one-button dialog only when _title is non-empty. Each of its button callbacks just
	 * dismisses it, and since no dismiss listener is set, the user stays on this page.
	 */
	public void showFialedDialog(String _title, String _content) {
		if (PatchProxy.proxy(new Object[]{_title, _content}, this, changeQuickRedirect, false, 6735, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		DialogParams dialogParams = DialogParams.oneTitleOneBtn(_title, _content);
		if (!TextUtils.isEmpty(_title)) {
			myDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onButtonClick(int which) {
					if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 6740, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
						return;
					}
					CreditcardActivity.this.myDialog.dismiss();
				}

				@Override
				public void onLeftButtonClick(int which) {
					if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 6741, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
						return;
					}
					CreditcardActivity.this.myDialog.dismiss();
				}

				@Override
				public void onRightButtonClick(int which) {
					if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 6742, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
						return;
					}
					CreditcardActivity.this.myDialog.dismiss();
				}
			});
		}
	}

	/**
	 * Called when the loaded status is not 1 and after a successful unbind, each time followed by
	 * finish.
	 */
	public void openInputPage() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6736, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		startActivity(new Intent(context, CreditcardInputActivity.class));
	}
}

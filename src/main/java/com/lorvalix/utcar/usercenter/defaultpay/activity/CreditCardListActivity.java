/*
 * Shows the user's credit cards in a swipe list and handles loading, unbinding, card authorisation
 * and saving the default card. onCreate sets up the views, loads the list and registers on
 * EventBus, and onDestroy unregisters. Each server call goes through MapiClient.send with an
 * anonymous MapiCallback, whose onSuccess updates the shared swipeLayout and cardListAdapter.
 * Authorisation is a chain: checkCertification reads the certificate status, then either confirms
 * through showAuthDialog and startCardAuth, or sends the user to certification and afterwards runs
 * reloadThenCheckStatus and checkCreditStatus. Leaving the screen first sends the adapter's
 * default card id to the server, then finishes with RESULT_OK.
 */
package com.lorvalix.utcar.usercenter.defaultpay.activity;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.SwipeLayout;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationInfoActivity;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpRequest;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpResponse;
import com.lorvalix.businesscomponent.pay.authcreditcard.activity.CreditCardAuthActivity;
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.CreditcardInputActivity;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.unbindCreditcard.UnbindCreditcardRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.unbindCreditcard.UnbindCreditcardResponse;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.checkcredit.CheckCreditRequest;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.checkcredit.CheckCreditResponse;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.creditlist.CreditCardInfo;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.creditlist.CreditListRequest;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.creditlist.CreditListResponse;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.setdefaultcredit.DefaultCreditSetRequest;

import unnamed.AccountBindHolder;
import unnamed.Analytics;
import unnamed.CardBindSuccessEvent;
import unnamed.ClickUtils;
import unnamed.CreditCardListAdapter;
import unnamed.DialogBuilder;
import unnamed.DialogButtonListener;
import unnamed.DialogConfig;
import unnamed.BindResultListener;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.StringUtils2;

/**
 * Besides the lifecycle callbacks, checkCertification and showUnbindConfirm are public and are not
 * called anywhere in this class, so they are entry points for other code that holds this activity.
 */
public class CreditCardListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The list widget for the cards. Every reload detaches and reattaches cardListAdapter here,
     * and each dialog callback calls closeCurrentItem on it to fold back a swiped row.
     */
    private SwipeLayout swipeLayout;
    /**
     * Holds the loaded cards and supplies getDefaultCardId when the screen is left. It is created
     * in initViews and is not attached to swipeLayout until the first non-empty list arrives.
     */
    private CreditCardListAdapter cardListAdapter;
    /**
     * A static field passed to every PatchProxy.proxy call in this class. Whenever that call
     * reports isSupported, the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same guard as in every method here: if the proxy reports the call as supported, nothing
        // below runs, not even super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16295, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitleBar and initViews, because both of them look up
        // views with findViewById.
        setContentView(R.layout.activity_creditcard_list);
        initTitleBar();
        // initViews has to run before loadCreditCards, because the list callback uses swipeLayout
        // and cardListAdapter as soon as it succeeds.
        initViews();
        loadCreditCards();
        // After registering, onEventMainThread reloads the list whenever a CardBindSuccessEvent is
        // posted. onDestroy removes the registration.
        EventBus.getDefault().register(this);
    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initTitle(getString(R.string.creditcard));
        ImageView imageView = (ImageView) this.findViewById(R.id.back_title);
        // The back arrow is routed to this activity's onClick, which saves the default card the
        // same way onBackPressed does.
        imageView.setOnClickListener(this);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16297, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        swipeLayout = (SwipeLayout) this.findViewById(R.id.bank_swipe_layout);
        // The adapter receives this activity and stays empty until loadCreditCards fills it.
        cardListAdapter = new CreditCardListAdapter(this);
    }

    /**
     * 界面内控件点击时间
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16298, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A click is ignored when ClickUtils.isFastClick returns true, so a quick second tap does
        // not send a second default-card request.
        if (ClickUtils.isFastClick()) return;
        if (v.getId() == R.id.back_title) {
            // The title-bar back arrow behaves like the system back key: save the current default
            // card, then finish.
            setDefaultCard(cardListAdapter.getDefaultCardId());
        }
    }

    /**
     * 加载卡列表
     */
    private void loadCreditCards() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The request shows a loading indicator that the user can cancel. On failure nothing
        // changes and the current list stays on screen.
        MapiClient.send(this, new CreditListRequest(), new MapiCallback<HttpMapiResponse<CreditListResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean loadingCancelable() {
                return true;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<CreditListResponse> data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16318, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (data == null) return false;
                if (data.getContent() == null) return false;
                // For a non-empty list, the adapter is detached while it is cleared and refilled,
                // and reattached only after the footer is updated. This way the list is bound
                // again only once its contents and footer are final.
                if (data.getContent().getCardInfoList().size() > 0) {
                    swipeLayout.setAdapter(null);
                    cardListAdapter.clearCards();
                    cardListAdapter.addCards(data.getContent().getCardInfoList());
                    updateFooterView(data.getContent().getShowBindButton());
                    swipeLayout.setAdapter(cardListAdapter);
                } else {
                    // An empty list closes the screen with RESULT_OK. For example, when a reload
                    // after unbinding the last card returns zero cards, the activity finishes.
                    setResult(RESULT_OK);
                    finish();
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isException, Object data) {
                return false;
            }
        });
    }

    /**
     * Null until the first time the bind button is shown. After that it holds the footer that is
     * currently added, so that the next update can remove it.
     */
    private View footerView;

    private void updateFooterView(boolean showBindButton) {
        // The boolean is packed into a Byte, 1 for true and 0 for false, so that it fits the
        // proxy's Object array.
        if (PatchProxy.proxy(new Object[]{new Byte(showBindButton ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16300, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (showBindButton) {
            // The old footer is removed before a new one is inflated. Without this, repeated
            // reloads with showBindButton true would stack several bind footers.
            swipeLayout.removeFooterView(footerView);
            footerView = LayoutInflater.from(this).inflate(R.layout.pay_creditcard_list_footer_layout, null);
            swipeLayout.addFooterView(footerView);
            // Tapping the footer records the "XYK_add_creditcard" event and opens
            // CreditcardInputActivity. No result is awaited here; the list refreshes through the
            // CardBindSuccessEvent handler instead.
            footerView.findViewById(R.id.bind_credit_card).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16327, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Analytics.getInstance().recordSimpleEvent(context, "XYK_add_creditcard");
                    Intent intent = new Intent(CreditCardListActivity.this, CreditcardInputActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            // When the button should be hidden, an existing footer is removed. If no footer was
            // ever added, nothing happens.
            if (footerView != null) swipeLayout.removeFooterView(footerView);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super here. The screen closes only through setDefaultCard, which
        // finishes after the default card is saved, or at once when there is no default id.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16301, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setDefaultCard(cardListAdapter.getDefaultCardId());
    }

    /**
     * Saves the default card, then finishes with RESULT_OK. If the server call fails, onFailure
     * does not finish, so the screen stays open.
     */
    private void setDefaultCard(String cardId) {
        if (PatchProxy.proxy(new Object[]{cardId}, this, changeQuickRedirect, false, 16302, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only an id that StringUtils2.isEmpty reports as non-empty is sent as the bind id of a
        // DefaultCreditSetRequest.
        if (!StringUtils2.isEmpty(cardId)) {
            DefaultCreditSetRequest request = new DefaultCreditSetRequest();
            request.setBindId(cardId);
            MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<Object>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean loadingCancelable() {
                    return true;
                }

                @Override
                public boolean showLoading() {
                    return true;
                }

                @Override
                public boolean onSuccess(HttpMapiResponse<Object> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16329, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // The result is set before finish so that the caller receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                    return false;
                }

                @Override
                public boolean onFailure(boolean isException, Object data) {
                    return false;
                }
            });
        } else {
            // With no default card id, there is nothing to save, and the screen closes at once.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 解绑银行卡
     *
     * @param cardInfo
     */
    public void unbindCard(CreditCardInfo cardInfo) {
        if (PatchProxy.proxy(new Object[]{cardInfo}, this, changeQuickRedirect, false, 16303, new Class[]{CreditCardInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        UnbindCreditcardRequest request = new UnbindCreditcardRequest();
        // The card id is turned into a String by concatenating it with an empty string before it
        // is passed on with three fixed arguments of 1.
        request.setParams(cardInfo.getCardId() + "", 1, 1, 1);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<UnbindCreditcardResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<UnbindCreditcardResponse> data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16330, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (data == null) return false;
                if (data.getContent() == null) return false;
                // A null status, a null content or any status other than 1 or 2 ends the callback
                // without showing anything.
                String status = data.getContent().getStatus();
                if (status != null) {
                    switch (Integer.parseInt(status)) {
                        // Status 1 fires the analytics event. If a description is present, it
                        // shows the description and then reloads the list, which finishes the
                        // screen if no cards remain.
                        case 1:
                            TalkingDataAppCpa.onCustEvent8();
                            if (data.getContent().getStatusDesc() != null)
                                showDialogThenRefresh(data.getContent().getStatusDesc(), getResources().getString(R.string.action_iknow));
                            break;
                        // Status 2 only shows the description. The list is not reloaded, so the
                        // card stays in view.
                        case 2:
                            if (data.getContent().getStatusDesc() != null)
                                showDialogIfMessage(data.getContent().getStatusDesc(), getResources().getString(R.string.action_iknow));
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isException, Object data) {
                return false;
            }
        });
    }

    //显示消息对话框，并且刷新
    private void showDialogThenRefresh(String msg, String btnTxt) {
        if (PatchProxy.proxy(new Object[]{msg, btnTxt}, this, changeQuickRedirect, false, 16304, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogConfig dialogConfig = DialogConfig.oneTitleOneBtn(msg, btnTxt);
        new DialogBuilder().show(context, dialogConfig, new DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onButtonClick(int dialogId) {
                if (PatchProxy.proxy(new Object[]{dialogId}, this, changeQuickRedirect, false, 16331, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The open swipe row is closed first so that the reloaded list does not start with
                // a row left open.
                swipeLayout.closeCurrentItem();
                loadCreditCards();
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 16332, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                swipeLayout.closeCurrentItem();
                loadCreditCards();
            }
        });
    }

    /**
     * 显示消息对话框
     *
     * @param msg
     */
    private void showDialogIfMessage(String msg, String btnTxt) {
        if (PatchProxy.proxy(new Object[]{msg, btnTxt}, this, changeQuickRedirect, false, 16305, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogConfig dialogConfig = DialogConfig.oneTitleOneBtn(msg, btnTxt);
        if (!TextUtils.isEmpty(msg)) {
            new DialogBuilder().show(context, dialogConfig, new DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onButtonClick(int dialogId) {
                    if (PatchProxy.proxy(new Object[]{dialogId}, this, changeQuickRedirect, false, 16333, new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    swipeLayout.closeCurrentItem();
                }
            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 16334, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    swipeLayout.closeCurrentItem();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16306, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The unregister pairs with the register at the end of onCreate, so events stop arriving
        // once the activity is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Under EventBus's naming rule, a method called onEventMainThread receives posted
     * CardBindSuccessEvent objects on the main thread. Each event triggers a full list reload.
     */
    public void onEventMainThread(CardBindSuccessEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 16307, new Class[]{CardBindSuccessEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        loadCreditCards();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 16308, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a successful return from the screen started by startCardAuth, which uses the same
        // request code 20109, reloads the list. Any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 20109) {
            loadCreditCards();
        }
    }

    /**
     * 卡认证
     *
     * @param cardInfo
     */
    public void checkCertification(final CreditCardInfo cardInfo, final int mode) {
        if (PatchProxy.proxy(new Object[]{cardInfo, new Integer(mode)}, this, changeQuickRedirect, false, 16309, new Class[]{CreditCardInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MapiClient.send(this, new VertifyRcarCerStatusHttpRequest(), new MapiCallback<HttpMapiResponse<VertifyRcarCerStatusHttpResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<VertifyRcarCerStatusHttpResponse> data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16335, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A null response or content ends the flow without any dialog.
                if (null == data || null == data.getContent()) {
                    return false;
                }
                //证件认证了
                if (data.getContent().getRealNamed()) {

                    String msg;
                    // Mode 2 takes the auth_ucar_whether_or_not text, and any other mode takes
                    // auth_rcar_whether_or_not.
                    if (mode == 2)
                        msg = Sdk.getApplication().getString(R.string.auth_ucar_whether_or_not);
                    else {
                        msg = Sdk.getApplication().getString(R.string.auth_rcar_whether_or_not);
                    }

                    showAuthDialog(msg, cardInfo, mode);
                } else {
                    showNoCertificationDialog(cardInfo, mode);
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isException, Object data) {
                return false;
            }
        });
    }

    /**
     * 进行认证提示
     */
    public void showAuthDialog(String message, final CreditCardInfo cardInfo, final int mode) {
        if (PatchProxy.proxy(new Object[]{message, cardInfo, new Integer(mode)}, this, changeQuickRedirect, false, 16310, new Class[]{String.class, CreditCardInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DialogConfig dialogConfig = DialogConfig.oneTitleTwoBtn(message,
                Sdk.getApplication().getString(R.string.action_cancel),
                Sdk.getApplication().getString(R.string.go_auth));

        new DialogBuilder().show(context, dialogConfig, new DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int dialogId) {
            }

            @Override
            public void onRightButtonClick(int dialogId) {
                if (PatchProxy.proxy(new Object[]{dialogId}, this, changeQuickRedirect, false, 16319, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                startCardAuth(cardInfo, mode);
            }
        });
    }

    /**
     * 开始卡认证
     *
     * @param cardInfo
     */
    private void startCardAuth(CreditCardInfo cardInfo, int mode) {
        if (PatchProxy.proxy(new Object[]{cardInfo, new Integer(mode)}, this, changeQuickRedirect, false, 16311, new Class[]{CreditCardInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, CreditCardAuthActivity.class);
        BankInfo bankInfo = new BankInfo();
        bankInfo.bankName = cardInfo.getBankName();
        bankInfo.cardNo = cardInfo.getCardNo();
        bankInfo.bankAbbr = cardInfo.getBankCode();
        bankInfo.cardType = 1;
        intent.putExtra("bankinfo", bankInfo);
        intent.putExtra("cardid", cardInfo.getCardId());
        intent.putExtra("authtype", mode);
        startActivityForResult(intent, 20109);
    }

    /**
     * 显示未认证的提示
     *
     * @param cardInfo
     */
    private void showNoCertificationDialog(final CreditCardInfo cardInfo, final int mode) {
        if (PatchProxy.proxy(new Object[]{cardInfo, new Integer(mode)}, this, changeQuickRedirect, false, 16312, new Class[]{CreditCardInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DialogConfig dialogConfig = DialogConfig.oneTitleTwoBtn(Sdk.getApplication().getString(R.string.no_certi_can_not_auth),
                context.getString(R.string.action_cancel),
                context.getString(R.string.myuser_edit_info_certification));

        new DialogBuilder().show(context, dialogConfig, new DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int dialogId) {

            }

            @Override
            public void onRightButtonClick(int dialogId) {
                if (PatchProxy.proxy(new Object[]{dialogId}, this, changeQuickRedirect, false, 16320, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                startCertificationInfo(context, true, new BindResultListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(Intent data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16321, new Class[]{Intent.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        reloadThenCheckStatus(cardInfo, mode);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

    /**
     * This method is static, so the proxy call passes null as the target, and it works only with
     * the given context and listener.
     */
    private static void startCertificationInfo(final Context context, boolean isAuth, BindResultListener loginCallback) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isAuth ? (byte) 1 : (byte) 0), loginCallback}, null, changeQuickRedirect, true, 16294, new Class[]{Context.class, Boolean.TYPE, BindResultListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // AccountBindHolder is cleared before new values are set, so no callback or flag from an
        // earlier flow is carried over. The callback is stored only when it is non-null.
        AccountBindHolder.clear();
        if (loginCallback != null) {
            AccountBindHolder.resultCallback = loginCallback;
        }
        AccountBindHolder.pendingFlag = isAuth;
        AccountBindHolder.bindFlowPending = true;
        AccountBindHolder.defaultFlag = false;
        Intent intent = new Intent();
        intent.setClass(context, CertificationInfoActivity.class);
        // Certification is opened with a plain startActivity call. Its outcome comes back only
        // through the listener stored in AccountBindHolder.resultCallback.
        context.startActivity(intent);
    }

    /**
     * 重新加载卡列表然后检验卡状态
     *
     * @param cardInfo
     * @param mode
     */
    private void reloadThenCheckStatus(final CreditCardInfo cardInfo, final int mode) {
        if (PatchProxy.proxy(new Object[]{cardInfo, new Integer(mode)}, this, changeQuickRedirect, false, 16313, new Class[]{CreditCardInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MapiClient.send(this, new CreditListRequest(), new MapiCallback<HttpMapiResponse<CreditListResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean loadingCancelable() {
                return true;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<CreditListResponse> data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16322, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (data == null) return false;
                if (data.getContent() == null) return false;
                if (data.getContent().getCardInfoList().size() > 0) {
                    swipeLayout.setAdapter(null);
                    cardListAdapter.clearCards();
                    cardListAdapter.addCards(data.getContent().getCardInfoList());
                    updateFooterView(data.getContent().getShowBindButton());
                    swipeLayout.setAdapter(cardListAdapter);
                    // The status check runs only after the adapter is refilled and reattached, so
                    // the list is current before any auth screen or message appears.
                    checkCreditStatus(cardInfo, mode);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isException, Object data) {
                return false;
            }
        });
    }

    /**
     * 检验卡状态
     *
     * @param cardInfo
     * @param mode
     */
    private void checkCreditStatus(final CreditCardInfo cardInfo, final int mode) {
        if (PatchProxy.proxy(new Object[]{cardInfo, new Integer(mode)}, this, changeQuickRedirect, false, 16314, new Class[]{CreditCardInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CheckCreditRequest request = new CheckCreditRequest();
        request.setCardId(cardInfo.getCardId());
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CheckCreditResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<CheckCreditResponse> data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16323, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (data == null) return false;
                if (data.getContent() == null) return false;
                if (data.getContent().getStatus() == 1) {//可认证
                    startCardAuth(cardInfo, mode);
                } else {
                    // For any status other than 1, the server's title and message are shown, and
                    // the flow stops there.
                    showMessageDialog(data.getContent().getTitle(), data.getContent().getMsg());
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isException, Object data) {
                return false;
            }
        });
    }

    /**
     * 显示解绑确认
     */
    public void showUnbindConfirm(String msg, final CreditCardInfo cardInfo) {
        if (PatchProxy.proxy(new Object[]{msg, cardInfo}, this, changeQuickRedirect, false, 16315, new Class[]{String.class, CreditCardInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogConfig dialogConfig = DialogConfig.oneTitleTwoBtn(msg, context.getString(R.string.no_unbind), context.getString(R.string.unbind));
        new DialogBuilder().show(context, dialogConfig, new DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int dialogId) {
                if (PatchProxy.proxy(new Object[]{dialogId}, this, changeQuickRedirect, false, 16324, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                swipeLayout.closeCurrentItem();
            }

            @Override
            public void onRightButtonClick(int dialogId) {
                if (PatchProxy.proxy(new Object[]{dialogId}, this, changeQuickRedirect, false, 16325, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The row is closed before the request is sent, so it is already folded when the
                // result dialog from unbindCard appears.
                swipeLayout.closeCurrentItem();
                unbindCard(cardInfo);
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 16326, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                swipeLayout.closeCurrentItem();
            }
        });
    }

    /**
     * 显示消息对话框
     *
     * @param title
     * @param msg
     */
    private void showMessageDialog(String title, String msg) {
        if (PatchProxy.proxy(new Object[]{title, msg}, this, changeQuickRedirect, false, 16316, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogConfig dialogConfig = DialogConfig.oneTitleOneDescOneBtn(title, msg, getString(R.string.action_iknow));
        new DialogBuilder().show(context, dialogConfig, new DialogButtonListener() {
            @Override
            public void onLeftButtonClick(int dialogId) {
            }

            @Override
            public void onRightButtonClick(int dialogId) {
            }
        });
    }
}

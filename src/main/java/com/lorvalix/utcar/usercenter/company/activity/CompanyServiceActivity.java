/*
 * Shows the enterprise-service screen for the member's companies. It takes a company list from the
 * launching Intent and picks the default company, or the first one if none is marked. It then
 * fetches that member's info and fills in the money, card, e-mail, limit and balance views.
 * Control runs onCreate → initView → initTitleMore, bindViews, getBundleData, firstSelectCompany,
 * so every view is bound before any response updates it. Row clicks open per-company screens keyed
 * by currentCompanyInfo.companyId, and the title opens a CompanyListFragment whose result switches
 * company and reloads. The more menu offers applying for an account, joining a company or
 * quitting; a successful quit refetches the list.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.CompanyMemInfoRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mode.CompanyMemInfo;
import com.lorvalix.utcar.usercenter.company.fragment.CompanyListFragment;
import com.lorvalix.utcar.usercenter.company.fragment.JoinCompanyFragment;
import com.lorvalix.utcar.usercenter.company.mode.CompanyInfo;
import com.lorvalix.utcar.usercenter.company.request.CompanyListRequest;
import com.lorvalix.utcar.usercenter.company.request.EntUseCarApprovalMessageRequest;
import com.lorvalix.utcar.usercenter.company.request.QuitCompanyRequest;
import com.lorvalix.utcar.usercenter.company.response.EntApplyMessageResponse;
import com.lorvalix.utcar.usercenter.company.response.QuitCompanyResponse;

import java.util.ArrayList;

import unnamed.ClickEventTracker;
import unnamed.RechargeSwitchManager;
import unnamed.ResultCallback;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import com.ixratia.ucar.pilot.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 企业服务
 */
public class CompanyServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used by the guard at the top of every method. Each method passes its arguments, an id and
     * this field to PatchProxy.proxy. When the result reports isSupported, the method returns
     * without running its own body, and boolean callbacks return the proxied result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout companyMoneyItem;
    private TextView availableBalance;
    /**
     * Shown in place of availableBalanceContainer when monthEnableMoney equals the unlimited
     * string resource.
     */
    private TextView availableBalanceUnlimited;

    /**
     * Holds availableBalance and balanceAddUp. It is hidden when the limit is unlimited or when
     * either month amount is empty.
     */
    private LinearLayout availableBalanceContainer;
    private TextView balanceAddUp;
    /**
     * bindViews switches its text to the second tip when employee recharge is off;
     * updateCompanyViews sets its visibility by payMode.
     */
    private TextView payModeTip;
    /**
     * Tips text inside the company_money row, set to entMemberMoney followed by the yuan unit.
     */
    private TextView companyMoneyTips;
    private TextView creditCardTips;
    private TextView companyEmail;
    private TextView limitDesc;
    private LinearLayout creditCardItem;
    private LinearLayout invoiceItem;
    private LinearLayout electronicOrderItem;
    // 企业用车规则
    private LinearLayout carRulesItem;
    /**
     * Hidden when bound; updateCompanyViews shows it only for a company whose useCarAudit is 1,
     * and then it also carries the pending-audit badge.
     */
    private LinearLayout carUsingApplyItem;

    /**
     * Made visible once a member-info response for a company has arrived.
     */
    private LinearLayout memberInfoContainer;
    private TextView currentCurrentCompanyTitle;
    /**
     * Filled from the Intent extra, or replaced by a refetched list after quitting. While it is
     * null, firstSelectCompany does nothing.
     */
    private ArrayList<CompanyInfo> companyList;
    /**
     * Company whose id every row action, the audit request and the quit request use. It is null
     * until firstSelectCompany or a list selection sets it.
     */
    private CompanyInfo currentCompanyInfo;

    private ImageView more;
    /**
     * Last list fragment created. hideCompanyListFragment reads its class name, so the list must
     * have been shown at least once before it is hidden.
     */
    private CompanyListFragment companyListFragment;
    /**
     * Latest member info for the current company; openCreditCard reads isBindCard from it to pick
     * the card screen.
     */
    private CompanyMemInfo memInfo;
    /**
     * Intent extra key under which the launching screen passes the serialized company list.
     */
    private final String companyListKey = "companyList";
    /**
     * Extra key for the company id sent to the invoice, electronic-order and credit-card screens.
     */
    private final String companyIdKey = "companyId";
    /**
     * Value of isBindCard that counts as bound. It is compared as bindCardYes.equals(...), so a
     * null isBindCard counts as unbound.
     */
    private final String bindCardYes = "1";
    /**
     * True while the company list fragment is shown. While it is true, the more and back buttons
     * close the list instead of doing their usual action. setAnimationExpend lets other code
     * change it.
     */
    private boolean animationExpend = false;
    /**
     * Last pending-audit count stored by showAuditCount and passed on to EntUseCarActivity. It
     * stays 0 until an audit response with a count arrives.
     */
    private int approveCompanyMessageCount = 0;

    /**
     * AspectJ static join-point description of onClick. It is built once at class load and used to
     * create a JoinPoint for each click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs once when the class loads, so ajc$tjp_0 is ready before the first onClick.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15783, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The AspectJ Factory is given the source name and class, and makeSJP records a
        // method-execution join point for the signature public void onClick(View v).
        Factory joinPointFactory = new Factory("CompanyServiceActivity.java", CompanyServiceActivity.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.company.activity.CompanyServiceActivity", "android.view.View", "v", "", "void"), 358);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15754, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // setContentView must run before initView, because bindViews looks up every view by id and
        // would get nothing otherwise.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_service);
        initView();
    }

    private void firstSelectCompany() {
        // With no company list (no Intent extra), nothing is selected and the rows keep their
        // layout state.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15755, new Class[0], Void.TYPE).isSupported || this.companyList == null) {
            return;
        }
        CompanyInfo firstService = null;
        // Takes the first non-null entry flagged isDefault and stops there. For example, with [A,
        // B(default), C(default)] it picks B.
        for (CompanyInfo item : this.companyList) {
            if (item != null && item.isDefault) {
                firstService = item;
                break;
            }
        }
        // With no default, the first element is used even if it is null; loadMemInfo then returns
        // at once for a null company.
        if (firstService == null) {
            firstService = this.companyList.get(0);
        }
        // currentCompanyInfo is set before the request, so row clicks already target the new
        // company while its info loads.
        this.currentCompanyInfo = firstService;
        loadMemInfo(firstService, true);
    }

    private void loadMemInfo(final CompanyInfo companyInfo, final boolean showProgress) {
        if (PatchProxy.proxy(new Object[]{companyInfo, Byte.valueOf(showProgress ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15756, new Class[]{CompanyInfo.class, Boolean.TYPE}, Void.TYPE).isSupported || companyInfo == null) {
            return;
        }

        CompanyMemInfoRequest companyMemInfoRequest = new CompanyMemInfoRequest();
        companyMemInfoRequest.setCompanyId(companyInfo.companyId);
        // The callback reports isCancelable true and isShowProgress equal to showProgress. The
        // first load and list selections pass true, while onResume refreshes with false.
        MapiClient.request(this, companyMemInfoRequest, new MapiCallback<HttpMapiResponse<CompanyMemInfo>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<CompanyMemInfo> response) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15784, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Company views and member info change together only when content arrives. A
                // failed or empty reply leaves the previous title, rows and memInfo in place.
                if (response != null && response.getContent() != null) {
                    CompanyServiceActivity.this.updateCompanyViews(companyInfo);
                    CompanyServiceActivity.this.memInfo = response.getContent();
                    CompanyServiceActivity.this.updateMemInfoViews(CompanyServiceActivity.this.memInfo);
                }
                return false;
            }

            @Override
            public boolean isCancelable() {
                return true;
            }

            @Override
            public boolean isShowProgress() {
                return showProgress;
            }

            @Override
            public boolean onFailure(boolean handled, Object obj) {
                return false;
            }
        });
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the menu and views are bound first, then the Intent's list is read, and
        // only then is a company selected and loaded.
        initTitleMore();
        bindViews();
        getBundleData();
        firstSelectCompany();
    }

    @Override
    public void initTitleMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The more button lives in the title layout. If that view is missing, no moreWidget is set
        // and no menu items are added.
        this.more = (ImageView) findViewById(R.id.more);
        if (this.more != null) {
            this.more.setVisibility(View.VISIBLE);
            this.moreWidget = (MoreWidget) findViewById(R.id.more_layout);
            this.more.setOnClickListener(this);
            setupMoreMenu();
        }
    }

    private void getCompanyInfoList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Refetches the member's company list; quitCompany calls it after a quit succeeds.
        MapiClient.request(this, new CompanyListRequest(), new MapiCallback<HttpMapiResponse<ArrayList<CompanyInfo>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<ArrayList<CompanyInfo>> response) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15786, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (response != null && response.getContent() != null) {
                    ArrayList<CompanyInfo> companyInfos = response.getContent();
                    if (companyInfos == null) {
                        return false;
                    }

                    // A non-empty list replaces companyList and reruns firstSelectCompany, which
                    // reloads info for its default company. An empty list finishes the activity.
                    if (companyInfos.size() > 0) {
                        CompanyServiceActivity.this.companyList = companyInfos;
                        CompanyServiceActivity.this.firstSelectCompany();
                    } else if (companyInfos.size() == 0) {
                        CompanyServiceActivity.this.finish();
                    }
                }
                return false;
            }

            @Override
            public boolean isCancelable() {
                return true;
            }

            @Override
            public boolean onFailure(boolean handled, Object obj) {
                return false;
            }
        });
    }

    private void getBundleData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a non-null serializable extra replaces companyList; otherwise it stays null and
        // firstSelectCompany returns early.
        if (getIntent() != null && getIntent().getSerializableExtra(this.companyListKey) != null) {
            this.companyList = (ArrayList) getIntent().getSerializableExtra(this.companyListKey);
        }
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each row reuses one item layout, so its title, tips, icon and badge are found inside
        // that row through the shared ids company_item_title, company_item_tips,
        // company_item_array_icon and company_item_message.
        this.currentCurrentCompanyTitle = (TextView) findViewById(R.id.current_service_company_title);
        this.currentCurrentCompanyTitle.setOnClickListener(this);
        findViewById(R.id.more).setOnClickListener(this);
        ((ImageView) findViewById(R.id.back_title)).setOnClickListener(this);
        this.memberInfoContainer = (LinearLayout) findViewById(R.id.company_member_info_container);
        this.companyMoneyItem = (LinearLayout) findViewById(R.id.company_money);
        this.companyMoneyItem.setOnClickListener(this);
        this.companyMoneyTips = (TextView) this.companyMoneyItem.findViewById(R.id.company_item_tips);
        ((TextView) this.companyMoneyItem.findViewById(R.id.company_item_title)).setText(getResources().getString(R.string.company_money_title));

        this.creditCardItem = (LinearLayout) findViewById(R.id.company_creditcard);
        this.creditCardItem.setOnClickListener(this);
        this.creditCardTips = (TextView) this.creditCardItem.findViewById(R.id.company_item_tips);
        ((TextView) this.creditCardItem.findViewById(R.id.company_item_title)).setText(getResources().getString(R.string.company_creditcard_title));

        this.invoiceItem = (LinearLayout) findViewById(R.id.company_invoice);
        this.invoiceItem.setOnClickListener(this);
        ((TextView) this.invoiceItem.findViewById(R.id.company_item_title)).setText(getResources().getString(R.string.company_invoice));

        this.electronicOrderItem = (LinearLayout) findViewById(R.id.company_elec_order);
        this.electronicOrderItem.setOnClickListener(this);
        ((TextView) this.electronicOrderItem.findViewById(R.id.company_item_title)).setText(getResources().getString(R.string.myuser_electronic_activity_title));

        this.carRulesItem = (LinearLayout) findViewById(R.id.company_car_rules);
        this.carRulesItem.setOnClickListener(this);
        ((TextView) this.carRulesItem.findViewById(R.id.company_item_title)).setText(getResources().getString(R.string.car_rules));

        this.carUsingApplyItem = (LinearLayout) findViewById(R.id.company_car_using_apply);
        this.carUsingApplyItem.setOnClickListener(this);
        ((TextView) this.carUsingApplyItem.findViewById(R.id.company_item_title)).setText(getResources().getString(R.string.car_using_apply));
        // Starts hidden; updateCompanyViews reveals it when useCarAudit is 1.
        this.carUsingApplyItem.setVisibility(View.GONE);

        this.companyEmail = (TextView) findViewById(R.id.company_email);
        this.limitDesc = (TextView) findViewById(R.id.limit_desc);
        this.availableBalanceUnlimited = (TextView) findViewById(R.id.available_balance_unlimited);
        this.availableBalanceContainer = (LinearLayout) findViewById(R.id.available_balance_and_add_up);
        this.availableBalance = (TextView) findViewById(R.id.available_balance);
        this.balanceAddUp = (TextView) findViewById(R.id.balance_add_up);
        this.payModeTip = (TextView) findViewById(R.id.pay_mode_person_tip);

        // When employee recharge is off, the tip switches to the second text and the money row's
        // arrow becomes INVISIBLE, keeping its space. onClick also re-checks the switch, so taps
        // on that row then do nothing.
        boolean isShowArray = RechargeSwitchManager.getInstance().isEmployeeRechargeEnabled();
        if (!isShowArray) {
            this.payModeTip.setText(getString(R.string.company_pay_mode_person_tip2));
        }
        ((ImageView) this.companyMoneyItem.findViewById(R.id.company_item_array_icon)).setVisibility(isShowArray ? View.VISIBLE : View.INVISIBLE);
    }

    // 显示待审核数量
    private void showAuditCount(long count) {
        if (PatchProxy.proxy(new Object[]{new Long(count)}, this, changeQuickRedirect, false, 15762, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored even when zero or negative, so a later tap on the approval row always passes the
        // latest count.
        this.approveCompanyMessageCount = (int) count;
        TextView message = (TextView) this.carUsingApplyItem.findViewById(R.id.company_item_message);
        // A zero or negative count hides the badge.
        if (count <= 0) {
            message.setVisibility(View.GONE);
            return;
        }
        // Counts above 99 show a fixed placeholder instead of digits. For example, 42 shows "42",
        // while 100 shows the placeholder.
        message.setText(count > 99 ? "\u00b7\u00b7\u00b7" : String.valueOf(count));
        message.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15763, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The JoinPoint is created before any check and handed to ClickEventTracker in the finally
        // block. Clicks that return early, such as fast repeats or a null view, are therefore
        // still tracked.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            // Taps rejected by DeviceUtils.isFastClick and null views do nothing beyond being
            // tracked.
            if (DeviceUtils.isFastClick() || v == null) {
                return;
            }
            // While the company list is shown, the more button closes it instead of opening the
            // more menu.
            if (v.getId() == R.id.more) {
                if (this.animationExpend) {
                    hideCompanyListFragment();
                } else {
                    this.moreWidget.show();
                }
            } else if (v.getId() == R.id.current_service_company_title) {
                // 选择关联企业
                showCompanyListFragment();
            } else if (v.getId() == R.id.back_title) {
                // Back closes an open company list first. Otherwise it reports RESULT_OK and
                // finishes, the same result onBackPressed sets.
                if (this.animationExpend) {
                    hideCompanyListFragment();
                } else {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            } else if (v.getId() == R.id.company_money) {
                // The recharge switch is read again at tap time, so the row stays clickable but
                // does nothing when recharge is off.
                if (RechargeSwitchManager.getInstance().isEmployeeRechargeEnabled()) {
                    openRecharge();
                }
            } else if (v.getId() == R.id.company_creditcard) {
                openCreditCard();

            } else if (v.getId() == R.id.company_invoice) {
                openInvoice();

            } else if (v.getId() == R.id.company_elec_order) {
                openElecOrder();

            } else if (v.getId() == R.id.company_car_rules) {
                openCarRules();
            } else if (v.getId() == R.id.company_car_using_apply) {
                // Needs currentCompanyInfo. This row only becomes visible through
                // updateCompanyViews, which runs after a company has been selected and loaded.
                EntUseCarActivity.launchWithApprovalNumber(this, this.currentCompanyInfo.companyId, this.approveCompanyMessageCount);
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }

    }

    /**
     * 打开驾乘规则
     */
    private void openCarRules() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // CompanyCarRules receives the id and name under the extras entId and entName, not under
        // companyIdKey.
        Intent intent = new Intent(this, CompanyCarRules.class);
        intent.putExtra("entId", this.currentCompanyInfo.companyId);
        intent.putExtra("entName", this.currentCompanyInfo.companyName);
        startActivity(intent);
    }

    private void openInvoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, EntInvoiceEnterActivity.class);
        intent.putExtra(this.companyIdKey, this.currentCompanyInfo.companyId);
        startActivity(intent);
    }

    private void openElecOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, EntElectronicOrderActivity.class);
        intent.putExtra(this.companyIdKey, this.currentCompanyInfo.companyId);
        startActivity(intent);
    }

    private void openCreditCard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15767, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The target depends on the last loaded member info. A bound card opens
        // CompanyCreditCardBindedActivity with the whole CompanyMemInfo attached; otherwise
        // CompanyCreditCardInputActivity receives only the company id.
        Intent intent = new Intent();
        intent.putExtra(this.companyIdKey, this.currentCompanyInfo.companyId);
        if (this.bindCardYes.equals(this.memInfo.isBindCard)) {
            intent.putExtra("companyMemInfo", memInfo);
            intent.setClass(this, CompanyCreditCardBindedActivity.class);
        } else {
            intent.setClass(this, CompanyCreditCardInputActivity.class);
        }
        startActivity(intent);
    }

    private void openRecharge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15768, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intentParam = new Intent();
        // The recharge screen reads the company id under its own extra key rather than
        // companyIdKey.
        intentParam.putExtra("company_member_money_company_id", this.currentCompanyInfo.companyId);
        intentParam.setClass(this, CompanyRechargeActivity.class);
        startActivity(intentParam);
    }

    private void setupMoreMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Adds three entries to the title more menu in this order: apply for a company account,
        // join a company, quit the current company.
        this.addTitleMoreItem(R.drawable.apply_company_account, getString(R.string.company_account_apply), new MoreWidget.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15787, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CompanyServiceActivity.this.openApplyAccount();
            }
        });

        this.addTitleMoreItem(R.drawable.join_company, getString(R.string.company_join), new MoreWidget.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15788, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Join opens a JoinCompanyFragment with no arguments or result callback and shows
                // it in container 0 through showFragment.
                BaseFragment fragment = (BaseFragment) JoinCompanyFragment.create(CompanyServiceActivity.this, JoinCompanyFragment.class, null, null);
                CompanyServiceActivity.this.showFragment(0, fragment);
            }
        });

        this.addTitleMoreItem(R.drawable.exit_company, getString(R.string.company_service_quit), new MoreWidget.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15789, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Quit first asks for confirmation; only the dialog's right button sends the
                // request.
                CompanyServiceActivity.this.showQuitDialog();
            }
        });
    }

    private void showCompanyListFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15770, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Works as a toggle. If a CompanyListFragment is already on top, tapping the title closes
        // it instead of stacking another.
        if (getTopFragment() == null || !(getTopFragment() instanceof CompanyListFragment)) {
            Bundle bundle = new Bundle();
            // The fragment receives the full list and the current company so it can mark the
            // selection.
            bundle.putSerializable("company_list_key", this.companyList);
            bundle.putSerializable("company_current", this.currentCompanyInfo);

            this.companyListFragment = (CompanyListFragment) BaseFragment.create(this, CompanyListFragment.class, bundle, new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 15790, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only a CompanyInfo result changes company: it becomes current and its member
                    // info reloads with progress. Any other result is ignored.
                    if (obj instanceof CompanyInfo) {
                        CompanyServiceActivity.this.currentCompanyInfo = (CompanyInfo) obj;
                        CompanyServiceActivity.this.loadMemInfo(CompanyServiceActivity.this.currentCompanyInfo, true);
                    }
                }
            });
            // The fragment is shown in layout_first, tagged by its class name, which
            // hideCompanyListFragment later uses to close it. Then the title arrow flips to
            // expanded and animationExpend becomes true.
            this.showFragment(this.companyListFragment.getClass().getName(), R.id.layout_first, this.companyListFragment);
            this.companyListFragment.setAnimationType(4);
            setTitleArrow(R.drawable.company_list_expanded);
            this.animationExpend = true;
        } else {
            this.getTopFragment().closeSelf();
        }
    }

    private void hideCompanyListFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15771, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag and arrow are reset before closing, so the more and back buttons return to
        // their normal actions right away.
        this.animationExpend = false;
        setTitleArrow(R.drawable.company_list_collapsed);
        closeFragment(this.companyListFragment.getClass().getName());
    }

    private void openApplyAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15772, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this.context, ApplyCompayAccountOnline.class);
        // The loaded page is the app's web domain plus a fixed entApply path carrying an invite
        // code query.
        intent.putExtra("forwardurl", app.getWebDomain() + "/app/entApply?inviteCode=QY33333333333");
        intent.putExtra("title", this.context.getString(R.string.apply_company_account_title));
        this.startActivity(intent);
    }

    private void loadAuditMessage(String companyId) {
        if (PatchProxy.proxy(new Object[]{companyId}, this, changeQuickRedirect, false, 15774, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        EntUseCarApprovalMessageRequest entUseCarApprovalMessageRequest = new EntUseCarApprovalMessageRequest();
        // The request takes the company id as a long, so the string companyId is parsed first.
        entUseCarApprovalMessageRequest.setParams(Long.parseLong(companyId));
        MapiClient.request(this, entUseCarApprovalMessageRequest, new MapiCallback<HttpMapiResponse<EntApplyMessageResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<EntApplyMessageResponse> response) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15791, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // A null auditCount leaves the badge as it was. The method returns true whenever
                // content is present and false otherwise.
                if (response != null && response.getContent() != null) {
                    Long auditCount = response.getContent().auditCount;
                    if (auditCount != null) {
                        CompanyServiceActivity.this.showAuditCount(auditCount.longValue());
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean handled, Object obj) {
                return false;
            }
        });
    }

    private void updateCompanyViews(CompanyInfo companyInfo) {
        if (PatchProxy.proxy(new Object[]{companyInfo}, this, changeQuickRedirect, false, 15773, new Class[]{CompanyInfo.class}, Void.TYPE).isSupported || companyInfo == null) {
            return;
        }
        // The member block becomes visible with the first successful member-info load.
        LinearLayout linearLayout = this.memberInfoContainer;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        // payMode 2 hides the money, credit-card and invoice rows and the pay-mode tip, and
        // payMode 3 shows all four. Any other value leaves them as the previously shown company
        // left them.
        if (companyInfo.payMode == 2) {
            LinearLayout linearLayout2 = this.companyMoneyItem;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.GONE);
            }
            LinearLayout linearLayout3 = this.creditCardItem;
            if (linearLayout3 != null) {
                linearLayout3.setVisibility(View.GONE);
            }
            LinearLayout linearLayout4 = this.invoiceItem;
            if (linearLayout4 != null) {
                linearLayout4.setVisibility(View.GONE);
            }
            TextView textView = this.payModeTip;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        } else if (companyInfo.payMode == 3) {
            LinearLayout linearLayout5 = this.companyMoneyItem;
            if (linearLayout5 != null) {
                linearLayout5.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout6 = this.creditCardItem;
            if (linearLayout6 != null) {
                linearLayout6.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout7 = this.invoiceItem;
            if (linearLayout7 != null) {
                linearLayout7.setVisibility(View.VISIBLE);
            }
            TextView textView2 = this.payModeTip;
            if (textView2 != null) {
                textView2.setVisibility(View.VISIBLE);
            }
        }
        // Only a company with useCarAudit 1 shows the approval row and triggers the pending-audit
        // request, which uses currentCompanyInfo's id.
        if (companyInfo.useCarAudit == 1) {
            this.carUsingApplyItem.setVisibility(View.VISIBLE);
            this.loadAuditMessage(this.currentCompanyInfo.companyId);
        } else {
            this.carUsingApplyItem.setVisibility(View.GONE);
        }
        // The title shows the loaded company's name; its arrow drawable is managed separately by
        // setTitleArrow.
        if (this.currentCurrentCompanyTitle != null) {
            this.currentCurrentCompanyTitle.setText(companyInfo.companyName);
        }
    }

    private void updateMemInfoViews(CompanyMemInfo companyMemInfo) {
        if (PatchProxy.proxy(new Object[]{companyMemInfo}, this, changeQuickRedirect, false, 15775, new Class[]{CompanyMemInfo.class}, Void.TYPE).isSupported || companyMemInfo == null) {
            return;
        }
        TextView textView = this.companyMoneyTips;
        if (textView != null) {
            // Shows the money amount followed by the yuan unit string. For example, entMemberMoney
            // "120.5" becomes "120.5" plus that unit.
            textView.setText(companyMemInfo.entMemberMoney + getString(R.string.text_yuan));
        }

        TextView textView2 = this.creditCardTips;
        if (textView2 != null) {
            textView2.setText(bindCardYes.equals(companyMemInfo.isBindCard) ? getResources().getString(R.string.company_binded) : getResources().getString(R.string.company_unbinded));
        }

        TextView textView3 = this.companyEmail;
        if (textView3 != null) {
            // An empty e-mail is hidden with INVISIBLE, so the layout keeps its space.
            if (!TextUtils.isEmpty(companyMemInfo.email)) {
                this.companyEmail.setVisibility(View.VISIBLE);
                this.companyEmail.setText(companyMemInfo.email);
            } else {
                this.companyEmail.setVisibility(View.INVISIBLE);
            }
        }

        // When appointedDate is empty, limitDesc keeps whatever text it already had.
        if (!StringUtils2.isEmpty(companyMemInfo.appointedDate)) {
            limitDesc.setText(companyMemInfo.appointedDate);
        }

        // If monthEnableMoney equals the localized unlimited string, only the unlimited label
        // shows. Otherwise both month amounts must be non-empty for the pair to show; for example,
        // enable "300" with an empty total hides the pair.
        if (getString(R.string.unlimited).equals(companyMemInfo.monthEnableMoney)) {
            availableBalanceUnlimited.setVisibility(View.VISIBLE);
            availableBalanceContainer.setVisibility(View.GONE);
        } else {
            availableBalanceUnlimited.setVisibility(View.GONE);

            if (StringUtils2.isEmpty(companyMemInfo.monthEnableMoney) || StringUtils2.isEmpty(companyMemInfo.monthTotalMoney)) {
                availableBalanceContainer.setVisibility(View.GONE);
            } else {
                availableBalanceContainer.setVisibility(View.VISIBLE);
                availableBalance.setText(companyMemInfo.monthEnableMoney);
                balanceAddUp.setText(companyMemInfo.monthTotalMoney);
            }
        }
    }

    public void setTitleArrow(int res) {
        if (PatchProxy.proxy(new Object[]{new Integer(res)}, this, changeQuickRedirect, false, 15776, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws with
        // the bounds already on the drawable. The drawable goes on the right side of the title.
        Drawable drawable = getResources().getDrawable(res);
        if (drawable != null && this.currentCurrentCompanyTitle != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.currentCurrentCompanyTitle.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * The first onResume follows onCreate, which has already started the initial load, so it skips
     * the reload. Later resumes, for example on returning from the recharge or card screens,
     * refresh member info without progress.
     */
    private boolean firstTime = true;

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15777, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (firstTime) {
            firstTime = false;
        } else {
            // When no company has been selected yet, currentCompanyInfo is null and loadMemInfo
            // returns at once.
            loadMemInfo(this.currentCompanyInfo, false);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        firstTime = true;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reports RESULT_OK to the caller before the default back handling runs.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Changes the list-open flag without touching the title arrow or the fragment.
     */
    public void setAnimationExpend(boolean animationExpend) {
        this.animationExpend = animationExpend;
    }

    private void showQuitDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The left button cancels; the right button confirms the quit.
        DialogParams params = DialogParams.oneTitleOneDescTwoBtn(getResources().getString(R.string.company_quit_dialog_title),
                getResources().getString(R.string.company_quit_dialog_desc),
                getResources().getString(R.string.action_cancel),
                getResources().getString(R.string.exit_title));

        new CommonAlertDialog().show(this.context, params, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int which) {
                if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 15792, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLeftButtonClick(which);
            }

            @Override
            public void onRightButtonClick(int which) {
                if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 15793, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onRightButtonClick(which);
                // The dialog's base handling runs before quitCompany sends the request.
                CompanyServiceActivity.this.quitCompany();
            }
        });
    }

    private void quitCompany() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15781, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        QuitCompanyRequest quitCompanyRequest = new QuitCompanyRequest();
        // Sends the current company's id and payMode, with makeDeductionsStatus always "1".
        quitCompanyRequest.setCompanyId(this.currentCompanyInfo.companyId);
        quitCompanyRequest.setPayMode(this.currentCompanyInfo.payMode);
        quitCompanyRequest.setMakeDeductionsStatus("1");
        MapiClient.request(this, quitCompanyRequest, new MapiCallback<HttpMapiResponse<QuitCompanyResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<QuitCompanyResponse> response) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15794, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (response == null || response.getContent() == null) {
                    return false;
                }
                // "0" refetches the company list, which reselects a company or finishes. "1", "3"
                // and "4" show statusDesc in a one-button dialog, and "2" with a description shows
                // it with cancel and hotline buttons. An empty status, any other value, or a
                // missing description shows nothing.
                String status = response.getContent().getStatus();
                if (!TextUtils.isEmpty(status)) {
                    if ("0".equals(status)) {
                        CompanyServiceActivity.this.getCompanyInfoList();
                    } else if (!"1".equals(status) && !"3".equals(status) && !"4".equals(status)) {
                        if ("2".equals(status) && !TextUtils.isEmpty(response.getContent().getStatusDesc())) {
                            // Only in this case does the description pass through
                            // StringUtils2.formatText before display.
                            DialogParams params = DialogParams.oneTitleTwoBtn(StringUtils2.formatText(response.getContent().getStatusDesc()), CompanyServiceActivity.this.getString(R.string.cancel), CompanyServiceActivity.this.getString(R.string.customer_service_hotline));
                            new CommonAlertDialog().show(CompanyServiceActivity.this.context, params, new DialogCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onLeftButtonClick(int which) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 15795, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    super.onLeftButtonClick(which);
                                }

                                @Override
                                public void onRightButtonClick(int which) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 15796, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // The hotline button opens a second confirm dialog, whose
                                    // right button dials the service phone string resource.
                                    CompanyServiceActivity.this.showServicePhoneDialog(CompanyServiceActivity.this.getString(R.string.service_phone_title), CompanyServiceActivity.this.getString(R.string.service_phone_desc), CompanyServiceActivity.this.getString(R.string.service_noramal_phone));
                                }
                            });
                        }
                    } else if (!TextUtils.isEmpty(response.getContent().getStatusDesc())) {
                        DialogParams params = DialogParams.oneTitleOneBtn(response.getContent().getStatusDesc(), CompanyServiceActivity.this.getResources().getString(R.string.action_sure));
                        // The single button's callback adds nothing beyond the dialog's own
                        // handling.
                        new CommonAlertDialog().show(CompanyServiceActivity.this.context, params, new DialogCallback() {
                            @Override
                            public void onButtonClick(int which) {
                            }
                        });
                    }
                }
                return false;
            }

            @Override
            public boolean isCancelable() {
                return true;
            }

            @Override
            public boolean onFailure(boolean handled, Object obj) {
                return false;
            }
        });
    }

    private void showServicePhoneDialog(String title, String desc, final String phone) {
        if (PatchProxy.proxy(new Object[]{title, desc, phone}, this, changeQuickRedirect, false, 15782, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the right button acts: it dials phone through DeviceUtils. The left button's
        // callback is empty.
        DialogParams dialogParams = DialogParams.oneTitleOneDescTwoBtn(title, desc, getString(R.string.action_cancel), getString(R.string.action_sure));
        new CommonAlertDialog().show(this.context, dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int which) {
            }

            @Override
            public void onRightButtonClick(int which) {
                if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 15785, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                DeviceUtils.dialPhone(CompanyServiceActivity.this, phone);
            }
        });
    }
}

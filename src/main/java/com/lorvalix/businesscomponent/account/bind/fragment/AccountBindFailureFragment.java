/*
 * Screen shown when binding fails. It wires the header, a certificate section, a phone-service
 * line and a submit button, and forwards non-empty arguments and clicks to a lazily created
 * AccountRecommendFailurePresenter. As a BindRecommendView it lets the presenter show or hide
 * those parts and fill their texts. Each setter is defined by the views it touches. Clicks are
 * reported to ClickEventTracker through a join point built when the class loads.
 */
package com.lorvalix.businesscomponent.account.bind.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import unnamed.R2;
import unnamed.AccountRecommendFailurePresenter;
import unnamed.BindRecommendView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 绑定失败
 */
public class AccountBindFailureFragment extends BaseFragment implements View.OnClickListener, BindRecommendView<AccountRecommendFailurePresenter> {

    /**
     * Static description of onClick, filled by the static initializer and used to build each
     * click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView backButton;
    private TextView phoneButton;
    private TextView titleView;
    private TextView cerNameView;
    private TextView llCerPhoneView;
    private TextView llCerNameView;
    private TextView phoneServiceView;
    private TextView submitButton;
    private LinearLayout cerLayout;

    /**
     * Null until the first getPresenter call; every use goes through that method.
     */
    private AccountRecommendFailurePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5270, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult hotfixProxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 5271, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (hotfixProxyResult.isSupported) {
            return (View) hotfixProxyResult.result;
        }
        View view = inflater.inflate(R2.Layout.account_recommend_bind_failure_layout, container, false);

        // Views are bound before loadArguments, because the presenter's callbacks write straight
        // into these fields.
        initViews(view);
        loadArguments();
        return view;
    }

    /**
     * contentView初始化
     *
     * @param view contentView View
     */
    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5272, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        backButton = (ImageView) view.findViewById(R2.Id.back_title);
        backButton.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R2.Id.base_title);
        // Uses the setText overload that takes a string resource id, so no getString is needed
        // here.
        titleView.setText(R2.String.bind_account_title);
        phoneButton = (TextView) view.findViewById(R2.Id.text_btn);
        phoneButton.setText(getString(R2.String.bind_phone_text));
        phoneButton.setVisibility(View.VISIBLE);
        phoneButton.setOnClickListener(this);
        cerLayout = (LinearLayout) view.findViewById(R2.Id.ll_cer_layout);
        cerNameView = (TextView) view.findViewById(R2.Id.tv_cer_name);
        llCerPhoneView = (TextView) view.findViewById(R2.Id.tv_ll_cer_phone);
        llCerNameView = (TextView) view.findViewById(R2.Id.tv_ll_cer_name);
        phoneServiceView = (TextView) view.findViewById(R2.Id.tv_phone_service);
        submitButton = (TextView) view.findViewById(R2.Id.tv_submit);
        submitButton.setOnClickListener(this);
    }

    /**
     * 给View赋值
     */
    private void loadArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5273, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final Bundle arguments = getArguments();

        // Without arguments the presenter is never asked to load, and the texts keep their layout
        // defaults.
        if (null != arguments) {
            getPresenter().loadArguments(arguments);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5274, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The finally block tracks the click even when it is dropped by isFastClick or the
        // presenter throws.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            //单击事件
            if (!DeviceUtils.isFastClick()) {
                getPresenter().onClick(v.getId());
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    public AccountRecommendFailurePresenter getPresenter() {
        PatchProxyResult hotfixProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5275, new Class[0], AccountRecommendFailurePresenter.class);
        if (hotfixProxyResult.isSupported) {
            return (AccountRecommendFailurePresenter) hotfixProxyResult.result;
        }
        // Created and attached once, so clicks, back presses and argument loading share one
        // presenter.
        if (null == presenter) {
            presenter = new AccountRecommendFailurePresenter<>(getActivity());
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        PatchProxyResult hotfixProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5283, new Class[0], Boolean.TYPE);
        if (hotfixProxyResult.isSupported) {
            return ((Boolean) hotfixProxyResult.result).booleanValue();
        }
        // Always consumes the back press after delegating it to the presenter's back-title
        // handling.
        getPresenter().onBackTitleClick();
        return true;
    }

    @Override
    public void setNameVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5276, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Shows or hides the submit button.
        if (visible) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5277, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // true shows cerLayout and hides cerNameView; false does the reverse. Exactly one of the
        // two is visible after any call.
        if (enabled){
            cerLayout.setVisibility(View.VISIBLE);
            cerNameView.setVisibility(View.GONE);
        }else {
            cerLayout.setVisibility(View.GONE);
            cerNameView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setButtonVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5278, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Shows or hides the phone-service line.
        if (visible) {
            phoneServiceView.setVisibility(View.VISIBLE);
        } else {
            phoneServiceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNameText(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 5279, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        cerNameView.setText(name);
    }

    @Override
    public void setMobileText(String phone) {
        if (PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 5280, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The phone text goes into llCerNameView.
        llCerNameView.setText(phone);
    }

    @Override
    public void setTipText(String popup) {
        if (PatchProxy.proxy(new Object[]{popup}, this, changeQuickRedirect, false, 5281, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The popup text goes into llCerPhoneView.
        llCerPhoneView.setText(popup);
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ending the loading state closes this fragment.
        closeSelf();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("AccountBindFailureFragment.java", AccountBindFailureFragment.class);
        // Signature for onClick(View), matching the join point that onClick builds on every click.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.account.bind.fragment.AccountBindFailureFragment", "android.view.View", "view", "", "void"), 82);
    }

    static {
        ajc$preClinit();
    }
}

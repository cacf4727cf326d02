/*
 * Shows a bind-account screen whose content is driven by an AccountNewBindPresenter. onCreateView
 * inflates the layout and initViews binds and wires the views; initData then hands the fragment
 * arguments to the presenter, which writes text and visibility back through the BindInfoView
 * setters. Taps on the back icon, the title-bar text button, submit and the three choice or jump
 * links all go through onClick, which passes only the clicked view id to the presenter, so the
 * presenter decides what each id means. Every method first offers its call to PatchProxy, and if
 * the proxy reports the call as supported, the method returns the proxy's result without running
 * its own body.
 */
package com.lorvalix.businesscomponent.account.bind.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;

import unnamed.AccountNewBindPresenter;
import unnamed.BindInfoView;
import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.R2;

public class AccountNewBindFragment extends BaseFragment implements View.OnClickListener, BindInfoView<AccountNewBindPresenter> {
    /**
     * Passed, with a per-method number, to every PatchProxy.proxy call in this class; the proxy's
     * isSupported answer decides whether a method body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView backTitle;
    private TextView baseTitle;
    private TextView textBtn;
    private RelativeLayout certLayout;
    private RelativeLayout certNameLayout;
    private RelativeLayout emailLayout;
    private TextView certType;
    private TextView certNum;
    private TextView emailText;
    private TextView certName;
    private TextView accountPhone;
    private TextView submit;
    private TextView otherChoice;
    private TextView jumpRenbeto;
    private TextView jumpBind;

    /**
     * Created lazily by getPresenter and kept for the fragment's lifetime; always read it through
     * getPresenter so it is never null when used.
     */
    private AccountNewBindPresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the proxy handles the call, the whole body, including super.onCreate, is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5320, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 5321, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)).isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View view=inflater.inflate(R2.Layout.account_recommend_new_bind_lauout, container, false);
        // Order matters: views must be bound before initData, because the presenter may call the
        // setters while reading the arguments, and the visibility setters use their views without
        // a null check.
        initViews(view);
        initData();
        return view;
    }

    private void initViews(View view){
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5322, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        backTitle= (ImageView) view.findViewById(R2.Id.back_title);
        backTitle.setOnClickListener(this);

        baseTitle= (TextView) view.findViewById(R2.Id.base_title);
        baseTitle.setText(R2.String.bind_new_account_title);

        textBtn= (TextView) view.findViewById(R2.Id.text_btn);
        textBtn.setText(getString(R2.String.bind_phone_text));
        // The text button is forced visible here, and no setter in this class hides it later.
        textBtn.setVisibility(View.VISIBLE);
        textBtn.setOnClickListener(this);

        // These three rows get no click listener; they are only shown or hidden by the presenter
        // through setNameVisible, setSubmitEnabled and setButtonVisible.
        certLayout= (RelativeLayout) view.findViewById(R2.Id.rl_cer_layout);
        certNameLayout= (RelativeLayout) view.findViewById(R2.Id.rl_cer_name_layout);
        emailLayout= (RelativeLayout) view.findViewById(R2.Id.rl_email_layout);

        certType= (TextView) view.findViewById(R2.Id.tv_cer_type);
        certNum= (TextView) view.findViewById(R2.Id.tv_cer_num);
        emailText= (TextView) view.findViewById(R2.Id.tv_email_txt);
        certName= (TextView) view.findViewById(R2.Id.tv_cer_name);
        accountPhone= (TextView) view.findViewById(R2.Id.account_phone);

        submit= (TextView) view.findViewById(R2.Id.tv_submit);
        submit.setOnClickListener(this);

        otherChoice= (TextView) view.findViewById(R2.Id.tv_other_choice);
        otherChoice.setOnClickListener(this);

        jumpRenbeto= (TextView) view.findViewById(R2.Id.tv_jump_renbeto);
        jumpRenbeto.setOnClickListener(this);

        jumpBind= (TextView) view.findViewById(R2.Id.tv_jump_bind);
        jumpBind.setOnClickListener(this);

    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5323, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getArguments returns null when the fragment was built without arguments, and that null
        // is passed to the presenter unchanged.
        Bundle bundle = getArguments();
        // This is normally the first getPresenter call, so it also creates the presenter and
        // attaches this fragment to it.
        getPresenter().initFromBundle(bundle);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5324, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built before the presenter runs, so the tracker gets this fragment as
        // target and the tapped view as argument.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, AccountNewBindFragment.this, AccountNewBindFragment.this, v);
        try {
            // Taps that DeviceUtils judges too fast are dropped, but they are still tracked
            // because trackClick sits in the finally block.
            if (!DeviceUtils.isFastClick()) {
                getPresenter().onClick(v.getId());
            }
        } finally {
            // Runs even if the presenter throws, so every click that passes the PatchProxy check
            // is tracked.
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }
    /**
     * Set once by the static initializer when the class loads, before any onClick can read it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    // Builds the static join point handed to the click aspect in onClick
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("AccountNewBindFragment.java", AccountNewBindFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.account.bind.fragment.AccountNewBindFragment", "android.view.View", "view", "", "void"), 105);
    }
    static {
        initJoinPoints();
    }






    public AccountNewBindPresenter getPresenter() {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5325, new Class[0], AccountNewBindPresenter.class)).isSupported) {
            return (AccountNewBindPresenter) proxyResult.result;
        }
        // The first caller builds the presenter with the current activity and attaches this
        // fragment as its view. Later calls return that same instance.
        if (presenter == null) {
            presenter = new AccountNewBindPresenter(getActivity());
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public void setNameVisible(boolean nameVisible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(nameVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5326, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Needs initViews to have run, since certLayout is used without a null check; GONE also
        // removes the row from layout.
        if(nameVisible){
            certLayout.setVisibility(View.VISIBLE);
        }else {
            certLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void setSubmitEnabled(boolean submitEnabled) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(submitEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5327, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Despite the parameter name, only the certNameLayout row is toggled; the submit view is
        // untouched.
        if(submitEnabled){
            certNameLayout.setVisibility(View.VISIBLE);
        }else {
            certNameLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void setButtonVisible(boolean buttonVisible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(buttonVisible ?(byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5328, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Toggles the email row; the title-bar text button keeps the visibility set in initViews.
        if(buttonVisible){
            emailLayout.setVisibility(View.VISIBLE);
        }else {
            emailLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void setNameText(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 5329, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The null guard keeps an early call from crashing, but the text is then dropped, not
        // stored for later.
        if(certType!=null){
            certType.setText(name);
        }

    }

    @Override
    public void setMobileText(String Mobile) {
        if (PatchProxy.proxy(new Object[]{Mobile}, this, changeQuickRedirect, false, 5330, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The mobile text is written into certName; the accountPhone view is filled by setHintText
        // instead.
        if(certName!=null){
            certName.setText(Mobile);
        }

    }

    @Override
    public void setTipText(String tip) {
        if (PatchProxy.proxy(new Object[]{tip}, this, changeQuickRedirect, false, 5331, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tip text is written into the certificate number view certNum.
        if(certNum!=null){
            certNum.setText(tip);
        }

    }

    @Override
    public void setTitleText(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 5332, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The title text goes into emailText; the screen title baseTitle is set only in initViews.
        if(emailText!=null){
            emailText.setText(title);
        }
    }

    @Override
    public void setHintText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 5333, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (accountPhone!=null){
            accountPhone.setText(text);
        }

    }

    @Override
    public boolean isSwipeBackEnabled() {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5335, new Class[0], Boolean.TYPE)).isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Every query of this flag also asks the presenter to close the page, and swipe-back is
        // then always allowed.
        getPresenter().closePage();
        return true;
    }
}

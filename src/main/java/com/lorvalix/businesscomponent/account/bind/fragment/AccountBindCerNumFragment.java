/*
 * Screen that takes an identity-certificate number. It wires the back and phone header buttons, a
 * submit button and a CerVertifyCodeView, and hands arguments and clicks to a lazily created
 * AccountCerVertifyCodePresenter. As a CertifyPhoneView it lets the presenter set the type label,
 * read the entered code through getMobile, and drive showLoading and hideLoading. Submit is
 * disabled on any change to the input and enabled again only when the input reports complete with
 * non-empty text. Each click is reported to ClickEventTracker with a join point built when the
 * class loads.
 */
package com.lorvalix.businesscomponent.account.bind.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.account.bind.activity.AccountBindActivity;
import com.lorvalix.businesscomponent.account.bind.widget.CerVertifyCodeView;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import unnamed.R2;
import unnamed.AccountCerVertifyCodePresenter;
import unnamed.CertifyPhoneView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 输入身份证号
 */
public class AccountBindCerNumFragment extends BaseFragment implements View.OnClickListener, CertifyPhoneView {

    /**
     * Static description of onClick, filled by the static initializer and passed to Factory.makeJP
     * on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView backButton;
    private TextView phoneButton;
    private TextView titleView;
    private TextView cerTypeView;
    private CerVertifyCodeView cerVertifyCodeView;
    private TextView submitButton;

    /**
     * Created on the first getPresenter call and attached to this view once. Read it through
     * getPresenter, never directly, since the field stays null until then.
     */
    private AccountCerVertifyCodePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5256, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        PatchProxyResult hotfixProxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 5257, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (hotfixProxyResult.isSupported) {
            return (View) hotfixProxyResult.result;
        }
        View view = inflater.inflate(R2.Layout.account_bind_vertify_cer_name, container, false);

        // initViews must run before loadArguments. loadArguments hands control to the presenter,
        // and view callbacks such as setMobile write to fields that initViews fills; calling them
        // earlier would hit null views.
        initViews(view);
        loadArguments();
        return view;
    }

    /**
     * 给View赋值
     */
    private void loadArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final Bundle arguments = getArguments();
        // The arguments go to onInit even when they are null, whereas the failure screen skips its
        // presenter in that case.
        getPresenter().onInit(arguments);
    }

    /**
     * contentView初始化
     *
     * @param view contentView View
     */
    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5259, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        backButton = (ImageView) view.findViewById(R2.Id.back_title);
        backButton.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R2.Id.base_title);
        titleView.setText(getString(R2.String.bind_account_id_vertify));
        phoneButton = (TextView) view.findViewById(R2.Id.text_btn);
        phoneButton.setText(getString(R2.String.bind_phone_text));
        phoneButton.setVisibility(View.VISIBLE);
        phoneButton.setOnClickListener(this);
        cerTypeView = (TextView) view.findViewById(R2.Id.tv_cer_type);
        submitButton = (TextView) view.findViewById(R2.Id.tv_submit);
        submitButton.setOnClickListener(this);
        cerVertifyCodeView = (CerVertifyCodeView) view.findViewById(R2.Id.cv_cer_layout);
        cerVertifyCodeView.setListener(new CerVertifyCodeView.CodeInputListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCodeChanged(boolean isChanged) {
                if (PatchProxy.proxy(new Object[]{new Byte(isChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5269, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Any change disables submit whatever isChanged says, so a half-edited code can
                // never be submitted.
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(R2.Drawable2.common_button_disable);
            }

            @Override
            public void onCodeComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5268, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Completion alone is not enough: an empty code keeps submit disabled.
                if (!TextUtils.isEmpty(cerVertifyCodeView.getCode())) {
                    submitButton.setEnabled(true);
                    submitButton.setBackgroundResource(R2.Drawable2.common_button_selected);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5260, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The finally block reports the click to ClickEventTracker even when the click is dropped
        // as too fast or the presenter throws.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            //单击事件
            if (!DeviceUtils.isFastClick()) {
                // The presenter decides the action from the view id alone, which covers back, the
                // phone header button and submit.
                getPresenter().onClick(v.getId());
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    public AccountCerVertifyCodePresenter getPresenter() {
        PatchProxyResult hotfixProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5261, new Class[0], AccountCerVertifyCodePresenter.class);
        if (hotfixProxyResult.isSupported) {
            return (AccountCerVertifyCodePresenter) hotfixProxyResult.result;
        }
        // Lazy creation lets onClick, back handling and loadArguments all share one presenter,
        // attached once to this view.
        if (null == presenter) {
            presenter = new AccountCerVertifyCodePresenter<>(getActivity());
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        PatchProxyResult hotfixProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5266, new Class[0], Boolean.TYPE);
        if (hotfixProxyResult.isSupported) {
            return ((Boolean) hotfixProxyResult.result).booleanValue();
        }
        // Always claims the back press after letting the presenter go back.
        getPresenter().goBack();
        return true;
    }

    @Override
    public void setMobile(String phone) {
        if (PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 5262, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null value leaves the label's previous text in place.
        if (!TextUtils.isEmpty(phone)) {
            cerTypeView.setText(phone);
        }
    }

    @Override
    public String getMobile() {
        PatchProxyResult hotfixProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5263, new Class[0], String.class);
        if (hotfixProxyResult.isSupported) {
            return (String) hotfixProxyResult.result;
        }
        // Returns the typed certificate code rather than a phone number, and "" if views were
        // never created.
        return cerVertifyCodeView != null ? cerVertifyCodeView.getCode() : "";
    }

    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the typed code first, then asks the host to toggle the keyboard after its 500 ms
        // delay. The keyboard step only happens when hosted by AccountBindActivity.
        if (cerVertifyCodeView != null) {
            cerVertifyCodeView.reset();
        }
        if (getActivity() instanceof AccountBindActivity) {
            ((AccountBindActivity) getActivity()).hideKeyboardDelayed();
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ending the loading state closes this fragment rather than hiding a spinner.
        closeSelf();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("AccountBindCerNumFragment.java", AccountBindCerNumFragment.class);
        // Builds the join point's method signature for onClick(View) so it matches what onClick
        // passes to the tracker.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.account.bind.fragment.AccountBindCerNumFragment", "android.view.View", "view", "", "void"), 93);
    }

    static {
        ajc$preClinit();
    }
}

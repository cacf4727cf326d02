/*
 * Shows the recommended-account bind screen, driven by an AccountRecommendPresenter in the same
 * pattern as the new-bind fragment. onCreateView inflates the layout and initViews binds and wires
 * the views; initData passes the arguments to the presenter through readArguments, and the
 * presenter writes back through the BindRecommendDisplay setters. Taps on the back icon, text
 * button, submit, other-choice and share-jump views go to onClick, which forwards the view id to
 * the presenter and then tracks the click. Every method first offers its call to PatchProxy and
 * returns the proxy's result if the proxy reports the call as supported.
 */
package com.lorvalix.businesscomponent.account.bind.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import unnamed.AccountRecommendPresenter;
import unnamed.BindRecommendDisplay;
import unnamed.ClickEventTracker;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.R2;

public class AccountRecommendBindFragment extends BaseFragment implements View.OnClickListener, BindRecommendDisplay<AccountRecommendPresenter> {
    /**
     * Passed, with a per-method number, to every PatchProxy.proxy call in this class; the proxy's
     * answer decides whether each body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView backTitle;
    private TextView textBtn;
    private TextView baseTitle;
    private LinearLayout hasNameLayout;
    private TextView phoneNum;
    private TextView hasPhoneNum;
    private TextView hasName;
    private TextView submit;
    private TextView otherChoice;
    private TextView jumpToShare;

    /**
     * Created lazily by getPresenter; read it only through that method so it is never null when
     * used.
     */
    private AccountRecommendPresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5337, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 5338, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)).isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        View view = inflater.inflate(R2.Layout.account_recommend_bind_lauout, container, false);
        // Views must be bound before initData, because the presenter may call setters such as
        // setButtonVisible that use views without a null check.
        initViews(view);
        initData();
        return view;
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5339, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        backTitle = (ImageView) view.findViewById(R2.Id.back_title);
        backTitle.setOnClickListener(this);
        textBtn = (TextView) view.findViewById(R2.Id.text_btn);
        // The text button starts visible here; setButtonVisible can hide it later.
        textBtn.setText(getString(R2.String.bind_phone_text));
        textBtn.setVisibility(View.VISIBLE);
        textBtn.setOnClickListener(this);
        baseTitle = (TextView) view.findViewById(R2.Id.base_title);
        baseTitle.setText(R2.String.bind_account_title);

        // hasNameLayout and phoneNum are shown alternately by setNameVisible, so after that call
        // exactly one of them is visible.
        hasNameLayout = (LinearLayout) view.findViewById(R2.Id.ll_has_name);
        phoneNum = (TextView) view.findViewById(R2.Id.tv_phone_num);
        hasName = (TextView) view.findViewById(R2.Id.tv_has_name);
        hasPhoneNum = (TextView) view.findViewById(R2.Id.tv_has_phone_num);
        submit = (TextView) view.findViewById(R2.Id.tv_submit);
        submit.setOnClickListener(this);

        otherChoice = (TextView) view.findViewById(R2.Id.tv_other_choice);
        otherChoice.setOnClickListener(this);
        jumpToShare = (TextView) view.findViewById(R2.Id.tv_jump_to_share);
        jumpToShare.setOnClickListener(this);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A fragment created without arguments yields null here, and that null goes to the
        // presenter as is.
        Bundle bundle = getArguments();
        getPresenter().readArguments(bundle);

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5341, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point carries this fragment and the tapped view to the tracker in the finally
        // block.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, AccountRecommendBindFragment.this, AccountRecommendBindFragment.this, v);
        try {
            // There is no fast-click filter here, so every tap reaches the presenter, unlike in
            // AccountNewBindFragment.
            getPresenter().onClick(v.getId());
        } finally {
            // Runs even if the presenter throws, so each click past the PatchProxy check is
            // tracked.
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Set once by the static initializer at class load, before any onClick can use it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    // Builds the static join point handed to the click aspect in onClick
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("AccountRecommendBindFragment.java", AccountRecommendBindFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.account.bind.fragment.AccountRecommendBindFragment", "android.view.View", "view", "", "void"), 85);
    }
    static {
        initJoinPoints();
    }


    public AccountRecommendPresenter getPresenter() {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5342, new Class[0], AccountRecommendPresenter.class)).isSupported) {
            return (AccountRecommendPresenter) proxyResult.result;
        }
        // The first caller creates the presenter with the current activity and attaches this
        // fragment; later calls reuse that instance.
        if (presenter == null) {
            presenter = new AccountRecommendPresenter(getActivity());
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public void setMobileText(String Mobile) {
        if (PatchProxy.proxy(new Object[]{Mobile}, this, changeQuickRedirect, false, 5343, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // phoneNum is the view shown when setNameVisible(false) is in effect; the masked number
        // goes to hasPhoneNum instead.
        if (phoneNum!=null){
            phoneNum.setText(Mobile);
        }

    }

    @Override
    public void setNameVisible(boolean nameVisible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(nameVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5344, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only hasNameLayout is null-checked; phoneNum is bound in the same initViews pass.
        // Example: nameVisible true makes hasNameLayout VISIBLE and phoneNum GONE, and false does
        // the reverse.
        if (hasNameLayout!=null){
            if(nameVisible){
                hasNameLayout.setVisibility(View.VISIBLE);
                phoneNum.setVisibility(View.GONE);
            }else {
                hasNameLayout.setVisibility(View.GONE);
                phoneNum.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void setMaskedMobileText(String Mobile) {
        if (PatchProxy.proxy(new Object[]{Mobile}, this, changeQuickRedirect, false, 5345, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The masked number is shown inside the has-name block, next to the name set by
        // setNameText.
        if(hasPhoneNum!=null){
            hasPhoneNum.setText(Mobile);
        }

    }

    @Override
    public void setNameText(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 5346, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hasName!=null){
            hasName.setText(name);
        }
    }

    @Override
    public void setSubmitEnabled(boolean submitEnabled) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(submitEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5347, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Despite the parameter name, only the other-choice link is toggled, and that link is also
        // the view setKefuText writes to.
        if (submitEnabled){
            otherChoice.setVisibility(View.VISIBLE);
        }else {
            otherChoice.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5348, new Class[0], Boolean.TYPE)).isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Every query of this flag also asks the presenter to close the page, and the method then
        // always allows swipe-back.
        getPresenter().close();
        return true;
    }

    @Override
    public void setButtonVisible(boolean buttonVisible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(buttonVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5350, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // There is no null guard, so textBtn must already be bound by initViews.
        if (buttonVisible){
            textBtn.setVisibility(View.VISIBLE);
        }else {
            textBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void setKefuText(String txt) {
        if (PatchProxy.proxy(new Object[]{txt}, this, changeQuickRedirect, false, 5351, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty text leaves the other-choice link's current text in place.
        if (!TextUtils.isEmpty(txt))
            otherChoice.setText(txt);

    }
}

/*
 * Shows a share panel built from a ShareStarDriverResponse that arrives in the fragment's
 * arguments. onCreateView inflates the layout, then loadShareData copies the response and its
 * message array into fields. initViews then reads those fields to wire the buttons and fill the
 * tips text, so the two calls must stay in that order. Each of the two share buttons builds a
 * ShareEntity from the response, hands it to a different ShareManager channel, reports a null
 * result to pageParams and closes the fragment; the third button only closes it. Each click
 * handler passes a JoinPoint to ClickEventTracker in a finally block, and each method first asks
 * PatchProxy and returns at once when the proxy result reports isSupported.
 */
package com.lorvalix.utcar.ucar.rollorder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.utcar.ucar.rollorder.mapi.stardriver.ShareStarDriverResponse;

import java.lang.invoke.MethodHandles;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.ShareManager;

/**
 * Declares no constructor, so its only input is the argument Bundle read in loadShareData.
 */
public class StarDriverShareFragment extends BaseFragment {

    /**
     * Static hook handed to every PatchProxy.proxy call in the fragment's own methods; each
     * anonymous listener below declares a separate one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root of the inflated layout; initViews finds every button and the tips TextView through it,
     * so it must be set before initViews runs.
     */
    private View view;
    private TextView shareTipsView;
    /**
     * Stays null when there are no arguments or the key is missing; both share handlers then
     * ignore clicks instead of building an entity.
     */
    private ShareStarDriverResponse shareResponse;
    /**
     * Lines for the tips text; when null or empty, the tips TextView is left untouched.
     */
    private String[] shareMessages;


    /**
     * Reads the response stored under the key "shareStarDriverResponse"; the cast throws
     * ClassCastException if an object of another type was stored there. Fields are only written
     * when a non-null value is found, so on a fresh fragment they otherwise stay null.
     */
    private void loadShareData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            shareResponse = (ShareStarDriverResponse) bundle.getSerializable("shareStarDriverResponse");
            if (shareResponse!=null){
                shareMessages = shareResponse.getShareMsg();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the proxy reports the call handled, its result is returned as the view and nothing
        // below runs, so view and the listeners stay unset.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 14230, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated without a parent, so the view is not attached here and the layout_ attributes
        // of the layout's root are not turned into layout params; the fragment manager attaches
        // the returned view.
        view = inflater.inflate(R.layout.share_tripdetail_layout,null);
        // Must come before initViews, which reads shareMessages once to set the tips text and
        // never refreshes it.
        loadShareData();
        initViews();

        return view;
    }


    /**
     * Binds three click listeners and fills the tips text. The listeners read shareResponse at
     * click time rather than capturing it here, so a later change to the field is seen by the next
     * click.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //朋友圈
        view.findViewById(R.id.share_moments_layout).setOnClickListener(new View.OnClickListener() {
            // Each listener class has its own static patch hook, separate from the fragment's
            // field of the same name.
            public static ChangeQuickRedirect changeQuickRedirect;

            // Built once when the listener class is initialized; onClick reads it to make a
            // JoinPoint, and the static block guarantees it is set before the first click.
            private static JoinPoint.StaticPart clickJoinPoint = null;

            static {
                initJoinPoint();
            }

            private static void initJoinPoint() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14234, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("StarDriverShareFragment.java", MethodHandles.lookup().lookupClass());
                // The signature names the class StarDriverShareFragment$1 as a literal string, so
                // it does not follow the anonymous class if the listeners are reordered.
                clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.fragment.StarDriverShareFragment$1", "android.view.View", "arg0", "", "void"), 60);
            }

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14233, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Made before the try so the finally block always has it, whether the share runs,
                // is skipped by the guards or throws.
                JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, view);
                try {
                    // Ignores the click when DeviceUtils.isFastClick() returns true, when the
                    // fragment has no activity, or when no response was loaded; tracking still
                    // happens in finally.
                    if (!DeviceUtils.isFastClick() && getActivity() != null && shareResponse != null) {

                        // Uses getShareContentWXT as the body; the share_wechat_layout handler
                        // differs only in using getShareContentWX and shareToChannel1.
                        ShareEntity shareEntity = new ShareEntity(shareResponse.getShareTitle(),shareResponse.getShareContentWXT(),shareResponse.getShareUrl(),shareResponse.getShareLogo());
                        // The cast assumes the host activity is a BaseActivity; otherwise it
                        // throws ClassCastException, the fragment stays open and the click is
                        // still tracked.
                        ShareManager.getInstance().shareToChannel2((BaseActivity) getActivity(),shareEntity);
                        if (StarDriverShareFragment.this.pageParams != null) {
                            // pageParams is inherited and may be unset, hence the null check; it
                            // receives null after the share call returns and before the fragment
                            // closes.
                            StarDriverShareFragment.this.pageParams.onResult(null);
                        }
                        StarDriverShareFragment.this.closeSelf();
                    }
                } finally {
                    // Runs on every path through the try, but not when the PatchProxy check above
                    // has already returned.
                    ClickEventTracker.getInstance().trackClick(makeJP);
                }
            }
        });

        //微信
        view.findViewById(R.id.share_wechat_layout).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private static JoinPoint.StaticPart clickJoinPoint = null;

            static {
                initJoinPoint();
            }

            private static void initJoinPoint() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14236, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("StarDriverShareFragment.java", MethodHandles.lookup().lookupClass());
                clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.fragment.StarDriverShareFragment$2", "android.view.View", "arg0", "", "void"), 84);
            }

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14235, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, view);
                try {
                    if (!DeviceUtils.isFastClick() && getActivity() != null && shareResponse != null) {

                        // Same flow as the share_moments_layout handler, with getShareContentWX as
                        // the body and shareToChannel1 as the channel.
                        ShareEntity shareEntity = new ShareEntity(shareResponse.getShareTitle(),shareResponse.getShareContentWX(),shareResponse.getShareUrl(),shareResponse.getShareLogo());
                        ShareManager.getInstance().shareToChannel1((BaseActivity) getActivity(), shareEntity);
                        if (StarDriverShareFragment.this.pageParams != null) {
                            StarDriverShareFragment.this.pageParams.onResult(null);
                        }
                        StarDriverShareFragment.this.closeSelf();
                    }
                } finally {
                    ClickEventTracker.getInstance().trackClick(makeJP);
                }
            }
        });

        // Closes the fragment without a share call and without notifying pageParams, and applies
        // no fast-click or activity check.
        view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private static JoinPoint.StaticPart clickJoinPoint = null;

            static {
                initJoinPoint();
            }

            private static void initJoinPoint() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14238, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("StarDriverShareFragment.java", MethodHandles.lookup().lookupClass());
                clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.fragment.StarDriverShareFragment$3", "android.view.View", "arg0", "", "void"), 104);
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14237, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, v);
                try {
                    StarDriverShareFragment.this.closeSelf();
                } finally {
                    ClickEventTracker.getInstance().trackClick(makeJP);
                }
            }
        });


        // Looked up before the empty check, so the field is set even when there is no message to
        // show.
        shareTipsView = (TextView) view.findViewById(R.id.share_tips);
        // With no messages, the text set in the layout is kept.
        if (shareMessages == null || shareMessages.length == 0) {
            return;
        }
        // A single message is shown as is; if that element is null, setText(null) leaves the view
        // empty.
        if (shareMessages.length == 1) {
            shareTipsView.setText(shareMessages[0]);
        } else {
            // Joins the messages with a newline between them and none after the last: ["a", "b",
            // "c"] becomes "a\nb\nc". A null element is appended as the text "null".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < shareMessages.length; i++) {
                if (i < (shareMessages.length - 1)){
                    builder.append(shareMessages[i]);
                    builder.append("\n");
                } else {
                    builder.append(shareMessages[i]);
                }
            }
            shareTipsView.setText(builder);
        }

    }


    /**
     * Adds nothing beyond the PatchProxy check before calling super.onResume().
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

}

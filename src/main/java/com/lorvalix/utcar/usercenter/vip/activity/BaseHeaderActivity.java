/*
 * Abstract base for screens that share a title bar and back button above content supplied by a
 * subclass. onCreate inflates the shared header layout and wraps it in a new RelativeLayout kept
 * as rootLayout. Only then does it call initHeader, which needs that root to find the content
 * container. initHeader inflates getLayoutResId() into that container and passes it to
 * initSubView, so both abstract methods run inside this onCreate. The back button and the system
 * back key both go through finishToSuper, and both title setters write to the shared title view.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;

import java.lang.invoke.MethodHandles;

import unnamed.ClickEventTracker;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.R.Layout;
import unnamed.R.ViewIds;

public abstract class BaseHeaderActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleText;
    /**
     * Holds the inflated header layout. It is protected so subclasses can reach it once onCreate
     * has run.
     */
    protected View headerView = null;
    private RelativeLayout rootLayout;
    private ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the method returns before its body runs,
        // or returns the proxied view in wrapWithRoot. Every method here opens with this guard.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18014, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        headerView = LayoutInflater.from(this).inflate(Layout.activity_base_header_layout, null);
        // wrapWithRoot assigns rootLayout as a side effect, so it must run before initHeader
        // receives that field.
        setContentView(wrapWithRoot(headerView));
        initHeader(rootLayout);
    }

    private View wrapWithRoot(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18015, new Class[]{View.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        rootLayout = new RelativeLayout(getBaseContext());
        // The header view fills the new root in both width and height.
        rootLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return rootLayout;
    }


    /**
     * Layout resource that is inflated into the fragment_content container. It is called once,
     * from initHeader, during onCreate.
     */
    public abstract int getLayoutResId();

    /**
     * Receives the fragment_content container rather than the root of the inflated layout, so
     * lookups in it search all of the subclass's content.
     */
    public abstract void initSubView(View subView);

    private void initHeader(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18016, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // These views are looked up on the activity, so their ids must exist in the header layout.
        // The view argument is used only to find the content container.
        backButton = (ImageView) findViewById(R.id.back_title);
        backButton.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.base_title);
        // Every subclass starts with this title, and setTitle can replace it afterwards.
        titleText.setText(getResources().getString(R.string.change_phone_number_title));
        ViewGroup frameLayout = (ViewGroup) view.findViewById(R.id.fragment_content);
        // With a non-null parent, View.inflate attaches the layout and returns that parent, so
        // subView is the container itself.
        View subView = View.inflate(this, getLayoutResId(), frameLayout);
        backButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18022, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // lookupClass() is this anonymous listener class (BaseHeaderActivity$1)
                Factory factory = new Factory("BaseHeaderActivity.java",
                        MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.vip.activity.BaseHeaderActivity$1", "android.view.View", "view", "", "void"), 50);
            }
            private static JoinPoint.StaticPart ajc$tjp_0 = null;
            static { ajc$preClinit();}
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18021, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                try {
                    // Skips the onBackPressed override and goes straight to the base class's back
                    // handling.
                    finishToSuper();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        initSubView(subView);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18017, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finishToSuper();
    }

    public void finishToSuper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calls BaseActivity's back handling directly. A subclass that overrides onBackPressed can
        // therefore still reach the default behaviour through this method.
        super.onBackPressed();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 18019, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // titleText is assigned in initHeader, so both setters need onCreate to have run first.
        titleText.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        if (PatchProxy.proxy(new Object[]{new Integer(titleId)}, this, changeQuickRedirect, false, 18020, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        titleText.setText(titleId);
    }
}

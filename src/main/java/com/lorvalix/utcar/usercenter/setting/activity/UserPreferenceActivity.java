/*
 * Shows the user's preference list. onCreate sets the layout and calls initTitleBar, which wires
 * the title and back button and then calls initListView. initListView builds the adapter and calls
 * loadPreferences, which fetches the list through MapiClient. On success the reply's hobbies list
 * replaces the hobbiesList field, goes to the adapter, and the list redraws. Each method first
 * asks PatchProxy whether a patch takes over the call and returns early if so; both the back key
 * and the title-bar button finish the activity.
 */
package com.lorvalix.utcar.usercenter.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.setting.mapi.userpreference.UserPreferenceGetHttpResponse;
import com.lorvalix.utcar.usercenter.setting.mapi.userpreference.UserPreferenceGetHttpResquest;
import com.lorvalix.utcar.usercenter.setting.mapi.userpreference.UserPreferenceInfo;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.R;
import unnamed.UserPreferenceAdapter;

/**
 * 用户偏好界面
 */
public class UserPreferenceActivity extends BaseActivity {
    /**
     * Patch hook passed to every PatchProxy.proxy call in the activity's own methods; the
     * anonymous listener and callback each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PullToRefreshListView preferenceListView;
    private UserPreferenceAdapter preferenceAdapter;
    /**
     * Starts as an empty list and is replaced, not appended to, by each successful load.
     */
    private ArrayList<UserPreferenceInfo> hobbiesList = new ArrayList<UserPreferenceInfo>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17898,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitleBar runs, because its findViewById calls and
        // those in initListView look up views inside it.
        setContentView(R.Layout.activity_user_select);
        initTitleBar();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17899, new Class[0], void.class).isSupported) {
            return;
        }
        // Finishes directly without calling super.onBackPressed.
        finish();
    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17900, new Class[0], void.class).isSupported) {
            return;
        }
        ((TextView) findViewById(com.ixratia.ucar.pilot.R.id.base_title)).setText(com.ixratia.ucar.pilot.R.string.user_select_title);
        findViewById(com.ixratia.ucar.pilot.R.id.back_title).setOnClickListener(new View.OnClickListener() {
            // Static join-point descriptor for onClick, filled once by ajc$preClinit when this
            // listener class loads and reused on every click.
            private static JoinPoint.StaticPart ajc$tjp_0 = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17904, new Class[0], void.class).isSupported) {
                    return;
                }
                // lookupClass() is this anonymous listener class
                Factory factory;
                ajc$tjp_0 = (factory = new Factory("UserPreferenceActivity.java", MethodHandles.lookup().lookupClass()))
                        .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.setting.activity.UserPreferenceActivity$1",
                        "android.view.View", "v", "", "void"), 47);
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17903,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                // finish runs inside try so that the finally block still reports the click to
                // ClickEventTracker even if finish throws.
                try {
                    UserPreferenceActivity.this.finish();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        // Runs only after the title text and back button are set, so building and loading the list
        // is the last step of onCreate.
        initListView();
    }

    private void initListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17901, new Class[0], void.class).isSupported) {
            return;
        }
        this.preferenceListView = (PullToRefreshListView) findViewById(R.ViewIds.user_preference_list);
        this.preferenceAdapter = new UserPreferenceAdapter(this);
        this.preferenceListView.setAdapter(this.preferenceAdapter);
        // With refresh mode disabled the user cannot pull to reload; within this class the list is
        // loaded only by the call at the end of this method.
        this.preferenceListView.setMode(PullToRefreshBase.Mode.DISABLED);
        this.preferenceListView.setFocusable(false);
        this.preferenceListView.setFocusableInTouchMode(false);
        loadPreferences();
    }

    public void loadPreferences() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17902, new Class[0], void.class).isSupported) {
            return;
        }
        // Sends the request with an anonymous callback; the result arrives later in onSuccess or
        // onFailure, not before this method returns.
        MapiClient.sendRequest(this, new UserPreferenceGetHttpResquest(), new MapiCallback<HttpMapiResponse<UserPreferenceGetHttpResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<UserPreferenceGetHttpResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        17905, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    // A patched implementation supplies the boolean result itself and the code
                    // below is skipped.
                    return (Boolean) result.result;
                }
                // A missing response or missing content returns false and leaves the currently
                // shown rows untouched.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                // The adapter is checked for null here and again below, so a reply that finds no
                // adapter still updates hobbiesList.
                if (UserPreferenceActivity.this.preferenceAdapter != null && UserPreferenceActivity.this.preferenceAdapter.getCount() > 0) {
                    UserPreferenceActivity.this.preferenceAdapter.clear();
                }
                // Example: if the adapter held 3 rows and the reply has 5 hobbies, the 3 are
                // cleared and the 5 become both hobbiesList and the adapter's items.
                UserPreferenceActivity.this.hobbiesList = response.getContent().getHobbiesList();
                if (UserPreferenceActivity.this.preferenceAdapter != null) {
                    UserPreferenceActivity.this.preferenceAdapter.setItems(UserPreferenceActivity.this.hobbiesList);
                    UserPreferenceActivity.this.preferenceAdapter.notifyDataSetChanged();
                }
                return true;
            }

            @Override
            public boolean onFailure(boolean isFromCache, Object obj) {
                // Failures change nothing on screen; the previously shown list stays as it was.
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }
}

/*
 * Lets the user pick a rental store for one city and hands the chosen store back to the calling
 * screen as its result. onCreate reads the city and rent flags from the launching intent and
 * starts a chain: the all-stores request, then the nearby-stores request, then mergeStores and
 * showStoreList, which fill a sticky-header list and a section index beside it. Typing in the
 * search field sends query requests; a tapped result opens ActivityQueryStore, and the store it
 * returns is passed back through onActivityResult. Focusing or cancelling the search runs
 * animateSearchBar, which slides the title bars and starts a background thread that steps the
 * search field's right margin through main-thread posts.
 */
package com.ixratia.storelist.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.third.stickylistheaders.StickyListHeadersListView;
import com.ixratia.model.BaseCityInfo;
import com.ixratia.storelist.mapi.NearRcarDeptListHttpRequest;
import com.ixratia.storelist.mapi.QueryStoreDeptHttpRequest;
import com.ixratia.storelist.mapi.ShortLeaseAllDeptListHttpRequest;
import com.ixratia.storelist.model.QueryAddressInfo;
import com.ixratia.storelist.model.QueryStoreDept;
import com.ixratia.storelist.model.StoreDept;
import com.ixratia.storelist.model.StoreDetail;
import com.ixratia.storelist.model.StoreInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.ListItemAdapter;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import org.aspectj.runtime.internal.Conversions;
import unnamed.ResourceIds;
import unnamed.ScreenUtils;
import com.orhanobut.logger.Logger;
import unnamed.SnackBarHelper;
import unnamed.StoreAdapter;
import unnamed.StoreDetailConverter;

/**
 * The store lists, view references and animation flags are fields shared by the network callbacks,
 * listeners, animators and the margin thread. Every method here first calls PatchProxy.proxy. When
 * its result reports isSupported, the method body is skipped, and a non-void method returns the
 * proxy's result instead of computing its own.
 */
public class ActivityStoreList extends BaseActivity implements View.OnClickListener {

    /**
     * Handed unchanged to StoreAdapter when showStoreList builds the list.
     */
    private boolean showSectionHeaders = true;
    /**
     * Filled from the all-stores response. It starts as an empty list rather than null, so
     * mergeStores can still run when that request fails and only nearby stores arrive.
     */
    private ArrayList<StoreInfo> allStores = new ArrayList<>();
    /**
     * Replaced by each nearby response. mergeStores sorts it by distance and puts it ahead of
     * allStores.
     */
    private ArrayList<StoreInfo> nearbyStores = new ArrayList<>();
    /**
     * Rebuilt in place by mergeStores. The StoreAdapter and the sticky list's click handler read
     * this same list object, and a row position indexes straight into it.
     */
    private ArrayList<StoreInfo> mergedStores = new ArrayList<>();
    /**
     * Holds the latest accepted search response, cut to at most 20 entries.
     */
    private ArrayList<QueryStoreDept> searchResults = new ArrayList<>();

    private StickyListHeadersListView stickyListView;
    private ListView leftListView;
    private ListView queryListView;
    private EditText locationEdit;
    private Button searchCancelButton;
    private View queryLayout;
    private RelativeLayout baseTitleLayout;
    private RelativeLayout chooseStoreSecondLayout;
    private RelativeLayout chooseStoreThreeLayout;
    private LinearLayout.LayoutParams bottomLayoutParams;
    private RelativeLayout.LayoutParams searchLayoutParams;

    private ImageView backButton;

    private BaseCityInfo cityInfo;
    private boolean isLongRent;
    private boolean isFromSelectCity;

    /**
     * The hashCode of this text becomes the flagState of every store from the all-stores list.
     * showStoreList swaps a flag for the store's region hash only when the flag_store_all resource
     * string has this same hash.
     */
    private String allStoresLabel = "全部门店";
    /**
     * The hashCode of this text becomes the flagState of each nearby store. showStoreList labels a
     * section with the flag_store_nearly string only when that string hashes to the same value.
     */
    private String nearbyStoresLabel = "附近门店";

    /**
     * Starts false and is flipped at the end of every animateSearchBar run. false means the next
     * run raises the bars and grows the margin; true means it lowers them and shrinks the margin.
     */
    private boolean isLowered = false;
    /**
     * The title layout's height, measured 200 ms after each onResume. It stays 0 until then, so an
     * animation that runs earlier moves nothing. A lowering run leaves it negative, and the next
     * call takes its absolute value again.
     */
    private int translationDistance;
    /**
     * Measured together with translationDistance. The margin thread divides it by 10 to get its
     * step count.
     */
    private int cancelButtonWidth;
    /**
     * Stays true until the first animateSearchBar run ends. While it is true, the raise branch
     * leaves the parent's top padding alone both before and at the start of the animation.
     */
    private boolean isFirstAnimation = true;

    /**
     * Key for the serialized city: read from the launching intent and written back into the result
     * when the screen was opened from city selection.
     */
    private String cityInfoKey = "city_info";
    /**
     * Key for the chosen store, used both in this screen's result and in the result read back from
     * ActivityQueryStore.
     */
    private String storeInfoKey = "store_info";

    /**
     * Run on the main thread once per margin step. It applies searchLayoutParams to the search
     * field and, while the views are not lowered, starts a new 500 ms fade-in of the cancel
     * button.
     */
    public class ShowSearchButtonRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        ShowSearchButtonRunnable() {
        }

        @SuppressLint("NewApi")
        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1941, new Class[0], Void.TYPE).isSupported) {
                if (!isLowered) {
                    // Animates the cancel button's alpha from 0 to 1 over 500 ms. A new animator
                    // starts on every margin step while raising, so overlapping fades each restart
                    // from transparent.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(searchCancelButton, "alpha", new float[]{0.0f, 1.0f});
                    animator.setDuration(500);
                    animator.setRepeatCount(0);
                    // Mode 2 is ValueAnimator.REVERSE, but with a repeat count of 0 the fade plays
                    // once.
                    animator.setRepeatMode(2);

                    animator.addListener(new Animator.AnimatorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 1942, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                // isLowered is read again when the fade starts, and the button is
                                // made visible only for a raise.
                                if (!isLowered) {
                                    searchCancelButton.setVisibility(View.VISIBLE);
                                } else {
                                    searchCancelButton.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    });

                    animator.start();
                }
                // This applies the margin that the current step just stored in the shared field.
                locationEdit.setLayoutParams(searchLayoutParams);
            }
        }
    }

    /**
     * Posted by the shrinking branch of the margin thread after its last step, so the cancel
     * button ends up invisible once the field is back at its lowered margin.
     */
    public class HideSearchButtonRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        HideSearchButtonRunnable() {
        }

        @SuppressLint("NewApi")
        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1943, new Class[0], Void.TYPE).isSupported) {
                searchCancelButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Resets the search area without animating it; callers run animateSearchBar themselves
     * afterwards. Setting empty text fires the text watcher, but it ignores empty text, so no
     * request is sent. Clearing focus lets the focus listener re-centre the text when the field
     * had focus.
     */
    @SuppressLint("NewApi")
    private void clearSearch() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1904, new Class[0], Void.TYPE).isSupported) {
            locationEdit.setText("");
            locationEdit.clearFocus();
            queryLayout.setVisibility(View.GONE);

            hideInputMethod();
        }
    }

    /**
     * Only the back image and the cancel button are registered with this listener in initViews.
     * The join point is built before the branch and passed to ClickEventTracker in finally, so
     * each click is tracked even if its handling throws.
     */
    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1906, new Class[]{View.class}, Void.TYPE).isSupported) {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);

            try {
                int id = v.getId();
                if (id == ResourceIds.Id.search_cancel) {    //取消
                    clearSearch();
                    // The button is hidden at once; the lowering run's margin thread hides it
                    // again after its last margin step.
                    searchCancelButton.setVisibility(View.INVISIBLE);
                    queryLayout.setVisibility(View.GONE);
                    // The argument is true, but the direction comes from isLowered. After a raise
                    // it is true, so this call lowers the bars again.
                    animateSearchBar(true);
                } else if (id == ResourceIds.Id.back_title) {        //返回
                    onBackPressed();
                }
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }
    }

    /**
     * A back press first closes an open search, without leaving the screen. Otherwise, when the
     * screen was opened from city selection, it returns a result; in all other cases it finishes
     * with no result set.
     */
    @Override
    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1907, new Class[0], Void.TYPE).isSupported) {
            if (queryLayout.getVisibility() == View.VISIBLE) {
                clearSearch();
                animateSearchBar(true);
            } else if (isFromSelectCity) {
                Intent intent = new Intent();
                // Sends back the incoming city unchanged, and the incoming taketype under
                // "store_back", or -1 when the launching intent had none. Result code -1 equals
                // Activity.RESULT_OK.
                intent.putExtra(cityInfoKey, getIntent().getSerializableExtra(cityInfoKey));
                intent.putExtra("store_back", getIntent().getIntExtra("taketype", -1));
                setResult(-1, intent);
                finish();
                return;
            } else {
                finish();
            }
        }
    }

    /**
     * Fills storeInfo.baseCityInfo, so both storeInfo.baseCityInfo and the activity's cityInfo
     * must be non-null. When the store carries its own city info, its id and name win, but an id
     * of 0 or below, or an empty name, falls back to the activity city. For example, a store city
     * with id 0 and a valid name keeps its name and takes the activity city's id.
     */
    private void fillCityInfo(StoreInfo storeInfo) {
        boolean z = true;
        if (!PatchProxy.proxy(new Object[]{storeInfo}, this, changeQuickRedirect, false, 1912, new Class[]{StoreInfo.class}, Void.TYPE).isSupported) {
            if (storeInfo.getCityInfo() != null) {
                if (storeInfo.getCityInfo().getCityId() <= 0) {
                    storeInfo.baseCityInfo.cityId = cityInfo.cityId;
                } else {
                    storeInfo.baseCityInfo.cityId = storeInfo.getCityInfo().getCityId();
                }
                if (TextUtils.isEmpty(storeInfo.getCityInfo().getCityName())) {
                    storeInfo.baseCityInfo.cityName = cityInfo.cityName;
                } else {
                    storeInfo.baseCityInfo.cityName = storeInfo.getCityInfo().getCityName();
                }
                BaseCityInfo baseCityInfo = storeInfo.baseCityInfo;
                // isSendCity is true only when the store city's flag is exactly 1; values such as
                // 0 or 2 give false.
                if (storeInfo.getCityInfo().getIsSendCarCity() != 1) {
                    z = false;
                }
                baseCityInfo.isSendCity = z;
                storeInfo.baseCityInfo.isChain = storeInfo.getCityInfo().getIsChain();
            } else {
                storeInfo.baseCityInfo.cityId = cityInfo.cityId;
                storeInfo.baseCityInfo.cityName = cityInfo.cityName;
                storeInfo.baseCityInfo.isSendCity = cityInfo.isSendCity;
                storeInfo.baseCityInfo.isChain = cityInfo.isChain;
            }
            // These five values come from the activity city on both branches, even when the store
            // carries its own city info.
            storeInfo.baseCityInfo.cityEn = cityInfo.cityEn;
            storeInfo.baseCityInfo.cityLat = cityInfo.cityLat;
            storeInfo.baseCityInfo.cityLng = cityInfo.cityLng;
            storeInfo.baseCityInfo.shortCityId = cityInfo.shortCityId;
            storeInfo.baseCityInfo.shortCityName = cityInfo.shortCityName;
        }
    }

    /**
     * setContentView must come before initViews, because initViews looks up every view by id.
     * Without a city in the intent no request is sent, and the list stays empty.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1901, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            // The layout must be set before initViews runs.
            setContentView(ResourceIds.Layout.activity_store_layout);
            initViews();
            cityInfo = (BaseCityInfo) getIntent().getSerializableExtra(cityInfoKey);
            isLongRent = getIntent().getBooleanExtra("longRent", false);
            isFromSelectCity = getIntent().getBooleanExtra("isFromSelectCity", false);
            showTitleResource(ResourceIds.String.store_select_title);
            if (cityInfo != null) {
                // Starts the chain that ends in showStoreList, by way of loadAllStores,
                // loadNearbyStores and mergeStores.
                loadAllStores();
            }
        }
    }

    /**
     * Handles only a RESULT_OK answer to request code 1300, which is the code the search-result
     * click uses to open ActivityQueryStore. The store found under storeInfoKey, or null if none
     * is present, is passed on as this screen's own result before it finishes. A null data intent
     * leaves the screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 1905, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            if (resultCode == RESULT_OK && requestCode == 1300) {
                if (data == null) {
                    return;
                }
                Intent intent = new Intent();

                StoreInfo storeInfo =
                        data.getSerializableExtra(storeInfoKey) != null ? (StoreInfo) data.getSerializableExtra(storeInfoKey) : null;

                intent.putExtra(storeInfoKey, storeInfo);
                setResult(-1, intent);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1916, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
        }
    }

    /**
     * The 200 ms delay gives the views a chance to be laid out, so getHeight and getWidth are
     * measured after layout. Every resume measures again, overwriting any sign that a lowering run
     * left on translationDistance.
     */
    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1917, new Class[0], Void.TYPE).isSupported) {
            super.onResume();

            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1926, new Class[0], Void.TYPE).isSupported) {
                        translationDistance = baseTitleLayout.getHeight();
                        cancelButtonWidth = searchCancelButton.getWidth();
                    }
                }
            }, 200L);
        }
    }

    public void setLowered(boolean isLowered) {
        this.isLowered = isLowered;
    }

    /**
     * Slides the title bar and the two layouts below it. Example with a 120 px title: when
     * raising, the views animate from 0 to -120, the third layout's bottom margin is set to -120
     * at the start, and isLowered becomes true at the end. When lowering, the distance turns into
     * -120, the parent's top padding is set to -120, the views animate from 0 to 120, the bottom
     * margin becomes 120 at the end, and isLowered becomes false.
     */
    @SuppressLint("NewApi")
    public void animateSearchBar(boolean z) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1918, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // A lowering run leaves this value negative, so it is made positive again before the
            // direction is chosen.
            translationDistance = Math.abs(translationDistance);
            if (!isLowered) {
                Logger.d("向上上上--距离：" + translationDistance);
                if (!isFirstAnimation) {
                    ((LinearLayout) baseTitleLayout.getParent()).setPadding(0, Math.abs(translationDistance), 0, 0);
                }
            } else {
                // From here on, the negative value drives both the padding and the animation
                // targets during a lowering run.
                translationDistance = -translationDistance;
                Logger.d("向下下下--距离：" + translationDistance);
                ((LinearLayout) baseTitleLayout.getParent()).setPadding(0, translationDistance, 0, 0);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            // Four keyframes make three equal segments, and the first two hold at 0. The views
            // therefore move only in the last third of the 500 ms, about 167 ms.
            animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(baseTitleLayout, "translationY", new float[]{0.0f, 0.0f, 0.0f, -translationDistance}), ObjectAnimator.ofFloat(chooseStoreSecondLayout, "translationY", new float[]{0.0f, 0.0f, 0.0f, -translationDistance}), ObjectAnimator.ofFloat(chooseStoreThreeLayout, "translationY", new float[]{0.0f, 0.0f, 0.0f, -translationDistance})});
            animatorSet.setDuration(500);
            animatorSet.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 1927, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        if (!isLowered) {
                            // A negative bottom margin equal to the title height is applied when
                            // the raise starts; onAnimationEnd of a lowering run sets it back to
                            // the positive height.
                            bottomLayoutParams = (LinearLayout.LayoutParams) chooseStoreThreeLayout.getLayoutParams();
                            bottomLayoutParams.bottomMargin = -translationDistance;
                            chooseStoreThreeLayout.setLayoutParams(bottomLayoutParams);
                            if (!isFirstAnimation) {
                                ((LinearLayout) baseTitleLayout.getParent()).setPadding(0, 0, 0, 0);
                            }
                        }
                        // This background thread posts each new right margin to the main thread,
                        // which stores it in searchLayoutParams and applies it with a
                        // ShowSearchButtonRunnable. It stops early once the activity is finishing.
                        new Thread() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1929, new Class[0], Void.TYPE).isSupported) {
                                    if (!isFinishing()) {
                                        // Integer division gives the number of steps. For example,
                                        // a 95 px button gives 9, the loop runs for i = 0 through
                                        // 9 (ten posts), and with 30 ms sleeps it takes about 300
                                        // ms.
                                        int width = cancelButtonWidth / 10;
                                        int i = 0;
                                        if (!isLowered) {
                                            while (i <= width) {
                                                if (isFinishing()) {
                                                    return;
                                                }
                                                // Each post sets an absolute margin. With the 95 px
                                                // example the margins are 0, 10, ..., 90, so the
                                                // last one is the button width rounded down to a
                                                // multiple of 10.
                                                final int margin = i * 10;
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        searchLayoutParams = (RelativeLayout.LayoutParams) locationEdit.getLayoutParams();
                                                        searchLayoutParams.rightMargin = margin;
                                                        new ShowSearchButtonRunnable().run();
                                                    }
                                                });
                                                try {
                                                    sleep(30);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                    // Re-sets the interrupt flag after logging; the loop
                                                    // goes on to its next step regardless.
                                                    Thread.currentThread().interrupt();
                                                }
                                                i++;
                                            }
                                        } else {
                                            while (i <= width) {
                                                if (isFinishing()) {
                                                    return;
                                                }
                                                // Copied into finals because the posted runnable
                                                // runs later on the main thread, after i has moved
                                                // on.
                                                final int step = i;
                                                final boolean last = i == width;
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        searchLayoutParams = (RelativeLayout.LayoutParams) locationEdit.getLayoutParams();
                                                        // Each step subtracts its own index from the current
                                                        // margin, so the total removed is 0 + 1 + ... +
                                                        // width. With width 9 that is 45, taking a margin of
                                                        // 90 down to 45, and the last step then adds 20 dp.
                                                        searchLayoutParams.rightMargin = searchLayoutParams.rightMargin - step;
                                                        if (last) {
                                                            searchLayoutParams.rightMargin = searchLayoutParams.rightMargin + ScreenUtils.dpToPx(20.0f);
                                                        }
                                                        new ShowSearchButtonRunnable().run();
                                                    }
                                                });
                                                try {
                                                    sleep(30);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                    Thread.currentThread().interrupt();
                                                }
                                                // Posted after the last margin step's runnable, so
                                                // on the main thread the button is hidden after the
                                                // final margin is applied.
                                                if (i == width) {
                                                    handler.post(new HideSearchButtonRunnable());
                                                }
                                                i++;
                                            }
                                        }
                                    }
                                }
                            }
                        }.start();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 1928, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        if (isFirstAnimation) {
                            isFirstAnimation = false;
                        }
                        if (isLowered) {
                            bottomLayoutParams = (LinearLayout.LayoutParams) chooseStoreThreeLayout.getLayoutParams();
                            bottomLayoutParams.bottomMargin = Math.abs(translationDistance);
                            chooseStoreThreeLayout.setLayoutParams(bottomLayoutParams);
                            // Redraws the title after the margin change at the end of a lowering
                            // run.
                            baseTitleLayout.invalidate();
                        }
                        setLowered(!isLowered);
                    }
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Sends the query with the city's name and id. It reads cityInfo without a check. Each
     * response replaces searchResults; responses for text other than the field's current text are
     * ignored.
     */
    private void searchStores(final String query) {
        if (!PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 1908, new Class[]{String.class}, Void.TYPE).isSupported) {
            QueryStoreDeptHttpRequest request = new QueryStoreDeptHttpRequest();
            request.setCity(cityInfo.cityName);
            request.setCityId(cityInfo.cityId);
            request.setQuery(query);

            MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<ArrayList<QueryStoreDept>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onResponse(HttpMapiResponse<ArrayList<QueryStoreDept>> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1932, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (!query.equals(locationEdit.getText().toString())) {
                        return false;
                    }
                    if (response != null && response.getContent() != null) {
                        searchResults = (ArrayList<QueryStoreDept>) response.getContent();
                        if (searchResults.size() > 0) {
                            // Copies only the first 20 entries into a new list. An empty response
                            // list leaves the earlier results on screen.
                            if (searchResults.size() > 20) {
                                searchResults = new ArrayList<QueryStoreDept>(searchResults.subList(0, 20));
                            }
                            showSearchResults(searchResults);
                        }
                        return false;
                    }
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return true;
                }

                @Override
                public boolean onError(boolean z, Object obj) {
                    return false;
                }
            });
        }
    }

    /**
     * Makes the result layout visible and shows one row per response entry, labelled with that
     * entry's address name. Each entry's dept list is converted to StoreInfo objects, given city
     * info through fillCityInfo, and appended to that entry's storeInfos. addressInfos and
     * resultList share indices, so a row position picks both the address and the stores.
     */
    private void showSearchResults(final List<QueryStoreDept> resultList) {
        if (!PatchProxy.proxy(new Object[]{resultList}, this, changeQuickRedirect, false, 1909, new Class[]{List.class}, Void.TYPE).isSupported) {
            queryLayout.setVisibility(View.VISIBLE);
            final ArrayList<QueryAddressInfo> addressInfos = new ArrayList<>();
            for (QueryStoreDept store : resultList) {
                addressInfos.add(store.getAddress());
                if (store.getDepts() != null && store.getDepts().size() > 0) {
                    ArrayList<StoreInfo> subStores = StoreDetailConverter.toStoreInfoList(store.getDepts());
                    for (StoreInfo storeInfo : subStores) {
                        fillCityInfo(storeInfo);
                        store.storeInfos.add(storeInfo);
                    }
                }
            }
            final int size = addressInfos.size();

            queryListView.setAdapter(new BaseAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getCount() {
                    return size;
                }

                @Override
                public Object getItem(int i) {
                    // The rows read addressInfos directly, so no item object is returned.
                    return null;
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 1933, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
                    if (result.isSupported) {
                        return (View) result.result;
                    }
                    // A recycled row is reused; a new one is inflated only when none is given.
                    if (convertView == null) convertView = LayoutInflater.from(context).inflate(
                            ResourceIds.Layout.item_query_store_header_layout, null);
                    TextView headerText = (TextView) convertView.findViewById(ResourceIds.Id.header_name);
                    headerText.setText(addressInfos.get(position).getName());
                    return convertView;
                }
            });

            queryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                private static JoinPoint.StaticPart onItemClickJoinPoint = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    initJoinPoints();
                }

                private static void initJoinPoints() {
                    if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1935, new Class[0], Void.TYPE).isSupported) {
                        Factory joinPointFactory;
                        // Builds this listener's static join point once, when the class is
                        // initialized; every onItemClick call passes it to Factory.makeJP.
                        onItemClickJoinPoint = (joinPointFactory = new Factory("ActivityStoreList.java", ActivityStoreList.class)).makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onItemClick", "com.ixratia.storelist.activity.ActivityStoreList$6", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 366);
                    }
                }

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (!PatchProxy.proxy(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 1934, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
                        try {
                            Intent intent = new Intent();
                            intent.setClass(context, ActivityQueryStore.class);
                            intent.putExtra("addr_info", (Serializable) addressInfos.get(position));
                            intent.putExtra("stores_info", resultList.get(position).getStoreInfos());
                            // Code 1300 is the request that onActivityResult answers by passing
                            // the chosen store back.
                            startActivityForResult(intent, 1300);
                        } finally {
                            ClickEventTracker.getInstance().trackItemClick(joinPoint);
                        }
                    }
                }
            });

            queryListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScroll(AbsListView absListView, int i, int i2, int i3) {
                }

                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    if (!PatchProxy.proxy(new Object[]{absListView, new Integer(scrollState)}, this, changeQuickRedirect, false, 1936, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        // Scroll state 1 is SCROLL_STATE_TOUCH_SCROLL and 2 is SCROLL_STATE_FLING.
                        // The keyboard is hidden once the results start to move; the idle state
                        // does nothing.
                        switch (scrollState) {
                            case 1:
                                hideInputMethod();
                                break;
                            case 2:
                                hideInputMethod();
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * The second link of the loading chain, and public. It does nothing when cityInfo is null. It
     * sends a rent type of 1 for long rent and 0 otherwise, together with the city's coordinates
     * and id, which loadAllStores may have filled from the app configuration.
     */
    public void loadNearbyStores() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1910, new Class[0], Void.TYPE).isSupported && cityInfo != null) {
            NearRcarDeptListHttpRequest params = new NearRcarDeptListHttpRequest();
            params.setYearRentType(isLongRent ? 1 : 0);
            params.setLon(cityInfo.cityLng);
            params.setLat(cityInfo.cityLat);
            params.setCity(cityInfo.cityId);

            MapiClient.send(this, params, new MapiCallback<HttpMapiResponse<ArrayList<StoreDetail>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onResponse(HttpMapiResponse<ArrayList<StoreDetail>> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1937, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (response != null && response.getContent() != null) {
                        // The whole list is replaced, and each store gets the nearby flag and its
                        // city info before the merge.
                        nearbyStores = StoreDetailConverter.toStoreInfoList(response.getContent());
                        for (StoreInfo store : nearbyStores) {
                            store.flagState = nearbyStoresLabel.hashCode();
                            fillCityInfo(store);
                        }
                        mergeStores();
                        return false;
                    }
                    // When the response has no content, nearbyStores keeps whatever it held
                    // before, and the list is merged only if allStores has entries. An error takes
                    // the same path in onError.
                    if (allStores != null && allStores.size() > 0) {
                        mergeStores();
                    }
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return true;
                }

                @Override
                public boolean onError(boolean z, Object obj) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), obj}, this, changeQuickRedirect, false, 1938, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (allStores != null && allStores.size() > 0) {
                        mergeStores();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Must be called with a non-null cityInfo; onCreate checks this before calling. Nothing is
     * sent once the activity is finishing.
     */
    private void loadAllStores() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1911, new Class[0], Void.TYPE).isSupported) {
            if (!isFinishing()) {
                // Coordinates of exactly 0.0 for both latitude and longitude are treated as
                // unknown, and the app configuration's location is used instead. That location is
                // written into cityInfo, so the nearby request and fillCityInfo also use it.
                if (cityInfo.cityLat == 0.0d && cityInfo.cityLng == 0.0d && PilotApp.getInstance().configHolder != null) {
                    cityInfo.cityLat = PilotApp.getInstance().configHolder.getLatitude();
                    cityInfo.cityLng = PilotApp.getInstance().configHolder.getLongitude();
                }
                ShortLeaseAllDeptListHttpRequest params = new ShortLeaseAllDeptListHttpRequest();
                params.setCity(cityInfo.cityId);
                params.setLat(cityInfo.cityLat);
                params.setLon(cityInfo.cityLng);
                params.setTakeDate(cityInfo.takeDate);
                params.setYearRentType(isLongRent ? 1 : 0);

                MapiClient.send(this, params, new MapiCallback<HttpMapiResponse<ArrayList<StoreDept>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onResponse(HttpMapiResponse<ArrayList<StoreDept>> response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1939, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        if (response != null && response.getContent() != null) {
                            for (StoreDept dept : response.getContent()) {
                                // Only the entry whose key equals this label is used. If several
                                // entries match, the last one wins; if none matches, allStores
                                // keeps its previous contents.
                                if ("全部门店".equals(dept.getK())) {
                                    allStores = StoreDetailConverter.toStoreInfoList(dept.getV());
                                }
                            }
                            for (StoreInfo store : allStores) {
                                store.flagState = allStoresLabel.hashCode();
                                fillCityInfo(store);
                            }
                            // Started only after allStores is filled and flagged, so mergeStores
                            // always sees the processed list.
                            loadNearbyStores();
                            return false;
                        }
                        // A response without content ends the chain here: no nearby request and no
                        // list.
                        return false;
                    }

                    @Override
                    public boolean showLoading() {
                        return true;
                    }

                    @Override
                    public boolean onError(boolean z, Object obj) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), obj}, this, changeQuickRedirect, false, 1940, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // After an error the nearby request still runs, so nearby stores can be
                        // shown alone.
                        loadNearbyStores();
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Clears mergedStores in place and refills it with nearby stores sorted by distance, followed
     * by allStores in response order. When both are empty it returns before showStoreList, so no
     * list and no message appear.
     */
    private void mergeStores() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1913, new Class[0], Void.TYPE).isSupported) {
            mergedStores.clear();
            if (nearbyStores != null && nearbyStores.size() > 0) {
                Collections.sort(nearbyStores, new Comparator() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int compare(Object obj, Object obj2) {
                        return compareByDistance((StoreInfo) obj, (StoreInfo) obj2);
                    }

                    public int compareByDistance(StoreInfo storeInfo, StoreInfo storeInfo2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{storeInfo, storeInfo2}, this, changeQuickRedirect, false, 1921, new Class[]{StoreInfo.class, StoreInfo.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return (Integer) result.result;
                        }
                        // Sorts in ascending distance, and equal distances compare as 0.
                        // Collections.sort is stable, so stores at the same distance keep their
                        // response order.
                        double distance1 = storeInfo.getDistance();
                        double distance2 = storeInfo2.getDistance();

                        if (distance1 > distance2) {
                            return 1;
                        }

                        if (distance1 == distance2) {
                            return 0;
                        }

                        return -1;
                    }
                });

                if (!mergedStores.containsAll(nearbyStores)) {
                    mergedStores.addAll(nearbyStores);
                }
            }

            mergedStores.addAll(allStores);

            if (mergedStores.isEmpty()) {
                return;
            }

            showStoreList();
        }
    }

    /**
     * Static initializers run in source order. This null initializer runs before the static block
     * at the end of the class, so the join point that block sets is not overwritten.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    private static void initJoinPoints() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1919, new Class[0], Void.TYPE).isSupported) {
            Factory joinPointFactory;
            onClickJoinPoint = (joinPointFactory = new Factory("ActivityStoreList.java", ActivityStoreList.class)).makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ixratia.storelist.activity.ActivityStoreList", "android.view.View", "v", "", "void"), 249);
        }
    }

    /**
     * Groups mergedStores into sections and binds the sticky list, its adapter and the left index.
     * Example, assuming the label hashes match: N1, N2 (nearby), then A1 and A2 in region X and A3
     * in region Y. The flags become nearby, nearby, X, X, Y; the sections start at 0, 2 and 4; and
     * the headers are the nearby title, X and Y.
     */
    private void showStoreList() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1914, new Class[0], Void.TYPE).isSupported) {
            final String allStoreTitle = getString(ResourceIds.String.flag_store_all);
            String nearbyStoreTitle = getString(ResourceIds.String.flag_store_nearly);
            int mergedStoresSize = mergedStores.size();
            String region = "";
            StoreInfo storeInfo;
            for (int i = 0; i < mergedStoresSize; i++) {
                storeInfo = mergedStores.get(i);
                // Each all-stores entry has its flag replaced by its own region's hash, so a run
                // of consecutive stores from one region forms one section. The same region
                // appearing again after a different one starts a new section.
                if (storeInfo.flagState == allStoreTitle.hashCode()) {
                    if (!region.equals(storeInfo.region)) {
                        region = storeInfo.region;
                    }
                    storeInfo.flagState = region.hashCode();
                }
            }

            int flag = 0;

            final ArrayList<Integer> sections = new ArrayList<Integer>();
            ArrayList<Integer> support24HourList = new ArrayList<Integer>();
            for (int i = 0; i < mergedStoresSize; i++) {
                storeInfo = mergedStores.get(i);
                // A new section starts at every index where the flag differs from the one before
                // it. flag starts at 0, so the first store opens a section unless its flagState is
                // 0.
                if (storeInfo.flagState != flag) {
                    flag = storeInfo.flagState;
                    sections.add(i);
                }
                if (storeInfo.e24hour && !support24HourList.contains(flag)) {
                    support24HourList.add(flag);
                }
            }

            final String[] headers = new String[sections.size()];

            final int[] positions = new int[headers.length];
            for (int i = 0; i < headers.length; i++) {
                positions[i] = sections.get(i);
                StoreInfo storeInfo1 = mergedStores.get(sections.get(i));
                // A section whose flag is the hash of the nearby title is labelled with that
                // title; every other section takes the region of its first store.
                headers[i] = storeInfo1.flagState == nearbyStoreTitle.hashCode() ? nearbyStoreTitle : storeInfo1.region;
            }

            // With no sections, a snackbar message is shown and no adapter is set.
            if (headers.length <= 0) {
                SnackBarHelper.showText(getApplicationContext(), "无法获取门店列表", true);
                return;
            }

            // The store adapter, the index adapter and the sticky list all share the same headers
            // and positions arrays, so index i always refers to the same section in each of them.
            final StoreAdapter adapter = new StoreAdapter(context, mergedStores, showSectionHeaders);
            final ListItemAdapter listAdapter = new ListItemAdapter(context, headers);
            adapter.setSections(headers, positions);
            stickyListView.setSectionPositions(positions);

            stickyListView.setIndexList(leftListView);
            stickyListView.setIndexAdapter(listAdapter);
            stickyListView.setAdapter(adapter);

            stickyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                private static JoinPoint.StaticPart onItemClickJoinPoint = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    initJoinPoints();
                }

                private static void initJoinPoints() {
                    if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1923, new Class[0], Void.TYPE).isSupported) {
                        Factory joinPointFactory;
                        onItemClickJoinPoint = (joinPointFactory = new Factory("ActivityStoreList.java", ActivityStoreList.class)).makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onItemClick", "com.ixratia.storelist.activity.ActivityStoreList$11", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 630);
                    }
                }

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (!PatchProxy.proxy(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 1922, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this, new Object[]{adapterView, view,
                                Conversions.intObject(position), Conversions.longObject(id)});
                        try {
                            // The clicked row position is used as an index into mergedStores, and
                            // that store is returned with RESULT_OK before the screen finishes.
                            StoreInfo storeInfo = mergedStores.get(position);
                            //设置返回信息
                            Intent intent = new Intent();
                            intent.putExtra(storeInfoKey, storeInfo);
                            ActivityStoreList.this.setResult(Activity.RESULT_OK, intent);
                            ActivityStoreList.this.finish();
                        } finally {
                            ClickEventTracker.getInstance().trackItemClick(joinPoint);
                        }
                    }
                }
            });
            leftListView.setAdapter(listAdapter);
            leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                private static JoinPoint.StaticPart onItemClickJoinPoint = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    initJoinPoints();
                }

                private static void initJoinPoints() {
                    if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1925, new Class[0], Void.TYPE).isSupported) {
                        Factory joinPointFactory;
                        onItemClickJoinPoint = (joinPointFactory = new Factory("ActivityStoreList.java", ActivityStoreList.class)).makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onItemClick", "com.ixratia.storelist.activity.ActivityStoreList$12", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 645);
                    }
                }

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (!PatchProxy.proxy(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 1924, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this, new Object[]{adapterView, view,
                                Conversions.intObject(position), Conversions.longObject(id)});
                        try {
                            // A tap on the index highlights the tapped entry and scrolls the
                            // sticky list to the first store of that section. It then shows the
                            // vertical line on every index row and hides it on the tapped one.
                            stickyListView.setIndexFollows(false);
                            listAdapter.setPosition(position);
                            listAdapter.notifyDataSetChanged();
                            // positions holds the mergedStores index where each section starts, so
                            // index entry 2 in the earlier example scrolls to store 4.
                            stickyListView.smoothScrollToPosition(positions[position]);
                            for (int index = 0; index < headers.length; index++) {
                                getListItemView(index, leftListView).findViewById(
                                        ResourceIds.Id.store_leftlist_verticalline).setVisibility(View.VISIBLE);
                            }
                            view.findViewById(ResourceIds.Id.store_leftlist_verticalline).setVisibility(View.INVISIBLE);
                        } finally {
                            ClickEventTracker.getInstance().trackItemClick(joinPoint);
                        }
                    }
                }
            });
        }
    }

    /**
     * Must run after setContentView, because every view is looked up by id. It registers this
     * activity as the click listener for the back image and the cancel button, and attaches focus,
     * editor-action and text listeners to the search field.
     */
    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1903, new Class[0], Void.TYPE).isSupported) {
            backButton = (ImageView) findViewById(ResourceIds.Id.back_title);
            backButton.setOnClickListener(this);

            leftListView = (ListView) findViewById(ResourceIds.Id.left_list);
            queryListView = (ListView) findViewById(ResourceIds.Id.query_list);
            stickyListView = (StickyListHeadersListView) findViewById(ResourceIds.Id.sticky_list);
            stickyListView.setDivider(null);

            searchCancelButton = (Button) findViewById(ResourceIds.Id.search_cancel);
            searchCancelButton.setOnClickListener(this);

            queryLayout = findViewById(ResourceIds.Id.query_layout);

            baseTitleLayout = (RelativeLayout) findViewById(ResourceIds.Id.base_title_layout);
            chooseStoreSecondLayout = (RelativeLayout) findViewById(ResourceIds.Id.chooseStoreSecondRL);
            chooseStoreThreeLayout = (RelativeLayout) findViewById(ResourceIds.Id.chooseStoreThreeRL);

            locationEdit = (EditText) findViewById(ResourceIds.Id.input_location_edit);
            locationEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @SuppressLint("NewApi")
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!PatchProxy.proxy(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1920, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        // The simple event is recorded on every focus change, both when the field
                        // gains focus and when it loses it.
                        MonitorManager.getInstance().recordSimpleEvent(context, "xzmd_search_shuru");
                        if (hasFocus) {
                            locationEdit.setGravity(Gravity.LEFT);
                            locationEdit.setGravity(Gravity.CENTER_VERTICAL);
                            // Gaining focus opens the result area and starts an animation; losing
                            // focus only re-centres the text.
                            queryLayout.setVisibility(View.VISIBLE);
                            animateSearchBar(true);
                        } else {
                            locationEdit.setGravity(Gravity.CENTER);
                        }
                    }
                }
            });
            locationEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{textView, new Integer(actionId), keyEvent}, this, changeQuickRedirect, false, 1930, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // 3 is EditorInfo.IME_ACTION_SEARCH and 0 is IME_ACTION_UNSPECIFIED. Both are
                    // consumed by returning true, even when the field is empty and nothing is
                    // searched.
                    if (actionId == 3 || actionId == 0) {
                        String query = locationEdit.getText().toString();
                        if (!TextUtils.isEmpty(query)) {
                            searchStores(query);
                            hideInputMethod();
                        }
                        return true;
                    }
                    return false;
                }
            });
            locationEdit.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 1931, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        String query = locationEdit.getText().toString();
                        // Every non-empty edit sends a request. Responses that arrive after the
                        // text has changed again are dropped in searchStores.
                        if (!TextUtils.isEmpty(query)) {
                            searchStores(query);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
    }

    /**
     * Sets the title text from a string resource id, looking the title view up on each call.
     */
    private void showTitleResource(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1902, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            ((TextView) findViewById(ResourceIds.Id.base_title)).setText(i);
        }
    }

    /**
     * Returns the current view for an adapter position. The child index is relative to the first
     * visible row: for example, with row 3 first on screen, position 5 maps to child 2. For an
     * off-screen row, getChildAt returns null, so the adapter receives a null convertView.
     */
    public View getListItemView(int position, ListView listView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), listView}, this, changeQuickRedirect, false, 1915, new Class[]{Integer.TYPE, ListView.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        int index = position - listView.getFirstVisiblePosition();
        View view = listView.getChildAt(index);

        return listView.getAdapter().getView(position, view, listView);
    }

    /**
     * Static field read by every PatchProxy.proxy call made directly in this class's own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Fills onClickJoinPoint when the class is loaded, before any onClick call uses it.
        initJoinPoints();
    }
}

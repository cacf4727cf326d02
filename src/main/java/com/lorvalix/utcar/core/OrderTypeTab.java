/*
 * Wraps a CommonTabLayout of order-type tabs in a view that can collapse the strip to a single
 * label with the selected tab's title, and expand it again on tap. Tab width comes from the screen
 * width minus two margins, divided by a tab count kept in a PageParams object. It is recomputed on
 * global layout only when the screen width changes. setTabs must run before selection works: it
 * stores the items and installs the callback that checks login, notifies the BizTabListener and
 * collapses when collapseOnSelect is set. Collapse and expand are reported through
 * TabBackgroundListener as true and false.
 */
package com.lorvalix.utcar.core;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;

import java.util.ArrayList;

import unnamed.BizTabListener;
import unnamed.TabBackgroundListener;
import unnamed.TabSelectListener;
import unnamed.DeviceUtils;
import unnamed.LoginFlow;
import unnamed.MonitorManager;
import unnamed.PageParams;
import unnamed.OrderTypeTabItem;

/**
 * 对订单类型Tab的封装，包括对订单标签的点击事件回调，以及页面联动等
 */
public class OrderTypeTab extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Index into tabs whose title the collapsed label shows; it changes only when a selection is
     * accepted.
     */
    private int selectedTab = 0; // 当前选择的Tab位置
    private boolean collapseOnSelect = false; // 选择后是否收起tab列表

    private CommonTabLayout tabLayout; // Tab标签
    private RelativeLayout tabContainer; // 标签容器容器
    private RelativeLayout collapsedContainer; // 标签收起后容器（只展示单个Tab标签）
    private TextView collapsedText; // 标签收起后显示的标签Tab
    /**
     * Serves as storage for the width calculation: page size holds the tab count that divides the
     * width, page count the last screen width in pixels, and page index the extra pixels added to
     * each tab.
     */
    private PageParams tabLayoutHelper; // 页面参数
    private ArrayList<OrderTypeTabItem> tabs; // Tab标签

    /**
     * Receives onTabSelected and onTabReselected from the callback installed in setTabs.
     */
    private BizTabListener selectionListener;
    /**
     * Told true when the strip collapses and false when it expands; may be null.
     */
    private TabBackgroundListener expandListener;
    private int tabWidth; // Tab标签的宽度





    public OrderTypeTab(Context context) {
        this(context, null);
    }

    public OrderTypeTab(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Must be obtained before init, which writes the width calculation into it.
        tabLayoutHelper = PageParams.obtain();
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 9776,new Class[]{AttributeSet.class},
                void.class);
        if (patch.isSupported) {
            return;
        } else {

        Context context = getContext();
        Resources resources = context.getResources();
        // The context is cast to BaseActivity, so this view must be created with one.
        int pageWidth = DeviceUtils.getDisplayMetrics((BaseActivity) context).widthPixels;
        // Five tabs per screen width; the width is stored so that refreshTabWidth can skip later
        // layouts while it stays the same.
        tabLayoutHelper.setPageSize(5).setPageCount(pageWidth);
        // Example: for a 1080 px screen and a margin of 16 px, (1080 - 32) / 5 = 209 px with
        // integer division; page index is not added here.
        tabWidth = (pageWidth - resources.getDimensionPixelSize(R.dimen.dd_dimen_16px) * 2) / tabLayoutHelper.getPageSize();

        // Inflated without a parent, then attached to this view by addView below.
        tabContainer = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.order_type_tab, null);

        tabLayout = (CommonTabLayout) tabContainer.findViewById(R.id.main_tab);
        tabLayout.p(tabWidth);
        collapsedContainer = (RelativeLayout) tabContainer.findViewById(R.id.collapsed_container);
        collapsedText = (TextView) tabContainer.findViewById(R.id.collapsed_view);

        // Tapping the collapsed label records a monitoring event, expands the strip and tells
        // expandListener false; setOnClickListener replaces this handler.
        collapsedContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PatchProxyResult patch = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9790,new Class[]{View.class},
                        void.class);
                if (patch.isSupported) {
                    return;
                } else {

                MonitorManager.getInstance().recordEventValue(getContext(),
                        "XQ_zkfwlx_click", "\u5c55\u5f00\u670d\u52a1\u7c7b\u578b\uff0c \u70b9\u51fb\u57cb\u70b9");
                showTabs();
                if (expandListener != null) {
                    expandListener.onBackgroundChanged(false);
                }

                }
            }
        });

        addView(tabContainer);
        // Animates the switch between the strip and the collapsed label, since both are children
        // of tabContainer.
        setupLayoutTransition();

        // 默认选中第一项
        setCurrentTab(0);
        }
    }

    /**
     * The listener goes to the collapsed container rather than this view, replacing the expand
     * handler installed in init; init has already run, because both constructors call it.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{clickListener}, this, changeQuickRedirect, false, 9777,new Class[]{OnClickListener.class},
                void.class);
        if (patch.isSupported) {
            return;
        } else {

        // 重置单击事件
        collapsedContainer.setOnClickListener(clickListener);

        }
    }

    /**
     * 更新Tab之间的间距
     *
     * @param space
     */
    public void updateTabSpacing(int space) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{space}, this, changeQuickRedirect, false, 9778,new Class[]{int.class},void.class);
        if (patch.isSupported) {
            return;
        } else {


        Context context = getContext();
        Resources resources = context.getResources();
        int pageWidth = DeviceUtils.getDisplayMetrics((BaseActivity) context).widthPixels;
        // Six tabs per screen width, with space added to each: for a 1080 px screen, a 16 px
        // margin and a space of 10, (1080 - 32) / 6 + 10 = 174 + 10 = 184 px.
        tabLayoutHelper.setPageSize(6).setPageIndex(space).setPageCount(pageWidth);
        tabWidth = (pageWidth - resources.getDimensionPixelSize(R.dimen.dd_dimen_16px) * 2) / tabLayoutHelper.getPageSize() + tabLayoutHelper.getPageIndex();

        tabLayout = (CommonTabLayout) tabContainer.findViewById(R.id.main_tab);
        tabLayout.p(tabWidth);

        }

    }

    private void refreshTabWidth() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9779,new Class[]{},
                void.class);
        if (patch.isSupported) {
            return;
        } else {


        Context context = getContext();
        Resources resources = context.getResources();
        int pageWidth = DeviceUtils.getDisplayMetrics((BaseActivity) context).widthPixels;
        // onGlobalLayout calls this on every layout pass, so an unchanged screen width returns at
        // once; a new width is recomputed with the stored tab count and spacing.
        if (pageWidth == tabLayoutHelper.getPageCount()) {
            return;
        }
        tabLayoutHelper.setPageCount(pageWidth);
        tabWidth = (pageWidth - resources.getDimensionPixelSize(R.dimen.dd_dimen_16px) * 2) / tabLayoutHelper.getPageSize() + tabLayoutHelper.getPageIndex();

        tabLayout = (CommonTabLayout) tabContainer.findViewById(R.id.main_tab);
        // Passes the width to q, whereas init and updateTabSpacing pass it to p.
        tabLayout.q(tabWidth);

        }

    }

    @Override
    public void onAttachedToWindow() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9780,new Class[]{},
                void.class);
        if (patch.isSupported) {
            return;
        } else {


        super.onAttachedToWindow();

        // Registered here and removed in onDetachedFromWindow, so width refreshes happen only
        // while the view is attached.
        getViewTreeObserver().addOnGlobalLayoutListener(this);

        }
    }

    @Override
    public void onDetachedFromWindow() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9781,new Class[]{},
                void.class);
        if (patch.isSupported) {
            return;
        } else {

        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);

        }
    }

    /**
     * 初始化Tab信息
     *
     * @param tabs
     * @param listener
     */
    public void setTabs(ArrayList<OrderTypeTabItem> tabs, BizTabListener listener) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{tabs,listener}, this, changeQuickRedirect, false, 9782,new Class[]{ArrayList.class,BizTabListener.class},
                void.class);
        if (patch.isSupported) {
            return;
        } else {


        // The list is kept by reference; the selection callback, setCurrentTab and the collapse
        // runnable all index into it.
        this.tabs = tabs;
        this.selectionListener = listener;
        tabLayout.b(tabs);
        tabLayout.a(new TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                PatchProxyResult patch = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 9792,new Class[]{int.class},
                        void.class);
                if (patch.isSupported) {
                    return;
                } else {

                // Reselecting the current tab prompts login when logged out, still reports
                // onTabReselected and may collapse, but leaves selectedTab unchanged.
                if (position == tabLayout.getCurrentTab()) {
                    if (!PilotApp.getInstance().isLogin()) {
                        showLoginPrompt();
                    }

                    if (OrderTypeTab.this.selectionListener != null) {
                        OrderTypeTab.this.selectionListener.onTabReselected(position);
                    }

                    if (collapseOnSelect) {
                        collapseDelayed(0);
                        if (expandListener != null) {
                            expandListener.onBackgroundChanged(true);
                        }
                    }

                    return;
                }
                // position must lie inside the list, since get throws otherwise; a null entry
                // makes the tap do nothing.
                if (OrderTypeTab.this.tabs == null || OrderTypeTab.this.tabs.get(position) == null) {
                    return;
                }
                // When logged out, only the login flow starts: selectedTab, the listener and the
                // strip all stay on the previous tab.
                if (!PilotApp.getInstance().isLogin()) {
                    showLoginPrompt();
                } else {
                    // Collapse is requested before selectedTab changes, but the runnable is posted
                    // and runs after this callback returns, so the label shows the new tab's
                    // title.
                    if (collapseOnSelect) {
                        collapseDelayed(0);
                        if (expandListener != null) {
                            expandListener.onBackgroundChanged(true);
                        }
                    }

                    selectedTab = position;
                    // This path does not check the listener for null, unlike the reselect path, so
                    // setTabs must be given a listener.
                    selectionListener.onTabSelected(position);
                    tabLayout.setCurrentTab(position);
                }

                }
            }
        });
        }
    }

    private void showLoginPrompt() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9783,new Class[]{},
                void.class);
        if (patch.isSupported) {
            return;
        } else {


        LoginFlow.startVerify(getContext(), null);

        }
    }

    /**
     * Selects a tab from code: there is no login check and no BizTabListener call, only the
     * collapse (when enabled) and the strip update.
     */
    public void setCurrentTab(int position) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 9784,new Class[]{int.class},
                void.class);
        if (patch.isSupported) {
            return;
        } else {


        // Before setTabs runs, tabs is null and the call does nothing; position must be within the
        // list.
        if (tabs == null || tabs.get(position) == null) {
            return;
        }

        if (collapseOnSelect) {
            collapseDelayed(0);
            if (expandListener != null) {
                expandListener.onBackgroundChanged(true);
            }
        }

        selectedTab = position;
        tabLayout.setCurrentTab(position);

        }
    }

    public void setExpandListener(TabBackgroundListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * 延迟收起Tab标签
     *
     * @param delay
     */
    public void collapseDelayed(int delay) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{delay}, this, changeQuickRedirect, false, 9785,new Class[]{int.class},
                void.class);
        if (patch.isSupported) {
            return;
        } else {


        // Posted to this view's message queue, so even a delay of 0 runs after the current call
        // has finished; the delay is in milliseconds.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                PatchProxyResult patch = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9793,new Class[]{},
                        void.class);
                if (patch.isSupported) {
                    return;
                } else {


                tabLayout.setVisibility(GONE);
                collapsedContainer.setVisibility(VISIBLE);

                // Uses selectedTab as it is when the runnable runs, not as it was when the
                // runnable was posted.
                if (tabs != null && tabs.get(selectedTab) != null) {
                    collapsedText.setText(tabs.get(selectedTab).getTitle());
                }

                }
            }
        }, delay);

        }
    }

    /**
     * 展开Tab标签
     */
    private void showTabs() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9786,new Class[]{},
                void.class);
        if (patch.isSupported) {
            return;
        } else {

        // Only toggles visibility; callers notify expandListener themselves.
        tabLayout.setVisibility(VISIBLE);
        collapsedContainer.setVisibility(GONE);

        }
    }

    /**
     * 在TabLayout容器上，添加动画效果
     */
    private void setupLayoutTransition() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9788,new Class[]{},
                void.class);
        if (patch.isSupported) {
            return;
        } else {


        // Views that appear or disappear switch instantly because their animators are null. The
        // layout changes they cause overshoot with tension 1.2 over 500 ms. The disappearing
        // change and the appearing step start with no delay.
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, null);
        transition.setAnimator(LayoutTransition.DISAPPEARING, null);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        transition.setStartDelay(LayoutTransition.APPEARING, 0);
        transition.setInterpolator(LayoutTransition.CHANGE_APPEARING, new OvershootInterpolator(1.2f));
        transition.setInterpolator(LayoutTransition.CHANGE_DISAPPEARING, new OvershootInterpolator(1.2f));
        transition.setDuration(500);
        tabContainer.setLayoutTransition(transition);

        }
    }

    public void setCollapseOnSelect(boolean collapseOnSelect) {
        this.collapseOnSelect = collapseOnSelect;
    }

    @Override
    public void onGlobalLayout() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9789,new Class[]{},
                void.class);
        if (patch.isSupported) {
            return;
        } else {


        refreshTabWidth();

        }
    }
}

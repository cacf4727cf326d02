/*
 * FrameLayout that shows a horizontal list of custom icons under a title and passes taps to a
 * HomeCustomPresenter. A global layout listener watches this view's visibility. Each time it flips
 * to VISIBLE, onShown renders the presenter's cached icons at once and then asks it to fetch
 * icons. getPresenter creates the presenter lazily, and it is dropped on detach, so a reattached
 * view gets a new one. Title and item taps call the presenter and are reported to
 * ClickEventTracker through AspectJ join points built once per listener class.
 */
package com.lorvalix.utcar.ucar.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.HorizontalListView;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;

import java.util.List;

import unnamed.ClickEventTracker;
import unnamed.IconListAdapter;
import unnamed.IconView;
import unnamed.HomeCustomPresenter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;
import unnamed.Presenter;
import com.ixratia.ucar.pilot.R;

public class HomeCustomContainer extends FrameLayout implements IconView<HomeCustomPresenter> {
    public static ChangeQuickRedirect changeQuickRedirect;
	private HorizontalListView listView;
    private TextView titleView;
    /**
     * Created on the first getPresenter call and set to null in onDetachedFromWindow, so other
     * code reaches it through getPresenter.
     */
    private HomeCustomPresenter presenter;
    private IconListAdapter adapter;
    /**
     * Last visibility seen by layoutListener, so onShown and onHidden run only on a change, not on
     * every layout pass.
     */
    private boolean isVisible;
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
		@Override
		public void onGlobalLayout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13349, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Compares only this view's own visibility flag; a hidden ancestor does not change it.
            if (isVisible != (getVisibility() == VISIBLE)) {
                isVisible = getVisibility() == VISIBLE;
                if (isVisible) {
                    onShown();
                } else {
                    onHidden();
                }
            }
		}
	};

    public HomeCustomContainer(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        init();
    }
    public HomeCustomContainer(Context context){
        this(context, null);
    }

    @Override
    public void addPresenter(Presenter presenter) {}

    /**
     * Lazily builds the presenter and attaches this view to it; the first call after a detach
     * creates a fresh instance. As in most methods here, PatchProxy is asked first, and its result
     * replaces the body when isSupported is set.
     */
    public HomeCustomPresenter getPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13340, new Class[0], HomeCustomPresenter.class);
        if (result.isSupported) {
            return (HomeCustomPresenter) result.result;
        }
        if (presenter == null) {
            presenter = new HomeCustomPresenter(getContext());
            presenter.attachView(this);
        }
        return presenter;
    }

    private void init(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Seeds isVisible with the starting state, so the first layout pass fires onShown only if
        // visibility has changed since construction.
        isVisible = getVisibility() == VISIBLE? true:false;
        // Registered at construction; onAttachedToWindow registers it again and
        // onDetachedFromWindow removes it.
        getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        // Children are looked up here, not in init, because they exist only once inflation has
        // finished; showIcons relies on the adapter created below.
        listView = (HorizontalListView) findViewById(R.id.custom_list_horizontal);
        titleView = (TextView) findViewById(R.id.entrance_title);
        titleView.setOnClickListener(new OnClickListener() {
            private static JoinPoint.StaticPart clickPoint = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                initJoinPoints();
            }

            private static void initJoinPoints() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13351, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("HomeCustomContainer.java", HomeCustomContainer.class);
                // The static part is built once, when the listener class loads; each click only
                // wraps it in a JoinPoint with the clicked view.
                clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.custom.HomeCustomContainer$2", "android.view.View", "v", "", "void"), 75);
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13350, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
                try {
                    // The finally block reports the click to ClickEventTracker even if the
                    // presenter call throws.
                    getPresenter().onCustomManageClick();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });

        adapter = new IconListAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private static JoinPoint.StaticPart itemClickPoint = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                initJoinPoints();
            }

            private static void initJoinPoints() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13353, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("HomeCustomContainer.java", HomeCustomContainer.class);
                itemClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.ucar.custom.HomeCustomContainer$3", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 83);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, Integer.valueOf(position), new Long(id)}, this, changeQuickRedirect, false, 13352, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(itemClickPoint, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
                try {
                    // The tapped item is cast to CustomIconInfo and passed along with its list
                    // position.
                    if (adapter != null) {
                        getPresenter().onItemClick((CustomIconInfo) adapter.getItem(position), position);
                    }
                } finally {
                    // Tracked in finally, so the item click is reported whether or not the
                    // presenter call completes.
                    ClickEventTracker.getInstance().trackItemClick(joinPoint);
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Removing the listener before adding it keeps a single registration, since the
        // constructor already added this same listener.
        getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Detaching removes the listener and releases the presenter. Nulling the field makes
        // getPresenter build a new one after reattach.
        getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = null;
    }

    private void onShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cached icons are shown right away and then a fetch starts; getPresenter may create the
        // presenter here on the first show.
        showIcons(getPresenter().getCustomIcons());
        getPresenter().fetchCustomIcons();
    }

    private void onHidden() {
    }

    @Override
    public void showIcons(List<CustomIconInfo> icons) {
        if (PatchProxy.proxy(new Object[]{icons}, this, changeQuickRedirect, false, 13346, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requires onFinishInflate to have run, since that is where adapter is created.
        adapter.setData(icons);
        adapter.notifyDataSetChanged();
    }

    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fetches only while this view is visible; a hidden container waits for onShown, which
        // fetches when it becomes visible.
        if (getVisibility() == VISIBLE) {
            getPresenter().fetchCustomIcons();
        }
    }
}

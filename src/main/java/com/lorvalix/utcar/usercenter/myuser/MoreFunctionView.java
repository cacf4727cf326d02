/*
 * Hosts a grid of user functions inside this LinearLayout and passes taps on it to a
 * caller-supplied listener. Each of the three constructors stores the context and calls initViews,
 * which inflates the layout into this view and binds a MoreFunctionAdapter to the GridView. A
 * caller fills the grid through setFunctions and registers a listener through
 * setOnFunctionClickListener. A tap looks up the adapter item at that position and hands it, with
 * the position, to the listener.
 */
package com.lorvalix.utcar.usercenter.myuser;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.businesscomponent.biz.mode.UserFunction;

import java.util.List;

import unnamed.MoreFunctionAdapter;
import com.ixratia.ucar.pilot.R;

/**
 * 用户中心更多功能界面
 */
public class MoreFunctionView extends LinearLayout {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class. Each method here, including
     * the anonymous listener, returns at once without running its body when that call reports
     * isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept so that initViews can build a LayoutInflater, which is why each constructor assigns it
     * before calling initViews.
     */
    private Context mContext;

    private GridView gridView;

    private MoreFunctionAdapter gridAdapter;

    /**
     * Public handle on the blank area, looked up in initViews; nothing else in this class reads
     * it.
     */
    public View blankView;
    /*
     * 设置点击事件回调
     */
    public interface OnFunctionClickListener {
        /**
         * The item is the adapter entry cast to UserFunction, and position is the grid position
         * that was tapped.
         */
        void onFunctionClick(UserFunction item, int position);
    }

    public MoreFunctionView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public MoreFunctionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public MoreFunctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17539, new Class[0], void.class).isSupported) {
            return;
        }
        // Passing this as the root attaches the inflated views to this LinearLayout and returns
        // this view, so the findViewById calls below search the inflated children.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.more_function_view, this);
        gridView = (GridView) rootView.findViewById(R.id.more_grid_view);
        blankView = rootView.findViewById(R.id.more_blank_view);
        gridAdapter  = new MoreFunctionAdapter();
        gridView.setAdapter(gridAdapter);
        // A transparent selector stops the grid from drawing its default highlight on a pressed
        // cell.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnFunctionClickListener(OnFunctionClickListener onFunctionClickListener) {
        if (PatchProxy.proxy(new Object[]{onFunctionClickListener}, this, changeQuickRedirect, false, 17540, new Class[]{OnFunctionClickListener.class}, void.class).isSupported) {
            return;
        }
        // Each call replaces the grid's previous item listener, so only the listener passed last
        // receives clicks.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 17542, new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class).isSupported) {
                    return;
                }
                UserFunction item = (UserFunction) gridAdapter.getItem(position);
                onFunctionClickListener.onFunctionClick(item, position);
            }
        });
    }

    public void setFunctions(List<UserFunction> functions) {
        if (PatchProxy.proxy(new Object[]{functions}, this, changeQuickRedirect, false, 17541, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // The data goes into the adapter first, and notifyDataSetChanged then makes the grid
        // redraw from it; without the notify the grid keeps showing the old cells.
        gridAdapter.setData(functions);
        gridAdapter.notifyDataSetChanged();
    }
}

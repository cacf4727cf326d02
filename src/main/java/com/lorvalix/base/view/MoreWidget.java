/*
 * A pop-up menu panel that starts hidden and lists entries, each made of an icon, a text and a
 * Callback. Entries go into an ArrayAdapter of MenuItem that backs a ListView. ItemAdapter
 * inflates one row per entry and draws its icon from a resource id or loads it from a URL. show
 * and hide switch visibility together with the isShow flag. Tapping the mark layout hides the
 * panel; tapping an entry hides it and then runs that entry's callback, unless
 * DeviceUtils.isFastClick() returns true. Both click paths report to ClickEventTracker from a
 * finally block.
 */
package com.lorvalix.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;

import java.lang.invoke.MethodHandles;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;
import com.ixratia.ucar.pilot.R;

/**
 * desc   :更多菜单条
 *
 * 使用方法：
 * 在layout中放置该控件，然后
 *
 * 1，  示例代码：mMoreWidget.addItem(R.drawable.xxx_iv,"测试", new MoreWidget.Callback() {
 *             @Override
 *             public void callback() {
 *                 ToastUtils.show("回调");
 *             }
 *         });
 * 或者
 *   2， 示例代码：mMoreWidget.addItem("http://xxx.xxx.png","测试", new MoreWidget.Callback() {
 *             @Override
 *             public void callback() {
 *                 ToastUtils.show("回调");
 *             }
 *         });
 */

public class MoreWidget extends RelativeLayout implements AdapterView.OnItemClickListener{
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Used to inflate the panel and passed to ItemAdapter. When it is null, initViews does
     * nothing, and itemList, adapter and markView stay null.
     */
    private Context mContext;
    private ListView itemList;
    private ItemAdapter adapter;

    private View markView;

    /**
     * Changed only by show and hide. It starts false to match the GONE set at the end of
     * initViews.
     */
    private boolean isShow = false;


    public MoreWidget(Context context) {
        super(context);
        this.mContext = context;

        initViews();

    }

    public MoreWidget(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.mContext = context;

        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5022, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mContext != null) {
            LayoutInflater.from(mContext).inflate(R.layout.more_widget_layout, this, true);

            markView = findViewById(R.id.mark_layout);
            // This listener class builds its own static join point when it loads, using its own
            // class from MethodHandles.lookup().lookupClass(). It reports each tap to the tracker
            // after hide runs.
            markView.setOnClickListener(new View.OnClickListener() {
                 private static JoinPoint.StaticPart joinPointStaticPart = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                 static {
                    initJoinPoints();
                }

                 private static void initJoinPoints() {
                    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5031, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Factory joinPointFactory = new Factory("MoreWidget.java", MethodHandles.lookup().lookupClass());
                    joinPointStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.base.view.MoreWidget$1", "android.view.View", "v", "", "void"), 58);
                }

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5030, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    JoinPoint originJP = Factory.makeJP(joinPointStaticPart, this, this, view);
                    try {
                        // Tapping this layout closes the panel without running any callback.
                        hide();
                    } finally {
                        ClickEventTracker.getInstance().afterViewClick(originJP);
                    }
                }
            });

            itemList = (ListView) findViewById(R.id.item_list);
            adapter = new ItemAdapter(mContext);
            itemList.setAdapter(adapter);
            itemList.setOnItemClickListener(this);

            // Entries added later stay out of sight until show() is called.
            setVisibility(GONE);
        }
    }

    public void clearItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes every entry; ArrayAdapter.clear refreshes the list by default.
        adapter.clear();
    }

    public void addItem(int iconId, String content, Callback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(iconId), content, callback}, this, changeQuickRedirect, false, 5024, new Class[]{Integer.TYPE, String.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Entries appear in the order added. A positive iconId is set as the row icon's background
        // resource in getView.
        adapter.add(new MenuItem(iconId, content, callback));
        adapter.notifyDataSetChanged();
    }

    public void addItem(String iconUrl, String content, Callback callback) {
        if (PatchProxy.proxy(new Object[]{iconUrl, content, callback}, this, changeQuickRedirect, false, 5025, new Class[]{String.class, String.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        // This constructor leaves iconId at -1, so getView falls through to the URL.
        adapter.add(new MenuItem(iconUrl, content, callback));
        adapter.notifyDataSetChanged();
    }

     /**
      * Created once when the class loads and used by onItemClick for each item-tap join point.
      */
     private static JoinPoint.StaticPart joinPointStaticPart = null;

     static {
        initJoinPoints();
    }

     private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5029, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("MoreWidget.java", MoreWidget.class);
        joinPointStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onItemClick", "com.lorvalix.base.view.MoreWidget", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 85);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 5026, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Position and id are boxed through Conversions because the join point takes its arguments
        // as an Object array.
        JoinPoint originJP = Factory.makeJP(joinPointStaticPart, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        try {
            // When isFastClick() returns true the tap is dropped: no hide and no callback, though
            // the tracker in finally still runs.
            if (!DeviceUtils.isFastClick()) {
                MenuItem item = adapter.getItem(position);
                // An entry without a callback leaves the panel open. Hiding comes first, so a
                // callback that calls show() again ends with the panel visible.
                if (!(item == null || item.callback == null)) {
                    hide();
                    item.callback.callback();
                }
            }
        } finally {
            ClickEventTracker.getInstance().afterItemClick(originJP);
        }
    }

    /**
     * 显示
     */
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5027, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // isShow() matches the screen only while visibility is changed through show and hide.
        isShow=true;
        setVisibility(VISIBLE);
    }

    /**
     * 消失
     */
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5028, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        isShow=false;
        setVisibility(GONE);
    }

    public boolean isShow() {
        return isShow;
    }

    public class MenuItem {
        public int iconId=-1;
        public String iconUrl;
        public String content;
        public Callback callback;

        public MenuItem(String iconUrl, String content, Callback callback) {
            this.iconUrl = iconUrl;
            this.content = content;
            this.callback = callback;
        }

        public MenuItem(int iconId, String content, Callback callback) {
            this.iconId = iconId;
            this.content = content;
            this.callback = callback;
        }
    }

    /**
     * Passes 0 as the row layout because getView below builds every row itself.
     */
    public class ItemAdapter extends ArrayAdapter<MenuItem> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Context context;

        public ItemAdapter(Context context) {
            super(context, 0);
            this.context = context;
        }

        public View getView(int position, View view, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 5032, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // A fresh row is inflated on each call; the recycled view argument is not reused.
            View rootView = View.inflate(context, R.layout.more_widget_item_layout, null);

            ImageView iconImageView = (ImageView) rootView.findViewById(R.id.item_iv);
            TextView contentTextView = (TextView) rootView.findViewById(R.id.text_tv);

            View itemTopLineView = rootView.findViewById(R.id.line_up);
            View itemBottomLineView = rootView.findViewById(R.id.line_down);
            // Both divider lines start hidden. The top line shows on the first row and the bottom
            // line on the last; with one entry, position 0 is both, so both lines show.
            itemTopLineView.setVisibility(View.GONE);
            itemBottomLineView.setVisibility(View.GONE);

            if (position < getCount()) {
                if (position == 0) {
                    itemTopLineView.setVisibility(View.VISIBLE);
                }
                if (position == getCount() - 1) {
                    itemBottomLineView.setVisibility(View.VISIBLE);
                }

                MenuItem item = getItem(position);
                // A resource id takes priority over a URL. With iconId at or below 0 and an empty
                // URL, no icon is set on the row.
                if (item.iconId > 0) {
                    iconImageView.setBackgroundResource(item.iconId);
                }else if(!TextUtils.isEmpty(item.iconUrl)){
                    Sdk.getLocationService().loadImage(item.iconUrl,iconImageView);
                }

                // Empty or null text leaves the row's TextView as the layout inflated it.
                if (!TextUtils.isEmpty(item.content)) {
                    contentTextView.setText(item.content);
                }

            }


            return rootView;
        }
    }


    /**
     * Called from onItemClick on the UI thread, after the panel has been hidden.
     */
    public interface Callback {
        void callback();
    }
}

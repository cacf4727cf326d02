/*
 * Shows a grid of share channels for data passed in the launching Intent and hands the user's pick
 * to ShareHandlerActivity. onCreate reads either one ShareEntity used for every channel or a
 * SparseArray of entities keyed by channel id. initChannels then builds channelItems from the
 * inherited channel bitmask, the installed apps and, in the keyed case, which ids have an entity.
 * A tap runs onItemClick, shareToChannel, a share method and startShareHandler with request code
 * 20112, and onActivityResult closes the dialog with the returned channel and status. Every method
 * first offers its call to PatchProxy and returns early, or returns the proxied value, when the
 * result is isSupported.
 */
package com.lorvalix.businesscomponent.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelItem;
import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.PackageUtils;
import org.aspectj.runtime.internal.Conversions;
import unnamed.R2;
import unnamed.SnackBarHelper;

/**
 * 分享渠道对话框页面
 */
public class ShareDialogActivity extends ShareBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Redirect handle that PatchProxy checks at the top of every method; each call site passes it
     * with its own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set when the intent carries a single ShareEntity; getShareEntity then returns it for every
     * channel, and isChannelAvailable filters nothing.
     */
    protected ShareEntity shareEntity;
    /**
     * Set when the intent carries a SparseArray instead; keys are channel ids such as 1, 8 or
     * 1024, and only ids with an entry are listed. onCreate sets at most one of this field and
     * shareEntity.
     */
    protected SparseArray<ShareEntity> shareEntities;
    /**
     * Built once by initChannels in display order; ChannelAdapter reads it directly, so this list
     * order is the grid order.
     */
    protected List<ChannelItem> channelItems;

    static {
        // Runs once at class load, before any click, so onItemClickJoinPoint is ready when
        // Factory.makeJP needs it.
        initJoinPoints();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7723, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.share_activity_dialog);
        Object share = null;
        // Lookup order is a Bundle extra holding the value under the same key, then the extra read
        // as Parcelable, then as Serializable; with no such extra the Intent's data Uri is taken.
        if (getIntent().hasExtra("extra_share_data")) {
            Bundle bundle = getIntent().getBundleExtra("extra_share_data");
            if (bundle != null) {
                // Bundle.get returns whatever type was stored, so the type checks below pick the
                // mode.
                share = bundle.get("extra_share_data");
            } else {
                // getBundleExtra yields null when the extra is not a Bundle, which is how a
                // directly stored ShareEntity reaches this branch.
                share = getIntent().getParcelableExtra("extra_share_data");
                if (null == share) {
                    share = getIntent().getSerializableExtra("extra_share_data");
                }
            }
        } else {
            // A Uri is neither a ShareEntity nor a SparseArray, so this path ends at the second
            // empty check below, which shows the tip and finishes.
            share = getIntent().getData();
        }
        if (share == null) {
            SnackBarHelper.showText(this, getString(R2.String.share_empty_tip), true);
            finish();
            return;
        } else if (share instanceof ShareEntity) {
            this.shareEntity = (ShareEntity) share;
        } else if (share instanceof SparseArray) {
            // Unchecked cast; entries are read back as ShareEntity values by getShareEntity.
            this.shareEntities = (SparseArray) share;
        }
        // Catches a value of any other type, for example the data Uri or a String stored in the
        // Bundle.
        if (shareEntity == null && shareEntities == null) {
            SnackBarHelper.showText(this, getString(R2.String.share_empty_tip), true);
            finish();
            return;
        }
        initChannels();
        // No tip here: when every channel is filtered out the dialog just closes.
        if (channelItems.isEmpty()) {
            finish();
        } else {
            setupGrid();
        }
    }

    /**
     * 初始化渠道
     */
    private void initChannels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        channelItems = new ArrayList<>();
        // WeChat channels 1, 64 and 2 are offered only when WeChat is installed, QQ channels 8 and
        // 16 only when QQ is installed; 4 and 1024 need no app check. Example: mask 0x41 with
        // WeChat installed and no SparseArray gives items 1 then 64; with a SparseArray holding
        // only key 1 it gives just 1.
        if (PackageUtils.isWeChatInstalled(this)) {
            if ((channel & 1) > 0
                    && isChannelAvailable(1)) {
                channelItems.add(new ChannelItem(1, R.drawable.share_wechat, getString(R2.String.share_channel_weixin_friend)));
            }

            if ((channel & 0x40) > 0
                    && isChannelAvailable(64)) {
                channelItems.add(new ChannelItem(64, R.drawable.share_wechat, getString(R2.String.share_channel_weixin_friend)));
            }

            if ((channel & 2) > 0
                    && isChannelAvailable(2)) {
                channelItems.add(new ChannelItem(2, R.drawable.share_wxcircle, getString(R2.String.share_channel_weixin_circle)));
            }
        }

        if (PackageUtils.isQqInstalled(this)) {
            if ((channel & 8) > 0
                    && isChannelAvailable(8)) {
                channelItems.add(new ChannelItem(8, R.drawable.share_qq, getString(R2.String.share_channel_qq)));
            }

            if ((channel & 0x10) > 0
                    && isChannelAvailable(16)) {
                channelItems.add(new ChannelItem(16, R.drawable.share_qzone, getString(R2.String.share_channel_qzone)));
            }
        }

        if ((channel & 4) > 0
                && isChannelAvailable(4)) {
            channelItems.add(new ChannelItem(4, R.drawable.share_weibo, getString(R2.String.share_channel_weibo)));
        }

        if ((channel & 0x400) > 0
                && isChannelAvailable(1024)) {
            channelItems.add(new ChannelItem(1024, R.drawable.share_more, getString(R2.String.share_channel_more)));
        }
    }

    /**
     * 判断渠道是否启用
     */
    private boolean isChannelAvailable(int channel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 7725, new Class[]{int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // In keyed mode a channel counts only if the array has a non-null entry for its id; in
        // single-entity mode every channel passes.
        if (shareEntities != null) {
            return shareEntities.get(channel) != null;
        } else {
            return true;
        }
    }

    /**
     * 初始化显示列表分享渠道
     */
    private void setupGrid() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ChannelAdapter adapter = new ChannelAdapter();
        GridView grid = (GridView) findViewById(R2.Id.share_grid);
        grid.setAdapter(adapter);
        // The activity handles taps itself, casting what the adapter's getItem returns to
        // ChannelItem.
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 7727, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 20112 is the request code every share method passes to startShareHandler; the channel
        // and status extras default to -1 when absent. Any other code, or null result data, just
        // closes the dialog.
        if (requestCode == 20112 && data != null) {
            finishWithResult(data.getIntExtra("extra_show_channel", -1), data.getIntExtra("extra_share_status", -1));
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(i), new Long(l)}, this, changeQuickRedirect, false, 7728, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built before the work so the finally block reports the click even if
        // the cast or the share call throws.
        JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this, new Object[]{adapterView, view, Conversions.intObject(i), Conversions.longObject(l)});
        try {
            ChannelItem item = (ChannelItem) adapterView.getAdapter().getItem(i);
            if (item != null) {
                shareToChannel(item.getChannelId());
            }
        } finally {
            ClickEventTracker.getInstance().trackItemClick(joinPoint);
        }
    }

    /**
     * 调用分享
     */
    public void shareToChannel(int channelId) {
        if (PatchProxy.proxy(new Object[]{channelId}, this, changeQuickRedirect, false, 7729, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Ids match those added in initChannels; 32 has no grid item, so it runs only when
        // shareToChannel(32) is called directly. Unknown ids do nothing.
        switch (channelId) {
            case 1:
                shareWeixinFriend();
                break;
            case 64:
                shareWeixinTimeline();
                break;
            case 2:
                shareWeixinCircle();
                break;
            case 1024:
                shareMore();
                break;
            case 16:
                shareQzone();
                break;
            case 8:
                shareQq();
                break;
            case 32:
                shareSystem();
                break;
            case 4:
                shareWeibo();
                break;

        }
    }

    private void startShareHandler(Activity from, int channel, ShareEntity shareEntity, int requestCode) {
        if (PatchProxy.proxy(new Object[]{from, channel, shareEntity, new Integer(requestCode)}, this, changeQuickRedirect, false, 7730, new Class[]{Activity.class, Integer.TYPE, ShareEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A finishing activity launches nothing, so no handler starts from a dialog that is
        // closing.
        if (from == null || from.isFinishing()) {
            return;
        }
        Intent intent = new Intent(from, ShareHandlerActivity.class);
        intent.putExtra("extra_show_channel", channel);
        // The handler reads this back with getParcelableExtra and requires a ShareEntity; a null
        // entity from getShareEntity makes the handler finish at once.
        intent.putExtra("extra_share_data", shareEntity);
        // The shared request code routes the handler's result to onActivityResult above.
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * Each share method below passes one fixed channel id, that id's entity from getShareEntity
     * and request code 20112; only the id differs.
     */
    public void shareQq() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7731, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startShareHandler(this, 8, getShareEntity(8), 20112);
    }

    public void shareQzone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startShareHandler(this, 16, getShareEntity(16), 20112);
    }

    public void shareWeixinFriend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startShareHandler(this, 1, getShareEntity(1), 20112);
    }

    public void shareWeixinTimeline() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startShareHandler(this, 64, getShareEntity(64), 20112);
    }

    public void shareWeixinCircle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startShareHandler(this, 2, getShareEntity(2), 20112);
    }

    public void shareMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startShareHandler(this, 1024, getShareEntity(1024), 20112);
    }

    public void shareSystem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7737, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startShareHandler(this, 32, getShareEntity(32), 20112);
    }

    public void shareWeibo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startShareHandler(this, 4, getShareEntity(4), 20112);
    }

    public ShareEntity getShareEntity(int channelId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(channelId)}, this, changeQuickRedirect, false, 7739, new Class[]{Integer.TYPE}, ShareEntity.class);
        if (result.isSupported) {
            return (ShareEntity) result.result;
        }
        // The single entity wins for every id; the keyed array is used only when none was given,
        // and a missing key yields null. Example: with keys 1 and 8 stored, getShareEntity(8)
        // returns the key-8 entry and getShareEntity(32) returns null.
        if (shareEntity != null) {
            return shareEntity;
        }
        if (shareEntities != null) {
            return shareEntities.get(channelId);
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 7740, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Only below API level 11 does a touch outside the window close the dialog here; on newer
        // levels the event goes straight to the superclass.
        if (Build.VERSION.SDK_INT < 11) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && isOutsideTouch(this, event)) {
                finish();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutsideTouch(Activity activity, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, event}, this, changeQuickRedirect, false, 7741, new Class[]{Activity.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Coordinates are relative to this window, so negative values or values past the decor
        // view's size lie outside. Example: slop 8 and decor width 600 make x = -9 or 609 outside,
        // x = -8 or 608 inside.
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The window touch slop widens the bounds on every side so touches just past an edge still
        // count as inside.
        int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
        View decor = activity.getWindow().getDecorView();

        boolean outsideTouch = (x < -slop) || (y < -slop)
                || ((x > (decor.getWidth() + slop)) || (y > (decor.getHeight() + slop)));
        return outsideTouch;
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The file name and class given here become the source location recorded in the static
        // part.
        Factory factory = new Factory("ShareDialogActivity.java", ShareDialogActivity.class);
        // Static part for onItemClick, passed to Factory.makeJP on every click.
        onItemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorvalix.businesscomponent.share.ShareDialogActivity", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 150);
    }

    /**
     * Has no initializer, so the value assigned by the earlier static block is not reset.
     */
    private static JoinPoint.StaticPart onItemClickJoinPoint;

    /**
     * Adapter over the outer channelItems list; getItemId returns the position because items carry
     * no separate id.
     */
    public class ChannelAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ChannelAdapter() {
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7743, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (int) result.result;
            }
            // setupGrid attaches this adapter only after channelItems is built and non-empty, so
            // the count is never read from a null list.
            return channelItems.size();
        }

        public ChannelItem getChannel(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7744, new Class[]{Integer.TYPE}, ChannelItem.class);
            if (result.isSupported) {
                return (ChannelItem) result.result;
            }
            return channelItems.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getChannel(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 7745, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (patchResult.isSupported) {
                return (View) patchResult.result;
            }
            View result;
            ViewHolder holder;
            // A new row is inflated once with its two views cached in a ViewHolder tag; a reused
            // convertView gets its holder back from getTag, skipping findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                result = getLayoutInflater().inflate(R2.Layout.share_gridview_item, parent, false);
                holder.textView = (TextView) result.findViewById(R2.Id.text);
                holder.imageView = (ImageView) result.findViewById(R2.Id.image);
                result.setTag(holder);
            } else {
                result = convertView;
                holder = (ViewHolder) result.getTag();
            }

            // Icon and label are rebound on every call because a recycled row may still show
            // another channel.
            ChannelItem item = getChannel(position);
            holder.imageView.setImageResource(item.getIcon());
            holder.textView.setText(item.getName());
            return result;
        }
    }

    /**
     * Stored in a row's tag by getView; fields are set once at inflation and reused while the row
     * is recycled.
     */
    public class ViewHolder {
        public ImageView imageView;
        public TextView textView;

        private ViewHolder() {
        }
    }
}

/*
 * Builds the header for a pull-to-refresh list: a vertical container holding an inflated loading
 * layout with a spinning image, and below it a title text centred inside two nested layouts. init
 * builds this tree once, stores the measured height for getHeaderHeight, prepares two rotation
 * animations and starts in state 0. setState maps states 0, 1 and 2 to the texts "下拉刷新", "释放刷新"
 * and "加载中", records a HH:mm:ss time in lastUpdateTime, and ignores a call that repeats the
 * current state.
 */
package com.ixratia.base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.DateUtils;
import unnamed.ScreenScaler;
import unnamed.ResourceIds;

public class PTListViewHeader extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private TextView titleView;
    /**
     * Starts at -1 so that the setState(0) call at the end of init is not skipped by the
     * equal-state check.
     */
    private int mState = -1;
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;
    /**
     * Duration in milliseconds for both rotation animations.
     */
    private final int rotateDuration = 180;
    private Bitmap arrowBitmap = null;
    private int headerHeight;
    private LinearLayout containerLayout;
    public PTListViewHeader(Context context) {
        super(context);
        init(context);
    }
    public PTListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void init(Context context) {
        // When PatchProxy reports the call as supported, the method returns and none of its own
        // body runs; setState follows the same pattern.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 664, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        mContext = context;

        this.getBackground();
        containerLayout = new LinearLayout(context);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setGravity(Gravity.CENTER);
        ScreenScaler.setScaledPadding(containerLayout, 0, 10, 0, 10);
        // The layout is inflated with no parent, so its layout parameters come from the addView
        // call below.
        final View view = inflate(context, ResourceIds.Layout.ptr_head_item, null);
        final ImageView preloading = (ImageView) view.findViewById(ResourceIds.Id.loading);
        final TextView load_car = (TextView) view.findViewById(ResourceIds.Id.load_car_iconFont);
        // The loading_rotate animation is started on the loading image as soon as the header is
        // built, independent of the current state.
        final Animation animation = AnimationUtils.loadAnimation(context, ResourceIds.Anim.loading_rotate);
        //线性插值器
        animation.setInterpolator(new LinearInterpolator());
        preloading.startAnimation(animation);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, whereas the right margin below is converted from sp
        // through ScreenScaler.
        params.bottomMargin=30;
        params.topMargin=100;
        containerLayout.addView(view, params);
        final LinearLayout containerLayout_item = new LinearLayout(context);
        final LinearLayout containerLayout_item2 = new LinearLayout(context);
        titleView = new TextView(context);
        containerLayout_item.setOrientation(LinearLayout.VERTICAL);

        containerLayout_item.setGravity(Gravity.CENTER);
        ScreenScaler.setScaledPadding(containerLayout_item, 0, 0, 0, 0);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerLayout_item.addView(titleView, params1);
        titleView.setTextColor(getResources().getColor(ResourceIds.Color2.calender_title_color));
        ScreenScaler.setTextSize(titleView, 24f);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.gravity=Gravity.CENTER;
        // Keeps a 10sp gap on the right of the title column inside the horizontal row.
        params2.rightMargin=ScreenScaler.spToPx(mContext,10f);

        containerLayout_item2.setOrientation(LinearLayout.HORIZONTAL);
        containerLayout_item2.setGravity(Gravity.CENTER);
        containerLayout_item2.addView(containerLayout_item, params2);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.gravity=Gravity.BOTTOM;
        containerLayout.addView(containerLayout_item2, params3);
        // The same params3 object serves both the inner row and the outer container: full width,
        // wrap height, bottom gravity.
        addView(containerLayout, params3);
        ScreenScaler.measureChild(this);
        // The height is read once, after every child has been added and ScreenScaler.measureChild
        // has run on this view; later changes to the content do not update it.
        headerHeight = this.getMeasuredHeight();

        // Turns from 0 to -180 degrees about the view's centre, and setFillAfter keeps the final
        // angle once it ends; the next animation plays the reverse turn.
        rotateUpAnimation = new RotateAnimation(0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(rotateDuration);
        rotateUpAnimation.setFillAfter(true);

        rotateDownAnimation = new RotateAnimation(-180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(rotateDuration);
        rotateDownAnimation.setFillAfter(true);

        setState(0);
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public int getState() {
        return mState;
    }

    /**
     * Holds the time of the last move into state 1, or the first move into state 0, as an HH:mm:ss
     * string.
     */
    private String lastUpdateTime = null;

    public void setState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 670, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Returning here leaves the text and time untouched, so lastUpdateTime is not reset by a
        // repeated state 1 call.
        if (state == mState) return;

        switch (state) {
            case 0:
                titleView.setText("下拉刷新");
                // Only the first move into state 0 sets the time; returning to 0 later keeps the
                // existing value.
                if (lastUpdateTime == null) {
                    lastUpdateTime = DateUtils.formatNow("HH:mm:ss");
                }
                break;
            case 1:
                if (mState != 1) {
                    titleView.setText("释放刷新");
                    lastUpdateTime = DateUtils.formatNow("HH:mm:ss");
                }
                break;
            case 2:
                titleView.setText("加载中");
                break;
            // Any other state changes no text, but is still stored in mState below.
            default:
                break;
        }

        mState = state;
    }
}

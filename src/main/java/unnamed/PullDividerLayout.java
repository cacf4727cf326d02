/*
 * Stacks an optional header view above a required content view; with no header, a divider drawable
 * fills a strip of mDividerHeight pixels at the top instead. setViews swaps the children, and
 * onMeasure adds the header or divider height to the content height. onLayout places the content
 * below that top part and records its height in headerHeight, and dispatchDraw paints the divider
 * after the children. onMeasure and onLayout use contentView without a null check, so setViews
 * must supply it before the first measure.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class PullDividerLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    Drawable mDivider;
    /**
     * Strip height in pixels, used only while headerView is null and mDivider is set.
     */
    int mDividerHeight;
    public View headerView;
    View contentView;
    /**
     * Top offset of the content view from the last layout: the header height, the divider height
     * or 0.
     */
    int headerHeight;

    PullDividerLayout(Context context) {
        super(context);
    }

    public boolean hasHeaderView() {
        return headerView != null;
    }

    void setViews(View contentView, View topView, Drawable divider, int dividerHeight) {
        if (PatchProxy.proxy(new Object[]{contentView, topView, divider, dividerHeight}, this, changeQuickRedirect, false, 2346, new Class[]{View.class, View.class, Drawable.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (contentView == null) {
            throw new NullPointerException("List view item must not be null.");
        } else {
            if (this.contentView != contentView) {
                this.removeView(this.contentView);
                this.contentView = contentView;
                // addView throws for a child that already has a parent, so the view is first
                // detached from any other ViewGroup.
                ViewParent oldParent = contentView.getParent();
                if (oldParent != null && oldParent != this && oldParent instanceof ViewGroup) {
                    ((ViewGroup) oldParent).removeView(contentView);
                }

                this.addView(contentView);
            }

            // A null topView removes the header and switches the layout to divider mode.
            if (this.headerView != topView) {
                if (this.headerView != null) {
                    this.removeView(this.headerView);
                }

                this.headerView = topView;
                if (this.headerView != null) {
                    this.addView(this.headerView);
                }
            }

            // The height is stored only when the drawable reference changes; passing the same
            // drawable with a new height keeps the old height.
            if (this.mDivider != divider) {
                this.mDivider = divider;
                this.mDividerHeight = dividerHeight;
                this.invalidate();
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 2347, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every child gets the spec's size as an exact width, whatever the spec mode; the height
        // spec is never read, so this view is as tall as its parts.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams params;
        int height = 0;
        int parentHeightMeasureSpec2;
        if (this.headerView != null) {
            params = this.headerView.getLayoutParams();
            // A positive layout height is measured exactly; MATCH_PARENT and WRAP_CONTENT are
            // negative constants, so they fall to UNSPECIFIED and the child takes its natural
            // height.
            if (params != null && params.height > 0) {
                parentHeightMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
                this.headerView.measure(widthSpec, parentHeightMeasureSpec2);
            } else {
                this.headerView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }

            height += this.headerView.getMeasuredHeight();
        } else if (this.mDivider != null) {
            height += this.mDividerHeight;
        }

        params = this.contentView.getLayoutParams();
        if (params != null && params.height > 0) {
            parentHeightMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
            this.contentView.measure(widthSpec, parentHeightMeasureSpec2);
        } else {
            this.contentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }

        // Example: a 60 px header over 300 px of content measures 360; no header and a 2 px
        // divider over the same content measures 302.
        height += this.contentView.getMeasuredHeight();
        this.setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), l, t, r, b}, this, changeQuickRedirect, false, 2348, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int width = this.getWidth();
        int height = this.getHeight();
        if (this.headerView != null) {
            int topViewHeight = this.headerView.getMeasuredHeight();
            this.headerView.layout(0, 0, width, topViewHeight);
            this.headerHeight = topViewHeight;
            // The content gets everything from the header's bottom down to this view's height.
            this.contentView.layout(0, topViewHeight, width, height);
        } else if (this.mDivider != null) {
            // The divider's bounds are set here, before dispatchDraw uses them, so it spans the
            // full width.
            this.mDivider.setBounds(0, 0, width, this.mDividerHeight);
            this.headerHeight = this.mDividerHeight;
            this.contentView.layout(0, this.mDividerHeight, width, height);
        } else {
            this.headerHeight = 0;
            this.contentView.layout(0, 0, width, height);
        }

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2349, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.dispatchDraw(canvas);
        // Drawn after the children, so the divider sits over the top strip.
        if (this.headerView == null && this.mDivider != null) {
            // Below API level 11 the canvas is clipped to the strip before drawing.
            if (Build.VERSION.SDK_INT < 11) {
                canvas.clipRect(0, 0, this.getWidth(), this.mDividerHeight);
            }

            this.mDivider.draw(canvas);
        }

    }
}

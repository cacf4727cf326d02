/*
 * Renders a vertical spinner wheel. Items sit in a vertical LinearLayout that is measured at its
 * full natural height, and each frame draws that layout shifted so the current item lands in the
 * middle of the view. onMeasure rebuilds the items and sizes the width from their natural width
 * plus padding on both sides. It sizes the height from item height times the visible count, unless
 * the parent fixes it. drawWheel paints items and selection dividers into two offscreen bitmaps,
 * overlays the shadow gradient that applyShadowGradient put on itemsPaint, then composites both
 * onto the canvas. Item height is cached from the first child's measured height and shared by the
 * measuring, gradient and drawing code.
 */
package com.ixratia.ucar.third.spinnerwheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import unnamed.ResourceIds3;
import unnamed.VerticalWheelScroller;
import unnamed.WheelScroller;

public class WheelVerticalView extends AbstractWheelView {
    /**
     * Every method first passes its arguments to PatchProxy.proxy with this field; when the
     * returned result reports isSupported, the method returns that result (or just returns) and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts at -1 so the first instance's pre-increment yields 0; each construction bumps it,
     * giving each new tag the next index.
     */
    private static int instanceCounter = -1;

    private final String LOG_TAG = WheelVerticalView.class.getName() + " #" + ++instanceCounter;

    /**
     * height of the selection divider
     */
    protected int selectionDividerHeight;

    /**
     * Zero means not yet known; getItemHeight fills it from the first child's measured height and
     * from then on returns it unchanged, so a later change in item height is not picked up.
     */
    private int cachedItemHeight = 0;

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, ResourceIds3.Attr.abstractWheelViewStyle);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The minimum height comes from a dimension resource and feeds getSuggestedMinimumHeight,
        // which onMeasure uses as a floor when the height is not exact.
        int minimumHeight = context.getResources().getDimensionPixelOffset(R.dimen.dd_dimen_50px);
        this.setMinimumHeight(minimumHeight);
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyle) {
        if (PatchProxy.proxy(new Object[]{attrs, defStyle}, this, changeQuickRedirect, false, 2227, new Class[]{AttributeSet.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass attributes are read first; then the divider thickness is read, defaulting
        // to 2 px when the attribute is absent.
        super.loadAttributes(attrs, defStyle);
        TypedArray array = getContext().obtainStyledAttributes(attrs, ResourceIds3.Styleable.SwipeStyleable, defStyle, 0);
        selectionDividerHeight = array.getDimensionPixelSize(ResourceIds3.Styleable.WheelVerticalView_selectionDividerHeight, 2);
        array.recycle();
    }

    /**
     * Builds a vertical alpha mask for itemsPaint: a hard-edged, fully opaque black band over the
     * centre item, with alpha fading toward the edges; opaque blends between a solid look at 1 and
     * the itemsDimmedAlpha level at 0. The colours are black with only alpha set, since a rounded
     * alpha shifted into the top byte leaves RGB at zero.
     */
    @Override
    public void applyShadowGradient(float opaque) {
        if (PatchProxy.proxy(new Object[]{opaque}, this, changeQuickRedirect, false, 2228, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        final int height = getMeasuredHeight();
        final int itemHeight = getItemHeight();

        // creating gradient shadows masks
        float h = height;
        // Worked example: height 300 and item 60 give itemFraction 0.2, so the centre band runs
        // from 0.4 to 0.6 of the height; repeated stop positions make the band edges hard instead
        // of blended.
        float itemFraction = itemHeight / h;
        float centerInStart = (1.0f - itemFraction) / 2.0f;
        float centerInEnd = (itemFraction + 1.0f) / 2.0f;

        // At opaque 1 dimmedAlpha is 0 and maxAlpha 255; at opaque 0 both equal itemsDimmedAlpha,
        // so the areas outside the centre band are uniformly dimmed.
        float dimmedAlpha = itemsDimmedAlpha * (1.0f - opaque);
        float maxAlpha = opaque * 255.0f + dimmedAlpha;

        LinearGradient gradient;
        // With two visible items there is a single ramp on each side, from startColor at the edge
        // to maxGradientColor at the centre band.
        if (visibleItems == 2) {
            int maxGradientColor = Math.round(maxAlpha) << 24;
            int startColor = Math.round(dimmedAlpha) << 24;

            int[] colors = new int[]{startColor, maxGradientColor, Color.BLACK, Color.BLACK, maxGradientColor, startColor};
            float[] stops = new float[]{0f, centerInStart, centerInStart, centerInEnd, centerInEnd, 1f};
            gradient = new LinearGradient(0, 0, 0, h, colors, stops, Shader.TileMode.CLAMP);
        } else {
            // The outer band covers three items; with the numbers above it spans 0.2 to 0.8.
            // centerOuterOpaque scales 255 by the outer edge relative to the inner one, here 255 *
            // 0.2 / 0.4 = 127.5 at opaque 1, which rounds to alpha 128 at the outer stops before
            // rising to 255 at the centre band.
            float outerFraction = itemHeight * 3 / h;
            float centerOuterStart = (1.0f - outerFraction) / 2.0f;
            float centerOuterEnd = (outerFraction + 1.0f) / 2.0f;

            float centerOuterOpaque = opaque * (255.0f * centerOuterStart / centerInStart);

            int maxGradientColor = Math.round(maxAlpha) << 24;
            int maxGradientOuterColor = Math.round(dimmedAlpha + centerOuterOpaque) << 24;
            int centerOuterColor = Math.round(centerOuterOpaque) << 24;

            int[] colors = new int[]{
                    Color.TRANSPARENT,
                    centerOuterColor,
                    maxGradientOuterColor,
                    maxGradientColor,
                    Color.BLACK,
                    Color.BLACK,
                    maxGradientColor,
                    maxGradientOuterColor,
                    centerOuterColor,
                    Color.TRANSPARENT
            };
            float[] stops = new float[]{
                    0f,
                    centerOuterStart, centerOuterStart,
                    centerInStart, centerInStart,
                    centerInEnd, centerInEnd,
                    centerOuterEnd, centerOuterEnd,
                    1f};
            gradient = new LinearGradient(0, 0, 0, h, colors, stops, Shader.TileMode.CLAMP);
        }

        // Setting up paints for gradient
        itemsPaint.setShader(gradient);
        // Redraw so drawWheel picks up the new shader.
        invalidate();
    }

    @Override
    public WheelScroller createWheelAdapter(WheelScroller.ScrollingListener viewAdapter) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewAdapter}, this, changeQuickRedirect, false, 2229, new Class[]{WheelScroller.ScrollingListener.class}, WheelScroller.class);
        if (patchProxyResult.isSupported) {
            return (WheelScroller) patchProxyResult.result;
        }
        // Vertical scrolling is handled by VerticalWheelScroller, which reports back through the
        // given listener.
        return new VerticalWheelScroller(getContext(), viewAdapter);
    }

    @Override
    public float getEventPosition(MotionEvent event) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2230, new Class[]{MotionEvent.class}, Float.TYPE);
        if (patchProxyResult.isSupported) {
            return (float) patchProxyResult.result;
        }
        // Wheel scroll positions are tracked along the Y axis only.
        return event.getY();
    }

    @Override
    public int getViewHeight() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2231, new Class[]{}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        return getHeight();
    }

    /**
     * Resolved in three steps: the cached value, else the first child's measured height (then
     * cached), else an even split of the view height, e.g. 300 / 5 visible = 60; that last case is
     * not cached, so it is recomputed until a child has been measured.
     */
    @Override
    public int getItemHeight() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2232, new Class[]{}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        if (cachedItemHeight != 0) {
            return cachedItemHeight;
        } else if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            cachedItemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
            return cachedItemHeight;
        }
        return getViewHeight() / visibleItems;
    }

    @Override
    public void createItemsLayout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2233, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Created once and reused; later calls keep the existing layout and its children.
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    @Override
    public void layoutItemsLayout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2234, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The layout sits at the origin with its width reduced by padding on both sides; the
        // horizontal padding offset itself comes from translating the canvas in drawWheel.
        itemsLayout.layout(0, 0, getMeasuredWidth() - 2 * itemsPadding, getMeasuredHeight());
    }

    @Override
    public void measureItemsLayout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2235, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Width is forced to the view width minus padding, while height is unspecified so every
        // item gets its natural height and the layout may be taller than the view.
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemsLayout.measure(
                MeasureSpec.makeMeasureSpec(getWidth() - 2 * itemsPadding, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 2236, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Items are rebuilt before measuring because both the width and the item height are taken
        // from the children.
        rebuildItems();

        int width = measureContentWidth(widthSize, widthMode);

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Without an exact height the view is sized to show visibleItems items, e.g. 60 * 5 =
            // 300 with itemOffsetPercent 0, then raised to the minimum height and, under AT_MOST,
            // clipped to the parent's limit.
            height = getItemHeight() * (visibleItems - itemOffsetPercent / 100);

            height = Math.max(height, getSuggestedMinimumHeight());

            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Measures twice: once without a width limit to learn the natural width, then again at the
     * final width so children lay out at the size they will be drawn.
     */
    private int measureContentWidth(int maxWidth, int measureMode) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{maxWidth, measureMode}, this, changeQuickRedirect, false, 2237, new Class[]{int.class, int.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemsLayout.measure(
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        int width = itemsLayout.getMeasuredWidth();

        if (measureMode != MeasureSpec.EXACTLY) {
            // Example: natural width 200 and padding 10 give 220; under AT_MOST 180 the width
            // becomes 180 and the items are remeasured at 160. Under EXACTLY the content is
            // ignored and the parent's size is taken.
            width += 2 * itemsPadding;

            // Check against our minimum width
            width = Math.max(width, getSuggestedMinimumWidth());

            if (measureMode == MeasureSpec.AT_MOST && maxWidth < width) {
                width = maxWidth;
            }
        } else {
            width = maxWidth;
        }

        itemsLayout.measure(
                MeasureSpec.makeMeasureSpec(width - 2 * itemsPadding, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return width;
    }

    @Override
    public void drawWheel(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2238, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        canvas.save();

        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        int itemHeight = getItemHeight();

        // Both bitmaps are cleared each frame so pixels from the previous scroll position do not
        // remain.
        itemsBitmap.eraseColor(Color.TRANSPARENT);

        Canvas itemsCanvas = new Canvas(itemsBitmap);
        // The shadow canvas draws into the same bitmap as the items, so the gradient rect later
        // paints over the items already drawn there.
        Canvas shadowCanvas = new Canvas(itemsBitmap);

        int top = (currentItemIdx - firstItemIdx) * itemHeight + (itemHeight - this.getHeight()) / 2;
        itemsCanvas.translate(itemsPadding, -top + mScrollingOffset);
        itemsLayout.draw(itemsCanvas);

        separatorsBitmap.eraseColor(Color.TRANSPARENT);
        Canvas decorCanvas = new Canvas(separatorsBitmap);

        if (null != selectionDivider) {
            // Two dividers hug the centre item: with view 300, item 60 and thickness 2, the first
            // spans 119 to 121 and the second, one item lower, 179 to 181.
            int decorTop = (this.getHeight() - itemHeight - selectionDividerHeight) / 2;
            int decorBottom = decorTop + selectionDividerHeight;
            selectionDivider.setBounds(0, decorTop, width, decorBottom);
            selectionDivider.draw(decorCanvas);

            selectionDivider.setBounds(0, decorTop + itemHeight, width, decorBottom + itemHeight);
            selectionDivider.draw(decorCanvas);
        }

        float w = width;
        float h = height;
        shadowCanvas.drawRect(0, 0, w, h, itemsPaint);
        decorCanvas.drawRect(0, 0, w, h, separatorsPaint);

        // Separators are drawn last so they stay on top of the items and the shadow.
        canvas.drawBitmap(itemsBitmap, 0, 0, null);
        canvas.drawBitmap(separatorsBitmap, 0, 0, null);

        canvas.restore();
    }

}

/*
 * Horizontally scrolling tab strip that follows a ViewPager. The pager listener stores the current
 * page and swipe fraction, and the strip works out an underline rectangle that slides between the
 * current tab's label and the next one's. It then scrolls so that rectangle stays in view, draws
 * the indicator drawable in it, and paints a highlighted copy of up to three nearby labels clipped
 * to it. currentPosition, positionOffset, indicatorRect and scrollTarget are shared between the
 * listener and drawing. Each tab child must be a ViewGroup holding a category_text TextView, and
 * pageCount must not exceed the tab count.
 */
package com.ixratia.ucar.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

import unnamed.TextDrawable;

public class CategoryTabStrip extends HorizontalScrollView {

    private ViewPager viewPager;
    private final PageChangeListener pageListener = new PageChangeListener();

    private int pageCount; // 页数
    private int currentPosition = 0; // 当前页数
    private float positionOffset = 0; // 页面x轴偏移位置

    /**
     * Margin in dp, converted to pixels in the constructor; calculateScrollTarget keeps the
     * indicator at least this far inside the visible edges.
     */
    private int indicatorPadding = 10;
    /**
     * Last scroll x applied, so scrollTo only runs when the computed target actually changes.
     */
    private int scrollTarget = 0;

    private DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    /**
     * Captured once at construction; the underline is inset on each side by 10% of screenWidth /
     * pageCount.
     */
    private int screenWidth = displayMetrics.widthPixels;

    /**
     * Reused label drawables for the tabs before, at and after currentPosition, indexed 0, 1 and
     * 2.
     */
    private TextDrawable[] textDrawables;
    private Drawable indicatorDrawable; // 指示器图片
    private Rect indicatorRect; // 指示器的位置
    private LayoutInflater inflater;
    private LinearLayout tabContainer;
    private LinearLayout.LayoutParams tabLayoutParams;

    public CategoryTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflater = LayoutInflater.from(context);

        // 最多只有3个条目会同时显示文字
        textDrawables = new TextDrawable[3];
        for (int i = 0; i < textDrawables.length; i++) {
            textDrawables[i] = new TextDrawable(getContext());
        }

        indicatorRect = new Rect();

        // Fill viewport stretches the tab row to at least the strip's width; setWillNotDraw(false)
        // keeps the view's own drawing enabled.
        setFillViewport(true);
        setWillNotDraw(false);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(tabContainer);

        // Example: 10 dp at density 2.0 becomes 20 px.
        indicatorPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                indicatorPadding, displayMetrics);

        tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        indicatorDrawable = getResources().getDrawable(R.drawable.categorytabstrip_bg_category_indicator);
    }


    final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public final void onPageScrolled(int position, float positionOffset,
                                         int positionOffsetPixels) {
            // Stores position and fraction first, because makeIndicatorBitmapThenDrawUnderline
            // reads these fields when calculateScrollTarget rebuilds the rectangle.
            currentPosition = position;
            CategoryTabStrip.this.positionOffset = positionOffset;
            calculateScrollTarget(
                    CategoryTabStrip.this, tabContainer.getChildAt(position).getWidth());
            invalidate();
        }


        @Override
        public final void onPageScrollStateChanged(int state) {
            // When a swipe settles, snaps the scroll: first page to x = 0, last page to the
            // maximum scroll. Example: content width 1200, view width 720, no padding gives 480,
            // clamped at 0 when the content is narrower.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (viewPager.getCurrentItem() == 0) {
                    scrollTo(0, 0);
                } else if (viewPager.getCurrentItem() == pageCount - 1) {
                    scrollTo(getChildCount() > 0 ? Math.max(0,
                            getChildAt(0).getWidth() - getWidth() + getPaddingLeft() + getPaddingRight())
                            : 0, 0);
                } else {
                    calculateScrollTarget(
                            CategoryTabStrip.this, viewPager.getCurrentItem());
                }
            }
        }

        @Override
        public final void onPageSelected(int position) {
        }

    }

    // 计算滚动距离
    private void calculateScrollTarget(CategoryTabStrip category, int position) {
        // With no pages there is nothing to place, and the inset computation divides by pageCount.
        if (category.pageCount == 0) {
            return;
        }

        // The rectangle is rebuilt first because the scroll decision depends on its edges.
        makeIndicatorBitmapThenDrawUnderline(category.indicatorRect);

        int target = category.scrollTarget;

        // Example: scrollX 100, padding 20, rect.left 90; 90 < 120, so the target is 70. On the
        // right: width 720, scrollX 0, rect.right 710 > 700 gives target 710 - 720 + 20 = 10.
        if (category.indicatorRect.left < category.getScrollX() + category.indicatorPadding) {
            target = category.indicatorRect.left - category.indicatorPadding;
        } else if (category.indicatorRect.right > category.
                getScrollX() + category.getWidth() - category.indicatorPadding) {
            target = category.indicatorRect.right - category.getWidth() + category.indicatorPadding;
        }

        if (target != category.scrollTarget) {
            category.scrollTarget = target;
            category.scrollTo(target, 0);
        }
    }

    // 设置当前pagerFragment的位置，效果，如滚动条
    private void makeIndicatorBitmapThenDrawUnderline(Rect targetRect) {
        // currentPosition must index an existing tab child, or the casts and lookups below fail.
        ViewGroup currentTabContainer = (ViewGroup) tabContainer.getChildAt(currentPosition);

        TextView currentTextView = (TextView) currentTabContainer.findViewById(R.id.category_text);
        float target_left = currentTabContainer.getLeft() + currentTextView.getLeft();
        float target_right = target_left + currentTextView.getWidth();

        // Mid-swipe the edges blend linearly toward the next tab. Example: current label spans
        // 0..100, next 120..220, offset 0.25 gives left 30 and right 130.
        if (positionOffset > 0f && currentPosition < pageCount - 1) {
            ViewGroup nextTabContainer = (ViewGroup) tabContainer.getChildAt(currentPosition + 1);
            TextView nextTextView = (TextView) nextTabContainer.findViewById(R.id.category_text);
            float next_target_left = nextTabContainer.getLeft() + nextTextView.getLeft();
            float next_target_right = next_target_left + nextTextView.getWidth();
            target_left = target_left * (1f - positionOffset) + next_target_left * positionOffset;
            target_right = target_right * (1f - positionOffset) + next_target_right * positionOffset;
        }
        // A 2 px band at the tab's bottom, shifted by left padding and inset per side. Example:
        // screenWidth 1080, pageCount 4: integer division gives 270, times 0.10 is 27 px per side.
        targetRect.set(
                (int) target_left + getPaddingLeft() + (int) (screenWidth / pageCount * 0.10d),
                currentTabContainer.getBottom() - 2,
                (int) target_right + getPaddingLeft() - (int) (screenWidth / pageCount * 0.10d),
                currentTabContainer.getBottom());

        // Every tab is reset to the unselected colour and 14 sp, then only the current tab is
        // restyled below. The first tab's divider is hidden. This runs on every draw, so label
        // styles always track currentPosition.
        for (int i = 0; i < pageCount; i++) {
            ViewGroup ctab = (ViewGroup) tabContainer.getChildAt(i);
            TextView ctv = (TextView) ctab.findViewById(R.id.category_text);
            if (i == 0) {
                ctab.findViewById(R.id.intersticeline).setVisibility(View.GONE);
            }
            if (ctv != null) {
                ctv.setTextColor(Color.parseColor(
                        "#999999"));
                ctv.setTextSize(14);
            }
        }

        ViewGroup stab = (ViewGroup) tabContainer.getChildAt(currentPosition);
        TextView stv = (TextView) stab.findViewById(R.id.category_text);
        stv.setTextColor(Color.parseColor("#fbae1a"));
        stv.setTextSize(16);

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Skips the indicator when there are no pages or no tab views yet.
        if (pageCount == 0 || tabContainer.getChildCount() == 0) {
            return;
        }

        // Rebuilt here so the indicator matches the latest positionOffset even without a scroll
        // callback.
        makeIndicatorBitmapThenDrawUnderline(indicatorRect);

        if (indicatorDrawable != null) {
            indicatorDrawable.setBounds(indicatorRect);
            indicatorDrawable.draw(canvas);
        }

        for (int i = 0; i < tabContainer.getChildCount(); i++) {

            // Only the current tab and its two neighbours are drawn. i - currentPosition + 1 maps
            // them to slots 0..2. Example: currentPosition 0 uses only slots 1 and 2.
            if (i < currentPosition - 1 || i > currentPosition + 1) {
                continue;
            }

            ViewGroup tabContainer = (ViewGroup) this.tabContainer.getChildAt(i);
            TextView textView = (TextView) tabContainer.findViewById(R.id.category_text);
            if (textView == null) {
                continue;
            }
            TextDrawable textDrawable = textDrawables[i - currentPosition + 1];

            // Saving, then clipping to the indicator rectangle, limits the highlighted label copy
            // to that band. restoreToCount removes the clip before the next tab.
            final int save = canvas.save();

            makeIndicatorBitmapThenDrawUnderline(indicatorRect);
            canvas.clipRect(indicatorRect); // 设置可以显示的区域

            CharSequence text = textView.getText();
            if (text == null) {
                text = "";
            }
            textDrawable.text = text;
            textDrawable.refreshLayout();
            // A PX to PX conversion returns the size unchanged, so the copy matches the TextView's
            // pixel text size.
            textDrawable.setRawTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textView
                    .getTextSize(), textDrawable.resources.getDisplayMetrics()));
            textDrawable.setTextColor(ColorStateList.valueOf(
                    getResources().getColor(R.color.common_color_seven_fbaela)));
            // Centres the copy over the label. Example: label width 100, drawable width 60 gives
            // an offset of 20 inside the label.
            int left = getPaddingLeft() +
                    tabContainer.getLeft() + textView.getLeft()
                    + (textView.getWidth() - textDrawable.getIntrinsicWidth()) / 2;
            int top = getPaddingTop() +
                    tabContainer.getTop() + textView.getTop()
                    + (textView.getHeight() - textDrawable.getIntrinsicHeight()) / 2;
            textDrawable.setBounds(left, top, left + textDrawable.getIntrinsicWidth(), top
                    + textDrawable.getIntrinsicHeight());

            textDrawable.draw(canvas);

            canvas.restoreToCount(save);

        }

        final int save = canvas.save();
        final int scrollX = getScrollX();
        final int scrollY = 0;
        final int height = getHeight();
        final int width = getWidth();
        canvas.translate(scrollX, scrollY);
        canvas.restoreToCount(save);
    }

}

/*
 * Builds an auto-rotating banner carousel from a list of promotion entries. setAdList stores the
 * entries, then start() inflates a ViewPager with one ImageView and one dot indicator per entry
 * and schedules a background task. On every tick the task advances currentIndex with wrap-around
 * and posts a message, and the main-thread handler moves the pager to that index; onPageSelected
 * then syncs currentIndex and the dots. Touch scrolling, detaching and reattaching stop and
 * restart the scheduler, and tapping a page opens its link according to the entry's skipFlag.
 */
package com.lorvalix.businesscomponent.pay.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.sdk.Sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.orhanobut.logger.Logger;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;

/**
 * Description 轮播控件
 */
@SuppressLint("ResourceAsColor")
public class SlideShowView extends FrameLayout {

    /**
     * Kept for inflating and creating views, launching intents and recording the tap event.
     */
    private Context context;
    /**
     * Index-aligned with adList and dotViews; each view's tag holds its entry's image URL.
     */
    private List<ImageView> imageViews;// 滑动的图片集合

    private List<View> dotViews;// 图片标题正文的那些点

    private ViewPager viewPager;// 翻页组件

    /**
     * Written by the scheduler thread in ScrollTask and by the main thread in onPageSelected.
     */
    private int currentIndex = 0; //当前下标

    /**
     * Used as both the initial delay and the period of the scroll schedule.
     */
    private int intervalSeconds = 3; //轮询间隔时间，单位秒

    private ArrayList<PromotionContentDto> adList;

    /**
     * A value of 1 makes each page tap record a monitoring event.
     */
    private int sourceType;
    /**
     * 滚动任务调度器
     */
    private ScheduledExecutorService scheduledExecutorService;

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Must be called before start(); the list is kept by reference, not copied.
     */
    public void setAdList(ArrayList<PromotionContentDto> adList, int sourceType) {
        Logger.d("setAdEntryList size:" + adList.size());
        this.sourceType = sourceType;
        this.adList = adList;
    }

    /**
     * 轮询间隔，最小1秒
     */
    public void setInterval(int interval) {
        // Values below 1 are ignored, e.g. 0 keeps the previous value (3 by default); the change
        // applies only to the next schedule created by startScheduler.
        if (interval >= 1) {
            intervalSeconds = interval;
        }
    }

    public void start() {
        // Views are built first because ScrollTask and the handler read imageViews and viewPager.
        initViews();
        startScheduler();
    }

    /**
     * 开始轮播
     */
    private void startScheduler() {
        // Shutting down any previous executor keeps at most one scroll task running, e.g. when
        // start() is called twice.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // Fixed rate: with an interval of 3, ticks fire at 3s, 6s, 9s and so on.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(),
                intervalSeconds, intervalSeconds, TimeUnit.SECONDS);
    }

    /**
     * 停止轮播
     */
    private void stopScheduler() {
        // Assumes startScheduler has already created the executor.
        scheduledExecutorService.shutdownNow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only an executor that exists and was shut down, so attaching before start()
        // does not begin scrolling.
        if (scheduledExecutorService != null && scheduledExecutorService.isShutdown()) {
            startScheduler();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks while the view is out of the window so the handler does not keep driving a
        // detached pager.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdownNow();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 获取轮播状态
     */
    private boolean isSchedulerShutdown() {
        // Precondition: the executor has been created, otherwise this dereferences null.
        return scheduledExecutorService.isShutdown();
    }

    private void initViews() {
        // Fresh lists on each call, so entries from an earlier start() are not carried over.
        imageViews = new ArrayList<>();
        dotViews = new ArrayList<>();
        initLayout(context);
    }

    /**
     * 初始化布局, 初始化轮播对象为 dot添加和点击事件
     */
    private void initLayout(Context context) {
        // With no entries nothing is inflated and viewPager stays null.
        if (adList == null || adList.size() == 0) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.slideshow_layout, this, true);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.dotLayout);
        // Clears any dots already in the row before one dot is added per entry.
        linearLayout.removeAllViews();
        //循环构建dots
        for (int index = 0; index < adList.size(); index++) {
            ImageView iv = new ImageView(context);
            iv.setTag(adList.get(index).getImgUrl());
            Logger.d("SlideShowView URL:" + adList.get(index).getImgUrl());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(iv);

            ImageView dotView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The same dimension is used on both sides to space the dots evenly.
            params.leftMargin = (int) getResources().getDimension(R.dimen.dd_dimen_8px);
            params.rightMargin = (int) getResources().getDimension(R.dimen.dd_dimen_8px);
            linearLayout.addView(dotView, params);
            dotViews.add(dotView);
        }
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setFocusable(true);
        viewPager.setAdapter(new MyPagerAdapter());
        viewPager.setOnPageChangeListener(new MyPageChangeListener());

        // With a single entry the dot gets no background; with two or more, the first dot is
        // focused.
        if (adList.size() > 1) {
            updateDots(0);
        }
    }

    /**
     * 更新dots
     */
    private void updateDots(int index) {
        for (int idx = 0; idx < dotViews.size(); idx++) {
            if (idx == index) {
                // Here idx equals index, so this is the one focused dot.
                dotViews.get(index).setBackgroundResource(R.drawable.dot_focus);
            } else {
                dotViews.get(idx).setBackgroundResource(R.drawable.dot_blur);
            }
        }
    }

    /**
     * 自动切换任务
     */
    public class ScrollTask implements Runnable {

        private ScrollTask() {
        }

        public void run() {
            synchronized (viewPager) {
                // Wraps to the first page, e.g. with 3 pages index 2 becomes 0; the page change is
                // posted to the handler instead of done here because this runs on the scheduler
                // thread.
                currentIndex = (currentIndex + 1) % imageViews.size();
                handler.obtainMessage().sendToTarget();
            }
        }

    }

    /**
     * 手动切换页面
     */
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Set when the pager enters the settling state and cleared only when a new drag starts,
         * not on idle.
         */
        boolean settling = false;

        private MyPageChangeListener() {
        }

        public void onPageScrollStateChanged(int arg0) {

            switch (arg0) {
                // Any drag or settle halts auto-scroll so it does not fight the user's gesture.
                case ViewPager.SCROLL_STATE_DRAGGING:
                    settling = false;
                    if (!isSchedulerShutdown()) {
                        stopScheduler();
                    }
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    settling = true;
                    if (!isSchedulerShutdown()) {
                        stopScheduler();
                    }
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    // If idle was reached without settling, the last page jumps to the first and
                    // the first to the last, e.g. with 4 pages, idle on 3 moves to 0.
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !settling) {
                        viewPager.setCurrentItem(0);
                    } else if (viewPager.getCurrentItem() == 0 && !settling) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                    }
                    // Restarts with a new executor, so the next tick comes a full interval later.
                    if (isSchedulerShutdown()) {
                        startScheduler();
                    }
                    break;
            }
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Called for both automatic and manual moves, so the next tick continues from the visible
         * page.
         */
        public void onPageSelected(int position) {
            currentIndex = position;
            updateDots(position);
        }
    }

    /**
     * 填充ViewPager的数据适配器
     */
    public class MyPagerAdapter extends PagerAdapter {

        private MyPagerAdapter() {
        }

        /**
         * The page for position arg1 is its ImageView, the same object instantiateItem added.
         */
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(imageViews.get(arg1));
        }

        public void finishUpdate(View arg0) {
        }

        /**
         * One page per entry; there are no extra wrap-around pages.
         */
        public int getCount() {
            return imageViews.size();
        }

        public Object instantiateItem(View arg0, final int position) {
            final ImageView imageView = imageViews.get(position);
            // The image is requested again every time the page is instantiated.
            Sdk.getLocationService().loadImage(adList.get(position).getImgUrl(), imageView);
            ((ViewPager) arg0).addView(imageViews.get(position));

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before any checks, so taps that open nothing are still counted.
                    if (sourceType == 1) {
                        MonitorManager.getInstance().recordSimpleEvent(context, "XYK_gg");
                    }
                    // position is captured when the page was created, so this guards against a
                    // list that has since shrunk.
                    if (adList == null || position >= adList.size()) {
                        return;
                    }
                    PromotionContentDto localPromotionContentDto = adList.get(position);
                    // Returns when the entry is null or the URL for its mode is empty: skipFlag 1
                    // needs skipLinkUrl and any other value needs linkUrl.
                    if ((localPromotionContentDto == null) ||
                            ((localPromotionContentDto != null && localPromotionContentDto.getSkipFlag() == 1 && TextUtils.isEmpty(localPromotionContentDto.getSkipLinkUrl()))) ||
                            ((localPromotionContentDto != null && localPromotionContentDto.getSkipFlag() != 1 && TextUtils.isEmpty(localPromotionContentDto.getLinkUrl())))) {
                        return;
                    }
                    Uri localUri = null;
                    // skipFlag 1 sends an implicit intent with action "adjumpinner" and the parsed
                    // URL as its data.
                    if (localPromotionContentDto.getSkipFlag() == 1) {
                        String url = localPromotionContentDto.getSkipLinkUrl();
                        localUri = Uri.parse(url);
                        Intent localIntent = new Intent("adjumpinner", localUri);
                        context.startActivity(localIntent);
                    } else {
                        Logger.d(localPromotionContentDto.getLinkUrl());
                        // Any other skipFlag opens CommonWebActivity with the link, title and
                        // share settings as extras.
                        Intent localIntent = new Intent(context, CommonWebActivity.class);
                        localIntent.putExtra("forwardurl", localPromotionContentDto.getLinkUrl());
                        localIntent.putExtra("title", localPromotionContentDto.getTitle());
                        localIntent.putExtra("isShowShare", localPromotionContentDto.getIsShowShare());
                        localIntent.putExtra("shareList", localPromotionContentDto.getShareList());
                        context.startActivity(localIntent);
                    }
                }
            });
            return imageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page key is the ImageView itself, as returned by instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * No pager state is saved, so the pager's own restore gets nothing from this adapter.
         */
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }


    /**
     * A Handler built with no looper argument is bound to the constructing thread's looper; each
     * message carries no data and simply moves the pager to the current currentIndex.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewPager.setCurrentItem(currentIndex);
        }
    };
}

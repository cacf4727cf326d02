/*
 * Shows a full-screen, swipeable run of the images in guideImageIds and then hands off to
 * MainActivity. The ViewPager's adapter builds each page when it is needed: pages before the last
 * are a stretched image, and the last page adds an invisible start button over its image. A
 * page-change listener records whether the user is dragging, and a drag on the last page that
 * tries to go past it opens MainActivity once, guarded by shouldAutoJump. The back key and the
 * start button also open MainActivity and close this screen.
 */
package com.ixratia.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;

import unnamed.DeviceUtils;
import unnamed.ConnectivityUtils;
import unnamed.ViewUtils;

public class GuideActivity extends BaseActivity {
    /**
     * Array order is page order, the length is the page count, and the last entry is the image
     * shown on the start-button page.
     */
    private int[] guideImageIds = {R.drawable.guild_1, R.drawable.guild_2};

    private ViewPager viewPager;
    /**
     * Written only by onPageScrollStateChanged and read by onPageScrolled, so the jump needs a
     * finger-driven scroll and not a programmatic or settling one.
     */
    private boolean isDragging;
    /**
     * Cleared on the first automatic jump, because onPageScrolled can fire again with the same
     * values before finish() takes effect, which would otherwise start MainActivity more than
     * once.
     */
    private boolean shouldAutoJump = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the first layout already fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_guide);
        initViews();

    }

    @Override
    public boolean checkNetworkAndShowError() {
        // Reports only whether a network is connected and shows no error UI itself.
        return ConnectivityUtils.isNetworkConnected();
    }

    @Override
    public void onNetworkDlgDismiss() {

    }

    public void initViews() {
        viewPager = findViewById(R.id.viewpager);
        // Turns off the edge glow, so dragging past the last page shows nothing before the jump to
        // MainActivity.
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page View itself as the key object, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public int getCount() {
                return (guideImageIds == null ? 0 : guideImageIds.length);
            }

            // Returns -1 for any position outside the array, and instantiateItem treats that as
            // "build no page".
            public int getImageResId(int position) {
                if (guideImageIds != null && guideImageIds.length > position && position >= 0) {
                    return guideImageIds[position];
                } else {
                    return -1;
                }
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View view = (View) object;
                ViewUtils.setBackground(view, null);
                container.removeView(view);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int imageId = getImageResId(position);
                View view = null;
                // With two images, position 0 goes to getView and position 1 (getCount() - 1) goes
                // to createLastPageView.
                if (imageId > -1) {
                    if (position >= 0 && position == getCount() - 1) {
                        view = createLastPageView();
                    } else {
                        view = getView(position);
                    }
                }

                if (view != null) {
                    container.addView(view);
                }
                // Can be null when no image exists for the position, and then nothing was added to
                // the container.
                return view;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With two images this fires only while the user drags on page index 1 and the
                // offset stays at 0 pixels, which is what happens when pulling beyond the final
                // page. A drag back toward page 0 reports position 0 instead.
                if (position == guideImageIds.length - 1 && isDragging && positionOffsetPixels == 0 && shouldAutoJump) {
                    shouldAutoJump = false;
                    Intent i = new Intent(context, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Idle and settling states both clear the flag, so a fling that only coasts onto
                // the last page does not trigger the jump.
                isDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity and closes this screen, and the event is still passed to the
        // superclass afterward.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 按下的如果是BACK
            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a full-size FIT_XY image inside a RelativeLayout. Returns null for an out-of-range
     * position, the same bounds rule as getImageResId.
     */
    private View getView(int position) {
        if (guideImageIds != null && guideImageIds.length > position && position >= 0) {
            RelativeLayout imageRelativeLayout = new RelativeLayout(context);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(guideImageIds[position]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageRelativeLayout.addView(imageView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageRelativeLayout;
        } else {
            return null;
        }
    }

    /**
     * Shows the last image plus a start button. Returns null when there are no images, so
     * instantiateItem adds nothing.
     */
    private View createLastPageView() {
        if (guideImageIds == null || guideImageIds.length == 0) {
            return null;
        }

        RelativeLayout viewLayout = new RelativeLayout(context);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(guideImageIds[guideImageIds.length - 1]);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        viewLayout.addView(imageView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageButton startButton = new ImageButton(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // A bottom margin from a dimension resource lifts the button off the screen edge while it
        // stays centred horizontally.
        layoutParams.setMargins(0, 0, 0,
                getResources().getDimensionPixelSize(R.dimen.dd_dimen_120px));
        startButton.setLayoutParams(layoutParams);
        startButton.setBackgroundResource(R.drawable.fast);
        // At alpha 0 the button cannot be seen but still receives clicks, so only the image's own
        // artwork is visible at that spot.
        startButton.setAlpha(0f);
        viewLayout.addView(startButton);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is dropped when DeviceUtils.isFastClick() reports true, so a quick double
                // tap does not start MainActivity twice.
                if (DeviceUtils.isFastClick()) {
                    return;
                }
                Intent i = new Intent(context, MainActivity.class);
                startActivity(i);
                finish();
            }
        });

        return viewLayout;
    }
}

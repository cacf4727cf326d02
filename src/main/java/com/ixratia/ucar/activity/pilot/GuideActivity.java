/*
 * Shows a full-screen guide of four images in a ViewPager whose GuidePagerAdapter is bound to this
 * activity. The static builders turn guideImages into page views. Each page is an image filling a
 * RelativeLayout, with a bottom-centred next button from addNextButton. The last page also carries
 * a second bottom button, set higher up, whose clicks go to GuideLastPageClickListener. Pressing
 * back opens MainMapActivity and closes the guide.
 */
package com.ixratia.ucar.activity.pilot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.GuideLastPageClickListener;
import unnamed.GuideNextClickListener;
import unnamed.GuidePagerAdapter;

/**
 * @Description 指南
 */
public class GuideActivity extends BaseActivity {

  /**
   * The array order is the page order, and createLastGuidePage uses the final entry.
   */
  private int[] guideImages = new int[] { R.drawable.guild_1,
      R.drawable.guild_2, R.drawable.guild_3, R.drawable.guild_4 };

  private ViewPager viewPager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_guide);
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    viewPager.setAdapter(new GuidePagerAdapter(this));
  }

  /**
   * Static accessors take the activity as a parameter, so code outside the class can reach its
   * private image list and page builders.
   */
  public static int[] getGuideImages(GuideActivity activity) {
    return activity.guideImages;
  }

  public static View createLastGuidePage(GuideActivity activity) {
    View v = null;
    // Returns null when there are no images. Otherwise the page holds the last image, a
    // guild_button raised by the dd_dimen_158px margin, and the next button added afterwards.
    if (activity.guideImages != null && activity.guideImages.length != 0) {
      v = new RelativeLayout(activity.context);

      ImageView guideImage = new ImageView(activity.context);
      guideImage.setImageResource(activity.guideImages[activity.guideImages.length - 1]);
      guideImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
      ((RelativeLayout) v).addView(guideImage, new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.FILL_PARENT,
          RelativeLayout.LayoutParams.FILL_PARENT));

      ImageButton btn = new ImageButton(activity.context);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.WRAP_CONTENT,
          RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      params.addRule(RelativeLayout.CENTER_HORIZONTAL);
      params.setMargins(0, 0, 0,
          activity.getResources().getDimensionPixelSize(R.dimen.dd_dimen_158px));
      btn.setLayoutParams(params);
      btn.setBackgroundResource(R.drawable.guild_button);
      ((RelativeLayout) v).addView(btn);
      btn.setOnClickListener(new GuideLastPageClickListener(activity));

      activity.addNextButton((RelativeLayout) v);
    }
    return v;
  }

  public static View createGuidePage(GuideActivity activity, int page) {
    RelativeLayout v = null;
    // Valid pages run from 0 to length-1. With four images, page 4 or -1 returns null instead of
    // throwing.
    if (activity.guideImages != null && activity.guideImages.length > page && page >= 0) {
      v = new RelativeLayout(activity.context);

      ImageView guideIamge = new ImageView(activity.context);
      guideIamge.setImageResource(activity.guideImages[page]);
      guideIamge.setScaleType(ImageView.ScaleType.FIT_CENTER);
      v.addView(guideIamge, new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.FILL_PARENT,
          RelativeLayout.LayoutParams.FILL_PARENT));
      activity.addNextButton(v);
    }

    return v;
  }

  /**
   * Each call creates a new button and a new GuideNextClickListener bound to this activity. The
   * margin uses dd_dimen_20px, so this button sits lower than the last page's extra button.
   */
  private void addNextButton(final RelativeLayout v) {
    ImageButton btn = new ImageButton(context);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    params.setMargins(0, 0, 0,
        getResources().getDimensionPixelSize(R.dimen.dd_dimen_20px));
    btn.setLayoutParams(params);
    btn.setBackgroundResource(R.drawable.next);
    v.addView(btn);
    btn.setOnClickListener(new GuideNextClickListener(this));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back leaves the guide for the main map rather than the previous screen. super still handles
    // the key afterwards.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Intent intent = new Intent(context, MainMapActivity.class);
      startActivity(intent);
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void checkNetworkAndShowError() {

  }
}

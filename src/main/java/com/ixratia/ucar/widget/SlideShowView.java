/*
 * Pages through slides in a ViewPager with one dot per slide and advances the pages on a
 * background timer. LoadTask's onPostExecute inflates the layout and appends one ImageView and one
 * dot per entry of slides to slideViews and dotViews. The caller must therefore fill slides and
 * create both lists first. AutoScrollTask steps currentIndex under the pager's lock on the
 * scheduler thread and posts to handler. PageChangeListener stops the timer during a drag,
 * restarts it once the pager rests, and keeps currentIndex and the dots matched to the shown page.
 */
package com.ixratia.ucar.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AdEntry;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.SlideClickListener;
import unnamed.SlideShowHandler;

@SuppressLint({"ResourceAsColor"})
public class SlideShowView extends FrameLayout
{
  public List<View> dotViews;
  public ArrayList<AdEntry> slides;
  // Parallel to slides by position; the adapter's page count and pages come from this list, and
  // AutoScrollTask wraps its index by its size.
  public List<ImageView> slideViews;
  // Read only when startAutoScroll runs, so a change takes effect at the next start. It must be
  // positive, since scheduleAtFixedRate rejects a period of zero or less.
  public int intervalSeconds = 3;

  private ViewPager pager;
  // Written by the timer thread and by onPageSelected on the UI thread, both while holding the
  // pager's lock.
  private int currentIndex = 0;
  private ScheduledExecutorService scheduler;
  // Receives one empty message per timer tick.
  private Handler handler = new SlideShowHandler(this);
  private Context context;

  // These static accessors hand private state to code holding a view reference, such as the inner
  // classes below.
  public static int getCurrentIndex(SlideShowView paramSlideShowView)
  {
    return paramSlideShowView.currentIndex;
  }

  public static ViewPager getPager(SlideShowView paramSlideShowView)
  {
    return paramSlideShowView.pager;
  }

  public static ArrayList getSlides(SlideShowView paramSlideShowView)
  {
    return paramSlideShowView.slides;
  }

  public static Context getHostContext(SlideShowView paramSlideShowView)
  {
    return paramSlideShowView.context;
  }

  public SlideShowView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public SlideShowView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }

  public SlideShowView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
    context = paramContext;
  }

  // Each call shuts down the previous scheduler and creates a new single-thread one. The first
  // tick comes after intervalSeconds, and later ticks every intervalSeconds.
  public final void startAutoScroll() {
    // Shutting down the old scheduler first keeps a single timer running when this is called
    // again.
    if (scheduler != null)
      scheduler.shutdownNow();
    scheduler = Executors.newSingleThreadScheduledExecutor();
    scheduler.scheduleAtFixedRate(new AutoScrollTask(), intervalSeconds, intervalSeconds, TimeUnit.SECONDS);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Resumes only a timer that was started and later shut down, for example by
    // onDetachedFromWindow or a drag; a view whose timer never started stays still.
    if (scheduler != null && scheduler.isShutdown())
      startAutoScroll();
  }

  @Override
  protected void onDetachedFromWindow() {
    // Stops the timer thread so it does not keep posting ticks while the view is detached.
    if (scheduler != null)
      scheduler.shutdownNow();
    super.onDetachedFromWindow();
  }

  // Gives the dot at the given position the focused drawable and every other dot the plain one; a
  // position outside the list leaves every dot plain.
  private void updateDots(int paramInt) {
    for (int i = 0; i < dotViews.size(); i++)
      if (i == paramInt)
        ((View)dotViews.get(i)).setBackgroundResource(R.drawable.dot_focus);
      else
        ((View)dotViews.get(i)).setBackgroundResource(R.drawable.dot_blur);
  }

  final class AutoScrollTask
    implements Runnable
  {
    private AutoScrollTask()
    {
    }

    public final void run()
    {
      // Uses the same lock as onPageSelected, so a tick and a page change do not interleave their
      // writes to currentIndex.
      synchronized (getPager(SlideShowView.this)) {
        // Wraps past the last slide; with 3 slides, index 2 becomes (2 + 1) % 3 = 0.
        SlideShowView.this.currentIndex = ((SlideShowView.getCurrentIndex(SlideShowView.this) + 1) % SlideShowView.this.slideViews.size());
        // Posts to handler so that whatever reacts to the tick runs on the handler's thread, not
        // the timer thread.
        SlideShowView.this.handler.obtainMessage().sendToTarget();
        return;
      }
    }
  }

  public final class LoadTask extends AsyncTask<Void, Void, Boolean>
  {
    /**
     * Returns true; onPostExecute builds views only when the result is true.
     */
    protected final Boolean doInBackground(Void[] paramArrayOfVoid)
    {
     
      boolean result = false;
		try {
			result=true;
		} catch (Exception localException) {
			localException.printStackTrace();
		}

    	return result;
    }

    protected final void onPostExecute(Boolean result)
    {
      super.onPostExecute(result);
    	Logger2.log("SlideShowView onPostExecute  result: "+result);
      if (result.booleanValue()) {
        LinearLayout localLinearLayout;
        Context localContext = SlideShowView.getHostContext(SlideShowView.this);
        // Nothing is inflated when slides is null or empty, and pager then stays null.
        if ((SlideShowView.this.slides != null) && (SlideShowView.this.slides.size() != 0))
        {
          ImageView localImageView;
          // Attaches the layout to this view; the layout must supply dotLayout and viewPager.
          LayoutInflater.from(localContext).inflate(R.layout.slideshow_layout, SlideShowView.this, true);
          localLinearLayout = (LinearLayout)SlideShowView.this.findViewById(R.id.dotLayout);
          // The dot row is hidden and emptied before new dots are added.
          localLinearLayout.setVisibility(View.GONE);
          localLinearLayout.removeAllViews();
          for (int i = 0; i < SlideShowView.this.slides.size(); i++) {
            localImageView = new ImageView(localContext);
            // The image URL is stored in the tag; instantiateItem reads it back to load the
            // picture.
            localImageView.setTag(((AdEntry)SlideShowView.this.slides.get(i)).imageUrl);
            Logger2.log("SlideShowView URL:"+((AdEntry)SlideShowView.this.slides.get(i)).imageUrl);
            localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            SlideShowView.this.slideViews.add(localImageView);
            // Each dot gets its drawable only from updateDots, so until then it has no background.
            ImageView localView2 = new ImageView(localContext);
            LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            localLayoutParams2.leftMargin = ((int)getResources().getDimension(R.dimen.dd_dimen_8px));
            localLayoutParams2.rightMargin = ((int)getResources().getDimension(R.dimen.dd_dimen_8px));
            localLinearLayout.addView(localView2, localLayoutParams2);
            SlideShowView.this.dotViews.add(localView2);
          }

          // pager is assigned only here; the timer task and the page listener both lock on or read
          // it.
          SlideShowView.this.pager = ((ViewPager)SlideShowView.this.findViewById(R.id.viewPager));
          SlideShowView.this.pager.setFocusable(true);
          SlideShowView.this.pager.setAdapter(new SlideShowView.SlidePagerAdapter());
          SlideShowView.this.pager.setOnPageChangeListener(new SlideShowView.PageChangeListener());
          // With a single slide, the dots never get a drawable.
          if (SlideShowView.this.slides.size() > 1)
          {
            SlideShowView.this.updateDots(0);
          }
        }
      }
     
    }
  }

  final class PageChangeListener
    implements ViewPager.OnPageChangeListener
  {
    // true once the pager has started settling after a drag
    boolean userDragging = false;

    private PageChangeListener() {
    }

    /**
     * States are ViewPager's scroll constants: 0 idle, 1 dragging, 2 settling.
     */
    public final void onPageScrollStateChanged(int paramInt) {
      switch (paramInt) {
      case 0:
        // On coming to rest while userDragging is false, the last page jumps to page 0 and page 0
        // jumps to the last page. With 4 slides, a rest on page 3 moves to 0 and a rest on page 0
        // moves to 3. With one slide, page 0 is both first and last, and the first branch sets 0
        // again.
        if ((SlideShowView.getPager(SlideShowView.this).getCurrentItem() == SlideShowView.getPager(SlideShowView.this).getAdapter().getCount() - 1) && (!userDragging)) {
          SlideShowView.getPager(SlideShowView.this).setCurrentItem(0);
        }
        else if ((SlideShowView.getPager(SlideShowView.this).getCurrentItem() == 0) && (!userDragging)) {
          SlideShowView.getPager(SlideShowView.this).setCurrentItem(SlideShowView.getPager(SlideShowView.this).getAdapter().getCount() - 1);
        }

        // Restarts the timer that a drag shut down.
        if (SlideShowView.this.scheduler.isShutdown())
        {
          SlideShowView.this.startAutoScroll();
        }
        break;
      case 1:
        // A touch start stops the timer, so no tick moves the pages under the finger.
        userDragging = false;
        if (!SlideShowView.this.scheduler.isShutdown())
          SlideShowView.this.scheduler.shutdownNow();
        break;
      case 2:
        // Settling sets the flag that blocks the wrap-around jump above, and it also stops the
        // timer.
        userDragging = true;
        if (!SlideShowView.this.scheduler.isShutdown())
          SlideShowView.this.scheduler.shutdownNow();
        break;
      default:
        break;
      }
    }

    public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    /**
     * Keeps currentIndex and the dots on the page the pager now shows.
     */
    public final void onPageSelected(int paramInt) {
      synchronized (SlideShowView.getPager(SlideShowView.this)) {
        SlideShowView.this.currentIndex = paramInt;
      }
      SlideShowView.this.updateDots(paramInt);
    }
  }

  public final class SlidePagerAdapter extends PagerAdapter
  {
    private SlidePagerAdapter()
    {
    }

    /**
     * Removes the page view kept in slideViews for this position.
     */
    public final void destroyItem(View paramView, int paramInt, Object paramObject)
    {
      ((ViewPager)paramView).removeView((View)SlideShowView.this.slideViews.get(paramInt));
    }

    public final void finishUpdate(View paramView)
    {
    }

    public final int getCount()
    {
      return slideViews.size();
    }

    /**
     * Starts the image load from the URL in the tag, adds the view to the pager and gives it a
     * click listener bound to its position.
     */
    public final Object instantiateItem(View paramView, int paramInt)
    {
      ImageView localImageView = (ImageView)slideViews.get(paramInt);
      ImageLoader.getInstance().displayImage(localImageView.getTag() + "", localImageView);
      ((ViewPager)paramView).addView((View)slideViews.get(paramInt));
      localImageView.setOnClickListener(new SlideClickListener(this, paramInt));

      // Returns the page view itself, which isViewFromObject matches by identity.
      return slideViews.get(paramInt);
    }

    public final boolean isViewFromObject(View paramView, Object paramObject) {
      return paramView == paramObject;
    }

    public final void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader)
    {
    }

    /**
     * No state is saved, so restoreState has nothing to restore.
     */
    public final Parcelable saveState() {
      return null;
    }

    public final void startUpdate(View paramView)
    {
    }
  }
}

/*
 * Shows a cached launch banner for three seconds, then opens the main map screen and closes
 * itself. onCreate loads the picture path and banner details from preferences, wires the skip
 * control and, only when an activity URL is stored, a banner tap listener, then schedules a
 * delayed runnable that leads to startMainMap. onDestroy cancels pending handler work so the
 * delayed start cannot fire after the screen is gone.
 */
package com.ixratia.ucar.activity.pilot;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StartMainMapRunnable;
import unnamed.NextClickListener;
import unnamed.ActivityUrlClickListener;
import unnamed.ImageLoader;
import unnamed.PrefUtils;
import unnamed.LoadingHelper;

//启动广告页面
public class AdvertismentActivity extends BaseActivity {
    //加载图title
    public String title = "";
    //加载图url
    String imageUrl = "";
    //加载图活动跳转url
    public String activityUrl = "";
    //分享数据
    public List shareDataList = new ArrayList();
    private ImageView bannerImage;
    private TextView next;
    public boolean showShare;
    public boolean handled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisment_layout);
        //读取缓存的加载图路径
        String picPath = PrefUtils.getString("key_loading_pic_sec", "");
        LoadingHelper.prepare();
        Bitmap loadingBitmap = ImageLoader.getInstance()
                .loadBitmap(picPath);
        bannerImage = (ImageView) findViewById(R.id.banner);
        next = (TextView) findViewById(R.id.next);
        bannerImage.setImageBitmap(loadingBitmap);
        next.setOnClickListener(new NextClickListener(this));
        title = PrefUtils.getString("loadingTitle", "");
        imageUrl = PrefUtils.getString("loadingImageUrl", "");
        activityUrl = PrefUtils.getString("loadingImageActivityUrl", "");
        shareDataList = PrefUtils.parseShareData(PrefUtils.getString("loadingShareData", ""));
        showShare = PrefUtils.getBoolean("isShowShare", false);
        // TextUtils.isEmpty treats both null and "" as empty, so the banner stays unclickable
        // without a stored URL.
        if (!TextUtils.isEmpty(activityUrl)) {
            bannerImage.setOnClickListener(new ActivityUrlClickListener(this));
        }
        //3秒后自动进入主页面
        handler.postDelayed(new StartMainMapRunnable(this), 3000);
    }

    /**
     * finish after startActivity drops this screen from the back stack, so Back on the map does
     * not return here.
     */
    public static void startMainMap(AdvertismentActivity activity) {
        Intent intent = new Intent(activity.context, MainMapActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The empty body ignores the back key; the screen ends only through the timer or the
     * listeners.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback, including the three-second start
            // runnable.
            handler.removeCallbacksAndMessages(null);
        }
        if(bannerImage!= null){
            // Clearing the image drops the view's reference to the loaded bitmap.
            bannerImage.setImageBitmap(null);
        }
        super.onDestroy();

    }
}

/*
 * Demo screen that fills the LinearLayout with id datas with one ImageView for each entry in a
 * fixed list of image URLs. Each image is handed to the ImageDownloader instance obtained with
 * this activity.
 */
package com.ixratia.ucar.third.imagedownloader;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvalix.base.activity.BaseActivity;
import com.ixratia.ucar.pilot.R;

public class ImageDownLoadDemoActivity extends BaseActivity {


    /**
     * 将要下载的图片
     */
    String[] imageUrls = new String[]
            {
                    "http://picturesvr001.b0.upaiyun.com/uploads/article/pic/2b/1435806458.jpeg",
                    "http://img0.imgtn.bdimg.com/it/u=2511645399,50169387&fm=11&gp=0.jpg",
                    "http://www.luzeng.com/d/file/p/25/2015/0628/1435309123382.png",
                    "http://y3.ifengimg.com/a/2015_11/b2be10292792a83.jpg",
                    "http://photocdn.sohu.com/20150626/mp20280466_1435304215530_3.jpeg",
                    "http://cq361.com/ueditor/php/upload/image/20150130/1422580783232312.jpg",
                    "http://p3.pstatp.com/large/3877/8009653883"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagedownloader_demo);


        LinearLayout layout = (LinearLayout) findViewById(R.id.datas);

        // Views are added in array order, so the on-screen order matches imageUrls.
        for (int i = 0; i < imageUrls.length; i++) {
            ImageView imageView = new ImageView(this);
            // The view is handed to the downloader before addView, so it is not yet attached to
            // the layout at this point.
            ImageDownloader.getInstance(this).displayImage(imageUrls[i], imageView);
            layout.addView(imageView);
        }
    }
}

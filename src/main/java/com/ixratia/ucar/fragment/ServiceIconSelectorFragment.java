/*
 * Shows a grid of built-in service icons with captions and offers two other ways to get a custom
 * icon: a camera shot saved under the app's external "icon" directory, or an image picked from the
 * gallery. The icon resource and caption arrays are zipped into maps, and a SimpleAdapter binds
 * them to the grid. Item taps go to ServiceIconItemClickListener, which reads the resource array
 * through the static accessor. Each button action runs only when the host is a CustomIconActivity,
 * and it ends by asking that activity to close the "icon" fragment.
 */
package com.ixratia.ucar.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.ixratia.ucar.activity.pilot.CustomIconActivity;
import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ServiceIconItemClickListener;
import unnamed.StorageUtils;

/**
 * Description:自定义图标界面
 */
public class ServiceIconSelectorFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private GridView gridView;
    private List<Map<String, Object>> iconList;
    private SimpleAdapter iconAdapter;
    /**
     * Parallel to iconNames: entry i of each array describes the same icon, so both must keep the
     * same length and order.
     */
    private int[] iconResIds = {R.drawable.service_default_icon, R.drawable.icon_home, R.drawable.icon_work,
            R.drawable.icon_hospital, R.drawable.icon_children, R.drawable.icon_golf,
            R.drawable.icon_hotal, R.drawable.icon_film, R.drawable.icon_sport,
            R.drawable.icon_shopping, R.drawable.icon_female, R.drawable.icon_train};
    private String[] iconNames = {"通用", "回家", "上班", "医院", "孩子", "高尔夫", "酒店", "电影院", "运动场", "购物", "女人", "火车"};

    // 供图标列表点击监听读取图标资源
    public static int[] getIconResIds(ServiceIconSelectorFragment fragment) {
        // Returns the field itself rather than a copy, so callers index the same array the grid
        // was built from.
        return fragment.iconResIds;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.service_icon_upload_layout, null);

        view.findViewById(R.id.camera).setOnClickListener(this);
        view.findViewById(R.id.photo).setOnClickListener(this);
        view.findViewById(R.id.top).setOnClickListener(this);

        gridView = ((GridView) view.findViewById(R.id.service_grid));
        // Must run before buildIconList, which appends into this field instead of creating a list
        // of its own; without it the first add throws a NullPointerException.
        iconList = new ArrayList<>();
        iconList = buildIconList();
        String[] from = new String[]{"image", "text"};
        // The "image" and "text" keys must match the keys buildIconList puts, and they pair in
        // order with the two target view ids.
        iconAdapter = new SimpleAdapter(getActivity(), iconList, R.layout.item_service_icon, from, new int[]{R.id.service_icon, R.id.service_icon_name});
        gridView.setAdapter(iconAdapter);
        gridView.setOnItemClickListener(new ServiceIconItemClickListener(this));
        return view;
    }

    private List<Map<String, Object>> buildIconList() {
        // Indexes iconNames with each iconResIds position, so a shorter name array would throw
        // ArrayIndexOutOfBoundsException; with the twelve entries here the list gets twelve maps.
        for (int i = 0; i < iconResIds.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", iconResIds[i]);
            map.put("text", iconNames[i]);
            iconList.add(map);
        }
        return iconList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera:
                if (getActivity() instanceof CustomIconActivity) {
                    // 判断存储卡是否可用，存储照片文件
                    CustomIconActivity activity = (CustomIconActivity) getActivity();
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    String path = null;
                    // path stays null when external storage is unavailable or getExternalFilesDir
                    // returns null, and that sends control to the toast branch.
                    if (StorageUtils.isExternalStorageAvailable()) {
                        File iconDir = activity.getExternalFilesDir("icon");
                        if (iconDir != null) {
                            path = iconDir.getPath();
                        }
                    }
                    if (path != null && Environment.getExternalStorageState().equals("mounted")) {
                        File dir = new File(path);
                        if (!dir.exists()) {
                            // Creates the app-specific "icon" directory on first use so the camera
                            // has somewhere to write.
                            dir.mkdirs();
                        }
                        // The current time in milliseconds plus ".png" gives each shot its own
                        // name, unless two shots are taken in the same millisecond.
                        String fileName = new Date().getTime() + ".png";
                        // Stored on the activity before the camera starts, so the full file path
                        // is already set when request 101 returns.
                        activity.photoPath = path + "/" + fileName;
                        // "output" is the capture intent's extra key for where the full-size image
                        // should be written.
                        intent.putExtra("output", Uri.fromFile(new File(path, fileName)));
                        activity.startActivityForResult(intent, 101);
                    } else {
                        activity.showToast(activity.getString(R.string.myuser_edit_info_upload_sd_tip));
                    }
                    ((CustomIconActivity) getActivity()).closeFragment("icon");
                }
                // closeFragment runs whether the camera was launched or the toast was shown.
                break;

            case R.id.top:
            case R.id.cancel:
                if (getActivity() instanceof CustomIconActivity) {
                    ((CustomIconActivity) getActivity()).closeFragment("icon");
                }
                break;

            case R.id.photo:
                if (getActivity() instanceof CustomIconActivity) {
                    CustomIconActivity activity = (CustomIconActivity) getActivity();
                    Intent intent = new Intent("android.intent.action.PICK", null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // Request code 102 separates a gallery pick from a camera capture (101) when
                    // the activity handles results.
                    activity.startActivityForResult(intent, 102);
                    ((CustomIconActivity) getActivity()).closeFragment("icon");
                }
                break;
        }
    }
}

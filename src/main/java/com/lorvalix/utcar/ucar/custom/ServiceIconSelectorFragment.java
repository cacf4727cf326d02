/*
 * Fragment that lets the user choose an icon from twelve built-in drawables shown in a grid, from
 * the camera or from the photo picker. Each choice is handed to the hosting CustomIconActivity,
 * and then the fragment closes itself with closeSelf. A tap on icon_close, top or cancel only
 * closes it. initViews, run from onCreateView, routes the buttons to onClick and builds a
 * SimpleAdapter over the maps made by getData. Each click handler reports to ClickEventTracker in
 * a finally block, using join point parts created once in static initializers.
 */
package com.lorvalix.utcar.ucar.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;
import com.ixratia.ucar.pilot.R;

public class ServiceIconSelectorFragment extends BaseFragment implements View.OnClickListener{
	private static JoinPoint.StaticPart clickPoint = null;
	public static ChangeQuickRedirect changeQuickRedirect;
	
	private View view;
	private GridView iconGrid;
    private List<Map<String, Object>> iconData;
    private SimpleAdapter iconAdapter;
    
    /**
     * Built-in icons in grid order. iconNames holds the label at the same index, and both arrays
     * have twelve entries, so grid position i selects iconResIds[i].
     */
    private int[] iconResIds = {R.drawable.icon_home, R.drawable.icon_work, R.drawable.service_default_icon,
    		R.drawable.icon_train, R.drawable.icon_hospital, R.drawable.icon_shopping, R.drawable.icon_film,
    		R.drawable.icon_children, R.drawable.icon_sport, R.drawable.icon_hotal, R.drawable.icon_female,
    		R.drawable.icon_golf };
    private String[] iconNames = {"回家", "上班", "通用", "火车", "医院", "购物", "电影院", "孩子", "运动场", "酒店", "女人", "高尔夫"};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 13381, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		// Inflated with a null parent, so the root's layout_ attributes are not applied. The view
		// is kept for the lookups in initViews.
		view = inflater.inflate(R.layout.service_icon_upload_layout, null);
		initViews();
		return view;
	}
	
	private void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13382, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// camera, photo, top and icon_close all route to onClick, which tells them apart by id.
		view.findViewById(R.id.camera).setOnClickListener(this);
		view.findViewById(R.id.photo).setOnClickListener(this);
		view.findViewById(R.id.top).setOnClickListener(this);
		view.findViewById(R.id.icon_close).setOnClickListener(this);
		iconGrid = (GridView) view.findViewById(R.id.service_grid);
		// A fresh list is needed because getData appends to iconData rather than replacing it.
		iconData = new ArrayList<Map<String,Object>>();
		getData();
        // Keys match the maps from getData: "image" is bound to service_icon and "text" to
        // service_icon_name.
        String[] from = {"image", "text"};
        int[] to = {R.id.service_icon, R.id.service_icon_name};
		iconAdapter = new SimpleAdapter(getActivity(), iconData, R.layout.item_service_icon, from, to);
		iconGrid.setAdapter(iconAdapter);
		iconGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private static JoinPoint.StaticPart itemClickPoint = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                initJoinPoints();
            }

            private static void initJoinPoints() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13387, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("ServiceIconSelectorFragment.java", ServiceIconSelectorFragment.class);
                itemClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.ucar.custom.ServiceIconSelectorFragment$1", "android.widget.AdapterView:android.view.View:int:long", "adapterView:view:i:l", "", "void"), 60);
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(i), new Long(l)}, this, changeQuickRedirect, false, 13386, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(itemClickPoint, this, this, new Object[]{adapterView, view, Conversions.intObject(i), Conversions.longObject(l)});
                try {
				// Skips the tap when the fragment has no activity or the activity is finishing.
				// The cast assumes the host is CustomIconActivity.
				if (getActivity() != null && !getActivity().isFinishing()) {
					((CustomIconActivity) getActivity()).setDefaultIcon(iconResIds[i]);
					// 关闭Fragmengt
					closeSelf();
				}
			} finally {
                    ClickEventTracker.getInstance().trackItemClick(joinPoint);
                }
            }
		});
	}

	/**
	 * Appends one map per built-in icon to iconData and returns that same list, so a second call
	 * would append twelve more. The 16 passed to HashMap is only its initial capacity.
	 */
	public List<Map<String, Object>> getData() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13383, new Class[0], List.class);
		if (result.isSupported) {
			return (List) result.result;
		}
		for (int i = 0; i < iconResIds.length; i++) {
            Map<String, Object> item = new HashMap<String, Object>(16);
            item.put("image", iconResIds[i]);
            item.put("text", iconNames[i]);
            iconData.add(item);
        }
		return iconData;
	}

	static {
		initJoinPoints();
	}
	/**
	 * Runs once from the static block when the class loads, building the static part that onClick
	 * wraps for each tap.
	 */
	private static void initJoinPoints() {
		if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13385, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		Factory factory = new Factory("ServiceIconSelectorFragment.java", ServiceIconSelectorFragment.class);
		clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.custom.ServiceIconSelectorFragment", "android.view.View", "v", "", "void"), 81);
	}
	
	@Override
	public void onClick(View v) {
		// Here the body runs inside the if, only when PatchProxy does not handle the call.
		if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13384, new Class[]{View.class}, Void.TYPE).isSupported) {
			JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, (Object) v);
			try {
				int id = v.getId();
				// Camera and photo first ask the activity to request camera permission or pick an
				// image, then close. When the host is not CustomIconActivity, nothing happens, not
				// even closing.
				if (id == R.id.camera) {
					if (getActivity() instanceof CustomIconActivity) {
						((CustomIconActivity)getActivity()).requestCameraPermission();
						closeSelf();
					}
				} else if (id == R.id.photo) {
					if (getActivity() instanceof CustomIconActivity) {
						((CustomIconActivity)getActivity()).pickImage();
						closeSelf();
					}
				} else if (id == R.id.icon_close || id == R.id.top || id == R.id.cancel) {
					if (getActivity() instanceof CustomIconActivity) {
						closeSelf();
					}
				}
			} finally {
				// Reported in finally, so the tap is tracked even if a handler throws.
				ClickEventTracker.getInstance().trackClick(joinPoint);
			}
		}
	}
}

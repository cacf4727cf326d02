/*
 * A row of ImageUploadView children that acts as a picker for up to as many images as it has
 * children. Selected slots are kept in front, the first empty slot shows the add icon, and the
 * rest are hidden. A click on the row opens the photo selector unless every slot is full. The host
 * must forward activity results so the chosen photo fills the first empty slot. getImageFiles then
 * collects the chosen files by position for upload.
 */
package com.lorvalix.utcar.usercenter.more.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.usercenter.more.fragment.PhotoSelectorFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 图片上传layout
 */

public class LinearImageUploadLayout extends LinearLayout implements View.OnClickListener {

	public LinearImageUploadLayout(Context context) {
		this(context, null);
	}

	public LinearImageUploadLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LinearImageUploadLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		sort();
		setOnClickListener(this);
	}

	/**
	 * Every child must be an ImageUploadView. For example, children [A NORMAL, B SELECTED, C HINT]
	 * become [B SELECTED, A NORMAL, C HINT]. Selected slots keep their relative order, every other
	 * slot is set to HINT, and only the first of those goes back to NORMAL.
	 */
	public void sort() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17523, new Class[0], void.class).isSupported) {
			return;
		}
		int count = getChildCount();
		List<ImageUploadView> list = new ArrayList<ImageUploadView>();
		for (int i = 0; i < count; i++) {
			ImageUploadView view = (ImageUploadView) getChildAt(i);
			if (view.getState() != ImageUploadView.STATE.SELECTED) {
				view.updateState(ImageUploadView.STATE.HINT);
				list.add(view);
			}
		}
		// Removing and re-adding each non-selected view in turn moves it to the end, so these
		// views end up after all selected ones, in their original order.
		for (int i = 0; i < list.size(); i++) {
			ImageUploadView view = list.get(i);
			if (i == 0) {
				view.updateState(ImageUploadView.STATE.NORMAL);
			}
			removeView(view);
			addView(view);
		}
	}

	/**
	 * Only a NORMAL child counts as empty, and after sort there is at most one such child, so HINT
	 * slots are never filled directly.
	 */
	private ImageUploadView findFirstEmptyChild() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17524, new Class[0], ImageUploadView.class);
		if (result.isSupported) {
			return (ImageUploadView) result.result;
		}
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			ImageUploadView child = (ImageUploadView) getChildAt(i);
			if (child.getState() == ImageUploadView.STATE.NORMAL) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Because sort puts selected slots first, a selected last child means every slot is full.
	 */
	private boolean isLastChildSelected() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17525, new Class[0], boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		return ((ImageUploadView) getChildAt(getChildCount() - 1)).getState() == ImageUploadView.STATE.SELECTED;
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17526, new Class[]{View.class}, void.class).isSupported) {
			return;
		}
		JoinPoint joinPointF = Factory.makeJP(clickJoinPoint,(Object)this,(Object)this,(Object)v);
		try {
			// The picker opens only for a click that DeviceUtils does not report as fast and only
			// while a slot is free.
			if (!DeviceUtils.isFastClick() && !isLastChildSelected()) {
				// The view's context must be a BaseActivity; any other context makes this cast
				// throw.
				BaseActivity activity = (BaseActivity) getContext();
				activity.hideInputMethod();

				activity.showFragment("feedback_photo", -1, activity.createFragment(PhotoSelectorFragment.class, null, null));
			}
		} finally {
			ClickEventTracker.getInstance().trackClick(joinPointF);
		}
	}

	/**
	 * Request code 101 returns a file path in the "photoPath" extra, and 102 returns a content
	 * Uri. Other codes and results that are not OK are ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 17527, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 路径通过 "photoPath" 返回
			case 101:
				if (data == null) {
					break;
				}
				String path = data.getStringExtra("photoPath");
				// When no slot is empty, the picked image is dropped.
				ImageUploadView view = findFirstEmptyChild();
				if (view != null) {
					view.loadFromPath(path);
				}

				break;
			// 图片通过 Uri 返回
			case 102:

				if (data == null || data.getData() == null) {
					break;
				}

				view = findFirstEmptyChild();
				if (view != null) {
					view.loadFromUri(data.getData());
				}
				break;
			}
		}
	}

	public void showImage(String imagePath) {
		if (PatchProxy.proxy(new Object[]{imagePath}, this, changeQuickRedirect, false, 17528, new Class[]{String.class}, void.class).isSupported) {
			return;
		}
		ImageUploadView view = findFirstEmptyChild();
		if (view != null) {
			view.showImage(imagePath);
		}
	}

	/**
	 * The first three children are read in their current order. Because clearing a slot sorts it
	 * to the end, the images that remain shift to lower keys, starting at picOne.
	 */
	public Map<String, File> getImageFiles() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17529, new Class[0], Map.class);
		if (result.isSupported) {
			return (Map) result.result;
		}
		Map<String, File> map = new HashMap<String, File>();
		ImageUploadView view = (ImageUploadView) getChildAt(0);
		ImageUploadView view2 = (ImageUploadView) getChildAt(1);
		ImageUploadView view3 = (ImageUploadView) getChildAt(2);
		File file = view.getFile();
		if (file != null) {
			map.put("picOne", file);
		}
		file = view2.getFile();
		if (file != null) {
			map.put("picTwo", file);
		}
		file = view3.getFile();
		if (file != null) {
			map.put("picThree", file);
		}
		return map;
	}
	private static JoinPoint.StaticPart clickJoinPoint = null;
	public static ChangeQuickRedirect changeQuickRedirect;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17530, new Class[0], void.class).isSupported) {
			return;
		}
		Factory jpFactory = new Factory("LinearImageUploadLayout.java", LinearImageUploadLayout.class);
		clickJoinPoint = jpFactory.makeSJP("method-execution", jpFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.more.widget.LinearImageUploadLayout", "android.view.View", "v", "", "void"), 82);
	}
}

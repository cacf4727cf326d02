/*
 * Offers a photo-source menu whose actions work only when the host is MyUserEditInfo. The camera
 * option starts an image-capture intent that writes to a timestamped file in the app's external
 * "user" directory. It records that path in the activity's photoPath and launches with request
 * code 101. The gallery option launches a pick intent for images with request code 102, and the
 * cancel and top areas just close. Each option logs an analytics event and closes the "photo"
 * fragment, and every click is wrapped with a tracing join point reported in a finally block.
 */
package com.ixratia.ucar.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.ucar.activity.myuser.MyUserEditInfo;
import com.ixratia.ucar.pilot.R;

import java.io.File;
import java.util.Date;

import unnamed.Analytics;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.StorageUtils;
import unnamed.TraceAspect;

public class PhotoSelectorFragment extends Fragment implements View.OnClickListener {
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.myuser_upload_dialog_layout, null);
		view.findViewById(R.id.camera).setOnClickListener(this);
		view.findViewById(R.id.photo).setOnClickListener(this);
		view.findViewById(R.id.cancel).setOnClickListener(this);
		view.findViewById(R.id.top).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// A join point is built per click from the static part, this fragment and the clicked
		// view, so the trace covers each call.
		JoinPoint packageProtectedView = Factory.makeJP(
				onClickJoinPoint, this,this,v);
		try {
			switch (v.getId()) {
			case R.id.top:
			case R.id.cancel:
				// With any other host activity a click does nothing beyond the tracing.
				if (getActivity() instanceof MyUserEditInfo) {
					Analytics.onEvent(getActivity(),"GR_xzqx");
					((MyUserEditInfo) getActivity()).closeFragment("photo");
				}
				break;
			case R.id.camera:
				if (getActivity() instanceof MyUserEditInfo) {
					Analytics.onEvent(getActivity(),"GR_xzpz");
					MyUserEditInfo context = (MyUserEditInfo) getActivity();
					boolean ready = false;
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// Each failed condition (no SD card, null directory, null path, storage not
					// mounted) shows the same toast and launches no camera; the fragment is still
					// closed afterwards.
					if (StorageUtils.isSdCardAvailable()) {
						File file = context.getExternalFilesDir("user");
						if (file != null) {
							String path = file.getPath();
							if (path != null) {
								String state = Environment.getExternalStorageState();
								if (state.equals(Environment.MEDIA_MOUNTED)) {
									File dirFile = new File(path);
									// The mkdirs result is not checked; ready becomes true once
									// storage is mounted.
									if (!dirFile.exists())
										dirFile.mkdirs();
									ready = true;
								}
								if (ready) {
									// The name is the current epoch milliseconds plus ".png", e.g.
									// 1700000000000.png, so each capture gets a new file.
									String jpgName = new Date().getTime()
											+ ".png";
									// The same path goes on the activity and into EXTRA_OUTPUT, so
									// the camera writes its full image to the file whose path the
									// activity holds.
									context.photoPath = path + "/" + jpgName;
									intent.putExtra(MediaStore.EXTRA_OUTPUT,
											Uri.fromFile(new File(path, jpgName)));
									context.startActivityForResult(intent,
											101);
								} else {
									context.showToast(context
											.getString(R.string.myuser_edit_info_upload_sd_tip));
								}
							} else {
								context.showToast(context
										.getString(R.string.myuser_edit_info_upload_sd_tip));
							}
						} else {
							context.showToast(context
									.getString(R.string.myuser_edit_info_upload_sd_tip));
						}
					} else {
						context.showToast(context
								.getString(R.string.myuser_edit_info_upload_sd_tip));
					}
					((MyUserEditInfo) getActivity()).closeFragment("photo");
				}
				break;
			case R.id.photo:
				if (getActivity() instanceof MyUserEditInfo) {
					Analytics.onEvent(getActivity(),"GR_xzxc");
					MyUserEditInfo context = (MyUserEditInfo) getActivity();
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
					context.startActivityForResult(intent,
							102);
					((MyUserEditInfo) getActivity()).closeFragment("photo");
				}
				break;
			}
		} finally {
			// Runs in finally, so the trace is closed even when a branch throws.
			TraceAspect.aspectOf();
			TraceAspect.afterExecution(packageProtectedView);
		}
	}
	/** Static join point of onClick, passed to the tracing aspect. */
	private static final JoinPoint.StaticPart onClickJoinPoint;
	static {
		// Built once at class load and shared by every onClick call; it describes onClick(View)
		// returning void.
		Factory joinPointFactory = new Factory("PhotoSelectorFragment.java", PhotoSelectorFragment.class);
		onClickJoinPoint = joinPointFactory.makeSJP("method-execution",
				joinPointFactory.makeMethodSig("1", "onClick", "com.ixratia.ucar.fragment.PhotoSelectorFragment", "android.view.View", "v", "", "void"),
				50);
	}
}

/*
 * Shows a sheet with camera, album and cancel choices, and once the needed runtime permissions are
 * granted it either launches the camera to write temp.png under the app's external files directory
 * or opens the system image picker. The camera flow uses one of two permission paths, chosen by a
 * BaseConfig flag: the XXPermissions library with a top tip dialog, or the platform
 * requestPermissions call with a snack bar tip. Both intents are started from the host activity,
 * so their results arrive there under request codes 101 and 102. The capture path is kept in
 * photoPath, kept across recreation through the saved state, and handed to a host activity that
 * implements PhotoSelectedListener.
 */
package com.lorvalix.utcar.usercenter.more.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.sdk.util.snackbar.SnackBarEvent;

import java.io.File;
import java.util.List;

import unnamed.BaseConfig;
import unnamed.DeviceUtils;
import unnamed.TopDialogHelper;
import unnamed.PermissionSnackBarUtils;

public class PhotoSelectorFragment extends BaseFragment implements View.OnClickListener{
	private View view;
	/**
	 * Absolute path of the capture target; startCamera sets it and onCreate restores it, so it
	 * survives fragment recreation.
	 */
	public String photoPath = "";
	/**
	 * Implemented by the host activity to learn the capture path; it is called right after
	 * startCamera returns, before any image has been written.
	 */
	public interface PhotoSelectedListener{
		void onPhotoSelected(String path);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.myuser_upload_dialog_layout, null);
		initViews();
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null bundle means a fresh start, so the empty default is kept.
		if(savedInstanceState != null){
			photoPath = savedInstanceState.getString("photopath");
		}
	}
	
	private void initViews(){
		view.findViewById(R.id.camera).setOnClickListener(this);
		view.findViewById(R.id.photo).setOnClickListener(this);
		view.findViewById(R.id.cancel).setOnClickListener(this);
		// The top area and cancel only dismiss the sheet.
		view.findViewById(R.id.top).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.camera){
			// The permission result comes back asynchronously, so the sheet closes before the user
			// answers and later steps act through getBaseActivity().
			requestCameraPermission();
			closeSelf();
		}else if(id == R.id.photo){
			requestAlbumPermission();
			closeSelf();
		}else if(id == R.id.top || id == R.id.cancel){
			closeSelf();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("photopath", photoPath);
		super.onSaveInstanceState(outState);
	}
	
	public void requestCameraPermission(){
		// When the flag is off, the platform request with request code 1001 is used instead.
		if (!BaseConfig.getInstance().getUseXxpermissionMethod()) {
			requestCameraPermissionLegacy();
			return;
		}
		String[] permissions = new String[]{ "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
		// Already granted, so the tip is skipped and the camera starts at once.
		if(XXPermissions.isGranted(getBaseActivity(), permissions)){
			notifyPhotoReady();
			return;
		}
		// The tip is shown first and the request is posted 100 ms later, so the tip is on screen
		// before the system dialog opens.
		TopDialogHelper.showPermissionTip(getActivity());
		getBaseActivity().handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				XXPermissions.with(getBaseActivity()).permission(permissions).request(new OnPermissionCallback() {
					@Override
					public void onGranted(@NonNull List<String> permissions, boolean all) {
						// On a partial grant (all is false) nothing is launched; only the tip is
						// hidden.
						if(all){
							notifyPhotoReady();
						}
						// Whatever the outcome, the tip is hidden 500 ms later.
						getBaseActivity().handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								TopDialogHelper.hide();
							}
						}, 500);
					}

					@Override
					public void onDenied(@NonNull List<String> permissions, boolean never) {
						getBaseActivity().handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								TopDialogHelper.hide();
							}
						}, 500);
					}
				});
			}
		}, 100L);
	}

	public void requestCameraPermissionLegacy(){
		String[] permissions = new String[]{ "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
		if(PermissionSnackBarUtils.hasPermissions(getBaseActivity(), permissions)){
			notifyPhotoReady();
			return;
		}
		//提示
		SnackBarEvent event = new SnackBarEvent(7,true);
		// The snack bar stays up during the system request and is hidden in
		// onRequestPermissionsResult.
		PermissionSnackBarUtils.handleEvent(event);
		requestPermissions(permissions, 1001);
	}

	private void notifyPhotoReady(){
		// startCamera must run first because it sets photoPath; if it returns early, the listener
		// gets the previous or initial path.
		startCamera();
		if(getBaseActivity() instanceof PhotoSelectedListener){
			((PhotoSelectedListener)getBaseActivity()).onPhotoSelected(photoPath);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode){
			case 1001:
				// Starting from length > 0 makes an empty result array, as when the request is
				// interrupted, count as denied.
				boolean allGrant = grantResults.length > 0;
				for(int result : grantResults){
					if(result != PackageManager.PERMISSION_GRANTED){
						allGrant = false;
						break;
					}
				}
				if(allGrant){
					notifyPhotoReady();
				}
				// The snack bar is hidden after 460 ms whether or not every permission was
				// granted.
				getBaseActivity().handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						PermissionSnackBarUtils.hide();
					}
				}, 460);
				break;
		}
	}

	public void openAlbum(){
		Intent intent = new Intent(Intent.ACTION_PICK, null);  
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");		
		// A SecurityException and any other failure both show the same open-album tip.
		try {
			getBaseActivity().startActivityForResult(intent, 102);			

		} catch (SecurityException e) {
			e.printStackTrace();
			String tipText = getString(R.string.action_open_ablum_fail);
			showErrorTip(tipText);					
		} catch (Exception e) {
			e.printStackTrace();
			showErrorTip(getString(R.string.action_open_ablum_fail));
		}		
	}
	
	public void requestAlbumPermission(){
		// Asks for the same three permissions as the camera flow and always goes through
		// XXPermissions, whatever the BaseConfig flag says.
		String[] permissions = new String[]{ "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
		if(XXPermissions.isGranted(getBaseActivity(), permissions)){
			openAlbum();
			return;
		}
		TopDialogHelper.showPermissionTip(getActivity());
		getBaseActivity().handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				XXPermissions.with(getBaseActivity()).permission(permissions).request(new OnPermissionCallback() {
					@Override
					public void onGranted(@NonNull List<String> permissions, boolean all) {
						// Only a full grant opens the album.
						if(all){
							openAlbum();
						}
						getBaseActivity().handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								TopDialogHelper.hide();
							}
						}, 500);
					}

					@Override
					public void onDenied(@NonNull List<String> permissions, boolean never) {
						getBaseActivity().handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								TopDialogHelper.hide();
							}
						}, 500);
					}
				});
			}
		}, 100L);
	}
	
	private void startCamera(){
		File file = null;
		Uri uri = null;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);		
		// Without usable external storage, the capture is abandoned and the storage tip is shown.
		if(DeviceUtils.isExternalStorageUsable()){
			// The app-specific external directory named user may be null, which falls through to
			// the tip below.
			file = getBaseActivity().getExternalFilesDir("user");
		}else{
			String text = getString(R.string.myuser_edit_info_upload_sd_tip);
			showErrorTip(text);
			return;
		}
		if(file != null){
			String dirPath = file.getPath();
			if(dirPath != null && ensureDirectory(dirPath)){
				// Every capture targets the same temp.png, so each one overwrites the last.
				photoPath = dirPath + "/temp.png" ;
				// On API 24 and above the authority is the package name plus .provider, which must
				// match a FileProvider that the app declares.
				if(Build.VERSION.SDK_INT >= 24){
					//兼容android 7.0，使用FileProvider替代File://
					uri = FileProvider.getUriForFile(getContext(),getBaseActivity().getPackageName() + ".provider", new File(dirPath,"temp.png"));
				}else{
					uri = Uri.fromFile(new File(dirPath, "temp.png"));              
				}
				// EXTRA_OUTPUT makes the camera app write the full image to this URI.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				try {
					// If no camera app handles the intent, the exception is only printed, and
					// photoPath is already set.
					getBaseActivity().startActivityForResult(intent, 101);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				// Returning here skips the storage tip that follows.
				return;
			}	
		}

			// Reached when the directory is null or ensureDirectory returned false.
			String text = getString(R.string.myuser_edit_info_upload_sd_tip);
			showErrorTip(text);	
	}

	/**
	 * Returns false only when external storage is not mounted; otherwise it creates the directory
	 * if missing and returns true.
	 */
	private boolean ensureDirectory(String dirPath){
		 if(!isSdCardMounted()){            
	            return false;
	        }
		    File dir = new File(dirPath);
	        if (!dir.exists()) {
	            dir.mkdirs();
	        }
	        return true;
	}
    
    /**
     * True only for MEDIA_MOUNTED, so read-only or removed media give false.
     */
    private static boolean isSdCardMounted(){
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)){
            return true;
        }
        return false;        
    }
    
}

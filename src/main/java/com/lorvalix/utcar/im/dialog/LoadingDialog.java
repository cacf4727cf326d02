/*
 * Shows the base loading layout in a dialog themed with LoadingDialogStyle. It clears the window's
 * decor padding and layout margins so the content is not inset.
 */
package com.lorvalix.utcar.im.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

import unnamed.R;

public class LoadingDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), com.ixratia.ucar.pilot.R.style.LoadingDialogStyle);
        mDialog.setContentView(getActivity().getLayoutInflater().inflate(R.Layout.base_loading_dialog, null, false));
        final Window window = mDialog.getWindow();
        // getWindow can return null, so the padding and margin changes are made only when a window
        // exists.
        if(window != null){
            //去除左右边距
            window.getDecorView().setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.horizontalMargin = 0.0F;
            attrs.verticalMargin = 0.0F;
            window.setAttributes(attrs);
        }
        return mDialog;
    }

}

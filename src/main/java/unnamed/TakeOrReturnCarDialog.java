/*
 * Shows a dialog with an image and a cancel text view. onCreate sets the layout and binds both
 * views, attaching to the cancel view the listener stored by setOnClickListener, so that listener
 * must be set before creation. setImage must be called after creation, because icon is bound only
 * in bindViews.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class TakeOrReturnCarDialog extends Dialog {
    private ImageView icon;
    private TextView cancelView;
    private View.OnClickListener cancelClickListener;

    public TakeOrReturnCarDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Only stored here; it is attached in bindViews, so setting it after creation does not
        // reach the cancel view.
        cancelClickListener = onClickListener;
    }

    public void setImage(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 734, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }if (drawable != null) {
            icon.setImageDrawable(drawable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 735, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_or_return_car_dialog);
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 736, new Class[0], Void.TYPE).isSupported) {
            return;
        }icon = (ImageView) findViewById(R.id.im_take_or_send_car);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        // Without a stored listener, this code attaches no click handler to the cancel view.
        if (cancelClickListener != null) {
            cancelView.setOnClickListener(cancelClickListener);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}

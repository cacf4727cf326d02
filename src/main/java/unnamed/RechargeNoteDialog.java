/*
 * Shows a web page in a transparent-styled dialog with a close button, sized to nearly the full
 * screen height. The constructor inflates the layout, loads the given URL, wires the close icon
 * and sets the window height, so the dialog is ready before show() is called.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.biz.web.BaseWebView;

/**
 * 类功能描述：充值说明弹框
 */
public class RechargeNoteDialog extends Dialog {

    private Context context;

    public RechargeNoteDialog(@NonNull Context context, String inUrl) {
        super(context, R.style.TransparentDialog);
        this.context = context;
        setupWebContent(inUrl);
    }

    private void setupWebContent(String url) {
        setContentView(R.layout.pay_recharge_note_dialog);
        BaseWebView webView = findViewById(R.id.web_view);
        webView.loadUrl(url);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing uses cancel(), so any cancel listener set by the caller also fires.
                cancel();
            }
        });

        adjustWindowHeight();
    }

    private void adjustWindowHeight() {
        Window window = getWindow();
        if (window != null) {
            WindowManager windowManager = window.getWindowManager();
            Point canSizePoint = new Point();
            // getRealSize reports the full physical display, including any system bars.
            windowManager.getDefaultDisplay().getRealSize(canSizePoint);

            WindowManager.LayoutParams params = window.getAttributes();

            int buffer = context.getResources().getDimensionPixelSize(R.dimen.dd_dimen_320px);
            // The height is the real screen height minus a fixed dimension; e.g. a 2340 px screen
            // with the dimension resolving to 320 px gives 2020 px. The width keeps the window's
            // default.
            int canUseHeight = canSizePoint.y - buffer;

            params.height = canUseHeight;
            window.setAttributes(params);
        }
    }
}

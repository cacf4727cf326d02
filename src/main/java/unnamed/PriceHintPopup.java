/*
 * Shows one hint string in a wrap-content popup that an outside tap closes.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.ixratia.ucar.pilot.R;

public class PriceHintPopup extends PopupWindow {

    public PriceHintPopup(Context context, String text) {
        super(context);
        initContent(context, text);
    }

    private void initContent(Context context, String text) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_estimate_price_hint, null);
        ((TextView) contentView.findViewById(R.id.tv_hint)).setText(text);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable and focusable, together with the empty ColorDrawable as background,
        // let an outside tap or the back key dismiss the popup.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
    }
}

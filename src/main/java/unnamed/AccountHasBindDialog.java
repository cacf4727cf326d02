/*
 * Shows a themed dialog from account_has_bind_dialog_layout whose text_btn runs a listener
 * supplied by the caller. setOnClickListener only stores the listener, and initViews attaches it
 * when onCreate inflates the layout, so it must be set before the dialog is first shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;
import com.ixratia.ucar.pilot.R;

public class AccountHasBindDialog extends Dialog {

    private Context context;
    private TextView confirmButton;
    private View.OnClickListener clickListener;

    public AccountHasBindDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_has_bind_dialog_layout);
        initViews();
    }

    private void initViews() {
        confirmButton = findViewById(R.id.text_btn);
        // A null listener leaves the button without a handler.
        if (clickListener != null) {
            confirmButton.setOnClickListener(clickListener);
        }
    }
}

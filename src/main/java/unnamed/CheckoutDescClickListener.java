package unnamed;

import android.view.View;

import com.ixratia.ucar.fragment.CheckoutDescFragment;

/**
 * A tap on the checkout description (CheckoutDescFragment's content, which has no other control)
 * closes it.
 */
public class CheckoutDescClickListener implements View.OnClickListener {

    private final CheckoutDescFragment fragment;

    public CheckoutDescClickListener(CheckoutDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissAllowingStateLoss();
    }
}

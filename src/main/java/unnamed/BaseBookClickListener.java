package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Base for booking-page listeners. Subclasses must call super.onClick or super.onItemClick for the
 * woven tracking to run.
 */
public abstract class BaseBookClickListener<T extends BasePresenter> extends PresenterProvider<T> implements View.OnClickListener, AdapterView.OnItemClickListener {


    @Override
    public void onClick(final View v) {
        // Empty on purpose: click tracking is woven into this method at build time.
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Empty on purpose: item click tracking is woven into this method at build time.
    }

}

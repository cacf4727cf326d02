/*
 * Holds the agreement and loading state of a pickup-service confirm panel and opens the service
 * terms page in a web screen. A confirm click reports the agreed state to the listener, and
 * setStatus maps a status code onto the two flags.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;

public class PickupServiceViewModel {

    private Context mContext;

    private final String titleKey = "title";

    public MutableLiveData<Boolean> agreed = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private ConfirmListener listener;

    public PickupServiceViewModel(Context context) {
        mContext = context;
        loading.setValue(false);
        agreed.setValue(false);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void onConfirmClick(View v) {
        // When agreed, setStatus(1) first sets loading and clears agreement, then the listener
        // gets true.
        if (agreed.getValue()) {
            setStatus(1);
            if (listener != null) {
                listener.onConfirm(true);
            }
        } else if (listener != null) {
            listener.onConfirm(false);
        }
    }

    /**
     * Trace: 0 gives loading false and agreed false; 1 or 3 give loading true and agreed false; 2
     * gives loading true and agreed true. Any other nonzero value sets loading true and leaves
     * agreed unchanged.
     */
    public void setStatus(int status) {
        if (status == 0) {
            loading.setValue(false);
            agreed.setValue(false);
        } else {
            loading.setValue(true);
            if (status == 1 || status == 3) {
                agreed.setValue(false);
            } else if (status == 2) {
                agreed.setValue(true);
            }
        }
    }

    public void onServiceClick(View v) {
        Intent intent = new Intent(mContext, CommonWebActivity.class);
        // The page URL is the app's web domain followed by RouteUrls.airportGuidePath.
        intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + RouteUrls.airportGuidePath);
        intent.putExtra(titleKey, mContext.getString(R.string.pickup_service_web_title));
        ((BaseActivity) mContext).startActivity(intent);
    }

    /**
     * Unboxes the flag, so agreed must not be set to null.
     */
    public boolean isAgreed() {
        return agreed.getValue();
    }

    public interface ConfirmListener {
        void onConfirm(boolean agreed);
    }
}

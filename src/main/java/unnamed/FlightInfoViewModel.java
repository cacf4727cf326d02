/*
 * Backs a flight entry card whose three LiveData fields hold a loading flag, the chosen flight and
 * its formatted arrival time. It starts as loading with an empty flight. A search click notifies
 * the listener, then opens the flight search screen for a result under request code 10156, passing
 * the server time and the city from setUpCityInfo. The chosen flight comes back through
 * setFlightInfo, and a clear click resets the card and notifies the listener.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.book.activity.FlightSearchActivity;
import com.lorvalix.utcar.ucar.book.response.FlightInfoResponse;

public class FlightInfoViewModel {

    private FlightSearchListener listener;

    private Context mContext;
    private BaseCityInfo upCityInfo;

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<FlightInfoResponse> flightInfo = new MutableLiveData<>();
    public MutableLiveData<String> arrivalTime = new MutableLiveData<>();

    public FlightInfoViewModel(Context context) {
        mContext = context;
        loading.setValue(true);
        flightInfo.setValue(new FlightInfoResponse());
        arrivalTime.setValue("");
    }

    /**
     * Data-binding adapter for the "flightInfoSourceIcon" attribute; an empty or null URL leaves
     * the image view as it is.
     */
    @BindingAdapter({"flightInfoSourceIcon"})
    public static void loadSourceIcon(ImageView iv, String imgUrl) {
        if (!StringUtils2.isEmpty(imgUrl)) {
            Sdk.getLocationService().loadImage(imgUrl, iv);
        }
    }

    public void setUpCityInfo(BaseCityInfo cityInfo) {
        upCityInfo = cityInfo;
    }

    public void onSearchClick(View v) {
        if (listener != null) {
            listener.onSearch();
        }
        // Runs after the listener, whether or not one is set.
        openFlightSearch();
    }

    public void openFlightSearch() {
        Intent intent = new Intent(mContext, FlightSearchActivity.class);
        intent.putExtra("use_time", PilotApp.getInstance().getServerCalendar().getTime());
        // Null until setUpCityInfo is called.
        intent.putExtra("select_city", upCityInfo);
        ((Activity) mContext).startActivityForResult(intent, 10156);
    }

    public void setFlightInfo(FlightInfoResponse flightInfoResponse) {
        loading.setValue(true);
        flightInfo.setValue(flightInfoResponse);
        // The response must be non-null, because its arrival time is read straight away to fill
        // the display text.
        arrivalTime.setValue(OrderUtils.formatAppointmentTime(mContext, flightInfoResponse.getArrDateTime()));
    }

    public void setListener(FlightSearchListener listener) {
        this.listener = listener;
    }

    public void onClearClick(View v) {
        flightInfo.setValue(new FlightInfoResponse());
        arrivalTime.setValue("");
        if (listener != null) {
            listener.onClear();
        }
    }

    public void setLoading(boolean loading) {
        this.loading.setValue(loading);
    }

    /**
     * Returns the raw arrival value from the stored response, not the formatted arrivalTime text.
     * The getters below need flightInfo to hold a response; the constructor and onClearClick store
     * an empty one rather than null.
     */
    public String getArrivalTime() {
        return flightInfo.getValue().getArrDateTime();
    }

    public String getStartFlightDate() {
        return flightInfo.getValue().getDepDate();
    }

    public String getFlightNum() {
        return flightInfo.getValue().getFlightNum();
    }

    public interface FlightSearchListener {
        void onSearch();

        void onClear();
    }
}

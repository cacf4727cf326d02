/*
 * Wraps one car-type entry in LiveData for a list item and supplies a binding adapter that loads
 * the car image from a URL.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.book.mode.CarTypeEntry;

public class CarTypeItemViewModel {
    public MutableLiveData<CarTypeEntry> carType = new MutableLiveData<>();
    private Context mContext;

    public CarTypeItemViewModel(Context context) {
        mContext = context;
    }

    @BindingAdapter("iconUrl")
    public static void loadCarImage(ImageView view, String url) {
        // Passes the common_car drawable for both drawable arguments of loadImage.
        Sdk.getLocationService().loadImage(url, view, R.drawable.common_car, R.drawable.common_car);
    }


    public void setCarType(CarTypeEntry carType) {
        this.carType.setValue(carType);
    }
}

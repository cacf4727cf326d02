package unnamed;

import com.lorvalix.sdk.http.VolleyError;

import java.util.List;

/**
 * The places a keyword search of {@link MapSearchManager} found, with the result code and the
 * search's stamp.
 */
public interface MessageListCallback {
    void onResult(List<PoiData> places, int resultCode, long requestTime);

    void onError(VolleyError error, long requestTime);
}

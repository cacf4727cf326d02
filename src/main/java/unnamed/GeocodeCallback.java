package unnamed;

/**
 * Passed to GeocodeApi.regeocode. It receives an address result or an integer error code. The
 * result is handed to onSuccess; screens override it under the name they use (onSuccess,
 * onRegeocodeSearched, onAddressResolved or onAddressResult), the others pass it on.
 */
public interface GeocodeCallback {
    default void onSuccess(ReverseGeocodeAddress address) {
        onRegeocodeSearched(address);
    }

    default void onRegeocodeSearched(ReverseGeocodeAddress address) {
        onAddressResolved(address);
    }

    default void onAddressResolved(ReverseGeocodeAddress address) {
        onAddressResult(address);
    }

    default void onAddressResult(ReverseGeocodeAddress address) {
    }

    void onError(int error);
}

package unnamed;

/**
 * Passed to GeocodeApi.regeocode. It receives an address result or an integer error code. The
 * result is handed to onSuccess; screens override it under the name they use (onSuccess,
 * onRegeocodeSearched, onAddressResolved or onAddressResult), the others pass it on.
 */
public interface GeocodeCallback {
    default void onSuccess(AddressInfo2 address) {
        onRegeocodeSearched(address);
    }

    default void onRegeocodeSearched(AddressInfo2 address) {
        onAddressResolved(address);
    }

    default void onAddressResolved(AddressInfo2 address) {
        onAddressResult(address);
    }

    default void onAddressResult(AddressInfo2 address) {
    }

    void onError(int error);
}

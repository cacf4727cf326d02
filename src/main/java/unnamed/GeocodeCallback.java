package unnamed;

/**
 * Passed to GeocodeApi.regeocode. It receives an address result or an integer error code.
 */
public interface GeocodeCallback {
    void onAddressResult(AddressInfo2 address);

    void onError(int error);
}

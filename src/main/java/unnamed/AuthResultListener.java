/*
 * Callback that receives whether PickupSpotManager's authorization check passed.
 */
package unnamed;

public interface AuthResultListener {
	
	void onAuthResult(boolean authorized);
	
}

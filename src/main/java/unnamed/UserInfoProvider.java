/*
 * Supplies user and device identity and location on demand to AnalyticsCore's getters.
 */
package unnamed;

public interface UserInfoProvider {

    String getDeviceId();

    String getUid();

    String getUserId();

    Double[] getLocation();
}

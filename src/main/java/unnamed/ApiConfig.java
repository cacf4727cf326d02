/*
 * Holds a static, reassignable base URL for the nearby-car service.
 */
package unnamed;

public final class ApiConfig {
    public static String baseUrl = "http://tsapi.amap.com/v1/nearbycar";

}

/*
 * Contract for base data listing car group ids by service and city.
 */
package unnamed;

import java.util.List;

public interface CarGroupServiceData extends BaseData {
    public List<Integer> getCarGroupIds(String serviceId, String cityId);
}

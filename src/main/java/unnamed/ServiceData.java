/*
 * Contract for base data giving the service options of one city.
 */
package unnamed;

import java.util.List;

public interface ServiceData extends BaseData {
    public List<ItemInfo> getServiceOptions(int cityId);
}

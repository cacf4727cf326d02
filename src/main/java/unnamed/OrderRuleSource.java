/*
 * Contract for base data giving the order rule of one city id.
 */
package unnamed;

public interface OrderRuleSource extends BaseData {
    public OrderRule getOrderRule(String cityId);
}

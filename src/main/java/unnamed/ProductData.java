/*
 * Contract for base data exposing the products as a MoneyInfo array.
 */
package unnamed;

public interface ProductData extends BaseData {
    public MoneyInfo[] getProducts();
}

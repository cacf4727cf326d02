/*
 * Common contract for base-data sources: initialization and a resettable timestamp.
 */
package unnamed;

public interface BaseData extends JsonParseTarget {

    public void init();
    public String getTs();
    public void clearTs();
}

/*
 * Contract for base data exposing image infos and car group options.
 */
package unnamed;

public interface CarGroupData extends BaseData {
    public ImageInfo[] getImageInfos();
    public CarGroupOption[] getCarGroupOptions();
}

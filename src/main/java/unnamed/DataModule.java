package unnamed;

/**
 * The base-data module of the service cities, as BaseDataManager holds it.
 */
public interface DataModule extends BaseData {
}

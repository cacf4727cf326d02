package unnamed;

/**
 * The base-data module of the invoice counts, as BaseDataManager holds it.
 */
public interface CarGroupModule extends BaseData {
}

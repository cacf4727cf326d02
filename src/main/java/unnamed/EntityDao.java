package unnamed;

/**
 * Access to the table of one entity type, from Database.getDao.
 */
public interface EntityDao<T> {
}

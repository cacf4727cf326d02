package unnamed;

/**
 * The table of one entity type, as Database.QueryListener receives it.
 */
public class EntityTable<T> {
}

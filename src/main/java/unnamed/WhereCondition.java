package unnamed;

/**
 * The condition of Database.deleteWhere.
 */
public class WhereCondition {
}

/*
 * Mutable holder pairing an integer id with a display name.
 */
package unnamed;

/**
 * 键值对
 *
 */

public class IdNamePair {

    public int id;
    public String name;

}

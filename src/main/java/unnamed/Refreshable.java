/*
 * Declares one no-argument update method that implementers provide.
 */
package unnamed;

public interface Refreshable {
    void update();
}

/*
 * Plain mutable record of five public integer fields, with no behaviour.
 */
package unnamed;

public class SpotScore {
    public int score;
    public int type;
    public int level;
    public int weight;
    public int rank;
}

/*
 * Plain data holder for one evaluation tag: display label, display order, id key and whether it
 * counts as positive.
 */
package unnamed;

public class EvaluateTag {
    public String label;
    public int sortOrder;
    public int key;
    public boolean isPositive;
}

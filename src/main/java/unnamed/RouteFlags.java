package unnamed;

/**
 * Five route-progress booleans, all false until FlagMerger's helpers set them.
 */
public class RouteFlags {
    public boolean startReached = false;
    public boolean midReached = false;
    public boolean routeValid = false;
    public boolean dirty = false;
    public boolean endReached = false;
}

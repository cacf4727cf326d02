package unnamed;

/**
 * The route of one sub-order of a pooled order, kept by its id in RouteOverlay.
 */
public class SubRoute {
}

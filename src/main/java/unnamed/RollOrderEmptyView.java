package unnamed;

/**
 * 转单页面空
 */
public interface RollOrderEmptyView extends View2 {
}

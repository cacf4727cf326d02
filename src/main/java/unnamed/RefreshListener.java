/*
 * Callbacks for pull-to-refresh and for loading further items.
 */
package unnamed;

public interface RefreshListener {
	public void onRefresh();
	public void onLoadMore();
}

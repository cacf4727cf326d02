package unnamed;

/**
 * View contract driven by an ItemSelector, reporting selection start, per-key changes and end.
 */
public interface ItemSelectView<P extends Presenter> extends BaseView {
    void setSelector(ItemSelector selector);
    void setSelectable(boolean selectable);

    void onSelectionStarted();
    void onItemSelected(int key);
    void onItemDeselected(int key);
    void onItemPicked(int key);
    void onSelectionEnded();

    void refreshSelection();
}

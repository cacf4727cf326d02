package unnamed;

/**
 * What a list row reports when it is clicked.
 */
public interface ItemClickContract {

    /**
     * Told the adapter position of the clicked row.
     */
    interface OnItemClickListener {
        void onItemClick(int position);
    }
}

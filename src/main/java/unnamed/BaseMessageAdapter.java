package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.List;

/**
 * The adapter of a message list: each row's holder comes from createItemViewHolder for the type
 * getItemType gives its position, and is bound to the item there. Changes to the list through
 * the methods here redraw the rows they touch.
 */
public abstract class BaseMessageAdapter<T> extends DataListAdapter<T> {

    protected final Context context;

    public BaseMessageAdapter(Context context) {
        this.context = context;
    }

    public abstract ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract int getItemType(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder<T>) holder).bind(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    public List<T> getItems() {
        return getDataList();
    }

    public List<T> getData() {
        return getDataList();
    }

    public T getItem(int position) {
        return getDataList().get(position);
    }

    public void add(T item) {
        getDataList().add(item);
        notifyItemInserted(getDataList().size() - 1);
    }

    public void addAll(Collection<? extends T> items) {
        int start = getDataList().size();
        getDataList().addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Puts items in at index, before the items there now.
     */
    public void insertAll(Collection<? extends T> items, int index) {
        getDataList().addAll(index, items);
        notifyItemRangeInserted(index, items.size());
    }

    public void remove(int position) {
        getDataList().remove(position);
        notifyItemRemoved(position);
    }

    public void remove(T item) {
        int position = getDataList().indexOf(item);
        if (position >= 0) {
            remove(position);
        }
    }

    public void clear() {
        getDataList().clear();
        notifyDataSetChanged();
    }
}

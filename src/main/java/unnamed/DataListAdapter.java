package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items that it keeps itself.
 */
public abstract class DataListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> dataList = new ArrayList<>();

    /**
     * The live list the adapter shows.
     */
    public List<T> getDataList() {
        return dataList;
    }

    public int getCount() {
        return dataList.size();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}

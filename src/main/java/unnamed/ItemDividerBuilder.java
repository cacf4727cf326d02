package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

/**
 * Builds the plain divider of a vertical list: a one-pixel light grey line between rows.
 */
public class ItemDividerBuilder {

    private final Context context;

    public ItemDividerBuilder(Context context) {
        this.context = context;
    }

    public RecyclerView.ItemDecoration build() {
        int height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
        return new SimpleDividerDecoration(Color.rgb(0xDE, 0xDE, 0xDE), height);
    }
}

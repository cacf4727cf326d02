package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * The divider between the rows of a vertical list, in the colour and height its Builder is given
 * as resources.
 */
public class ItemDividerDecoration extends SimpleDividerDecoration {

    public ItemDividerDecoration(int color, int height) {
        super(color, height);
    }

    /**
     * Collects the divider's colour and height resources; build() makes the decoration.
     */
    public static class Builder {
        private final Context context;
        private int colorResource;
        private int sizeResource;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColorResource(int colorResource) {
            this.colorResource = colorResource;
            return this;
        }

        public Builder setSizeResource(int sizeResource) {
            this.sizeResource = sizeResource;
            return this;
        }

        public RecyclerView.ItemDecoration build() {
            return new ItemDividerDecoration(context.getResources().getColor(colorResource),
                    context.getResources().getDimensionPixelSize(sizeResource));
        }
    }
}

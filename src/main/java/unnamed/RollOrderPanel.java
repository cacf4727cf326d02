/*
 * View contract exposing the tip icon, the banner layer, car-type and footer visibility checks,
 * and tip and footer setters.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

public interface RollOrderPanel<P extends Presenter> extends MvpView {
    ImageView getTipIcon();

    boolean isCarTypeShown();

    boolean isFooterShown();

    LinearLayout getBannerLayer();

    void setTipVisible(boolean visible);

    void setFooterVisible(boolean visible);
}

/*
 * Binds one favorite address row without click handling. It shows the recommend label and trims
 * long recommended addresses, or hides the label for other items, and always sets the address text
 * color.
 */
package unnamed;

import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mode.FavoritesAddressItem;

public class FavoritesAddressBinder extends BaseAddressListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavoritesAddressBinder(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onBindItem(FavoritesAddressItem addressItem) {
        // When the patch hook reports isSupported, the binding below is skipped.
        if (PatchProxy.proxy(new Object[]{addressItem}, this, changeQuickRedirect, false, 9382, new Class[]{FavoritesAddressItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (addressItem.isRecommend) {
            this.holder.recommendText.setVisibility(View.VISIBLE);
            this.holder.recommendText.setText(this.activity.getString(R.string.tuijian));
            this.holder.recommendText.setBackgroundResource(R.drawable.rec_bg);
            // A recommended address longer than 15 characters is shown as its first 14. For
            // example, 16 characters become 14, and 15 characters stay whole.
            if (addressItem.address.toString().length() > 15) {
                this.holder.addressText.setText(addressItem.address.toString().substring(0, 14));
            } else {
                this.holder.addressText.setText(addressItem.address);
            }
        } else {
            this.holder.recommendText.setVisibility(View.GONE);
            this.holder.addressText.setText(addressItem.address);
        }
        this.holder.addressText.setTextColor(this.activity.getResources().getColor(R.color.color_87per));
    }
}

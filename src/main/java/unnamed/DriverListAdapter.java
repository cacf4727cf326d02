/*
 * Binds a list of Driver objects to rows of a driver list, reusing row views through a ViewHolder
 * stored in each view's tag. Each bind fills the name, car type, brand, rating text, hot-label
 * line, portrait and rating icon from the Driver at that position. A tap on the right-hand area of
 * a row reports that row's Driver to the listener set through setClickListener. The listener can
 * be set or replaced at any time, because each click reads the field when it fires.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.usercenter.setting.mapi.userdriver.Driver;

public class DriverListAdapter extends ArrayAdapter<Driver> {
    private Context mContext = null;
    /**
     * Stays null until setClickListener is called; clicks before that are ignored.
     */
    private DriverClickListener clickListener = null;
    public interface DriverClickListener {
        public void onDriverClick(Driver driver);
    }

    public DriverListAdapter(Context context) {
        super(context, 0);
        this.mContext = context;
    }

    public static class ViewHolder {
        CircleImageView headImage;
        TextView nameText;
        TextView typeText;
        TextView brandText;
        LinearLayout labelsLayout;
        TextView labelText;
        TextView starText;
        RelativeLayout rightLayout;
        ImageView driverIcon;

        ViewHolder() {}
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row, so it is inflated and its child views are looked
        // up once and cached in the tag; recycled rows skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_driver_list, parent, false);
            holder = new ViewHolder();
            holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.item_right);
            holder.headImage = (CircleImageView) convertView.findViewById(R.id.head);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.typeText = (TextView) convertView.findViewById(R.id.car_type); // 车型
            holder.brandText = (TextView) convertView.findViewById(R.id.car_brand); // 品牌型号
            holder.labelsLayout = (LinearLayout) convertView.findViewById(R.id.labels_ll);
            holder.labelText = (TextView) convertView.findViewById(R.id.label1);
            holder.starText = (TextView) convertView.findViewById(R.id.star);
            holder.driverIcon = (ImageView) convertView.findViewById(R.id.iv_drivericon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Driver driver = getItem(position);
        if (driver != null) {
            // Joins the labels with "/" and no trailing separator, so ["a","b","c"] becomes
            // "a/b/c" and a single label shows alone; a null or empty list hides the label row
            // instead.
            if (driver.collectDriverHotLabels != null && driver.collectDriverHotLabels.size() >0){
                StringBuffer sbLabel=new StringBuffer();
                for (int i = 0; i < driver.collectDriverHotLabels.size(); i++) {
                    String label= driver.collectDriverHotLabels.get(i);
                    if (i==driver.collectDriverHotLabels.size()-1){
                        sbLabel.append(label);
                    }else{
                        sbLabel.append(label).append("/");
                    }
                }
                holder.labelsLayout.setVisibility(View.VISIBLE);
                holder.labelText.setText(sbLabel.toString());
            }else {
                holder.labelsLayout.setVisibility(View.GONE);
            }

            // The portrait is cleared when there is no URL so a recycled row does not keep the
            // previous driver's picture.
            if (!TextUtils.isEmpty(driver.portraitUrl)) {
                Sdk.getLocationService().loadImage(driver.portraitUrl,110 , 110, holder.headImage);
            } else {
                holder.headImage.setImageDrawable(null);
            }
            holder.nameText.setText(driver.driverName);
            holder.typeText.setText(driver.carGroupName); // 车型
            holder.brandText.setText(driver.vehicleModelName); // 品牌型号
            holder.starText.setText(driver.evaluate);
            // The rating icon is loaded without a size or an empty check, unlike the portrait
            // above.
            Sdk.getLocationService().loadImage(driver.evaluateIconUrl,holder.driverIcon);
        }

        // A new listener is attached on every bind so that it captures this position's driver; if
        // getItem returned null, the listener receives null.
        holder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickListener != null) {
                    clickListener.onDriverClick(driver);
                }
            }
        });
        return convertView;
    }

    public void setClickListener(DriverClickListener listener) {
        this.clickListener = listener;
    }
    @Override
    public long getItemId(int i) {

        // Row ids are just positions, so they are not stable across changes to the data.
        return i;
    }
}

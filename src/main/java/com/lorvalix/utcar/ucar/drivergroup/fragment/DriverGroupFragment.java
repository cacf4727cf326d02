/*
 * Shows a dismissible list of drivers taken from the fragment arguments and hands the chosen
 * driver id back through pageParams.onResult before closing. onCreateView inflates the layout,
 * wires the click targets and then calls setupList. setupList reads the list, dedupes it by driver
 * id into the inner adapter, sizes the ListView to at most three rows and shows the count. A row
 * tap returns that row's id, the "other" view returns an empty string, and the close button or
 * blank area close without a result.
 */
package com.lorvalix.utcar.ucar.drivergroup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.drivergroup.mode.DriverGroup;

import java.util.ArrayList;

import unnamed.R;
import unnamed.StringUtils2;

public class DriverGroupFragment  extends BaseFragment implements View.OnClickListener{

    private ListView listView;
    private TextView countText;
    // 关闭按钮
    private ImageView closeButton;
    // 空白区域
    private View blankLayout;
    /**
     * Tapping this view returns an empty driver id, the same value a tap yields when there is no
     * list.
     */
    private View otherView;

    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list must exist before setupList runs, because setupList both measures rows against
        // it and sets its layout params.
        view = inflater.inflate(R.Layout.driver_group_layout, container, false);
        listView = (ListView) view.findViewById(com.ixratia.ucar.pilot.R.id.driver_group_list);
        countText = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.driver_count);
        closeButton = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.driver_group_close);
        blankLayout = view.findViewById(com.ixratia.ucar.pilot.R.id.driver_group_blank_layout);
        otherView = view.findViewById(com.ixratia.ucar.pilot.R.id.driver_group_other);
        closeButton.setOnClickListener(this);
        blankLayout.setOnClickListener(this);
        otherView.setOnClickListener(this);
        setupList();
        return view;
    }

    private void setupList() {
        // The arguments must carry a serializable ArrayList<DriverGroup> under "driver_group". A
        // null value is tolerated: the adapter stays empty and the count text is left unchanged.
        final ArrayList<DriverGroup> driverGroups =(ArrayList<DriverGroup>) getArguments().getSerializable("driver_group");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String driverId = "";
                if (driverGroups != null && !driverGroups.isEmpty()) {
                    // The item is read from the adapter, not from driverGroups, so the position
                    // matches the deduplicated rows.
                    driverId = ((DriverGroup) parent.getItemAtPosition(position)).getDriverId();
                }

                // Without pageParams a tap neither reports a result nor closes the fragment.
                if (pageParams != null) {
                    pageParams.onResult(driverId);
                    closeSelf();
                }
            }
        });

        DriverGroupAdapter adapter = new DriverGroupAdapter(getActivity());

        if (driverGroups != null) {
            adapter.addUnique(driverGroups);
        }
        // The count is taken after deduplication, so it can be smaller than driverGroups.size().
        int count = adapter.getCount();
        int padding = PilotApp.getInstance().getResources().getDimensionPixelOffset(R.Dimen.dd_dimen_14px);
        // 列表高度最多按三条计算
        if (count > 3) {
            // Only the first row is measured, and every row is taken to have its height.
            // measure(0, 0) passes UNSPECIFIED specs, so the row reports its natural height.
            View view_ = adapter.getView(0, null, listView);
            view_.measure(0, 0);
            // Three rows plus two gaps. For example, 100px rows with 14px padding give 100*3 +
            // 14*2 = 328px, and further rows scroll.
            int height = view_.getMeasuredHeight() * 3 + padding * 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  height);
            listView.setLayoutParams(params);
        } else if (count > 0) {
            View view_ = adapter.getView(0, null, listView);
            view_.measure(0, 0);
            // Fits the list to its rows with count - 1 gaps. Two rows of 100px with 14px padding
            // give 214px. With zero rows no params are set, so the layout's own height stays.
            int height = view_.getMeasuredHeight() * count + (count - 1) * padding;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            listView.setLayoutParams(params);
        }
        listView.setAdapter(adapter);
        if (driverGroups != null && !driverGroups.isEmpty()) {
            countText.setText("(" + count + ")");
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close button and the blank area dismiss without calling onResult. Only the "other"
        // view reports a result.
        if (id == com.ixratia.ucar.pilot.R.id.driver_group_close || id == com.ixratia.ucar.pilot.R.id.driver_group_blank_layout) {
            closeSelf();
        } else if (id == com.ixratia.ucar.pilot.R.id.driver_group_other) {
            if (pageParams != null) {
                pageParams.onResult("");
                closeSelf();
            }
        }
    }

    public class DriverGroupAdapter extends ArrayAdapter<DriverGroup> {

        private Context context;

        public DriverGroupAdapter(Context context) {
            super(context, 0);
            this.context = context;
        }

        /**
         * Keeps the first entry for each driver id and skips later duplicates. Ids are compared
         * with equals on every existing item, so each add costs a scan of the adapter.
         */
        public synchronized void addUnique(ArrayList<DriverGroup> list) {
            for (DriverGroup group : list) {
                if (!containsDriver(group)) {
                    add(group);
                }
            }
        }

        /**
         * Linear scan over the adapter's current items, matched by driver id.
         */
        private boolean containsDriver(DriverGroup group) {
            int count = getCount();
            for (int i = 0; i < count; i++) {
                if (getItem(i).getDriverId().equals(group.getDriverId())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DriverGroup driverGroup = getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                // The row is inflated with no parent. A ViewHolder is then cached in the tag so
                // recycled rows skip findViewById.
                convertView = View.inflate(context, R.Layout.driver_group_item_layout, null);
                holder = new ViewHolder();
                holder.iconView = (ImageView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.driver_group_icon);
                holder.nameView = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.driver_group_name);
                holder.numberView = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.driver_group_number);
                holder.descView = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.driver_group_desc);
                holder.distanceView = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.drive_group_distance);
                holder.timeView = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.drive_group_time);
                holder.collectView = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.driver_collect_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(driverGroup.getDriverName());
            holder.numberView.setText(driverGroup.getVehicleNo());
            // Every branch sets the text, so a recycled row never shows the previous driver's
            // description. Brand and color give "brand/color", and if only one is present, that
            // one is shown alone.
            if (!TextUtils.isEmpty(driverGroup.getCarColor()) && !TextUtils.isEmpty(driverGroup.getCarbrand())) {
                holder.descView.setText(driverGroup.getCarbrand() + "/" + driverGroup.getCarColor());
            } else if (!TextUtils.isEmpty(driverGroup.getCarColor()) && TextUtils.isEmpty(driverGroup.getCarbrand())) {
                holder.descView.setText(driverGroup.getCarColor());
            } else if (TextUtils.isEmpty(driverGroup.getCarColor()) && !TextUtils.isEmpty(driverGroup.getCarbrand())) {
                holder.descView.setText(driverGroup.getCarbrand());
            } else {
                holder.descView.setText("");
            }
            // A status of 1, HAS_COLLECTED in DriverGroupResponse, shows the collect label. Any
            // other value hides it.
            if (driverGroup.getCollectStatus() == 1) {
                holder.collectView.setVisibility(View.VISIBLE);
            } else {
                holder.collectView.setVisibility(View.GONE);
            }
            // Distance and time are shown only as a pair. If either is empty, both views are
            // cleared.
            if (!TextUtils.isEmpty(driverGroup.getEstimateDistance()) && !TextUtils.isEmpty(driverGroup.getEstimateTime())) {
                CharSequence distance = StringUtils2.formatEstimate(driverGroup.getEstimateDistance());
                CharSequence time = StringUtils2.formatEstimate(driverGroup.getEstimateTime());
                holder.distanceView.setText(distance);
                holder.timeView.setText(time);
            } else {
                holder.distanceView.setText("");
                holder.timeView.setText("");
            }

            // The same head drawable resource is passed for both image-resource arguments of
            // loadImage.
            Sdk.getLocationService().loadImage(driverGroup.getDriverIcon(), holder.iconView, com.ixratia.ucar.pilot.R.drawable.icon_driver_head, com.ixratia.ucar.pilot.R.drawable.icon_driver_head);

            return convertView;
        }

        public class ViewHolder {
            ImageView iconView;
            TextView nameView;
            TextView collectView;
            TextView numberView;
            TextView descView;
            TextView distanceView;
            TextView timeView;
        }
    }
}

/*
 * Supplies a list of DayEntry items as calendar cells, one per entry, and reuses each inflated
 * cell through a DayViewHolder kept in its tag. Each cell is drawn as a blank filler, a disabled
 * day, a selected day with a tick, or a normal day, depending on the entry's flags.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.bizwidget.limitcalendar.DayEntry;

import java.util.List;

public class CalendarDayAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes to the caller's list show once the adapter is
     * refreshed; every position indexes straight into it.
     */
    private List<DayEntry> dayEntries;

    private Context context;

    public CalendarDayAdapter(Context context, List<DayEntry> dayEntries) {
        this.context = context;
        this.dayEntries = dayEntries;
    }

    @Override
    public int getCount() {
        return dayEntries.size();
    }

    @Override
    public Object getItem(int position) {
        return dayEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only names the same day while the list order
        // stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DayViewHolder viewHolder;
        if (convertView == null) {

            // With a null parent, the root view's own layout attributes are not applied; the
            // holder finds the child views once, so recycled cells skip the lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_calendar_item, null);
            viewHolder = new DayViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DayViewHolder) convertView.getTag();
        }

        try {
            int day = dayEntries.get(position).getDay();
            // A day of -1 marks a blank filler cell, which gets no day text, month label, background
            // or tick.
            if (day != -1) {
                viewHolder.dayText.setText(dayEntries.get(position).getDayText());
                viewHolder.monthText.setText(dayEntries.get(position).getMonthText());
                viewHolder.monthText.setVisibility(View.VISIBLE);
                // Disabled takes priority over selected, so an entry that is both gets the
                // disabled look and no tick. Each branch sets the background, month background,
                // text colour and tick visibility, because a recycled cell would otherwise keep
                // the previous day's look.
                if (dayEntries.get(position).isDisable()) {
                    //禁用样式
                    viewHolder.itemView.setBackgroundResource(R.drawable.limit_item_day_bg_disable);
                    viewHolder.monthText.setBackgroundResource(R.drawable.limit_month_bg_disable);
                    viewHolder.dayText.setTextColor(context.getResources().getColor(R.color.color_e5e5e5));
                    viewHolder.selectedIcon.setVisibility(View.GONE);
                } else if (dayEntries.get(position).isSelected()) {
                    //选中样式
                    viewHolder.itemView.setBackgroundResource(R.drawable.limit_item_day_bg_selected);
                    viewHolder.monthText.setBackgroundResource(R.drawable.limit_month_bg_selected);
                    viewHolder.dayText.setTextColor(context.getResources().getColor(R.color.color_dbac6f));
                    viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    //正常样式
                    viewHolder.itemView.setBackgroundResource(R.drawable.limit_item_day_bg);
                    viewHolder.monthText.setBackgroundResource(R.drawable.limit_month_bg);
                    viewHolder.dayText.setTextColor(context.getResources().getColor(R.color.color_666666));
                    viewHolder.selectedIcon.setVisibility(View.GONE);
                }
            } else {
                // Resource id 0 removes any background left over from a recycled cell.
                viewHolder.dayText.setText("");
                viewHolder.monthText.setVisibility(View.GONE);
                viewHolder.itemView.setBackgroundResource(0);
                viewHolder.selectedIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failing entry is only logged, and the cell is still returned in whatever state it
            // had reached.
            e.printStackTrace();
        }


        return convertView;
    }


    public static class DayViewHolder {
        View itemView;
        TextView dayText;
        TextView monthText;
        ImageView selectedIcon;

        /**
         * Looks up the cell's root layout, day and month texts, and tick icon once per inflated
         * view.
         */
        DayViewHolder(View view) {
            itemView = view.findViewById(R.id.rl_item);
            dayText = (TextView) view.findViewById(R.id.day);
            monthText = (TextView) view.findViewById(R.id.month);
            selectedIcon = (ImageView) view.findViewById(R.id.iv_selected);
        }
    }
}

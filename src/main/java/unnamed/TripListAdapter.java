/*
 * Turns a list of trip entries into rows of three kinds: group-title rows, trip rows that show an
 * end point, and trip rows that do not. getItemViewType sorts each entry into one of these kinds.
 * getView inflates the matching layout only when no recycled view is given, caches the child views
 * in a ViewHolder tag, and then fills text, colours, visibility and click listeners from the entry
 * on every call. When the context is a TripListActivity, clicks are passed to it (delete
 * confirmation, not-allowed dialog, trip detail) and each row is added to or removed from its
 * SwipeLayout's ignored views. Colours and cancelability both come from switches on the entry's
 * status code.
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
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.SwipeLayout;
import com.lorvalix.utcar.ucar.trip.activity.TripListActivity;
import com.lorvalix.utcar.ucar.trip.mode.TripListItemEntry;

import java.util.ArrayList;

public class TripListAdapter extends ArrayAdapter<TripListItemEntry> {
    private Context context;

    /**
     * Passes resource id 0 to ArrayAdapter because getView inflates its own layouts; the entries
     * are stored by ArrayAdapter itself.
     */
    public TripListAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }


    /**
     * Which fields get set depends on the view type. Group-title rows set only groupTitle. Type 0
     * rows also set getOffLocation. On every other row getOffLocation stays null.
     */
    public class ViewHolder {
        TextView groupTitle;
        LinearLayout itemLeft;
        TextView itemRight;
        LinearLayout conciergeItem;
        TextView conciergeItemText;
        TextView conciergeItemDetail;
        TextView getOffLocation;
        TextView statusDesc;
        TextView statusSubDesc;
        TextView serviceTypeDesc;
        TextView countTime;
        TextView countTimeDesc;
        TextView priceDesc;
        TextView statusTime;
        TextView getonLocation;
        ImageView redDot;
        TextView passenger;
        TextView payLabel;
        TextView orderPrice;
        TextView tripType;

        private ViewHolder() {}
    }

    /**
     * Adds the entries one at a time in list order through ArrayAdapter.add; a null list throws
     * NullPointerException.
     */
    public void addAll(ArrayList<TripListItemEntry> listData) {
        for (TripListItemEntry tripListItemEntry : listData) {
            this.add(tripListItemEntry);
        }
    }

    /**
     * Locks on the adapter instance, then empties ArrayAdapter's backing list.
     */
    public synchronized void clearItems() {
        clear();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order, so a group title outranks the end-point flag: an entry with
        // both flags true returns 2. Results stay within 0..2, matching getViewTypeCount.
        TripListItemEntry tripListItemEntry = getItem(position);
        if (tripListItemEntry.getGroupTitle()) {
            return 2;
        }
        if (tripListItemEntry.getIsShowEndPoint()) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return (0, 1, 2); ListView
        // keeps one recycle pool per type.
        return 3;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever entries are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TripListItemEntry listItem = getItem(position);

        // A null entry yields a null row view.
        if (listItem == null) {
            return null;
        }

        final View view;
        ViewHolder holder;
        // ListView hands back a convertView only from the pool for this same type, so the holder
        // fields a recycled view needs are already set.
        int itemType = getItemViewType(position);

        if (convertView == null) {
            holder = new ViewHolder();
            //初始化View
            if (itemType == 2) {
                // Title rows cache only the title TextView; the trip-row fields are not looked up
                // for this layout.
                view = LayoutInflater.from(context).inflate(R.layout.trip_list_group_title, null);
                holder.groupTitle = (TextView) view.findViewById(R.id.group_type_title);
            } else {
                if (itemType == 0) {
                    // Only the layout for type 0 has the drop-off TextView, so only these rows
                    // fill getOffLocation.
                    view = LayoutInflater.from(context).inflate(R.layout.trip_list_item_swape, null);
                    holder.getOffLocation = (TextView) view.findViewById(R.id.order_getoff_location);
                } else if (itemType == 1) {
                    view = LayoutInflater.from(context).inflate(R.layout.trip_list_item_no_end_position, null);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.trip_list_item_no_end_position, null);
                }

                // Both trip-row layouts share these ids, so one lookup block serves type 0 and
                // type 1.
                holder.itemLeft = (LinearLayout) view.findViewById(R.id.item_left);
                holder.itemRight = (TextView) view.findViewById(R.id.item_right);
                holder.conciergeItem = (LinearLayout) view.findViewById(R.id.concierge_item);
                holder.conciergeItemText = (TextView) view.findViewById(R.id.concierge_item_text);
                holder.conciergeItemDetail = (TextView) view.findViewById(R.id.concierge_item_detail);
                holder.statusDesc = (TextView) view.findViewById(R.id.order_status_desc);
                holder.statusSubDesc = (TextView) view.findViewById(R.id.order_status_sub_desc);
                holder.serviceTypeDesc = (TextView) view.findViewById(R.id.service_type_desc);
                holder.countTime = (TextView) view.findViewById(R.id.order_count_time);
                holder.countTimeDesc = (TextView) view.findViewById(R.id.order_count_time_desc);
                holder.priceDesc = (TextView) view.findViewById(R.id.order_price_desc);
                holder.orderPrice = (TextView) view.findViewById(R.id.order_price);
                holder.statusTime = (TextView) view.findViewById(R.id.order_status_time);
                holder.getonLocation = (TextView) view.findViewById(R.id.order_geton_location);
                holder.passenger = (TextView) view.findViewById(R.id.order_passenger);
                holder.redDot = (ImageView) view.findViewById(R.id.red_dot);
                holder.payLabel = (TextView) view.findViewById(R.id.item_to_pay);
                holder.tripType = (TextView) view.findViewById(R.id.type_tv_trip);
            }

            // Stores the holder on the view so a recycled view skips every findViewById call.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        //设置数据
        if (itemType == 2) {
            //标题显示
            holder.groupTitle.setText(listItem.getOrderGroupDesc());
            // Title rows are added to the SwipeLayout's ignored views.
            if (context instanceof TripListActivity) {
                ((SwipeLayout) ((TripListActivity) context).getListView().getSwipeLayout()).addIgnoredView(view);
            }
        } else {

            // An empty or null type description falls back to the tcar_title string resource.
            if (!TextUtils.isEmpty(listItem.getOrderTypeDesc())) {
                holder.tripType.setText(listItem.getOrderTypeDesc());
            } else {
                holder.tripType.setText(context.getString(R.string.tcar_title));
            }

            holder.statusDesc.setText(listItem.getStatusDesc());
            // getStatusColor returns a colour resource id; getResources().getColor turns it into
            // the colour value.
            holder.statusDesc.setTextColor(context.getResources().getColor(getStatusColor(listItem.getStatus())));

            //状态副描述
            if (!TextUtils.isEmpty(listItem.getSubTitle())) {
                holder.statusSubDesc.setText(listItem.getSubTitle());
                holder.statusSubDesc.setVisibility(View.VISIBLE);
            } else {
                holder.statusSubDesc.setVisibility(View.GONE);
            }

            //车型描述
            if (!TextUtils.isEmpty(listItem.getServiceTypeDesc())) {
                holder.serviceTypeDesc.setText(listItem.getServiceTypeDesc());
                holder.serviceTypeDesc.setVisibility(View.VISIBLE);
            } else {
                holder.serviceTypeDesc.setVisibility(View.GONE);
            }

            //剩余时间文本
            if (listItem.getRemainSec() > 0) {
                // The countdown appears only when the remaining seconds are positive and the
                // notification flag is 1. Every other case hides both views, so a recycled row
                // does not keep a stale countdown.
                if (listItem.getNotificationFlag() == 1) {
                    holder.countTime.setVisibility(View.VISIBLE);
                    holder.countTimeDesc.setVisibility(View.VISIBLE);

                    //剩余时间
                    holder.countTimeDesc.setText(listItem.getCancelDesc());
                    // Splits the seconds into minutes and seconds: 125 gives 2 and 5, shown as
                    // "2:05"; 600 gives "10:00". Minutes are not padded and can exceed 59, e.g.
                    // 3725 gives "62:05".
                    int minute = listItem.getRemainSec() / 60;
                    int second = listItem.getRemainSec() % 60;

                    // Holds either a zero-padded String or the Integer itself; "%s" formats both.
                    Object secondObject;
                    if (second < 10) {
                        secondObject = "0" + second;
                    } else {
                        secondObject = second;
                    }
                    String formatPattern = "%s:%s";
                    holder.countTime.setText(String.format(formatPattern, minute, secondObject));


                } else {
                    holder.countTime.setVisibility(View.GONE);
                    holder.countTimeDesc.setVisibility(View.GONE);
                }
            } else {
                holder.countTime.setVisibility(View.GONE);
                holder.countTimeDesc.setVisibility(View.GONE);
            }

            //显示费用
            if (!TextUtils.isEmpty(listItem.getPayStateDesc())) {
                holder.priceDesc.setVisibility(View.VISIBLE);
                holder.priceDesc.setText(listItem.getPayStateDesc());
                // The pay-state colour is also chosen from the order status, not from a separate
                // pay field.
                holder.priceDesc.setTextColor(context.getResources().getColor(getPayStateColor(listItem.getStatus())));
            } else {
                holder.priceDesc.setVisibility(View.GONE);
            }

            // Runs after the block above and hides both price views when either the price or the
            // pay-state text is empty. The pay description therefore ends up visible only when
            // both are present.
            if (TextUtils.isEmpty(listItem.getPrice()) || TextUtils.isEmpty(listItem.getPayStateDesc())) {
                holder.orderPrice.setVisibility(View.GONE);
                holder.priceDesc.setVisibility(View.GONE);
            } else {
                holder.orderPrice.setVisibility(View.VISIBLE);
                holder.orderPrice.setText(listItem.getPrice());
                holder.orderPrice.setTextColor(context.getResources().getColor(getPayStateColor(listItem.getStatus())));
            }

            //公共显示
            holder.statusTime.setText(listItem.getTime());
            holder.getonLocation.setText(listItem.getStartPoint());

            // The end point is written only on type 0 rows; the null check covers a holder whose
            // drop-off view was not found.
            if (itemType == 0 && null != holder.getOffLocation) {
                holder.getOffLocation.setText(listItem.getEndPoint());
            }

            // Sets empty text when there is no passenger description, so a recycled row does not
            // show the previous entry's passenger.
            if (listItem != null && !TextUtils.isEmpty(listItem.getPassangerDesc())) {
                String phone = listItem.getPassangerDesc();
                holder.passenger.setText(phone);
            } else {
                holder.passenger.setText("");
            }
            // Visibility is set in both branches, so recycled rows never carry the red dot or pay
            // label over from an earlier entry.
            if(listItem.getIsShowRedPoint()){
                holder.redDot.setVisibility(View.VISIBLE);
            }else{
                holder.redDot.setVisibility(View.GONE);
            }
            if (listItem.getShowPayLabel()) {
                holder.payLabel.setVisibility(View.VISIBLE);
            } else {
                holder.payLabel.setVisibility(View.GONE);
            }
            // Listeners are reattached on every bind, so each one captures this entry and position
            // rather than whatever the recycled view showed before.
            holder.itemRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Clicks are dropped while DeviceUtils.isFastClick() reports true; otherwise
                    // the event is recorded and then handled.
                    if (!DeviceUtils.isFastClick()) {
                        MonitorManager.getInstance().recordSimpleEvent(context, "SC_xc");
                        if (isCancelableStatus(listItem.getStatus())) {
                            if (context instanceof TripListActivity) {
                                // isLast becomes true when the entry is the only row under its
                                // group title. With [title, A, title, B], A at position 1 has
                                // titles on both sides, and B at position 3 is the last row with a
                                // title before it. Position 0 leaves lastItem null and isLast
                                // false.
                                TripListItemEntry nextItem = null, lastItem = null;
                                boolean isLast = false;
                                if (position > 0) {
                                    lastItem = getItem(position - 1);
                                    if (position < getCount() - 1) {
                                        nextItem = getItem(position + 1);
                                        if (lastItem != null && lastItem.getGroupTitle() && nextItem != null && nextItem.getGroupTitle()) {
                                            isLast = true;
                                        }
                                    }
                                    if (position == getCount() - 1 && lastItem != null && lastItem.getGroupTitle()) {
                                        isLast = true;
                                    }
                                }
                                ((TripListActivity) context).confirmDelete(listItem, lastItem, isLast);
                            }
                        } else {
                            if (context instanceof TripListActivity) {
                                ((TripListActivity) context).showNotAllowedDialog();
                            }
                        }
                    }
                }
            });
            // The left part opens trip detail with false; the concierge strip below opens it with
            // true.
            holder.itemLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!DeviceUtils.isFastClick()) {
                        MonitorManager.getInstance().recordSimpleEvent(context, "XC_gr_xq");
                        if (context instanceof TripListActivity) {
                            ((TripListActivity) context).openTripDetail(listItem, false);
                        }
                    }
                }
            });
            // The concierge strip is shown for pickup-VIP entries. Its detail view and click
            // handler appear only when isShowPickupVip is true; otherwise the listener is cleared
            // so a recycled strip no longer opens detail.
            if (listItem.isPickupVip()) {
                holder.conciergeItemText.setText(listItem.getPickupVipText());
                holder.conciergeItem.setVisibility(View.VISIBLE);
                if (listItem.isShowPickupVip()) {
                    holder.conciergeItemDetail.setVisibility(View.VISIBLE);
                    holder.conciergeItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (!DeviceUtils.isFastClick()) {
                                MonitorManager.getInstance().recordSimpleEvent(context, "XC_gr_xq");
                                if (context instanceof TripListActivity) {
                                    ((TripListActivity) context).openTripDetail(listItem, true);
                                }
                            }

                        }
                    });
                } else {
                    holder.conciergeItemDetail.setVisibility(View.GONE);
                    holder.conciergeItem.setOnClickListener(null);
                }
            } else {
                holder.conciergeItem.setVisibility(View.GONE);
            }
            // Rows with order type 1 are added to the SwipeLayout's ignored views. All other rows
            // are removed from it, which undoes an earlier add made while the recycled view showed
            // another entry.
            if (context instanceof TripListActivity) {
                if (listItem.getOrderType() == 1) {
                    ((SwipeLayout) ((TripListActivity) context).getListView().getSwipeLayout()).addIgnoredView(view);
                } else {
                    ((SwipeLayout) ((TripListActivity) context).getListView().getSwipeLayout()).removeIgnoredView(view);
                }
            }
        }

        return view;
    }

    /**
     * Returns a colour resource id, not a colour value: statuses 5200, 7100, 7200 and 7300 map to
     * color_333333, and every other status maps to color_999999.
     */
    private int getPayStateColor(int status) {
        int color;
        switch (status) {
            case 5200:
                color = R.color.color_333333;
                break;
            case 7100:
                color = R.color.color_333333;
                break;
            case 7200:
                color = R.color.color_333333;
                break;
            case 7300:
                color = R.color.color_333333;
                break;
            default:
                color = R.color.color_999999;
                break;
        }
        return color;
    }

    /**
     * Exactly five statuses are cancelable: 5100, 5200, 7100, 7200 and 7300. Any other status
     * leads the right-part click to showNotAllowedDialog.
     */
    private boolean isCancelableStatus(int status) {
        boolean cancelable;
        switch (status) {
            case 5100:
                cancelable = true;
                break;
            case 5200:
                cancelable = true;
                break;
            case 7100:
                cancelable = true;
                break;
            case 7200:
                cancelable = true;
                break;
            case 7300:
                cancelable = true;
                break;
            default:
                cancelable = false;
                break;
        }
        return cancelable;
    }

    /**
     * Uses the same four statuses as getPayStateColor but with color_999999, and color_dbac6f as
     * the default. Status 5100 is cancelable yet still gets the default colour.
     */
    private int getStatusColor(int status) {
        int color;
        switch (status) {
            case 5200:
                color = R.color.color_999999;
                break;
            case 7100:
                color = R.color.color_999999;
                break;
            case 7200:
                color = R.color.color_999999;
                break;
            case 7300:
                color = R.color.color_999999;
                break;
            default:
                color = R.color.color_dbac6f;
                break;
        }
        return color;
    }

}

/*
 * Binds push messages to list rows and turns taps on a row into navigation. For items with a
 * nonzero jumpType, getView wires the content area and the arrow icon to one tap flow. That flow
 * marks the message read on the server through markMessageRead, repaints the row grey, then opens
 * a trip page, an order view built from TripDetailViewModel or a web page, chosen by jumpType.
 * Every row's right-hand area asks PushMessageActivity to delete the item. The RequestContext
 * passed in supplies the Context and the owner for requests.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.web.CommonCanGoBackWebActivity;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.TripDetailViewModel;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;
import com.lorvalix.utcar.usercenter.message.activity.PushMessageActivity;
import com.lorvalix.utcar.usercenter.message.mapi.pushmessagehasread.PushMessageHasReadRequest;
import com.lorvalix.utcar.usercenter.message.mode.PushMessageCenter;

public class PushMessageAdapter extends ArrayAdapter<PushMessageCenter> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Resources resources;
    private final RequestContext host;
    private Context context;
    /**
     * Color for read rows; the two fields below color the content and time of unread rows.
     */
    private ColorStateList readTextColor;
    private ColorStateList unreadContentColor;
    private ColorStateList unreadTimeColor;
    /**
     * Rebuilt on each markMessageRead call, so only the latest request is kept here.
     */
    private PushMessageHasReadRequest markReadRequest;

    public PushMessageAdapter(RequestContext host) {
        // ArrayAdapter gets resource id 0 because getView inflates its own layout and never uses
        // it.
        super(host.getMContext(), 0);
        context = host.getMContext();
        this.host = host;
        resources = context.getResources();
        readTextColor = resources.getColorStateList(R.color.color_999999);
        unreadContentColor = resources.getColorStateList(R.color.color_666666);
        unreadTimeColor = resources.getColorStateList(R.color.color_333333);
    }

    /**
     * Every row is disabled, so the ListView's own item click never fires and taps reach only the
     * listeners set on child views in getView.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 17390, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        final PushMessageCenter item = getItem(position);
        // A missing item returns the recycled view as it is, which is null when nothing was
        // recycled.
        if (item == null) {
            return convertView;
        }
        ViewHolder tag;
        View view;
        // Holder pattern: a new row is inflated once and its child views are cached in a
        // ViewHolder tag. A recycled row reuses that tag, so every visible field must be reset
        // below for the new item.
        if (convertView == null) {
            tag = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.push_message_center_item, parent, false);
            tag.hideOrderDetailLayout = (RelativeLayout) convertView.findViewById(R.id.hide_order_detail_layout);
            tag.showOrderDetailLayout = (RelativeLayout) convertView.findViewById(R.id.show_order_detail_layout);
            tag.showPushContent = (TextView) convertView.findViewById(R.id.show_push_content);
            tag.pushCircleIcon = (ImageView) convertView.findViewById(R.id.push_message_circle);
            tag.goDetailIcon = (ImageView) convertView.findViewById(R.id.go_detail);
            tag.pushDateTime = (TextView) convertView.findViewById(R.id.push_date_time);
            tag.pushContent = (TextView) convertView.findViewById(R.id.push_content);
            tag.itemRight = (RelativeLayout) convertView.findViewById(R.id.item_right);
            convertView.setTag(tag);
            view = convertView;
        } else {
            tag = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // jumpType 0 rows have no destination. They use the plain layout, always show the grey dot
        // and read color, hide the arrow, and get no tap handlers set.
        if (item.jumpType == 0) {
            tag.showOrderDetailLayout.setVisibility(View.GONE);
            tag.hideOrderDetailLayout.setVisibility(View.VISIBLE);
            tag.pushCircleIcon.setBackgroundResource(R.drawable.push_message_circle_grey);
            tag.pushDateTime.setText(item.time);
            tag.pushDateTime.setTextColor(readTextColor);
            tag.pushContent.setText(item.content);
            tag.goDetailIcon.setVisibility(View.INVISIBLE);
        } else {
            // Any other jumpType uses the detail layout with the arrow shown, and its colors
            // follow hasRead; for example, an unread item keeps the yellow dot until it is tapped.
            tag.showOrderDetailLayout.setVisibility(View.VISIBLE);
            tag.hideOrderDetailLayout.setVisibility(View.GONE);
            tag.pushDateTime.setText(item.time);
            tag.showPushContent.setText(item.content);
            tag.goDetailIcon.setVisibility(View.VISIBLE);
            if (item.hasRead) {
                tag.pushDateTime.setTextColor(readTextColor);
                tag.showPushContent.setTextColor(readTextColor);
                tag.pushCircleIcon.setBackgroundResource(R.drawable.push_message_circle_grey);
            } else {
                tag.pushDateTime.setTextColor(unreadTimeColor);
                tag.showPushContent.setTextColor(unreadContentColor);
                tag.pushCircleIcon.setBackgroundResource(R.drawable.push_message_circle_yellow);
            }
            // The holder is stored on the clicked view so the handler can reach the row's views
            // through v.getTag().
            tag.showOrderDetailLayout.setTag(tag);
            // item and position are captured at bind time, and the handler is set again on each
            // bind of a detail row, so it refers to the item currently shown.
            tag.showOrderDetailLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17395, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Ignore rapid repeated taps
                    if (!DeviceUtils.isFastClick()) {
                        // The server is told only when a messageId exists, but the local read
                        // state below changes either way.
                        if (!StringUtils2.isEmpty(item.messageId)) {
                            PushMessageAdapter.this.markMessageRead(item.messageId);
                        }
                        ViewHolder holder = (ViewHolder) v.getTag();
                        // Marking the model keeps the row grey when it is rebound after scrolling,
                        // and the repaint below updates the visible row at once without a refresh.
                        PushMessageAdapter.this.getItem(position).hasRead = true;
                        holder.showPushContent.setTextColor(PushMessageAdapter.this.readTextColor);
                        holder.pushDateTime.setTextColor(PushMessageAdapter.this.readTextColor);
                        holder.pushCircleIcon.setBackgroundResource(R.drawable.push_message_circle_grey);
                        // jumpType 1 opens the trip page, 2 loads the order first, and 3 opens the
                        // item's URL; any other nonzero value only marks the message read.
                        if (item.jumpType == 1) {
                            PushMessageAdapter.this.openTripDetail(item.orderId);
                        } else if (item.jumpType == 2) {
                            PushMessageAdapter.this.openOrderDetailWithViewModel(item.orderId);
                        } else if (item.jumpType == 3) {
                            PushMessageAdapter.this.openWebPage(item);
                        }
                    }
                }
            });
            tag.goDetailIcon.setTag(tag);
            // The arrow repeats the content area's tap flow so both targets behave the same, and a
            // change to one handler needs the same change here.
            tag.goDetailIcon.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17397, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Ignore rapid repeated taps
                    if (!DeviceUtils.isFastClick()) {
                        if (!StringUtils2.isEmpty(item.messageId)) {
                            PushMessageAdapter.this.markMessageRead(item.messageId);
                        }
                        ViewHolder holder = (ViewHolder) v.getTag();
                        PushMessageAdapter.this.getItem(position).hasRead = true;
                        holder.showPushContent.setTextColor(PushMessageAdapter.this.readTextColor);
                        holder.pushDateTime.setTextColor(PushMessageAdapter.this.readTextColor);
                        holder.pushCircleIcon.setBackgroundResource(R.drawable.push_message_circle_grey);
                        if (item.jumpType == 1) {
                            PushMessageAdapter.this.openTripDetail(item.orderId);
                        } else if (item.jumpType == 2) {
                            PushMessageAdapter.this.openOrderDetailWithViewModel(item.orderId);
                        } else if (item.jumpType == 3) {
                            PushMessageAdapter.this.openWebPage(item);
                        }
                    }
                }
            });
        }
        // Set for every row, including jumpType 0. Deletion happens only when the adapter's
        // context is a PushMessageActivity; otherwise the tap does nothing.
        tag.itemRight.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17399, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (PushMessageAdapter.this.context instanceof PushMessageActivity) {
                    ((PushMessageActivity) PushMessageAdapter.this.context).deleteMessage(item);
                }
            }
        });
        return view;
    }

    /**
     * Both callbacks return false and ignore the response, so a failed request is not retried and
     * the row stays grey locally.
     */
    private void markMessageRead(String messageId) {
        if (PatchProxy.proxy(new Object[]{messageId}, this, changeQuickRedirect, false, 17391, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        markReadRequest = new PushMessageHasReadRequest();
        markReadRequest.setMessageId(messageId);
        MapiClient.send(this.host, markReadRequest, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<?> httpMapiResponse) {
                return false;
            }

            @Override
            public boolean onFailure(boolean handled, Object error) {
                return false;
            }

            @Override
            public boolean autoHandleError() {
                return true;
            }
        });
    }

    private void openTripDetail(String orderId) {
        if (PatchProxy.proxy(new Object[]{orderId}, this, changeQuickRedirect, false, 17392, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens TripDetailActivity with the order id and isTransferPage set to true.
        Intent intent = new Intent();
        intent.setClass(context, TripDetailActivity.class);
        intent.putExtra("isTransferPage", true);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Fetches the order through a TripDetailViewModel owned by host before choosing a screen. A
     * loaded detail goes to CustomIconLauncher.launchCustomIcon, and a failed load goes to
     * launchCityIcon.
     */
    private void openOrderDetailWithViewModel(String orderId) {
        if (PatchProxy.proxy(new Object[]{orderId}, this, changeQuickRedirect, false, 17393, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        TripDetailViewModel tripDetailViewModel = new TripDetailViewModel(this.host);
        tripDetailViewModel.setParams(orderId);
        tripDetailViewModel.loadDetail(new TripDetailViewModel.TripDetailCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17401, new Class[0], Void.TYPE).isSupported) {
                    OrderDetailEntry orderDetail = tripDetailViewModel.getOrderDetail();
                    // A successful load can still yield no detail, and then nothing opens.
                    if (orderDetail != null && PushMessageAdapter.this.context != null) {
                        CustomIconLauncher.launchCustomIcon(PushMessageAdapter.this.context, false, orderDetail);
                    }
                }
            }

            @Override
            public void onFailure() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17402, new Class[0], Void.TYPE).isSupported) {
                    CustomIconLauncher.launchCityIcon(PushMessageAdapter.this.context);
                }
            }
        });
    }

    /**
     * Passes the item's url, title and cityId to CommonCanGoBackWebActivity under the keys
     * forwardurl, title and cityId; a null item opens nothing.
     */
    private void openWebPage(PushMessageCenter item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17394, new Class[]{PushMessageCenter.class}, Void.TYPE).isSupported) {
            return;
        } else if (item != null) {
            Intent intent = new Intent(this.context, CommonCanGoBackWebActivity.class);
            intent.putExtra("forwardurl", item.url);
            intent.putExtra("title", item.title);
            intent.putExtra("cityId", item.cityId);
            this.context.startActivity(intent);
        }
    }

    /**
     * Child views of one row, cached on the row's tag. pushContent shows the text in the jumpType
     * 0 layout, and showPushContent shows it in the detail layout.
     */
    public static class ViewHolder {
        TextView pushContent;
        RelativeLayout itemRight;
        RelativeLayout showOrderDetailLayout;
        RelativeLayout hideOrderDetailLayout;
        ImageView goDetailIcon;
        ImageView pushCircleIcon;
        TextView showPushContent;
        TextView pushDateTime;

        public ViewHolder() {
        }
    }
}

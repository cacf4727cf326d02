/*
 * Chooses and builds the row holder for each chat message. getItemType reads each message's source
 * and sender type to pick a view type, and createItemViewHolder maps that type to an accept, send
 * or leave holder. setUserInfo and setListener only store values, and holders copy them at
 * construction. Values set later therefore reach only holders created afterwards.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.ixratia.im.bean.MessageBean;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.im.model.BusinessData;

public class ConversationAdapter extends BaseMessageAdapter<MessageBean<BusinessData>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ConversationItemListener listener;
    private String userName;
    private String avatarUrl;
    private int sex;
    private int driverType;
    private boolean distinguishDriver;

    public void setUserInfo(String userName, String avatarUrl, int sex, int driverType, boolean distinguishDriver) {
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.sex = sex;
        this.driverType = driverType;
        this.distinguishDriver = distinguishDriver;
    }

    public ConversationAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10296, new Class[]{ViewGroup.class, Integer.TYPE}, ItemViewHolder.class);
        if (result.isSupported) {
            return (ItemViewHolder) result.result;
        }
        ItemViewHolder<MessageBean<BusinessData>> viewHolder;
        switch (viewType) {
            case 0:
                viewHolder = new ConversationAcceptViewHolder(parent, listener, avatarUrl, driverType, distinguishDriver);
                // Accept holders are marked not recyclable, so RecyclerView does not place them in
                // its pool for reuse at other positions.
                viewHolder.setIsRecyclable(false);
                break;
            case 1:
                viewHolder = new ConversationSendViewHolder(parent, listener, userName, sex);
                break;
            case 2:
                viewHolder = new ConversationLeaveViewHolder(parent);
                break;
            // Any unknown view type falls back to a send holder built with the same user name and
            // sex.
            default:
                viewHolder = new ConversationSendViewHolder(parent, listener, userName, sex);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10297, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Both fields go through Integer.parseInt, so a null or non-numeric msgSource or
        // fromUserType throws NumberFormatException.
        int type = Integer.parseInt(getItems().get(position).data.msgSource);
        int fromType = Integer.parseInt(getItems().get(position).data.fromUserType);
        // msgSource 2 takes priority over sender type, so msgSource 2 with fromUserType 1 still
        // gives 2. Otherwise fromUserType 1 gives 0 (accept) and 2 gives 1 (send). Any other
        // fromUserType falls back to 0.
        if (type == 2) {
            return 2;
        } else if (fromType == 1) {
            return 0;
        } else if (fromType == 2) {
            return 1;
        }
        return 0;
    }

    public void setListener(ConversationItemListener listener) {
        this.listener = listener;
    }

    public interface ConversationItemListener {
        void onMessageClick(int position);
        void onDeleteMessage(int position);
    }
}

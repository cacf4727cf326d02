/*
 * Shows a leave-message event row. initViews finds the title, message, change-layout and undo
 * views once, at construction. bind casts the item to MessageBean, runs the base bind, then picks
 * a display from leaveMsgType. Type 3 hides the change layout and shows a fixed undo text. Every
 * other type shows the change layout with a fixed title and the message content.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.im.bean.MessageBean;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.im.model.BusinessData;

public class ConversationLeaveViewHolder extends ItemViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView leaveMsgText, titleText;
    private LinearLayout changeLayout;
    private TextView undoText;

    public ConversationLeaveViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_conversation_leave);
        initViews();
    }

    @Override
    public void bind(Object item) {
        bindMessage((MessageBean)item);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        leaveMsgText = (TextView) itemView.findViewById(R.id.tv_leave_msg);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        changeLayout = (LinearLayout) itemView.findViewById(R.id.ll_change_leave);
        undoText = (TextView) itemView.findViewById(R.id.tv_undo);
    }

    public void bindMessage(MessageBean<BusinessData> bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 10305, new Class[]{MessageBean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(bean);
        // leaveMsgType is matched as a string, so only exactly "2" and "3" take their own cases
        // and every other value uses the default branch. A null value throws a
        // NullPointerException in the switch.
        switch (bean.data.leaveMsgType) {
            case "2":
                changeLayout.setVisibility(View.VISIBLE);
                undoText.setVisibility(View.GONE);
                titleText.setText("\u6211\u4fee\u6539\u4e86\u7559\u8a00:");
                leaveMsgText.setText(bean.content);
                break;
            case "3":
                // Only the undo text is set here, so titleText and leaveMsgText keep the values
                // from this holder's previous bind.
                changeLayout.setVisibility(View.GONE);
                undoText.setVisibility(View.VISIBLE);
                undoText.setText("\u6211\u64a4\u9500\u4e86\u7559\u8a00");
                break;
            default:
                changeLayout.setVisibility(View.VISIBLE);
                undoText.setVisibility(View.GONE);
                titleText.setText("\u6211\u6dfb\u52a0\u4e86\u7559\u8a00:");
                leaveMsgText.setText(bean.content);
                break;
        }
    }
}

/*
 * Shows one received chat message. The constructor stores the avatar and driver settings, then
 * runs initViews, which loads the avatar or a fallback drawable and finds the text views once.
 * bind casts the item to MessageBean and fills the text. A long press on non-empty text opens a
 * popup whose delete button reports this holder's position to the ConversationItemListener and
 * then closes the popup.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixratia.im.bean.MessageBean;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.sdk.Sdk;

public class ConversationAcceptViewHolder extends ItemViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ConversationAdapter.ConversationItemListener listener;
    private String avatarUrl;
    private LinearLayout contentLayout;
    private TextView contentText;
    /**
     * Together with distinguishDriver, this only picks the fallback head drawable, used when no
     * avatar URL is given.
     */
    private final int driverType;
    private final boolean distinguishDriver;

    public ConversationAcceptViewHolder(ViewGroup parent, ConversationAdapter.ConversationItemListener listener, String avatarUrl, int driverType, boolean distinguishDriver) {
        super(parent, R.layout.item_conversation_accept);
        this.driverType = driverType;
        this.listener = listener;
        this.avatarUrl = avatarUrl;
        this.distinguishDriver = distinguishDriver;
        // Must run after every field is set, because initViews reads avatarUrl, driverType and
        // distinguishDriver.
        initViews();
    }

    @Override
    public void bind(Object item) {
        bindMessage((MessageBean)item);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CircleImageView header = (CircleImageView) itemView.findViewById(R.id.chat_item_header);
        if (!StringUtils2.isEmpty(avatarUrl)) {
            Sdk.getLocationService().loadImage(avatarUrl, header);
        } else {
            // The cooperate head appears only when distinguishDriver is true and driverType is 1.
            // For example, driverType 1 with distinguishDriver false still gets the plain head.
            header.setImageResource(distinguishDriver && driverType == 1 ? R.drawable.icon_driver_cooperatehead : R.drawable.icon_driver_head);
        }

        contentText = (TextView) itemView.findViewById(R.id.chat_item_content_text);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.item_conversation_content);
    }

    public void bindMessage(MessageBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 10299, new Class[]{MessageBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Non-empty content sets the text, shows it and sets the long-press listener.
        // Empty content clears and hides the text and removes the listener.
        if (!StringUtils2.isEmpty(bean.content)) {
            contentText.setText(bean.content);
            contentText.setVisibility(View.VISIBLE);
            contentText.setOnLongClickListener(new View.OnLongClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onLongClick(View v) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10301, new Class[]{View.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    showDeletePopup();
                    return true;
                }
            });
        } else {
            contentText.setText("");
            contentText.setVisibility(View.GONE);
            contentText.setOnLongClickListener(null);
        }

    }

    /**
     * Builds a new focusable, wrap-content popup on each long press. Touches outside it are
     * accepted, and its own delete button closes it.
     */
    private void showDeletePopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.im_delete_conversation_pop, null);
        final TextView deleteBtn = (TextView) contentView.findViewById(R.id.delete_pop_window);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.transparent));

        // Show the popup above the message when there is room for it, otherwise below it.
        int xOffset = 0;
        int yOffset = 0;
        // The space test compares the content layout's top, relative to its parent, with the 100px
        // dimension. Both branches center the popup over the text on the assumption that it is as
        // wide as the 120px dimension. For example, a 300-pixel text with a 120-pixel dimension
        // gives an xOffset of 90.
        if (contentLayout.getTop() > getContext().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_100px)) {
            xOffset = (contentText.getWidth() - getContext().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_120px)) / 2;
            yOffset = contentText.getHeight() + getContext().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_100px);
            deleteBtn.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_12px), 0, 0);
            deleteBtn.setBackground(getContext().getResources().getDrawable(R.drawable.delete_pop_window_down_bg));
            // showAsDropDown places the popup below the anchor, so the negative offset of text
            // height plus 100px lifts it over the text. For example, a 60-pixel text gives -160,
            // which puts the popup's top 100 pixels above the text's top.
            popupWindow.showAsDropDown(contentText, xOffset, -yOffset);
        } else {
            xOffset = (contentText.getWidth() - getContext().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_120px)) / 2;
            // yOffset is negative here, so -yOffset is a positive 10px shift that sets the popup
            // just below the text's bottom edge.
            yOffset = -getContext().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_10px);
            deleteBtn.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_30px), 0, 0);
            deleteBtn.setBackground(getContext().getResources().getDrawable(R.drawable.delete_pop_window_up_bg));
            popupWindow.showAsDropDown(contentText, xOffset, -yOffset);
        }

        deleteBtn.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10302, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Reads the position when the button is tapped rather than when the popup was
                // built. It uses the listener passed to the constructor, which must not be null,
                // and closes the popup only after the listener returns.
                listener.onDeleteMessage(getPosition());
                popupWindow.dismiss();
            }
        });
    }
}

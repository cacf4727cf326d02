/*
 * Renders one sent chat message in a list row: the header avatar, the message text, and a status
 * area that shows a spinner, a read label or a failure icon. The constructor fixes the avatar URL,
 * sex and listener for the holder, and initViews uses them to fill the avatar and cache the child
 * views. bind passes each MessageBean to showMessage, which sets the visibility of every status
 * view in each branch. A long press on the text opens a delete popup, and taps on the failure icon
 * or on the popup's delete entry report the holder's position through the
 * ConversationItemListener. Apart from the constructor and bind, each method first asks PatchProxy
 * about the call and returns early when it reports the call as supported.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.im.bean.MessageBean;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.sdk.Sdk;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConversationSendViewHolder extends ItemViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewGroup parent;
    private String avatarUrl;
    private TextView contentText;
    private RelativeLayout contentLayout;
    private ImageView failIcon;
    private ProgressBar progressBar;
    private TextView readStateText;
    /**
     * Picks the fallback avatar when avatarUrl is empty: 2 selects the woman icon, and any other
     * value selects the man icon.
     */
    private final int sex;

    /**
     * Receives row actions, so it must be non-null by the time a failure icon or delete entry is
     * tapped, because both handlers call it directly.
     */
    private ConversationAdapter.ConversationItemListener actionListener;

    /**
     * avatarUrl and sex are fixed for the holder's lifetime, so every message it binds shows the
     * same avatar.
     */
    public ConversationSendViewHolder(ViewGroup parent, ConversationAdapter.ConversationItemListener actionListener, String avatarUrl, int sex) {
        super(parent, R.layout.item_conversation_send);
        this.sex = sex;
        this.parent = parent;
        this.avatarUrl = avatarUrl;
        this.actionListener = actionListener;
        // Runs after the fields are assigned because it reads avatarUrl and sex to choose the
        // avatar.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10306, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CircleImageView headerView = itemView.findViewById(R.id.chat_item_header);
        // A non-empty URL is handed to loadImage on the service returned by Sdk; otherwise a local
        // drawable is set, e.g. sex 2 gives the woman icon while 0 or 1 gives the man icon.
        if (!StringUtils2.isEmpty(avatarUrl)) {
            Sdk.getLocationService().loadImage(avatarUrl, headerView);
        } else {
            headerView.setImageResource(sex == 2 ? R.drawable.icon_passenger_woman : R.drawable.icon_passenger_man);
        }
        // These views are looked up once here and reused by showMessage and showDeleteMenu on
        // every later bind.
        contentText = itemView.findViewById(R.id.chat_item_content_text);
        failIcon = itemView.findViewById(R.id.chat_item_fail);
        progressBar = itemView.findViewById(R.id.chat_item_progress);
        readStateText = itemView.findViewById(R.id.chat_item_read_state);
        contentLayout = itemView.findViewById(R.id.item_conversation_content);
    }

    @Override
    public void bind(Object data) {
        // Data of any other type makes this cast throw ClassCastException.
        showMessage((MessageBean) data);
    }


    public void showMessage(MessageBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 10307, new Class[]{MessageBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Non-empty content sets the text, shows it and sets the long-press listener.
        // Empty content clears and hides the text and removes the listener.
        if (!StringUtils2.isEmpty(bean.content)) {
            contentText.setText(bean.content);
            contentText.setVisibility(View.VISIBLE);
            // A new listener replaces the previous one on each bind, so a reused holder opens the
            // menu for its current row only.
            contentText.setOnLongClickListener(new View.OnLongClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onLongClick(View v) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10309, new Class[]{View.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    showDeleteMenu();
                    // Returning false reports the long click as not consumed, after the popup has
                    // already been shown.
                    return false;
                }
            });
        } else {
            contentText.setText("");
            contentText.setVisibility(View.GONE);
            contentText.setOnLongClickListener(null);
        }
        // sendStatus 1 shows only the spinner, 0 shows only the read label, and any other value,
        // including negative ones, shows only the failure icon.
        switch (bean.sendStatus) {
            case 1: {
                progressBar.setVisibility(View.VISIBLE);
                failIcon.setVisibility(View.GONE);
                readStateText.setVisibility(View.GONE);
                break;
            }
            case 0: {
                progressBar.setVisibility(View.GONE);
                failIcon.setVisibility(View.GONE);
                readStateText.setVisibility(View.VISIBLE);
                if (bean.status == 1) {
                    readStateText.setText(contentLayout.getResources().getString(R.string.im_message_status_read));
                } else if (bean.status == 0) {
                    readStateText.setText(contentLayout.getResources().getString(R.string.im_message_status_unread));
                }
                break;
            }
            default: {
                progressBar.setVisibility(View.GONE);
                failIcon.setVisibility(View.VISIBLE);
                readStateText.setVisibility(View.GONE);
                // The listener is replaced each time this branch runs; in the other branches the
                // icon is GONE, so it cannot be tapped.
                failIcon.setOnClickListener(new View.OnClickListener() {
                    private static JoinPoint.StaticPart ajc$tjp_0 = null;

                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        ajc$preClinit();
                    }

                    private static void ajc$preClinit() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10311, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // the enclosing class of the helper object is this listener class
                        Factory factory = new Factory("ConversationSendViewHolder.java", new Object() { }.getClass().getEnclosingClass());
                        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.im.adapter.holder.ConversationSendViewHolder$2", "android.view.View", "v", "", "void"), 103);
                    }

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10310, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The join point is built before the handler runs and tracked in finally,
                        // so the click is recorded even if onMessageClick throws.
                        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
                        try {
                            // The position comes from getPosition() at click time, not from when
                            // the message was bound.
                            actionListener.onMessageClick(getPosition());
                        } finally {
                            ClickEventTracker.getInstance().trackClick(makeJP);
                        }
                    }
                });
                break;
            }
        }
    }

    private void showDeleteMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A new popup is built on every long press; only the delete listener below keeps a
        // reference to it.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.im_delete_conversation_pop, null);
        final TextView deletePopWindow = (TextView) contentView.findViewById(R.id.delete_pop_window);
        // The last argument makes the popup focusable, and with outside touches enabled plus a
        // background drawable, a touch outside the popup dismisses it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.transparent));
        int popupWidth;
        int popupHeight;
        // The side depends on contentLayout's top within its parent: when it is greater than
        // dd_dimen_100px the popup goes above the text with delete_pop_window_down_bg, otherwise
        // below it with delete_pop_window_up_bg.
        if (contentLayout.getTop() > (getContext().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_100px))) {
            // The x offset is half the width left after subtracting dd_dimen_120px, e.g. a 400 px
            // text with that dimension at 120 px gives (400 - 120) / 2 = 140; a text narrower than
            // the dimension gives a negative offset.
            popupWidth = (contentText.getWidth() - getContext().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_120px)) / 2;
            // The value is negated at the show call, so the popup rises by the text height plus
            // dd_dimen_100px from the text's bottom edge, e.g. 60 + 100 = 160 px up.
            popupHeight = contentText.getHeight() + getContext().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_100px);
            deletePopWindow.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_12px), 0, 0);
            deletePopWindow.setBackground(getContext().getResources().getDrawable(R.drawable.delete_pop_window_down_bg));
        } else {
            popupWidth = (contentText.getWidth() - getContext().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_120px)) / 2;
            // This value is negative, so the negation at the show call moves the popup
            // dd_dimen_10px below the text's bottom edge.
            popupHeight = -getContext().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_10px);
            deletePopWindow.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_30px), 0, 0);
            deletePopWindow.setBackground(getContext().getResources().getDrawable(R.drawable.delete_pop_window_up_bg));
        }
        // showAsDropDown positions the popup from the bottom-left corner of contentText, shifted
        // by these two offsets.
        popupWindow.showAsDropDown(contentText, popupWidth, -popupHeight);
        deletePopWindow.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;

            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10313, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // the enclosing class of the helper object is this listener class
                Factory factory = new Factory("ConversationSendViewHolder.java", new Object() { }.getClass().getEnclosingClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.im.adapter.holder.ConversationSendViewHolder$3", "android.view.View", "v", "", "void"), 150);
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10312, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
                try {
                    // dismiss runs after onDeleteMessage, so if that call throws the popup stays
                    // open, while the finally block still records the click.
                    actionListener.onDeleteMessage(getPosition());
                    popupWindow.dismiss();
                } finally {
                    ClickEventTracker.getInstance().trackClick(makeJP);
                }
            }
        });
    }
}

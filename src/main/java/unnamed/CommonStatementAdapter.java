/*
 * Feeds a RecyclerView a list of CommonStatementBean rows followed by one footer row, so the last
 * position is always the footer. onCreateViewHolder inflates a layout chosen by view type, and
 * onBindViewHolder fills each row. It also wires click handlers that report deletes, resends,
 * copies and footer taps to the CommonStatementListener given through setListener. bindHolder,
 * inflateHolder, getItemViewType, getItemCount and setStatements first offer their call to
 * PatchProxy.proxy with their arguments and types. When the result reports isSupported, they
 * return early, with the proxied result where there is one.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.im.model.CommonStatementBean;

import java.util.ArrayList;

public class CommonStatementAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private ArrayList<CommonStatementBean> statements;
    private CommonStatementListener listener;
    /**
     * Starts true. When false, the footer is drawn in the grey color and has no click listener.
     * The setter calls no notify method, so a change only shows on the footer's next bind.
     */
    private boolean footerEnabled;

    /**
     * Fills only the fields for its type. Type 1 finds the statement row views, and type 0 uses
     * the root view itself as the footer layout. The other group stays null, and any other type
     * leaves all five fields null.
     */
    public class StatementViewHolder extends RecyclerView.ViewHolder {

        View holderItem;
        TextView statementText;
        Button deleteButton;

        RelativeLayout footerLayout;
        TextView footerText;

        StatementViewHolder(View itemView, int type) {
            super(itemView);
            if (type == 1) {
                holderItem = itemView.findViewById(R.id.holder_item);
                statementText = (TextView) itemView.findViewById(R.id.conversation_statement_tv);
                deleteButton = (Button) itemView.findViewById(R.id.conversation_delete);
            } else if (type == 0) {
                footerLayout = (RelativeLayout) itemView;
                footerText = (TextView) itemView.findViewById(R.id.footer_view_tv);
            }
        }
    }

    /**
     * Branches on getItemViewType. Statement rows get their text and a delete handler, and the tap
     * on the whole row is chosen by the bean's type. Type 2 hides delete and copies the text, and
     * type 1 shows delete and resends it. A row of any other type keeps the row-tap listener and
     * delete visibility its holder had from an earlier bind.
     */
    public void bindHolder(final StatementViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10284, new Class[]{StatementViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.getItemViewType(position) == 1) {
            holder.statementText.setText(statements.get(position).getContent());
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10288, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Reports the position captured when the row was bound, not one looked up at
                    // tap time. A listener must already be set, or the tap throws a
                    // NullPointerException.
                    listener.onDeleteItem(position);
                }
            });
            if(statements.get(position).getType() == 2) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.holderItem.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10290, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        listener.onCopy(statements.get(position).getContent());
                    }
                });
            } else if (statements.get(position).getType() == 1) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.holderItem.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10292, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        listener.onResend(statements.get(position).getContent());
                    }
                });
            }
        } else {
            // An enabled footer gets the gold color and a tap handler. A disabled one gets the
            // grey color, and its listener is removed so taps do nothing.
            if (footerEnabled) {
                holder.footerText.setTextColor(mContext.getResources().getColor(R.color.color_dbac6f));
                holder.footerLayout.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10294, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        listener.onFooterClick();
                    }
                });
            } else {
                holder.footerText.setTextColor(mContext.getResources().getColor(R.color.color_d9d9d9));
                holder.footerLayout.setOnClickListener(null);
            }

        }

    }

    /**
     * Starts with an empty list, so until setStatements is called the adapter shows only the
     * footer.
     */
    public CommonStatementAdapter(Context context) {
        this.statements = new ArrayList<>();
        this.mContext = context;
        this.footerEnabled = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public StatementViewHolder inflateHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10283, new Class[]{ViewGroup.class, Integer.TYPE}, StatementViewHolder.class);
        if (result.isSupported) {
            return (StatementViewHolder) result.result;
        }
        // View type 0 inflates the footer layout. Any other value inflates the statement row
        // layout, but StatementViewHolder looks up views only for types 0 and 1.
        if (viewType == 0) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_common_statement_foot, parent, false);
            return new StatementViewHolder(v, viewType);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_common_statement_list, parent, false);
            return new StatementViewHolder(v, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StatementViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10286, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The last position holds the footer.
        if (position == getItemCount() - 1) {
            // For example, three statements give a count of 4, so position 3 maps to type 0 and
            // positions 0 to 2 map to type 1. With an empty list, position 0 is the footer.
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10285, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The extra one is the footer row, which is present even when the list is empty.
        return statements.size() + 1;
    }

    public void setStatements(ArrayList<CommonStatementBean> statements) {
        if (PatchProxy.proxy(new Object[]{statements}, this, changeQuickRedirect, false, 10287, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the caller's list reference itself, so later edits the caller makes to that list
        // appear on the next bind. notifyDataSetChanged then redraws every row, footer included.
        this.statements = statements;
        notifyDataSetChanged();
    }

    public void setListener(CommonStatementListener listener) {
        this.listener = listener;
    }

    public void setFooterEnabled(boolean enabled) {
        this.footerEnabled = enabled;
    }


    public interface CommonStatementListener {
         void onFooterClick();
         void onDeleteItem(int position);
         void onResend(String statement);
         void onCopy(String statement);
    }

}

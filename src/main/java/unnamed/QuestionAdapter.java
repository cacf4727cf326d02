/*
 * Renders questionnaire answer options in a list built on ArrayAdapter, so the entries live in the
 * superclass's list. addQuestions appends entries one by one. getView draws each option's text
 * with an icon chosen by its optionType, and a look that depends on whether the row is at the
 * position set by setSelectedPosition. Rows are recycled through a QuestionViewHolder stored as
 * the view's tag. addQuestions and getView first offer their arguments to PatchProxy.proxy and
 * return its result whenever it reports isSupported.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.trip.mode.QuestionEntry;

import java.util.ArrayList;

/**
 * questionnaire 适配器
 * 角色：问题列表适配器
 */

public class QuestionAdapter extends ArrayAdapter<QuestionEntry> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 matches no position, so every row starts unselected.
     */
    private int selectedPosition = -1;
    private Context context;

    public QuestionAdapter(Context context) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default row view.
        super(context, 0);
        this.context = context;
    }

    /**
     * Only stores the index; the new highlight appears on the next getView calls, for example
     * after the caller invokes notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * items must be non-null because the loop dereferences it. Each add goes through ArrayAdapter,
     * which by default notifies observers after every single addition.
     */
    public void addQuestions(ArrayList<QuestionEntry> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 15246, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        for (QuestionEntry item : items) {
            add(item);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 15248, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        QuestionEntry question = getItem(position);
        if (question == null) {
            return null;
        }
        getItemViewType(position);
        QuestionViewHolder viewHolder = null;
        // With no view to reuse, the layout is inflated, its three views are found once and kept
        // in the tag; otherwise the holder is read back from the tag.
        if (convertView == null) {
            viewHolder = new QuestionViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.trip_detail_question_item_layout, null);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.question_img);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.question_tv);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.question_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (QuestionViewHolder) convertView.getTag();
        }
        viewHolder.descView.setText(question.opetionDesc);
        // Both branches set background, text colour and icon, so a recycled row never keeps the
        // look of the item it showed before.
        if (position == selectedPosition) {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.questionnaire_item_bg_selected);
            viewHolder.descView.setTextColor(context.getResources().getColor(R.color.color_dbac6f));
            // Only optionType 1 and 2 have their own icons; any other value, including 0, falls
            // through to the third icon.
            if (question.optionType == 1) { //满意
                viewHolder.iconView.setImageResource(R.drawable.good_answer_selected);
            } else if (question.optionType == 2) {//不满意
                viewHolder.iconView.setImageResource(R.drawable.bad_answer_selected);
            } else { //无所谓
                viewHolder.iconView.setImageResource(R.drawable.whatever_answer_selected);
            }
        } else {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.questionnaire_item_bg_default);
            viewHolder.descView.setTextColor(context.getResources().getColor(R.color.color_666666));
            if (question.optionType == 1) { //满意
                viewHolder.iconView.setImageResource(R.drawable.good_answer_icon);
            } else if (question.optionType == 2) {//不满意
                viewHolder.iconView.setImageResource(R.drawable.bad_answer_icon);
            } else { //无所谓
                viewHolder.iconView.setImageResource(R.drawable.whatever_answer_icon);
            }
        }
        return convertView;
    }

    /**
     * The id is the position itself, so it identifies an item only while the list order stays
     * unchanged.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The private constructor limits creation to QuestionAdapter, where getView makes one per
     * inflated row.
     */
    public class QuestionViewHolder {
        TextView descView;
        ImageView iconView;
        LinearLayout itemLayout;

        private QuestionViewHolder() {
        }
    }
}

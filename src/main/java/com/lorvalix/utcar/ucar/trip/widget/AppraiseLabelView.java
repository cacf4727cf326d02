/*
 * Shows up to six selectable evaluation tags in two rows and keeps their selection in step with an
 * ItemSelector model. bindData resets and stores a model. bindIndex, refresh, applyCurrentFeedback
 * and applyFeedbackAt take a SelectionResult from pickNext or pickDefault, which fills the tag
 * text, stores each item key in its view's tag and preselects the first count entries. A click
 * toggles a tag's style and model entry, caps selection at three with a snackbar, and notifies a
 * TagSelectionListener when the selection goes from empty to non-empty or back. Most methods first
 * ask PatchProxy and return early when it reports the call as supported.
 */
package com.lorvalix.utcar.ucar.trip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.Map;

import unnamed.ClickEventTracker;
import unnamed.EvaluateTag;
import unnamed.ItemSelector;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.R;
import unnamed.SnackBarHelper;

public class AppraiseLabelView extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rows holding the tags; showTagCount hides the second row whenever one to three tags are
     * shown.
     */
    private RelativeLayout tagLine1, tagLine2;
    private Context context;
    /**
     * The six tag views, addressed as slots 0 to 5 by setTagText, setTagValue and setTagSelected;
     * each view's tag object holds the Integer key of the item it shows.
     */
    private TextView tagView1 = null, tagView2 = null, tagView3 = null, tagView4 = null, tagView5 = null, tagView6 = null;
    /**
     * Null until bindData runs; every method that uses it checks for null first, so calls made
     * before binding leave the model side untouched.
     */
    private ItemSelector labelModel;
    /**
     * Optional; toggleTag checks it for null before each notification.
     */
    private TagSelectionListener selectionListener;

    public AppraiseLabelView(Context context) {
        // Delegates with null attributes, ending in the three-argument constructor.
        this(context, null);
    }

    /**
     * Delegates with a default style attribute of 0.
     */
    public AppraiseLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout with this view as parent, looks up both rows and all six tags, and
     * registers this view as click handler of each tag, so every tag tap reaches onClick.
     */
    public AppraiseLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.Layout.appraise_label_view, this);
        tagLine1 = v.findViewById(R.ViewIds.tag_line1);
        tagLine2 = v.findViewById(R.ViewIds.tag_line2);
        tagView1 = v.findViewById(R.ViewIds.tag1);
        tagView2 = v.findViewById(R.ViewIds.tag2);
        tagView3 = v.findViewById(R.ViewIds.tag3);
        tagView4 = v.findViewById(R.ViewIds.tag4);
        tagView5 = v.findViewById(R.ViewIds.tag5);
        tagView6 = v.findViewById(R.ViewIds.tag6);
        tagView1.setOnClickListener(this);
        tagView2.setOnClickListener(this);
        tagView3.setOnClickListener(this);
        tagView4.setOnClickListener(this);
        tagView5.setOnClickListener(this);
        tagView6.setOnClickListener(this);
    }

    public void bindData(ItemSelector model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 15598, new Class[]{ItemSelector.class}, Void.TYPE).isSupported) {
            return;
        }
        // reset runs while labelModel still refers to the previous model, so the old model's
        // selection is cleared; the new model is stored as given, with its own selection
        // untouched.
        reset();
        labelModel = model;
    }

    /**
     * Stores the listener that toggleTag notifies; null turns notifications off.
     */
    public void bindTags(TagSelectionListener listener) {
        selectionListener = listener;
    }

    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears only the selected style of the views and keeps the model's selection, then
        // reapplies the model's default result.
        clearSelection();
        applyCurrentFeedback();
    }

    public void bindIndex(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 15600, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike refresh, this clears the model's selection as well before applying the result for
        // index.
        reset();
        applyFeedbackAt(index);
    }

    public void applyCurrentFeedback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no model there is nothing to pick, so the tags keep their current text and state.
        if (labelModel == null) return;
        ItemSelector.SelectionResult result = labelModel.pickDefault();
        applySelectionResult(result);
    }

    public void applyFeedbackAt(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 15602, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (labelModel == null) return;
        ItemSelector.SelectionResult result = labelModel.pickNext(index);
        applySelectionResult(result);
    }

    private void applySelectionResult(ItemSelector.SelectionResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15603, new Class[]{ItemSelector.SelectionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result leaves the tags as they are.
        if (result == null) return;
        // Visibility follows the number of entries, not count; for example 4 entries with count 2
        // shows four tags and preselects the first two.
        showTagCount(result.selectedItems.size());
        int idx = 0;
        int visibleLimit = result.count;
        // Entries fill slots in the map's iteration order; entries past the sixth get no text, key
        // or selection because the slot switches have no case for them.
        for (Map.Entry<Integer, EvaluateTag> entry : result.selectedItems.entrySet()) {
            Integer key = entry.getKey();
            EvaluateTag value = entry.getValue();
            setTagText(value.label, idx);
            setTagValue(key, idx);
            // Preselection goes through setTagSelected, which also calls select on the model, so
            // the model's selected count grows with each preselected tag.
            if (idx < visibleLimit) {
                setTagSelected(true, idx);
            }
            idx++;
        }
    }

    /**
     * Count 0 hides both rows but leaves each tag's own visibility alone; 1 to 3 show that many
     * leading tags and hide the second row; 4 to 6 show both rows and that many tags, so 5 leaves
     * only tag 6 invisible; above 6 shows all six.
     */
    private void showTagCount(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 15604, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (count) {
            case 0:
                tagLine1.setVisibility(INVISIBLE);
                tagLine2.setVisibility(INVISIBLE);
                break;
            case 1:
                tagView1.setVisibility(VISIBLE);
                tagView2.setVisibility(INVISIBLE);
                tagView3.setVisibility(INVISIBLE);
                tagLine1.setVisibility(VISIBLE);
                tagLine2.setVisibility(INVISIBLE);
                break;
            case 2:
                tagView1.setVisibility(VISIBLE);
                tagView2.setVisibility(VISIBLE);
                tagView3.setVisibility(INVISIBLE);
                tagLine1.setVisibility(VISIBLE);
                tagLine2.setVisibility(INVISIBLE);
                break;
            case 3:
                tagView1.setVisibility(VISIBLE);
                tagView2.setVisibility(VISIBLE);
                tagView3.setVisibility(VISIBLE);
                tagLine1.setVisibility(VISIBLE);
                tagLine2.setVisibility(INVISIBLE);
                break;
            case 4:
                tagView1.setVisibility(VISIBLE);
                tagView2.setVisibility(VISIBLE);
                tagView3.setVisibility(VISIBLE);
                tagView4.setVisibility(VISIBLE);
                tagView5.setVisibility(INVISIBLE);
                tagView6.setVisibility(INVISIBLE);
                tagLine1.setVisibility(VISIBLE);
                tagLine2.setVisibility(VISIBLE);
                break;
            case 5:
                tagView1.setVisibility(VISIBLE);
                tagView2.setVisibility(VISIBLE);
                tagView3.setVisibility(VISIBLE);
                tagView4.setVisibility(VISIBLE);
                tagView5.setVisibility(VISIBLE);
                tagView6.setVisibility(INVISIBLE);
                tagLine1.setVisibility(VISIBLE);
                tagLine2.setVisibility(VISIBLE);
                break;
            case 6:
                tagView1.setVisibility(VISIBLE);
                tagView2.setVisibility(VISIBLE);
                tagView3.setVisibility(VISIBLE);
                tagView4.setVisibility(VISIBLE);
                tagView5.setVisibility(VISIBLE);
                tagView6.setVisibility(VISIBLE);
                tagLine1.setVisibility(VISIBLE);
                tagLine2.setVisibility(VISIBLE);
                break;
            default:
                tagView1.setVisibility(VISIBLE);
                tagView2.setVisibility(VISIBLE);
                tagView3.setVisibility(VISIBLE);
                tagView4.setVisibility(VISIBLE);
                tagView5.setVisibility(VISIBLE);
                tagView6.setVisibility(VISIBLE);
                tagLine1.setVisibility(VISIBLE);
                tagLine2.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Returns the model's text for the selected ids, or an empty string when no model is bound;
     * when the redirect supports the call, its result is returned instead.
     */
    public String getLabelText() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15605, new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return labelModel != null ? labelModel.getSelectedIdsText() : "";
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15606, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds a join point for this onClick call; the finally block hands it to
        // ClickEventTracker even if toggling throws, so each click past the redirect check is
        // tracked, including clicks on views other than the six tags.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            int id = v.getId();
            // Only the six tag ids toggle, and the instanceof check guards the cast to TextView.
            if (id == R.ViewIds.tag1 || id == R.ViewIds.tag2 || id == R.ViewIds.tag3 || id == R.ViewIds.tag4 || id == R.ViewIds.tag5 || id == R.ViewIds.tag6) {
                if (v instanceof TextView) {
                    toggleTag((TextView) v);
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(makeJP);
        }
    }

    private void toggleTag(TextView tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 15607, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!tag.isSelected()) {
            // Notifies the listener when the model has nothing selected yet; this comes before the
            // three-tag check, which cannot block at a count of 0.
            if (labelModel != null && labelModel.getSelectedCount() == 0) {
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(true);
                }
            }
            // at most three tags may be selected
            if (labelModel != null && labelModel.getSelectedCount() >= 3) {
                // Shows the appraise_tip string and returns, so with three keys selected a tap on
                // a fourth tag changes neither its style nor the model.
                SnackBarHelper.showText(context, getResources().getString(com.ixratia.ucar.pilot.R.string.appraise_tip), true, new boolean[0]);
                return;
            }
            updateTagStyle(tag, true);
            // setTagValue stores an int that autoboxes to Integer, so the cast holds for tags
            // filled by applySelectionResult; a tag never filled has a null tag and only changes
            // style.
            if (labelModel != null && tag.getTag() != null) {
                labelModel.select((Integer) tag.getTag());
            }
        } else {
            updateTagStyle(tag, false);
            if (labelModel != null && tag.getTag() != null) {
                labelModel.deselect((Integer) tag.getTag());
            }
            // Notifies with false once the last selected key has been removed.
            if (labelModel != null && labelModel.getSelectedCount() == 0) {
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(false);
                }
            }
        }
    }

    /**
     * Maps slot index 0 to 5 onto tagView1 to tagView6; any other index is ignored.
     */
    private void setTagText(String text, int index) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(index)}, this, changeQuickRedirect, false, 15608, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (index) {
            case 0:
                tagView1.setText(text);
                break;
            case 1:
                tagView2.setText(text);
                break;
            case 2:
                tagView3.setText(text);
                break;
            case 3:
                tagView4.setText(text);
                break;
            case 4:
                tagView5.setText(text);
                break;
            case 5:
                tagView6.setText(text);
                break;
        }
    }

    /**
     * Same slot mapping as setTagText; the int is boxed to Integer when stored as the view's tag,
     * which toggleTag and setTagSelected cast back.
     */
    private void setTagValue(int value, int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(value), new Integer(index)}, this, changeQuickRedirect, false, 15609, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (index) {
            case 0:
                tagView1.setTag(value);
                break;
            case 1:
                tagView2.setTag(value);
                break;
            case 2:
                tagView3.setTag(value);
                break;
            case 3:
                tagView4.setTag(value);
                break;
            case 4:
                tagView5.setTag(value);
                break;
            case 5:
                tagView6.setTag(value);
                break;
        }
    }

    /**
     * Sets the view's selected flag, then, when a model and key exist, mirrors the change into the
     * model and restyles; with no key only the selected flag changes.
     */
    private void setTagSelected(boolean selected, int index) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0), new Integer(index)}, this, changeQuickRedirect, false, 15610, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (index) {
            case 0:
                tagView1.setSelected(selected);
                if (labelModel != null && tagView1.getTag() != null) {
                    if (selected) {
                        labelModel.select((Integer) tagView1.getTag());
                        updateTagStyle(tagView1, true);
                    } else {
                        labelModel.deselect((Integer) tagView1.getTag());
                        updateTagStyle(tagView1, false);
                    }
                }
                break;
            case 1:
                tagView2.setSelected(selected);
                if (labelModel != null && tagView2.getTag() != null) {
                    if (selected) {
                        labelModel.select((Integer) tagView2.getTag());
                        updateTagStyle(tagView2, true);
                    } else {
                        labelModel.deselect((Integer) tagView2.getTag());
                        updateTagStyle(tagView2, false);
                    }
                }
                break;
            case 2:
                tagView3.setSelected(selected);
                if (labelModel != null && tagView3.getTag() != null) {
                    if (selected) {
                        labelModel.select((Integer) tagView3.getTag());
                        updateTagStyle(tagView3, true);
                    } else {
                        labelModel.deselect((Integer) tagView3.getTag());
                        updateTagStyle(tagView3, false);
                    }
                }
                break;
            case 3:
                tagView4.setSelected(selected);
                if (labelModel != null && tagView4.getTag() != null) {
                    if (selected) {
                        labelModel.select((Integer) tagView4.getTag());
                        updateTagStyle(tagView4, true);
                    } else {
                        labelModel.deselect((Integer) tagView4.getTag());
                        updateTagStyle(tagView4, false);
                    }
                }
                break;
            case 4:
                tagView5.setSelected(selected);
                if (labelModel != null && tagView5.getTag() != null) {
                    if (selected) {
                        labelModel.select((Integer) tagView5.getTag());
                        updateTagStyle(tagView5, true);
                    } else {
                        labelModel.deselect((Integer) tagView5.getTag());
                        updateTagStyle(tagView5, false);
                    }
                }
                break;
            case 5:
                tagView6.setSelected(selected);
                if (labelModel != null && tagView6.getTag() != null) {
                    if (selected) {
                        labelModel.select((Integer) tagView6.getTag());
                        updateTagStyle(tagView6, true);
                    } else {
                        labelModel.deselect((Integer) tagView6.getTag());
                        updateTagStyle(tagView6, false);
                    }
                }
                break;
        }
    }

    /**
     * Clears the model's selection first and then the views' style; clearSelection on its own
     * leaves the model untouched.
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (labelModel != null) labelModel.clearSelection();
        clearSelection();
    }


    /**
     * Restyles only tags currently marked selected and never calls deselect on the model.
     */
    private void clearSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tagView1.isSelected()) updateTagStyle(tagView1, false);
        if (tagView2.isSelected()) updateTagStyle(tagView2, false);
        if (tagView3.isSelected()) updateTagStyle(tagView3, false);
        if (tagView4.isSelected()) updateTagStyle(tagView4, false);
        if (tagView5.isSelected()) updateTagStyle(tagView5, false);
        if (tagView6.isSelected()) updateTagStyle(tagView6, false);
    }

    /**
     * Does nothing for a view with no text, so an empty tag keeps its selected flag and color;
     * otherwise sets the flag and switches between the common_color_one_dbac6f and color_999999
     * colors.
     */
    public void updateTagStyle(TextView v, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15613, new Class[]{TextView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (v.length() > 0) {
            if (isSelected) {
                v.setSelected(true);
                v.setTextColor(getResources().getColor(R.Color2.common_color_one_dbac6f));
            } else {
                v.setSelected(false);
                v.setTextColor(getResources().getColor(R.Color2.color_999999));
            }
        }
    }

    static {
        // Runs once at class load, so ajc$tjp_0 is set before any onClick; the field declared
        // below has no initializer, so this assignment is not overwritten.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Builds the static part describing onClick(View v) as a method execution, which onClick pairs
     * with each call's target and argument through Factory.makeJP.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15614, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("AppraiseLabelView.java", AppraiseLabelView.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.trip.widget.AppraiseLabelView", "android.view.View", "v", "", "void"), 264);
    }

    /**
     * Receives true when a tap selects from an empty model and false when a tap removes the last
     * selected key; preselection and reset never call it.
     */
    public interface TagSelectionListener {
        void onSelectionChanged(boolean hasSelection);
    }
}

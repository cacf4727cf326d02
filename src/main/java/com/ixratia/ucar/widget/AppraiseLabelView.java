/*
 * Shows up to nine appraisal tags from a LabelSet in three rows and keeps the model's selected ids
 * in step with taps. showTags hides rows and views that the label count does not need, binds each
 * label's name, good flag and integer id to the next tag view, and preselects the first
 * selectedCount tags. onClick toggles a tag: it adds or removes the tag's id in the model's
 * selectedIds, limits the selection to maxTagCount, and reports through OnEmptyChangeListener when
 * the list is empty at the moment of a tap. Callers set a model with setAppraiseModel, call
 * refreshTags, and read the result with getSelectedTagsString.
 */
package com.ixratia.ucar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixratia.ucar.pilot.R;

import java.util.Collections;
import java.util.Map;

import unnamed.LabelOption;
import unnamed.LabelSet;

/**
 * Up to nine selectable appraisal tags laid out in three lines.
 *
 */

public class AppraiseLabelView extends RelativeLayout implements View.OnClickListener {

    /**
     * Limit on selections made by tapping; onClick refuses a new selection once selectedIds
     * already holds this many ids. showTags does not apply this limit to preselected tags.
     */
    private final int maxTagCount = 3;
    /**
     * Row containers: the second row becomes visible from four labels and the third from seven.
     */
    private RelativeLayout tagLine1;// 标签一排
    private RelativeLayout tagLine2;// 标签二排
    private RelativeLayout tagLine3;// 标签三排
    /**
     * The nine tag views are filled in label order: the label at index n goes to tagView(n+1).
     */
    private AppraiseTagView tagView1 = null;
    private AppraiseTagView tagView2 = null;
    private AppraiseTagView tagView3 = null;
    private AppraiseTagView tagView4 = null;
    private AppraiseTagView tagView5 = null;
    private AppraiseTagView tagView6 = null;
    private AppraiseTagView tagView7 = null;
    private AppraiseTagView tagView8 = null;
    private AppraiseTagView tagView9 = null;
    /**
     * Public, so outside code can read selectedIds directly; it is null until setAppraiseModel is
     * called, and every model access below checks for null first.
     */
    public LabelSet appraiseModel;
    private Context context;
    /**
     * Optional; it is only called from onClick, and only when selectedIds is empty at that point.
     */
    public OnEmptyChangeListener emptyChangeListener;


    public AppraiseLabelView(Context context) {
        this(context, null);
    }

    public AppraiseLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view, finds all rows and tag views, and sends every tag's
     * clicks to onClick.
     */
    public AppraiseLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.appraise_label_view, this);

        tagLine1 = (RelativeLayout) findViewById(R.id.tag_line1);
        tagLine2 = (RelativeLayout) findViewById(R.id.tag_line2);
        tagLine3 = (RelativeLayout) findViewById(R.id.tag_line3);
        tagView1 = (AppraiseTagView) findViewById(R.id.tag1);
        tagView2 = (AppraiseTagView) findViewById(R.id.tag2);
        tagView3 = (AppraiseTagView) findViewById(R.id.tag3);
        tagView4 = (AppraiseTagView) findViewById(R.id.tag4);
        tagView5 = (AppraiseTagView) findViewById(R.id.tag5);
        tagView6 = (AppraiseTagView) findViewById(R.id.tag6);
        tagView7 = (AppraiseTagView) findViewById(R.id.tag7);
        tagView8 = (AppraiseTagView) findViewById(R.id.tag8);
        tagView9 = (AppraiseTagView) findViewById(R.id.tag9);

        tagView1.setOnClickListener(this);
        tagView2.setOnClickListener(this);
        tagView3.setOnClickListener(this);
        tagView4.setOnClickListener(this);
        tagView5.setOnClickListener(this);
        tagView6.setOnClickListener(this);
        tagView7.setOnClickListener(this);
        tagView8.setOnClickListener(this);
        tagView9.setOnClickListener(this);
    }


    /**
     * clearSelection runs before the assignment, so it empties the previous model's lists and
     * resets every tag view before the new model takes over.
     */
    public final void setAppraiseModel(LabelSet newModel) {
        clearSelection();
        appraiseModel = newModel;
    }

    /**
     * Does nothing while no model is set; otherwise it rebuilds the tag state from the model and
     * hands it to showTags.
     */
    public final void refreshTags() {
        if (appraiseModel != null) {
            showTags(appraiseModel.buildTagState(false));
        }
    }

    /**
     * A null state is ignored. The first switch sets visibility by label count and the loop binds
     * the data. For example, with 5 labels and selectedCount 2, rows 1 and 2 are shown, tagView6
     * is hidden, tags 1 to 5 receive names and ids, and tags 1 and 2 start selected.
     */
    public final void showTags(LabelSet.TagState tagState) {
        if (tagState != null) {
            switch (tagState.labels.size()) {
                // With no labels all three rows are hidden, but the tag views inside them keep
                // their previous visibility.
                case 0:
                    tagLine1.setVisibility(INVISIBLE);
                    tagLine2.setVisibility(INVISIBLE);
                    tagLine3.setVisibility(INVISIBLE);
                    break;

                case 1:
                    tagView1.setVisibility(VISIBLE);
                    tagView2.setVisibility(INVISIBLE);
                    tagView3.setVisibility(INVISIBLE);
                    tagLine1.setVisibility(VISIBLE);
                    tagLine2.setVisibility(INVISIBLE);
                    tagLine3.setVisibility(INVISIBLE);
                    break;

                case 2:
                    tagView1.setVisibility(VISIBLE);
                    tagView2.setVisibility(VISIBLE);
                    tagView3.setVisibility(INVISIBLE);
                    tagLine1.setVisibility(VISIBLE);
                    tagLine2.setVisibility(INVISIBLE);
                    tagLine3.setVisibility(INVISIBLE);
                    break;

                case 3:
                    tagView1.setVisibility(VISIBLE);
                    tagView2.setVisibility(VISIBLE);
                    tagView3.setVisibility(VISIBLE);
                    tagLine1.setVisibility(VISIBLE);
                    tagLine2.setVisibility(INVISIBLE);
                    tagLine3.setVisibility(INVISIBLE);
                    break;

                // Four to six labels also show the second row; the third row stays hidden.
                case 4:
                    tagView1.setVisibility(VISIBLE);
                    tagView2.setVisibility(VISIBLE);
                    tagView3.setVisibility(VISIBLE);
                    tagView4.setVisibility(VISIBLE);
                    tagView5.setVisibility(INVISIBLE);
                    tagView6.setVisibility(INVISIBLE);
                    tagLine1.setVisibility(VISIBLE);
                    tagLine2.setVisibility(VISIBLE);
                    tagLine3.setVisibility(INVISIBLE);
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
                    tagLine3.setVisibility(INVISIBLE);
                    break;

                case 6:
                    tagView1.setVisibility(VISIBLE);
                    tagView2.setVisibility(VISIBLE);
                    tagView3.setVisibility(VISIBLE);
                    tagView4.setVisibility(VISIBLE);
                    tagView5.setVisibility(VISIBLE);
                    tagView6.setVisibility(VISIBLE);
                    tagView7.setVisibility(INVISIBLE);
                    tagView8.setVisibility(INVISIBLE);
                    tagView9.setVisibility(INVISIBLE);
                    tagLine1.setVisibility(VISIBLE);
                    tagLine2.setVisibility(VISIBLE);
                    tagLine3.setVisibility(INVISIBLE);
                    break;

                // Seven or eight labels show all three rows, with the unused trailing tag views
                // hidden.
                case 7:
                    tagView1.setVisibility(VISIBLE);
                    tagView2.setVisibility(VISIBLE);
                    tagView3.setVisibility(VISIBLE);
                    tagView4.setVisibility(VISIBLE);
                    tagView5.setVisibility(VISIBLE);
                    tagView6.setVisibility(VISIBLE);
                    tagView7.setVisibility(VISIBLE);
                    tagView8.setVisibility(INVISIBLE);
                    tagView9.setVisibility(INVISIBLE);
                    tagLine1.setVisibility(VISIBLE);
                    tagLine2.setVisibility(VISIBLE);
                    tagLine3.setVisibility(VISIBLE);
                    break;

                case 8:
                    tagView1.setVisibility(VISIBLE);
                    tagView2.setVisibility(VISIBLE);
                    tagView3.setVisibility(VISIBLE);
                    tagView4.setVisibility(VISIBLE);
                    tagView5.setVisibility(VISIBLE);
                    tagView6.setVisibility(VISIBLE);
                    tagView7.setVisibility(VISIBLE);
                    tagView8.setVisibility(VISIBLE);
                    tagView9.setVisibility(INVISIBLE);
                    tagLine1.setVisibility(VISIBLE);
                    tagLine2.setVisibility(VISIBLE);
                    tagLine3.setVisibility(VISIBLE);
                    break;

                // Nine or more labels show every view; labels past the ninth fall through the
                // index switches below and are never shown.
                default:
                    tagView1.setVisibility(VISIBLE);
                    tagView2.setVisibility(VISIBLE);
                    tagView3.setVisibility(VISIBLE);
                    tagView4.setVisibility(VISIBLE);
                    tagView5.setVisibility(VISIBLE);
                    tagView6.setVisibility(VISIBLE);
                    tagView7.setVisibility(VISIBLE);
                    tagView8.setVisibility(VISIBLE);
                    tagView9.setVisibility(VISIBLE);
                    tagLine1.setVisibility(VISIBLE);
                    tagLine2.setVisibility(VISIBLE);
                    tagLine3.setVisibility(VISIBLE);
                    break;
            }
            // Position within the map's iteration order, which decides the slot each label gets
            // and whether it is preselected.
            int tagIndex = 0;
            int selectedCount = tagState.selectedCount;

            for (Map.Entry<Integer, LabelOption> e : tagState.labels.entrySet()) {
                int tagId = e.getKey();
                LabelOption option = e.getValue();
                String labelName = option.name;
                boolean good = option.good;
                switch (tagIndex) {
                    case 0:
                        tagView1.bindTag(labelName, good);
                        break;
                    case 1:
                        tagView2.bindTag(labelName, good);
                        break;
                    case 2:
                        tagView3.bindTag(labelName, good);
                        break;
                    case 3:
                        tagView4.bindTag(labelName, good);
                        break;
                    case 4:
                        tagView5.bindTag(labelName, good);
                        break;
                    case 5:
                        tagView6.bindTag(labelName, good);
                        break;
                    case 6:
                        tagView7.bindTag(labelName, good);
                        break;
                    case 7:
                        tagView8.bindTag(labelName, good);
                        break;
                    case 8:
                        tagView9.bindTag(labelName, good);
                        break;
                }
                // The int id is boxed to an Integer, and onClick and the preselect step cast it
                // back with (Integer) getTag().
                switch (tagIndex) {
                    case 0:
                        tagView1.setTag(tagId);
                        break;
                    case 1:
                        tagView2.setTag(tagId);
                        break;
                    case 2:
                        tagView3.setTag(tagId);
                        break;
                    case 3:
                        tagView4.setTag(tagId);
                        break;
                    case 4:
                        tagView5.setTag(tagId);
                        break;
                    case 5:
                        tagView6.setTag(tagId);
                        break;
                    case 6:
                        tagView7.setTag(tagId);
                        break;
                    case 7:
                        tagView8.setTag(tagId);
                        break;
                    case 8:
                        tagView9.setTag(tagId);
                        break;
                }

                // Only the first selectedCount positions in iteration order are preselected, and
                // each one's id is also added to the model through addSelected.
                if (tagIndex < selectedCount) {
                    switch (tagIndex) {
                        case 0:
                            // setSelected marks the view right away; setSelectedState then changes
                            // its colour and icon, and it does nothing if the tag's text is empty.
                            tagView1.setSelected(true);
                            if (appraiseModel != null && tagView1.getTag() != null) {
                                appraiseModel.addSelected((Integer) tagView1.getTag());
                                tagView1.setSelectedState(true);
                            }
                            break;
                        case 1:
                            tagView2.setSelected(true);
                            if (appraiseModel != null && tagView2.getTag() != null) {
                                appraiseModel.addSelected((Integer) tagView2.getTag());
                                tagView2.setSelectedState(true);
                            }
                            break;
                        case 2:
                            tagView3.setSelected(true);
                            if (appraiseModel != null && tagView3.getTag() != null) {
                                appraiseModel.addSelected((Integer) tagView3.getTag());
                                tagView3.setSelectedState(true);
                            }
                            break;
                        case 3:
                            tagView4.setSelected(true);
                            if (appraiseModel != null && tagView4.getTag() != null) {
                                appraiseModel.addSelected((Integer) tagView4.getTag());
                                tagView4.setSelectedState(true);
                            }
                            break;
                        case 4:
                            tagView5.setSelected(true);
                            if (appraiseModel != null && tagView5.getTag() != null) {
                                appraiseModel.addSelected((Integer) tagView5.getTag());
                                tagView5.setSelectedState(true);
                            }
                            break;
                        case 5:
                            tagView6.setSelected(true);
                            if (appraiseModel != null && tagView6.getTag() != null) {
                                appraiseModel.addSelected((Integer) tagView6.getTag());
                                tagView6.setSelectedState(true);
                            }
                            break;
                        case 6:
                            tagView7.setSelected(true);
                            if (appraiseModel != null && tagView7.getTag() != null) {
                                appraiseModel.addSelected((Integer) tagView7.getTag());
                                tagView7.setSelectedState(true);
                            }
                            break;
                        case 7:
                            tagView8.setSelected(true);
                            if (appraiseModel != null && tagView8.getTag() != null) {
                                appraiseModel.addSelected((Integer) tagView8.getTag());
                                tagView8.setSelectedState(true);
                            }
                            break;
                        case 8:
                            tagView9.setSelected(true);
                            if (appraiseModel != null && tagView9.getTag() != null) {
                                appraiseModel.addSelected((Integer) tagView9.getTag());
                                tagView9.setSelectedState(true);
                            }
                            break;
                    }
                }
                tagIndex = tagIndex + 1;
            }
        }
    }

    /**
     * 返回已选定的标签
     */
    public final String getSelectedTagsString() {
        // Joins selected ids with commas in list order. For example, [3, 7] builds "3,7," and the
        // trim gives "3,7"; a single id 5 gives "5,", which trims to "5".
        String selectedString = "";
        if (appraiseModel != null) {
            for (int i = 0; i < appraiseModel.selectedIds.size(); i++) {
                Integer tagIndex = appraiseModel.selectedIds.get(i);
                selectedString += String.valueOf(tagIndex)
                        + ",";
            }
            // The trailing comma is removed only when something was appended; with no model or no
            // selections the result is "".
            if (selectedString.length() > 1) {
                selectedString = selectedString.substring(0,
                        selectedString.length() - 1);
            }
        }
        return selectedString;
    }

    /**
     * Toggle selection for tap on particular tag.
     */
    @Override
    public void onClick(View view) {
        // Only the nine tag ids are handled, and the instanceof check guards the cast.
        switch (view.getId()) {
            case R.id.tag1:
            case R.id.tag2:
            case R.id.tag3:
            case R.id.tag4:
            case R.id.tag5:
            case R.id.tag6:
            case R.id.tag7:
            case R.id.tag8:
            case R.id.tag9:
                if (view instanceof AppraiseTagView) {
                    AppraiseTagView appraiseTagView = (AppraiseTagView) view;
                    // The view's selected flag, not the model, decides whether this tap selects or
                    // deselects.
                    boolean isSelected = appraiseTagView.isSelected();
                    if (!isSelected) {
                        if (appraiseModel != null) {
                            // true is passed when the list is empty just before a selection is
                            // added. It is sent before the limit check, but that check cannot fail
                            // while the list is empty.
                            if (appraiseModel.selectedIds.size() == 0) {
                                if (emptyChangeListener != null) {
                                    emptyChangeListener.onEmptyChanged(true);
                                }
                            }
                        }
                        if (appraiseModel != null) {
                            // With maxTagCount 3 and ids [1, 4, 6] already chosen, a fourth tap
                            // shows the tip toast and returns without selecting. With no model
                            // set, nothing limits the selection.
                            if (appraiseModel.selectedIds.size() >= maxTagCount) {
                                Toast.makeText(context, getResources()
                                        .getString(R.string.appraise_tip), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        // The view is marked first; the id is then added to the model only if both
                        // the model and the tag id exist.
                        appraiseTagView.setSelectedState(true);
                        if (appraiseModel != null
                                && appraiseTagView.getTag() != null) {
                            appraiseModel.addSelected((Integer) appraiseTagView
                                    .getTag());
                        }
                    } else {
                        appraiseTagView.setSelectedState(false);
                        if (appraiseModel != null
                                && appraiseTagView.getTag() != null) {
                            int tagId = (Integer) appraiseTagView.getTag();
                            // Removes the id only when the model knows the label and it is
                            // currently selected. Integer.valueOf makes remove drop that value; a
                            // plain int would be taken as a list index.
                            if (appraiseModel.allLabels.containsKey(tagId)
                                    && appraiseModel.selectedIds.contains(tagId)) {
                                appraiseModel.selectedIds.remove(Integer.valueOf(tagId));
                            }
                            // Keeps selectedIds in ascending order after a removal, which fixes
                            // the order used by getSelectedTagsString.
                            Collections.sort(appraiseModel.selectedIds);
                        }
                        if (appraiseModel != null) {
                            // false is passed when this deselection leaves the list empty.
                            if (appraiseModel.selectedIds.size() == 0) {
                                if (emptyChangeListener != null) {
                                    emptyChangeListener.onEmptyChanged(false);
                                }
                            }
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Empties both of the model's selection lists, then resets every tag view, so the model and
     * the views agree afterwards.
     */
    public final void clearSelection() {
        if (appraiseModel != null) {
            appraiseModel.selectedIds.clear();
            appraiseModel.selectedLabels.clear();
        }
        deselectAllTags();
    }

    /**
     * 全部取消选择
     */
    public final void deselectAllTags() {
        // Each selected tag gets setSelected(false) as well as setSelectedState(false).
        // setSelectedState changes nothing when the tag's text is empty, so the direct call is
        // what clears the flag in that case.
        if (tagView1.isSelected()) {
            tagView1.setSelected(false);
            tagView1.setSelectedState(false);
        }
        if (tagView2.isSelected()) {
            tagView2.setSelected(false);
            tagView2.setSelectedState(false);
        }
        if (tagView3.isSelected()) {
            tagView3.setSelected(false);
            tagView3.setSelectedState(false);
        }
        if (tagView4.isSelected()) {
            tagView4.setSelected(false);
            tagView4.setSelectedState(false);
        }
        if (tagView5.isSelected()) {
            tagView5.setSelected(false);
            tagView5.setSelectedState(false);
        }
        if (tagView6.isSelected()) {
            tagView6.setSelected(false);
            tagView6.setSelectedState(false);
        }
        if (tagView7.isSelected()) {
            tagView7.setSelected(false);
            tagView7.setSelectedState(false);
        }
        if (tagView8.isSelected()) {
            tagView8.setSelected(false);
            tagView8.setSelectedState(false);
        }
        if (tagView9.isSelected()) {
            tagView9.setSelected(false);
            tagView9.setSelectedState(false);
        }
    }

    /**
     * Receives onClick's empty-list notifications: true when a tap selects into an empty list,
     * false when a deselection leaves it empty.
     */
    public interface OnEmptyChangeListener {
        void onEmptyChanged(boolean isEmpty);
    }
}

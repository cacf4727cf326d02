/*
 * Fetches driver-appraisal labels and sorts them into three ItemSelector groups that are shown for
 * different star ratings. loadDriverLabels sends the request. On success it stores the list, and
 * buildLabelGroups derives a high group (type 1), a low group (type 0) and a medium group. The
 * medium group holds every high label plus two randomly sampled low labels. The attached view is
 * then told through showLoading5. Later, onScoreSelected picks a group by rating and refreshes the
 * view, but only when the rating differs from the stored score. The groups stay null until a
 * response succeeds.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.tcar.trip.mapi.tcarappraisedriverlabel.TCarAppraiseDriverLabelResponse;
import com.lorvalix.utcar.tcar.trip.mapi.tcarappraisedriverlabel.TCarApprasieDriverLabelRequest;
import com.lorvalix.utcar.tcar.trip.model.TCarDriverLabelTs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 驾驶员评价标签类
 */

public class DriverLabelPresenter<V extends TripDetailView> extends BasePresenter<V> {
    /**
     * Redirect hook for PatchProxy; when a call is handled there, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    public DriverLabelPresenter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 等级为高对应的标签类
     */
    private ItemSelector highLabelGroup;
    /**
     * 等级为中对应的标签类
     */
    private ItemSelector mediumLabelGroup;
    /**
     * 等级为低对应的标签类
     */
    private ItemSelector lowLabelGroup;
    /**
     * 所有的标签数据
     */
    private ArrayList<TCarDriverLabelTs> driverLabels;

    /**
     * The last rating applied. It starts at 0, so any first rating from 1 to 5 counts as a change
     * and updates the view.
     */
    private int score = 0;

    public void loadDriverLabels() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10942, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        TCarApprasieDriverLabelRequest mapi = new TCarApprasieDriverLabelRequest();
        MapiClient.sendRequest(this, mapi,
                new MapiCallback<HttpMapiResponse<TCarAppraiseDriverLabelResponse>>() {

                    @Override
                    public boolean onStart() {
                        return false;
                    }

                    @Override
                    public boolean onSuccess(
                            HttpMapiResponse<TCarAppraiseDriverLabelResponse> response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10947, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // A null response or content leaves the earlier labels and groups
                        // untouched.
                        if (response == null || response.getContent() == null) {
                            return false;
                        }
                        // Replaces the stored list and rebuilds all three groups from it.
                        driverLabels = response.getContent().getDescList();
                        buildLabelGroups();
                        return false;
                    }

                    @Override
                    public boolean onFailure(boolean s, Object error) {
                        // On failure nothing is rebuilt; before any success the groups stay null.
                        return false;
                    }
                });
    }

    /**
     * 构造好等级为高、中、低对应的标签数据类
     */
    private void buildLabelGroups() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10943, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Only these two type codes are read from the data; the medium group has no type of its
        // own and is built from the others.
        int high_score = 1;
        int low_score = 0;

        Map<Integer, EvaluateTag> highItemsMap = new HashMap<Integer, EvaluateTag>();
        List<TCarDriverLabelTs> highLabels = getLabelsByType(high_score);
        // The body of getLabelsByType returns a list, possibly empty, so the high group is
        // normally created even when no labels match.
        if (highLabels != null) {
            for (int i = 0; i < highLabels.size(); i++) {
                int key = highLabels.get(i).getLabelId();
                String label = highLabels.get(i).getDesc();
                EvaluateTag tag = new EvaluateTag();
                tag.label = label;
                tag.key = key;
                tag.isPositive = true;
                // Tags are keyed by labelId, so a repeated id keeps only the last tag.
                highItemsMap.put(key, tag);
            }
            highLabelGroup = new ItemSelector(highItemsMap, 6, false);//存放评价标签
        }

        Map<Integer, EvaluateTag> lowItemsMap = new HashMap<Integer, EvaluateTag>();
        List<TCarDriverLabelTs> lowLabels = getLabelsByType(low_score);
        if (lowLabels != null) {
            for (int i = 0; i < lowLabels.size(); i++) {
                int key = lowLabels.get(i).getLabelId();
                String label = lowLabels.get(i).getDesc();
                EvaluateTag tag = new EvaluateTag();
                tag.label = label;
                tag.key = key;
                tag.isPositive = false;
                lowItemsMap.put(key, tag);
            }
            lowLabelGroup = new ItemSelector(lowItemsMap, 6, false);//存放评价标签
        }


        Map<Integer, EvaluateTag> mediumItemsMap = new HashMap<Integer, EvaluateTag>();
        // The medium group begins with every high tag, marked positive.
        mediumItemsMap.putAll(highItemsMap);
        // Takes up to two random low labels. With a single low label, that one label is used.
        List<TCarDriverLabelTs> lowMedi_labels = sampleLabels(lowLabels, 2);
        if (lowMedi_labels != null) {
            for (int i = 0; i < lowMedi_labels.size(); i++) {
                int key = lowMedi_labels.get(i).getLabelId();
                String label = lowMedi_labels.get(i).getDesc();
                EvaluateTag tag = new EvaluateTag();
                tag.label = label;
                tag.key = key;
                tag.isPositive = false;
                // A sampled low label whose id equals a high one replaces it, marked negative.
                mediumItemsMap.put(key, tag);
            }
        }

        // Unlike the other two groups, the medium group is created without a null check, even when
        // its map is empty.
        mediumLabelGroup = new ItemSelector(mediumItemsMap, 6, true);//存放评价标签

        // The groups are built even when no view is attached; only the view call is skipped.
        if (isViewAttached()) {
            getView().showLoading5();
        }
    }

    /**
     * 通过指定的类型选出数据
     */
    private List<TCarDriverLabelTs> getLabelsByType(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 10944, new Class[]{Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Returns a new list each call; null entries and other types are skipped, and a null or
        // empty source gives an empty list.
        List<TCarDriverLabelTs> sub_labels = new LinkedList<TCarDriverLabelTs>();

        if (driverLabels != null && driverLabels.size() > 0) {
            for (int i = 0; i < driverLabels.size(); i++) {
                TCarDriverLabelTs label = driverLabels.get(i);
                if (label != null && label.getType() == type) {
                    sub_labels.add(label);
                }
            }
        }
        return sub_labels;
    }

    /**
     * 从指定的标签数据集中随机选出指定数量的标签对象
     *
     * @param labels 标签数据集
     * @param sample 标签数量
     * @return 随机选出的标签
     */
    private List<TCarDriverLabelTs> sampleLabels(List<TCarDriverLabelTs> labels, int sample) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{labels, new Integer(sample)}, this, changeQuickRedirect, false, 10945, new Class[]{List.class, Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<TCarDriverLabelTs> lowMedi_labels = new ArrayList<TCarDriverLabelTs>();

        if (labels != null && labels.size() > 0) {
            // When labels.size() is at least sample, indexes come from ItemSelector.randomPick
            // over 0 to size. Any index not below size is skipped, so fewer than sample items may
            // come back.
            if (sample <= labels.size()) {
                ArrayList<Integer> indexs = ItemSelector.randomPick(0, labels.size(), sample);
                if (indexs != null) {
                    for (int i = 0; i < indexs.size(); i++) {
                        if (indexs.get(i) < labels.size()) {
                            lowMedi_labels.add(labels.get(indexs.get(i)));
                        }
                    }
                }
            } else {
                // With fewer labels than requested, all of them are returned unsampled.
                lowMedi_labels.addAll(labels);
            }
        }
        return lowMedi_labels;
    }

    public void onScoreSelected(int rating) {
        if (PatchProxy.proxy(new Object[]{new Integer(rating)}, this, changeQuickRedirect, false, 10946, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Repeating the stored rating changes nothing on screen.
        if (!isScoreChanged(rating)) {
            score = rating;
            return;
        }
        score = rating;

        if (isViewAttached()) {
            getView().showMessageRes(rating);
            getView().hideLoading();

            // A rating of 5 shows the high group, 4 the medium group, and any other value,
            // including 0, the low group.
            if (rating == 5) {
                // The group may still be null if labels have not loaded yet.
                getView().showLabels(highLabelGroup);
                // Phone is hidden whenever the group has fewer than 12 items, empty included. With
                // 12 or more items, or a null group, phone visibility is left as it was.
                if (highLabelGroup != null && highLabelGroup.getItemCount() == 0) {
                    getView().setPhoneVisible(false);
                } else {
                    if (highLabelGroup != null && highLabelGroup.getItemCount() < 12) {
                        getView().setPhoneVisible(false);
                    }
                }
            } else if (rating == 4) {
                getView().showLabels(mediumLabelGroup);
                if (mediumLabelGroup != null && mediumLabelGroup.getItemCount() == 0) {
                    getView().setPhoneVisible(false);
                } else {
                    if (mediumLabelGroup != null && mediumLabelGroup.getItemCount() < 12) {
                        getView().setPhoneVisible(false);
                    }
                }
            } else {
                getView().showLabels(lowLabelGroup);
                if (lowLabelGroup != null && lowLabelGroup.getItemCount() == 0) {
                    getView().setPhoneVisible(false);
                } else {
                    if (lowLabelGroup != null && lowLabelGroup.getItemCount() < 12) {
                        getView().setPhoneVisible(false);
                    }
                }
            }
            // Title and status are set after the labels, for the same rating.
            getView().showTitleRes(rating);
            getView().showStatus(rating);
        }
    }

    private boolean isScoreChanged(int rating) {
        return rating != score;
    }

    /**
     * Updates the score without touching the view, so a following onScoreSelected with the same
     * rating is ignored.
     */
    public void setScoreSilently(int rating) {
        this.score = rating;
    }

    /**
     * Null until a successful label response has been processed; the same holds for the next two
     * getters.
     */
    public ItemSelector getHighLabelGroup() {
        return highLabelGroup;
    }

    public ItemSelector getMediumLabelGroup() {
        return mediumLabelGroup;
    }

    public ItemSelector getLowLabelGroup() {
        return lowLabelGroup;
    }
}

/*
 * Shows the user's custom icons in two draggable grids: an upper "shown" grid and a lower
 * "unshown" grid inside a scroll container, with a drag layer on top. The list is fetched through
 * CustomLoader and a LoadCallback, and the edit button switches between normal and editing state.
 * Confirming an edit collects the icons of both grids, numbers them by position and sends them,
 * together with the deleted items, through a SaveTask. A drop is routed through onItemReleased,
 * which picks the target grid from the drop's y and then cleans up the source grid according to
 * the static DragLayer.dragSource. One add placeholder with code "99" is kept in the upper grid
 * while it holds fewer than 9 children, otherwise in the lower grid while that holds fewer than
 * 15.
 */
package com.ixratia.ucar.custom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.BackClickListener;
import unnamed.EditClickListener;
import unnamed.UpItemClickListener;
import unnamed.DownItemClickListener;
import unnamed.SaveCallback;
import unnamed.LoadCallback;
import unnamed.IconView;
import unnamed.CityInfo;
import unnamed.IconInfo;
import unnamed.CustomRequest;
import unnamed.SaveTask;
import unnamed.CustomLoader;
import unnamed.StorageUtils;

public class CustomManageActivity extends BaseActivity {

    ImageView backIcon;
    public DraggableGridViewUp upGridView;
    public DraggableGridViewDown downGridView;
    DragLayer dragLayer;
    LinearLayout shownDivider, unshownDivider;
    TextView dividerBottom;
    TextView editButton;
    ScrollView scrollContainer;

    /**
     * Replaced by a new loader on every call of loadCustomList.
     */
    public CustomLoader customLoader;
    public CityInfo cityInfo;
    /**
     * Switches between EDIT_STATE_NORMAL and EDIT_STATE_EDITTING only in toggleEditMode, and every
     * registered EditStateListener is told of each switch.
     */
    public int editState = EDIT_STATE_NORMAL;

    /**
     * Read in toggleEditMode, where this list and the next one become the two delete lists of the
     * save request.
     */
    public ArrayList<IconInfo> deletedItems = new ArrayList<IconInfo>();
    public ArrayList<IconInfo> unsavedDeletedItems=new ArrayList<IconInfo>();
    /**
     * Set false when a save starts; while it is false, toggleEditMode returns at once and grid
     * long presses are refused.
     */
    public boolean editable=true;
    /**
     * Taken from the intent; when it is non-null it becomes the cityId of each load request.
     */
    public String firstCityId;
    SaveTask saveTask;

    /**
     * Static wrappers give outside classes access to the private loadCustomList and addAddButton.
     */
    public static void reload(CustomManageActivity activity){
        activity.loadCustomList();
    }

    public static void refreshAddButton(CustomManageActivity activity){
        activity.addAddButton();
    }

    /**
     * The bottom divider is shown only when the upper grid has at least 9 children, the lower grid
     * at least 15, and no child of either grid is an add placeholder. For example, 9 upper and 15
     * lower children where the last lower child is the placeholder leave it hidden.
     */
    public static void updateDividerVisibility(CustomManageActivity activity){

        boolean bo=true;


        // These thresholds match the limits addAddButton uses, so a full pair of grids is the only
        // case that can show the divider.
        if(activity.upGridView.getChildCount()<9||activity.downGridView.getChildCount()<15){
            bo=false;
        }else {
            for (int i = 0; i < activity.upGridView.getChildCount(); i++) {
                IconView iconView = (IconView) activity.upGridView.getChildAt(i);


                if(iconView.getType().equals(IconView.Type.Type_Add)){
                    bo=false;
                }
            }
            for (int i = 0; i <  activity.downGridView.getChildCount(); i++) {
                IconView iconView = (IconView) activity.downGridView.getChildAt(i);
                if(iconView.getType().equals(IconView.Type.Type_Add)){
                    bo=false;
                }
            }
        }

        activity.setDividerBottomVisible(bo);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_manage);
        backIcon = (ImageView) findViewById(R.id.back_title);
        upGridView = (DraggableGridViewUp) findViewById(R.id.vgv);
        upGridView.setBackgroundColor(Color.WHITE);
        downGridView = (DraggableGridViewDown) findViewById(R.id.vgv_1);
        downGridView.setBackgroundColor(Color.WHITE);
        dragLayer = (DragLayer) findViewById(R.id.drag_layer);
        scrollContainer = (ScrollView) findViewById(R.id.scroll_container);
        shownDivider = (LinearLayout) findViewById(R.id.divider_shown);
        unshownDivider = (LinearLayout) findViewById(R.id.divider_unshown);
        dividerBottom = (TextView) findViewById(R.id.divider_bottom);

        // Both dividers contain a view with the same id, so each title is looked up inside its own
        // divider rather than in the whole window.
        TextView namePrivider1 = (TextView) shownDivider.findViewById(R.id.divider_name);
        namePrivider1.setText(R.string.custom_manage_shown_area_title);
        TextView namePrivider2 = (TextView) unshownDivider.findViewById(R.id.divider_name);
        namePrivider2.setText(R.string.custom_manage_unshown_area_title);

        editButton = (TextView) findViewById(R.id.text_btn);
        editButton.setVisibility(View.VISIBLE);
        editButton.setText(R.string.action_edit);

        initTitle(R.string.custom_manage_title);

        backIcon.setOnClickListener(new BackClickListener(this));
        editButton.setOnClickListener(new EditClickListener(this));
        // The grids call these through their itemClickListener field from
        // DraggableGridView.onClick.
        upGridView.itemClickListener = new UpItemClickListener(this);
        downGridView.itemClickListener = new DownItemClickListener(this);
        // The city is passed as a serialized extra; firstCityId may be absent, in which case the
        // request is sent without a city id.
        cityInfo = (CityInfo) getIntent().getSerializableExtra("city_info");
        firstCityId=getIntent().getStringExtra("firstCityId");
        loadCustomList();

        //删除图片缓存文件
        if (StorageUtils.isExternalStorageAvailable()) {
            // Files directly inside the "customed" folder of the external cache are deleted; the
            // folder itself and anything below its children are not touched.
            String path = getExternalCacheDir().getPath();
            path = path + File.separator + "customed" + File.separator;
            File customedFile = new File(path);
            if (customedFile.exists()) {
                File cacheFiles[] = customedFile.listFiles();
                for (File f : cacheFiles)
                    f.delete();
            }

        }

    }

    /**
     * Does nothing while a save is pending (editable false) or while a drag is in progress. From
     * normal it enters editing and relabels the button; from editing it returns to normal, starts
     * the save and re-adds the placeholder. Listeners are notified in both cases.
     */
    public final void toggleEditMode() {
        
        if (!editable || dragLayer.dragging) {
            return;
        }
        if (editState == EDIT_STATE_NORMAL) {
            editState = EDIT_STATE_EDITTING;
            editButton.setText(R.string.custom_manage_confirm_btn);
        } else if (editState == EDIT_STATE_EDITTING) {
            editState = EDIT_STATE_NORMAL;
            editButton.setText(R.string.action_edit);
            // Blocks further toggles and long presses until editable is set true again.
            editable=false;
            saveTask=new SaveTask(CustomManageActivity.this);
            // 收集上区显示的项目，跳过添加项
            ArrayList<IconInfo> shownItems = new ArrayList<IconInfo>();
            // A child's position becomes its sortIndex, so the third child of the upper grid is
            // sent with "2". Children whose code is the placeholder value "99" are left out of the
            // list.
            for (int i = 0; i < upGridView.getChildCount(); i++) {
                IconInfo info = ((IconView) upGridView.getChildAt(i)).iconInfo;
                if (info.code != "99") {
                    info.sortIndex = String.valueOf(i);
                    shownItems.add(info);
                }
            }
            ArrayList<IconInfo> unshownItems = getUnshownItems();
            // Each grid and delete list is turned into its own request parameter by SaveTask's
            // static builders before the task runs.
            saveTask.params.put("displaySpeedyOrderList", SaveTask.buildOrderList(shownItems));
            saveTask.params.put("displayNoneSpeedyOrderList", SaveTask.buildOrderList(unshownItems));
            saveTask.params.put("deleteSpeedyOrderList", SaveTask.buildDeleteList(deletedItems));
            saveTask.params.put("deleteUnSavedSpeedyOrderList", SaveTask.buildUnsavedDeleteList(unsavedDeletedItems));
            saveTask.execute(new SaveCallback(this));
            // The grids may have changed during editing, so the placeholder is re-added if either
            // grid now has room.
            addAddButton();
        }
        notifyEditStateChanged(editState);
    }

    /**
     * Same as the upper-grid loop in toggleEditMode, for the lower grid; as a side effect it
     * overwrites each item's sortIndex with its current position.
     */
    private ArrayList<IconInfo> getUnshownItems() {
        ArrayList<IconInfo> unshownItems = new ArrayList<IconInfo>();
        for (int i = 0; i < downGridView.getChildCount(); i++) {
            IconInfo info = ((IconView) downGridView.getChildAt(i)).iconInfo;
            if (info.code != "99") {
                info.sortIndex = String.valueOf(i);
                unshownItems.add(info);
            }
        }
        return unshownItems;
    }


    /**
     * Each call builds a fresh loader and request; sortOrder is always "0".
     */
    private void loadCustomList() {
        customLoader = new CustomLoader(this);


        CustomRequest request = new CustomRequest();

        if(firstCityId!=null)
            request.cityId = firstCityId;

        request.sortOrder = "0";

        customLoader.setRequest(request);
        customLoader.load(new LoadCallback(this));
    }

    /**
     * Adds at most one add placeholder across both grids. With fewer than 9 upper children it goes
     * at the end of the upper grid, with area "1", unless either grid already has one; otherwise,
     * with fewer than 15 lower children, it goes at the end of the lower grid, with area "0",
     * unless the lower grid has one. For example, 7 upper children and no placeholder give a new
     * one with sortIndex "7".
     */
    private void addAddButton() {
        if (upGridView.getChildCount() < 9) {
            //含有添加项
            for (int i = 0; i < downGridView.getChildCount(); i++) {
                IconView iconView = (IconView) downGridView.getChildAt(i);
                if(iconView.getType().equals(IconView.Type.Type_Add)){
                    return;
                }
            }
            for (int i = 0; i < upGridView.getChildCount(); i++) {
                IconView iconView = (IconView) upGridView.getChildAt(i);
                if(iconView.getType().equals(IconView.Type.Type_Add)){
                    return;
                }
            }

            IconInfo add = new IconInfo();
            add.code = "99";
            add.label = getResources().getString(R.string.custom_add);
            add.area = "1";
            add.sortIndex = "" + upGridView.getChildCount();
            IconView addView = new IconView(this, add);
            upGridView.addView(addView);
        } else if (upGridView.getChildCount()>=9&&downGridView.getChildCount() < 15) {
            //含有添加项
            for (int i = 0; i <downGridView.getChildCount(); i++) {
                IconView iconView = (IconView) downGridView.getChildAt(i);
                if(iconView.getType().equals(IconView.Type.Type_Add)){
                    return;
                }
            }

            // Only the lower grid is checked here, since the upper grid is already full.
            IconInfo add = new IconInfo();
            add.code = "99";
            add.label = getResources().getString(R.string.custom_add);
            add.area = "0";
            add.sortIndex = "" +downGridView.getChildCount();
            IconView addView = new IconView(this, add);
            downGridView.addView(addView);
        }
    }

    /**
     * Listeners are called in list order, and null entries are skipped.
     */
    private void notifyEditStateChanged(int state) {
        for (int i = 0; i < mListeners.size(); i++) {
            EditStateListener listener = mListeners.get(i);
            if (listener != null) {
                listener.onEditStateChanged(state);
            }
        }
    }

    /**
     * Two distinct int codes for the edit states; only equality with them is tested.
     */
    public final static int EDIT_STATE_NORMAL = 2;

    public final static int EDIT_STATE_EDITTING = 1;

    public interface EditStateListener {
        void onEditStateChanged(int state);
    }

    /**
     * Public list; listeners are registered by adding to it directly.
     */
    public ArrayList<EditStateListener> mListeners = new ArrayList<EditStateListener>();


    /**
     * The same flag makes DragLayer intercept the following touch events and makes toggleEditMode
     * ignore the edit button.
     */
    public final void startDragging() {
        dragLayer.dragging = true;
    }

    /**
     * y must be in scroll-content coordinates (callers add the container's scrollY). After
     * subtracting the upper grid's gridOffset, y at or above the upper grid's bottom edge gives
     * zone 1 and anything below it gives zone 2. With offset 100 and height 600, y 650 gives 550,
     * so zone 1; y 750 gives 650, so zone 2.
     */
    public final int getZoneForY(int y) {
        // 减掉gridView的偏离距离
        int yZone = y - upGridView.gridOffset;
        if (yZone <= upGridView.getHeight()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * The grid under the drop accepts the item first, then the source grid is cleaned up according
     * to where the drag started and where it ended.
     */
    public final void onItemReleased(int dropY, IconInfo info) {
        int targetZone = getZoneForY(dropY);

        if (targetZone == 1) {
            upGridView.onItemAccepted(info);
        } else {
            downGridView.onItemAccepted(info);
        }

        if (DragLayer.dragSource == 1 && getZoneForY(dropY) == 2) {
            // Moving from upper to lower is undone when the lower grid is reordering or the item's
            // code is "1" or "3": the hidden dragged view in the upper grid is shown again and the
            // grid is re-laid out.
            if (downGridView.isReordering()) {
                upGridView.getChildAt(upGridView.dragIndex).setVisibility(View.VISIBLE);
                upGridView.rearrangeChildren();
            } else if(!DraggableGridViewDown.isMovable(info)){
                upGridView.getChildAt(upGridView.dragIndex).setVisibility(View.VISIBLE);
                upGridView.rearrangeChildren();
            }else{
                // rearrangeChildren leaves dragIndex equal to targetIndex, so when a target slot
                // was set, the dragged view is first moved there and then removed from that new
                // position.
                if (upGridView.getTargetIndex() != -1) {
                    upGridView.rearrangeChildren();
                }

                upGridView.removeItemAt(upGridView.getDragIndex());
                upGridView.clearTargetIndex();
                upGridView.setDragIndex(-1);
            }
        } else if (DragLayer.dragSource == 2 && getZoneForY(dropY) == 1) {
            // This direction has no movability check; only a reordering upper grid keeps the item
            // in the lower grid.
            if (upGridView.isReordering()) {
                downGridView.getChildAt(downGridView.dragIndex).setVisibility(View.VISIBLE);
                downGridView.rearrangeChildren();
            } else {
                if (downGridView.getTargetIndex() != -1) {
                    downGridView.rearrangeChildren();
                }

                downGridView.removeItemAt(downGridView.getDragIndex());
                downGridView.clearTargetIndex();
                downGridView.setDragIndex(-1);
            }
        } else if (DragLayer.dragSource == 1 && getZoneForY(dropY) == 1) {
            // On a drop inside its own zone, the other grid may still hold the dragIndex set while
            // the finger passed over it, so its drag is cancelled and its children are laid out
            // again.
            downGridView.cancelDrag();
        } else if (DragLayer.dragSource == 2 && getZoneForY(dropY) == 2) {
            upGridView.cancelDrag();
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code together with RESULT_OK triggers a reload; any other result
        // leaves the grids as they are.
        if (requestCode == 10081
                && resultCode == Activity.RESULT_OK) {
            loadCustomList();
        }
    }

    public final void setDividerBottomVisible(boolean visible) {
        // GONE also takes the divider out of the layout, not just out of sight.
        dividerBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}

/*
 * Shows a grid of shortcut icons fetched from a server, lets the user switch into an edit mode to
 * drag and remove them, and posts the new order and removals back when editing ends. onCreate
 * binds the views, wires the clicks, reads the intent extras and empties a cached image folder.
 * onResume then fetches the icon list, which rebuilds the grid and caches the raw response.
 * toggleEditMode flips editMode between 2 and 1 and informs registered listeners; leaving edit
 * mode calls saveOrder, whose success triggers a fresh load. The reloadPending flag, set by both
 * request paths, decides whether toggling is allowed.
 */
package com.lorvalix.utcar.ucar.custom;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.ucar.trip.mapi.customicon.CustomIconRequest;
import com.lorvalix.utcar.ucar.trip.mapi.customicon.CustomIconResponse;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;

import java.io.File;
import java.util.ArrayList;

import com.orhanobut.logger.Logger;
import unnamed.DeviceUtils;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PrefsStore;

public class CustomManageActivity extends BaseActivity {
    /**
     * Most methods first pass their arguments to PatchProxy.proxy with this field; when the result
     * reports isSupported, the method returns at once (with result.result for non-void methods)
     * and skips its own body. Each anonymous callback below declares its own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    ImageView backButton;
    DraggableGridViewUp iconGrid;
    DragLayer dragLayer;
    ScrollView scrollContainer;
    TextView bottomDivider;
    TextView editButton;
    // 2: browsing, 1: editing
    int editMode = 2;

    /**
     * Icons removed while editing, filled through addToDeleteList by other components; sent with
     * saveOrder and cleared whether that request succeeds or fails.
     */
    ArrayList<CustomIconInfo> deleteList = new ArrayList<>();
    /**
     * Filled through addToDeleteUnsavedList and sent as the unsaved-delete list; cleared on the
     * same schedule as deleteList.
     */
    ArrayList<CustomIconInfo> deleteUnsavedList = new ArrayList<>();
    /**
     * The list from the last successful load, with the add-button entry appended at its end;
     * replaced on every successful load and emptied on a failed one.
     */
    ArrayList<CustomIconInfo> customIcons = new ArrayList<>();
    /**
     * toggleEditMode does nothing while this is false. It becomes false when a save starts or a
     * load fails, and true when a save fails or a load returns content.
     */
    boolean reloadPending = true;
    private ArrayList<ModeChangeListener> mListeners = new ArrayList<>();

    BaseCityInfo cityInfo;

    /**
     * Sent as the city id of the icon request when non-null; also handed out through
     * getFirstCityId.
     */
    String firstCityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13231, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Views are bound before listeners are set, because setClickListeners dereferences
        // backButton, editButton and iconGrid.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_manage);
        bindViews();
        setClickListeners();
        // Extras are read here so firstCityId is set before onResume, which Android calls after
        // onCreate, runs the first load.
        readIntentExtras();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton = findViewById(R.id.back_title);
        iconGrid = findViewById(R.id.vgv);
        dragLayer = findViewById(R.id.drag_layer);
        scrollContainer = findViewById(R.id.scroll_container);
        bottomDivider = findViewById(R.id.divider_bottom);
        editButton = findViewById(R.id.text_btn);
        // The title's text button is shown and labelled as edit because the activity starts in
        // browse mode (editMode 2).
        editButton.setVisibility(View.VISIBLE);
        editButton.setText(R.string.action_edit);
        initTitle(R.string.custom_manage_title);
    }

    private void setClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13254, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Returns RESULT_OK, the same result onBackPressed gives.
                setResult(RESULT_OK);
                finish();
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13256, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                toggleEditMode();
            }
        });

        iconGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                if (PatchProxy.proxy(new Object[]{arg0, view, new Integer(position), new Long(arg3)}, this, changeQuickRedirect, false, 13258, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Clicks on children that are not CustomedIcon views are ignored.
                if (view instanceof CustomedIcon) {
                    ((CustomedIcon) view).handleClick();
                }
            }

        });

    }

    /**
     * Ignored while reloadPending is false or while the drag layer reports a drag in progress, so
     * the mode cannot flip mid-drag or while a save is unanswered. Going 2 to 1 removes the add
     * icon from the grid; going 1 to 2 saves the order. Listeners always hear the new mode last.
     */
    public void toggleEditMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13234, new Class[0], Void.TYPE).isSupported || !isReloadPending() || dragLayer.isDragging()) {
            return;
        }
        if (editMode == 2) {
            editMode = 1;
            editButton.setText(R.string.custom_manage_confirm_btn);
            iconGrid.removeAddIcon();
        } else if (editMode == 1) {
            editMode = 2;
            editButton.setText(R.string.action_edit);
            saveOrder();
        }
        notifyModeChanged(editMode);
    }

    private void saveOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Blocks toggling until the server answers; the success path reloads, and that load sets
        // the flag back to true.
        reloadPending = false;
        CustomIconOrderRequest request = new CustomIconOrderRequest();
        request.setDisplaySpeedyOrderList(buildDisplayOrderList());
        request.setDeleteSpeedyOrderList(getDeleteList());
        request.setDeleteUnSavedSpeedyOrderList(getDeleteUnsavedList());
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<?> mapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{mapiResponse}, this, changeQuickRedirect, false, 13260, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                Logger.d("order view model success");
                // editMode is already 2 here, so loadCustomIcons passes its guard and redraws the
                // grid in the order the server now holds.
                loadCustomIcons();
                deleteList.clear();
                deleteUnsavedList.clear();
                return false;
            }

            @Override
            public boolean onFailure(boolean isFailure, Object errorInfo) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isFailure ? (byte) 1 : (byte) 0), errorInfo}, this, changeQuickRedirect, false, 13261, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                Logger.d("order view model failure");
                // Toggling is re-enabled without reloading, so the grid keeps the locally dragged
                // order.
                reloadPending = true;
                deleteList.clear();
                deleteUnsavedList.clear();
                return false;
            }
        });
    }

    /**
     * Walks the grid children in on-screen order, writes each index into sortId and collects them
     * until the first default icon, which is left out along with everything after it. For children
     * [A, B, default C, D], A gets "0", B "1", C "2", and [A, B] is returned; D is not touched.
     * Every child is cast to CustomedIcon.
     */
    private ArrayList<CustomIconInfo> buildDisplayOrderList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13236, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<CustomIconInfo> iconList = new ArrayList<>();
        for (int i = 0; i < iconGrid.getChildCount(); i++) {
            CustomedIcon icon = (CustomedIcon) iconGrid.getChildAt(i);
            CustomIconInfo iconInfo = icon.getIconInfo();
            iconInfo.sortId = "" + i;
            if (iconInfo.isDefault) {
                return iconList;
            } else {
                iconList.add(iconInfo);
            }
        }
        return iconList;
    }

    private ArrayList<CustomIconInfo> getDeleteList() {
        return deleteList;
    }

    public void addToDeleteList(CustomIconInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 13237, new Class[]{CustomIconInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null is ignored; duplicates are not filtered and would be sent twice.
        if (info != null) {
            deleteList.add(info);
        }
    }

    private ArrayList<CustomIconInfo> getDeleteUnsavedList() {
        return deleteUnsavedList;
    }

    public void addToDeleteUnsavedList(CustomIconInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 13238, new Class[]{CustomIconInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (info != null) {
            deleteUnsavedList.add(info);
        }
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // firstCityId may be null, in which case the icon request carries no city id.
        cityInfo = (BaseCityInfo) getIntent().getSerializableExtra("city_info");
        firstCityId = getIntent().getStringExtra("firstCityId");
        // The cached image folder is emptied on every creation of the activity.
        clearCustomCache();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Runs on every resume; loadCustomIcons returns early in edit mode, so coming back
        // mid-edit leaves the grid untouched.
        loadCustomIcons();
    }

    private void loadCustomIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13241, new Class[0], Void.TYPE).isSupported || editMode != 2) {
            return;
        }
        CustomIconRequest request = new CustomIconRequest();
        if (firstCityId != null) {
            request.setCityId(firstCityId);
        }
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<String>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<String> customIconsHttpResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{customIconsHttpResponse}, this, changeQuickRedirect, false, 13262, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A null response or null content leaves the grid, customIcons and reloadPending
                // unchanged.
                if (customIconsHttpResponse != null && customIconsHttpResponse.getContent() != null) {
                    reloadPending = true;
                    if (iconGrid == null) {
                        return false;
                    }

                    // The raw JSON is cached under this key before parsing, so it is stored even
                    // when parsing yields no list.
                    PrefsStore.putString("key_home_custom_cache_new", customIconsHttpResponse.getContent().toString());
                    CustomIconResponse response = JSON.parseObject(customIconsHttpResponse.getContent(),CustomIconResponse.class);
                    // The grid is cleared before the list is checked; if the list is missing, the
                    // grid stays empty while customIcons keeps its previous contents.
                    iconGrid.removeAllViews();
                    if (response == null || response.getCustomizedList() == null) {
                        return false;
                    }
                    customIcons = response.getCustomizedList();
                    // The add entry is appended to the server list itself before the loop, so it
                    // becomes the last grid child. With three server icons the sortIds are "0",
                    // "1", "2" and the add icon gets "3".
                    addAddButton();
                    for (int i = 0; i < customIcons.size(); i++) {
                        CustomIconInfo customIcon = customIcons.get(i);
                        customIcon.sortId = "" + i;
                        CustomedIcon icon = new CustomedIcon(CustomManageActivity.this, customIcon);
                        iconGrid.addView(icon);
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isFailure, Object errorInfo) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isFailure ? (byte) 1 : (byte) 0), errorInfo}, this, changeQuickRedirect, false, 13263, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (iconGrid == null) {
                    return false;
                }
                // A failed load disables toggling until a later load returns content.
                reloadPending = false;
                iconGrid.removeAllViews();
                // Clearing first means the loop below only ever adds the single add-button entry.
                customIcons.clear();
                addAddButton();
                for (CustomIconInfo customIcon : customIcons) {
                    CustomedIcon icon = new CustomedIcon(CustomManageActivity.this, customIcon);
                    iconGrid.addView(icon);
                }
                return false;
            }

            @Override
            public boolean shouldShowLoading() {
                // Returned only for the load request; the save callback does not override this
                // method.
                return true;
            }
        });
    }

    public int getEditMode() {
        return editMode;
    }

    public void addModeListener(ModeChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 13242, new Class[]{ModeChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    public void removeModeListener(ModeChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 13243, new Class[]{ModeChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removes the first matching entry; null or unregistered listeners are ignored.
        if (listener != null && mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    private void notifyModeChanged(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 13244, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Listeners are called in registration order; null entries are skipped, though
        // addModeListener never stores one.
        for (int i = 0; i < mListeners.size(); i++) {
            ModeChangeListener listener = mListeners.get(i);
            if (listener != null) {
                listener.onModeChanged(mode);
            }
        }
    }

    public DragLayer getDragLayer() {
        return dragLayer;
    }

    public void setDragLayerEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13245, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dragLayer.setDragging(enable);
    }

    public int getScrollOffset() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13246, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The scroll container's current vertical scroll, 0 when scrolled to the top.
        return scrollContainer.getScrollY();
    }

    public void dropIcon(int x, int y, CustomIconInfo customIconInfo) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y), customIconInfo}, this, changeQuickRedirect, false, 13247, new Class[]{Integer.TYPE, Integer.TYPE, CustomIconInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards only when DragLayer's static drag state is 1 and y falls within the grid zone.
        if (DragLayer.getDragState() == 1 && getDropZone(y) == 1) {
            iconGrid.updateDragTarget(x, y, customIconInfo);
        }
    }

    public int getGridHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13248, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return iconGrid.getHeight();
    }

    // 1 when y lies within the grid, 2 when below it
    public int getDropZone(int y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(y)}, this, changeQuickRedirect, false, 13249, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // y is shifted by the grid's mYOffset before comparing with its height, and equality
        // counts as inside. With mYOffset 100 and height 600, y = 700 gives 600 and returns 1; y =
        // 701 returns 2.
        if (y - iconGrid.mYOffset <= iconGrid.getHeight()) {
            return 1;
        } else {
            return 2;
        }
    }

    public void removeDraggedIcon(int targetX, int targetY, CustomIconInfo iconInfo) {
        if (PatchProxy.proxy(new Object[]{new Integer(targetX), new Integer(targetY), iconInfo}, this, changeQuickRedirect, false, 13250, new Class[]{Integer.TYPE, Integer.TYPE, CustomIconInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Drops in zone 2, below the grid, are ignored.
        if (getDropZone(targetY) == 1) {
            iconGrid.onIconDropped(iconInfo);
        }
    }

    private void addAddButton() {
        // A null customIcons skips adding; otherwise one entry is appended on each call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13251, new Class[0], Void.TYPE).isSupported || customIcons == null) {
            return;
        }
        CustomIconInfo addInfo = new CustomIconInfo();
        addInfo.name = getString(R.string.custom_add);
        // The add entry uses a local drawable, with type "0" and isPre "1", rather than server
        // data.
        addInfo.imgResId = R.drawable.custom_icon_add;
        addInfo.type = "0";
        addInfo.isPre = "1";
        customIcons.add(addInfo);
    }

    private void clearCustomCache() {
        // Nothing is deleted when external storage is unusable or there is no external cache
        // directory.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13252, new Class[0], Void.TYPE).isSupported || !DeviceUtils.isExternalStorageUsable()) {
            return;
        }
        if (getExternalCacheDir() == null) {
            return;
        }
        String imgDirPath = getExternalCacheDir().getPath() + File.separator + "customed" + File.separator;
        File imgDir = new File(imgDirPath);
        if (imgDir.exists()) {
            // Deletes only direct entries of the customed folder, and ignores the delete results.
            for (File img : imgDir.listFiles()) {
                img.delete();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // System back gives the same result as the title's back button.
        setResult(RESULT_OK);
        finish();
    }

    public interface ModeChangeListener {
        /**
         * Receives the new editMode value, 1 for editing or 2 for browsing.
         */
        void onModeChanged(int mode);
    }

    public boolean isReloadPending() {
        return reloadPending;
    }

    public String getFirstCityId() {
        return firstCityId;
    }
}

/*
 * Shows the invoice traveler list in one of two modes, selecting travelers (fromPage 1) or
 * managing them (fromPage 2), and in selection mode hands the checked travelers back to the
 * caller. onCreate reads the intent extras, builds the views and requests the list, and the
 * response callback checks rows whose IDs were passed in. Adding or editing opens
 * EditInvoiceTravelerActivity with request code 10008, and its result sets operaType and
 * pendingTravelerId before a reload that auto-checks a newly added traveler. Deleting asks for
 * confirmation, sends a delete request and reloads on success. selectedTravelerIds is shared by
 * all of these paths: it comes from the intent, is rebuilt on each checkbox tap and is appended to
 * after an add.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.invoice.adapter.InvoiceTravelerListAdapter;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceTravelerInfo;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceTravelerDelRequest;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceTravelerListRequest;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceTravelerListResponse;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceTravelerModifyResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.InvoiceAuthUtils;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;

public class PersonInvoiceTravelersActivity extends BaseActivity implements View.OnClickListener {

    // 传递和返回参数
    private int fromPage = 1;
    /**
     * Selected traveler IDs as strings, possibly null; filled from the intent, rebuilt by
     * syncSelectedIds and used to pre-check rows on every load in selection mode.
     */
    private ArrayList<String> selectedTravelerIds = null;
    /**
     * Latest list from the server; returnSelectedTravelers reads the check flags from this list,
     * not from the adapter.
     */
    private List<InvoiceTravelerInfo> travelers = null;
    /**
     * Set on any checkbox tap, so the back button returns the selection instead of just finishing.
     */
    private boolean selectionChanged = false;
    /**
     * Operation code from the edit screen's result; 1 makes the next non-empty load in selection
     * mode auto-check pendingTravelerId, and that load resets it to 0.
     */
    private int operaType = 0;
    /**
     * ID of a just-added traveler waiting to be checked; stays set if the reload comes back empty.
     */
    private Long pendingTravelerId = null;

    // 页面对象
    private LinearLayout noMessageLayout;
    private ImageView noItemImage;
    private TextView noItemContent;
    private TextView noItemTip;
    private LinearLayout contentLayout;
    private LinearLayout selectorLayout;
    private TextView commitButton;
    private LinearLayout addTravelerLayout;
    private RecyclerView travelerRecyclerView;

    private InvoiceTravelerListAdapter travelerAdapter;
    /**
     * Kept in a field so the dialog callbacks can dismiss it; each confirmDelete call replaces it.
     */
    private AlertDialog deleteDialog;

    /***
     * @param page         1=选择出行人页面, 2=出行人设置页面
     * @param requestId    请求码
     * @param requestParam 已选出行人ID列表
     */
    public static void start(BaseActivity activity, int page, int requestId, ArrayList<String> requestParam) {
        // Without requestParam the travelerIdList extra is absent and readArguments ends up with
        // null IDs.
        Intent intent = new Intent(activity, PersonInvoiceTravelersActivity.class);
        intent.putExtra("fromPage", page);
        if (requestParam != null) {
            intent.putStringArrayListExtra("travelerIdList", requestParam);
        }
        // The chosen travelers arrive in the caller's onActivityResult under requestId.
        activity.startActivityForResult(intent, requestId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_travelers_setting);
        // Arguments must be read before initViews, because the title and the adapter depend on
        // fromPage; the list is loaded last because its callback touches the views.
        readArguments();
        initViews();
        loadTravelers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, including after the edit screen closes;
        // the result is not used here.
        InvoiceAuthUtils.getIdCardTypes(this);
    }

    @Override
    public void onClick(View v) {
        // When isFastClick returns true the click is dropped entirely.
        if (DeviceUtils.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.back_title) {
            // If nothing was toggled the screen finishes without setResult, so the caller receives
            // RESULT_CANCELED and no data.
            if (selectionChanged) {
                returnSelectedTravelers();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.tv_commit_ok) {
            returnSelectedTravelers();
        } else if (v.getId() == R.id.ll_traveler_add) {
            // Opens the edit screen with no traveler; its result comes back with request code
            // 10008.
            EditInvoiceTravelerActivity.start(this, null, 10008);
        }
    }

    private void returnSelectedTravelers() {
        // Collects only rows whose check is TRUE; a null check is skipped so the Boolean is never
        // unboxed while null. An empty list is still returned with RESULT_OK.
        ArrayList<InvoiceTravelerInfo> selectedTravelers = new ArrayList<InvoiceTravelerInfo>();
        if (travelers != null && !travelers.isEmpty()) {
            for (final InvoiceTravelerInfo traveler : travelers) {
                if (traveler.getCheck() == null) {
                    continue;
                }
                if (traveler.getCheck()) {
                    selectedTravelers.add(traveler);
                }
            }
        }
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundleTravelerResultList", selectedTravelers);
        i.putExtras(bundle);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * 获取传递参数
     */
    private void readArguments() {
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra gives 2 here, so the field's initial 1 survives only when there is
            // no intent.
            fromPage = intent.getIntExtra("fromPage", 2);
            selectedTravelerIds = intent.getStringArrayListExtra("travelerIdList");
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        setupTitle();

        ImageView iv_back = (ImageView) findViewById(R.id.back_title);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);

        noMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);
        noItemImage = (ImageView) findViewById(R.id.no_item_image);
        noItemContent = (TextView) findViewById(R.id.no_item_content);
        noItemTip = (TextView) findViewById(R.id.no_item_tip);
        contentLayout = (LinearLayout) findViewById(R.id.rl_content_layout);
        selectorLayout = (LinearLayout) findViewById(R.id.ll_selector_layout);
        commitButton = (TextView) findViewById(R.id.tv_commit_ok);
        commitButton.setOnClickListener(this);
        addTravelerLayout = (LinearLayout) findViewById(R.id.ll_traveler_add);
        addTravelerLayout.setOnClickListener(this);

        // The adapter receives fromPage at construction, so the mode must already be known at this
        // point.
        travelerAdapter = new InvoiceTravelerListAdapter(this, fromPage);
        travelerRecyclerView = (RecyclerView) this.findViewById(R.id.lv_list);
        travelerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        travelerRecyclerView.setAdapter(travelerAdapter);

        // 列表点击事件
        travelerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_edit) {
                    editTraveler(travelerAdapter.getItem(position));
                } else if (view.getId() == R.id.iv_del) {
                    confirmDelete(travelerAdapter.getItem(position));
                } else if (view.getId() == R.id.cb_selector) {
                    selectionChanged = true;
                    syncSelectedIds();
                }
            }
        });
    }

    private void setupTitle() {
        String titleText = getString(R.string.invoice_travelers_setting);
        // Any fromPage other than 1 keeps the settings title.
        if (fromPage == 1) {
            titleText = getString(R.string.invoice_travelers_selector);
        } else if (fromPage == 2) {
            titleText = getString(R.string.invoice_travelers_setting);
        }
        initTitle(titleText);
    }

    /**
     * 更新页面
     */
    private void updateEmptyView() {
        // In selection mode the empty state still shows the selector panel, so commit stays
        // reachable and returns an empty list; in settings mode the content is hidden and a tip is
        // shown. Other modes leave the views unchanged.
        switch (fromPage) {
            case 1:
                noItemContent.setText(R.string.invoice_travelers_empty_selector);
                noItemTip.setVisibility(View.GONE);
                noMessageLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                travelerRecyclerView.setVisibility(View.GONE);
                selectorLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                noMessageLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                noItemContent.setText(R.string.invoice_travelers_set_empty_title);
                noItemTip.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 显示列表
     */
    private void showTravelers(List<InvoiceTravelerInfo> travelers) {
        noMessageLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        travelerRecyclerView.setVisibility(View.VISIBLE);
        if (fromPage == 1) {
            selectorLayout.setVisibility(View.VISIBLE);
        } else if (fromPage == 2) {
            selectorLayout.setVisibility(View.GONE);
        }
        // Every non-empty load lands here, so the commit button is enabled after any successful
        // list display.
        travelerAdapter.replaceData(travelers);

        enableCommitButton();
    }

    private void enableCommitButton() {
        commitButton.setBackgroundResource(R.drawable.common_button_selected);
        commitButton.setEnabled(true);
    }

    private void syncSelectedIds() {
        // IDs are rebuilt only when the adapter has rows; otherwise the current list is left as it
        // is. Example: rows 5, 7 and 9 with checks true, null and false give ["5"].
        if (null != travelerAdapter && null != travelerAdapter.getData() && travelerAdapter.getData().size() > 0) {
            if (null == selectedTravelerIds) {
                selectedTravelerIds = new ArrayList<String>();
            } else {
                selectedTravelerIds.clear();
            }
            for (final InvoiceTravelerInfo traveler : travelerAdapter.getData()) {
                if (traveler.getCheck() == null) {
                    continue;
                }
                if (traveler.getCheck()) {
                    // The ID list is cleared in place and refilled, so the same list object is
                    // reused from one tap to the next.
                    selectedTravelerIds.add(traveler.getId().toString());
                }
            }
        }
    }

    /**
     * 获取出行人列表
     */
    private void loadTravelers() {
        InvoiceTravelerListRequest request = new InvoiceTravelerListRequest();
        // Selection mode queries with type 1; every other mode uses 2.
        request.setQueryType(fromPage == 1 ? 1 : 2);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<InvoiceTravelerListResponse>>() {

            @Override
            public boolean onResponse(HttpMapiResponse<InvoiceTravelerListResponse> response) {
                // A missing body returns false and leaves the view unchanged.
                if (response == null || response.getContent() == null) {
                    return false;
                }

                travelers = response.getContent().getTravelerList();
                if (null != travelers && !travelers.isEmpty()) {
                    // Each row's check is overwritten with its membership in the passed IDs.
                    // Example: IDs ["12"] with rows 12 and 15 give 12 checked and 15 unchecked.
                    if (fromPage == 1 && selectedTravelerIds != null
                            && !selectedTravelerIds.isEmpty()) {
                        for (final InvoiceTravelerInfo traveler : travelers) {
                            traveler.setCheck(selectedTravelerIds.contains(traveler.getId().toString()));
                        }
                    }

                    // After an add in selection mode, the new traveler is found by comparing long
                    // values and checked, and its ID is appended without a duplicate check; the
                    // loop stops at the first match.
                    if (fromPage == 1
                            && operaType == 1 && pendingTravelerId != null
                            && pendingTravelerId != 0) {
                        for (final InvoiceTravelerInfo inv : travelers) {
                            if (inv.getId() != null && inv.getId().longValue() == pendingTravelerId.longValue()) {
                                if (selectedTravelerIds == null) {
                                    selectedTravelerIds = new ArrayList<String>();
                                }
                                selectedTravelerIds.add(pendingTravelerId.toString());
                                inv.setCheck(true);
                                break;
                            }
                        }
                    }
                    showTravelers(travelers);

                    // Pending add state is cleared only after a non-empty list is shown.
                    pendingTravelerId = null;
                    operaType = 0;

                } else {
                    // Reached for both a null list and an empty list.
                    updateEmptyView();
                }
                return true;
            }

            @Override
            public boolean onError(boolean b, Object response) {
                return false;
            }

            @Override
            public boolean isShowLoading() {
                return true;
            }
        });
    }

    private void confirmDelete(final InvoiceTravelerInfo traveler) {
        // The left button is "no" and the right button is "yes".
        DialogParams params = DialogParams.oneTitleTwoBtn(getString(R.string.invoice_travelers_del_dialog_tip),
                getString(R.string.invoice_travelers_commit_no), getString(R.string.invoice_travelers_commit_yes));
        deleteDialog = new CommonAlertDialog().show(context, params, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int i) {
                deleteDialog.dismiss();
            }

            @Override
            public void onRightButtonClick(int i) {
                // The dialog closes before the request is sent, and the request carries only the
                // traveler's ID.
                deleteDialog.dismiss();
                InvoiceTravelerDelRequest request = new InvoiceTravelerDelRequest();
                request.setId(traveler.getId());

                MapiClient.send(PersonInvoiceTravelersActivity.this, request,
                        new MapiCallback<HttpMapiResponse<InvoiceTravelerModifyResponse>>() {
                            @Override
                            public boolean onResponse(HttpMapiResponse<InvoiceTravelerModifyResponse> response) {
                                if (response == null || response.getContent() == null) {
                                    return false;
                                }

                                // The server message is shown whatever the outcome; only success
                                // triggers a reload. After the reload, a deleted traveler's ID can
                                // remain in selectedTravelerIds without matching any row.
                                boolean success = response.getContent().getSuccess();
                                String msg = response.getContent().getMessage();
                                toast(msg);

                                if (success) {
                                    loadTravelers();
                                }
                                return true;
                            }

                            @Override
                            public boolean onError(boolean b, Object response) {
                                return false;
                            }

                            @Override
                            public boolean isShowLoading() {
                                return true;
                            }
                        });
            }
        });
    }

    /**
     * 编辑出行人
     */
    private void editTraveler(final InvoiceTravelerInfo traveler) {
        EditInvoiceTravelerActivity.start(this, traveler, 10008);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored before the request code is checked.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 10008) {
            if (data != null) {
                operaType = data.getIntExtra("r_opera_type", 0);
                // A missing ID extra yields 0, which loadTravelers treats as no pending traveler.
                // Any operaType other than 1 just reloads the list.
                Long traveId = new Long(data.getLongExtra("r_traveler_id", 0));

                if (operaType == 1) {
                    pendingTravelerId = traveId;
                }

                loadTravelers();
            }
        }
    }
}

/*
 * Lets the user pick one company option of four kinds from a paged, searchable server list and
 * hands the choice back to the calling screen. Type 1 is keyed by id and description, and types 2
 * to 4 by code and description. onCreate reads the CompanyOptionInfo and company id from the
 * intent, sets up the views, title and hint, and bindListeners then prefills the search box and
 * starts the first load. loadOptions and loadNextPage pick a request builder by type; each fetches
 * 100 items per page through MapiClient and feeds updateAdapter, while noMoreData and the loading
 * view's visibility decide whether another page may be requested. optionInfo is the shared state:
 * searches, item clicks, the clear button and the "nonuse" button all write into it, and
 * returnResult sends it back as the companyOption extra. For type 4 swiping stays enabled,
 * toggleCollect collects or uncollects project numbers, and a tip popup is anchored to the first
 * row until a stored preference flag is set to false.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.SwipeLayout;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.book.companyoptions.mapi.CarPurpose.CarPurposeRequest;
import com.lorvalix.utcar.ucar.book.companyoptions.mapi.CarPurpose.CarPurposeResponse;
import com.lorvalix.utcar.ucar.book.companyoptions.mapi.CostCenter.CostCenterRequest;
import com.lorvalix.utcar.ucar.book.companyoptions.mapi.CostCenter.CostCenterResponse;
import com.lorvalix.utcar.ucar.book.companyoptions.mapi.ProjectNum.CancelCollectProjectNumRequest;
import com.lorvalix.utcar.ucar.book.companyoptions.mapi.ProjectNum.CollectProjectNumRequest;
import com.lorvalix.utcar.ucar.book.companyoptions.mapi.ProjectNum.ProjectNumRequest;
import com.lorvalix.utcar.ucar.book.companyoptions.mapi.ProjectNum.ProjectNumResponse;
import com.lorvalix.utcar.ucar.book.companyoptions.mapi.SettleCenter.SettleCenterRequest;
import com.lorvalix.utcar.ucar.book.companyoptions.mapi.SettleCenter.SettleCenterResponse;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyOptionInfo;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.OptionData;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.OptionCommonAdapter;
import unnamed.PrefsStore;
import org.aspectj.runtime.internal.Conversions;
import unnamed.ClickEventTracker;
import unnamed.ClickUtils;

/**
 * 选项管理界面
 */
public class CompanyOptionsMngActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static hook handed to the PatchProxy.proxy guards at the top of most methods; when a guard's
     * result reports isSupported, the method returns that result (or simply returns) and skips its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView backButton;
    private TextView titleText;
    private TextView actionText;
    /**
     * The list view; loadOptions disables swiping for every type and re-enables it only for type
     * 4.
     */
    private SwipeLayout listView;
    /**
     * Inflated in initViews with no parent. Its visibility doubles as the in-flight flag for
     * next-page loads: the scroll listener sets it VISIBLE before loadNextPage, and the list
     * loaders' success and failure callbacks set it GONE again.
     */
    private View loadingView;

    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private ImageView emptyImage;

    private EditText searchInput;
    private Button clearButton;

    /**
     * Comes from the companyOption intent extra and is changed in place. It carries the current
     * search term into requests (the description for type 1, the code otherwise) and carries the
     * final selection back out through returnResult. It must be non-null, because setTitleByType
     * and the listeners call its getters without a check.
     */
    private CompanyOptionInfo optionInfo;

    private OptionCommonAdapter adapter;
    /**
     * Sent with every request. readIntent replaces this empty default with the companyId extra,
     * and Intent.getStringExtra returns null when that extra is absent.
     */
    private String companyId = "";
    /**
     * Anchor view for the project tip. It is only set through setFirstItemView, and each path that
     * shows the tip checks it for null first.
     */
    private View firstItemView;
    /**
     * Set to true once a page comes back with fewer than 100 items or with none at all, and the
     * scroll listener then stops asking for more pages. Every first-page and next-page success
     * callback rewrites it.
     */
    private boolean noMoreData;

    /**
     * Created once in initViews with fixed pixel sizes and reused afterwards; showProjectTips
     * gives it fresh content each time it is shown.
     */
    private PopupWindow tipsPopup;  // 项目编号的提示框

    /**
     * Records whether the list is scrolled to its first row. onScroll keeps it current, and
     * onWindowFocusChanged only shows the tip while it is true.
     */
    private boolean tipsAllowed = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A guard result that reports isSupported means the proxy has handled the call, so the
        // rest of the body is skipped. The same pattern opens the other guarded methods below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11345, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companyoptions_mng_layout);
        // The order of these calls matters. readIntent must set optionInfo before setTitleByType
        // reads its type. initViews must find the views that setTitleByType and bindListeners use.
        // bindListeners ends by firing the first load, so it has to come last.
        readIntent();
        initViews();
        setTitleByType();
        bindListeners();
    }

    /**
     * 读取传递过来的参数
     */
    private void readIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads both extras only when an intent exists; otherwise companyId keeps its empty
        // default and optionInfo stays null.
        if (getIntent() != null) {
            companyId = getIntent().getStringExtra("companyId");
            optionInfo = (CompanyOptionInfo) getIntent().getSerializableExtra("companyOption");

        }
    }

    /**
     * 根据不同的类型设置不同的文字
     */
    private void setTitleByType(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each type from 1 to 4 picks a matching title and search hint. Any other value leaves the
        // layout's own text in place.
        switch (optionInfo.getOptionType()) {
            case 1:
                titleText.setText(getString(R.string.useCarPurpose));
                searchInput.setHint(getString(R.string.search_car_purpose));
                break;
            case 2:
                titleText.setText(getString(R.string.settle_center));
                searchInput.setHint(getString(R.string.search_settle_code));
                break;
            case 3:
                titleText.setText(getString(R.string.choose_cost));
                searchInput.setHint(getString(R.string.search_cost_code));
                break;
            case 4:
                titleText.setText(getString(R.string.choose_project));
                searchInput.setHint(getString(R.string.search_project));
                break;
            default:
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton = (ImageView) findViewById(R.id.back_title);
        // The back button shows a close icon. Like the action text and the clear button, it is
        // dispatched by view id in onClick.
        backButton.setImageResource(R.drawable.yellow_close);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.base_title);
        actionText = (TextView) findViewById(R.id.text_btn);
        // The title bar's text button is shown and labelled with the "nonuse" string; onClick
        // answers it by clearing the option and returning it.
        actionText.setVisibility(View.VISIBLE);
        actionText.setText(getString(R.string.nonuse));
        actionText.setOnClickListener(this);

        listView = (SwipeLayout) findViewById(R.id.mng_list);
        loadingView = LayoutInflater.from(context).inflate(R.layout.base_loading_layout, null);
        emptyLayout = (RelativeLayout) findViewById(R.id.no_message_layout);
        emptyText = (TextView) findViewById(R.id.no_item_text);
        emptyImage = (ImageView) findViewById(R.id.no_message_image);
        searchInput = (EditText) findViewById(R.id.input_account);
        clearButton = (Button) findViewById(R.id.clear_button);
        clearButton.setOnClickListener(this);

        // The popup size comes from two dimension resources read as pixel offsets.
        tipsPopup = new PopupWindow(getResources().getDimensionPixelOffset(R.dimen.dd_dimen_310px),
                getResources().getDimensionPixelOffset(R.dimen.dd_dimen_88px));
    }

    /**
     * 绑定按钮监听
     */
    private void bindListeners(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        searchInput.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 11371, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only toggles the clear button and the text colour. Typing alone never starts a
                // search; that waits for the keyboard's search action.
                if (s != null && s.length() > 0) {
                    searchInput.setTextColor(getResources().getColor(R.color.color_343434));
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 11382, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Only the IME search action is handled here. It first hides the soft keyboard
                // when the input method is active, then reads the box.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    String searchContent = searchInput.getText().toString();

                    // The text is trimmed before it is used, so "  A1 " is stored and sent as
                    // "A1". Text made only of spaces trims to empty and falls through to the
                    // no-search-result view. A truly empty box does nothing except hide the
                    // keyboard.
                    if (!TextUtils.isEmpty(searchContent.trim())) {

                        // Type 1 searches by description and every other type searches by code,
                        // matching the fields the loaders send.
                        if (optionInfo.getOptionType() == 1) {
                            optionInfo.setOptionDesc(searchContent.trim());
                        } else {
                            optionInfo.setOptionCode(searchContent.trim());
                        }
                        // Passing true means an empty answer shows the no-search-result state
                        // instead of the no-info state.
                        loadOptions(true);
                    } else if (!TextUtils.isEmpty(searchContent) || searchContent.length() != 0) {
                        // 只输入了空格：清除掉列表
                        showNoSearchResult();
                    }
                    // Returns true for the search action even when nothing was searched, so the
                    // action counts as handled. Any other action returns false and keeps its
                    // default handling.
                    return true;
                }
                return false;
            }
        });

        // 输入框为空时按删除键，清空当前选项并重新加载
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 11383, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Clears id, code and description so the request that follows carries no filter.
                // loadOptions(false) makes an empty answer show no-info rather than
                // no-search-result.
                if (keyCode == KeyEvent.KEYCODE_DEL && searchInput.getText().length() == 0) {
                    optionInfo.setOptionCode("");
                    optionInfo.setOptionDesc("");
                    optionInfo.setOptionId("");
                    loadOptions(false);
                }
                // Returns false so the key event still reaches the EditText.
                return false;
            }

        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (PatchProxy.proxy(new Object[]{absListView, new Integer(scrollState)}, this, changeQuickRedirect, false, 11384, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // 当scrollState处于SCROLL_STATE_IDLE 也就是已经停止 并且已经到达底部
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && listView.getLastVisiblePosition() >= adapter.getCount() - 1) {
                    // Stops paging once a short or empty page has been seen.
                    if(noMoreData) {
                        return;
                    }
                    // Skips the request while a previous next-page request has not yet answered,
                    // because the visible loading view marks that request as in flight.
                    if(loadingView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    loadingView.setVisibility(View.VISIBLE);
                    loadNextPage();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.proxy(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 11385, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only project numbers (type 4) use the tip. At the first row, tipsAllowed becomes
                // true and the tip opens if the stored flag still defaults to true. Scrolling away
                // closes the tip and blocks it from reopening.
                if (optionInfo.getOptionType() == 4) {
                    if (firstVisibleItem == 0) {
                        tipsAllowed = true;
                        if (PrefsStore.getBoolean("CompanyOptionsMngActivity", true) && tipsPopup != null && !tipsPopup.isShowing() && firstItemView != null) {
                            showProjectTips(firstItemView);
                        }
                    } else {
                        if (tipsPopup != null && tipsPopup.isShowing()) {
                            tipsPopup.dismiss();
                        }
                        tipsAllowed = false;
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(position), new Long(l)}, this, changeQuickRedirect, false, 11386, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The join point is built before the try block so that the finally block can hand
                // it to ClickEventTracker even when reading the item throws.
                JoinPoint joinPoint = Factory.makeJP(itemClickJoinPoint, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(l)});
                try {
                    // 先保存搜索结果到当前选项
                    if (optionInfo.getOptionType() == 1) {
                        optionInfo.setOptionId(((OptionData)adapter.getItem(position)).getId());
                        optionInfo.setOptionDesc(((OptionData)adapter.getItem(position)).getName());
                    } else {
                        optionInfo.setOptionCode(((OptionData)adapter.getItem(position)).getCode());
                        optionInfo.setOptionDesc(((OptionData)adapter.getItem(position)).getName());
                    }
                    // The result must be set before finish so that the caller receives the updated
                    // companyOption.
                    returnResult();
                    finish();
                } finally {
                    ClickEventTracker.getInstance().trackItemClick(joinPoint);
                }
            }
        });

        // Prefills the search box from the incoming selection: the description for type 1, the
        // code otherwise. A prefilled value loads as a search (true), and an empty one loads the
        // full list (false).
        if(optionInfo.getOptionType() == 1) {
            searchInput.setText(optionInfo.getOptionDesc());
            // Puts the cursor after the prefilled text.
            searchInput.setSelection(searchInput.getText().length());
            if(TextUtils.isEmpty(optionInfo.getOptionDesc())) {
                loadOptions(false);
            } else {
                loadOptions(true);
            }
        } else {
            searchInput.setText(optionInfo.getOptionCode());
            searchInput.setSelection(searchInput.getText().length());
            if(TextUtils.isEmpty(optionInfo.getOptionCode())){
                loadOptions(false);
            } else {
                loadOptions(true);
            }
        }
    }

    /**
     * Builds the static join-point part for onClick from an org.aspectj Factory; onClick turns it
     * into a JoinPoint for ClickEventTracker.trackClick.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory jpf = new Factory("CompanyOptionsMngActivity.java", CompanyOptionsMngActivity.class);
        onClickJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.book.companyoptions.activity.CompanyOptionsMngActivity", "android.view.View", "v", "", "void"), 277);
    }

    private static JoinPoint.StaticPart onClickJoinPoint;

    private static JoinPoint.StaticPart itemClickJoinPoint;

    static {
        // Runs once when the class loads, so both static parts exist before any click or item
        // click can use them.
        initJoinPoints();
        initItemClickJoinPoint();
    }

    /**
     * Builds the static part for the list's item-click handler, which that handler passes to
     * ClickEventTracker.trackItemClick.
     */
    private static void initItemClickJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11387, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory jpf = new Factory("CompanyOptionsMngActivity.java", CompanyOptionsMngActivity.class);
        itemClickJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.ucar.book.companyoptions.activity.CompanyOptionsMngActivity$5", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 244);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11350, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            // Clicks that ClickUtils counts as too fast are ignored, but the finally block still
            // records them.
            if (!ClickUtils.isFastClick()) {
                int id = view.getId();
                if (id == R.id.back_title) {
                    hideInputMethod();
                    // Returns RESULT_OK with no data, so the caller gets no companyOption extra.
                    // onBackPressed returns the same result.
                    setResult(Activity.RESULT_OK, null);
                    finish();
                } else if (id == R.id.text_btn) {
                    hideInputMethod();
                    // 选择不使用
                    optionInfo.setOptionCode("");
                    optionInfo.setOptionDesc("");
                    optionInfo.setOptionId("");
                    returnResult();
                    finish();
                } else if (id == R.id.clear_button) {
                    // Setting empty text also fires afterTextChanged, which hides this button
                    // again. The option is then cleared and the full list reloaded.
                    searchInput.setText("");
                    optionInfo.setOptionCode("");
                    optionInfo.setOptionDesc("");
                    optionInfo.setOptionId("");
                    loadOptions(false);
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    private int getPageNo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11351, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Page numbers are 1-based and derived from how many items are already loaded: 100 items
        // give page 2 and 200 give page 3. A partial count such as 150 also gives page 2, but
        // paging has already stopped by then because noMoreData is set.
        return adapter.getCount()/100 + 1;
    }

    /**
     * 选项搜索
     * @param showList true 表示按输入内容搜索，无结果时显示搜索无结果
     */
    private void loadOptions(boolean showList){
        if (PatchProxy.proxy(new Object[]{new Byte(showList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11352, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Makes the list visible again, since showNoSearchResult may have hidden it. Swiping is
        // turned off first and turned back on only for type 4, after that request has been sent.
        listView.setVisibility(View.VISIBLE);
        listView.setSwipeDisabled(true);

        // Types outside 1 to 4 send no request at all.
        if (optionInfo.getOptionType() == 2) {
            loadSettleCenters(showList);
        } else if (optionInfo.getOptionType() == 1) {
            loadCarPurposes(showList);
        } else if (optionInfo.getOptionType() == 3) {
            loadCostCenters(showList);
        } else if (optionInfo.getOptionType() == 4) {
            loadProjectNums(showList);
            listView.setSwipeDisabled(false);
        }
    }

    /**
     * 加载项目编号
     * @param showList 搜索时候没有结果要显示搜索无结果 true 为显示搜索无结果
     */
    private void loadProjectNums(final boolean showList) {
        if (PatchProxy.proxy(new Object[]{new Byte(showList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11353, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Always asks for page 1 with 100 items per page. The project request is the only one that
        // also sets the include-collect flag. The code sent is whatever the search or selection
        // last stored in optionInfo.
        ProjectNumRequest request = new ProjectNumRequest();
        request.setCompanyId(companyId);
        request.setCode(optionInfo.getOptionCode());
        request.setPageNo(1);
        request.setPageSize(100);
        request.setCreateOrderFlag(1);
        request.setIncludeCollect(1);

        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<ProjectNumResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<ProjectNumResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11388, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The old items are cleared before new ones are added, so a first-page answer
                // replaces the list instead of appending to it. The adapter stays null until the
                // first non-empty answer arrives.
                emptyLayout.setVisibility(View.GONE);
                if (adapter != null && adapter.getCount() > 0) {
                    adapter.clear();
                }

                if (response.getContent() != null && response.getContent().getProjectNums() != null && response.getContent().getProjectNums().size() > 0) {
                    // 判断是否还有更多数据
                    noMoreData = response.getContent().getProjectNums().size() < 100;
                    // Collect mode is true for project numbers, cost centers and settle centers,
                    // and false only for car purposes.
                    updateAdapter(response.getContent().getProjectNums(), true);
                } else {
                    noMoreData = true;
                    // 如果是搜索结果为空，则要返回空结果的状态，都为空的显示暂无消息提示
                    if (showList) {
                        showNoSearchResult();
                    } else {
                        showNoInfo();
                    }
                }
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onFailure(boolean success, Object error) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 11389, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Hides the loading view on failure so the scroll listener's in-flight guard opens
                // again. The list is left as it was.
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean showsLoading() {
                return true;
            }
        });
    }

    /**
     * 加载费用中心
     * @param showList 搜索时候没有结果要显示搜索无结果 true 为显示搜索无结果
     */
    private void loadCostCenters(final boolean showList) {
        if (PatchProxy.proxy(new Object[]{new Byte(showList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11354, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same shape as the project request but without the include-collect flag; it does send the
        // create-order flag.
        CostCenterRequest request = new CostCenterRequest();
        request.setCompanyId(companyId);
        request.setCode(optionInfo.getOptionCode());
        request.setPageSize(100);
        request.setPageNo(1);
        request.setCreateOrderFlag(1);

        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CostCenterResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<CostCenterResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11390, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                emptyLayout.setVisibility(View.GONE);
                if (adapter != null && adapter.getCount() > 0) {
                    adapter.clear();
                }
                if (response.getContent() != null && response.getContent().getCostCenters() != null && response.getContent().getCostCenters().size() > 0) {
                    // 判断是否还有更多数据
                    noMoreData = response.getContent().getCostCenters().size() < 100;
                    updateAdapter(response.getContent().getCostCenters(), true);
                } else {
                    noMoreData = true;
                    // 如果是搜索结果为空，则要返回空结果的状态，都为空的显示暂无消息提示
                    if (showList) {
                        showNoSearchResult();
                    } else {
                        showNoInfo();
                    }
                }
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onFailure(boolean success, Object error) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 11391, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean showsLoading() {
                return true;
            }
        });
    }

    /**
     * 加载结算中心
     * @param showList 搜索时候没有结果要显示搜索无结果 true 为显示搜索无结果
     */
    private void loadSettleCenters(final boolean showList) {
        if (PatchProxy.proxy(new Object[]{new Byte(showList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11355, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The settle-center request sends only company, code and paging, with no extra flags.
        SettleCenterRequest request = new SettleCenterRequest();
        request.setCompanyId(companyId);
        request.setCode(optionInfo.getOptionCode());
        request.setPageNo(1);
        request.setPageSize(100);

        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<SettleCenterResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<SettleCenterResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11392, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                emptyLayout.setVisibility(View.GONE);
                if (adapter != null && adapter.getCount() > 0) {
                    adapter.clear();
                }
                if (response.getContent() != null && response.getContent().getSettleCenters() != null && response.getContent().getSettleCenters().size() > 0) {
                    // 判断是否还有更多数据
                    noMoreData = response.getContent().getSettleCenters().size() < 100;
                    updateAdapter(response.getContent().getSettleCenters(), true);
                } else {
                    noMoreData = true;
                    // 如果是搜索结果为空，则要返回空结果的状态，都为空的显示暂无消息提示
                    if (showList) {
                        showNoSearchResult();
                    } else {
                        showNoInfo();
                    }
                }
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onFailure(boolean success, Object error) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 11393, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean showsLoading() {
                return true;
            }
        });
    }

    /**
     * 加载用车目的
     * @param showList 搜索时候没有结果要显示搜索无结果 true 为显示搜索无结果
     */
    private void loadCarPurposes(final boolean showList){
        if (PatchProxy.proxy(new Object[]{new Byte(showList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11356, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CarPurposeRequest request = new CarPurposeRequest();
        request.setCompanyId(companyId);
        // Car purposes are searched by name, which is taken from optionInfo's description rather
        // than its code.
        request.setName(optionInfo.getOptionDesc());
        request.setPageNo(1);
        request.setPageSize(100);

        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CarPurposeResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<CarPurposeResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11394, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                emptyLayout.setVisibility(View.GONE);
                if (adapter != null && adapter.getCount() > 0) {
                    adapter.clear();
                }
                if (response.getContent() != null && response.getContent().getPurposes() != null && response.getContent().getPurposes().size() > 0) {
                    // 判断是否还有更多数据
                    noMoreData = response.getContent().getPurposes().size() >= 100? false : true;
                    // Collect mode is off for car purposes.
                    updateAdapter(response.getContent().getPurposes(), false);
                } else {
                    noMoreData = true;
                    // 如果是搜索结果为空，则要返回空结果的状态，都为空的显示暂无消息提示
                    if (showList) {
                        showNoSearchResult();
                    } else {
                        showNoInfo();
                    }
                }
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onFailure(boolean success, Object error) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 11395, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean showsLoading() {
                return true;
            }
        });
    }

    private void loadMoreSettleCenters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SettleCenterRequest request = new SettleCenterRequest();
        request.setCompanyId(companyId);
        request.setCode(optionInfo.getOptionCode());
        // The page number comes from the current adapter count, and nothing is cleared, so this
        // page is appended after the existing rows.
        request.setPageNo(getPageNo());
        request.setPageSize(100);

        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<SettleCenterResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<SettleCenterResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11372, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                emptyLayout.setVisibility(View.GONE);
                if (response.getContent() != null && response.getContent().getSettleCenters() != null && response.getContent().getSettleCenters().size() > 0) {
                    noMoreData = response.getContent().getSettleCenters().size() < 100;
                } else {
                    noMoreData = true;
                }
                // The list is passed even when it is null or empty; updateAdapter ignores those,
                // so the rows already shown stay in place.
                updateAdapter(response.getContent() != null ? response.getContent().getSettleCenters() : null, true);
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onFailure(boolean success, Object error) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 11373, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean showsLoading() {
                return true;
            }
        });
    }

    private void loadMoreCarPurposes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CarPurposeRequest request = new CarPurposeRequest();
        request.setCompanyId(companyId);
        request.setName(optionInfo.getOptionDesc());
        // Same paging rule as the other next-page loaders; the filter is the stored description.
        request.setPageNo(getPageNo());
        request.setPageSize(100);

        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CarPurposeResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<CarPurposeResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11374, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                emptyLayout.setVisibility(View.GONE);
                if (response.getContent() != null && response.getContent().getPurposes() != null && response.getContent().getPurposes().size() > 0) {
                    noMoreData = response.getContent().getPurposes().size() >= 100 ? false : true;
                } else {
                    noMoreData = true;
                }
                updateAdapter(response.getContent() != null ? response.getContent().getPurposes() : null, false);
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onFailure(boolean success, Object error) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 11375, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean showsLoading() {
                return true;
            }
        });
    }

    private void loadMoreCostCenters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CostCenterRequest request = new CostCenterRequest();
        request.setCompanyId(companyId);
        request.setCode(optionInfo.getOptionCode());
        request.setPageSize(100);
        // Mirrors loadCostCenters but with the page taken from getPageNo.
        request.setPageNo(getPageNo());
        request.setCreateOrderFlag(1);

        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CostCenterResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<CostCenterResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11376, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                emptyLayout.setVisibility(View.GONE);
                if (response.getContent() != null && response.getContent().getCostCenters() != null && response.getContent().getCostCenters().size() > 0) {
                    noMoreData = response.getContent().getCostCenters().size() < 100;
                } else {
                    noMoreData = true;
                }
                updateAdapter(response.getContent() != null ? response.getContent().getCostCenters() : null, true);
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onFailure(boolean success, Object error) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 11377, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean showsLoading() {
                return true;
            }
        });
    }

    private void loadMoreProjectNums() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProjectNumRequest request = new ProjectNumRequest();
        request.setCompanyId(companyId);
        request.setCode(optionInfo.getOptionCode());
        // Mirrors loadProjectNums, including the include-collect flag, but with the page taken
        // from getPageNo.
        request.setPageNo(getPageNo());
        request.setPageSize(100);
        request.setCreateOrderFlag(1);
        request.setIncludeCollect(1);

        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<ProjectNumResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<ProjectNumResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11378, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                emptyLayout.setVisibility(View.GONE);
                if (response.getContent() != null && response.getContent().getProjectNums() != null && response.getContent().getProjectNums().size() > 0) {
                    noMoreData = response.getContent().getProjectNums().size() < 100;
                } else {
                    noMoreData = true;
                }
                updateAdapter(response.getContent() != null ? response.getContent().getProjectNums() : null, true);
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onFailure(boolean success, Object error) {
                // Unlike the other failure callbacks, this one hides the loading view without
                // checking it first; the effect is the same.
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean showsLoading() {
                return true;
            }
        });
    }

    private void loadNextPage(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11361, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dispatches on type in the same way as loadOptions, but to the append-only loaders.
        if (optionInfo.getOptionType() == 2) {
            loadMoreSettleCenters();
        } else if (optionInfo.getOptionType() == 1) {
            loadMoreCarPurposes();
        } else if (optionInfo.getOptionType() == 3) {
            loadMoreCostCenters();
        } else if (optionInfo.getOptionType() == 4) {
            loadMoreProjectNums();
        }
    }

    /**
     * 更新列表
     * @param showFilter 传给适配器 setCollectMode 的值
     */
    private void updateAdapter(ArrayList list, boolean showFilter){
        // Appends the list to the adapter, creating the adapter on first use. Each call also
        // refreshes the adapter's collect mode, its type, and its filter text from the trimmed
        // search box.
        if (PatchProxy.proxy(new Object[]{list, new Byte(showFilter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11362, new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list is a no-op. This is what makes the next-page loaders safe to call
        // with an empty page.
        if (list == null || list.size() == 0) {
            return;
        }
        // The adapter is created lazily on the first non-empty list and attached to the list view
        // then. Attaching it is enough to draw it, so no notify call is needed on this branch.
        if (adapter == null) {
            adapter = new OptionCommonAdapter(context);
            listView.setAdapter(adapter);
            adapter.addAllOptions(list);
            adapter.setCollectMode(showFilter);
            adapter.setType(optionInfo.getOptionType());
            adapter.setFilterText(searchInput.getText().toString().trim());
        } else {
            adapter.addAllOptions(list);
            adapter.setCollectMode(showFilter);
            adapter.setType(optionInfo.getOptionType());
            adapter.setFilterText(searchInput.getText().toString().trim());
            // On later calls the new items are already in the adapter, and this notify call
            // redraws the list.
            adapter.notifyDataSetChanged();
        }
    }

    private void showNoSearchResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the list and shows the empty layout with the no-search-result text and image.
        // loadOptions makes the list visible again on the next load.
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.no_search_result);
        emptyImage.setImageResource(R.drawable.no_search_result);
    }

    private void showNoInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11364, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike showNoSearchResult, leaves the list's visibility unchanged and only shows the
        // empty layout with the no-info text and image.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.no_info);
        emptyImage.setImageResource(R.drawable.no_message);
    }

    /**
     * 把当前选项作为结果返回
     */
    private void returnResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Puts the whole optionInfo back as the companyOption extra with RESULT_OK. The caller
        // must then call finish for it to take effect.
        Intent intent = new Intent();
        intent.putExtra("companyOption", optionInfo);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same outcome as the close button: RESULT_OK with no data, so the caller keeps whatever
        // selection it had.
        setResult(Activity.RESULT_OK, null);
        super.onBackPressed();
    }

    /**
     * 收藏、取消收藏
     */
    public void toggleCollect(final OptionData option) {
        // Sends either a collect or an uncollect request for the option's project number id,
        // depending on its current collect status.
        if (PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 11367, new Class[]{OptionData.class}, Void.TYPE).isSupported) {
            return;
        }
        // 0 代表未收藏，否则为已收藏
        if (option.getCollectStatus() == 0) {
            // A status of 0 sends a collect request with the company id and the project number id.
            CollectProjectNumRequest request = new CollectProjectNumRequest();
            request.setCompanyId(companyId);
            request.setProjectNumId(option.getProjectNumId());

            MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<?>>() {
                @Override
                public boolean onSuccess(HttpMapiResponse<?> httpMapiResponse) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 11379, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // On success the swiped row is closed, the search box and all three option
                    // fields are cleared, and the full list is reloaded from page 1 so the new
                    // collect state shows. A failure is ignored and leaves the row and the list
                    // untouched.
                    listView.closeCurrentItem();
                    searchInput.setText("");
                    optionInfo.setOptionCode("");
                    optionInfo.setOptionDesc("");
                    optionInfo.setOptionId("");
                    loadOptions(false);
                    return false;
                }

                @Override
                public boolean onFailure(boolean b, Object o) {
                    return false;
                }
            });
        } else {
            // Any non-zero status sends the cancel request with the same two ids.
            CancelCollectProjectNumRequest request = new CancelCollectProjectNumRequest();
            request.setProjectNumId(option.getProjectNumId());
            request.setCompanyId(companyId);

            MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<?>>() {
                @Override
                public boolean onSuccess(HttpMapiResponse<?> httpMapiResponse) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 11380, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    listView.closeCurrentItem();
                    searchInput.setText("");
                    optionInfo.setOptionCode("");
                    optionInfo.setOptionDesc("");
                    optionInfo.setOptionId("");
                    loadOptions(false);
                    return false;
                }

                @Override
                public boolean onFailure(boolean b, Object o) {
                    return false;
                }
            });
        }

        // Runs right after the request is sent, without waiting for its answer. For type 4 it
        // closes the tip and stores false, so the tip is not shown again.
        if(optionInfo.getOptionType() == 4){
            if (tipsPopup != null && tipsPopup.isShowing()) {
                tipsPopup.dismiss();
            }
            PrefsStore.putBoolean("CompanyOptionsMngActivity", false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11368, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // When the window gains focus, the tip is shown under the same conditions as in onScroll,
        // plus tipsAllowed, so it appears only while the list is at its first row.
        if(optionInfo.getOptionType() == 4 && hasFocus){
            if(PrefsStore.getBoolean("CompanyOptionsMngActivity", true) && tipsPopup != null && !tipsPopup.isShowing() && firstItemView != null && tipsAllowed) {
                showProjectTips(firstItemView);
            }
        }
    }

    /**
     * 显示项目编号的提示
     */
    public void showProjectTips(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11369, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // New content is inflated on every show and set into the one reused popup.
        View dropDownView = getLayoutInflater().inflate(R.layout.layout_project_num_layout, null);
        tipsPopup.setContentView(dropDownView);
        // Gives the popup a plain ColorDrawable as its background.
        tipsPopup.setBackgroundDrawable(new ColorDrawable());
        // Anchored below the given view. The x offset is half the view's width minus one dimension
        // value, so for a 720-pixel row it is 360 minus that value. The negative y offset lifts
        // the popup up by a second dimension value so it overlaps the view.
        tipsPopup.showAsDropDown(view, view.getWidth() / 2 - getResources().getDimensionPixelOffset(R.dimen.dd_dimen_190px), -getResources().getDimensionPixelOffset(R.dimen.dd_dimen_34px));
        dropDownView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 11381, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Any touch on the tip closes it and stores false so it is not shown again.
                // Returning false leaves the touch unconsumed.
                tipsPopup.dismiss();
                PrefsStore.putBoolean("CompanyOptionsMngActivity", false);
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Closes the tip before destruction, because a popup still showing when its activity is
        // destroyed leaks its window.
        if (tipsPopup != null && tipsPopup.isShowing()) {
            tipsPopup.dismiss();
        }
        super.onDestroy();
    }

    public void setFirstItemView(View firstItemView) {
        // Only stores the anchor. The tip is shown later, from onScroll or onWindowFocusChanged,
        // once this is non-null.
        this.firstItemView = firstItemView;
    }
}

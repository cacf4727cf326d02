/*
 * Runs the chat screen for one order: it shows the message list and an input bar, and routes user
 * actions to an OrderChatPresenter, which calls back through the ImChatView methods to fill and
 * update the list. The presenter is created lazily and holds the order id, which the receiver, the
 * time decoration, the draft store and the saved state all read from it. The input bar switches
 * between the soft keyboard and a panel of common statements, and freezes the list's height during
 * each switch. An order-status broadcast for the same order closes the screen or shows a dialog,
 * and finish() saves the unsent draft, which the first status-1 callback restores.
 */
package com.lorvalix.utcar.im.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.im.bean.MessageBean;
import com.ixratia.refresh.KSwipeRefreshLayout;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.im.dialog.AddCommonStatementDialog;
import com.lorvalix.utcar.im.model.BusinessData;
import com.lorvalix.utcar.im.model.CommonStatementBean;
import com.lorvalix.utcar.im.widget.ImLoadingView;
import com.lorvalix.utcar.im.widget.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SnackBarHelper;
import unnamed.ClickUtils;
import unnamed.CommonStatementAdapter;
import unnamed.ConversationAdapter;
import unnamed.IllegalityVocabularyDialog;
import unnamed.ImChatView;
import unnamed.KeyUtils;
import unnamed.KeyValueStore;
import unnamed.KeyboardHeightPopup;
import unnamed.OrderChangeDialog;
import unnamed.OrderChatPresenter;
import unnamed.Analytics;
import unnamed.PrefsStore;
import unnamed.RefreshListener;
import unnamed.SimpleDividerDecoration;
import unnamed.StringUtils2;
import unnamed.TimeSeparatorDecoration;

public class ImConversationActivity extends BaseActivity implements
        View.OnClickListener, RefreshListener, ImChatView {

    /**
     * Registered in initViews and unregistered in onDestroy. It reacts only to status broadcasts
     * whose orderId equals the presenter's current order id. Because optInt returns 0 for a
     * missing key, a payload without orderState matches none of the branches.
     */
    public BroadcastReceiver orderStatusReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("ResourceType")
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("com.ixratia.ACTION_ROLL_ORDER_STATUS".equals(intent.getAction())) {
                try {
                    String msg = intent.getStringExtra("msg");
                    // A broadcast without the "msg" extra is ignored instead of being passed to
                    // the JSONObject constructor.
                    if (msg == null) {
                        return;
                    }
                    JSONObject object = new JSONObject(msg);
                    int orderState = object.optInt("orderState");
                    String orderId = object.optString("orderId");
                    int isReDispatch = object.optInt("isReDispatch");
                    // State 15 shows a snackbar and then closes the screen. State 8 closes it
                    // silently. State 4 opens the dialog only when isReDispatch is 1. Each call to
                    // finish() also runs the draft-saving override at the end of this class.
                    if (TextUtils.equals(orderId, getPresenter().getOrderId()) && orderState == 15) {
                        SnackBarHelper.showFromResource(getMContext(), R.string.im_order_end, true);
                        finish();
                    } else if (TextUtils.equals(orderId, getPresenter().getOrderId()) && orderState == 8) {
                        finish();
                    } else if (TextUtils.equals(orderId, getPresenter().getOrderId()) && orderState == 4 && isReDispatch == 1) {
                        // 订单被重新派单
                        showOrderEndDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    // 是否是第一次加载
    private boolean firstLoad = true;

    private KSwipeRefreshLayout refreshLayout;
    private RecyclerView messageList;
    private ImageView changeInputView;
    private TextView sendView;
    private RecyclerView commonStatementList;
    private RelativeLayout commonStatementView;

    private ConversationAdapter messageAdapter;
    private CommonStatementAdapter commonStatementAdapter;
    private EditText inputView;
    private KeyboardHeightPopup loadingDialog;
    private LinearLayoutManager messageLayoutManager;
    private TimeSeparatorDecoration messageDecoration;
    private InputMethodManager inputMethodManager;
    private RelativeLayout launchNotifyLayout;

    private AddCommonStatementDialog addCommonStatementDialog;

    private OrderChatPresenter conversationPresenter;

    /**
     * Set when the user leaves for the system settings screen, so that onResume can re-check
     * notifications once on return and then clear the flag.
     */
    private boolean fromNotificationSettings;

    /**
     * Kept as a field so that onDestroy can cancel an animation that is still running.
     */
    private ValueAnimator scrollAnimator;

    public static Intent createIntent(String orderId) {
        return createIntentWithSource(orderId, 0);
    }

    /**
     * @param orderId 订单ID
     * @param source  打开来源
     */
    public static Intent createIntentWithSource(String orderId, int source) {
        // The application is the context for the intent, so it can be built with no screen open,
        // e.g. for a notification.
        Intent intent = new Intent(PilotApp.getInstance(), ImConversationActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("source", source);
        return intent;
    }

    /**
     * The order of the steps matters: views exist before the presenter reads the order id, and
     * initAdapters runs after loadIntentExtras so that the time decoration is built with the real
     * order id. Conversation data is requested last, once the adapters can receive it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_conversation);
        initTitle("匿名");
        initViews();
        loadIntentExtras();
        initAdapters();
        init();
        loadConversation();
    }

    /**
     * Passes the new extras to the presenter and pushes the resulting order id into the existing
     * decoration; the return value of getMessageDecoration is not needed here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        getPresenter().updateOrder(extras);
        getMessageDecoration();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same "orderId" key that createIntentWithSource uses for its extra.
        outState.putString("orderId", getPresenter().getOrderId());
        super.onSaveInstanceState(outState);
    }

    private void loadConversation() {
        // 加载数据
        getPresenter().loadPreposeInfo();
    }

    private void init() {
        // Set after initViews, but the listeners that use it only fire on later user events, so it
        // is already assigned when they need it.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 获取intent传递过来的信息
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            getPresenter().loadOrderId(intent.getExtras());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        ImageView backView = (ImageView) findViewById(R.id.back_title);
        launchNotifyLayout = (RelativeLayout) findViewById(R.id.launch_message_notify_layout);

        // The hint bar stays hidden if notifications are already on or if the user has closed it
        // before, which close_launch_tip records in PrefsStore. The analytics event fires only
        // when the bar is actually shown.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()
                || PrefsStore.getBoolean("is_closed_im_launch_message_notify_layout", false)) {
            launchNotifyLayout.setVisibility(View.GONE);
        } else {
            launchNotifyLayout.setVisibility(View.VISIBLE);
            Analytics.getInstance().recordSimpleEvent(this, "XQ_IM_kqshow");
        }

        refreshLayout = (KSwipeRefreshLayout) findViewById(R.id.ksl_refresh);
        messageList = (RecyclerView) findViewById(R.id.rv_list);
        // Removing the item animator stops the change animations that the frequent
        // notifyDataSetChanged calls would otherwise trigger.
        messageList.setItemAnimator(null);
        inputView = (EditText) findViewById(R.id.input_view);
        changeInputView = (ImageView) findViewById(R.id.change_input_view);
        sendView = (TextView) findViewById(R.id.send_message_view);
        commonStatementView = (RelativeLayout) findViewById(R.id.common_statement_view);
        commonStatementList = (RecyclerView) findViewById(R.id.common_statement_list);

        refreshLayout.setHeaderView(new ImLoadingView(this));
        refreshLayout.setRefreshListener(this);

        changeInputView.setOnClickListener(this);
        sendView.setOnClickListener(this);
        backView.setOnClickListener(this);

        findViewById(R.id.launch_message_notify_setting).setOnClickListener(this);
        findViewById(R.id.close_launch_tip).setOnClickListener(this);

        inputView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger-up the list is frozen at its pixel height, the panel is swapped for
                // the keyboard, and the weight is restored after 200 ms. The scroll to the newest
                // message is also delayed 200 ms so it runs after the resize. Returning false lets
                // the EditText still handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    resetListWeight();
                    hideCommonStatement(true);
                    restoreListWeight();

                    inputView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToBottom(false);
                        }
                    }, 200);
                }
                return false;
            }
        });

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled only while KeyUtils.isNonBlank accepts the current
                // text.
                if (KeyUtils.isNonBlank(s.toString())) {
                    sendView.setEnabled(true);
                } else {
                    sendView.setEnabled(false);
                }
            }
        });

        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging the list closes both the panel and the keyboard. When scrolling stops,
                // the adapter is fully rebound.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        hideCommonStatement(false);
                        hideSoftInput();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the list closes the panel and keyboard without reopening the keyboard,
                // unlike the input view's own touch handler.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hideCommonStatement(false);
                    hideSoftInput();
                }

                return false;
            }
        });

        loadingDialog = new KeyboardHeightPopup(this);

        // The popup is started 100 ms later rather than immediately, through the handler that
        // BaseActivity provides.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.start();
            }
        }, 100);

        /**
         * 注册广播
         */
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixratia.ACTION_ROLL_ORDER_STATUS");
        registerReceiver(orderStatusReceiver, filter);
    }

    private void initAdapters() {
        commonStatementAdapter = new CommonStatementAdapter(this);
        commonStatementList.setAdapter(commonStatementAdapter);
        commonStatementList.setLayoutManager(new LinearLayoutManager(this));
        commonStatementList.addOnItemTouchListener(new SwipeItemLayout.SwipeTouchListener(this));
        // Divider lines one pixel-dimension thick are drawn between statement rows.
        // SwipeTouchListener handles the swipe gesture on each row.
        commonStatementList.addItemDecoration(new SimpleDividerDecoration(getResources().getColor(R.color.color_DEDEDE),
                getResources().getDimensionPixelSize(R.dimen.dd_dimen_1px)));
        commonStatementAdapter.setListener(commonStatementItemListener);

        messageAdapter = new ConversationAdapter(this);
        messageList.setAdapter(messageAdapter);
        messageLayoutManager = new LinearLayoutManager(this);
        messageList.setLayoutManager(messageLayoutManager);
        messageAdapter.setListener(messageItemListener);
        // Only one decoration instance is ever added. Later order changes update it in place
        // through getMessageDecoration.
        messageList.addItemDecoration(getMessageDecoration());
    }

    /**
     * Creates the decoration on the first call and only updates its order id on later calls, so
     * adding it again elsewhere would draw the separators twice.
     */
    private TimeSeparatorDecoration getMessageDecoration() {
        if (messageDecoration == null) {
            messageDecoration = new TimeSeparatorDecoration(messageAdapter, getPresenter().getOrderId());
        } else {
            messageDecoration.setOrderId(getPresenter().getOrderId());
        }
        return messageDecoration;
    }

    /**
     * Lazy creation lets any method, the broadcast receiver included, reach the same presenter
     * without depending on the order of calls in onCreate.
     */
    private OrderChatPresenter getPresenter() {
        if (conversationPresenter == null) {
            conversationPresenter = new OrderChatPresenter(this, this);
        }
        return conversationPresenter;
    }

    private ConversationAdapter.ConversationItemListener messageItemListener = new ConversationAdapter.ConversationItemListener() {
        @Override
        public void onMessageClick(int position) {
            // The position comes from the adapter callback and is turned back into the item. Items
            // are cast to MessageBean, so the adapter must hold only that type.
            getPresenter().resendMessage((MessageBean) messageAdapter.getItem(position));
        }

        @Override
        public void onDeleteMessage(int position) {
            getPresenter().deleteMessage((MessageBean) messageAdapter.getItem(position), position);
        }
    };

    private AddCommonStatementDialog.StatementCallback commonStatementListener = new AddCommonStatementDialog.StatementCallback() {
        @Override
        public void onStatementAdded(CommonStatementBean statement) {
            getPresenter().addCommonStatement(statement);
        }

        @Override
        public void close() {
            // Undoes the ADJUST_NOTHING mode set in onFooterClick, so that the keyboard resizes
            // the chat layout again once the add dialog closes.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    };

    private CommonStatementAdapter.CommonStatementListener commonStatementItemListener
            = new CommonStatementAdapter.CommonStatementListener() {
        @Override
        public void onDeleteItem(int position) {
            getPresenter().deleteCommonStatement(position);
        }

        @Override
        public void onResend(String message) {
            // Both onResend and onCopy send the statement text at once and differ only in the tag
            // passed to the presenter. Fast repeated taps and empty text are dropped.
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (!StringUtils2.isEmpty(message)) {
                getPresenter().sendTextMessage(message, "1");
            }
        }

        @Override
        public void onCopy(String message) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (!StringUtils2.isEmpty(message)) {
                getPresenter().sendTextMessage(message, "2");
            }
        }

        @Override
        public void onFooterClick() {
            // The dialog is created once and reused. ADJUST_NOTHING keeps the keyboard from
            // resizing the chat behind the dialog, which is pushed into rl_content, the container
            // declared in setFragmentContainerIds.
            if (addCommonStatementDialog == null) {
                addCommonStatementDialog = new AddCommonStatementDialog();
                addCommonStatementDialog.setCallback(commonStatementListener);
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            pushFragment(addCommonStatementDialog);
        }
    };

    @Override
    public int[] setFragmentContainerIds() {
        return new int[]{R.id.rl_content};
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.change_input_view) {
            if (!ClickUtils.isFastClick()) {
                toggleInputMode();
            }
        } else if (viewId == R.id.send_message_view) {
            // By the time a click can arrive, onCreate has already created the presenter, so the
            // field is non-null here. Clearing the text afterwards runs the TextWatcher again.
            conversationPresenter.sendTextMessage(inputView.getText().toString(), "3");
            inputView.setText("");
        } else if (viewId == R.id.back_title) {
            onBackPressed();
        } else if (viewId == R.id.launch_message_notify_setting) {
            Analytics.getInstance().recordSimpleEvent(this, "XQ_IM_kqclick");
            fromNotificationSettings = true;
            // Opens the general system settings screen. The flag makes onResume re-check the
            // notification state when the user comes back.
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else if (viewId == R.id.close_launch_tip) {
            launchNotifyLayout.setVisibility(View.GONE);
            PrefsStore.putBoolean("is_closed_im_launch_message_notify_layout", true);
        }
    }

    /**
     * With animate set, the list scrolls only if the last visible item is fewer than two positions
     * from the end. For example, with 10 items and item 8 visible, 9 - 8 = 1, so it scrolls; with
     * item 6 visible, 3 is not below 2, so it does nothing. The scroll is eased over 240px in 200
     * ms and then snapped to the last item.
     */
    private void scrollToBottom(boolean animate) {
        final int lastPosition = messageAdapter.getCount() - 1;
        if (animate) {
            if (lastPosition - messageLayoutManager.findLastVisibleItemPosition() < 2) {
                scrollAnimator = ValueAnimator.ofInt(0, (int) getResources().getDimension(R.dimen.dd_dimen_240px));
                scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    private int lastScrollValue = 0;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        // Only the change since the previous frame is scrolled, so the total
                        // movement equals the animated range no matter how many frames run.
                        // lastScrollValue belongs to this one listener instance.
                        messageList.scrollBy(0, value - lastScrollValue);
                        lastScrollValue = value;
                    }
                });
                scrollAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        messageList.scrollToPosition(lastPosition);
                    }
                });
                scrollAnimator.setDuration(200);
                scrollAnimator.start();
            }
        } else {
            messageList.scrollToPosition(lastPosition);
        }
    }

    /**
     * If the panel is open, it is swapped for the keyboard with the list frozen. Otherwise the
     * panel opens, and the list is frozen only when the keyboard is up, because the keyboard
     * closing is what would otherwise stretch the list before the panel appears.
     */
    private void toggleInputMode() {
        if (commonStatementView.isShown()) {
            changeInputView.setImageResource(R.drawable.icon_common_conversation);
            resetListWeight();
            hideCommonStatement(true);
            restoreListWeight();
        } else {
            changeInputView.setImageResource(R.drawable.icon_keyboard);
            if (isKeyboardShown()) {
                resetListWeight();
                showCommonStatement();
                restoreListWeight();
            } else {
                showCommonStatement();
            }
        }
    }

    /**
     * Does nothing when the panel is already hidden, so callers can use it freely. The icon
     * returns to the common-statement icon either way.
     */
    public void hideCommonStatement(boolean showSoftInput) {
        if (commonStatementView.isShown()) {
            commonStatementView.setVisibility(View.GONE);
            changeInputView.setImageResource(R.drawable.icon_common_conversation);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    /**
     * Switches back to resize mode so the keyboard shrinks the layout. The show request is posted
     * so that it runs after requestFocus has taken effect.
     */
    private void showSoftInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputView.requestFocus();
        inputView.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(inputView, 0);
            }
        });
    }

    /**
     * Closes the keyboard first, then waits 200 ms before showing the panel at the height stored
     * under "KeyboardHeight". If no height is stored, the 600px dimension is used, so the panel
     * takes the keyboard's place on screen.
     */
    public void showCommonStatement() {
        hideSoftInput();
        inputView.postDelayed(new Runnable() {
            @Override
            public void run() {
                commonStatementView.getLayoutParams().height = PrefsStore.getInt("KeyboardHeight",
                        getResources().getDimensionPixelSize(R.dimen.dd_dimen_600px));
                commonStatementView.setVisibility(View.VISIBLE);
                scrollToBottom(false);
            }
        }, 200);
    }

    public void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    private boolean isKeyboardShown() {
        Rect dectorRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(dectorRect);
        // The keyboard counts as open when the visible frame ends more than 200 px above the
        // screen bottom. For example, heightPixels 1920 with a frame bottom of 1100 gives 820,
        // which is over 200, so it is open.
        return (getResources().getDisplayMetrics().heightPixels - dectorRect.bottom) > 200;
    }

    /**
     * Pins the refresh layout at its current pixel height with weight 0, so the list does not jump
     * while the keyboard and panel swap. The params object is changed in place without calling
     * setLayoutParams.
     */
    private void resetListWeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
        layoutParams.height = refreshLayout.getHeight();
        layoutParams.weight = 0F;
    }

    /**
     * After 200 ms the weight goes back to 1 and the params are applied, so the list fills the
     * remaining space again.
     */
    private void restoreListWeight() {
        inputView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
                layoutParams.weight = 1F;
                refreshLayout.setLayoutParams(layoutParams);
            }
        }, 200);
    }

    @Override
    public void appendMessages(List<MessageBean<BusinessData>> messages, boolean history) {
        // History pages go in at index 0, above the messages already loaded, and end the
        // pull-to-refresh spinner. New messages are appended and the list jumps to the bottom.
        if (history) {
            messageAdapter.insertAll(messages, 0);
            refreshLayout.setRefreshing(false);
        } else {
            messageAdapter.addAll(messages);
            scrollToBottom(false);
        }
    }

    @Override
    public void addMessage(MessageBean msg) {
        messageAdapter.add(msg);
        scrollToBottom(true);
    }

    @Override
    public void setUnreadCount(int unreadCount) {
        messageAdapter.remove(unreadCount);
    }

    @Override
    public void updateMessage(MessageBean msg) {
        // A resent message whose sendStatus is 0 is moved to the end of the list. Any other update
        // only rebinds the rows.
        if (msg.isResend && msg.sendStatus == 0) {
            messageAdapter.remove(msg);
            messageAdapter.add(msg);
            scrollToBottom(true);
        } else {
            refreshMessages();
        }
    }

    @Override
    public void refreshMessages() {
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBookInfo(String bookStartTime, String bookAddress, int bookType, int orderTypeId, boolean homeFlag) {
        messageAdapter.setUserInfo(bookStartTime, bookAddress, bookType, orderTypeId, homeFlag);
    }

    @Override
    public void addBusinessMessage(MessageBean msg) {
        messageAdapter.add(msg);
        messageAdapter.notifyDataSetChanged();
        scrollToBottom(true);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void removeMessages(List<String> rowKeys) {
        // Matching messages are not removed from the list; their status is set to 1 and the rows
        // are rebound. Each key is compared against every loaded message.
        for (String rowKey : rowKeys) {
            for (MessageBean message : messageAdapter.getData()) {
                if (rowKey.equals(message.rowKey)) {
                    message.status = 1;
                }
            }
        }

        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearMessage() {
        messageAdapter.clear();
    }

    @Override
    public void showStatements(ArrayList<CommonStatementBean> statements) {
        // The footer is enabled only while the presenter holds fewer than 10 statements. For
        // example, 9 enables it and 10 disables it. The count comes from the presenter, not from
        // the list passed in.
        if (getPresenter().getCommonStatements().size() >= 10) {
            commonStatementAdapter.setFooterEnabled(false);
        } else {
            commonStatementAdapter.setFooterEnabled(true);
        }

        commonStatementAdapter.setStatements(statements);
        commonStatementList.scrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time the screen resumes, the presenter receives the messages that are currently
        // loaded, with 0 as the second argument.
        getPresenter().onMessagesFetched(messageAdapter.getData(), 0);
        // If the add dialog is still attached, the mode stays ADJUST_NOTHING as onFooterClick set
        // it. Otherwise the keyboard starts hidden and resizes the layout.
        if (addCommonStatementDialog != null && addCommonStatementDialog.isAdded()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // Runs only once after returning from settings. It records whether notifications were
        // turned on and shows or hides the hint bar to match.
        if (fromNotificationSettings) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                Analytics.getInstance().recordSimpleEvent(this, "XQ_IM_wkqjl");
                launchNotifyLayout.setVisibility(View.VISIBLE);
            } else {
                Analytics.getInstance().recordSimpleEvent(this, "XQ_IM_kqjl");
                launchNotifyLayout.setVisibility(View.GONE);
            }
            fromNotificationSettings = false;
        }
    }

    @Override
    public void hideLoading() {
        new IllegalityVocabularyDialog(this, R.style.ImAddCommonStatement).show();
    }

    @Override
    public void updateTitle(String name) {
        String title = "匿名";
        // An empty name or "匿名" keeps the default title. Any other name is reduced to its first
        // character followed by "师傅", so a two-character name becomes one character plus that
        // suffix.
        if (!TextUtils.isEmpty(name) && !TextUtils.equals(name, "匿名")) {
            title = name.substring(0, 1) + "师傅";
        }
        initTitle(title);
    }

    @Override
    public void setTotalCount(int orderStatus) {
        // Status 1 enables input and opens the statement panel. Statuses 2 and 3 and every other
        // value disable input, hide the send button and close the panel, and differ only in the
        // hint text.
        switch (orderStatus) {
            case 1:
                // 初始化输入框中的内容
                if (firstLoad) {
                    firstLoad = false;
                    inputView.setText(KeyValueStore.getInstance().get(getPresenter().getOrderId()));
                    inputView.setSelection(inputView.getText().length());
                }

                // 允许输入
                inputView.setEnabled(true);
                inputView.setHint(getResources().getString(R.string.im_input_hint));
                changeInputView.setEnabled(true);
                sendView.setVisibility(View.VISIBLE);

                changeInputView.setImageResource(R.drawable.icon_keyboard);
                showCommonStatement();
                break;
            case 2:
                // 会话已结束
                inputView.setEnabled(false);
                inputView.setHint(getResources().getString(R.string.im_input_hint_finish));
                changeInputView.setEnabled(false);
                changeInputView.setImageResource(R.drawable.icon_common_conversation);
                sendView.setEnabled(false);
                sendView.setVisibility(View.GONE);

                hideCommonStatement(false);
                break;
            case 3:
                // 版本过低
                inputView.setEnabled(false);
                inputView.setHint(getResources().getString(R.string.im_input_hint_version_low));
                changeInputView.setEnabled(false);
                changeInputView.setImageResource(R.drawable.icon_common_conversation);
                sendView.setEnabled(false);
                sendView.setVisibility(View.GONE);

                hideCommonStatement(false);
                break;
            default:
                // 禁止输入
                inputView.setEnabled(false);
                inputView.setHint(getResources().getString(R.string.im_input_hint_forbidden));
                changeInputView.setEnabled(false);
                changeInputView.setImageResource(R.drawable.icon_common_conversation);
                sendView.setEnabled(false);
                sendView.setVisibility(View.GONE);

                hideCommonStatement(false);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The number of messages already loaded is used as the start index of the next page. For
        // example, with 20 loaded, the presenter is asked for messages from index 20.
        int startIndex = messageAdapter.getCount();
        getPresenter().loadMoreMessages(startIndex);
    }

    public String getOrderId() {
        return getPresenter().getOrderId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the popup started in initViews and removes the receiver registered there, so a
        // late broadcast cannot reach the destroyed screen.
        loadingDialog.dismiss();
        unregisterReceiver(orderStatusReceiver);
        // Stops a scroll animation that is still running, so its updates no longer move the list.
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
    }

    private void showOrderEndDialog() {
        new OrderChangeDialog(this).show();
    }

    @Override
    public void finish() {
        // 存储输入框中未发送内容
        KeyValueStore.getInstance().put(getPresenter().getOrderId(), inputView.getText().toString());
        // The draft is saved before super.finish() for every way this method is called, including
        // the receiver's state-15 and state-8 paths.
        super.finish();
    }
}

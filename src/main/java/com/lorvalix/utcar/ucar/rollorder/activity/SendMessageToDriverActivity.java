/*
 * Lets the user leave a message for the driver of one order, using two modes in one screen. In the
 * view mode the message already sent is shown, with its time, free text and preset items, plus
 * controls to modify or revoke it. In the edit mode a list of preset messages and a footer with a
 * text box and a send button are shown. The intent extras decide the first mode. Each server call
 * is asynchronous, and its success callback switches the layouts: a successful send moves back to
 * view mode, and an allowed modify request opens edit mode prefilled with the stored text. Every
 * method first asks the patch proxy, through the shared static changeQuickRedirect, whether to
 * skip its own body.
 */
package com.lorvalix.utcar.ucar.rollorder.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage.GetMessageListDataRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage.GetMessageListDataResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage.GetSendedMessageRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage.GetSendedMessageResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage.RovkeMessageRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage.RovkeMessageResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage.SendMessageRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage.SendMessageResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage.VerifyFrequencyRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage.VerifyFrequencyResponse;
import com.lorvalix.utcar.ucar.rollorder.model.MessageListItemEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.ClickEventTracker;
import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.DriverMessageAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;

public class SendMessageToDriverActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Consulted by every PatchProxy.proxy call in this class; when the proxy result reports
     * isSupported, the method returns at once, or returns the proxy's result, and its own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout messageActivityLayout;
    private LinearLayout sentMessageList;
    private LinearLayout sendLayout;
    private RelativeLayout sentMessageLayout;

    private ImageView backButton;
    private ListView messageListView;
    private View footerView;
    private EditText otherMessageEdit;
    private TextView sendMessageButton;
    /**
     * True when the order already has a sent message. It is read from the intent and set to true
     * after a successful send, and it chooses 2 (modify) or 1 (new) for isNewOrModify in requests.
     */
    private boolean isHaveMessage;

    private TextView modifyMessageText;
    private TextView revokeMessageText;

    private TextView wordCountText;

    /**
     * True once loadMessageList has switched to the edit layout and false after loadSentMessage;
     * handleBack uses it together with isHaveMessage to decide where back leads.
     */
    private boolean isEditingNewMessage;
    private String orderId;

    /**
     * Codes of the preset messages. It is refilled from the sent message in view mode and handed
     * as the same list instance to the adapter. It is later sent as-is by sendMessage and checked
     * by updateSendButton and handleBack.
     */
    private ArrayList<Integer> selectedMessageCodes = new ArrayList<Integer>();
    /**
     * Free text of the last shown sent message; showMessageList uses it to prefill the editor when
     * modifying.
     */
    private String messageToDriver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13988, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message_to_driver_layout);
        // Extras must be read before initViews, because initViews picks the starting mode from
        // isHaveMessage.
        readIntentExtras();
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13989, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        messageActivityLayout = findViewById(R.id.message_activity_layout);
        backButton = findViewById(R.id.back_title);
        backButton.setOnClickListener(this);
        TextView title = findViewById(R.id.base_title);
        title.setText(getString(R.string.send_to_message_title));

        //编辑层布局
        sendLayout = findViewById(R.id.ll_send);
        messageListView = findViewById(R.id.message_list);
        footerView = LayoutInflater.from(context).inflate(
                R.layout.driver_message_list_footer, null);
        // The footer holding the text box and send button is added as a non-selectable list
        // footer, so it scrolls after the preset items.
        messageListView.addFooterView(footerView, null, false);
        otherMessageEdit = footerView.findViewById(R.id.other_message_edittext);
        sendMessageButton = footerView.findViewById(R.id.send_message_id);

        //查看布局
        sentMessageLayout = findViewById(R.id.ll_message_sended);
        sentMessageList = findViewById(R.id.message_sended_list);

        modifyMessageText = findViewById(R.id.modify_message_tv);
        modifyMessageText.setOnClickListener(this);
        revokeMessageText = findViewById(R.id.revoke_message_tv);
        revokeMessageText.setOnClickListener(this);

        wordCountText = findViewById(R.id.watch_words);

        // Only the request is started here; the matching layout is made visible in the success
        // callback, so until then both layouts keep their inflated visibility.
        if (isHaveMessage) { //进入查看模式
            loadSentMessage();
        } else {
            loadMessageList();
        }


    }

    /**
     * 读取intent中的参数
     */
    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13990, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isHaveMessage = getIntent()
                .getBooleanExtra("isHaveMessage", false);
        orderId = getIntent().getStringExtra("orderId");
    }


    private void loadSentMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13991, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cleared before the request is sent, so a back press while the response is pending
        // already counts as view mode and finishes the screen.
        isEditingNewMessage = false;
        GetSendedMessageRequest request = new GetSendedMessageRequest();
        request.setOrderId(orderId);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<GetSendedMessageResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<GetSendedMessageResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14008, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A null response or content leaves the screen unchanged; failures are likewise
                // ignored, and both callbacks return false.
                if (response != null && response.getContent() != null) {
                    showSentMessage(response.getContent());
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isCache, Object error) {
                return false;
            }
        });
    }


    private void showSentMessage(GetSendedMessageResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13992, new Class[]{GetSendedMessageResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Switches to the view layout: the background changes, the edit layout is hidden and the
        // sent-message layout is shown.
        messageActivityLayout.setBackgroundColor(getResources().getColor(R.color.color_f5f4f2));
        sendLayout.setVisibility(View.GONE);
        sentMessageLayout.setVisibility(View.VISIBLE);
        String timeValue = formatTime(response.getMessageTime());
        ((TextView) findViewById(R.id.message_sended_time)).setText(timeValue);


        messageToDriver = response.getMessage();
        // With no free text, a fixed string stands in place of the empty message.
        if (!TextUtils.isEmpty(messageToDriver)) {
            ((TextView) findViewById(R.id.tv_has_send_message)).setText(messageToDriver);
        } else {
            ((TextView) findViewById(R.id.tv_has_send_message)).setText(R.string.sended_to_message_no_other);
        }

        // Clearing first makes the list mirror the response exactly; without it, a reload after
        // returning from edit mode would append duplicate codes.
        selectedMessageCodes.clear();
        addSelectedCodes(response.getMessageList());
        showSentMessageList(response.getMessageList());

    }

    private void addSelectedCodes(ArrayList<MessageListItemEntry> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 13993, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Appends each item's code in response order, so a response with items coded 3 and 5
        // leaves the list as [3, 5].
        for (MessageListItemEntry item : dataList) {
            selectedMessageCodes.add(item.getCode());
        }
    }


    /**
     * 显示已经发送的预留留言
     */
    private void showSentMessageList(final ArrayList<MessageListItemEntry> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 13994, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // The codes were just filled from this same dataList, so the check amounts to "the
        // response has items"; with none, the whole block is hidden.
        if (selectedMessageCodes.size() > 0 && sentMessageList != null) {
            sentMessageList.setVisibility(View.VISIBLE);
            // Removing old rows first keeps repeated loads from stacking copies of the same items.
            sentMessageList.removeAllViews();
            for (MessageListItemEntry item : dataList) {
                final View viewItem = LayoutInflater.from(context).inflate(R.layout.driver_message_sended_list_item, null);
                ((TextView) viewItem.findViewById(R.id.text_item)).setText(item.getContent());
                sentMessageList.addView(viewItem);
            }
        } else if (sentMessageList != null) {
            sentMessageList.setVisibility(View.GONE);
        }

    }




    /**
     * 获取留言列表
     */
    private void loadMessageList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before the response arrives, so back during loading already follows the edit-mode
        // rules in handleBack.
        isEditingNewMessage = true;
        GetMessageListDataRequest request = new GetMessageListDataRequest();
        request.setOrderId(orderId);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<GetMessageListDataResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<GetMessageListDataResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14009, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (response != null && response.getContent() != null) {
                    showMessageList(response.getContent());
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isCache, Object error) {
                return false;
            }
        });


    }

    private void showMessageList(GetMessageListDataResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13996, new Class[]{GetMessageListDataResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Switches to the edit layout, the mirror of showSentMessage, and wires the text watcher
        // and send button only at this point.
        messageActivityLayout.setBackgroundColor(getResources().getColor(R.color.color_FFFFFE));
        sendLayout.setVisibility(View.VISIBLE);
        sentMessageLayout.setVisibility(View.GONE);
        footerView.setVisibility(View.VISIBLE);
        otherMessageEdit.addTextChangedListener(new MessageTextWatcher());
        sendMessageButton.setOnClickListener(this);

        // When modifying, the editor is prefilled with the stored free text, cut to its first 100
        // characters. A 130-character message keeps characters 0–99, and the cursor is placed
        // after the last one.
        if (!TextUtils.isEmpty(messageToDriver)) {
            if (messageToDriver.length() > 100) {
                messageToDriver = messageToDriver.substring(0, 100);
            }
            otherMessageEdit.setText(messageToDriver);
            otherMessageEdit.setSelection(messageToDriver.length());
        }

        // A new adapter is built on each load and given selectedMessageCodes itself, not a copy,
        // so the preset items are shown against the codes already chosen.
        DriverMessageAdapter messageAdapter = new DriverMessageAdapter(context);
        messageListView.setAdapter(messageAdapter);
        messageAdapter.setData(response.getMessageList(), selectedMessageCodes);
        messageAdapter.notifyDataSetChanged();

    }

    /**
     * Static description of the onClick method's execution, built once when the class loads and
     * reused for every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The factory records the source file name and class, and makeSJP pairs them with
        // onClick's full signature (public, one View parameter named v, returning void).
        Factory joinPointFactory = new Factory("SendMessageToDriverActivity.java", SendMessageToDriverActivity.class);
        onClickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.activity.SendMessageToDriverActivity", "android.view.View", "v", "", "void"), 222);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13997, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is made before the fast-click check, and tracking runs in finally, so
        // every click is reported, including ones ignored as too fast.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            // Repeated taps within DeviceUtils' fast-click window are dropped before any action
            // runs.
            if (DeviceUtils.isFastClick()) {
                return;
            }
            int id = view.getId();
            if (id == R.id.back_title) {
                handleBack();
            } else if (id == R.id.modify_message_tv) {
                verifyAndModify();
            } else if (id == R.id.revoke_message_tv) {
                revokeMessage();
            } else if (id == R.id.send_message_id) {
                sendMessage();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The system back key takes the same path as the title bar's back button.
        handleBack();
    }

    private void handleBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Editing a brand-new message: leaving is confirmed only if something was picked or typed,
        // otherwise the screen closes at once.
        if (isEditingNewMessage && !isHaveMessage) {
            if (selectedMessageCodes.size() > 0 || otherMessageEdit.getText().length() > 0) {
                DialogParams dialogParams = new DialogParams();
                dialogParams = dialogParams
                        .oneTitleTwoBtn(
                                getString(R.string.quit_message_title),
                                getString(R.string.quit_message_no),
                                getString(R.string.quit_meesage));
                // Left button only runs the default callback; right button closes the screen,
                // discarding the draft.
                new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLeftButtonClick(int index) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 14010, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onLeftButtonClick(index);
                    }

                    @Override
                    public void onRightButtonClick(int index) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 14011, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        SendMessageToDriverActivity.this.finish();
                    }
                });
            } else {
                finish();
            }
        } else if (isEditingNewMessage && isHaveMessage) { //返回后看到已经预留留言页面
            loadSentMessage();
        } else {
            // In view mode, back closes the screen.
            finish();
        }

    }

    private void verifyAndModify() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VerifyFrequencyRequest request = new VerifyFrequencyRequest();
        request.setOrderId(orderId);
        // 2 asks about modifying an existing message, 1 about a new one.
        request.setIsNewOrModify(isHaveMessage ? 2 : 1);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<VerifyFrequencyResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<VerifyFrequencyResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14012, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (response != null && response.getContent() != null) {
                    // Status 0 means the change is refused and only its tips are shown; any other
                    // status opens edit mode, prefilled through messageToDriver.
                    if (response.getContent().getStatus() == 0) {
                        showToast(response.getContent().getTips());
                    } else {
                        loadMessageList();
                    }
                }
                return false;
            }


            @Override
            public boolean onFailure(boolean isCache, Object error) {
                return false;
            }
        });
    }

    private void revokeMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14001, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogParams dialogParams = new DialogParams();
        dialogParams = dialogParams
                .oneTitleTwoBtn(
                        getString(R.string.revoke_message_title),
                        getString(R.string.revoke_message_back),
                        getString(R.string.revoke_message));
        // Revoking asks for confirmation first; only the right button sends the request, the left
        // one just runs the default callback.
        new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int index) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 14013, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLeftButtonClick(index);
            }

            @Override
            public void onRightButtonClick(int index) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 14014, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                RovkeMessageRequest request = new RovkeMessageRequest();
                // The outer instance is named explicitly because this code runs inside two nested
                // anonymous classes.
                request.setOrderId(SendMessageToDriverActivity.this.orderId);
                MapiClient.sendRequest(SendMessageToDriverActivity.this, request, new MapiCallback<HttpMapiResponse<RovkeMessageResponse>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onSuccess(HttpMapiResponse<RovkeMessageResponse> response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14015, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        if (response != null && response.getContent() != null) {
                            // Status 1 means revoked: the tips are shown with the extra true flag
                            // and the screen closes. Any other status only shows the tips and
                            // stays on the screen.
                            if (response.getContent().getStatus() == 1) {
                                SendMessageToDriverActivity.this.showToast(response.getContent().getTips(), true);
                                SendMessageToDriverActivity.this.finish();
                            } else {
                                SendMessageToDriverActivity.this.showToast(response.getContent().getTips());
                            }
                        }
                        return false;
                    }


                    @Override
                    public boolean onFailure(boolean isCache, Object error) {
                        return false;
                    }
                });
            }
        });

    }

    private void sendMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14002, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The request carries the typed text as-is, plus the current selectedMessageCodes list,
        // whichever of the two is empty.
        String editMessageString = otherMessageEdit.getText().toString();
        SendMessageRequest request = new SendMessageRequest();
        request.setOrderId(orderId);
        // Same 2-or-1 rule as in verifyAndModify, taken from isHaveMessage at send time.
        request.setIsNewOrModify(isHaveMessage ? 2 : 1);
        request.setMesageToDriver(editMessageString);
        request.setMessageList(selectedMessageCodes);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<SendMessageResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<SendMessageResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14016, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (response != null && response.getContent() != null) {
                    // On status 1, the keyboard is hidden and view mode is reloaded. isHaveMessage
                    // is then set, so a later modify or send uses 2 and back in a later edit
                    // returns to view mode.
                    if (response.getContent().getStatus() == 1) {
                        showToast(response.getContent().getTips(), true);
                        hideInputMethod();
                        loadSentMessage();
                        isHaveMessage = true;
                    } else {
                        showToast(response.getContent().getTips());
                    }
                }
                return false;
            }


            @Override
            public boolean onFailure(boolean isCache, Object error) {
                return false;
            }
        });
    }

    /**
     * Inner class, so it reads and updates the activity's views directly; only onTextChanged does
     * any work.
     */
    public class MessageTextWatcher implements TextWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, changeQuickRedirect, false, 14017, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The send button state is refreshed on each text change, since an empty box with no
            // preset codes must disable it.
            updateSendButton();
            // The counter shows characters left from 100; after 37 characters it reads 63.
            wordCountText.setText(String.valueOf(100 - s.length()));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }


    public void updateSendButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String editMessageString = otherMessageEdit.getText().toString();
        // Send is enabled when either free text exists or at least one preset code is chosen.
        // Empty text with codes [3] still enables it.
        if (TextUtils.isEmpty(editMessageString)
                && selectedMessageCodes.size() == 0) {
            sendMessageButton.setEnabled(false);
        } else {
            sendMessageButton.setEnabled(true);
        }
    }




    /**
     * Treats the value as milliseconds since the epoch and formats it in the device's default time
     * zone; 0 gives "1970-01-01 00:00" in a UTC zone.
     */
    private String formatTime(long responseValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Long.valueOf(responseValue)}, this, changeQuickRedirect, false, 14004, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Date date = new Date(responseValue);
        // A new formatter is made on each call rather than shared, since SimpleDateFormat keeps
        // mutable state.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }


    @Override
    public void onResume() {
        // Only the patch check is added before the normal lifecycle call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Same as onResume: a patch check, then the normal lifecycle call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }
}

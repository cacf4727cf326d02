/*
 * Shows the user's push messages in a pull-to-refresh list that loads page by page through
 * PushMessageLoader. The list supports swipe deletion, a button that marks every message read, and
 * an empty-state view that reloads when tapped. onCreate wires the views and starts the first load
 * in initViews, then may show a dialog asking the user to turn notifications on. Opening system
 * settings from that dialog sets a flag, so the next onResume records whether notifications are
 * now enabled and then clears the flag. Both back paths finish with RESULT_OK.
 */
package com.lorvalix.utcar.usercenter.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshAdapterViewBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.BaseListHttpRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.message.mapi.pushmessage.PushMessageRequest;
import com.lorvalix.utcar.usercenter.message.mapi.pushmessage.PushMessageResponse;
import com.lorvalix.utcar.usercenter.message.mapi.pushmessagedelete.PushMessageDeleteRequest;
import com.lorvalix.utcar.usercenter.message.mapi.pushmessagehasread.PushMessageHasReadRequest;
import com.lorvalix.utcar.usercenter.message.mode.PushMessageCenter;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MessageDialogPolicy;
import unnamed.MonitorManager;
import unnamed.PagedListLoader;
import unnamed.PushMessageAdapter;
import com.ixratia.ucar.pilot.R;
import unnamed.RequestContext;
import unnamed.StartMessageNotifyDialog;

public class PushMessageActivity extends BaseActivity {
    /**
     * Passed to every PatchProxy.proxy call in this class. When the returned result reports
     * isSupported, the method returns at once, or returns that result, and its own body does not
     * run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PushMessageAdapter messageAdapter;
    /**
     * Created in initViews and null before it, which is why the empty-view click checks it before
     * calling refresh.
     */
    private PushMessageLoader listLoader;
    private PullToRefreshSwapeListView listView;
    private RelativeLayout noMessageLayout;
    private TextView readAllButton;
    private PushMessageHasReadRequest hasReadRequest;
    private PushMessageRequest pushMessageRequest;
    private PushMessageDeleteRequest deleteRequest;
    /**
     * Set only when the user opens settings from the notification dialog.
     * refreshNotificationStatus reads and clears it, so the status event is recorded once per trip
     * to settings.
     */
    private boolean pendingSettingsCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the proxy takes over, the whole setup is skipped, including super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17367, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_message_center_layout);
        // The list load starts before the notification dialog is considered, so data is already
        // requested while the dialog is up.
        initViews();
        showNotificationPrompt();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17368, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((TextView) findViewById(R.id.base_title)).setText(getString(R.string.push_message_title));
        listView = findViewById(R.id.push_list);
        readAllButton = findViewById(R.id.text_btn);
        noMessageLayout = findViewById(R.id.no_message_layout);
        // Tapping the empty-state layout retries the first-page load.
        noMessageLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View arg0) {
                if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 17376, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listLoader != null) {
                    listLoader.refresh();
                }
            }
        });

        readAllButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17378, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The server request and the local update run independently. Rows are flagged read
                // at once without waiting for the request, and a failed request does not revert
                // them.
                markAllAsRead();
                if (messageAdapter != null) {
                    int i = messageAdapter.getCount();
                    for (int j = 0; j < i; j++) {
                        PushMessageCenter message = messageAdapter.getItem(j);
                        message.hasRead = true;
                    }
                    messageAdapter.notifyDataSetChanged();
                }
            }
        });
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View arg0) {
                if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 17380, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Gives the same result as onBackPressed, so both exits report RESULT_OK to the
                // caller.
                setResult(RESULT_OK);
                finish();
            }
        });
        messageAdapter = new PushMessageAdapter(this);
        pushMessageRequest = new PushMessageRequest();
        // The loader is an inner class, so its callbacks can switch this activity's list, empty
        // layout and read-all button. refresh then requests the first page.
        listLoader = new PushMessageLoader(listView, messageAdapter, pushMessageRequest, PushMessageResponse.class, PushMessageActivity.this);
        listLoader.refresh();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The notification check runs before super.onResume, on every resume, but it does nothing
        // unless the flag is set.
        refreshNotificationStatus();
        super.onResume();
    }

    private void refreshNotificationStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pendingSettingsCheck) {
            // If the user comes back from settings with notifications still off, the first event
            // is recorded; otherwise the second is. Neither is recorded when the flag is false.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                MonitorManager.getInstance().recordSimpleEvent(this, "XQ_xxlb_wkqjl");
            } else {
                MonitorManager.getInstance().recordSimpleEvent(this, "XQ_xxlb_kqjl");
            }
            pendingSettingsCheck = false;
        }
    }

    private void showNotificationPrompt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog appears only when notifications are off and MessageDialogPolicy allows it;
        // the show event is recorded right after showDialog.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            return;
        }
        if (!MessageDialogPolicy.shouldShowMessageDialog()) {
            return;
        }
        StartMessageNotifyDialog dialog = new StartMessageNotifyDialog();
        dialog.showDialog(this, new StartMessageNotifyDialog.DialogActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSettingClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17382, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                MonitorManager.getInstance().recordSimpleEvent(PushMessageActivity.this, "XQ_xxlb_kqclick");
                // The flag is set before startActivity, so the onResume that follows the return
                // from settings sees it.
                pendingSettingsCheck = true;
                // Opens the general system settings screen, not an app-specific notification page.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17383, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Closing only reports to MessageDialogPolicy; no monitor event is recorded for
                // it.
                MessageDialogPolicy.recordDialogClose();
            }
        });
        MonitorManager.getInstance().recordSimpleEvent(this, "XQ_xxlb_kqshow");
    }

    private void markAllAsRead() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A fresh request is built on each tap and kept in the field. The callback shows loading,
        // and both of its handlers do nothing and return false, because the caller has already
        // updated the rows.
        hasReadRequest = new PushMessageHasReadRequest();
        MapiClient.sendRequest(this, hasReadRequest, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onFailure(boolean isSysCancel, Object customObj) {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Removes the row only after the server confirms. On failure a delete_fail toast is shown and
     * the row stays in the list.
     */
    public void deleteMessage(final PushMessageCenter message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 17374, new Class[]{PushMessageCenter.class}, Void.TYPE).isSupported) {
            return;
        }
        deleteRequest = new PushMessageDeleteRequest();
        deleteRequest.setMessageId(message.messageId);
        MapiClient.sendRequest(this, deleteRequest, new MapiCallback<HttpMapiResponse<?>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onFailure(boolean isSysCancel, Object customObj) {
                // the boolean argument is passed to the patch proxy as a byte
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isSysCancel ? (byte) 1 : (byte) 0), customObj}, this, changeQuickRedirect, false, 17385, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                showToast(getString(R.string.delete_fail));
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17384, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The row is removed and the adapter notified, then the swiped row is closed.
                // reloadIfEmpty then sees the count after removal: deleting the only row leaves 0
                // items and triggers a fresh load.
                messageAdapter.remove(message);
                messageAdapter.notifyDataSetChanged();
                listView.closeSwipedItem();
                reloadIfEmpty();
                return false;
            }
        });
    }

    private void reloadIfEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A reload happens only at zero items; if rows remain, they stay as they are with no
        // refetch.
        if (messageAdapter.getCount() == 0) {
            listLoader.refresh();
        }
    }

    /**
     * Hooks the paged loader's lifecycle into this screen: it marks push as checked at load start
     * and switches between the list and the empty layout.
     */
    public class PushMessageLoader extends PagedListLoader<PushMessageCenter> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PushMessageLoader(PullToRefreshAdapterViewBase listView, ArrayAdapter<PushMessageCenter> wrapper, BaseListHttpRequest request, Class respClass, RequestContext requestContext) {
            super(listView, wrapper, request, respClass, requestContext);
        }

        @Override
        public void onLoadStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17386, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Runs at the start of every load, including the retries from the empty view and from
            // reloadIfEmpty.
            PilotApp.setPushChecked(true);
        }

        @Override
        public void onDataLoaded() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17387, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // When data arrives, the list and the read-all button are shown and the empty layout
            // is hidden; onLoadEmpty does the reverse.
            readAllButton.setVisibility(View.VISIBLE);
            readAllButton.setText(getString(R.string.all_trip_read));
            listView.setVisibility(View.VISIBLE);
            noMessageLayout.setVisibility(View.GONE);
        }

        @Override
        public void onLoadEmpty() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17388, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            listView.setVisibility(View.GONE);
            noMessageLayout.setVisibility(View.VISIBLE);
            readAllButton.setVisibility(View.GONE);
        }

        /**
         * Reaching the last page needs no UI change here.
         */
        @Override
        public void onNoMoreData() {
        }

        @Override
        public boolean isSameItem(PushMessageCenter p1, PushMessageCenter p2) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{p1, p2}, this, changeQuickRedirect, false, 17389, new Class[]{PushMessageCenter.class, PushMessageCenter.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Two items match only when both items and both messageIds are non-null and the ids
            // are equal ignoring case; for example, "AB12" matches "ab12". Any null gives false,
            // so two items without ids never match.
            return p1 != null && p2 != null && p1.messageId != null && p2.messageId != null && p1.messageId.equalsIgnoreCase(p2.messageId);
        }
    }
}

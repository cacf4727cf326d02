/*
 * Shows and edits the user's emergency contact: one contact, a switch that auto-shares journeys
 * with that contact, and the time range for sharing. loadCloseContact fetches the saved state when
 * the screen is created and stores it in fields. showContact and updateShareStyle then turn the
 * flags hasCloseContact and autoShare into the layout's visibility, colours and clickable views.
 * Adding or editing a contact goes through AddCloseContactActivity with request code 100, and
 * onActivityResult reads the result; deleting, switching and time changes each send a MapiClient
 * request and change local state only in the success callback. Every method and callback first
 * asks PatchProxy, and when it reports isSupported the normal body is skipped.
 */
package com.lorvalix.utcar.usercenter.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.bizwidget.datewheel.HourPickerWheelWidget;
import com.lorvalix.utcar.usercenter.setting.SwipeToLeftWidget;
import com.lorvalix.utcar.usercenter.setting.mapi.closecontact.AutoShareJourneyRequest;
import com.lorvalix.utcar.usercenter.setting.mapi.closecontact.CloseContactRequest;
import com.lorvalix.utcar.usercenter.setting.mapi.closecontact.CloseContactResponse;
import com.lorvalix.utcar.usercenter.setting.mapi.closecontact.DeleteCloseContactRequest;
import com.lorvalix.utcar.usercenter.setting.mapi.closecontact.ShareJourneyRequest;

import unnamed.ResultCallback;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.DeviceUtils;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import com.ixratia.ucar.pilot.R;

/**
 * 紧急联系人页面
 *
 */
public class CloseContactActivity extends BaseActivity implements View.OnClickListener {
    private TextView contactNameText;
    private TextView contactNumberText;
    private SwipeToLeftWidget swipeLayout;
    private TextView addContactText;
    private TextView autoShareJourneyText;
    private CheckBox autoShareCheckBox;
    private RelativeLayout contactNotAddedLayout;
    private TextView shareTimeText, shareTimeDesText;

    /**
     * Decides whether the check box, the share-time picker and the delete path are usable; it is
     * set from the server, set true by a valid add or edit result, and cleared by a successful
     * delete.
     */
    private boolean hasCloseContact = false;
    /**
     * The switch state last received from or confirmed by the server; the delete path reads it to
     * decide whether to ask for confirmation first.
     */
    private boolean autoShare = false;
    /**
     * True only while a failed switch request is putting the check box back, so that
     * onCheckedChanged does not send a new request.
     */
    private boolean revertingAutoShare = false;
    /**
     * Defaults until the load succeeds; they are handed to the time picker as its starting range.
     */
    private String shareStartTime = "00:00", endTime = "24:00";
    /**
     * Sent with the delete request and passed to the edit screen; it is null until a load or an
     * add result supplies it.
     */
    private String contactId;

    /**
     * Passed to every PatchProxy.proxy call in the outer class; each anonymous class declares its
     * own field of the same name for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound before loadCloseContact runs, because its success callback writes
        // straight into them.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17797, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_close_contact);
            initViews();
            loadCloseContact();
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17798, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageView backView = findViewById(R.id.back_title);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        TextView titleTextView = findViewById(R.id.base_title);
        titleTextView.setText(getString(R.string.close_contact));

        shareTimeText = findViewById(R.id.share_time);
        addContactText = findViewById(R.id.close_contact);
        swipeLayout = findViewById(R.id.swipe_layout);
        contactNameText = findViewById(R.id.close_contact_name);
        contactNumberText = findViewById(R.id.close_contact_number);
        contactNotAddedLayout = findViewById(R.id.contact_not_added);
        autoShareJourneyText = findViewById(R.id.auto_share_journey_text);
        shareTimeDesText = findViewById(R.id.share_time_des);
        autoShareCheckBox = findViewById(R.id.auto_share_journey_check_box);

        // updateShareStyle later removes or restores the shareTimeText listener, so whether the
        // time can be picked follows the contact and switch state.
        addContactText.setOnClickListener(this);
        shareTimeText.setOnClickListener(this);
        // Runs on a tap only and just shows a hint when there is no contact; undoing the check is
        // left to the checked-change listener below.
        autoShareCheckBox.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17808, new Class[]{View.class}, Void.TYPE).isSupported && !hasCloseContact) {
                    showToast(getString(R.string.add_close_contact));
                }
            }
        });
        autoShareCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fires for programmatic setChecked calls as well as taps, so showContact, the
                // delete callback and the failure revert all come through here.
                if (!PatchProxy.proxy(new Object[]{buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17810, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    if (hasCloseContact) {
                        // Without this guard the failure revert would send a second request for
                        // the opposite value.
                        if (!revertingAutoShare) {
                            setAutoShareJourney(isChecked);
                        }
                    } else {
                        // Forces the box back off; the nested call sees no change of state, so it
                        // does not fire the listener again.
                        autoShareCheckBox.setChecked(false);
                    }
                }
            }
        });
        swipeLayout.setChildClickListener(new SwipeToLeftWidget.OnChildClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChildClick(View view, int position, boolean isCenterView) {
                if (!PatchProxy.proxy(new Object[]{view, Integer.valueOf(position), Byte.valueOf(isCenterView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17811, new Class[]{View.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    // The swipe row exposes two actions, edit and delete, told apart by the
                    // clicked view's id.
                    if (view.getId() == R.id.edit_contact_info) {
                        Intent intent = new Intent();
                        // Edit reuses request code 100, so its result goes through the same
                        // onActivityResult branch as adding a new contact.
                        intent.putExtra("contact_id", contactId);
                        intent.putExtra("contact_name", contactNameText.getText());
                        intent.putExtra("contact_number", contactNumberText.getText());
                        intent.setClass(getBaseContext(), AddCloseContactActivity.class);
                        startActivityForResult(intent, 100);
                        swipeLayout.close();
                    } else if (view.getId() == R.id.del_contact_info) {
                        // With auto-share off the contact is deleted at once; with it on, a
                        // confirm dialog comes first, since a successful delete also turns
                        // autoShare off locally.
                        if (!autoShare) {
                            swipeLayout.close();
                            deleteContact();
                        } else {
                            DialogParams dialogParams = DialogParams.oneTitleTwoBtn(getString(R.string.delete_close_contact_des),
                                    getString(R.string.action_cancel),
                                    getString(R.string.action_sure));
                            CommonAlertDialog dialog = new CommonAlertDialog();
                            dialog.show(context, dialogParams, new DialogCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onLeftButtonClick(int buttonId) {
                                    // Cancel only closes the swipe row and leaves the contact in
                                    // place.
                                    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(buttonId)}, this, changeQuickRedirect, false, 17813, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                        swipeLayout.close();
                                    }
                                }

                                @Override
                                public void onRightButtonClick(int buttonId) {
                                    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(buttonId)}, this, changeQuickRedirect, false, 17814, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                        swipeLayout.close();
                                        deleteContact();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    private void loadCloseContact() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17799, new Class[0], Void.TYPE).isSupported) {
            // The request shows a loading indicator (showLoading returns true), and its callback
            // fills every state field from the server.
            MapiClient.sendRequest(this, new CloseContactRequest(), new MapiCallback<HttpMapiResponse<CloseContactResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<CloseContactResponse> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17815, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // A missing response or content leaves the defaults and the current layout
                    // unchanged.
                    if (response == null || response.getContent() == null) {
                        return false;
                    }
                    // hasCloseContact and autoShare must be assigned before showContact and
                    // updateShareStyle run, because showContact reads both fields directly rather
                    // than taking them as arguments.
                    hasCloseContact = response.getContent().closeContactPersonSwitch;
                    shareTimeText.setText(response.getContent().shareTime);
                    shareStartTime = response.getContent().shareStartTime;
                    endTime = response.getContent().shareEndTime;
                    autoShare = response.getContent().autoShare;
                    contactId = response.getContent().id;
                    showContact(response.getContent().name, response.getContent().mobile);
                    updateShareStyle(hasCloseContact, autoShare);
                    return false;
                }

                @Override
                public boolean onFailure(boolean isGlobalError, Object content) {
                    // On failure the screen keeps its defaults: no contact shown and the default
                    // time range.
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return true;
                }
            });
        }
    }

    /**
     * Branches on the hasCloseContact field, not on its arguments, so callers set that field
     * first. For example, with a contact named "A" the label reads the auto_share_journey_to
     * string followed by "A". The else branch leaves the check box as it is.
     */
    private void showContact(String name, String number) {
        if (!PatchProxy.proxy(new Object[]{name, number}, this, changeQuickRedirect, false, 17800, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            if (hasCloseContact) {
                contactNameText.setText(name);
                contactNumberText.setText(number);
                swipeLayout.setVisibility(View.VISIBLE);
                contactNotAddedLayout.setVisibility(View.GONE);
                autoShareJourneyText.setText(getString(R.string.auto_share_journey_to) + name);
                autoShareCheckBox.setChecked(autoShare);
            } else {
                autoShareJourneyText.setText(getString(R.string.auto_share_journey));
                swipeLayout.setVisibility(View.GONE);
                contactNotAddedLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps three states to colours and clickability: no contact greys everything and disables the
     * time; contact with auto-share shows all three in the dark colour and enables the time;
     * contact without auto-share keeps only the label dark. The autoShare parameter hides the
     * field of the same name.
     */
    private void updateShareStyle(boolean hasContact, boolean autoShare) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(hasContact ? (byte) 1 : (byte) 0), Byte.valueOf(autoShare ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17801, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (!hasContact) {
                autoShareJourneyText.setTextColor(getResources().getColor(R.color.color_cccccc));
                shareTimeDesText.setTextColor(getResources().getColor(R.color.color_cccccc));
                shareTimeText.setTextColor(getResources().getColor(R.color.color_cccccc));
                shareTimeText.setOnClickListener(null);
            } else if (autoShare) {
                autoShareJourneyText.setTextColor(getResources().getColor(R.color.color_666666));
                shareTimeDesText.setTextColor(getResources().getColor(R.color.color_666666));
                shareTimeText.setTextColor(getResources().getColor(R.color.color_666666));
                shareTimeText.setOnClickListener(this);
            } else {
                autoShareJourneyText.setTextColor(getResources().getColor(R.color.color_666666));
                shareTimeDesText.setTextColor(getResources().getColor(R.color.color_cccccc));
                shareTimeText.setTextColor(getResources().getColor(R.color.color_cccccc));
                shareTimeText.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that DeviceUtils.isFastClick reports, or that arrive while the activity is
        // finishing, are ignored.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17802, new Class[]{View.class}, Void.TYPE).isSupported && !DeviceUtils.isFastClick() && !isFinishing()) {
            int viewId = view.getId();
            if (viewId == R.id.share_time) {
                // The picker starts from the current range under the keys start_time and end_time;
                // its result is cast to a Bundle and passed on to updateShareTime.
                Bundle bundle = new Bundle();
                bundle.putString("start_time", shareStartTime);
                bundle.putString("end_time", endTime);
                showFragment(-1, BaseFragment.newInstance(this, HourPickerWheelWidget.class, bundle, new ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(Object result) {
                        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17816, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            updateShareTime((Bundle) result);
                        }
                    }
                }));
            } else if (viewId == R.id.close_contact) {
                // Opened without extras, which the edit path supplies, so the new screen starts
                // empty.
                Intent intent = new Intent(this, AddCloseContactActivity.class);
                startActivityForResult(intent, 100);
            } else if (viewId == R.id.back_title) {
                finish();
            }
        }
    }

    private void deleteContact() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17803, new Class[0], Void.TYPE).isSupported) {
            DeleteCloseContactRequest request = new DeleteCloseContactRequest();
            // The id comes from the last load or add result.
            request.setId(contactId);
            MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<?>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<?> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17817, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // hasCloseContact must be cleared before setChecked(false) below: that call
                    // fires onCheckedChanged, and with the flag still true it would send a request
                    // to turn auto-share off.
                    hasCloseContact = false;
                    autoShare = false;
                    // Puts the layout into the same state as showContact's no-contact branch, and
                    // additionally unchecks the box and greys the share views.
                    autoShareJourneyText.setText(getString(R.string.auto_share_journey));
                    swipeLayout.setVisibility(View.GONE);
                    contactNotAddedLayout.setVisibility(View.VISIBLE);
                    autoShareCheckBox.setChecked(false);
                    updateShareStyle(false, false);
                    return false;
                }

                @Override
                public boolean onFailure(boolean isGlobalError, Object content) {
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return true;
                }
            });
        }
    }

    /**
     * Only reached from onCheckedChanged while a contact exists, which is why the success path
     * passes true for hasContact.
     */
    private void setAutoShareJourney(final boolean isChecked) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17804, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            AutoShareJourneyRequest request = new AutoShareJourneyRequest();
            // isChecked is final so that both callbacks can read the value that was requested.
            request.setAutoShareSwitch(isChecked);
            MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<?>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<?> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17818, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // autoShare changes only after the server accepts, so a failed request leaves
                    // the field at its old value.
                    autoShare = isChecked;
                    updateShareStyle(true, isChecked);
                    return false;
                }

                @Override
                public boolean onFailure(boolean isGlobalError, Object content) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(isGlobalError ? (byte) 1 : (byte) 0), content}, this, changeQuickRedirect, false, 17819, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // Reverting the box goes back through onCheckedChanged, which sends no
                    // request while the revert is in progress.
                    revertingAutoShare = true;
                    // Sets the box back to its state before the tap; the flag around this call
                    // stops onCheckedChanged from sending another request.
                    autoShareCheckBox.setChecked(!isChecked);
                    revertingAutoShare = false;
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return true;
                }
            });
        }
    }

    /**
     * Sends the picked range and, on success, shows it as start, a dash, then end; for example
     * "08:00" and "20:00" display as "08:00-20:00".
     */
    private void updateShareTime(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 17805, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            ShareJourneyRequest request = new ShareJourneyRequest();
            // A missing key keeps the previous value. The fields are assigned only when the
            // request succeeds, so a failed request keeps the previous range.
            final String pickedStart = bundle.getString("start_time", shareStartTime);
            final String pickedEnd = bundle.getString("end_time", endTime);
            request.setShareStartTime(pickedStart);
            request.setShareEndTime(pickedEnd);
            MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<?>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<?> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17820, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    shareStartTime = pickedStart;
                    endTime = pickedEnd;
                    // This builds the text locally, while the load sets the same view from the
                    // server's shareTime string.
                    shareTimeText.setText(shareStartTime + "-" + endTime);
                    return false;
                }

                @Override
                public boolean onFailure(boolean isGlobalError, Object content) {
                    // On failure nothing changes, so the fields and the text still show the
                    // previous range.
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return true;
                }
            });
        }
    }

    /**
     * Handles the results of both the add and the edit screens, which share request code 100; any
     * other code or a non-OK result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 17806, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                String id = data.getStringExtra("contact_id");
                String name = data.getStringExtra("contact_name");
                String number = data.getStringExtra("contact_number");
                // The state changes only when both name and number are non-empty; otherwise the
                // screen keeps its previous contact and flags.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(number)) {
                    hasCloseContact = true;
                    contactId = id;
                    // showContact also sets the check box to the current autoShare, so an edited
                    // contact keeps its switch state, and updateShareStyle then unlocks the share
                    // views.
                    showContact(name, number);
                    updateShareStyle(true, autoShare);
                }
            }
        }
    }
}

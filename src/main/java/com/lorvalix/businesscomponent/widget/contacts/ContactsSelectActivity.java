/*
 * Lets the user pick a phone contact and returns it to the caller as a PassengerEntry. onCreate
 * requests READ_CONTACTS. If the permission is granted it opens the system picker on phone
 * numbers; otherwise it shows a dialog offering the app's settings page. onActivityResult hands
 * the picked URI to readContact, which reads the name and number, and the entry becomes an OK
 * result under "passenger_info". Every path ends in finish: no picker available, the permission
 * dialog dismissed, or any picker result. Each method and callback first checks PatchProxy and
 * returns early when a patch handles it.
 */
package com.lorvalix.businesscomponent.widget.contacts;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.sdk.Sdk;

import unnamed.ContactUtils;
import unnamed.DialogBuilder;
import unnamed.DialogButtonListener;
import unnamed.DialogConfig;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;

public class ContactsSelectActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so the button callbacks and onDestroy can dismiss it. It stays null unless permission
     * was denied.
     */
    private AlertDialog permissionDialog;
    /**
     * Holds the same value as the literal 1 passed to startActivityForResult and checked in
     * onActivityResult.
     */
    private final int requestCode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7944, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The request runs against the application context. The callback below then chooses
        // between the picker and the settings dialog.
        new PermissionHelper().requestPermission(Sdk.getApplication(), "android.permission.READ_CONTACTS", new PermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionResult(boolean isGranted) {
                if (PatchProxy.proxy(new Object[]{isGranted ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 7950, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (isGranted) {
                    try {
                        // Picking from the phone-number table returns a single row carrying both
                        // the name and the number that readContact reads.
                        ContactsSelectActivity.this.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
                        return;
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        ContactsSelectActivity.this.finish();
                        return;
                    }
                }
                // Reached only when permission is denied, since both branches above return.
                ContactsSelectActivity.this.showPermissionDialog();
            }
        });
    }

    private void showPermissionDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The left button cancels and the right button leads to the app's settings.
        DialogConfig config = DialogConfig.oneTitleTwoBtn(getString(R.string.start_address_book_authority_hint), getString(R.string.action_cancel), getString(R.string.go_to_start));
        this.permissionDialog = new DialogBuilder().show(context, config, new DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int code) {
                if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 7952, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Dismissing fires the dismiss listener below, which finishes the activity.
                ContactsSelectActivity.this.permissionDialog.dismiss();
            }

            @Override
            public void onRightButtonClick(int code) {
                if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 7951, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Settings is launched before the dismissal, whose listener then finishes this
                // activity.
                ContactsSelectActivity.this.openAppSettings();
                ContactsSelectActivity.this.permissionDialog.dismiss();
            }
        });
        // Finishing on dismiss covers both buttons and any other way the dialog is closed.
        this.permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 7953, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                ContactsSelectActivity.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Null when permission was granted and no dialog was ever shown.
        if (this.permissionDialog != null) {
            this.permissionDialog.dismiss();
        }
    }

    private void openAppSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package scheme with this app's package name targets its own details page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // A failure to open settings is only logged; the dialog's dismissal still finishes the
        // activity.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode2, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode2, resultCode, data}, this, changeQuickRedirect, false, 7948, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode2, resultCode, data);
        // -1 is RESULT_OK. The branch also requires request code 1 and non-null data; any other
        // case finishes with no result set, which the caller sees as a cancel.
        if (resultCode == -1 && requestCode2 == 1 && data != null) {
            PassengerEntry entry = readContact(data.getData());
            // If the row couldn't be read, no result is set and the caller again gets a cancel.
            if (entry != null) {
                Intent intent = new Intent();
                intent.putExtra("passenger_info", entry);
                setResult(-1, intent);
            }
        }
        finish();
    }

    private PassengerEntry readContact(Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 7949, new Class[]{Uri.class}, PassengerEntry.class);
        if (proxyResult.isSupported) {
            return (PassengerEntry) proxyResult.result;
        }
        // A null projection fetches every column of the picked row.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor falls through to return null. Any exception while reading the row is
            // caught below and also yields null.
            if (cursor.moveToFirst()) {
                PassengerEntry contact = new PassengerEntry();
                contact.name = cursor.getString(cursor.getColumnIndex("display_name"));
                String phone = cursor.getString(cursor.getColumnIndex("data1"));
                // The country code is "86" when ContactUtils finds the China prefix, otherwise
                // empty. The stored phone is always the normalized form of the raw number.
                if (ContactUtils.hasChinaPrefix(phone)) {
                    contact.countryCode = "86";
                } else {
                    contact.countryCode = "";
                }
                contact.phone = ContactUtils.normalizePhone(phone);
                return contact;
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            // Once the query returned a cursor, it is closed on every path, including both returns
            // and the caught exception.
            cursor.close();
        }
    }
}

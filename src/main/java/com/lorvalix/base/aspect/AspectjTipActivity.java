/*
 * Shows a tip screen with a title and two buttons, all taken from the launching intent. It can
 * also hand off to AspectjEditActivity so the value can be edited. onCreate finds the views, then
 * loadIntentExtras fills the fields, then bindViews shows them. The left button always closes the
 * screen. The right button either closes the screen or first starts the edit screen, with its own
 * labels plus this screen's key and value.
 */
package com.lorvalix.base.aspect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.sdk.Sdk;


public class AspectjTipActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private Button leftButton;
    private Button rightButton;

    /**
     * 1 只显示信息  其他 可编辑信息
     */
    private int actionMode = 1;
    private String titleText;
    private String firstButtonText;
    private String secondButtonText;
    private String key;
    private String value;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the proxy reports the call as supported, nothing below runs, including
        // super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3074, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aspectj_tip_window);
        titleView = (TextView) findViewById(R.id.onetitle_twobutton_title);
        leftButton = (Button) findViewById(R.id.onetitle_twobutton_leftbutton);
        rightButton = (Button) findViewById(R.id.onetitle_twobutton_rightbutton);

        // Extras have to be read before bindViews, which copies them into the title and buttons.
        loadIntentExtras();
        bindViews();

    }

    private void loadIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleText = getIntent().getStringExtra("title");
        firstButtonText = getIntent().getStringExtra("firstButton");
        secondButtonText = getIntent().getStringExtra("secondButton");
        key = getIntent().getStringExtra("key");
        // The caller's "type": 1 (the default) only shows the tip, any other value lets it edit.
        actionMode = getIntent().getIntExtra("type", 1);
        value = getIntent().getStringExtra("value");
    }


    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(titleText);
        leftButton.setText(firstButtonText);
        rightButton.setText(secondButtonText);
    }

    public void leftButtonOnClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3077, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    public void rightButtonOnClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3078, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both branches finish this screen; only the second one starts the edit screen before
        // that. As a result, going back from the edit screen does not return to this tip.
        if (actionMode == 1) {
            finish();
        } else {
            // These two strings become the edit screen's left and right button labels. Its left
            // button just closes, and its right button saves.
            startEditActivity(value, "取消", "确认");
            finish();
        }
    }

    private void startEditActivity(String str, String firstButton, String secondButton) {
        if (PatchProxy.proxy(new Object[]{str, firstButton, secondButton}, this, changeQuickRedirect, false, 3079, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The intent is built from the application object returned by Sdk, but it is launched
        // through this activity's startActivity.
        Intent intent = new Intent(Sdk.getApplication(), AspectjEditActivity.class);
        // The extra names match the ones AspectjEditActivity.loadIntentExtras reads; the title
        // extra is not forwarded.
        intent.putExtra("firstButton", firstButton);
        intent.putExtra("secondButton", secondButton);
        intent.putExtra("key", key);
        // Sends the value field as read from this screen's own intent.
        intent.putExtra("value", value);
        startActivity(intent);
    }
}

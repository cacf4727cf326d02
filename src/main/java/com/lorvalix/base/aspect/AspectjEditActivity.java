/*
 * Shows a dialog-style screen where a single value can be edited and then stored under a key.
 * onCreate inflates the layout and looks up the edit box and two buttons. It then reads the button
 * labels, key and value from the launching intent and copies them into the views. The left button
 * closes the screen. The right button hands the edited text to EventCodeManager under the key,
 * then closes.
 */
package com.lorvalix.base.aspect;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.EventCodeManager;

public class AspectjEditActivity extends Activity {
    /**
     * Passed to each PatchProxy.proxy call in this class; the result of that call decides whether
     * a method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private EditText titleEditText;
    private Button leftButton;
    private Button rightButton;

    private String firstButtonText;
    private String secondButtonText;
    private String key;
    private String value;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the proxy reports the call as supported, the method returns before super.onCreate
        // and the layout setup run.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3069, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aspectj_edit_window);
        titleEditText = (EditText) this.findViewById(R.id.onetitle_twobutton_title);
        leftButton = (Button) this.findViewById(R.id.onetitle_twobutton_leftbutton);
        rightButton = (Button) this.findViewById(R.id.onetitle_twobutton_rightbutton);

        // Extras must be loaded before bindViews, because bindViews copies those fields into the
        // views.
        loadIntentExtras();
        bindViews();

    }

    private void loadIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        firstButtonText = getIntent().getStringExtra("firstButton");
        secondButtonText = getIntent().getStringExtra("secondButton");
        key = getIntent().getStringExtra("key");
        value = getIntent().getStringExtra("value");
    }


    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The edit box starts with the incoming value, so confirming without typing stores it
        // unchanged.
        titleEditText.setText(value);
        leftButton.setText(firstButtonText);
        rightButton.setText(secondButtonText);
    }

    public void leftButtonOnClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3072, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    public void rightButtonOnClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3073, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Takes whatever text is left in the box, stores it under the key from the launching
        // intent, then closes the screen.
        String newValue = titleEditText.getText().toString();
        EventCodeManager.getInstance().putEventCode(key, newValue);
        finish();
    }
}

/*
 * Activity for editing one value: the text field starts with the value extra, and the buttons take
 * their labels from the firstButton and secondButton extras. The left button closes without
 * saving. The right button puts the edited text into AspectjConfig's map under the key extra,
 * saves the whole map as JSON and closes.
 */
package com.ixratia.ucar.aspectj;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.AspectjConfig;
import unnamed.JsonUtil;

public class AspectjEditActivity extends BaseActivity {
    private EditText title;
    private Button leftbutton;
    private Button rightbutton;
    private String first;
    private String second;
    private String key;
    private String value;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aspectj_edit_window);
        title = (EditText)findViewById(R.id.onetitle_twobutton_title);
        leftbutton = (Button)findViewById(R.id.onetitle_twobutton_leftbutton);
        rightbutton = (Button)findViewById(R.id.onetitle_twobutton_rightbutton);

        first = this.getIntent().getStringExtra("firstButton");
        second = this.getIntent().getStringExtra("secondButton");
        key = this.getIntent().getStringExtra("key");
        value = this.getIntent().getStringExtra("value");
        title.setText(value);
        leftbutton.setText(first);
        rightbutton.setText(second);
    }

    public void leftButtonOnClick(View v){
        finish();
    }

    public void rightButtonOnClick(View v){
        String new_value = title.getText().toString();
        AspectjConfig aspectjconfig = AspectjConfig.getInstance();
                // With a null or empty key nothing is saved, but the screen still closes.
                if (!TextUtils.isEmpty(key)) {                                                                 //有key的话
                        aspectjconfig.getMap().put(key, new_value);                                          //存入map
                        // The entire map is serialized on each save, so the stored JSON is
                        // replaced with all current entries.
                        aspectjconfig.saveJson(JsonUtil.toJson(aspectjconfig.getMap(), null).toString());    //序列化map存储
                }
        finish();
    }

}

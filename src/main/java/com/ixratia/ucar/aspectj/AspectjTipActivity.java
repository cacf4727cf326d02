/*
 * Two-button tip screen whose title and button labels come from intent extras. The left button
 * closes it. The right button closes it when mode is 1; otherwise it first opens
 * AspectjEditActivity with cancel and confirm labels and this screen's key and value.
 */
package com.ixratia.ucar.aspectj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

public class AspectjTipActivity extends BaseActivity {

   private TextView title;
    private Button leftbutton;
    private Button rightbutton;
    private String first;
    private String second;
    private String key_title;
    private String key;
    private String value;
    /**
     * Selects the right button's action: 1 only closes, any other value opens the editor.
     */
    private int mode = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aspectj_tip_window);
        title = (TextView)findViewById(R.id.onetitle_twobutton_title);
        leftbutton = (Button)findViewById(R.id.onetitle_twobutton_leftbutton);
        rightbutton = (Button)findViewById(R.id.onetitle_twobutton_rightbutton);

        key_title = this.getIntent().getStringExtra("title");
        first = this.getIntent().getStringExtra("firstButton");
        second = this.getIntent().getStringExtra("secondButton");
        key = this.getIntent().getStringExtra("key");
        value = this.getIntent().getStringExtra("value");
        title.setText(key_title);
        leftbutton.setText(first);
        rightbutton.setText(second);
    }

    public void leftButtonOnClick(View v){
          finish();
    }

    public void rightButtonOnClick(View v){
        if(mode == 1){
            finish();
        }else{
            // Key and value are passed on unchanged, so the editor fills the field and saves under
            // the same key; finish then removes the tip, so going back does not return to it.
            Intent intent = new Intent(PilotApp.getContext() , AspectjEditActivity.class);
            intent.putExtra("firstButton","取消");
            intent.putExtra("secondButton","确认");
            intent.putExtra("key",key);
            intent.putExtra("value", value);
            startActivity(intent);
            finish();
         }
    }

}

/*
 * A number stepper: a horizontal row with an EditText between a decrease and an increase button,
 * whose value lives in count. Clicks move count by one, raise it to min if it falls below, and
 * write it back into the field. Typed text is parsed into count, which falls back to min when the
 * text is not an int. setCount and setMin push a value into both count and the field. Most methods
 * first call PatchProxy.proxy with their own id and skip the body when the result reports
 * isSupported.
 */
package com.lorvalix.base.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.ixratia.ucar.pilot.R;

/**
 * 增加/减少数控件
 */
public class IncrementView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public IncrementView(Context context) {
        super(context);
        init();
        // Runs after init because the children it looks up exist only once init has inflated the
        // layout.
        onFinishInflate();
    }

    public IncrementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IncrementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        onFinishInflate();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public IncrementView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        onFinishInflate();
    }

    // 当前数目
    private int count;
    /**
     * Lower bound used by clicks, by unparsable text and by setMin. There is no upper bound: an
     * increase at Integer.MAX_VALUE wraps negative, which the min check then turns into min.
     */
    private int min = 0;
    private EditText countEdit; // 待输入的数字
    private TextView increaseView;  // 增加按钮
    private TextView decreaseView;  // 减少按钮

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.view_increment, this, true);
        setOrientation(HORIZONTAL);

    }

    /**
     * Children are looked up only here, which runs when the view is built from layout XML, and
     * from the constructors that only code calls. Clicks and the setters use the countEdit
     * assigned here.
     */
    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5001, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        countEdit = (EditText) findViewById(R.id.edit_count);
        decreaseView = (TextView) findViewById(R.id.btn_decrease);
        increaseView = (TextView) findViewById(R.id.btn_increase);

        decreaseView.setOnClickListener(this);
        increaseView.setOnClickListener(this);

        // count follows the text whether it is typed or set by updateCountText. The echo from
        // updateCountText parses back to the same number, so no loop arises.
        countEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 5008, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // This count is the outer field, because afterTextChanged has no parameter of
                    // that name to shadow it. Text such as "-3" is stored as-is, even below min.
                    count = Integer.parseInt(s.toString());
                } catch (NumberFormatException nfe) {
                    Log.e("IncrementView", "unknown content");
                    // Empty text, non-digits and numbers beyond the int range end here. count
                    // drops to min while the field keeps its text.
                    count = min;
                }
            }
        });
    }

    public int getCount() {
        return count;
    }

    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("IncrementView.java", IncrementView.class);
        joinPointStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.base.view.IncrementView", "android.view.View", "v", "", "void"), 100);
    }

    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5003, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Made before the try so the finally block hands it to the tracker even if the handling
        // below throws.
        JoinPoint makeJP = Factory.makeJP(joinPointStaticPart, this, this, v);
        try {
            if (v.getId() == R.id.btn_decrease) {
                count--;
            } else if (v.getId() == R.id.btn_increase) {
                count++;
            } else {
                Log.d("IncrementView", "unknown view click!");
            }
            // Example with min 0: at count 0, decrease gives -1, which is raised back to 0 and
            // written as "0".
            if (count < min) {
                count = min;
            }
            updateCountText();
        } finally {
            ClickEventTracker.getInstance().afterViewClick(makeJP);
        }
    }

    private void updateCountText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        countEdit.setText(String.valueOf(count));
    }

    public void setMin(int min) {
        if (PatchProxy.proxy(new Object[]{new Integer(min)}, this, changeQuickRedirect, false, 5005, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.min = min;
        // Resets count whenever it differs from the new min, even when count was above it: with
        // count 5, setMin(2) leaves count 2 and the field "2".
        if (count != min) {
            count = min;
            updateCountText();
        }
    }

    public void setCount(int num) {
        if (PatchProxy.proxy(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 5006, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // num is stored without the min check. The field is rewritten only on a change, so if it
        // shows "abc" and count fell back to min, setCount(min) leaves "abc".
        if (count != num) {
            count = num;
            updateCountText();
        }
    }
}

package com.ixratia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * Keeps at most one radio button checked among its children, whether a button is a direct child or
 * nested inside a child layout. The checked button is tracked by id, and -1 means nothing is
 * checked.
 */
public class CustomRadioGroup extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    // holds the checked id; the selection is empty by default
    private int checkedId = -1;
    // tracks children radio buttons checked state
    private CompoundButton.OnCheckedChangeListener childCheckedListener;
    // when true, childCheckedListener discards events
    private boolean internalChange = false;
    private OnSelectionChangedListener selectionListener;
    private PassThroughHierarchyChangeListener hierarchyListener;


    public CustomRadioGroup(Context context) {
        super(context);
        // Only this constructor forces vertical; the XML constructor keeps whatever orientation
        // LinearLayout reads from the attributes.
        setOrientation(VERTICAL);
        init();
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // When the proxy reports the call as supported, it has handled it and the method body is
        // skipped; the same check opens most methods in these classes.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 628, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        childCheckedListener = new ChildCheckedChangeListener();
        hierarchyListener = new PassThroughHierarchyChangeListener();
        // This goes to super because the override below only stores a delegate; calling it here
        // would make the pass-through listener forward to itself.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 629, new Class[]{OnHierarchyChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // the user listener is delegated to our pass-through listener
        hierarchyListener.mOnHierarchyChangeListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 630, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        super.onFinishInflate();

        // checks the appropriate radio button as requested in the XML file
        if (checkedId != -1) {
            internalChange = true;
            setButtonChecked(checkedId, true);
            internalChange = false;

            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{child, index, params}, this, changeQuickRedirect, false, 631, new Class[]{View.class, int.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }

        // This runs before super.addView, so the new button cannot yet be found by findViewById
        // and has no child listener; only the previously checked button is unchecked here. A
        // button added unchecked leaves the selection alone.
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                if (button.getId() == View.NO_ID) {
                    button.setId(button.hashCode());
                }
                internalChange = true;
                if (checkedId != -1) {
                    // 先全部取消
                    setButtonChecked(checkedId, false);
                }
                internalChange = false;
                setCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) {
            //查找其中的radioButton
            final RadioButton button = findRadioButton((ViewGroup) child);
            // For a wrapper layout only its last radio button is considered, so a checked button
            // earlier in the same wrapper does not change the selection.
            if (button != null && button.isChecked()) {
                if (button.getId() == View.NO_ID) {
                    button.setId(button.hashCode());
                }
                internalChange = true;
                if (checkedId != -1) {
                    // 先全部取消
                    setButtonChecked(checkedId, false);
                }
                internalChange = false;
                setCheckedId(button.getId());
            }
        }

        super.addView(child, index, params);
    }

    /**
     * 查找ViewGroup中的radioButton（有多个时返回最后一个）
     */
    public RadioButton findRadioButton(ViewGroup child) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 632, new Class[]{ViewGroup.class}, RadioButton.class);
        if (result.isSupported) {
            return (RadioButton) result.result;
        }

        // Depth-first over all descendants; each later match overwrites the earlier one, and a
        // nested layout without a button leaves the current result. Example: [button a,
        // layout{button b}, empty layout] returns b. Returns null when there is no button.
        RadioButton childButton = null;
        int mCount = child.getChildCount();
        for (int i = 0; i < mCount; i++) {
            if (child.getChildAt(i) instanceof RadioButton) {
                childButton = (RadioButton) child.getChildAt(i);
            } else if (child.getChildAt(i) instanceof ViewGroup) {
                RadioButton nestedButton = findRadioButton((ViewGroup) child.getChildAt(i));
                if (nestedButton != null) {
                    childButton = nestedButton;
                }
            }
        }
        return childButton;
    }

    /**
     * <p>Records the identifier of the checked radio button and notifies
     * the selection listener.</p>
     *
     * @param id the unique id of the checked radio button in this group
     * @see #getCheckedRadioButtonId()
     */
    private void setCheckedId(int id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 634, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }


        // The id is stored and the listener called even when it equals the current id.
        checkedId = id;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(this, checkedId);
        }
    }

    private void setButtonChecked(int id, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{id, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 635, new Class[]{int.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // findViewById searches this group and all its descendants and returns the first view with
        // that id; a match that is not a RadioButton is left untouched.
        final View radioButton = findViewById(id);
        if (radioButton != null && radioButton instanceof RadioButton) {
            ((RadioButton) radioButton).setChecked(isChecked);
        }
    }

    /**
     * <p>Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is -1.</p>
     *
     * @return the unique id of the selected radio button in this group
     * @see #setCheckedId(int)
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * register a callback to be invoked when the checked radio button changes in this group.
     *
     * @param selectionListener the callback to call on checked state change
     */
    public void setOnSelectionChangedListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MyLayoutParams generateLayoutParams(AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 637, new Class[]{AttributeSet.class}, MyLayoutParams.class);
        if (result.isSupported) {
            return (MyLayoutParams) result.result;
        }

        // Children inflated into this group get MyLayoutParams, so they may omit their width and
        // height.
        return new MyLayoutParams(getContext(), attrs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MyLayoutParams;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 638, new Class[]{}, LayoutParams.class);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }

        // Used when a child is added without params: wrap content in both directions.
        return new MyLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * <p>This set of layout parameters defaults the width and the height of
     * the children to {@link android.view.ViewGroup.LayoutParams#WRAP_CONTENT} when they
     * are not specified in the XML file. Otherwise, this class uses the
     * value read from the XML file.</p>
     */
    public static class MyLayoutParams extends LinearLayout.LayoutParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MyLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public MyLayoutParams(int w, int h) {
            super(w, h);
        }

        /**
         * <p>Fixes the child's width to
         * {@link android.view.ViewGroup.LayoutParams#WRAP_CONTENT} and the child's
         * height to  {@link android.view.ViewGroup.LayoutParams#WRAP_CONTENT}
         * when not specified in the XML file.</p>
         *
         * @param a     the styled attributes set
         * @param widthAttr the width attribute to fetch
         * @param heightAttr    the height attribute to fetch
         */
        @Override
        public void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            if (PatchProxy.proxy(new Object[]{a, widthAttr, heightAttr}, this, changeQuickRedirect, false, 640, new Class[]{TypedArray.class, int.class, int.class}, Void.TYPE).isSupported) {
                return;
            }

            // The base ViewGroup.LayoutParams version throws when layout_width or layout_height is
            // absent; here a missing dimension becomes WRAP_CONTENT instead.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }


    /**
     * <p>Interface definition for a callback to be invoked when the checked
     * radio button changed in this group.</p>
     */
    public interface OnSelectionChangedListener {
        /**
         * <p>Called when the checked radio button has changed.</p>
         *
         * @param group     the group in which the selection occurred
         * @param checkedId the unique identifier of the newly checked radio button
         */
        public void onSelectionChanged(CustomRadioGroup group, int checkedId);
    }


    /**
     * <p>A pass-through listener acts upon the events and dispatches them
     * to another listener. This allows the group to set its own internal
     * hierarchy change listener without preventing the user to setup his.</p>
     */
    public class PassThroughHierarchyChangeListener implements
            OnHierarchyChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private OnHierarchyChangeListener mOnHierarchyChangeListener;

        private PassThroughHierarchyChangeListener() {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onChildViewAdded(View parent, View child) {
            if (PatchProxy.proxy(new Object[]{parent, child}, this, changeQuickRedirect, false, 641, new Class[]{View.class, View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Only direct children are wired. A button without an id gets its hashCode as id so
            // that checkedId and findViewById can refer to it. Setting the listener replaces any
            // checked-change listener the button already had.
            if ((parent == CustomRadioGroup.this) && (child instanceof RadioButton)) {
                int newId = child.getId();

                if (newId == View.NO_ID) {
                    newId = child.hashCode();
                    child.setId(newId);
                }

                ((RadioButton) child).setOnCheckedChangeListener(childCheckedListener);
            } else if ((parent == CustomRadioGroup.this) && (child instanceof ViewGroup)) {
                // Inside a wrapper layout only the last radio button gets an id and the listener;
                // any other buttons in it are not coordinated by the group.
                RadioButton rb = findRadioButton((ViewGroup) child);
                if (rb != null) {
                    int newId = rb.getId();

                    if (newId == View.NO_ID) {
                        newId = rb.hashCode();
                        rb.setId(newId);
                    }
                    rb.setOnCheckedChangeListener(childCheckedListener);
                }
            }

            // The user's listener runs after the internal wiring, so it already sees the assigned
            // id.
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (PatchProxy.proxy(new Object[]{parent, child}, this, changeQuickRedirect, false, 642, new Class[]{View.class, View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Detaching stops a removed button from changing the selection; checkedId is not
            // touched here.
            if (parent == CustomRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            } else if ((parent == CustomRadioGroup.this) && (child instanceof ViewGroup)) {
                RadioButton rb = findRadioButton((ViewGroup) child);
                if (rb != null) {
                    rb.setOnCheckedChangeListener(null);
                }
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * <p>Unchecks the previously checked radio button when another one
     * gets checked.</p>
     */
    public class ChildCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ChildCheckedChangeListener() {
        }

        //只允许选中一个
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 639, new Class[]{CompoundButton.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }


            // prevents from infinite recursion
            if (internalChange) {
                return;
            }

            if (!isChecked) {
                if (buttonView.getId() == checkedId) {
                    setCheckedId(-1);
                }
                return;
            }

            // Set before unchecking the old button, because its uncheck event re-enters this
            // listener and must return early, or the old id would be recorded as the selection.
            // Example: with A checked the user taps B; A is unchecked silently, then B's id is
            // recorded.
            internalChange = true;
            if (checkedId != -1) {
                // 先全部取消
                setButtonChecked(checkedId, false);
            }
            internalChange = false;
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }
}

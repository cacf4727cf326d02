/*
 * Regroups the digits typed into an EditText with single spaces at fixed group boundaries while
 * the user edits. beforeTextChanged saves the old length and space count and empties digitBuffer.
 * onTextChanged copies the edited text into the buffer and sets pendingFormat when the length
 * changed. afterTextChanged then strips every space, reinserts spaces at the positions built by
 * initGroups, writes the result back and restores the cursor. The three calls for one edit share
 * these fields, so they must come in TextWatcher order. Every method apart from the constructor
 * hands the call to PatchProxy first and skips its own body when the result is supported.
 */
package unnamed;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 数字分组格式化输入
 */
public class FullNumberFormatWatcher implements TextWatcher {
    
    /**
     * Passed to each PatchProxy.proxy call below; when that call reports isSupported, its result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public interface OnFormatCallback {
        void callback();
    }
    
    public interface OnInputChangeListener {
        void onInputChanged(CharSequence s, int start, int before, int count);
    }
    
    /**
     * Used by computeMaxLength when no nonzero limit can be read from the EditText's filters.
     */
    private final int defaultMaxLength = 500;//最大输入长度默认500（如果获取不到输入框的长度限制，则默认使用500）
    
    private OnFormatCallback callback;
    private EditText editText;
    /**
     * Read once at construction; afterTextChanged uses it as a second upper bound on the restored
     * cursor.
     */
    private int maxLength;
    private char[] formatBuffer;
    int previousLength = 0;
    int currentLength = 0;
    /**
     * Set true in onTextChanged when formatting is due and cleared in afterTextChanged once the
     * text is rewritten. If the write-back re-enters this watcher, the flag is still true, so that
     * nested onTextChanged clears it instead of scheduling another format.
     */
    boolean pendingFormat = false;
    int selectionPos = 0;
    /**
     * Spaces in the text before the edit; afterTextChanged compares it with the spaces it inserts
     * to decide how far to shift the cursor.
     */
    int spaceCount = 0;
    /**
     * Emptied in beforeTextChanged and then filled with the whole edited text in onTextChanged, so
     * afterTextChanged works on exactly the new text.
     */
    private StringBuilder digitBuffer = new StringBuilder();
    private OnInputChangeListener listener;
    
    /**
     * Indexes in the formatted string where a space goes; isReady needs at least two of them.
     */
    private ArrayList<Integer> groupEndPositions;

    /**
     * Reads the length limit and builds the group positions but does not register itself; the
     * watcher only acts once it is added to an EditText.
     */
    public FullNumberFormatWatcher(int[] groups, EditText editText, OnFormatCallback callback) {
        this.callback = callback;
        this.editText = editText;
        maxLength = computeMaxLength(editText);
        initGroups(groups);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 7585, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (!isReady()) {
                return;
            }
            //记录变化前的文本长度和空格数
            previousLength = s.length();
            if (digitBuffer.length() > 0) {
                digitBuffer.delete(0, digitBuffer.length());
            }
            // Counted over the pre-edit text, so the cursor shift later reflects only the net
            // spaces gained.
            spaceCount = 0;
            for (int i = 0; i < s.length(); i++) {
                char temp = s.charAt(i);
                if (temp == ' ') {
                    spaceCount++;
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 7586, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (!isReady()) {
                return;
            }
            currentLength = s.length();
            digitBuffer.append(s.toString());
            // Text of three characters or fewer, and edits that keep the length, are not
            // formatted. Example: typing 5 after '138 1234' changes the length from 8 to 9, so
            // formatting is scheduled.
            if (currentLength != previousLength && currentLength > 3 && !pendingFormat) {
                pendingFormat = true;
                if (listener != null) {
                    listener.onInputChanged(s, start, before, count);
                }
                return;
            }
            // Reached for edits that need no formatting and for the nested pass caused by the
            // write-back, so formatting does not repeat.
            pendingFormat = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 7587, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            if (!isReady()) {
                return;
            }
            try {
                if (pendingFormat) {
                    // Cursor position in the edited text, before the spaces are regrouped.
                    selectionPos = editText.getSelectionEnd();
                    // The index advances only when nothing was removed, so runs of adjacent spaces
                    // are all deleted.
                    for (int i = 0; i < digitBuffer.length(); ) {
                        if (digitBuffer.charAt(i) == ' ') {
                            digitBuffer.deleteCharAt(i);
                        } else {
                            i++;
                        }
                    }
                    int totalSpaceCount = 0;
                    // The bound grows with each insert, and j then steps past the new space.
                    // Example: groups {3,4,4} give positions 3, 8 and 13, turning 13812345678 into
                    // '138 1234 5678'. Position 13 equals the final length, so no trailing space
                    // is added.
                    for (int j = 0; j < digitBuffer.length(); j++) {
                        if (isGroupEnd(j)) {
                            digitBuffer.insert(j, ' ');
                            totalSpaceCount++;
                        }
                    }
                    // Example: '138 1234' had one space. After typing 5 at the end, the cursor is
                    // 9 and '138 1234 5' has two spaces, so the cursor moves to 10. If the space
                    // count fell or held, the cursor is not moved.
                    if (totalSpaceCount > spaceCount) {
                        selectionPos = selectionPos + (totalSpaceCount - spaceCount);
                    }
                    formatBuffer = new char[digitBuffer.length()];
                    digitBuffer.getChars(0, digitBuffer.length(), formatBuffer, 0);
                    String str = digitBuffer.toString();
                    // Clamps the cursor into the bounds of the new text before it is set.
                    if (selectionPos > str.length()) {
                        selectionPos = str.length();
                    } else if (selectionPos < 0) {
                        selectionPos = 0;
                    }
                    // Rewrites the Editable in place; if this watcher is attached to it, the three
                    // callbacks run again before the lines below.
                    s.replace(0, s.length(), str);
                    Editable etext = editText.getText();
                    // Clamps the cursor a second time, to the length limit read at construction.
                    if (selectionPos > maxLength) {
                        selectionPos = maxLength;
                    }
                    Selection.setSelection(etext, selectionPos);
                    pendingFormat = false;
                }
                // Runs after every ready change, formatted or not, including the nested pass
                // triggered by the write-back.
                callback.callback();
            } catch (Exception e) {
                // Failures are reported under the FullNumberFormat tag and printed, not rethrown;
                // callback.callback is then skipped for this change.
                AnalyticsFacade.addException(false, "FullNumberFormat", new Exception(e.getMessage()), "", "", "");
                e.printStackTrace();
            }
        }
    }

    private boolean isReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7588, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // When false, all three TextWatcher methods return without touching the text.
        return groupEndPositions != null && groupEndPositions.size() > 1 && callback != null && editText != null;
    }

    private void initGroups(int[] groups) {
        if (!PatchProxy.proxy(new Object[]{groups}, this, changeQuickRedirect, false, 7589, new Class[]{int[].class}, Void.TYPE).isSupported) {
            // Rebuilt from scratch, so the given group sizes fully replace any earlier positions.
            groupEndPositions = new ArrayList<>();
            for (int i : groups) {
                if (groupEndPositions.size() == 0) {
                    groupEndPositions.add(i);
                } else {
                    // Each index is the group size plus the previous index plus one for the space
                    // already placed. Example: {3,4,4} yields 3, 8 and 13.
                    groupEndPositions.add(i + groupEndPositions.get(groupEndPositions.size() - 1) + 1);
                }
            }
        }
    }

    private boolean isGroupEnd(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 7590, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (Integer groupEndPosition : groupEndPositions) {
            if (index == groupEndPosition) {
                return true;
            }
        }
        return false;
    }

    /**
     * 计算输入框可输入的最大长度
     */
    public int computeMaxLength(EditText editText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 7591, new Class[]{EditText.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int maxLength = 0;
        try {
            InputFilter[] filters = editText.getFilters();
            for (InputFilter filter : filters) {
                Class<? extends InputFilter> filterClass = filter.getClass();
                // Reads the private mMax of each InputFilter.LengthFilter by reflection; if
                // several such filters are present, the last one read wins.
                if (TextUtils.equals(filterClass.getName(), "android.text.InputFilter$LengthFilter")) {
                    Field[] fields = filterClass.getDeclaredFields();
                    for (Field field : fields) {
                        if (TextUtils.equals(field.getName(), "mMax")) {
                            field.setAccessible(true);
                            maxLength = (Integer) field.get(filter);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No length filter, a zero limit, or a reflection error all leave 0 here, which falls back
        // to 500.
        if (maxLength == 0) {
            maxLength = defaultMaxLength;
        }
        return maxLength;
    }
}

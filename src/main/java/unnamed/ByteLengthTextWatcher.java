/*
 * Caps an EditText by a weighted length in which characters 0 to 127 count 1 and all others count
 * 2. The text is cut at the first character that pushes the total past the limit. Only
 * onTextChanged does any work, and it reads the field's current text rather than its s argument.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class ByteLengthTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    private EditText editText;
    /**
     * Maximum weighted total; e.g. 5 allows "ab" plus one two-unit character.
     */
    private int length;
    /**
     * True until the first onTextChanged call, which moves the cursor to the end of the text.
     */
    private boolean initialSelection = true;

    public ByteLengthTextWatcher(EditText editText, int length) {
        this.editText = editText;
        this.length = length;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 4650, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        char c;
        int count2 = 0;
        Editable mEditable = editText.getText();
        String string = mEditable.toString();
        char[] char_arr = string.toCharArray();
        if (initialSelection) {
            editText.setSelection(s.length());
            initialSelection = false;
        }
        for (int i = 0; i < char_arr.length; i++) {
            c = char_arr[i];
            // Casting through byte leaves only values 0 to 127 unchanged: 'a' (97) stays 97, but
            // 200 becomes byte -56 and char 0xFFC8, so it counts 2.
            if ((char) (byte) c == c) { // 英文字符
                count2 += 1;
            } else { // 其它字符
                count2 += 2;
            }
            if (count2 > length) {
                int selEndIndex = Selection.getSelectionEnd(mEditable);
                String str = mEditable.toString();
                // 新字符串
                String newStr = str.substring(0, i) + "";
                // setText fires this watcher again, but the cut text is within the limit, so that
                // nested pass truncates nothing.
                editText.setText(newStr);
                mEditable = editText.getText();
                // 新字符串的长度
                int newLen = mEditable.length();
                // 旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = mEditable.length();
                }
                // 设置新光标所在的位置
                Selection.setSelection(mEditable, selEndIndex);
                break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

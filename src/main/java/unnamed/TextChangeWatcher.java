/*
 * Forwards every text change of one EditText to a listener as the full current text, together with
 * that EditText, which lets a single listener tell several fields apart. The before and after
 * callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class TextChangeWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final EditText editText;
    private final OnTextInputListener listener;

    public TextChangeWatcher(EditText editText, OnTextInputListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{s, start, before, count}, this, changeQuickRedirect, false, 5121, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Runs on each change and builds a new String of the whole text; a null listener throws
        // NullPointerException here.
        listener.onTextUpdated(editText, s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Receives the watched EditText and its full text after each change.
     */
    public interface OnTextInputListener {
        void onTextUpdated(EditText editText, String text);
    }
}

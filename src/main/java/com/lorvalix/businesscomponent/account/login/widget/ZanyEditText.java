/*
 * EditText whose input connection reports delete presses to an OnDeleteListener, which then takes
 * the place of the normal deletion. onCreateInputConnection wraps the base connection in
 * DeleteKeyInputConnection, which catches both the DEL key event and the one-character
 * deleteSurroundingText call that soft keyboards may send instead, turning the latter into a DEL
 * key press so both reach the same check.
 */
package com.lorvalix.businesscomponent.account.login.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * 壳子EditText
 */
@SuppressLint("AppCompatCustomView")
public class ZanyEditText extends EditText{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When null, delete presses fall through and delete text as usual.
     */
    private OnDeleteListener listener;

    public interface OnDeleteListener {
        void onDelete();
    }

    public ZanyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZanyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZanyEditText(Context context) {
        super(context);
    }


    /**
     * Every connection handed to an input method is wrapped, so keyboard input passes through the
     * overrides below.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{editorInfo},this,changeQuickRedirect,false,5917,new Class[]{EditorInfo.class},InputConnection.class);
        if(proxyResult.isSupported){
            return (InputConnection)proxyResult.result;
        }
        DeleteKeyInputConnection inputConnection = new DeleteKeyInputConnection(super.onCreateInputConnection(editorInfo), true);
        return inputConnection;
    }

    public class DeleteKeyInputConnection extends InputConnectionWrapper {
        public static ChangeQuickRedirect changeQuickRedirect;
        public DeleteKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        /**
         * Only a DEL key-down is intercepted, and only while a listener exists; it is consumed, so
         * no text is deleted. Key-up and all other keys go to the wrapped connection.
         */
        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{event},this,changeQuickRedirect,false,5918,new Class[]{KeyEvent.class},boolean.class);
            if(proxyResult.isSupported){
                return (boolean)proxyResult.result;
            }
            if(event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL){
                if(listener!=null){
                    listener.onDelete();
                    return true;
                }
            }

            return super.sendKeyEvent(event);
        }

        /**
         * A single character before the cursor is turned into a DEL down and up pair; because of
         * the short-circuit, the up event is sent only if the down returned true. Other lengths,
         * such as (2, 0) or (0, 1), go straight to the wrapped connection without reaching the
         * listener.
         */
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{beforeLength,afterLength},this,changeQuickRedirect,false,5919,new Class[]{int.class,int.class},boolean.class);
            if(proxyResult.isSupported){
                return (boolean)proxyResult.result;
            }
            if(beforeLength == 1 && afterLength ==0){
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}

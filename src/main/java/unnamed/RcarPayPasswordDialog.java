/*
 * Asks for a pay password in a code-style field backed by a custom numeric keyboard, and verifies
 * it with the server once six characters are typed. The layout is built in onCreate, so the view
 * fields are only set once the dialog is created. onLengthChanged sends a
 * RcarValidatePayPwdRequest. A non-null success response clears the field, dismisses, and calls
 * PasswordListener.onPasswordValid. A failure whose cached response carries busi code "BASE011"
 * shows the server's message and clears the field. Cancelling clears the state, calls onCancel,
 * and dismisses.
 */
package unnamed;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.paycenter.mapi.RcarValidatePayPwdRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.login.widget.VcodeEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;

/**
 * 支付密码输入弹窗
 */
public class RcarPayPasswordDialog extends BaseDialog implements VcodeEditText.OnCodeLengthListener {

    private Button          cancelButton;
    private TextView        errorText;
    private VcodeEditText   passwordEdit;
    /**
     * Kept for inflating the layout in initViews.
     */
    private Context         context;
    private PasswordListener    listener;


    public RcarPayPasswordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Fires when the field's length changes. At six or more characters, the current text is sent
     * for verification.
     */
    @Override
    public void onLengthChanged(int length) {
        if (length >= 6) {
            verifyPassword(passwordEdit.getText().toString());
        }
    }

    /**
     * Must be set before the cancel button is pressed, because the cancel handler calls onCancel
     * on it without a null check.
     */
    public void setPasswordListener(PasswordListener listener){
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews(){
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.activity_rcar_password_layout, null);
        // setContentView must run first, because the findViewById calls that follow, including
        // those in the keyboard provider, search this content.
        setContentView(view);

        passwordEdit = findViewById(R2.Id.vcet_login_code);
        passwordEdit.setLongClickable(true);
        passwordEdit.setCursorVisible(true);
        // The provider supplies the keyboard container, keyboard view and anchor from this
        // dialog's layout. It returns null for the overlay and scroll view.
        passwordEdit.setKeyboardConfig(KeyboardUtil.Type.NUMBER_EMPTY, new KeyboardEditText.ViewProvider() {
            @Override
            public RelativeLayout getKeyboardContainer() {
                return findViewById(R2.Id.keyboard_layout);
            }

            @Override
            public KeyboardView getKeyboardView() {
                return findViewById(R2.Id.keyboard_view);
            }

            @Override
            public View getAnchorView() {
                return findViewById(R2.Id.cutline_keyboard);
            }

            @Override
            public View getOverlayView() {
                return null;
            }

            @Override
            public ScrollView getScrollView() {
                return null;
            }
        });
        // Registers this dialog as the length listener, which is how typing reaches
        // onLengthChanged.
        passwordEdit.setCallback(this);
        // Keeps typed digits hidden in the field.
        passwordEdit.setShowText(false);
        errorText = view.findViewById(ResourceIds.Id.pswDes);

        cancelButton = (Button) view.findViewById(ResourceIds.Id.cancel_button);
        initCancelButton();

        passwordEdit.showSystemKeyboard();
    }

    private void initCancelButton() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the input and error before notifying and dismissing, so nothing shows if
                // the same dialog instance is shown again.
                passwordEdit.setText("");
                errorText.setText("");
                errorText.setVisibility(View.GONE);
                listener.onCancel();
                dismiss();
            }
        });
    }

    private void verifyPassword(String pwd) {
        RcarValidatePayPwdRequest request = new RcarValidatePayPwdRequest();
        request.setPayPwd(pwd);
        // The touch status is always sent as 0 from this dialog.
        request.setTouchStatus(0);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                // A null response returns false and leaves the dialog open with the typed text in
                // place.
                if (response != null) {
                    passwordEdit.setText("");
                    errorText.setText("");
                    errorText.setVisibility(View.GONE);
                    dismiss();
                    if (listener != null) {
                        listener.onPasswordValid();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isCache, Object cache) {
                // Only a cached HttpMapiResponse with busi code "BASE011" shows its message and
                // clears the field. All other failures leave the dialog as it is, and every
                // failure returns false.
                if (cache instanceof HttpMapiResponse) {
                    HttpMapiResponse mapiResponse = (HttpMapiResponse) cache;
                    if (TextUtils.equals(mapiResponse.getBusiCode(), "BASE011")) {
                        errorText.setText(mapiResponse.getMsg());
                        errorText.setVisibility(View.VISIBLE);
                        passwordEdit.setText("");
                    }
                }
                return false;
            }
        });
    }

    /**
     * Callback for the dialog's two outcomes: a password accepted by the server, or the cancel
     * button.
     */
    public interface PasswordListener{
        void onPasswordValid();
        void onCancel();
    }
}

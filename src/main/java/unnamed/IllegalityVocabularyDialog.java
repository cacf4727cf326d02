/*
 * Builds a modal notice dialog from a fixed layout whose confirm button just dismisses it. The
 * constructor pads the window's decor view on both sides, wires the button, turns off dismissal by
 * outside touch, and then sets the content view; each button tap is passed to ClickEventTracker
 * after the dismiss.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IllegalityVocabularyDialog extends Dialog {


    public IllegalityVocabularyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        // getDimension returns a float and the cast truncates toward zero, e.g. 40.7 becomes 40
        // pixels.
        int paddingWidth = (int) (getContext().getResources().getDimension(R.dimen.dd_dimen_40px));
        // getWindow can return null, and in that case no side padding is applied.
        if (getWindow() != null) {
            getWindow().getDecorView().setPadding(paddingWidth, 0, paddingWidth, 0);
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.have_illegality_vocabulary_layout, null);
        TextView tvFt = contentView.findViewById(R.id.confirm_tv);
        tvFt.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10328, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // the enclosing class of the helper object is this listener class
                Factory factory = new Factory("IllegalityVocabularyDialog.java", new Object() { }.getClass().getEnclosingClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.im.dialog.IllegalityVocabularyDialog$1", "android.view.View", "v", "", "void"), 34);
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10327, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The join point is made before dismiss and tracked in finally, so the tap is
                // recorded even if dismiss throws.
                JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
                try {
                    dismiss();
                } finally {
                    ClickEventTracker.getInstance().trackClick(makeJP);
                }
            }
        });
        // Outside touches no longer close the dialog, but the back key is left to Dialog's default
        // handling.
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.lorvalix.idcard.IDCardScanActivity;

/**
 * Opens the ID card capture screen for one side of the card (0 front, 1 back). Its answer comes
 * back to onActivityResult under requestCode, with the side ("side") and the picture's JPEG bytes
 * ("idcardImg").
 */
public class ChooserLauncher {

    private ChooserLauncher() {
    }

    public static void launch(Activity activity, int side, int requestCode) {
        Intent intent = new Intent(activity, IDCardScanActivity.class);
        intent.putExtra("side", side);
        activity.startActivityForResult(intent, requestCode);
    }
}

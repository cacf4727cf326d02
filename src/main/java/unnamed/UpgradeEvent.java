/*
 * EventBus message carrying an installed flag and a result code; resultCode stays RESULT_CANCELED
 * unless passed to the two-argument constructor.
 */
package unnamed;

import android.app.Activity;

public class UpgradeEvent {
    public boolean installed;
    public int resultCode = Activity.RESULT_CANCELED;

    public UpgradeEvent(){

    }

    public UpgradeEvent(boolean install, int resultCode){
        installed = install;
        this.resultCode = resultCode;
    }
}

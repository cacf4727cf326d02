/*
 * Checks whether the logged-in user has meeting-car invitations and either mirrors that in a
 * ToggleView or opens them on request. checkMeetingInvitation loads at most once per login through
 * the isChecked flag, and when logged out it resets the flags and switches the toggle off.
 * loadInvitations sends a MeetingCarInvitationRequest, records the answer in hasInvitation and
 * SingletonConfig, and then sets the toggle unless suppressUpdate is on. queryInvitations sends
 * the same request with a loading indicator and either starts InvitationLetterActivity with the
 * list or shows a tip dialog when the list is empty.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.data.commonmode.InvitationEntry;
import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;
import com.lorvalix.utcar.ucar.trip.activity.InvitationLetterActivity;
import com.lorvalix.utcar.usercenter.redeem.mapi.meetingcarinvitation.MeetingCarInvitaitonResponse;
import com.lorvalix.utcar.usercenter.redeem.mapi.meetingcarinvitation.MeetingCarInvitationRequest;

import java.util.ArrayList;

public class MeetingCarInvitationPresenter<V extends ToggleView> extends BasePresenter<V> {
    /**
     * Set before the request is answered, so a failed or ignored load is not retried until a
     * logged-out call resets it.
     */
    private boolean isChecked;
    /**
     * Last known result: true for a non-empty list, false for an empty list or after logout.
     */
    private boolean hasInvitation;
    /**
     * When true, a load still updates hasInvitation and SingletonConfig but leaves the toggle
     * untouched.
     */
    private boolean suppressUpdate;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MeetingCarInvitationPresenter(Context context) {
        super(context);
    }

    public void checkMeetingInvitation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12925, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // isChecked is set before sending, so repeated calls while a request is in flight send
        // nothing more.
        if (!isChecked && PilotApp.getInstance().isLogin()) {
            isChecked = true;
            loadInvitations();
        }
        // Runs on every call made while logged out, switching the toggle off each time a view is
        // attached.
        if (!PilotApp.getInstance().isLogin()) {
            hasInvitation = isChecked = false;
            if (isViewAttached()) {
                ((ToggleView) getView()).setToggled(false);
            }

        }
    }

    private void loadInvitations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Login is checked again here, so a call made after logout sends no request.
        if (PilotApp.getInstance().isLogin()) {
            MapiClient.send(MeetingCarInvitationPresenter.this, new MeetingCarInvitationRequest(), new MapiCallback<HttpMapiResponse<MeetingCarInvitaitonResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<MeetingCarInvitaitonResponse> httpMapiResponse) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 12932, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // A null response or null content returns false and leaves hasInvitation,
                    // SingletonConfig and the toggle as they were.
                    if (httpMapiResponse == null || httpMapiResponse.getContent() == null) {
                        return false;
                    }
                    ArrayList<InvitationEntry> list = httpMapiResponse.getContent().getInvitations();
                    // A null list counts the same as an empty one.
                    if (list != null && list.size() > 0) {
                        SingletonConfig.getInstance().initFlag(true);
                        hasInvitation = true;
                        if (isViewAttached() && !suppressUpdate) {
                            ((ToggleView) getView()).setToggled(true);
                        }
                    } else {
                        SingletonConfig.getInstance().initFlag(false);
                        hasInvitation = false;
                        if (isViewAttached() && !suppressUpdate) {
                            ((ToggleView) getView()).setToggled(false);
                        }
                    }
                    // Returns true after handling; queryInvitations returns false on the same
                    // path.
                    return true;
                }

                @Override
                public boolean onError(boolean success, Object exception) {
                    // Errors are swallowed: the flags keep their earlier values and isChecked
                    // stays true.
                    return false;
                }

                @Override
                public boolean showError() {
                    return false;
                }
            });
        }

    }

    /**
     * Unlike loadInvitations, this sends the request without checking login or isChecked.
     */
    public void queryInvitations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MapiClient.send(this, new MeetingCarInvitationRequest(), new MapiCallback<HttpMapiResponse<MeetingCarInvitaitonResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<MeetingCarInvitaitonResponse> httpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 12933, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (httpMapiResponse == null || httpMapiResponse.getContent() == null) {
                    return false;
                }

                ArrayList<InvitationEntry> list = httpMapiResponse.getContent().getInvitations();
                // A non-empty list opens the letter screen; a null or empty one shows tip type 1,
                // and both need an attached view.
                if (list != null && list.size() > 0) {
                    if (isViewAttached()) {
                        openInvitationLetter(list);
                    }
                } else {
                    if (isViewAttached()) {
                        showInvitationTip(1);
                    }
                }
                // Returns false even after handling the response.
                return false;
            }

            @Override
            public boolean onError(boolean success, Object exception) {
                return false;
            }

            @Override
            public boolean showError() {
                return false;
            }

            @Override
            public boolean showLoading() {
                // Asks for a loading indicator, which the background load in loadInvitations does
                // not request.
                return true;
            }
        });
    }

    private void openInvitationLetter(ArrayList<InvitationEntry> invitations) {
        if (PatchProxy.proxy(new Object[]{invitations}, this, changeQuickRedirect, false, 12928, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a UCarPickFragment view can start the activity; any other view type makes this call
        // do nothing.
        if (isViewAttached() && getView() instanceof UCarPickFragment) {
            Intent intent = new Intent(mContext, InvitationLetterActivity.class);
            // The whole list travels under "invitationList" for InvitationLetterActivity.
            intent.putExtra("invitationList", invitations);
            ((UCarPickFragment) getView()).startActivity(intent);
        }
    }

    /**
     * The only caller in this class passes 1, so the party car text is never chosen from here.
     */
    private void showInvitationTip(final int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 12929, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String desc;
        // type 1 is the meeting car tip, anything else the party car tip
        if (type == 1) {
            desc = mContext.getString(R.string.meetingcar_invatation_tip);
        } else {
            desc = mContext.getString(R.string.partycar_invatation_tip);
        }
        // A one-button dialog with the tip text; the empty DialogCallback overrides nothing, so no
        // action is tied to the button here.
        DialogParams dialogParams = DialogParams.oneTitleOneBtn(desc, mContext.getString(R.string.action_iknow));
        CommonAlertDialog alertDialog = new CommonAlertDialog();
        alertDialog.show(mContext, dialogParams, new DialogCallback() {
        });
    }
}

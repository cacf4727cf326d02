/*
 * Shows company car rule prompts as two-button or one-button dialogs through CommonAlertDialog. In
 * the two-button variants the left button only dismisses. The right button dismisses and starts
 * CompanyCarRules with the enterprise id and name, and the detailed variant also sends the rule
 * details and car purpose id. The one-button variant only dismisses. Each call overwrites the
 * shared context, dialog model and dialog fields, so the callbacks act on the dialog and context
 * from the latest call.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.usercenter.company.activity.CompanyCarRules;

/**
 * 用车规则弹窗管理
 *
 */
public class CompanyRulesDialog {
    /**
     * Assigned from the show result; the callbacks read it only at click time, after this
     * assignment has completed.
     */
    private AlertDialog ruleDialog;
    /**
     * The latest caller's context, used to build and start the rules intent from the right button.
     */
    private Context mContext;
    private DialogParams dialogModel;

    public void showCompanyRules(Context context, final String ruleDetailsSummary, final String entId, final String entName) {
        mContext = context;
        // The summary is inserted into the rule_content format string; the button labels come from
        // the application's resources, not from the passed context.
        dialogModel = DialogParams.oneTitleTwoBtn(
                String.format(Sdk.getApplication().getResources().getString(R.string.rule_content),
                        ruleDetailsSummary),
                Sdk.getApplication().getResources().getString(R.string.rule_close),
                Sdk.getApplication().getResources().getString(R.string.rule_show));
        ruleDialog = new CommonAlertDialog().show(mContext, dialogModel, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int index) {
                ruleDialog.dismiss();
            }

            @Override
            public void onRightButtonClick(int index) {
                ruleDialog.dismiss();
                // Only the enterprise id and name are sent here; the detailed variant adds more
                // extras.
                Intent intent = new Intent(mContext, CompanyCarRules.class);
                intent.putExtra("entId", entId);
                intent.putExtra("entName", entName);
                mContext.startActivity(intent);
            }
        });
    }

    public void showCompanyRulesWithDetails(Context context, final String ruleDetailsSummary, final String ruleDetails,
                                            final String entId, final String entName, final String carPurposeId) {
        mContext = context;
        // Unlike showCompanyRules, the summary is used as the dialog text as it is, with no format
        // string.
        dialogModel = DialogParams.oneTitleTwoBtn(ruleDetailsSummary,
                Sdk.getApplication().getResources().getString(R.string.rule_close),
                Sdk.getApplication().getResources().getString(R.string.rule_show));
        ruleDialog = new CommonAlertDialog().show(mContext, dialogModel, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int index) {
                ruleDialog.dismiss();
            }

            @Override
            public void onRightButtonClick(int index) {
                ruleDialog.dismiss();
                Intent intent = new Intent(mContext, CompanyCarRules.class);
                intent.putExtra("entId", entId);
                intent.putExtra("entName", entName);
                // Two keys beyond the basic variant, ruleDetails and carPurposeId, carry the full
                // rules and purpose to the rules screen.
                intent.putExtra("ruleDetails", ruleDetails);
                intent.putExtra("carPurposeId", carPurposeId);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Single-button notice; its only button just dismisses the dialog.
     */
    public void showRuleMessage(Context context, final String message) {
        mContext = context;
        dialogModel = DialogParams.oneTitleOneBtn(message,
                Sdk.getApplication().getResources().getString(R.string.action_iknow));

        ruleDialog = new CommonAlertDialog().show(mContext, dialogModel, new DialogCallback() {
            @Override
            public void onButtonClick(int leftOrRight) {
                ruleDialog.dismiss();
            }
        });
    }
}

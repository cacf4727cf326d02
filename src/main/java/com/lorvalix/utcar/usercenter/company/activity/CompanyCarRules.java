/*
 * A web page activity that shows company car-use rules. readIntentExtras reads the company id,
 * name, rule details and optional car purpose id from the intent, sets the title, then builds the
 * page URL. The URL ends with a JSON object of those values plus the account phone number, encoded
 * by NativeCipher with the app's cipher IV. Because buildRulesUrl reads the fields set just before
 * it, the title and URL steps must run after the extras are read.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import app.crypto.NativeCipher;

import android.text.TextUtils;

import org.json.JSONObject;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;

import com.ixratia.ucar.pilot.R;
import unnamed.RouteUrls;

public class CompanyCarRules extends CommonWebActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Plain JSON text holding the request values before it is encoded into the URL.
     */
    private String key;
    /**
     * Stays null when there is no account or its phone number is empty.
     */
    private String mobile;
    private String entId;
    private String entName;
    private String ruleDetails;
    private String carPurposeId;

    @Override
    public void readIntentExtras() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15719, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            entId = getIntent().getStringExtra("entId");
            entName = getIntent().getStringExtra("entName");
            ruleDetails = getIntent().getStringExtra("ruleDetails");
            carPurposeId = getIntent().getStringExtra("carPurposeId");
        }
        applyCarRulesTitle();
        buildRulesUrl();
    }

    private void applyCarRulesTitle() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15720, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        title = getString(R.string.car_rules);
    }

    // Builds the rules page URL from the JSON parameters, encrypted and appended to the path
    private void buildRulesUrl() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15721, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // When there is no account or no phone number, mobile keeps its old value, null on first
        // use, and escapeJson passes it through, so string concatenation writes it as the text
        // null inside the quotes, e.g. "mobile":"null".
        if (PilotApp.getInstance().getAccount() != null && !TextUtils.isEmpty(PilotApp.getInstance().getAccount().tel)) mobile = PilotApp.getInstance().getAccount().tel;

        // A null or empty carPurposeId leaves the field out entirely; otherwise it is added as a
        // fifth string field after ruleDetails.
        if (TextUtils.isEmpty(carPurposeId)) {
            key = "{" + "\"entId\":" + "\"" + escapeJson(entId) + "\"" + ",\"mobile\":" + "\"" + escapeJson(mobile) + "\"" + ",\"entName\":" + "\""
                    + escapeJson(entName) + "\"" + ",\"ruleDetails\":" + "\"" + escapeJson(ruleDetails) + "\"" + "}";
        } else {
            key = "{" + "\"entId\":" + "\"" + escapeJson(entId) + "\"" + ",\"mobile\":" + "\"" + escapeJson(mobile) + "\"" + ",\"entName\":" + "\""
                    + escapeJson(entName) + "\"" + ",\"ruleDetails\":" + "\"" + escapeJson(ruleDetails) + "\"" + ",\"carPurposeId\":" + "\""
                    + escapeJson(carPurposeId) + "\"" + "}";
        }

        // The final URL is the web domain, then the rules path, then the encoded JSON, with no
        // separator added between them.
        url = app.getHttpWebDomain() + RouteUrls.useCarRulesPath
                + NativeCipher.encodeUrlSafeWithKey(key, PilotApp.getInstance().getCipherIv());
    }

    // Escapes a JSON string value (quotes, backslashes, line breaks and other control
    // characters); null stays null.
    private static String escapeJson(String s) {
        if (s == null) {
            return null;
        }
        // JSONObject.quote returns the value escaped and wrapped in double quotes, so dropping the
        // first and last character leaves only the escaped body, e.g. a"b becomes "a\"b" and then
        // a\"b.
        String quoted = JSONObject.quote(s);
        return quoted.substring(1, quoted.length() - 1);
    }

}

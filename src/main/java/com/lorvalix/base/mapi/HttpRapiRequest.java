/*
 * Overrides the client id and host of the base request; ConvertMapiHttpRequest appends a slash to
 * its base URL for this same cid.
 */
package com.lorvalix.base.mapi;

import com.lorvalix.base.application.PilotApp;

import unnamed.GatekeeperManager;
import unnamed.FeatureKeys;

/**
 * Same host rules as HttpMapiRequest, but on the Renbeto domains and with cid "101100".
 */
public abstract class HttpRapiRequest extends HttpMapiRequest {

    @Override
    public String cid() {
        return "101100";
    }

    @Override
    public String apiHost() {
        // As in the base apiHost, secreted picks the flag to test, and an enabled flag selects the
        // HTTPS variant of the Renbeto domain.
        if (secreted()) {
            if (GatekeeperManager.isEnabled(FeatureKeys.SECRETED_HOST)) {
                return PilotApp.getInstance().getRenbetoHttpsDomain();
            } else {
                return PilotApp.getInstance().getRenbetoDomain();
            }
        } else {
            if (GatekeeperManager.isEnabled(FeatureKeys.HOST)) {
                return PilotApp.getInstance().getRenbetoHttpsDomain();
            } else {
                return PilotApp.getInstance().getRenbetoDomain();
            }
        }
    }
}

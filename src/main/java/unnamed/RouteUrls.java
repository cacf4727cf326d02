package unnamed;

/**
 * The addresses of the app's web pages, relative to the web domain (PilotApp.getHttpWebDomain),
 * and the prefixes of the links that leave the web view.
 */
public final class RouteUrls {

    /** In-app jump links: the prefix is followed by the URL-encoded JSON of the jump. */
    public static final String appSchemePrefix = "ucarmtk://jump/?";

    /** Links that are opened by another app. */
    public static final String EXTERNAL_URL_PREFIX = "ucarexternal://";

    public static final String couponPath = "/html5/coupon/index.html";

    /** Followed by the encoded origin of the visit. */
    public static final String cardPath = "/html5/giftcard/index.html?from=";

    public static final String creditPayInstructionsPath = "/html5/pay_rule.html";

    public static final String monitorAuthorizePath = "/html5/monitor/authorize.html";

    public static final String rechargeDetailPath = "/html5/recharge/detail.html";

    /** Followed by the encrypted company and rule parameters. */
    public static final String useCarRulesPath = "/html5/ent/use_car_rules.html?p=";

    /** Followed by further parameters ("&..."). */
    public static final String memberRulePath = "/html5/cd_member_rule.html?from=app";

    public static final String airportGuidePath = "/html5/airport_guide.html";

    private RouteUrls() {
    }
}

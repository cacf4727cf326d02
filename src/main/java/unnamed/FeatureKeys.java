/*
 * Holds the app's gatekeeper switch constants and a lookup over the registry they join. Each
 * constant is created by a static initializer, in declaration order, when the class is first
 * loaded, so touching any member (init, a field, findEntry) creates and registers every one of
 * them at once. findEntry then scans the registry by module name, so a switch can be found from a
 * name string held by other code. Nothing here changes a value; this class only defines each name
 * and its default.
 */
package unnamed;

import com.lorvalix.base.gatekeeper.mode.GatekeeperEntry;

/**
 * The gatekeeper switches (灰度开关) of the app: each one is a module name that the gatekeeper
 * server answers for, with the value used until it has answered (兜底值). Creating an entry
 * registers it in {@link GatekeeperEntry#getEntryList()}, whose names the gatekeeper fetch sends.
 */
public class FeatureKeys {

    /**
     * The second argument is the fallback value; seven switches here start as true
     * (COMMON_SETTING, EVENT_MONITOR, EXTRA_ORDER_TYPE_TAB, MULTI_ORDER, SECRET_LOGIN,
     * USER_PWD_SETTING, menuActionFeature) and every other one starts as false.
     */
    public static final GatekeeperEntry AMAP_SWITCH = new GatekeeperEntry("amap_switch", false);
    public static final GatekeeperEntry COMMON_SETTING = new GatekeeperEntry("common_setting", true);
    public static final GatekeeperEntry ENABLE_DNS_CHECK = new GatekeeperEntry("enable_dns_check", false);
    public static final GatekeeperEntry EVENT_MONITOR = new GatekeeperEntry("event_monitor", true);
    public static final GatekeeperEntry EXTRA_ORDER_TYPE_TAB = new GatekeeperEntry("extra_order_type_tab", true);
    public static final GatekeeperEntry GAODE_NEAR_CAR = new GatekeeperEntry("gaode_near_car", false);
    public static final GatekeeperEntry GAODE_NEAR_CAR_STATISTICS = new GatekeeperEntry("gaode_near_car_statistics", false);
    public static final GatekeeperEntry HISTORY_ROUTE_TRACE = new GatekeeperEntry("history_route_trace", false);
    public static final GatekeeperEntry HOST = new GatekeeperEntry("host", false);
    public static final GatekeeperEntry HTTPS_ENTRY = new GatekeeperEntry("https_entry", false);
    public static final GatekeeperEntry HTTPS_PUSH = new GatekeeperEntry("https_push", false);
    public static final GatekeeperEntry HTTPS_SWITCH = new GatekeeperEntry("https_switch", false);
    public static final GatekeeperEntry LOCATION_CONFIG = new GatekeeperEntry("location_config", false);
    public static final GatekeeperEntry MULTI_ORDER = new GatekeeperEntry("multi_order", true);
    public static final GatekeeperEntry MVVM_INVITATION = new GatekeeperEntry("mvvm_invitation", false);
    public static final GatekeeperEntry MVVM_PREGNANT_CAR = new GatekeeperEntry("mvvm_pregnant_car", false);
    public static final GatekeeperEntry NEARBY_ROUTE_SWITCH = new GatekeeperEntry("nearby_route_switch", false);
    public static final GatekeeperEntry NEAR_CAR_OVERLAY = new GatekeeperEntry("near_car_overlay", false);
    public static final GatekeeperEntry NEAR_CAR_STATISTICS = new GatekeeperEntry("near_car_statistics", false);
    public static final GatekeeperEntry PICK_MAP = new GatekeeperEntry("pick_map", false);
    public static final GatekeeperEntry PICK_MAP_ENABLED = new GatekeeperEntry("pick_map_enabled", false);
    public static final GatekeeperEntry PICK_MAP_MARKER = new GatekeeperEntry("pick_map_marker", false);
    public static final GatekeeperEntry PRICE_NOTE_STATION_GRAY = new GatekeeperEntry("price_note_station_gray", false);
    public static final GatekeeperEntry PROMOTION_OPTION = new GatekeeperEntry("promotion_option", false);
    public static final GatekeeperEntry SCREEN_SHOT = new GatekeeperEntry("screen_shot", false);
    public static final GatekeeperEntry SCTX_SWITCH = new GatekeeperEntry("sctx_switch", false);
    public static final GatekeeperEntry SECRETED_HOST = new GatekeeperEntry("secreted_host", false);
    public static final GatekeeperEntry SECRETED_HTTPS_SWITCH = new GatekeeperEntry("secreted_https_switch", false);
    public static final GatekeeperEntry SECRET_LOGIN = new GatekeeperEntry("secret_login", true);
    public static final GatekeeperEntry SERVICE_TYPE_STATION_GRAY = new GatekeeperEntry("service_type_station_gray", false);
    public static final GatekeeperEntry SERVICE_TYPE_STATION_GRAY_SWITCH = new GatekeeperEntry("service_type_station_gray_switch", false);
    public static final GatekeeperEntry STATION_GRAY_SWITCH = new GatekeeperEntry("station_gray_switch", false);
    public static final GatekeeperEntry SZZC_ENGINE = new GatekeeperEntry("szzc_engine", false);
    public static final GatekeeperEntry UPDATE_START_POINT = new GatekeeperEntry("update_start_point", false);
    public static final GatekeeperEntry USER_PWD_SETTING = new GatekeeperEntry("user_pwd_setting", true);
    public static final GatekeeperEntry USE_HTTPS_PLUGIN = new GatekeeperEntry("use_https_plugin", false);
    public static final GatekeeperEntry USE_PICK_MAP = new GatekeeperEntry("use_pick_map", false);
    public static final GatekeeperEntry USE_PICK_MAP_PRESENTER = new GatekeeperEntry("use_pick_map_presenter", false);
    /**
     * The lookup goes by the module string, not the field name, so findEntry("custom_map_style")
     * returns this entry while findEntry("customMapStyle") returns null.
     */
    public static final GatekeeperEntry customMapStyle = new GatekeeperEntry("custom_map_style", false);
    public static final GatekeeperEntry menuActionFeature = new GatekeeperEntry("menu_action_feature", true);
    public static final GatekeeperEntry new_map_card = new GatekeeperEntry("new_map_card", false);
    public static final GatekeeperEntry new_order_entry = new GatekeeperEntry("new_order_entry", false);
    /** The same switch as SERVICE_TYPE_STATION_GRAY_SWITCH, under the name some screens use. */
    public static final GatekeeperEntry serviceTypeStationGraySwitch = SERVICE_TYPE_STATION_GRAY_SWITCH;
    /**
     * Because the alias above reuses an existing object, it adds no second registry entry;
     * toastHijackCheck is the last switch actually created.
     */
    public static final GatekeeperEntry toastHijackCheck = new GatekeeperEntry("toast_hijack_check", false);

    /**
     * Private so the class is used only through its static members.
     */
    private FeatureKeys() {
    }

    /**
     * Registers every switch (loading this class creates them all), so a fetch asks for all of
     * them.
     */
    public static void init() {
    }

    /**
     * The registered switch with this module name, or null.
     */
    public static GatekeeperEntry findEntry(String modelName) {
        // Calling this static method initializes the class first, so every constant above is
        // already created when the loop starts.
        for (GatekeeperEntry entry : GatekeeperEntry.getEntryList()) {
            // Null entries and entries without a name are skipped. The match is exact and
            // case-sensitive, and a null modelName never matches because equals(null) is false.
            // With duplicate names the first one in the list wins.
            if (entry != null && entry.modelName != null && entry.modelName.equals(modelName)) {
                return entry;
            }
        }
        // Callers must handle null when no registered switch carries the name.
        return null;
    }
}

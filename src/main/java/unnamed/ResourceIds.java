/*
 * Gives the app's Android resources integer handles, with one nested holder class per resource
 * kind, so code can write ResourceIds.Layout.x or ResourceIds.Styleable.y. Nothing here runs:
 * every field is static and final, and there are no methods, no mutable shared state and no call
 * order to respect. The two Anim entries take their values from R fields. Every other int is a
 * literal that has to match the resource table the app is packaged with, because lookups go by
 * number. Styleable pairs attribute arrays with index fields: an array chooses which attributes to
 * read, and an index picks one slot of the result.
 */
package unnamed;

/**
 * The outer class only groups the nested ones, which act as separate namespaces. One short name
 * can live in two kinds at once, as share_title does in Drawable2 (2131166578) and in Id
 * (2131233860). A caller picks the kind through the class it names. The compiler cannot catch a
 * mix-up, because every handle is a plain int and any int fits any parameter declared as one.
 */
public final class ResourceIds {

    /**
     * Animation handles that read R.anim fields instead of holding literals. They follow whatever
     * numbers the resource build writes into R, so they need no manual update when those numbers
     * move.
     */
    public static final class Anim {

        /**
         * Naming the R class by its full path ties this line to that package. Renaming the package
         * or deleting the anim resource becomes a compile error here, rather than a handle that
         * quietly points at something else.
         */
        public static final int anim_carlist = com.ixratia.ucar.pilot.R.anim.anim_carlist;
        /**
         * Only the anim kind holds loading_rotate. Drawable2.rotate_anim_loading is a separate
         * drawable handle with its own literal value, so the two cannot stand in for each other
         * despite the overlapping words.
         */
        public static final int loading_rotate = com.ixratia.ucar.pilot.R.anim.loading_rotate;

    }

    /**
     * Color handles held as literal ints. In Java, a static final int set from a literal is a
     * constant variable, so its number is copied into each class that reads it when that class is
     * compiled. After a value here changes, classes built earlier keep the old number until they
     * are rebuilt too. A handle is not a color: APIs that take an ARGB value, such as
     * View.setBackgroundColor, need it resolved through a color lookup first, or they paint the
     * handle's own bit pattern.
     */
    public static final class Color2 {

        public static final int base_gray = 2131034159;
        public static final int black = 2131034176;
        public static final int calendar_price_bg = 2131034202;
        public static final int calendar_price_boder = 2131034203;
        public static final int calendar_price_txt = 2131034204;
        public static final int calender_price_color = 2131034205;
        public static final int calender_select_bg = 2131034206;
        public static final int calender_title_color = 2131034207;
        public static final int color_999999 = 2131034284;
        public static final int color_dbac6f = 2131034326;
        public static final int date_text_color = 2131034418;
        public static final int gold_text = 2131034480;
        public static final int location_backgroud = 2131034535;
        public static final int map_polyline = 2131034550;
        public static final int map_polyline_full = 2131034551;
        /**
         * The numbered names skip steps (grey_1, grey_2, yellow_1, yellow_4). Only the names
         * written here exist in this class, so code that asks for another number, such as
         * yellow_2, does not compile.
         */
        public static final int rcar_car_selection_grey_1 = 2131034712;
        public static final int rcar_car_selection_grey_2 = 2131034713;
        public static final int rcar_car_selection_yellow_1 = 2131034721;
        public static final int rcar_car_selection_yellow_4 = 2131034724;
        /**
         * Color2.transparent and Drawable2.transparent share a name but not a value (2131034800
         * against 2131166670). A lookup goes by the number alone, so which one a caller gets
         * depends only on the enclosing class it names, not on the word transparent.
         */
        public static final int transparent = 2131034800;
        public static final int white = 2131034858;

    }

    /**
     * Drawable handles laid out as two runs, each in alphabetical order: the first ends at
     * vehicle_anim_title and the second starts again at addr_company_new_icon. Both runs live in
     * one class, so a name may appear only once across them. Adding an entry means searching both
     * runs for a clash, not only the run where the new name would sort.
     */
    public static final class Drawable2 {

        /**
         * In the first run the values rise with the names, from airport_icon at 2131165311 to
         * vehicle_anim_title at 2131166801, so a value that breaks that rise marks an entry worth
         * checking against the resource table.
         */
        public static final int airport_icon = 2131165311;
        public static final int btn_yellow_normal_shape = 2131165413;
        public static final int cancel_order = 2131165431;
        public static final int car_detail_lamp_point_gray = 2131165433;
        public static final int car_detail_lamp_point_yellow = 2131165434;
        public static final int default_car_icon = 2131165607;
        public static final int defimg = 2131165613;
        public static final int evaluatelist_default_load_img = 2131165746;
        public static final int focus_point_selected = 2131165778;
        public static final int focus_point_unselected = 2131165779;
        public static final int gold_star = 2131165792;
        public static final int home_collapse_arrow = 2131165818;
        public static final int home_expand_arrow = 2131165819;
        public static final int home_swift = 2131165829;
        public static final int hot_event_icon = 2131165835;
        public static final int icon_price_arrow_down = 2131166014;
        public static final int icon_price_arrow_up = 2131166015;
        public static final int link_store_flag = 2131166106;
        public static final int modify_order = 2131166267;
        /**
         * Card images come in several separately named families: myself_*card in this run, and
         * blackgoldcard, goldcard, silvercard, whitegoldcard, ic_*_card and my_user_* in the next.
         * Each is its own handle with its own value. Code that shows one of them has to name the
         * exact field; nothing here maps one family onto another.
         */
        public static final int myself_card = 2131166284;
        public static final int myself_diamodcard = 2131166285;
        public static final int myself_goldcard = 2131166286;
        public static final int myself_platinumcard = 2131166287;
        public static final int myself_silvercard = 2131166288;
        public static final int preferential_icon = 2131166431;
        public static final int rcar_arrow_down_yellow = 2131166454;
        public static final int rcar_arrow_up_yellow = 2131166455;
        public static final int rcar_balance_icon = 2131166456;
        public static final int rcar_book_cancel = 2131166457;
        public static final int rcar_book_success = 2131166458;
        public static final int rcar_car_hot = 2131166460;
        public static final int rcar_car_special = 2131166461;
        public static final int return_icon = 2131166510;
        public static final int selector_loading_pt_list = 2131166533;
        public static final int sent_icon = 2131166540;
        public static final int share_title = 2131166578;
        public static final int short_pay_icon = 2131166586;
        public static final int store_24_hours_flag = 2131166608;
        public static final int store_loaction_flag = 2131166609;
        public static final int store_server_point = 2131166611;
        public static final int subway_icon = 2131166615;
        public static final int takecar = 2131166635;
        public static final int un_click_btn_bg = 2131166735;
        public static final int vehicle_anim_title = 2131166801;




        /**
         * The second run also rises with its names, from 2131165307 to 2131166851, but its values
         * interleave with the first run's. For example, addr_company_new_icon at 2131165307 sits
         * just below airport_icon at 2131165311, so a value alone does not tell which run holds
         * its name.
         */
        public static final int addr_company_new_icon = 2131165307;
        public static final int addr_home_new_icon = 2131165310;
        public static final int ali_pay_icon = 2131165313;
        public static final int ali_pay_no_pwd = 2131165314;
        public static final int apply_company_account = 2131165326;
        public static final int appraise_big_black = 2131165327;
        public static final int appraise_big_light = 2131165328;
        public static final int appraised_small_light = 2131165331;
        public static final int bad_answer_icon = 2131165352;
        public static final int bad_answer_selected = 2131165353;
        public static final int blackgoldcard = 2131165384;
        public static final int book_backgrond = 2131165388;
        public static final int btn_disabled = 2131165400;
        public static final int button_back = 2131165418;
        public static final int car_map_icon = 2131165436;
        public static final int car_near_default = 2131165437;
        public static final int car_type_name_bg = 2131165439;
        public static final int certification_success = 2131165452;
        public static final int change_number_edit_bg = 2131165457;
        public static final int check_car_btn = 2131165462;
        public static final int checkbox_checked = 2131165465;
        public static final int checkbox_unchecked = 2131165470;
        public static final int checkbox_unchecked_grey = 2131165471;
        public static final int close_icon = 2131165479;
        public static final int common_button_disable = 2131165490;
        public static final int common_button_selected = 2131165492;
        public static final int common_car = 2131165496;
        public static final int common_switch_off = 2131165506;
        public static final int common_switch_on = 2131165507;
        public static final int company_list_collapsed = 2131165518;
        public static final int company_list_expanded = 2131165519;
        public static final int confirm_application_checked = 2131165523;
        public static final int confirm_application_uncheck = 2131165524;
        public static final int coupon_icon = 2131165552;
        public static final int coupon_occupy_bg = 2131165555;
        public static final int coupon_question = 2131165559;
        public static final int coupon_tcar_unused_bg = 2131165560;
        public static final int coupon_tcar_used_bg = 2131165561;
        public static final int coupon_ucar_unused_bg = 2131165563;
        public static final int coupon_ucar_used_bg = 2131165564;
        public static final int coupon_unused_bg = 2131165565;
        public static final int coupon_used_bg = 2131165567;
        public static final int coupons_already_received_icon = 2131165568;
        public static final int coupons_donate_record_icon = 2131165571;
        public static final int coupons_expired_icon = 2131165572;
        public static final int coupons_no_data_invite = 2131165573;
        public static final int coupons_no_data_share = 2131165574;
        public static final int coupons_to_receive_icon = 2131165575;
        public static final int credit_card = 2131165577;
        public static final int custom_icon_add = 2131165592;
        public static final int custom_service_hotphone = 2131165598;
        public static final int custom_service_useritem = 2131165600;
        public static final int default_pay_help = 2131165609;
        public static final int delete_btn = 2131165615;
        public static final int delete_pop_window_down_bg = 2131165621;
        public static final int delete_pop_window_up_bg = 2131165622;
        public static final int dispatch_cancel = 2131165640;
        public static final int dispatch_carlabel_bg_green = 2131165644;
        public static final int dispatch_carlabel_bg_yellow = 2131165645;
        public static final int dispatch_down_marker = 2131165653;
        public static final int dispatch_down_marker_actual = 2131165654;
        public static final int dispatch_traffic_off = 2131165684;
        public static final int dispatch_traffic_on = 2131165685;
        public static final int dispatch_up_marker = 2131165688;
        public static final int dispatch_up_marker_actual = 2131165689;
        public static final int display = 2131165693;
        public static final int doubt = 2131165707;
        public static final int doubt_porcess_wait = 2131165708;
        public static final int estimate_price_down = 2131165743;
        public static final int estimate_price_up = 2131165744;
        public static final int exit_company = 2131165748;
        public static final int expended = 2131165749;
        public static final int family_account_hide_address_close = 2131165757;
        public static final int family_account_hide_address_open = 2131165758;
        public static final int favorites_normal1 = 2131165765;
        public static final int favorites_normal2 = 2131165766;
        public static final int feedback_image_add = 2131165769;
        public static final int fragment_white_bg_fix = 2131165780;
        public static final int goldcard = 2131165793;
        public static final int golden_button = 2131165794;
        public static final int good_answer_icon = 2131165795;
        public static final int good_answer_selected = 2131165796;
        public static final int gray_rectangle_radius_6px_bg = 2131165800;
        public static final int history_order_icon = 2131165816;
        public static final int ic_black_gold_card = 2131165841;
        public static final int ic_check_box = 2131165842;
        public static final int ic_choose_favorite_driver_checked = 2131165843;
        public static final int ic_choose_favorite_driver_unchecked = 2131165844;
        public static final int ic_driving_age = 2131165849;
        public static final int ic_gold_card = 2131165853;
        public static final int ic_narrow_trip_detail_pay_way_closed = 2131165861;
        public static final int ic_narrow_trip_detail_pay_way_opened = 2131165862;
        public static final int ic_platinum_card = 2131165881;
        public static final int ic_silver_card = 2131165889;
        public static final int ic_star = 2131165891;
        public static final int ic_uncheck_box = 2131165893;
        public static final int icon_account_company = 2131165906;
        public static final int icon_account_employee = 2131165907;
        public static final int icon_account_family = 2131165908;
        public static final int icon_account_self = 2131165909;
        public static final int icon_arrows_down = 2131165913;
        public static final int icon_arrows_up = 2131165914;
        public static final int icon_balance = 2131165915;
        public static final int icon_book_car = 2131165916;
        public static final int icon_call_help_disable = 2131165920;
        public static final int icon_children = 2131165923;
        public static final int icon_common_conversation = 2131165926;
        public static final int icon_coupon_pay_list_item_ali = 2131165930;
        public static final int icon_coupon_pay_list_item_selected = 2131165931;
        public static final int icon_coupon_pay_list_item_unselected = 2131165932;
        public static final int icon_coupon_pay_list_item_wx = 2131165933;
        public static final int icon_creat_multi_order_faile_info = 2131165934;
        public static final int icon_driver_cooperatehead = 2131165939;
        public static final int icon_driver_cooperation_head = 2131165940;
        public static final int icon_driver_head = 2131165941;
        public static final int icon_emergency_help_110 = 2131165946;
        public static final int icon_emergency_help_close_contacts = 2131165947;
        public static final int icon_emergency_help_close_contacts_disable = 2131165948;
        public static final int icon_fast_car = 2131165950;
        public static final int icon_female = 2131165956;
        public static final int icon_film = 2131165958;
        public static final int icon_flight = 2131165959;
        public static final int icon_func_add_custom = 2131165964;
        public static final int icon_func_collect_driver = 2131165965;
        public static final int icon_func_emergency_help = 2131165966;
        public static final int icon_func_goto_invoice = 2131165967;
        public static final int icon_func_one_key_back = 2131165968;
        public static final int icon_func_order_detail = 2131165969;
        public static final int icon_func_thanks_driver = 2131165970;
        public static final int icon_get_red_packet = 2131165971;
        public static final int icon_golf = 2131165972;
        public static final int icon_have_message = 2131165977;
        public static final int icon_history_message = 2131165979;
        public static final int icon_home = 2131165980;
        public static final int icon_hospital = 2131165981;
        public static final int icon_hotal = 2131165982;
        public static final int icon_keyboard = 2131165984;
        public static final int icon_left = 2131165986;
        public static final int icon_none_message = 2131166008;
        public static final int icon_passenger_man = 2131166010;
        public static final int icon_passenger_woman = 2131166011;
        public static final int icon_return_circle = 2131166021;
        public static final int icon_shield_driver = 2131166025;
        public static final int icon_shopping = 2131166026;
        public static final int icon_sport = 2131166027;
        public static final int icon_train = 2131166032;
        public static final int icon_work = 2131166036;
        public static final int invitation_item_no_opend = 2131166054;
        public static final int invitation_item_opend = 2131166055;
        public static final int join_company = 2131166072;
        public static final int limit_item_day_bg = 2131166097;
        public static final int limit_item_day_bg_disable = 2131166098;
        public static final int limit_item_day_bg_selected = 2131166099;
        public static final int limit_month_bg = 2131166100;
        public static final int limit_month_bg_disable = 2131166101;
        public static final int limit_month_bg_selected = 2131166102;
        public static final int limit_timepick_tab = 2131166103;
        public static final int limit_timepick_tab_selected = 2131166104;
        public static final int location_arrow_big = 2131166149;
        public static final int location_no_arrow = 2131166151;
        public static final int login_button_disable = 2131166157;
        public static final int login_vertify_code_border_yellow = 2131166166;
        public static final int mall_point_selected = 2131166231;
        public static final int mall_point_unselected = 2131166232;
        public static final int manual_pay_selected = 2131166235;
        public static final int marker_down = 2131166250;
        public static final int marker_up = 2131166251;
        public static final int member_mileage = 2131166256;
        public static final int member_vip = 2131166257;
        /**
         * The four level images sit at consecutive values, 2131166278 through 2131166281. Code
         * that picks one by adding a number to my_user_level_1 depends on that spacing surviving
         * any change to the drawable list. Naming each field keeps working whatever the numbers
         * become.
         */
        public static final int my_user_baijinka = 2131166276;
        public static final int my_user_jinka = 2131166277;
        public static final int my_user_level_1 = 2131166278;
        public static final int my_user_level_2 = 2131166279;
        public static final int my_user_level_3 = 2131166280;
        public static final int my_user_level_4 = 2131166281;
        public static final int my_user_puka = 2131166282;
        public static final int my_user_yinka = 2131166283;
        public static final int no_message = 2131166305;
        public static final int no_search_result = 2131166306;
        public static final int nodisplay = 2131166307;
        public static final int notexpend = 2131166314;
        public static final int order_button_disabled = 2131166343;
        public static final int order_button_selected = 2131166344;
        public static final int order_call_func = 2131166346;
        public static final int order_cancle_func = 2131166347;
        public static final int order_detail_func = 2131166349;
        public static final int order_emergence_func = 2131166350;
        public static final int order_message_func = 2131166351;
        public static final int order_modify_address_func = 2131166352;
        public static final int order_select_route = 2131166357;
        public static final int order_share_func = 2131166358;
        public static final int order_type_tab_bg = 2131166359;
        public static final int party_invitation_open_btn = 2131166367;
        public static final int pay_balance_icon = 2131166375;
        public static final int pay_bankcard_selected_icon = 2131166377;
        public static final int pay_bankcard_unselected_icon = 2131166379;
        public static final int pay_creditcard_depict_icon = 2131166385;
        public static final int pay_logo_cmbbank = 2131166394;
        public static final int pay_selected_bg = 2131166409;
        public static final int pay_support_bank_icon = 2131166410;
        public static final int pay_unselected_bg = 2131166411;
        public static final int pickup_concierge_black = 2131166417;
        public static final int pickup_concierge_grey = 2131166418;
        public static final int pickup_title_bg = 2131166421;
        public static final int poi_icon = 2131166425;
        public static final int price_down = 2131166436;
        public static final int price_up = 2131166438;
        public static final int purchase_package_icon = 2131166439;
        public static final int push_message_circle_grey = 2131166441;
        public static final int push_message_circle_yellow = 2131166442;
        public static final int questionnaire_item_bg_default = 2131166446;
        public static final int questionnaire_item_bg_selected = 2131166447;
        public static final int rec_bg = 2131166478;
        public static final int rectangle_radius_6px_bg = 2131166485;
        public static final int red_oval_bg = 2131166488;
        public static final int red_rectangle_bg = 2131166492;
        public static final int red_rectangle_bg_2 = 2131166493;
        public static final int reward_coupon_icon = 2131166512;
        public static final int rotate_anim_loading = 2131166516;
        public static final int search_history_icon = 2131166520;
        public static final int service_default_icon = 2131166542;
        public static final int silvercard = 2131166591;
        public static final int start_party_icon = 2131166601;
        public static final int taxi_message_btn_pressed = 2131166636;
        public static final int taxi_message_btn_unpressed = 2131166638;
        public static final int tcar_car_map_icon = 2131166640;
        public static final int tcar_create_order_check_icon = 2131166641;
        public static final int tcar_create_order_uncheck_icon = 2131166645;
        public static final int tcar_dotline = 2131166646;
        public static final int transparent = 2131166670;
        public static final int triangle_normal = 2131166673;
        public static final int triangle_selected = 2131166674;
        public static final int trip_fee_detail_question = 2131166685;
        public static final int u_plus_not_remind = 2131166701;
        public static final int u_plus_remind = 2131166702;
        public static final int upload_id_back_sample = 2131166754;
        public static final int upload_id_camera_icon = 2131166755;
        public static final int upload_id_front_sample = 2131166756;
        public static final int upload_id_hold_sample = 2131166757;
        public static final int uplus_disable = 2131166761;
        public static final int uplus_select = 2131166762;
        public static final int uplus_unselect = 2131166763;
        public static final int user_center_invitation_status_used_bg = 2131166766;
        public static final int user_center_invitation_status_using_bg = 2131166767;
        public static final int usercenter_head_boy = 2131166783;
        public static final int usercenter_head_girl = 2131166784;
        public static final int utcar_progress_circle = 2131166798;
        public static final int vip_glod_rightarrow = 2131166803;
        public static final int vip_normal_rightarrow = 2131166804;
        public static final int vip_silver_rightarrow = 2131166805;
        public static final int vip_whiteglod_rightarrow = 2131166806;
        public static final int wallet_coupon_image = 2131166818;
        public static final int wallet_defaultpaymethod_image = 2131166822;
        public static final int wallet_family_account_image = 2131166823;
        public static final int wallet_gift_card_image = 2131166825;
        public static final int wallet_invitation_image = 2131166826;
        public static final int wallet_invoice_image = 2131166828;
        public static final int wallet_rcaraccount_image = 2131166829;
        public static final int wallet_redeemed_image = 2131166831;
        public static final int weixin_pay_icon = 2131166835;
        public static final int whatever_answer_icon = 2131166837;
        public static final int whatever_answer_selected = 2131166838;
        public static final int whitegoldcard = 2131166843;
        public static final int yellow_close = 2131166851;
    }

    /**
     * Dimension handles. Names are compared as text, which is why dd_dimen_108px sits between
     * dd_dimen_0_5px and dd_dimen_12px, and dd_dimen_1px comes after dd_dimen_18px. The values
     * rise in that same order, from 2131099738 for dd_dimen_0_5px to 2131101693 for dd_dimen_95px.
     */
    public static final class Dimen {

        /**
         * The digits in these names are only names; the size a handle stands for, and its unit,
         * are whatever the resource defines. Reading one through Resources.getDimension,
         * getDimensionPixelSize or getDimensionPixelOffset yields pixels for the current screen,
         * and those three differ in rounding. The int held here is never a size itself.
         */
        public static final int dd_dimen_0_5px = 2131099738;
        public static final int dd_dimen_108px = 2131099838;
        public static final int dd_dimen_12px = 2131100072;
        public static final int dd_dimen_150px = 2131100305;
        public static final int dd_dimen_18px = 2131100738;
        public static final int dd_dimen_1px = 2131100850;
        public static final int dd_dimen_20px = 2131100861;
        public static final int dd_dimen_24px = 2131100905;
        public static final int dd_dimen_260px = 2131100917;
        public static final int dd_dimen_26px = 2131100927;
        public static final int dd_dimen_30px = 2131100972;
        public static final int dd_dimen_36px = 2131101038;
        public static final int dd_dimen_3px = 2131101072;
        public static final int dd_dimen_40px = 2131101083;
        public static final int dd_dimen_5px = 2131101294;
        public static final int dd_dimen_6px = 2131101405;
        public static final int dd_dimen_90px = 2131101638;
        public static final int dd_dimen_95px = 2131101693;

    }

    /**
     * View id handles, used to find child views once a layout has been inflated. A search with one
     * of these only succeeds if the inflated tree assigns that same id to a view. The number says
     * nothing about which layout holds it, and one id such as text or cancel can be assigned in
     * several layouts at once.
     */
    public static final class Id {

        public static final int account_name = 2131230768;
        public static final int add_fee_layout = 2131230824;
        public static final int address = 2131230844;
        public static final int anim_cancel = 2131230887;
        public static final int anim_layout = 2131230888;
        public static final int anim_parent = 2131230889;
        public static final int anim_txt_long = 2131230891;
        public static final int anim_txt_long_layout = 2131230892;
        public static final int anim_txt_long_view = 2131230893;
        public static final int anim_txt_short = 2131230894;
        public static final int anim_txt_short_layout = 2131230895;
        public static final int ausgebucht_id = 2131230965;
        public static final int back_title = 2131230984;
        public static final int balance_type_layout = 2131230994;
        public static final int base_extra_layout = 2131231021;
        public static final int base_loading = 2131231026;
        public static final int base_serarch = 2131231031;
        public static final int base_title = 2131231032;
        public static final int base_title_layout = 2131231034;
        public static final int bd_btn_choose = 2131231038;
        public static final int bottom_layout = 2131231088;
        /**
         * Id.cancel (2131231144) and String.cancel (2131558707) share a name. Both are ints, so
         * passing Id.cancel to TextView.setText(int) compiles and only goes wrong at run time,
         * when the text lookup is made with a view id's number.
         */
        public static final int cancel = 2131231144;
        public static final int cancel_button = 2131231149;
        public static final int car_brand = 2131231166;
        public static final int car_des = 2131231170;
        public static final int car_desc = 2131231172;
        public static final int car_detail_calendar_range = 2131231174;
        public static final int car_detail_forgift_fee = 2131231175;
        public static final int car_detail_grid = 2131231176;
        public static final int car_detail_image = 2131231177;
        public static final int car_detail_insurance_fee = 2131231178;
        public static final int car_detail_paren_layout = 2131231179;
        public static final int car_detail_take_note = 2131231180;
        public static final int car_detail_title_cancel = 2131231181;
        public static final int car_detail_title_layout = 2131231182;
        public static final int car_detail_vehicle_desc = 2131231183;
        public static final int car_detail_vehicle_txt = 2131231184;
        public static final int car_full_icon = 2131231187;
        public static final int car_icon = 2131231188;
        public static final int car_image = 2131231189;
        public static final int car_info_module = 2131231192;
        public static final int car_list_rule_content = 2131231194;
        public static final int car_list_rule_title = 2131231195;
        public static final int car_name = 2131231196;
        public static final int car_price_module = 2131231202;
        public static final int car_query = 2131231203;
        public static final int car_tag = 2131231204;
        public static final int car_title = 2131231205;
        public static final int car_title_container = 2131231206;
        public static final int car_total_fee = 2131231207;
        public static final int car_type = 2131231208;
        public static final int card_number = 2131231225;
        public static final int card_type_img = 2131231230;
        public static final int change_store_address = 2131231276;
        public static final int change_store_listview = 2131231277;
        public static final int change_store_title = 2131231278;
        public static final int change_take_store_name = 2131231279;
        public static final int changge_car_image = 2131231280;
        public static final int check_allevals = 2131231289;
        public static final int chooseStoreSecondRL = 2131231307;
        public static final int chooseStoreThreeRL = 2131231308;
        public static final int city_cb = 2131231315;
        public static final int city_name = 2131231317;
        public static final int complete = 2131231409;
        public static final int config_detail_img = 2131231440;
        public static final int config_detail_txt = 2131231441;
        public static final int confirm_business_customer_layout = 2131231446;
        public static final int confirm_detail_total = 2131231448;
        public static final int confirm_modify_rule = 2131231449;
        public static final int confirm_next_worn_check = 2131231450;
        public static final int confirm_next_worn_layout = 2131231451;
        public static final int confirm_order_amount_money = 2131231453;
        public static final int confirm_order_ampunt_desc = 2131231454;
        public static final int confirm_order_outer_scroll = 2131231455;
        public static final int confirm_order_pay_type = 2131231456;
        public static final int confirm_order_withpay = 2131231457;
        public static final int confirm_pay = 2131231458;
        public static final int confirm_pay_detail = 2131231459;
        public static final int confirm_pay_type = 2131231460;
        public static final int confirm_preference_layout = 2131231462;
        public static final int confirm_preference_parent_layout = 2131231463;
        public static final int content_layout = 2131231485;
        public static final int cost_price = 2131231514;
        public static final int coupon_divider = 2131231531;
        public static final int custom_service = 2131231595;
        public static final int cutoff = 2131231602;
        public static final int date = 2131231615;
        public static final int date_id = 2131231616;
        public static final int day_id = 2131231621;
        public static final int deptWelcomeDesc = 2131231645;
        public static final int detail_list = 2131231664;
        public static final int detail_text_id = 2131231665;
        /**
         * The seven numbered items and dialog_text_item_cancel run without gaps from 2131231676 to
         * 2131231683. Holding the fields in an array in order keeps working if the numbers change.
         * Adding an offset to dialog_text_item_1 only works while the values stay contiguous.
         */
        public static final int dialog_text_item_1 = 2131231676;
        public static final int dialog_text_item_2 = 2131231677;
        public static final int dialog_text_item_3 = 2131231678;
        public static final int dialog_text_item_4 = 2131231679;
        public static final int dialog_text_item_5 = 2131231680;
        public static final int dialog_text_item_6 = 2131231681;
        public static final int dialog_text_item_7 = 2131231682;
        public static final int dialog_text_item_cancel = 2131231683;
        public static final int divider = 2131231703;
        public static final int economize_price = 2131231801;
        public static final int ed_search_car = 2131231802;
        public static final int et_serarch_poi_position = 2131231869;
        public static final int evaluate = 2131231875;
        public static final int expand_view = 2131231879;
        public static final int fee_des_level1 = 2131231942;
        public static final int fee_des_level2 = 2131231943;
        public static final int fee_lv = 2131231946;
        public static final int fee_title_level1 = 2131231950;
        public static final int fee_title_level2 = 2131231951;
        public static final int fee_value_level1 = 2131231955;
        public static final int fee_value_level2 = 2131231956;
        public static final int fee_value_tagClosedId = 2131231957;
        public static final int fee_value_tagOpenId = 2131231958;
        public static final int fetch_car_address = 2131231961;
        public static final int full_view = 2131232037;
        public static final int gd_btn_choose = 2131232051;
        public static final int get_car_store = 2131232052;
        public static final int get_car_store_rl = 2131232053;
        public static final int goto_pay_order = 2131232086;
        public static final int gray_star = 2131232089;
        public static final int header_name = 2131232122;
        public static final int home_bottom_next = 2131232153;
        public static final int home_guide_layout = 2131232156;
        public static final int home_pager = 2131232160;
        public static final int home_pilot_lamp = 2131232165;
        public static final int home_return_choose_container = 2131232166;
        public static final int home_take_choose_container = 2131232168;
        public static final int icon = 2131232179;
        public static final int im_take_or_send_car = 2131232210;
        public static final int inner_lv = 2131232234;
        public static final int inner_pay_layout = 2131232235;
        public static final int input_location_edit = 2131232243;
        public static final int isSelect = 2131232313;
        public static final int isSelect_icon = 2131232314;
        public static final int item_container_add = 2131232332;
        public static final int item_name = 2131232346;
        public static final int iv_center_view = 2131232376;
        public static final int iv_clean_text = 2131232377;
        public static final int iv_item_choiced = 2131232406;
        public static final int iv_locate = 2131232408;
        public static final int iv_no_data = 2131232412;
        public static final int layout_level1 = 2131232538;
        public static final int layout_level2 = 2131232539;
        public static final int lease_date = 2131232548;
        public static final int left_amount = 2131232550;
        public static final int left_list = 2131232555;
        /**
         * line_1 through line_6 are also contiguous, from 2131232568 to 2131232573, and the same
         * reasoning applies: each field read by name stays right, while arithmetic on them relies
         * on spacing that a change to the id list can break.
         */
        public static final int line_1 = 2131232568;
        public static final int line_2 = 2131232569;
        public static final int line_3 = 2131232570;
        public static final int line_4 = 2131232571;
        public static final int line_5 = 2131232572;
        public static final int line_6 = 2131232573;
        public static final int list_index = 2131232590;
        public static final int list_item_rating = 2131232592;
        public static final int ll_store_evaluate = 2131232718;
        public static final int load_car_iconFont = 2131232743;
        public static final int loading = 2131232747;
        public static final int location_layout = 2131232762;
        public static final int location_view = 2131232766;
        public static final int lv_poi_data = 2131232785;
        public static final int lv_search_poi_position = 2131232786;
        public static final int main_pager = 2131232798;
        public static final int main_pilot = 2131232801;
        public static final int map_choice_position = 2131232812;
        public static final int mark_layout = 2131232820;
        public static final int modify_des_txt = 2131232884;
        public static final int money_amount = 2131232890;
        public static final int more = 2131232901;
        public static final int need_pay_amount = 2131232947;
        public static final int need_pay_amount_des = 2131232948;
        public static final int order_card = 2131233119;
        public static final int order_des_fee = 2131233124;
        public static final int order_detail_outer_scroll = 2131233129;
        public static final int order_detail_paybtn_tip = 2131233130;
        public static final int order_instruction = 2131233159;
        public static final int order_modification = 2131233165;
        public static final int order_need_price = 2131233168;
        public static final int order_state = 2131233200;
        public static final int order_status_ico = 2131233202;
        public static final int order_total_fee = 2131233213;
        public static final int pay_btn = 2131233321;
        public static final int pay_fee = 2131233324;
        public static final int pay_icon = 2131233325;
        public static final int pay_logo_iv = 2131233328;
        public static final int pay_tv = 2131233347;
        public static final int pay_type_des = 2131233348;
        public static final int pay_type_name = 2131233350;
        public static final int phone_number = 2131233373;
        public static final int photos = 2131233378;
        public static final int pre_pay_layout = 2131233399;
        public static final int pref_divider = 2131233402;
        public static final int preference_tips = 2131233403;
        public static final int preference_title = 2131233404;
        public static final int preference_total = 2131233405;
        public static final int preferential_icon1 = 2131233406;
        public static final int preferential_layout = 2131233407;
        public static final int preferential_layout_parent = 2131233408;
        public static final int preferential_text1 = 2131233409;
        public static final int preferential_view1 = 2131233410;
        public static final int price_calendar_module = 2131233422;
        public static final int price_help = 2131233428;
        public static final int price_icon = 2131233429;
        public static final int price_id = 2131233430;
        public static final int price_layout = 2131233432;
        public static final int price_name = 2131233434;
        public static final int price_price = 2131233436;
        public static final int price_price_text = 2131233437;
        public static final int price_query_layout = 2131233438;
        public static final int price_unit = 2131233442;
        public static final int pswDes = 2131233460;
        public static final int query_layout = 2131233488;
        public static final int query_list = 2131233489;
        public static final int radio_button_return_call = 2131233512;
        public static final int radio_button_return_store = 2131233513;
        public static final int radio_button_take_call = 2131233514;
        public static final int radio_button_take_store = 2131233515;
        public static final int radio_group_return = 2131233518;
        public static final int radio_group_take = 2131233519;
        public static final int radio_left_return_call = 2131233520;
        public static final int radio_left_return_store = 2131233521;
        public static final int radio_left_take_call = 2131233522;
        public static final int radio_left_take_store = 2131233523;
        public static final int rating_value = 2131233530;
        public static final int rcar_schedule_layout = 2131233539;
        public static final int re_loc = 2131233548;
        public static final int rent_car_id = 2131233629;
        public static final int rent_days = 2131233630;
        public static final int return_car_address = 2131233640;
        public static final int return_car_city_name = 2131233641;
        public static final int return_car_date = 2131233642;
        public static final int return_car_date_hhmm = 2131233643;
        public static final int return_car_date_id = 2131233644;
        public static final int return_car_layout_divider = 2131233645;
        public static final int return_car_location_name = 2131233646;
        public static final int return_car_store = 2131233647;
        public static final int return_car_store_rl = 2131233648;
        public static final int return_car_time = 2131233649;
        public static final int return_car_type_expand_icon = 2131233650;
        public static final int return_car_type_name = 2131233651;
        public static final int return_time_container = 2131233652;
        public static final int rl_search_no_data = 2131233691;
        public static final int scroll_Layout_cardetail = 2131233716;
        public static final int search_cancel = 2131233727;
        public static final int select_service_layout = 2131233767;
        public static final int send_car_address = 2131233776;
        public static final int serviceType = 2131233788;
        public static final int serviceTypePoint = 2131233789;
        public static final int service_24_hour = 2131233790;
        public static final int service_btn = 2131233791;
        public static final int service_chain = 2131233792;
        public static final int service_divider = 2131233794;
        public static final int service_list = 2131233802;
        public static final int service_name = 2131233803;
        public static final int service_price = 2131233806;
        public static final int service_price_des = 2131233807;
        public static final int service_title_icon = 2131233810;
        public static final int share_title = 2131233860;
        public static final int shortlease_bottom_next = 2131233889;
        public static final int sideIndex = 2131233900;
        public static final int special_info_layout = 2131233913;
        public static final int special_info_text = 2131233914;
        public static final int special_layout = 2131233915;
        public static final int sticky_list = 2131233952;
        public static final int sticky_vehicle_list = 2131233953;
        public static final int store_addr = 2131233956;
        public static final int store_detail_address_layout = 2131233957;
        public static final int store_detail_rating = 2131233961;
        public static final int store_flight_addr = 2131233962;
        public static final int store_id = 2131233963;
        public static final int store_leftlist_verticalline = 2131233964;
        public static final int store_location_flag = 2131233965;
        public static final int store_location_flag_threepoint = 2131233966;
        public static final int store_name = 2131233967;
        public static final int store_phone = 2131233968;
        public static final int store_region = 2131233969;
        public static final int store_telephone = 2131233970;
        public static final int tabstrip = 2131234003;
        public static final int take_car_address = 2131234018;
        public static final int take_car_city_name = 2131234019;
        public static final int take_car_date = 2131234020;
        public static final int take_car_date_hhmm = 2131234021;
        public static final int take_car_date_id = 2131234022;
        public static final int take_car_layout_divider = 2131234023;
        public static final int take_car_location_name = 2131234025;
        public static final int take_car_time = 2131234026;
        public static final int take_car_type_expand_icon = 2131234027;
        public static final int take_car_type_name = 2131234028;
        public static final int take_time_container = 2131234029;
        public static final int takecar_tips = 2131234030;
        public static final int takecar_tips_layout = 2131234032;
        public static final int text = 2131234121;
        public static final int text_btn = 2131234129;
        public static final int text_view = 2131234137;
        public static final int third_lv = 2131234157;
        public static final int time = 2131234161;
        public static final int time_value = 2131234176;
        public static final int title_text = 2131234203;
        public static final int top = 2131234207;
        public static final int tv_cancel = 2131234290;
        public static final int tv_poi_snippet = 2131234438;
        public static final int tv_poi_title = 2131234439;
        public static final int use_car_type = 2131234624;
        public static final int use_car_type_layout = 2131234625;
        public static final int viewpager = 2131234697;
        public static final int vih_anim_title = 2131234698;
        public static final int vih_anim_title_img = 2131234699;
        public static final int warn_message_1 = 2131234724;
        public static final int web_content_layout = 2131234729;
        public static final int work_time = 2131234747;

    }

    /**
     * Layout handles, passed to an inflater or to setContentView to build a view tree, which is
     * then searched with Id handles. The values rise with name order from 2131361884 for
     * activity_choice_position_from_map to 2131362812 for zidriving_order_detail_fee.
     */
    public static final class Layout {

        public static final int activity_choice_position_from_map = 2131361884;
        public static final int activity_confirm_modify_rule = 2131361895;
        public static final int activity_confirm_pay_detail = 2131361896;
        public static final int activity_driving_order_detail = 2131361910;
        public static final int activity_query_stores_layout = 2131361979;
        public static final int activity_rcar_password_layout = 2131361980;
        public static final int activity_rcar_paycenter_activity = 2131361981;
        public static final int activity_rcar_select_city_layout = 2131361982;
        public static final int activity_shortlease_car_detail = 2131361999;
        public static final int activity_store_detail = 2131362002;
        public static final int activity_store_layout = 2131362003;
        public static final int activity_take_or_return_car_dialog = 2131362005;
        public static final int activity_veiclet_main_layout = 2131362017;
        public static final int base_change_store_main = 2131362045;
        public static final int car_detail_active_item = 2131362074;
        public static final int car_detail_config_item = 2131362075;
        public static final int change_store_item = 2131362084;
        public static final int common_dialog_layout = 2131362091;
        public static final int config_detail_item = 2131362114;
        public static final int confirm_order_layout = 2131362117;
        public static final int confirm_pay_list_levelone_layout = 2131362121;
        public static final int confirm_pay_list_leveltwo_layout = 2131362122;
        public static final int confirm_preference_item = 2131362123;
        public static final int confirm_service_list_item = 2131362124;
        public static final int content_no_data_layout = 2131362130;
        public static final int fee_type_list_layout = 2131362209;
        public static final int fragment_date_wheel_layout = 2131362256;
        public static final int fragment_rcar_main = 2131362281;
        public static final int fragment_rcar_web_main = 2131362282;
        public static final int fragment_select_car_list_layout = 2131362286;
        public static final int hot_city_item = 2131362317;
        public static final int inner_pay_item_layout = 2131362324;
        public static final int item_car_list_rules = 2131362342;
        public static final int item_container_layout = 2131362351;
        public static final int item_query_store_header_layout = 2131362375;
        public static final int item_rcar_city_header_layout = 2131362376;
        public static final int item_rcar_city_image_header_layout = 2131362377;
        public static final int item_rcar_city_info_layout = 2131362378;
        public static final int item_store_info_layout = 2131362382;
        public static final int item_store_left_header_layout = 2131362383;
        /**
         * pay_list_item2_adapter and pay_list_item3_adapter come before pay_list_item_adapter
         * because digits sort before the underscore in character order. Their values follow the
         * same order: 2131362556, 2131362557 and 2131362558.
         */
        public static final int pay_list_item2_adapter = 2131362556;
        public static final int pay_list_item3_adapter = 2131362557;
        public static final int pay_list_item_adapter = 2131362558;
        public static final int poi_data_list_adapter_layout = 2131362591;
        public static final int ptr_head_item = 2131362601;
        public static final int rcar_order_confirm_coupon_view = 2131362610;
        public static final int rcar_vehicle_active_item = 2131362615;
        public static final int rcar_vehicle_list_item = 2131362616;
        public static final int store_detail_map_choose_layout = 2131362644;
        public static final int time_picker_custom_time = 2131362698;
        public static final int vehiclet_detail_layout = 2131362792;
        public static final int vehiclet_detail_list_item = 2131362793;
        public static final int vehiclet_list_view_bottom_item_layout = 2131362794;
        public static final int zidriving_order_detail_fee = 2131362812;

    }

    /**
     * Because this nested class is named String, it hides java.lang.String for any code written
     * inside ResourceIds. A member added to this file that needs text must spell out
     * java.lang.String, and code elsewhere that imports ResourceIds.String faces the same clash.
     * Each field is a text handle: APIs that take a CharSequence need it looked up first, while
     * overloads that take an int resource id accept it directly.
     */
    public static final class String {

        public static final int action_know = 2131558474;
        public static final int action_no = 2131558477;
        public static final int action_yes = 2131558489;
        public static final int align_store_warn = 2131558545;
        public static final int align_store_warn_new = 2131558546;
        public static final int all_city = 2131558547;
        public static final int beyond_max_rent_duration_tip = 2131558598;
        public static final int beyond_max_take_time = 2131558599;
        public static final int cancel = 2131558707;
        public static final int change_store = 2131558742;
        /**
         * String.change_take_store_name (2131558743) and Id.change_take_store_name (2131231279)
         * carry the same name. One belongs to text lookups and the other to view lookups, and at
         * the call site only the enclosing class tells them apart.
         */
        public static final int change_take_store_name = 2131558743;
        public static final int city_location_fail = 2131558765;
        public static final int city_locing = 2131558766;
        public static final int city_title = 2131558769;
        public static final int confirm_pay_type1 = 2131558900;
        public static final int confirm_pay_type2 = 2131558901;
        public static final int confirm_usecar_type1 = 2131558903;
        public static final int confirm_usecar_type2 = 2131558904;
        public static final int cur_location_city = 2131558953;
        public static final int current_date_error = 2131558954;
        public static final int custom_dialog_title = 2131558960;
        public static final int delivery_car = 2131559021;
        public static final int detail_store_phone_dialog_title = 2131559028;
        public static final int driving_call_server = 2131559171;
        public static final int driving_edit_note = 2131559172;
        public static final int driving_note = 2131559173;
        public static final int driving_note_cancel_confirm = 2131559174;
        public static final int driving_note_close = 2131559175;
        public static final int driving_title_note = 2131559180;
        public static final int error_pickct_time_invalid = 2131559280;
        public static final int first_take_time = 2131559367;
        public static final int flag_store_all = 2131559368;
        public static final int flag_store_nearly = 2131559369;
        public static final int get_store_info_failed = 2131559428;
        public static final int guanggao = 2131559451;
        public static final int home_return_type_call = 2131559474;
        public static final int home_return_type_store = 2131559475;
        public static final int home_take_type_call = 2131559478;
        public static final int home_take_type_store = 2131559479;
        public static final int home_user_guide = 2131559480;
        public static final int hot_city = 2131559481;
        public static final int i_known = 2131559482;
        public static final int inter_vehicle_dialog_black = 2131559528;
        public static final int locate_faild = 2131559701;
        public static final int myself_cancel_order_success = 2131559860;
        public static final int myself_coupons_title = 2131559861;
        public static final int myself_driveorder_editorder = 2131559862;
        public static final int myself_order_detail = 2131559864;
        public static final int network_response_error = 2131559984;
        public static final int not_support_align_different_address = 2131560017;
        public static final int not_support_align_different_store = 2131560018;
        public static final int pay_center_title = 2131560170;
        public static final int pay_not_installed_wx = 2131560223;
        public static final int pay_tail_number = 2131560269;
        public static final int pick_car = 2131560297;
        public static final int please_check_network = 2131560304;
        public static final int please_select_city = 2131560324;
        public static final int prompt_select_return_car_store = 2131560580;
        public static final int prompt_select_take_car_store = 2131560582;
        public static final int rcar_cancel_fail = 2131560611;
        public static final int rcar_confirm_order = 2131560615;
        public static final int rcar_id_expires = 2131560620;
        public static final int rcar_modify_rule = 2131560622;
        public static final int rcar_no_car_for_type = 2131560623;
        public static final int rcar_order_change_rule = 2131560625;
        public static final int rcar_order_submit_failure_desc = 2131560627;
        public static final int rcar_pay = 2131560628;
        public static final int rcar_submit_fail = 2131560647;
        public static final int rcar_upgrade_fail = 2131560650;
        public static final int rcar_yuan = 2131560655;
        public static final int recharge_failed_des = 2131560663;
        public static final int return_car_time_text = 2131560693;
        public static final int rmb = 2131560699;
        public static final int rtime_less_than_ttime = 2131560709;
        public static final int search_return_car_address = 2131560738;
        public static final int search_take_car_address = 2131560740;
        public static final int sel_car = 2131560745;
        public static final int select_city = 2131560752;
        public static final int select_city_addrss = 2131560753;
        public static final int select_date = 2131560757;
        public static final int store_detail_airport_addr = 2131560877;
        public static final int store_detail_phone = 2131560878;
        public static final int store_detail_phone_content = 2131560879;
        public static final int store_detail_store_phone_content = 2131560880;
        public static final int store_detail_title = 2131560881;
        public static final int store_distance = 2131560882;
        public static final int store_list_addr = 2131560883;
        public static final int store_no_car_data = 2131560884;
        public static final int store_select_title = 2131560885;
        public static final int sure = 2131560892;
        public static final int take_car_time_text = 2131560899;
        public static final int take_dialog_title = 2131560900;
        public static final int title_return_car_address = 2131560995;
        public static final int title_take_car_address = 2131560997;
        public static final int wheel_current_date = 2131561212;

    }

    /**
     * Style handles. The two names that start with an upper-case letter sort before the lower-case
     * ones in character order, and the values rise in that same order, from 2131624141 to
     * 2131624398. A style handle only takes effect where an API asks for a theme or style
     * resource; anywhere else it is just a number.
     */
    public static final class Style {

        public static final int CustomPriceDialogStyle = 2131624141;
        public static final int UcarInputDialog = 2131624296;
        public static final int evaluate_success_dialog = 2131624394;
        public static final int full_width_dialog_at_screen_bottom = 2131624398;

    }

    /**
     * Attribute arrays and slot indexes for reading XML attributes. An array goes to
     * obtainStyledAttributes, and the returned TypedArray has one slot per entry in array order:
     * slot 0 answers the first value, slot 1 the second, and so on. Every array here lists its
     * values in ascending order, so inserting a value shifts the slot of every later one. Unlike
     * the int fields, the arrays are objects read at run time, and final pins only the reference,
     * so a write into an element changes what every later reader passes.
     */
    public static final class Styleable {

        /**
         * Eleven values, so a TypedArray read with this array has slots 0 through 10. No index
         * fields accompany it here, so whoever reads it has to count positions in this exact
         * order.
         */
        public static final int[] BadgeViewAttrs = { 2130903266, 2130903268, 2130903273, 2130903275, 2130903276, 2130903493, 2130903494, 2130903495, 2130903498, 2130903499, 2130903654 };
        /**
         * Slot numbers belong to one array only. ActionBar and ActionMode both open with
         * 2130903114 and 2130903115, so slots 0 and 1 agree between them. 2130903179, however,
         * sits at slot 3 here and at slot 5 in Toolbar, so an index taken from one array reads the
         * wrong attribute if used with the other.
         */
        public static final int[] ActionBar = { 2130903114, 2130903115, 2130903116, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903192, 2130903199, 2130903201, 2130903218, 2130903249, 2130903251, 2130903252, 2130903253, 2130903254, 2130903260, 2130903274, 2130903364, 2130903396, 2130903420, 2130903429, 2130903430, 2130903527, 2130903530, 2130903581, 2130903591 };
        /**
         * Its one value, 16842931, also opens CoordinatorLayout_Layout and
         * LinearLayoutCompat_Layout, so slot 0 answers the same attribute in all three. They
         * remain three separate array objects all the same.
         */
        public static final int[] ActionBarLayout = { 16842931 };
        /**
         * The same value, 16843071, sits at slot 0 of CardView, slot 3 of ConstraintLayout_Layout
         * and slot 11 of ConstraintSet, which shows how far one attribute's slot can drift between
         * arrays.
         */
        public static final int[] ActionMenuItemView = { 16843071 };
        public static final int[] ActionMode = { 2130903114, 2130903115, 2130903159, 2130903249, 2130903530, 2130903591 };
        public static final int[] ActivityChooserView = { 2130903223, 2130903263 };
        public static final int[] AlertDialog = { 16842994, 2130903135, 2130903136, 2130903354, 2130903355, 2130903387, 2130903507, 2130903509 };
        public static final int[] AnimatedImageAttrs = { 2130903220, 2130903221, 2130903222 };
        /**
         * It holds the same six values in the same order as StateListDrawable, so a slot means the
         * same attribute in both. They are separate arrays, though, and editing one leaves the
         * other as it was.
         */
        public static final int[] AnimatedStateListDrawableCompat = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        /**
         * 16843161 is slot 1 here but slot 0 in AnimatedStateListDrawableTransition and in
         * StateListDrawableItem. Code reading that attribute needs the index that matches the
         * array it actually passed.
         */
        public static final int[] AnimatedStateListDrawableItem = { 16842960, 16843161 };
        public static final int[] AnimatedStateListDrawableTransition = { 16843161, 16843849, 16843850, 16843851 };
        public static final int[] AppCompatImageView = { 16843033, 2130903519, 2130903579, 2130903580 };
        public static final int[] AppCompatSeekBar = { 16843074, 2130903575, 2130903576, 2130903577 };
        public static final int[] AppCompatTextHelper = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
        /**
         * 2130903236 is slot 7 here and slot 11 in TextAppearance, and 2130903556 is slot 10 here
         * and slot 12 there. Slot 0, 16842804, is shared with AppCompatTextHelper.
         */
        public static final int[] AppCompatTextView = { 16842804, 2130903107, 2130903108, 2130903109, 2130903110, 2130903111, 2130903231, 2130903236, 2130903278, 2130903351, 2130903556 };
        public static final int[] AppCompatTheme = { 16842839, 16842926, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903072, 2130903073, 2130903074, 2130903075, 2130903076, 2130903077, 2130903078, 2130903079, 2130903080, 2130903081, 2130903082, 2130903083, 2130903084, 2130903085, 2130903086, 2130903087, 2130903088, 2130903091, 2130903097, 2130903098, 2130903099, 2130903100, 2130903106, 2130903128, 2130903129, 2130903130, 2130903131, 2130903132, 2130903133, 2130903137, 2130903138, 2130903149, 2130903150, 2130903164, 2130903165, 2130903166, 2130903167, 2130903168, 2130903169, 2130903170, 2130903171, 2130903172, 2130903173, 2130903190, 2130903195, 2130903196, 2130903197, 2130903202, 2130903204, 2130903212, 2130903214, 2130903215, 2130903216, 2130903217, 2130903252, 2130903258, 2130903352, 2130903353, 2130903356, 2130903357, 2130903358, 2130903359, 2130903360, 2130903361, 2130903362, 2130903405, 2130903406, 2130903407, 2130903419, 2130903421, 2130903463, 2130903464, 2130903465, 2130903466, 2130903487, 2130903488, 2130903489, 2130903490, 2130903514, 2130903515, 2130903546, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903566, 2130903567, 2130903625, 2130903626, 2130903627, 2130903628, 2130903653, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666 };
        public static final int[] ImageFilterAttrs = { 2130903422, 2130903467 };
        public static final int[] ButtonBarLayout = { 2130903101 };
        public static final int[] CardView = { 16843071, 16843072, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903185, 2130903186, 2130903187, 2130903188, 2130903189 };
        public static final int[] ProgressBarAttrs = { 2130903112, 2130903113, 2130903424, 2130903425, 2130903426, 2130903427, 2130903428 };
        /**
         * 16843173 opens both this array and GradientColorItem, so slot 0 reads the same attribute
         * in each. The later slots differ: 16843551 at slot 1 here, 16844052 at slot 1 there.
         */
        public static final int[] ColorStateListItem = { 16843173, 16843551, 2130903102 };
        /**
         * The values run from 2130903592 to 2130903624 with 2130903613 left out, 32 values in all.
         * Slots 0 to 20 equal value minus 2130903592, and from 2130903614 (slot 21) on the slot
         * equals value minus 2130903593, so that one gap shifts every later slot down by one.
         */
        public static final int[] KeyboardViewAttrs = { 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624 };
        public static final int[] CompoundButton = { 16843015, 2130903139, 2130903140 };
        /**
         * ConstraintLayout_Layout and ConstraintSet share a long run of values at different slots:
         * 2130903284 is slot 10 here and slot 31 in ConstraintSet, because ConstraintSet has 27
         * smaller values ahead of it. This array also holds 2130903175 and 2130903346, which
         * ConstraintSet lacks.
         */
        public static final int[] ConstraintLayout_Layout = { 16842948, 16843039, 16843040, 16843071, 16843072, 2130903120, 2130903121, 2130903148, 2130903175, 2130903176, 2130903284, 2130903285, 2130903286, 2130903287, 2130903288, 2130903289, 2130903290, 2130903291, 2130903292, 2130903293, 2130903294, 2130903295, 2130903296, 2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303, 2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903311, 2130903312, 2130903313, 2130903314, 2130903315, 2130903316, 2130903317, 2130903318, 2130903319, 2130903320, 2130903321, 2130903322, 2130903323, 2130903324, 2130903326, 2130903327, 2130903330, 2130903331, 2130903332, 2130903333, 2130903334, 2130903335, 2130903346 };
        public static final int[] ConstraintLayout_placeholder = { 2130903177, 2130903219 };
        public static final int[] ConstraintSet = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903120, 2130903121, 2130903148, 2130903176, 2130903284, 2130903285, 2130903286, 2130903287, 2130903288, 2130903289, 2130903290, 2130903291, 2130903292, 2130903293, 2130903294, 2130903295, 2130903296, 2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303, 2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903311, 2130903312, 2130903313, 2130903314, 2130903315, 2130903316, 2130903317, 2130903318, 2130903319, 2130903320, 2130903321, 2130903322, 2130903323, 2130903324, 2130903326, 2130903327, 2130903330, 2130903331, 2130903332, 2130903333, 2130903334, 2130903335 };
        public static final int[] CoordinatorLayout = { 2130903277, 2130903522 };
        public static final int[] CoordinatorLayout_Layout = { 16842931, 2130903281, 2130903282, 2130903283, 2130903325, 2130903337, 2130903338 };
        public static final int[] SeekBarAttrs = { 2130903157, 2130903162, 2130903206, 2130903207, 2130903208, 2130903209, 2130903213, 2130903232, 2130903233, 2130903234, 2130903382, 2130903476, 2130903477, 2130903478, 2130903510, 2130903511, 2130903635, 2130903650 };
        public static final int[] DrawerArrowToggle = { 2130903104, 2130903105, 2130903119, 2130903163, 2130903210, 2130903246, 2130903513, 2130903571 };
        public static final int[] SecondaryTabAttrs = { 2130903378 };
        public static final int[] FontFamily = { 2130903237, 2130903238, 2130903239, 2130903240, 2130903241, 2130903242 };
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903235, 2130903243, 2130903244, 2130903245, 2130903636 };
        public static final int[] GradientColor = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        public static final int[] GradientColorItem = { 16843173, 16844052 };
        public static final int[] FormItemAttrs = { 16842976, 16843049, 16843685, 2130903205 };
        /**
         * Same single value as OrientedLayoutAttrs. That value, 16842948, also sits at slot 0 of
         * ConstraintLayout_Layout, ConstraintSet and RecyclerView, and at slot 1 of
         * LinearLayoutCompat.
         */
        public static final int[] LinearConstraintLayout = { 16842948 };
        public static final int[] LinearLayoutCompat = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130903201, 2130903203, 2130903383, 2130903505 };
        public static final int[] LinearLayoutCompat_Layout = { 16842931, 16842996, 16842997, 16843137 };
        public static final int[] ListPopupWindow = { 16843436, 16843437 };
        public static final int[] LoopViewAttrs = { 2130903366, 2130903367, 2130903368, 2130903369, 2130903370, 2130903371, 2130903372, 2130903373, 2130903374, 2130903375, 2130903376, 2130903377 };
        /**
         * 16842766 is slot 0 here and slot 1 in MenuItem, and 16842960 is slot 1 here and slot 2
         * there, so group and item readers cannot share index numbers.
         */
        public static final int[] MenuGroup = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
        public static final int[] MenuItem = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903071, 2130903089, 2130903090, 2130903103, 2130903178, 2130903255, 2130903256, 2130903399, 2130903504, 2130903629 };
        public static final int[] MenuView = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903423, 2130903525 };
        /**
         * Eleven values with no gaps, 2130903431 through 2130903441. The eleven index fields after
         * it name slots 0 through 10 in array order, so pstsDividerColor reads 2130903431 and
         * pstsUnderlineHeight reads 2130903441.
         */
        public static final int[] PagerSlidingTabStrip = { 2130903431, 2130903432, 2130903433, 2130903434, 2130903435, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130903441 };
        /**
         * Index fields are positions into the array above, not attribute or resource values.
         * Passing one where a handle is expected looks up a tiny number that is not a handle.
         * Inserting an attribute in the middle of the array would mean renumbering every index
         * field after it.
         */
        public static final int PagerSlidingTabStrip_pstsDividerColor = 0;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 4;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 5;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 6;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 8;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 9;
        /**
         * At 10, this is the last valid slot for an eleven-entry array; an index past it reaches
         * beyond what the TypedArray holds.
         */
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 10;
        /**
         * 2130903126 sits at slot 1 here and at slot 0 of CustomViewAttrs. PassInput, despite the
         * similar name, shares no value with this array.
         */
        public static final int[] PasswordInputView = { 2130903125, 2130903126, 2130903127, 2130903415, 2130903416, 2130903417, 2130903418 };
        public static final int[] PickerViewAttrs = { 2130903336, 2130903339, 2130903340, 2130903341, 2130903342, 2130903343, 2130903344, 2130903345, 2130903348 };
        public static final int[] PopupPwdInputWindow = { 2130903508 };
        public static final int[] PopupWindow = { 16843126, 16843465, 2130903400 };
        public static final int[] PopupWindowBackgroundState = { 2130903521 };
        /**
         * Nineteen values with no gaps, so slot n holds 2130903442 plus n, ending with 2130903460
         * at slot 18.
         */
        public static final int[] PullToRefreshAttrs = { 2130903442, 2130903443, 2130903444, 2130903445, 2130903446, 2130903447, 2130903448, 2130903449, 2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903456, 2130903457, 2130903458, 2130903459, 2130903460 };
        public static final int[] RecycleListView = { 2130903401, 2130903404 };
        public static final int[] RecyclerView = { 16842948, 16842993, 2130903226, 2130903227, 2130903228, 2130903229, 2130903230, 2130903280, 2130903479, 2130903512, 2130903520 };
        public static final int[] SearchView = { 16842970, 16843039, 16843296, 16843364, 2130903158, 2130903174, 2130903193, 2130903247, 2130903257, 2130903279, 2130903461, 2130903462, 2130903485, 2130903486, 2130903526, 2130903531, 2130903655 };
        public static final int[] Spinner = { 16842930, 16843126, 16843131, 16843362, 2130903420 };
        public static final int[] StateListDrawable = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        public static final int[] StateListDrawableItem = { 16843161 };
        public static final int[] SwitchCompat = { 16843044, 16843045, 16843074, 2130903506, 2130903518, 2130903544, 2130903545, 2130903547, 2130903572, 2130903573, 2130903574, 2130903632, 2130903633, 2130903634 };
        public static final int[] TabLayoutAttrs = { 2130903388, 2130903389, 2130903390, 2130903391, 2130903392, 2130903393 };
        public static final int[] TextAppearance = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 2130903236, 2130903556 };
        public static final int[] Toolbar = { 16842927, 16843072, 2130903134, 2130903160, 2130903161, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903364, 2130903365, 2130903379, 2130903394, 2130903395, 2130903420, 2130903527, 2130903528, 2130903529, 2130903581, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589 };
        public static final int[] View = { 16842752, 16842970, 2130903402, 2130903403, 2130903570 };
        public static final int[] ViewBackgroundHelper = { 16842964, 2130903117, 2130903118 };
        public static final int[] ViewStubCompat = { 16842960, 16842994, 16842995 };
        /**
         * Each of these single-entry arrays reads only slot 0. Their values differ by one
         * (2130903497 here, 2130903496 in TipViewAttrs), so swapping the two arrays reads a
         * different attribute without raising any error.
         */
        public static final int[] ToggleViewAttrs = { 2130903497 };
        public static final int[] TipViewAttrs = { 2130903496 };
        public static final int[] OrientedLayoutAttrs = { 16842948 };
        public static final int[] MarkViewAttrs = { 2130903481 };
        /**
         * Slot 0, 16842901, is the same value that opens TextAppearance, so both read that
         * attribute at index 0. Their remaining slots share nothing.
         */
        public static final int[] TextLabelAttrs = { 16842901, 2130903397, 2130903398, 2130903491, 2130903492, 2130903565 };
        public static final int[] DividerViewAttrs = { 2130903198 };
        public static final int[] SlidingLayoutAttrs = { 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649 };
        public static final int[] CustomViewAttrs = { 2130903126, 2130903637 };
        /**
         * Positions 0 and 1 of whichever attribute array they are read against: borderRadius takes
         * the first slot and type the second. They stay valid only while that array keeps those
         * two entries first and in this order.
         */
        public static final int RoundImageView_borderRadius = 0;
        public static final int RoundImageView_type = 1;
        public static final int[] PassInput = { 2130903408, 2130903409, 2130903410, 2130903411, 2130903412, 2130903413, 2130903414 };
        public static final int[] LargeTouchableAreaView = { 2130903092, 2130903093, 2130903094, 2130903095, 2130903096 };
        public static final int[] ExpandableListViewAttrs = { 2130903261, 2130903262, 2130903380, 2130903381, 2130903384, 2130903385 };
        public static final int[] ExtraTextAttrs = { 2130903363, 2130903474, 2130903475 };
        public static final int[] ScrollViewAttrs = { 2130903122, 2130903123, 2130903124, 2130903224, 2130903225, 2130903386, 2130903500, 2130903501, 2130903502, 2130903503, 2130903630, 2130903631, 2130903651, 2130903652 };
        /**
         * These index fields are listed by name, not by position. Sorted by value they run 1
         * through 19 with no 0, so the array they are read against needs at least 20 entries, and
         * slot 0 has no name here.
         */
        public static final int StickyListHeadersListView_android_cacheColorHint = 11;
        public static final int StickyListHeadersListView_android_choiceMode = 14;
        public static final int StickyListHeadersListView_android_clipToPadding = 7;
        public static final int StickyListHeadersListView_android_divider = 12;
        public static final int StickyListHeadersListView_android_dividerHeight = 13;
        public static final int StickyListHeadersListView_android_drawSelectorOnTop = 9;
        public static final int StickyListHeadersListView_android_fadingEdgeLength = 6;
        public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 16;
        public static final int StickyListHeadersListView_android_fastScrollEnabled = 15;
        public static final int StickyListHeadersListView_android_listSelector = 8;
        /**
         * By value the padding slots run padding 1, paddingLeft 2, paddingTop 3, paddingRight 4
         * and paddingBottom 5. That is not the order in which the names appear here, so a slot has
         * to be read from the field, not from its place in this list.
         */
        public static final int StickyListHeadersListView_android_padding = 1;
        public static final int StickyListHeadersListView_android_paddingBottom = 5;
        public static final int StickyListHeadersListView_android_paddingLeft = 2;
        public static final int StickyListHeadersListView_android_paddingRight = 4;
        public static final int StickyListHeadersListView_android_paddingTop = 3;
        public static final int StickyListHeadersListView_android_requiresFadingEdge = 17;
        public static final int StickyListHeadersListView_android_scrollingCache = 10;
        /**
         * The last two slots, 18 and 19, come after the seventeen slots whose names carry the
         * android_ prefix, which fill 1 through 17.
         */
        public static final int StickyListHeadersListView_hasStickyHeaders = 18;
        public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 19;
        /**
         * Eight values with no gaps, 2130903548 through 2130903555, so slot n holds 2130903548
         * plus n.
         */
        public static final int[] TimePickerAttrs = { 2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554, 2130903555 };
        /**
         * Twenty values. 16842976, 16843049 and 16843685 sit at slots 6, 12 and 17 here but at
         * slots 0, 1 and 2 of FormItemAttrs, so one attribute read through both arrays needs a
         * different index in each.
         */
        public static final int[] TitleBarAttrs = { 16842879, 16842965, 16842966, 16842967, 16842968, 16842969, 16842976, 16842987, 16843003, 16843004, 16843006, 16843009, 16843049, 16843050, 16843051, 16843302, 16843573, 16843685, 2130903248, 2130903269 };
        /**
         * Two adjacent values, 2130903523 and 2130903524, read as slots 0 and 1. It shares no
         * value with LoopViewAttrs, so a view read with one of these arrays gets nothing from
         * attributes listed only in the other.
         */
        public static final int[] WheelViewAttrs = { 2130903523, 2130903524 };

    }
}

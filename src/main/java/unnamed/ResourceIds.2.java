package unnamed;

/**
 * Holds nothing but integer constants, so the class is only ever a namespace for these values.
 */
public final class ResourceIds {

    /**
     * Names are listed in ASCII order, and the values rise strictly in that same order, so no two
     * entries share a value. A new entry has to keep both orders at once, or the table stops being
     * sorted by either one. Neighbouring values often leave gaps, such as 2131165307 then
     * 2131165310. The values are therefore not consecutive indices, and arithmetic on one value
     * does not reliably land on another entry.
     */
    public static final class Drawable2 {

        /**
         * Each field is a static final int set from a literal, which makes it a compile-time
         * constant. javac copies the number into every class that reads it, so changing a value
         * here does not reach callers that were already compiled until they are rebuilt. Being
         * constants, these values can also serve as switch case labels. The span runs from
         * 2131165307 to 2131166851, which is 1544 apart. Everything stays positive and well below
         * Integer.MAX_VALUE, 2147483647.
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
        /**
         * Paired states are not always adjacent. checkbox_checked is 2131165465 while
         * checkbox_unchecked is 2131165470, so the unchecked value cannot be computed by adding 1
         * to the checked one.
         */
        public static final int checkbox_checked = 2131165465;
        public static final int checkbox_unchecked = 2131165470;
        public static final int checkbox_unchecked_grey = 2131165471;
        public static final int close_icon = 2131165479;
        public static final int common_button_disable = 2131165490;
        public static final int common_button_selected = 2131165492;
        public static final int common_car = 2131165496;
        /**
         * This off/on pair happens to sit next to each other, at 2131165506 and 2131165507. The
         * checkbox pair above shows adjacency is not a rule, so code should name each constant
         * rather than offset from its partner.
         */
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
        /**
         * Under ASCII order "coupon_used_bg" comes before "coupons_already_received_icon", because
         * '_' (0x5F) sorts below 's'. Their values follow the same order, 2131165567 then
         * 2131165568.
         */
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
        /**
         * "ic_" entries all come before "icon_" entries for the same reason, since '_' sorts below
         * 'o'. ic_uncheck_box (2131165893) is therefore the last "ic_" value before
         * icon_account_company (2131165906).
         */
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
        public static final int my_user_baijinka = 2131166276;
        public static final int my_user_jinka = 2131166277;
        /**
         * The four level entries are consecutive, running 2131166278 to 2131166281 for levels 1 to
         * 4. Computing level n as the level-1 value plus (n - 1) holds only for n from 1 to 4. The
         * next value, 2131166282, already belongs to my_user_puka.
         */
        public static final int my_user_level_1 = 2131166278;
        public static final int my_user_level_2 = 2131166279;
        public static final int my_user_level_3 = 2131166280;
        public static final int my_user_level_4 = 2131166281;
        public static final int my_user_puka = 2131166282;
        public static final int my_user_yinka = 2131166283;
        /**
         * "no_search_result" (2131166306) sits before "nodisplay" (2131166307), and "nodisplay"
         * before "notexpend" (2131166314). '_' sorts below 'd', and 'd' below 't', so the value
         * order matches the name order here too.
         */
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
        /**
         * transparent sits among the "t" names at 2131166670. Its position follows from its name
         * alone, not from what it is used for.
         */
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
        /**
         * This is the last and highest value in the table. Adding a name that sorts after
         * "yellow_close" needs a value above 2131166851 to keep the ascending order.
         */
        public static final int yellow_close = 2131166851;
    }
}

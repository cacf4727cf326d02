package unnamed;

/**
 * Holds only the id table. The class is final and declares no members of its own here, so every
 * lookup goes through the nested StringIds class.
 */
public final class bus {

    /**
     * Each field maps one name to one int id. Within each of the two blocks below, the values rise
     * strictly in the order the names are listed. The blocks do not overlap, so no two names here
     * share a value. The ids are not contiguous: account_center is 2131558449 and about_call_phone
     * is 2131558447, a step of 2, while other steps are larger. Always read an id by its name;
     * never compute it from a neighbour plus an offset.
     */
    public static final class StringIds {
        /**
         * Fields in this first block are static final and set to a constant, so they are
         * compile-time constants. Callers get the number copied into their own class files when
         * they are compiled. Changing a value here has no effect on code compiled earlier until
         * that code is compiled again. These fields can serve as case labels in a switch. Reading
         * one of them does not initialize StringIds, so the static block below may not have run
         * yet.
         */
        public static final int about_call_phone = 2131558447;
        public static final int account_center = 2131558449;
        public static final int account_email_wrong = 2131558451;
        public static final int account_log_off_confirm = 2131558452;
        public static final int account_log_off_dialog_desc = 2131558453;
        public static final int account_log_off_reconsider = 2131558454;
        public static final int account_management = 2131558455;
        public static final int account_name_person_pay = 2131558457;
        /**
         * action_call_driver through action_to_see are separate from the plain names further down,
         * such as cancel and close. A similar-looking name always refers to a different id.
         */
        public static final int action_call_driver = 2131558462;
        public static final int action_cancel = 2131558463;
        public static final int action_complete = 2131558465;
        public static final int action_continue = 2131558466;
        public static final int action_delete = 2131558467;
        public static final int action_edit = 2131558468;
        public static final int action_fangqi = 2131558469;
        public static final int action_give_up = 2131558470;
        /**
         * action_iknow (2131558471) and action_know (2131558474) are two distinct ids despite the
         * near-identical names. Swapping them changes which entry is referenced.
         */
        public static final int action_iknow = 2131558471;
        public static final int action_know = 2131558474;
        public static final int action_modify_location_success = 2131558475;
        public static final int action_open_ablum_fail = 2131558478;
        public static final int action_sure = 2131558485;
        public static final int action_to_see = 2131558487;
        public static final int add_addr_delete_success = 2131558507;
        public static final int add_addr_title_right = 2131558509;
        public static final int add_address = 2131558510;
        public static final int add_close_contact = 2131558514;
        public static final int add_close_contact_leave_tip = 2131558515;
        public static final int add_common_address_max = 2131558516;
        public static final int add_custom_title = 2131558520;
        public static final int add_pre_set_invoice = 2131558522;
        public static final int address_clear = 2131558523;
        public static final int address_delete = 2131558524;
        public static final int address_has_collected = 2131558525;
        public static final int address_has_deleted = 2131558526;
        public static final int address_list_item_distance_0_meter = 2131558528;
        public static final int address_list_item_distance_max_100km = 2131558529;
        public static final int address_list_item_distance_unit_k_meter = 2131558530;
        public static final int address_list_item_distance_unit_meter = 2131558531;
        public static final int admin_not_Set = 2131558532;
        public static final int admin_not_Set_needed = 2131558533;
        public static final int ali_free_bind_fail_by_has_bind = 2131558534;
        public static final int ali_free_has_closed = 2131558535;
        public static final int ali_free_sign_fail = 2131558538;
        public static final int ali_free_sign_repeat = 2131558540;
        public static final int ali_free_sign_suc = 2131558541;
        public static final int ali_free_unbind_fail_by_undo_order = 2131558542;
        public static final int ali_free_unbind_fail_by_unpay = 2131558543;
        public static final int all_trip_read = 2131558549;
        public static final int apply_company_account_title = 2131558551;
        public static final int apply_number = 2131558553;
        public static final int appraise_driver_anonymous = 2131558556;
        public static final int appraise_five_star = 2131558557;
        public static final int appraise_four_star = 2131558558;
        public static final int appraise_one_star = 2131558559;
        public static final int appraise_three_star = 2131558561;
        public static final int appraise_tip = 2131558562;
        public static final int appraise_two_star = 2131558563;
        public static final int approval_man = 2131558564;
        public static final int approve_confirm_pass = 2131558565;
        public static final int approve_people_list = 2131558566;
        public static final int are_yout_sure_todelete = 2131558567;
        public static final int area_only_support_recommend_spot = 2131558569;
        public static final int arrive_flight_server = 2131558570;
        public static final int arrive_train_station_server = 2131558571;
        public static final int auth_rcar = 2131558574;
        public static final int auth_rcar_whether_or_not = 2131558575;
        public static final int auth_ucar = 2131558576;
        public static final int auth_ucar_whether_or_not = 2131558577;
        public static final int auto_share_journey = 2131558578;
        public static final int auto_share_journey_to = 2131558579;
        public static final int ban_ben_hao_v = 2131558588;
        public static final int bank_account_wrong = 2131558589;
        public static final int basic_rent_package_price = 2131558596;
        /**
         * bill_record_byMoney and bill_record_byTrip differ from p_bill_record_byMoney
         * (2131560106) and p_bill_record_byTrip (2131560107) in the static block. Each name keeps
         * its own value.
         */
        public static final int bill_record_byMoney = 2131558603;
        public static final int bill_record_byTrip = 2131558604;
        public static final int bill_record_invoice_doing = 2131558608;
        public static final int bill_record_invoice_electronic = 2131558609;
        public static final int bill_record_invoice_resend_ele = 2131558612;
        public static final int bill_record_invoice_submit_reopen = 2131558614;
        public static final int bill_record_invoice_zhi = 2131558617;
        public static final int bill_record_mailing = 2131558619;
        public static final int bill_record_title = 2131558622;
        public static final int bind_fail_wx = 2131558633;
        public static final int bind_not_support_wx = 2131558658;
        public static final int binding_credit_card = 2131558672;
        public static final int book_car = 2131558674;
        public static final int book_car_time_pick_hint = 2131558675;
        public static final int bookcar_multi_server = 2131558676;
        public static final int booktitle_yuyue = 2131558679;
        public static final int bu_quxiao = 2131558685;
        public static final int bu_shiyong = 2131558686;
        public static final int call_help_110_help = 2131558691;
        public static final int call_help_cannot_send = 2131558693;
        public static final int call_help_close_contacts = 2131558694;
        public static final int call_help_customer_service = 2131558695;
        /**
         * cancel (2131558707), action_cancel (2131558463), dialog_btn_cancel (2131559036) and
         * dispatch_menu_cancel (2131559080) each hold a different id. Replacing one name with
         * another changes the referenced entry even where the names look alike.
         */
        public static final int cancel = 2131558707;
        public static final int cancel_collect = 2131558708;
        public static final int cancel_commit_order = 2131558709;
        public static final int cancel_donate_des = 2131558711;
        public static final int cancel_reason = 2131558713;
        public static final int car_rules = 2131558716;
        public static final int car_using_apply = 2131558718;
        /**
         * change_passenger (2131558740) is not the same id as flight_change_passenger (2131559376)
         * or flight_change_passenger2 (2131559377).
         */
        public static final int change_passenger = 2131558740;
        public static final int change_phone_number_title = 2131558741;
        public static final int check_use_car_rule = 2131558756;
        public static final int choose_cost = 2131558758;
        public static final int choose_project = 2131558759;
        public static final int city_list_fail = 2131558763;
        public static final int city_locating = 2131558764;
        public static final int city_notsupport = 2131558767;
        public static final int city_notsupport_tcar = 2131558768;
        public static final int city_title = 2131558769;
        public static final int clear_time_when_change_city_multi_day = 2131558770;
        /**
         * close (2131558772) and dialog_close (2131559041) are separate ids, and so are
         * close_contact and the close_contact_* names that follow.
         */
        public static final int close = 2131558772;
        public static final int close_ali_dialog_left_btn = 2131558773;
        public static final int close_ali_dialog_right_btn = 2131558774;
        public static final int close_ali_pay_no_pwd_title = 2131558775;
        public static final int close_cmb_pay_no_pwd_title = 2131558776;
        public static final int close_contact = 2131558777;
        public static final int close_contact_name_empty_warning = 2131558780;
        public static final int close_contact_name_format_error = 2131558781;
        public static final int close_contact_phone_number_empty_warning = 2131558783;
        public static final int close_contact_share_time_tip = 2131558784;
        public static final int cmb_free_bind_fail_by_has_bind = 2131558785;
        public static final int cmb_free_close_fail = 2131558786;
        public static final int cmb_free_close_ing = 2131558787;
        public static final int cmb_free_has_closed = 2131558788;
        public static final int cmb_free_sign_repeat = 2131558794;
        public static final int cmb_free_sign_suc = 2131558795;
        /**
         * gong breaks this block's rising order. At 2131559444 it is larger than every other value
         * in this block, whose next highest is cmb_free_sign_suc at 2131558795. It falls between
         * go_to_open (2131559440) and gotodelete (2131559447) in the static block. When adding or
         * changing an id, check it against both lists to keep every value unique.
         */
        public static final int gong = 2131559444;

        // The remaining ids are declared with the rest of this class and assigned here.
        static {
            // Fields set here are not compile-time constants. Readers load the value from the
            // field at run time, and these fields cannot be used as case labels in a switch. The
            // first read of any of them initializes StringIds and runs this whole block once,
            // before that read returns. Moving a field between this block and a constant
            // initializer changes whether callers copy the number in at compile time. Values here
            // start at 2131558827, above the highest regular value of the first block
            // (2131558795), and keep rising to the end.
            collect_project = 2131558827;
            commit_success = 2131558831;
            common_address = 2131558835;
            company_account_apply = 2131558844;
            company_binded = 2131558846;
            company_binded_creditcard_title = 2131558847;
            company_creditcard_title = 2131558849;
            company_email_null_tips = 2131558853;
            company_email_unnormal = 2131558855;
            company_invoice = 2131558856;
            company_join = 2131558858;
            company_money_title = 2131558860;
            company_not_accept_u_plus = 2131558862;
            company_options = 2131558863;
            company_pay_mode_person_tip2 = 2131558866;
            company_quit_dialog_desc = 2131558867;
            company_quit_dialog_title = 2131558868;
            company_service_quit = 2131558873;
            company_unbinded = 2131558876;
            concierge_service_finish = 2131558881;
            concierge_service_finish_comment = 2131558882;
            concierge_service_finish_comment_overdue = 2131558883;
            concierge_service_finish_comment_rate_description = 2131558884;
            concierge_service_finish_paying = 2131558885;
            concierge_service_finish_wait_pay = 2131558886;
            concierge_service_wait_service = 2131558887;
            // confirm (2131558889) and dialog_btn_ok (2131559038) are different ids, as are
            // dialog_btn_cancel and dialog_btn_know just above.
            confirm = 2131558889;
            confirm_application_back_hint = 2131558890;
            confirm_application_submit_successful_title = 2131558893;
            confirm_modified = 2131558897;
            contact_custom_service = 2131558909;
            contacts_select_title = 2131558910;
            continue_commit = 2131558911;
            cost_center = 2131558912;
            coupon_cannot_delete = 2131558918;
            coupon_change_title = 2131558919;
            coupon_delete_query = 2131558921;
            coupon_discount = 2131558922;
            coupon_list_title = 2131558924;
            coupon_pay_list_item_ali_title = 2131558927;
            coupon_pay_list_item_wx_title = 2131558928;
            coupon_present_fail = 2131558929;
            coupon_present_phone_number_empty = 2131558930;
            coupon_present_phone_number_not_eleven = 2131558931;
            coupon_present_success = 2131558932;
            coupon_save_money = 2131558933;
            coupon_system_recommend_money = 2131558936;
            coupons_receiver = 2131558943;
            coupons_sender = 2131558944;
            creditcard = 2131558946;
            crop_bitmap_disable = 2131558950;
            crop_failed_retry = 2131558951;
            crop_saving = 2131558952;
            custom_add = 2131558955;
            custom_added = 2131558956;
            custom_delete_confirm_title = 2131558959;
            custom_estimate_tip = 2131558961;
            custom_icon_num_over_max_down = 2131558964;
            custom_icon_num_over_max_up = 2131558965;
            custom_manage_confirm_btn = 2131558966;
            custom_manage_title = 2131558969;
            custom_name_max = 2131558973;
            custom_pregnant_title = 2131558974;
            custom_service_hot_phone = 2131558979;
            customer_service_hotline = 2131558982;
            daoda = 2131558984;
            dead_line = 2131558988;
            dead_line_greater_then_start_time = 2131558989;
            default_ali_no_pwd_tip = 2131558991;
            default_pay_account = 2131558994;
            default_pay_bind_tip = 2131558995;
            default_pay_help = 2131559003;
            default_pay_method = 2131559004;
            default_pay_tips = 2131559007;
            degrade_dialog_left_btn_text = 2131559010;
            degrade_dialog_right_btn_text = 2131559011;
            delete_address = 2131559012;
            delete_close_contact_des = 2131559015;
            delete_driver_tip = 2131559016;
            delete_fail = 2131559017;
            delete_success = 2131559019;
            delete_trip_tip = 2131559020;
            // The dialog_btn_* names sit apart from action_* and the bare cancel and close in the
            // first block. Each keeps its own value.
            dialog_btn_cancel = 2131559036;
            dialog_btn_know = 2131559037;
            dialog_btn_ok = 2131559038;
            dialog_close = 2131559041;
            dialog_refresh = 2131559048;
            diff_password = 2131559049;
            dispatch_board_recommend_area = 2131559051;
            dispatch_board_recommend_spot = 2131559052;
            dispatch_call_family_master = 2131559053;
            dispatch_car_group_invain = 2131559055;
            dispatch_cooperation_name = 2131559056;
            dispatch_dialog_bindcard = 2131559057;
            dispatch_dialog_gotopay = 2131559058;
            dispatch_dialog_recharge = 2131559059;
            dispatch_emergency_share = 2131559064;
            dispatch_emergency_share_no_location = 2131559065;
            dispatch_fail_recommit_desc = 2131559066;
            dispatch_fail_timeout = 2131559067;
            dispatch_failure_title = 2131559068;
            dispatch_fee_agree_fee = 2131559073;
            dispatch_fee_agree_uplus = 2131559074;
            dispatch_fee_estimate = 2131559075;
            dispatch_goto_recharge_serving = 2131559079;
            dispatch_menu_cancel = 2131559080;
            dispatch_message_function_max_count = 2131559085;
            dispatch_no_appraise = 2131559086;
            dispatch_not_match_company_rule = 2131559087;
            dispatch_order_detail_dialog_num_copy_success = 2131559099;
            dispatch_order_detail_dialog_service_type = 2131559101;
            dispatch_price_system_change = 2131559108;
            dispatch_recommend_address_collect_close_tip = 2131559113;
            dispatch_recommend_address_collect_tip = 2131559119;
            dispatch_recommend_close_dialog_left_button_text = 2131559121;
            dispatch_recommend_close_dialog_right_button_text = 2131559122;
            dispatch_recommit_desc = 2131559127;
            dispatch_ucar_name = 2131559134;
            donate_type_receive_empty = 2131559139;
            donate_type_send_empty = 2131559141;
            doubt_action_ok = 2131559143;
            doubt_commit_success = 2131559145;
            doubt_fee = 2131559146;
            doubt_fee_finish = 2131559149;
            doubt_fee_over48 = 2131559150;
            doubt_process = 2131559155;
            doubt_process_finish_title = 2131559157;
            doubt_process_finish_titlemore = 2131559158;
            doubt_process_handling_title = 2131559159;
            doubt_status_finish = 2131559162;
            doubt_status_handling = 2131559163;
            driving_service_authorize_failed = 2131559177;
            driving_service_login_account = 2131559179;
            each_invoice_right = 2131559184;
            edit_address = 2131559185;
            effective_time_not_arrived = 2131559187;
            elec_journey = 2131559190;
            elec_money = 2131559191;
            electronic_address_filter_btn_down = 2131559193;
            electronic_address_filter_btn_up = 2131559194;
            electronic_order_email_send_failure = 2131559197;
            electronic_order_no_item_tips = 2131559198;
            electronic_order_selected_count_max_tip = 2131559199;
            // Names ending in 1 or 2 are separate fields with separate ids.
            // electronic_order_selected_count_max_tip is 2131559199, tip1 is 2131559200 and tip2
            // is 2131559201. The ent_ versions at 2131559231 to 2131559233 differ again.
            electronic_order_selected_count_max_tip1 = 2131559200;
            electronic_order_selected_count_max_tip2 = 2131559201;
            electronic_order_time_filter_confirm_tip1 = 2131559202;
            electronic_orders_address_filter = 2131559203;
            emergency_help_110_help = 2131559211;
            emergency_help_close_contacts = 2131559212;
            emergency_help_customer_service = 2131559216;
            emergency_help_customer_service_tip = 2131559217;
            emergency_help_share_and_location_tip = 2131559218;
            emergency_help_share_and_location_tip_no_location = 2131559219;
            emergency_help_share_tip = 2131559220;
            emergency_help_share_tip_no_location = 2131559221;
            emergency_help_title = 2131559222;
            end_address_detail = 2131559225;
            ent_apply_before_use_car = 2131559226;
            ent_apply_error_address = 2131559227;
            ent_approve_rule_intro = 2131559229;
            ent_electronic_order_selected_count_max_tip = 2131559231;
            ent_electronic_order_selected_count_max_tip1 = 2131559232;
            ent_electronic_order_selected_count_max_tip2 = 2131559233;
            ent_order_end_time = 2131559236;
            ent_order_start_time = 2131559237;
            ent_relative_order_no = 2131559238;
            ent_select_user_rule = 2131559239;
            ent_service_type = 2131559240;
            ent_use_car_rule = 2131559241;
            ent_use_car_rule_detail = 2131559243;
            ent_use_car_time_intro = 2131559249;
            ent_user_car_approve_process_use_car = 2131559253;
            ent_user_rule_detail = 2131559256;
            epidemic_healthcode_un_green_code_select_tip = 2131559265;
            error_network_tip = 2131559279;
            error_pickct_time_invalid = 2131559280;
            estimate_detail = 2131559285;
            exceed_invoice_amount = 2131559287;
            exit_title = 2131559289;
            family_account = 2131559299;
            family_account_add_phone_tip = 2131559302;
            family_account_desc = 2131559306;
            family_account_detail = 2131559307;
            family_account_detail_item_title = 2131559308;
            family_account_his_name_emoji_tips = 2131559312;
            family_account_his_name_empty_tips = 2131559313;
            family_account_his_triplist = 2131559314;
            family_account_mine_triplist = 2131559317;
            family_account_my_name_emoji_tips = 2131559318;
            family_account_my_name_empty_tips = 2131559319;
            family_account_name_tip = 2131559322;
            family_account_open_for_him = 2131559326;
            family_account_open_for_other = 2131559327;
            family_account_other_open_for_me = 2131559328;
            family_account_pay_by_him = 2131559329;
            family_account_pay_by_me = 2131559330;
            family_account_protocol_title = 2131559334;
            family_account_unbind_sure = 2131559340;
            family_account_unbind_tip1 = 2131559341;
            family_account_unbind_tip2 = 2131559342;
            family_account_unbind_wait = 2131559343;
            family_trip = 2131559346;
            fast_use_car = 2131559348;
            fee_rules_detail = 2131559350;
            feedback_success = 2131559352;
            fence_airport = 2131559355;
            fence_hotspot = 2131559357;
            fence_start_point_not_in = 2131559360;
            fence_this_area = 2131559361;
            fence_train_station = 2131559362;
            fence_welcome_to = 2131559363;
            flight_about_RMB = 2131559370;
            flight_boarding_time_pick_desc = 2131559371;
            // flight_change_passenger (2131559376) and flight_change_passenger2 (2131559377) are
            // adjacent values but distinct entries.
            flight_change_passenger = 2131559376;
            flight_change_passenger2 = 2131559377;
            flight_choose_start_date_hint = 2131559378;
            flight_coupon_title = 2131559381;
            flight_hot_city = 2131559384;
            flight_input_contacts_hint = 2131559385;
            flight_input_passenger_hint = 2131559386;
            flight_input_phone_error = 2131559387;
            flight_input_search_key_down2 = 2131559388;
            flight_input_search_key_up = 2131559390;
            flight_input_search_key_up2 = 2131559391;
            flight_intput_flightnum_hint = 2131559394;
            flight_notsuport_i_know = 2131559400;
            flight_number_over_time_tip = 2131559404;
            flight_price_detail = 2131559408;
            flight_today = 2131559410;
            get_car_door = 2131559426;
            get_location_failure = 2131559427;
            gettype_failed = 2131559430;
            giftcard_title = 2131559431;
            go_auth = 2131559436;
            go_call_a_car = 2131559437;
            go_to_open = 2131559440;
            gotodelete = 2131559447;
            guan_fang_web = 2131559449;
            guan_yu_wo_men = 2131559450;
            had_printed_invoice = 2131559452;
            hangban_qingxuanze = 2131559453;
            hire_car = 2131559463;
            hire_car_rules_title = 2131559464;
            hire_car_selecttype = 2131559465;
            hot_city = 2131559481;
            im_common_statement_add_failed = 2131559490;
            im_common_statement_add_success = 2131559491;
            im_default_driver_name = 2131559493;
            im_default_passenger_name = 2131559494;
            im_input_hint = 2131559495;
            im_input_hint_finish = 2131559496;
            im_input_hint_forbidden = 2131559497;
            im_input_hint_version_low = 2131559498;
            im_message_status_read = 2131559499;
            im_message_status_unread = 2131559500;
            im_notify_send_message_fail = 2131559501;
            im_order_change = 2131559502;
            im_order_end = 2131559503;
            individual_trip = 2131559508;
            input_book_get_off = 2131559510;
            input_book_get_on2 = 2131559511;
            input_down_address_tip = 2131559513;
            input_feedback_content_long = 2131559514;
            input_name_tip = 2131559517;
            invoice_bank_account_range = 2131559546;
            invoice_description = 2131559550;
            invoice_elec_tip = 2131559558;
            invoice_elec_title = 2131559559;
            invoice_email = 2131559560;
            invoice_email_resubmit = 2131559563;
            invoice_illustration = 2131559570;
            invoice_illustration2 = 2131559571;
            invoice_info = 2131559572;
            invoice_info_modify = 2131559573;
            invoice_info_setting = 2131559574;
            invoice_journey_billing = 2131559576;
            invoice_list_delete_tip = 2131559577;
            // invoice_max_value1 (2131559579) and invoice_max_value2 (2131559580) are two ids. A
            // caller picks one by name and never derives one from the other.
            invoice_max_value1 = 2131559579;
            invoice_max_value2 = 2131559580;
            invoice_money_billing = 2131559583;
            invoice_open_bank_range = 2131559587;
            invoice_paper_qua_submit = 2131559593;
            invoice_register_address_range = 2131559611;
            invoice_register_mobile_correct = 2131559612;
            invoice_register_mobile_range = 2131559613;
            invoice_select_set_title = 2131559615;
            invoice_tax_company = 2131559620;
            invoice_tax_company2 = 2131559621;
            invoice_tax_correct = 2131559622;
            invoice_tax_range = 2131559623;
            invoice_title_length_max = 2131559624;
            invoice_title_length_min = 2131559625;
            invoice_title_length_notnull = 2131559626;
            invoice_travelers_certificate_number_not_null = 2131559630;
            invoice_travelers_commit_no = 2131559633;
            invoice_travelers_commit_yes = 2131559636;
            invoice_travelers_del_dialog_tip = 2131559637;
            invoice_travelers_empty_selector = 2131559638;
            invoice_travelers_info = 2131559639;
            invoice_travelers_info_toast_info = 2131559640;
            invoice_travelers_issued_to_natural_persons_toast_info = 2131559643;
            invoice_travelers_name_not_null = 2131559647;
            invoice_travelers_name_size_limit_toast = 2131559648;
            // invoice_travelers_selector, invoice_travelers_selector2 and
            // invoice_travelers_selector_count2 hold three different values: 2131559649,
            // 2131559650 and 2131559652.
            invoice_travelers_selector = 2131559649;
            invoice_travelers_selector2 = 2131559650;
            invoice_travelers_selector_count2 = 2131559652;
            invoice_travelers_set_empty_title = 2131559655;
            invoice_travelers_setting = 2131559656;
            invoice_view_person_electron_invoice = 2131559664;
            invoices_one = 2131559666;
            is_confirm_modified = 2131559669;
            jin_tian = 2131559670;
            join_company_title = 2131559671;
            keyserverphone = 2131559676;
            kilometre = 2131559677;
            limit_calendar_limit_title = 2131559684;
            limit_calendar_limit_title_many = 2131559685;
            limit_calendar_limit_title_max = 2131559686;
            limit_calendar_limit_title_min = 2131559687;
            limit_calendar_title = 2131559688;
            loading_more = 2131559698;
            location_city_flag = 2131559705;
            location_fail_relocation = 2131559708;
            location_inaccuracy = 2131559712;
            login_authorize = 2131559721;
            logout_text = 2131559752;
            meetingcar_invatation_tip = 2131559768;
            minute = 2131559788;
            modify_custom_title = 2131559793;
            modify_down_address_fail = 2131559794;
            modify_successful = 2131559798;
            modify_successful_des = 2131559799;
            modify_up_location_cancel = 2131559800;
            modify_up_location_confirm = 2131559801;
            modify_up_location_info = 2131559802;
            modify_up_location_title = 2131559803;
            more_invoice_right = 2131559813;
            more_no_disturb_star_time = 2131559817;
            multi_approval = 2131559822;
            multi_book_detail_title = 2131559823;
            multi_detail_activity_back_dialog_cancel = 2131559824;
            multi_detail_activity_back_dialog_confirm_quit = 2131559825;
            multi_detail_activity_back_dialog_hint = 2131559826;
            multi_intro_message = 2131559828;
            my_apply = 2131559831;
            my_approve = 2131559832;
            my_user_center = 2131559835;
            my_user_delete_success = 2131559836;
            my_user_increment_mileage = 2131559839;
            my_user_mileage_delete_info = 2131559840;
            my_user_setting_qrcode_tip = 2131559848;
            my_user_setting_title = 2131559852;
            myself = 2131559859;
            myuser_authorized = 2131559866;
            myuser_common_setting = 2131559871;
            myuser_coupon_dongjie = 2131559873;
            myuser_coupon_valid_date1 = 2131559875;
            myuser_coupon_valid_date2 = 2131559876;
            myuser_coupon_valid_date_middletitle = 2131559877;
            myuser_coupon_valid_date_pretitle = 2131559878;
            myuser_coupons_used = 2131559879;
            myuser_customer_intimacy = 2131559884;
            myuser_customer_servic_center = 2131559885;
            myuser_driver_shield = 2131559889;
            myuser_driver_title = 2131559890;
            myuser_edit_info = 2131559892;
            myuser_edit_info_acount_cancel = 2131559893;
            myuser_edit_info_acount_manage = 2131559896;
            myuser_edit_info_certification = 2131559900;
            myuser_edit_info_choose = 2131559902;
            myuser_edit_info_email_hint = 2131559905;
            myuser_edit_info_name_empty_toast = 2131559909;
            myuser_edit_info_name_toast = 2131559911;
            myuser_edit_info_save = 2131559914;
            myuser_edit_info_upload_crop_failed = 2131559919;
            myuser_edit_info_upload_crop_save_failed = 2131559920;
            myuser_edit_info_upload_no_save_path = 2131559921;
            myuser_edit_info_upload_sd_tip = 2131559922;
            myuser_edit_info_upload_success = 2131559923;
            myuser_electronic_activity_title = 2131559924;
            myuser_feedback = 2131559925;
            myuser_feedback_words2 = 2131559927;
            myuser_feedback_words50 = 2131559928;
            myuser_invite = 2131559932;
            myuser_invoice = 2131559933;
            myuser_invoice_company = 2131559934;
            myuser_invoice_empty_hint = 2131559936;
            myuser_invoice_number_hint = 2131559940;
            myuser_invoice_p_title_hint = 2131559941;
            myuser_invoice_personal = 2131559943;
            myuser_invoice_title = 2131559945;
            myuser_invoice_title_hint = 2131559947;
            myuser_name_emoji_tips = 2131559952;
            myuser_online_servic_center = 2131559954;
            myuser_personalcenter_member = 2131559955;
            myuser_save_success = 2131559969;
            myuser_unauthorized = 2131559972;
            nearest_airport = 2131559976;
            nearest_train_station = 2131559977;
            no_certi_can_not_auth = 2131559986;
            no_city = 2131559987;
            no_data = 2131559990;
            no_delete = 2131559991;
            no_flight_info = 2131559995;
            no_info = 2131559997;
            no_invoice_title = 2131559998;
            no_limit = 2131560000;
            no_location_tip = 2131560001;
            no_remark = 2131560004;
            no_search_result = 2131560005;
            no_trip_avaliable = 2131560008;
            no_unbind = 2131560009;
            nonuse = 2131560012;
            not_allowed_delete = 2131560013;
            not_modified = 2131560015;
            not_shield_driver = 2131560016;
            notify_driver = 2131560023;
            now_use_car = 2131560026;
            off_address = 2131560027;
            only_support_rcar_biz = 2131560030;
            only_support_ucar_biz = 2131560031;
            only_up_in_arrive_airport = 2131560032;
            open_invoice_alipay_invoice_cancle_success = 2131560034;
            open_invoice_alipay_invoice_have = 2131560035;
            open_invoice_alipay_invoice_no = 2131560036;
            order_coupon_discount = 2131560056;
            order_coupon_not_use = 2131560057;
            order_coupon_system_recommend = 2131560058;
            order_coupon_unusable = 2131560059;
            order_coupon_unusable_with_value = 2131560060;
            order_coupon_usable = 2131560061;
            order_coupon_usable_with_value = 2131560062;
            order_float_factor = 2131560067;
            order_float_factor_limit = 2131560068;
            order_pickup_vip_goto_input = 2131560074;
            order_pickup_vip_input_flight_num_tip = 2131560075;
            order_price_estimated_before = 2131560076;
            order_setting_pickup_vip_price = 2131560082;
            order_type_tab_title_book = 2131560085;
            order_type_tab_title_custom = 2131560086;
            order_type_tab_title_express = 2131560087;
            order_type_tab_title_flight = 2131560088;
            order_type_tab_title_rent = 2131560089;
            order_type_tab_title_trainstation = 2131560090;
            out_city_cancel = 2131560098;
            out_city_ok = 2131560099;
            out_city_title = 2131560101;
            out_city_url = 2131560102;
            over_invoice_pieces = 2131560104;
            over_string = 2131560105;
            // The p_ prefixed names are separate from bill_record_byMoney and bill_record_byTrip
            // in the first block: 2131560106 here against 2131558603.
            p_bill_record_byMoney = 2131560106;
            p_bill_record_byTrip = 2131560107;
            partycar_invatation_tip = 2131560139;
            passenger_input_common_char = 2131560140;
            pay_creditcard = 2131560209;
            pay_method = 2131560220;
            pay_not_installed_wx = 2131560223;
            pay_recharge_balance = 2131560230;
            pay_tail_number = 2131560269;
            pickup_service_cancel_success = 2131560299;
            pickup_service_web_title = 2131560300;
            pickup_train_station_no_service = 2131560301;
            please_add_address = 2131560303;
            please_edit_company_address = 2131560306;
            please_edit_home_address = 2131560307;
            please_input_feedback_content = 2131560313;
            please_input_feedback_type = 2131560314;
            please_select_again = 2131560320;
            please_select_airport = 2131560321;
            please_select_airport_hint = 2131560322;
            please_select_terminal = 2131560325;
            please_select_train_station_hint = 2131560327;
            plz_intall_ali_pay = 2131560337;
            // The step from plz_intall_ali_pay (2131560337) to here is 225. The rising order still
            // holds across the jump.
            pre_price = 2131560562;
            pre_set_invoice_edit_title = 2131560564;
            project_code = 2131560577;
            purchase_coupon_package = 2131560589;
            push_message_title = 2131560590;
            queding_quxiao = 2131560593;
            queding_quxiao_btn = 2131560594;
            quit_meesage = 2131560603;
            quit_message_no = 2131560604;
            quit_message_title = 2131560605;
            rcar_modify_password = 2131560621;
            rcar_verify_code = 2131560653;
            rcar_web_view_title = 2131560654;
            recharge_failed = 2131560662;
            recharge_success = 2131560673;
            recommend_airport = 2131560674;
            redeem_coupon_title = 2131560679;
            refresh_listview_load_complete = 2131560681;
            reject_reason = 2131560682;
            remark = 2131560683;
            rent_day = 2131560685;
            require_filled = 2131560688;
            return_car_location = 2131560692;
            revoke_message = 2131560695;
            revoke_message_back = 2131560696;
            revoke_message_title = 2131560697;
            rmb = 2131560699;
            rmb_fuhao = 2131560700;
            roll_cannot_modifydownlocation = 2131560701;
            roll_no_car = 2131560702;
            roll_no_car_dispatch_fee = 2131560703;
            roll_no_ucar_tip = 2131560706;
            roll_still_no_ucar_tip = 2131560708;
            rule_close = 2131560710;
            rule_content = 2131560711;
            rule_show = 2131560713;
            // s1_dot_s2, s1_include_s2 and s1_to_s2 are three consecutive ids, 2131560714 to
            // 2131560716. Each name selects its own entry.
            s1_dot_s2 = 2131560714;
            s1_include_s2 = 2131560715;
            s1_to_s2 = 2131560716;
            save_custom_success = 2131560725;
            search_car_purpose = 2131560732;
            search_cost_code = 2131560733;
            search_project = 2131560737;
            search_settle_code = 2131560739;
            select_again = 2131560747;
            select_approval = 2131560748;
            select_approve_people_at_least_one = 2131560749;
            select_close_contact = 2131560754;
            select_end_address = 2131560759;
            select_end_title_cn = 2131560762;
            select_start_address = 2131560770;
            select_start_title_cn = 2131560771;
            select_train_station = 2131560772;
            select_up_location = 2131560773;
            selected_approval = 2131560775;
            send_car_door = 2131560776;
            send_flight_down_tip = 2131560777;
            send_msg_tip = 2131560778;
            send_title_quxiao = 2131560779;
            send_to_message_send = 2131560781;
            send_to_message_send_modify = 2131560784;
            send_to_message_title = 2131560787;
            sended_to_message_no_other = 2131560789;
            sent_flight_server = 2131560791;
            sent_train_station_server = 2131560792;
            separated_des = 2131560793;
            separated_pieces = 2131560795;
            service_noramal_phone = 2131560800;
            service_phone = 2131560803;
            service_phone_desc = 2131560805;
            service_phone_title = 2131560807;
            set_default_fail = 2131560811;
            set_default_success = 2131560812;
            set_false = 2131560813;
            set_new_phone_number_back_title = 2131560814;
            set_success = 2131560820;
            settle_center = 2131560821;
            shield_driver = 2131560856;
            showed_all_history_passenger = 2131560862;
            single_approval = 2131560864;
            single_intro_message = 2131560865;
            start_address_detail = 2131560868;
            start_time_greater_then_now = 2131560870;
            still_commit_order = 2131560875;
            submit = 2131560887;
            submit_apply_success = 2131560889;
            success_collect_driver = 2131560890;
            take_car_location = 2131560898;
            tcar_coupon_first_desc = 2131560908;
            tcar_cretateorder_tip = 2131560912;
            tcar_dispatch_countdown_time = 2131560913;
            tcar_dispatch_failure_title = 2131560914;
            tcar_leavemessage = 2131560916;
            tcar_no_share_activity = 2131560917;
            tcar_order_city_not_open = 2131560918;
            tcar_taxi_has_tip = 2131560925;
            tcar_title = 2131560936;
            tcar_trace_time_loading = 2131560938;
            tcar_trip_appraise_driver = 2131560939;
            text_yuan = 2131560956;
            thank_amount_tip = 2131560958;
            thank_pay_fail_tip = 2131560961;
            thank_pay_success_tip = 2131560962;
            thank_title = 2131560968;
            // times_left (2131560975) and times_left_value (2131560976) are distinct ids.
            think_it_longer = 2131560971;
            times_left = 2131560975;
            times_left_value = 2131560976;
            title_trip = 2131560998;
            to_approval = 2131560999;
            to_order = 2131561000;
            to_use_car = 2131561001;
            total_money_des = 2131561008;
            train_station_down_tip = 2131561010;
            trip_detail_appraise_content_length = 2131561015;
            trip_detail_appraise_modify_overdue = 2131561019;
            trip_detail_appraise_success = 2131561021;
            trip_detail_modified_success = 2131561026;
            trip_paycoupons = 2131561044;
            trip_safety_monitoring = 2131561045;
            triplist_refresh_listview_load_all = 2131561046;
            triplist_refresh_listview_load_complete = 2131561047;
            tuijian = 2131561048;
            ucar_bookcar_multi_noservice = 2131561051;
            ucar_bookcar_noservice = 2131561052;
            ucar_hire_car_noservice = 2131561055;
            ucar_invoice = 2131561056;
            ucar_noservice = 2131561057;
            ucar_oncall_noservice = 2131561058;
            ucar_pickup_flight_noservice = 2131561059;
            ucar_pickup_train_noservice = 2131561060;
            ucar_send_flight_noservice = 2131561061;
            ucar_send_train_noservice = 2131561062;
            unauth_card = 2131561065;
            unauth_ucar = 2131561066;
            unbind = 2131561067;
            unbind_whether_or_not = 2131561068;
            unbind_wx_pay_after_nonsupport_title = 2131561069;
            unlimited = 2131561074;
            unset_input_by_hand = 2131561076;
            up_address = 2131561078;
            update_tip = 2131561085;
            update_title_param = 2131561086;
            upload_id_back_title = 2131561111;
            upload_id_fragment_back_title = 2131561112;
            upload_id_fragment_front_hint = 2131561113;
            upload_id_fragment_front_title = 2131561114;
            upload_id_fragment_hold_hint = 2131561115;
            upload_id_fragment_hold_title = 2131561116;
            upload_id_modify_back = 2131561118;
            upload_id_modify_front = 2131561119;
            upload_id_modify_hold = 2131561120;
            // useCarPurpose (2131561128) and usecar_purpose (2131561137) are separate fields with
            // separate ids. Java names are case-sensitive, so a slip in capitals or underscores
            // either selects the other id or fails to compile.
            useCarPurpose = 2131561128;
            use_car_count = 2131561130;
            use_car_remark = 2131561132;
            use_gps_location = 2131561135;
            usecar_purpose = 2131561137;
            user_center_invitation_item_party_status_closed = 2131561141;
            user_center_invitation_meeting_delete_tip = 2131561145;
            user_center_invitation_meeting_item_party_status_cancel = 2131561147;
            user_center_invitation_meeting_item_status_active = 2131561148;
            user_center_invitation_meeting_item_status_expired = 2131561149;
            user_center_invitation_meeting_item_status_over = 2131561150;
            user_center_invitation_mine_button = 2131561152;
            user_center_invitation_title = 2131561155;
            user_center_mine_invitation_item_click_tip = 2131561156;
            user_select_title = 2131561163;
            verify_rejected = 2131561170;
            verify_success = 2131561172;
            verify_wait_approval = 2131561174;
            vertify_time_out = 2131561176;
            wait_cancel_success = 2131561179;
            wait_result_detail_button = 2131561181;
            wait_share = 2131561182;
            waittitle_yuyue = 2131561184;
            wallet = 2131561186;
            wallet_availabled = 2131561187;
            wallet_freezed = 2131561191;
            wallet_invitation = 2131561192;
            wallet_rcar_account = 2131561194;
            wallet_rcar_input_new_password = 2131561196;
            wallet_rcar_input_new_password_again = 2131561197;
            wallet_rcar_input_password = 2131561198;
            wallet_rcar_modify_new_password_again = 2131561199;
            wallet_rcar_modify_password = 2131561200;
            wallet_rcar_set_password = 2131561202;
            wallet_rcar_verify_mobile = 2131561204;
            wechat_free_has_closed = 2131561210;
            wx_free_sign_suc = 2131561221;
            xian_zai = 2131561224;
            yes_delete = 2131561237;
            yong_hu_tiao_kuan = 2131561241;
            yuji = 2131561242;
            zhe_li = 2131561243;
            // This is the highest value in the table at 2131561244. Every value shown lies between
            // 2131558447 and this one.
            zhengzai_huoqu_dizhi = 2131561244;
        }
    }
}

/*
 * Maps names to fixed int identifiers for strings, styles, layouts and views, grouped into nested
 * holder classes of the outer class bus, which has no fields or methods of its own. Nothing here
 * computes anything: a caller reads a field such as bus.StringIds.confirm and passes the number
 * on. Two kinds of field sit side by side. Fields given a literal in their declaration are
 * compile-time constants that the compiler copies into each caller, while blank finals get their
 * value from a static initializer when their holder class is first initialized. ViewIds copies its
 * first block of values from bus.id by name, and its later fields, together with ViewId, carry the
 * same numbering on in the same name order.
 */
package unnamed;

// Holder classes of resource identifiers for strings and styles.
public final class bus {
    /**
     * Holds string ids in two forms: names declared here without a value, whose numbers are set in
     * the static block near the end of this class, and names given a literal further down. Callers
     * read both the same way, but only the literal ones are constant expressions. So only they can
     * serve as switch case labels or annotation element values: a case label naming confirm would
     * not compile, while one naming cancel would.
     */
    public static final class StringIds {
        /**
         * Blank final. Java requires exactly one assignment to it in a static initializer of this
         * class, so this declaration and the line collect_project = 2131558827 must be added,
         * renamed or removed together. A missing or doubled assignment is a compile error, not a
         * silent zero.
         */
        public static final int collect_project;
        public static final int commit_success;
        /**
         * Shares its name with ViewIds.common_address, but the numbers differ: 2131558835 here and
         * 2131231363 there. If both holders' members are statically imported, the bare name is
         * ambiguous wherever it is used, so code should name the holder class each time.
         */
        public static final int common_address;
        /**
         * The company_ names get numbers from 2131558844 (company_account_apply) to 2131558876
         * (company_unbinded). The numbers rise in the order listed but skip values, for example
         * 2131558845 between the first two names. Neighbouring names therefore do not have
         * neighbouring numbers, and one id cannot be reached from another by adding an offset.
         */
        public static final int company_account_apply;
        public static final int company_binded;
        public static final int company_binded_creditcard_title;
        public static final int company_creditcard_title;
        public static final int company_email_null_tips;
        public static final int company_email_unnormal;
        public static final int company_invoice;
        public static final int company_join;
        public static final int company_money_title;
        public static final int company_not_accept_u_plus;
        public static final int company_options;
        public static final int company_pay_mode_person_tip2;
        public static final int company_quit_dialog_desc;
        public static final int company_quit_dialog_title;
        public static final int company_service_quit;
        public static final int company_unbinded;
        /**
         * These seven concierge names get 2131558881 through 2131558887 with no gaps, from
         * concierge_service_finish to concierge_service_wait_service. Being consecutive here is a
         * property of this listing only; code should still read each name rather than count from
         * the first.
         */
        public static final int concierge_service_finish;
        public static final int concierge_service_finish_comment;
        public static final int concierge_service_finish_comment_overdue;
        public static final int concierge_service_finish_comment_rate_description;
        public static final int concierge_service_finish_paying;
        public static final int concierge_service_finish_wait_pay;
        public static final int concierge_service_wait_service;
        /**
         * confirm is blank and receives 2131558889 during class initialization, while cancel
         * further down is the literal 2131558707. A caller that branches on both in one switch can
         * label only the cancel case and has to test confirm with an if.
         */
        public static final int confirm;
        public static final int confirm_application_back_hint;
        public static final int confirm_application_submit_successful_title;
        public static final int confirm_modified;
        public static final int contact_custom_service;
        public static final int contacts_select_title;
        public static final int continue_commit;
        public static final int cost_center;
        /**
         * The coupon_ names span 2131558918 to 2131558936, and the two coupons_ names follow at
         * 2131558943 and 2131558944. The numbers follow character order, where '_' (code 95) sorts
         * before 's' (code 115), so every coupon_ name comes before coupons_receiver.
         */
        public static final int coupon_cannot_delete;
        public static final int coupon_change_title;
        public static final int coupon_delete_query;
        public static final int coupon_discount;
        public static final int coupon_list_title;
        public static final int coupon_pay_list_item_ali_title;
        public static final int coupon_pay_list_item_wx_title;
        public static final int coupon_present_fail;
        public static final int coupon_present_phone_number_empty;
        public static final int coupon_present_phone_number_not_eleven;
        public static final int coupon_present_success;
        public static final int coupon_save_money;
        public static final int coupon_system_recommend_money;
        public static final int coupons_receiver;
        public static final int coupons_sender;
        /**
         * creditcard gets 2131558946 and the three crop_ names get 2131558950, 2131558951 and
         * 2131558952. The gap of four between creditcard and crop_bitmap_disable is a skip in the
         * numbering, not a sign that an assignment is missing.
         */
        public static final int creditcard;
        public static final int crop_bitmap_disable;
        public static final int crop_failed_retry;
        public static final int crop_saving;
        /**
         * custom_ names run up to custom_service_hot_phone at 2131558979, and
         * customer_service_hotline follows at 2131558982. After the shared letters "custom", 'e'
         * (code 101) sorts after '_' (code 95), which matches the order of the numbers.
         */
        public static final int custom_add;
        public static final int custom_added;
        public static final int custom_delete_confirm_title;
        public static final int custom_estimate_tip;
        public static final int custom_icon_num_over_max_down;
        public static final int custom_icon_num_over_max_up;
        public static final int custom_manage_confirm_btn;
        public static final int custom_manage_title;
        public static final int custom_name_max;
        public static final int custom_pregnant_title;
        public static final int custom_service_hot_phone;
        public static final int customer_service_hotline;
        /**
         * daoda is assigned 2131558984, and dead_line and dead_line_greater_then_start_time get
         * 2131558988 and 2131558989. The longer name comes later because it extends dead_line, as
         * a prefix always sorts first.
         */
        public static final int daoda;
        public static final int dead_line;
        public static final int dead_line_greater_then_start_time;
        /**
         * The six default_ names take 2131558991 to 2131559007: default_ali_no_pwd_tip is the
         * lowest and default_pay_tips the highest. The jump from 2131558995 to 2131559003 between
         * default_pay_bind_tip and default_pay_help is a skip in the numbering.
         */
        public static final int default_ali_no_pwd_tip;
        public static final int default_pay_account;
        public static final int default_pay_bind_tip;
        public static final int default_pay_help;
        public static final int default_pay_method;
        public static final int default_pay_tips;
        /**
         * The two degrade_ names get 2131559010 and 2131559011. The delete_ names that follow run
         * from 2131559012 (delete_address) to 2131559020 (delete_trip_tip).
         */
        public static final int degrade_dialog_left_btn_text;
        public static final int degrade_dialog_right_btn_text;
        public static final int delete_address;
        public static final int delete_close_contact_des;
        public static final int delete_driver_tip;
        public static final int delete_fail;
        public static final int delete_success;
        public static final int delete_trip_tip;
        /**
         * The dialog_ names jump from delete_trip_tip's 2131559020 to 2131559036 for
         * dialog_btn_cancel and end at dialog_refresh with 2131559048. diff_password then takes
         * 2131559049.
         */
        public static final int dialog_btn_cancel;
        public static final int dialog_btn_know;
        public static final int dialog_btn_ok;
        public static final int dialog_close;
        public static final int dialog_refresh;
        public static final int diff_password;
        /**
         * Thirty dispatch_ names share a span of 84 numbers, from dispatch_board_recommend_area at
         * 2131559051 to dispatch_ucar_name at 2131559134. The listing is sorted by name, so a new
         * dispatch_ entry belongs at its alphabetical place here and gets its own assignment in
         * the static block.
         */
        public static final int dispatch_board_recommend_area;
        public static final int dispatch_board_recommend_spot;
        public static final int dispatch_call_family_master;
        public static final int dispatch_car_group_invain;
        public static final int dispatch_cooperation_name;
        public static final int dispatch_dialog_bindcard;
        public static final int dispatch_dialog_gotopay;
        public static final int dispatch_dialog_recharge;
        public static final int dispatch_emergency_share;
        public static final int dispatch_emergency_share_no_location;
        public static final int dispatch_fail_recommit_desc;
        public static final int dispatch_fail_timeout;
        public static final int dispatch_failure_title;
        public static final int dispatch_fee_agree_fee;
        public static final int dispatch_fee_agree_uplus;
        public static final int dispatch_fee_estimate;
        public static final int dispatch_goto_recharge_serving;
        public static final int dispatch_menu_cancel;
        public static final int dispatch_message_function_max_count;
        public static final int dispatch_no_appraise;
        public static final int dispatch_not_match_company_rule;
        public static final int dispatch_order_detail_dialog_num_copy_success;
        public static final int dispatch_order_detail_dialog_service_type;
        public static final int dispatch_price_system_change;
        public static final int dispatch_recommend_address_collect_close_tip;
        public static final int dispatch_recommend_address_collect_tip;
        public static final int dispatch_recommend_close_dialog_left_button_text;
        public static final int dispatch_recommend_close_dialog_right_button_text;
        public static final int dispatch_recommit_desc;
        public static final int dispatch_ucar_name;
        /**
         * The donate_type_ names get 2131559139 and 2131559141. The doubt_ names that follow run
         * from doubt_action_ok at 2131559143 to doubt_status_handling at 2131559163.
         */
        public static final int donate_type_receive_empty;
        public static final int donate_type_send_empty;
        public static final int doubt_action_ok;
        public static final int doubt_commit_success;
        public static final int doubt_fee;
        public static final int doubt_fee_finish;
        /**
         * doubt_fee_over48 keeps its digits as part of the name and is assigned 2131559150. It
         * sorts after doubt_fee_finish (2131559149) because 'o' follows 'f'.
         */
        public static final int doubt_fee_over48;
        public static final int doubt_process;
        public static final int doubt_process_finish_title;
        public static final int doubt_process_finish_titlemore;
        public static final int doubt_process_handling_title;
        public static final int doubt_status_finish;
        public static final int doubt_status_handling;
        /**
         * The two driving_service_ names get 2131559177 and 2131559179. each_invoice_right,
         * edit_address and effective_time_not_arrived follow at 2131559184, 2131559185 and
         * 2131559187.
         */
        public static final int driving_service_authorize_failed;
        public static final int driving_service_login_account;
        public static final int each_invoice_right;
        public static final int edit_address;
        public static final int effective_time_not_arrived;
        /**
         * elec_journey and elec_money get 2131559190 and 2131559191, and the electronic_ names
         * continue from 2131559193 to 2131559203. "elec_" sorts before "electronic" because '_'
         * (code 95) is lower than 't' (code 116).
         */
        public static final int elec_journey;
        public static final int elec_money;
        public static final int electronic_address_filter_btn_down;
        public static final int electronic_address_filter_btn_up;
        public static final int electronic_order_email_send_failure;
        public static final int electronic_order_no_item_tips;
        public static final int electronic_order_selected_count_max_tip;
        /**
         * The suffixes 1 and 2 are plain parts of the name:
         * electronic_order_selected_count_max_tip1 gets 2131559200 and the tip2 variant gets
         * 2131559201. Both come after the unsuffixed name at 2131559199.
         */
        public static final int electronic_order_selected_count_max_tip1;
        public static final int electronic_order_selected_count_max_tip2;
        public static final int electronic_order_time_filter_confirm_tip1;
        public static final int electronic_orders_address_filter;
        /**
         * The nine emergency_help_ names take 2131559211 to 2131559222. Each _no_location variant
         * comes directly after its base name, for example 2131559218 and then 2131559219.
         */
        public static final int emergency_help_110_help;
        public static final int emergency_help_close_contacts;
        public static final int emergency_help_customer_service;
        public static final int emergency_help_customer_service_tip;
        public static final int emergency_help_share_and_location_tip;
        public static final int emergency_help_share_and_location_tip_no_location;
        public static final int emergency_help_share_tip;
        public static final int emergency_help_share_tip_no_location;
        public static final int emergency_help_title;
        public static final int end_address_detail;
        /**
         * The sixteen ent_ names run from ent_apply_before_use_car at 2131559226 to
         * ent_user_rule_detail at 2131559256. end_address_detail, just above, takes 2131559225,
         * the number right below the first ent_ entry.
         */
        public static final int ent_apply_before_use_car;
        public static final int ent_apply_error_address;
        public static final int ent_approve_rule_intro;
        /**
         * These three ent_electronic_ names mirror the electronic_order_selected_count_max_tip
         * names, but their numbers are distinct: 2131559231 to 2131559233 here against 2131559199
         * to 2131559201 there. One set cannot stand in for the other.
         */
        public static final int ent_electronic_order_selected_count_max_tip;
        public static final int ent_electronic_order_selected_count_max_tip1;
        public static final int ent_electronic_order_selected_count_max_tip2;
        public static final int ent_order_end_time;
        public static final int ent_order_start_time;
        public static final int ent_relative_order_no;
        public static final int ent_select_user_rule;
        public static final int ent_service_type;
        public static final int ent_use_car_rule;
        public static final int ent_use_car_rule_detail;
        public static final int ent_use_car_time_intro;
        public static final int ent_user_car_approve_process_use_car;
        public static final int ent_user_rule_detail;
        /**
         * epidemic_healthcode_un_green_code_select_tip gets 2131559265, then error_network_tip and
         * error_pickct_time_invalid get 2131559279 and 2131559280. estimate_detail,
         * exceed_invoice_amount and exit_title follow at 2131559285, 2131559287 and 2131559289.
         */
        public static final int epidemic_healthcode_un_green_code_select_tip;
        public static final int error_network_tip;
        public static final int error_pickct_time_invalid;
        public static final int estimate_detail;
        public static final int exceed_invoice_amount;
        public static final int exit_title;
        /**
         * The twenty-two family_account names take 2131559299 to 2131559343, and family_trip
         * follows at 2131559346. Because "family_account" is a prefix of every other name in the
         * block, the bare family_account comes first, at the lowest number.
         */
        public static final int family_account;
        public static final int family_account_add_phone_tip;
        public static final int family_account_desc;
        public static final int family_account_detail;
        public static final int family_account_detail_item_title;
        public static final int family_account_his_name_emoji_tips;
        public static final int family_account_his_name_empty_tips;
        public static final int family_account_his_triplist;
        public static final int family_account_mine_triplist;
        public static final int family_account_my_name_emoji_tips;
        public static final int family_account_my_name_empty_tips;
        public static final int family_account_name_tip;
        public static final int family_account_open_for_him;
        public static final int family_account_open_for_other;
        public static final int family_account_other_open_for_me;
        public static final int family_account_pay_by_him;
        public static final int family_account_pay_by_me;
        public static final int family_account_protocol_title;
        public static final int family_account_unbind_sure;
        public static final int family_account_unbind_tip1;
        public static final int family_account_unbind_tip2;
        public static final int family_account_unbind_wait;
        public static final int family_trip;
        /**
         * fast_use_car, fee_rules_detail and feedback_success get 2131559348, 2131559350 and
         * 2131559352. The fence_ names continue from 2131559355 to 2131559363.
         */
        public static final int fast_use_car;
        public static final int fee_rules_detail;
        public static final int feedback_success;
        public static final int fence_airport;
        public static final int fence_hotspot;
        public static final int fence_start_point_not_in;
        public static final int fence_this_area;
        public static final int fence_train_station;
        public static final int fence_welcome_to;
        /**
         * The flight_ names run from flight_about_RMB at 2131559370 to flight_today at 2131559410.
         * The uppercase letters in flight_about_RMB do not change its place, since the names first
         * differ at 'a' against 'b'.
         */
        public static final int flight_about_RMB;
        public static final int flight_boarding_time_pick_desc;
        public static final int flight_change_passenger;
        public static final int flight_change_passenger2;
        public static final int flight_choose_start_date_hint;
        public static final int flight_coupon_title;
        public static final int flight_hot_city;
        public static final int flight_input_contacts_hint;
        public static final int flight_input_passenger_hint;
        public static final int flight_input_phone_error;
        /**
         * flight_input_search_key_down2 gets 2131559388, flight_input_search_key_up gets
         * 2131559390 and the up2 form gets 2131559391. down2 comes first because 'd' sorts before
         * 'u'.
         */
        public static final int flight_input_search_key_down2;
        public static final int flight_input_search_key_up;
        public static final int flight_input_search_key_up2;
        public static final int flight_intput_flightnum_hint;
        public static final int flight_notsuport_i_know;
        public static final int flight_number_over_time_tip;
        public static final int flight_price_detail;
        public static final int flight_today;
        /**
         * get_car_door at 2131559426 starts a run that ends with guan_yu_wo_men at 2131559450.
         * gong, declared among the literal fields with 2131559444, fits between go_to_open
         * (2131559440) and gotodelete (2131559447). Its number matches its alphabetical place even
         * though it is declared elsewhere.
         */
        public static final int get_car_door;
        public static final int get_location_failure;
        public static final int gettype_failed;
        public static final int giftcard_title;
        public static final int go_auth;
        public static final int go_call_a_car;
        public static final int go_to_open;
        public static final int gotodelete;
        public static final int guan_fang_web;
        public static final int guan_yu_wo_men;
        /**
         * had_printed_invoice and hangban_qingxuanze get 2131559452 and 2131559453, the three
         * hire_car names 2131559463 to 2131559465, and hot_city 2131559481.
         */
        public static final int had_printed_invoice;
        public static final int hangban_qingxuanze;
        public static final int hire_car;
        public static final int hire_car_rules_title;
        public static final int hire_car_selecttype;
        public static final int hot_city;
        /**
         * The thirteen im_ names run from 2131559490 to 2131559503, skipping only 2131559492. A
         * gap inside a run like this does not mean an assignment is missing; the static block
         * assigns every declared name.
         */
        public static final int im_common_statement_add_failed;
        public static final int im_common_statement_add_success;
        public static final int im_default_driver_name;
        public static final int im_default_passenger_name;
        public static final int im_input_hint;
        public static final int im_input_hint_finish;
        public static final int im_input_hint_forbidden;
        public static final int im_input_hint_version_low;
        public static final int im_message_status_read;
        public static final int im_message_status_unread;
        public static final int im_notify_send_message_fail;
        public static final int im_order_change;
        public static final int im_order_end;
        /**
         * individual_trip gets 2131559508, and the input_ names follow from input_book_get_off at
         * 2131559510 to input_name_tip at 2131559517.
         */
        public static final int individual_trip;
        public static final int input_book_get_off;
        public static final int input_book_get_on2;
        public static final int input_down_address_tip;
        public static final int input_feedback_content_long;
        public static final int input_name_tip;
        /**
         * The forty-five invoice_ names run from invoice_bank_account_range at 2131559546 to
         * invoice_view_person_electron_invoice at 2131559664, and invoices_one follows at
         * 2131559666. Inserting a new invoice_ entry needs both its declaration in this sorted
         * spot and its assignment in the static block.
         */
        public static final int invoice_bank_account_range;
        public static final int invoice_description;
        public static final int invoice_elec_tip;
        public static final int invoice_elec_title;
        public static final int invoice_email;
        public static final int invoice_email_resubmit;
        public static final int invoice_illustration;
        public static final int invoice_illustration2;
        public static final int invoice_info;
        public static final int invoice_info_modify;
        public static final int invoice_info_setting;
        public static final int invoice_journey_billing;
        public static final int invoice_list_delete_tip;
        /**
         * invoice_max_value1 and invoice_max_value2 get 2131559579 and 2131559580. The digits are
         * part of the names, not a count, so the two must be read separately.
         */
        public static final int invoice_max_value1;
        public static final int invoice_max_value2;
        public static final int invoice_money_billing;
        public static final int invoice_open_bank_range;
        public static final int invoice_paper_qua_submit;
        public static final int invoice_register_address_range;
        public static final int invoice_register_mobile_correct;
        public static final int invoice_register_mobile_range;
        public static final int invoice_select_set_title;
        public static final int invoice_tax_company;
        public static final int invoice_tax_company2;
        public static final int invoice_tax_correct;
        public static final int invoice_tax_range;
        public static final int invoice_title_length_max;
        public static final int invoice_title_length_min;
        public static final int invoice_title_length_notnull;
        /**
         * The invoice_travelers_ names span 2131559630 to 2131559656.
         * invoice_travelers_selector_count2 (2131559652) comes after invoice_travelers_selector2
         * (2131559650) because '2' (code 50) sorts before '_' (code 95).
         */
        public static final int invoice_travelers_certificate_number_not_null;
        public static final int invoice_travelers_commit_no;
        public static final int invoice_travelers_commit_yes;
        public static final int invoice_travelers_del_dialog_tip;
        public static final int invoice_travelers_empty_selector;
        public static final int invoice_travelers_info;
        public static final int invoice_travelers_info_toast_info;
        public static final int invoice_travelers_issued_to_natural_persons_toast_info;
        public static final int invoice_travelers_name_not_null;
        public static final int invoice_travelers_name_size_limit_toast;
        public static final int invoice_travelers_selector;
        public static final int invoice_travelers_selector2;
        public static final int invoice_travelers_selector_count2;
        public static final int invoice_travelers_set_empty_title;
        public static final int invoice_travelers_setting;
        public static final int invoice_view_person_electron_invoice;
        public static final int invoices_one;
        /**
         * is_confirm_modified, jin_tian and join_company_title get 2131559669, 2131559670 and
         * 2131559671. keyserverphone and kilometre follow at 2131559676 and 2131559677.
         */
        public static final int is_confirm_modified;
        public static final int jin_tian;
        public static final int join_company_title;
        public static final int keyserverphone;
        public static final int kilometre;
        /**
         * The five limit_calendar_ names take 2131559684 to 2131559688 with no gaps, from
         * limit_calendar_limit_title to limit_calendar_title.
         */
        public static final int limit_calendar_limit_title;
        public static final int limit_calendar_limit_title_many;
        public static final int limit_calendar_limit_title_max;
        public static final int limit_calendar_limit_title_min;
        public static final int limit_calendar_title;
        /**
         * loading_more gets 2131559698, the three location_ names 2131559705, 2131559708 and
         * 2131559712, login_authorize 2131559721 and logout_text 2131559752. The jump of 31 before
         * logout_text is the widest in this stretch.
         */
        public static final int loading_more;
        public static final int location_city_flag;
        public static final int location_fail_relocation;
        public static final int location_inaccuracy;
        public static final int login_authorize;
        public static final int logout_text;
        /**
         * meetingcar_invatation_tip gets 2131559768 and minute gets 2131559788. The eight modify_
         * names then run from modify_custom_title at 2131559793 to modify_up_location_title at
         * 2131559803.
         */
        public static final int meetingcar_invatation_tip;
        public static final int minute;
        public static final int modify_custom_title;
        public static final int modify_down_address_fail;
        public static final int modify_successful;
        public static final int modify_successful_des;
        public static final int modify_up_location_cancel;
        public static final int modify_up_location_confirm;
        public static final int modify_up_location_info;
        public static final int modify_up_location_title;
        /**
         * more_invoice_right and more_no_disturb_star_time get 2131559813 and 2131559817. The
         * multi_ names follow from multi_approval at 2131559822 to multi_intro_message at
         * 2131559828.
         */
        public static final int more_invoice_right;
        public static final int more_no_disturb_star_time;
        public static final int multi_approval;
        public static final int multi_book_detail_title;
        public static final int multi_detail_activity_back_dialog_cancel;
        public static final int multi_detail_activity_back_dialog_confirm_quit;
        public static final int multi_detail_activity_back_dialog_hint;
        public static final int multi_intro_message;
        /**
         * The my_ names run from 2131559831 to 2131559852, followed by myself at 2131559859 and
         * the myuser_ names from 2131559866. After "my", '_' (code 95) sorts before 's' (code
         * 115), which sorts before 'u' (code 117).
         */
        public static final int my_apply;
        public static final int my_approve;
        public static final int my_user_center;
        public static final int my_user_delete_success;
        public static final int my_user_increment_mileage;
        public static final int my_user_mileage_delete_info;
        public static final int my_user_setting_qrcode_tip;
        public static final int my_user_setting_title;
        public static final int myself;
        /**
         * The myuser_ names here take 2131559866 to 2131559879 and continue past the comment below
         * without a break in sorting. myuser_customer_intimacy gets 2131559884 and
         * myuser_unauthorized ends the run at 2131559972.
         */
        public static final int myuser_authorized;
        public static final int myuser_common_setting;
        public static final int myuser_coupon_dongjie;
        public static final int myuser_coupon_valid_date1;
        public static final int myuser_coupon_valid_date2;
        public static final int myuser_coupon_valid_date_middletitle;
        public static final int myuser_coupon_valid_date_pretitle;
        public static final int myuser_coupons_used;

    // String resource IDs.
        public static final int myuser_customer_intimacy;
        /**
         * myuser_customer_servic_center keeps its spelling in both places it appears, here and in
         * its assignment of 2131559885. A name changed in only one of them leaves a blank final
         * unassigned or assigns a name that does not exist, and either is a compile error.
         */
        public static final int myuser_customer_servic_center;
        public static final int myuser_driver_shield;
        public static final int myuser_driver_title;
        public static final int myuser_edit_info;
        public static final int myuser_edit_info_acount_cancel;
        public static final int myuser_edit_info_acount_manage;
        public static final int myuser_edit_info_certification;
        public static final int myuser_edit_info_choose;
        public static final int myuser_edit_info_email_hint;
        public static final int myuser_edit_info_name_empty_toast;
        public static final int myuser_edit_info_name_toast;
        public static final int myuser_edit_info_save;
        /**
         * The myuser_edit_info_upload_ names get 2131559919 to 2131559923. The crop_failed and
         * crop_save_failed variants are separate ids, 2131559919 and 2131559920.
         */
        public static final int myuser_edit_info_upload_crop_failed;
        public static final int myuser_edit_info_upload_crop_save_failed;
        public static final int myuser_edit_info_upload_no_save_path;
        public static final int myuser_edit_info_upload_sd_tip;
        public static final int myuser_edit_info_upload_success;
        public static final int myuser_electronic_activity_title;
        public static final int myuser_feedback;
        public static final int myuser_feedback_words2;
        public static final int myuser_feedback_words50;
        public static final int myuser_invite;
        public static final int myuser_invoice;
        public static final int myuser_invoice_company;
        public static final int myuser_invoice_empty_hint;
        public static final int myuser_invoice_number_hint;
        public static final int myuser_invoice_p_title_hint;
        public static final int myuser_invoice_personal;
        public static final int myuser_invoice_title;
        public static final int myuser_invoice_title_hint;
        public static final int myuser_name_emoji_tips;
        public static final int myuser_online_servic_center;
        public static final int myuser_personalcenter_member;
        public static final int myuser_save_success;
        public static final int myuser_unauthorized;
        /**
         * nearest_airport and nearest_train_station get 2131559976 and 2131559977. The no_ names
         * run from no_certi_can_not_auth at 2131559986 to no_unbind at 2131560009.
         */
        public static final int nearest_airport;
        public static final int nearest_train_station;
        public static final int no_certi_can_not_auth;
        public static final int no_city;
        public static final int no_data;
        public static final int no_delete;
        public static final int no_flight_info;
        public static final int no_info;
        public static final int no_invoice_title;
        public static final int no_limit;
        public static final int no_location_tip;
        public static final int no_remark;
        public static final int no_search_result;
        public static final int no_trip_avaliable;
        public static final int no_unbind;
        /**
         * nonuse gets 2131560012, not_allowed_delete, not_modified and not_shield_driver get
         * 2131560013, 2131560015 and 2131560016, and notify_driver and now_use_car get 2131560023
         * and 2131560026.
         */
        public static final int nonuse;
        public static final int not_allowed_delete;
        public static final int not_modified;
        public static final int not_shield_driver;
        public static final int notify_driver;
        public static final int now_use_car;
        /**
         * off_address gets 2131560027, the only_ names 2131560030 to 2131560032, and the three
         * open_invoice_alipay_invoice_ names 2131560034 to 2131560036.
         */
        public static final int off_address;
        public static final int only_support_rcar_biz;
        public static final int only_support_ucar_biz;
        public static final int only_up_in_arrive_airport;
        public static final int open_invoice_alipay_invoice_cancle_success;
        public static final int open_invoice_alipay_invoice_have;
        public static final int open_invoice_alipay_invoice_no;
        /**
         * The twenty order_ names run from order_coupon_discount at 2131560056 to
         * order_type_tab_title_trainstation at 2131560090. Each _with_value coupon name comes
         * right after its base, as 2131560059 and 2131560060 show.
         */
        public static final int order_coupon_discount;
        public static final int order_coupon_not_use;
        public static final int order_coupon_system_recommend;
        public static final int order_coupon_unusable;
        public static final int order_coupon_unusable_with_value;
        public static final int order_coupon_usable;
        public static final int order_coupon_usable_with_value;
        public static final int order_float_factor;
        public static final int order_float_factor_limit;
        public static final int order_pickup_vip_goto_input;
        public static final int order_pickup_vip_input_flight_num_tip;
        public static final int order_price_estimated_before;
        public static final int order_setting_pickup_vip_price;
        public static final int order_type_tab_title_book;
        public static final int order_type_tab_title_custom;
        public static final int order_type_tab_title_express;
        public static final int order_type_tab_title_flight;
        public static final int order_type_tab_title_rent;
        public static final int order_type_tab_title_trainstation;
        /**
         * The four out_city_ names take 2131560098 to 2131560102, then over_invoice_pieces and
         * over_string take 2131560104 and 2131560105.
         */
        public static final int out_city_cancel;
        public static final int out_city_ok;
        public static final int out_city_title;
        public static final int out_city_url;
        public static final int over_invoice_pieces;
        public static final int over_string;
        /**
         * p_bill_record_byMoney gets 2131560106, a number unrelated to bill_record_byMoney's
         * literal 2131558603. The p_ prefix places it among the p names, so the two ids must not
         * be swapped.
         */
        public static final int p_bill_record_byMoney;
        public static final int p_bill_record_byTrip;
        /**
         * partycar_invatation_tip gets 2131560139, 32 above p_bill_record_byTrip's 2131560107.
         * passenger_input_common_char follows at 2131560140.
         */
        public static final int partycar_invatation_tip;
        public static final int passenger_input_common_char;
        /**
         * The five pay_ names spread over 2131560209 to 2131560269, a span of 60 for five entries.
         * Like every blank name here, each one takes its value only from its own line in the
         * static block.
         */
        public static final int pay_creditcard;
        public static final int pay_method;
        public static final int pay_not_installed_wx;
        public static final int pay_recharge_balance;
        public static final int pay_tail_number;
        /**
         * The pickup_ names get 2131560299 to 2131560301, the please_ names 2131560303 to
         * 2131560327, and plz_intall_ali_pay 2131560337.
         */
        public static final int pickup_service_cancel_success;
        public static final int pickup_service_web_title;
        public static final int pickup_train_station_no_service;
        public static final int please_add_address;
        public static final int please_edit_company_address;
        public static final int please_edit_home_address;
        public static final int please_input_feedback_content;
        public static final int please_input_feedback_type;
        public static final int please_select_again;
        public static final int please_select_airport;
        public static final int please_select_airport_hint;
        public static final int please_select_terminal;
        public static final int please_select_train_station_hint;
        public static final int plz_intall_ali_pay;
        /**
         * pre_price gets 2131560562, which is 225 above plz_intall_ali_pay's 2131560337, the
         * widest jump in the blank string list. pre_set_invoice_edit_title follows at 2131560564.
         */
        public static final int pre_price;
        public static final int pre_set_invoice_edit_title;
        /**
         * project_code, purchase_coupon_package and push_message_title get 2131560577, 2131560589
         * and 2131560590. The queding_quxiao pair and the three quit_ names follow from 2131560593
         * to 2131560605.
         */
        public static final int project_code;
        public static final int purchase_coupon_package;
        public static final int push_message_title;
        public static final int queding_quxiao;
        public static final int queding_quxiao_btn;
        /**
         * quit_meesage keeps its spelling in both its declaration and its assignment of
         * 2131560603. It sorts before quit_message_no (2131560604) because "mee" comes before
         * "mes".
         */
        public static final int quit_meesage;
        public static final int quit_message_no;
        public static final int quit_message_title;
        /**
         * The three rcar_ names get 2131560621, 2131560653 and 2131560654. The wide step between
         * the first two is a skip in the numbering.
         */
        public static final int rcar_modify_password;
        public static final int rcar_verify_code;
        public static final int rcar_web_view_title;
        /**
         * recharge_failed and recharge_success get 2131560662 and 2131560673, then
         * recommend_airport and redeem_coupon_title get 2131560674 and 2131560679.
         */
        public static final int recharge_failed;
        public static final int recharge_success;
        public static final int recommend_airport;
        public static final int redeem_coupon_title;
        /**
         * refresh_listview_load_complete gets 2131560681. It is a separate id from
         * triplist_refresh_listview_load_complete (2131561047), though the two names share a long
         * suffix.
         */
        public static final int refresh_listview_load_complete;
        public static final int reject_reason;
        public static final int remark;
        public static final int rent_day;
        public static final int require_filled;
        /**
         * return_car_location gets 2131560692, and the three revoke_message names get 2131560695
         * to 2131560697. rmb and rmb_fuhao follow at 2131560699 and 2131560700.
         */
        public static final int return_car_location;
        public static final int revoke_message;
        public static final int revoke_message_back;
        public static final int revoke_message_title;
        public static final int rmb;
        public static final int rmb_fuhao;
        /**
         * The five roll_ names span 2131560701 to 2131560708. roll_no_car (2131560702) precedes
         * roll_no_car_dispatch_fee (2131560703) because a name sorts before its own extensions.
         */
        public static final int roll_cannot_modifydownlocation;
        public static final int roll_no_car;
        public static final int roll_no_car_dispatch_fee;
        public static final int roll_no_ucar_tip;
        public static final int roll_still_no_ucar_tip;
        /**
         * rule_close, rule_content and rule_show get 2131560710, 2131560711 and 2131560713. The
         * s1_ names follow at 2131560714 to 2131560716.
         */
        public static final int rule_close;
        public static final int rule_content;
        public static final int rule_show;
        public static final int s1_dot_s2;
        public static final int s1_include_s2;
        public static final int s1_to_s2;
        /**
         * save_custom_success gets 2131560725, and the four search_ names get 2131560732 to
         * 2131560739.
         */
        public static final int save_custom_success;
        public static final int search_car_purpose;
        public static final int search_cost_code;
        public static final int search_project;
        public static final int search_settle_code;
        /**
         * The eleven select_ names and selected_approval span 2131560747 to 2131560775.
         * selected_approval comes last because 'e' (code 101) sorts after '_' (code 95).
         */
        public static final int select_again;
        public static final int select_approval;
        public static final int select_approve_people_at_least_one;
        public static final int select_close_contact;
        public static final int select_end_address;
        public static final int select_end_title_cn;
        public static final int select_start_address;
        public static final int select_start_title_cn;
        public static final int select_train_station;
        public static final int select_up_location;
        public static final int selected_approval;
        /**
         * The send_ names run from send_car_door at 2131560776 to send_to_message_title at
         * 2131560787. sended_to_message_no_other and the two sent_ names follow at 2131560789,
         * 2131560791 and 2131560792.
         */
        public static final int send_car_door;
        public static final int send_flight_down_tip;
        public static final int send_msg_tip;
        public static final int send_title_quxiao;
        public static final int send_to_message_send;
        public static final int send_to_message_send_modify;
        public static final int send_to_message_title;
        public static final int sended_to_message_no_other;
        public static final int sent_flight_server;
        public static final int sent_train_station_server;
        /**
         * separated_des and separated_pieces get 2131560793 and 2131560795. The four service_
         * names follow from 2131560800 to 2131560807.
         */
        public static final int separated_des;
        public static final int separated_pieces;
        public static final int service_noramal_phone;
        public static final int service_phone;
        public static final int service_phone_desc;
        public static final int service_phone_title;
        /**
         * The set_ names run from set_default_fail at 2131560811 to set_success at 2131560820, and
         * settle_center follows at 2131560821.
         */
        public static final int set_default_fail;
        public static final int set_default_success;
        public static final int set_false;
        public static final int set_new_phone_number_back_title;
        public static final int set_success;
        public static final int settle_center;
        /**
         * shield_driver gets 2131560856. showed_all_history_passenger, single_approval,
         * single_intro_message, start_address_detail, start_time_greater_then_now and
         * still_commit_order follow, ending at 2131560875.
         */
        public static final int shield_driver;
        public static final int showed_all_history_passenger;
        public static final int single_approval;
        public static final int single_intro_message;
        public static final int start_address_detail;
        public static final int start_time_greater_then_now;
        public static final int still_commit_order;
        /**
         * submit, submit_apply_success and success_collect_driver get 2131560887, 2131560889 and
         * 2131560890.
         */
        public static final int submit;
        public static final int submit_apply_success;
        public static final int success_collect_driver;
        /**
         * take_car_location gets 2131560898, and the eleven tcar_ names run from
         * tcar_coupon_first_desc at 2131560908 to tcar_trip_appraise_driver at 2131560939.
         */
        public static final int take_car_location;
        public static final int tcar_coupon_first_desc;
        public static final int tcar_cretateorder_tip;
        public static final int tcar_dispatch_countdown_time;
        public static final int tcar_dispatch_failure_title;
        public static final int tcar_leavemessage;
        public static final int tcar_no_share_activity;
        public static final int tcar_order_city_not_open;
        public static final int tcar_taxi_has_tip;
        public static final int tcar_title;
        public static final int tcar_trace_time_loading;
        public static final int tcar_trip_appraise_driver;
        /**
         * text_yuan gets 2131560956, and the four thank_ names get 2131560958 to 2131560968.
         * think_it_longer follows at 2131560971.
         */
        public static final int text_yuan;
        public static final int thank_amount_tip;
        public static final int thank_pay_fail_tip;
        public static final int thank_pay_success_tip;
        public static final int thank_title;
        public static final int think_it_longer;
        /**
         * times_left and times_left_value get 2131560975 and 2131560976. title_trip, to_approval,
         * to_order and to_use_car then run from 2131560998 to 2131561001.
         */
        public static final int times_left;
        public static final int times_left_value;
        public static final int title_trip;
        public static final int to_approval;
        public static final int to_order;
        public static final int to_use_car;
        /**
         * total_money_des and train_station_down_tip get 2131561008 and 2131561010. The six trip_
         * names follow from 2131561015 to 2131561045.
         */
        public static final int total_money_des;
        public static final int train_station_down_tip;
        public static final int trip_detail_appraise_content_length;
        public static final int trip_detail_appraise_modify_overdue;
        public static final int trip_detail_appraise_success;
        public static final int trip_detail_modified_success;
        public static final int trip_paycoupons;
        public static final int trip_safety_monitoring;
        /**
         * The triplist_ names get 2131561046 and 2131561047, and tuijian gets 2131561048.
         */
        public static final int triplist_refresh_listview_load_all;
        public static final int triplist_refresh_listview_load_complete;
        public static final int tuijian;
        /**
         * The ten ucar_ names take 2131561051 to 2131561062. ucar_noservice (2131561057) sits
         * between ucar_invoice and ucar_oncall_noservice, by character order.
         */
        public static final int ucar_bookcar_multi_noservice;
        public static final int ucar_bookcar_noservice;
        public static final int ucar_hire_car_noservice;
        public static final int ucar_invoice;
        public static final int ucar_noservice;
        public static final int ucar_oncall_noservice;
        public static final int ucar_pickup_flight_noservice;
        public static final int ucar_pickup_train_noservice;
        public static final int ucar_send_flight_noservice;
        public static final int ucar_send_train_noservice;
        /**
         * unauth_card and unauth_ucar get 2131561065 and 2131561066. unbind and its two longer
         * forms get 2131561067 to 2131561069.
         */
        public static final int unauth_card;
        public static final int unauth_ucar;
        public static final int unbind;
        public static final int unbind_whether_or_not;
        public static final int unbind_wx_pay_after_nonsupport_title;
        /**
         * unlimited gets 2131561074, unset_input_by_hand 2131561076, up_address 2131561078, and
         * update_tip and update_title_param 2131561085 and 2131561086.
         */
        public static final int unlimited;
        public static final int unset_input_by_hand;
        public static final int up_address;
        public static final int update_tip;
        public static final int update_title_param;
        /**
         * The nine upload_id_ names span 2131561111 to 2131561120, skipping only 2131561117.
         */
        public static final int upload_id_back_title;
        public static final int upload_id_fragment_back_title;
        public static final int upload_id_fragment_front_hint;
        public static final int upload_id_fragment_front_title;
        public static final int upload_id_fragment_hold_hint;
        public static final int upload_id_fragment_hold_title;
        public static final int upload_id_modify_back;
        public static final int upload_id_modify_front;
        public static final int upload_id_modify_hold;
        /**
         * useCarPurpose gets 2131561128, below use_car_count's 2131561130, because 'C' (code 67)
         * sorts before '_' (code 95). usecar_purpose gets 2131561137, after use_gps_location's
         * 2131561135, because '_' sorts before 'c'. The numbers follow character codes, not
         * case-blind alphabetical order.
         */
        public static final int useCarPurpose;
        public static final int use_car_count;
        public static final int use_car_remark;
        public static final int use_gps_location;
        public static final int usecar_purpose;
        /**
         * The nine user_center_ names span 2131561141 to 2131561156.
         * user_center_mine_invitation_item_click_tip comes last because "mine" sorts after
         * "invitation".
         */
        public static final int user_center_invitation_item_party_status_closed;
        public static final int user_center_invitation_meeting_delete_tip;
        public static final int user_center_invitation_meeting_item_party_status_cancel;
        public static final int user_center_invitation_meeting_item_status_active;
        public static final int user_center_invitation_meeting_item_status_expired;
        public static final int user_center_invitation_meeting_item_status_over;
        public static final int user_center_invitation_mine_button;
        public static final int user_center_invitation_title;
        public static final int user_center_mine_invitation_item_click_tip;
        /**
         * user_select_title gets 2131561163. The three verify_ names and vertify_time_out follow
         * at 2131561170 to 2131561176.
         */
        public static final int user_select_title;
        public static final int verify_rejected;
        public static final int verify_success;
        public static final int verify_wait_approval;
        public static final int vertify_time_out;
        /**
         * The four wait names get 2131561179 to 2131561184. wait_cancel_success is the lowest and
         * waittitle_yuyue the highest, because '_' (code 95) sorts before 't'.
         */
        public static final int wait_cancel_success;
        public static final int wait_result_detail_button;
        public static final int wait_share;
        public static final int waittitle_yuyue;
        /**
         * The twelve wallet names span 2131561186 to 2131561204. wallet_rcar_set_password
         * (2131561202) comes before wallet_rcar_verify_mobile (2131561204), by the letters 's' and
         * 'v'.
         */
        public static final int wallet;
        public static final int wallet_availabled;
        public static final int wallet_freezed;
        public static final int wallet_invitation;
        public static final int wallet_rcar_account;
        public static final int wallet_rcar_input_new_password;
        public static final int wallet_rcar_input_new_password_again;
        public static final int wallet_rcar_input_password;
        public static final int wallet_rcar_modify_new_password_again;
        public static final int wallet_rcar_modify_password;
        public static final int wallet_rcar_set_password;
        public static final int wallet_rcar_verify_mobile;
        /**
         * wechat_free_has_closed and wx_free_sign_suc get 2131561210 and 2131561221.
         */
        public static final int wechat_free_has_closed;
        public static final int wx_free_sign_suc;
        /**
         * xian_zai, yes_delete, yong_hu_tiao_kuan, yuji and zhe_li get 2131561224 to 2131561243.
         * zhengzai_huoqu_dizhi ends the blank list at 2131561244, the highest number in StringIds.
         */
        public static final int xian_zai;
        public static final int yes_delete;
        public static final int yong_hu_tiao_kuan;
        public static final int yuji;
        public static final int zhe_li;
        public static final int zhengzai_huoqu_dizhi;

        /**
         * From here on the string ids are initialized in place, so each is a compile-time
         * constant. The compiler copies a constant's value, such as 2131558447 for
         * about_call_phone, into every class that reads it. Changing a number here therefore takes
         * effect in another class only after that class is recompiled.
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
         * The action_ constants take 2131558462 (action_call_driver) to 2131558487
         * (action_to_see). They are all literals, so any of them can label a switch case.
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
         * action_iknow (2131558471) and action_know (2131558474) are different ids despite the
         * similar names. Code must pick the one its caller expects.
         */
        public static final int action_iknow = 2131558471;
        public static final int action_know = 2131558474;
        public static final int action_modify_location_success = 2131558475;
        public static final int action_open_ablum_fail = 2131558478;
        public static final int action_sure = 2131558485;
        public static final int action_to_see = 2131558487;
        /**
         * add_addr_delete_success at 2131558507 begins the add_ constants, which end with
         * add_pre_set_invoice at 2131558522.
         */
        public static final int add_addr_delete_success = 2131558507;
        public static final int add_addr_title_right = 2131558509;
        public static final int add_address = 2131558510;
        public static final int add_close_contact = 2131558514;
        public static final int add_close_contact_leave_tip = 2131558515;
        public static final int add_common_address_max = 2131558516;
        public static final int add_custom_title = 2131558520;
        public static final int add_pre_set_invoice = 2131558522;
        /**
         * The address_ constants run from address_clear at 2131558523 to
         * address_list_item_distance_unit_meter at 2131558531, in step with the blank names'
         * sorting.
         */
        public static final int address_clear = 2131558523;
        public static final int address_delete = 2131558524;
        public static final int address_has_collected = 2131558525;
        public static final int address_has_deleted = 2131558526;
        /**
         * The distance_ names get 2131558528 to 2131558531. The _0_meter and _max_100km parts are
         * literal name text and carry no value the code computes.
         */
        public static final int address_list_item_distance_0_meter = 2131558528;
        public static final int address_list_item_distance_max_100km = 2131558529;
        public static final int address_list_item_distance_unit_k_meter = 2131558530;
        public static final int address_list_item_distance_unit_meter = 2131558531;
        /**
         * admin_not_Set (2131558532) and admin_not_Set_needed (2131558533) keep their capital S.
         * Java names are case-sensitive, so a lowercase spelling would name a field that does not
         * exist.
         */
        public static final int admin_not_Set = 2131558532;
        public static final int admin_not_Set_needed = 2131558533;
        /**
         * The seven ali_free_ constants take 2131558534 to 2131558543, from
         * ali_free_bind_fail_by_has_bind to ali_free_unbind_fail_by_unpay.
         */
        public static final int ali_free_bind_fail_by_has_bind = 2131558534;
        public static final int ali_free_has_closed = 2131558535;
        public static final int ali_free_sign_fail = 2131558538;
        public static final int ali_free_sign_repeat = 2131558540;
        public static final int ali_free_sign_suc = 2131558541;
        public static final int ali_free_unbind_fail_by_undo_order = 2131558542;
        public static final int ali_free_unbind_fail_by_unpay = 2131558543;
        /**
         * all_trip_read at 2131558549 through are_yout_sure_todelete at 2131558567 covers the
         * apply, appraise and approve groups.
         */
        public static final int all_trip_read = 2131558549;
        public static final int apply_company_account_title = 2131558551;
        public static final int apply_number = 2131558553;
        public static final int appraise_driver_anonymous = 2131558556;
        /**
         * The five appraise_*_star constants get 2131558557 to 2131558563 in alphabetical order of
         * the spelled number (five, four, one, three, two). Their order is therefore not the order
         * of the star count.
         */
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
        /**
         * area_only_support_recommend_spot gets 2131558569, and the two arrive_ constants get
         * 2131558570 and 2131558571.
         */
        public static final int area_only_support_recommend_spot = 2131558569;
        public static final int arrive_flight_server = 2131558570;
        public static final int arrive_train_station_server = 2131558571;
        /**
         * The four auth_ constants get 2131558574 to 2131558577, and the auto_share_journey pair
         * gets 2131558578 and 2131558579.
         */
        public static final int auth_rcar = 2131558574;
        public static final int auth_rcar_whether_or_not = 2131558575;
        public static final int auth_ucar = 2131558576;
        public static final int auth_ucar_whether_or_not = 2131558577;
        public static final int auto_share_journey = 2131558578;
        public static final int auto_share_journey_to = 2131558579;
        /**
         * ban_ben_hao_v, bank_account_wrong and basic_rent_package_price get 2131558588,
         * 2131558589 and 2131558596.
         */
        public static final int ban_ben_hao_v = 2131558588;
        public static final int bank_account_wrong = 2131558589;
        public static final int basic_rent_package_price = 2131558596;
        /**
         * The bill_record_ constants run from bill_record_byMoney at 2131558603 to
         * bill_record_title at 2131558622. bill_record_byMoney is distinct from the blank
         * p_bill_record_byMoney, which gets 2131560106.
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
        /**
         * bind_fail_wx and bind_not_support_wx get 2131558633 and 2131558658, and
         * binding_credit_card gets 2131558672. The gaps mean neighbouring ids cannot be derived
         * from one another.
         */
        public static final int bind_fail_wx = 2131558633;
        public static final int bind_not_support_wx = 2131558658;
        public static final int binding_credit_card = 2131558672;
        /**
         * The book constants run from book_car at 2131558674 to booktitle_yuyue at 2131558679.
         * bu_quxiao and bu_shiyong follow at 2131558685 and 2131558686.
         */
        public static final int book_car = 2131558674;
        public static final int book_car_time_pick_hint = 2131558675;
        public static final int bookcar_multi_server = 2131558676;
        public static final int booktitle_yuyue = 2131558679;
        public static final int bu_quxiao = 2131558685;
        public static final int bu_shiyong = 2131558686;
        /**
         * call_help_110_help gets 2131558691, and the call_help_ group ends with
         * call_help_customer_service at 2131558695. The digits in call_help_110_help are part of
         * the name.
         */
        public static final int call_help_110_help = 2131558691;
        public static final int call_help_cannot_send = 2131558693;
        public static final int call_help_close_contacts = 2131558694;
        public static final int call_help_customer_service = 2131558695;
        /**
         * cancel is the literal 2131558707, while ViewIds.cancel is the blank 2131231144. The same
         * simple name stands for two unrelated numbers depending on the holder class.
         */
        public static final int cancel = 2131558707;
        public static final int cancel_collect = 2131558708;
        public static final int cancel_commit_order = 2131558709;
        public static final int cancel_donate_des = 2131558711;
        public static final int cancel_reason = 2131558713;
        /**
         * car_rules and car_using_apply get 2131558716 and 2131558718, change_ names 2131558740
         * and 2131558741, check_use_car_rule 2131558756, and choose_cost and choose_project
         * 2131558758 and 2131558759.
         */
        public static final int car_rules = 2131558716;
        public static final int car_using_apply = 2131558718;
        public static final int change_passenger = 2131558740;
        public static final int change_phone_number_title = 2131558741;
        public static final int check_use_car_rule = 2131558756;
        public static final int choose_cost = 2131558758;
        public static final int choose_project = 2131558759;
        /**
         * The city_ constants run from 2131558763 to 2131558769, and
         * clear_time_when_change_city_multi_day follows at 2131558770.
         */
        public static final int city_list_fail = 2131558763;
        public static final int city_locating = 2131558764;
        public static final int city_notsupport = 2131558767;
        public static final int city_notsupport_tcar = 2131558768;
        public static final int city_title = 2131558769;
        public static final int clear_time_when_change_city_multi_day = 2131558770;
        /**
         * close is 2131558772. The close_ali_ and close_cmb_ constants and the close_contact group
         * follow, up to close_contact_share_time_tip at 2131558784.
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
        /**
         * The six cmb_free_ constants span 2131558785 to 2131558795. cmb_free_sign_suc ends the
         * in-order literals, and only gong is declared after it.
         */
        public static final int cmb_free_bind_fail_by_has_bind = 2131558785;
        public static final int cmb_free_close_fail = 2131558786;
        public static final int cmb_free_close_ing = 2131558787;
        public static final int cmb_free_has_closed = 2131558788;
        public static final int cmb_free_sign_repeat = 2131558794;
        public static final int cmb_free_sign_suc = 2131558795;
        /**
         * gong is declared out of alphabetical order at the end of the literal group. Its value
         * 2131559444 still falls between go_to_open (2131559440) and gotodelete (2131559447), so
         * the numbers follow the names, not the line a field sits on.
         */
        public static final int gong = 2131559444;

        // The remaining ids are declared with the rest of this class and assigned here.
        static {
            // The statements in this block run once, in textual order, when StringIds is first
            // initialized, which can be triggered by the first read of any blank field above. None
            // of them reads another field, so their order does not matter. The class
            // initialization finishes before any other thread can see these fields, so readers do
            // not need extra locking.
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
            // daoda takes 2131558984 here. Every assignment in this block must target a blank
            // final of this class exactly once, so adding an assignment for one of the literal
            // names above, such as cancel, is a compile error.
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
            // The uppercase letters in flight_about_RMB must match its declaration exactly. An
            // assignment to flight_about_rmb would name a field that does not exist and would not
            // compile.
            flight_about_RMB = 2131559370;
            flight_boarding_time_pick_desc = 2131559371;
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
            // pre_price takes 2131560562, the one value in this block more than two hundred above
            // its predecessor (2131560337 for plz_intall_ali_pay). Entries added between them
            // should still keep the name order.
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
            // This is the last assignment in the block. A new blank string name needs its line
            // here, or anywhere in the block, before the class compiles. The whole block is one
            // static initializer method, which the JVM caps at 65535 bytes of code, so growth is
            // bounded.
            zhengzai_huoqu_dizhi = 2131561244;
        }
    }

    /**
     * Every style id here is a literal constant, so callers may switch on them. The values rise
     * from AnimBottom at 2131623950 to wallet_text_light at 2131624408.
     */
    public static final class StyleIds {
        /**
         * AnimBottom (2131623950) comes before BaseDialogTheme (2131624129) by character order.
         * All capitalised names sort ahead of the lowercase wallet_text_light.
         */
        public static final int AnimBottom = 2131623950;
        public static final int BaseDialogTheme = 2131624129;
        public static final int CustomConciergeDialogStyle = 2131624138;
        public static final int CustomDialog = 2131624139;
        public static final int ImAddCommonStatement = 2131624148;
        public static final int LoadingDialogStyle = 2131624152;
        /**
         * Theme_Address (2131624262) and Theme_Address_Assistant (2131624263) differ only by the
         * suffix. The longer name comes right after the shorter, as a prefix always sorts first.
         */
        public static final int Theme_Address = 2131624262;
        public static final int Theme_Address_Assistant = 2131624263;
        /**
         * UcarDialog (2131624295) precedes wallet_text_light (2131624408) because 'U' (code 85)
         * sorts below 'w' (code 119), so case determines the order.
         */
        public static final int UcarDialog = 2131624295;
        public static final int wallet_text_light = 2131624408;
    }


    /**
     * Every layout id is a literal constant, from account_list_item at 2131361826 to company_add
     * at 2131362098. Callers can switch on them, and changing a number takes effect in other
     * classes only once those classes are recompiled.
     */
    public static final class Layout {
        public static final int account_list_item = 2131361826;
        public static final int account_picker_custom_layout = 2131361828;
        /**
         * The account_ and activity_account_ layouts get 2131361826 to 2131361834. activity_ names
         * sort after account_ because "ac" is followed by 't' in one and 'c' in the other.
         */
        public static final int activity_account_management_layout = 2131361833;
        public static final int activity_account_setting_info_layout = 2131361834;
        public static final int activity_add_close_contact_layout = 2131361840;
        public static final int activity_add_family_account_layout = 2131361841;
        public static final int activity_add_family_account_suc_layout = 2131361842;
        public static final int activity_base_header_layout = 2131361846;
        /**
         * The activity_bill_account_ layouts run from 2131361847 to 2131361868, and
         * activity_bill_ent_ follows at 2131361869 and 2131361870. activity_bill_record_layout
         * comes later at 2131361877.
         */
        public static final int activity_bill_account_invoice_order_list_info_item = 2131361847;
        public static final int activity_bill_account_rcord_order_info_layout = 2131361848;
        public static final int activity_bill_account_record_electronic_gridview = 2131361850;
        public static final int activity_bill_account_record_email_layout = 2131361851;
        public static final int activity_bill_account_record_info_account = 2131361852;
        public static final int activity_bill_account_record_info_layout = 2131361853;
        public static final int activity_bill_account_record_info_layoutitem = 2131361854;
        /**
         * activity_bill_account_record_info_layoutitem_02 (2131361855) and _fenge (2131361856)
         * follow the plain layoutitem (2131361854). Each extension of a name sorts right after
         * that name.
         */
        public static final int activity_bill_account_record_info_layoutitem_02 = 2131361855;
        public static final int activity_bill_account_record_info_layoutitem_fenge = 2131361856;
        public static final int activity_bill_account_record_info_person_detail_item = 2131361859;
        public static final int activity_bill_account_record_info_person_layoutitem = 2131361860;
        public static final int activity_bill_account_record_info_title_layout = 2131361861;
        public static final int activity_bill_account_record_invoice_img_item = 2131361862;
        public static final int activity_bill_account_record_jounerey_layout = 2131361863;
        public static final int activity_bill_account_record_layout = 2131361864;
        public static final int activity_bill_account_record_listviewitem = 2131361865;
        public static final int activity_bill_account_record_resubmit_layout = 2131361866;
        public static final int activity_bill_account_record_resubmit_person_layout = 2131361867;
        public static final int activity_bill_account_record_submit_reopen_person_layout = 2131361868;
        public static final int activity_bill_ent_invoice_order_list_info_item = 2131361869;
        public static final int activity_bill_ent_record_info_layout = 2131361870;
        public static final int activity_bill_record_layout = 2131361877;
        /**
         * activity_cancelorder_reasons gets 2131361879. The change_number, close_contact,
         * common_setting and company layouts follow, up to activity_companyoptions_mng_layout at
         * 2131361893.
         */
        public static final int activity_cancelorder_reasons = 2131361879;
        public static final int activity_change_number_main = 2131361882;
        public static final int activity_close_contact = 2131361888;
        public static final int activity_common_setting = 2131361889;
        public static final int activity_company_service = 2131361891;
        public static final int activity_companyoptions = 2131361892;
        public static final int activity_companyoptions_mng_layout = 2131361893;
        /**
         * activity_confirm_call_help through activity_doubtprocess run 2131361894 to 2131361908.
         * Skipped values such as 2131361895 and 2131361896 belong to no layout declared in this
         * class.
         */
        public static final int activity_confirm_call_help = 2131361894;
        public static final int activity_credit_card_verification_layout = 2131361897;
        public static final int activity_creditcard_list = 2131361900;
        public static final int activity_custom_manage = 2131361901;
        public static final int activity_dispatch_layout = 2131361906;
        public static final int activity_donate_record = 2131361907;
        public static final int activity_doubtprocess = 2131361908;
        public static final int activity_down_address = 2131361909;
        public static final int activity_driving_service_authorize = 2131361911;
        /**
         * The activity_electronic_, activity_emergency_ and activity_ent_ layouts span 2131361912
         * to 2131361927. The ent_ group alone runs from 2131361915 to 2131361927 without a gap.
         */
        public static final int activity_electronic_order_address_filter = 2131361912;
        public static final int activity_electronic_order_layout = 2131361913;
        public static final int activity_emergency_help = 2131361914;
        public static final int activity_ent_elecronic_order_layout = 2131361915;
        public static final int activity_ent_invoice_description_layout = 2131361916;
        public static final int activity_ent_invoice_info_layout = 2131361917;
        public static final int activity_ent_invoice_title_layout = 2131361918;
        public static final int activity_ent_invoive_enter_layout = 2131361919;
        public static final int activity_ent_journey_layout = 2131361920;
        public static final int activity_ent_reject_reason_layout = 2131361921;
        public static final int activity_ent_rule_detail = 2131361922;
        public static final int activity_ent_select_approve = 2131361923;
        public static final int activity_ent_trip_list_layout = 2131361924;
        public static final int activity_ent_trip_list_layout_listviewitem = 2131361925;
        public static final int activity_ent_user_car_request_detail = 2131361926;
        public static final int activity_ent_user_car_rule_select = 2131361927;
        /**
         * The epidemic health code layout gets 2131361928 and its _assistant variant 2131361929.
         * The two are distinct ids, so code has to choose the right one.
         */
        public static final int activity_epidemic_health_code_layout = 2131361928;
        public static final int activity_epidemic_health_code_layout_assistant = 2131361929;
        public static final int activity_estimate_feedetail = 2131361930;
        /**
         * The family_account layouts take 2131361931 to 2131361933. activity_fee_detail
         * (2131361934) and activity_im_conversation (2131361937) follow.
         */
        public static final int activity_family_account_detail_layout = 2131361931;
        public static final int activity_family_account_edit_name = 2131361932;
        public static final int activity_family_account_layout = 2131361933;
        public static final int activity_fee_detail = 2131361934;
        public static final int activity_im_conversation = 2131361937;
        /**
         * The invitation and invoice layouts run from activity_invitation_letter_layout at
         * 2131361939 to activity_journey_layout at 2131361951, one number apart each time.
         */
        public static final int activity_invitation_letter_layout = 2131361939;
        public static final int activity_invitation_list_layout = 2131361940;
        public static final int activity_invitation_my_party_list_layout = 2131361941;
        public static final int activity_invoice_description_layout = 2131361942;
        public static final int activity_invoice_info_layout = 2131361943;
        public static final int activity_invoice_money_per_item = 2131361944;
        public static final int activity_invoice_prior_set_edit_or_add_info = 2131361945;
        public static final int activity_invoice_prior_set_info = 2131361946;
        public static final int activity_invoice_select_prior_set_info = 2131361947;
        public static final int activity_invoice_traveler_listviewitem = 2131361948;
        public static final int activity_invoice_travelers_edit = 2131361949;
        public static final int activity_invoice_travelers_setting = 2131361950;
        public static final int activity_journey_layout = 2131361951;
        /**
         * activity_manual_choose_coupon gets 2131361958, and the seven activity_member_ layouts
         * follow from 2131361960 to 2131361966.
         */
        public static final int activity_manual_choose_coupon = 2131361958;
        public static final int activity_member_info = 2131361960;
        public static final int activity_member_info_cancel_fail_layout = 2131361961;
        public static final int activity_member_info_cancel_layout = 2131361962;
        public static final int activity_member_info_cancel_suc_layout = 2131361963;
        public static final int activity_member_info_manage_layout = 2131361964;
        public static final int activity_member_more_login_layout = 2131361965;
        public static final int activity_member_system = 2131361966;
        /**
         * activity_money_layout through activity_pre_set_invoice_listviewitem run 2131361968 to
         * 2131361976. The rcar and real_name layouts follow at 2131361983 to 2131361985.
         */
        public static final int activity_money_layout = 2131361968;
        public static final int activity_multi_book_detail_layout = 2131361969;
        public static final int activity_multi_cancel_order = 2131361970;
        public static final int activity_my_invoive_enter_layout = 2131361971;
        public static final int activity_new_number_application_layout = 2131361972;
        public static final int activity_pay_method = 2131361975;
        public static final int activity_pre_set_invoice_listviewitem = 2131361976;
        public static final int activity_rcar_set_password_layout = 2131361983;
        public static final int activity_rcar_verifycode_layout = 2131361984;
        public static final int activity_real_name_verification_layout = 2131361985;
        /**
         * company_add gets 2131362098, well above the activity_ layouts, which end at 2131361985.
         * It sorts after them because 'c' follows 'a'.
         */
        public static final int company_add = 2131362098;
    }


    /**
     * Holds view ids in two parts. The initialized fields copy the same-named fields of bus.id;
     * the blank fields from base_web_content on get literals in the static block. Because each
     * bus.id field is a literal constant, the initializers here are constant expressions too, so
     * ViewIds.about_service is itself the constant 2131230746.
     */
    public static final class ViewIds {
        /**
         * Reads bus.id, which is declared later in the file. That is legal because the name is
         * qualified with its class. A changed number in bus.id reaches this field and its callers
         * only once they are recompiled.
         */
        public static final int about_service = bus.id.about_service;
        public static final int about_web = bus.id.about_web;
        public static final int account = bus.id.account;
        public static final int account_cell = bus.id.account_cell;
        public static final int account_center = bus.id.account_center;
        public static final int account_center_divider = bus.id.account_center_divider;
        public static final int account_content = bus.id.account_content;
        public static final int account_detail_name_id = bus.id.account_detail_name_id;
        public static final int account_icon = bus.id.account_icon;
        public static final int account_image = bus.id.account_image;
        public static final int account_img = bus.id.account_img;
        public static final int account_list = bus.id.account_list;
        /**
         * This and the other account_log_off_ fields copy 2131230764 to 2131230766 from bus.id.
         * The names must match exactly on both sides, or the reference does not compile.
         */
        public static final int account_log_off_level_iv_personal = bus.id.account_log_off_level_iv_personal;
        public static final int account_log_off_number = bus.id.account_log_off_number;
        public static final int account_log_off_user_head = bus.id.account_log_off_user_head;
        public static final int account_manage_item_layout = bus.id.account_manage_item_layout;
        public static final int account_name = bus.id.account_name;
        public static final int account_name_id = bus.id.account_name_id;
        public static final int account_name_layout = bus.id.account_name_layout;
        public static final int account_phone_id = bus.id.account_phone_id;
        public static final int accountcenter_name_tv = bus.id.accountcenter_name_tv;
        public static final int accountcenter_required_tv = bus.id.accountcenter_required_tv;
        public static final int acount_log_off_suc_tip_tv = bus.id.acount_log_off_suc_tip_tv;
        public static final int acount_log_off_tip_tv = bus.id.acount_log_off_tip_tv;
        public static final int action_button = bus.id.action_button;
        public static final int action_layout = bus.id.action_layout;
        public static final int activity_main_layout = bus.id.activity_main_layout;
        public static final int activity_map_layout = bus.id.activity_map_layout;
        /**
         * The add_ fields copy bus.id values from 2131230817 (add_collect_address) to 2131230840
         * (add_tv_layout). Renaming a field in bus.id requires the same rename here.
         */
        public static final int add_collect_address = bus.id.add_collect_address;
        public static final int add_collect_yellow_img = bus.id.add_collect_yellow_img;
        public static final int add_common_address_item = bus.id.add_common_address_item;
        public static final int add_custom_yellow_img = bus.id.add_custom_yellow_img;
        public static final int add_desc_layout = bus.id.add_desc_layout;
        public static final int add_fail_tip_layout = bus.id.add_fail_tip_layout;
        public static final int add_fee_layout = bus.id.add_fee_layout;
        public static final int add_line = bus.id.add_line;
        public static final int add_message_layout = bus.id.add_message_layout;
        public static final int add_message_tv = bus.id.add_message_tv;
        public static final int add_status = bus.id.add_status;
        public static final int add_tip_icon_layout = bus.id.add_tip_icon_layout;
        public static final int add_tip_layout = bus.id.add_tip_layout;
        public static final int add_tip_tv = bus.id.add_tip_tv;
        public static final int add_to_collect_img = bus.id.add_to_collect_img;
        public static final int add_to_company_img = bus.id.add_to_company_img;
        public static final int add_to_home_img = bus.id.add_to_home_img;
        public static final int add_tv_layout = bus.id.add_tv_layout;
        /**
         * The address_ fields copy 2131230846 through 2131230863 from bus.id.
         * address_recommend_select_home_company_collect_layout, for example, is 2131230853.
         */
        public static final int address_filter_layout = bus.id.address_filter_layout;
        public static final int address_layout = bus.id.address_layout;
        public static final int address_name = bus.id.address_name;
        public static final int address_name_detail = bus.id.address_name_detail;
        public static final int address_recommend_content_layout = bus.id.address_recommend_content_layout;
        public static final int address_recommend_detail_address_tv = bus.id.address_recommend_detail_address_tv;
        public static final int address_recommend_select_home_company_collect_layout = bus.id.address_recommend_select_home_company_collect_layout;
        public static final int address_recommend_short_address_tv = bus.id.address_recommend_short_address_tv;
        public static final int address_recommend_success_layout = bus.id.address_recommend_success_layout;
        public static final int address_recommend_thinking_or_collect_layout = bus.id.address_recommend_thinking_or_collect_layout;
        public static final int address_recommend_tip_tv = bus.id.address_recommend_tip_tv;
        public static final int address_recommending_layout = bus.id.address_recommending_layout;
        public static final int address_search_text = bus.id.address_search_text;
        public static final int address_text = bus.id.address_text;
        public static final int address_value = bus.id.address_value;
        /**
         * agreement_layout, air_num and airportlist copy 2131230867, 2131230868 and 2131230869.
         * airportlist comes after air_num because '_' (code 95) sorts before 'p' (code 112).
         */
        public static final int agreement_layout = bus.id.agreement_layout;
        public static final int air_num = bus.id.air_num;
        public static final int airportlist = bus.id.airportlist;
        public static final int ali_free_loading_text = bus.id.ali_free_loading_text;
        /**
         * The application_ fields copy 2131230899 to 2131230903. The appraise and appraised_rating
         * fields that follow copy 2131230905 to 2131230913.
         */
        public static final int application_id_no = bus.id.application_id_no;
        public static final int application_id_phone_no = bus.id.application_id_phone_no;
        public static final int application_name = bus.id.application_name;
        public static final int application_text = bus.id.application_text;
        public static final int application_title = bus.id.application_title;
        public static final int appraise_label_view = bus.id.appraise_label_view;
        public static final int appraise_thank_driver = bus.id.appraise_thank_driver;
        /**
         * The five appraised_rating_ fields, 2131230909 to 2131230913, are ordered by the spelled
         * number (five, four, one, three, two), not by the rating each name holds.
         */
        public static final int appraised_rating_five = bus.id.appraised_rating_five;
        public static final int appraised_rating_four = bus.id.appraised_rating_four;
        public static final int appraised_rating_one = bus.id.appraised_rating_one;
        public static final int appraised_rating_three = bus.id.appraised_rating_three;
        public static final int appraised_rating_two = bus.id.appraised_rating_two;
        /**
         * The approve_ fields copy 2131230915 to 2131230934 from bus.id, from approve_dept to
         * approve_wait_layout.
         */
        public static final int approve_dept = bus.id.approve_dept;
        public static final int approve_id_key_value = bus.id.approve_id_key_value;
        public static final int approve_judgment = bus.id.approve_judgment;
        public static final int approve_list = bus.id.approve_list;
        public static final int approve_name = bus.id.approve_name;
        public static final int approve_pass = bus.id.approve_pass;
        public static final int approve_people_list = bus.id.approve_people_list;
        public static final int approve_people_list_value = bus.id.approve_people_list_value;
        public static final int approve_reject = bus.id.approve_reject;
        public static final int approve_status = bus.id.approve_status;
        public static final int approve_sub_title = bus.id.approve_sub_title;
        public static final int approve_time = bus.id.approve_time;
        public static final int approve_wait_layout = bus.id.approve_wait_layout;
        /**
         * arrCityName (2131230935) and arrTime (2131230936) come before arr_airport_name
         * (2131230937), because the capitals 'C' and 'T' sort below '_'.
         */
        public static final int arrCityName = bus.id.arrCityName;
        public static final int arrTime = bus.id.arrTime;
        public static final int arr_airport_name = bus.id.arr_airport_name;
        public static final int arranged_all = bus.id.arranged_all;
        public static final int arranged_all_tv = bus.id.arranged_all_tv;
        public static final int arranged_desc = bus.id.arranged_desc;
        public static final int arranged_tip = bus.id.arranged_tip;
        public static final int arrive_city = bus.id.arrive_city;
        public static final int arrive_city_list = bus.id.arrive_city_list;
        public static final int arrive_time_tv = bus.id.arrive_time_tv;
        /**
         * arrived_location_txt (2131230947) precedes arrivedlocationlayout (2131230948), because
         * '_' sorts before 'l'. The two are different views despite the similar names.
         */
        public static final int arrived_location_txt = bus.id.arrived_location_txt;
        public static final int arrivedlocationlayout = bus.id.arrivedlocationlayout;
        public static final int arrivedlocationtxt = bus.id.arrivedlocationtxt;
        public static final int arrivedtimetxt = bus.id.arrivedtimetxt;
        public static final int arrow_icon = bus.id.arrow_icon;
        public static final int arrow_right = bus.id.arrow_right;
        /**
         * The assign_coupon fields copy 2131230959, 2131230960 and 2131230962. The authorize and
         * auto_share fields follow from 2131230966 to 2131230969.
         */
        public static final int assign_coupon = bus.id.assign_coupon;
        public static final int assign_coupon_check = bus.id.assign_coupon_check;
        public static final int assign_coupon_list = bus.id.assign_coupon_list;
        public static final int authorize_text = bus.id.authorize_text;
        public static final int authorize_tv = bus.id.authorize_tv;
        public static final int auto_share_journey_check_box = bus.id.auto_share_journey_check_box;
        public static final int auto_share_journey_text = bus.id.auto_share_journey_text;
        /**
         * The available_balance fields copy 2131230970 to 2131230972, and avatarImv copies
         * 2131230973.
         */
        public static final int available_balance = bus.id.available_balance;
        public static final int available_balance_and_add_up = bus.id.available_balance_and_add_up;
        public static final int available_balance_unlimited = bus.id.available_balance_unlimited;
        public static final int avatarImv = bus.id.avatarImv;
        /**
         * back copies 2131230974, and the back_ fields follow up to back_title at 2131230984.
         * back_time_year (2131230983) comes after back_time (2131230981).
         */
        public static final int back = bus.id.back;
        public static final int back_icon = bus.id.back_icon;
        public static final int back_img = bus.id.back_img;
        public static final int back_pic_icon = bus.id.back_pic_icon;
        public static final int back_time = bus.id.back_time;
        public static final int back_time_year = bus.id.back_time_year;
        public static final int back_title = bus.id.back_title;
        public static final int balance_add_up = bus.id.balance_add_up;
        public static final int balance_layout = bus.id.balance_layout;
        public static final int balance_pay = bus.id.balance_pay;
        /**
         * bankAccount (2131230995) sorts before bankAccount_layout and bank_account_layout
         * (2131230997), because 'A' (code 65) is below '_' (code 95). bankAccount and
         * bank_account_layout are separate views.
         */
        public static final int bankAccount = bus.id.bankAccount;
        public static final int bankAccount_layout = bus.id.bankAccount_layout;
        public static final int bank_account_layout = bus.id.bank_account_layout;
        public static final int bank_account_name = bus.id.bank_account_name;
        public static final int bank_swipe_layout = bus.id.bank_swipe_layout;
        public static final int bankcard_widget = bus.id.bankcard_widget;
        /**
         * banner, bannerSwitch and bannerlayer copy 2131231008, 2131231009 and 2131231011. The
         * capital S places bannerSwitch before bannerlayer.
         */
        public static final int banner = bus.id.banner;
        public static final int bannerSwitch = bus.id.bannerSwitch;
        public static final int bannerlayer = bus.id.bannerlayer;
        /**
         * The base_ fields copied from bus.id run from base_content_ at 2131231018 to
         * base_title_layout at 2131231034. These are the last fields with an initializer here.
         */
        public static final int base_content_ = bus.id.base_content_;
        public static final int base_content_layout = bus.id.base_content_layout;
        public static final int base_extra_layout = bus.id.base_extra_layout;
        public static final int base_left_title = bus.id.base_left_title;
        public static final int base_left_title_text = bus.id.base_left_title_text;
        public static final int base_loading = bus.id.base_loading;
        public static final int base_loading_jubu = bus.id.base_loading_jubu;
        public static final int base_map_layout = bus.id.base_map_layout;
        public static final int base_right_title = bus.id.base_right_title;
        public static final int base_right_title_text = bus.id.base_right_title_text;
        public static final int base_title = bus.id.base_title;
        /**
         * base_title_layout is the last field that reads bus.id; its value is 2131231034. The next
         * field, base_web_content, gets 2131231037 in the static block, continuing the same
         * numbering.
         */
        public static final int base_title_layout = bus.id.base_title_layout;
        /**
         * From here on every field is blank and gets its value only from the static block below.
         * These fields are not constant expressions, so they cannot label switch cases, and
         * reading any one of them runs the whole block first.
         */
        public static final int base_web_content;
        public static final int bg;
        public static final int bg_click_zone;
        public static final int bill_account_record_info_container;
        /**
         * The bill fields get 2131231043 (billmoney) to 2131231048 (billtype).
         * bill_account_record_info_container, just above, gets 2131231042.
         */
        public static final int billmoney;
        public static final int billrecordaccount;
        public static final int billrecordtitle;
        public static final int billstate;
        public static final int billtime;
        public static final int billtype;
        /**
         * bind_credit_card and bind_email get 2131231051 and 2131231052. bir_arraow_iv_edit and
         * birth follow at 2131231056 and 2131231057.
         */
        public static final int bind_credit_card;
        public static final int bind_email;
        public static final int bir_arraow_iv_edit;
        public static final int birth;
        public static final int blank_area;
        public static final int blank_layout;
        public static final int blank_view;
        /**
         * book_days_tv, book_success_title_tv and book_ucar_layout get 2131231075, 2131231076 and
         * 2131231081. The bottom_ fields follow from 2131231084 to 2131231092.
         */
        public static final int book_days_tv;
        public static final int book_success_title_tv;
        public static final int book_ucar_layout;
        public static final int bottom_card_cantainer;
        public static final int bottom_divider_line;
        public static final int bottom_next_layout;
        public static final int bottom_scroll_view;
        public static final int bottom_tips;
        public static final int brandTv;
        /**
         * The btn_ fields span 2131231097 to 2131231118. The six btn_msg_ fields take 2131231109
         * to 2131231114 in order of their trailing digit.
         */
        public static final int btn_action;
        public static final int btn_apply_use_car;
        public static final int btn_cancel;
        public static final int btn_done;
        public static final int btn_know;
        public static final int btn_msg_1;
        public static final int btn_msg_2;
        public static final int btn_msg_3;
        public static final int btn_msg_4;
        public static final int btn_msg_5;
        public static final int btn_msg_6;
        public static final int btn_submit;
        public static final int bubble_layout;
        public static final int bubble_text;
        /**
         * calendar_day and calendar_picker get 2131231127 and 2131231129. callPhonecard
         * (2131231131) precedes the call_help_ fields because 'P' sorts below '_'.
         */
        public static final int calendar_day;
        public static final int calendar_picker;
        public static final int callPhonecard;
        public static final int call_help_cancel_call;
        public static final int call_help_send;
        public static final int call_help_send_current_info;
        public static final int call_help_to_call;
        public static final int call_phone;
        public static final int camera;
        /**
         * cancel here gets 2131231144, and the cancel_ fields follow up to cancel_unbind at
         * 2131231165. This cancel is unrelated to StringIds.cancel (2131558707).
         */
        public static final int cancel;
        public static final int cancel_bind_email;
        public static final int cancel_button;
        public static final int cancel_dialog_have_fee_dec;
        public static final int cancel_dialog_have_fee_hint;
        public static final int cancel_dialog_have_fee_layout;
        /**
         * The cancel_dialog_ fields get 2131231151 to 2131231159. The _left_button and
         * _right_button fields are 2131231154 and 2131231158.
         */
        public static final int cancel_dialog_left_button;
        public static final int cancel_dialog_no_fee_des;
        public static final int cancel_dialog_order_list_view;
        public static final int cancel_dialog_right_button;
        public static final int cancel_dialog_title;
        public static final int cancel_fee;
        public static final int cancel_fee_tip_layout;
        public static final int cancel_fee_tip_tv;
        public static final int cancel_title;
        public static final int cancel_tv;
        public static final int cancel_unbind;
        /**
         * The car_ fields span 2131231166 (car_brand) to 2131231216 (car_type_value), skipping
         * many values in between, such as 2131231167.
         */
        public static final int car_brand;
        public static final int car_color;
        public static final int car_dispatch_fee;
        public static final int car_float_desc;
        public static final int car_info;
        public static final int car_new_energy;
        public static final int car_number;
        public static final int car_pre_layout;
        public static final int car_price_desc;
        public static final int car_type;
        public static final int car_type_blank_layout;
        public static final int car_type_desc;
        public static final int car_type_horiziontal_list;
        public static final int car_type_icon;
        public static final int car_type_value;
        /**
         * The card_ fields get 2131231220 to 2131231232, then cardinfo and cardtitle get
         * 2131231234 and 2131231235. "card_" sorts before "cardi" because '_' (code 95) is below
         * 'i'.
         */
        public static final int card_car_driver_container;
        public static final int card_no;
        public static final int card_no_edit;
        public static final int card_remain_fee_desc;
        public static final int card_top_view_container;
        public static final int card_view_container;
        public static final int card_view_layout;
        public static final int cardinfo;
        public static final int cardtitle;
        /**
         * carlabel, carnumber and carnumber_1 get 2131231239 to 2131231241. carnumber_1 follows
         * carnumber as its extension.
         */
        public static final int carlabel;
        public static final int carnumber;
        public static final int carnumber_1;
        /**
         * The nine cb_ fields take 2131231243 to 2131231251 with no gaps, from cb_is_tips to
         * cb_sz_agreement.
         */
        public static final int cb_is_tips;
        public static final int cb_is_user_select;
        public static final int cb_natural_person_select;
        public static final int cb_open_travel;
        public static final int cb_push_setting;
        public static final int cb_selector;
        public static final int cb_shotscreen;
        public static final int cb_special_recommend;
        public static final int cb_sz_agreement;
        public static final int center_divider;
        /**
         * The three cet_ fields get 2131231261 to 2131231263, and the change_ fields follow from
         * 2131231266 to 2131231273.
         */
        public static final int cet_invoice_email;
        public static final int cet_invoice_num;
        public static final int cet_natural_person_invoice_num;
        public static final int change_boarding_location;
        public static final int change_boarding_time_layout;
        public static final int change_input_view;
        public static final int change_number_level_iv_personal;
        public static final int change_number_user_head;
        public static final int change_phone_number;
        public static final int change_phone_number_btn;
        public static final int channel_logo_ad;
        public static final int channel_logo_pic;
        /**
         * The chat_item_ fields take 2131231283 to 2131231287 consecutively. checkImv (2131231288)
         * sorts before check_img (2131231290) because 'I' is below '_'.
         */
        public static final int chat_item_content_text;
        public static final int chat_item_fail;
        public static final int chat_item_header;
        public static final int chat_item_progress;
        public static final int chat_item_read_state;
        public static final int checkImv;
        public static final int check_img;
        public static final int check_rl;
        public static final int checkbox_iv;
        /**
         * The child_ fields get 2131231300 to 2131231302, and the choice_ fields get 2131231304 to
         * 2131231306.
         */
        public static final int child_add_layout;
        public static final int child_address_gridview;
        public static final int child_address_name;
        public static final int choice_item;
        public static final int choice_terminal_view;
        public static final int choice_view;
        /**
         * The city_ fields get 2131231316, 2131231317 and 2131231319, and civ_driver_image_id gets
         * 2131231320.
         */
        public static final int city_layout;
        public static final int city_name;
        public static final int city_name_layout;
        public static final int civ_driver_image_id;
        public static final int clear_button;
        public static final int click_img;
        /**
         * closeImv (2131231326) precedes every close_ field, which run from close_bg at 2131231327
         * to close_star_dialog at 2131231340. closebutton follows at 2131231341.
         */
        public static final int closeImv;
        public static final int close_bg;
        public static final int close_button;
        public static final int close_contact;
        public static final int close_contact_name;
        public static final int close_contact_name_et;
        public static final int close_contact_number;
        public static final int close_dialog;
        public static final int close_icon;
        public static final int close_iv;
        public static final int close_launch_tip;
        public static final int close_layout;
        public static final int close_order_detail_dialog_img;
        public static final int close_recommend_tv;
        public static final int close_star_dialog;
        public static final int closebutton;
        /**
         * The collapsed_, collect_ and collection_ fields span 2131231344 to 2131231353.
         * collect_text (2131231350) and collected_img (2131231351) show '_' sorting before 'e'.
         */
        public static final int collapsed_container;
        public static final int collapsed_view;
        public static final int collect_address_list;
        public static final int collect_address_ll;
        public static final int collect_text;
        public static final int collected_img;
        public static final int collection_small;
        /**
         * The combined_one_ fields take 2131231354 to 2131231356, and comment_confirm and
         * commit_orders_count get 2131231357 and 2131231360.
         */
        public static final int combined_one_checkBox;
        public static final int combined_one_layout;
        public static final int combined_one_title;
        public static final int comment_confirm;
        public static final int commit_orders_count;
        /**
         * The common_ fields run from 2131231363 to 2131231373. common_address here is 2131231363,
         * unrelated to StringIds.common_address (2131558835).
         */
        public static final int common_address;
        public static final int common_address_img;
        public static final int common_driver;
        public static final int common_list;
        public static final int common_list_null;
        public static final int common_prefrence;
        public static final int common_statement_list;
        public static final int common_statement_view;
        /**
         * The company_ fields span 2131231374 (company_address) to 2131231405
         * (company_order_car_button).
         */
        public static final int company_address;
        public static final int company_address_ll;
        public static final int company_button;
        public static final int company_car_rules;
        public static final int company_car_using_apply;
        public static final int company_creditcard;
        public static final int company_des;
        public static final int company_elec_order;
        public static final int company_email;
        public static final int company_invoice;
        public static final int company_item;
        public static final int company_item_array_icon;
        public static final int company_item_message;
        public static final int company_item_tips;
        public static final int company_item_title;
        public static final int company_list;
        public static final int company_member_info_container;
        public static final int company_money;
        public static final int company_name;
        public static final int company_option_blank_layout;
        public static final int company_option_close;
        public static final int company_option_item_layout;
        public static final int company_order_car_button;
        /**
         * complete gets 2131231409, and the concierge_ fields run from 2131231410 to 2131231438.
         */
        public static final int complete;
        public static final int concierge_appraise;
        public static final int concierge_cancel;
        public static final int concierge_dialog;
        public static final int concierge_dispatching;
        public static final int concierge_dispatching_cancel_confirm;
        public static final int concierge_dispatching_text;
        public static final int concierge_image;
        public static final int concierge_item;
        public static final int concierge_item_detail;
        public static final int concierge_item_text;
        public static final int concierge_name;
        /**
         * The concierge_service_ fields take 2131231423 to 2131231431. The appraise and appraised
         * rating bar fields are 2131231428 and 2131231429.
         */
        public static final int concierge_service_appraise_confirm;
        public static final int concierge_service_appraise_description;
        public static final int concierge_service_appraise_opinion;
        public static final int concierge_service_appraise_opinion_area;
        public static final int concierge_service_appraise_opinion_count;
        public static final int concierge_service_appraise_rating_bar;
        public static final int concierge_service_appraised_rating_bar;
        public static final int concierge_service_description;
        public static final int concierge_service_over;
        public static final int concierge_state;
        public static final int concierge_state_hint;
        public static final int concierge_title;
        public static final int concierge_wait_service;
        public static final int concierge_wait_service_call;
        public static final int concierge_wait_service_cancel;
        /**
         * confirm_application_check gets 2131231444, then confirm_btn, confirm_button and
         * confirm_tv get 2131231445, 2131231447 and 2131231468. The jump to confirm_tv is 21.
         */
        public static final int confirm_application_check;
        public static final int confirm_btn;
        public static final int confirm_button;
        public static final int confirm_tv;
        /**
         * The contact and container fields run from 2131231471 to 2131231489, and the
         * conversation_ fields get 2131231490 and 2131231491.
         */
        public static final int contact_customer_service;
        public static final int contact_not_added;
        public static final int contacts_container;
        public static final int container;
        public static final int content_container;
        public static final int content_layout;
        public static final int content_list;
        public static final int content_tv;
        public static final int conversation_delete;
        public static final int conversation_statement_tv;
        /**
         * copyWriting (2131231503) precedes copy_order_num (2131231508), again because 'W' is
         * below '_'.
         */
        public static final int copyWriting;
        public static final int copy_order_num;
        public static final int cost_center_divider;
        public static final int cost_center_required_tv;
        public static final int cost_center_tv;
        public static final int count_down_time_desc_tv;
        public static final int count_down_time_tv;
        /**
         * The coupon_ fields run from coupon_amount at 2131231519 to coupon_title at 2131231552,
         * and the coupons_ fields follow from 2131231554 to 2131231563.
         */
        public static final int coupon_amount;
        public static final int coupon_choose_checkbox;
        public static final int coupon_choose_group;
        public static final int coupon_close;
        public static final int coupon_code_et;
        public static final int coupon_condition;
        public static final int coupon_desc;
        public static final int coupon_desc_tv;
        public static final int coupon_desc_tx;
        public static final int coupon_description;
        public static final int coupon_discount;
        public static final int coupon_from_where;
        public static final int coupon_gap_layout;
        public static final int coupon_item;
        public static final int coupon_limit_period;
        public static final int coupon_list_title;
        public static final int coupon_not_use;
        public static final int coupon_num;
        public static final int coupon_num_layout;
        public static final int coupon_optimal_hint;
        public static final int coupon_pay_layout;
        public static final int coupon_title;
        public static final int coupons_cancel;
        /**
         * coupons_limit__des has a doubled underscore in both its declaration and its assignment
         * of 2131231555. A single-underscore spelling would name a different, undeclared field.
         */
        public static final int coupons_limit__des;
        public static final int coupons_list;
        public static final int coupons_list_content;
        public static final int coupons_price;
        public static final int coupons_price_extra;
        public static final int coupons_scope_des;
        public static final int coupons_status_img;
        public static final int coupons_time;
        public static final int coupons_title;
        /**
         * credit_card_hint and credit_card_next_btn get 2131231566 and 2131231568, crop_image gets
         * 2131231572, and current_service_company_title gets 2131231578.
         */
        public static final int credit_card_hint;
        public static final int credit_card_next_btn;
        public static final int crop_image;
        public static final int current_service_company_title;
        /**
         * The custom_ fields take 2131231585 to 2131231593. The cutline and cutoff fields get
         * 2131231601 and 2131231603.
         */
        public static final int custom_grid_view;
        public static final int custom_icons_layout;
        public static final int custom_invoice_layout;
        public static final int custom_list_horizontal;
        public static final int custom_meeting_car;
        public static final int custom_name;
        public static final int custom_recommend_content_layout;
        public static final int cutline_keyboard;
        public static final int cutoff_line;
        /**
         * The six cv_ fields span 2131231604 to 2131231610, skipping only 2131231606.
         */
        public static final int cv_board_hint;
        public static final int cv_book_success_cancel_hint;
        public static final int cv_error;
        public static final int cv_hint;
        public static final int cv_loading;
        public static final int cv_routes_content;
        /**
         * date and day get 2131231615 and 2131231620. defaultImg (2131231623) precedes
         * default_icon (2131231625) by the capital I.
         */
        public static final int date;
        public static final int day;
        public static final int defaultImg;
        public static final int default_icon;
        public static final int default_id_no;
        public static final int default_method_list;
        public static final int default_real_name;
        public static final int default_select_check;
        public static final int defaultpaymethod_item;
        public static final int del_contact_info;
        /**
         * delete gets 2131231633, and the delete_ fields get 2131231634 to 2131231638.
         */
        public static final int delete;
        public static final int delete_account;
        public static final int delete_button;
        public static final int delete_flight_icon;
        public static final int delete_pop_window;
        public static final int delete_text;
        /**
         * depCityName and depTime get 2131231639 and 2131231640, ahead of dep_airport_name at
         * 2131231641.
         */
        public static final int depCityName;
        public static final int depTime;
        public static final int dep_airport_name;
        public static final int deposit_detail_tv;
        /**
         * The des and desc fields run from des_invoice_below at 2131231647 to description_list at
         * 2131231659.
         */
        public static final int des_invoice_below;
        public static final int des_tv;
        public static final int desc;
        public static final int desc_dongjie_tv_coupons;
        public static final int desc_item;
        public static final int desc_left_tv_coupons;
        public static final int description_list;
        /**
         * detail_fee_item and detail_info get 2131231662 and 2131231663. The dialog fields follow
         * from 2131231672 to dialogwindow at 2131231686.
         */
        public static final int detail_fee_item;
        public static final int detail_info;
        public static final int dialog;
        public static final int dialog_all_layout;
        public static final int dialog_top;
        public static final int dialogwindow;
        /**
         * The dispatch_ fields get 2131231693 to 2131231699, then distance_to_location and
         * div_order_other_setting get 2131231700 and 2131231701.
         */
        public static final int dispatch_card_view;
        public static final int dispatch_fragment_container;
        public static final int dispatch_map_container;
        public static final int dispatching_driver;
        public static final int distance_to_location;
        public static final int div_order_other_setting;
        /**
         * The divider fields run from 2131231703 to 2131231714, and do_submit follows at
         * 2131231715.
         */
        public static final int divider;
        public static final int divider_bottom;
        public static final int divider_car_and_price;
        public static final int divider_line;
        public static final int divider_view;
        public static final int do_submit;
        /**
         * The seven donate_ fields take 2131231717 to 2131231723 consecutively.
         */
        public static final int donate_cancel;
        public static final int donate_date;
        public static final int donate_list_content;
        public static final int donate_number;
        public static final int donate_to;
        public static final int donate_via_message;
        public static final int donate_via_wechat;
        /**
         * doubt_process_status gets 2131231725, and the down_ fields get 2131231730 to 2131231734.
         */
        public static final int doubt_process_status;
        public static final int down_address_tv;
        public static final int down_address_value;
        public static final int down_location_layout;
        public static final int down_place;
        public static final int down_time;
        /**
         * drag_handle and drag_layer get 2131231736 and 2131231738. The drive_ fields follow from
         * 2131231740 to 2131231743.
         */
        public static final int drag_handle;
        public static final int drag_layer;
        public static final int drive_distance;
        public static final int drive_group_distance;
        public static final int drive_group_time;
        public static final int drive_time;
        /**
         * The driver_ fields run from driver_appraise_content_text at 2131231746 to driver_type_tv
         * at 2131231780. The driver_group_ fields inside that span take 2131231755 to 2131231763.
         */
        public static final int driver_appraise_content_text;
        public static final int driver_appraise_detail_tag;
        public static final int driver_appraise_rating_bar;
        public static final int driver_appraise_tag;
        public static final int driver_appraised_overdue;
        public static final int driver_collect_tv;
        public static final int driver_count;
        public static final int driver_grade;
        public static final int driver_group_blank_layout;
        public static final int driver_group_close;
        public static final int driver_group_desc;
        public static final int driver_group_icon;
        public static final int driver_group_list;
        public static final int driver_group_name;
        public static final int driver_group_number;
        public static final int driver_group_other;
        public static final int driver_image_id;
        public static final int driver_label;
        public static final int driver_list;
        public static final int driver_name;
        public static final int driver_name_txt;
        public static final int driver_phone;
        public static final int driver_rating_bar_text;
        public static final int driver_type_tv;
        /**
         * drivercalldialog through drivername get 2131231781 to 2131231786. driversRv (2131231787)
         * comes last because 's' follows 'n'.
         */
        public static final int drivercalldialog;
        public static final int drivergrade;
        public static final int driverimg;
        public static final int driverlabel;
        public static final int drivername;
        public static final int driversRv;
        public static final int drop_off_location_layout;
        /**
         * edit gets 2131231803, and the edit_ fields run to edit_traveler_name at 2131231811.
         * edt_reject_reason follows at 2131231812.
         */
        public static final int edit;
        public static final int edit_contact_info;
        public static final int edit_email_address;
        public static final int edit_remark;
        public static final int edit_traveler_certificate_number;
        public static final int edit_traveler_name;
        public static final int edt_reject_reason;
        /**
         * The elec and electronic fields get 2131231813 to 2131231819, and the email fields get
         * 2131231820 to 2131231822.
         */
        public static final int elec_email_layout;
        public static final int elec_email_name_desc;
        public static final int elec_invoice;
        public static final int elec_order_list;
        public static final int electronic_order_journey;
        public static final int electronic_order_layout;
        public static final int email;
        public static final int email_content;
        public static final int email_layout;
        /**
         * The emergency_help_ fields get 2131231824 to 2131231832, and
         * emergency_share_dialog_title gets 2131231833.
         */
        public static final int emergency_help_110_help;
        public static final int emergency_help_close_contacts;
        public static final int emergency_help_close_contacts_tip;
        public static final int emergency_help_current_position;
        public static final int emergency_help_customer_service;
        public static final int emergency_help_share_and_location_tip;
        public static final int emergency_help_share_tip;
        public static final int emergency_share_dialog_title;
        /**
         * The empty_ fields take 2131231836 to 2131231838, and the end_time fields run from
         * 2131231843 to 2131231849.
         */
        public static final int empty_reminder;
        public static final int empty_text;
        public static final int empty_tip;
        public static final int end_time;
        public static final int end_time_arrow_up;
        public static final int end_time_container;
        public static final int end_time_title;
        public static final int end_time_value;
        /**
         * ensure, ensure_first, ent_user_car_rule_explanation and entrance_title get 2131231851,
         * 2131231852, 2131231854 and 2131231855.
         */
        public static final int ensure;
        public static final int ensure_first;
        public static final int ent_user_car_rule_explanation;
        public static final int entrance_title;
        /**
         * The estimate_ fields take 2131231859 to 2131231861, and et_msg and et_msg_num get
         * 2131231864 and 2131231865.
         */
        public static final int estimate_layout;
        public static final int estimate_left;
        public static final int estimate_loading;
        public static final int et_msg;
        public static final int et_msg_num;
        public static final int exclamation_iv;
        public static final int exitloginlayout;
        /**
         * The family_account_ fields span 2131231904 to 2131231926, and familyaccount_item follows
         * at 2131231927.
         */
        public static final int family_account_amount_id;
        public static final int family_account_check_detail;
        public static final int family_account_edit_name_id;
        public static final int family_account_item_title;
        public static final int family_account_list_item_bg;
        public static final int family_account_open_for_him_id;
        public static final int family_account_protocol_id;
        public static final int family_account_release_relation;
        public static final int family_account_subtitle_id;
        public static final int family_account_title_id;
        public static final int family_account_trip_id;
        public static final int family_account_what_id;
        public static final int familyaccount_item;
        /**
         * favorites_address and favorites_detail get 2131231937 and 2131231938. The fee_ fields
         * follow from 2131231939 to 2131231954.
         */
        public static final int favorites_address;
        public static final int favorites_detail;
        public static final int fee_blank_layout;
        public static final int fee_close_iv;
        public static final int fee_content;
        public static final int fee_rent_desc;
        public static final int fee_rules;
        public static final int fee_title;
        public static final int fee_value;
        /**
         * feedback_edit and feibitian get 2131231959 and 2131231960. filter_btn, final_fee_item,
         * finish_button and first_line_layout follow from 2131231965 to 2131231970.
         */
        public static final int feedback_edit;
        public static final int feibitian;
        public static final int filter_btn;
        public static final int final_fee_item;
        public static final int finish_button;
        public static final int first_line_layout;
        public static final int fl_map_container;
        public static final int fl_natural_person_layout;
        public static final int fl_trip;
        /**
         * fl_type, the last blank field in ViewIds, gets 2131231978. ViewId begins at 2131231982
         * with flight_arrive_location_tip, so the two classes continue a single sequence.
         */
        public static final int fl_type;

        static {
            // Like the block in StringIds, this one runs once, when ViewIds is first initialized,
            // and assigns each blank field exactly once. Adding a blank field above without a line
            // here, or assigning one of the bus.id copies here, fails to compile.
            base_web_content = 2131231037;
            bg = 2131231040;
            bg_click_zone = 2131231041;
            bill_account_record_info_container = 2131231042;
            billmoney = 2131231043;
            billrecordaccount = 2131231044;
            billrecordtitle = 2131231045;
            billstate = 2131231046;
            billtime = 2131231047;
            billtype = 2131231048;
            bind_credit_card = 2131231051;
            bind_email = 2131231052;
            bir_arraow_iv_edit = 2131231056;
            birth = 2131231057;
            blank_area = 2131231060;
            blank_layout = 2131231062;
            blank_view = 2131231063;
            book_days_tv = 2131231075;
            book_success_title_tv = 2131231076;
            book_ucar_layout = 2131231081;
            bottom_card_cantainer = 2131231084;
            bottom_divider_line = 2131231086;
            bottom_next_layout = 2131231089;
            bottom_scroll_view = 2131231090;
            bottom_tips = 2131231092;
            brandTv = 2131231094;
            btn_action = 2131231097;
            btn_apply_use_car = 2131231098;
            btn_cancel = 2131231100;
            btn_done = 2131231104;
            btn_know = 2131231106;
            btn_msg_1 = 2131231109;
            btn_msg_2 = 2131231110;
            btn_msg_3 = 2131231111;
            btn_msg_4 = 2131231112;
            btn_msg_5 = 2131231113;
            btn_msg_6 = 2131231114;
            btn_submit = 2131231118;
            bubble_layout = 2131231119;
            bubble_text = 2131231120;
            calendar_day = 2131231127;
            calendar_picker = 2131231129;
            callPhonecard = 2131231131;
            call_help_cancel_call = 2131231132;
            call_help_send = 2131231136;
            call_help_send_current_info = 2131231138;
            call_help_to_call = 2131231141;
            call_phone = 2131231142;
            camera = 2131231143;
            cancel = 2131231144;
            cancel_bind_email = 2131231146;
            cancel_button = 2131231149;
            cancel_dialog_have_fee_dec = 2131231151;
            cancel_dialog_have_fee_hint = 2131231152;
            cancel_dialog_have_fee_layout = 2131231153;
            cancel_dialog_left_button = 2131231154;
            cancel_dialog_no_fee_des = 2131231155;
            cancel_dialog_order_list_view = 2131231157;
            cancel_dialog_right_button = 2131231158;
            cancel_dialog_title = 2131231159;
            cancel_fee = 2131231160;
            cancel_fee_tip_layout = 2131231161;
            cancel_fee_tip_tv = 2131231162;
            cancel_title = 2131231163;
            cancel_tv = 2131231164;
            cancel_unbind = 2131231165;
            car_brand = 2131231166;
            car_color = 2131231169;
            car_dispatch_fee = 2131231185;
            car_float_desc = 2131231186;
            car_info = 2131231190;
            car_new_energy = 2131231197;
            car_number = 2131231198;
            car_pre_layout = 2131231200;
            car_price_desc = 2131231201;
            car_type = 2131231208;
            car_type_blank_layout = 2131231209;
            car_type_desc = 2131231210;
            car_type_horiziontal_list = 2131231212;
            car_type_icon = 2131231213;
            car_type_value = 2131231216;
            card_car_driver_container = 2131231220;
            card_no = 2131231223;
            card_no_edit = 2131231224;
            card_remain_fee_desc = 2131231227;
            card_top_view_container = 2131231229;
            card_view_container = 2131231231;
            card_view_layout = 2131231232;
            cardinfo = 2131231234;
            cardtitle = 2131231235;
            carlabel = 2131231239;
            carnumber = 2131231240;
            carnumber_1 = 2131231241;
            cb_is_tips = 2131231243;
            cb_is_user_select = 2131231244;
            cb_natural_person_select = 2131231245;
            cb_open_travel = 2131231246;
            cb_push_setting = 2131231247;
            cb_selector = 2131231248;
            cb_shotscreen = 2131231249;
            cb_special_recommend = 2131231250;
            cb_sz_agreement = 2131231251;
            center_divider = 2131231254;
            cet_invoice_email = 2131231261;
            cet_invoice_num = 2131231262;
            cet_natural_person_invoice_num = 2131231263;
            change_boarding_location = 2131231266;
            change_boarding_time_layout = 2131231267;
            change_input_view = 2131231268;
            change_number_level_iv_personal = 2131231270;
            change_number_user_head = 2131231271;
            change_phone_number = 2131231272;
            change_phone_number_btn = 2131231273;
            channel_logo_ad = 2131231281;
            channel_logo_pic = 2131231282;
            chat_item_content_text = 2131231283;
            chat_item_fail = 2131231284;
            chat_item_header = 2131231285;
            chat_item_progress = 2131231286;
            chat_item_read_state = 2131231287;
            checkImv = 2131231288;
            check_img = 2131231290;
            check_rl = 2131231295;
            checkbox_iv = 2131231298;
            child_add_layout = 2131231300;
            child_address_gridview = 2131231301;
            child_address_name = 2131231302;
            choice_item = 2131231304;
            choice_terminal_view = 2131231305;
            choice_view = 2131231306;
            city_layout = 2131231316;
            city_name = 2131231317;
            city_name_layout = 2131231319;
            civ_driver_image_id = 2131231320;
            clear_button = 2131231321;
            click_img = 2131231323;
            closeImv = 2131231326;
            close_bg = 2131231327;
            close_button = 2131231328;
            close_contact = 2131231329;
            close_contact_name = 2131231330;
            close_contact_name_et = 2131231331;
            close_contact_number = 2131231332;
            close_dialog = 2131231333;
            close_icon = 2131231334;
            close_iv = 2131231335;
            close_launch_tip = 2131231336;
            close_layout = 2131231337;
            close_order_detail_dialog_img = 2131231338;
            close_recommend_tv = 2131231339;
            close_star_dialog = 2131231340;
            closebutton = 2131231341;
            collapsed_container = 2131231344;
            collapsed_view = 2131231345;
            collect_address_list = 2131231346;
            collect_address_ll = 2131231347;
            collect_text = 2131231350;
            collected_img = 2131231351;
            collection_small = 2131231353;
            combined_one_checkBox = 2131231354;
            combined_one_layout = 2131231355;
            combined_one_title = 2131231356;
            comment_confirm = 2131231357;
            commit_orders_count = 2131231360;
            common_address = 2131231363;
            common_address_img = 2131231365;
            common_driver = 2131231367;
            common_list = 2131231368;
            common_list_null = 2131231369;
            common_prefrence = 2131231371;
            common_statement_list = 2131231372;
            common_statement_view = 2131231373;
            company_address = 2131231374;
            company_address_ll = 2131231375;
            company_button = 2131231377;
            company_car_rules = 2131231378;
            company_car_using_apply = 2131231379;
            company_creditcard = 2131231380;
            company_des = 2131231381;
            company_elec_order = 2131231382;
            company_email = 2131231383;
            company_invoice = 2131231386;
            company_item = 2131231387;
            company_item_array_icon = 2131231388;
            company_item_message = 2131231390;
            company_item_tips = 2131231391;
            company_item_title = 2131231392;
            company_list = 2131231393;
            company_member_info_container = 2131231395;
            company_money = 2131231396;
            company_name = 2131231397;
            company_option_blank_layout = 2131231398;
            company_option_close = 2131231399;
            company_option_item_layout = 2131231401;
            company_order_car_button = 2131231405;
            complete = 2131231409;
            concierge_appraise = 2131231410;
            concierge_cancel = 2131231411;
            concierge_dialog = 2131231413;
            concierge_dispatching = 2131231414;
            concierge_dispatching_cancel_confirm = 2131231415;
            concierge_dispatching_text = 2131231416;
            concierge_image = 2131231417;
            concierge_item = 2131231419;
            concierge_item_detail = 2131231420;
            concierge_item_text = 2131231421;
            concierge_name = 2131231422;
            concierge_service_appraise_confirm = 2131231423;
            concierge_service_appraise_description = 2131231424;
            concierge_service_appraise_opinion = 2131231425;
            concierge_service_appraise_opinion_area = 2131231426;
            concierge_service_appraise_opinion_count = 2131231427;
            concierge_service_appraise_rating_bar = 2131231428;
            concierge_service_appraised_rating_bar = 2131231429;
            concierge_service_description = 2131231430;
            concierge_service_over = 2131231431;
            concierge_state = 2131231432;
            concierge_state_hint = 2131231433;
            concierge_title = 2131231435;
            concierge_wait_service = 2131231436;
            concierge_wait_service_call = 2131231437;
            concierge_wait_service_cancel = 2131231438;
            confirm_application_check = 2131231444;
            confirm_btn = 2131231445;
            confirm_button = 2131231447;
            confirm_tv = 2131231468;
            contact_customer_service = 2131231471;
            contact_not_added = 2131231474;
            contacts_container = 2131231476;
            container = 2131231477;
            content_container = 2131231483;
            content_layout = 2131231485;
            content_list = 2131231486;
            content_tv = 2131231489;
            conversation_delete = 2131231490;
            conversation_statement_tv = 2131231491;
            copyWriting = 2131231503;
            copy_order_num = 2131231508;
            cost_center_divider = 2131231510;
            cost_center_required_tv = 2131231511;
            cost_center_tv = 2131231513;
            count_down_time_desc_tv = 2131231515;
            count_down_time_tv = 2131231516;
            coupon_amount = 2131231519;
            coupon_choose_checkbox = 2131231520;
            coupon_choose_group = 2131231521;
            coupon_close = 2131231522;
            coupon_code_et = 2131231523;
            coupon_condition = 2131231524;
            coupon_desc = 2131231525;
            coupon_desc_tv = 2131231526;
            coupon_desc_tx = 2131231527;
            coupon_description = 2131231528;
            coupon_discount = 2131231530;
            coupon_from_where = 2131231532;
            coupon_gap_layout = 2131231533;
            coupon_item = 2131231534;
            coupon_limit_period = 2131231537;
            coupon_list_title = 2131231538;
            coupon_not_use = 2131231541;
            coupon_num = 2131231542;
            coupon_num_layout = 2131231543;
            coupon_optimal_hint = 2131231544;
            coupon_pay_layout = 2131231549;
            coupon_title = 2131231552;
            coupons_cancel = 2131231554;
            coupons_limit__des = 2131231555;
            coupons_list = 2131231556;
            coupons_list_content = 2131231557;
            coupons_price = 2131231558;
            coupons_price_extra = 2131231559;
            coupons_scope_des = 2131231560;
            coupons_status_img = 2131231561;
            coupons_time = 2131231562;
            coupons_title = 2131231563;
            credit_card_hint = 2131231566;
            credit_card_next_btn = 2131231568;
            crop_image = 2131231572;
            current_service_company_title = 2131231578;
            custom_grid_view = 2131231585;
            custom_icons_layout = 2131231587;
            custom_invoice_layout = 2131231588;
            custom_list_horizontal = 2131231589;
            custom_meeting_car = 2131231590;
            custom_name = 2131231591;
            custom_recommend_content_layout = 2131231593;
            cutline_keyboard = 2131231601;
            cutoff_line = 2131231603;
            cv_board_hint = 2131231604;
            cv_book_success_cancel_hint = 2131231605;
            cv_error = 2131231607;
            cv_hint = 2131231608;
            cv_loading = 2131231609;
            cv_routes_content = 2131231610;
            date = 2131231615;
            day = 2131231620;
            defaultImg = 2131231623;
            default_icon = 2131231625;
            default_id_no = 2131231626;
            default_method_list = 2131231627;
            default_real_name = 2131231629;
            default_select_check = 2131231630;
            defaultpaymethod_item = 2131231631;
            del_contact_info = 2131231632;
            delete = 2131231633;
            delete_account = 2131231634;
            delete_button = 2131231635;
            delete_flight_icon = 2131231636;
            delete_pop_window = 2131231637;
            delete_text = 2131231638;
            depCityName = 2131231639;
            depTime = 2131231640;
            dep_airport_name = 2131231641;
            deposit_detail_tv = 2131231644;
            des_invoice_below = 2131231647;
            des_tv = 2131231649;
            desc = 2131231650;
            desc_dongjie_tv_coupons = 2131231654;
            desc_item = 2131231655;
            desc_left_tv_coupons = 2131231656;
            description_list = 2131231659;
            detail_fee_item = 2131231662;
            detail_info = 2131231663;
            dialog = 2131231672;
            dialog_all_layout = 2131231673;
            dialog_top = 2131231685;
            dialogwindow = 2131231686;
            dispatch_card_view = 2131231693;
            dispatch_fragment_container = 2131231696;
            dispatch_map_container = 2131231698;
            dispatching_driver = 2131231699;
            distance_to_location = 2131231700;
            div_order_other_setting = 2131231701;
            divider = 2131231703;
            divider_bottom = 2131231705;
            divider_car_and_price = 2131231706;
            divider_line = 2131231708;
            divider_view = 2131231714;
            do_submit = 2131231715;
            donate_cancel = 2131231717;
            donate_date = 2131231718;
            donate_list_content = 2131231719;
            donate_number = 2131231720;
            donate_to = 2131231721;
            donate_via_message = 2131231722;
            donate_via_wechat = 2131231723;
            doubt_process_status = 2131231725;
            down_address_tv = 2131231730;
            down_address_value = 2131231731;
            down_location_layout = 2131231732;
            down_place = 2131231733;
            down_time = 2131231734;
            drag_handle = 2131231736;
            drag_layer = 2131231738;
            drive_distance = 2131231740;
            drive_group_distance = 2131231741;
            drive_group_time = 2131231742;
            drive_time = 2131231743;
            driver_appraise_content_text = 2131231746;
            driver_appraise_detail_tag = 2131231747;
            driver_appraise_rating_bar = 2131231748;
            driver_appraise_tag = 2131231749;
            driver_appraised_overdue = 2131231750;
            driver_collect_tv = 2131231752;
            driver_count = 2131231753;
            driver_grade = 2131231754;
            driver_group_blank_layout = 2131231755;
            driver_group_close = 2131231756;
            driver_group_desc = 2131231757;
            driver_group_icon = 2131231758;
            driver_group_list = 2131231759;
            driver_group_name = 2131231760;
            driver_group_number = 2131231762;
            driver_group_other = 2131231763;
            driver_image_id = 2131231764;
            driver_label = 2131231767;
            driver_list = 2131231770;
            driver_name = 2131231771;
            driver_name_txt = 2131231773;
            driver_phone = 2131231774;
            driver_rating_bar_text = 2131231776;
            driver_type_tv = 2131231780;
            drivercalldialog = 2131231781;
            drivergrade = 2131231782;
            driverimg = 2131231783;
            driverlabel = 2131231784;
            drivername = 2131231786;
            driversRv = 2131231787;
            drop_off_location_layout = 2131231789;
            edit = 2131231803;
            edit_contact_info = 2131231804;
            edit_email_address = 2131231806;
            edit_remark = 2131231809;
            edit_traveler_certificate_number = 2131231810;
            edit_traveler_name = 2131231811;
            edt_reject_reason = 2131231812;
            elec_email_layout = 2131231813;
            elec_email_name_desc = 2131231815;
            elec_invoice = 2131231816;
            elec_order_list = 2131231817;
            electronic_order_journey = 2131231818;
            electronic_order_layout = 2131231819;
            email = 2131231820;
            email_content = 2131231821;
            email_layout = 2131231822;
            emergency_help_110_help = 2131231824;
            emergency_help_close_contacts = 2131231825;
            emergency_help_close_contacts_tip = 2131231826;
            emergency_help_current_position = 2131231827;
            emergency_help_customer_service = 2131231829;
            emergency_help_share_and_location_tip = 2131231831;
            emergency_help_share_tip = 2131231832;
            emergency_share_dialog_title = 2131231833;
            empty_reminder = 2131231836;
            empty_text = 2131231837;
            empty_tip = 2131231838;
            end_time = 2131231843;
            end_time_arrow_up = 2131231844;
            end_time_container = 2131231845;
            end_time_title = 2131231848;
            end_time_value = 2131231849;
            ensure = 2131231851;
            ensure_first = 2131231852;
            ent_user_car_rule_explanation = 2131231854;
            entrance_title = 2131231855;
            estimate_layout = 2131231859;
            estimate_left = 2131231860;
            estimate_loading = 2131231861;
            et_msg = 2131231864;
            et_msg_num = 2131231865;
            exclamation_iv = 2131231876;
            exitloginlayout = 2131231877;
            family_account_amount_id = 2131231904;
            family_account_check_detail = 2131231906;
            family_account_edit_name_id = 2131231908;
            family_account_item_title = 2131231912;
            family_account_list_item_bg = 2131231915;
            family_account_open_for_him_id = 2131231916;
            family_account_protocol_id = 2131231918;
            family_account_release_relation = 2131231919;
            family_account_subtitle_id = 2131231920;
            family_account_title_id = 2131231922;
            family_account_trip_id = 2131231924;
            family_account_what_id = 2131231926;
            familyaccount_item = 2131231927;
            favorites_address = 2131231937;
            favorites_detail = 2131231938;
            fee_blank_layout = 2131231939;
            fee_close_iv = 2131231940;
            fee_content = 2131231941;
            fee_rent_desc = 2131231947;
            fee_rules = 2131231948;
            fee_title = 2131231949;
            fee_value = 2131231954;
            feedback_edit = 2131231959;
            feibitian = 2131231960;
            filter_btn = 2131231965;
            final_fee_item = 2131231967;
            finish_button = 2131231968;
            first_line_layout = 2131231970;
            fl_map_container = 2131231974;
            fl_natural_person_layout = 2131231975;
            fl_trip = 2131231977;
            // The last assignment gives fl_type 2131231978. Keeping the declaration list and this
            // block in the same name order makes it easy to check that each field has its one
            // assignment.
            fl_type = 2131231978;
        }
    }


    /**
     * Holds further view ids, all blank and all set in the static block, from
     * flight_arrive_location_tip at 2131231982 to pre_pay_tips at 2131233401. The name differs
     * from ViewIds by one letter, so callers have to pick the class that declares the field they
     * need.
     */
    public static final class ViewId {
        /**
         * flight_arrive_location_tip gets 2131231982. Being blank, it is read from the class at
         * run time, and its first read triggers ViewId's static block.
         */
        public static final int flight_arrive_location_tip;

        public static final int flight_boarding_time;

        public static final int flight_default_view;

        public static final int flight_delay_time_tv;

        public static final int flight_info_layout;

        public static final int flight_num_tv;

        public static final int flight_number_default_layout;

        public static final int flight_number_layout;

        /**
         * The flight_ fields here take 2131231984 (flight_boarding_time) to 2131232015
         * (flight_start_date_layout).
         */
        public static final int flight_order_time_tv;

        public static final int flight_search_et;

        public static final int flight_start_date;

        public static final int flight_start_date_layout;

        /**
         * footer_view and footer_view_tv get 2131232024 and 2131232025, and fragment_content gets
         * 2131232027.
         */
        public static final int footer_view;

        public static final int footer_view_tv;

        public static final int fragment_content;

        public static final int free_pay_invalid_desc;

        public static final int from_where;

        public static final int front_img;

        public static final int front_pic_icon;

        /**
         * The func and function fields get 2131232039 to 2131232047. func_ico (2131232039)
         * precedes func_img (2131232040) because 'c' is below 'm'.
         */
        public static final int func_ico;

        public static final int func_img;

        public static final int func_name;

        public static final int func_tip;

        public static final int function_icon;

        public static final int function_name;

        public static final int get_off_location_text;

        public static final int get_on_location_text;

        public static final int giftcard_item;

        /**
         * The go_ fields span 2131232071 (go_detail) to 2131232078 (go_use_car_layout). The goto_
         * fields follow from 2131232082 to 2131232085.
         */
        public static final int go_detail;

        public static final int go_recharge;

        public static final int go_recharge_serving;

        public static final int go_select_journey_layout;

        public static final int go_to_appraise;

        public static final int go_to_detail_pay;

        public static final int go_to_pay;

        public static final int go_use_car_layout;

        public static final int goto_common_address_tv;

        public static final int goto_contact_layout;

        public static final int goto_now_layout;

        public static final int gradeinfo;

        public static final int group_type_title;

        public static final int guide_title;

        /**
         * gv_electronic_invoice_gridview, gv_list and gview get 2131232103, 2131232104 and
         * 2131232105. gview follows the gv_ fields because '_' is below 'i'.
         */
        public static final int gv_electronic_invoice_gridview;

        public static final int gv_list;

        public static final int gview;

        public static final int had_select;

        public static final int have_collect;

        public static final int have_fee_order_date;

        public static final int have_fee_order_price;

        /**
         * head gets 2131232110 and the head_ fields run to head_questionnaire at 2131232116. The
         * header_ fields follow from 2131232119 to 2131232123.
         */
        public static final int head;

        public static final int head_final_pay_and_unfold_info;

        public static final int head_fold_info;

        public static final int head_has_appraised;

        public static final int head_no_appraise;

        public static final int head_questionnaire;

        public static final int header_amount;

        public static final int header_exit;

        public static final int header_name;

        public static final int header_title;

        public static final int hide_address_image_id;

        public static final int hide_address_layout_id;

        public static final int hide_order_detail_layout;

        /**
         * hire_car_tv, hire_picker_layout and hirelist get 2131232136 to 2131232138.
         */
        public static final int hire_car_tv;

        public static final int hire_picker_layout;

        public static final int hirelist;

        public static final int his_or_mine_triplist;

        public static final int history_contract;

        public static final int history_layout;

        public static final int history_passenger_text;

        public static final int historylist;

        public static final int hold_img;

        public static final int hold_pic_icon;

        public static final int holder_item;

        /**
         * The home_ fields take 2131232149 to 2131232163. home_list_defalut keeps its spelling in
         * both places and gets 2131232159.
         */
        public static final int home_addr_edit;

        public static final int home_address;

        public static final int home_address_ll;

        public static final int home_custom_list_horizontal;

        public static final int home_list;

        public static final int home_list_defalut;

        public static final int home_panel_btn_item_img;

        public static final int home_panel_btn_item_tx;

        public static final int hot_city_name;

        public static final int hs_tab;

        public static final int hscroll;

        public static final int hsv_dates;

        /**
         * icon gets 2131232179, and the icon_ fields get 2131232180 to 2131232185, skipping
         * 2131232184.
         */
        public static final int icon;

        public static final int icon_address_layout;

        public static final int icon_close;

        public static final int icon_delete;

        public static final int icon_direct_order;

        public static final int icon_modified;

        /**
         * The id_ fields get 2131232187 to 2131232194. They are ordinary field names here and have
         * no link to the nested class bus.id.
         */
        public static final int id_city;

        public static final int id_district;

        public static final int id_no;

        public static final int id_no_edit;

        public static final int id_province;

        public static final int id_type;

        public static final int im_show_question;

        public static final int im_wait;

        public static final int image_icon;

        public static final int image_iv;

        /**
         * The six inc_ fields take 2131232221 to 2131232226 consecutively, and increment_view
         * follows at 2131232227.
         */
        public static final int inc_end_address;

        public static final int inc_end_time;

        public static final int inc_rule;

        public static final int inc_service_type;

        public static final int inc_start_address;

        public static final int inc_start_time;

        public static final int increment_view;

        public static final int info_text;

        public static final int input_account;

        public static final int input_et;

        public static final int input_password_des;

        public static final int input_view;

        public static final int insurance_tip_tv;

        /**
         * The invitation_ and invite fields run from 2131232262 to 2131232270 (invitely).
         */
        public static final int invitation_item;

        public static final int invitation_item_bg;

        public static final int invitation_meeting_list;

        public static final int invitation_my_party_list;

        public static final int invite_btn;

        public static final int invite_tips1;

        public static final int invite_tips2;

        public static final int invitely;

        /**
         * The invoice_ fields span 2131232271 (invoice_amount) to 2131232307 (invoice_type_name),
         * and invoices_layout follows at 2131232309.
         */
        public static final int invoice_amount;

        public static final int invoice_below_view;

        public static final int invoice_description_layout;

        public static final int invoice_email_edit;

        public static final int invoice_flag;

        /**
         * invoice_history_ ends with an underscore in both its declaration and its assignment of
         * 2131232280.
         */
        public static final int invoice_history_;

        public static final int invoice_info_setting;

        public static final int invoice_item;

        public static final int invoice_journey_billing;

        public static final int invoice_list;

        public static final int invoice_mode_info;

        public static final int invoice_money_billing;

        public static final int invoice_money_number;

        public static final int invoice_number;

        public static final int invoice_phone_layout;

        public static final int invoice_phone_number;

        public static final int invoice_piece;

        public static final int invoice_piece_number;

        public static final int invoice_piece_selected;

        public static final int invoice_receipts_edit;

        public static final int invoice_receipts_layout;

        public static final int invoice_title;

        public static final int invoice_type_desc;

        public static final int invoice_type_layout;

        public static final int invoice_type_name;

        public static final int invoices_layout;

        /**
         * isExpandView and isFlightBetweenTwoDay get 2131232311 and 2131232312. The item fields
         * follow from item1 at 2131232325.
         */
        public static final int isExpandView;

        public static final int isFlightBetweenTwoDay;

        public static final int item1;

        public static final int item2;

        public static final int item3;

        public static final int itemImage;

        /**
         * The item_ fields run from item_cb at 2131232330 to item_to_pay at 2131232351. itemImage
         * (2131232328) comes before them because 'I' is below '_'.
         */
        public static final int item_cb;

        public static final int item_check;

        public static final int item_conversation_content;

        public static final int item_desc;

        public static final int item_divider;

        public static final int item_layout;

        public static final int item_left;

        public static final int item_line;

        public static final int item_month;

        public static final int item_pieces;

        public static final int item_right;

        public static final int item_title;

        public static final int item_to_pay;

        /**
         * itemdesc gets 2131232355, and the itemimage and itemtext fields run from 2131232356 to
         * 2131232364. itemimage1hot (2131232357) sits between itemimage1 and itemimage2.
         */
        public static final int itemdesc;

        public static final int itemimage1;

        public static final int itemimage1hot;

        public static final int itemimage2;

        public static final int itemimage2hot;

        public static final int itemimage3;

        public static final int itemimage3hot;

        public static final int itemtext1;

        public static final int itemtext2;

        public static final int itemtext3;

        public static final int itemvalue;

        /**
         * iuv_health_code gets 2131232366. The iv_ fields follow from iv_accept_voice at
         * 2131232367 to iv_unfold at 2131232434.
         */
        public static final int iuv_health_code;

        public static final int iv_accept_voice;

        public static final int iv_accept_yj;

        public static final int iv_agreement;

        public static final int iv_airport_pickup;

        public static final int iv_appraise_close;

        public static final int iv_arror;

        public static final int iv_arrow;

        public static final int iv_back;

        public static final int iv_car_float_hint;

        /**
         * iv_clear (2131232378) and iv_close (2131232379) are adjacent, but iv_close_layout
         * (2131232380) is a separate field and not derived from them.
         */
        public static final int iv_clear;

        public static final int iv_close;

        public static final int iv_close_layout;

        public static final int iv_company_msg;

        public static final int iv_copy;

        public static final int iv_del;

        public static final int iv_discount;

        public static final int iv_drivericon;

        public static final int iv_edit;

        public static final int iv_fold;

        public static final int iv_forever;

        public static final int iv_func_icon;

        public static final int iv_ge;

        public static final int iv_green_code;

        public static final int iv_hint;

        public static final int iv_home_amap_logo;

        public static final int iv_honor_narrow;

        public static final int iv_idcard_type_img;

        public static final int iv_image;

        public static final int iv_label;

        public static final int iv_location;

        public static final int iv_natural_person_toast_tip;

        public static final int iv_pop_narrow_down;

        public static final int iv_pop_narrow_up;

        public static final int iv_radio_button_two_flag;

        public static final int iv_request_local;

        public static final int iv_screen_shot;

        public static final int iv_selected;

        public static final int iv_self;

        public static final int iv_stop_call;

        public static final int iv_traffic;

        public static final int iv_traveler_select_btn;

        public static final int iv_traveler_select_toast_tip;

        public static final int iv_un_green_code;

        /**
         * iv_unfode (2131232433) and iv_unfold (2131232434) are two fields with two numbers. Each
         * keeps its own spelling in the static block.
         */
        public static final int iv_unfode;

        public static final int iv_unfold;

        /**
         * journey_invoice_amount gets 2131232437 and judge_general_id gets 2131232441. The
         * keyboard fields follow at 2131232517 and 2131232518, a jump of 76.
         */
        public static final int journey_invoice_amount;

        public static final int judge_general_id;

        public static final int keyboard_layout;

        public static final int keyboard_view;

        /**
         * ksl_refresh gets 2131232520. The label, launch and layout fields follow from 2131232521
         * to 2131232541.
         */
        public static final int ksl_refresh;

        public static final int label1;

        public static final int label_view_layout;

        public static final int labels_ll;

        public static final int launch_message_notify_layout;

        public static final int launch_message_notify_setting;

        public static final int layout_allow_call;

        public static final int layout_car_estimateprice_desc;

        public static final int layout_car_float_desc;

        public static final int layout_first;

        public static final int layout_out_city_desc;

        /**
         * left gets 2131232549. The left_ and letter fields follow up to letter_name at
         * 2131232560.
         */
        public static final int left;

        public static final int left_bottom_line;

        public static final int left_delete_tv;

        public static final int letter_content;

        public static final int letter_name;

        public static final int limit_desc;

        /**
         * The line fields run from 2131232563 (line) to 2131232579 (line_vertical), and
         * linear_layout follows at 2131232581.
         */
        public static final int line;

        public static final int line3;

        public static final int line_down;

        public static final int line_up;

        public static final int line_vertical;

        public static final int linear_layout;

        /**
         * The list fields take 2131232584 to 2131232597, and listview gets 2131232598.
         */
        public static final int list;

        public static final int list_content;

        public static final int list_index;

        public static final int list_layout;

        public static final int list_title;

        public static final int list_view_outside;

        public static final int listview;

        /**
         * The ll_ fields span 2131232609 (ll_alipay_invoice) to 2131232739 (ll_work_addr_edit),
         * the widest group in ViewId.
         */
        public static final int ll_alipay_invoice;

        public static final int ll_background;

        public static final int ll_bg;

        public static final int ll_bottom_share;

        public static final int ll_change_leave;

        public static final int ll_common_question;

        public static final int ll_content;

        public static final int ll_content_layout;

        public static final int ll_dates;

        public static final int ll_detail;

        public static final int ll_driver_extral_info;

        public static final int ll_driving_service;

        public static final int ll_fee_des;

        public static final int ll_fee_excel;

        public static final int ll_fee_pay_way;

        public static final int ll_feedback;

        public static final int ll_fence_popwindow;

        public static final int ll_float_price;

        public static final int ll_fold_info;

        public static final int ll_friends_around;

        public static final int ll_func_layout;

        public static final int ll_get_off_location;

        public static final int ll_hint;

        public static final int ll_home_addr_edit;

        public static final int ll_honor_layout;

        public static final int ll_invoice_detail;

        public static final int ll_invoice_email;

        public static final int ll_invoice_num;

        public static final int ll_invoice_title_query;

        public static final int ll_layout;

        public static final int ll_message_sended;

        public static final int ll_multi_time;

        public static final int ll_natural_person_invoice_num;

        public static final int ll_net_number;

        public static final int ll_not_in_area;

        /**
         * ll_online_service gets 2131232700, and ll_order_other_setting and ll_orders get
         * 2131232701 and 2131232702. ll_orders follows because '_' is below 's'.
         */
        public static final int ll_online_service;

        public static final int ll_order_other_setting;

        public static final int ll_orders;

        public static final int ll_photo;

        public static final int ll_preference_tip;

        public static final int ll_relative_order;

        public static final int ll_resubmit_layout;

        public static final int ll_right;

        public static final int ll_selector_layout;

        public static final int ll_send;

        public static final int ll_service_ent;

        public static final int ll_time;

        public static final int ll_transport_number;

        public static final int ll_traveler_add;

        public static final int ll_traveler_select_layout;

        public static final int ll_type_content;

        public static final int ll_unbind_gj_auth;

        public static final int ll_valuation;

        public static final int ll_wechat;

        public static final int ll_welfare_officer;

        public static final int ll_work_addr_edit;

        /**
         * The loading, location, log_off and logo fields span 2131232754 to 2131232780, and
         * lv_list follows at 2131232784.
         */
        public static final int loading_view;

        public static final int location_city_frag;

        public static final int location_city_name;

        public static final int location_desc;

        public static final int location_title;

        public static final int log_off_btn;

        public static final int log_off_tip_item;

        public static final int log_off_tip_layout;

        public static final int logo_iv;

        public static final int lv_list;

        /**
         * The main_ fields get 2131232793 to 2131232803. man_btn_choose and manual_input_layout
         * follow at 2131232808 and 2131232811.
         */
        public static final int main_layer_layout;

        public static final int main_pager;

        public static final int main_pilot;

        public static final int main_tab;

        public static final int man_btn_choose;

        public static final int manual_input_layout;

        /**
         * The map, mark and marker fields get 2131232816 to 2131232821. max_times_value and
         * meet_name follow at 2131232822 and 2131232824.
         */
        public static final int map_view;

        public static final int map_visable;

        public static final int mark_layout;

        public static final int marker_text;

        public static final int max_times_value;

        public static final int meet_name;

        /**
         * The meeting_ fields run from 2131232825 (meeting_car_id) to 2131232841
         * (meeting_week_day).
         */
        public static final int meeting_car_id;

        public static final int meeting_click_tip;

        public static final int meeting_date;

        public static final int meeting_open_icon;

        public static final int meeting_site;

        public static final int meeting_site_sub;

        public static final int meeting_status;

        public static final int meeting_submiter;

        public static final int meeting_time;

        public static final int meeting_title;

        public static final int meeting_week_day;

        public static final int memberinforightlist;

        public static final int membertopcontainer;

        /**
         * message gets 2131232854, and the message_ fields run to message_sended_time at
         * 2131232862.
         */
        public static final int message;

        public static final int message_activity_layout;

        public static final int message_list;

        public static final int message_notify_check;

        public static final int message_notify_check_layout;

        public static final int message_sended_list;

        public static final int message_sended_time;

        /**
         * The metered_pick_up_ fields get 2131232863 and 2131232864. mileage_add and the minus
         * fields follow at 2131232876 to 2131232880.
         */
        public static final int metered_pick_up_icon;

        public static final int metered_pick_up_layout;

        public static final int mileage_add;

        public static final int minus;

        public static final int minus_layout;

        /**
         * mng_list, modify and the modify_ fields span 2131232882 to 2131232889. The money_ fields
         * follow from 2131232891 to 2131232895.
         */
        public static final int mng_list;

        public static final int modify;

        public static final int modify_flag;

        public static final int modify_info;

        public static final int modify_message_tv;

        public static final int money_desc_tv;

        public static final int money_selected;

        public static final int money_text;

        /**
         * month gets 2131232900, and the more and morehelp fields run from 2131232901 to
         * 2131232908.
         */
        public static final int month;

        public static final int more;

        public static final int more_blank_view;

        public static final int more_grid_view;

        public static final int more_layout;

        public static final int more_mark_layout;

        public static final int morehelp_aboutus;

        public static final int morehelp_version;

        /**
         * The multi_ fields take 2131232910 to 2131232914, and mv_im gets 2131232916.
         */
        public static final int multi_cancel;

        public static final int multi_check;

        public static final int multi_check_layout;

        public static final int multi_order_tv;

        public static final int mv_im;

        /**
         * my_account_name_id, my_receive and my_send get 2131232918, 2131232922 and 2131232923.
         * The myuser_ fields follow from 2131232926 to 2131232936.
         */
        public static final int my_account_name_id;

        public static final int my_receive;

        public static final int my_send;

        public static final int myuser_commonsetting;

        public static final int myuser_feedback;

        public static final int myuser_intimacy;

        public static final int myuser_invoice_content_hint;

        public static final int myuser_invoice_title;

        public static final int myuser_invoice_title_text;

        public static final int myuser_platform_licences;

        public static final int myuser_platform_rules;

        /**
         * name gets 2131232937, and nameTv (2131232938) sits before name_del (2131232940) because
         * 'T' is below '_'.
         */
        public static final int name;

        public static final int nameTv;

        public static final int name_del;

        public static final int name_edit;

        public static final int natural_person_layout;

        /**
         * The new_ fields run from 2131232951 to 2131232959. The next fields follow at 2131232961
         * to 2131232963.
         */
        public static final int new_phone_number;

        public static final int new_phone_number_verify_code;

        public static final int new_user_coupon_icon;

        public static final int new_user_coupon_layout;

        public static final int new_user_coupon_tv;

        public static final int next_bt;

        public static final int next_btn;

        public static final int next_button;

        /**
         * The no_ fields span 2131232968 (no_appraise) to 2131233002 (no_use_coupon_check).
         */
        public static final int no_appraise;

        public static final int no_appraise_thank_driver;

        public static final int no_available_car_tv;

        /**
         * no_content_ ends with an underscore and gets 2131232976. The trailing underscore places
         * it after no_available_car_tv.
         */
        public static final int no_content_;

        public static final int no_data_layout;

        public static final int no_data_message_layout;

        public static final int no_data_tip;

        public static final int no_history_contract;

        public static final int no_invoice_layout;

        public static final int no_item_add;

        public static final int no_item_content;

        public static final int no_item_des;

        /**
         * The no_item_ fields take 2131232986 to 2131232994 consecutively.
         */
        public static final int no_item_id;

        public static final int no_item_image;

        public static final int no_item_layout;

        public static final int no_item_text;

        public static final int no_item_tip;

        public static final int no_item_tv;

        public static final int no_journey_invoice_layout;

        public static final int no_message_id;

        public static final int no_message_image;

        public static final int no_message_layout;

        public static final int no_use_coupon;

        public static final int no_use_coupon_check;

        /**
         * The not_open_pay_ fields get 2131233006 and 2131233007. note and the notice fields
         * follow from 2131233009 to 2131233013.
         */
        public static final int not_open_pay_layout;

        public static final int not_open_pay_list;

        public static final int note;

        public static final int notice_content_container;

        public static final int notice_content_layout;

        public static final int notice_text;

        public static final int notices_layout;

        /**
         * now_go gets 2131233020 and number_text gets 2131233028. The off_ fields follow from
         * 2131233029 to 2131233031.
         */
        public static final int now_go;

        public static final int number_text;

        public static final int off_car_location;

        public static final int off_date;

        public static final int off_time;

        /**
         * okBtn (2131233033) precedes ok_button (2131233034) by the capital B. old_password_tips,
         * on_date and on_time follow at 2131233035, 2131233041 and 2131233042.
         */
        public static final int okBtn;

        public static final int ok_button;

        public static final int old_password_tips;

        public static final int on_date;

        public static final int on_time;

        /**
         * The only_ fields get 2131233088 to 2131233090, a jump of 46 above on_time.
         */
        public static final int only_support_ucar_layout;

        public static final int only_ucar_tip_icon;

        public static final int only_ucar_tip_text;

        /**
         * openBank (2131233091), openBank_layout and openBank_name come before open_bank_name
         * (2131233096). openBank_name and open_bank_name are different fields.
         */
        public static final int openBank;

        public static final int openBank_layout;

        public static final int openBank_name;

        public static final int open_bank_name;

        /**
         * The open_ fields run from open_btn at 2131233098 to open_pay_layout at 2131233105, and
         * operate_layout gets 2131233107.
         */
        public static final int open_btn;

        public static final int open_btn_layout;

        public static final int open_commit_button_id;

        public static final int open_detail_info;

        public static final int open_for_him_id;

        public static final int open_for_whom_title;

        public static final int open_pay_desc;

        public static final int open_pay_layout;

        public static final int operate_layout;

        /**
         * orderAmountNumebr1 and orderAmountNumebr2 get 2131233108 and 2131233109.
         * orderStatusSubTips and orderStatusTips follow at 2131233111 and 2131233112, all ahead of
         * order_ because capitals sort below '_'.
         */
        public static final int orderAmountNumebr1;

        public static final int orderAmountNumebr2;

        public static final int orderStatusSubTips;

        public static final int orderStatusTips;

        /**
         * The order_ fields run from order_account_layout at 2131233113 to order_use_time_layout
         * at 2131233223.
         */
        public static final int order_account_layout;

        public static final int order_air_num_layout;

        public static final int order_arrive_city_layout;

        public static final int order_car_button;

        public static final int order_car_type_layout;

        public static final int order_count_time;

        public static final int order_count_time_desc;

        /**
         * order_detail_fee_item and order_detail_fee_item_2 get 2131233127 and 2131233128. The _2
         * is name text, not an index.
         */
        public static final int order_detail_fee_item;

        public static final int order_detail_fee_item_2;

        public static final int order_down_address_tip_iv;

        public static final int order_down_address_tip_layout;

        public static final int order_down_address_tip_tv;

        public static final int order_down_address_tv;

        public static final int order_down_city_tv;

        public static final int order_down_place_layout;

        public static final int order_down_time_layout;

        public static final int order_drive_distance_layout;

        public static final int order_drive_time_layout;

        public static final int order_end_address_value;

        public static final int order_estimate_fail_layout;

        public static final int order_estimate_fail_retry;

        public static final int order_float;

        public static final int order_float_coupon_tip;

        public static final int order_func_list;

        public static final int order_getoff_location;

        public static final int order_geton_location;

        public static final int order_id;

        public static final int order_list_horizontal;

        public static final int order_loading_image;

        public static final int order_loading_layout;

        public static final int order_money_layout;

        public static final int order_no_service_hint;

        public static final int order_no_service_layout;

        public static final int order_num;

        public static final int order_num_layout;

        public static final int order_num_txt;

        public static final int order_passenger;

        public static final int order_passenger_layout;

        public static final int order_pick_layout;

        /**
         * The order_price_ fields span 2131233180 to 2131233188, and order_promotion_tip follows
         * at 2131233189.
         */
        public static final int order_price;

        public static final int order_price_before;

        public static final int order_price_desc;

        public static final int order_price_desc_layout;

        public static final int order_price_detail_layout;

        public static final int order_price_pickup_vip;

        public static final int order_price_title;

        public static final int order_price_yuan;

        public static final int order_promotion_tip;

        public static final int order_remark;

        public static final int order_remark_divider;

        public static final int order_remark_required_tv;

        public static final int order_remark_tv;

        public static final int order_select_car;

        public static final int order_service_type_layout;

        public static final int order_start_address_value;

        public static final int order_status_desc;

        public static final int order_status_sub_desc;

        public static final int order_status_time;

        public static final int order_time_layout;

        public static final int order_time_tv;

        public static final int order_times_layout;

        public static final int order_times_tv;

        /**
         * The order_u_plus_ fields take 2131233214 to 2131233216, and the order_up_ fields follow
         * up to 2131233223.
         */
        public static final int order_u_plus_icon;

        public static final int order_u_plus_layout;

        public static final int order_u_plus_title;

        public static final int order_up_address_label_tv;

        public static final int order_up_address_tv;

        public static final int order_up_city_tv;

        public static final int order_up_place_layout;

        public static final int order_up_time_layout;

        public static final int order_use_time_layout;

        /**
         * The other_ fields get 2131233227 to 2131233235. out_city_desc, outtime_pay and the over_
         * fields follow from 2131233238 to 2131233244.
         */
        public static final int other_invoice_info;

        public static final int other_invoice_info_des;

        public static final int other_message_edittext;

        public static final int other_reason_input_content_count;

        public static final int out_city_desc;

        public static final int outtime_pay;

        public static final int over_time_item;

        public static final int over_value;

        /**
         * The package_ fields run from 2131233245 to 2131233256, and the panel_btn_ fields get
         * 2131233259 and 2131233260.
         */
        public static final int package_cancel;

        public static final int package_coupons_count;

        public static final int package_discount_count;

        public static final int package_img;

        public static final int package_limit_des;

        public static final int package_name;

        public static final int package_price;

        public static final int package_price_des;

        public static final int package_price_extra;

        public static final int package_status_img;

        public static final int panel_btn_item_img;

        public static final int panel_btn_item_tx;

        /**
         * parValue gets 2131233266. The passenger_ fields follow from 2131233303 to 2131233316, a
         * jump of 37.
         */
        public static final int parValue;

        public static final int passenger_auth_type_key;

        public static final int passenger_auth_type_value;

        public static final int passenger_center_layout;

        public static final int passenger_item_name;

        public static final int passenger_item_phone;

        public static final int passenger_left_layout;

        public static final int passenger_name;

        public static final int passenger_name_et;

        public static final int passenger_name_left;

        public static final int passenger_name_tv;

        public static final int passenger_phone;

        public static final int passenger_phone_left;

        /**
         * password_layout and password_tips get 2131233318 and 2131233319. The pay_ fields follow
         * from 2131233321 to 2131233352.
         */
        public static final int password_layout;

        public static final int password_tips;

        public static final int pay_btn;

        public static final int pay_button_layout;

        public static final int pay_icon;

        public static final int pay_method_icon;

        public static final int pay_method_layout;

        public static final int pay_method_selected;

        public static final int pay_method_sub_text;

        public static final int pay_method_text;

        public static final int pay_mode_name;

        public static final int pay_mode_person_tip;

        public static final int pay_mode_sub_title;

        public static final int pay_mode_title;

        public static final int pay_tips;

        public static final int pay_title;

        public static final int pay_to;

        public static final int pay_type_list;

        public static final int pay_way_title;

        public static final int pay_way_value;

        /**
         * payment_fees and per_money_value get 2131233354 and 2131233358. The person and phone
         * fields follow from 2131233363 to 2131233374.
         */
        public static final int payment_fees;

        public static final int per_money_value;

        public static final int person_name;

        public static final int person_tel_phone;

        public static final int phone;

        public static final int phone_del;

        public static final int phone_info_text;

        public static final int phone_list;

        public static final int phone_number;

        public static final int phone_number_et;

        /**
         * photo gets 2131233377, and the pickup_ fields run from 2131233380 to 2131233387.
         */
        public static final int photo;

        public static final int pickup_content;

        public static final int pickup_dialog_content_layout;

        public static final int pickup_dialog_layout;

        public static final int pickup_dialog_titile_bg_id;

        public static final int pickup_flight_delay_time_layout;

        public static final int pickup_vip_concierge;

        public static final int pickup_vip_container;

        public static final int pickup_vip_web;

        /**
         * plus, plus_layout and poi_img get 2131233388 to 2131233390, and poplayout and
         * popwindowlayout get 2131233393 and 2131233394.
         */
        public static final int plus;

        public static final int plus_layout;

        public static final int poi_img;

        public static final int poplayout;

        public static final int popwindowlayout;

        /**
         * The pre_ fields take 2131233395 to 2131233401. pre_pay_tips, at 2131233401, is the
         * highest view id declared in this file.
         */
        public static final int pre_order_marker_img;

        public static final int pre_order_marker_tips;

        public static final int pre_pay_desc;

        public static final int pre_pay_frozen_money_desc;

        public static final int pre_pay_tips;


        static {
            // The statements here run once, when ViewId is first initialized, and each sets
            // exactly one blank field. Their order only needs to match the declarations to keep
            // the two lists easy to compare.
            flight_arrive_location_tip = 2131231982;
            flight_boarding_time = 2131231984;
            flight_default_view = 2131231986;
            flight_delay_time_tv = 2131231988;
            flight_info_layout = 2131231992;
            flight_num_tv = 2131231998;
            flight_number_default_layout = 2131232002;
            flight_number_layout = 2131232006;
            flight_order_time_tv = 2131232011;
            flight_search_et = 2131232012;
            flight_start_date = 2131232014;
            flight_start_date_layout = 2131232015;
            footer_view = 2131232024;
            footer_view_tv = 2131232025;
            fragment_content = 2131232027;
            free_pay_invalid_desc = 2131232031;
            from_where = 2131232033;
            front_img = 2131232035;
            front_pic_icon = 2131232036;
            func_ico = 2131232039;
            func_img = 2131232040;
            func_name = 2131232042;
            func_tip = 2131232043;
            function_icon = 2131232044;
            function_name = 2131232047;
            get_off_location_text = 2131232055;
            get_on_location_text = 2131232057;
            giftcard_item = 2131232066;
            go_detail = 2131232071;
            go_recharge = 2131232072;
            go_recharge_serving = 2131232073;
            go_select_journey_layout = 2131232074;
            go_to_appraise = 2131232075;
            go_to_detail_pay = 2131232076;
            go_to_pay = 2131232077;
            go_use_car_layout = 2131232078;
            goto_common_address_tv = 2131232082;
            goto_contact_layout = 2131232083;
            goto_now_layout = 2131232085;
            gradeinfo = 2131232087;
            group_type_title = 2131232092;
            guide_title = 2131232101;
            gv_electronic_invoice_gridview = 2131232103;
            gv_list = 2131232104;
            gview = 2131232105;
            had_select = 2131232106;
            have_collect = 2131232107;
            have_fee_order_date = 2131232108;
            have_fee_order_price = 2131232109;
            head = 2131232110;
            head_final_pay_and_unfold_info = 2131232112;
            head_fold_info = 2131232113;
            head_has_appraised = 2131232114;
            head_no_appraise = 2131232115;
            head_questionnaire = 2131232116;
            header_amount = 2131232119;
            header_exit = 2131232120;
            header_name = 2131232122;
            header_title = 2131232123;
            hide_address_image_id = 2131232129;
            hide_address_layout_id = 2131232130;
            hide_order_detail_layout = 2131232131;
            hire_car_tv = 2131232136;
            hire_picker_layout = 2131232137;
            hirelist = 2131232138;
            his_or_mine_triplist = 2131232139;
            history_contract = 2131232140;
            history_layout = 2131232141;
            history_passenger_text = 2131232142;
            historylist = 2131232143;
            hold_img = 2131232144;
            hold_pic_icon = 2131232145;
            holder_item = 2131232146;
            home_addr_edit = 2131232149;
            home_address = 2131232150;
            home_address_ll = 2131232151;
            home_custom_list_horizontal = 2131232155;
            home_list = 2131232158;
            home_list_defalut = 2131232159;
            home_panel_btn_item_img = 2131232162;
            home_panel_btn_item_tx = 2131232163;
            hot_city_name = 2131232175;
            hs_tab = 2131232176;
            hscroll = 2131232177;
            hsv_dates = 2131232178;
            icon = 2131232179;
            icon_address_layout = 2131232180;
            icon_close = 2131232181;
            icon_delete = 2131232182;
            icon_direct_order = 2131232183;
            icon_modified = 2131232185;
            id_city = 2131232187;
            id_district = 2131232188;
            id_no = 2131232189;
            id_no_edit = 2131232190;
            id_province = 2131232192;
            id_type = 2131232194;
            im_show_question = 2131232209;
            im_wait = 2131232211;
            image_icon = 2131232213;
            image_iv = 2131232214;
            inc_end_address = 2131232221;
            inc_end_time = 2131232222;
            inc_rule = 2131232223;
            inc_service_type = 2131232224;
            inc_start_address = 2131232225;
            inc_start_time = 2131232226;
            increment_view = 2131232227;
            info_text = 2131232233;
            input_account = 2131232237;
            input_et = 2131232239;
            input_password_des = 2131232244;
            input_view = 2131232247;
            insurance_tip_tv = 2131232250;
            invitation_item = 2131232262;
            invitation_item_bg = 2131232263;
            invitation_meeting_list = 2131232264;
            invitation_my_party_list = 2131232265;
            invite_btn = 2131232267;
            invite_tips1 = 2131232268;
            invite_tips2 = 2131232269;
            invitely = 2131232270;
            invoice_amount = 2131232271;
            invoice_below_view = 2131232273;
            invoice_description_layout = 2131232276;
            invoice_email_edit = 2131232278;
            invoice_flag = 2131232279;
            invoice_history_ = 2131232280;
            invoice_info_setting = 2131232282;
            invoice_item = 2131232283;
            invoice_journey_billing = 2131232284;
            invoice_list = 2131232285;
            invoice_mode_info = 2131232287;
            invoice_money_billing = 2131232291;
            invoice_money_number = 2131232293;
            invoice_number = 2131232294;
            invoice_phone_layout = 2131232295;
            invoice_phone_number = 2131232296;
            invoice_piece = 2131232297;
            invoice_piece_number = 2131232298;
            invoice_piece_selected = 2131232299;
            invoice_receipts_edit = 2131232302;
            invoice_receipts_layout = 2131232303;
            invoice_title = 2131232304;
            invoice_type_desc = 2131232305;
            invoice_type_layout = 2131232306;
            invoice_type_name = 2131232307;
            invoices_layout = 2131232309;
            // isExpandView and isFlightBetweenTwoDay are assigned 2131232311 and 2131232312. The
            // is prefix is only name text here; the fields hold int ids.
            isExpandView = 2131232311;
            isFlightBetweenTwoDay = 2131232312;
            item1 = 2131232325;
            item2 = 2131232326;
            item3 = 2131232327;
            itemImage = 2131232328;
            item_cb = 2131232330;
            item_check = 2131232331;
            item_conversation_content = 2131232333;
            item_desc = 2131232334;
            item_divider = 2131232335;
            item_layout = 2131232341;
            item_left = 2131232342;
            item_line = 2131232343;
            item_month = 2131232345;
            item_pieces = 2131232347;
            item_right = 2131232348;
            item_title = 2131232350;
            item_to_pay = 2131232351;
            itemdesc = 2131232355;
            itemimage1 = 2131232356;
            itemimage1hot = 2131232357;
            itemimage2 = 2131232358;
            itemimage2hot = 2131232359;
            itemimage3 = 2131232360;
            itemimage3hot = 2131232361;
            itemtext1 = 2131232362;
            itemtext2 = 2131232363;
            itemtext3 = 2131232364;
            itemvalue = 2131232365;
            iuv_health_code = 2131232366;
            iv_accept_voice = 2131232367;
            iv_accept_yj = 2131232368;
            iv_agreement = 2131232369;
            iv_airport_pickup = 2131232370;
            iv_appraise_close = 2131232371;
            iv_arror = 2131232372;
            iv_arrow = 2131232373;
            iv_back = 2131232374;
            iv_car_float_hint = 2131232375;
            iv_clear = 2131232378;
            iv_close = 2131232379;
            iv_close_layout = 2131232380;
            iv_company_msg = 2131232382;
            iv_copy = 2131232383;
            iv_del = 2131232384;
            iv_discount = 2131232385;
            iv_drivericon = 2131232386;
            iv_edit = 2131232387;
            iv_fold = 2131232391;
            iv_forever = 2131232392;
            iv_func_icon = 2131232394;
            iv_ge = 2131232395;
            iv_green_code = 2131232397;
            iv_hint = 2131232398;
            iv_home_amap_logo = 2131232399;
            iv_honor_narrow = 2131232400;
            iv_idcard_type_img = 2131232402;
            iv_image = 2131232403;
            iv_label = 2131232407;
            iv_location = 2131232409;
            iv_natural_person_toast_tip = 2131232411;
            iv_pop_narrow_down = 2131232418;
            iv_pop_narrow_up = 2131232419;
            iv_radio_button_two_flag = 2131232421;
            iv_request_local = 2131232422;
            iv_screen_shot = 2131232423;
            iv_selected = 2131232424;
            iv_self = 2131232425;
            iv_stop_call = 2131232426;
            iv_traffic = 2131232429;
            iv_traveler_select_btn = 2131232430;
            iv_traveler_select_toast_tip = 2131232431;
            iv_un_green_code = 2131232432;
            iv_unfode = 2131232433;
            iv_unfold = 2131232434;
            journey_invoice_amount = 2131232437;
            judge_general_id = 2131232441;
            keyboard_layout = 2131232517;
            keyboard_view = 2131232518;
            ksl_refresh = 2131232520;
            label1 = 2131232521;
            label_view_layout = 2131232523;
            labels_ll = 2131232524;
            launch_message_notify_layout = 2131232525;
            launch_message_notify_setting = 2131232526;
            layout_allow_call = 2131232532;
            layout_car_estimateprice_desc = 2131232533;
            layout_car_float_desc = 2131232534;
            layout_first = 2131232537;
            layout_out_city_desc = 2131232541;
            left = 2131232549;
            left_bottom_line = 2131232552;
            left_delete_tv = 2131232554;
            letter_content = 2131232559;
            letter_name = 2131232560;
            limit_desc = 2131232561;
            line = 2131232563;
            line3 = 2131232566;
            line_down = 2131232575;
            line_up = 2131232578;
            line_vertical = 2131232579;
            linear_layout = 2131232581;
            list = 2131232584;
            list_content = 2131232588;
            list_index = 2131232590;
            list_layout = 2131232593;
            list_title = 2131232595;
            list_view_outside = 2131232597;
            listview = 2131232598;
            ll_alipay_invoice = 2131232609;
            ll_background = 2131232611;
            ll_bg = 2131232612;
            ll_bottom_share = 2131232613;
            ll_change_leave = 2131232618;
            ll_common_question = 2131232644;
            ll_content = 2131232645;
            ll_content_layout = 2131232646;
            ll_dates = 2131232649;
            ll_detail = 2131232650;
            ll_driver_extral_info = 2131232652;
            ll_driving_service = 2131232653;
            ll_fee_des = 2131232657;
            ll_fee_excel = 2131232658;
            ll_fee_pay_way = 2131232659;
            ll_feedback = 2131232660;
            ll_fence_popwindow = 2131232661;
            // ll_float_price gets 2131232663 and ll_fold_info 2131232664. Nearby ll_ ids often
            // differ by one, but gaps such as 2131232614 to 2131232617 occur.
            ll_float_price = 2131232663;
            ll_fold_info = 2131232664;
            ll_friends_around = 2131232665;
            ll_func_layout = 2131232666;
            ll_get_off_location = 2131232668;
            ll_hint = 2131232672;
            ll_home_addr_edit = 2131232674;
            ll_honor_layout = 2131232675;
            ll_invoice_detail = 2131232677;
            ll_invoice_email = 2131232678;
            ll_invoice_num = 2131232679;
            ll_invoice_title_query = 2131232680;
            ll_layout = 2131232686;
            ll_message_sended = 2131232690;
            ll_multi_time = 2131232694;
            ll_natural_person_invoice_num = 2131232696;
            ll_net_number = 2131232697;
            ll_not_in_area = 2131232698;
            ll_online_service = 2131232700;
            ll_order_other_setting = 2131232701;
            ll_orders = 2131232702;
            ll_photo = 2131232704;
            ll_preference_tip = 2131232706;
            ll_relative_order = 2131232710;
            ll_resubmit_layout = 2131232711;
            ll_right = 2131232712;
            ll_selector_layout = 2131232714;
            ll_send = 2131232715;
            ll_service_ent = 2131232716;
            ll_time = 2131232721;
            ll_transport_number = 2131232724;
            ll_traveler_add = 2131232725;
            ll_traveler_select_layout = 2131232726;
            ll_type_content = 2131232727;
            ll_unbind_gj_auth = 2131232729;
            ll_valuation = 2131232734;
            ll_wechat = 2131232737;
            ll_welfare_officer = 2131232738;
            ll_work_addr_edit = 2131232739;
            loading_view = 2131232754;
            location_city_frag = 2131232758;
            location_city_name = 2131232759;
            location_desc = 2131232760;
            location_title = 2131232765;
            log_off_btn = 2131232771;
            log_off_tip_item = 2131232772;
            log_off_tip_layout = 2131232773;
            logo_iv = 2131232780;
            lv_list = 2131232784;
            main_layer_layout = 2131232793;
            main_pager = 2131232798;
            main_pilot = 2131232801;
            main_tab = 2131232803;
            man_btn_choose = 2131232808;
            manual_input_layout = 2131232811;
            map_view = 2131232816;
            map_visable = 2131232818;
            mark_layout = 2131232820;
            marker_text = 2131232821;
            max_times_value = 2131232822;
            meet_name = 2131232824;
            meeting_car_id = 2131232825;
            meeting_click_tip = 2131232826;
            meeting_date = 2131232827;
            meeting_open_icon = 2131232831;
            meeting_site = 2131232833;
            meeting_site_sub = 2131232834;
            meeting_status = 2131232836;
            meeting_submiter = 2131232837;
            meeting_time = 2131232838;
            meeting_title = 2131232840;
            meeting_week_day = 2131232841;
            memberinforightlist = 2131232842;
            membertopcontainer = 2131232845;
            message = 2131232854;
            message_activity_layout = 2131232856;
            message_list = 2131232857;
            message_notify_check = 2131232858;
            message_notify_check_layout = 2131232859;
            message_sended_list = 2131232861;
            message_sended_time = 2131232862;
            metered_pick_up_icon = 2131232863;
            metered_pick_up_layout = 2131232864;
            mileage_add = 2131232876;
            minus = 2131232879;
            minus_layout = 2131232880;
            mng_list = 2131232882;
            modify = 2131232883;
            modify_flag = 2131232885;
            modify_info = 2131232888;
            modify_message_tv = 2131232889;
            money_desc_tv = 2131232891;
            money_selected = 2131232894;
            money_text = 2131232895;
            month = 2131232900;
            more = 2131232901;
            more_blank_view = 2131232902;
            more_grid_view = 2131232903;
            more_layout = 2131232904;
            more_mark_layout = 2131232906;
            morehelp_aboutus = 2131232907;
            morehelp_version = 2131232908;
            multi_cancel = 2131232910;
            multi_check = 2131232911;
            multi_check_layout = 2131232912;
            multi_order_tv = 2131232914;
            mv_im = 2131232916;
            my_account_name_id = 2131232918;
            my_receive = 2131232922;
            my_send = 2131232923;
            myuser_commonsetting = 2131232926;
            myuser_feedback = 2131232927;
            myuser_intimacy = 2131232928;
            myuser_invoice_content_hint = 2131232930;
            myuser_invoice_title = 2131232932;
            myuser_invoice_title_text = 2131232934;
            myuser_platform_licences = 2131232935;
            myuser_platform_rules = 2131232936;
            name = 2131232937;
            nameTv = 2131232938;
            name_del = 2131232940;
            name_edit = 2131232941;
            natural_person_layout = 2131232946;
            new_phone_number = 2131232951;
            new_phone_number_verify_code = 2131232952;
            new_user_coupon_icon = 2131232956;
            new_user_coupon_layout = 2131232958;
            new_user_coupon_tv = 2131232959;
            next_bt = 2131232961;
            next_btn = 2131232962;
            next_button = 2131232963;
            no_appraise = 2131232968;
            no_appraise_thank_driver = 2131232972;
            no_available_car_tv = 2131232973;
            no_content_ = 2131232976;
            no_data_layout = 2131232980;
            no_data_message_layout = 2131232981;
            no_data_tip = 2131232982;
            no_history_contract = 2131232984;
            no_invoice_layout = 2131232985;
            no_item_add = 2131232986;
            no_item_content = 2131232987;
            no_item_des = 2131232988;
            no_item_id = 2131232989;
            no_item_image = 2131232990;
            no_item_layout = 2131232991;
            no_item_text = 2131232992;
            no_item_tip = 2131232993;
            no_item_tv = 2131232994;
            no_journey_invoice_layout = 2131232995;
            no_message_id = 2131232996;
            no_message_image = 2131232997;
            no_message_layout = 2131232998;
            no_use_coupon = 2131233001;
            no_use_coupon_check = 2131233002;
            not_open_pay_layout = 2131233006;
            not_open_pay_list = 2131233007;
            note = 2131233009;
            notice_content_container = 2131233010;
            notice_content_layout = 2131233011;
            notice_text = 2131233012;
            notices_layout = 2131233013;
            now_go = 2131233020;
            number_text = 2131233028;
            off_car_location = 2131233029;
            off_date = 2131233030;
            off_time = 2131233031;
            okBtn = 2131233033;
            ok_button = 2131233034;
            old_password_tips = 2131233035;
            on_date = 2131233041;
            on_time = 2131233042;
            only_support_ucar_layout = 2131233088;
            only_ucar_tip_icon = 2131233089;
            only_ucar_tip_text = 2131233090;
            openBank = 2131233091;
            openBank_layout = 2131233092;
            openBank_name = 2131233093;
            open_bank_name = 2131233096;
            open_btn = 2131233098;
            open_btn_layout = 2131233099;
            open_commit_button_id = 2131233100;
            open_detail_info = 2131233101;
            open_for_him_id = 2131233102;
            open_for_whom_title = 2131233103;
            open_pay_desc = 2131233104;
            open_pay_layout = 2131233105;
            operate_layout = 2131233107;
            // The Numebr spelling in orderAmountNumebr1 and orderAmountNumebr2 must match their
            // declarations exactly, or the assignments name fields that do not exist.
            orderAmountNumebr1 = 2131233108;
            orderAmountNumebr2 = 2131233109;
            orderStatusSubTips = 2131233111;
            orderStatusTips = 2131233112;
            order_account_layout = 2131233113;
            order_air_num_layout = 2131233114;
            order_arrive_city_layout = 2131233116;
            order_car_button = 2131233117;
            order_car_type_layout = 2131233118;
            order_count_time = 2131233120;
            order_count_time_desc = 2131233121;
            order_detail_fee_item = 2131233127;
            order_detail_fee_item_2 = 2131233128;
            order_down_address_tip_iv = 2131233132;
            order_down_address_tip_layout = 2131233133;
            order_down_address_tip_tv = 2131233134;
            order_down_address_tv = 2131233135;
            order_down_city_tv = 2131233136;
            order_down_place_layout = 2131233138;
            order_down_time_layout = 2131233139;
            order_drive_distance_layout = 2131233140;
            order_drive_time_layout = 2131233141;
            order_end_address_value = 2131233144;
            order_estimate_fail_layout = 2131233145;
            order_estimate_fail_retry = 2131233146;
            order_float = 2131233148;
            order_float_coupon_tip = 2131233150;
            order_func_list = 2131233152;
            order_getoff_location = 2131233153;
            order_geton_location = 2131233154;
            order_id = 2131233155;
            order_list_horizontal = 2131233160;
            order_loading_image = 2131233161;
            order_loading_layout = 2131233162;
            order_money_layout = 2131233166;
            order_no_service_hint = 2131233171;
            order_no_service_layout = 2131233172;
            order_num = 2131233173;
            order_num_layout = 2131233174;
            order_num_txt = 2131233175;
            order_passenger = 2131233177;
            order_passenger_layout = 2131233178;
            order_pick_layout = 2131233179;
            order_price = 2131233180;
            order_price_before = 2131233181;
            order_price_desc = 2131233182;
            order_price_desc_layout = 2131233183;
            order_price_detail_layout = 2131233184;
            order_price_pickup_vip = 2131233186;
            order_price_title = 2131233187;
            order_price_yuan = 2131233188;
            order_promotion_tip = 2131233189;
            order_remark = 2131233190;
            order_remark_divider = 2131233191;
            order_remark_required_tv = 2131233192;
            order_remark_tv = 2131233194;
            order_select_car = 2131233195;
            order_service_type_layout = 2131233196;
            order_start_address_value = 2131233199;
            order_status_desc = 2131233201;
            order_status_sub_desc = 2131233203;
            order_status_time = 2131233204;
            order_time_layout = 2131233206;
            order_time_tv = 2131233208;
            order_times_layout = 2131233209;
            order_times_tv = 2131233210;
            order_u_plus_icon = 2131233214;
            order_u_plus_layout = 2131233215;
            order_u_plus_title = 2131233216;
            order_up_address_label_tv = 2131233217;
            order_up_address_tv = 2131233218;
            order_up_city_tv = 2131233219;
            order_up_place_layout = 2131233221;
            order_up_time_layout = 2131233222;
            order_use_time_layout = 2131233223;
            other_invoice_info = 2131233227;
            other_invoice_info_des = 2131233228;
            other_message_edittext = 2131233232;
            other_reason_input_content_count = 2131233235;
            out_city_desc = 2131233238;
            outtime_pay = 2131233242;
            over_time_item = 2131233243;
            over_value = 2131233244;
            package_cancel = 2131233245;
            package_coupons_count = 2131233246;
            package_discount_count = 2131233248;
            package_img = 2131233249;
            package_limit_des = 2131233251;
            package_name = 2131233252;
            package_price = 2131233253;
            package_price_des = 2131233254;
            package_price_extra = 2131233255;
            package_status_img = 2131233256;
            panel_btn_item_img = 2131233259;
            panel_btn_item_tx = 2131233260;
            parValue = 2131233266;
            passenger_auth_type_key = 2131233303;
            passenger_auth_type_value = 2131233304;
            passenger_center_layout = 2131233305;
            passenger_item_name = 2131233307;
            passenger_item_phone = 2131233308;
            passenger_left_layout = 2131233309;
            passenger_name = 2131233310;
            passenger_name_et = 2131233311;
            passenger_name_left = 2131233312;
            passenger_name_tv = 2131233313;
            passenger_phone = 2131233315;
            passenger_phone_left = 2131233316;
            password_layout = 2131233318;
            password_tips = 2131233319;
            pay_btn = 2131233321;
            pay_button_layout = 2131233323;
            pay_icon = 2131233325;
            pay_method_icon = 2131233332;
            pay_method_layout = 2131233333;
            pay_method_selected = 2131233334;
            pay_method_sub_text = 2131233335;
            pay_method_text = 2131233336;
            pay_mode_name = 2131233337;
            pay_mode_person_tip = 2131233338;
            pay_mode_sub_title = 2131233339;
            pay_mode_title = 2131233340;
            pay_tips = 2131233343;
            pay_title = 2131233344;
            pay_to = 2131233345;
            pay_type_list = 2131233349;
            pay_way_title = 2131233351;
            pay_way_value = 2131233352;
            payment_fees = 2131233354;
            per_money_value = 2131233358;
            person_name = 2131233363;
            person_tel_phone = 2131233364;
            phone = 2131233365;
            phone_del = 2131233366;
            phone_info_text = 2131233368;
            phone_list = 2131233370;
            phone_number = 2131233373;
            phone_number_et = 2131233374;
            photo = 2131233377;
            pickup_content = 2131233380;
            pickup_dialog_content_layout = 2131233381;
            pickup_dialog_layout = 2131233382;
            pickup_dialog_titile_bg_id = 2131233383;
            pickup_flight_delay_time_layout = 2131233384;
            pickup_vip_concierge = 2131233385;
            pickup_vip_container = 2131233386;
            pickup_vip_web = 2131233387;
            plus = 2131233388;
            plus_layout = 2131233389;
            poi_img = 2131233390;
            poplayout = 2131233393;
            popwindowlayout = 2131233394;
            pre_order_marker_img = 2131233395;
            pre_order_marker_tips = 2131233396;
            pre_pay_desc = 2131233397;
            pre_pay_frozen_money_desc = 2131233398;
            // pre_pay_tips gets 2131233401, the last assignment in ViewId. A new blank field in
            // this class needs both its declaration in sorted place above and its line here.
            pre_pay_tips = 2131233401;
        }
    }


    // Resource ids for views.
    public static final class id {
        /**
         * Every field here is a literal constant, from about_service at 2131230746 to
         * base_title_layout at 2131231034. ViewIds copies each of these 148 fields by name, so a
         * number changed here changes the matching ViewIds field once both are recompiled.
         */
        public static final int about_service = 2131230746;
        public static final int about_web = 2131230747;
        public static final int account = 2131230748;
        public static final int account_cell = 2131230750;
        public static final int account_center = 2131230751;
        public static final int account_center_divider = 2131230752;
        public static final int account_content = 2131230755;
        public static final int account_detail_name_id = 2131230756;
        public static final int account_icon = 2131230757;
        public static final int account_image = 2131230758;
        public static final int account_img = 2131230759;
        /**
         * account_list is 2131230762, one of the view ids under account_. The matching
         * ViewIds.account_list reads this field by name.
         */
        public static final int account_list = 2131230762;
        public static final int account_log_off_level_iv_personal = 2131230764;
        public static final int account_log_off_number = 2131230765;
        public static final int account_log_off_user_head = 2131230766;
        public static final int account_manage_item_layout = 2131230767;
        public static final int account_name = 2131230768;
        public static final int account_name_id = 2131230769;
        public static final int account_name_layout = 2131230770;
        public static final int account_phone_id = 2131230772;
        public static final int accountcenter_name_tv = 2131230774;
        public static final int accountcenter_required_tv = 2131230775;
        public static final int acount_log_off_suc_tip_tv = 2131230778;
        public static final int acount_log_off_tip_tv = 2131230779;
        /**
         * action_button and action_layout are 2131230788 and 2131230793. They are view ids,
         * unrelated to the action_ string constants in StringIds that start at 2131558462.
         */
        public static final int action_button = 2131230788;
        public static final int action_layout = 2131230793;
        public static final int activity_main_layout = 2131230806;
        public static final int activity_map_layout = 2131230809;
        /**
         * The add_ view ids here run from 2131230817 to 2131230840. ViewIds mirrors the same names
         * and values, and adding a name here does not add one to ViewIds.
         */
        public static final int add_collect_address = 2131230817;
        public static final int add_collect_yellow_img = 2131230818;
        public static final int add_common_address_item = 2131230819;
        public static final int add_custom_yellow_img = 2131230821;
        public static final int add_desc_layout = 2131230822;
        public static final int add_fail_tip_layout = 2131230823;
        public static final int add_fee_layout = 2131230824;
        public static final int add_line = 2131230827;
        public static final int add_message_layout = 2131230829;
        public static final int add_message_tv = 2131230830;
        public static final int add_status = 2131230831;
        public static final int add_tip_icon_layout = 2131230833;
        public static final int add_tip_layout = 2131230834;
        public static final int add_tip_tv = 2131230835;
        public static final int add_to_collect_img = 2131230836;
        public static final int add_to_company_img = 2131230837;
        public static final int add_to_home_img = 2131230838;
        public static final int add_tv_layout = 2131230840;
        /**
         * The address_ view ids run from 2131230846 to 2131230863.
         * address_recommend_select_home_company_collect_layout is 2131230853 in both this class
         * and ViewIds.
         */
        public static final int address_filter_layout = 2131230846;
        public static final int address_layout = 2131230847;
        public static final int address_name = 2131230849;
        public static final int address_name_detail = 2131230850;
        public static final int address_recommend_content_layout = 2131230851;
        public static final int address_recommend_detail_address_tv = 2131230852;
        public static final int address_recommend_select_home_company_collect_layout = 2131230853;
        public static final int address_recommend_short_address_tv = 2131230854;
        public static final int address_recommend_success_layout = 2131230855;
        public static final int address_recommend_thinking_or_collect_layout = 2131230856;
        public static final int address_recommend_tip_tv = 2131230857;
        public static final int address_recommending_layout = 2131230858;
        public static final int address_search_text = 2131230859;
        public static final int address_text = 2131230860;
        public static final int address_value = 2131230863;
        public static final int agreement_layout = 2131230867;
        public static final int air_num = 2131230868;
        public static final int airportlist = 2131230869;
        public static final int ali_free_loading_text = 2131230875;
        /**
         * The application_ ids are 2131230899 to 2131230903, and the appraise ones follow from
         * 2131230905 to 2131230913.
         */
        public static final int application_id_no = 2131230899;
        public static final int application_id_phone_no = 2131230900;
        public static final int application_name = 2131230901;
        public static final int application_text = 2131230902;
        public static final int application_title = 2131230903;
        public static final int appraise_label_view = 2131230905;
        public static final int appraise_thank_driver = 2131230906;
        public static final int appraised_rating_five = 2131230909;
        public static final int appraised_rating_four = 2131230910;
        public static final int appraised_rating_one = 2131230911;
        public static final int appraised_rating_three = 2131230912;
        public static final int appraised_rating_two = 2131230913;
        /**
         * The approve_ ids run from 2131230915 to 2131230934. Being literals, any of them can
         * label a switch case, unlike the blank ids from base_web_content onward in ViewIds.
         */
        public static final int approve_dept = 2131230915;
        public static final int approve_id_key_value = 2131230920;
        public static final int approve_judgment = 2131230921;
        public static final int approve_list = 2131230922;
        public static final int approve_name = 2131230923;
        public static final int approve_pass = 2131230924;
        public static final int approve_people_list = 2131230925;
        public static final int approve_people_list_value = 2131230928;
        public static final int approve_reject = 2131230929;
        public static final int approve_status = 2131230930;
        public static final int approve_sub_title = 2131230932;
        public static final int approve_time = 2131230933;
        public static final int approve_wait_layout = 2131230934;
        /**
         * arrCityName and arrTime are 2131230935 and 2131230936, sorted ahead of arr_airport_name
         * (2131230937) by character code.
         */
        public static final int arrCityName = 2131230935;
        public static final int arrTime = 2131230936;
        public static final int arr_airport_name = 2131230937;
        public static final int arranged_all = 2131230939;
        public static final int arranged_all_tv = 2131230940;
        public static final int arranged_desc = 2131230941;
        public static final int arranged_tip = 2131230942;
        public static final int arrive_city = 2131230944;
        public static final int arrive_city_list = 2131230945;
        public static final int arrive_time_tv = 2131230946;
        public static final int arrived_location_txt = 2131230947;
        public static final int arrivedlocationlayout = 2131230948;
        public static final int arrivedlocationtxt = 2131230949;
        public static final int arrivedtimetxt = 2131230951;
        public static final int arrow_icon = 2131230953;
        public static final int arrow_right = 2131230954;
        /**
         * assign_coupon is 2131230959, assign_coupon_check 2131230960 and assign_coupon_list
         * 2131230962.
         */
        public static final int assign_coupon = 2131230959;
        public static final int assign_coupon_check = 2131230960;
        public static final int assign_coupon_list = 2131230962;
        public static final int authorize_text = 2131230966;
        public static final int authorize_tv = 2131230967;
        public static final int auto_share_journey_check_box = 2131230968;
        public static final int auto_share_journey_text = 2131230969;
        /**
         * The available_balance ids are 2131230970 to 2131230972, followed by avatarImv at
         * 2131230973 and back at 2131230974.
         */
        public static final int available_balance = 2131230970;
        public static final int available_balance_and_add_up = 2131230971;
        public static final int available_balance_unlimited = 2131230972;
        public static final int avatarImv = 2131230973;
        public static final int back = 2131230974;
        public static final int back_icon = 2131230977;
        public static final int back_img = 2131230978;
        public static final int back_pic_icon = 2131230979;
        public static final int back_time = 2131230981;
        public static final int back_time_year = 2131230983;
        public static final int back_title = 2131230984;
        public static final int balance_add_up = 2131230990;
        public static final int balance_layout = 2131230991;
        public static final int balance_pay = 2131230993;
        /**
         * bankAccount is 2131230995 and bank_account_layout 2131230997. They are two separate ids
         * whose names differ only in case and underscores.
         */
        public static final int bankAccount = 2131230995;
        public static final int bankAccount_layout = 2131230996;
        public static final int bank_account_layout = 2131230997;
        public static final int bank_account_name = 2131230998;
        public static final int bank_swipe_layout = 2131231005;
        public static final int bankcard_widget = 2131231006;
        /**
         * banner, bannerSwitch and bannerlayer are 2131231008, 2131231009 and 2131231011.
         */
        public static final int banner = 2131231008;
        public static final int bannerSwitch = 2131231009;
        public static final int bannerlayer = 2131231011;
        /**
         * The base_ ids run from base_content_ at 2131231018 to base_title_layout at 2131231034.
         * base_content_ keeps its trailing underscore in both places it is named.
         */
        public static final int base_content_ = 2131231018;
        public static final int base_content_layout = 2131231020;
        public static final int base_extra_layout = 2131231021;
        public static final int base_left_title = 2131231024;
        public static final int base_left_title_text = 2131231025;
        public static final int base_loading = 2131231026;
        public static final int base_loading_jubu = 2131231027;
        public static final int base_map_layout = 2131231028;
        public static final int base_right_title = 2131231029;
        public static final int base_right_title_text = 2131231030;
        public static final int base_title = 2131231032;
        /**
         * base_title_layout, at 2131231034, is the last id in this class. ViewIds continues the
         * numbering with its blank field base_web_content at 2131231037.
         */
        public static final int base_title_layout = 2131231034;
    }

}

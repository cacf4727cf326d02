package unnamed;

/**
 * Holds nothing but the nested ViewIds class. Being final, it cannot be subclassed, and it
 * declares no instance members of its own.
 */
public final class bus {

    /**
     * Static nested class, so callers reach each value as bus.ViewIds.name without creating an
     * instance of bus. Every member is a static final int and cannot be reassigned once the class
     * is initialised. Names follow plain ASCII order: uppercase letters sort before underscore,
     * and underscore sorts before lowercase. That is why arrCityName and arrTime come before
     * arr_airport_name. Declaration order has no effect at run time because no field depends on
     * another. Keep new names in the same order so an entry can be found by scanning.
     */
    public static final class ViewIds {
        public static final int about_service;
        public static final int about_web;
        public static final int account;
        public static final int account_cell;
        public static final int account_center;
        public static final int account_center_divider;
        public static final int account_content;
        public static final int account_detail_name_id;
        public static final int account_icon;
        /**
         * account_image and account_img are two separate fields. Code that uses one never sees the
         * other, so they must not be merged or treated as aliases.
         */
        public static final int account_image;
        public static final int account_img;
        public static final int account_list;
        public static final int account_log_off_level_iv_personal;
        public static final int account_log_off_number;
        public static final int account_log_off_user_head;
        public static final int account_manage_item_layout;
        public static final int account_name;
        public static final int account_name_id;
        public static final int account_name_layout;
        public static final int account_phone_id;
        public static final int accountcenter_name_tv;
        public static final int accountcenter_required_tv;
        /**
         * The "acount" prefix is part of the field name as referenced elsewhere. Renaming the
         * field here also means changing every use of bus.ViewIds.acount_log_off_suc_tip_tv.
         */
        public static final int acount_log_off_suc_tip_tv;
        public static final int acount_log_off_tip_tv;
        public static final int action_button;
        public static final int action_layout;
        public static final int activity_main_layout;
        public static final int activity_map_layout;
        public static final int add_collect_address;
        public static final int add_collect_yellow_img;
        public static final int add_common_address_item;
        public static final int add_custom_yellow_img;
        public static final int add_desc_layout;
        public static final int add_fail_tip_layout;
        public static final int add_fee_layout;
        public static final int add_line;
        public static final int add_message_layout;
        public static final int add_message_tv;
        public static final int add_status;
        public static final int add_tip_icon_layout;
        public static final int add_tip_layout;
        public static final int add_tip_tv;
        public static final int add_to_collect_img;
        public static final int add_to_company_img;
        public static final int add_to_home_img;
        public static final int add_tv_layout;
        public static final int address_filter_layout;
        public static final int address_layout;
        public static final int address_name;
        public static final int address_name_detail;
        public static final int address_recommend_content_layout;
        public static final int address_recommend_detail_address_tv;
        public static final int address_recommend_select_home_company_collect_layout;
        public static final int address_recommend_short_address_tv;
        public static final int address_recommend_success_layout;
        public static final int address_recommend_thinking_or_collect_layout;
        public static final int address_recommend_tip_tv;
        public static final int address_recommending_layout;
        public static final int address_search_text;
        public static final int address_text;
        public static final int address_value;
        public static final int agreement_layout;
        public static final int air_num;
        public static final int airportlist;
        public static final int ali_free_loading_text;
        public static final int application_id_no;
        public static final int application_id_phone_no;
        public static final int application_name;
        public static final int application_text;
        public static final int application_title;
        public static final int appraise_label_view;
        public static final int appraise_thank_driver;
        /**
         * The five rating fields appear in alphabetical order, not numeric order: five, four, one,
         * three, two. Code must name each field directly rather than count on their position.
         */
        public static final int appraised_rating_five;
        public static final int appraised_rating_four;
        public static final int appraised_rating_one;
        public static final int appraised_rating_three;
        public static final int appraised_rating_two;
        public static final int approve_dept;
        public static final int approve_id_key_value;
        public static final int approve_judgment;
        public static final int approve_list;
        public static final int approve_name;
        public static final int approve_pass;
        public static final int approve_people_list;
        public static final int approve_people_list_value;
        public static final int approve_reject;
        public static final int approve_status;
        public static final int approve_sub_title;
        public static final int approve_time;
        public static final int approve_wait_layout;
        /**
         * Java identifiers are case-sensitive, so camelCase names such as arrCityName sit beside
         * snake_case ones without clashing. A name that differs only in case or underscores is a
         * separate field.
         */
        public static final int arrCityName;
        public static final int arrTime;
        public static final int arr_airport_name;
        public static final int arranged_all;
        public static final int arranged_all_tv;
        public static final int arranged_desc;
        public static final int arranged_tip;
        public static final int arrive_city;
        public static final int arrive_city_list;
        public static final int arrive_time_tv;
        /**
         * arrived_location_txt here and arrivedlocationtxt two lines below differ only by
         * underscores. They are distinct constants, and a reference to one is not satisfied by the
         * other.
         */
        public static final int arrived_location_txt;
        public static final int arrivedlocationlayout;
        public static final int arrivedlocationtxt;
        public static final int arrivedtimetxt;
        public static final int arrow_icon;
        public static final int arrow_right;
        public static final int assign_coupon;
        public static final int assign_coupon_check;
        public static final int assign_coupon_list;
        public static final int authorize_text;
        public static final int authorize_tv;
        public static final int auto_share_journey_check_box;
        public static final int auto_share_journey_text;
        public static final int available_balance;
        public static final int available_balance_and_add_up;
        public static final int available_balance_unlimited;
        public static final int avatarImv;
        public static final int back;
        public static final int back_icon;
        public static final int back_img;
        public static final int back_pic_icon;
        public static final int back_time;
        public static final int back_time_year;
        public static final int back_title;
        public static final int balance_add_up;
        public static final int balance_layout;
        public static final int balance_pay;
        /**
         * bankAccount_layout and bank_account_layout are separate fields. The uppercase A sorts
         * before the underscore, which places bankAccount_layout first.
         */
        public static final int bankAccount;
        public static final int bankAccount_layout;
        public static final int bank_account_layout;
        public static final int bank_account_name;
        public static final int bank_swipe_layout;
        public static final int bankcard_widget;
        public static final int banner;
        public static final int bannerSwitch;
        public static final int bannerlayer;
        /**
         * The trailing underscore is part of the name. base_content_ is a different field from
         * base_content_layout, which follows it.
         */
        public static final int base_content_;
        public static final int base_content_layout;
        public static final int base_extra_layout;
        public static final int base_left_title;
        public static final int base_left_title_text;
        public static final int base_loading;
        public static final int base_loading_jubu;
        public static final int base_map_layout;
        public static final int base_right_title;
        public static final int base_right_title_text;
        public static final int base_title;
        public static final int base_title_layout;
        public static final int base_web_content;
        public static final int bg;
        public static final int bg_click_zone;
        public static final int bill_account_record_info_container;
        public static final int billmoney;
        public static final int billrecordaccount;
        public static final int billrecordtitle;
        public static final int billstate;
        public static final int billtime;
        public static final int billtype;
        public static final int bind_credit_card;
        public static final int bind_email;
        public static final int bir_arraow_iv_edit;
        public static final int birth;
        public static final int blank_area;
        public static final int blank_layout;
        public static final int blank_view;
        public static final int book_days_tv;
        public static final int book_success_title_tv;
        public static final int book_ucar_layout;
        public static final int bottom_card_cantainer;
        public static final int bottom_divider_line;
        public static final int bottom_next_layout;
        public static final int bottom_scroll_view;
        public static final int bottom_tips;
        public static final int brandTv;
        public static final int btn_action;
        public static final int btn_apply_use_car;
        public static final int btn_cancel;
        public static final int btn_done;
        public static final int btn_know;
        /**
         * btn_msg_1 through btn_msg_6 are six independent fields, not an array. Code that walks
         * the series must list each name, and adding a seventh needs a new field declared here.
         */
        public static final int btn_msg_1;
        public static final int btn_msg_2;
        public static final int btn_msg_3;
        public static final int btn_msg_4;
        public static final int btn_msg_5;
        public static final int btn_msg_6;
        public static final int btn_submit;
        public static final int bubble_layout;
        public static final int bubble_text;
        public static final int calendar_day;
        public static final int calendar_picker;
        public static final int callPhonecard;
        public static final int call_help_cancel_call;
        public static final int call_help_send;
        public static final int call_help_send_current_info;
        public static final int call_help_to_call;
        public static final int call_phone;
        public static final int camera;
        public static final int cancel;
        public static final int cancel_bind_email;
        public static final int cancel_button;
        public static final int cancel_dialog_have_fee_dec;
        public static final int cancel_dialog_have_fee_hint;
        public static final int cancel_dialog_have_fee_layout;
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
        public static final int car_brand;
        public static final int car_color;
        public static final int car_dispatch_fee;
        public static final int car_float_desc;
        public static final int car_info;
        public static final int car_new_energy;
        /**
         * car_number, carnumber and carnumber_1 are three distinct fields despite the similar
         * spelling.
         */
        public static final int car_number;
        public static final int car_pre_layout;
        public static final int car_price_desc;
        public static final int car_type;
        public static final int car_type_blank_layout;
        public static final int car_type_desc;
        public static final int car_type_horiziontal_list;
        public static final int car_type_icon;
        public static final int car_type_value;
        public static final int card_car_driver_container;
        public static final int card_no;
        public static final int card_no_edit;
        public static final int card_remain_fee_desc;
        public static final int card_top_view_container;
        public static final int card_view_container;
        public static final int card_view_layout;
        public static final int cardinfo;
        public static final int cardtitle;
        public static final int carlabel;
        public static final int carnumber;
        public static final int carnumber_1;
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
        public static final int chat_item_content_text;
        public static final int chat_item_fail;
        public static final int chat_item_header;
        public static final int chat_item_progress;
        public static final int chat_item_read_state;
        public static final int checkImv;
        public static final int check_img;
        public static final int check_rl;
        public static final int checkbox_iv;
        public static final int child_add_layout;
        public static final int child_address_gridview;
        public static final int child_address_name;
        public static final int choice_item;
        public static final int choice_terminal_view;
        public static final int choice_view;
        public static final int city_layout;
        public static final int city_name;
        public static final int city_name_layout;
        /**
         * civ_driver_image_id and driver_image_id are distinct fields.
         */
        public static final int civ_driver_image_id;
        public static final int clear_button;
        public static final int click_img;
        public static final int closeImv;
        public static final int close_bg;
        /**
         * close_button and closebutton are two different fields. The same holds for close_dialog
         * and the other close_ variants around it.
         */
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
        public static final int collapsed_container;
        public static final int collapsed_view;
        public static final int collect_address_list;
        public static final int collect_address_ll;
        public static final int collect_text;
        public static final int collected_img;
        public static final int collection_small;
        /**
         * The capital B in combined_one_checkBox is part of the name, so combined_one_checkbox
         * would not refer to this field.
         */
        public static final int combined_one_checkBox;
        public static final int combined_one_layout;
        public static final int combined_one_title;
        public static final int comment_confirm;
        public static final int commit_orders_count;
        public static final int common_address;
        public static final int common_address_img;
        public static final int common_driver;
        public static final int common_list;
        public static final int common_list_null;
        public static final int common_prefrence;
        public static final int common_statement_list;
        public static final int common_statement_view;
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
        public static final int confirm_application_check;
        public static final int confirm_btn;
        public static final int confirm_button;
        public static final int confirm_tv;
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
        public static final int copyWriting;
        public static final int copy_order_num;
        public static final int cost_center_divider;
        public static final int cost_center_required_tv;
        public static final int cost_center_tv;
        public static final int count_down_time_desc_tv;
        public static final int count_down_time_tv;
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
         * The double underscore in coupons_limit__des is part of the name. coupons_limit_des would
         * be a different identifier.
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
        public static final int credit_card_hint;
        public static final int credit_card_next_btn;
        public static final int crop_image;
        public static final int current_service_company_title;
        public static final int custom_grid_view;
        public static final int custom_icons_layout;
        public static final int custom_invoice_layout;
        public static final int custom_list_horizontal;
        public static final int custom_meeting_car;
        public static final int custom_name;
        public static final int custom_recommend_content_layout;
        public static final int cutline_keyboard;
        public static final int cutoff_line;
        public static final int cv_board_hint;
        public static final int cv_book_success_cancel_hint;
        public static final int cv_error;
        public static final int cv_hint;
        public static final int cv_loading;
        public static final int cv_routes_content;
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
        public static final int delete;
        public static final int delete_account;
        public static final int delete_button;
        public static final int delete_flight_icon;
        public static final int delete_pop_window;
        public static final int delete_text;
        public static final int depCityName;
        public static final int depTime;
        public static final int dep_airport_name;
        public static final int deposit_detail_tv;
        public static final int des_invoice_below;
        public static final int des_tv;
        public static final int desc;
        public static final int desc_dongjie_tv_coupons;
        public static final int desc_item;
        public static final int desc_left_tv_coupons;
        public static final int description_list;
        public static final int detail_fee_item;
        public static final int detail_info;
        public static final int dialog;
        public static final int dialog_all_layout;
        public static final int dialog_top;
        public static final int dialogwindow;
        public static final int dispatch_card_view;
        public static final int dispatch_fragment_container;
        public static final int dispatch_map_container;
        public static final int dispatching_driver;
        public static final int distance_to_location;
        public static final int div_order_other_setting;
        public static final int divider;
        public static final int divider_bottom;
        public static final int divider_car_and_price;
        public static final int divider_line;
        public static final int divider_view;
        public static final int do_submit;
        public static final int donate_cancel;
        public static final int donate_date;
        public static final int donate_list_content;
        public static final int donate_number;
        public static final int donate_to;
        public static final int donate_via_message;
        public static final int donate_via_wechat;
        public static final int doubt_process_status;
        public static final int down_address_tv;
        public static final int down_address_value;
        public static final int down_location_layout;
        public static final int down_place;
        public static final int down_time;
        public static final int drag_handle;
        public static final int drag_layer;
        public static final int drive_distance;
        public static final int drive_group_distance;
        public static final int drive_group_time;
        public static final int drive_time;
        public static final int driver_appraise_content_text;
        public static final int driver_appraise_detail_tag;
        public static final int driver_appraise_rating_bar;
        public static final int driver_appraise_tag;
        public static final int driver_appraised_overdue;
        public static final int driver_collect_tv;
        public static final int driver_count;
        /**
         * driver_grade and drivergrade, further down, are separate fields.
         */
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
        /**
         * driver_name, driver_name_txt and drivername are three distinct fields. Each is reached
         * only by its exact spelling.
         */
        public static final int driver_name;
        public static final int driver_name_txt;
        public static final int driver_phone;
        public static final int driver_rating_bar_text;
        public static final int driver_type_tv;
        public static final int drivercalldialog;
        public static final int drivergrade;
        /**
         * driverimg, driver_image_id and civ_driver_image_id are three unrelated fields from the
         * compiler's point of view, whatever their names suggest.
         */
        public static final int driverimg;
        /**
         * driverlabel and driver_label are separate fields that differ only by the underscore.
         */
        public static final int driverlabel;
        public static final int drivername;
        /**
         * In ASCII order the uppercase R in driversRv sorts after the lowercase names before it.
         * This is because "drivers" is longer than "drivername", not because of case.
         */
        public static final int driversRv;
        public static final int drop_off_location_layout;
        public static final int edit;
        public static final int edit_contact_info;
        public static final int edit_email_address;
        public static final int edit_remark;
        public static final int edit_traveler_certificate_number;
        public static final int edit_traveler_name;
        public static final int edt_reject_reason;
        public static final int elec_email_layout;
        public static final int elec_email_name_desc;
        public static final int elec_invoice;
        public static final int elec_order_list;
        public static final int electronic_order_journey;
        public static final int electronic_order_layout;
        public static final int email;
        public static final int email_content;
        public static final int email_layout;
        public static final int emergency_help_110_help;
        public static final int emergency_help_close_contacts;
        public static final int emergency_help_close_contacts_tip;
        public static final int emergency_help_current_position;
        public static final int emergency_help_customer_service;
        public static final int emergency_help_share_and_location_tip;
        public static final int emergency_help_share_tip;
        public static final int emergency_share_dialog_title;
        public static final int empty_reminder;
        public static final int empty_text;
        public static final int empty_tip;
        public static final int end_time;
        public static final int end_time_arrow_up;
        public static final int end_time_container;
        public static final int end_time_title;
        public static final int end_time_value;
        public static final int ensure;
        public static final int ensure_first;
        public static final int ent_user_car_rule_explanation;
        public static final int entrance_title;
        public static final int estimate_layout;
        public static final int estimate_left;
        public static final int estimate_loading;
        public static final int et_msg;
        public static final int et_msg_num;
        public static final int exclamation_iv;
        public static final int exitloginlayout;
        /**
         * The family_account_ fields are grouped only by their shared prefix. Nothing in this
         * class ties them together, so each is still referenced on its own.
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
        /**
         * familyaccount_item has no underscore after "family". This places it after every
         * family_account_ name, since the underscore sorts before lowercase letters.
         */
        public static final int familyaccount_item;
        public static final int favorites_address;
        public static final int favorites_detail;
        public static final int fee_blank_layout;
        public static final int fee_close_iv;
        public static final int fee_content;
        public static final int fee_rent_desc;
        public static final int fee_rules;
        public static final int fee_title;
        public static final int fee_value;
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
         * Last entry in this listing. A new name sorting after fl_type belongs below it to keep
         * the ASCII order.
         */
        public static final int fl_type;
    }
}

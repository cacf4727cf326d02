package unnamed;

/**
 * Holder for the string ID table. It is final, so it cannot be subclassed. StringIds is a static
 * nested class, so it is reached as bus.StringIds without creating a bus.
 */
public final class bus {
    // String resource IDs.
    public static final class StringIds {
        /**
         * Each entry is an int identifier, not the text itself. Callers must look the text up by
         * this number. Entries are sorted by character code, not by dictionary order: an
         * underscore comes before lowercase letters, and uppercase letters come before an
         * underscore. Put new entries at their character-code position.
         */
        public static final int myuser_customer_intimacy;
        /**
         * Names are used exactly as spelled, including forms such as "servic", "acount",
         * "avaliable" and "meesage". Renaming a field breaks every reference to it. Correcting the
         * spelling here creates a new, different identifier.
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
        public static final int nonuse;
        public static final int not_allowed_delete;
        public static final int not_modified;
        public static final int not_shield_driver;
        public static final int notify_driver;
        public static final int now_use_car;
        public static final int off_address;
        public static final int only_support_rcar_biz;
        public static final int only_support_ucar_biz;
        public static final int only_up_in_arrive_airport;
        public static final int open_invoice_alipay_invoice_cancle_success;
        public static final int open_invoice_alipay_invoice_have;
        public static final int open_invoice_alipay_invoice_no;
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
        public static final int out_city_cancel;
        public static final int out_city_ok;
        public static final int out_city_title;
        public static final int out_city_url;
        public static final int over_invoice_pieces;
        public static final int over_string;
        /**
         * The underscore (95) sorts before 'a' (97), so this entry comes before
         * partycar_invatation_tip. The mixed-case suffixes "byMoney" and "byTrip" are part of the
         * name and must keep their case.
         */
        public static final int p_bill_record_byMoney;
        public static final int p_bill_record_byTrip;
        public static final int partycar_invatation_tip;
        public static final int passenger_input_common_char;
        public static final int pay_creditcard;
        public static final int pay_method;
        public static final int pay_not_installed_wx;
        public static final int pay_recharge_balance;
        public static final int pay_tail_number;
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
        public static final int pre_price;
        public static final int pre_set_invoice_edit_title;
        public static final int project_code;
        public static final int purchase_coupon_package;
        public static final int push_message_title;
        /**
         * queding_quxiao and queding_quxiao_btn are two separate entries. A shorter name that is a
         * prefix of a longer one always sorts first.
         */
        public static final int queding_quxiao;
        public static final int queding_quxiao_btn;
        public static final int quit_meesage;
        public static final int quit_message_no;
        public static final int quit_message_title;
        public static final int rcar_modify_password;
        public static final int rcar_verify_code;
        public static final int rcar_web_view_title;
        public static final int recharge_failed;
        public static final int recharge_success;
        public static final int recommend_airport;
        public static final int redeem_coupon_title;
        /**
         * This entry and triplist_refresh_listview_load_complete are distinct fields that share a
         * suffix. Using one in place of the other compiles without error.
         */
        public static final int refresh_listview_load_complete;
        public static final int reject_reason;
        public static final int remark;
        public static final int rent_day;
        public static final int require_filled;
        public static final int return_car_location;
        public static final int revoke_message;
        public static final int revoke_message_back;
        public static final int revoke_message_title;
        public static final int rmb;
        public static final int rmb_fuhao;
        public static final int roll_cannot_modifydownlocation;
        public static final int roll_no_car;
        public static final int roll_no_car_dispatch_fee;
        public static final int roll_no_ucar_tip;
        public static final int roll_still_no_ucar_tip;
        public static final int rule_close;
        public static final int rule_content;
        public static final int rule_show;
        /**
         * Under character-code order, '1' (49) comes before 'a' (97). That is why s1_dot_s2,
         * s1_include_s2 and s1_to_s2 sit after rule_show and ahead of save_custom_success.
         */
        public static final int s1_dot_s2;
        public static final int s1_include_s2;
        public static final int s1_to_s2;
        public static final int save_custom_success;
        public static final int search_car_purpose;
        public static final int search_cost_code;
        public static final int search_project;
        public static final int search_settle_code;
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
        public static final int separated_des;
        public static final int separated_pieces;
        public static final int service_noramal_phone;
        public static final int service_phone;
        public static final int service_phone_desc;
        public static final int service_phone_title;
        public static final int set_default_fail;
        public static final int set_default_success;
        public static final int set_false;
        public static final int set_new_phone_number_back_title;
        public static final int set_success;
        public static final int settle_center;
        public static final int shield_driver;
        public static final int showed_all_history_passenger;
        public static final int single_approval;
        public static final int single_intro_message;
        public static final int start_address_detail;
        public static final int start_time_greater_then_now;
        public static final int still_commit_order;
        public static final int submit;
        public static final int submit_apply_success;
        public static final int success_collect_driver;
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
        public static final int text_yuan;
        public static final int thank_amount_tip;
        public static final int thank_pay_fail_tip;
        public static final int thank_pay_success_tip;
        public static final int thank_title;
        public static final int think_it_longer;
        /**
         * times_left is a prefix of times_left_value, so it is listed first. These are two
         * independent identifiers.
         */
        public static final int times_left;
        public static final int times_left_value;
        public static final int title_trip;
        public static final int to_approval;
        public static final int to_order;
        public static final int to_use_car;
        public static final int total_money_des;
        public static final int train_station_down_tip;
        public static final int trip_detail_appraise_content_length;
        public static final int trip_detail_appraise_modify_overdue;
        public static final int trip_detail_appraise_success;
        public static final int trip_detail_modified_success;
        public static final int trip_paycoupons;
        public static final int trip_safety_monitoring;
        /**
         * triplist_refresh_listview_load_all and this entry differ only in their last word. Check
         * the exact field when wiring a list footer.
         */
        public static final int triplist_refresh_listview_load_all;
        public static final int triplist_refresh_listview_load_complete;
        public static final int tuijian;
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
        public static final int unauth_card;
        public static final int unauth_ucar;
        public static final int unbind;
        public static final int unbind_whether_or_not;
        public static final int unbind_wx_pay_after_nonsupport_title;
        public static final int unlimited;
        public static final int unset_input_by_hand;
        public static final int up_address;
        public static final int update_tip;
        public static final int update_title_param;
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
         * This name is mixed case. Java field names are case-sensitive, so it is a separate
         * identifier from usecar_purpose below. Uppercase 'C' (67) sorts before '_' (95), which
         * places it ahead of use_car_count.
         */
        public static final int useCarPurpose;
        public static final int use_car_count;
        public static final int use_car_remark;
        public static final int use_gps_location;
        /**
         * Both this entry and useCarPurpose above exist side by side. Pick by exact name, because
         * swapping them still compiles.
         */
        public static final int usecar_purpose;
        public static final int user_center_invitation_item_party_status_closed;
        public static final int user_center_invitation_meeting_delete_tip;
        public static final int user_center_invitation_meeting_item_party_status_cancel;
        public static final int user_center_invitation_meeting_item_status_active;
        public static final int user_center_invitation_meeting_item_status_expired;
        public static final int user_center_invitation_meeting_item_status_over;
        public static final int user_center_invitation_mine_button;
        public static final int user_center_invitation_title;
        public static final int user_center_mine_invitation_item_click_tip;
        public static final int user_select_title;
        /**
         * verify_* and vertify_time_out are spelled differently and are unrelated fields. Under
         * character-code order, "veri" comes before "vert".
         */
        public static final int verify_rejected;
        public static final int verify_success;
        public static final int verify_wait_approval;
        public static final int vertify_time_out;
        public static final int wait_cancel_success;
        public static final int wait_result_detail_button;
        public static final int wait_share;
        public static final int waittitle_yuyue;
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
        public static final int wechat_free_has_closed;
        public static final int wx_free_sign_suc;
        public static final int xian_zai;
        public static final int yes_delete;
        public static final int yong_hu_tiao_kuan;
        public static final int yuji;
        public static final int zhe_li;
        public static final int zhengzai_huoqu_dizhi;
    }
}

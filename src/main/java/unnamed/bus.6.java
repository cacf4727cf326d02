package unnamed;

/**
 * bus is final, so no class can extend it. It declares no instance state; everything it holds sits
 * in the static nested class ViewId.
 */
public final class bus {

    /**
     * ViewId is a static nested class, so its members are read as bus.ViewId.<name> without any
     * instance of bus. Each member is a public static final int: code in any package can read it,
     * and once set it can never be reassigned. Members appear in character-code order, with
     * uppercase letters before the underscore and the underscore before lowercase letters. That is
     * why openBank precedes open_bank_name and item_to_pay precedes itemdesc. Placing a new member
     * at its sorted position keeps the list searchable by eye.
     */
    public static final class ViewId {
        public static final int flight_arrive_location_tip;

        public static final int flight_boarding_time;

        public static final int flight_default_view;

        public static final int flight_delay_time_tv;

        public static final int flight_info_layout;

        public static final int flight_num_tv;

        public static final int flight_number_default_layout;

        public static final int flight_number_layout;

        public static final int flight_order_time_tv;

        public static final int flight_search_et;

        public static final int flight_start_date;

        public static final int flight_start_date_layout;

        public static final int footer_view;

        public static final int footer_view_tv;

        public static final int fragment_content;

        public static final int free_pay_invalid_desc;

        public static final int from_where;

        public static final int front_img;

        public static final int front_pic_icon;

        public static final int func_ico;

        public static final int func_img;

        public static final int func_name;

        public static final int func_tip;

        public static final int function_icon;

        public static final int function_name;

        public static final int get_off_location_text;

        public static final int get_on_location_text;

        public static final int giftcard_item;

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

        public static final int gv_electronic_invoice_gridview;

        public static final int gv_list;

        public static final int gview;

        public static final int had_select;

        public static final int have_collect;

        public static final int have_fee_order_date;

        public static final int have_fee_order_price;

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

        public static final int home_addr_edit;

        public static final int home_address;

        public static final int home_address_ll;

        public static final int home_custom_list_horizontal;

        public static final int home_list;

        /**
         * The spelling home_list_defalut is the member's name as it stands. Renaming a public
         * field breaks every reference to it at compile time, so any rename has to change all
         * users together.
         */
        public static final int home_list_defalut;

        public static final int home_panel_btn_item_img;

        public static final int home_panel_btn_item_tx;

        public static final int hot_city_name;

        public static final int hs_tab;

        public static final int hscroll;

        public static final int hsv_dates;

        public static final int icon;

        public static final int icon_address_layout;

        public static final int icon_close;

        public static final int icon_delete;

        public static final int icon_direct_order;

        public static final int icon_modified;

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

        public static final int invitation_item;

        public static final int invitation_item_bg;

        public static final int invitation_meeting_list;

        public static final int invitation_my_party_list;

        public static final int invite_btn;

        public static final int invite_tips1;

        public static final int invite_tips2;

        public static final int invitely;

        public static final int invoice_amount;

        public static final int invoice_below_view;

        public static final int invoice_description_layout;

        public static final int invoice_email_edit;

        public static final int invoice_flag;

        /**
         * The trailing underscore is part of the identifier. A member named invoice_history
         * without it would be a different field.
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
         * isExpandView and isFlightBetweenTwoDay use camel case among underscore names. Under the
         * character-code order they sort before item1 because 's' comes before 't'.
         */
        public static final int isExpandView;

        public static final int isFlightBetweenTwoDay;

        /**
         * item1, item2 and item3 are three separate fields told apart only by their digit. Nothing
         * in this class ties their values to one another.
         */
        public static final int item1;

        public static final int item2;

        public static final int item3;

        /**
         * itemImage sorts ahead of item_cb because the uppercase 'I' comes before the underscore.
         * It is a different member from itemimage1 further down, since Java names are
         * case-sensitive.
         */
        public static final int itemImage;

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

        public static final int itemdesc;

        /**
         * Each numbered itemimage field from 1 to 3 has a separate partner with the suffix hot.
         * Changing one of a pair does nothing to the other.
         */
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

        public static final int iuv_health_code;

        public static final int iv_accept_voice;

        public static final int iv_accept_yj;

        public static final int iv_agreement;

        public static final int iv_airport_pickup;

        public static final int iv_appraise_close;

        /**
         * iv_arror and iv_arrow are two distinct members. A reference to one never reaches the
         * other, so they cannot be merged without updating every user of both.
         */
        public static final int iv_arror;

        public static final int iv_arrow;

        public static final int iv_back;

        public static final int iv_car_float_hint;

        public static final int iv_clear;

        public static final int iv_close;

        public static final int iv_close_layout;

        public static final int iv_company_msg;

        public static final int iv_copy;

        public static final int iv_del;

        public static final int iv_discount;

        public static final int iv_drivericon;

        public static final int iv_edit;

        /**
         * iv_fold, iv_unfode and iv_unfold are three independent fields. The near-identical
         * spellings do not share a value or a declaration.
         */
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
         * iv_unfode and iv_unfold both exist as separate members. Removing either breaks whatever
         * refers to it.
         */
        public static final int iv_unfode;

        public static final int iv_unfold;

        public static final int journey_invoice_amount;

        public static final int judge_general_id;

        public static final int keyboard_layout;

        public static final int keyboard_view;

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

        public static final int left;

        public static final int left_bottom_line;

        public static final int left_delete_tv;

        public static final int letter_content;

        public static final int letter_name;

        public static final int limit_desc;

        public static final int line;

        public static final int line3;

        public static final int line_down;

        public static final int line_up;

        public static final int line_vertical;

        public static final int linear_layout;

        public static final int list;

        public static final int list_content;

        public static final int list_index;

        public static final int list_layout;

        public static final int list_title;

        public static final int list_view_outside;

        public static final int listview;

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

        public static final int main_layer_layout;

        public static final int main_pager;

        public static final int main_pilot;

        public static final int main_tab;

        public static final int man_btn_choose;

        public static final int manual_input_layout;

        public static final int map_view;

        public static final int map_visable;

        public static final int mark_layout;

        public static final int marker_text;

        public static final int max_times_value;

        public static final int meet_name;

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

        public static final int message;

        public static final int message_activity_layout;

        public static final int message_list;

        public static final int message_notify_check;

        public static final int message_notify_check_layout;

        public static final int message_sended_list;

        public static final int message_sended_time;

        public static final int metered_pick_up_icon;

        public static final int metered_pick_up_layout;

        public static final int mileage_add;

        public static final int minus;

        public static final int minus_layout;

        public static final int mng_list;

        public static final int modify;

        public static final int modify_flag;

        public static final int modify_info;

        public static final int modify_message_tv;

        public static final int money_desc_tv;

        public static final int money_selected;

        public static final int money_text;

        public static final int month;

        public static final int more;

        public static final int more_blank_view;

        public static final int more_grid_view;

        public static final int more_layout;

        public static final int more_mark_layout;

        public static final int morehelp_aboutus;

        public static final int morehelp_version;

        public static final int multi_cancel;

        public static final int multi_check;

        public static final int multi_check_layout;

        public static final int multi_order_tv;

        public static final int mv_im;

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

        public static final int name;

        /**
         * nameTv sorts before name_del because 'T' comes before the underscore. It is separate
         * from both name and name_del.
         */
        public static final int nameTv;

        public static final int name_del;

        public static final int name_edit;

        public static final int natural_person_layout;

        public static final int new_phone_number;

        public static final int new_phone_number_verify_code;

        public static final int new_user_coupon_icon;

        public static final int new_user_coupon_layout;

        public static final int new_user_coupon_tv;

        /**
         * next_bt, next_btn and next_button are three distinct members. Each reference names
         * exactly one of them.
         */
        public static final int next_bt;

        public static final int next_btn;

        public static final int next_button;

        public static final int no_appraise;

        public static final int no_appraise_thank_driver;

        public static final int no_available_car_tv;

        /**
         * The trailing underscore is part of the name no_content_. The underscore also sorts it
         * between no_available_car_tv and no_data_layout.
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

        public static final int not_open_pay_layout;

        public static final int not_open_pay_list;

        public static final int note;

        public static final int notice_content_container;

        public static final int notice_content_layout;

        public static final int notice_text;

        public static final int notices_layout;

        public static final int now_go;

        public static final int number_text;

        public static final int off_car_location;

        public static final int off_date;

        public static final int off_time;

        /**
         * okBtn and ok_button are different fields. The camel-case form sorts first because 'B'
         * comes before the underscore.
         */
        public static final int okBtn;

        public static final int ok_button;

        public static final int old_password_tips;

        public static final int on_date;

        public static final int on_time;

        public static final int only_support_ucar_layout;

        public static final int only_ucar_tip_icon;

        public static final int only_ucar_tip_text;

        /**
         * openBank, openBank_layout, openBank_name and open_bank_name are four separate members.
         * Case and underscores are the only differences between the last two, and Java treats them
         * as unrelated names.
         */
        public static final int openBank;

        public static final int openBank_layout;

        public static final int openBank_name;

        public static final int open_bank_name;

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
         * orderAmountNumebr1 and orderAmountNumebr2 keep their spelling as written, since every
         * reference uses that exact name. Their uppercase 'A' sorts them ahead of all order_
         * members.
         */
        public static final int orderAmountNumebr1;

        public static final int orderAmountNumebr2;

        /**
         * orderStatusSubTips and orderStatusTips are camel-case members kept apart from
         * order_status_desc and order_status_sub_desc. Each of the four is independent of the
         * others.
         */
        public static final int orderStatusSubTips;

        public static final int orderStatusTips;

        public static final int order_account_layout;

        public static final int order_air_num_layout;

        public static final int order_arrive_city_layout;

        public static final int order_car_button;

        public static final int order_car_type_layout;

        public static final int order_count_time;

        public static final int order_count_time_desc;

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

        public static final int order_u_plus_icon;

        public static final int order_u_plus_layout;

        public static final int order_u_plus_title;

        public static final int order_up_address_label_tv;

        public static final int order_up_address_tv;

        public static final int order_up_city_tv;

        public static final int order_up_place_layout;

        public static final int order_up_time_layout;

        public static final int order_use_time_layout;

        public static final int other_invoice_info;

        public static final int other_invoice_info_des;

        public static final int other_message_edittext;

        public static final int other_reason_input_content_count;

        public static final int out_city_desc;

        public static final int outtime_pay;

        public static final int over_time_item;

        public static final int over_value;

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
         * parValue is the one camel-case name among the pa members. Its capital 'V' puts it after
         * package_status_img and panel_btn_item_tx under the character-code order.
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

        public static final int photo;

        public static final int pickup_content;

        public static final int pickup_dialog_content_layout;

        public static final int pickup_dialog_layout;

        /**
         * The spelling pickup_dialog_titile_bg_id is the member's name as it stands. Every
         * reference depends on that exact form.
         */
        public static final int pickup_dialog_titile_bg_id;

        public static final int pickup_flight_delay_time_layout;

        public static final int pickup_vip_concierge;

        public static final int pickup_vip_container;

        public static final int pickup_vip_web;

        public static final int plus;

        public static final int plus_layout;

        public static final int poi_img;

        public static final int poplayout;

        public static final int popwindowlayout;

        public static final int pre_order_marker_img;

        public static final int pre_order_marker_tips;

        public static final int pre_pay_desc;

        public static final int pre_pay_frozen_money_desc;

        public static final int pre_pay_tips;

    }

}

package unnamed;

public final class R {

    public static final class Layout {
    public static final int account_list_item;
    public static final int account_picker_custom_layout;
    public static final int activity_account_management_layout;
    public static final int activity_account_setting_info_layout;
    public static final int activity_add_close_contact_layout;
    public static final int activity_add_family_account_layout;
    public static final int activity_add_family_account_suc_layout;
    public static final int activity_base_header_layout;
    public static final int activity_bill_account_invoice_order_list_info_item;
    public static final int activity_bill_account_rcord_order_info_layout;
    public static final int activity_bill_account_record_electronic_gridview;
    public static final int activity_bill_account_record_email_layout;
    public static final int activity_bill_account_record_info_account;
    public static final int activity_bill_account_record_info_layout;
    public static final int activity_bill_account_record_info_layoutitem;
    public static final int activity_bill_account_record_info_layoutitem_02;
    public static final int activity_bill_account_record_info_layoutitem_fenge;
    public static final int activity_bill_account_record_info_person_detail_item;
    public static final int activity_bill_account_record_info_person_layoutitem;
    public static final int activity_bill_account_record_info_title_layout;
    public static final int activity_bill_account_record_invoice_img_item;
    public static final int activity_bill_account_record_jounerey_layout;
    public static final int activity_bill_account_record_layout;
    public static final int activity_bill_account_record_listviewitem;
    public static final int activity_bill_account_record_resubmit_layout;
    public static final int activity_bill_account_record_resubmit_person_layout;
    public static final int activity_bill_account_record_submit_reopen_person_layout;
    public static final int activity_bill_ent_invoice_order_list_info_item;
    public static final int activity_bill_ent_record_info_layout;
    public static final int activity_bill_record_layout;
    public static final int activity_cancelorder_reasons;
    public static final int activity_change_number_main;
    public static final int activity_close_contact;
    public static final int activity_common_setting;
    public static final int activity_company_service;
    public static final int activity_companyoptions;
    public static final int activity_companyoptions_mng_layout;
    public static final int activity_confirm_call_help;
    public static final int activity_credit_card_verification_layout;
    public static final int activity_creditcard_list;
    public static final int activity_custom_manage;
    public static final int activity_dispatch_layout;
    public static final int activity_donate_record;
    public static final int activity_doubtprocess;
    public static final int activity_down_address;
    public static final int activity_driving_service_authorize;
    public static final int activity_electronic_order_address_filter;
    public static final int activity_electronic_order_layout;
    public static final int activity_emergency_help;
    public static final int activity_ent_elecronic_order_layout;
    public static final int activity_ent_invoice_description_layout;
    public static final int activity_ent_invoice_info_layout;
    public static final int activity_ent_invoice_title_layout;
    public static final int activity_ent_invoive_enter_layout;
    public static final int activity_ent_journey_layout;
    public static final int activity_ent_reject_reason_layout;
    public static final int activity_ent_rule_detail;
    public static final int activity_ent_select_approve;
    public static final int activity_ent_trip_list_layout;
    public static final int activity_ent_trip_list_layout_listviewitem;
    public static final int activity_ent_user_car_request_detail;
    public static final int activity_ent_user_car_rule_select;
    public static final int activity_epidemic_health_code_layout;
    public static final int activity_epidemic_health_code_layout_assistant;
    public static final int activity_estimate_feedetail;
    public static final int activity_family_account_detail_layout;
    public static final int activity_family_account_edit_name;
    public static final int activity_family_account_layout;
    public static final int activity_fee_detail;
    public static final int activity_im_conversation;
    public static final int activity_invitation_letter_layout;
    public static final int activity_invitation_list_layout;
    public static final int activity_invitation_my_party_list_layout;
    public static final int activity_invoice_description_layout;
    public static final int activity_invoice_info_layout;
    public static final int activity_invoice_money_per_item;
    public static final int activity_invoice_prior_set_edit_or_add_info;
    public static final int activity_invoice_prior_set_info;
    public static final int activity_invoice_select_prior_set_info;
    public static final int activity_invoice_traveler_listviewitem;
    public static final int activity_invoice_travelers_edit;
    public static final int activity_invoice_travelers_setting;
    public static final int activity_journey_layout;
    public static final int activity_manual_choose_coupon;
    public static final int activity_member_info;
    public static final int activity_member_info_cancel_fail_layout;
    public static final int activity_member_info_cancel_layout;
    public static final int activity_member_info_cancel_suc_layout;
    public static final int activity_member_info_manage_layout;
    public static final int activity_member_more_login_layout;
    public static final int activity_member_system;
    public static final int activity_money_layout;
    public static final int activity_multi_book_detail_layout;
    public static final int activity_multi_cancel_order;
    public static final int activity_my_invoive_enter_layout;
    public static final int activity_new_number_application_layout;
    public static final int activity_pay_method;
    public static final int activity_pre_set_invoice_listviewitem;
    public static final int activity_rcar_set_password_layout;
    public static final int activity_rcar_verifycode_layout;
    public static final int activity_real_name_verification_layout;
    public static final int activity_recharge_record_verification_layout;
    public static final int activity_reopen_invoice_layout;
    public static final int activity_screen_shot_share;
    public static final int activity_select_airport;
    public static final int activity_select_city_layout;
    public static final int activity_send_message_to_driver_layout;
    public static final int activity_set_address;
    public static final int activity_set_new_phone_number_layout;
    public static final int activity_shield_driver_layout;
    public static final int activity_submit_use_car_apply;
    public static final int activity_thank;
    public static final int activity_trip_feedoubt;
    public static final int activity_trip_list;
    public static final int activity_up_address;
    public static final int activity_upload_files_verification_layout;
    public static final int activity_use_car_apply;
    public static final int activity_use_car_remark;
    public static final int activity_user_select;

    public static final int adapter_feedoubt;

    public static final int add_common_address;

    public static final int add_common_address_list_item;

    public static final int add_common_statement_dialog;

    public static final int add_home_default_address_item;

    public static final int address_list_item_layout;

    public static final int address_picker_custom;

    public static final int address_up_for_fragment_list;

    public static final int airport_pickup_dialog;

    public static final int announcements_dialog_layout;

    public static final int appraise_label_view;

    public static final int appraise_trip_fragment;

    public static final int appraised_trip_fragment;

    public static final int auto_roll_text_view;

    public static final int balance_view_layout;

    public static final int base_loading_dialog;

    public static final int base_loading_layout;

    public static final int cancelorder_reason_footer;
    public static final int cancelorder_reason_header;
    public static final int cancelorder_reason_item;


    public static final int car_type_horizontal_item;

    public static final int car_type_horizontal_mvvm_item;

    public static final int change_coupon_fragment;

    public static final int change_passenger_fragment;

    public static final int choose_coupon_footer_layout;
    public static final int collected_address_fragment;

    public static final int common_footer_layout;

    public static final int company_add;

    public static final int company_option_item;

    public static final int company_option_item2;

    public static final int company_options_layout;

    public static final int coupon_desc_fragment;

    public static final int coupon_desc_item;


    public static final int coupon_divider_layout;

    public static final int coupon_footer_layout;

    public static final int coupon_no_data_desc_item;


    public static final int coupon_tips_desc_item;

    public static final int creditcard_list_item;

    public static final int crop__activity_crop;

    public static final int custom_icon_layout;

    public static final int custom_service_layout;

    public static final int default_pay_account_adapter;

    public static final int default_pay_ativity;

    public static final int deposit_detail;

    public static final int dialog_bottom_list;

    public static final int dialog_choose_favorite_driver;

    public static final int dialog_choose_favorite_driver_item;

    public static final int dialog_iscall_tips_layout;
    public static final int dialog_order_detail_layout;
    public static final int dialog_recommend_add_custom_layout;
    public static final int dialog_recommend_collect_address_layout;

    public static final int dialog_wait_emergency_result_layout;

    public static final int dialog_wait_result_layout;
    public static final int dialog_wait_result_pushmarket_big;
    public static final int dialog_wait_result_pushmarket_small;

    public static final int dispatch_card_view_layout;

    public static final int dispatch_driver_call_telphone;

    public static final int dispatch_driver_marker;

    public static final int dispatch_driver_marker2;

    public static final int dispatch_launch_message_notify_dialog_layout;

    public static final int dispatch_up_down_marker;
    public static final int dispatching_up_marker;

    public static final int donate_record_footer_tip;

    public static final int driver_group_item_layout;

    public static final int driver_group_layout;

    public static final int driver_message_list_footer;

    public static final int driver_message_list_item;

    public static final int driver_message_sended_list_item;

    public static final int elec_address_search_item;

    public static final int elec_order_item;

    public static final int ent_invoice_title_item_layout;

    public static final int ent_user_car_rule_select_item;

    public static final int family_account_list_item;
    public static final int family_account_list_title_item;

    public static final int fee_detail_fragment;

    public static final int fee_detail_item_new;

    public static final int feedback_image_upload_layout;

    public static final int feedback_popwindow_cb_layout;

    public static final int fence_choice_point_picker;

    public static final int fence_choice_point_terminal_picker;
    public static final int fence_terminal_picker;

    public static final int flight_channel_logo_layout;

    // 航班选择界面
    public static final int flight_info_activity;
    public static final int flight_mvvm_layout;

    //搜索航班信息界面
    public static final int flight_search_activity;

    public static final int flightinfo_list_item3;
    public static final int flightinfo_list_item4;

    // 派单 Fragment
    public static final int fragement_dispatch_layout;

    public static final int fragment_accout_toggle_guide_layout;
    public static final int fragment_add_custom_tip;
    public static final int fragment_address_aera_select_layout;
    public static final int fragment_book_confirm_tcar;

    //预约布局
    public static final int fragment_book_tcar;
    public static final int fragment_book_ucar;
    public static final int fragment_book_ucar_next;
    public static final int fragment_company_list_layout;
    public static final int fragment_company_service_list;
    public static final int fragment_concierge_service;

    public static final int fragment_coupon_donate_history_layout;
    public static final int fragment_coupon_pay;
    public static final int fragment_custom_spinner_wheel_layout;
    public static final int fragment_date_spinner_wheel_layout;
    public static final int fragment_date_spinner_wheel_layout_delaytime;
    public static final int fragment_donate_history_sent_layout;
    public static final int fragment_donate_to_via_layout;
    public static final int fragment_elec_order_time_filter_layout;
    public static final int fragment_electronic_order_time_filter_layout;

    // 开票预览界面
    public static final int fragment_ent_invoice_prview_layout;

    public static final int fragment_family_account_introduce_layout;
    public static final int fragment_family_account_list_footer_view;
    public static final int fragment_family_account_list_layout;
    public static final int fragment_family_account_share_layout;
    public static final int fragment_hour_picker_wheel_layout;
    public static final int fragment_invite_tripdetail_layout;
    public static final int fragment_invoice_prview_layout;

    public static final int fragment_invoice_traveler_idcard_type_layout;

    // 城市选择， header
    public static final int fragment_location_city_header_layout;
    public static final int fragment_manual_choose_coupon;
    public static final int fragment_multi_book_ucar_next;
    public static final int fragment_multi_date_selecter_layout;

    public static final int fragment_multi_faile;
    public static final int fragment_multi_order_list;
    public static final int fragment_multi_order_list_item_layout;
    public static final int fragment_stop_service_dialog;

    public static final int fragment_tippieces_layout;
    public static final int fragment_tips;

    // 上传身份证/其它证件照片界面
    public static final int fragment_upload_id_pic_layout;
    public static final int fragment_use_car_apply;
    public static final int fragment_wait_account;
    public static final int have_fee_order_item_layout;

    public static final int have_illegality_vocabulary_layout;
    public static final int head_address_layout;

    public static final int hire_car_mvvm_layout;

    public static final int history_passenger_fragment_item;

    public static final int history_passenger_item;
    public static final int hot_city_gridview;
    public static final int im_delete_conversation_pop;
    public static final int im_down_to_refresh_layout;

    public static final int im_keyboard_height_layout;

    public static final int inside_notify_view_layout;

    public static final int invitation_car_layout;

    public static final int invitation_car_mvvm_layout;

    public static final int invitation_list_item_layout;

    public static final int invitation_meeting_list_item_layout;

    public static final int invoice_description_item_info;
    // 审批人
    public static final int item_approve_info;
    public static final int item_bottom_sheet;

    // 优惠券
    public static final int item_change_coupon;
    public static final int item_change_coupon_unusable;
    public static final int item_child_address;

    public static final int item_city_header_layout;
    // 城市选择
    public static final int item_city_info_layout;
    public static final int item_common_statement_foot;
    public static final int item_common_statement_list;
    public static final int item_company_list;
    public static final int item_conversation_accept;
    public static final int item_conversation_leave;
    public static final int item_conversation_send;

    public static final int item_couponse_record;
    public static final int item_couponspay_list;
    public static final int item_couponsquery_list;
    public static final int item_couponsquery_tacr_list;
    public static final int item_couponsquery_tacr_used_list;
    public static final int item_couponsquery_used_list;
    public static final int item_driver_list;
    public static final int item_flight_number_history;

    public static final int item_function_more_layout;
    public static final int item_hire_list;
    public static final int item_hot_city;
    public static final int item_my_apply;
    public static final int item_package_record;
    public static final int item_select_approve;
    public static final int item_service_icon;
    public static final int item_shield_driver_list;
    public static final int item_user_function;
    public static final int join_company_dialog_layout;
    public static final int journey_invoice_item;

    public static final int layout_book_card_view;

    public static final int layout_creditcard_tips_layout;

    public static final int layout_fence_select_up_address;
    public static final int layout_fence_terminal;
    public static final int layout_fence_terminal_recommend_point;
    public static final int layout_hire_car_card_view;

    // 实时用车
    public static final int layout_immediately_card_view;

    public static final int layout_modify_paytype_tips_layout;

    // 多点用车
    public static final int layout_multi_book_card_view;
    public static final int layout_pickup_flight_card_view;
    public static final int layout_pickup_trainstation_card_view;
    public static final int layout_project_num_layout;

    public static final int layout_send_flight_card_view;
    public static final int layout_send_trainstation_card_view;

    //感谢布局
    public static final int layout_thank_amount_select;
    public static final int list_item_coupon_pay;
    public static final int log_off_item_layout;

    public static final int marker_location_layout;

    public static final int meeting_invitation_inbound_layout;

    public static final int meeting_invitation_outbound_layout;

    public static final int member_info_additem;
    public static final int message_center_launch_message_notify_dialog_layout;
    public static final int mileage_list_layout;
    public static final int mileage_list_view;

    public static final int more_function_view;

    public static final int multi_cancel_dialog_layout;
    public static final int multi_order_date_item_layout;
    public static final int multi_order_list_item_layout;
    public static final int myuser_coupons_layout;
    public static final int myuser_coupons_layout_createorder;
    public static final int myuser_coupons_layout_createorder_used;
    public static final int myuser_driver_layout;
    public static final int myuser_driver_list_view_layout;
    public static final int myuser_edit_userinfo_layout;
    public static final int myuser_empty_tip_layout;
    public static final int myuser_feedback_layout;
    public static final int myuser_home_layout;
    public static final int myuser_more_about_layout;
    public static final int myuser_personalcenter_layout;

    public static final int myuser_sex_choose_layout;
    public static final int myuser_shield_driver_list_view_layout;
    public static final int myuser_upload_dialog_layout;

    public static final int order_type_tab;

    public static final int pay_creditcard_list_footer_layout;

    // 信用卡widget
    public static final int pay_creditcard_widget_layout;
    public static final int pay_method_credit_item_layout;
    public static final int pay_method_not_open_item_layout;
    public static final int payment_fees;
    public static final int popup_driver_honor_desc;
    public static final int popup_estimate_price_hint;


    public static final int pregnant_car_layout;
    public static final int pregnant_car_mvvm_layout;
    public static final int push_message_center_item;
    public static final int push_message_center_layout;

    public static final int rcar_account_activity;
    public static final int rcar_order_list_layout;

    public static final int redeem_coupon_layout;
    public static final int select_account_layout;

    public static final int select_airport_layout;
    public static final int select_hire_packag_layout;
    public static final int select_rout_layout;
    public static final int select_trainstation_layout;
    public static final int select_trainstation_recommend_layout;
    public static final int service_icon_upload_layout;

    public static final int share_reward_layout;

    public static final int share_tripdetail_layout;

    public static final int star_driver_desc_dialog;

    public static final int statement_dialog_layout;

    // 星级评价控件
    public static final int sz_rating_big_bar;

    public static final int tcar_activity_cancelorder_reasons;
    public static final int tcar_activity_dispatch_layout;
    public static final int tcar_activity_taxi_message_layout;
    public static final int tcar_activity_trip_fee_detail_layout;
    public static final int tcar_cancelorder_reason_footer;
    public static final int tcar_cancelorder_reason_header;
    public static final int tcar_cancelorder_reason_item;
    public static final int tcar_dispatch_driver_marker;

    public static final int tcar_dispatch_up_down_marker;

    public static final int tcar_dispatchcard_dispatching;
    public static final int tcar_dispatchcard_failuredispatch;
    public static final int tcar_dispatchcard_layout;
    public static final int tcar_dispatchcard_sucessdispatch_full;


    public static final int tcar_fragement_dispatch_layout;
    public static final int tcar_fragment_appraise_trip;
    public static final int tcar_fragment_appraised_trip;
    public static final int tcar_fragment_trip_detail_cancel;
    public static final int tcar_fragment_trip_detail_tobepaid;
    public static final int tcar_preorder_marker_layout;

    public static final int tcar_trip_detail_cost_layout;
    public static final int tcar_trip_detail_layout;
    public static final int time_picker_custom_time;

    public static final int train_station_mvvm_layout;

    public static final int trip_detail_activity;
    public static final int trip_detail_being_settled_fragment;
    public static final int trip_detail_cancel_fragment;
    public static final int trip_detail_cancelneedpaid_fragment;
    public static final int trip_detail_cost_layout;
    public static final int trip_detail_cost_layout2;
    public static final int trip_detail_fee_detail;
    public static final int trip_detail_function_grid_item;
    public static final int trip_detail_more_layout;

    public static final int trip_detail_question_item_layout;
    public static final int trip_detail_tobepaid_fragment;
    public static final int trip_detail_vertical_button_view;
    public static final int trip_doubt_layout;
    public static final int trip_list_footer_tip;
    public static final int trip_list_group_title;
    public static final int trip_list_header_view;
    public static final int trip_list_item_no_end_position;
    public static final int trip_list_item_swape;
    public static final int tripmore_item_layout;
    public static final int u_plus_tips_fragment;
    public static final int ucar_dispatchcard_book;
    public static final int ucar_dispatchcard_cancel;

    // 派单卡片
    public static final int ucar_dispatchcard_dispatching;
    public static final int ucar_dispatchcard_failuredispatch;
    public static final int ucar_dispatchcard_needpay;
    public static final int ucar_dispatchcard_needpay_serving;
    public static final int ucar_dispatchcard_needrecharge;
    public static final int ucar_dispatchcard_other_need_pay;
    public static final int ucar_dispatchcard_paying;
    public static final int ucar_dispatchcard_recommend_address;
    public static final int ucar_dispatchcard_recommend_custom;
    public static final int ucar_dispatchcard_sucessdispatch_full;
    public static final int ucar_home_custom_list_item_layout;
    public static final int ucar_multi_book_dispatchcard_dispatching;
    public static final int ucar_multi_book_dispatchcard_topay;
    public static final int ucar_notices_view;
    public static final int ucar_order_function_list_item_layout;

    public static final int ucar_panel_btns_item;
    public static final int unbind_ali_pay_fragment;

    public static final int upgrade_car_type_dialog;

    public static final int user_preference_list_item_show;

    public static final int utcar_fragment_invoice_cancle_auth_layout;

    public static final int utcar_invoice_popwindow_layout;
    public static final int view_calendar;
    public static final int view_calendar_item;
    public static final int view_dropdown;
    public static final int view_item_driver_honor_designation;
    public static final int view_item_order_detail_route_choose;
    public static final int view_item_trip_detail_fee_pay_way;
    public static final int view_limit_time_picker;
    public static final int view_select_route_guide;
    public static final int view_trip_detail_fee_pay_way;


    public static final int wallet_activity_layout;

    public static final int wallet_item_view_layout;

    public static final int wheel_flight_picker_item;

    public static final int wheel_send_flight_picker_item;


}


}

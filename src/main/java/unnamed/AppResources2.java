/*
 * Groups integer resource identifiers into nested holder classes, one per resource kind, so other
 * code can pass them to Android resource lookups such as inflating a layout, finding a view,
 * resolving a color or reading a string. The animation entries take their values from fields of
 * another resource class, while every other identifier and attribute array is written here as a
 * literal number. The Styleable group pairs attribute arrays with small int constants that name
 * positions in the TypedArray a styled-attribute read returns. Nothing here holds changing state
 * or needs calls in a particular order.
 */
package unnamed;

/**
 * Has no instance fields or methods; every value is a static field of one of the nested classes,
 * reached as AppResources2.Id.tv_title and so on.
 */
public final class AppResources2 {
  /**
   * Each value is read from the same-named field of the other resource class instead of being
   * written as a number, so these entries always carry that class's identifiers. The names come in
   * pairs, for example bottom_in with bottom_out and left_in with left_out.
   */
  public static final class Anim {
    public static final int bottom_in = com.ixratia.ucar.pilot.R.anim.bottom_in;
    public static final int bottom_out = com.ixratia.ucar.pilot.R.anim.bottom_out;
    public static final int fade_in = com.ixratia.ucar.pilot.R.anim.fade_in;
    public static final int fade_out = com.ixratia.ucar.pilot.R.anim.fade_out;
    public static final int in_from_left = com.ixratia.ucar.pilot.R.anim.in_from_left;
    public static final int in_from_right = com.ixratia.ucar.pilot.R.anim.in_from_right;
    public static final int left_in = com.ixratia.ucar.pilot.R.anim.left_in;
    public static final int left_out = com.ixratia.ucar.pilot.R.anim.left_out;
    public static final int out_to_left = com.ixratia.ucar.pilot.R.anim.out_to_left;
    public static final int out_to_right = com.ixratia.ucar.pilot.R.anim.out_to_right;
    public static final int right_in = com.ixratia.ucar.pilot.R.anim.right_in;
    public static final int right_out = com.ixratia.ucar.pilot.R.anim.right_out;
    public static final int top_in = com.ixratia.ucar.pilot.R.anim.top_in;
    public static final int top_out = com.ixratia.ucar.pilot.R.anim.top_out;
  }
  
  /**
   * Unlike Anim, this is a literal number, so it is correct only while it equals the identifier
   * the resource build assigns to this attribute name; the same holds for every literal group
   * below.
   */
  public static final class Attr {
    public static final int amap_poi_types = 2130837504;
  }
  
  /**
   * The fields are resource identifiers, not color values. Resolve them through the resource
   * system to get an actual color before handing one to a setter that expects an ARGB int.
   */
  public static final class Color2 {
    public static final int color_333333 = 2131034237;
    public static final int color_666666 = 2131034267;
    public static final int color_dbac6f = 2131034326;
    public static final int color_e5e5e5 = 2131034335;
    public static final int recommend_spot_text_color = 2131034729;
  }
  
  /**
   * Drawable identifiers to be resolved into Drawable objects or passed to image setters. Entries
   * are in name order and their numbers rise with it, from amap_car up to ucar_push_small_icon.
   */
  public static final class Drawable2 {
    public static final int amap_car = 2131165316;
    public static final int amap_end = 2131165317;
    public static final int amap_start = 2131165321;
    public static final int amap_through = 2131165322;
    public static final int car_near_default = 2131165437;
    public static final int common_delete_btn_gray = 2131165498;
    public static final int dispatch_down_marker = 2131165653;
    public static final int dispatch_up_marker = 2131165688;
    public static final int dot = 2131165703;
    public static final int help = 2131165810;
    public static final int ic_financial = 2131165851;
    public static final int ic_hotel = 2131165855;
    public static final int ic_travel = 2131165892;
    public static final int icon_companyservice = 2131165928;
    public static final int icon_custom_service = 2131165935;
    public static final int icon_e_driver = 2131165944;
    public static final int icon_file = 2131165957;
    public static final int icon_invoice = 2131165983;
    public static final int icon_rcar = 2131166017;
    public static final int icon_redeem = 2131166019;
    public static final int icon_user_center_service = 2131166033;
    public static final int logo_coupon = 2131166167;
    /**
     * Seven map_ entries sit together here, from map_history_trace_blue to map_very_jam; each is a
     * separate resource, so changing one image leaves the others untouched.
     */
    public static final int map_history_trace_blue = 2131166238;
    public static final int map_jam = 2131166239;
    public static final int map_passed = 2131166241;
    public static final int map_slow = 2131166243;
    public static final int map_smooth = 2131166244;
    public static final int map_unknown = 2131166245;
    public static final int map_very_jam = 2131166246;
    public static final int mine_location = 2131166264;
    public static final int none = 2131166308;
    public static final int rotate_anim_loading = 2131166516;
    public static final int settings = 2131166544;
    public static final int ucar_push_small_icon = 2131166708;
  }
  
  /**
   * The number in each name belongs to the name only. The size a caller gets is whatever the
   * dimension resource defines for the current configuration, read with a call such as
   * getDimensionPixelSize, and it need not match the name.
   */
  public static final class Dimen {
    /**
     * Entries are sorted as name strings, not as sizes, so dd_dimen_100px comes before
     * dd_dimen_19px and also has the smaller identifier, 2131099750 against 2131100849.
     */
    public static final int dd_dimen_100px = 2131099750;
    public static final int dd_dimen_19px = 2131100849;
    public static final int dd_dimen_1px = 2131100850;
    public static final int dd_dimen_21px = 2131100872;
    public static final int dd_dimen_330px = 2131100995;
    public static final int dd_dimen_40px = 2131101083;
    public static final int dd_dimen_440px = 2131101117;
    public static final int dd_dimen_50px = 2131101194;
    public static final int dd_dimen_60px = 2131101305;
    public static final int dd_dimen_630px = 2131101328;
  }
  
  /**
   * View identifiers for findViewById-style lookups. Such a lookup finds a view only when the
   * inflated layout declares a view with the same identifier; otherwise it yields null, so each
   * value here must stay in step with the layout resources.
   */
  public static final class Id {
    public static final int animation_view = 2131230897;
    public static final int back_title = 2131230984;
    public static final int base_extra_layout = 2131231021;
    public static final int base_loading = 2131231026;
    public static final int base_title = 2131231032;
    public static final int bottom_tv = 2131231093;
    public static final int btn_decrease = 2131231103;
    public static final int btn_increase = 2131231105;
    public static final int close_dialog = 2131231333;
    public static final int date_picker = 2131231618;
    public static final int edit_count = 2131231805;
    public static final int index_time = 2131232228;
    public static final int index_time_layout = 2131232230;
    public static final int item_iv = 2131232340;
    public static final int item_list = 2131232344;
    public static final int iv_postion_point = 2131232420;
    public static final int line_down = 2131232575;
    public static final int line_up = 2131232578;
    public static final int ll_center_popdesc = 2131232615;
    public static final int ll_center_poptitle = 2131232616;
    public static final int location_desc = 2131232760;
    public static final int location_name = 2131232763;
    public static final int lv_list = 2131232784;
    public static final int mark_layout = 2131232820;
    public static final int mid_text = 2131232872;
    public static final int more = 2131232901;
    public static final int more_layout = 2131232904;
    /**
     * The notitle_ and onetitle_ identifiers form families by prefix, each naming the description,
     * title and button views of one dialog variant, such as the desc, leftbutton and rightbutton
     * entries of notitle_onedesc_twobutton_style1.
     */
    public static final int notitle_onedesc_twobutton_style1_desc = 2131233017;
    public static final int notitle_onedesc_twobutton_style1_leftbutton = 2131233018;
    public static final int notitle_onedesc_twobutton_style1_rightbutton = 2131233019;
    public static final int onetitle_onebutton_button = 2131233048;
    public static final int onetitle_onebutton_scroll_button = 2131233049;
    public static final int onetitle_onebutton_scroll_desc = 2131233050;
    public static final int onetitle_onebutton_title = 2131233051;
    public static final int onetitle_onedesc_onebutton_scroll_view = 2131233053;
    public static final int onetitle_onedesc_onebutton_title = 2131233054;
    public static final int onetitle_onedesc_twobutton_style1_desc = 2131233056;
    public static final int onetitle_onedesc_twobutton_style1_leftbutton = 2131233057;
    public static final int onetitle_onedesc_twobutton_style1_rightbutton = 2131233058;
    public static final int onetitle_onedesc_twobutton_style1_title = 2131233060;
    public static final int onetitle_onetime_twobutton = 2131233061;
    public static final int onetitle_onetime_twobutton_time = 2131233062;
    public static final int onetitle_onetime_twobutton_title = 2131233063;
    public static final int onetitle_onetime_twobutton_title_leftbutton = 2131233064;
    public static final int onetitle_onetime_twobutton_title_rightbutton = 2131233065;
    public static final int onetitle_threedesc_twobutton_desc1 = 2131233066;
    public static final int onetitle_threedesc_twobutton_desc2 = 2131233067;
    public static final int onetitle_threedesc_twobutton_desc3 = 2131233068;
    public static final int onetitle_threedesc_twobutton_leftbutton = 2131233069;
    public static final int onetitle_threedesc_twobutton_rightbutton = 2131233070;
    public static final int onetitle_threedesc_twobutton_title = 2131233072;
    public static final int onetitle_twobutton_leftbutton = 2131233073;
    /**
     * Word order in these names differs from the matching layout in Layout: the view identifiers
     * say twobutton_oneurl while the layout says oneurl_twobtn. A rename or search has to cover
     * both spellings.
     */
    public static final int onetitle_twobutton_oneurl_leftbutton = 2131233074;
    public static final int onetitle_twobutton_oneurl_rightbutton = 2131233075;
    public static final int onetitle_twobutton_oneurl_title = 2131233077;
    public static final int onetitle_twobutton_oneurl_url = 2131233078;
    public static final int onetitle_twobutton_rightbutton = 2131233079;
    public static final int onetitle_twobutton_title = 2131233080;
    public static final int onetitle_twodesc_twobutton_desc1 = 2131233081;
    public static final int onetitle_twodesc_twobutton_desc2 = 2131233082;
    public static final int onetitle_twodesc_twobutton_leftbutton = 2131233083;
    public static final int onetitle_twodesc_twobutton_rightbutton = 2131233084;
    public static final int onetitle_twodesc_twobutton_title = 2131233086;
    /**
     * pv_count_time and tv_count_time are separate identifiers; code looking up one will not find
     * a view declared with the other.
     */
    public static final int pv_count_time = 2131233483;
    public static final int recommend_location_name = 2131233599;
    public static final int recommend_location_point = 2131233600;
    public static final int reminder_icon = 2131233623;
    public static final int reminder_layout = 2131233624;
    public static final int reminder_right_close = 2131233626;
    public static final int szzc_dialog_view_container = 2131233996;
    public static final int text_tv = 2131234136;
    public static final int time_picker = 2131234173;
    public static final int top_title = 2131234218;
    public static final int tv_button = 2131234286;
    public static final int tv_change = 2131234306;
    public static final int tv_close = 2131234308;
    public static final int tv_count_time = 2131234323;
    public static final int tv_des = 2131234329;
    public static final int tv_title = 2131234490;
  }
  
  /**
   * Layout identifiers for inflation; an inflater resolves each one to its layout resource and
   * builds the view tree that the identifiers in Id are looked up in.
   */
  public static final class Layout {
    public static final int address_reminder_view = 2131362027;
    public static final int ali_free_pay_loading_layout = 2131362030;
    public static final int aspectj_edit_window = 2131362037;
    public static final int aspectj_tip_window = 2131362038;
    public static final int base_loading_layout = 2131362050;
    public static final int common_footer_layout = 2131362093;
    public static final int common_szzc_alert_dialog = 2131362094;
    public static final int common_szzc_time_alert_dialog = 2131362095;
    public static final int common_szzc_time_list_dialog = 2131362096;
    public static final int common_szzc_time_list_item_layout = 2131362097;
    public static final int fragment_date_time_picker = 2131362255;
    public static final int map_window_main = 2131362445;
    public static final int more_widget_item_layout = 2131362456;
    public static final int more_widget_layout = 2131362457;
    /**
     * Nine dialog layouts, each named for its mix of title, descriptions, URL and buttons. Here
     * buttons are abbreviated btn, while the view identifiers in Id spell out button.
     */
    public static final int notitle_onedesc_twobtn_dlg_layout = 2131362497;
    public static final int onetitle_onebtn_dlg_layout = 2131362499;
    public static final int onetitle_onedesc_onebtn_dlg_layout = 2131362500;
    public static final int onetitle_onedesc_twobtn_dlg_layout = 2131362501;
    public static final int onetitle_oneurl_twobtn_dlg_layout = 2131362502;
    public static final int onetitle_threedesc_twobtn_dlg_layout = 2131362503;
    public static final int onetitle_twobtn_closeicon_dlg = 2131362504;
    public static final int onetitle_twobtn_dlg_layout = 2131362505;
    public static final int onetitle_twodesc_twobtn_dlg_layout = 2131362506;
    public static final int recommend_location_layout = 2131362621;
    public static final int view_increment = 2131362798;
  }
  
  /**
   * String identifiers; resolving one through the resource system returns the text for the
   * device's current locale, so the same field can give different text on different devices.
   */
  public static final class Strings {
    public static final int action_cancel = 2131558463;
    public static final int action_setting = 2131558482;
    public static final int action_sure = 2131558485;
    public static final int city_notsupport = 2131558767;
    public static final int date_time_pick = 2131558985;
    public static final int error_network_tip = 2131559279;
    public static final int error_requst_quicky = 2131559281;
    public static final int get_location_failure = 2131559427;
    /**
     * The only camelCase name in this group, so searches for snake_case names will miss it.
     */
    public static final int hijackingToast = 2131559462;
    public static final int map_gps_closed_note = 2131559762;
    public static final int map_gps_setting_note = 2131559763;
    public static final int network_exception_note = 2131559982;
    public static final int re_get_authcode = 2131560656;
    public static final int tcar_taxi_nolocation = 2131560933;
    public static final int tcar_taxi_noservice = 2131560934;
    /**
     * Eight ucar_ identifiers end in _noservice, and tcar_taxi_noservice above follows the same
     * pattern; each is its own string, so a change in wording has to be made to each one.
     */
    public static final int ucar_bookcar_multi_noservice = 2131561051;
    public static final int ucar_bookcar_noservice = 2131561052;
    public static final int ucar_hire_car_noservice = 2131561055;
    public static final int ucar_oncall_noservice = 2131561058;
    public static final int ucar_pickup_flight_noservice = 2131561059;
    public static final int ucar_pickup_train_noservice = 2131561060;
    public static final int ucar_send_flight_noservice = 2131561061;
    public static final int ucar_send_train_noservice = 2131561062;
    public static final int wait_for_last_request = 2131561180;
    public static final int zhengzai_huoqu_dizhi = 2131561244;
  }
  
  /**
   * A style identifier, usable wherever a theme resource identifier is accepted, such as the theme
   * argument of a dialog constructor.
   */
  public static final class Style {
    public static final int Theme_AppCompat_Dialog_Alert = 2131624274;
  }
  
  /**
   * Each int[] lists attribute identifiers for a styled-attribute read, which returns a TypedArray
   * whose position i holds the value for entry i. The plain int constants are such positions.
   * Adding, removing or reordering an entry in an array therefore shifts the meaning of every
   * later position callers use with that array.
   */
  public static final class Styleable {
    /**
     * Twenty-nine entries, so valid positions run from 0 to 28.
     */
    public static final int[] ActionBar = new int[] { 
        2130903114, 2130903115, 2130903116, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903192, 
        2130903199, 2130903201, 2130903218, 2130903249, 2130903251, 2130903252, 2130903253, 2130903254, 2130903260, 2130903274, 
        2130903364, 2130903396, 2130903420, 2130903429, 2130903430, 2130903527, 2130903530, 2130903581, 2130903591 };
    
    /**
     * A single entry, so the only valid TypedArray position is 0; ActionMenuItemView below works
     * the same way.
     */
    public static final int[] ActionBarLayout = new int[] { 16842931 };
    
    public static final int[] ActionMenuItemView = new int[] { 16843071 };
    
    /**
     * Shares five identifiers with ActionBar but at other positions: 2130903249 is at position 3
     * here and at position 13 in ActionBar. A position worked out for one set is therefore wrong
     * for the other.
     */
    public static final int[] ActionMode = new int[] { 
        2130903114, 2130903115, 2130903159, 2130903249, 2130903530, 2130903591 };
    
    public static final int[] ActivityChooserView = new int[] { 2130903223, 2130903263 };
    
    /**
     * Eight entries; the first comes from the lower numeric range and the other seven are literal
     * identifiers from the upper range.
     */
    public static final int[] AlertDialog = new int[] { 
        16842994, 2130903135, 2130903136, 2130903354, 2130903355, 2130903387, 2130903507, 2130903509 };
    
    /**
     * These three constants are positions 0, 1 and 2 in the TypedArray read for the enterAnim
     * attributes. The spelling Amimated is part of the names and must be kept when they are
     * referenced.
     */
    public static final int AmimatedLayout_enterAnimEnable = 0;
    
    public static final int AmimatedLayout_enterAnimOffset = 1;
    
    public static final int AmimatedLayout_enterAnimType = 2;
    
    /**
     * Holds the same six identifiers, in the same order, as StateListDrawable further down, so a
     * given position reads the same attribute from either set.
     */
    public static final int[] AnimatedStateListDrawableCompat = new int[] { 
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    
    public static final int[] AnimatedStateListDrawableItem = new int[] { 16842960, 16843161 };
    
    /**
     * 16843161 is at position 0 here but at position 1 in AnimatedStateListDrawableItem above,
     * another case where a shared attribute has a different position in each set.
     */
    public static final int[] AnimatedStateListDrawableTransition = new int[] { 
        16843161, 16843849, 16843850, 16843851 };
    
    public static final int[] AppCompatImageView = new int[] { 
        16843033, 2130903519, 2130903579, 2130903580 };
    
    public static final int[] AppCompatSeekBar = new int[] { 
        16843074, 2130903575, 2130903576, 2130903577 };
    
    public static final int[] AppCompatTextHelper = new int[] { 
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    
    /**
     * Eleven entries. 16842804 sits at position 0, as it does in AppCompatTextHelper, but the two
     * sets differ after that.
     */
    public static final int[] AppCompatTextView = new int[] { 
        16842804, 2130903107, 2130903108, 2130903109, 2130903110, 2130903111, 2130903231, 2130903236, 2130903278, 2130903351, 
        2130903556 };
    
    /**
     * The largest set in the class, with more than a hundred entries. Counting a position by hand
     * is error-prone here, so a TypedArray read against it should use a named position, not a
     * number worked out by counting.
     */
    public static final int[] AppCompatTheme = new int[] { 
        16842839, 16842926, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 
        2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903072, 2130903073, 2130903074, 2130903075, 2130903076, 
        2130903077, 2130903078, 2130903079, 2130903080, 2130903081, 2130903082, 2130903083, 2130903084, 2130903085, 2130903086, 
        2130903087, 2130903088, 2130903091, 2130903097, 2130903098, 2130903099, 2130903100, 2130903106, 2130903128, 2130903129, 
        2130903130, 2130903131, 2130903132, 2130903133, 2130903137, 2130903138, 2130903149, 2130903150, 2130903164, 2130903165, 
        2130903166, 2130903167, 2130903168, 2130903169, 2130903170, 2130903171, 2130903172, 2130903173, 2130903190, 2130903195, 
        2130903196, 2130903197, 2130903202, 2130903204, 2130903212, 2130903214, 2130903215, 2130903216, 2130903217, 2130903252, 
        2130903258, 2130903352, 2130903353, 2130903356, 2130903357, 2130903358, 2130903359, 2130903360, 2130903361, 2130903362, 
        2130903405, 2130903406, 2130903407, 2130903419, 2130903421, 2130903463, 2130903464, 2130903465, 2130903466, 2130903487, 
        2130903488, 2130903489, 2130903490, 2130903514, 2130903515, 2130903546, 2130903557, 2130903558, 2130903559, 2130903560, 
        2130903561, 2130903562, 2130903563, 2130903564, 2130903566, 2130903567, 2130903625, 2130903626, 2130903627, 2130903628, 
        2130903653, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 
        2130903666 };
    
    public static final int[] BadgeAttrs = new int[] { 2130903481 };
    
    public static final int[] BannerAttrs = new int[] { 2130903220, 2130903221, 2130903222 };
    
    public static final int[] ButtonBarLayout = new int[] { 2130903101 };
    
    /**
     * Thirteen entries, so positions 0 to 12.
     */
    public static final int[] CardView = new int[] { 
        16843071, 16843072, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903185, 2130903186, 
        2130903187, 2130903188, 2130903189 };
    
    /**
     * Seven position constants, 0 through 6, with progress last at 6. They only fit a TypedArray
     * read with the seven attributes in this same order.
     */
    public static final int CircularProgressView_backColor = 0;
    
    public static final int CircularProgressView_backWidth = 1;
    
    public static final int CircularProgressView_progColor = 2;
    
    public static final int CircularProgressView_progFirstColor = 3;
    
    public static final int CircularProgressView_progStartColor = 4;
    
    public static final int CircularProgressView_progWidth = 5;
    
    public static final int CircularProgressView_progress = 6;
    
    public static final int[] ColorStateListItem = new int[] { 16843173, 16843551, 2130903102 };
    
    public static final int[] CompoundButton = new int[] { 16843015, 2130903139, 2130903140 };
    
    /**
     * Sixty entries. The large-number run skips 2130903325, which appears instead in
     * CoordinatorLayout_Layout at position 4.
     */
    public static final int[] ConstraintLayout_Layout = new int[] { 
        16842948, 16843039, 16843040, 16843071, 16843072, 2130903120, 2130903121, 2130903148, 2130903175, 2130903176, 
        2130903284, 2130903285, 2130903286, 2130903287, 2130903288, 2130903289, 2130903290, 2130903291, 2130903292, 2130903293, 
        2130903294, 2130903295, 2130903296, 2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303, 
        2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903311, 2130903312, 2130903313, 
        2130903314, 2130903315, 2130903316, 2130903317, 2130903318, 2130903319, 2130903320, 2130903321, 2130903322, 2130903323, 
        2130903324, 2130903326, 2130903327, 2130903330, 2130903331, 2130903332, 2130903333, 2130903334, 2130903335, 2130903346 };
    
    public static final int[] ConstraintLayout_placeholder = new int[] { 2130903177, 2130903219 };
    
    /**
     * Eighty entries. The upper range repeats ConstraintLayout_Layout's identifiers except
     * 2130903175 and 2130903346, and 27 lower entries come first, so every shared attribute sits
     * at a different position here than in that set.
     */
    public static final int[] ConstraintSet = new int[] { 
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 
        16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 
        16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903120, 2130903121, 2130903148, 
        2130903176, 2130903284, 2130903285, 2130903286, 2130903287, 2130903288, 2130903289, 2130903290, 2130903291, 2130903292, 
        2130903293, 2130903294, 2130903295, 2130903296, 2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 
        2130903303, 2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903311, 2130903312, 
        2130903313, 2130903314, 2130903315, 2130903316, 2130903317, 2130903318, 2130903319, 2130903320, 2130903321, 2130903322, 
        2130903323, 2130903324, 2130903326, 2130903327, 2130903330, 2130903331, 2130903332, 2130903333, 2130903334, 2130903335 };
    
    public static final int[] CoordinatorLayout = new int[] { 2130903277, 2130903522 };
    
    public static final int[] CoordinatorLayout_Layout = new int[] { 16842931, 2130903281, 2130903282, 2130903283, 2130903325, 2130903337, 2130903338 };
    
    public static final int[] DialogInputAttrs = new int[] { 
        2130903336, 2130903339, 2130903340, 2130903341, 2130903342, 2130903343, 2130903344, 2130903345, 2130903348 };
    
    public static final int[] DrawerArrowToggle = new int[] { 
        2130903104, 2130903105, 2130903119, 2130903163, 2130903210, 2130903246, 2130903513, 2130903571 };
    
    /**
     * Nineteen consecutive identifiers from 2130903442 to 2130903460, so position equals
     * identifier minus 2130903442; for example 2130903450 is at position 8.
     */
    public static final int[] ExpandableAttrs = new int[] { 
        2130903442, 2130903443, 2130903444, 2130903445, 2130903446, 2130903447, 2130903448, 2130903449, 2130903450, 2130903451, 
        2130903452, 2130903453, 2130903454, 2130903455, 2130903456, 2130903457, 2130903458, 2130903459, 2130903460 };
    
    public static final int[] FloatingAttrs = new int[] { 2130903363, 2130903474, 2130903475 };
    
    public static final int[] FlowLayoutAttrs = new int[] { 16842976, 16843049, 16843685, 2130903205 };
    
    /**
     * Six consecutive identifiers, 2130903237 to 2130903242, so positions 0 to 5 follow them in
     * order.
     */
    public static final int[] FontFamily = new int[] { 
        2130903237, 2130903238, 2130903239, 2130903240, 2130903241, 2130903242 };
    
    public static final int[] FontFamilyFont = new int[] { 
        16844082, 16844083, 16844095, 16844143, 16844144, 2130903235, 2130903243, 2130903244, 2130903245, 2130903636 };
    
    public static final int[] GradientColor = new int[] { 
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 
        16844050, 16844051 };
    
    public static final int[] GradientColorItem = new int[] { 16843173, 16844052 };
    
    public static final int[] ImageButtonAttrs = new int[] { 
        2130903112, 2130903113, 2130903424, 2130903425, 2130903426, 2130903427, 2130903428 };
    
    /**
     * Twelve consecutive identifiers from 2130903638 to 2130903649; 2130903643 is therefore at
     * position 5.
     */
    public static final int[] ItemAttrs = new int[] { 
        2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 
        2130903648, 2130903649 };
    
    public static final int[] LargeTouchableAreaView = new int[] { 
        2130903092, 2130903093, 2130903094, 2130903095, 2130903096 };
    
    public static final int[] LinearConstraintLayout = new int[] { 16842948 };
    
    public static final int[] LinearLayoutCompat = new int[] { 
        16842927, 16842948, 16843046, 16843047, 16843048, 2130903201, 2130903203, 2130903383, 2130903505 };
    
    public static final int[] LinearLayoutCompat_Layout = new int[] { 16842931, 16842996, 16842997, 16843137 };
    
    public static final int[] ListPopupWindow = new int[] { 16843436, 16843437 };
    
    /**
     * Thirty-two entries running from 2130903592 upward with 2130903613 left out. Up to position
     * 20 (2130903612), position equals identifier minus 2130903592; after the gap the offset grows
     * by one, so 2130903614 is at position 21 and 2130903624 at position 31.
     */
    public static final int[] MapViewAttrs = new int[] { 
        2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 
        2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 
        2130903612, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 
        2130903623, 2130903624 };
    
    public static final int[] MenuGroup = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    
    public static final int[] MenuItem = new int[] { 
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 
        16843236, 16843237, 16843375, 2130903071, 2130903089, 2130903090, 2130903103, 2130903178, 2130903255, 2130903256, 
        2130903399, 2130903504, 2130903629 };
    
    public static final int[] MenuView = new int[] { 
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903423, 2130903525 };
    
    /**
     * A separate set from PassInput below. Its last four identifiers, 2130903415 to 2130903418,
     * directly follow PassInput's run, but positions cannot be moved between the two sets.
     */
    public static final int[] PasswordInputView = new int[] { 2130903125, 2130903126, 2130903127, 2130903415, 2130903416, 2130903417, 2130903418 };
    
    /**
     * Seven consecutive identifiers, 2130903408 to 2130903414, at positions 0 to 6.
     */
    public static final int[] PassInput = new int[] { 
        2130903408, 2130903409, 2130903410, 2130903411, 2130903412, 2130903413, 2130903414 };
    
    public static final int[] PopupMenuAttrs = new int[] { 
        2130903157, 2130903162, 2130903206, 2130903207, 2130903208, 2130903209, 2130903213, 2130903232, 2130903233, 2130903234, 
        2130903382, 2130903476, 2130903477, 2130903478, 2130903510, 2130903511, 2130903635, 2130903650 };
    
    public static final int[] PopupPwdInputWindow = new int[] { 2130903508 };
    
    public static final int[] PopupWindow = new int[] { 16843126, 16843465, 2130903400 };
    
    public static final int[] PopupWindowBackgroundState = new int[] { 2130903521 };
    
    public static final int[] ProgressBarAttrs = new int[] { 
        2130903266, 2130903268, 2130903273, 2130903275, 2130903276, 2130903493, 2130903494, 2130903495, 2130903498, 2130903499, 
        2130903654 };
    
    public static final int[] RecycleListView = new int[] { 2130903401, 2130903404 };
    
    public static final int[] RecyclerView = new int[] { 
        16842948, 16842993, 2130903226, 2130903227, 2130903228, 2130903229, 2130903230, 2130903280, 2130903479, 2130903512, 
        2130903520 };
    
    public static final int[] RippleAttrs = new int[] { 2130903496 };
    
    public static final int[] RoundProgressAttrs = new int[] { 2130903261, 2130903262, 2130903380, 2130903381, 2130903384, 2130903385 };
    
    public static final int[] SearchView = new int[] { 
        16842970, 16843039, 16843296, 16843364, 2130903158, 2130903174, 2130903193, 2130903247, 2130903257, 2130903279, 
        2130903461, 2130903462, 2130903485, 2130903486, 2130903526, 2130903531, 2130903655 };
    
    public static final int[] ShadowAttrs = new int[] { 2130903497 };
    
    /**
     * Six consecutive identifiers, 2130903388 to 2130903393, so position equals identifier minus
     * 2130903388.
     */
    public static final int[] SlideAttrs = new int[] { 2130903388, 2130903389, 2130903390, 2130903391, 2130903392, 2130903393 };
    
    public static final int[] Spinner = new int[] { 16842930, 16843126, 16843131, 16843362, 2130903420 };
    
    /**
     * Identical in content and order to AnimatedStateListDrawableCompat above; change both
     * together if positions are to stay interchangeable.
     */
    public static final int[] StateListDrawable = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    
    public static final int[] StateListDrawableItem = new int[] { 16843161 };
    
    /**
     * Positions 0 and 1 in the TypedArray read for the stroke attributes: color first, then width.
     */
    public static final int StrokeTextView_strokeColor = 0;
    
    public static final int StrokeTextView_strokeWidth = 1;
    
    public static final int[] SwitchButtonAttrs = new int[] { 2130903523, 2130903524 };
    
    public static final int[] SwitchCompat = new int[] { 
        16843044, 16843045, 16843074, 2130903506, 2130903518, 2130903544, 2130903545, 2130903547, 2130903572, 2130903573, 
        2130903574, 2130903632, 2130903633, 2130903634 };
    
    public static final int[] TabLayoutAttrs = new int[] { 2130903422, 2130903467 };
    
    /**
     * Thirteen entries; 2130903236 and 2130903556 sit at positions 11 and 12 here, while
     * AppCompatTextView holds the same two at positions 7 and 10.
     */
    public static final int[] TextAppearance = new int[] { 
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 
        16843692, 2130903236, 2130903556 };
    
    public static final int[] TextViewStyleAttrs = new int[] { 
        16842879, 16842965, 16842966, 16842967, 16842968, 16842969, 16842976, 16842987, 16843003, 16843004, 
        16843006, 16843009, 16843049, 16843050, 16843051, 16843302, 16843573, 16843685, 2130903248, 2130903269 };
    
    /**
     * Twelve consecutive identifiers from 2130903366 to 2130903377, so 2130903371 is at position
     * 5.
     */
    public static final int[] TitleBarAttrs = new int[] { 
        2130903366, 2130903367, 2130903368, 2130903369, 2130903370, 2130903371, 2130903372, 2130903373, 2130903374, 2130903375, 
        2130903376, 2130903377 };
    
    /**
     * Twenty-nine entries, the same count as ActionBar, and many identifiers in common, yet the
     * positions differ: 2130903179 is at position 5 here and at position 3 in ActionBar.
     */
    public static final int[] Toolbar = new int[] { 
        16842927, 16843072, 2130903134, 2130903160, 2130903161, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 
        2130903184, 2130903364, 2130903365, 2130903379, 2130903394, 2130903395, 2130903420, 2130903527, 2130903528, 2130903529, 
        2130903581, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589 };
    
    public static final int[] View = new int[] { 16842752, 16842970, 2130903402, 2130903403, 2130903570 };
    
    public static final int[] ViewBackgroundHelper = new int[] { 16842964, 2130903117, 2130903118 };
    
    /**
     * Three entries, so valid positions are 0, 1 and 2. 16842960 is at position 0 here, as it also
     * is in AnimatedStateListDrawableItem.
     */
    public static final int[] ViewStubCompat = new int[] { 16842960, 16842994, 16842995 };
  }
}

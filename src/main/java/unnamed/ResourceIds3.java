/*
 * Holds integer resource identifiers in one place, grouped by kind: animations, attributes,
 * dimensions, drawables, view ids, layouts, widgets and styleable attribute sets. The Anim group
 * copies each value from the app's generated R.anim class. Every other group uses literal numbers,
 * so those must be changed by hand whenever the resource table they mirror changes. In Styleable,
 * each int[] lists attribute ids in a fixed order, and the separate int constants are zero-based
 * positions into such arrays. Some arrays are declared without a value and filled once in a static
 * initializer when the class loads. Nothing here has any behaviour beyond these constant values.
 */
package unnamed;

/**
 * 资源索引
 */
public final class ResourceIds3 {

    /**
     * Animation resource ids. Each field is read from the generated R.anim class rather than
     * written as a literal, so its value follows that class without hand edits. Renaming or
     * deleting an animation resource makes the matching line here fail to compile instead of
     * silently holding an old number.
     */
    public static final class Anim {
        /**
         * The field name must match the R.anim field name exactly. A new animation needs a new
         * line here before callers can reach it through this class.
         */
        public static final int animation_loading = com.ixratia.ucar.pilot.R.anim.animation_loading;
        public static final int fade_in = com.ixratia.ucar.pilot.R.anim.fade_in;
        public static final int fade_out = com.ixratia.ucar.pilot.R.anim.fade_out;
        public static final int slide_bottom_in = com.ixratia.ucar.pilot.R.anim.slide_bottom_in;
        public static final int slide_bottom_out = com.ixratia.ucar.pilot.R.anim.slide_bottom_out;
        public static final int slide_in_from_bottom = com.ixratia.ucar.pilot.R.anim.slide_in_from_bottom;
        public static final int slide_in_from_top = com.ixratia.ucar.pilot.R.anim.slide_in_from_top;
        public static final int slide_left_in = com.ixratia.ucar.pilot.R.anim.slide_left_in;
        public static final int slide_left_out = com.ixratia.ucar.pilot.R.anim.slide_left_out;
        public static final int slide_out_to_bottom = com.ixratia.ucar.pilot.R.anim.slide_out_to_bottom;
        public static final int slide_out_to_top = com.ixratia.ucar.pilot.R.anim.slide_out_to_top;
        public static final int slide_right_in = com.ixratia.ucar.pilot.R.anim.slide_right_in;
        public static final int slide_right_out = com.ixratia.ucar.pilot.R.anim.slide_right_out;
        public static final int slide_top_in = com.ixratia.ucar.pilot.R.anim.slide_top_in;
        public static final int slide_top_out = com.ixratia.ucar.pilot.R.anim.slide_top_out;
    }

    /**
     * Attribute ids. The single value here also appears in attribute ranges used by the Styleable
     * arrays below, so all of them must come from the same resource table.
     */
    public static final class Attr {
        /**
         * This literal must equal the id the build assigns to the attribute. A stale number makes
         * a style lookup resolve to some other attribute or to nothing.
         */
        public static final int abstractWheelViewStyle = 2130903057;
    }

    /**
     * Holds one text-related resource id as a literal, which must be kept in step with the
     * resource table by hand like the other literal groups.
     */
    public static final class Text {
        public static final int trip_text_name = 2131034828;
    }

    /**
     * Dimension ids as literals. The px in each name is part of the resource name only; the field
     * holds an id, not a size, so callers must resolve it through the platform's resources to get
     * a size.
     */
    public static final class Dimen2 {
        public static final int dd_dimen_20px = 2131100861;
        public static final int dd_dimen_50px = 2131101194;
        public static final int dd_dimen_8px = 2131101627;
    }

    /**
     * Drawable ids as literals. Each one is passed to resource lookups, so a wrong number loads a
     * different image or fails at runtime rather than at compile time.
     */
    public static final class Drawable2 {
        public static final int above_shadow = 2131165276;
        public static final int below_shadow = 2131165369;
        public static final int default_ptr_flip = 2131165611;
        public static final int default_ptr_rotate = 2131165612;
        public static final int indicator_arrow = 2131166047;
        public static final int indicator_bg_bottom = 2131166048;
        public static final int indicator_bg_top = 2131166049;
        public static final int loading_backwords = 2131166145;
        public static final int loading_forwords = 2131166147;
        public static final int lunzi_back_24 = 2131166217;
    }

    /**
     * View ids used to find views inside inflated layouts. A lookup by one of these ids only finds
     * a view if the layout being searched declares that id, and the number must match the one
     * generated for that declaration.
     */
    public static final class Id {
        /**
         * Field names here follow the resource names exactly, including mixed case, so a search by
         * resource name finds the matching constant.
         */
        public static final int TextViewInfo = 2131230741;
        public static final int fl_inner = 2131231973;
        public static final int iv_tab_icon = 2131232427;
        public static final int pull_to_refresh_image = 2131233467;
        public static final int pull_to_refresh_progress = 2131233468;
        public static final int pull_to_refresh_sub_text = 2131233469;
        public static final int pull_to_refresh_text = 2131233470;
        public static final int rtv_msg_tip = 2131233699;
        public static final int rv_list = 2131233701;
        public static final int scrollview = 2131233722;
        public static final int toastimg = 2131234206;
        public static final int tv_bottom = 2131234285;
        public static final int tv_clear = 2131234307;
        public static final int tv_content = 2131234318;
        public static final int tv_content_b = 2131234319;
        public static final int tv_content_desc = 2131234320;
        public static final int tv_control = 2131234322;
        public static final int tv_tab_title = 2131234483;
        public static final int tv_title = 2131234490;
        public static final int tv_title_b = 2131234491;
    }

    /**
     * Layout ids for inflation. These literals are independent of the Id group above: a layout and
     * the views it declares each have their own id.
     */
    public static final class Layout {
        public static final int layout_log_vv_layout = 2131362411;
        public static final int layout_snackbar_black = 2131362428;
        public static final int layout_snackbar_white = 2131362429;
        public static final int layout_tab_bottom = 2131362431;
        public static final int layout_tab_left = 2131362432;
        public static final int layout_tab_right = 2131362433;
        public static final int layout_tab_top = 2131362434;
        public static final int layout_top_dialog = 2131362437;
        public static final int log_rv_item_layout = 2131362442;
        public static final int pull_to_refresh_header_horizontal = 2131362602;
        public static final int pull_to_refresh_header_vertical = 2131362603;
        public static final int toast_layout = 2131362702;
    }

    /**
     * Holds a single id under a class named Dimen, separate from Dimen2. Callers must use the
     * group the field actually sits in, because the two groups are not merged.
     */
    public static final class Dimen {
        public static final int page_animation_duration = 2131296261;
    }

    /**
     * Inside ResourceIds3 this nested class shadows java.lang.Integer. Any code in this file that
     * means the boxed integer type must write java.lang.Integer in full.
     */
    public static final class Integer {
        /**
         * Like the other literal groups, these numbers are ids to resolve through resources, not
         * values to use directly.
         */
        public static final int loading_more = 2131559698;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131560583;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131560584;
        public static final int pull_to_refresh_from_bottom_release_label = 2131560585;
        public static final int pull_to_refresh_pull_label = 2131560586;
        public static final int pull_to_refresh_refreshing_label = 2131560587;
        public static final int pull_to_refresh_release_label = 2131560588;
    }

    /**
     * Style id. It is a single int, unlike the styleable arrays below, and is the kind of value
     * passed as a default style when reading attributes.
     */
    public static final class Widget {
        public static final int AVLoadingIndicatorView = 2131623936;
    }

    /**
     * Attribute sets for reading styled attributes. Each int[] is passed as one set of attribute
     * ids. The value found for attribute X[i] comes back at position i, which is why the int index
     * constants below must equal array positions. final fixes only the array reference: the
     * elements are shared by every reader and must be treated as read-only.
     */
    public static final class Styleable {
        /**
         * These six indexes (0 to 5) address a six-entry attribute array. Reading the value at
         * index 3, for example, returns the value for the fourth attribute id in that array.
         */
        public static final int AVLoadingIndicatorView_indicatorColor = 0;
        public static final int AVLoadingIndicatorView_indicatorName = 1;
        public static final int AVLoadingIndicatorView_maxHeight = 2;
        public static final int AVLoadingIndicatorView_maxWidth = 3;
        public static final int AVLoadingIndicatorView_minHeight = 4;
        public static final int AVLoadingIndicatorView_minWidth = 5;
        /**
         * Indexes 0 to 10 for one attribute array. The last, index 10 (visibleItems), is the
         * eleventh slot. An array used with these indexes must therefore hold at least 11 ids in
         * this order.
         */
        public static final int AbstractWheelView_isAllVisible = 0;
        public static final int AbstractWheelView_isCyclic = 1;
        public static final int AbstractWheelView_itemOffsetPercent = 2;
        public static final int AbstractWheelView_itemsDimmedAlpha = 3;
        public static final int AbstractWheelView_itemsPadding = 4;
        public static final int AbstractWheelView_selectionDivider = 5;
        public static final int AbstractWheelView_selectionDividerActiveAlpha = 6;
        public static final int AbstractWheelView_selectionDividerDimmedAlpha = 7;
        public static final int AbstractWheelView_selectionPaintCoeff = 8;
        public static final int AbstractWheelView_selectionWheelAlpha = 9;
        public static final int AbstractWheelView_visibleItems = 10;
        /**
         * Declared blank and final, so the static initializer below must assign it exactly once.
         * Reading it before that initializer has run would see null.
         */
        public static final int[] ArcMenuStyleable;
        public static final int[] FlowLayoutStyleable;
        /**
         * Attribute ids in the order the platform reads them. Any index constant used with this
         * array must match a position in it.
         */
        public static final int[] ActionBar = {2130903114, 2130903115, 2130903116, 2130903179, 2130903180, 2130903181, 2130903182,
                2130903183, 2130903184, 2130903192, 2130903199, 2130903201, 2130903218, 2130903249, 2130903251,
                2130903252, 2130903253, 2130903254, 2130903260, 2130903274, 2130903364, 2130903396, 2130903420,
                2130903429, 2130903430, 2130903527, 2130903530, 2130903581, 2130903591};
        /**
         * Single-entry set, so the only valid index is 0.
         */
        public static final int[] ActionBarLayout = {16842931};
        public static final int[] ActionMenuItemView = {16843071};
        /**
         * Shares several ids with ActionBar but at different positions. The same index value
         * therefore selects different attributes in the two arrays, and the two cannot be used in
         * place of each other.
         */
        public static final int[] ActionMode = {2130903114, 2130903115, 2130903159, 2130903249, 2130903530, 2130903591};
        public static final int[] ActivityChooserView = {2130903223, 2130903263};
        public static final int[] AlertDialog = {16842994, 2130903135, 2130903136, 2130903354, 2130903355, 2130903387, 2130903507,
                2130903509};
        public static final int[] AnimatedStateListDrawableCompat = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static final int[] AnimatedStateListDrawableItem = {16842960, 16843161};
        public static final int[] AnimatedStateListDrawableTransition = {16843161, 16843849, 16843850, 16843851};
        public static final int[] AppCompatImageView = {16843033, 2130903519, 2130903579, 2130903580};
        public static final int[] AppCompatSeekBar = {16843074, 2130903575, 2130903576, 2130903577};
        public static final int[] AppCompatTextHelper = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        public static final int[] AppCompatTextView = {16842804, 2130903107, 2130903108, 2130903109, 2130903110, 2130903111,
                2130903231, 2130903236, 2130903278, 2130903351, 2130903556};
        /**
         * The largest set here. Its first two entries are lower-numbered ids, followed by the
         * higher-numbered ones. Positions are all that matter to readers, so inserting an id
         * shifts every index after it.
         */
        public static final int[] AppCompatTheme = {16842839, 16842926, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062,
                2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
                2130903072, 2130903073, 2130903074, 2130903075, 2130903076, 2130903077, 2130903078, 2130903079,
                2130903080, 2130903081, 2130903082, 2130903083, 2130903084, 2130903085, 2130903086, 2130903087,
                2130903088, 2130903091, 2130903097, 2130903098, 2130903099, 2130903100, 2130903106, 2130903128,
                2130903129, 2130903130, 2130903131, 2130903132, 2130903133, 2130903137, 2130903138, 2130903149,
                2130903150, 2130903164, 2130903165, 2130903166, 2130903167, 2130903168, 2130903169, 2130903170,
                2130903171, 2130903172, 2130903173, 2130903190, 2130903195, 2130903196, 2130903197, 2130903202,
                2130903204, 2130903212, 2130903214, 2130903215, 2130903216, 2130903217, 2130903252, 2130903258,
                2130903352, 2130903353, 2130903356, 2130903357, 2130903358, 2130903359, 2130903360, 2130903361,
                2130903362, 2130903405, 2130903406, 2130903407, 2130903419, 2130903421, 2130903463, 2130903464,
                2130903465, 2130903466, 2130903487, 2130903488, 2130903489, 2130903490, 2130903514, 2130903515,
                2130903546, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563,
                2130903564, 2130903566, 2130903567, 2130903625, 2130903626, 2130903627, 2130903628, 2130903653,
                2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664,
                2130903665, 2130903666};


        /**
         * Blank final, assigned in the static initializer from a two-entry array. Until that runs,
         * the field is null.
         */
        public static final int[] GridLayoutStyleable;

        public static final int[] ButtonBarLayout = {2130903101};
        /**
         * Thirteen ids. Positions 0 and 1 hold the two lower-numbered ids, and the rest follow in
         * ascending order.
         */
        public static final int[] CardView = {16843071, 16843072, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145,
                2130903146, 2130903185, 2130903186, 2130903187, 2130903188, 2130903189};
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130903102};
        public static final int[] SlideMenuStyleable;
        public static final int[] CompoundButton = {16843015, 2130903139, 2130903140};
        /**
         * Indexes 0 to 31 for a tab layout attribute set. Index 31 (underline_height) is the
         * thirty-second slot, so any array read with these constants needs at least 32 entries in
         * the same order. No array with that length is declared in this class.
         */
        public static final int CommonTabLayout_tl_divider_color = 0;
        public static final int CommonTabLayout_tl_divider_padding = 1;
        public static final int CommonTabLayout_tl_divider_width = 2;
        public static final int CommonTabLayout_tl_iconGravity = 3;
        public static final int CommonTabLayout_tl_iconHeight = 4;
        public static final int CommonTabLayout_tl_iconMargin = 5;
        public static final int CommonTabLayout_tl_iconVisible = 6;
        public static final int CommonTabLayout_tl_iconWidth = 7;
        public static final int CommonTabLayout_tl_indicator_anim_duration = 8;
        public static final int CommonTabLayout_tl_indicator_anim_enable = 9;
        public static final int CommonTabLayout_tl_indicator_bounce_enable = 10;
        public static final int CommonTabLayout_tl_indicator_color = 11;
        public static final int CommonTabLayout_tl_indicator_corner_radius = 12;
        public static final int CommonTabLayout_tl_indicator_gravity = 13;
        public static final int CommonTabLayout_tl_indicator_height = 14;
        public static final int CommonTabLayout_tl_indicator_margin_bottom = 15;
        public static final int CommonTabLayout_tl_indicator_margin_left = 16;
        public static final int CommonTabLayout_tl_indicator_margin_right = 17;
        public static final int CommonTabLayout_tl_indicator_margin_top = 18;
        public static final int CommonTabLayout_tl_indicator_style = 19;
        public static final int CommonTabLayout_tl_indicator_width = 20;
        public static final int CommonTabLayout_tl_tab_padding = 21;
        public static final int CommonTabLayout_tl_tab_space_equal = 22;
        public static final int CommonTabLayout_tl_tab_width = 23;
        public static final int CommonTabLayout_tl_textAllCaps = 24;
        public static final int CommonTabLayout_tl_textBold = 25;
        public static final int CommonTabLayout_tl_textSelectColor = 26;
        public static final int CommonTabLayout_tl_textUnselectColor = 27;
        public static final int CommonTabLayout_tl_textsize = 28;
        public static final int CommonTabLayout_tl_underline_color = 29;
        public static final int CommonTabLayout_tl_underline_gravity = 30;
        public static final int CommonTabLayout_tl_underline_height = 31;
        /**
         * Indexes 0 to 17 for a list view attribute set. The array they refer to is not declared
         * in this class, so callers must supply an array whose order matches these positions.
         */
        public static final int DragSortListView_click_remove_id = 0;
        public static final int DragSortListView_collapsed_height = 1;
        public static final int DragSortListView_drag_enabled = 2;
        public static final int DragSortListView_drag_handle_id = 3;
        public static final int DragSortListView_drag_scroll_start = 4;
        public static final int DragSortListView_drag_start_mode = 5;
        public static final int DragSortListView_drop_animation_duration = 6;
        public static final int DragSortListView_fling_handle_id = 7;
        public static final int DragSortListView_float_alpha = 8;
        public static final int DragSortListView_float_background_color = 9;
        public static final int DragSortListView_max_drag_scroll_speed = 10;
        public static final int DragSortListView_remove_animation_duration = 11;
        public static final int DragSortListView_remove_enabled = 12;
        public static final int DragSortListView_remove_mode = 13;
        public static final int DragSortListView_slide_shuffle_speed = 14;
        public static final int DragSortListView_sort_enabled = 15;
        public static final int DragSortListView_track_drag_sort = 16;
        public static final int DragSortListView_use_default_controller = 17;
        /**
         * Sixty ids. Positions 0 to 4 hold lower-numbered ids shared with ConstraintSet, but the
         * two arrays diverge afterwards, so an index into one is not valid for the other.
         */
        public static final int[] ConstraintLayout_Layout = {16842948, 16843039, 16843040, 16843071, 16843072, 2130903120,
                2130903121, 2130903148, 2130903175, 2130903176, 2130903284, 2130903285, 2130903286, 2130903287,
                2130903288, 2130903289, 2130903290, 2130903291, 2130903292, 2130903293, 2130903294, 2130903295,
                2130903296, 2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303,
                2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903311,
                2130903312, 2130903313, 2130903314, 2130903315, 2130903316, 2130903317, 2130903318, 2130903319,
                2130903320, 2130903321, 2130903322, 2130903323, 2130903324, 2130903326, 2130903327, 2130903330,
                2130903331, 2130903332, 2130903333, 2130903334, 2130903335, 2130903346};
        public static final int[] ConstraintLayout_placeholder = {2130903177, 2130903219};
        /**
         * The first 27 entries are lower-numbered ids and the rest are higher-numbered ones. The
         * total differs from ConstraintLayout_Layout, so their positions do not line up.
         */
        public static final int[] ConstraintSet = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
                16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130903120, 2130903121, 2130903148, 2130903176, 2130903284, 2130903285, 2130903286, 2130903287,
                2130903288, 2130903289, 2130903290, 2130903291, 2130903292, 2130903293, 2130903294, 2130903295,
                2130903296, 2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303,
                2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903311,
                2130903312, 2130903313, 2130903314, 2130903315, 2130903316, 2130903317, 2130903318, 2130903319,
                2130903320, 2130903321, 2130903322, 2130903323, 2130903324, 2130903326, 2130903327, 2130903330,
                2130903331, 2130903332, 2130903333, 2130903334, 2130903335};
        public static final int[] CoordinatorLayout = {2130903277, 2130903522};
        /**
         * Seven ids. Position 0 is a lower-numbered id shared with ActionBarLayout, where it is
         * also at position 0.
         */
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130903281, 2130903282, 2130903283, 2130903325, 2130903337,
                2130903338};

        /**
         * Blank final, assigned in the static initializer from an 18-entry array.
         */
        public static final int[] PickerStyleable;

        public static final int[] DrawerArrowToggle = {2130903104, 2130903105, 2130903119, 2130903163, 2130903210, 2130903246,
                2130903513, 2130903571};
        public static final int[] FontFamily = {2130903237, 2130903238, 2130903239, 2130903240, 2130903241, 2130903242};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903235, 2130903243,
                2130903244, 2130903245, 2130903636};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};
        /**
         * These three blank finals are each assigned exactly once in the static initializer below.
         * A missing assignment would be a compile error, not a runtime null.
         */
        public static final int[] ProgressBarStyleable;
        public static final int[] RatingBarStyleable;
        public static final int[] LargeTouchableAreaView;
        public static final int[] LinearConstraintLayout = {16842948};
        public static final int[] LinearLayoutCompat = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903201, 2130903203,
                2130903383, 2130903505};
        public static final int[] LinearLayoutCompat_Layout = {16842931, 16842996, 16842997, 16843137};
        public static final int[] ListPopupWindow = {16843436, 16843437};
        /**
         * Only indexes 1 and 3 are named for this attribute set, and no array for it is declared
         * here. A reader using these constants must pass an array that has the matching attributes
         * at positions 1 and 3.
         */
        public static final int HorizontalListView_android_divider = 1;
        public static final int HorizontalListView_dividerWidth = 3;
        /**
         * Both are blank finals filled in the static initializer: RecycleListView with two ids and
         * RecyclerView with eleven.
         */
        public static final int[] RecycleListView;
        public static final int[] RecyclerView;

        /**
         * Two separate blank finals for two separate attribute sets. Each gets its own seven-entry
         * array in the static initializer, and they share no ids.
         */
        public static final int[] PassInput;
        public static final int[] PasswordInputView ;

        /**
         * Nine entries are assigned in the static initializer, whose ids skip some values in
         * between. Callers must use positions, not the numeric gaps.
         */
        public static final int[] ShadowLayoutStyleable;
        public static final int[] PopupPwdInputWindow;
        /**
         * Three ids. Index 2 is the only higher-numbered entry.
         */
        public static final int[] PopupWindow = {16843126, 16843465, 2130903400};
        public static final int[] PopupWindowBackgroundState = {2130903521};
        /**
         * Nineteen consecutive ids, so positions run from 0 to 18. The PullToRefresh_* index
         * constants below address this array.
         */
        public static final int[] PullToRefresh = {2130903442, 2130903443, 2130903444, 2130903445, 2130903446, 2130903447, 2130903448,
                2130903449, 2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903456,
                2130903457, 2130903458, 2130903459, 2130903460};

        /**
         * Indexes 0 to 5 for a six-attribute set. No MsgView array is declared here, so the array
         * used with them must list its attributes in this same order.
         */
        public static final int MsgView_mv_backgroundColor = 0;
        public static final int MsgView_mv_cornerRadius = 1;
        public static final int MsgView_mv_isRadiusHalfHeight = 2;
        public static final int MsgView_mv_isWidthHeightEqual = 3;
        public static final int MsgView_mv_strokeColor = 4;
        public static final int MsgView_mv_strokeWidth = 5;

        /**
         * Blank final named View, assigned a five-entry array in the static initializer. As a
         * field it does not shadow any type named View in this file.
         */
        public static final int[] View;


        public static final int[] ViewStubCompat = {16842960, 16842994, 16842995};
        /**
         * Index into PullToRefresh. For example, PullToRefresh_ptrMode = 12 reads the thirteenth
         * entry, 2130903454, and index 0 reads 2130903442.
         */
        public static final int PullToRefresh_ptrAdapterViewBackground = 0;
        public static final int PullToRefresh_ptrAnimationStyle = 1;
        public static final int PullToRefresh_ptrDrawable = 2;
        public static final int PullToRefresh_ptrDrawableBottom = 3;
        public static final int PullToRefresh_ptrDrawableEnd = 4;
        public static final int PullToRefresh_ptrDrawableStart = 5;
        public static final int PullToRefresh_ptrDrawableTop = 6;
        public static final int PullToRefresh_ptrHeaderBackground = 7;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 8;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 9;
        public static final int PullToRefresh_ptrHeaderTextColor = 10;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 11;
        public static final int PullToRefresh_ptrMode = 12;
        public static final int PullToRefresh_ptrOverScroll = 13;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 14;

        /**
         * Index 16 reads 2130903458 from PullToRefresh, and index 18, the last position, reads
         * 2130903460. The constants here end at 18, matching the array's nineteen entries.
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 16;
        public static final int PullToRefresh_ptrShowIndicator = 17;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 18;
        /**
         * Blank final, assigned a one-entry array in the static initializer, so its only valid
         * index is 0.
         */
        public static final int[] ScrollableStyleable;
        /**
         * Indexes 0 to 11 match the twelve entries of the SlidingUpPanelLayout array below. For
         * example, index 11 (umanoShadowHeight) reads 2130903649 and index 0 reads 2130903638.
         */
        public static final int SlidingUpPanelLayout_umanoAnchorPoint = 0;
        public static final int SlidingUpPanelLayout_umanoClipPanel = 1;
        public static final int SlidingUpPanelLayout_umanoDragView = 2;
        public static final int SlidingUpPanelLayout_umanoFadeColor = 3;
        public static final int SlidingUpPanelLayout_umanoFlingVelocity = 4;
        public static final int SlidingUpPanelLayout_umanoInitialState = 5;
        public static final int SlidingUpPanelLayout_umanoOverlay = 6;
        public static final int SlidingUpPanelLayout_umanoPanelHeight = 7;
        public static final int SlidingUpPanelLayout_umanoParallaxOffset = 8;
        public static final int SlidingUpPanelLayout_umanoScrollInterpolator = 9;
        public static final int SlidingUpPanelLayout_umanoScrollableView = 10;
        public static final int SlidingUpPanelLayout_umanoShadowHeight = 11;
        /**
         * Twelve consecutive ids in the order the index constants above expect. Reordering them
         * would change which attribute each constant reads.
         */
        public static final int[] SlidingUpPanelLayout = {2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644,
                2130903645, 2130903646, 2130903647, 2130903648, 2130903649};
        /**
         * These twenty indexes (0 to 19) are declared out of numeric order, but only their values
         * matter. Index 11 (cacheColorHint) reads the twelfth entry of the array below, 16843009.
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
        public static final int StickyListHeadersListView_android_padding = 1;
        public static final int StickyListHeadersListView_android_paddingBottom = 5;
        public static final int StickyListHeadersListView_android_paddingLeft = 2;
        public static final int StickyListHeadersListView_android_paddingRight = 4;
        public static final int StickyListHeadersListView_android_paddingTop = 3;
        public static final int StickyListHeadersListView_android_requiresFadingEdge = 17;
        public static final int StickyListHeadersListView_android_scrollbarStyle = 0;
        public static final int StickyListHeadersListView_android_scrollingCache = 10;
        /**
         * Indexes 18 and 19 select the last two entries of the array below, 2130903248 and
         * 2130903269. They are the only positions holding higher-numbered ids.
         */
        public static final int StickyListHeadersListView_hasStickyHeaders = 18;
        public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 19;
        /**
         * Twenty entries, lower-numbered ids first. Index 0 (scrollbarStyle) reads 16842879 and
         * index 19 reads 2130903269.
         */
        public static final int[] StickyListHeadersListView = {16842879, 16842965, 16842966, 16842967, 16842968, 16842969, 16842976, 16842987, 16843003,
                16843004, 16843006, 16843009, 16843049, 16843050, 16843051, 16843302, 16843573, 16843685,
                2130903248, 2130903269};
        /**
         * Three indexes that are each 0, for three separate attribute sets. Each is only
         * meaningful with its own array, and none of those arrays is declared in this class.
         */
        public static final int WheelHorizontalView_selectionDividerWidth = 0;
        public static final int WheelVerticalView_selectionDividerHeight = 0;
        public static final int swipelistviewstyle_right_width = 0;


        /**
         * Blank final, filled in the static initializer with twelve ids. Index constants used with
         * it must stay within 0 to 11.
         */
        public static final int[] TabSegmentStyleable;

        /**
         * Menu attribute sets. MenuGroup holds only lower-numbered ids, while MenuItem and
         * MenuView add higher-numbered ones after them.
         */
        public static final int[] MenuGroup = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        public static final int[] MenuItem = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130903071, 2130903089, 2130903090, 2130903103,
                2130903178, 2130903255, 2130903256, 2130903399, 2130903504, 2130903629};
        public static final int[] MenuView = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903423,
                2130903525};



        /**
         * Each of these blank finals gets its array in the static initializer, so all of them are
         * non-null once the class has loaded.
         */
        public static final int[] ScrollerStyleable;

        /**
         * Seventeen ids. The first four are lower-numbered, and positions 4 to 16 hold the
         * higher-numbered ones.
         */
        public static final int[] SearchView = {16842970, 16843039, 16843296, 16843364, 2130903158, 2130903174, 2130903193,
                2130903247, 2130903257, 2130903279, 2130903461, 2130903462, 2130903485, 2130903486, 2130903526,
                2130903531, 2130903655};

        public static final int[] SpanStyleable;

        /**
         * Spinner and the two StateListDrawable sets are inline literals, so they are ready as
         * soon as field initialisation reaches them, before the static block runs.
         */
        public static final int[] Spinner = {16842930, 16843126, 16843131, 16843362, 2130903420};
        public static final int[] StateListDrawable = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static final int[] StateListDrawableItem = {16843161};

        public static final int[] SwipeStyleable;
        /**
         * Fourteen ids. Index 2 (16843074) also appears in AppCompatSeekBar, where it sits at
         * position 0.
         */
        public static final int[] SwitchCompat = {16843044, 16843045, 16843074, 2130903506, 2130903518, 2130903544, 2130903545,
                2130903547, 2130903572, 2130903573, 2130903574, 2130903632, 2130903633, 2130903634};
        /**
         * Thirteen ids. The last two also appear in AppCompatTextView, at positions 7 and 10
         * there, so an index into one does not carry over to the other.
         */
        public static final int[] TextAppearance = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 2130903236, 2130903556};
        /**
         * Twenty-nine ids. Several of them also appear in ActionBar at different positions.
         */
        public static final int[] Toolbar = {16842927, 16843072, 2130903134, 2130903160, 2130903161, 2130903179, 2130903180,
                2130903181, 2130903182, 2130903183, 2130903184, 2130903364, 2130903365, 2130903379, 2130903394,
                2130903395, 2130903420, 2130903527, 2130903528, 2130903529, 2130903581, 2130903582, 2130903583,
                2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589};

        /**
         * Three ids. It is the last inline array before the static initializer, which runs after
         * all the field initializers above.
         */
        public static final int[] ViewBackgroundHelper = {16842964, 2130903117, 2130903118};

        static {


            // Local arrays hold the ids before being stored in the blank final fields. The local
            // names are not visible outside this block, so each array is identified only by the
            // field it is assigned to.
            int[] aVLoadingIndicatorView1 = new int[]{2130903261, 2130903262, 2130903380, 2130903381, 2130903384, 2130903385};
            int[] aVLoadingIndicatorView2 = new int[]{2130903266, 2130903268, 2130903273, 2130903275, 2130903276, 2130903493, 2130903494,
                    2130903495, 2130903498, 2130903499, 2130903654};
            int[] scrollable = {2130903497};
            int[] swipe = {2130903496};
            int[] span = {2130903481};
            // Each blank final gets exactly one assignment here. ArcMenuStyleable gets six ids and
            // FlowLayoutStyleable gets eleven. ScrollableStyleable, SwipeStyleable and
            // SpanStyleable get one each, so only index 0 is valid for those three.
            ArcMenuStyleable = aVLoadingIndicatorView1;
            FlowLayoutStyleable = aVLoadingIndicatorView2;
            ScrollableStyleable = scrollable;
            SwipeStyleable = swipe;
            SpanStyleable = span;

            // Two-entry set for GridLayoutStyleable, so valid indexes are 0 and 1.
            int[] gridlayout = {2130903422, 2130903467};
            GridLayoutStyleable = gridlayout;

            // Thirty-two ids. The run stops before 2130903613 and then continues to 2130903624, so
            // positions from 21 onward are one behind the id offset. Index 21 reads 2130903614.
            int[] slideMenuStyleable = {2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598,
                    2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606,
                    2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903614, 2130903615,
                    2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624};
            SlideMenuStyleable = slideMenuStyleable;

            // Eighteen ids for PickerStyleable, so valid indexes are 0 to 17.
            int[] lngLatPicker = {2130903157, 2130903162, 2130903206, 2130903207, 2130903208, 2130903209, 2130903213,
                    2130903232, 2130903233, 2130903234, 2130903382, 2130903476, 2130903477, 2130903478, 2130903510, 2130903511, 2130903635, 2130903650};

            PickerStyleable = lngLatPicker;

            // ProgressBarStyleable has four entries, with three lower-numbered ids first.
            // RatingBarStyleable below has three entries.
            int[] progressBar = {16842976, 16843049, 16843685, 2130903205};
            ProgressBarStyleable = progressBar;


            int[] lrtv = {2130903363, 2130903474, 2130903475};
            RatingBarStyleable = lrtv;

            // Five consecutive ids, so indexes 0 to 4 map to 2130903092 through 2130903096 in
            // order.
            int[] largetouchableareaview = {2130903092, 2130903093, 2130903094, 2130903095, 2130903096};
            LargeTouchableAreaView = largetouchableareaview;

            int[] recyclelistview = {2130903401, 2130903404};
            RecycleListView = recyclelistview;

            // Eleven ids, with two lower-numbered ones at positions 0 and 1. Assigned here rather
            // than inline because the field was declared blank above.
            int[] recyclerview = {16842948, 16842993, 2130903226, 2130903227, 2130903228, 2130903229, 2130903230, 2130903280, 2130903479, 2130903512, 2130903520};
            RecyclerView = recyclerview;


            // PassInput and PasswordInputView each get seven ids. The two sets share no ids, so
            // their indexes are not interchangeable.
            int[] passInput = {2130903408, 2130903409, 2130903410, 2130903411, 2130903412, 2130903413, 2130903414};
            PassInput = passInput;

            int[] passwordInputView = {2130903125, 2130903126, 2130903127, 2130903415, 2130903416, 2130903417, 2130903418};
            PasswordInputView = passwordInputView;

            // ShadowLayoutStyleable gets nine ids and PopupPwdInputWindow gets one, so index 0 is
            // the only valid index for the second.
            int[] shadowLayoutStyleable = {2130903336, 2130903339, 2130903340, 2130903341, 2130903342, 2130903343, 2130903344, 2130903345, 2130903348};
            ShadowLayoutStyleable = shadowLayoutStyleable;
            int[] popupPwdInputWindow = {2130903508};
            PopupPwdInputWindow = popupPwdInputWindow;

            // Six consecutive ids, so index i reads 2130903388 + i for i from 0 to 5.
            int[] scroller = {2130903388, 2130903389, 2130903390, 2130903391, 2130903392, 2130903393};
            ScrollerStyleable = scroller;

            // Five ids for the View field. Positions 0 and 1 are lower-numbered ids and positions
            // 2 to 4 are higher-numbered ones.
            int[] view = {16842752, 16842970, 2130903402, 2130903403, 2130903570};
            View = view;


            // Twelve ids for TabSegmentStyleable. Eleven are consecutive, from 2130903366 through
            // 2130903376, and index 11 reads 2130903377.
            int[] tlTabLayout = new int[]{2130903366, 2130903367, 2130903368, 2130903369, 2130903370, 2130903371, 2130903372,
                    2130903373, 2130903374, 2130903375, 2130903376, 2130903377};
            // This is the last blank final assigned. Once the block finishes, every array field in
            // Styleable refers to an array.
            TabSegmentStyleable = tlTabLayout;

        }
    }

}

/*
 * Groups integer resource identifiers by kind in nested classes: Styleable holds int arrays of
 * attribute ids plus one small int, and the other groups hold one id per field for styles,
 * strings, layouts, view ids, drawables, colors, animations, dimensions and an integer. No methods
 * run here; other code only reads the fields. Every int field outside Anim is a literal, so it is
 * a compile-time constant that javac copies into each class reading it, and a changed value
 * reaches those readers only after they are recompiled. The arrays are not constants and are
 * fetched at run time.
 */
package unnamed;

/**
 * R2 is final and has only static members, so callers never need an instance and name a group and
 * field directly, as in R2.Id.webview. Its nested classes named String and Integer hide
 * java.lang.String and java.lang.Integer for any code written inside R2. A member added here that
 * needs those library types must spell them with the java.lang prefix. A file that imports
 * R2.String by its single-type name gets the same hiding across its whole body, because a
 * single-type import beats the implicit java.lang import.
 */
public final class R2 {
    /**
     * When one of these arrays is passed to Android's obtainStyledAttributes, the returned
     * TypedArray is read by position in that array. An index therefore means the n-th element of
     * that one array, and the same id often sits at different positions in different arrays.
     * Inserting or removing an element shifts every later position. The final modifier fixes only
     * the reference; elements stay writable, and since every reader shares one instance, a write
     * would be seen everywhere. Readers therefore treat the contents as read-only. Each array
     * lists its values in rising order.
     */
    public static final class Styleable {
        
        /**
         * Positions here are not offsets from the first value: 2130903380 sits at position 2,
         * while 2130903380 minus 2130903261 is 119. The six values form three pairs of neighbours,
         * 261–262, 380–381 and 384–385, so the value grows by exactly one only from position 0 to
         * 1, 2 to 3 and 4 to 5.
         */
        public static final int[] AbsSpinnerAttrs = {
            2130903261, 2130903262, 2130903380, 2130903381, 2130903384,
            2130903385
        };
        
        /**
         * Eleven values, so valid positions run 0 to 10, and the last one, 2130903654, is at
         * position 10. The run 2130903493 to 2130903495 fills positions 5 to 7. The next value
         * jumps to 2130903498 at position 8, so subtracting positions from values breaks past that
         * point.
         */
        public static final int[] AbsListViewAttrs = {
            2130903266, 2130903268, 2130903273, 2130903275, 2130903276,
            2130903493, 2130903494, 2130903495, 2130903498, 2130903499,
            2130903654
        };
        
        /**
         * Twenty-nine values at positions 0 to 28. Several ids also appear in ActionMode and
         * Toolbar, but at other positions. For example, 2130903420 is at position 22 here, 16 in
         * Toolbar and 4 in Spinner, so a position found for one array cannot be reused with
         * another. The run 2130903179 to 2130903184 fills positions 3 to 8 here and positions 5 to
         * 10 in Toolbar.
         */
        public static final int[] ActionBar = {
            2130903114, 2130903115, 2130903116, 2130903179, 2130903180,
            2130903181, 2130903182, 2130903183, 2130903184, 2130903192,
            2130903199, 2130903201, 2130903218, 2130903249, 2130903251,
            2130903252, 2130903253, 2130903254, 2130903260, 2130903274,
            2130903364, 2130903396, 2130903420, 2130903429, 2130903430,
            2130903527, 2130903530, 2130903581, 2130903591
        };
        
        /**
         * A single element, so 0 is the only valid position. The same value 16842931 also opens
         * CoordinatorLayout_Layout and LinearLayoutCompat_Layout at position 0, so in those three
         * arrays this id happens to share a position.
         */
        public static final int[] ActionBarLayout = {
            16842931
        };
        
        /**
         * Holds only 16843071, at position 0. The same id is also at position 0 of CardView,
         * position 3 of ConstraintLayout_Layout and position 11 of ConstraintSet. The position
         * that reaches this id therefore depends on which array a TypedArray was built from.
         */
        public static final int[] ActionMenuItemView = {
            16843071
        };
        
        /**
         * Six values. All but 2130903159 at position 2 also appear in ActionBar. The matching
         * positions differ: 2130903249 is at 3 here and 13 there, 2130903530 at 4 here and 26
         * there, and 2130903591 at 5 here and 28 there. Only the first two, 2130903114 and
         * 2130903115, sit at positions 0 and 1 in both arrays.
         */
        public static final int[] ActionMode = {
            2130903114, 2130903115, 2130903159, 2130903249, 2130903530,
            2130903591
        };
        
        /**
         * Two values, at positions 0 and 1. They are not neighbours, so the second position cannot
         * be worked out from the first value.
         */
        public static final int[] ActivityChooserView = {
            2130903223, 2130903263
        };
        
        /**
         * Eight values. The first, 16842994, is also at position 1 of ViewStubCompat. The
         * remaining seven fill positions 1 to 7, with neighbouring pairs 135–136 at positions 1–2
         * and 354–355 at positions 3–4.
         */
        public static final int[] AlertDialog = {
            16842994, 2130903135, 2130903136, 2130903354, 2130903355,
            2130903387, 2130903507, 2130903509
        };
        
        /**
         * Three neighbouring values, 2130903220 to 2130903222. Here, unlike most arrays in this
         * group, the position equals the value minus 2130903220: 2130903222 minus 2130903220 gives
         * 2, its position.
         */
        public static final int[] AlertDialogExtraAttrs = {
            2130903220, 2130903221, 2130903222
        };
        
        /**
         * Holds the same six values, in the same order, as StateListDrawable. A position valid for
         * one therefore picks the same id in the other. Each array initializer still creates its
         * own array object, so writing an element of one leaves the other unchanged.
         */
        public static final int[] AnimatedStateListDrawableCompat = {
            16843036, 16843156, 16843157, 16843158, 16843532,
            16843533
        };
        
        /**
         * Two values. The second, 16843161, is at position 1 here but at position 0 in
         * AnimatedStateListDrawableTransition and StateListDrawableItem. The first, 16842960, also
         * appears in ViewStubCompat, MenuGroup, MenuItem and ConstraintSet.
         */
        public static final int[] AnimatedStateListDrawableItem = {
            16842960, 16843161
        };
        
        /**
         * Four values. 16843161 leads at position 0, and three neighbours, 16843849 to 16843851,
         * follow at positions 1 to 3.
         */
        public static final int[] AnimatedStateListDrawableTransition = {
            16843161, 16843849, 16843850, 16843851
        };
        
        /**
         * Four values: 16843033 at position 0, then 2130903519 and the neighbouring pair
         * 2130903579 and 2130903580 at positions 2 and 3.
         */
        public static final int[] AppCompatImageView = {
            16843033, 2130903519, 2130903579, 2130903580
        };
        
        /**
         * Four values. 16843074 is at position 0 here and at position 2 in SwitchCompat. It is
         * followed by the neighbours 2130903575 to 2130903577 at positions 1 to 3.
         */
        public static final int[] AppCompatSeekBar = {
            16843074, 2130903575, 2130903576, 2130903577
        };
        
        /**
         * Seven values. 16842804 at position 0 is also the first entry of AppCompatTextView.
         * Positions 1 to 4 hold the neighbours 16843117 to 16843120, and positions 5 and 6 hold
         * 16843666 and 16843667.
         */
        public static final int[] AppCompatTextHelper = {
            16842804, 16843117, 16843118, 16843119, 16843120,
            16843666, 16843667
        };
        
        /**
         * Eleven values. 2130903236 at position 7 and 2130903556 at position 10 also close
         * TextAppearance, at positions 11 and 12. The neighbours 2130903107 to 2130903111 fill
         * positions 1 to 5.
         */
        public static final int[] AppCompatTextView = {
            16842804, 2130903107, 2130903108, 2130903109, 2130903110,
            2130903111, 2130903231, 2130903236, 2130903278, 2130903351,
            2130903556
        };
        
        /**
         * The longest array in this group, with 121 values at positions 0 to 120. Position 120
         * holds 2130903666. 16842926 at position 1 is also the first entry of MenuView. 2130903252
         * appears here and at position 15 of ActionBar. Because of the length, inserting an
         * element near the front moves more than a hundred later positions.
         */
        public static final int[] AppCompatTheme = {
            16842839, 16842926, 2130903058, 2130903059, 2130903060,
            2130903061, 2130903062, 2130903063, 2130903064, 2130903065,
            2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
            2130903072, 2130903073, 2130903074, 2130903075, 2130903076,
            2130903077, 2130903078, 2130903079, 2130903080, 2130903081,
            2130903082, 2130903083, 2130903084, 2130903085, 2130903086,
            2130903087, 2130903088, 2130903091, 2130903097, 2130903098,
            2130903099, 2130903100, 2130903106, 2130903128, 2130903129,
            2130903130, 2130903131, 2130903132, 2130903133, 2130903137,
            2130903138, 2130903149, 2130903150, 2130903164, 2130903165,
            2130903166, 2130903167, 2130903168, 2130903169, 2130903170,
            2130903171, 2130903172, 2130903173, 2130903190, 2130903195,
            2130903196, 2130903197, 2130903202, 2130903204, 2130903212,
            2130903214, 2130903215, 2130903216, 2130903217, 2130903252,
            2130903258, 2130903352, 2130903353, 2130903356, 2130903357,
            2130903358, 2130903359, 2130903360, 2130903361, 2130903362,
            2130903405, 2130903406, 2130903407, 2130903419, 2130903421,
            2130903463, 2130903464, 2130903465, 2130903466, 2130903487,
            2130903488, 2130903489, 2130903490, 2130903514, 2130903515,
            2130903546, 2130903557, 2130903558, 2130903559, 2130903560,
            2130903561, 2130903562, 2130903563, 2130903564, 2130903566,
            2130903567, 2130903625, 2130903626, 2130903627, 2130903628,
            2130903653, 2130903657, 2130903658, 2130903659, 2130903660,
            2130903661, 2130903662, 2130903663, 2130903664, 2130903665,
            2130903666
        };
        
        /**
         * Two values, 2130903422 and 2130903467, at positions 0 and 1.
         */
        public static final int[] AppBarLayoutAttrs = {
            2130903422, 2130903467
        };
        
        /**
         * A single value, 2130903101, so 0 is the only valid position.
         */
        public static final int[] ButtonBarLayout = {
            2130903101
        };
        
        /**
         * Thirteen values. 16843071 and 16843072 fill positions 0 and 1, matching positions 3 and
         * 4 of ConstraintLayout_Layout. Then come two runs of neighbours: 2130903141 to 2130903146
         * at positions 2 to 7, and 2130903185 to 2130903189 at positions 8 to 12.
         */
        public static final int[] CardView = {
            16843071, 16843072, 2130903141, 2130903142, 2130903143,
            2130903144, 2130903145, 2130903146, 2130903185, 2130903186,
            2130903187, 2130903188, 2130903189
        };
        
        /**
         * Seven values. 2130903112 and 2130903113 fill positions 0 and 1, and the run 2130903424
         * to 2130903428 fills positions 2 to 6. For example, 2130903426 is at position 4.
         */
        public static final int[] BottomAppBarAttrs = {
            2130903112, 2130903113, 2130903424, 2130903425, 2130903426,
            2130903427, 2130903428
        };
        
        /**
         * Three values. 16843173 at position 0 is also at position 0 of GradientColorItem.
         * 16843551 at position 1 is also at position 13 of ConstraintSet.
         */
        public static final int[] ColorStateListItem = {
            16843173, 16843551, 2130903102
        };
        
        /**
         * Thirty-two values running from 2130903592 to 2130903624, with 2130903613 absent. Up to
         * position 20 (2130903612), the position equals the value minus 2130903592. From
         * 2130903614 onward it is one less: 2130903614 sits at 21, not 22, and 2130903624 at 31.
         */
        public static final int[] ColorStateListAttrs = {
            2130903592, 2130903593, 2130903594, 2130903595, 2130903596,
            2130903597, 2130903598, 2130903599, 2130903600, 2130903601,
            2130903602, 2130903603, 2130903604, 2130903605, 2130903606,
            2130903607, 2130903608, 2130903609, 2130903610, 2130903611,
            2130903612, 2130903614, 2130903615, 2130903616, 2130903617,
            2130903618, 2130903619, 2130903620, 2130903621, 2130903622,
            2130903623, 2130903624
        };
        
        /**
         * Three values: 16843015 at position 0, then the neighbours 2130903139 and 2130903140 at
         * positions 1 and 2.
         */
        public static final int[] CompoundButton = {
            16843015, 2130903139, 2130903140
        };
        
        /**
         * Sixty values. Five lead at positions 0 to 4, and all five also appear in ConstraintSet.
         * This array has 2130903175 (position 8) and 2130903346 (position 59), which ConstraintSet
         * lacks. Shared ids sit at different positions: 2130903284 is at 10 here and 31 in
         * ConstraintSet. The run 2130903284 to 2130903324 fills positions 10 to 50 in order.
         */
        public static final int[] ConstraintLayout_Layout = {
            16842948, 16843039, 16843040, 16843071, 16843072,
            2130903120, 2130903121, 2130903148, 2130903175, 2130903176,
            2130903284, 2130903285, 2130903286, 2130903287, 2130903288,
            2130903289, 2130903290, 2130903291, 2130903292, 2130903293,
            2130903294, 2130903295, 2130903296, 2130903297, 2130903298,
            2130903299, 2130903300, 2130903301, 2130903302, 2130903303,
            2130903304, 2130903305, 2130903306, 2130903307, 2130903308,
            2130903309, 2130903310, 2130903311, 2130903312, 2130903313,
            2130903314, 2130903315, 2130903316, 2130903317, 2130903318,
            2130903319, 2130903320, 2130903321, 2130903322, 2130903323,
            2130903324, 2130903326, 2130903327, 2130903330, 2130903331,
            2130903332, 2130903333, 2130903334, 2130903335, 2130903346
        };
        
        /**
         * Two values, 2130903177 and 2130903219, at positions 0 and 1.
         */
        public static final int[] ConstraintLayout_placeholder = {
            2130903177, 2130903219
        };
        
        /**
         * Eighty values. The first 27, positions 0 to 26, are the smaller numbers, from 16842948
         * to 16843840. The remaining 53 begin at 2130903120, position 27. Every value in
         * ConstraintLayout_Layout appears here except 2130903175 and 2130903346. The 22 extra
         * entries this array has over that one are all among its smaller numbers, so positions for
         * shared ids differ by 21 or 22.
         */
        public static final int[] ConstraintSet = {
            16842948, 16842960, 16842972, 16842996, 16842997,
            16842999, 16843000, 16843001, 16843002, 16843039,
            16843040, 16843071, 16843072, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130903120, 2130903121, 2130903148,
            2130903176, 2130903284, 2130903285, 2130903286, 2130903287,
            2130903288, 2130903289, 2130903290, 2130903291, 2130903292,
            2130903293, 2130903294, 2130903295, 2130903296, 2130903297,
            2130903298, 2130903299, 2130903300, 2130903301, 2130903302,
            2130903303, 2130903304, 2130903305, 2130903306, 2130903307,
            2130903308, 2130903309, 2130903310, 2130903311, 2130903312,
            2130903313, 2130903314, 2130903315, 2130903316, 2130903317,
            2130903318, 2130903319, 2130903320, 2130903321, 2130903322,
            2130903323, 2130903324, 2130903326, 2130903327, 2130903330,
            2130903331, 2130903332, 2130903333, 2130903334, 2130903335
        };
        
        /**
         * Two values, 2130903277 and 2130903522, at positions 0 and 1.
         */
        public static final int[] CoordinatorLayout = {
            2130903277, 2130903522
        };
        
        /**
         * Seven values. 16842931 is at position 0, as in ActionBarLayout. The neighbours
         * 2130903281 to 2130903283 fill positions 1 to 3, then 2130903325 follows at 4, and
         * 2130903337 and 2130903338 at 5 and 6.
         */
        public static final int[] CoordinatorLayout_Layout = {
            16842931, 2130903281, 2130903282, 2130903283, 2130903325,
            2130903337, 2130903338
        };
        
        /**
         * Eighteen values at positions 0 to 17. The run 2130903206 to 2130903209 fills positions 2
         * to 5, 2130903232 to 2130903234 fills 7 to 9, and 2130903476 to 2130903478 fills 11 to
         * 13. The last, 2130903650, is at position 17.
         */
        public static final int[] DialogAttrs = {
            2130903157, 2130903162, 2130903206, 2130903207, 2130903208,
            2130903209, 2130903213, 2130903232, 2130903233, 2130903234,
            2130903382, 2130903476, 2130903477, 2130903478, 2130903510,
            2130903511, 2130903635, 2130903650
        };
        
        /**
         * Eight values at positions 0 to 7. Only the first two, 2130903104 and 2130903105, are
         * neighbours.
         */
        public static final int[] DrawerArrowToggle = {
            2130903104, 2130903105, 2130903119, 2130903163, 2130903210,
            2130903246, 2130903513, 2130903571
        };
        
        /**
         * A single value, 2130903378, at position 0.
         */
        public static final int[] FontAttrs = {
            2130903378
        };
        
        /**
         * Six neighbouring values, 2130903237 to 2130903242, so the position equals the value
         * minus 2130903237. For example, 2130903240 is at 3.
         */
        public static final int[] FontFamily = {
            2130903237, 2130903238, 2130903239, 2130903240, 2130903241,
            2130903242
        };
        
        /**
         * Ten values. The five smaller ones fill positions 0 to 4. 2130903235 comes next at
         * position 5 because it is lower than the run 2130903243 to 2130903245 at positions 6 to
         * 8. 2130903636 closes the array at position 9.
         */
        public static final int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143, 16844144,
            2130903235, 2130903243, 2130903244, 2130903245, 2130903636
        };
        
        /**
         * Twelve values, each an eight-digit number starting 1684, with none from the larger range
         * most other arrays use. The neighbours 16843169 to 16843172 fill positions 2 to 5, and
         * 16844048 to 16844051 fill positions 8 to 11.
         */
        public static final int[] GradientColor = {
            16843165, 16843166, 16843169, 16843170, 16843171,
            16843172, 16843265, 16843275, 16844048, 16844049,
            16844050, 16844051
        };
        
        /**
         * Two values. 16843173 at position 0 is shared with ColorStateListItem at the same
         * position, and 16844052 follows at 1.
         */
        public static final int[] GradientColorItem = {
            16843173, 16844052
        };
        
        /**
         * Four values. The first three also appear in TextInputAttrs, but there 16842976 is at 6,
         * 16843049 at 12 and 16843685 at 17, against 0, 1 and 2 here. 2130903205 is at position 3.
         */
        public static final int[] GradientAttrs = {
            16842976, 16843049, 16843685, 2130903205
        };
        
        /**
         * Three values. 2130903363 is at position 0, and the neighbours 2130903474 and 2130903475
         * are at 1 and 2.
         */
        public static final int[] LayoutManagerAttrs = {
            2130903363, 2130903474, 2130903475
        };
        
        /**
         * Five neighbouring values, 2130903092 to 2130903096. The position equals the value minus
         * 2130903092, so 2130903095 is at 3.
         */
        public static final int[] LargeTouchableAreaView = {
            2130903092, 2130903093, 2130903094, 2130903095, 2130903096
        };
        
        /**
         * A single value, 16842948, which is also at position 0 of ConstraintLayout_Layout,
         * ConstraintSet and RecyclerView, and at position 1 of LinearLayoutCompat.
         */
        public static final int[] LinearConstraintLayout = {
            16842948
        };
        
        /**
         * Nine values. 16842927 at position 0 also opens Toolbar. The neighbours 16843046 to
         * 16843048 fill positions 2 to 4. 2130903201 at position 5 also sits at position 11 of
         * ActionBar.
         */
        public static final int[] LinearLayoutCompat = {
            16842927, 16842948, 16843046, 16843047, 16843048,
            2130903201, 2130903203, 2130903383, 2130903505
        };
        
        /**
         * Four values. 16842931 is at position 0. The neighbours 16842996 and 16842997 at
         * positions 1 and 2 also sit at positions 3 and 4 of ConstraintSet. 16843137 is at 3.
         */
        public static final int[] LinearLayoutCompat_Layout = {
            16842931, 16842996, 16842997, 16843137
        };
        
        /**
         * Two neighbouring values, 16843436 and 16843437, at positions 0 and 1.
         */
        public static final int[] ListPopupWindow = {
            16843436, 16843437
        };
        
        /**
         * Twelve neighbouring values, 2130903366 to 2130903377, so the position is the value minus
         * 2130903366. For example, 2130903371 is at 5.
         */
        public static final int[] MenuAttrs = {
            2130903366, 2130903367, 2130903368, 2130903369, 2130903370,
            2130903371, 2130903372, 2130903373, 2130903374, 2130903375,
            2130903376, 2130903377
        };
        
        /**
         * Six values. 16843232 at position 5 is the one id MenuItem lacks. The others all appear
         * in MenuItem at higher positions: 16843156 is at 2 here and 4 there, and 16843231 is at 4
         * here and 6 there.
         */
        public static final int[] MenuGroup = {
            16842766, 16842960, 16843156, 16843230, 16843231,
            16843232
        };
        
        /**
         * Twenty-three values at positions 0 to 22. 16842960 is at 2, 16843156 at 4 and 16843230
         * to 16843231 at 5 and 6. 2130903629 closes the array at position 22.
         */
        public static final int[] MenuItem = {
            16842754, 16842766, 16842960, 16843014, 16843156,
            16843230, 16843231, 16843233, 16843234, 16843235,
            16843236, 16843237, 16843375, 2130903071, 2130903089,
            2130903090, 2130903103, 2130903178, 2130903255, 2130903256,
            2130903399, 2130903504, 2130903629
        };
        
        /**
         * Nine values. 16842926 at position 0 is also at position 1 of AppCompatTheme. The run
         * 16843052 to 16843057 fills positions 1 to 6, then 2130903423 and 2130903525 take
         * positions 7 and 8.
         */
        public static final int[] MenuView = {
            16842926, 16843052, 16843053, 16843054, 16843055,
            16843056, 16843057, 2130903423, 2130903525
        };
        
        /**
         * Six neighbouring values, 2130903388 to 2130903393, so the position is the value minus
         * 2130903388. For example, 2130903391 is at 3.
         */
        public static final int[] PasswordAttrs = {
            2130903388, 2130903389, 2130903390, 2130903391, 2130903392,
            2130903393
        };
        
        /**
         * Seven neighbouring values, 2130903408 to 2130903414. The position is the value minus
         * 2130903408, so the last, 2130903414, is at 6.
         */
        public static final int[] PassInput = {
            2130903408, 2130903409, 2130903410, 2130903411, 2130903412,
            2130903413, 2130903414
        };
        
        /**
         * Seven values in two runs: 2130903125 to 2130903127 at positions 0 to 2, and 2130903415
         * to 2130903418 at positions 3 to 6. The second run starts at the value just above the
         * last entry of PassInput.
         */
        public static final int[] PasswordInputView = {
            2130903125, 2130903126, 2130903127, 2130903415, 2130903416,
            2130903417, 2130903418
        };
        
        /**
         * Nine values. 2130903336 is at position 0 and the run 2130903339 to 2130903345 fills
         * positions 1 to 7. 2130903348, not 2130903346, closes the array at position 8.
         */
        public static final int[] PopupAttrs = {
            2130903336, 2130903339, 2130903340, 2130903341, 2130903342,
            2130903343, 2130903344, 2130903345, 2130903348
        };
        
        /**
         * A single value, 2130903508, so 0 is the only valid position.
         */
        public static final int[] PopupPwdInputWindow = {
            2130903508
        };
        
        /**
         * Three values. 16843126 at position 0 is also at position 1 of Spinner. 2130903400 is at
         * position 2.
         */
        public static final int[] PopupWindow = {
            16843126, 16843465, 2130903400
        };
        
        /**
         * A single value, 2130903521, at position 0.
         */
        public static final int[] PopupWindowBackgroundState = {
            2130903521
        };
        
        /**
         * Nineteen neighbouring values, 2130903442 to 2130903460. The position equals the value
         * minus 2130903442, so 2130903451 is at 9 and 2130903460 is at 18.
         */
        public static final int[] RefreshViewAttrs = {
            2130903442, 2130903443, 2130903444, 2130903445, 2130903446,
            2130903447, 2130903448, 2130903449, 2130903450, 2130903451,
            2130903452, 2130903453, 2130903454, 2130903455, 2130903456,
            2130903457, 2130903458, 2130903459, 2130903460
        };
        
        /**
         * Two values, 2130903401 and 2130903404, at positions 0 and 1. They are three apart, so no
         * offset rule links position to value.
         */
        public static final int[] RecycleListView = {
            2130903401, 2130903404
        };
        
        /**
         * Eleven values. 16842948 is at position 0. The neighbours 2130903226 to 2130903230 fill
         * positions 2 to 6, and 2130903520 closes the array at position 10.
         */
        public static final int[] RecyclerView = {
            16842948, 16842993, 2130903226, 2130903227, 2130903228,
            2130903229, 2130903230, 2130903280, 2130903479, 2130903512,
            2130903520
        };
        
        /**
         * Seventeen values. 16842970 at position 0 also opens View, and 16843039 at position 1
         * also sits at position 1 of ConstraintLayout_Layout. The two pairs 2130903461–462 and
         * 2130903485–486 are at positions 10–11 and 12–13.
         */
        public static final int[] SearchView = {
            16842970, 16843039, 16843296, 16843364, 2130903158,
            2130903174, 2130903193, 2130903247, 2130903257, 2130903279,
            2130903461, 2130903462, 2130903485, 2130903486, 2130903526,
            2130903531, 2130903655
        };
        
        /**
         * Twelve neighbouring values, 2130903638 to 2130903649, so the position is the value minus
         * 2130903638. For example, 2130903645 is at 7.
         */
        public static final int[] ProgressAttrs = {
            2130903638, 2130903639, 2130903640, 2130903641, 2130903642,
            2130903643, 2130903644, 2130903645, 2130903646, 2130903647,
            2130903648, 2130903649
        };
        
        /**
         * Five values. 16843126 is at position 1, and 2130903420 is at position 4, the same id
         * found at 22 in ActionBar and 16 in Toolbar.
         */
        public static final int[] Spinner = {
            16842930, 16843126, 16843131, 16843362, 2130903420
        };
        
        /**
         * Same six values in the same order as AnimatedStateListDrawableCompat, but a separate
         * array object. The neighbours 16843156 to 16843158 fill positions 1 to 3, and 16843532
         * and 16843533 fill 4 and 5.
         */
        public static final int[] StateListDrawable = {
            16843036, 16843156, 16843157, 16843158, 16843532,
            16843533
        };
        
        /**
         * A single value, 16843161, which is at position 0 here and in
         * AnimatedStateListDrawableTransition but at position 1 in AnimatedStateListDrawableItem.
         */
        public static final int[] StateListDrawableItem = {
            16843161
        };
        
        /**
         * Twenty values. The first eighteen are the smaller numbers, and 2130903248 and 2130903269
         * take positions 18 and 19. The run 16842965 to 16842969 fills positions 1 to 5. 16842976,
         * 16843049 and 16843685 here are the ids GradientAttrs lists at 0 to 2.
         */
        public static final int[] TextInputAttrs = {
            16842879, 16842965, 16842966, 16842967, 16842968,
            16842969, 16842976, 16842987, 16843003, 16843004,
            16843006, 16843009, 16843049, 16843050, 16843051,
            16843302, 16843573, 16843685, 2130903248, 2130903269
        };
        
        /**
         * Two neighbouring values, 2130903523 and 2130903524, at positions 0 and 1.
         */
        public static final int[] ToggleAttrs = {
            2130903523, 2130903524
        };
        
        /**
         * Fourteen values. 16843044 and 16843045 lead at positions 0 and 1, and 16843074 follows
         * at 2, the position-0 id of AppCompatSeekBar. The runs 2130903544 to 2130903545,
         * 2130903572 to 2130903574 and 2130903632 to 2130903634 sit at positions 5 to 6, 8 to 10
         * and 11 to 13.
         */
        public static final int[] SwitchCompat = {
            16843044, 16843045, 16843074, 2130903506, 2130903518,
            2130903544, 2130903545, 2130903547, 2130903572, 2130903573,
            2130903574, 2130903632, 2130903633, 2130903634
        };
        
        /**
         * Thirteen values. 16842901 to 16842904 fill positions 0 to 3. 16842906 follows at 4 with
         * no 16842905 between them, so the offset rule breaks there. 2130903236 and 2130903556
         * close the array at 11 and 12, where AppCompatTextView holds them at 7 and 10.
         */
        public static final int[] TextAppearance = {
            16842901, 16842902, 16842903, 16842904, 16842906,
            16842907, 16843105, 16843106, 16843107, 16843108,
            16843692, 2130903236, 2130903556
        };
        
        /**
         * Twenty-nine values, the same count as ActionBar but not the same contents. Ten ids are
         * shared, each at a different position. For example, 2130903527 is at 17 here and 25
         * there, and 2130903581 is at 20 here and 27 there. 16842927 at position 0 also opens
         * LinearLayoutCompat.
         */
        public static final int[] Toolbar = {
            16842927, 16843072, 2130903134, 2130903160, 2130903161,
            2130903179, 2130903180, 2130903181, 2130903182, 2130903183,
            2130903184, 2130903364, 2130903365, 2130903379, 2130903394,
            2130903395, 2130903420, 2130903527, 2130903528, 2130903529,
            2130903581, 2130903582, 2130903583, 2130903584, 2130903585,
            2130903586, 2130903587, 2130903588, 2130903589
        };
        
        /**
         * Five values. 16842752 is at position 0, 16842970 at 1 (the first entry of SearchView),
         * and the neighbours 2130903402 and 2130903403 at 2 and 3. 2130903570 is at 4.
         */
        public static final int[] View = {
            16842752, 16842970, 2130903402, 2130903403, 2130903570
        };
        
        /**
         * Three values. 16842964 is at position 0, and the neighbours 2130903117 and 2130903118
         * are at 1 and 2.
         */
        public static final int[] ViewBackgroundHelper = {
            16842964, 2130903117, 2130903118
        };
        
        /**
         * Three values. 16842960 is at position 0. 16842994, which opens AlertDialog, is at 1, and
         * its neighbour 16842995 is at 2.
         */
        public static final int[] ViewStubCompat = {
            16842960, 16842994, 16842995
        };
        
        /**
         * A single value, 2130903497, one above the lone value of ViewStubAttrs.
         */
        public static final int[] ViewPagerAttrs = {
            2130903497
        };
        
        /**
         * A single value, 2130903496, at position 0.
         */
        public static final int[] ViewStubAttrs = {
            2130903496
        };
        
        /**
         * A single value, 2130903481, at position 0.
         */
        public static final int[] WebViewAttrs = {
            2130903481
        };
        
        /**
         * A plain int, not an array. Its value 0 is tiny next to every id literal in this file.
         * Read as a TypedArray index, it picks the first element of whichever attribute array it
         * is paired with. As a literal final int, it is copied into the classes that read it.
         */
        public static final int EditTextCustomLayout_manualInputHintShow = 0;
    }
    /**
     * Five style ids as literals, listed so that names sort alphabetically and values rise
     * together, from 2131623950 to 2131624295. Each field is a compile-time constant, so it can
     * serve as a case label in a switch over ints.
     */
    public static final class Style {
        /**
         * The lowest value in this group; the next, CustomCheckPayResultDialog, is 187 higher, so
         * the numbers are not packed densely.
         */
        public static final int AnimBottom = 2131623950;
        /**
         * Differs from CustomConciergeDialogStyle below by exactly one: 2131624137 against
         * 2131624138.
         */
        public static final int CustomCheckPayResultDialog = 2131624137;
        public static final int CustomConciergeDialogStyle = 2131624138;
        public static final int TransparentDialog = 2131624292;
        public static final int UcarDialog = 2131624295;
    }
    /**
     * String ids, one per field, each a literal final int, so every one is a compile-time constant
     * inlined where it is read. Names sort by ASCII code and values rise with them: an uppercase
     * letter comes before any lowercase one, and an underscore comes before lowercase letters.
     * Within R2, this class name hides java.lang.String.
     */
    public static final class String{
        /**
         * First in the group because uppercase H (code 72) sorts before lowercase a (97). Its
         * value, 2131558400, is also the lowest in the group.
         */
        public static final int H5_provider_label = 2131558400;
        /**
         * The next value jumps from 2131558400 to 2131558448, so gaps between neighbouring fields
         * are normal here and do not mean anything is wrong with the list.
         */
        public static final int account_bind_success = 2131558448;
        public static final int action_bujiebang = 2131558461;
        public static final int action_cancel = 2131558463;
        public static final int action_delete = 2131558467;
        public static final int action_iknow = 2131558471;
        public static final int action_install_unknown_app_setting = 2131558472;
        public static final int action_jiebang = 2131558473;
        public static final int action_know = 2131558474;
        public static final int action_save = 2131558479;
        public static final int action_save_failed = 2131558480;
        public static final int action_save_success = 2131558481;
        public static final int action_sure = 2131558485;
        public static final int action_tel = 2131558486;
        public static final int action_vertify_tip = 2131558488;
        public static final int activity_certification_title = 2131558492;
        public static final int activity_idcard_ok = 2131558501;
        public static final int activity_name_ok = 2131558502;
        public static final int ali_free_pay_failure = 2131558536;
        public static final int ali_free_pay_ing = 2131558537;
        public static final int bank_code = 2131558590;
        public static final int bank_name = 2131558591;
        public static final int bank_recharge_success = 2131558594;
        public static final int bind_account_id_vertify = 2131558625;
        public static final int bind_account_title = 2131558626;
        public static final int bind_cer_rcar_id_type_last_num = 2131558628;
        public static final int bind_cer_rcar_other_type_last_num = 2131558629;
        public static final int bind_dialog_sure = 2131558631;
        public static final int bind_failure = 2131558634;
        public static final int bind_kefu_dialog_tip = 2131558638;
        public static final int bind_kefu_dialog_title = 2131558639;
        public static final int bind_kefu_tel = 2131558640;
        public static final int bind_link_wap_title = 2131558641;
        public static final int bind_new_account_id_type = 2131558644;
        public static final int bind_new_account_other_type = 2131558650;
        public static final int bind_new_account_title = 2131558656;
        public static final int bind_new_card = 2131558657;
        public static final int bind_other_current_num_tip = 2131558660;
        public static final int bind_phone_text = 2131558663;
        public static final int bind_rcar_register_link_title = 2131558664;
        public static final int bind_recommend_to_kefu = 2131558668;
        public static final int bind_vertify_num_title = 2131558670;
        public static final int camera_error = 2131558706;
        /**
         * card_name and card_num_hint differ by one, 2131558719 and 2131558720, since no other
         * string name sorts between them in this list.
         */
        public static final int card_name = 2131558719;
        public static final int card_num_hint = 2131558720;
        public static final int cer_cancel = 2131558724;
        public static final int cer_cancel_dialog_title = 2131558725;
        public static final int cer_cancel_success = 2131558727;
        public static final int cer_face_fail = 2131558729;
        public static final int check_pay_result_status_close = 2131558747;
        public static final int check_pay_result_status_failed_message = 2131558748;
        public static final int check_pay_result_status_second_button_message = 2131558750;
        public static final int check_pay_result_status_second_message_line_one = 2131558751;
        public static final int check_pay_result_status_second_message_line_two = 2131558752;
        public static final int check_pay_result_status_start_message = 2131558753;
        public static final int check_sd_tip = 2131558755;
        public static final int close = 2131558772;
        public static final int cmb_free_pay_failure = 2131558789;
        public static final int cmb_free_pay_failure_other = 2131558790;
        public static final int cmb_free_pay_ing = 2131558791;
        public static final int cmb_free_pay_result_fail = 2131558792;
        public static final int cmb_free_pay_result_paying = 2131558793;
        public static final int common_action_allow_install_app = 2131558832;
        public static final int common_action_late = 2131558833;
        public static final int common_action_upgrade = 2131558834;
        public static final int common_update_quit = 2131558839;
        public static final int common_upgrade_title = 2131558840;
        public static final int confirm = 2131558889;
        public static final int contacts_select_title = 2131558910;
        public static final int delete_bankcard_info = 2131559013;
        public static final int detector_camera_fail = 2131559029;
        public static final int detector_initial_fail = 2131559030;
        public static final int dialog_btn_know = 2131559037;
        public static final int dialog_btn_ok = 2131559038;
        public static final int face_detect_timeout = 2131559292;
        public static final int face_verify_dialog_countdown = 2131559294;
        public static final int face_verify_fail = 2131559295;
        public static final int face_verify_fail_msg = 2131559296;
        public static final int failed_to_open_front_camera = 2131559297;
        public static final int fast_payment_protocol = 2131559347;
        public static final int flight_hot_city = 2131559384;
        public static final int free_pay_dto = 2131559420;
        public static final int get_authcode_success = 2131559425;
        public static final int go_to_recharge = 2131559442;
        public static final int go_to_start = 2131559443;
        public static final int input_verifycode_hint = 2131559523;
        public static final int let_me_see_your_face = 2131559682;
        public static final int login_action_ok = 2131559714;
        public static final int login_action_wait = 2131559715;
        public static final int login_authenticate_title = 2131559720;
        public static final int login_country_code_default = 2131559723;
        public static final int login_phone_num_pre_check_go_verify = 2131559730;
        public static final int login_phone_num_pre_check_not_allow_tip = 2131559731;
        public static final int login_secret_btn_login = 2131559734;
        public static final int login_secret_btn_set = 2131559735;
        public static final int login_secret_next = 2131559737;
        public static final int login_secret_set_title = 2131559738;
        public static final int login_secret_set_title_tip = 2131559739;
        public static final int login_secret_title_right = 2131559740;
        public static final int login_secret_vertify_code_btn = 2131559741;
        public static final int login_service_protocol = 2131559742;
        public static final int login_setting_title = 2131559743;
        public static final int login_success = 2131559744;
        public static final int login_vertify_code = 2131559747;
        public static final int login_vertify_title_right = 2131559751;
        public static final int manual_input_hint = 2131559761;
        public static final int modify_address = 2131559792;
        public static final int myuser_createcred_title_depict = 2131559881;
        public static final int myuser_customer_intimacy = 2131559884;
        public static final int myuser_just_unbind_in_bindcardpage = 2131559948;
        public static final int myuser_recharge_network_error = 2131559964;
        public static final int myuser_recharge_success = 2131559965;
        public static final int network_licensing_fail = 2131559983;
        public static final int network_response_error = 2131559984;
        public static final int no_discount_go_to_pay = 2131559992;
        public static final int not_use_your_hands_protect_eyes = 2131560020;
        public static final int not_use_your_hands_to_cover_your_mouth = 2131560021;
        public static final int other_login_method = 2131560095;
        public static final int pay_are_yout_sure_todelete_theDetail = 2131560149;
        public static final int pay_balance_history_delete_tip = 2131560150;
        public static final int pay_balance_history_no_recharge_detail = 2131560151;
        public static final int pay_balance_history_title = 2131560152;
        public static final int pay_bank_card_hot = 2131560154;
        public static final int pay_bankcard_add_card_reward = 2131560156;
        public static final int pay_bankcard_fast_payment_protocol = 2131560160;
        public static final int pay_bankcard_pay_rule = 2131560163;
        public static final int pay_camera_loading = 2131560169;
        public static final int pay_checkout_input_error_tip = 2131560175;
        public static final int pay_checkout_online_title = 2131560177;
        public static final int pay_confrim_bank_num = 2131560188;
        public static final int pay_createcred_check_support_banks = 2131560193;
        public static final int pay_createcred_title_2 = 2131560204;
        public static final int pay_createcred_unbind = 2131560206;
        public static final int pay_creditcard = 2131560209;
        public static final int pay_creditcard_auth = 2131560210;
        public static final int pay_creditcard_choose_bank_title_2 = 2131560211;
        public static final int pay_delete = 2131560213;
        public static final int pay_depositcard = 2131560214;
        public static final int pay_no_delete = 2131560221;
        public static final int pay_no_recharge_forothers = 2131560222;
        public static final int pay_not_installed_wx = 2131560223;
        public static final int pay_not_wx_low = 2131560225;
        public static final int pay_paypal_addes = 2131560226;
        public static final int pay_recharge_failed = 2131560234;
        public static final int pay_recharge_failed_title = 2131560235;
        public static final int pay_recharge_neterror = 2131560237;
        public static final int pay_recharge_other_balance = 2131560239;
        public static final int pay_recharge_promotion_expired = 2131560240;
        public static final int pay_recharge_rule_title = 2131560244;
        public static final int pay_recharge_select_contact = 2131560245;
        public static final int pay_recharge_success = 2131560246;
        public static final int pay_result_confirming = 2131560253;
        public static final int pay_result_fail_des_1 = 2131560254;
        public static final int pay_rule = 2131560259;
        public static final int pay_success = 2131560260;
        public static final int pay_sure_pay = 2131560268;
        public static final int pay_tail_number = 2131560269;
        public static final int pay_tips_down_limit = 2131560271;
        public static final int pay_tips_up_limit = 2131560272;
        public static final int pay_trip_pay_now = 2131560273;
        public static final int pay_verify_first = 2131560278;
        public static final int pay_verify_now = 2131560279;
        public static final int pay_yilian_pay_title = 2131560281;
        public static final int pay_zfb_error_des = 2131560282;
        public static final int please_hold_your_cell_phone_upright = 2131560308;
        public static final int please_mark_fastpay_protocol = 2131560318;
        public static final int plz_intall_ali_pay = 2131560337;
        public static final int plz_intall_ali_pay_auth = 2131560338;
        public static final int private_checkbox_prompt = 2131560576;
        public static final int rcar_recharge_bankcard = 2131560636;
        public static final int recharge_failed = 2131560662;
        public static final int recharge_success = 2131560673;
        public static final int rmb = 2131560699;
        public static final int secret_code_has_send_setting = 2131560742;
        public static final int select_country = 2131560756;
        public static final int service_foreign_phone = 2131560798;
        public static final int service_noramal_phone = 2131560800;
        public static final int service_phone_call = 2131560804;
        /**
         * Sits before share_cancel because uppercase Q (81) sorts before the underscore (95). Its
         * value 2131560823 is likewise below share_cancel's 2131560829, and the six camel-case
         * share names fill 2131560823 to 2131560828.
         */
        public static final int shareQQFriend = 2131560823;
        public static final int shareQQSpace = 2131560824;
        public static final int shareSMS = 2131560825;
        public static final int shareWeibo = 2131560826;
        public static final int shareWeixin = 2131560827;
        public static final int shareWeixinFriend = 2131560828;
        public static final int share_cancel = 2131560829;
        public static final int share_channel_more = 2131560830;
        public static final int share_channel_qq = 2131560832;
        public static final int share_channel_qzone = 2131560833;
        public static final int share_channel_weibo = 2131560834;
        public static final int share_channel_weixin_circle = 2131560835;
        public static final int share_channel_weixin_friend = 2131560836;
        public static final int share_empty_tip = 2131560838;
        public static final int share_error = 2131560839;
        public static final int share_failed = 2131560840;
        public static final int share_failure_retry = 2131560841;
        public static final int share_no_weixin_client = 2131560845;
        public static final int share_success = 2131560848;
        public static final int share_weibosdk_auth_canceled = 2131560852;
        public static final int share_weibosdk_auth_failed = 2131560853;
        public static final int share_weibosdk_auth_success = 2131560854;
        public static final int start_address_book_authority_hint = 2131560867;
        public static final int trip_detail_pay_ad = 2131561029;
        public static final int trip_detail_pay_ad_default = 2131561030;
        public static final int uninstall_goto_recharge = 2131561070;
        public static final int uninstall_kindly_reminder = 2131561071;
        public static final int uninstall_wait_recharge = 2131561072;
        public static final int unknow_card_type = 2131561073;
        /**
         * The upgrade_ names run from here to upgrade_retry_download, with values 2131561087 to
         * 2131561110. Gaps at 2131561089 to 2131561091 and at 2131561096 are values absent from
         * this list.
         */
        public static final int upgrade_background_text = 2131561087;
        public static final int upgrade_cance_download_text = 2131561088;
        public static final int upgrade_download_des2 = 2131561092;
        public static final int upgrade_download_fail = 2131561093;
        public static final int upgrade_download_fail_text = 2131561094;
        public static final int upgrade_download_later = 2131561095;
        public static final int upgrade_download_no_room = 2131561097;
        public static final int upgrade_download_no_sdcard = 2131561098;
        public static final int upgrade_download_now = 2131561099;
        public static final int upgrade_download_ok = 2131561100;
        public static final int upgrade_download_pre_install = 2131561101;
        public static final int upgrade_download_sign_error = 2131561102;
        public static final int upgrade_download_zero_percent = 2131561103;
        public static final int upgrade_logout_application = 2131561104;
        public static final int upgrade_logout_des2 = 2131561105;
        public static final int upgrade_logout_totast = 2131561106;
        public static final int upgrade_now_download = 2131561107;
        public static final int upgrade_offline_map_size = 2131561108;
        public static final int upgrade_pre_download = 2131561109;
        public static final int upgrade_retry_download = 2131561110;
        public static final int use_own_card = 2131561136;
        public static final int user_certification_error = 2131561157;
        public static final int verify_fail = 2131561168;
        public static final int verify_sub_title = 2131561171;
        public static final int verify_title = 2131561173;
        public static final int vertify_code_has_send = 2131561175;
        /**
         * The highest string value in the group, 2131561216. It is also last by name, since w
         * sorts after every other leading letter used here.
         */
        public static final int wrong_bank_number = 2131561216;
    }
    /**
     * Layout ids, each a literal final int, with values rising in the same order as the ASCII sort
     * of the names. The first, account_bind_activity, is 2131361822, and the last,
     * ywt_pay_web_layout, is 2131362811.
     */
    public static final class Layout{
        /**
         * The account_bind_ layout names are neighbours, 2131361822 to 2131361824, so they differ
         * by exactly one.
         */
        public static final int account_bind_activity = 2131361822;
        public static final int account_bind_vertify_cer_name = 2131361823;
        public static final int account_bind_vertify_phone_code = 2131361824;
        public static final int account_has_bind_dialog_layout = 2131361825;
        public static final int account_other_id_bind_layout = 2131361827;
        public static final int account_recommend_bind_failure_layout = 2131361829;
        public static final int account_recommend_bind_lauout = 2131361830;
        public static final int account_recommend_new_bind_lauout = 2131361831;
        public static final int activity_account_user_gjauth_bind_input_phone_layout = 2131361835;
        public static final int activity_account_user_login_layout = 2131361836;
        public static final int activity_account_user_login_password = 2131361837;
        public static final int activity_account_user_login_pwd_vertify_code = 2131361838;
        public static final int activity_account_user_login_vertify_code = 2131361839;
        public static final int activity_certification_layout = 2131361880;
        public static final int activity_certification_result = 2131361881;
        public static final int activity_creditcard_auth_layout = 2131361898;
        public static final int activity_creditcard_auth_rcar_layout = 2131361899;
        public static final int activity_liveness_layout = 2131361953;
        public static final int activity_login_authenticate = 2131361955;
        public static final int activity_modify_down_load_pay = 2131361967;
        public static final int activity_select_city_layout = 2131361992;
        public static final int activity_share_channel = 2131361997;
        public static final int activity_show_result = 2131362000;
        public static final int activity_transparent_layout = 2131362007;
        public static final int bank_list_footer_layout = 2131362041;
        public static final int bank_list_item = 2131362042;
        public static final int bankcard_list_item = 2131362043;
        public static final int bankcard_list_layout = 2131362044;
        public static final int base_loading_layout = 2131362050;
        public static final int base_web_view = 2131362057;
        public static final int base_webview_layout = 2131362058;
        public static final int bottom_dialog_function_item = 2131362067;
        public static final int bottom_dialog_view = 2131362068;
        public static final int certification_cancel_fail_dialog_layout = 2131362080;
        public static final int check_pay_result_dialog_layout = 2131362086;
        public static final int creditcard_depict_fragment_layout = 2131362143;
        public static final int creditcard_tip_fragment = 2131362146;
        public static final int custom_edit_text_layout = 2131362149;
        public static final int dialog_countdown = 2131362163;
        public static final int fragment_certification_card_type_layout = 2131362239;
        public static final int fragment_choose_identify_type_layout = 2131362240;
        public static final int fragment_common_web_share = 2131362242;
        public static final int fragment_verifycode_and_pay = 2131362294;
        public static final int item_city_header_layout = 2131362346;
        public static final int item_phone_header_layout = 2131362373;
        public static final int item_phone_info_layout = 2131362374;
        /**
         * The three keybroad_number_ names are consecutive: empty is 2131362391, the plain name
         * 2131362392, and x 2131362393. The plain name sorts between the other two because it is
         * followed directly by _l in layout, and l sorts after e but before x.
         */
        public static final int keybroad_number_empty_layout = 2131362391;
        public static final int keybroad_number_layout = 2131362392;
        public static final int keybroad_number_x_layout = 2131362393;
        public static final int layout_identify_item_layout = 2131362409;
        public static final int myuser_choose_bank_fragment = 2131362462;
        public static final int pay_balance_history_adapter_layout = 2131362535;
        public static final int pay_balance_history_detail_layout = 2131362536;
        public static final int pay_balance_history_others_activity = 2131362537;
        public static final int pay_balance_history_separator_layout = 2131362538;
        public static final int pay_balance_history_separator_null_layout = 2131362539;
        public static final int pay_bankcard_widget_layout = 2131362541;
        public static final int pay_bankpay_activity = 2131362542;
        public static final int pay_bankrecharge_add_card_adapter = 2131362543;
        public static final int pay_bankrecharge_input_activity = 2131362544;
        public static final int pay_bankrecharge_perfect_activity = 2131362545;
        public static final int pay_bestpay_activity = 2131362546;
        public static final int pay_checkout_layout = 2131362547;
        public static final int pay_creditcard_activity = 2131362548;
        public static final int pay_creditcard_input_activity = 2131362549;
        public static final int pay_creditcard_perfect_activity = 2131362552;
        public static final int pay_creditcard_perfect_info_widget = 2131362553;
        public static final int pay_item_adapter = 2131362555;
        public static final int pay_myuser_invite_layout = 2131362565;
        public static final int pay_paypal_acitivity_layout = 2131362567;
        public static final int pay_paytype_select_fragment_layout = 2131362568;
        public static final int pay_rcar_bankrecharge_input_activity = 2131362570;
        public static final int pay_rcar_bankrecharge_perfect_activity = 2131362571;
        public static final int pay_rcar_result_success_layout = 2131362572;
        public static final int pay_recharge_account_layout = 2131362573;
        public static final int pay_recharge_activity = 2131362574;
        public static final int pay_recharge_amount_select_layout = 2131362575;
        public static final int pay_recharge_common_amount_widget_layout = 2131362576;
        public static final int pay_recharge_forothers_adapter = 2131362577;
        public static final int pay_recharge_note_dialog = 2131362578;
        public static final int pay_recharge_promotion_layout = 2131362579;
        public static final int pay_recharge_show_money_banner_layout = 2131362580;
        public static final int pay_result_fail_layout = 2131362581;
        public static final int pay_result_success_layout = 2131362582;
        public static final int pay_select_type_item = 2131362583;
        public static final int pay_union_activity = 2131362584;
        public static final int plugin_webview_layout = 2131362589;
        public static final int plugin_webview_provider_view_layout = 2131362590;
        public static final int rcar_bank_list_item_layout = 2131362608;
        public static final int rcar_choose_bank_fragment = 2131362609;
        public static final int rcar_pay_creditcard_input_activity = 2131362612;
        public static final int rcar_pay_creditcard_perfect_activity = 2131362613;
        public static final int sale_detail_dialog_layout = 2131362623;
        public static final int share_activity_dialog = 2131362637;
        public static final int share_gridview_item = 2131362638;
        public static final int slideshow_layout = 2131362641;
        public static final int time_picker_custom_time = 2131362698;
        public static final int update_dialog = 2131362781;
        public static final int user_cer_vertify_code = 2131362783;
        public static final int ywt_pay_web_layout = 2131362811;
    }
    /**
     * View ids, each a literal final int and so usable as a switch case label. Names follow ASCII
     * order and values rise with them. For example, cut_off_4 (2131231600) comes before
     * cutline_keyboard (2131231601), because the underscore (95) sorts before l (108).
     */
    public static final class Id {
        public static final int account_layout = 2131230761;
        public static final int account_phone = 2131230771;
        public static final int ad_down_view = 2131230812;
        public static final int ad_tv = 2131230813;
        public static final int ad_up_view = 2131230814;
        public static final int add_card_tv = 2131230816;
        public static final int add_tv = 2131230839;
        public static final int advert_tv = 2131230864;
        public static final int advertising_layout = 2131230865;
        public static final int advertising_tv = 2131230866;
        public static final int ali_custom_layout = 2131230872;
        public static final int ali_free_loading_image = 2131230874;
        public static final int ali_free_loading_text = 2131230875;
        public static final int all_number_layout = 2131230877;
        public static final int all_number_tv = 2131230878;
        public static final int all_success_layout = 2131230879;
        public static final int amount_select_layout = 2131230883;
        public static final int amount_tv = 2131230884;
        public static final int amountwidget = 2131230885;
        public static final int back_title = 2131230984;
        public static final int back_title_right = 2131230985;
        public static final int back_to_rcar_main = 2131230986;
        public static final int backview = 2131230987;
        public static final int balance_list_tab = 2131230992;
        public static final int bank_info_widget = 2131231001;
        public static final int bank_logo = 2131231002;
        public static final int bank_name = 2131231003;
        public static final int bank_swipe_layout = 2131231005;
        public static final int bankcard_widget = 2131231006;
        public static final int bankcardwidget = 2131231007;
        public static final int base_content = 2131231017;
        public static final int base_extra_layout = 2131231021;
        public static final int base_loading = 2131231026;
        public static final int base_title = 2131231032;
        public static final int base_title_layout = 2131231034;
        public static final int binded_layout_left = 2131231055;
        public static final int blank_view = 2131231063;
        public static final int btn_confirm = 2131231102;
        public static final int button_left = 2131231122;
        public static final int button_multi = 2131231123;
        public static final int button_region = 2131231124;
        public static final int button_right = 2131231125;
        public static final int button_single = 2131231126;
        public static final int camera = 2131231143;
        public static final int cancel = 2131231144;
        public static final int cancel_button = 2131231149;
        public static final int card_input_et = 2131231222;
        public static final int card_number_input = 2131231226;
        public static final int cb_sz_agreement = 2131231251;
        public static final int certification_cancel_fail_reason = 2131231260;
        public static final int check_number = 2131231292;
        public static final int check_order = 2131231293;
        public static final int check_pay_result_fail = 2131231294;
        public static final int checkbox_fastpay = 2131231297;
        public static final int checkbox_iv = 2131231298;
        public static final int choose_bank_listview = 2131231309;
        public static final int city_cb = 2131231315;
        public static final int close_iv = 2131231335;
        public static final int collapsed = 2131231343;
        public static final int commit_tv = 2131231361;
        /**
         * A distinct id from commit_tv above, which differs only by the trailing underscore. The
         * values are 2131231361 and 2131231362, so a mistyped name compiles and silently picks the
         * other id.
         */
        public static final int commit_tv_ = 2131231362;
        public static final int complete = 2131231409;
        public static final int confirm_button = 2131231447;
        public static final int confirm_recharge_button = 2131231464;
        public static final int contact_iv = 2131231473;
        public static final int content_layout = 2131231485;
        public static final int country_code_layout = 2131231517;
        public static final int country_code_tv = 2131231518;
        public static final int credit_card_ad = 2131231565;
        public static final int credit_card_tip = 2131231569;
        public static final int credit_num = 2131231570;
        public static final int current_account_layout = 2131231573;
        public static final int current_iv = 2131231574;
        public static final int current_phone_number_tv = 2131231575;
        public static final int current_tv = 2131231579;
        public static final int custom_function_list = 2131231584;
        public static final int cut_off_1 = 2131231597;
        public static final int cut_off_2 = 2131231598;
        public static final int cut_off_3 = 2131231599;
        public static final int cut_off_4 = 2131231600;
        public static final int cutline_keyboard = 2131231601;
        public static final int cutoff = 2131231602;
        public static final int cutoff_line = 2131231603;
        public static final int cv_cer_layout = 2131231606;
        public static final int cvv_code = 2131231612;
        public static final int cvv_tip = 2131231613;
        public static final int delete_button = 2131231635;
        public static final int delete_text = 2131231638;
        public static final int depict = 2131231643;
        public static final int des = 2131231646;
        public static final int des_tv = 2131231649;
        public static final int desc_tv = 2131231658;
        public static final int detail_balance = 2131231661;
        public static final int detail_time = 2131231666;
        public static final int divider_line = 2131231708;
        public static final int dotLayout = 2131231724;
        public static final int down_address_tv = 2131231730;
        public static final int empty_view = 2131231839;
        public static final int equal_tv = 2131231856;
        public static final int et_login_user_name = 2131231863;
        public static final int et_other_idcard_user_name = 2131231866;
        public static final int et_other_num = 2131231867;
        public static final int et_secret_code = 2131231868;
        public static final int et_user_idcard_num = 2131231870;
        public static final int et_user_identify_type = 2131231871;
        public static final int et_user_name = 2131231872;
        public static final int et_vertify_code = 2131231874;
        public static final int family_account_image = 2131231909;
        public static final int fastpay_tip = 2131231935;
        public static final int fastpay_tip_layout = 2131231936;
        public static final int fl_rentcar_success_layout = 2131231976;
        public static final int fl_utcar_failure_retry_layout = 2131231979;
        public static final int fl_utcar_success_layout = 2131231980;
        public static final int function_item = 2131232045;
        public static final int get_verifycode = 2131232058;
        public static final int give_number_layout = 2131232067;
        public static final int give_number_tv = 2131232068;
        public static final int header_name = 2131232122;
        public static final int id_type_layout = 2131232195;
        public static final int id_type_text = 2131232196;
        public static final int identification = 2131232201;
        public static final int identification_cutoff = 2131232202;
        public static final int identification_layout = 2131232203;
        public static final int identification_other = 2131232204;
        public static final int identify_type_img = 2131232205;
        public static final int image = 2131232212;
        public static final int image_pay_type = 2131232215;
        public static final int image_sub_pay_type = 2131232216;
        public static final int is_check_iv = 2131232317;
        public static final int item_right = 2131232348;
        public static final int iv_close = 2131232379;
        public static final int iv_close_new_tip = 2131232381;
        public static final int iv_edit_num = 2131232388;
        public static final int iv_gj_auth = 2131232396;
        public static final int iv_more = 2131232410;
        public static final int iv_note = 2131232413;
        public static final int iv_password_delete = 2131232416;
        public static final int iv_password_secret = 2131232417;
        public static final int keyboard_layout = 2131232517;
        public static final int keyboard_view = 2131232518;
        public static final int know_button = 2131232519;
        public static final int launch_message_notify_setting = 2131232526;
        public static final int launch_message_notify_setting_layout = 2131232527;
        public static final int lin_edit = 2131232562;
        public static final int linkback = 2131232583;
        public static final int list_index = 2131232590;
        public static final int listview = 2131232598;
        public static final int liveness_layout_promptText = 2131232604;
        public static final int liveness_layout_rootRel = 2131232605;
        public static final int liveness_layout_textureview = 2131232607;
        public static final int ll_cer_layout = 2131232617;
        public static final int ll_edit_area = 2131232655;
        public static final int ll_has_name = 2131232670;
        public static final int ll_home = 2131232673;
        public static final int ll_login_tip = 2131232688;
        public static final int ll_modify_layout = 2131232691;
        public static final int ll_more = 2131232692;
        public static final int ll_more_login_view = 2131232693;
        public static final int ll_refresh = 2131232709;
        public static final int ll_service_foreign_layout = 2131232717;
        public static final int ll_update_apk_now = 2131232731;
        public static final int ll_user_login_agreement = 2131232732;
        public static final int loading_message_1 = 2131232750;
        public static final int loading_message_2 = 2131232751;
        public static final int login_content_title = 2131232776;
        public static final int login_link = 2131232777;
        public static final int login_vertify = 2131232779;
        public static final int logo_iv = 2131232780;
        public static final int lottie_loading = 2131232783;
        public static final int manual_input_hint = 2131232810;
        public static final int manual_input_layout = 2131232811;
        public static final int mark_layout = 2131232820;
        public static final int method_list = 2131232866;
        public static final int money_text = 2131232895;
        public static final int money_tv = 2131232897;
        public static final int more = 2131232901;
        public static final int next = 2131232960;
        public static final int next_bt = 2131232961;
        public static final int no_data_layout = 2131232980;
        public static final int no_data_tip = 2131232982;
        public static final int num = 2131233021;
        /**
         * num1_show to num5_show are consecutive values, 2131233022 to 2131233026, so numN_show
         * equals 2131233021 + N. For example, num3_show is 2131233024. That base 2131233021 is
         * itself the value of num just above.
         */
        public static final int num1_show = 2131233022;
        public static final int num2_show = 2131233023;
        public static final int num3_show = 2131233024;
        public static final int num4_show = 2131233025;
        public static final int num5_show = 2131233026;
        public static final int other_account_layout = 2131233226;
        public static final int other_iv = 2131233230;
        public static final int other_layout = 2131233231;
        public static final int other_phone_number_layout = 2131233233;
        public static final int other_phone_number_tv = 2131233234;
        public static final int other_tv = 2131233237;
        public static final int partAmount = 2131233269;
        public static final int part_success_layout = 2131233270;
        public static final int pay_button = 2131233322;
        public static final int pay_logo_iv = 2131233328;
        public static final int pay_manager_credit_card = 2131233330;
        public static final int pay_suggest = 2131233342;
        public static final int pay_tv = 2131233347;
        public static final int payoverworn = 2131233356;
        public static final int pb_update_now_progress = 2131233357;
        public static final int phone_layout = 2131233369;
        public static final int phone_name = 2131233371;
        public static final int phone_num = 2131233372;
        public static final int phone_number = 2131233373;
        public static final int pre_pay_desc = 2131233397;
        public static final int pre_pay_tip = 2131233400;
        public static final int privilege_layout = 2131233446;
        public static final int privilege_name = 2131233447;
        public static final int privilege_value = 2131233448;
        public static final int progress_bar = 2131233452;
        public static final int prompt = 2131233459;
        public static final int rcar_bank_info_widget = 2131233537;
        public static final int recharge_account_layout = 2131233565;
        public static final int recharge_banner_layout = 2131233566;
        public static final int recharge_bt = 2131233567;
        public static final int recharge_method_ad_iv = 2131233570;
        public static final int recharge_method_ad_layout = 2131233571;
        public static final int recharge_money = 2131233572;
        public static final int recharge_number_tv = 2131233575;
        public static final int recharge_promotion_layout = 2131233576;
        public static final int recharge_rule_tv = 2131233582;
        public static final int recharge_title_card = 2131233583;
        public static final int recharge_title_card_line = 2131233584;
        public static final int recharge_title_card_tv = 2131233585;
        public static final int recharge_title_online = 2131233586;
        public static final int recharge_title_online_line = 2131233587;
        public static final int recharge_title_online_tv = 2131233588;
        public static final int recharge_title_select_layout = 2131233589;
        public static final int repay_bt = 2131233631;
        public static final int result_tv = 2131233639;
        public static final int rl_cer_layout = 2131233669;
        public static final int rl_cer_name_layout = 2131233670;
        public static final int rl_email_layout = 2131233676;
        public static final int sale_detail_image = 2131233704;
        public static final int sale_object = 2131233705;
        public static final int sale_rule = 2131233706;
        public static final int sale_time = 2131233707;
        public static final int scrollView = 2131233715;
        /**
         * select_0 to select_7 are consecutive, 2131233748 to 2131233755, so select_N equals
         * 2131233748 + N. For example, select_5 is 2131233753.
         */
        public static final int select_0 = 2131233748;
        public static final int select_1 = 2131233749;
        public static final int select_2 = 2131233750;
        public static final int select_3 = 2131233751;
        public static final int select_4 = 2131233752;
        public static final int select_5 = 2131233753;
        public static final int select_6 = 2131233754;
        public static final int select_7 = 2131233755;
        public static final int separator_tv = 2131233784;
        public static final int service_phone = 2131233804;
        public static final int service_phone_foreign = 2131233805;
        public static final int share_grid = 2131233851;
        public static final int share_moments_layout = 2131233853;
        public static final int share_wechat_layout = 2131233862;
        /**
         * The three share item runs are back to back. shareitem1 to shareitem6 are 2131233866 to
         * 2131233871, the image ids continue at 2131233872 to 2131233877, and the text ids at
         * 2131233878 to 2131233883. For any N from 1 to 6, the image id is six above the item id
         * and the text id twelve above it.
         */
        public static final int shareitem1 = 2131233866;
        public static final int shareitem2 = 2131233867;
        public static final int shareitem3 = 2131233868;
        public static final int shareitem4 = 2131233869;
        public static final int shareitem5 = 2131233870;
        public static final int shareitem6 = 2131233871;
        public static final int shareitemimage1 = 2131233872;
        public static final int shareitemimage2 = 2131233873;
        public static final int shareitemimage3 = 2131233874;
        public static final int shareitemimage4 = 2131233875;
        public static final int shareitemimage5 = 2131233876;
        public static final int shareitemimage6 = 2131233877;
        public static final int shareitemtext1 = 2131233878;
        public static final int shareitemtext2 = 2131233879;
        public static final int shareitemtext3 = 2131233880;
        public static final int shareitemtext4 = 2131233881;
        public static final int shareitemtext5 = 2131233882;
        public static final int shareitemtext6 = 2131233883;
        public static final int showbitmap = 2131233897;
        public static final int showsharebg = 2131233899;
        public static final int sideIndex = 2131233900;
        public static final int slideshowView = 2131233908;
        public static final int sticky_list = 2131233952;
        public static final int substrate = 2131233983;
        public static final int support_bank_list = 2131233984;
        public static final int tab_card_content_layout = 2131233999;
        public static final int tab_online_content_layout = 2131234002;
        /**
         * tcarLine_view_balance sorts before tcarTitle_tv_balance because uppercase L comes before
         * T. Its value 2131234043 is correspondingly lower than 2131234045.
         */
        public static final int tcarLine_view_balance = 2131234043;
        public static final int tcarTitle_tv_balance = 2131234045;
        public static final int term_cvv_layout = 2131234116;
        public static final int term_tip = 2131234118;
        public static final int term_tv = 2131234119;
        public static final int text = 2131234121;
        public static final int text_btn = 2131234129;
        public static final int text_pay_type = 2131234132;
        public static final int text_pay_type_recommend_text = 2131234133;
        public static final int time = 2131234161;
        public static final int time_out_txt = 2131234172;
        public static final int time_value = 2131234176;
        public static final int tip_img = 2131234180;
        public static final int tip_tv = 2131234181;
        public static final int title_tab = 2131234201;
        public static final int title_tv = 2131234205;
        public static final int totalAmount = 2131234222;
        /**
         * tv alone comes before every tv_ name because a shorter prefix sorts first. Its value
         * 2131234261 is one below tv_accumulated.
         */
        public static final int tv = 2131234261;
        public static final int tv_accumulated = 2131234262;
        public static final int tv_ad = 2131234264;
        public static final int tv_cancel = 2131234290;
        public static final int tv_cer_name = 2131234298;
        public static final int tv_cer_num = 2131234299;
        public static final int tv_cer_phone = 2131234300;
        public static final int tv_cer_type = 2131234301;
        public static final int tv_certification_failure_msg = 2131234303;
        public static final int tv_certification_retry = 2131234304;
        /**
         * tv_code_0 to tv_code_3 are consecutive, 2131234309 to 2131234312, so tv_code_N equals
         * 2131234309 + N.
         */
        public static final int tv_code_0 = 2131234309;
        public static final int tv_code_1 = 2131234310;
        public static final int tv_code_2 = 2131234311;
        public static final int tv_code_3 = 2131234312;
        public static final int tv_countdown = 2131234324;
        public static final int tv_discountAmount = 2131234332;
        public static final int tv_email_txt = 2131234353;
        public static final int tv_gj_verify = 2131234367;
        public static final int tv_has_name = 2131234370;
        public static final int tv_has_phone_num = 2131234371;
        public static final int tv_jump_bind = 2131234395;
        public static final int tv_jump_to_share = 2131234396;
        public static final int tv_jump_renbeto = 2131234397;
        public static final int tv_ll_cer_name = 2131234405;
        public static final int tv_ll_cer_phone = 2131234406;
        public static final int tv_login_citycode = 2131234409;
        public static final int tv_login_submit = 2131234410;
        public static final int tv_login_title_btn = 2131234411;
        public static final int tv_message = 2131234412;
        public static final int tv_message_code = 2131234413;
        public static final int tv_not_has_code = 2131234423;
        public static final int tv_other_choice = 2131234432;
        public static final int tv_phone_num = 2131234435;
        public static final int tv_phone_service = 2131234436;
        public static final int tv_privacypolicy = 2131234444;
        public static final int tv_recommend = 2131234452;
        public static final int tv_remcommend_detail = 2131234454;
        public static final int tv_rent_car_btn = 2131234455;
        public static final int tv_rent_car_status = 2131234456;
        public static final int tv_set_sceret_vertify_code = 2131234471;
        public static final int tv_sub_pay_type = 2131234479;
        public static final int tv_submit = 2131234480;
        public static final int tv_sz_agreement = 2131234482;
        public static final int tv_tel_has_send = 2131234484;
        public static final int tv_tel_has_send_tip = 2131234485;
        public static final int tv_tip = 2131234488;
        public static final int tv_ucar_certificate_name = 2131234499;
        public static final int tv_ucar_certificate_num = 2131234500;
        public static final int tv_ucar_certificate_type = 2131234501;
        public static final int tv_update_now_current = 2131234507;
        public static final int tv_update_now_percent = 2131234508;
        public static final int tv_update_now_text = 2131234509;
        public static final int tv_user_login_forget_pwd = 2131234512;
        public static final int tv_user_login_pwd_submit = 2131234513;
        public static final int tv_vertify_code_status = 2131234518;
        public static final int ucarLine_view_balance = 2131234535;
        public static final int ucarTitle_tv_balance = 2131234537;
        public static final int union_pay_logo_iv = 2131234549;
        public static final int unit = 2131234550;
        public static final int update_dialog_centerbutton = 2131234564;
        public static final int update_dialog_desc1 = 2131234565;
        public static final int update_dialog_leftbutton = 2131234566;
        public static final int update_dialog_rightbutton = 2131234567;
        public static final int update_dialog_title = 2131234568;
        public static final int update_force_dialog_desc2 = 2131234570;
        public static final int update_force_dialog_fail_text = 2131234571;
        public static final int update_version = 2131234577;
        public static final int used_for_ucar_tips = 2131234632;
        public static final int user_name = 2131234647;
        public static final int user_name_layout = 2131234648;
        public static final int vcet_account_bind_code = 2131234664;
        public static final int vcet_login_code = 2131234665;
        public static final int verify_code = 2131234671;
        public static final int verifycode = 2131234675;
        public static final int verifycode_layout = 2131234676;
        public static final int vertical_dividerline = 2131234679;
        public static final int viewPager = 2131234688;
        public static final int web_content = 2131234728;
        public static final int web_view = 2131234730;
        public static final int webcontainer = 2131234731;
        public static final int webcontent = 2131234732;
        public static final int webview = 2131234733;
        public static final int webview_provider = 2131234734;
    }
    /**
     * Drawable ids, each a literal final int. Names follow ASCII order and values rise with them.
     * For example, ic_yunsanfu_small (2131165903) sits before icon_left (2131165986) because the
     * underscore after ic sorts below o.
     */
    public static final class Drawable2{
        public static final int bank_logo_default = 2131165355;
        public static final int certification_cancel = 2131165446;
        public static final int cl_shape_confirm_gold_button = 2131165476;
        public static final int common_button_disable = 2131165490;
        public static final int common_button_selected = 2131165492;
        public static final int common_delete_btn_gray = 2131165498;
        public static final int dot_blur = 2131165704;
        public static final int dot_focus = 2131165705;
        public static final int hint_card_ccv = 2131165812;
        public static final int hint_card_term = 2131165813;
        public static final int ic_pay_alipay = 2131165867;
        public static final int ic_pay_bankcard = 2131165868;
        public static final int ic_pay_bestpay = 2131165869;
        public static final int ic_pay_cmbbank = 2131165870;
        public static final int ic_pay_huawei = 2131165871;
        public static final int ic_pay_jd = 2131165872;
        public static final int ic_pay_meizu = 2131165873;
        public static final int ic_pay_paypal = 2131165874;
        /**
         * Between ic_pay_paypal at 2131165874 and this field at 2131165876, the value 2131165875
         * has no field in this list, so ids here are not consecutive even inside one naming run.
         */
        public static final int ic_pay_samsung = 2131165876;
        public static final int ic_pay_union_large = 2131165877;
        public static final int ic_pay_union_small = 2131165878;
        public static final int ic_pay_wechat = 2131165879;
        public static final int ic_pay_xiaomi = 2131165880;
        public static final int ic_verify_back = 2131165894;
        public static final int ic_verify_check = 2131165895;
        public static final int ic_verify_custom_button_bg = 2131165896;
        public static final int ic_verify_logo = 2131165898;
        public static final int ic_verify_uncheck = 2131165899;
        public static final int ic_yunsanfu_large = 2131165902;
        public static final int ic_yunsanfu_small = 2131165903;
        public static final int icon_left = 2131165986;
        public static final int location_arrow_big = 2131166149;
        public static final int location_no_arrow = 2131166151;
        public static final int login_button_disable = 2131166157;
        public static final int login_vertify_code_border_gray = 2131166165;
        public static final int login_vertify_code_border_yellow = 2131166166;
        public static final int manual_pay_selected = 2131166235;
        public static final int manual_pay_unselected = 2131166236;
        public static final int myuser_button_disabled = 2131166290;
        public static final int pay_balance_others_icon = 2131166376;
        public static final int pay_bankcard_selected_icon = 2131166377;
        public static final int pay_bankcard_unselected_icon = 2131166379;
        public static final int pay_creditcard_depict_icon = 2131166385;
        public static final int pay_creditcard_unbin_icon = 2131166387;
        public static final int pay_golden_round_selected = 2131166388;
        public static final int pay_golden_round_unselected = 2131166389;
        public static final int pay_list_selected = 2131166390;
        public static final int pay_list_unselected = 2131166391;
        public static final int pay_logo_alipay = 2131166392;
        public static final int pay_logo_bankcard = 2131166393;
        public static final int pay_logo_union_pay = 2131166401;
        public static final int pay_logo_weixin = 2131166402;
        public static final int pay_selected_bg = 2131166409;
        public static final int pay_support_bank_icon = 2131166410;
        public static final int pay_unselected_bg = 2131166411;
        public static final int push_icon = 2131166440;
        public static final int selected_down = 2131166526;
        public static final int selected_up = 2131166527;
        public static final int share_default = 2131166566;
        public static final int share_more = 2131166571;
        public static final int share_qq = 2131166572;
        public static final int share_qzone = 2131166574;
        public static final int share_wechat = 2131166581;
        public static final int share_weibo = 2131166582;
        public static final int share_wxcircle = 2131166584;
        public static final int upgrade_notification_icon = 2131166749;
        public static final int user_login_pw_hide = 2131166775;
        public static final int user_login_pw_show = 2131166776;
        public static final int waitresult_qq_icon = 2131166810;
        public static final int waitresult_qqzone_icon = 2131166811;
        public static final int waitresult_sinaweibo_icon = 2131166812;
        public static final int waitresult_sms_icon = 2131166813;
        public static final int waitresult_weixin_icon = 2131166814;
        public static final int waitresult_weixinfriends_icon = 2131166815;
        public static final int yellow_button_selector = 2131166847;
        public static final int yellow_close = 2131166851;
    }
    /**
     * Color ids, each a literal final int. Every field holds the long literal shown, so
     * color_333333 equals 2131034237; the digits in a field's name are not part of its value.
     * Names and values rise in the same order, from black at 2131034176 to white at 2131034858.
     */
    public static final class  Color2{
        public static final int black = 2131034176;
        public static final int color_333333 = 2131034237;
        public static final int color_373635 = 2131034243;
        public static final int color_666666 = 2131034267;
        public static final int color_8d8274 = 2131034281;
        public static final int color_999999 = 2131034284;
        public static final int color_cccccc = 2131034317;
        public static final int color_dbac6f = 2131034326;
        public static final int color_deb682 = 2131034330;
        public static final int color_e5e5e5 = 2131034335;
        public static final int myuser_text_black_trans_54 = 2131034632;
        public static final int transparent = 2131034800;
        public static final int white = 2131034858;
    }
    /**
     * The only group whose fields are not literals. Each copies the same-named field from the anim
     * group of another R class. If those fields are compile-time constants, these are too and are
     * inlined; otherwise they are read when R2.Anim is initialized. Either way, their values
     * follow that class rather than this file.
     */
    public static final class Anim{
        /**
         * bottom_in takes its value from the source field of the same name, so renaming the source
         * field breaks compilation here rather than leaving a stale number.
         */
        public static final int bottom_in = com.ixratia.ucar.pilot.R.anim.bottom_in;
        public static final int bottom_out = com.ixratia.ucar.pilot.R.anim.bottom_out;
        public static final int top_in = com.ixratia.ucar.pilot.R.anim.top_in;
        public static final int top_out = com.ixratia.ucar.pilot.R.anim.top_out;
    }
    /**
     * Dimension ids, each a literal final int. The list follows the text order of the names, not
     * the pixel counts in them. dd_dimen_320px (2131100984) sits between 28px and 36px because the
     * character 2 sorts before 6. Likewise, dd_dimen_88px (2131101615) comes before dd_dimen_8px
     * (2131101627), since 8 sorts before p.
     */
    public static final class Dimen{
        public static final int dd_dimen_18px = 2131100738;
        public static final int dd_dimen_24px = 2131100905;
        public static final int dd_dimen_28px = 2131100949;
        public static final int dd_dimen_320px = 2131100984;
        public static final int dd_dimen_36px = 2131101038;
        public static final int dd_dimen_540px = 2131101228;
        /**
         * dd_dimen_6px, at 2131101405, comes after dd_dimen_540px because 6 sorts after 5. The id
         * values rise along that order too, so the smallest pixel number in a name does not mean
         * the smallest id.
         */
        public static final int dd_dimen_6px = 2131101405;
        public static final int dd_dimen_720px = 2131101428;
        public static final int dd_dimen_76px = 2131101482;
        public static final int dd_dimen_88px = 2131101615;
        public static final int dd_dimen_8px = 2131101627;
    }
    /**
     * One integer resource id, as a literal final int. Inside R2 the class name Integer hides
     * java.lang.Integer, so code added here that needs boxing helpers must write java.lang.Integer
     * in full.
     */
    public static final class Integer {
        /**
         * model holds 2131492873, a constant inlined into each reading class. As an id it is
         * unrelated to any ints stored under it, which are read through whatever resource API
         * takes this id.
         */
        public static final int model = 2131492873;
    }
}

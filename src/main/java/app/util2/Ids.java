/*
 * Holds view id constants as public static final ints, one per name, listed in alphabetical order
 * with their values rising in the same order. Every field except tvMessage is set inline, so it is
 * a compile-time constant. Java copies the value of such a constant into any class that reads it,
 * and switch case labels may use it. tvMessage is assigned in the static block, so it is none of
 * these: code reads it from this class at run time, and a switch case label cannot use it.
 */
package app.util2;

/**
 * Resource ids.
 */
public final class Ids {
    /**
     * Values do not step by one through the list. For example, action_mode_close_button ends in
     * 324 and action_text in 326, so the numbers are not positions in the list.
     */
    public static final int action0 = 2131296308;
    public static final int action_bar = 2131296309;
    public static final int action_bar_activity_content = 2131296310;
    public static final int action_bar_container = 2131296311;
    public static final int action_bar_root = 2131296312;
    public static final int action_bar_spinner = 2131296313;
    public static final int action_bar_subtitle = 2131296314;
    public static final int action_bar_title = 2131296315;
    public static final int action_container = 2131296316;
    public static final int action_context_bar = 2131296317;
    public static final int action_divider = 2131296318;
    public static final int action_image = 2131296319;
    public static final int action_menu_divider = 2131296320;
    public static final int action_menu_presenter = 2131296321;
    public static final int action_mode_bar = 2131296322;
    public static final int action_mode_bar_stub = 2131296323;
    public static final int action_mode_close_button = 2131296324;
    public static final int action_text = 2131296326;
    public static final int actions = 2131296327;
    public static final int activity_chooser_view_content = 2131296342;
    public static final int add = 2131296402;
    public static final int alertTitle = 2131296409;
    public static final int alignBounds = 2131296410;
    public static final int alignMargins = 2131296411;
    public static final int async = 2131296425;
    public static final int auto = 2131296426;
    public static final int blocking = 2131296433;
    public static final int bottom = 2131296436;
    public static final int buttonPanel = 2131296448;
    public static final int cancel_action = 2131296455;
    public static final int center = 2131296462;
    public static final int checkbox = 2131296471;
    public static final int chronometer = 2131296478;
    public static final int container = 2131296504;
    public static final int contentPanel = 2131296506;
    public static final int coordinator = 2131296511;
    public static final int custom = 2131296515;
    public static final int customPanel = 2131296516;
    /**
     * Values are fixed literals here. Code that reads these constants keeps the numbers it
     * compiled against, even if the values in this class change later.
     */
    public static final int dataBinding = 2131296518;
    public static final int decor_content_parent = 2131296524;
    public static final int default_activity_button = 2131296525;
    public static final int design_bottom_sheet = 2131296528;
    public static final int design_menu_item_action_area = 2131296529;
    public static final int design_menu_item_action_area_stub = 2131296530;
    public static final int design_menu_item_text = 2131296531;
    public static final int design_navigation_view = 2131296532;
    public static final int edit_query = 2131296555;
    public static final int end = 2131296559;
    public static final int end_padder = 2131296560;
    public static final int expand_activities_button = 2131296569;
    public static final int expanded_menu = 2131296571;
    public static final int fill = 2131296575;
    public static final int fixed = 2131296582;
    public static final int forever = 2131296591;
    public static final int ghost_view = 2131296596;
    public static final int gone = 2131296602;
    public static final int home = 2131296619;
    public static final int horizontal = 2131296621;
    public static final int icon = 2131296625;
    public static final int icon_group = 2131296626;
    public static final int image = 2131296628;
    public static final int info = 2131296641;
    public static final int invisible = 2131296644;
    public static final int italic = 2131296646;
    public static final int item_touch_helper_previous_elevation = 2131296650;
    public static final int largeLabel = 2131296674;
    public static final int left = 2131296676;
    public static final int line1 = 2131296677;
    public static final int line3 = 2131296678;
    public static final int listMode = 2131296679;
    public static final int list_item = 2131296680;
    public static final int masked = 2131296712;
    public static final int media_actions = 2131296713;
    public static final int message = 2131296727;
    public static final int mini = 2131296731;
    public static final int multiply = 2131296762;
    public static final int navigation_header_container = 2131296763;
    public static final int none = 2131296771;
    public static final int normal = 2131296772;
    public static final int notification_background = 2131296773;
    public static final int notification_main_column = 2131296774;
    public static final int notification_main_column_container = 2131296775;
    public static final int onAttachStateChangeListener = 2131296780;
    public static final int onDateChanged = 2131296781;
    public static final int packed = 2131296791;
    public static final int parallax = 2131296794;
    public static final int parent = 2131296795;
    public static final int parentPanel = 2131296796;
    public static final int parent_matrix = 2131296797;
    public static final int percent = 2131296803;
    public static final int pin = 2131296809;
    public static final int progressBar = 2131296820;
    public static final int progress_circular = 2131296822;
    public static final int progress_horizontal = 2131296823;
    public static final int radio = 2131296831;
    public static final int right = 2131296852;
    public static final int right_icon = 2131296853;
    public static final int right_side = 2131296854;
    public static final int save_non_transition_alpha = 2131296876;
    public static final int screen = 2131296884;
    public static final int scrollIndicatorDown = 2131296886;
    public static final int scrollIndicatorUp = 2131296887;
    public static final int scrollView = 2131296888;
    public static final int scrollable = 2131296889;
    public static final int search_badge = 2131296909;
    public static final int search_bar = 2131296910;
    public static final int search_button = 2131296911;
    public static final int search_close_btn = 2131296912;
    public static final int search_edit_frame = 2131296913;
    public static final int search_go_btn = 2131296915;
    public static final int search_mag_icon = 2131296916;
    public static final int search_plate = 2131296917;
    public static final int search_src_text = 2131296919;
    public static final int search_voice_btn = 2131296920;
    public static final int select_dialog_listview = 2131296923;
    public static final int shortcut = 2131296935;
    public static final int smallLabel = 2131296943;
    public static final int snackbar_action = 2131296944;
    public static final int snackbar_text = 2131296945;
    public static final int spacer = 2131296952;
    public static final int split_action_bar = 2131296956;
    public static final int spread = 2131296957;
    public static final int spread_inside = 2131296958;
    public static final int src_atop = 2131296959;
    public static final int src_in = 2131296960;
    public static final int src_over = 2131296961;
    public static final int start = 2131296968;
    public static final int status_bar_latest_event_content = 2131296969;
    public static final int submenuarrow = 2131296975;
    public static final int submit_area = 2131296976;
    public static final int tabMode = 2131296981;
    public static final int tag_transition_group = 2131296993;
    public static final int text = 2131297003;
    public static final int text2 = 2131297004;
    public static final int textSpacerNoButtons = 2131297006;
    public static final int textSpacerNoTitle = 2131297007;
    public static final int textWatcher = 2131297009;
    public static final int textinput_counter = 2131297012;
    public static final int textinput_error = 2131297013;
    public static final int time = 2131297020;
    public static final int title = 2131297022;
    public static final int titleDividerNoCustom = 2131297023;
    public static final int title_template = 2131297024;
    public static final int top = 2131297027;
    public static final int topPanel = 2131297028;
    public static final int touch_outside = 2131297030;
    public static final int transition_current_scene = 2131297031;
    public static final int transition_layout_save = 2131297032;
    public static final int transition_position = 2131297033;
    public static final int transition_scene_layoutid_cache = 2131297034;
    public static final int transition_transform = 2131297035;
    /**
     * This field has no initializer. Because it is a blank final, Java requires the static block
     * to assign it exactly once before the class finishes initializing.
     */
    public static final int tvMessage;
    public static final int uniform = 2131297127;
    public static final int up = 2131297129;
    public static final int vertical = 2131297137;
    public static final int view_offset_helper = 2131297144;
    public static final int visible = 2131297150;
    public static final int wrap = 2131297162;
    public static final int wrap_content = 2131297163;

    static {
        // The value is set while the class initializes, the first time code touches Ids. This
        // makes tvMessage an ordinary static final field, not a compile-time constant.
        tvMessage = 2131297067;
    }
}

/*
 * Holds int view ids as static final constants, which DropDownAdapter passes to findViewById to
 * reach the text and select-icon views inside each inflated row. Because they are compile-time
 * constants, the values are copied into the classes that read them, so those classes must be
 * recompiled after a change here.
 */
package com.mivolio.dropdownmenu;

public final class IdRes {

    /**
     * Fields are declared in ascending order of value, which matches the character order of their
     * names, so listMode sorts before list_item. The seven action_bar fields starting here take
     * consecutive values, 2131296309 to 2131296315.
     */
    public static final int action_bar = 2131296309;

    public static final int action_bar_activity_content = 2131296310;

    public static final int action_bar_container = 2131296311;

    public static final int action_bar_root = 2131296312;

    public static final int action_bar_spinner = 2131296313;

    public static final int action_bar_subtitle = 2131296314;

    public static final int action_bar_title = 2131296315;

    public static final int action_context_bar = 2131296317;

    public static final int action_menu_divider = 2131296320;

    public static final int action_menu_presenter = 2131296321;

    public static final int action_mode_bar = 2131296322;

    public static final int action_mode_bar_stub = 2131296323;

    public static final int action_mode_close_button = 2131296324;

    public static final int action_settings = 2131296325;

    public static final int activity_chooser_view_content = 2131296342;

    public static final int always = 2131296413;

    public static final int beginning = 2131296432;

    public static final int checkbox = 2131296471;

    public static final int collapseActionView = 2131296488;

    public static final int decor_content_parent = 2131296524;

    public static final int default_activity_button = 2131296525;

    public static final int disableHome = 2131296549;

    public static final int edit_query = 2131296555;

    public static final int end = 2131296559;

    public static final int expand_activities_button = 2131296569;

    public static final int expanded_menu = 2131296571;

    public static final int home = 2131296619;

    public static final int homeAsUp = 2131296620;

    public static final int icon = 2131296625;

    public static final int ifRoom = 2131296627;

    public static final int image = 2131296628;

    public static final int iv_divider = 2131296660;

    /**
     * iv_menu_arrow and iv_menu_select are adjacent values; getView looks up iv_menu_select as an
     * ImageView and makes it visible only on the selected row.
     */
    public static final int iv_menu_arrow = 2131296668;

    public static final int iv_menu_select = 2131296669;

    public static final int listMode = 2131296679;

    public static final int list_item = 2131296680;

    public static final int lv_menu = 2131296711;

    public static final int middle = 2131296730;

    public static final int never = 2131296764;

    public static final int none = 2131296771;

    public static final int normal = 2131296772;

    public static final int progress_circular = 2131296822;

    public static final int progress_horizontal = 2131296823;

    public static final int radio = 2131296831;

    /**
     * rl_menu_head and rl_menu_shadow are adjacent values, with head first.
     */
    public static final int rl_menu_head = 2131296861;

    public static final int rl_menu_shadow = 2131296862;

    /**
     * The search_ fields form a near-consecutive run from 2131296909 to 2131296920, skipping
     * 2131296914 and 2131296918.
     */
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

    public static final int shortcut = 2131296935;

    public static final int showCustom = 2131296936;

    public static final int showHome = 2131296937;

    public static final int showTitle = 2131296938;

    public static final int split_action_bar = 2131296956;

    public static final int submit_area = 2131296976;

    public static final int tabMode = 2131296981;

    public static final int title = 2131297022;

    /**
     * getView looks this id up in each inflated row as the TextView that receives the item text,
     * size and color. findViewById returns null when the id is absent from the layout, and the
     * next call would then throw a NullPointerException.
     */
    public static final int tv_menu_item = 2131297116;

    public static final int tv_menu_title = 2131297117;

    public static final int up = 2131297129;

    public static final int useLogo = 2131297130;

    public static final int withText = 2131297155;

    /**
     * wrap_content is the last field and holds the largest value.
     */
    public static final int wrap_content = 2131297163;

}

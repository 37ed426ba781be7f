/*
 * Holds int constants, one per drawable name, as a final class of static final fields that code
 * can reference by name. As in the other constant classes, the values are compile-time constants
 * copied into whatever class reads them, so callers must be recompiled to pick up a change.
 */
package com.mivolio.dropdownmenu;

public final class DrawableRes {

    /**
     * Fields run in ascending order of value, matching the character order of their names, with
     * gaps where no name is listed, such as between 2131230737 and 2131230739.
     */
    public static final int abc_btn_check_material = 2131230737;

    /**
     * Each _to_on_mtrl_ pair for check, radio and switch occupies two consecutive values, with the
     * lower-numbered frame name first.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230739;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230740;

    public static final int abc_btn_radio_material = 2131230743;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230745;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230746;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230747;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230748;

    public static final int abc_cab_background_internal_bg = 2131230749;

    public static final int abc_cab_background_top_material = 2131230750;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230751;

    public static final int abc_edit_text_material = 2131230754;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230758;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230760;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230761;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230763;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230764;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230765;

    /**
     * The _holo_dark and _holo_light names come in adjacent pairs one value apart, with dark
     * first.
     */
    public static final int abc_item_background_holo_dark = 2131230768;

    public static final int abc_item_background_holo_light = 2131230769;

    /**
     * From abc_list_divider_mtrl_alpha through abc_popup_background_mtrl_mult the values are
     * consecutive, 2131230771 to 2131230783, with no gaps.
     */
    public static final int abc_list_divider_mtrl_alpha = 2131230771;

    public static final int abc_list_focused_holo = 2131230772;

    public static final int abc_list_longpressed_holo = 2131230773;

    public static final int abc_list_pressed_holo_dark = 2131230774;

    public static final int abc_list_pressed_holo_light = 2131230775;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230776;

    public static final int abc_list_selector_background_transition_holo_light = 2131230777;

    public static final int abc_list_selector_disabled_holo_dark = 2131230778;

    public static final int abc_list_selector_disabled_holo_light = 2131230779;

    public static final int abc_list_selector_holo_dark = 2131230780;

    public static final int abc_list_selector_holo_light = 2131230781;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230782;

    public static final int abc_popup_background_mtrl_mult = 2131230783;

    public static final int abc_spinner_mtrl_am_alpha = 2131230795;

    public static final int abc_switch_thumb_material = 2131230799;

    public static final int abc_switch_track_mtrl_alpha = 2131230800;

    public static final int abc_tab_indicator_material = 2131230801;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230802;

    /**
     * The five abc_textfield_ fields are consecutive, 2131230807 to 2131230811.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;

    public static final int abc_textfield_default_mtrl_alpha = 2131230808;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

    public static final int abc_textfield_search_material = 2131230811;

    /**
     * arrow_down and arrow_up are adjacent values, down first; ico_make follows well after them
     * and is the largest value in the class.
     */
    public static final int arrow_down = 2131230814;

    public static final int arrow_up = 2131230815;

    public static final int ico_make = 2131230975;

}

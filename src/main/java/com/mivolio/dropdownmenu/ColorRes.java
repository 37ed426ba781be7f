/*
 * Holds int constants, one per color name, in a final class so other code can refer to them by
 * name instead of by number. Nothing here computes anything, and each value is fixed at compile
 * time. Every field is a static final primitive with a constant initializer, so Java copies the
 * value into any class that reads it. A changed value here is only seen by those callers after
 * they are recompiled.
 */
package com.mivolio.dropdownmenu;

/**
 * Because these are compile-time constants, they can also serve as case labels in a switch, which
 * a non-constant field could not.
 */
public final class ColorRes {

    /**
     * Each name ending in _dark sits directly before its _light partner, and in every such pair
     * the _light value is the _dark value plus one, for example 2131099648 and 2131099649 here.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;

    public static final int abc_background_cache_hint_selector_material_light = 2131099649;

    public static final int abc_primary_text_disable_only_material_dark = 2131099657;

    public static final int abc_primary_text_disable_only_material_light = 2131099658;

    public static final int abc_primary_text_material_dark = 2131099659;

    public static final int abc_primary_text_material_light = 2131099660;

    /**
     * abc_search_url_text and its _normal, _pressed and _selected variants take four consecutive
     * values, 2131099661 through 2131099664.
     */
    public static final int abc_search_url_text = 2131099661;

    public static final int abc_search_url_text_normal = 2131099662;

    public static final int abc_search_url_text_pressed = 2131099663;

    public static final int abc_search_url_text_selected = 2131099664;

    public static final int abc_secondary_text_material_dark = 2131099665;

    public static final int abc_secondary_text_material_light = 2131099666;

    public static final int accent_material_dark = 2131099673;

    public static final int accent_material_light = 2131099674;

    public static final int background_floating_material_dark = 2131099677;

    public static final int background_floating_material_light = 2131099678;

    public static final int background_material_dark = 2131099679;

    public static final int background_material_light = 2131099680;

    public static final int bright_foreground_disabled_material_dark = 2131099744;

    public static final int bright_foreground_disabled_material_light = 2131099745;

    public static final int bright_foreground_inverse_material_dark = 2131099746;

    public static final int bright_foreground_inverse_material_light = 2131099747;

    public static final int bright_foreground_material_dark = 2131099748;

    public static final int bright_foreground_material_light = 2131099749;

    public static final int button_material_dark = 2131099752;

    public static final int button_material_light = 2131099753;

    /**
     * The four default_menu_ names have consecutive values from 2131099783 to 2131099786, and
     * unlike most fields around them they carry no _dark or _light suffix.
     */
    public static final int default_menu_back = 2131099783;

    public static final int default_menu_press_back = 2131099784;

    public static final int default_menu_press_text = 2131099785;

    public static final int default_menu_text = 2131099786;

    public static final int dim_foreground_disabled_material_dark = 2131099825;

    public static final int dim_foreground_disabled_material_light = 2131099826;

    public static final int dim_foreground_material_dark = 2131099827;

    public static final int dim_foreground_material_light = 2131099828;

    public static final int divider = 2131099829;

    public static final int highlighted_text_material_dark = 2131099874;

    public static final int highlighted_text_material_light = 2131099875;

    /**
     * The five material_ fields from here on take consecutive values, 2131099877 to 2131099881.
     */
    public static final int material_blue_grey_800 = 2131099877;

    public static final int material_blue_grey_900 = 2131099878;

    public static final int material_blue_grey_950 = 2131099879;

    public static final int material_deep_teal_200 = 2131099880;

    public static final int material_deep_teal_500 = 2131099881;

    public static final int primary_dark_material_dark = 2131099969;

    public static final int primary_dark_material_light = 2131099970;

    public static final int primary_material_dark = 2131099971;

    public static final int primary_material_light = 2131099972;

    public static final int primary_text_default_material_dark = 2131099973;

    public static final int primary_text_default_material_light = 2131099974;

    public static final int primary_text_disabled_material_dark = 2131099975;

    public static final int primary_text_disabled_material_light = 2131099976;

    public static final int ripple_material_dark = 2131099987;

    public static final int ripple_material_light = 2131099988;

    public static final int secondary_text_default_material_dark = 2131099999;

    public static final int secondary_text_default_material_light = 2131100000;

    public static final int secondary_text_disabled_material_dark = 2131100001;

    public static final int secondary_text_disabled_material_light = 2131100002;

    public static final int switch_thumb_normal_material_dark = 2131100010;

    public static final int switch_thumb_normal_material_light = 2131100011;

    /**
     * Fields are declared in ascending order of value, which also matches the character order of
     * their names; white comes last and holds the largest value.
     */
    public static final int white = 2131100028;

}

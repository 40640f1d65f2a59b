/*
 * Holds named int constants for color resources, with one public static final field per name and
 * no methods. Many names come in pairs ending in _dark and _light, and other code reads the values
 * by name rather than computing them. Each field is a compile-time constant set from a literal, so
 * javac copies the value into every class that reads it. A changed number here only reaches
 * callers that are recompiled against this class.
 */
package com.lannora.lib.common;

/**
 * Has only static members, so there is no state to set up or share, and nothing must be called
 * before a value is read.
 */
public final class ColorRes {
    /**
     * Every value in the table is distinct, so no two names compare equal. In each _dark/_light
     * pair the light value is one above the dark one; for example, this pair is 2131624030 and
     * 2131624031. Even so, read each value by its own name rather than deriving one from the
     * other.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624030;
    public static final int abc_background_cache_hint_selector_material_light = 2131624031;
    public static final int abc_color_highlight_material = 2131624032;
    /**
     * This value, 2131623936, is the lowest in the table even though it sits among much higher
     * abc_ values, so the order of the lines says nothing about numeric order.
     */
    public static final int abc_input_method_navigation_guard = 2131623936;
    public static final int abc_primary_text_disable_only_material_dark = 2131624033;
    public static final int abc_primary_text_disable_only_material_light = 2131624034;
    public static final int abc_primary_text_material_dark = 2131624035;
    public static final int abc_primary_text_material_light = 2131624036;
    public static final int abc_search_url_text = 2131624037;
    public static final int abc_search_url_text_normal = 2131623937;
    public static final int abc_search_url_text_pressed = 2131623938;
    public static final int abc_search_url_text_selected = 2131623939;
    public static final int abc_secondary_text_material_dark = 2131624038;
    public static final int abc_secondary_text_material_light = 2131624039;
    public static final int accent = 2131623940;
    public static final int accent_material_dark = 2131623941;
    public static final int accent_material_light = 2131623942;
    public static final int background_floating_material_dark = 2131623943;
    public static final int background_floating_material_light = 2131623944;
    public static final int background_material_dark = 2131623945;
    public static final int background_material_light = 2131623946;
    public static final int bright_foreground_disabled_material_dark = 2131623947;
    public static final int bright_foreground_disabled_material_light = 2131623948;
    public static final int bright_foreground_inverse_material_dark = 2131623949;
    public static final int bright_foreground_inverse_material_light = 2131623950;
    public static final int bright_foreground_material_dark = 2131623951;
    public static final int bright_foreground_material_light = 2131623952;
    public static final int button_material_dark = 2131623953;
    public static final int button_material_light = 2131623954;
    /**
     * The values jump here from 2131623954 to 2131623976, so the table is not one contiguous range
     * and cannot be walked by adding one to a start value.
     */
    public static final int design_fab_shadow_end_color = 2131623976;
    public static final int design_fab_shadow_mid_color = 2131623977;
    public static final int design_fab_shadow_start_color = 2131623978;
    public static final int design_fab_stroke_end_inner_color = 2131623979;
    public static final int design_fab_stroke_end_outer_color = 2131623980;
    public static final int design_fab_stroke_top_inner_color = 2131623981;
    public static final int design_fab_stroke_top_outer_color = 2131623982;
    public static final int design_snackbar_background_color = 2131623983;
    public static final int design_textinput_error_color = 2131623984;
    public static final int dim_foreground_disabled_material_dark = 2131623985;
    public static final int dim_foreground_disabled_material_light = 2131623986;
    public static final int dim_foreground_material_dark = 2131623987;
    public static final int dim_foreground_material_light = 2131623988;
    public static final int foreground_material_dark = 2131623989;
    public static final int foreground_material_light = 2131623990;
    /**
     * These three hanping_ names have no _dark or _light partner in this table, unlike most
     * entries around them.
     */
    public static final int hanping_blue = 2131623991;
    public static final int hanping_green = 2131623992;
    public static final int hanping_purple = 2131623993;
    public static final int highlighted_text_material_dark = 2131623994;
    public static final int highlighted_text_material_light = 2131623995;
    public static final int hint_foreground_material_dark = 2131623996;
    public static final int hint_foreground_material_light = 2131623997;
    public static final int material_blue_grey_800 = 2131623998;
    public static final int material_blue_grey_900 = 2131623999;
    public static final int material_blue_grey_950 = 2131624000;
    public static final int material_deep_teal_200 = 2131624001;
    public static final int material_deep_teal_500 = 2131624002;
    public static final int material_grey_100 = 2131624003;
    public static final int material_grey_300 = 2131624004;
    public static final int material_grey_50 = 2131624005;
    public static final int material_grey_600 = 2131624006;
    public static final int material_grey_800 = 2131624007;
    public static final int material_grey_850 = 2131624008;
    public static final int material_grey_900 = 2131624009;
    public static final int primary = 2131624010;
    public static final int primary_dark = 2131624011;
    public static final int primary_dark_material_dark = 2131624012;
    public static final int primary_dark_material_light = 2131624013;
    public static final int primary_material_dark = 2131624014;
    public static final int primary_material_light = 2131624015;
    public static final int primary_text_default_material_dark = 2131624016;
    public static final int primary_text_default_material_light = 2131624017;
    public static final int primary_text_disabled_material_dark = 2131624018;
    public static final int primary_text_disabled_material_light = 2131624019;
    public static final int ripple_material_dark = 2131624020;
    public static final int ripple_material_light = 2131624021;
    public static final int secondary_text_default_material_dark = 2131624022;
    public static final int secondary_text_default_material_light = 2131624023;
    public static final int secondary_text_disabled_material_dark = 2131624024;
    public static final int secondary_text_disabled_material_light = 2131624025;
    public static final int switch_thumb_disabled_material_dark = 2131624026;
    public static final int switch_thumb_disabled_material_light = 2131624027;
    /**
     * These two values, 2131624044 and 2131624045, are above every other entry and out of line
     * with the switch_thumb_ fields beside them. Code that sorts or groups entries by value will
     * not find them next to their neighbours in the source.
     */
    public static final int switch_thumb_material_dark = 2131624044;
    public static final int switch_thumb_material_light = 2131624045;
    public static final int switch_thumb_normal_material_dark = 2131624028;
    public static final int switch_thumb_normal_material_light = 2131624029;
}

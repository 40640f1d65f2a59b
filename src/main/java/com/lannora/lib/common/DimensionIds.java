/*
 * Maps dimension resource names to fixed integer identifiers, one public static final int per
 * name, with no methods and no mutable state. Fields are ordered by name rather than by value, so
 * the lowest identifier, 2131361792, sits on abc_alert_dialog_button_bar_height partway down the
 * abc_ block. Most fields have constant initializers, which the Java compiler copies into every
 * class that reads them. Ten are blank finals assigned in the static initializer, so callers load
 * them from this class at run time, and the first such read triggers the static block.
 */
package com.lannora.lib.common;

/**
 * Resource IDs for dimension resources.
 */
public final class DimensionIds {

	/**
	 * The constant initializer makes this a compile-time constant: code that reads it gets the
	 * literal inlined, so changing the number here has no effect on already-compiled callers until
	 * they are rebuilt too.
	 */
	public static final int abc_action_bar_content_inset_material = 2131361806;
	public static final int abc_action_bar_default_height_material = 2131361793;
	public static final int abc_action_bar_default_padding_end_material = 2131361807;
	public static final int abc_action_bar_default_padding_start_material = 2131361808;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131361819;
	public static final int abc_action_bar_overflow_padding_end_material = 2131361820;
	public static final int abc_action_bar_overflow_padding_start_material = 2131361821;
	public static final int abc_action_bar_progress_bar_size = 2131361794;
	public static final int abc_action_bar_stacked_max_height = 2131361822;
	public static final int abc_action_bar_stacked_tab_max_width = 2131361823;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361824;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131361825;
	public static final int abc_action_button_min_height_material = 2131361826;
	public static final int abc_action_button_min_width_material = 2131361827;
	public static final int abc_action_button_min_width_overflow_material = 2131361828;
	/**
	 * This holds the lowest identifier in the class. Because fields are placed by name,
	 * neighbouring lines are not neighbouring values, so never infer one field's value from the
	 * line above it.
	 */
	public static final int abc_alert_dialog_button_bar_height = 2131361792;
	public static final int abc_button_inset_horizontal_material = 2131361829;
	public static final int abc_button_inset_vertical_material = 2131361830;
	public static final int abc_button_padding_horizontal_material = 2131361831;
	public static final int abc_button_padding_vertical_material = 2131361832;
	/**
	 * The mixed-case name is kept as it stands; callers refer to it by this exact spelling, so a
	 * rename must change every source reference or they stop compiling.
	 */
	public static final int abc_config_prefDialogWidth = 2131361797;
	public static final int abc_control_corner_material = 2131361833;
	public static final int abc_control_inset_material = 2131361834;
	public static final int abc_control_padding_material = 2131361835;
	public static final int abc_dialog_fixed_height_major = 2131361798;
	public static final int abc_dialog_fixed_height_minor = 2131361799;
	public static final int abc_dialog_fixed_width_major = 2131361800;
	public static final int abc_dialog_fixed_width_minor = 2131361801;
	public static final int abc_dialog_list_padding_vertical_material = 2131361836;
	public static final int abc_dialog_min_width_major = 2131361802;
	public static final int abc_dialog_min_width_minor = 2131361803;
	public static final int abc_dialog_padding_material = 2131361837;
	public static final int abc_dialog_padding_top_material = 2131361838;
	/**
	 * This is distinct from disabled_alpha_material_dark further down (2131361839 here against
	 * 2131361902 there). The two names differ only by the abc_ prefix, so pick the field by its
	 * exact name.
	 */
	public static final int abc_disabled_alpha_material_dark = 2131361839;
	public static final int abc_disabled_alpha_material_light = 2131361840;
	public static final int abc_dropdownitem_icon_width = 2131361841;
	public static final int abc_dropdownitem_text_padding_left = 2131361842;
	public static final int abc_dropdownitem_text_padding_right = 2131361843;
	public static final int abc_edit_text_inset_bottom_material = 2131361844;
	public static final int abc_edit_text_inset_horizontal_material = 2131361845;
	public static final int abc_edit_text_inset_top_material = 2131361846;
	public static final int abc_floating_window_z = 2131361847;
	public static final int abc_list_item_padding_horizontal_material = 2131361848;
	public static final int abc_panel_menu_list_width = 2131361849;
	public static final int abc_search_view_preferred_width = 2131361850;
	public static final int abc_search_view_text_min_width = 2131361804;
	public static final int abc_seekbar_track_background_height_material = 2131361851;
	public static final int abc_seekbar_track_progress_height_material = 2131361852;
	public static final int abc_select_dialog_padding_start_material = 2131361853;
	public static final int abc_switch_padding = 2131361816;
	public static final int abc_text_size_body_1_material = 2131361854;
	public static final int abc_text_size_body_2_material = 2131361855;
	public static final int abc_text_size_button_material = 2131361856;
	public static final int abc_text_size_caption_material = 2131361857;
	public static final int abc_text_size_display_1_material = 2131361858;
	public static final int abc_text_size_display_2_material = 2131361859;
	public static final int abc_text_size_display_3_material = 2131361860;
	public static final int abc_text_size_display_4_material = 2131361861;
	public static final int abc_text_size_headline_material = 2131361862;
	public static final int abc_text_size_large_material = 2131361863;
	public static final int abc_text_size_medium_material = 2131361864;
	public static final int abc_text_size_menu_material = 2131361865;
	public static final int abc_text_size_small_material = 2131361866;
	public static final int abc_text_size_subhead_material = 2131361867;
	public static final int abc_text_size_subtitle_material_toolbar = 2131361795;
	public static final int abc_text_size_title_material = 2131361868;
	public static final int abc_text_size_title_material_toolbar = 2131361796;
	/**
	 * Declared without a value, this is a blank final that the static block must assign exactly
	 * once; removing that assignment or adding a second one is a compile error. Unlike the
	 * initialized fields, it cannot be used as a switch case label.
	 */
	public static final int bar_length;
	public static final int bar_pointer_halo_radius;
	public static final int bar_pointer_radius;
	public static final int bar_thickness;
	/**
	 * The two color_center_ fields are initialized inline while the other color_ fields are set in
	 * the static block, so these two are the only compile-time constants in the color_ group.
	 */
	public static final int color_center_halo_radius = 2131361876;
	public static final int color_center_radius = 2131361877;
	public static final int color_pointer_halo_radius;
	public static final int color_pointer_radius;
	public static final int color_wheel_radius;
	public static final int color_wheel_thickness;
	public static final int design_appbar_elevation = 2131361882;
	public static final int design_fab_border_width = 2131361883;
	public static final int design_fab_content_size = 2131361884;
	public static final int design_fab_elevation = 2131361885;
	public static final int design_fab_size_mini = 2131361886;
	public static final int design_fab_size_normal = 2131361887;
	public static final int design_fab_translation_z_pressed = 2131361888;
	public static final int design_navigation_elevation = 2131361889;
	public static final int design_navigation_icon_padding = 2131361890;
	public static final int design_navigation_icon_size = 2131361891;
	public static final int design_navigation_max_width = 2131361892;
	public static final int design_navigation_padding_bottom = 2131361893;
	public static final int design_navigation_padding_top_default = 2131361817;
	public static final int design_navigation_separator_vertical_padding = 2131361894;
	public static final int design_snackbar_action_inline_max_width = 2131361809;
	public static final int design_snackbar_background_corner_radius = 2131361810;
	public static final int design_snackbar_elevation = 2131361895;
	public static final int design_snackbar_extra_spacing_horizontal = 2131361811;
	public static final int design_snackbar_max_width = 2131361812;
	public static final int design_snackbar_min_width = 2131361813;
	public static final int design_snackbar_padding_horizontal = 2131361896;
	public static final int design_snackbar_padding_vertical = 2131361897;
	/**
	 * This is a separate identifier from design_snackbar_padding_vertical (2131361814 against
	 * 2131361897), so the two-line variant resolves independently of the plain one.
	 */
	public static final int design_snackbar_padding_vertical_2lines = 2131361814;
	public static final int design_snackbar_text_size = 2131361898;
	public static final int design_tab_max_width = 2131361899;
	public static final int design_tab_scrollable_min_width = 2131361815;
	public static final int design_tab_text_size = 2131361900;
	public static final int design_tab_text_size_2line = 2131361901;
	public static final int disabled_alpha_material_dark = 2131361902;
	public static final int disabled_alpha_material_light = 2131361903;
	public static final int drawer_header_paddingTop = 2131361818;
	/**
	 * This is paired by name with hanziTextSizeSingleSyllable below, but only that one is a
	 * compile-time constant. For example, case DimensionIds.hanziTextSizeSingleSyllable compiles
	 * in a switch, while case DimensionIds.hanziTextSizeDefault does not.
	 */
	public static final int hanziTextSizeDefault;
	public static final int hanziTextSizeSingleSyllable = 2131361805;
	public static final int highlight_alpha_material_colored = 2131361905;
	public static final int highlight_alpha_material_dark = 2131361906;
	public static final int highlight_alpha_material_light = 2131361907;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361908;
	public static final int nav_drawer_min_width = 2131361909;
	public static final int notification_large_icon_height = 2131361910;
	public static final int notification_large_icon_width = 2131361911;
	public static final int notification_subtext_size = 2131361912;
	/**
	 * This is the last blank final; together with the nine above it, it accounts for the static
	 * block's ten assignments.
	 */
	public static final int standard_elevation;

	static {
		bar_length = 2131361869;
		bar_pointer_halo_radius = 2131361870;
		bar_pointer_radius = 2131361871;
		bar_thickness = 2131361872;
		color_pointer_halo_radius = 2131361878;
		color_pointer_radius = 2131361879;
		color_wheel_radius = 2131361880;
		color_wheel_thickness = 2131361881;
		hanziTextSizeDefault = 2131361904;
		// This is the highest identifier in the class, 2131361913. Values run from 2131361792 up
		// to here with gaps, such as nothing at 2131361873 through 2131361875.
		standard_elevation = 2131361913;
	}
}

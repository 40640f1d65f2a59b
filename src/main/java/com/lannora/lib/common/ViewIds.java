/*
 * Gives each view element name a fixed integer identifier as a public static final int, with no
 * methods and no mutable state. Fields mostly follow name order, and values run from 2131689472 on
 * action_bar_activity_content to 2131689646 on tickButton. Most are compile-time constants inlined
 * into callers. Ten are blank finals assigned in the static initializer, so they are read from
 * this class at run time and cannot serve as switch case labels. colorPickerContainer is declared
 * after the name-ordered list rather than within it.
 */
package com.lannora.lib.common;

/**
 * Resource IDs for view elements.
 */
public final class ViewIds {

	/**
	 * action0 and action are separate identifiers (2131689612 here, 2131689589 for action), so the
	 * trailing digit is part of the name, not an index.
	 */
	public static final int action0 = 2131689612;
	/**
	 * This blank final is assigned in the static block, while its neighbour action0 is a constant.
	 * A switch can therefore test case ViewIds.action0 but not case ViewIds.action.
	 */
	public static final int action;
	public static final int action_bar = 2131689573;
	public static final int action_bar_activity_content = 2131689472;
	public static final int action_bar_container = 2131689572;
	public static final int action_bar_root = 2131689568;
	public static final int action_bar_spinner = 2131689473;
	public static final int action_bar_subtitle = 2131689542;
	public static final int action_bar_title = 2131689541;
	public static final int action_context_bar = 2131689574;
	public static final int action_divider = 2131689616;
	public static final int action_menu_divider = 2131689474;
	public static final int action_menu_presenter = 2131689475;
	public static final int action_mode_bar = 2131689570;
	public static final int action_mode_bar_stub = 2131689569;
	public static final int action_mode_close_button = 2131689543;
	public static final int activity_chooser_view_content = 2131689544;
	/**
	 * Mixed-case names such as adView sit among snake_case ones; callers use this exact spelling,
	 * so a rename must change every reference.
	 */
	public static final int adView = 2131689599;
	public static final int adjust_height = 2131689525;
	public static final int adjust_width = 2131689526;
	public static final int alertTitle = 2131689556;
	public static final int always = 2131689527;
	public static final int beginning = 2131689523;
	public static final int bottom = 2131689503;
	public static final int buttonPanel = 2131689551;
	public static final int cancel_action = 2131689613;
	public static final int center = 2131689504;
	public static final int center_horizontal = 2131689505;
	public static final int center_vertical = 2131689506;
	public static final int checkbox = 2131689565;
	public static final int chronometer = 2131689619;
	public static final int clip_horizontal = 2131689518;
	public static final int clip_vertical = 2131689519;
	public static final int collapseActionView = 2131689528;
	public static final int contentPanel = 2131689557;
	public static final int coordinatorLayout = 2131689606;
	public static final int custom = 2131689563;
	public static final int customPanel = 2131689562;
	public static final int decor_content_parent = 2131689571;
	public static final int default_activity_button = 2131689547;
	public static final int design_menu_item_action_area = 2131689598;
	public static final int design_menu_item_action_area_stub = 2131689597;
	public static final int design_menu_item_text = 2131689596;
	public static final int design_navigation_view = 2131689595;
	public static final int disableHome = 2131689489;
	public static final int dotLayout = 2131689602;
	public static final int edit_query = 2131689575;
	public static final int end = 2131689507;
	public static final int end_padder = 2131689624;
	public static final int enterAlways = 2131689496;
	public static final int enterAlwaysCollapsed = 2131689497;
	public static final int exitUntilCollapsed = 2131689498;
	public static final int expand_activities_button = 2131689545;
	public static final int expanded_menu = 2131689564;
	/**
	 * This is one of four blank finals named facebook, googleplus, twitter and youtube. Their
	 * values, 2131689626 to 2131689629, are all assigned together in the static block.
	 */
	public static final int facebook;
	public static final int fill = 2131689520;
	public static final int fill_horizontal = 2131689521;
	public static final int fill_vertical = 2131689508;
	public static final int fixed = 2131689538;
	public static final int googleplus;
	public static final int home = 2131689477;
	public static final int homeAsUp = 2131689490;
	public static final int icon = 2131689549;
	public static final int ifRoom = 2131689529;
	public static final int image = 2131689546;
	public static final int info = 2131689623;
	public static final int intent_uri = 2131689478;
	public static final int item_touch_helper_previous_elevation = 2131689479;
	public static final int left = 2131689509;
	/**
	 * line1 and line3 hold unrelated values, 2131689617 and 2131689621, so do not compute one from
	 * the other.
	 */
	public static final int line1 = 2131689617;
	public static final int line3 = 2131689621;
	public static final int listMode = 2131689486;
	public static final int list_item = 2131689548;
	public static final int media_actions = 2131689615;
	public static final int middle = 2131689524;
	public static final int mini = 2131689522;
	public static final int multiply = 2131689513;
	public static final int navigationHeader = 2131689609;
	public static final int navigation_header_container = 2131689594;
	public static final int never = 2131689530;
	public static final int next = 2131689603;
	public static final int none = 2131689491;
	public static final int normal = 2131689487;
	/**
	 * otherIcons and otherIconsContainer are both blank finals, and the container holds the
	 * smaller value, 2131689610 against 2131689611.
	 */
	public static final int otherIcons;
	public static final int otherIconsContainer;
	public static final int paddingView = 2131689641;
	public static final int pager = 2131689590;
	public static final int parallax = 2131689501;
	public static final int parentPanel = 2131689553;
	public static final int picker = 2131689639;
	public static final int pin = 2131689502;
	public static final int presetsButton = 2131689644;
	public static final int progress_circular = 2131689480;
	public static final int progress_horizontal = 2131689481;
	public static final int radio = 2131689567;
	public static final int right = 2131689510;
	public static final int saturationBar = 2131689642;
	public static final int screen = 2131689514;
	public static final int scroll = 2131689499;
	public static final int scrollIndicatorDown = 2131689561;
	public static final int scrollIndicatorUp = 2131689558;
	public static final int scrollView = 2131689559;
	public static final int scrollable = 2131689539;
	public static final int search_badge = 2131689577;
	public static final int search_bar = 2131689576;
	public static final int search_button = 2131689578;
	public static final int search_close_btn = 2131689583;
	public static final int search_edit_frame = 2131689579;
	public static final int search_go_btn = 2131689585;
	public static final int search_mag_icon = 2131689580;
	public static final int search_plate = 2131689581;
	public static final int search_src_text = 2131689582;
	public static final int search_voice_btn = 2131689586;
	public static final int select_dialog_listview = 2131689587;
	public static final int shareButton = 2131689645;
	public static final int shortcut = 2131689566;
	public static final int showCustom = 2131689492;
	public static final int showHome = 2131689493;
	public static final int showTitle = 2131689494;
	public static final int snackbar_action = 2131689593;
	public static final int snackbar_text = 2131689592;
	public static final int snap = 2131689500;
	public static final int spacer = 2131689552;
	public static final int split_action_bar = 2131689483;
	public static final int src_atop = 2131689515;
	public static final int src_in = 2131689516;
	public static final int src_over = 2131689517;
	public static final int start = 2131689511;
	/**
	 * status is set in the static block to 2131689588, one below action.
	 * status_bar_latest_event_content on the next line is a constant, so only it can appear as a
	 * case label.
	 */
	public static final int status;
	public static final int status_bar_latest_event_content = 2131689614;
	public static final int submit_area = 2131689584;
	public static final int switchButton = 2131689604;
	/**
	 * Reading tab_title forces ViewIds to initialize if it has not already. Reading tabMode on the
	 * next line does not, since its literal is inlined at compile time.
	 */
	public static final int tab_title;
	public static final int tabMode = 2131689488;
	public static final int tabs = 2131689600;
	public static final int text2 = 2131689620;
	public static final int text = 2131689622;
	public static final int textSpacerNoButtons = 2131689560;
	public static final int tickButton = 2131689646;
	public static final int time = 2131689618;
	public static final int title = 2131689550;
	public static final int title_template = 2131689555;
	/**
	 * toolbar is a blank final, so it cannot be used where a constant expression is required, such
	 * as an annotation element value. Constant neighbours like title and top can be used there.
	 */
	public static final int toolbar;
	public static final int top = 2131689512;
	public static final int topPanel = 2131689554;
	public static final int twitter;
	/**
	 * undoButton, presetsButton, shareButton and tickButton hold the consecutive values 2131689643
	 * to 2131689646, even though their names are spread across the list.
	 */
	public static final int undoButton = 2131689643;
	public static final int up = 2131689484;
	public static final int useLogo = 2131689495;
	public static final int valueBar = 2131689640;
	public static final int view_offset_helper = 2131689485;
	public static final int view_pager = 2131689601;
	public static final int withText = 2131689531;
	public static final int wrap_content = 2131689540;
	public static final int youtube;
	public static final int zhColoringView = 2131689637;
	
	/**
	 * This field sits outside the name-ordered list after a blank line, but it is still an
	 * ordinary constant. Its value, 2131689638, falls between zhColoringView at 2131689637 and
	 * picker at 2131689639.
	 */
	public static final int colorPickerContainer = 2131689638;

	static {
		action = 2131689589;
		facebook = 2131689627;
		googleplus = 2131689628;
		otherIcons = 2131689611;
		otherIconsContainer = 2131689610;
		status = 2131689588;
		tab_title = 2131689633;
		toolbar = 2131689607;
		twitter = 2131689626;
		youtube = 2131689629;
	}
}

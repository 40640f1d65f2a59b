package com.lannora.lib.common;

/**
 * Layout resource ids, one int per name; layouts use type 0x04. Each value must match the id the
 * resource table assigns to that name.
 */
public final class LayoutResources {
	/**
	 * 2130968576 is 0x7F040000; these run entry 0 to 6 in order, entry 3 being
	 * LayoutIds.simple_list_view.
	 */
	public static final int add_on_item_with_drawable_icon = 2130968576;
	public static final int preference_header_list_item = 2130968577;
	public static final int preference_non_header_list_item = 2130968578;
	public static final int social_networks_list_item = 2130968580;
	public static final int switch_widget = 2130968581;
	public static final int switchcompat_widget = 2130968582;
}

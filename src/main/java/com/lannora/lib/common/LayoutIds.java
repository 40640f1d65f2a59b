package com.lannora.lib.common;

/** Layout ids of the list screens; the value must match the id the resource table assigns. */
public final class LayoutIds {
	/**
	 * 2130968579 is 0x7F040003: type 0x04, entry 3, between preference_non_header_list_item and
	 * social_networks_list_item.
	 */
	public static final int simple_list_view = 2130968579;
}

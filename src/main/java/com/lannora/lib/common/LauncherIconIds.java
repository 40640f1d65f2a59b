/*
 * Names seven launcher icon resources with consecutive identifiers from 2130903041 to 2130903047.
 */
package com.lannora.lib.common;

/** Resource IDs for launcher icons */
public final class LauncherIconIds {

	/**
	 * All seven fields here are blank finals set in the static block, so none are compile-time
	 * constants or usable as switch case labels.
	 */
	public static final int ic_launcher_en_popup;
	public static final int ic_launcher_yue_dict_pro;
	public static final int ic_launcher_zh_dict_lite;
	public static final int ic_launcher_zh_dict_pro;
	public static final int ic_launcher_zh_popup;
	public static final int ic_launcher_zh_reader_pro;
	public static final int ic_launcher_zh_soundbox;

	static {
		ic_launcher_en_popup = 2130903041;
		ic_launcher_yue_dict_pro = 2130903042;
		ic_launcher_zh_dict_lite = 2130903043;
		ic_launcher_zh_dict_pro = 2130903044;
		ic_launcher_zh_popup = 2130903045;
		ic_launcher_zh_reader_pro = 2130903046;
		ic_launcher_zh_soundbox = 2130903047;
	}
}

/*
 * Holds int identifiers for string resources as compile-time constants, so code can refer to each
 * string by field name rather than by raw number.
 */
package com.belteto.pushlibrary;

/**
 * Every field is a static final int with a constant initializer, so Java inlines these values into
 * the class files that use them; a changed value only reaches callers once they are recompiled.
 */
public final class R$string {
	/**
	 * Every identifier here shares the upper half 0x7f0e and differs only in the low 16 bits. The
	 * 39 abc_ entries run without gaps from 0x7f0e0000 to 0x7f0e0026, and each later field is
	 * larger than the one before.
	 */
	public static final int abc_action_bar_home_description = 0x7f0e0000;
	public static final int abc_action_bar_up_description = 0x7f0e0001;
	public static final int abc_action_menu_overflow_description = 0x7f0e0002;
	public static final int abc_action_mode_done = 0x7f0e0003;
	public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;
	public static final int abc_activitychooserview_choose_application = 0x7f0e0005;
	public static final int abc_capital_off = 0x7f0e0006;
	public static final int abc_capital_on = 0x7f0e0007;
	public static final int abc_font_family_body_1_material = 0x7f0e0008;
	public static final int abc_font_family_body_2_material = 0x7f0e0009;
	public static final int abc_font_family_button_material = 0x7f0e000a;
	public static final int abc_font_family_caption_material = 0x7f0e000b;
	public static final int abc_font_family_display_1_material = 0x7f0e000c;
	public static final int abc_font_family_display_2_material = 0x7f0e000d;
	public static final int abc_font_family_display_3_material = 0x7f0e000e;
	public static final int abc_font_family_display_4_material = 0x7f0e000f;
	public static final int abc_font_family_headline_material = 0x7f0e0010;
	public static final int abc_font_family_menu_material = 0x7f0e0011;
	public static final int abc_font_family_subhead_material = 0x7f0e0012;
	public static final int abc_font_family_title_material = 0x7f0e0013;
	public static final int abc_menu_alt_shortcut_label = 0x7f0e0014;
	public static final int abc_menu_ctrl_shortcut_label = 0x7f0e0015;
	public static final int abc_menu_delete_shortcut_label = 0x7f0e0016;
	public static final int abc_menu_enter_shortcut_label = 0x7f0e0017;
	public static final int abc_menu_function_shortcut_label = 0x7f0e0018;
	public static final int abc_menu_meta_shortcut_label = 0x7f0e0019;
	public static final int abc_menu_shift_shortcut_label = 0x7f0e001a;
	public static final int abc_menu_space_shortcut_label = 0x7f0e001b;
	public static final int abc_menu_sym_shortcut_label = 0x7f0e001c;
	public static final int abc_prepend_shortcut_label = 0x7f0e001d;
	public static final int abc_search_hint = 0x7f0e001e;
	public static final int abc_searchview_description_clear = 0x7f0e001f;
	public static final int abc_searchview_description_query = 0x7f0e0020;
	public static final int abc_searchview_description_search = 0x7f0e0021;
	public static final int abc_searchview_description_submit = 0x7f0e0022;
	public static final int abc_searchview_description_voice = 0x7f0e0023;
	public static final int abc_shareactionprovider_share_with = 0x7f0e0024;
	public static final int abc_shareactionprovider_share_with_application = 0x7f0e0025;
	public static final int abc_toolbar_collapse_description = 0x7f0e0026;
	/**
	 * Here the sequence jumps from 0x0026 to 0x0030, and it jumps again at the next two fields.
	 * Code must not assume that one identifier is the previous one plus one, or compute
	 * identifiers by offset.
	 */
	public static final int app_name = 0x7f0e0030;
	public static final int search_menu_title = 0x7f0e007c;
	public static final int status_bar_notification_info_overflow = 0x7f0e0092;

	/**
	 * The private constructor, together with the final class, means the class is never
	 * instantiated or subclassed; its fields are read only statically.
	 */
	private R$string() {
	}
}

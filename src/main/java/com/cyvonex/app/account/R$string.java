/*
 * Holds named integer IDs for string resources as static final int fields, with no methods and no
 * state that changes at run time. Callers read a field by name and pass the number on to code that
 * resolves it to text. The fields cover search and action-bar labels, font-family names,
 * password-toggle labels, and messages for account, debug-environment and framework screens.
 * Because each value is a compile-time constant, its number is copied into any class that uses it.
 */
package com.cyvonex.app.account;

/**
 * The class is final, so it cannot be subclassed, and it has only the implicit constructor because
 * all data is static. Source order does not follow numeric order, so a new entry can go anywhere
 * in the list.
 */
public final class R$string {

	public static final int status_bar_notification_info_overflow=0x7f0f0103;

	/**
	 * A caller that reads app_name gets the literal 0x7f0f003f compiled into its own class file.
	 * If this number changes, callers that are not recompiled keep the old value.
	 */
	public static final int app_name=0x7f0f003f;

	public static final int abc_search_hint=0x7f0f0036;
	public static final int character_counter_pattern=0x7f0f0045;

	public static final int abc_activity_chooser_view_see_all=0x7f0f001c;

	/**
	 * Each lib_debug field is a plain int like the rest, with nothing that limits it to debug
	 * builds.
	 */
	public static final int lib_debug_debug_activity_select_env_submit=0x7f0f0059;

	public static final int abc_searchview_description_submit=0x7f0f003a;

	public static final int search_menu_title=0x7f0f00ed;

	public static final int appbar_scrolling_view_behavior=0x7f0f0040;

	public static final int lib_framework_detect=0x7f0f0063;

	/**
	 * Account message IDs, such as the token-error and activity-not-found notices, sit among
	 * unrelated entries rather than in one block.
	 */
	public static final int lib_account_notice_token_error=0x7f0f0056;
	public static final int lib_debug_debug_select_env_params_title=0x7f0f0061;

	public static final int abc_searchview_description_query=0x7f0f0038;

	public static final int bottom_sheet_behavior=0x7f0f0043;

	public static final int lib_account_activity_not_found=0x7f0f0055;
	public static final int lib_account_ok=0x7f0f0057;
	public static final int lib_debug_debug_activity_select_env_manual=0x7f0f0058;
	public static final int lib_debug_debug_select_env_restart_app_notice=0x7f0f0062;

	public static final int abc_capital_off=0x7f0f001e;

	public static final int lib_debug_debug_select_env_not_exist_notice=0x7f0f005f;

	/**
	 * These four framework IDs run in sequence from 0x7f0f0064 to 0x7f0f0067, covering the loading
	 * text and the network-error, refresh and server-error messages.
	 */
	public static final int lib_framework_loading_txt=0x7f0f0064;
	public static final int lib_framework_net_error=0x7f0f0065;
	public static final int lib_framework_refresh=0x7f0f0066;
	public static final int lib_framework_server_error=0x7f0f0067;

	/**
	 * These five debug IDs also run in sequence, from 0x7f0f005a to 0x7f0f005e.
	 */
	public static final int lib_debug_debug_add_env_add=0x7f0f005a;
	public static final int lib_debug_debug_add_env_cancel=0x7f0f005b;
	public static final int lib_debug_debug_add_env_submit=0x7f0f005c;
	public static final int lib_debug_debug_cancel=0x7f0f005d;
	public static final int lib_debug_debug_ok=0x7f0f005e;

	public static final int abc_shareactionprovider_share_with=0x7f0f003c;
	public static final int abc_font_family_menu_material=0x7f0f0029;
	public static final int lib_debug_debug_select_env_params_error_notice=0x7f0f0060;
	public static final int abc_font_family_headline_material=0x7f0f0028;
	public static final int abc_action_bar_up_description=0x7f0f0019;
	public static final int abc_font_family_subhead_material=0x7f0f002a;
	public static final int abc_font_family_title_material=0x7f0f002b;
	public static final int abc_font_family_display_1_material=0x7f0f0024;
	public static final int abc_font_family_display_2_material=0x7f0f0025;
	public static final int abc_font_family_display_3_material=0x7f0f0026;
	public static final int abc_font_family_display_4_material=0x7f0f0027;
	public static final int abc_action_mode_done=0x7f0f001b;
	/**
	 * The path_password entries and password_toggle_content_description share the 0x7f0f00b3 to
	 * 0x7f0f00b7 range, though they are listed out of numeric order.
	 */
	public static final int path_password_strike_through=0x7f0f00b7;
	public static final int abc_action_bar_home_description=0x7f0f0018;
	public static final int password_toggle_content_description=0x7f0f00b3;
	public static final int abc_font_family_body_2_material=0x7f0f0021;
	public static final int abc_searchview_description_voice=0x7f0f003b;
	public static final int abc_shareactionprovider_share_with_application=0x7f0f003d;
	public static final int path_password_eye_mask_strike_through=0x7f0f00b5;
	public static final int abc_searchview_description_clear=0x7f0f0037;
	public static final int abc_capital_on=0x7f0f001f;
	public static final int abc_activitychooserview_choose_application=0x7f0f001d;
	public static final int abc_font_family_button_material=0x7f0f0022;
	public static final int abc_font_family_caption_material=0x7f0f0023;
	public static final int path_password_eye_mask_visible=0x7f0f00b6;
	public static final int abc_toolbar_collapse_description=0x7f0f003e;
	public static final int abc_searchview_description_search=0x7f0f0039;
	public static final int abc_action_menu_overflow_description=0x7f0f001a;
	public static final int abc_font_family_body_1_material=0x7f0f0020;
	public static final int path_password_eye=0x7f0f00b4;

}

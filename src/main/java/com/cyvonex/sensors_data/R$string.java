/*
 * Holds named integer identifiers for string entries, one public static final int per name, with
 * no methods or state beyond these constants. Every value is distinct, and the values rise in
 * declaration order.
 */
package com.cyvonex.sensors_data;

/**
 * Each field is a compile-time constant, so Java copies its value into any class that reads it. A
 * changed value here reaches those classes only after they are recompiled as well.
 */
public final class R$string {
    /**
     * The abc_ names that follow take the consecutive values 0x7f0f0018 through 0x7f0f002b, each
     * one greater than the last.
     */
    public static final int abc_action_bar_home_description = 0x7f0f0018;
    public static final int abc_action_bar_up_description = 0x7f0f0019;
    public static final int abc_action_menu_overflow_description = 0x7f0f001a;
    public static final int abc_action_mode_done = 0x7f0f001b;
    public static final int abc_activity_chooser_view_see_all = 0x7f0f001c;
    public static final int abc_activitychooserview_choose_application = 0x7f0f001d;
    public static final int abc_capital_off = 0x7f0f001e;
    public static final int abc_capital_on = 0x7f0f001f;
    public static final int abc_font_family_body_1_material = 0x7f0f0020;
    public static final int abc_font_family_body_2_material = 0x7f0f0021;
    public static final int abc_font_family_button_material = 0x7f0f0022;
    public static final int abc_font_family_caption_material = 0x7f0f0023;
    public static final int abc_font_family_display_1_material = 0x7f0f0024;
    public static final int abc_font_family_display_2_material = 0x7f0f0025;
    public static final int abc_font_family_display_3_material = 0x7f0f0026;
    public static final int abc_font_family_display_4_material = 0x7f0f0027;
    public static final int abc_font_family_headline_material = 0x7f0f0028;
    public static final int abc_font_family_menu_material = 0x7f0f0029;
    public static final int abc_font_family_subhead_material = 0x7f0f002a;
    public static final int abc_font_family_title_material = 0x7f0f002b;
    /**
     * A second run of consecutive values starts here and ends at app_name, 0x7f0f003f. Any added
     * name needs a value that no other field already uses.
     */
    public static final int abc_search_hint = 0x7f0f0036;
    public static final int abc_searchview_description_clear = 0x7f0f0037;
    public static final int abc_searchview_description_query = 0x7f0f0038;
    public static final int abc_searchview_description_search = 0x7f0f0039;
    public static final int abc_searchview_description_submit = 0x7f0f003a;
    public static final int abc_searchview_description_voice = 0x7f0f003b;
    public static final int abc_shareactionprovider_share_with = 0x7f0f003c;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0f003d;
    public static final int abc_toolbar_collapse_description = 0x7f0f003e;
    public static final int app_name = 0x7f0f003f;
    /**
     * The lib_debug_ names take 0x7f0f0058 to 0x7f0f0062 in order. The two names after them sit
     * higher still, so ascending order and uniqueness hold to the end.
     */
    public static final int lib_debug_debug_activity_select_env_manual = 0x7f0f0058;
    public static final int lib_debug_debug_activity_select_env_submit = 0x7f0f0059;
    public static final int lib_debug_debug_add_env_add = 0x7f0f005a;
    public static final int lib_debug_debug_add_env_cancel = 0x7f0f005b;
    public static final int lib_debug_debug_add_env_submit = 0x7f0f005c;
    public static final int lib_debug_debug_cancel = 0x7f0f005d;
    public static final int lib_debug_debug_ok = 0x7f0f005e;
    public static final int lib_debug_debug_select_env_not_exist_notice = 0x7f0f005f;
    public static final int lib_debug_debug_select_env_params_error_notice = 0x7f0f0060;
    public static final int lib_debug_debug_select_env_params_title = 0x7f0f0061;
    public static final int lib_debug_debug_select_env_restart_app_notice = 0x7f0f0062;
    public static final int search_menu_title = 0x7f0f00ed;
    public static final int status_bar_notification_info_overflow = 0x7f0f0103;
}

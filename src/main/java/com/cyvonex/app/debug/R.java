package com.cyvonex.app.debug;

public final class R {
    public static final class string {
        public static final int abc_action_bar_home_description = 2131689496;
        public static final int abc_action_bar_up_description = 2131689497;
        public static final int abc_action_menu_overflow_description = 2131689498;
        public static final int abc_action_mode_done = 2131689499;
        public static final int abc_activity_chooser_view_see_all = 2131689500;
        public static final int abc_activitychooserview_choose_application = 2131689501;
        public static final int abc_capital_off = 2131689502;
        public static final int abc_capital_on = 2131689503;
        public static final int abc_font_family_body_1_material = 2131689504;
        public static final int abc_font_family_body_2_material = 2131689505;
        public static final int abc_font_family_button_material = 2131689506;
        public static final int abc_font_family_caption_material = 2131689507;
        public static final int abc_font_family_display_1_material = 2131689508;
        public static final int abc_font_family_display_2_material = 2131689509;
        public static final int abc_font_family_display_3_material = 2131689510;
        public static final int abc_font_family_display_4_material = 2131689511;
        public static final int abc_font_family_headline_material = 2131689512;
        public static final int abc_font_family_menu_material = 2131689513;
        public static final int abc_font_family_subhead_material = 2131689514;
        public static final int abc_font_family_title_material = 2131689515;
        public static final int abc_search_hint = 2131689526;
        public static final int abc_searchview_description_clear = 2131689527;
        public static final int abc_searchview_description_query = 2131689528;
        public static final int abc_searchview_description_search = 2131689529;
        public static final int abc_searchview_description_submit = 2131689530;
        public static final int abc_searchview_description_voice = 2131689531;
        public static final int abc_shareactionprovider_share_with = 2131689532;
        public static final int abc_shareactionprovider_share_with_application = 2131689533;
        public static final int abc_toolbar_collapse_description = 2131689534;
        public static final int lib_debug_debug_activity_select_env_manual = 2131689560;
        public static final int lib_debug_debug_activity_select_env_submit = 2131689561;
        public static final int lib_debug_debug_add_env_add = 2131689562;
        public static final int lib_debug_debug_add_env_cancel = 2131689563;
        public static final int lib_debug_debug_add_env_submit = 2131689564;
        public static final int lib_debug_debug_cancel = 2131689565;
        public static final int lib_debug_debug_ok = 2131689566;
        public static final int lib_debug_debug_select_env_not_exist_notice = 2131689567;
        public static final int lib_debug_debug_select_env_params_error_notice = 2131689568;
        public static final int lib_debug_debug_select_env_params_title = 2131689569;
        public static final int lib_debug_debug_select_env_restart_app_notice = 2131689570;
        public static final int search_menu_title = 2131689709;
        public static final int status_bar_notification_info_overflow = 2131689731;

        public string() {
        }
    }

    public R() {
    }
}

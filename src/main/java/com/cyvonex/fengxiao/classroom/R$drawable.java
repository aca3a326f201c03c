/*
 * Maps drawable resource names to int ids as public static final constants on a final class, so
 * Java code can pass a name such as box_frame wherever an Android API expects a drawable resource
 * id, for example setImageResource or setBackgroundResource. The class has no methods and no
 * mutable state. Each field is a compile-time constant, so javac copies its value into every class
 * that reads it, and a changed value reaches those callers only after they are recompiled. Fields
 * are listed in ascending name order, and their values ascend in that same order.
 */
package com.cyvonex.fengxiao.classroom;

/**
 * Field names follow Android resource naming, with lowercase words and underscores instead of Java
 * constant style. Code refers to these fields by name, so renaming or removing one breaks every
 * reference to it at compile time.
 */
public final class R$drawable {
	/**
	 * Every value here lies between 2131230727 and 2131231110, so all fields share the upper 16
	 * bits 0x7F08. As a worked case, 2131230727 minus 2131230720 (0x7F080000) is 7, which gives
	 * 0x7F080007 for this first entry.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

	public static final int abc_action_bar_item_background_material = 2131230728;

	public static final int abc_btn_borderless_material = 2131230729;

	public static final int abc_btn_check_material = 2131230730;

	public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;

	public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;

	public static final int abc_btn_colored_material = 2131230733;

	public static final int abc_btn_default_mtrl_shape = 2131230734;

	public static final int abc_btn_radio_material = 2131230735;

	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;

	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;

	public static final int abc_cab_background_internal_bg = 2131230740;

	public static final int abc_cab_background_top_material = 2131230741;

	public static final int abc_cab_background_top_mtrl_alpha = 2131230742;

	public static final int abc_control_background_material = 2131230743;

	public static final int abc_dialog_material_background = 2131230744;

	public static final int abc_edit_text_material = 2131230745;

	public static final int abc_ic_ab_back_material = 2131230746;

	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;

	public static final int abc_ic_clear_material = 2131230748;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;

	public static final int abc_ic_go_search_api_material = 2131230750;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;

	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;

	public static final int abc_ic_menu_overflow_material = 2131230753;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;

	public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;

	public static final int abc_ic_search_api_material = 2131230757;

	public static final int abc_ic_star_black_16dp = 2131230758;

	public static final int abc_ic_star_black_36dp = 2131230759;

	public static final int abc_ic_star_black_48dp = 2131230760;

	public static final int abc_ic_star_half_black_16dp = 2131230761;

	public static final int abc_ic_star_half_black_36dp = 2131230762;

	public static final int abc_ic_star_half_black_48dp = 2131230763;

	public static final int abc_ic_voice_search_api_material = 2131230764;

	public static final int abc_item_background_holo_dark = 2131230765;

	public static final int abc_item_background_holo_light = 2131230766;

	public static final int abc_list_divider_material = 2131230767;

	public static final int abc_list_divider_mtrl_alpha = 2131230768;

	public static final int abc_list_focused_holo = 2131230769;

	public static final int abc_list_longpressed_holo = 2131230770;

	public static final int abc_list_pressed_holo_dark = 2131230771;

	public static final int abc_list_pressed_holo_light = 2131230772;

	/**
	 * The value order follows plain string comparison of the names. Here
	 * "abc_list_selector_background_transition_holo_dark" comes before
	 * "abc_list_selector_disabled_holo_dark" because 'b' sorts before 'd' at the first point where
	 * the two names differ.
	 */
	public static final int abc_list_selector_background_transition_holo_dark = 2131230773;

	public static final int abc_list_selector_background_transition_holo_light = 2131230774;

	public static final int abc_list_selector_disabled_holo_dark = 2131230775;

	public static final int abc_list_selector_disabled_holo_light = 2131230776;

	public static final int abc_list_selector_holo_dark = 2131230777;

	public static final int abc_list_selector_holo_light = 2131230778;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;

	public static final int abc_popup_background_mtrl_mult = 2131230780;

	public static final int abc_ratingbar_indicator_material = 2131230781;

	public static final int abc_ratingbar_material = 2131230782;

	public static final int abc_ratingbar_small_material = 2131230783;

	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;

	public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;

	public static final int abc_scrubber_track_mtrl_alpha = 2131230788;

	public static final int abc_seekbar_thumb_material = 2131230789;

	public static final int abc_seekbar_tick_mark_material = 2131230790;

	public static final int abc_seekbar_track_material = 2131230791;

	public static final int abc_spinner_mtrl_am_alpha = 2131230792;

	public static final int abc_spinner_textfield_background_material = 2131230793;

	public static final int abc_switch_thumb_material = 2131230794;

	public static final int abc_switch_track_mtrl_alpha = 2131230795;

	public static final int abc_tab_indicator_material = 2131230796;

	public static final int abc_tab_indicator_mtrl_alpha = 2131230797;

	public static final int abc_text_cursor_material = 2131230798;

	public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;

	public static final int abc_text_select_handle_left_mtrl_light = 2131230800;

	public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;

	public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;

	public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;

	public static final int abc_text_select_handle_right_mtrl_light = 2131230804;

	public static final int abc_textfield_activated_mtrl_alpha = 2131230805;

	public static final int abc_textfield_default_mtrl_alpha = 2131230806;

	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;

	public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;

	public static final int abc_textfield_search_material = 2131230809;

	/**
	 * The abc_ group ends at 2131230810. The next name, answer_default_bg, takes 2131230811, so
	 * the two groups meet with no gap between them.
	 */
	public static final int abc_vector_test = 2131230810;

	public static final int answer_default_bg = 2131230811;

	public static final int avd_hide_password = 2131230812;

	public static final int avd_show_password = 2131230813;

	/**
	 * The values do not form a contiguous run. avd_show_password is 2131230813, but blank_answer
	 * jumps to 2131230817, so no code may compute one id from another by adding an offset. Each id
	 * has to be read from its own field.
	 */
	public static final int blank_answer = 2131230817;

	public static final int box_1 = 2131230818;

	public static final int box_2 = 2131230819;

	/**
	 * Because of string sorting, box_21 (2131230820) comes right after box_2 (2131230819) and
	 * before box_3 (2131230823). This means the number in a name does not predict its value. Code
	 * that picks one of the box_ drawables from a computed index needs an explicit lookup rather
	 * than arithmetic on these ids.
	 */
	public static final int box_21 = 2131230820;

	public static final int box_22 = 2131230821;

	public static final int box_23 = 2131230822;

	public static final int box_3 = 2131230823;

	public static final int box_31 = 2131230824;

	public static final int box_32 = 2131230825;

	public static final int box_33 = 2131230826;

	public static final int box_41 = 2131230827;

	public static final int box_42 = 2131230828;

	public static final int box_43 = 2131230829;

	public static final int box_51 = 2131230830;

	public static final int box_52 = 2131230831;

	public static final int box_53 = 2131230832;

	/**
	 * box_frame sorts after box_53 because the letter 'f' compares greater than the digit '5'. The
	 * frame ids therefore follow every numbered box_ id, running from 2131230833 to 2131230837.
	 */
	public static final int box_frame = 2131230833;

	public static final int box_frame2 = 2131230834;

	public static final int box_frame3 = 2131230835;

	public static final int box_frame4 = 2131230836;

	public static final int box_frame5 = 2131230837;

	/**
	 * Between box_frame5 at 2131230837 and this field at 2131230845 there is another gap of eight,
	 * so neighbouring names do not imply consecutive ids.
	 */
	public static final int design_bottom_navigation_item_background = 2131230845;

	public static final int design_fab_background = 2131230846;

	public static final int design_ic_visibility = 2131230847;

	public static final int design_ic_visibility_off = 2131230848;

	public static final int design_password_eye = 2131230849;

	public static final int design_snackbar_background = 2131230850;

	/**
	 * The drag_answer_ entries differ only in their last word: default, empty, right, user and
	 * wrong. Code that shows a state by swapping backgrounds chooses among these fields by name,
	 * and their ids run in alphabetical order of that word.
	 */
	public static final int drag_answer_default_bg = 2131230851;

	public static final int drag_answer_empty_bg = 2131230852;

	public static final int drag_answer_right_bg = 2131230853;

	public static final int drag_answer_user_bg = 2131230854;

	public static final int drag_answer_wrong_bg = 2131230855;

	public static final int drag_content_bg = 2131230856;

	public static final int drag_divider = 2131230857;

	public static final int drag_status_right = 2131230858;

	public static final int drag_status_wrong = 2131230859;

	/**
	 * error holds the bare id 2131230861. It is an ordinary drawable id like the others and not an
	 * error code, so callers must not compare it with return values or status numbers.
	 */
	public static final int error = 2131230861;

	public static final int follow_reading_progress_bar = 2131230863;

	public static final int ic_mtrl_chip_checked_black = 2131230867;

	public static final int ic_mtrl_chip_checked_circle = 2131230868;

	public static final int ic_mtrl_chip_close_circle = 2131230869;

	/**
	 * The image_ entries from image_avatar to image_wing are spread thinly, from 2131230878 up to
	 * 2131230965. Only names are shown here, so add nothing about what each image draws beyond its
	 * name.
	 */
	public static final int image_avatar = 2131230878;

	public static final int image_box_b = 2131230882;

	public static final int image_box_bg = 2131230883;

	public static final int image_box_txt_1 = 2131230884;

	public static final int image_box_txt_2 = 2131230885;

	public static final int image_box_txt_3 = 2131230886;

	public static final int image_box_txt_4 = 2131230887;

	public static final int image_box_txt_5 = 2131230888;

	public static final int image_crown = 2131230896;

	public static final int image_mvp_top = 2131230925;

	public static final int image_name = 2131230926;

	public static final int image_reword = 2131230952;

	public static final int image_toolbar_go_back = 2131230961;

	public static final int image_user_center = 2131230963;

	public static final int image_wing = 2131230965;

	public static final int img_default_mvp = 2131230966;

	/**
	 * This debug-prefixed name is a drawable id like every other field. Nothing in this class
	 * marks it as limited to any build, so any code that reads it compiles against the same
	 * constant.
	 */
	public static final int lib_debug_debug_select_env_item_background_selector = 2131230967;

	/**
	 * The md_ entries come in pairs with a _dark twin, such as md_btn_selector 2131231009 and
	 * md_btn_selector_dark 2131231010. Code choosing a theme picks between two separate fields,
	 * because the dark id is not derived from the light one.
	 */
	public static final int md_btn_selected = 2131231007;

	public static final int md_btn_selected_dark = 2131231008;

	public static final int md_btn_selector = 2131231009;

	public static final int md_btn_selector_dark = 2131231010;

	public static final int md_btn_selector_ripple = 2131231011;

	public static final int md_btn_selector_ripple_dark = 2131231012;

	public static final int md_btn_shape = 2131231013;

	public static final int md_item_selected = 2131231014;

	public static final int md_item_selected_dark = 2131231015;

	public static final int md_nav_back = 2131231016;

	public static final int md_selector = 2131231017;

	public static final int md_selector_dark = 2131231018;

	public static final int md_transparent = 2131231019;

	public static final int miss_answer = 2131231020;

	public static final int mtrl_snackbar_background = 2131231021;

	public static final int mtrl_tabs_default_indicator = 2131231022;

	public static final int mvp_txt_1 = 2131231023;

	public static final int mvp_txt_2 = 2131231024;

	public static final int mvp_txt_3 = 2131231025;

	public static final int navigation_empty_icon = 2131231026;

	/**
	 * The notification_ ids run consecutively from 2131231028 to 2131231038. Even so, neighbouring
	 * values must not be relied on, since other runs in this class contain gaps.
	 */
	public static final int notification_action_background = 2131231028;

	public static final int notification_bg = 2131231029;

	public static final int notification_bg_low = 2131231030;

	public static final int notification_bg_low_normal = 2131231031;

	public static final int notification_bg_low_pressed = 2131231032;

	public static final int notification_bg_normal = 2131231033;

	public static final int notification_bg_normal_pressed = 2131231034;

	public static final int notification_icon_background = 2131231035;

	public static final int notification_template_icon_bg = 2131231036;

	public static final int notification_template_icon_low_bg = 2131231037;

	public static final int notification_tile_bg = 2131231038;

	public static final int notify_panel_notification_icon_bg = 2131231039;

	public static final int otest_feedback_money_bg = 2131231040;

	/**
	 * The paper_result_ suffixes (default, right, user, wrong) repeat the drag_answer_ pattern.
	 * The two sets are still separate ids, for example 2131231042 here against
	 * drag_answer_right_bg at 2131230853.
	 */
	public static final int paper_result_default_bg = 2131231041;

	public static final int paper_result_right_bg = 2131231042;

	public static final int paper_result_user_bg = 2131231043;

	public static final int paper_result_wrong_bg = 2131231044;

	/**
	 * pingpp_back keeps its name exactly as written. At 2131231051 it sits between
	 * paper_result_wrong_bg (2131231044) and quiz_btn_bg (2131231055), where name sorting places
	 * it.
	 */
	public static final int pingpp_back = 2131231051;

	public static final int quiz_btn_bg = 2131231055;

	public static final int quiz_frag_background = 2131231056;

	public static final int quiz_progress_bar = 2131231057;

	public static final int quiz_result = 2131231058;

	public static final int read_answer_bg = 2131231059;

	public static final int read_handle = 2131231060;

	public static final int read_item_bg_default = 2131231061;

	public static final int right_answer = 2131231067;

	public static final int selector_pickerview_btn = 2131231070;

	/**
	 * The single_audio_ entries run from 2131231094 to 2131231100 and cover default, miss, right,
	 * selected and user, plus single_audio_user_bg and wrong. Note that single_audio_user_bg
	 * (2131231099) sorts between user and wrong because the extra suffix follows the shared
	 * "single_audio_user".
	 */
	public static final int single_audio_default = 2131231094;

	public static final int single_audio_miss = 2131231095;

	public static final int single_audio_right = 2131231096;

	public static final int single_audio_selected = 2131231097;

	public static final int single_audio_user = 2131231098;

	public static final int single_audio_user_bg = 2131231099;

	public static final int single_audio_wrong = 2131231100;

	public static final int tips_bg = 2131231102;

	/**
	 * The tooltip_frame_ pair uses the _dark and _light suffixes. Both ids are plain ints, so
	 * mixing them up compiles without error and only shows up on screen.
	 */
	public static final int tooltip_frame_dark = 2131231103;

	public static final int tooltip_frame_light = 2131231104;

	public static final int topic_img_default = 2131231105;

	public static final int user_answer = 2131231106;

	/**
	 * wrong_answer is the largest value, 2131231110, which is 0x7F080186 and so an entry part of
	 * 390. A new drawable name that sorts after it would take a larger id, and every class
	 * inlining these constants would need recompiling to see it.
	 */
	public static final int wrong_answer = 2131231110;
}

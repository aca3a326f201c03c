/*
 * Maps names to int identifiers through public static final fields, and has no methods and no
 * state beyond these values. Most fields carry their literal in the declaration and are constant
 * variables, so javac copies the number into every class that reads them, and such reads don't
 * trigger initialization of R$id. The other fields are blank finals that the static initializer
 * assigns, so readers fetch them at run time, after that block has run. All fields share one
 * numbered sequence: for example, always is 2131296296, answer_list_drag gets 2131296297 in the
 * static block, and async is 2131296298.
 */
package com.cyvonex.fengxiao.classroom;

/**
 * Being final with only static members, the class is used only through its fields. No field reads
 * another, so no value depends on the order in which the fields are set.
 */
public final class R$id {
  /**
   * Constant variable: a class compiled against it holds the literal 2131296256 itself, so a
   * changed value here reaches that class only when that class is recompiled.
   */
  public static final int ALT = 2131296256;
  
  /**
   * Values step by one in declaration order through this run: ALT 2131296256, CTRL 2131296257,
   * FUNCTION 2131296258, FixedBehind 2131296259, FixedFront 2131296260, META 2131296261.
   */
  public static final int CTRL = 2131296257;
  
  public static final int FUNCTION = 2131296258;
  
  public static final int FixedBehind = 2131296259;
  
  public static final int FixedFront = 2131296260;
  
  public static final int META = 2131296261;
  
  /**
   * The step from META (2131296261) to MatchLayout (2131296264) is three, and no field in this
   * class holds 2131296262 or 2131296263, so one identifier can't be derived from another by
   * adding an offset.
   */
  public static final int MatchLayout = 2131296264;
  
  public static final int SHIFT = 2131296265;
  
  public static final int SYM = 2131296266;
  
  public static final int Scale = 2131296267;
  
  public static final int Translate = 2131296268;
  
  /**
   * action0 through actions run from 2131296269 to 2131296287 with no gaps, in declaration order:
   * nineteen fields for nineteen values.
   */
  public static final int action0 = 2131296269;
  
  public static final int action_bar = 2131296270;
  
  public static final int action_bar_activity_content = 2131296271;
  
  public static final int action_bar_container = 2131296272;
  
  public static final int action_bar_root = 2131296273;
  
  public static final int action_bar_spinner = 2131296274;
  
  public static final int action_bar_subtitle = 2131296275;
  
  public static final int action_bar_title = 2131296276;
  
  public static final int action_container = 2131296277;
  
  public static final int action_context_bar = 2131296278;
  
  public static final int action_divider = 2131296279;
  
  public static final int action_image = 2131296280;
  
  public static final int action_menu_divider = 2131296281;
  
  public static final int action_menu_presenter = 2131296282;
  
  public static final int action_mode_bar = 2131296283;
  
  public static final int action_mode_bar_stub = 2131296284;
  
  public static final int action_mode_close_button = 2131296285;
  
  public static final int action_text = 2131296286;
  
  public static final int actions = 2131296287;
  
  public static final int activity_chooser_view_content = 2131296288;
  
  public static final int add = 2131296289;
  
  public static final int alertTitle = 2131296293;
  
  public static final int all = 2131296294;
  
  public static final int always = 2131296296;
  
  /**
   * Blank final, set to 2131296297 in the static block. Because it isn't a constant variable, it
   * can't be a switch case label or an annotation element value, though == comparisons and passing
   * it as an argument work, and each read goes through R$id at run time.
   */
  public static final int answer_list_drag;
  
  public static final int async = 2131296298;
  
  /**
   * audio_content_container through audio_star_parent are all blank finals. The static block gives
   * them 2131296299 to 2131296307 in the order declared here, so the run fits between async
   * (2131296298) and auto (2131296308).
   */
  public static final int audio_content_container;
  
  public static final int audio_origin_left_parent;
  
  public static final int audio_progress_container;
  
  public static final int audio_record_parent;
  
  public static final int audio_replay_right_parent;
  
  public static final int audio_star_1;
  
  public static final int audio_star_2;
  
  public static final int audio_star_3;
  
  public static final int audio_star_parent;
  
  public static final int auto = 2131296308;
  
  public static final int avatar = 2131296309;
  
  public static final int beginning = 2131296316;
  
  public static final int blocking = 2131296318;
  
  public static final int bottom = 2131296319;
  
  /**
   * box_bg (2131296321) and box_reword (2131296322) are blank finals that sit numerically between
   * bottom (2131296319) and btnCancel (2131296323).
   */
  public static final int box_bg;
  
  public static final int box_reword;
  
  public static final int btnCancel = 2131296323;
  
  public static final int btnSubmit = 2131296324;
  
  public static final int buttonPanel = 2131296333;
  
  public static final int cancel_action = 2131296334;
  
  public static final int center = 2131296335;
  
  public static final int center_container = 2131296336;
  
  public static final int center_horizontal = 2131296337;
  
  public static final int center_vertical = 2131296338;
  
  public static final int checkbox = 2131296345;
  
  public static final int chronometer = 2131296346;
  
  public static final int circular = 2131296347;
  
  public static final int clip_horizontal = 2131296349;
  
  public static final int clip_vertical = 2131296350;
  
  public static final int collapseActionView = 2131296352;
  
  public static final int container = 2131296355;
  
  public static final int content = 2131296356;
  
  public static final int contentPanel = 2131296357;
  
  public static final int content_container = 2131296360;
  
  public static final int coordinator = 2131296363;
  
  public static final int crown = 2131296365;
  
  public static final int custom = 2131296366;
  
  public static final int customPanel = 2131296367;
  
  public static final int day = 2131296370;
  
  public static final int debug_activity_select_env_add_stub = 2131296371;
  
  public static final int debug_activity_select_env_button_layout = 2131296372;
  
  public static final int debug_activity_select_env_content_list = 2131296373;
  
  public static final int debug_activity_select_env_manual_button = 2131296374;
  
  public static final int debug_add_env_add_button = 2131296375;
  
  public static final int debug_add_env_button_layout = 2131296376;
  
  public static final int debug_add_env_cancel_button = 2131296377;
  
  public static final int debug_add_env_content_list = 2131296378;
  
  public static final int debug_add_env_submit_button = 2131296379;
  
  public static final int debug_select_env_list_item_env_text = 2131296380;
  
  public static final int debug_select_env_list_item_state_text = 2131296381;
  
  public static final int decor_content_parent = 2131296382;
  
  public static final int default_activity_button = 2131296383;
  
  public static final int design_bottom_sheet = 2131296384;
  
  public static final int design_menu_item_action_area = 2131296385;
  
  public static final int design_menu_item_action_area_stub = 2131296386;
  
  public static final int design_menu_item_text = 2131296387;
  
  public static final int design_navigation_view = 2131296388;
  
  public static final int disableHome = 2131296392;
  
  /**
   * Blank final, assigned 2131296393 in the static block. The drag_ fields mix both kinds of
   * field, so check each one before using it where a constant expression is required.
   */
  public static final int drag_answer_iv;
  
  public static final int drag_answer_order;
  
  public static final int drag_answer_right_tv;
  
  public static final int drag_answer_root;
  
  public static final int drag_answer_status;
  
  /**
   * Unlike drag_answer_status (2131296397) and drag_answer_tv (2131296399) on either side, this
   * field is initialized here with 2131296398, so it alone among its neighbours may appear as a
   * switch case label.
   */
  public static final int drag_answer_status_bar = 2131296398;
  
  public static final int drag_answer_tv;
  
  public static final int drag_answer_user_tv;
  
  /**
   * drag_content_iv, drag_content_order and drag_content_tv get 2131296401, 2131296402 and
   * 2131296403 in the static block, and dynamic follows at 2131296405.
   */
  public static final int drag_content_iv;
  
  public static final int drag_content_order;
  
  public static final int drag_content_tv;
  
  public static final int dynamic = 2131296405;
  
  public static final int edit_query = 2131296407;
  
  public static final int end = 2131296409;
  
  public static final int end_padder = 2131296410;
  
  public static final int enterAlways = 2131296411;
  
  public static final int enterAlwaysCollapsed = 2131296412;
  
  public static final int exitUntilCollapsed = 2131296417;
  
  public static final int expand_activities_button = 2131296418;
  
  public static final int expanded_menu = 2131296419;
  
  public static final int feedback_beef = 2131296422;
  
  /**
   * feedback_dollar through feedback_stats_wrong are blank finals set to 2131296423 to 2131296428.
   * They are bracketed by the initialized feedback_beef (2131296422) and feedback_trying
   * (2131296429).
   */
  public static final int feedback_dollar;
  
  public static final int feedback_exp;
  
  public static final int feedback_stats_default;
  
  public static final int feedback_stats_right;
  
  public static final int feedback_stats_score;
  
  public static final int feedback_stats_wrong;
  
  public static final int feedback_trying = 2131296429;
  
  public static final int fill = 2131296430;
  
  public static final int fill_horizontal = 2131296431;
  
  public static final int fill_vertical = 2131296432;
  
  public static final int filled = 2131296433;
  
  public static final int fixed = 2131296434;
  
  /**
   * follow_reading_progress (2131296436) and follow_reading_tracker (2131296440) are blank finals.
   * The three follow_reading_root fields between them are initialized with 2131296437 to
   * 2131296439, and follow_reading_tv follows at 2131296441.
   */
  public static final int follow_reading_progress;
  
  public static final int follow_reading_root1 = 2131296437;
  
  public static final int follow_reading_root2 = 2131296438;
  
  public static final int follow_reading_root3 = 2131296439;
  
  public static final int follow_reading_tracker;
  
  public static final int follow_reading_tv = 2131296441;
  
  public static final int forever = 2131296442;
  
  /**
   * Blank final set to 2131296444 in the static block. hyperView, a separate field, is initialized
   * with 2131296478.
   */
  public static final int gameHyperView;
  
  public static final int ghost_view = 2131296446;
  
  public static final int glide_custom_view_target_tag = 2131296452;
  
  public static final int gone = 2131296460;
  
  public static final int group_divider = 2131296461;
  
  public static final int handle = 2131296472;
  
  public static final int home = 2131296474;
  
  public static final int homeAsUp = 2131296475;
  
  public static final int horizontal = 2131296476;
  
  public static final int hour = 2131296477;
  
  public static final int hyperView = 2131296478;
  
  public static final int icon = 2131296481;
  
  public static final int icon_group = 2131296482;
  
  /**
   * Blank final, assigned 2131296485 in the static block, one below ifRoom at 2131296486.
   */
  public static final int id_box_txt;
  
  public static final int ifRoom = 2131296486;
  
  public static final int image = 2131296488;
  
  /**
   * In the static block, image_1 to image_5 get 2131296492 to 2131296496, image_b_1 to image_b_5
   * get 2131296497 to 2131296501, and image_bottom gets 2131296505.
   */
  public static final int image_1;
  
  public static final int image_2;
  
  public static final int image_3;
  
  public static final int image_4;
  
  public static final int image_5;
  
  public static final int image_b_1;
  
  public static final int image_b_2;
  
  public static final int image_b_3;
  
  public static final int image_b_4;
  
  public static final int image_b_5;
  
  public static final int image_bottom;
  
  /**
   * image_box_bg_1 to image_box_bg_5 run from 2131296506 to 2131296510, directly after
   * image_bottom's 2131296505. As constant variables they are inlined into readers, while
   * image_bottom is not.
   */
  public static final int image_box_bg_1 = 2131296506;
  
  public static final int image_box_bg_2 = 2131296507;
  
  public static final int image_box_bg_3 = 2131296508;
  
  public static final int image_box_bg_4 = 2131296509;
  
  public static final int image_box_bg_5 = 2131296510;
  
  public static final int image_right = 2131296535;
  
  public static final int info = 2131296542;
  
  public static final int invisible = 2131296543;
  
  public static final int italic = 2131296544;
  
  public static final int item_touch_helper_previous_elevation = 2131296547;
  
  public static final int iv_back = 2131296549;
  
  public static final int labeled = 2131296567;
  
  public static final int largeLabel = 2131296568;
  
  public static final int left = 2131296578;
  
  public static final int line1 = 2131296580;
  
  public static final int line3 = 2131296584;
  
  public static final int listMode = 2131296590;
  
  public static final int list_item = 2131296591;
  
  /**
   * ll_box (2131296601), ll_reword (2131296609) and ll_txt_1 (2131296610) are blank finals set in
   * the static block.
   */
  public static final int ll_box;
  
  public static final int ll_reword;
  
  public static final int ll_txt_1;
  
  public static final int lottie_layer_name = 2131296622;
  
  public static final int masked = 2131296629;
  
  public static final int md_buttonDefaultNegative = 2131296630;
  
  public static final int md_buttonDefaultNeutral = 2131296631;
  
  public static final int md_buttonDefaultPositive = 2131296632;
  
  public static final int md_content = 2131296633;
  
  public static final int md_contentListViewFrame = 2131296634;
  
  public static final int md_contentRecyclerView = 2131296635;
  
  public static final int md_contentScrollView = 2131296636;
  
  public static final int md_control = 2131296637;
  
  public static final int md_customViewFrame = 2131296638;
  
  public static final int md_icon = 2131296639;
  
  public static final int md_label = 2131296640;
  
  public static final int md_minMax = 2131296641;
  
  public static final int md_promptCheckbox = 2131296642;
  
  public static final int md_root = 2131296643;
  
  public static final int md_title = 2131296644;
  
  public static final int md_titleFrame = 2131296645;
  
  public static final int media_actions = 2131296646;
  
  public static final int message = 2131296647;
  
  public static final int middle = 2131296648;
  
  public static final int min = 2131296649;
  
  public static final int mini = 2131296650;
  
  public static final int month = 2131296652;
  
  /**
   * mtbb_next, mtbb_pre, mtbb_quiz_statistic and mtbb_right_answer take 2131296660 to 2131296663
   * in this declared order, just below the initialized mtrl_child_content_container (2131296664).
   */
  public static final int mtbb_next;
  
  public static final int mtbb_pre;
  
  public static final int mtbb_quiz_statistic;
  
  public static final int mtbb_right_answer;
  
  public static final int mtrl_child_content_container = 2131296664;
  
  public static final int mtrl_internal_children_alpha_tag = 2131296665;
  
  /**
   * mttb_progress, mttb_result_panel and mttb_timer take 2131296666 to 2131296668, after the
   * initialized mtrl_internal_children_alpha_tag (2131296665).
   */
  public static final int mttb_progress;
  
  public static final int mttb_result_panel;
  
  public static final int mttb_timer;
  
  public static final int multiply = 2131296669;
  
  /**
   * name (2131296671), name_text (2131296673) and neg (2131296675) are blank finals whose values
   * interleave with the initialized navigation_header_container (2131296674).
   */
  public static final int name;
  
  public static final int name_text;
  
  public static final int navigation_header_container = 2131296674;
  
  public static final int neg;
  
  public static final int never = 2131296677;
  
  public static final int none = 2131296678;
  
  public static final int normal = 2131296679;
  
  public static final int notification_background = 2131296680;
  
  public static final int notification_main_column = 2131296681;
  
  public static final int notification_main_column_container = 2131296682;
  
  public static final int options1 = 2131296685;
  
  public static final int options2 = 2131296686;
  
  public static final int options3 = 2131296687;
  
  public static final int optionspicker = 2131296688;
  
  public static final int outline = 2131296689;
  
  public static final int outmost_container = 2131296690;
  
  public static final int packed = 2131296691;
  
  /**
   * panel_close and panel_submit get 2131296692 and 2131296693 in the static block, while
   * panel_title beside them is initialized here with 2131296694.
   */
  public static final int panel_close;
  
  public static final int panel_submit;
  
  public static final int panel_title = 2131296694;
  
  /**
   * The four paper_result_ fields take 2131296695 to 2131296698 in declared order: container,
   * quiz_count, quiz_type, recycle.
   */
  public static final int paper_result_container;
  
  public static final int paper_result_quiz_count;
  
  public static final int paper_result_quiz_type;
  
  public static final int paper_result_recycle;
  
  public static final int parallax = 2131296699;
  
  public static final int parent = 2131296700;
  
  public static final int parentPanel = 2131296701;
  
  public static final int parent_matrix = 2131296702;
  
  public static final int percent = 2131296716;
  
  /**
   * pic (2131296718), pos (2131296731) and progress_inner (2131296740) are blank finals. pos is
   * the first field the static block assigns, but that order affects no value.
   */
  public static final int pic;
  
  public static final int pin = 2131296720;
  
  public static final int pingpp_back = 2131296721;
  
  public static final int pingpp_progressbar = 2131296722;
  
  public static final int pingpp_title = 2131296723;
  
  public static final int pingpp_webView = 2131296724;
  
  public static final int pos;
  
  public static final int progress_circular = 2131296738;
  
  public static final int progress_horizontal = 2131296739;
  
  public static final int progress_inner;
  
  /**
   * quiz_bottom_bar, quiz_close, quiz_container and quiz_content_pager take 2131296744 to
   * 2131296747. quiz_loading_center is initialized with 2131296748, and quiz_top_bar takes
   * 2131296749 in the static block.
   */
  public static final int quiz_bottom_bar;
  
  public static final int quiz_close;
  
  public static final int quiz_container;
  
  public static final int quiz_content_pager;
  
  public static final int quiz_loading_center = 2131296748;
  
  public static final int quiz_top_bar;
  
  public static final int radio = 2131296750;
  
  /**
   * read_answer_head (2131296751) and read_answer_tv (2131296753) are blank finals on either side
   * of the initialized read_answer_root (2131296752).
   */
  public static final int read_answer_head;
  
  public static final int read_answer_root = 2131296752;
  
  public static final int read_answer_tv;
  
  /**
   * The red_package_ fields alternate kinds. bg_closed (2131296756) and open_bg (2131296760) are
   * initialized here. close1, close2 and moon receive 2131296757 to 2131296759 in the static
   * block, and open_btn, open_money, root1, star, timer1 and timer2 receive 2131296761 to
   * 2131296766.
   */
  public static final int red_package_bg_closed = 2131296756;
  
  public static final int red_package_close1;
  
  public static final int red_package_close2;
  
  public static final int red_package_moon;
  
  public static final int red_package_open_bg = 2131296760;
  
  public static final int red_package_open_btn;
  
  public static final int red_package_open_money;
  
  public static final int red_package_root1;
  
  public static final int red_package_star;
  
  public static final int red_package_timer1;
  
  public static final int red_package_timer2;
  
  public static final int restart = 2131296770;
  
  public static final int reverse = 2131296775;
  
  public static final int right = 2131296776;
  
  public static final int right_icon = 2131296777;
  
  public static final int right_side = 2131296778;
  
  /**
   * rl_b (2131296782) and rl_top (2131296809) are blank finals, and rv_topbar follows as an
   * initialized field at 2131296812.
   */
  public static final int rl_b;
  
  public static final int rl_top;
  
  public static final int rv_topbar = 2131296812;
  
  public static final int save_image_matrix = 2131296813;
  
  public static final int save_non_transition_alpha = 2131296814;
  
  public static final int save_scale_type = 2131296815;
  
  public static final int screen = 2131296816;
  
  public static final int scroll = 2131296817;
  
  public static final int scrollIndicatorDown = 2131296818;
  
  public static final int scrollIndicatorUp = 2131296819;
  
  public static final int scrollView = 2131296820;
  
  public static final int scrollable = 2131296821;
  
  public static final int search_badge = 2131296822;
  
  public static final int search_bar = 2131296823;
  
  public static final int search_button = 2131296824;
  
  public static final int search_close_btn = 2131296825;
  
  public static final int search_edit_frame = 2131296826;
  
  public static final int search_go_btn = 2131296827;
  
  public static final int search_mag_icon = 2131296828;
  
  public static final int search_plate = 2131296829;
  
  public static final int search_src_text = 2131296830;
  
  public static final int search_voice_btn = 2131296831;
  
  public static final int second = 2131296832;
  
  public static final int select_dialog_listview = 2131296834;
  
  public static final int selected = 2131296835;
  
  public static final int sensors_analytics_tag_view_activity = 2131296836;
  
  public static final int sensors_analytics_tag_view_fragment_name = 2131296837;
  
  public static final int sensors_analytics_tag_view_fragment_name2 = 2131296838;
  
  public static final int sensors_analytics_tag_view_id = 2131296839;
  
  public static final int sensors_analytics_tag_view_ignored = 2131296840;
  
  public static final int sensors_analytics_tag_view_onclick_timestamp = 2131296841;
  
  public static final int sensors_analytics_tag_view_properties = 2131296842;
  
  public static final int sensors_analytics_tag_view_value = 2131296843;
  
  public static final int shortcut = 2131296853;
  
  public static final int showCustom = 2131296854;
  
  public static final int showHome = 2131296855;
  
  public static final int showTitle = 2131296856;
  
  /**
   * The seven single_choice_ fields are blank finals valued 2131296858 to 2131296864 in declared
   * order, from single_choice_answer_audio to single_choice_img_root. smallLabel resumes the
   * initialized run at 2131296865.
   */
  public static final int single_choice_answer_audio;
  
  public static final int single_choice_answer_audio_root;
  
  public static final int single_choice_answer_head;
  
  public static final int single_choice_answer_img;
  
  public static final int single_choice_answer_status;
  
  public static final int single_choice_answer_tv;
  
  public static final int single_choice_img_root;
  
  public static final int smallLabel = 2131296865;
  
  public static final int snackbar_action = 2131296866;
  
  public static final int snackbar_text = 2131296867;
  
  public static final int snap = 2131296868;
  
  public static final int spacer = 2131296870;
  
  public static final int split_action_bar = 2131296871;
  
  public static final int spread = 2131296872;
  
  public static final int spread_inside = 2131296873;
  
  public static final int src_atop = 2131296874;
  
  public static final int src_in = 2131296875;
  
  public static final int src_over = 2131296876;
  
  public static final int srl_classics_arrow = 2131296877;
  
  public static final int srl_classics_center = 2131296878;
  
  public static final int srl_classics_progress = 2131296879;
  
  public static final int srl_classics_title = 2131296880;
  
  public static final int srl_classics_update = 2131296881;
  
  public static final int start = 2131296883;
  
  public static final int status_bar_latest_event_content = 2131296884;
  
  public static final int statusbarutil_fake_status_bar_view = 2131296885;
  
  public static final int statusbarutil_translucent_view = 2131296886;
  
  /**
   * stbb_quiz_statistic, stbb_right_answer and stbb_submit take 2131296887 to 2131296889. The
   * initialized stretch holds 2131296890, and sttb_progress and sttb_timer take 2131296891 and
   * 2131296892.
   */
  public static final int stbb_quiz_statistic;
  
  public static final int stbb_right_answer;
  
  public static final int stbb_submit;
  
  public static final int stretch = 2131296890;
  
  public static final int sttb_progress;
  
  public static final int sttb_timer;
  
  public static final int submenuarrow = 2131296893;
  
  public static final int submit_area = 2131296896;
  
  public static final int tabMode = 2131296897;
  
  public static final int tag_transition_group = 2131296901;
  
  public static final int tag_unhandled_key_event_manager = 2131296902;
  
  public static final int tag_unhandled_key_listeners = 2131296903;
  
  public static final int text = 2131296914;
  
  public static final int text2 = 2131296916;
  
  public static final int textSpacerNoButtons = 2131296918;
  
  public static final int textSpacerNoTitle = 2131296919;
  
  public static final int text_input_password_toggle = 2131296921;
  
  public static final int textinput_counter = 2131296922;
  
  public static final int textinput_error = 2131296923;
  
  public static final int textinput_helper_text = 2131296924;
  
  public static final int time = 2131296925;
  
  public static final int timepicker = 2131296926;
  
  /**
   * Blank final set to 2131296927, one below title's 2131296928.
   */
  public static final int timer_inner;
  
  public static final int title = 2131296928;
  
  public static final int titleDividerNoCustom = 2131296929;
  
  public static final int title_template = 2131296934;
  
  public static final int toolbar = 2131296936;
  
  public static final int top = 2131296937;
  
  public static final int topPanel = 2131296938;
  
  /**
   * The thirteen topic_ fields are blank finals valued 2131296939 to 2131296951 in declared order,
   * with topic_audio first and topic_text last. touch_outside continues at 2131296952.
   */
  public static final int topic_audio;
  
  public static final int topic_audio_origin;
  
  public static final int topic_audio_origin_hint;
  
  public static final int topic_audio_record;
  
  public static final int topic_audio_record_hint;
  
  public static final int topic_audio_record_progress;
  
  public static final int topic_audio_replay;
  
  public static final int topic_audio_replay_hint;
  
  public static final int topic_content;
  
  public static final int topic_img;
  
  public static final int topic_order;
  
  public static final int topic_read_drawer;
  
  public static final int topic_text;
  
  public static final int touch_outside = 2131296952;
  
  public static final int transition_current_scene = 2131296953;
  
  public static final int transition_layout_save = 2131296954;
  
  public static final int transition_position = 2131296955;
  
  public static final int transition_scene_layoutid_cache = 2131296956;
  
  public static final int transition_transform = 2131296957;
  
  public static final int tvTitle = 2131296959;
  
  public static final int tv_toolbar_title = 2131296994;
  
  public static final int tx_bg = 2131296999;
  
  public static final int uniform = 2131297004;
  
  public static final int unlabeled = 2131297005;
  
  public static final int up = 2131297006;
  
  public static final int useLogo = 2131297007;
  
  public static final int view_offset_helper = 2131297013;
  
  public static final int visible = 2131297015;
  
  public static final int withText = 2131297019;
  
  public static final int wrap = 2131297020;
  
  public static final int wrap_content = 2131297021;
  
  /**
   * Highest value in the class at 2131297022. Java doesn't reject two fields holding the same int,
   * so the compiler does not check that values are unique.
   */
  public static final int year = 2131297022;
  
  static {
    // Each blank final above must be assigned exactly once in this block: dropping an assignment
    // or adding a second one is a compile error. No assignment reads another field, so the lines
    // can be reordered freely.
    pos = 2131296731;
    image_bottom = 2131296505;
    image_1 = 2131296492;
    image_2 = 2131296493;
    image_3 = 2131296494;
    image_4 = 2131296495;
    image_5 = 2131296496;
    image_b_1 = 2131296497;
    image_b_2 = 2131296498;
    image_b_3 = 2131296499;
    image_b_4 = 2131296500;
    image_b_5 = 2131296501;
    audio_record_parent = 2131296302;
    audio_star_parent = 2131296307;
    audio_progress_container = 2131296301;
    audio_content_container = 2131296299;
    audio_origin_left_parent = 2131296300;
    audio_replay_right_parent = 2131296303;
    quiz_container = 2131296746;
    quiz_close = 2131296745;
    quiz_content_pager = 2131296747;
    audio_star_1 = 2131296304;
    audio_star_2 = 2131296305;
    audio_star_3 = 2131296306;
    box_bg = 2131296321;
    box_reword = 2131296322;
    // mtbb_pre is set before mtbb_next here, yet mtbb_pre's 2131296661 is greater than mtbb_next's
    // 2131296660, since each value comes only from its literal.
    mtbb_pre = 2131296661;
    mtbb_next = 2131296660;
    mtbb_quiz_statistic = 2131296662;
    mtbb_right_answer = 2131296663;
    stbb_quiz_statistic = 2131296887;
    stbb_submit = 2131296889;
    stbb_right_answer = 2131296888;
    sttb_timer = 2131296892;
    mttb_timer = 2131296668;
    mttb_result_panel = 2131296667;
    sttb_progress = 2131296891;
    drag_answer_iv = 2131296393;
    ll_box = 2131296601;
    id_box_txt = 2131296485;
    paper_result_recycle = 2131296698;
    mttb_progress = 2131296666;
    drag_answer_user_tv = 2131296400;
    single_choice_answer_tv = 2131296863;
    drag_content_tv = 2131296403;
    drag_answer_right_tv = 2131296395;
    drag_answer_status = 2131296397;
    drag_answer_order = 2131296394;
    read_answer_tv = 2131296753;
    drag_content_iv = 2131296401;
    single_choice_answer_img = 2131296861;
    timer_inner = 2131296927;
    read_answer_head = 2131296751;
    progress_inner = 2131296740;
    red_package_root1 = 2131296763;
    red_package_timer1 = 2131296765;
    red_package_timer2 = 2131296766;
    rl_b = 2131296782;
    rl_top = 2131296809;
    ll_txt_1 = 2131296610;
    ll_reword = 2131296609;
    feedback_stats_score = 2131296427;
    single_choice_answer_head = 2131296860;
    topic_order = 2131296949;
    pic = 2131296718;
    drag_answer_root = 2131296396;
    feedback_stats_default = 2131296425;
    feedback_stats_right = 2131296426;
    feedback_stats_wrong = 2131296428;
    topic_audio_record = 2131296942;
    topic_audio_record_hint = 2131296943;
    topic_audio_record_progress = 2131296944;
    topic_audio_origin = 2131296940;
    topic_audio_origin_hint = 2131296941;
    topic_audio_replay = 2131296945;
    topic_audio_replay_hint = 2131296946;
    paper_result_container = 2131296695;
    topic_audio = 2131296939;
    topic_content = 2131296947;
    topic_img = 2131296948;
    topic_text = 2131296951;
    topic_read_drawer = 2131296950;
    neg = 2131296675;
    name = 2131296671;
    name_text = 2131296673;
    paper_result_quiz_type = 2131296697;
    paper_result_quiz_count = 2131296696;
    quiz_top_bar = 2131296749;
    quiz_bottom_bar = 2131296744;
    panel_submit = 2131296693;
    panel_close = 2131296692;
    gameHyperView = 2131296444;
    follow_reading_tracker = 2131296440;
    follow_reading_progress = 2131296436;
    feedback_dollar = 2131296423;
    feedback_exp = 2131296424;
    red_package_moon = 2131296759;
    red_package_close1 = 2131296757;
    red_package_close2 = 2131296758;
    red_package_star = 2131296764;
    red_package_open_money = 2131296762;
    red_package_open_btn = 2131296761;
    single_choice_img_root = 2131296864;
    single_choice_answer_audio = 2131296858;
    single_choice_answer_audio_root = 2131296859;
    single_choice_answer_status = 2131296862;
    answer_list_drag = 2131296297;
    drag_answer_tv = 2131296399;
    drag_content_order = 2131296402;
  }
}

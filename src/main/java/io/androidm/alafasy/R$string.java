/*
 * Declares, as int constants, the IDs of the app's string resources, one field per resource name,
 * in a holder class that cannot be instantiated. Every value is a hexadecimal literal whose upper
 * half is 0x7f11. The lower half runs without gaps from 0x0000 for _30_min to 0x01a8 for youtube,
 * so the 425 fields take 425 distinct values. Other code names a string by field and can pass the
 * int to Android resource lookups such as Context.getString. The class holds no state and needs no
 * call order.
 */
package io.androidm.alafasy;

/**
 * The class is final, has only static fields and has a private constructor, so it can be neither
 * subclassed nor instantiated, and every member is read as R$string.name. Each field is a static
 * final int set from a literal, which makes it a compile-time constant. javac copies the value
 * into every class that reads it, and the field may be used as a case label in a switch. A changed
 * value here reaches other classes only after they are recompiled.
 */
public final class R$string {
    /**
     * This is the lowest value in the class. Subtracting 0x7f110000 from any field gives its
     * position in the numbering. Here that is 0; for youtube at 0x7f1101a8 it is 0x1a8, or 424,
     * which matches 425 fields counted from zero. The names that start with an underscore take
     * positions 0 to 6, ahead of every abc_ entry. That agrees with ASCII order, where '_' (0x5F)
     * sorts before the lowercase letters.
     */
    public static final int _30_min = 0x7f110000;
    /**
     * _cancel (0x7f110001) and cancel (0x7f11003f) are separate fields with separate IDs. Writing
     * one name in place of the other still compiles, but it refers to a different resource. The
     * same holds for _logout (0x7f110004), log_out (0x7f110104) and logout (0x7f110108), for
     * _female and _male beside any similarly named entries, and for _songs (0x7f110006) and songs
     * (0x7f110169).
     */
    public static final int _cancel = 0x7f110001;
    public static final int _female = 0x7f110002;
    public static final int _file = 0x7f110003;
    public static final int _logout = 0x7f110004;
    public static final int _male = 0x7f110005;
    public static final int _songs = 0x7f110006;
    /**
     * The abc_ entries form one unbroken block from 0x7f110007 to 0x7f11002d. That is 0x2d - 0x07
     * + 1 = 39 values for the 39 fields on these lines, with no other name in between.
     */
    public static final int abc_action_bar_home_description = 0x7f110007;
    public static final int abc_action_bar_up_description = 0x7f110008;
    public static final int abc_action_menu_overflow_description = 0x7f110009;
    public static final int abc_action_mode_done = 0x7f11000a;
    public static final int abc_activity_chooser_view_see_all = 0x7f11000b;
    public static final int abc_activitychooserview_choose_application = 0x7f11000c;
    public static final int abc_capital_off = 0x7f11000d;
    public static final int abc_capital_on = 0x7f11000e;
    /**
     * The twelve abc_font_family_ fields take 0x7f11000f through 0x7f11001a in declaration order,
     * so 0x1a - 0x0f + 1 = 12. Each one is only an ID; the font family it names is held by the
     * resource, not by this class.
     */
    public static final int abc_font_family_body_1_material = 0x7f11000f;
    public static final int abc_font_family_body_2_material = 0x7f110010;
    public static final int abc_font_family_button_material = 0x7f110011;
    public static final int abc_font_family_caption_material = 0x7f110012;
    public static final int abc_font_family_display_1_material = 0x7f110013;
    public static final int abc_font_family_display_2_material = 0x7f110014;
    public static final int abc_font_family_display_3_material = 0x7f110015;
    public static final int abc_font_family_display_4_material = 0x7f110016;
    public static final int abc_font_family_headline_material = 0x7f110017;
    public static final int abc_font_family_menu_material = 0x7f110018;
    public static final int abc_font_family_subhead_material = 0x7f110019;
    public static final int abc_font_family_title_material = 0x7f11001a;
    /**
     * The abc_menu_ shortcut label fields run from 0x7f11001b to 0x7f110023, nine consecutive
     * values. abc_prepend_shortcut_label follows at 0x7f110024.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f11001b;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f11001c;
    public static final int abc_menu_delete_shortcut_label = 0x7f11001d;
    public static final int abc_menu_enter_shortcut_label = 0x7f11001e;
    public static final int abc_menu_function_shortcut_label = 0x7f11001f;
    public static final int abc_menu_meta_shortcut_label = 0x7f110020;
    public static final int abc_menu_shift_shortcut_label = 0x7f110021;
    public static final int abc_menu_space_shortcut_label = 0x7f110022;
    public static final int abc_menu_sym_shortcut_label = 0x7f110023;
    public static final int abc_prepend_shortcut_label = 0x7f110024;
    public static final int abc_search_hint = 0x7f110025;
    public static final int abc_searchview_description_clear = 0x7f110026;
    public static final int abc_searchview_description_query = 0x7f110027;
    public static final int abc_searchview_description_search = 0x7f110028;
    public static final int abc_searchview_description_submit = 0x7f110029;
    public static final int abc_searchview_description_voice = 0x7f11002a;
    public static final int abc_shareactionprovider_share_with = 0x7f11002b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f11002c;
    public static final int abc_toolbar_collapse_description = 0x7f11002d;
    /**
     * about is the first entry after the abc_ block. At 0x7f11002e it sits at position 46, since
     * 0x2e is 2 × 16 + 14. From here the values rise with each line until the com_ entries.
     */
    public static final int about = 0x7f11002e;
    public static final int access_your_account = 0x7f11002f;
    public static final int action_settings = 0x7f110030;
    public static final int add_audio = 0x7f110031;
    public static final int add_to_favourite = 0x7f110032;
    public static final int add_to_playlist = 0x7f110033;
    public static final int android_animations_lib_name = 0x7f110034;
    /**
     * As a worked lookup, app_name is 0x7f110035, so its position is 0x35 = 3 × 16 + 5 = 53. That
     * makes it the 54th value counting from _30_min at position 0.
     */
    public static final int app_name = 0x7f110035;
    public static final int appbar_scrolling_view_behavior = 0x7f110036;
    public static final int arabic = 0x7f110037;
    public static final int arbic = 0x7f110038;
    public static final int are_you_sure_want_to_exit = 0x7f110039;
    public static final int auto_play = 0x7f11003a;
    public static final int auto_renewal = 0x7f11003b;
    public static final int back_to_login = 0x7f11003c;
    public static final int bottom_sheet_behavior = 0x7f11003d;
    public static final int camera = 0x7f11003e;
    public static final int cancel = 0x7f11003f;
    public static final int categories = 0x7f110040;
    public static final int category = 0x7f110041;
    public static final int category_name = 0x7f110042;
    public static final int change = 0x7f110043;
    public static final int change_number = 0x7f110044;
    public static final int change_playlist_cover_image = 0x7f110045;
    public static final int chapter = 0x7f110046;
    public static final int chapter_name = 0x7f110047;
    public static final int character_counter_content_description = 0x7f110048;
    public static final int character_counter_pattern = 0x7f110049;
    public static final int check_your_email_to_activate_your_account = 0x7f11004a;
    public static final int check_your_internet_connection_or_try_again = 0x7f11004b;
    public static final int choose_a_playlist = 0x7f11004c;
    public static final int choose_your_plan = 0x7f11004d;
    public static final int close = 0x7f11004e;
    /**
     * From here, source order and numeric order differ. com_crashlytics_android_build_id takes
     * 0x7f11004f. The two com_twitter_sdk_android_ fields further down take 0x7f110050 and
     * 0x7f110051, and the com_facebook_ block listed between them starts at 0x7f110052. Code that
     * assumes neighbouring fields in this file have consecutive values would be wrong across these
     * lines.
     */
    public static final int com_crashlytics_android_build_id = 0x7f11004f;
    /**
     * The com_facebook_ block runs from 0x7f110052 to 0x7f110068, so 0x68 - 0x52 + 1 = 23 values
     * for its 23 fields. It ends one below coming_soon at 0x7f110069.
     */
    public static final int com_facebook_device_auth_instructions = 0x7f110052;
    public static final int com_facebook_image_download_unknown_error = 0x7f110053;
    public static final int com_facebook_internet_permission_error_message = 0x7f110054;
    public static final int com_facebook_internet_permission_error_title = 0x7f110055;
    public static final int com_facebook_like_button_liked = 0x7f110056;
    public static final int com_facebook_like_button_not_liked = 0x7f110057;
    public static final int com_facebook_loading = 0x7f110058;
    public static final int com_facebook_loginview_cancel_action = 0x7f110059;
    public static final int com_facebook_loginview_log_in_button = 0x7f11005a;
    public static final int com_facebook_loginview_log_in_button_continue = 0x7f11005b;
    public static final int com_facebook_loginview_log_in_button_long = 0x7f11005c;
    public static final int com_facebook_loginview_log_out_action = 0x7f11005d;
    public static final int com_facebook_loginview_log_out_button = 0x7f11005e;
    public static final int com_facebook_loginview_logged_in_as = 0x7f11005f;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f110060;
    public static final int com_facebook_send_button_text = 0x7f110061;
    public static final int com_facebook_share_button_text = 0x7f110062;
    public static final int com_facebook_smart_device_instructions = 0x7f110063;
    public static final int com_facebook_smart_device_instructions_or = 0x7f110064;
    public static final int com_facebook_smart_login_confirmation_cancel = 0x7f110065;
    public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f110066;
    public static final int com_facebook_smart_login_confirmation_title = 0x7f110067;
    public static final int com_facebook_tooltip_default = 0x7f110068;
    /**
     * These two fields fill the gap at 0x7f110050 and 0x7f110051, between
     * com_crashlytics_android_build_id and the com_facebook_ block. They are the only entries
     * whose value is lower than that of a field declared above them. Like every other field, each
     * holds only a resource ID, so reading the resource's content takes a resource lookup.
     */
    public static final int com_twitter_sdk_android_CONSUMER_KEY = 0x7f110050;
    public static final int com_twitter_sdk_android_CONSUMER_SECRET = 0x7f110051;
    /**
     * Numbering resumes with coming_soon at 0x7f110069, right after the last com_facebook_ value,
     * so no value in the class's range goes unused.
     */
    public static final int coming_soon = 0x7f110069;
    /**
     * The common_google_play_services_ fields run from 0x7f11006a to 0x7f110078, 15 values for 15
     * fields. common_open_on_phone and the two common_signin_button_ fields follow at 0x7f110079
     * to 0x7f11007b.
     */
    public static final int common_google_play_services_enable_button = 0x7f11006a;
    public static final int common_google_play_services_enable_text = 0x7f11006b;
    public static final int common_google_play_services_enable_title = 0x7f11006c;
    public static final int common_google_play_services_install_button = 0x7f11006d;
    public static final int common_google_play_services_install_text = 0x7f11006e;
    public static final int common_google_play_services_install_title = 0x7f11006f;
    public static final int common_google_play_services_notification_channel_name = 0x7f110070;
    public static final int common_google_play_services_notification_ticker = 0x7f110071;
    public static final int common_google_play_services_unknown_issue = 0x7f110072;
    public static final int common_google_play_services_unsupported_text = 0x7f110073;
    public static final int common_google_play_services_update_button = 0x7f110074;
    public static final int common_google_play_services_update_text = 0x7f110075;
    public static final int common_google_play_services_update_title = 0x7f110076;
    public static final int common_google_play_services_updating_text = 0x7f110077;
    public static final int common_google_play_services_wear_update_text = 0x7f110078;
    public static final int common_open_on_phone = 0x7f110079;
    public static final int common_signin_button_text = 0x7f11007a;
    public static final int common_signin_button_text_long = 0x7f11007b;
    public static final int confirm = 0x7f11007c;
    public static final int confirm_password = 0x7f11007d;
    public static final int contact_us = 0x7f11007e;
    public static final int continue_txt = 0x7f11007f;
    public static final int continue_with_social_accounts = 0x7f110080;
    public static final int country = 0x7f110081;
    public static final int create_a_new_account = 0x7f110082;
    public static final int create_password = 0x7f110083;
    public static final int create_your_account = 0x7f110084;
    public static final int crop_image_activity_title = 0x7f110085;
    public static final int crop_image_menu_crop = 0x7f110086;
    public static final int crop_image_menu_rotate_left = 0x7f110087;
    public static final int crop_image_menu_rotate_right = 0x7f110088;
    public static final int current_active_plan = 0x7f110089;
    public static final int dail_code = 0x7f11008a;
    public static final int date_of_birth = 0x7f11008b;
    public static final int days = 0x7f11008c;
    public static final int dd_mm_yyyy = 0x7f11008d;
    /**
     * default_notification_channel_id and default_web_client_id are int string resource IDs
     * (0x7f11008e and 0x7f11008f), not the channel or client identifiers themselves. Code that
     * needs the text must resolve these IDs through a resource lookup first.
     */
    public static final int default_notification_channel_id = 0x7f11008e;
    public static final int default_web_client_id = 0x7f11008f;
    public static final int delete = 0x7f110090;
    public static final int delete_playlist = 0x7f110091;
    public static final int description = 0x7f110092;
    public static final int designed_developed_by_intigate_technologies = 0x7f110093;
    public static final int didn_t_receive_our_email = 0x7f110094;
    public static final int direct = 0x7f110095;
    public static final int done = 0x7f110096;
    public static final int dont_t_have_a_account_create_account = 0x7f110097;
    public static final int download = 0x7f110098;
    public static final int download_of_media_them_noffline_all_the_time = 0x7f110099;
    public static final int downloaded = 0x7f11009a;
    public static final int downloading = 0x7f11009b;
    public static final int dummy_button = 0x7f11009c;
    public static final int dummy_content = 0x7f11009d;
    public static final int email = 0x7f11009e;
    public static final int email_address = 0x7f11009f;
    public static final int english = 0x7f1100a0;
    public static final int enquiry_type = 0x7f1100a1;
    public static final int enter_confirm_password = 0x7f1100a2;
    public static final int enter_dob = 0x7f1100a3;
    public static final int enter_email = 0x7f1100a4;
    public static final int enter_email_id = 0x7f1100a5;
    public static final int enter_full_name = 0x7f1100a6;
    public static final int enter_message = 0x7f1100a7;
    public static final int enter_minimum_length_of_password_is_6_digits = 0x7f1100a8;
    public static final int enter_mobile_number = 0x7f1100a9;
    /**
     * enter_mobile_number (0x7f1100a9) and enter_mobile_number1 (0x7f1100aa) are two distinct
     * entries one apart, as are enter_email (0x7f1100a4) and enter_email_id (0x7f1100a5). Choosing
     * between them picks a different resource.
     */
    public static final int enter_mobile_number1 = 0x7f1100aa;
    public static final int enter_name = 0x7f1100ab;
    public static final int enter_new_password = 0x7f1100ac;
    public static final int enter_otp = 0x7f1100ad;
    public static final int enter_password = 0x7f1100ae;
    public static final int enter_playlist_name = 0x7f1100af;
    public static final int enter_subject = 0x7f1100b0;
    public static final int enter_valid_email_address = 0x7f1100b1;
    public static final int enter_valid_mobile_number = 0x7f1100b2;
    /**
     * The exo_ entries form a single block from 0x7f1100b3 to 0x7f1100da. That is 0xda - 0xb3 + 1
     * = 40 values for the 40 fields on these lines.
     */
    public static final int exo_controls_fastforward_description = 0x7f1100b3;
    public static final int exo_controls_fullscreen_description = 0x7f1100b4;
    public static final int exo_controls_next_description = 0x7f1100b5;
    public static final int exo_controls_pause_description = 0x7f1100b6;
    public static final int exo_controls_play_description = 0x7f1100b7;
    public static final int exo_controls_previous_description = 0x7f1100b8;
    public static final int exo_controls_repeat_all_description = 0x7f1100b9;
    public static final int exo_controls_repeat_off_description = 0x7f1100ba;
    public static final int exo_controls_repeat_one_description = 0x7f1100bb;
    public static final int exo_controls_rewind_description = 0x7f1100bc;
    public static final int exo_controls_shuffle_description = 0x7f1100bd;
    public static final int exo_controls_stop_description = 0x7f1100be;
    public static final int exo_controls_vr_description = 0x7f1100bf;
    public static final int exo_download_completed = 0x7f1100c0;
    public static final int exo_download_description = 0x7f1100c1;
    public static final int exo_download_downloading = 0x7f1100c2;
    public static final int exo_download_failed = 0x7f1100c3;
    public static final int exo_download_notification_channel_name = 0x7f1100c4;
    public static final int exo_download_removing = 0x7f1100c5;
    public static final int exo_item_list = 0x7f1100c6;
    public static final int exo_media_action_repeat_all_description = 0x7f1100c7;
    public static final int exo_media_action_repeat_off_description = 0x7f1100c8;
    public static final int exo_media_action_repeat_one_description = 0x7f1100c9;
    public static final int exo_track_bitrate = 0x7f1100ca;
    public static final int exo_track_mono = 0x7f1100cb;
    public static final int exo_track_resolution = 0x7f1100cc;
    public static final int exo_track_role_alternate = 0x7f1100cd;
    public static final int exo_track_role_closed_captions = 0x7f1100ce;
    public static final int exo_track_role_commentary = 0x7f1100cf;
    public static final int exo_track_role_supplementary = 0x7f1100d0;
    public static final int exo_track_selection_auto = 0x7f1100d1;
    public static final int exo_track_selection_none = 0x7f1100d2;
    public static final int exo_track_selection_title_audio = 0x7f1100d3;
    public static final int exo_track_selection_title_text = 0x7f1100d4;
    public static final int exo_track_selection_title_video = 0x7f1100d5;
    public static final int exo_track_stereo = 0x7f1100d6;
    public static final int exo_track_surround = 0x7f1100d7;
    public static final int exo_track_surround_5_point_1 = 0x7f1100d8;
    public static final int exo_track_surround_7_point_1 = 0x7f1100d9;
    public static final int exo_track_unknown = 0x7f1100da;
    public static final int fab_transformation_scrim_behavior = 0x7f1100db;
    public static final int fab_transformation_sheet_behavior = 0x7f1100dc;
    public static final int facebook = 0x7f1100dd;
    public static final int facebook_app_id = 0x7f1100de;
    public static final int favourite = 0x7f1100df;
    public static final int fb_login_protocol_scheme = 0x7f1100e0;
    public static final int fcm_fallback_notification_channel_label = 0x7f1100e1;
    public static final int feed = 0x7f1100e2;
    /**
     * Like default_web_client_id, firebase_database_url and the google_ and gcm_ fields below are
     * plain ints. Each names a string resource, and the URL, key or identifier it refers to lives
     * in that resource, not here.
     */
    public static final int firebase_database_url = 0x7f1100e3;
    public static final int forgot_password = 0x7f1100e4;
    /**
     * forgot_password (0x7f1100e4) and forgot_password_with_question_mark (0x7f1100e5) sit next to
     * each other and differ by one. Swapping the names still compiles but changes which resource
     * is used.
     */
    public static final int forgot_password_with_question_mark = 0x7f1100e5;
    public static final int four_hrs = 0x7f1100e6;
    public static final int full_screen_button = 0x7f1100e7;
    public static final int gallery = 0x7f1100e8;
    public static final int gcm_defaultSenderId = 0x7f1100e9;
    public static final int gender = 0x7f1100ea;
    public static final int get_in_touch = 0x7f1100eb;
    public static final int google = 0x7f1100ec;
    public static final int google_api_key = 0x7f1100ed;
    public static final int google_app_id = 0x7f1100ee;
    public static final int google_crash_reporting_api_key = 0x7f1100ef;
    public static final int google_storage_bucket = 0x7f1100f0;
    public static final int hello_blank_fragment = 0x7f1100f1;
    public static final int help = 0x7f1100f2;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1100f3;
    public static final int hijri_year = 0x7f1100f4;
    public static final int image_from_camera = 0x7f1100f5;
    public static final int image_from_gallery = 0x7f1100f6;
    public static final int inbox = 0x7f1100f7;
    public static final int info = 0x7f1100f8;
    public static final int instagram = 0x7f1100f9;
    public static final int internet_connection_required = 0x7f1100fa;
    public static final int invalid_username_password_please_try_again = 0x7f1100fb;
    public static final int kd = 0x7f1100fc;
    public static final int kuwait_965 = 0x7f1100fd;
    public static final int kw = 0x7f1100fe;
    public static final int language = 0x7f1100ff;
    public static final int latest_release = 0x7f110100;
    public static final int let_s_do_this = 0x7f110101;
    public static final int listen_history = 0x7f110102;
    public static final int live = 0x7f110103;
    public static final int log_out = 0x7f110104;
    public static final int login = 0x7f110105;
    public static final int login_again = 0x7f110106;
    public static final int login_with = 0x7f110107;
    public static final int logout = 0x7f110108;
    public static final int makiya_madaniyah = 0x7f110109;
    public static final int message = 0x7f11010a;
    public static final int milady_year = 0x7f11010b;
    public static final int mobile_number = 0x7f11010c;
    public static final int more = 0x7f11010d;
    public static final int more_media_less_data = 0x7f11010e;
    public static final int most_popular_nishad = 0x7f11010f;
    public static final int most_popular_quran = 0x7f110110;
    public static final int most_viewed = 0x7f110111;
    public static final int mtrl_chip_close_icon_content_description = 0x7f110112;
    public static final int my_account = 0x7f110113;
    public static final int my_saved = 0x7f110114;
    public static final int my_settings = 0x7f110115;
    public static final int my_subscriptions = 0x7f110116;
    public static final int name = 0x7f110117;
    public static final int nav_header_desc = 0x7f110118;
    public static final int nav_header_title = 0x7f110119;
    public static final int navigation_drawer_close = 0x7f11011a;
    public static final int navigation_drawer_open = 0x7f11011b;
    public static final int new_password = 0x7f11011c;
    public static final int new_playlist = 0x7f11011d;
    public static final int new_release = 0x7f11011e;
    public static final int new_version = 0x7f11011f;
    public static final int night_mode = 0x7f110120;
    public static final int no_audio_added_yet = 0x7f110121;
    public static final int no_data_found = 0x7f110122;
    public static final int no_result_found = 0x7f110123;
    /**
     * notification (0x7f110124) and notifiction (0x7f110125) are separate fields one apart. Each
     * resolves to its own resource.
     */
    public static final int notification = 0x7f110124;
    public static final int notifiction = 0x7f110125;
    public static final int now_playing = 0x7f110126;
    public static final int null_time = 0x7f110127;
    public static final int number = 0x7f110128;
    public static final int off = 0x7f110129;
    public static final int ok = 0x7f11012a;
    public static final int ok_i_activated = 0x7f11012b;
    public static final int one_hr = 0x7f11012c;
    public static final int open_video_in_youtube = 0x7f11012d;
    public static final int or = 0x7f11012e;
    public static final int or_continue_by_email = 0x7f11012f;
    public static final int otp_sent_on_n_965_98992813 = 0x7f110130;
    public static final int password = 0x7f110131;
    public static final int password_did_not_match = 0x7f110132;
    public static final int password_toggle_content_description = 0x7f110133;
    public static final int path_password_eye = 0x7f110134;
    public static final int path_password_eye_mask_strike_through = 0x7f110135;
    public static final int path_password_eye_mask_visible = 0x7f110136;
    public static final int path_password_strike_through = 0x7f110137;
    public static final int phone_number = 0x7f110138;
    public static final int pick_image_intent_chooser_title = 0x7f110139;
    public static final int plan_end_date = 0x7f11013a;
    public static final int plan_expire_in = 0x7f11013b;
    public static final int plan_start_date = 0x7f11013c;
    public static final int play_all = 0x7f11013d;
    public static final int play_button = 0x7f11013e;
    public static final int play_initial_time = 0x7f11013f;
    public static final int playlist = 0x7f110140;
    public static final int price = 0x7f110141;
    public static final int privacy_policy = 0x7f110142;
    public static final int profile = 0x7f110143;
    public static final int project_id = 0x7f110144;
    public static final int rate_our_app = 0x7f110145;
    public static final int re_try = 0x7f110146;
    public static final int reading_type = 0x7f110147;
    public static final int recent_played = 0x7f110148;
    /**
     * recent_played (0x7f110148) and recently_played (0x7f110149) are likewise two distinct IDs in
     * adjacent slots.
     */
    public static final int recently_played = 0x7f110149;
    public static final int recording = 0x7f11014a;
    public static final int related_videos = 0x7f11014b;
    public static final int remove_from_download = 0x7f11014c;
    public static final int remove_from_favourite = 0x7f11014d;
    public static final int remove_from_playlist = 0x7f11014e;
    public static final int rename = 0x7f11014f;
    public static final int rename_playlist = 0x7f110150;
    public static final int required_permission_not_granted = 0x7f110151;
    public static final int resend = 0x7f110152;
    public static final int resend_email = 0x7f110153;
    public static final int resend_otp = 0x7f110154;
    public static final int reset_your_password = 0x7f110155;
    public static final int save = 0x7f110156;
    public static final int saved = 0x7f110157;
    public static final int search = 0x7f110158;
    public static final int search_for_audio_pdf_video_files = 0x7f110159;
    public static final int search_menu_title = 0x7f11015a;
    public static final int select_date_dd_mm_yyyy = 0x7f11015b;
    public static final int select_enquiry_type = 0x7f11015c;
    public static final int select_gender = 0x7f11015d;
    public static final int share = 0x7f11015e;
    public static final int share_app = 0x7f11015f;
    public static final int short_by = 0x7f110160;
    public static final int sign_in_or_create_an_account = 0x7f110161;
    public static final int signup = 0x7f110162;
    public static final int skip = 0x7f110163;
    public static final int sleep = 0x7f110164;
    public static final int sleep_mode = 0x7f110165;
    public static final int sleeping_timer = 0x7f110166;
    public static final int some_thing_went_wrong = 0x7f110167;
    public static final int somthing_went_wrong_please_try_after_somtime = 0x7f110168;
    public static final int songs = 0x7f110169;
    public static final int sort = 0x7f11016a;
    public static final int sound_cloud = 0x7f11016b;
    public static final int special = 0x7f11016c;
    public static final int status_bar_notification_info_overflow = 0x7f11016d;
    public static final int story = 0x7f11016e;
    public static final int subscribe = 0x7f11016f;
    public static final int subscribe_to_alafasy_for_unlimited_features = 0x7f110170;
    public static final int subscriptions = 0x7f110171;
    public static final int suggested = 0x7f110172;
    public static final int sure_logout_message = 0x7f110173;
    public static final int terms_conditions = 0x7f110174;
    public static final int text_test = 0x7f110175;
    public static final int then = 0x7f110176;
    /**
     * thirty_min (0x7f110177) and _30_min (0x7f110000) are unrelated slots with different values.
     * The timer-style names one_hr, two_hrs, three_hrs and four_hrs are scattered through the
     * numbering in name order, not grouped together.
     */
    public static final int thirty_min = 0x7f110177;
    public static final int three_hrs = 0x7f110178;
    public static final int title_activity_fullscreen = 0x7f110179;
    public static final int title_activity_home = 0x7f11017a;
    public static final int title_activity_main2 = 0x7f11017b;
    public static final int title_dashboard = 0x7f11017c;
    public static final int title_home = 0x7f11017d;
    public static final int title_notifications = 0x7f11017e;
    public static final int total_record = 0x7f11017f;
    public static final int track_number = 0x7f110180;
    public static final int transactionid = 0x7f110181;
    public static final int try_a_different_keyword = 0x7f110182;
    public static final int try_again = 0x7f110183;
    /**
     * The tw__ fields take 0x7f110184 through 0x7f110195, which is 18 values for 18 fields. The
     * double underscore is part of each name, so every reference has to spell it that way.
     */
    public static final int tw__composer_hint = 0x7f110184;
    public static final int tw__like_tweet = 0x7f110185;
    public static final int tw__liked_tweet = 0x7f110186;
    public static final int tw__loading_tweet = 0x7f110187;
    public static final int tw__login_btn_txt = 0x7f110188;
    public static final int tw__max_tweet_chars = 0x7f110189;
    public static final int tw__pause = 0x7f11018a;
    public static final int tw__play = 0x7f11018b;
    public static final int tw__post_tweet = 0x7f11018c;
    public static final int tw__relative_date_format_long = 0x7f11018d;
    public static final int tw__relative_date_format_short = 0x7f11018e;
    public static final int tw__replay = 0x7f11018f;
    public static final int tw__retweeted_by_format = 0x7f110190;
    public static final int tw__share_content_format = 0x7f110191;
    public static final int tw__share_subject_format = 0x7f110192;
    public static final int tw__share_tweet = 0x7f110193;
    public static final int tw__tweet_content_description = 0x7f110194;
    public static final int tw__tweet_media = 0x7f110195;
    public static final int twitter = 0x7f110196;
    public static final int two_hrs = 0x7f110197;
    public static final int type = 0x7f110198;
    public static final int update_app = 0x7f110199;
    public static final int upgrade_plan = 0x7f11019a;
    /**
     * userId and transactionid are, like every field here, string resource IDs (0x7f11019b and
     * 0x7f110181). They are not a user's or a transaction's identifier.
     */
    public static final int userId = 0x7f11019b;
    public static final int user_inactive_msg = 0x7f11019c;
    public static final int verify_your_number = 0x7f11019d;
    public static final int version = 0x7f11019e;
    public static final int view_all = 0x7f11019f;
    public static final int we_have_sent_4_digit_otp_on_your_number = 0x7f1101a0;
    public static final int whats_app = 0x7f1101a1;
    public static final int you_have_alreadysubscription_plan = 0x7f1101a2;
    public static final int you_have_no_subscription_plan = 0x7f1101a3;
    /**
     * This is the longest name in the class. Java sets no limit on identifier length, and the
     * field is an ordinary constant with value 0x7f1101a4.
     */
    public static final int you_must_activate_your_account_to_login_from_the_activation_email_we_sent_to_abc_example_com = 0x7f1101a4;
    public static final int your_account_is_inactive = 0x7f1101a5;
    public static final int your_message = 0x7f1101a6;
    public static final int your_will_receive_an_otp_on_this_number = 0x7f1101a7;
    /**
     * youtube holds the highest value in the class. Any int outside 0x7f110000 to 0x7f1101a8
     * matches none of these fields, and every int inside that range matches exactly one.
     */
    public static final int youtube = 0x7f1101a8;

    /**
     * The constructor is private and empty, so no code outside the class can create an instance;
     * with only static members, an instance would have nothing to hold.
     */
    private R$string() {
    }
}

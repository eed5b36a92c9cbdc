/*
 * Holds one int constant per identifier name, 778 in all, and no behaviour. Each value is
 * 2131296256 plus the name's zero-based position in the list, so the values run without gaps from
 * 2131296256 to 2131297033. Names are listed in case-sensitive character-code order, with
 * upper-case names first. Every value is distinct, so callers can compare or switch on them
 * without collisions. Callers only read these fields, and the private constructor keeps any code
 * outside the class from creating an instance.
 */
package io.androidm.alafasy;

/**
 * Final, with a private constructor and only static fields, so the class is just a holder of named
 * numbers: there is nothing to set up, no call order to respect, and reading a field has no side
 * effects. Each field is static final with a literal int initializer, which makes it a constant
 * variable in Java. Such a field can be a switch case label, and a class that reads it takes in
 * the number itself when it is compiled, so a changed value only reaches that class once it is
 * recompiled.
 */
public final class R$id {
    /**
     * Position zero, so this value is the base of the run. Any entry's value is 2131296256 plus
     * its zero-based position, and positions follow the order of the names below.
     */
    public static final int ALT = 2131296256;
    /**
     * Listed before CropOverlayView because names are ordered by character code, not by a
     * dictionary order that ignores case. The two share the C, then compare 'T' (84) with 'r'
     * (114), so CTRL comes first and gets 2131296257, and CropOverlayView gets 2131296258.
     */
    public static final int CTRL = 2131296257;
    public static final int CropOverlayView = 2131296258;
    /**
     * A check of the position rule: this is the fourth entry, position 3, so 2131296256 + 3 =
     * 2131296259. The value depends only on where the name falls in the order, not on its
     * spelling.
     */
    public static final int CropProgressBar = 2131296259;
    public static final int FUNCTION = 2131296260;
    /**
     * The underscore inside this name does not change its place among the other upper-case names,
     * because order is decided at the first character that differs. Following FUNCTION at
     * 2131296260, it takes the next number, 2131296261.
     */
    public static final int ImageView_image = 2131296261;
    public static final int META = 2131296262;
    /**
     * ReadingTypeTV and RecordingTV share the prefix Re and split at the third character, 'a'
     * before 'c'. That puts this one at 2131296263 and RecordingTV one higher at 2131296264.
     */
    public static final int ReadingTypeTV = 2131296263;
    public static final int RecordingTV = 2131296264;
    public static final int SHIFT = 2131296265;
    /**
     * Last of the names that begin with an upper-case letter. Upper-case letters have lower codes
     * than lower-case ones, so every such name sits ahead of every lower-case name, and this one
     * closes that block at 2131296266.
     */
    public static final int SYM = 2131296266;
    /**
     * First lower-case name, at position 11 with value 2131296267. The digit 0 (48) ranks below
     * 'A' (65), so this name comes before actionAddPlayList, which has a capital at the same
     * place.
     */
    public static final int action0 = 2131296267;
    public static final int actionAddPlayList = 2131296268;
    public static final int actionDelete = 2131296269;
    public static final int actionDownload = 2131296270;
    public static final int actionDownloadImg = 2131296271;
    public static final int actionDownloadPlaylist = 2131296272;
    public static final int actionFav = 2131296273;
    public static final int actionInfo = 2131296274;
    public static final int actionRename = 2131296275;
    public static final int actionShare = 2131296276;
    public static final int actionShareDirect = 2131296277;
    public static final int actionShareFeed = 2131296278;
    public static final int actionShareStory = 2131296279;
    /**
     * The underscore (95) ranks above every capital letter. So every action name with a capital
     * right after the prefix, ending with actionShareStory at 2131296279, comes before this first
     * action_ name at 2131296280.
     */
    public static final int action_bar = 2131296280;
    public static final int action_bar_activity_content = 2131296281;
    public static final int action_bar_container = 2131296282;
    public static final int action_bar_root = 2131296283;
    public static final int action_bar_spinner = 2131296284;
    public static final int action_bar_subtitle = 2131296285;
    public static final int action_bar_title = 2131296286;
    public static final int action_container = 2131296287;
    public static final int action_context_bar = 2131296288;
    public static final int action_divider = 2131296289;
    public static final int action_image = 2131296290;
    public static final int action_menu_divider = 2131296291;
    public static final int action_menu_presenter = 2131296292;
    public static final int action_mode_bar = 2131296293;
    public static final int action_mode_bar_stub = 2131296294;
    public static final int action_mode_close_button = 2131296295;
    public static final int action_settings = 2131296296;
    public static final int action_text = 2131296297;
    /**
     * Comes after every action_ name because '_' (95) ranks below 's' (115). Position 42 gives
     * 2131296298. Names that look related can be some distance apart in value, so any reference
     * has to use the exact spelling.
     */
    public static final int actions = 2131296298;
    public static final int activity_chooser_view_content = 2131296299;
    public static final int add = 2131296300;
    public static final int addImg = 2131296301;
    public static final int addSongTv = 2131296302;
    public static final int adjust_height = 2131296303;
    public static final int adjust_width = 2131296304;
    public static final int albumImg = 2131296305;
    /**
     * albumNameTextSongDetails (2131296306) comes before albumNameTv (2131296307) because after
     * the shared albumNameT, 'e' (101) ranks below 'v' (118). The two longer Tv names then follow
     * at 2131296308 and 2131296309, with Dialog before SongDetails since 'D' ranks below 'S'.
     */
    public static final int albumNameTextSongDetails = 2131296306;
    public static final int albumNameTv = 2131296307;
    public static final int albumNameTvDialog = 2131296308;
    public static final int albumNameTvSongDetails = 2131296309;
    public static final int albumTitle = 2131296310;
    public static final int alertTitle = 2131296311;
    public static final int all = 2131296312;
    public static final int always = 2131296313;
    public static final int anchored = 2131296314;
    public static final int appBarLayout = 2131296315;
    public static final int appCompatImageView3 = 2131296316;
    public static final int arabicBtn = 2131296317;
    public static final int arabicTick = 2131296318;
    public static final int async = 2131296319;
    public static final int auto = 2131296320;
    public static final int autoPlayLL = 2131296321;
    public static final int autoPlaySB = 2131296322;
    public static final int autoRenewalSwitch = 2131296323;
    public static final int automatic = 2131296324;
    public static final int backImg = 2131296325;
    public static final int backToLogin = 2131296326;
    public static final int bannerImg = 2131296327;
    public static final int bannerViewPager = 2131296328;
    public static final int barrier = 2131296329;
    public static final int beginning = 2131296330;
    public static final int blocking = 2131296331;
    public static final int bookImg = 2131296332;
    public static final int bookNameHeaderTv = 2131296333;
    public static final int bookNameTv = 2131296334;
    /**
     * bottom is a prefix of the three names after it, and a shorter name that is a prefix of a
     * longer one sorts first. So the four take 2131296335 to 2131296338, with the capital P of
     * bottomProgressBar ahead of the two underscore names.
     */
    public static final int bottom = 2131296335;
    public static final int bottomProgressBar = 2131296336;
    public static final int bottom_separator = 2131296337;
    public static final int bottom_to_top = 2131296338;
    public static final int box_count = 2131296339;
    public static final int browser_actions_header_text = 2131296340;
    public static final int browser_actions_menu_item_icon = 2131296341;
    public static final int browser_actions_menu_item_text = 2131296342;
    public static final int browser_actions_menu_items = 2131296343;
    public static final int browser_actions_menu_view = 2131296344;
    public static final int btnClosePlayer = 2131296345;
    public static final int btnNext = 2131296346;
    public static final int btnPause = 2131296347;
    public static final int btnPauseMusic = 2131296348;
    public static final int btnPlay = 2131296349;
    public static final int btnPrev = 2131296350;
    public static final int btnRandom = 2131296351;
    public static final int btnRandomIndicator = 2131296352;
    public static final int btnRepeat = 2131296353;
    /**
     * btnRepeat, btnRepeatIndicator and btnRepeatOne take 2131296353 to 2131296355 in that order,
     * since 'I' (73) ranks below 'O' (79). The btn_ names come only after them because '_' ranks
     * above every capital.
     */
    public static final int btnRepeatIndicator = 2131296354;
    public static final int btnRepeatOne = 2131296355;
    public static final int btn_next_notification = 2131296356;
    public static final int btn_pause_notification = 2131296357;
    public static final int btn_play_notification = 2131296358;
    public static final int btn_prev_notification = 2131296359;
    /**
     * button follows every btn name because its third character, 'u' (117), ranks above the 'n'
     * (110) that all btn names share there. It takes 2131296360.
     */
    public static final int button = 2131296360;
    public static final int buttonPanel = 2131296361;
    public static final int call_to_action_view = 2131296362;
    public static final int cancelTv = 2131296363;
    public static final int cancel_action = 2131296364;
    public static final int cancel_button = 2131296365;
    public static final int cart_count_layout = 2131296366;
    public static final int cart_value = 2131296367;
    public static final int catListRv = 2131296368;
    public static final int catRl = 2131296369;
    public static final int catViewAll = 2131296370;
    public static final int categoryImg = 2131296371;
    public static final int categoryNameTV = 2131296372;
    public static final int categoryRV = 2131296373;
    public static final int categoryTV = 2131296374;
    public static final int center = 2131296375;
    public static final int centerCrop = 2131296376;
    public static final int centerInside = 2131296377;
    public static final int center_horizontal = 2131296378;
    public static final int center_vertical = 2131296379;
    public static final int chains = 2131296380;
    public static final int changeNumberTv = 2131296381;
    public static final int chapterCountTv = 2131296382;
    public static final int chapterNameHeaderTv = 2131296383;
    /**
     * chapterNameTV and chapterNameTv differ only in the case of the last letter, yet they are
     * separate fields with values 2131296384 and 2131296385. Both spellings compile, so using one
     * where the other is meant gives a valid but different identifier, not an error.
     */
    public static final int chapterNameTV = 2131296384;
    public static final int chapterNameTv = 2131296385;
    public static final int checkbox = 2131296386;
    public static final int child_fragment_container = 2131296387;
    public static final int chronometer = 2131296388;
    public static final int clearTxtImg = 2131296389;
    public static final int clip_horizontal = 2131296390;
    public static final int clip_vertical = 2131296391;
    public static final int closeTv = 2131296392;
    public static final int collageImg = 2131296393;
    public static final int collapseActionView = 2131296394;
    public static final int collapse_toolbar = 2131296395;
    public static final int collapsed = 2131296396;
    public static final int com_facebook_body_frame = 2131296397;
    public static final int com_facebook_button_xout = 2131296398;
    public static final int com_facebook_device_auth_instructions = 2131296399;
    public static final int com_facebook_fragment_container = 2131296400;
    public static final int com_facebook_login_fragment_progress_bar = 2131296401;
    public static final int com_facebook_smart_instructions_0 = 2131296402;
    public static final int com_facebook_smart_instructions_or = 2131296403;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296404;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296405;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296406;
    public static final int confirmBtn = 2131296407;
    public static final int confirmPasswordEdt = 2131296408;
    public static final int confirmation_code = 2131296409;
    public static final int container = 2131296410;
    public static final int container_child_search = 2131296411;
    public static final int content = 2131296412;
    public static final int contentPanel = 2131296413;
    public static final int continueBtn = 2131296414;
    public static final int continue_action = 2131296415;
    public static final int controls_root = 2131296416;
    public static final int coordinator = 2131296417;
    public static final int countryHeader = 2131296418;
    public static final int countryRecyclerView = 2131296419;
    public static final int countryTextView = 2131296420;
    public static final int createPasswordBtn = 2131296421;
    public static final int cropImageView = 2131296422;
    public static final int crop_image_menu_crop = 2131296423;
    public static final int crop_image_menu_rotate_left = 2131296424;
    public static final int crop_image_menu_rotate_right = 2131296425;
    /**
     * custom, customPanel and custom_action_left_button follow the same rule: the bare prefix
     * first, then a capital, then an underscore. They take 2131296426, 2131296427 and 2131296428.
     */
    public static final int custom = 2131296426;
    public static final int customPanel = 2131296427;
    public static final int custom_action_left_button = 2131296428;
    public static final int custom_action_right_button = 2131296429;
    public static final int dailCodeEdt = 2131296430;
    public static final int dailCodeTextLayout = 2131296431;
    public static final int dark = 2131296432;
    public static final int dateSelectorLayout = 2131296433;
    public static final int dateTextView = 2131296434;
    public static final int decTv = 2131296435;
    public static final int decor_content_parent = 2131296436;
    public static final int default_activity_button = 2131296437;
    public static final int deleteDivider = 2131296438;
    public static final int deleteUpView = 2131296439;
    public static final int descriptionTV = 2131296440;
    public static final int design_bottom_sheet = 2131296441;
    public static final int design_menu_item_action_area = 2131296442;
    public static final int design_menu_item_action_area_stub = 2131296443;
    public static final int design_menu_item_text = 2131296444;
    public static final int design_navigation_view = 2131296445;
    public static final int detailsSubcriptionll = 2131296446;
    public static final int dialogNameTv = 2131296447;
    public static final int dimensions = 2131296448;
    public static final int direct = 2131296449;
    public static final int disableHome = 2131296450;
    public static final int display_always = 2131296451;
    public static final int dividerAddSong = 2131296452;
    public static final int dividerCAt = 2131296453;
    public static final int dividerNewAdded = 2131296454;
    public static final int dividerPlay = 2131296455;
    public static final int dividerView = 2131296456;
    public static final int dobEdt = 2131296457;
    public static final int docWebView = 2131296458;
    public static final int doneBtn = 2131296459;
    public static final int downloadBtnPlaySong = 2131296460;
    public static final int downloadLL = 2131296461;
    public static final int dragView = 2131296462;
    public static final int drop_shadow_bottom = 2131296463;
    public static final int drop_shadow_top = 2131296464;
    public static final int edit_query = 2131296465;
    public static final int emailEdt = 2131296466;
    public static final int end = 2131296467;
    public static final int end_padder = 2131296468;
    public static final int englishBtn = 2131296469;
    public static final int englishTick = 2131296470;
    public static final int enterAlways = 2131296471;
    public static final int enterAlwaysCollapsed = 2131296472;
    public static final int errorLayout = 2131296473;
    public static final int error_text = 2131296474;
    public static final int exitUntilCollapsed = 2131296475;
    /**
     * The exo_ names form one unbroken stretch only because they share a prefix and so sort
     * together; the class has no grouping of its own. They fill 2131296476 through 2131296499.
     */
    public static final int exo_ad_overlay = 2131296476;
    public static final int exo_artwork = 2131296477;
    public static final int exo_buffering = 2131296478;
    public static final int exo_content_frame = 2131296479;
    public static final int exo_controller = 2131296480;
    public static final int exo_controller_placeholder = 2131296481;
    public static final int exo_duration = 2131296482;
    public static final int exo_error_message = 2131296483;
    public static final int exo_ffwd = 2131296484;
    public static final int exo_next = 2131296485;
    public static final int exo_overlay = 2131296486;
    public static final int exo_pause = 2131296487;
    public static final int exo_play = 2131296488;
    public static final int exo_position = 2131296489;
    public static final int exo_prev = 2131296490;
    public static final int exo_progress = 2131296491;
    public static final int exo_progress_placeholder = 2131296492;
    public static final int exo_repeat_toggle = 2131296493;
    public static final int exo_rew = 2131296494;
    public static final int exo_shuffle = 2131296495;
    public static final int exo_shutter = 2131296496;
    public static final int exo_subtitles = 2131296497;
    public static final int exo_track_selection_view = 2131296498;
    public static final int exo_vr = 2131296499;
    /**
     * Follows the last exo_ name because after the shared ex, 'p' (112) ranks above 'o' (111). It
     * takes 2131296500, the next number after the stretch ends.
     */
    public static final int expandIndicator = 2131296500;
    public static final int expand_activities_button = 2131296501;
    public static final int expandableListView = 2131296502;
    public static final int expanded = 2131296503;
    public static final int expanded_menu = 2131296504;
    public static final int extra_views_container = 2131296505;
    public static final int facebookLoginButton = 2131296506;
    public static final int favImageViewSongDialog = 2131296507;
    public static final int favRB = 2131296508;
    public static final int favouriteBtnPlaySong = 2131296509;
    public static final int femaleImg = 2131296510;
    public static final int femaleRadioButton = 2131296511;
    public static final int femaleTxt = 2131296512;
    public static final int fileImg = 2131296513;
    /**
     * fill, fill_horizontal, fill_vertical and filled show the underscore (95) ranking below
     * lower-case 'e' (101). The two underscore names, at 2131296515 and 2131296516, fall between
     * fill at 2131296514 and filled at 2131296517.
     */
    public static final int fill = 2131296514;
    public static final int fill_horizontal = 2131296515;
    public static final int fill_vertical = 2131296516;
    public static final int filled = 2131296517;
    public static final int fit = 2131296518;
    public static final int fitCenter = 2131296519;
    public static final int fixed = 2131296520;
    public static final int fixed_height = 2131296521;
    public static final int fixed_width = 2131296522;
    public static final int forever = 2131296523;
    public static final int forgotPasswordBtn = 2131296524;
    public static final int fourHourTimer = 2131296525;
    public static final int frameLayout = 2131296526;
    public static final int fullscreen_button = 2131296527;
    public static final int genderRadioGroup = 2131296528;
    public static final int genderSelectorLayout = 2131296529;
    public static final int ghost_view = 2131296530;
    public static final int glide_custom_view_target_tag = 2131296531;
    public static final int gone = 2131296532;
    public static final int group_divider = 2131296533;
    public static final int groups = 2131296534;
    public static final int headerDivider = 2131296535;
    public static final int headerLayout = 2131296536;
    public static final int headerRv = 2131296537;
    public static final int headerTextView = 2131296538;
    public static final int header_tv = 2131296539;
    /**
     * heart_off and heart_on split at 'f' against 'n' after the shared heart_o, giving 2131296540
     * and 2131296541. As with every pair here, the two values are related only by their order.
     */
    public static final int heart_off = 2131296540;
    public static final int heart_on = 2131296541;
    public static final int height = 2131296542;
    public static final int hidden = 2131296543;
    public static final int highlight = 2131296544;
    public static final int hijriYearTV = 2131296545;
    public static final int historyRb = 2131296546;
    /**
     * home at 2131296547 comes before homeAsUp at 2131296548, which comes before home_header at
     * 2131296549: the bare prefix first, then a capital, then an underscore.
     */
    public static final int home = 2131296547;
    public static final int homeAsUp = 2131296548;
    public static final int home_header = 2131296549;
    public static final int home_header_layout = 2131296550;
    public static final int icon = 2131296551;
    public static final int icon_group = 2131296552;
    public static final int icon_only = 2131296553;
    public static final int icon_player = 2131296554;
    public static final int ifRoom = 2131296555;
    public static final int image = 2131296556;
    public static final int imgClose = 2131296557;
    public static final int info = 2131296558;
    public static final int inline = 2131296559;
    public static final int invisible = 2131296560;
    public static final int italic = 2131296561;
    public static final int item_touch_helper_previous_elevation = 2131296562;
    public static final int ivClose = 2131296563;
    public static final int ivFacebook = 2131296564;
    public static final int ivGoogle = 2131296565;
    public static final int ivIsPDF = 2131296566;
    public static final int ivIsVideo = 2131296567;
    public static final int ivProfile = 2131296568;
    public static final int ivTwitter = 2131296569;
    public static final int ivUserProfile = 2131296570;
    public static final int labeled = 2131296571;
    public static final int large = 2131296572;
    public static final int largeLabel = 2131296573;
    public static final int latestRelViewAll = 2131296574;
    public static final int latest_releaseRV = 2131296575;
    public static final int latest_releaseTV = 2131296576;
    public static final int left = 2131296577;
    public static final int left_to_right = 2131296578;
    public static final int light = 2131296579;
    /**
     * line1 and line3 have consecutive values, 2131296580 and 2131296581. The digit in a name has
     * no part in the number it gets, only the name's position does, so the absent digit 2 leaves
     * no gap.
     */
    public static final int line1 = 2131296580;
    public static final int line3 = 2131296581;
    public static final int linear = 2131296582;
    public static final int listMode = 2131296583;
    public static final int list_item = 2131296584;
    public static final int live_video_indicator = 2131296585;
    public static final int llAboutUs = 2131296586;
    public static final int llAddToPlayList = 2131296587;
    public static final int llArabic = 2131296588;
    public static final int llCategoryDivider = 2131296589;
    public static final int llCategoryName = 2131296590;
    public static final int llChapter = 2131296591;
    public static final int llChapterDivider = 2131296592;
    public static final int llContactUs = 2131296593;
    public static final int llDescription = 2131296594;
    public static final int llDescriptionDivider = 2131296595;
    public static final int llDownload = 2131296596;
    public static final int llEnglish = 2131296597;
    public static final int llErrorLayout = 2131296598;
    public static final int llFacebook = 2131296599;
    public static final int llFavourite = 2131296600;
    public static final int llHijariDivider = 2131296601;
    public static final int llHijiriYear = 2131296602;
    public static final int llInstagram = 2131296603;
    public static final int llMessage = 2131296604;
    public static final int llMiladyYear = 2131296605;
    public static final int llMiladyYearDivider = 2131296606;
    public static final int llMore = 2131296607;
    public static final int llMyAccount = 2131296608;
    public static final int llNotification = 2131296609;
    public static final int llParent = 2131296610;
    public static final int llPlayList = 2131296611;
    public static final int llPrivacyPolicy = 2131296612;
    public static final int llProfile = 2131296613;
    public static final int llRateOurApp = 2131296614;
    public static final int llReadingType = 2131296615;
    public static final int llRecordingDivider = 2131296616;
    public static final int llRecordingTypeDivider = 2131296617;
    public static final int llSearch = 2131296618;
    public static final int llShareApp = 2131296619;
    public static final int llSleep = 2131296620;
    public static final int llSoundCould = 2131296621;
    public static final int llSpacial = 2131296622;
    public static final int llSpacialDivider = 2131296623;
    public static final int llSubcription = 2131296624;
    public static final int llSupport = 2131296625;
    public static final int llTermsConditions = 2131296626;
    public static final int llTwitter = 2131296627;
    public static final int llWhatsApp = 2131296628;
    public static final int llYoutube = 2131296629;
    /**
     * The ll names that continue with a capital, from llAboutUs at 2131296586 to llYoutube at
     * 2131296629, all come before this one, because its third character is lower-case. It takes
     * 2131296630, and llrecording follows at 2131296632.
     */
    public static final int llmakiya_madaniyah = 2131296630;
    public static final int llmakiya_madaniyahDivider = 2131296631;
    public static final int llrecording = 2131296632;
    public static final int loadMoreLayout = 2131296633;
    public static final int loginBtn = 2131296634;
    public static final int logoImg = 2131296635;
    public static final int logoutTv = 2131296636;
    public static final int logout_layout = 2131296637;
    public static final int mainLayout = 2131296638;
    public static final int mainheader = 2131296639;
    public static final int makiyaMadaniyahTV = 2131296640;
    public static final int maleImg = 2131296641;
    public static final int maleRadioBtn = 2131296642;
    public static final int maleTxt = 2131296643;
    public static final int masked = 2131296644;
    public static final int media_actions = 2131296645;
    public static final int menuImg = 2131296646;
    public static final int menu_button = 2131296647;
    public static final int menu_root = 2131296648;
    public static final int message = 2131296649;
    public static final int messageEdt = 2131296650;
    public static final int messageTv = 2131296651;
    public static final int messageTvError = 2131296652;
    public static final int middle = 2131296653;
    public static final int miladyYearTV = 2131296654;
    public static final int mini = 2131296655;
    public static final int mobileEdt = 2131296656;
    public static final int moreImg = 2131296657;
    public static final int mostPopularNishadRL = 2131296658;
    public static final int mostPopularNishadRV = 2131296659;
    public static final int mostPopularNishadTV = 2131296660;
    public static final int mostPopularNishadViewAll = 2131296661;
    public static final int mostPopularQuranRL = 2131296662;
    /**
     * mostViewedViewAll (2131296663) comes before most_viewedRV (2131296664) and most_viewedTV
     * (2131296665). Every camel-case most name, the mostPopular ones included, ranks ahead of the
     * underscore ones because capitals rank below '_'.
     */
    public static final int mostViewedViewAll = 2131296663;
    public static final int most_viewedRV = 2131296664;
    public static final int most_viewedTV = 2131296665;
    public static final int moteImg = 2131296666;
    public static final int mtrl_child_content_container = 2131296667;
    public static final int mtrl_internal_children_alpha_tag = 2131296668;
    public static final int multiply = 2131296669;
    public static final int nameEdt = 2131296670;
    public static final int nav_camera = 2131296671;
    public static final int nav_gallery = 2131296672;
    public static final int nav_manage = 2131296673;
    public static final int nav_send = 2131296674;
    public static final int nav_share = 2131296675;
    public static final int nav_slideshow = 2131296676;
    public static final int navigation = 2131296677;
    public static final int navigation_header_container = 2131296678;
    public static final int navigation_home = 2131296679;
    public static final int navigation_my_saved = 2131296680;
    public static final int navigation_palylist = 2131296681;
    public static final int navigation_search = 2131296682;
    public static final int navigation_setting = 2131296683;
    public static final int never = 2131296684;
    /**
     * never_display follows never directly, at 2131296684 and 2131296685, because no other name
     * sorts between the bare word and its underscore form.
     */
    public static final int never_display = 2131296685;
    public static final int newAddedRL = 2131296686;
    public static final int newPasswordEdt = 2131296687;
    public static final int newReleaseRL = 2131296688;
    public static final int newReleaseRV = 2131296689;
    public static final int newReleseTv = 2131296690;
    public static final int newReleseViewAll = 2131296691;
    public static final int nightModeLL = 2131296692;
    public static final int noDataFoundTxt = 2131296693;
    public static final int noSubscriptioTv = 2131296694;
    public static final int no_data_found_layout = 2131296695;
    public static final int none = 2131296696;
    public static final int normal = 2131296697;
    public static final int notificationImg = 2131296698;
    public static final int notificationRv = 2131296699;
    public static final int notificationTitleTxt = 2131296700;
    public static final int notification_background = 2131296701;
    public static final int notification_count = 2131296702;
    public static final int notification_count_layout = 2131296703;
    public static final int notification_layout = 2131296704;
    public static final int notification_main_column = 2131296705;
    public static final int notification_main_column_container = 2131296706;
    public static final int nowPlayingTxt = 2131296707;
    public static final int off = 2131296708;
    public static final int on = 2131296709;
    /**
     * onTouch sits between on (2131296709) and one (2131296711) because 'T' (84) ranks below 'e'
     * (101). It takes 2131296710.
     */
    public static final int onTouch = 2131296710;
    public static final int one = 2131296711;
    public static final int oneHourTimer = 2131296712;
    public static final int open_graph = 2131296713;
    public static final int otpEdt = 2131296714;
    public static final int otpSentOnTv = 2131296715;
    public static final int outline = 2131296716;
    public static final int oval = 2131296717;
    public static final int packed = 2131296718;
    public static final int page = 2131296719;
    public static final int panel = 2131296720;
    public static final int parallax = 2131296721;
    public static final int parent = 2131296722;
    public static final int parentLayout = 2131296723;
    public static final int parentLayoutCreatePlayList = 2131296724;
    public static final int parentLayoutll = 2131296725;
    public static final int parentPanel = 2131296726;
    public static final int parent_matrix = 2131296727;
    /**
     * parrentLayout and parrentLayoutInsta are distinct from parentLayout at 2131296723. The
     * spelling with two r's sorts after every parent name because 'r' ranks above 'e' at the
     * fourth character, giving 2131296728 and 2131296729.
     */
    public static final int parrentLayout = 2131296728;
    public static final int parrentLayoutInsta = 2131296729;
    public static final int passwordEdt = 2131296730;
    public static final int pauseSongImgDialog = 2131296731;
    public static final int pdfView = 2131296732;
    public static final int percent = 2131296733;
    public static final int pin = 2131296734;
    public static final int planDescription = 2131296735;
    public static final int planListBtn = 2131296736;
    public static final int planName = 2131296737;
    public static final int playAll = 2131296738;
    public static final int playListAddImg = 2131296739;
    public static final int playListDetailsView = 2131296740;
    public static final int playListEdt = 2131296741;
    public static final int playListIcon = 2131296742;
    public static final int playListIconDialog = 2131296743;
    public static final int playListImg = 2131296744;
    public static final int playListName = 2131296745;
    public static final int playListNameTv = 2131296746;
    public static final int playListRV = 2131296747;
    public static final int playListRecyclerView = 2131296748;
    public static final int playListTitle = 2131296749;
    public static final int playListTitleTV = 2131296750;
    public static final int playSongImgDialog = 2131296751;
    public static final int play_pause_button = 2131296752;
    public static final int playerView = 2131296753;
    public static final int playlist_parrent_container = 2131296754;
    public static final int progress = 2131296755;
    /**
     * progressBar, progressBarPlayer, progressBarPlaylist and progress_bar are four separate
     * identifiers, 2131296756 to 2131296759. progressBar and progress_bar look alike but differ by
     * three, with the two longer capital-B names between them, where 'e' ranks below 'l'.
     */
    public static final int progressBar = 2131296756;
    public static final int progressBarPlayer = 2131296757;
    public static final int progressBarPlaylist = 2131296758;
    public static final int progress_bar = 2131296759;
    public static final int progress_circular = 2131296760;
    public static final int progress_horizontal = 2131296761;
    public static final int quote_tweet_holder = 2131296762;
    public static final int radial = 2131296763;
    public static final int radio = 2131296764;
    public static final int radioGroup = 2131296765;
    public static final int recentPlayedRL = 2131296766;
    public static final int recentPlayedRV = 2131296767;
    public static final int recentPlayedTV = 2131296768;
    public static final int recentlyPlayedRV = 2131296769;
    public static final int recentlyPlayedViewAll = 2131296770;
    public static final int rectangle = 2131296771;
    /**
     * recyclerView and recycler_view look interchangeable but are distinct fields with values
     * 2131296772 and 2131296773. Code has to use the exact one it means.
     */
    public static final int recyclerView = 2131296772;
    public static final int recycler_view = 2131296773;
    public static final int relatedVideosRv = 2131296774;
    public static final int relativeLayout = 2131296775;
    public static final int renameDivider = 2131296776;
    public static final int resendOtpBtn = 2131296777;
    public static final int restart = 2131296778;
    public static final int retryTextView = 2131296779;
    public static final int reverse = 2131296780;
    public static final int right = 2131296781;
    public static final int right_icon = 2131296782;
    public static final int right_side = 2131296783;
    public static final int right_to_left = 2131296784;
    public static final int rlParent = 2131296785;
    public static final int sanEnquiry = 2131296786;
    public static final int save_image_matrix = 2131296787;
    public static final int save_non_transition_alpha = 2131296788;
    public static final int save_scale_type = 2131296789;
    public static final int savedRB = 2131296790;
    public static final int screen = 2131296791;
    public static final int screenShot = 2131296792;
    /**
     * scroll, scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable run from
     * 2131296793 to 2131296797. After the bare prefix, 'I' (73) ranks below 'V' (86), and both
     * rank below lower-case 'a'.
     */
    public static final int scroll = 2131296793;
    public static final int scrollIndicatorDown = 2131296794;
    public static final int scrollIndicatorUp = 2131296795;
    public static final int scrollView = 2131296796;
    public static final int scrollable = 2131296797;
    public static final int searchCountryEdt = 2131296798;
    public static final int searchLayout = 2131296799;
    public static final int searchRecyclerView = 2131296800;
    public static final int searchSuggistionTxt = 2131296801;
    public static final int searchTypeIcon = 2131296802;
    public static final int search_badge = 2131296803;
    public static final int search_bar = 2131296804;
    public static final int search_button = 2131296805;
    public static final int search_close_btn = 2131296806;
    public static final int search_edit_frame = 2131296807;
    public static final int search_go_btn = 2131296808;
    public static final int search_mag_icon = 2131296809;
    public static final int search_plate = 2131296810;
    public static final int search_songEdt = 2131296811;
    public static final int search_src_text = 2131296812;
    public static final int search_voice_btn = 2131296813;
    /**
     * seekBar and seek_bar follow the same pattern as other look-alike pairs: two fields with
     * adjacent values, 2131296814 and 2131296815. Neither stands in for the other.
     */
    public static final int seekBar = 2131296814;
    public static final int seek_bar = 2131296815;
    public static final int select_dialog_listview = 2131296816;
    public static final int selected = 2131296817;
    public static final int shareBtnPlaySong = 2131296818;
    public static final int shareImage = 2131296819;
    public static final int shareLayout = 2131296820;
    public static final int shimmer_view_container = 2131296821;
    public static final int shortImg = 2131296822;
    public static final int shortLayout = 2131296823;
    public static final int shortListRv = 2131296824;
    public static final int shortTitleTv = 2131296825;
    public static final int shortcut = 2131296826;
    public static final int showCustom = 2131296827;
    public static final int showHome = 2131296828;
    public static final int showTitle = 2131296829;
    public static final int signUpBtn = 2131296830;
    public static final int signUpTxt = 2131296831;
    public static final int skipLogin = 2131296832;
    public static final int sleepmodeLayout = 2131296833;
    public static final int sliding_layout = 2131296834;
    public static final int small = 2131296835;
    public static final int smallLabel = 2131296836;
    public static final int snackbar_action = 2131296837;
    public static final int snackbar_text = 2131296838;
    public static final int snap = 2131296839;
    public static final int snapMargins = 2131296840;
    public static final int songCount = 2131296841;
    public static final int songCountTv = 2131296842;
    public static final int songData = 2131296843;
    public static final int songDetailsBottomView = 2131296844;
    public static final int songDetailsBtnPlaySong = 2131296845;
    public static final int songDetailsImg = 2131296846;
    public static final int songDetailsmenuImg = 2131296847;
    public static final int songDisTV = 2131296848;
    public static final int songImageBottomBar = 2131296849;
    public static final int songLengthText = 2131296850;
    public static final int songList = 2131296851;
    public static final int songName = 2131296852;
    public static final int songNameBottomBar = 2131296853;
    public static final int songNameImg = 2131296854;
    public static final int songNamePlayerDetails = 2131296855;
    public static final int songNameText = 2131296856;
    public static final int songNameTextSongDetails = 2131296857;
    public static final int songTitleTvDialog = 2131296858;
    public static final int songsRV = 2131296859;
    public static final int spacer = 2131296860;
    public static final int spacialTV = 2131296861;
    public static final int spherical_view = 2131296862;
    public static final int split_action_bar = 2131296863;
    public static final int spread = 2131296864;
    public static final int spread_inside = 2131296865;
    public static final int srNumberTv = 2131296866;
    /**
     * src_atop, src_in and src_over differ only after the shared src_, and take 2131296867 to
     * 2131296869 in letter order a, i, o.
     */
    public static final int src_atop = 2131296867;
    public static final int src_in = 2131296868;
    public static final int src_over = 2131296869;
    public static final int standard = 2131296870;
    public static final int start = 2131296871;
    public static final int status_bar_latest_event_content = 2131296872;
    public static final int stretch = 2131296873;
    public static final int subcriptionRl = 2131296874;
    public static final int subjectEdt = 2131296875;
    public static final int subjectTextView = 2131296876;
    public static final int submenuarrow = 2131296877;
    public static final int submit_area = 2131296878;
    public static final int subscriptionEndDateTv = 2131296879;
    public static final int subscriptionLayout = 2131296880;
    public static final int subscriptionList = 2131296881;
    public static final int subscriptionPlanTv = 2131296882;
    public static final int subscriptionPriceTv = 2131296883;
    public static final int subscriptionstartDateTv = 2131296884;
    public static final int surface_view = 2131296885;
    public static final int swipeRefreshLayout = 2131296886;
    public static final int switchNightMode = 2131296887;
    public static final int tabLayout = 2131296888;
    public static final int tabList = 2131296889;
    public static final int tabMode = 2131296890;
    public static final int tabNameTv = 2131296891;
    public static final int tag_transition_group = 2131296892;
    public static final int tag_unhandled_key_event_manager = 2131296893;
    public static final int tag_unhandled_key_listeners = 2131296894;
    public static final int termsConditionsTV = 2131296895;
    /**
     * text, text2 and textSpacerNoButtons run from 2131296896 to 2131296898 because the digit '2'
     * (50) ranks below 'S' (83). Further on, text_input_password_toggle at 2131296901 comes before
     * textinput_counter at 2131296902 because '_' (95) ranks below 'i' (105).
     */
    public static final int text = 2131296896;
    public static final int text2 = 2131296897;
    public static final int textSpacerNoButtons = 2131296898;
    public static final int textSpacerNoTitle = 2131296899;
    public static final int textStart = 2131296900;
    public static final int text_input_password_toggle = 2131296901;
    public static final int textinput_counter = 2131296902;
    public static final int textinput_error = 2131296903;
    public static final int textinput_helper_text = 2131296904;
    public static final int texture_view = 2131296905;
    public static final int thirtyMinTimer = 2131296906;
    public static final int threeHourTimer = 2131296907;
    public static final int thumbnail = 2131296908;
    public static final int time = 2131296909;
    public static final int timeTextView = 2131296910;
    public static final int timerLayout = 2131296911;
    public static final int timerSleepTv = 2131296912;
    public static final int timerSwitch = 2131296913;
    public static final int title = 2131296914;
    public static final int titleDividerNoCustom = 2131296915;
    public static final int titleEdt = 2131296916;
    /**
     * titleTV (2131296917), titleTextView (2131296918) and titleTv (2131296919) are ordered by the
     * character after titleT: 'V' (86), 'e' (101), 'v' (118). title_template follows at 2131296920
     * because its '_' (95) is compared with the 'T' (84) of the others.
     */
    public static final int titleTV = 2131296917;
    public static final int titleTextView = 2131296918;
    public static final int titleTv = 2131296919;
    public static final int title_template = 2131296920;
    public static final int top = 2131296921;
    public static final int topPanel = 2131296922;
    public static final int top_to_bottom = 2131296923;
    public static final int totalItemTv = 2131296924;
    public static final int totalSongTv = 2131296925;
    public static final int touch_outside = 2131296926;
    public static final int transactionIdTv = 2131296927;
    public static final int transition_current_scene = 2131296928;
    public static final int transition_layout_save = 2131296929;
    public static final int transition_position = 2131296930;
    public static final int transition_scene_layoutid_cache = 2131296931;
    public static final int transition_transform = 2131296932;
    /**
     * tvCancel at 2131296933 comes before tvCancelDialog at 2131296934, since the shorter name is
     * a prefix of the longer one.
     */
    public static final int tvCancel = 2131296933;
    public static final int tvCancelDialog = 2131296934;
    public static final int tvCategories = 2131296935;
    public static final int tvChangeNumber = 2131296936;
    public static final int tvChangeProfilePhoto = 2131296937;
    public static final int tvDob = 2131296938;
    public static final int tvEmailAddress = 2131296939;
    public static final int tvFullName = 2131296940;
    public static final int tvGallery = 2131296941;
    /**
     * tvGender and tvGendor are two separate fields, 2131296942 and 2131296943, that differ in one
     * letter. Neither is an alias of the other, and each stands only for its own value.
     */
    public static final int tvGender = 2131296942;
    public static final int tvGendor = 2131296943;
    public static final int tvHeading = 2131296944;
    public static final int tvLogout = 2131296945;
    public static final int tvMessage = 2131296946;
    public static final int tvMobileNumber = 2131296947;
    public static final int tvNoDataFound = 2131296948;
    public static final int tvPlayAll = 2131296949;
    public static final int tvPlayAllAfterCollepse = 2131296950;
    public static final int tvResendEmail = 2131296951;
    public static final int tvSave = 2131296952;
    public static final int tvSendImageCamera = 2131296953;
    public static final int tvTryAgain = 2131296954;
    /**
     * The tw__ names start right after the tv names because 'w' (119) ranks above 'v' (118),
     * beginning at 2131296955. The double underscore affects nothing beyond the name's place in
     * the order.
     */
    public static final int tw__aspect_ratio_media_container = 2131296955;
    public static final int tw__author_attribution = 2131296956;
    public static final int tw__author_avatar = 2131296957;
    public static final int tw__char_count = 2131296958;
    public static final int tw__composer_close = 2131296959;
    public static final int tw__composer_header = 2131296960;
    public static final int tw__composer_profile_divider = 2131296961;
    public static final int tw__composer_scroll_view = 2131296962;
    public static final int tw__composer_toolbar = 2131296963;
    public static final int tw__composer_toolbar_divider = 2131296964;
    public static final int tw__composer_view = 2131296965;
    public static final int tw__current_time = 2131296966;
    public static final int tw__duration = 2131296967;
    public static final int tw__edit_tweet = 2131296968;
    public static final int tw__entity_index = 2131296969;
    public static final int tw__gif_badge = 2131296970;
    public static final int tw__image_view = 2131296971;
    public static final int tw__post_tweet = 2131296972;
    public static final int tw__progress = 2131296973;
    public static final int tw__spinner = 2131296974;
    public static final int tw__state_control = 2131296975;
    public static final int tw__tweet_action_bar = 2131296976;
    public static final int tw__tweet_author_avatar = 2131296977;
    public static final int tw__tweet_author_full_name = 2131296978;
    public static final int tw__tweet_author_screen_name = 2131296979;
    public static final int tw__tweet_like_button = 2131296980;
    public static final int tw__tweet_media_badge = 2131296981;
    public static final int tw__tweet_retweeted_by = 2131296982;
    public static final int tw__tweet_share_button = 2131296983;
    public static final int tw__tweet_text = 2131296984;
    public static final int tw__tweet_timestamp = 2131296985;
    public static final int tw__twitter_logo = 2131296986;
    public static final int tw__video_duration = 2131296987;
    public static final int tw__view_pager = 2131296988;
    public static final int tw__web_view = 2131296989;
    /**
     * tweet_media_view (2131296990) and twitterLoginBtn (2131296991) come after every tw__ name,
     * because the underscore at the third character ranks below both 'e' and 'i'.
     */
    public static final int tweet_media_view = 2131296990;
    public static final int twitterLoginBtn = 2131296991;
    public static final int twoHourTimer = 2131296992;
    public static final int txtCurrentDuration = 2131296993;
    public static final int txtCurrentMusic = 2131296994;
    public static final int txtDuration = 2131296995;
    public static final int txt_current_music_notification = 2131296996;
    public static final int txt_duration_notification = 2131296997;
    public static final int uniform = 2131296998;
    public static final int unknown = 2131296999;
    /**
     * The round-looking 2131297000 is simply the base plus position 744. It has no other meaning,
     * and the values on either side are one lower and one higher.
     */
    public static final int unlabeled = 2131297000;
    public static final int up = 2131297001;
    public static final int upgradePlanTv = 2131297002;
    public static final int useLogo = 2131297003;
    public static final int userIdTv = 2131297004;
    /**
     * user_eamil, user_mobile_number and user_name take 2131297005 to 2131297007. Each name is a
     * fixed identifier as written, so code must match it letter for letter to get the intended
     * value.
     */
    public static final int user_eamil = 2131297005;
    public static final int user_mobile_number = 2131297006;
    public static final int user_name = 2131297007;
    public static final int versionCodeTv = 2131297008;
    public static final int vewpagerLayout = 2131297009;
    public static final int videoNameTxt = 2131297010;
    public static final int video_control_view = 2131297011;
    public static final int video_current_time = 2131297012;
    public static final int video_duration = 2131297013;
    public static final int video_progress_view = 2131297014;
    public static final int video_title = 2131297015;
    public static final int video_view = 2131297016;
    public static final int viewAllTv = 2131297017;
    public static final int viewDeiveder = 2131297018;
    public static final int viewGrd = 2131297019;
    public static final int viewGroup = 2131297020;
    public static final int view_offset_helper = 2131297021;
    public static final int view_stub = 2131297022;
    public static final int visible = 2131297023;
    public static final int webView = 2131297024;
    public static final int when_playing = 2131297025;
    public static final int wide = 2131297026;
    public static final int width = 2131297027;
    public static final int withText = 2131297028;
    /**
     * wrap at 2131297029 comes before wrap_content at 2131297030, the bare word again ahead of its
     * underscore form.
     */
    public static final int wrap = 2131297029;
    public static final int wrap_content = 2131297030;
    public static final int youtube_button = 2131297031;
    public static final int youtube_player_view = 2131297032;
    /**
     * Last entry, at position 777, so 2131296256 + 777 = 2131297033 is the top of the range. With
     * 778 names, the values fill exactly 778 consecutive integers, all positive and well below the
     * int maximum of 2147483647.
     */
    public static final int zoom = 2131297033;

    /**
     * Private and empty, so no code outside the class can create an instance. Every field is
     * static, so an instance would hold nothing anyway.
     */
    private R$id() {
    }
}

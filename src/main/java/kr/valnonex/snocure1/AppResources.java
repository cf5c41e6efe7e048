/*
 * Maps a fixed set of names to int values so that other code can refer to each value by name, with
 * no logic and no mutable state. All fields sit in the nested ViewIds class, 350 in total. Their
 * values start at 2131296256 and rise in steps of one, with no gaps and no repeats. The fields are
 * listed in the character-code order of their names, so reading down the list and counting up
 * through the values give the same sequence.
 */
package kr.valnonex.snocure1;

/**
 * The outer class is final and declares no fields of its own. It only serves as the namespace, so
 * callers write AppResources.ViewIds.NAME. It keeps the implicit default constructor, but no
 * instance is ever needed to reach the constants.
 */
public final class AppResources {

    /**
     * Static nested, so its constants need no AppResources instance, and final, so it cannot be
     * subclassed. Each field is static final with a literal initializer, which makes it a
     * compile-time constant. javac copies that number into every class that reads it, so a changed
     * value reaches callers only after they are recompiled. For the same reason the names can
     * serve as switch case labels, and because the values are distinct, no two such labels can
     * clash.
     */
    public final static class ViewIds {
        /**
         * First and lowest value of the run. Every later field equals this value plus its position
         * in the list. For example, CTRL is 2131296256 + 1 = 2131296257, and wrap_content, the
         * 350th field, is 2131296256 + 349 = 2131296605.
         */
        public final static int ALT = 2131296256;
        public final static int CTRL = 2131296257;
        public final static int FUNCTION = 2131296258;
        /**
         * Layout0 (2131296259) and Layout00 (2131296260) are separate constants. A name that is a
         * prefix of another sorts first, which is why Layout0 precedes Layout00 and Layout1
         * precedes Layout10.
         */
        public final static int Layout0 = 2131296259;
        public final static int Layout00 = 2131296260;
        public final static int Layout1 = 2131296261;
        public final static int Layout10 = 2131296262;
        public final static int Layout11 = 2131296263;
        public final static int Layout12 = 2131296264;
        public final static int Layout13 = 2131296265;
        public final static int Layout2 = 2131296266;
        public final static int Layout20 = 2131296267;
        public final static int Layout3 = 2131296268;
        /**
         * Layout30 differs from the lowercase layout30 further down only in the case of its first
         * letter. Java names are case-sensitive, so these are distinct fields with the values
         * 2131296269 and 2131296443. Typing one for the other compiles without complaint but
         * yields a different number.
         */
        public final static int Layout30 = 2131296269;
        public final static int Layout4 = 2131296270;
        public final static int Layout40 = 2131296271;
        public final static int Layout5 = 2131296272;
        public final static int Layout50 = 2131296273;
        public final static int Layout51 = 2131296274;
        public final static int Layout52 = 2131296275;
        public final static int Layout53 = 2131296276;
        public final static int Layout6 = 2131296277;
        public final static int Layout60 = 2131296278;
        public final static int Layout61 = 2131296279;
        public final static int Layout62 = 2131296280;
        public final static int Layout63 = 2131296281;
        /**
         * The names jump from the Layout6x group to Layout8 while the values stay consecutive, so
         * Layout8 is 2131296282, exactly one above Layout63.
         */
        public final static int Layout8 = 2131296282;
        /**
         * The all-capital names ALT, CTRL, FUNCTION, META, SHIFT and SYM sort among the Layout
         * names because capitals precede lowercase letters in character-code order. That is why
         * META falls between Layout8 and SHIFT rather than near media_actions.
         */
        public final static int META = 2131296283;
        public final static int SHIFT = 2131296284;
        public final static int SYM = 2131296285;
        /**
         * Lowercase names begin here at 2131296286, one above SYM. Digits sort before the
         * underscore, so action0 precedes action_bar. The underscore sorts before lowercase
         * letters, which places action_text ahead of actions.
         */
        public final static int action0 = 2131296286;
        public final static int action_bar = 2131296287;
        public final static int action_bar_activity_content = 2131296288;
        public final static int action_bar_container = 2131296289;
        public final static int action_bar_root = 2131296290;
        public final static int action_bar_spinner = 2131296291;
        public final static int action_bar_subtitle = 2131296292;
        public final static int action_bar_title = 2131296293;
        public final static int action_container = 2131296294;
        public final static int action_context_bar = 2131296295;
        public final static int action_divider = 2131296296;
        public final static int action_image = 2131296297;
        public final static int action_menu_divider = 2131296298;
        public final static int action_menu_presenter = 2131296299;
        public final static int action_mode_bar = 2131296300;
        public final static int action_mode_bar_stub = 2131296301;
        public final static int action_mode_close_button = 2131296302;
        public final static int action_text = 2131296303;
        public final static int actions = 2131296304;
        public final static int activity_chooser_view_content = 2131296305;
        public final static int add = 2131296306;
        public final static int alertTitle = 2131296307;
        public final static int all = 2131296308;
        public final static int always = 2131296309;
        public final static int async = 2131296310;
        public final static int auto = 2131296311;
        public final static int barrier = 2131296312;
        public final static int beginning = 2131296313;
        public final static int blank0 = 2131296314;
        public final static int blank1 = 2131296315;
        public final static int blank2 = 2131296316;
        public final static int blocking = 2131296317;
        public final static int bottom = 2131296318;
        /**
         * The numbered button fields do not form a full grid. The groups are button00–01,
         * button10–12, button32–35, button40–41, button50–52, button60–62 and button80–82, which
         * gives 2 + 3 + 4 + 2 + 3 + 3 + 3 = 20 fields, running from 2131296319 to 2131296338.
         */
        public final static int button00 = 2131296319;
        public final static int button01 = 2131296320;
        public final static int button10 = 2131296321;
        public final static int button11 = 2131296322;
        public final static int button12 = 2131296323;
        public final static int button32 = 2131296324;
        public final static int button33 = 2131296325;
        public final static int button34 = 2131296326;
        public final static int button35 = 2131296327;
        public final static int button40 = 2131296328;
        public final static int button41 = 2131296329;
        public final static int button50 = 2131296330;
        public final static int button51 = 2131296331;
        public final static int button52 = 2131296332;
        public final static int button60 = 2131296333;
        public final static int button61 = 2131296334;
        public final static int button62 = 2131296335;
        public final static int button80 = 2131296336;
        public final static int button81 = 2131296337;
        public final static int button82 = 2131296338;
        /**
         * buttonPanel sorts after button82 because the digit 8 precedes the capital P. It sorts
         * before button_GMG because P precedes the underscore.
         */
        public final static int buttonPanel = 2131296339;
        /**
         * button_GMG precedes button_info because capital G precedes lowercase i. To keep both the
         * sorted names and the gap-free values, a new name inserted at its sorted place pushes
         * every later value up by one. Since callers hold inlined copies of the old numbers, all
         * of them must then be rebuilt.
         */
        public final static int button_GMG = 2131296340;
        public final static int button_info = 2131296341;
        public final static int button_kakao = 2131296342;
        public final static int button_left = 2131296343;
        public final static int button_right = 2131296344;
        public final static int button_sessionDel = 2131296345;
        public final static int button_sessionFoward = 2131296346;
        public final static int button_sessionPrevious = 2131296347;
        public final static int button_start = 2131296348;
        public final static int button_start1 = 2131296349;
        public final static int button_stop = 2131296350;
        public final static int cancel_action = 2131296351;
        public final static int center = 2131296352;
        public final static int center_horizontal = 2131296353;
        public final static int center_vertical = 2131296354;
        public final static int chains = 2131296355;
        /**
         * chart, chart_apnea and chart_snore take three adjacent values, 2131296356 to 2131296358.
         * The bare name comes first because it is a prefix of the other two.
         */
        public final static int chart = 2131296356;
        public final static int chart_apnea = 2131296357;
        public final static int chart_snore = 2131296358;
        public final static int checkbox = 2131296359;
        public final static int chronometer = 2131296360;
        public final static int clip_horizontal = 2131296361;
        public final static int clip_vertical = 2131296362;
        public final static int collapseActionView = 2131296363;
        public final static int container = 2131296364;
        public final static int contentPanel = 2131296365;
        public final static int coordinator = 2131296366;
        public final static int custom = 2131296367;
        public final static int customPanel = 2131296368;
        public final static int decor_content_parent = 2131296369;
        public final static int default_activity_button = 2131296370;
        public final static int design_bottom_sheet = 2131296371;
        public final static int design_menu_item_action_area = 2131296372;
        public final static int design_menu_item_action_area_stub = 2131296373;
        public final static int design_menu_item_text = 2131296374;
        public final static int design_navigation_view = 2131296375;
        public final static int dimensions = 2131296376;
        public final static int direct = 2131296377;
        public final static int disableHome = 2131296378;
        /**
         * editText54 (2131296379) and edit_query (2131296380) are neighbours because capital T
         * sorts before the underscore.
         */
        public final static int editText54 = 2131296379;
        public final static int edit_query = 2131296380;
        public final static int end = 2131296381;
        public final static int end_padder = 2131296382;
        public final static int enterAlways = 2131296383;
        public final static int enterAlwaysCollapsed = 2131296384;
        public final static int exitUntilCollapsed = 2131296385;
        public final static int expand_activities_button = 2131296386;
        public final static int expanded_menu = 2131296387;
        public final static int fill = 2131296388;
        public final static int fill_horizontal = 2131296389;
        public final static int fill_vertical = 2131296390;
        public final static int fixed = 2131296391;
        public final static int forever = 2131296392;
        public final static int ghost_view = 2131296393;
        public final static int go_analysis = 2131296394;
        public final static int gone = 2131296395;
        public final static int home = 2131296396;
        public final static int homeAsUp = 2131296397;
        public final static int icon = 2131296398;
        public final static int icon_group = 2131296399;
        public final static int ifRoom = 2131296400;
        public final static int image = 2131296401;
        /**
         * imageView on its own (2131296402) is a separate field from imageView0 (2131296403). The
         * 27 numbered imageView fields end with imageView8 at 2131296429, and image_del follows it
         * because capital V sorts before the underscore.
         */
        public final static int imageView = 2131296402;
        public final static int imageView0 = 2131296403;
        public final static int imageView1 = 2131296404;
        public final static int imageView2 = 2131296405;
        public final static int imageView3 = 2131296406;
        public final static int imageView30 = 2131296407;
        public final static int imageView31 = 2131296408;
        public final static int imageView32 = 2131296409;
        public final static int imageView33 = 2131296410;
        public final static int imageView34 = 2131296411;
        public final static int imageView35 = 2131296412;
        public final static int imageView36 = 2131296413;
        public final static int imageView4 = 2131296414;
        public final static int imageView5 = 2131296415;
        public final static int imageView50 = 2131296416;
        public final static int imageView51 = 2131296417;
        public final static int imageView52 = 2131296418;
        public final static int imageView54 = 2131296419;
        public final static int imageView55 = 2131296420;
        public final static int imageView56 = 2131296421;
        public final static int imageView6 = 2131296422;
        public final static int imageView60 = 2131296423;
        public final static int imageView61 = 2131296424;
        public final static int imageView62 = 2131296425;
        public final static int imageView64 = 2131296426;
        public final static int imageView65 = 2131296427;
        public final static int imageView66 = 2131296428;
        public final static int imageView8 = 2131296429;
        public final static int image_del = 2131296430;
        public final static int image_down = 2131296431;
        public final static int image_graphnotice = 2131296432;
        public final static int image_mask = 2131296433;
        public final static int image_up = 2131296434;
        public final static int info = 2131296435;
        public final static int intro_logo = 2131296436;
        public final static int intro_next = 2131296437;
        public final static int intro_text = 2131296438;
        public final static int invisible = 2131296439;
        public final static int italic = 2131296440;
        public final static int item_touch_helper_previous_elevation = 2131296441;
        public final static int largeLabel = 2131296442;
        /**
         * Lowercase counterpart of Layout30. It is placed here by its lowercase l, and its value
         * 2131296443 is 174 above Layout30's 2131296269.
         */
        public final static int layout30 = 2131296443;
        public final static int left = 2131296444;
        public final static int line1 = 2131296445;
        public final static int line3 = 2131296446;
        public final static int linearLayout3 = 2131296447;
        public final static int linearLayout4 = 2131296448;
        public final static int linearLayout5 = 2131296449;
        public final static int listMode = 2131296450;
        public final static int list_item = 2131296451;
        public final static int masked = 2131296452;
        public final static int media_actions = 2131296453;
        public final static int message = 2131296454;
        public final static int middle = 2131296455;
        public final static int mini = 2131296456;
        public final static int multiply = 2131296457;
        public final static int navigation_header_container = 2131296458;
        public final static int never = 2131296459;
        public final static int none = 2131296460;
        public final static int normal = 2131296461;
        public final static int notification_background = 2131296462;
        public final static int notification_main_column = 2131296463;
        public final static int notification_main_column_container = 2131296464;
        public final static int packed = 2131296465;
        public final static int parallax = 2131296466;
        public final static int parent = 2131296467;
        public final static int parentPanel = 2131296468;
        public final static int parent_matrix = 2131296469;
        public final static int percent = 2131296470;
        public final static int pin = 2131296471;
        public final static int progressBar = 2131296472;
        public final static int progress_circular = 2131296473;
        public final static int progress_horizontal = 2131296474;
        public final static int radio = 2131296475;
        public final static int right = 2131296476;
        public final static int right_icon = 2131296477;
        public final static int right_side = 2131296478;
        public final static int save_image_matrix = 2131296479;
        public final static int save_non_transition_alpha = 2131296480;
        public final static int save_scale_type = 2131296481;
        public final static int screen = 2131296482;
        public final static int scroll = 2131296483;
        public final static int scrollIndicatorDown = 2131296484;
        public final static int scrollIndicatorUp = 2131296485;
        public final static int scrollView = 2131296486;
        /**
         * scrollable comes after scrollView, even though a precedes v in the alphabet, because the
         * order is by character code, where every capital letter precedes every lowercase one.
         */
        public final static int scrollable = 2131296487;
        public final static int search_badge = 2131296488;
        public final static int search_bar = 2131296489;
        public final static int search_button = 2131296490;
        public final static int search_close_btn = 2131296491;
        public final static int search_edit_frame = 2131296492;
        public final static int search_go_btn = 2131296493;
        public final static int search_mag_icon = 2131296494;
        public final static int search_plate = 2131296495;
        public final static int search_src_text = 2131296496;
        public final static int search_voice_btn = 2131296497;
        public final static int select_dialog_listview = 2131296498;
        public final static int setting_page = 2131296499;
        public final static int shortcut = 2131296500;
        public final static int showCustom = 2131296501;
        public final static int showHome = 2131296502;
        public final static int showTitle = 2131296503;
        public final static int smallLabel = 2131296504;
        public final static int snackbar_action = 2131296505;
        public final static int snackbar_text = 2131296506;
        public final static int snap = 2131296507;
        public final static int spacer = 2131296508;
        public final static int split_action_bar = 2131296509;
        public final static int spread = 2131296510;
        public final static int spread_inside = 2131296511;
        public final static int src_atop = 2131296512;
        public final static int src_in = 2131296513;
        public final static int src_over = 2131296514;
        public final static int standard = 2131296515;
        public final static int start = 2131296516;
        public final static int status_bar_latest_event_content = 2131296517;
        public final static int submenuarrow = 2131296518;
        public final static int submit_area = 2131296519;
        public final static int tabMode = 2131296520;
        public final static int text = 2131296521;
        public final static int text2 = 2131296522;
        public final static int textApnea = 2131296523;
        public final static int textSpacerNoButtons = 2131296524;
        public final static int textSpacerNoTitle = 2131296525;
        /**
         * textView through textView9 span 54 fields, from 2131296526 to 2131296579. Within the
         * group, the number after textView sorts digit by digit as text rather than by numeric
         * size, so textView10 comes before textView2.
         */
        public final static int textView = 2131296526;
        public final static int textView0 = 2131296527;
        public final static int textView00 = 2131296528;
        public final static int textView1 = 2131296529;
        public final static int textView10 = 2131296530;
        public final static int textView11 = 2131296531;
        public final static int textView12 = 2131296532;
        public final static int textView13 = 2131296533;
        public final static int textView14 = 2131296534;
        public final static int textView15 = 2131296535;
        public final static int textView2 = 2131296536;
        public final static int textView20 = 2131296537;
        public final static int textView21 = 2131296538;
        public final static int textView22 = 2131296539;
        public final static int textView23 = 2131296540;
        public final static int textView24 = 2131296541;
        public final static int textView25 = 2131296542;
        public final static int textView3 = 2131296543;
        public final static int textView30 = 2131296544;
        public final static int textView31 = 2131296545;
        public final static int textView32 = 2131296546;
        public final static int textView33 = 2131296547;
        public final static int textView34 = 2131296548;
        public final static int textView35 = 2131296549;
        public final static int textView4 = 2131296550;
        public final static int textView40 = 2131296551;
        public final static int textView41 = 2131296552;
        public final static int textView42 = 2131296553;
        public final static int textView43 = 2131296554;
        public final static int textView44 = 2131296555;
        public final static int textView45 = 2131296556;
        public final static int textView5 = 2131296557;
        public final static int textView50 = 2131296558;
        public final static int textView51 = 2131296559;
        /**
         * textView511 and textView5110 receive 2131296560 and 2131296561, which places them
         * between textView51 (2131296559) and textView52 (2131296562). Each extends the shorter
         * name before it, and 1 sorts below 2.
         */
        public final static int textView511 = 2131296560;
        public final static int textView5110 = 2131296561;
        public final static int textView52 = 2131296562;
        public final static int textView521 = 2131296563;
        public final static int textView5210 = 2131296564;
        public final static int textView522 = 2131296565;
        public final static int textView5220 = 2131296566;
        public final static int textView53 = 2131296567;
        public final static int textView540 = 2131296568;
        public final static int textView5400 = 2131296569;
        public final static int textView541 = 2131296570;
        public final static int textView5410 = 2131296571;
        public final static int textView6 = 2131296572;
        public final static int textView60 = 2131296573;
        public final static int textView61 = 2131296574;
        public final static int textView62 = 2131296575;
        public final static int textView7 = 2131296576;
        public final static int textView8 = 2131296577;
        public final static int textView80 = 2131296578;
        public final static int textView9 = 2131296579;
        /**
         * text_input_password_toggle follows textView9 because capital V precedes the underscore.
         * It precedes textinput_counter because the underscore precedes lowercase i.
         */
        public final static int text_input_password_toggle = 2131296580;
        public final static int textinput_counter = 2131296581;
        public final static int textinput_error = 2131296582;
        public final static int time = 2131296583;
        public final static int title = 2131296584;
        public final static int titleDividerNoCustom = 2131296585;
        public final static int title_template = 2131296586;
        public final static int top = 2131296587;
        public final static int topPanel = 2131296588;
        public final static int touch_outside = 2131296589;
        public final static int transition_current_scene = 2131296590;
        public final static int transition_layout_save = 2131296591;
        public final static int transition_position = 2131296592;
        public final static int transition_scene_layoutid_cache = 2131296593;
        public final static int transition_transform = 2131296594;
        /**
         * tv0 (2131296595) and tvContent (2131296596) are adjacent because digits precede capital
         * letters in character-code order.
         */
        public final static int tv0 = 2131296595;
        public final static int tvContent = 2131296596;
        public final static int uniform = 2131296597;
        public final static int up = 2131296598;
        public final static int useLogo = 2131296599;
        public final static int view_offset_helper = 2131296600;
        public final static int visible = 2131296601;
        public final static int wave = 2131296602;
        public final static int withText = 2131296603;
        public final static int wrap = 2131296604;
        /**
         * Last and highest field, at 2131296605. wrap precedes it because wrap is a prefix of
         * wrap_content. Appending more consecutive values leaves ample room below
         * Integer.MAX_VALUE (2147483647), since 16187042 values remain before int overflow.
         */
        public final static int wrap_content = 2131296605;
    }

}

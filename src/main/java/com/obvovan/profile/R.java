package com.obvovan.profile;

public final class R {
    public static final class color {
        private color() {}

        public static final int recharge_price_color = 2131100684;
        public static final int vip_btn_buy_bg_color = 2131100825;
        public static final int vip_btn_buy_txt_color = 2131100826;
        public static final int vip_subscribe_main_color = 2131100827;
        public static final int vip_subscribe_rule_color = 2131100828;
    }

    public static final class dimen {
        private dimen() {}

        public static final int dp_18 = 2131165527;
        public static final int nv_menu_height = 2131166484;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_follow_title_selector = 2131231131;
        public static final int bg_goldcoin = 2131231134;
        public static final int bg_history_select = 2131231135;
        public static final int bg_history_selected = 2131231136;
        public static final int bg_money_line = 2131231156;
        public static final int bg_nv_menu = 2131231160;
        public static final int bg_recharge_choose = 2131231168;
        public static final int bg_recharge_false = 2131231169;
        public static final int bg_recharge_hot = 2131231170;
        public static final int bg_recharge_hot_round22 = 2131231171;
        public static final int bg_recharge_ture = 2131231172;
        public static final int bg_vip = 2131231188;
        public static final int bg_vip_choose = 2131231189;
        public static final int bg_vip_des = 2131231190;
        public static final int bg_vipopen_ture = 2131231191;
        public static final int check_auto_selector = 2131231278;
        public static final int ic_user_gold = 2131231624;
        public static final int ic_user_vip = 2131231625;
        public static final int icon_about_logo = 2131231644;
        public static final int icon_belowmenu_settings = 2131231649;
        public static final int icon_empty_history = 2131231652;
        public static final int icon_empty_sf_history = 2131231653;
        public static final int icon_feedback_arrow = 2131231654;
        public static final int icon_feedback_email = 2131231655;
        public static final int icon_file_undelete = 2131231656;
        public static final int icon_follow_close = 2131231657;
        public static final int icon_follow_selected = 2131231659;
        public static final int icon_follow_unselect = 2131231660;
        public static final int icon_google_pay = 2131231665;
        public static final int icon_history_delete = 2131231666;
        public static final int icon_menu_about = 2131231670;
        public static final int icon_menu_auto_buy_next = 2131231671;
        public static final int icon_menu_clean_cache = 2131231672;
        public static final int icon_menu_feedback = 2131231673;
        public static final int icon_menu_follow = 2131231674;
        public static final int icon_menu_gold = 2131231675;
        public static final int icon_menu_share = 2131231680;
        public static final int icon_menu_track = 2131231681;
        public static final int icon_menu_vip = 2131231682;
        public static final int icon_menu_watch_history = 2131231683;
        public static final int icon_my_menu_history = 2131231686;
        public static final int icon_popups_vip_more_true = 2131231702;
        public static final int icon_switch_thumb_unchecked = 2131231711;
        public static final int icon_switch_track_checked = 2131231712;
        public static final int icon_switch_track_unchecked = 2131231713;
        public static final int icon_title_follow_back = 2131231714;
        public static final int icon_vip_bg = 2131231724;
        public static final int selector_history_choose = 2131232043;
        public static final int switch_thumb_bg = 2131232051;
        public static final int switch_track_bg = 2131232055;
    }

    public static final class id {
        private id() {}

        public static final int arrow = 2131361971;
        public static final int avatar = 2131361980;
        public static final int checkBox = 2131362069;
        public static final int clDelete = 2131362078;
        public static final int clHead = 2131362079;
        public static final int clHeadAnim = 2131362080;
        public static final int clParent = 2131362081;
        public static final int clTrack = 2131362082;
        public static final int clUserContent = 2131362083;
        public static final int clUserInfo = 2131362084;
        public static final int commten = 2131362111;
        public static final int content = 2131362119;
        public static final int des = 2131362149;
        public static final int empty_iv = 2131362192;
        public static final int empty_tv = 2131362193;
        public static final int empty_view = 2131362194;
        public static final int error = 2131362202;
        public static final int firstDriver = 2131362261;
        public static final int goldCoinView = 2131362290;
        public static final int history_container = 2131362304;
        public static final int history_item_image = 2131362305;
        public static final int history_item_text = 2131362306;
        public static final int history_label_update = 2131362307;
        public static final int history_label_watched = 2131362308;
        public static final int history_list = 2131362309;
        public static final int icFeedback = 2131362325;
        public static final int icShare = 2131362326;
        public static final int icVip = 2131362327;
        public static final int icon = 2131362328;
        public static final int imageView = 2131362337;
        public static final int include = 2131362349;
        public static final int include2 = 2131362350;
        public static final int include3 = 2131362351;
        public static final int include4 = 2131362352;
        public static final int includeTitle = 2131362353;
        public static final int itemActionContainer = 2131362366;
        public static final int ivAllChoose = 2131362380;
        public static final int ivBack = 2131362381;
        public static final int ivChoose = 2131362384;
        public static final int ivDelete = 2131362387;
        public static final int ivDes = 2131362388;
        public static final int ivFlag1 = 2131362390;
        public static final int ivIcon = 2131362397;
        public static final int ivPayIcon = 2131362403;
        public static final int leftTx = 2131362443;
        public static final int llAutoBuy = 2131362457;
        public static final int llEdit = 2131362459;
        public static final int llTrack = 2131362464;
        public static final int llWatchHistory = 2131362465;
        public static final int logo = 2131362477;
        public static final int lyPrice = 2131362480;
        public static final int name = 2131362813;
        public static final int nestedScrollView = 2131362827;
        public static final int relativeLayout = 2131362903;
        public static final int rightTx = 2131362915;
        public static final int rlEmail = 2131362919;
        public static final int rlTrack = 2131362929;
        public static final int rvMoneyDetail = 2131362942;
        public static final int rvPayType = 2131362943;
        public static final int rvRecharge = 2131362944;
        public static final int switchBtn = 2131363063;
        public static final int textView = 2131363092;
        public static final int textView2 = 2131363093;
        public static final int textView3 = 2131363094;
        public static final int tvAgreement = 2131363147;
        public static final int tvClearAll = 2131363153;
        public static final int tvDate = 2131363154;
        public static final int tvDes = 2131363157;
        public static final int tvEdit = 2131363159;
        public static final int tvEmail = 2131363160;
        public static final int tvHot = 2131363165;
        public static final int tvMoney = 2131363172;
        public static final int tvNextSay = 2131363176;
        public static final int tvOriPrice = 2131363179;
        public static final int tvPay = 2131363181;
        public static final int tvPayType = 2131363182;
        public static final int tvPrice = 2131363183;
        public static final int tvPrivacy = 2131363184;
        public static final int tvTitle = 2131363190;
        public static final int tvTrack = 2131363193;
        public static final int tvVersionName = 2131363195;
        public static final int tv_Vip = 2131363198;
        public static final int tv_assists1 = 2131363199;
        public static final int tv_title = 2131363207;
        public static final int userName = 2131363220;
        public static final int view = 2131363228;
        public static final int vipView = 2131363237;
        public static final int webView = 2131363243;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_about = 2131558428;
        public static final int activity_commenth5 = 2131558430;
        public static final int activity_feedback = 2131558432;
        public static final int activity_moneydetail = 2131558435;
        public static final int activity_play_follow = 2131558437;
        public static final int activity_recharge = 2131558438;
        public static final int activity_show_history = 2131558440;
        public static final int activity_vipopen = 2131558444;
        public static final int dg_layout_delete_confirm = 2131558501;
        public static final int empty_view = 2131558505;
        public static final int fragment_profile = 2131558519;
        public static final int fragment_showfollow = 2131558522;
        public static final int fragment_storyhistory = 2131558523;
        public static final int item_moneydetail = 2131558535;
        public static final int item_paytype = 2131558536;
        public static final int item_prile_action_view = 2131558537;
        public static final int item_profile_key_view = 2131558538;
        public static final int item_recharge = 2131558539;
        public static final int item_vip = 2131558544;
        public static final int list_history_item = 2131558553;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int bg_item_selected = 2131755008;
        public static final int bg_item_unselect = 2131755009;
        public static final int bg_recharge_false = 2131755010;
        public static final int bg_recharge_ture = 2131755011;
        public static final int ic_launcher = 2131755012;
        public static final int ic_launcher_round = 2131755013;
    }

    public static final class string {
        private string() {}

        public static final int already_purchase = 2131951702;
        public static final int btn_pay_type = 2131951767;
        public static final int clean_success = 2131951828;
        public static final int clear_all = 2131951829;
        public static final int cois_error = 2131951831;
        public static final int cois_success = 2131951832;
        public static final int current_version = 2131951882;
        public static final int gold_coin_buy_fail = 2131951981;
        public static final int gold_coin_buy_success = 2131951982;
        public static final int gold_coin_content = 2131951983;
        public static final int gold_coin_des = 2131951984;
        public static final int google_error = 2131951989;
        public static final int is_vip_content = 2131952003;
        public static final int network_error = 2131952189;
        public static final int permanentVip = 2131952208;
        public static final int please_download_the_app_first = 2131952209;
        public static final int profile_not_follow = 2131952210;
        public static final int profile_not_history = 2131952211;
        public static final int recharge_error = 2131952213;
        public static final int str_about = 2131952231;
        public static final int str_choose_item = 2131952232;
        public static final int str_delete_fail = 2131952235;
        public static final int str_delete_suc = 2131952236;
        public static final int str_edit = 2131952237;
        public static final int str_my_track = 2131952244;
        public static final int str_mywallet_gold = 2131952245;
        public static final int str_mywallet_gold1 = 2131952246;
        public static final int str_no_detail = 2131952247;
        public static final int str_no_history = 2131952248;
        public static final int str_no_track = 2131952249;
        public static final int str_pay_type = 2131952251;
        public static final int str_privacy_policy = 2131952252;
        public static final int str_user_agreement = 2131952261;
        public static final int str_vip_expire_time = 2131952268;
        public static final int str_vip_not_open = 2131952269;
        public static final int str_vip_open_tips = 2131952270;
        public static final int title_feedback = 2131952288;
        public static final int title_menu_about = 2131952289;
        public static final int title_menu_auto_buy_video = 2131952290;
        public static final int title_menu_clean_cache = 2131952291;
        public static final int title_menu_feedback = 2131952292;
        public static final int title_menu_help = 2131952293;
        public static final int title_menu_history = 2131952294;
        public static final int title_menu_share = 2131952295;
        public static final int title_menu_share_friend = 2131952296;
        public static final int title_menu_track = 2131952297;
        public static final int title_money_detail = 2131952298;
        public static final int title_recharge = 2131952299;
        public static final int title_vip_detail = 2131952300;
        public static final int title_vip_open = 2131952301;
        public static final int vip_content = 2131952457;
        public static final int vip_des = 2131952458;
        public static final int vip_error = 2131952459;
        public static final int vip_time = 2131952461;
        public static final int vip_time_one = 2131952462;
    }
}

package com.obvovan.main;

public final class R {

    public static final class color {
        public static final int black = 2131099751;
        public static final int color_010914 = 2131099842;
        public static final int gray_101017 = 2131099967;
        public static final int purple_200 = 2131100679;
        public static final int purple_500 = 2131100680;
        public static final int purple_700 = 2131100681;
        public static final int teal_200 = 2131100742;
        public static final int teal_700 = 2131100743;
        public static final int white = 2131100844;
        public static final int white99 = 2131100845;

        private color() {
        }
    }

    public static final class dimen {
        public static final int nav_user_portrait_size = 2131166468;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int activity_start = 2131230971;
        public static final int icon_gift = 2131231663;

        private drawable() {
        }
    }

    public static final class id {
        public static final int drawer_layout = 2131362178;
        public static final int flHomeContainer = 2131362271;
        public static final int icVip = 2131362327;
        public static final int img_gift = 2131362343;
        public static final int itemActionContainer = 2131362366;
        public static final int ivGoldFlag = 2131362392;
        public static final int ivHeard = 2131362393;
        public static final int ivVipFlag = 2131362411;
        public static final int layout_content = 2131362431;
        public static final int llContent = 2131362458;
        public static final int nav_view = 2131362819;
        public static final int rlMyGold = 2131362923;
        public static final int rlMyVip = 2131362924;
        public static final int tabDes = 2131363064;
        public static final int tabIcon = 2131363065;
        public static final int tabLayout = 2131363066;
        public static final int tvMyGold = 2131363173;
        public static final int tvMyId = 2131363174;
        public static final int tv_gold_coin_left = 2131363203;
        public static final int tv_gold_coin_right = 2131363204;
        public static final int tv_gold_coin_title = 2131363205;
        public static final int viewPager = 2131363229;
        public static final int vipView = 2131363237;
        public static final int vipViewDes = 2131363238;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131558434;
        public static final int activity_new_main = 2131558436;
        public static final int activity_splash = 2131558441;
        public static final int custom_tab_item = 2131558484;
        public static final int dg_layout_gold_coin_get = 2131558502;
        public static final int nav_header_main = 2131558711;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int icon_home = 2131755014;
        public static final int icon_home_light = 2131755015;
        public static final int icon_profile = 2131755017;
        public static final int icon_profile_light = 2131755018;
        public static final int icon_search = 2131755019;
        public static final int icon_search_light = 2131755020;
        public static final int icon_welfare = 2131755021;
        public static final int icon_welfare_light = 2131755022;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951704;
        public static final int btn_left_dg_user_gold = 2131951766;
        public static final int btn_right_dg_user_gold = 2131951768;
        public static final int content_dg_user_gold = 2131951880;
        public static final int title_dg_user_gold = 2131952287;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme_Start = 2132017196;

        private style() {
        }
    }
}

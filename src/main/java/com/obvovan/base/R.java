package com.obvovan.base;

public final class R {

    private R() {}

    public static final class mipmap {

        public static final int icon_megaphone = 2131755016;

        private mipmap() {}
    }

    public static final class string {

        public static final int ad_error;
        public static final int ad_play_error;
        public static final int brvah_load_complete1 = 2131951759;
        public static final int brvah_load_end1 = 2131951761;
        public static final int brvah_load_failed1 = 2131951763;
        public static final int brvah_loading1 = 2131951765;
        public static final int common_error = 2131951858;
        public static final int common_loading = 2131951874;
        public static final int common_network_error = 2131951875;
        public static final int common_retry = 2131951877;
        public static final int hello_blank_fragment = 2131951991;
        public static final int network_error;
        public static final int str_has_track;
        public static final int str_notify = 2131952250;
        public static final int tobuy_error;
        public static final int update_to_nummber;
        public static final int vip_success;
        public static final int watched_to_nummber = 2131952464;


        static {
            ad_error = 2131951644;
            ad_play_error = 2131951646;
            network_error = 2131952189;
            str_has_track = 2131952241;
            tobuy_error = 2131952304;
            update_to_nummber = 2131952456;
            vip_success = 2131952460;
        }

        private string() {}
    }

    public static final class dimen {

        public static final int dp_1 = 2131165438;
        public static final int dp_10 = 2131165439;
        public static final int dp_100 = 2131165440;
        public static final int dp_101 = 2131165441;
        public static final int dp_102 = 2131165442;
        public static final int dp_103 = 2131165443;
        public static final int dp_104 = 2131165444;
        public static final int dp_105 = 2131165445;
        public static final int dp_106 = 2131165446;
        public static final int dp_107 = 2131165447;
        public static final int dp_108 = 2131165448;
        public static final int dp_109 = 2131165449;
        public static final int dp_11 = 2131165450;
        public static final int dp_110 = 2131165451;
        public static final int dp_111 = 2131165452;
        public static final int dp_112 = 2131165453;
        public static final int dp_113 = 2131165454;
        public static final int dp_114 = 2131165455;
        public static final int dp_115 = 2131165456;
        public static final int dp_116 = 2131165457;
        public static final int dp_117 = 2131165458;
        public static final int dp_118 = 2131165459;
        public static final int dp_119 = 2131165460;
        public static final int dp_12 = 2131165461;
        public static final int dp_120 = 2131165462;
        public static final int dp_121 = 2131165463;
        public static final int dp_122 = 2131165464;
        public static final int dp_123 = 2131165465;
        public static final int dp_124 = 2131165466;
        public static final int dp_125 = 2131165467;
        public static final int dp_126 = 2131165468;
        public static final int dp_127 = 2131165469;
        public static final int dp_128 = 2131165470;
        public static final int dp_129 = 2131165471;
        public static final int dp_13 = 2131165472;
        public static final int dp_130 = 2131165473;
        public static final int dp_131 = 2131165474;
        public static final int dp_132 = 2131165475;
        public static final int dp_133 = 2131165476;
        public static final int dp_134 = 2131165477;
        public static final int dp_135 = 2131165478;
        public static final int dp_136 = 2131165479;
        public static final int dp_137 = 2131165480;
        public static final int dp_138 = 2131165481;
        public static final int dp_139 = 2131165482;
        public static final int dp_14 = 2131165483;
        public static final int dp_140 = 2131165484;
        public static final int dp_141 = 2131165485;
        public static final int dp_142 = 2131165486;
        public static final int dp_143 = 2131165487;
        public static final int dp_144 = 2131165488;
        public static final int dp_145 = 2131165489;
        public static final int dp_146 = 2131165490;
        public static final int dp_147 = 2131165491;
        public static final int dp_148 = 2131165492;
        public static final int dp_149 = 2131165493;
        public static final int dp_15 = 2131165494;
        public static final int dp_150 = 2131165495;
        public static final int dp_151 = 2131165496;
        public static final int dp_152 = 2131165497;
        public static final int dp_153 = 2131165498;
        public static final int dp_154 = 2131165499;
        public static final int dp_155 = 2131165500;
        public static final int dp_156 = 2131165501;
        public static final int dp_157 = 2131165502;
        public static final int dp_158 = 2131165503;
        public static final int dp_159 = 2131165504;
        public static final int dp_16 = 2131165505;
        public static final int dp_160 = 2131165506;
        public static final int dp_161 = 2131165507;
        public static final int dp_162 = 2131165508;
        public static final int dp_163 = 2131165509;
        public static final int dp_164 = 2131165510;
        public static final int dp_165 = 2131165511;
        public static final int dp_166 = 2131165512;
        public static final int dp_167 = 2131165513;
        public static final int dp_168 = 2131165514;
        public static final int dp_169 = 2131165515;
        public static final int dp_17 = 2131165516;
        public static final int dp_170 = 2131165517;
        public static final int dp_171 = 2131165518;
        public static final int dp_172 = 2131165519;
        public static final int dp_173 = 2131165520;
        public static final int dp_174 = 2131165521;
        public static final int dp_175 = 2131165522;
        public static final int dp_176 = 2131165523;
        public static final int dp_177 = 2131165524;
        public static final int dp_178 = 2131165525;
        public static final int dp_179 = 2131165526;
        public static final int dp_18 = 2131165527;
        public static final int dp_180 = 2131165528;
        public static final int dp_181 = 2131165529;
        public static final int dp_182 = 2131165530;
        public static final int dp_183 = 2131165531;
        public static final int dp_184 = 2131165532;
        public static final int dp_185 = 2131165533;
        public static final int dp_186 = 2131165534;
        public static final int dp_187 = 2131165535;
        public static final int dp_188 = 2131165536;
        public static final int dp_189 = 2131165537;
        public static final int dp_19 = 2131165538;
        public static final int dp_190 = 2131165539;
        public static final int dp_191 = 2131165540;
        public static final int dp_192 = 2131165541;
        public static final int dp_193 = 2131165542;
        public static final int dp_194 = 2131165543;
        public static final int dp_195 = 2131165544;
        public static final int dp_196 = 2131165545;
        public static final int dp_197 = 2131165546;
        public static final int dp_198 = 2131165547;
        public static final int dp_199 = 2131165548;
        public static final int dp_2 = 2131165549;
        public static final int dp_20 = 2131165550;
        public static final int dp_200 = 2131165551;
        public static final int dp_201 = 2131165552;
        public static final int dp_202 = 2131165553;
        public static final int dp_203 = 2131165554;
        public static final int dp_204 = 2131165555;
        public static final int dp_205 = 2131165556;
        public static final int dp_206 = 2131165557;
        public static final int dp_207 = 2131165558;
        public static final int dp_208 = 2131165559;
        public static final int dp_209 = 2131165560;
        public static final int dp_21 = 2131165561;
        public static final int dp_210 = 2131165562;
        public static final int dp_211 = 2131165563;
        public static final int dp_212 = 2131165564;
        public static final int dp_213 = 2131165565;
        public static final int dp_214 = 2131165566;
        public static final int dp_215 = 2131165567;
        public static final int dp_216 = 2131165568;
        public static final int dp_217 = 2131165569;
        public static final int dp_218 = 2131165570;
        public static final int dp_219 = 2131165571;
        public static final int dp_22 = 2131165572;
        public static final int dp_220 = 2131165573;
        public static final int dp_221 = 2131165574;
        public static final int dp_222 = 2131165575;
        public static final int dp_223 = 2131165576;
        public static final int dp_224 = 2131165577;
        public static final int dp_225 = 2131165578;
        public static final int dp_226 = 2131165579;
        public static final int dp_227 = 2131165580;
        public static final int dp_228 = 2131165581;
        public static final int dp_229 = 2131165582;
        public static final int dp_23 = 2131165583;
        public static final int dp_230 = 2131165584;
        public static final int dp_231 = 2131165585;
        public static final int dp_232 = 2131165586;
        public static final int dp_233 = 2131165587;
        public static final int dp_234 = 2131165588;
        public static final int dp_235 = 2131165589;
        public static final int dp_236 = 2131165590;
        public static final int dp_237 = 2131165591;
        public static final int dp_238 = 2131165592;
        public static final int dp_239 = 2131165593;
        public static final int dp_24 = 2131165594;
        public static final int dp_240 = 2131165595;
        public static final int dp_241 = 2131165596;
        public static final int dp_242 = 2131165597;
        public static final int dp_243 = 2131165598;
        public static final int dp_244 = 2131165599;
        public static final int dp_245 = 2131165600;
        public static final int dp_246 = 2131165601;
        public static final int dp_247 = 2131165602;
        public static final int dp_248 = 2131165603;
        public static final int dp_249 = 2131165604;
        public static final int dp_25 = 2131165605;
        public static final int dp_250 = 2131165606;
        public static final int dp_251 = 2131165607;
        public static final int dp_252 = 2131165608;
        public static final int dp_253 = 2131165609;
        public static final int dp_254 = 2131165610;
        public static final int dp_255 = 2131165611;
        public static final int dp_256 = 2131165612;
        public static final int dp_257 = 2131165613;
        public static final int dp_258 = 2131165614;
        public static final int dp_259 = 2131165615;
        public static final int dp_26 = 2131165616;
        public static final int dp_260 = 2131165617;
        public static final int dp_261 = 2131165618;
        public static final int dp_262 = 2131165619;
        public static final int dp_263 = 2131165620;
        public static final int dp_264 = 2131165621;
        public static final int dp_265 = 2131165622;
        public static final int dp_266 = 2131165623;
        public static final int dp_267 = 2131165624;
        public static final int dp_268 = 2131165625;
        public static final int dp_269 = 2131165626;
        public static final int dp_27 = 2131165627;
        public static final int dp_270 = 2131165628;
        public static final int dp_271 = 2131165629;
        public static final int dp_272 = 2131165630;
        public static final int dp_273 = 2131165631;
        public static final int dp_274 = 2131165632;
        public static final int dp_275 = 2131165633;
        public static final int dp_276 = 2131165634;
        public static final int dp_277 = 2131165635;
        public static final int dp_278 = 2131165636;
        public static final int dp_279 = 2131165637;
        public static final int dp_28 = 2131165638;
        public static final int dp_280 = 2131165639;
        public static final int dp_281 = 2131165640;
        public static final int dp_282 = 2131165641;
        public static final int dp_283 = 2131165642;
        public static final int dp_284 = 2131165643;
        public static final int dp_285 = 2131165644;
        public static final int dp_286 = 2131165645;
        public static final int dp_287 = 2131165646;
        public static final int dp_288 = 2131165647;
        public static final int dp_289 = 2131165648;
        public static final int dp_29 = 2131165649;
        public static final int dp_290 = 2131165650;
        public static final int dp_291 = 2131165651;
        public static final int dp_292 = 2131165652;
        public static final int dp_293 = 2131165653;
        public static final int dp_294 = 2131165654;
        public static final int dp_295 = 2131165655;
        public static final int dp_296 = 2131165656;
        public static final int dp_297 = 2131165657;
        public static final int dp_298 = 2131165658;
        public static final int dp_299 = 2131165659;
        public static final int dp_3 = 2131165660;
        public static final int dp_30 = 2131165661;
        public static final int dp_300 = 2131165662;
        public static final int dp_301 = 2131165663;
        public static final int dp_302 = 2131165664;
        public static final int dp_303 = 2131165665;
        public static final int dp_304 = 2131165666;
        public static final int dp_305 = 2131165667;
        public static final int dp_306 = 2131165668;
        public static final int dp_307 = 2131165669;
        public static final int dp_308 = 2131165670;
        public static final int dp_309 = 2131165671;
        public static final int dp_31 = 2131165672;
        public static final int dp_310 = 2131165673;
        public static final int dp_311 = 2131165674;
        public static final int dp_312 = 2131165675;
        public static final int dp_313 = 2131165676;
        public static final int dp_314 = 2131165677;
        public static final int dp_315 = 2131165678;
        public static final int dp_316 = 2131165679;
        public static final int dp_317 = 2131165680;
        public static final int dp_318 = 2131165681;
        public static final int dp_319 = 2131165682;
        public static final int dp_32 = 2131165683;
        public static final int dp_320 = 2131165684;
        public static final int dp_321 = 2131165685;
        public static final int dp_322 = 2131165686;
        public static final int dp_323 = 2131165687;
        public static final int dp_324 = 2131165688;
        public static final int dp_325 = 2131165689;
        public static final int dp_326 = 2131165690;
        public static final int dp_327 = 2131165691;
        public static final int dp_328 = 2131165692;
        public static final int dp_329 = 2131165693;
        public static final int dp_33 = 2131165694;
        public static final int dp_330 = 2131165695;
        public static final int dp_331 = 2131165696;
        public static final int dp_332 = 2131165697;
        public static final int dp_333 = 2131165698;
        public static final int dp_334 = 2131165699;
        public static final int dp_335 = 2131165700;
        public static final int dp_336 = 2131165701;
        public static final int dp_337 = 2131165702;
        public static final int dp_338 = 2131165703;
        public static final int dp_339 = 2131165704;
        public static final int dp_34 = 2131165705;
        public static final int dp_340 = 2131165706;
        public static final int dp_341 = 2131165707;
        public static final int dp_342 = 2131165708;
        public static final int dp_343 = 2131165709;
        public static final int dp_344 = 2131165710;
        public static final int dp_345 = 2131165711;
        public static final int dp_346 = 2131165712;
        public static final int dp_347 = 2131165713;
        public static final int dp_348 = 2131165714;
        public static final int dp_349 = 2131165715;
        public static final int dp_35 = 2131165716;
        public static final int dp_350 = 2131165717;
        public static final int dp_351 = 2131165718;
        public static final int dp_352 = 2131165719;
        public static final int dp_353 = 2131165720;
        public static final int dp_354 = 2131165721;
        public static final int dp_355 = 2131165722;
        public static final int dp_356 = 2131165723;
        public static final int dp_357 = 2131165724;
        public static final int dp_358 = 2131165725;
        public static final int dp_359 = 2131165726;
        public static final int dp_36 = 2131165727;
        public static final int dp_360 = 2131165728;
        public static final int dp_365 = 2131165729;
        public static final int dp_37 = 2131165730;
        public static final int dp_370 = 2131165731;
        public static final int dp_38 = 2131165732;
        public static final int dp_39 = 2131165733;
        public static final int dp_4 = 2131165734;
        public static final int dp_40 = 2131165735;
        public static final int dp_400 = 2131165736;
        public static final int dp_41 = 2131165737;
        public static final int dp_410 = 2131165738;
        public static final int dp_42 = 2131165739;
        public static final int dp_420 = 2131165740;
        public static final int dp_422 = 2131165741;
        public static final int dp_43 = 2131165742;
        public static final int dp_44 = 2131165743;
        public static final int dp_45 = 2131165744;
        public static final int dp_46 = 2131165745;
        public static final int dp_47 = 2131165746;
        public static final int dp_472 = 2131165747;
        public static final int dp_48 = 2131165748;
        public static final int dp_49 = 2131165749;
        public static final int dp_5 = 2131165750;
        public static final int dp_50 = 2131165751;
        public static final int dp_500 = 2131165752;
        public static final int dp_51 = 2131165753;
        public static final int dp_52 = 2131165754;
        public static final int dp_520 = 2131165755;
        public static final int dp_521 = 2131165756;
        public static final int dp_522 = 2131165757;
        public static final int dp_523 = 2131165758;
        public static final int dp_525 = 2131165759;
        public static final int dp_528 = 2131165760;
        public static final int dp_53 = 2131165761;
        public static final int dp_530 = 2131165762;
        public static final int dp_531 = 2131165763;
        public static final int dp_532 = 2131165764;
        public static final int dp_533 = 2131165765;
        public static final int dp_534 = 2131165766;
        public static final int dp_535 = 2131165767;
        public static final int dp_54 = 2131165768;
        public static final int dp_55 = 2131165769;
        public static final int dp_56 = 2131165770;
        public static final int dp_57 = 2131165771;
        public static final int dp_58 = 2131165772;
        public static final int dp_59 = 2131165773;
        public static final int dp_6 = 2131165774;
        public static final int dp_60 = 2131165775;
        public static final int dp_600 = 2131165776;
        public static final int dp_61 = 2131165777;
        public static final int dp_62 = 2131165778;
        public static final int dp_63 = 2131165779;
        public static final int dp_64 = 2131165780;
        public static final int dp_640 = 2131165781;
        public static final int dp_65 = 2131165782;
        public static final int dp_66 = 2131165783;
        public static final int dp_67 = 2131165784;
        public static final int dp_68 = 2131165785;
        public static final int dp_69 = 2131165786;
        public static final int dp_7 = 2131165787;
        public static final int dp_70 = 2131165788;
        public static final int dp_71 = 2131165789;
        public static final int dp_72 = 2131165790;
        public static final int dp_720 = 2131165791;
        public static final int dp_73 = 2131165792;
        public static final int dp_74 = 2131165793;
        public static final int dp_75 = 2131165794;
        public static final int dp_76 = 2131165795;
        public static final int dp_77 = 2131165796;
        public static final int dp_78 = 2131165797;
        public static final int dp_79 = 2131165798;
        public static final int dp_8 = 2131165799;
        public static final int dp_80 = 2131165800;
        public static final int dp_81 = 2131165801;
        public static final int dp_82 = 2131165802;
        public static final int dp_83 = 2131165803;
        public static final int dp_84 = 2131165804;
        public static final int dp_85 = 2131165805;
        public static final int dp_86 = 2131165806;
        public static final int dp_87 = 2131165807;
        public static final int dp_88 = 2131165808;
        public static final int dp_89 = 2131165809;
        public static final int dp_9 = 2131165810;
        public static final int dp_90 = 2131165811;
        public static final int dp_91 = 2131165812;
        public static final int dp_92 = 2131165813;
        public static final int dp_93 = 2131165814;
        public static final int dp_94 = 2131165815;
        public static final int dp_95 = 2131165816;
        public static final int dp_96 = 2131165817;
        public static final int dp_97 = 2131165818;
        public static final int dp_98 = 2131165819;
        public static final int dp_99 = 2131165820;
        public static final int dp_05 = 2131165437;

        private dimen() {}
    }

    public static final class style {

        public static final int AppTheme = 2132017195;
        public static final int no_horizontal_shadow_theme_dialog_black;
        public static final int no_shadow_theme_dialog_black;
        public static final int sdk_common_dialog;
        public static final int TransparentDialog;
        public static final int blankTheme = 2132018391;

        static {
            no_horizontal_shadow_theme_dialog_black = 2132018433;
            no_shadow_theme_dialog_black = 2132018434;
            sdk_common_dialog = 2132018435;
            TransparentDialog = 2132018004;
        }

        private style() {}
    }

    public static final class layout {

        public static final int app_bar_layout = 2131558447;
        public static final int brvah_trailing_load_more = 2131558468;

        public static final int common_loading;
        public static final int dialog_lottery_layout;
        public static final int dialog_welfare_layout;
        public static final int fragment_net_error;
        public static final int layout_toast;
        public static final int layout_white_toast;

        public static final int notif_dialog;

        static {
            common_loading = 2131558481;
            dialog_lottery_layout = 2131558503;
            dialog_welfare_layout = 2131558504;
            fragment_net_error = 2131558518;
            layout_toast = 2131558551;
            layout_white_toast = 2131558552;
            notif_dialog = 2131558712;
        }

        private layout() {}
    }

    public static final class id {

        public static final int cardView = 2131362033;
        public static final int circle = 2131362075;
        public static final int close;
        public static final int commonView;
        public static final int common_btn_retry;
        public static final int defClose;
        public static final int dialog;
        public static final int error;
        public static final int imageView;
        public static final int ivBack;
        public static final int ivDIYAd = 2131362386;
        public static final int ivTitleRight;
        public static final int layoutRight = 2131362425;
        public static final int llNotif = 2131362460;
        public static final int load_more_load_complete_view = 2131362467;
        public static final int load_more_load_end_view = 2131362468;
        public static final int load_more_load_fail_view = 2131362469;
        public static final int load_more_loading_view = 2131362470;
        public static final int loading = 2131362471;
        public static final int loading_progress = 2131362473;
        public static final int loading_text = 2131362474;
        public static final int round = 2131362931;
        public static final int roundOneSide = 2131362932;
        public static final int textView = 2131363092;
        public static final int tvGold;
        public static final int tvNext;
        public static final int tvOpen;
        public static final int tvRight;
        public static final int tvTitle;
        public static final int tv_toast_message;


        static {
            close = 2131362092;
            commonView = 2131362109;
            common_btn_retry = 2131362110;
            defClose = 2131362145;
            dialog = 2131362156;
            error = 2131362202;
            imageView = 2131362337;
            ivBack = 2131362381;
            ivTitleRight = 2131362408;
            tvGold = 2131363164;
            tvNext = 2131363175;
            tvOpen = 2131363178;
            tvRight = 2131363185;
            tvTitle = 2131363190;
            tv_toast_message = 2131363208;
        }

        private id() {}
    }

    public static final class drawable {

        public static final int gray_898b92 = 2131231412;
        public static final int ic_splash_bg = 2131231620;
        public static final int ic_welfare_close = 2131231636;
        public static final int icon_auto_buy = 2131231645;
        public static final int icon_auto_buy_true = 2131231646;
        public static final int icon_comment_search = 2131231651;
        public static final int icon_gold = 2131231664;
        public static final int icon_homepop_close = 2131231667;
        public static final int icon_load = 2131231668;
        public static final int icon_lottery_back = 2131231669;
        public static final int icon_no_search_data = 2131231688;
        public static final int bg_btn_comment_stroke12 = 2131231116;
        public static final int icon_placeholder_image = 2131231693;
        public static final int icon_pop_sort_black_down = 2131231696;
        public static final int icon_pop_sort_black_up = 2131231697;
        public static final int icon_subscribe = 2131231710;
        public static final int icon_user_heard = 2131231715;
        public static final int icon_video_locked = 2131231723;
        public static final int bg_black20_radius_8 = 2131231113;
        public static final int bg_btn_dg_left = 2131231117;
        public static final int bg_btn_dg_right = 2131231118;
        public static final int bg_comment_black_bg = 2131231124;
        public static final int bg_comment_dg = 2131231125;
        public static final int bg_comment_pag = 2131231127;
        public static final int bg_comment_select = 2131231128;
        public static final int bg_dialog_round8 = 2131231130;
        public static final int bg_item_selected_drawable = 2131231144;
        public static final int bg_item_trans_round4 = 2131231145;
        public static final int bg_item_trans_round8 = 2131231146;
        public static final int bg_item_white_round4 = 2131231147;
        public static final int bg_lottery_dialog = 2131231151;
        public static final int bg_main_line_round22 = 2131231155;
        public static final int bg_notif_dialog = 2131231158;
        public static final int bg_outaapp_dialog = 2131231161;
        public static final int bg_pink_round22 = 2131231164;
        public static final int bg_toast_background_white = 2131231177;
        public static final int bg_transparent_radius_8 = 2131231180;
        public static final int bg_welfare = 2131231192;
        public static final int bg_white_line_round22 = 2131231195;
        public static final int bg_white_round12 = 2131231196;
        public static final int bg_white_round4 = 2131231197;
        public static final int bg_white_round8 = 2131231198;
        public static final int btn_common_bg = 2131231208;
        public static final int btn_pay_round22 = 2131231209;
        public static final int btn_pay_vip_round22 = 2131231211;
        public static final int drawable_window_background = 2131231329;
        public static final int selectable_item_background_general = 2131232041;
        public static final int selector_comment_check = 2131232042;
        public static final int white_ffffff = 2131232282;

        public static final int bg_btn_comment_solid;
        public static final int bg_btn_comment_stroke;
        public static final int bg_toast_background;
        public static final int bg_transparent;
        public static final int bg_video_choose;
        public static final int bg_video_choose_true;

        public static final int ic_forever_vip;
        public static final int ic_gold_dialog;

        public static final int icon_back_black;
        public static final int bg_comment_divider;
        public static final int icon_comment_empty;
        public static final int bg_comment_selected;
        public static final int icon_follow_n;
        public static final int icon_follow_y;

        public static final int icon_nointernet;

        public static final int icon_pop_sort_down;
        public static final int icon_pop_sort_up;
        public static final int icon_video_back;
        public static final int icon_video_cover_loading;
        public static final int icon_video_cover_loading_pop;

        static {

            bg_btn_comment_solid = 2131231114;
            bg_btn_comment_stroke = 2131231115;
            bg_comment_divider = 2131231126;
            bg_comment_selected = 2131231129;
            bg_toast_background = 2131231176;
            bg_transparent = 2131231179;
            bg_video_choose = 2131231181;
            bg_video_choose_true = 2131231182;

            ic_forever_vip = 2131231428;
            ic_gold_dialog = 2131231429;
            icon_back_black = 2131231647;
            icon_comment_empty = 2131231650;
            icon_follow_n = 2131231658;
            icon_follow_y = 2131231661;
            icon_nointernet = 2131231689;
            icon_pop_sort_down = 2131231698;
            icon_pop_sort_up = 2131231699;
            icon_video_back = 2131231716;
            icon_video_cover_loading = 2131231717;
            icon_video_cover_loading_pop = 2131231718;
        }

        private drawable() {}
    }

    public static final class color {

        public static final int AliBackground = 2131099648;
        public static final int AliBlackText = 2131099649;
        public static final int AliGreyText = 2131099650;
        public static final int AliGreyText999999 = 2131099651;
        public static final int AliHomeBannerOverlay = 2131099652;
        public static final int AliHomeYOUMAYALSOLIKE = 2131099653;
        public static final int AliOrange = 2131099654;
        public static final int AliOrangeText = 2131099655;
        public static final int Black = 2131099656;
        public static final int Blue_157efb = 2131099657;
        public static final int ErrorRed = 2131099658;
        public static final int Gray = 2131099659;
        public static final int Gray_979797 = 2131099660;
        public static final int Gray_999999 = 2131099661;
        public static final int Gray_dddddd = 2131099662;
        public static final int Gray_ebebeb = 2131099663;
        public static final int Gray_ebebec = 2131099664;
        public static final int Gray_ededed = 2131099665;
        public static final int Gray_eeeeee = 2131099666;
        public static final int MidBlue = 2131099667;
        public static final int OrangeRed = 2131099668;
        public static final int OrderMessageListBackground = 2131099669;
        public static final int Red = 2131099670;
        public static final int White = 2131099671;
        public static final int Yellow_ff6600 = 2131099672;
        public static final int actionbar_background_dark = 2131099700;
        public static final int bg_category_cell_0_normal = 2131099742;
        public static final int bg_category_cell_1_normal = 2131099743;
        public static final int bg_category_cell_2_normal = 2131099744;
        public static final int bg_category_cell_3_normal = 2131099745;
        public static final int bg_category_title_selected = 2131099746;
        public static final int bg_gray = 2131099747;
        public static final int bg_home_page = 2131099748;
        public static final int bg_home_page_selected = 2131099749;
        public static final int black_00000000 = 2131099753;
        public static final int black_212121 = 2131099754;
        public static final int black_2b2e38 = 2131099755;
        public static final int black_333333 = 2131099756;
        public static final int black_353535 = 2131099757;
        public static final int black_3A3E4A = 2131099758;
        public static final int black_3f333333 = 2131099759;
        public static final int black_40p = 2131099760;
        public static final int black_424242 = 2131099761;
        public static final int black_434343 = 2131099762;
        public static final int black_494949 = 2131099763;
        public static final int black_4a4a4a = 2131099764;
        public static final int black_515151 = 2131099765;
        public static final int black_535353 = 2131099766;
        public static final int black_5b5b5b = 2131099767;
        public static final int black_666666 = 2131099768;
        public static final int black_77000000 = 2131099769;
        public static final int black_7f000000 = 2131099770;
        public static final int black_80000000 = 2131099771;
        public static final int black_88000000 = 2131099772;
        public static final int black_cc000000 = 2131099773;
        public static final int black_cc333333 = 2131099774;
        public static final int black_semi_transparent = 2131099775;
        public static final int blue_0066cc = 2131099777;
        public static final int blue_0069ff = 2131099778;
        public static final int blue_00bcae = 2131099779;
        public static final int blue_157efb = 2131099780;
        public static final int blue_16A0A7 = 2131099781;
        public static final int blue_1c4477 = 2131099782;
        public static final int blue_1e8ade = 2131099783;
        public static final int blue_2e9cc3 = 2131099784;
        public static final int blue_338ee1 = 2131099785;
        public static final int blue_34A4FC = 2131099786;
        public static final int blue_428be5 = 2131099787;
        public static final int blue_4990e2 = 2131099788;
        public static final int blue_499df1 = 2131099789;
        public static final int blue_4a90e2 = 2131099790;
        public static final int blue_EAF5F9 = 2131099791;
        public static final int blue_cee9f2 = 2131099792;
        public static final int blue_e4effb = 2131099793;
        public static final int body_text_1 = 2131099794;
        public static final int body_text_1_inverse = 2131099795;
        public static final int body_text_2_inverse = 2131099796;
        public static final int channel_cell_subtitle = 2131099835;
        public static final int channel_cell_title_0 = 2131099836;
        public static final int channel_cell_title_1 = 2131099837;
        public static final int channel_cell_title_2 = 2131099838;
        public static final int color_010914 = 2131099842;
        public static final int color_161823 = 2131099844;
        public static final int color_1f1e22 = 2131099845;
        public static final int color_3d1f06 = 2131099846;
        public static final int color_494C4F = 2131099847;
        public static final int color_646466 = 2131099849;
        public static final int color_66FFFFFF = 2131099850;
        public static final int color_6D3BFF = 2131099852;
        public static final int color_7F51FA = 2131099853;
        public static final int color_88888c = 2131099854;
        public static final int color_919191 = 2131099856;
        public static final int color_B940FF = 2131099860;
        public static final int color_E0ABFF = 2131099861;
        public static final int color_ED72A4 = 2131099862;
        public static final int color_FAEDD2 = 2131099864;
        public static final int color_FF0055 = 2131099867;
        public static final int color_FF00F2 = 2131099868;
        public static final int color_FFC2BA = 2131099872;
        public static final int color_d3d4d9 = 2131099875;
        public static final int color_fffdfd = 2131099876;
        public static final int contents_text = 2131099906;
        public static final int detail_bigsale_slogan_textcolor = 2131099945;
        public static final int drag_active_color = 2131099950;
        public static final int encode_view = 2131099951;
        public static final int freeshipping = 2131099964;
        public static final int gray_0d3a3e4a = 2131099966;
        public static final int gray_101017 = 2131099967;
        public static final int gray_24242b = 2131099968;
        public static final int gray_2e2e2e = 2131099969;
        public static final int gray_3a3e4a = 2131099970;
        public static final int gray_434343 = 2131099971;
        public static final int gray_454545 = 2131099972;
        public static final int gray_4a4a4a = 2131099974;
        public static final int gray_4c5b69 = 2131099975;
        public static final int gray_555555 = 2131099976;
        public static final int gray_616161 = 2131099977;
        public static final int gray_757575 = 2131099978;
        public static final int gray_7b7b7b = 2131099979;
        public static final int gray_858585 = 2131099980;
        public static final int gray_88888c = 2131099981;
        public static final int gray_898b92 = 2131099982;
        public static final int gray_8b8b8b = 2131099983;
        public static final int gray_989898 = 2131099984;
        public static final int gray_999999 = 2131099985;
        public static final int gray_a1a1a1 = 2131099986;
        public static final int gray_adadad = 2131099987;
        public static final int gray_b0b2b7 = 2131099988;
        public static final int gray_b4b4b4 = 2131099989;
        public static final int gray_b9b9b9 = 2131099990;
        public static final int gray_bg = 2131099991;
        public static final int gray_bob2b7 = 2131099992;
        public static final int gray_c1c1c1 = 2131099993;
        public static final int gray_c4c4c7 = 2131099994;
        public static final int gray_cccccc = 2131099995;
        public static final int gray_d3d3d3 = 2131099996;
        public static final int gray_dadada = 2131099997;
        public static final int gray_dddddd = 2131099998;
        public static final int gray_dfdfe0 = 2131099999;
        public static final int gray_e4e4e4 = 2131100000;
        public static final int gray_e9e9e9 = 2131100001;
        public static final int gray_ebebec = 2131100002;
        public static final int gray_eeeeee = 2131100003;
        public static final int gray_f2efe0 = 2131100004;
        public static final int gray_f3f3f3 = 2131100005;
        public static final int gray_f4f4f4 = 2131100006;
        public static final int gray_f6f7f9 = 2131100007;
        public static final int gray_f7f7f8 = 2131100008;
        public static final int gray_f8f8f8 = 2131100009;
        public static final int gray_f9f9f9 = 2131100010;
        public static final int gray_fbfbfb = 2131100011;
        public static final int gray_fcfafa = 2131100012;
        public static final int green_16be92 = 2131100014;
        public static final int green_1BD830 = 2131100015;
        public static final int green_32b8ab = 2131100016;
        public static final int green_36b100 = 2131100017;
        public static final int green_4EC83A = 2131100018;
        public static final int green_5abf41 = 2131100019;
        public static final int green_66CC33 = 2131100020;
        public static final int green_8BCA00 = 2131100021;
        public static final int green_8ec325 = 2131100022;
        public static final int green_default_67c193 = 2131100023;
        public static final int green_e3f8dd = 2131100024;
        public static final int green_e3fbe1 = 2131100025;
        public static final int green_e8e8e8 = 2131100026;
        public static final int green_e8f8e1 = 2131100027;
        public static final int green_f4ffdd = 2131100028;
        public static final int green_pressed_4ab07c = 2131100029;
        public static final int half_black = 2131100030;
        public static final int navdrawer_background = 2131100643;
        public static final int navdrawer_icon_tint = 2131100644;
        public static final int navdrawer_icon_tint_selected = 2131100645;
        public static final int navdrawer_text_color = 2131100646;
        public static final int navdrawer_text_color_selected = 2131100647;
        public static final int orange_868575 = 2131100652;
        public static final int orange_FF751F = 2131100653;
        public static final int orange_e62e04 = 2131100654;
        public static final int orange_f7bf00 = 2131100655;
        public static final int orange_fc751b = 2131100656;
        public static final int orange_fdaf41 = 2131100657;
        public static final int orange_feb23f = 2131100658;
        public static final int orange_fee9dc = 2131100659;
        public static final int orange_ff0055 = 2131100660;
        public static final int orange_ff6600 = 2131100661;
        public static final int orange_ff9900 = 2131100662;
        public static final int orange_ffcc66 = 2131100663;
        public static final int order_dialog_cpf_tips_color = 2131100664;
        public static final int pin_ffeb604d = 2131100669;
        public static final int pink_f62b4c = 2131100670;
        public static final int qp_title_color_normal = 2131100682;
        public static final int qp_viewpager_bg = 2131100683;
        public static final int red_ED0564 = 2131100685;
        public static final int red_FF00B9 = 2131100686;
        public static final int refresh_progress_1 = 2131100687;
        public static final int refresh_progress_2 = 2131100688;
        public static final int refresh_progress_3 = 2131100689;
        public static final int result_minor_text = 2131100690;
        public static final int search_text_color = 2131100718;
        public static final int search_view_hint_on_primary = 2131100719;
        public static final int seller_discount_bg = 2131100725;
        public static final int session_photo_scrim = 2131100726;
        public static final int shop_cart_warning_bg_color = 2131100728;
        public static final int slide_defalut_textcolor = 2131100729;
        public static final int slide_home_textcolor = 2131100730;
        public static final int status_text = 2131100731;
        public static final int subtitle_on_primary = 2131100733;
        public static final int tab_selected_strip = 2131100740;
        public static final int tab_strip_text_color_normal = 2131100741;
        public static final int text_on_primary = 2131100744;
        public static final int theme_accent_1 = 2131100745;
        public static final int theme_accent_2 = 2131100746;
        public static final int theme_accent_3 = 2131100747;
        public static final int theme_actionbar_title_color = 2131100748;
        public static final int theme_primary = 2131100749;
        public static final int theme_primary_accent = 2131100750;
        public static final int theme_primary_activated = 2131100751;
        public static final int theme_primary_dark = 2131100752;
        public static final int theme_window_background = 2131100753;
        public static final int translucent_1a000000 = 2131100758;
        public static final int translucent_30ffffff = 2131100759;
        public static final int translucent_3d000000 = 2131100760;
        public static final int translucent_80000000 = 2131100761;
        public static final int translucent_cc000000 = 2131100763;
        public static final int tv_productsummary_discount_bg = 2131100819;
        public static final int tv_productsummary_discount_text = 2131100820;
        public static final int tv_search_title_bg = 2131100821;
        public static final int tv_search_title_text_color = 2131100822;
        public static final int warning_bg_color = 2131100842;
        public static final int warning_text_color = 2131100843;
        public static final int white_33ffffff = 2131100846;
        public static final int white_bbffffff = 2131100848;
        public static final int white_ccffffff = 2131100849;
        public static final int white_dialog_f5f5f5 = 2131100850;
        public static final int white_e0ffffff = 2131100851;
        public static final int white_fafafa = 2131100853;
        public static final int white_fdfdfd = 2131100854;
        public static final int white_fff6b6 = 2131100855;
        public static final int white_ffffff = 2131100856;
        public static final int white_pressed = 2131100857;
        public static final int white_theme_window_above = 2131100858;
        public static final int yellow_E4C393 = 2131100860;
        public static final int yellow_FEFBE8 = 2131100861;
        public static final int yellow_FF934C = 2131100862;
        public static final int yellow_fac701 = 2131100863;
        public static final int yellow_fef7d1 = 2131100864;
        public static final int yellow_ff8938 = 2131100865;
        public static final int yellow_ffe78d = 2131100866;
        public static final int yellow_fffadc = 2131100867;
        public static final int yellow_fffaf5 = 2131100868;

        public static final int app_main_color;
        public static final int black_000000;
        public static final int color_0A1C3B;
        public static final int color_A8A7A9;
        public static final int main_text_color;
        public static final int second_text_color;
        public static final int shadow_color;
        public static final int transparent;
        public static final int translucent_00000000;
        public static final int translucent_99000000;
        public static final int video_follow_color;
        public static final int video_unfollow_color;
        public static final int white;
        public static final int white_99ffffff;
        public static final int white_e6ffffff;

        public static final int loading_1;
        public static final int loading_2;
        public static final int loading_3;


        static {
            app_main_color = 2131099711;
            black_000000 = 2131099752;
            color_0A1C3B = 2131099843;
            color_A8A7A9 = 2131099857;
            main_text_color = 2131100375;
            second_text_color = 2131100720;
            shadow_color = 2131100727;
            translucent_00000000 = 2131100757;

            translucent_99000000 = 2131100762;
            transparent = 2131100764;
            video_follow_color = 2131100823;
            video_unfollow_color = 2131100824;
            white = 2131100844;
            white_99ffffff = 2131100847;
            white_e6ffffff = 2131100852;
            loading_1 = 2131100037;
            loading_2 = 2131100038;
            loading_3 = 2131100039;
        }

        private color() {}
    }

    public static final class attr {

        public static final int bottomLeftRadius = 2130968778;
        public static final int bottomRightRadius = 2130968780;
        public static final int maxLine = 2130969561;
        public static final int noRightMargin = 2130969741;

        public static final int pathType = 2130969793;
        public static final int topRightRadius = 2130970165;
        public static final int pathRadius = 2130969792;

        public static final int topLeftRadius = 2130970164;

        private attr() {}
    }

    public static final class anim {

        public static final int anim_bottom_in = 2130771980;
        public static final int anim_bottom_out = 2130771981;
        public static final int anim_progressbar = 2130771982;
        public static final int anim_top_in = 2130771983;
        public static final int anim_top_out = 2130771984;

        public static final int slide_out_right = 2130772031;
        public static final int slide_in_right = 2130772030;

        private anim() {}
    }

    public static final class styleable {
        public static final int[] FlowLayout = {
                2130969360, 2130969475, 2130969561, 2130969741
        };

        public static final int FlowLayout_itemSpacing;
        public static final int FlowLayout_lineSpacing;
        public static final int FlowLayout_maxLine = 2;
        public static final int FlowLayout_noRightMargin = 3;
        public static final int[] PathRoundImageView;
        public static final int PathRoundImageView_bottomLeftRadius;
        public static final int PathRoundImageView_bottomRightRadius;
        public static final int PathRoundImageView_pathRadius;
        public static final int PathRoundImageView_pathType;
        public static final int PathRoundImageView_topLeftRadius;
        public static final int PathRoundImageView_topRightRadius;

        static {
            PathRoundImageView = new int[] {
                    2130968778, 2130968780, 2130969792, 2130969793, 2130970164, 2130970165
            };
            FlowLayout_itemSpacing = 0;
            FlowLayout_lineSpacing = 1;
            PathRoundImageView_bottomLeftRadius = 0;
            PathRoundImageView_bottomRightRadius = 1;
            PathRoundImageView_pathRadius = 2;
            PathRoundImageView_pathType = 3;
            PathRoundImageView_topLeftRadius = 4;
            PathRoundImageView_topRightRadius = 5;
        }

        private styleable() {}
    }
}

package com.obvovan.search;

public final class R {
  private R() {}

  public static final class dimen {
    private dimen() {}

    public static final int search_home_margin = 2131166485;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_search = 2131558439;

    public static final int fragment_search_input = 2131558520;

    public static final int fragment_search_tab = 2131558521;

    public static final int item_searchhistory = 2131558541;

    public static final int layout_search_error_result = 2131558550;

    public static final int list_search_item = 2131558554;

    public static final int search_view_bar = 2131558733;

    public static final int search_view_bar_input = 2131558734;

    public static final int search_view_bar_input_custom = 2131558735;

    public static final int view_hot_search_productlist_list = 2131558752;

    public static final int view_search_category_item = 2131558753;

    public static final int view_search_defult = 2131558754;

    public static final int view_search_not_result = 2131558755;

    public static final int view_search_productlist_list = 2131558756;
  }

  public static final class id {
    private id() {}

    public static final int appBarLayout = 2131361945;

    public static final int categoryRecyclerView = 2131362059;

    public static final int categoryTitleView = 2131362060;

    public static final int classRecyclerView = 2131362086;

    public static final int collapseToolbar = 2131362096;

    public static final int container = 2131362116;

    public static final int flTab = 2131362272;

    public static final int home_error_container = 2131362319;

    public static final int img_scroll_top = 2131362344;

    public static final int ivBack = 2131362381;

    public static final int ivHotFlag = 2131362396;

    public static final int label_des = 2131362418;

    public static final int label_update = 2131362419;

    public static final int layout_category = 2131362429;

    public static final int layout_tag_root = 2131362434;

    public static final int linearLayout = 2131362449;

    public static final int ly_include = 2131362481;

    public static final int ly_top = 2131362482;

    public static final int mostTagView = 2131362720;

    public static final int nsvSearchDef = 2131362842;

    public static final int relativeLayout = 2131362903;

    public static final int rlSearchHistory = 2131362925;

    public static final int rvEveyOneSearch = 2131362940;

    public static final int rvHotSearch = 2131362941;

    public static final int rvSearchHistory = 2131362945;

    public static final int search = 2131362960;

    public static final int searchBar = 2131362961;

    public static final int searchCatePinBar = 2131362962;

    public static final int search_badge = 2131362963;

    public static final int search_bar = 2131362964;

    public static final int search_bar_main = 2131362965;

    public static final int search_button = 2131362967;

    public static final int search_cancel = 2131362968;

    public static final int search_close_btn = 2131362969;

    public static final int search_defult = 2131362970;

    public static final int search_edit_frame = 2131362971;

    public static final int search_go_btn = 2131362972;

    public static final int search_griditem_container = 2131362973;

    public static final int search_item_image = 2131362974;

    public static final int search_item_text = 2131362975;

    public static final int search_list = 2131362976;

    public static final int search_mag_icon = 2131362977;

    public static final int search_not_result = 2131362978;

    public static final int search_plate = 2131362979;

    public static final int search_src_text = 2131362980;

    public static final int search_voice_btn = 2131362994;

    public static final int submit_area = 2131363057;

    public static final int tvDeleteSearch = 2131363156;

    public static final int tvIndex = 2131363166;

    public static final int tvSearch = 2131363186;

    public static final int tvSearchHistory = 2131363187;

    public static final int tv_tag = 2131363206;

    public static final int yearRecyclerView = 2131363258;
  }

  public static final class string {
    private string() {}

    public static final int common_cancel = 2131951857;

    public static final int search_input_hint = 2131952221;

    public static final int search_not_result = 2131952223;

    public static final int search_not_result1 = 2131952224;

    public static final int str_delete_all = 2131952234;
  }

  public static final class integer {
    private integer() {}

    public static final int time_animal_of_search_scroll_btn = 2131427404;
  }

  public static final class color {
    private color() {}

    public static final int color_AFB7C9 = 2131099859;

    public static final int color_FEA917 = 2131099865;

    public static final int color_FF5452 = 2131099869;

    public static final int color_FF731C = 2131099870;

    public static final int gray_494c4f = 2131099973;

    public static final int hot_first_label_bg_color = 2131100033;

    public static final int hot_other_label_bg_color = 2131100034;

    public static final int hot_second_label_bg_color = 2131100035;

    public static final int hot_third_label_bg_color = 2131100036;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_hot_first = 2131231140;

    public static final int bg_hot_other = 2131231141;

    public static final int bg_hot_sec = 2131231142;

    public static final int bg_hot_thired = 2131231143;

    public static final int bg_number_sign = 2131231159;

    public static final int icon_search_bar_edit_hint = 2131231705;

    public static final int icon_search_clearall = 2131231707;

    public static final int icon_search_delete = 2131231708;

    public static final int icon_search_scroll_top = 2131231709;

    public static final int search_bar_edit_bg = 2131232037;

    public static final int search_cursor = 2131232040;
  }

  public static final class style {
    private style() {}

    public static final int AutoCompleteTextView = 2132017197;

    public static final int SearchTheme = 2132017585;

    public static final int SearchViewStyle = 2132017586;
  }

  public static final class array {
    private array() {}

    public static final int search_cate_most = 2130903049;
  }
}

/*
 * Route path constants grouped by feature, each built at compile time from a private group prefix
 * plus a page segment. For example, User.PAGER_RECHARGE is "/user" + "/recharge" =
 * "/user/recharge". VideoPlayer also holds the key names for values passed along to its page.
 */
package com.obvovan.base.router;

/**
 * 存放组件Activity路由地址
 *
 */
public class RouterActivityPath {
    /**
     * Main主页面
     */
    public static class Main {
        /**
         * Private, so callers use only the full paths; Main and Search share the "/MainActivity"
         * segment but differ by prefix, giving "/main/MainActivity" and "/search/MainActivity".
         */
        private static final String MAIN = "/main";
        public static final String PAGER_MAIN_ACTIVITY = MAIN + "/MainActivity";
    }

    /**
     * Search搜索页面
     */
    public static class Search {
        private static final String MAIN = "/search";
        public static final String PAGER_MAIN_ACTIVITY = MAIN + "/MainActivity";
        public static final String PAGER_SEARCH_MAIN_ACTIVITY = MAIN + "/SearchMainActivity";
    }

    /**
     * 播放页面
     */
    public static class VideoPlayer {
        private static final String MAIN = "/detail";
        public static final String PAGER_MAIN_VIDEO = MAIN + "/video_play_activity";
        /**
         * Same string as PARAMS_PLAY_MID, so the two names address one key and cannot carry
         * different values side by side.
         */
        public static final String PARAMS_MID = "player_video_mid";
        public static final String PARAMS_IMG = "player_video_img";
        public static final String PARAMS_VID = "player_video_id";
        public static final String PARAMS_PLAY_MID = "player_video_mid";

        /**
         * Flag key names whose values are plain strings, so sender and reader must both use these
         * constants to match exactly.
         */
        public static final String IS_LONG_VIDEO = "is_long_video";
        public static final String IS_LONG_PLAY_VIDEO = "is_long_play_video";
        public static final String VIDEO_FROM_DEEP = "video_frome_deep";

    }
    /**
     * 用户信息相关
     */
    public static class User{
        private static final String USER = "/user";
        public static final String PAGER_RECHARGE = USER + "/recharge";
        public static final String PAGER_VIP= USER + "/vipOpen";
        public static final String PAGER_WEBVIEW = USER + "/commentWebView";
        public static final String PAGER_MY_FEEDBACK = USER + "/myFeedback";
        public static final String PAGER_HISTORY = USER + "/history";
        public static final String PAGER_FOLLOW = USER + "/follow";
        public static final String PAGER_RECHARGE_DETAIL = USER + "/rechargeDetail";
        public static final String PAGER_ABOUT = USER + "/about";
    }

    /**
     * VIDEOINFO相关页面
     */
    public static class VideoInfo {
        private static final String VIDEOINFO = "/videoInfo";
        public static final String PAGER_VIDEOINFO = VIDEOINFO + "/videoInfoActivity";
    }

    /**
     * WELFARE相关页面
     */
    public static class WelfareInfo {
        private static final String WELFARE = "/welfareInfo";
        public static final String PAGER_WELFARE = WELFARE + "/welfareInfoActivity";
        /**
         * A fragment route under the same "/welfareInfo" group as the activity routes.
         */
        public static final String PAGER_WELFARE_FRAGMENT = WELFARE + "/welfareInfoFragment";
        public static final String PAGER_WELFARE_LOTTERYDRAW = WELFARE + "/lotterDrawActivity";
    }

    /**
     * comment相关
     */
    public static class Comment {
        private static final String COMMENT = "/comment";

        /**
         * Resolves to "/comment/web".
         */
        public static final String PAGER_WEB = COMMENT + "/web";
    }

}

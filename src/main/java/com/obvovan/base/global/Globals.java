/*
 * Caches app-wide facts in static state: Package reads the installed package's name, version and
 * debuggable flag once, and Screen keeps the pixel size plus a screen-type code that callers set.
 * init stores the application Context in ApplicationContext. It must run before any Package or
 * Screen member is touched, since both classes load their values from that Context in static
 * initializers that run only once. The screen size can be re-read with refreshScreenSize, while
 * the type code changes only through setScreenType or setScreenTypeByStr.
 */
package com.obvovan.base.global;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class Globals {

    public static boolean isDark = false;
    public static int unReceiveGoldNumber = 0;

    private Application mApplication;

    public static final class Env {
    }
    /**
     * Loaded on first use of any member; the values are then fixed for the process.
     */
    public static final class Package {
        private static boolean isDebuggable;
        private static final String sPackageName;
        private static final int sVersionCode;
        private static final String sVersionName;

        static {
            // If the lookup throws, the catch leaves packageInfo null and isDebuggable false, so
            // the version code becomes 0 and the version name null below.
            PackageInfo packageInfo = null;
            try {
                packageInfo = ApplicationContext.getContext().getPackageManager()
                        .getPackageInfo( ApplicationContext.getContext().getPackageName(), 0);
                // Nonzero only when FLAG_DEBUGGABLE is set among the application flags.
                isDebuggable = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Throwable ignore) {
            }
            // Outside the try, so a null Context here throws and the class fails to initialize
            // instead of falling back.
            sPackageName = ApplicationContext.getContext().getPackageName();
            sVersionCode = packageInfo != null ? packageInfo.versionCode : 0;
            sVersionName = packageInfo != null ? packageInfo.versionName : null;
        }

        public static String getPackageName() {
            return sPackageName;
        }

        public static int getVersionCode() {
            return sVersionCode;
        }

        public static String getVersionName() {
            return sVersionName;
        }

        public static boolean isDebuggable() {
            return isDebuggable;
        }
    }

    public static final class Screen {
        /**
         * 手机竖屏
         */
        public final static  int SCREENTYPE_PHONE = 0;
        /**
         * pad 横屏
         */
        public final static  int SCREENTYPE_PAD_LAND = 1;
        /**
         * pad  竖屏
         */
        public final static  int SCREENTYPE_PAD_PORT = 2;//pad竖屏

        /**
         * 手机横屏
         */
        public final static  int SCREENTYPE_PHONE_LAND = 3;

        /**
         * 手机竖屏
         */
        public final static  int SCREENTYPE_PHONE_PORT = 4;

        public static int getScreenType() {
            return sScreenType;
        }

        public static void setScreenType(int screenType) {
            sScreenType = screenType;
        }

        /**
         * Defaults to 0, SCREENTYPE_PHONE, until a setter runs; that value counts as phone but as
         * neither land nor port.
         */
        private static int sScreenType;

        private static int sScreenHeight;

        private static int sScreenWidth;

        public final static String STR_SCREENTYPE_PAD_LAND = "tablet_land";

        public final static String STR_SCREENTYPE_PAD_PORT = "tablet_port";

        public final static String STR_SCREENTYPE_PHONE_LAND = "phone_land";

        public final static String STR_SCREENTYPE_PHONE_PORT = "phone_port";


        static {
            Resources resources = ApplicationContext.getContext().getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            sScreenWidth = displayMetrics.widthPixels;
            sScreenHeight = displayMetrics.heightPixels;
        }

        public static int getScreenWidth() {
            return sScreenWidth;
        }

        public static int getScreenHeight() {
            return sScreenHeight;
        }

        /**
         * Read fresh on every call, unlike the cached width and height.
         */
        public static float getDP(){
            return ApplicationContext.getContext().getResources().getDisplayMetrics().density;
        }

        public static boolean isPad() {
            return sScreenType == SCREENTYPE_PAD_LAND || sScreenType == SCREENTYPE_PAD_PORT;
        }

        public static boolean isPadLand() {
            return sScreenType == SCREENTYPE_PAD_LAND;
        }

        public static boolean isPadPort() {
            return sScreenType == SCREENTYPE_PAD_PORT;
        }

        /**
         * Anything that is not a pad code counts as phone, including 0 and unknown values such as
         * 7.
         */
        public static boolean isPhone() {
            return !(sScreenType == SCREENTYPE_PAD_PORT || sScreenType == SCREENTYPE_PAD_LAND);
        }

        public static boolean isPhonePort() {
            return sScreenType == SCREENTYPE_PHONE_PORT;
        }

        public static boolean isPhoneLand() {
            return sScreenType == SCREENTYPE_PHONE_LAND;
        }

        public static boolean isLand(){
            return sScreenType == SCREENTYPE_PHONE_LAND || sScreenType == SCREENTYPE_PAD_LAND;
        }

        public static boolean isPort(){
            return sScreenType == SCREENTYPE_PHONE_PORT || sScreenType == SCREENTYPE_PAD_PORT;
        }

        /**
         * Starts from PHONE, so 0 and any unlisted code fall through the switch to that name; for
         * example 3 gives PHONE_LAND.
         */
        public static String getScreenTypeName(){
            String result="PHONE";
            switch (getScreenType()){
                case SCREENTYPE_PAD_LAND:
                    result = "PAD_LAND";
                    break;
                case SCREENTYPE_PAD_PORT:
                    result = "PAD_PORT";
                    break;
                case SCREENTYPE_PHONE_LAND:
                    result = "PHONE_LAND";
                    break;
                case SCREENTYPE_PHONE_PORT:
                    result = "PHONE_PORT";
                    break;
            }
            return result;
        }

        /**
         * Overwrites the cached size from the given Context's metrics; the screen-type code is not
         * touched.
         */
        public static void refreshScreenSize(Context activity){
            Resources resources = activity.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            sScreenWidth = displayMetrics.widthPixels;
            sScreenHeight = displayMetrics.heightPixels;
        }

        /**
         * equals is called on the constants, so null matches nothing instead of throwing; null or
         * any unmatched string leaves the type unchanged, while "phone_land" sets 3.
         */
        public static void setScreenTypeByStr(String type){
            if(STR_SCREENTYPE_PAD_LAND.equals(type)){
                setScreenType(Globals.Screen.SCREENTYPE_PAD_LAND);
            }
            if(STR_SCREENTYPE_PAD_PORT.equals(type)){
                setScreenType(Globals.Screen.SCREENTYPE_PAD_PORT);
            }
            if(STR_SCREENTYPE_PHONE_LAND.equals(type)){
                setScreenType(Globals.Screen.SCREENTYPE_PHONE_LAND);
            }
            if(STR_SCREENTYPE_PHONE_PORT.equals(type)){
                setScreenType(Globals.Screen.SCREENTYPE_PHONE_PORT);
            }
        }
    }

    /**
     * Must run before Package or Screen is first used; the application Context is stored rather
     * than the Application itself.
     */
    public void init(Application application){
        ApplicationContext.setContext(application.getApplicationContext());
    }
}

/*
 * Central holder of app-wide values: mutable screen metrics with placeholder defaults, the
 * database file name, three storage paths, and nested static classes that group string keys, tab
 * indices and numeric type codes by area. The three path fields are built from FileUtils.getDir()
 * plus a FileInfo folder name during static initialization. So getDir() runs once, when Constants
 * is first touched, and later changes to its result do not reach these fields. Nested classes with
 * a private constructor expose only static members and cannot be instantiated outside Constants.
 */
package cn.draviro.huangye.base.config;

import cn.draviro.huangye.utils.FileUtils;

import java.io.File;

public class Constants {

    // Screen
    public static int screenWidth = 0;
    /**
     * The screen fields are non-final and start at 0 (or 0.0f), so readers see 0 until some code
     * stores real values; a 0 here means nothing has been written yet.
     */
    public static int screenHeight = 0;
    public static float screenDensity = 0.0f;
    /**
     * 屏幕像素密度常数 160(stdpi="standard density pixel") *1.5 = 240 high dpi screen (hdpi)
     */
    public static int screenDensityDPI = 240;
    /**
     * Starts as false and is mutable, like the screen fields above.
     */
    public static boolean isTabletPC = false;

    public static int titleBar = 38;

    /**
     * The only final field at the top level, so it is a compile-time constant copied into callers;
     * changing it means recompiling the code that uses it.
     */
    public static final String DATABASE_NAME = "huangye.db";

    // folder name in the phones
    public static String folderName = "huangye";

    /**
     * Ends with File.separator so a file name can be appended directly; if getDir() returned
     * "/x/huangye", this would be "/x/huangye/tep/". It is non-final and set once at class load.
     */
    public static String TEMP_DIR = FileUtils.getDir() + File.separator
            + FileInfo.TEMP + File.separator;

    /**
     * Same pattern as TEMP_DIR with the DATA folder, giving a path ending in "data" plus a
     * separator.
     */
    public static String DATA_STORE = FileUtils.getDir() + File.separator
            + FileInfo.DATA + File.separator;

    /**
     * Same pattern with the IMAGE folder, giving a path ending in "img" plus a separator.
     */
    public static String IMG_SAVE_STORE = FileUtils.getDir() + File.separator
            + FileInfo.IMAGE + File.separator;

    /**
     * Folder and name fragments; of these, only TEMP, IMAGE and DATA feed the path fields above.
     * As static final literals they are compile-time constants.
     */
    public static final class FileInfo {
        public static final String ROOT_DIR = "huangye";
        public static final String RES = ".res";
        public static final String USER = ".user";
        public static final String TEMP = "tep";
        public static final String IMAGE = "img";
        public static final String DATA = "data";

        /**
         * Holds the same ".res" as RES, so a comparison against either constant matches both.
         */
        public static final String BEFORE = ".res";
    }

    /**
     * Index values for the two contacts tabs; 0 and 1 fit a 0-based list of two tabs.
     */
    public static final class ContactsTabIndicator {

        /**
         * tab fragment index
         */
        public static final int MOMENTS_TAB_FRAGMENT = 0;
        public static final int CONTACTS_TAB_FRAGMENT = 1;

        private ContactsTabIndicator() {
        }
    }

    /**
     * Indices 0 to 2 for three search tabs; Common.NONE_POSITION (-1) lies outside this range.
     */
    public static final class SearchTabIndicator {

        /**
         * tab fragment index
         */
        public static final int BUSSINESS_CARD_TAB_FRAGMENT = 0;
        public static final int PRODUCT_TAB_FRAGMENT = 1;
        public static final int SUPPLY_AND_DEMAND_TAB_FRAGMENT = 2;

        private SearchTabIndicator() {
        }
    }

    /**
     * YES and NO give 1/0 integer flags; the string fields are lookup keys whose exact text must
     * match wherever they are read and written.
     */
    public static final class Common {
        public static final int YES = 1;
        public static final int NO = 0;
        /**
         * -1 is below every 0-based index, so it can mark "no position" without colliding with a
         * real one.
         */
        public final static int NONE_POSITION = -1;
        public final static String DEVICE_TYPE = "device_type";
        public final static String IS_FRIST_BOOT = "boot";
        public final static String IS_FRIST_SEARCH_BOOT = "boot_search";
        public final static String HOME_HEADER_FILTER = "home_header_filter";

        //userName
        public final static String USERNAME = "username";
        public final static String LOGIN_ACCOUNT = "login_account";

        // share
        public static final String SHARE_URL = "http://www.share-site.example/index.php/share/?service_id=";
        public static final String PACKAGE_NAME = "cn.draviro.huangye";

        public static final String IS_COVER_APP_BOOT = "is_cover_app_boot";

        // tab unread time
        public static final String MOMENTS_REFRESH_TIME = "moments_refresh_time";

        /**
         * Each time key has its own distinct text, so the values kept for different tabs never
         * share an entry.
         */
        public static final String CONTACTS_TIME = "contacts_time";
        public static final String NEW_FRIEND_TIME = "new_friend_time";
        public static final String MY_COMMENT_TIME = "my_comment_time";
        public static final String MY_ADMIRE_TIME = "my_admire_time";
        public static final String WHO_READ_ME_REFRESH_TIME = "who_read_me_refresh_time";
        public static final String SYSTEM_MESSAGE_REFRESH_TIME = "system_message_refresh_time";

        // home
        /**
         * 首页刷新的时间
         */
        public static final String HOME_REFRESH_TIME = "home_refresh_time";
		/**
         * 第一次打开首页标识
         */
        public static final String IS_FIRST_OPEN = "is_first_open";

        private Common() {
        }
    }

    /**
     * Unlike most sibling classes it has no private constructor, so it can be instantiated;
     * ATTENTION and UNFOLLOW are strings, while the two user kinds are ints.
     */
    public static class User {
        public final static String ATTENTION = "1";
        public final static String UNFOLLOW = "2";

        public final static int NORMAL_USER = 0;
        public final static int ENTERPRISE_USER = 1;
    }

    /**
     * Each constant names one text key; readers and writers must use the same constant, because
     * lookups match the exact text.
     */
    public static class Extra {
        public static final String EXTRA_USER = "user";
        public static final String EXTRA_SERVICE_TYPE = "service_type";
        public static final String EXTRA_SERVICE_CONTENT = "service_content";
        public static final String EXTRA_PARENT_INDUSTRY = "parent_industry";
        public static final String EXTRA_INDUSTRY = "industry";
        public static final String EXTRA_PARENT_REGION = "parent_region";
        public static final String EXTRA_REGION = "region";
        public static final String EXTRA_IS_DIRECT_COMEBACK = "is_direct_comeBack";
        public static final String EXTRA_SEARCH = "search";
        public static final String EXTRA_MY_COLLECT = "collect";
        public static final String EXTRA_COPPER = "copper";
        public static final String EXTRA_SERVICE_IS_DEL = "service_is_del";
        public static final String EXTRA_SERVICE_IS_ADD = "service_is_add";
        public static final String EXTRA_LIST = "list";
        public static final String EXTRA_NUM = "num";
        public static final String EXTRA_POSITION = "position";
        public static final String EXTRA_IS_DEL = "is_del";
        public static final String EXTRA_EMCONVERSATION = "emconversation";
        public static final String EXTRA_SERVICE_INPUT_TYPE = "service_input_type";
        public static final String EXTRA_ACCOUNT = "account";
        public static final String EXTRA_IS_FRIEND = "is_friend";
        public static final String EXTRA_IS_UPDATE = "is_update";
        public static final String EXTRA_IS_OWN = "is_own";
        public static final String EXTRA_SERVICE = "service";

        /**
         * Has the same text "user" as EXTRA_USER, so both constants address one entry; in a single
         * key-value map, writing one replaces the other.
         */
        public static final String EXTRA_BUSSINESS_CARD = "user";

        public static final String EXTRA_IS_SHOW_ALL = "is_show_all";
        public static final String EXTRA_IS_SHOW_OWN_OPERATOR = "is_show_own_operator";
        public static final String EXTRA_IS_SHOW_CANCLE_ATTATION = "is_show_cancle_attation";

        public static final String EXTRA_M_TYPE = "m_type";

        /**
         * Written in camel case, unlike most keys here; matching is exact, so "userId" and
         * "user_id" would be different keys.
         */
        public static final String EXTRA_USER_ID = "userId";
        public static final String EXTRA_KEYWORD = "keyword";
        public static final String EXTRA_USER_FUNCTION = "user_function";

        public static final String EXTRA_LASTEST = "lastest";

        private Extra() {
        }
    }

    /**
     * Inside Constants the simple name Intent refers to this nested class, so any other class
     * named Intent must be written with its package here.
     */
    public static class Intent {
        public static final String DATA_BROADCAST_ACTION = "data.broadcast.action";

        private Intent() {
        }
    }

    /**
     * The action string begins with the same text as Common.PACKAGE_NAME; the three KEY_ fields
     * name the title, message and extras entries.
     */
    public static class JPush {
        // 推送类型
        public final static String MESSAGE_RECEIVED_ACTION = "cn.draviro.huangye.MESSAGE_RECEIVED_ACTION";
        public static final String KEY_TITLE = "title";
        public static final String KEY_MESSAGE = "message";
        public static final String KEY_EXTRAS = "extras";

        private JPush() {
        }
    }

    /**
     * OPERATE, CANCEL_OPERATE and the READ_ codes are strings, while the LASTEST_ codes are ints,
     * so they cannot be swapped even where the numbers match.
     */
    public static class MyInfo {
        public final static String SEARCH_PRODUCT = "product";
        public final static String SEARCH_SUPPLY_DEMAND = "supply_demand";
        public final static String SEARCH_BUSINESS_CARD = "business_card";

        public static final String S_TYPE_PRODUCT = "1";
        /**
         * One string that lists four codes separated by commas, unlike S_TYPE_PRODUCT, which holds
         * a single code.
         */
        public static final String S_TYPE_TOPIC = "2,3,4,5";
        // 0 取消收藏文章 1 收藏或者点赞文章 状态
        public static final String OPERATE = "1";
        public static final String CANCEL_OPERATE = "0";
        // 我的产品服务浏览总量
        public static final String READ_PRODUCT = "1";
        // 我的商圈名片浏览总量
        public static final String READ_SERVICE = "2";
        // 最新产品服务
        public static final int LASTEST_PRODUCT = 1;
        // 最新商圈名片
        public static final int LASTEST_SERVICE = 2;

        private MyInfo() {
        }
    }

    /**
     * Product and Service share 1, and MyProduct and MyService share 0, so the value alone cannot
     * tell them apart, and a single switch cannot list both as case labels.
     */
    public static class Parser {
        public static final int Product = 1;
        public static final int Service = 1;
        public static final int MyProduct = 0;
        public static final int MyService = 0;
        /**
         * The three user-function codes 0, 1 and 2 differ from each other but overlap the values
         * above.
         */
        public static final int UserFunctionRecommend = 0;
        public static final int UserFunctionSearch = 1;
        public static final int UserFunctionNewFriend = 2;

        private Parser() {
        }
    }


    /**
     * NONE (-1) sits outside the module codes 0 to 2, as NONE_POSITION does for positions.
     */
    public static class Module {

        public static final int NONE = -1;
        public static final int SERVICE_HOME = 0;
        public static final int SERVICE_GROUP = 1;
        public static final int SERVICE_SEARCH = 2;

        private Module() {
        }
    }
}

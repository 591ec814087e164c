/*
 * Process-wide mutable values kept in static fields: a mobile data mode, a string that starts
 * empty, unread counts for several message kinds, a friend count and two flags. Nothing
 * synchronizes access to them.
 */
package cn.draviro.huangye.base.config;

public class AppStatic {

    public static int MOBILE_DATA = 0;
    public static String PHPSSION_DATA = "";
    public static int admireUnReadCount = 0;
    public static int commentUnReadCount = 0;
    public static int whoReadMeUnReadCount = 0;
    public static int systemUnReadCount = 0;
    public static int chatUnReadCount = 0;
    public static int userFriendCount = 0;

    public static boolean isDebug = true;
    public static boolean isStartMainService = false;
}

/*
 * Holds the string keys that name cacheable modules, such as message lists, product and dynamic
 * lists, chat, search and contact. Its strategy methods do nothing: saveCacheKey records nothing
 * and operate always answers false, so any module checked through this strategy is treated as not
 * cached. The static map is still emptied by SimpleCacheStrategy.clearCache.
 */
package cn.draviro.huangye.base.cache;

import java.util.HashMap;

public class ModuleCacheSetting implements ICacheStrategy {

    protected static HashMap<String, Boolean> moduleCacheSetting = new HashMap<String, Boolean>();

    /**
     * Callers match on each constant's string value, not on its field name, so changing a value
     * changes which entry a caller reaches.
     */
    public static final String MOMENT_MODULE = "moment";

    public static final String SHARE = "share";
    public static final String REG = "reg";
    public static final String LOGIN = "login";
    public static final String UPDATE_PAGE = "update_page";
    public static final String MY_USER_INFO = "my_user_info";
    public static final String USER_INFO = "user_info";
    public static final String RECOMMENDATION = "Recommendation";

    public static final String MSG_ADMIRE_MODULE = "msg_admire";
    public static final String MSG_COMMENT_MODULE = "msg_comment";
    public static final String MSG_WHO_READ_ME_MODULE = "msg_who_read_me";

    public static final String MY_DYNAMIC_MODULE = "my_dynamic";

    public static final String PRODUCT_LIST_MODULE = "product_list";
    public static final String TA_DYNCAMIC_LIST_MODULE = "ta_dynamice_list";
    public static final String TA_PRODUCT_LIST_MODULE = "ta_product_list";
    public static final String SEARCH_SERVICE_MODULE = "search_service";
    public static final String SEARCH_PRODUCT_MODULE = "search_product";

    public static final String PRODUCT_INFO_MODULE = "product_info";
    public static final String SERVICE_INFO_MODULE = "service_info";

    /**
     * The value "home" also appears in FunctionCacheSetting.HOME_FUNCTION. The two strategies keep
     * separate maps, so the shared text never mixes their entries.
     */
    public static final String HOME_MODULE = "home";
    public static final String CONTACT_MODULE = "contact";

    /**
     * The field name and its value use different wording; lookups go by the value "sys_comment".
     */
    public static final String SERVICE_COMMENT_MODULE = "sys_comment";

    public static final String BUSSINESS_PRODUCT_MODULE = "bussiness_product";

    public static final String DYNAMIC_INFO_MODULE = "dynamic_info";

    public static final String MY_PRODUCT_INFO_MODULE = "my_product_info";

    public static final String CHAT_MSG = "chat_msg";
    public static final String CHAT_LIST = "chat_list";
    public static final String AUTO_UPDATE_PAGE = "auto_update_page";

    public static final String MY_COLLECTION = "my_collection";

    @Override
    public void saveCacheKey(String key) {
    }

    @Override
    public boolean operate(String key) {
        return false;
    }
}

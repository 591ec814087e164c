/*
 * Records which function keys have been marked as cached, in a static map shared by every
 * instance. operate answers true for a key only after saveCacheKey has stored it, and until
 * SimpleCacheStrategy.clearCache empties the map.
 */
package cn.draviro.huangye.base.cache;

import java.util.HashMap;

public class FunctionCacheSetting implements ICacheStrategy {

    protected static HashMap<String, Boolean> functionCacheSetting = new HashMap<String, Boolean>();

    public static final String INDUSTRY_FUNCTION = "industryId";
    public static final String BUSINESS_CARD_FUNCTION = "businessCard";
    public static final String HOME_FUNCTION = "home";
    public static final String PRODUCT_FUNCTION = "product";
    public static final String MOMENTS_FUNCTION = "moments";

    @Override
    public void saveCacheKey(String key) {
        functionCacheSetting.put(key, true);
    }

    @Override
    public boolean operate(String key) {

        // The containsKey check makes an unknown key return false instead of unboxing a missing
        // value.
        if (functionCacheSetting.containsKey(key))
            return functionCacheSetting.get(key);
        else
            return false;

    }
}

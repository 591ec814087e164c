/*
 * Cache strategy whose save does nothing and whose lookup always answers false. Its static map is
 * still emptied by SimpleCacheStrategy.clearCache.
 */
package cn.draviro.huangye.base.cache;

import java.util.HashMap;

public class AppCacheSetting implements ICacheStrategy {

    protected static HashMap<String, Boolean> appCacheSetting = new HashMap<String, Boolean>();

    @Override
    public void saveCacheKey(String key) {

    }

    @Override
    public boolean operate(String key) {
        return false;
    }
}

/*
 * Wraps one ICacheStrategy chosen at construction and forwards key checks and saves to it.
 * clearCache empties the static maps of all three setting classes at once.
 */
package cn.draviro.huangye.base.cache;

/**
 * 简单的模块缓存 根据不同的类型来 选择不同的缓存方式，setting代表一个缓存区域
 */
public class SimpleCacheStrategy {

    /**
     * 缓存策略
     */
    private ICacheStrategy cacheStrategy;

    /**
     * 把不同的策略传进来
     *
     * @param cacheStrategy
     */
    public SimpleCacheStrategy(ICacheStrategy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
    }

    /**
     * 根据策略 执行方法
     */
    public boolean operate(String key) {
        return cacheStrategy.operate(key);
    }

    public void saveCacheKey(String key) {
        cacheStrategy.saveCacheKey(key);
    }

    /**
     * Because this method is static, it resets the shared state of every strategy, whichever
     * wrapper instances exist.
     */
    public static void clearCache() {
        AppCacheSetting.appCacheSetting.clear();
        ModuleCacheSetting.moduleCacheSetting.clear();
        FunctionCacheSetting.functionCacheSetting.clear();
    }
}

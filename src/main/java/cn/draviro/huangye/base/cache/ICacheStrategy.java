/*
 * Strategy contract: operate asks whether a key counts as cached, and saveCacheKey marks it.
 */
package cn.draviro.huangye.base.cache;

public interface ICacheStrategy {

    public boolean operate(String key);

    public void saveCacheKey(String key);
}

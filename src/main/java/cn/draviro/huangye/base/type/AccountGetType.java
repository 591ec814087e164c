/*
 * Two-value enum marking whether account data came from login or from automatic retrieval.
 */
package cn.draviro.huangye.base.type;

public enum AccountGetType {
    //登录获取
    Login,
    //自动获取
    GetInfo
}

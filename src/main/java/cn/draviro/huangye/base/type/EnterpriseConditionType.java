/*
 * Two enterprise query categories: the hottest and the recommended.
 */
package cn.draviro.huangye.base.type;

/**
* 定义一个枚举类型，查询分类，包括最热和精选
*/
public enum EnterpriseConditionType {
    HOT,
    RECOMMEND
}

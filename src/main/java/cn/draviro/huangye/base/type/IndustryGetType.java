/*
 * Selects whether parent-level or child-level industries are fetched.
 */
package cn.draviro.huangye.base.type;

public enum IndustryGetType {
    //获取父级行业
    ParentIndustry,
    //获取子级行业
    ChildIndustry
}

/*
 * Selects whether parent-level or child-level regions are fetched.
 */
package cn.draviro.huangye.base.type;

public enum RegionGetType {
    //获取父级地区
    ParentRegion,
    //获取子级地区
    ChildRegion
}

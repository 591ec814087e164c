/*
 * Declares addData, a boolean-returning data hook for manager classes.
 */
package cn.draviro.huangye.manager;

// 数据管理-接口
public interface IManagerSupport {
    boolean addData();
}

package cn.draviro.huangye.base.type;

/**
 * 事件类型
 */
public enum  EventType {
    /**
     * 提交中
     */
    POSTING,
    /**
     * 已提交
     */
    POSTED,
    /**
     * 已删除
     */
    DELETED,
    /**
     * 提交失败
     */
    FAILURE
}

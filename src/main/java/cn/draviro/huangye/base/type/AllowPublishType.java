package cn.draviro.huangye.base.type;

/**
* 定义一个枚举类型，是否允许发表评论
*/
public enum  AllowPublishType {
    /**允许*/
    ALLOW,
    /**禁止*/
    FORBID
}

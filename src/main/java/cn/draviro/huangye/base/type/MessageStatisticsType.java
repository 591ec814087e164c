package cn.draviro.huangye.base.type;

/** 将现有的消息数量区分
 * 首先将现有的消息按照功能区分为以下类别
 */
public enum MessageStatisticsType {
    /**系统消息*/
    System,
    /**聊天消息*/
    Chat,
    /**点赞*/
    Admire,
    /**谁看过我*/
    WhoReadMe,
    /**评论*/
    Comment,
    /**新的朋友*/
    NewFriend
}

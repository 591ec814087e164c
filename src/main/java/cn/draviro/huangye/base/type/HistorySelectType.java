/*
 * Ties the string codes "1" to "6" to constants, with None as "-1"; there is no getter, so the
 * code text cannot be read back out.
 */
package cn.draviro.huangye.base.type;

/**
 * 聊天消息类型
 */
public enum HistorySelectType {

    /**
     * 好友消息
     */
    Friend("1"),

    /**
     * 评论消息
     */
    Comment("2"),

    /**
     * 点赞操作
     */
    Admire("3"),

    /**
     * 聊天消息
     */
    Chat("4"),

    /**
     * 谁看过我
     */
    WhoLoodMe("5"),

    /**
     * 公众号消息
     */
    System("6"),

    None("-1");

    private String type;

    HistorySelectType(String status) {
        this.type = status;
    }

    /**
     * Matches with equals on the code text; null, "-1" and any unknown code all yield None.
     */
    public static HistorySelectType ofType(String type) {
        if (type != null) {
            for (HistorySelectType status : HistorySelectType.values()) {
                if (status.type.equals(type)) {
                    return status;
                }
            }
        }
        return HistorySelectType.None;
    }
}

/*
 * Maps integer message codes 1 to 6 to enum constants; ofModel turns a code back into a constant
 * and yields NONE (-1) for any code it cannot match.
 */
package cn.draviro.huangye.base.type;

/**
 * 聊天消息类型
 */
public enum ChatMsgType {

    /**
     * 好友消息
     */
    FRIEND(1),
    /**
     * 评论消息
     */
    COMMENT(2),
    /**
     * 点赞操作
     */
    ADMIRE(3),
    /**
     * 聊天消息
     */
    CHAT(4),
    /**
     * 谁看过我
     */
    WHO_READ_ME(5),
    /*
       * 公众号消息
       */
    SYSTEM(6),

    NONE(-1);
    private int type;

    ChatMsgType(int type) {
        this.type = type;
    }

    /**
     * Scans values() in declaration order; for example, 4 returns CHAT and 7 returns NONE.
     */
    public static ChatMsgType ofModel(int typeId) {
        for (ChatMsgType type : values()) {
            if (type.type == typeId) {
                return type;
            }
        }
        return NONE;
    }

    public int getType() {
        return type;
    }

    /**
     * Enum constants are single shared instances, so this changes the code for every user in the
     * process, and ofModel then matches the new code.
     */
    public void setType(int type) {
        this.type = type;
    }
}

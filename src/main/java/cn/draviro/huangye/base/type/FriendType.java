/*
 * Ties the relationship codes "1", "2" and "3" to enum constants; ofType parses a code string.
 */
package cn.draviro.huangye.base.type;

/**
 * 好友关系
 */
public enum FriendType {

    /**
     * 我关注的好友
     */
    MY_ATTENTION("1"),

    /**
     * 关注我的好友
     */
    ATTENTION_ME("2"),
    /**
     * 互相关注好友
     */
    EACH_OTHER_ATTENTION("3");

    private String type;

    FriendType(String status) {
        this.type = status;
    }

    public String getType() {
        return type;
    }

    /**
     * Null or an unmatched code falls back to MY_ATTENTION, so for example "4" is read as if it
     * were "1".
     */
    public static FriendType ofType(String type) {
        if (type != null) {
            for (FriendType status : FriendType.values()) {
                if (status.type.equals(type)) {
                    return status;
                }
            }
        }
        return FriendType.MY_ATTENTION;
    }
}

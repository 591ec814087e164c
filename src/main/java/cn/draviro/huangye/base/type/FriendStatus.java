/*
 * Ties the follow-status codes "0", "1" and "2" to enum constants; ofStatus parses a code string
 * back into a constant.
 */
package cn.draviro.huangye.base.type;

/**
 * 我对他好友状态
 */
public enum FriendStatus {
    /**
     * 默认没有加关注的状态
     */
    Default("0"),
    /**
     * 1单向关注
     */
    Single("1"),
    /**
     * 2为好友 双向关注
     */
    Friend("2");

    private String status;

    FriendStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Null or any unmatched text, such as "3", falls through to Default, so unknown input reads
     * the same as no follow.
     */
    public static FriendStatus ofStatus(String status) {
        if (status != null) {
            for (FriendStatus type : FriendStatus.values()) {
                if (type.status.equals(status)) {
                    return type;
                }
            }
        }
        return FriendStatus.Default;
    }
}

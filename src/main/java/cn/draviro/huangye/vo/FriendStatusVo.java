package cn.draviro.huangye.vo;

import java.io.Serializable;

/**
 * 好友状态修改结果
 */
public class FriendStatusVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 好友状态 */
    private String friendStatus;
    /** 时间 */
    private long time;

    public String getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(String friendStatus) {
        this.friendStatus = friendStatus;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

/*
 * Carries the outcome of one friend-status request: the edit type, the target ID, a FriendStatusVo
 * result and a position. All four are final and set once.
 */
package cn.draviro.huangye.event.user;

import cn.draviro.huangye.vo.FriendStatusVo;

public class GetRecommendationFriendsStatusEvent {
    //请求结果
    private final FriendStatusVo result;
    //请求Id
    private final String targetId;
    //位置
    private final int position;
    //请求类型
    private final String editType;

    /**
     * Arguments come in the order editType, targetId, result, position, which differs from the
     * field order above, so callers must follow this order.
     */
    public GetRecommendationFriendsStatusEvent(String editType, String targetId, FriendStatusVo result, int position) {
        this.result = result;
        this.targetId = targetId;
        this.position = position;
        this.editType = editType;
    }

    public String getEditType() {
        return editType;
    }

    public int getPosition() {
        return position;
    }

    public String getTargetId() {
        return targetId;
    }

    public FriendStatusVo getResult() {
        return result;
    }
}

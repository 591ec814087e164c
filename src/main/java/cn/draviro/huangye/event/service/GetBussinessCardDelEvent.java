/*
 * Reports the deletion of a business card: the user id it concerned and a boxed Boolean result.
 * Both are set once.
 */
package cn.draviro.huangye.event.service;

/**
 *
 * 删除名片 event
 */

public class GetBussinessCardDelEvent {

    //用户ID
    private final String userId;
    //结果
    private final Boolean result;

    public GetBussinessCardDelEvent(String userId, Boolean result) {
        this.userId = userId;
        this.result = result;
    }

    public String getUserId() {
        return userId;
    }

    public Boolean getResult() {
        return result;
    }
}

/*
 * Wraps one boxed Boolean result, which may be null, set once by the constructor.
 */
package cn.draviro.huangye.event.user;

public class GetLogoutUserEvent {
    //请求结果
    private final Boolean result;


    public GetLogoutUserEvent(Boolean result) {
        this.result = result;
    }

    public Boolean getResult() {
        return result;
    }
}

/*
 * Wraps one String result in a final field that the constructor sets and getResult returns.
 */
package cn.draviro.huangye.event.user;

public class GetEditHeadImgEvent {
    //请求结果
    private final String result;


    public GetEditHeadImgEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}

/*
 * Immutable holder for three values set once in the constructor: a nullable Boolean result, plus
 * the field name and value it refers to, read back through plain getters.
 */
package cn.draviro.huangye.event.user;

public class GetSaveUserExtendEvent {
    //请求结果，失败时为 null
    private final Boolean result;
    //修改的字段
    private final String field;
    //修改的值
    private final String value;

    public GetSaveUserExtendEvent(Boolean result, String field, String value) {
        this.result = result;
        this.field = field;
        this.value = value;
    }

    public Boolean getResult() {
        return result;
    }

    public String getField() {
        return field;
    }

    public String getValue() {
        return value;
    }
}

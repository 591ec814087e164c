/*
 * Lists the input modes of the publish-information page, each paired with a string code so a mode
 * can travel as text and be turned back with ofType.
 */
package cn.draviro.huangye.base.type;

/**
 * 发布信息页面的输入类型
 */
public enum ServiceInputType {
    /**
     * 新增
     */
    ADD("1"),

    /**
     * 编辑
     */
    EDIT("2"),

    /**
     * 查看
     */
    VIEW("3"),

    UNKNOW("-1");

    private String type;

    ServiceInputType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Null or an unmatched code yields UNKNOW.
     */
    public static ServiceInputType ofType(String type) {
        // Matching uses equals on the stored code, so "2" yields EDIT while " 2" or "02" fall
        // through to UNKNOW.
        if (type != null) {
            for (ServiceInputType inputType : ServiceInputType.values()) {
                if (inputType.type.equals(type)) {
                    return inputType;
                }
            }
        }
        return ServiceInputType.UNKNOW;
    }
}

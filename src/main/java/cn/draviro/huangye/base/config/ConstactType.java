/*
 * Maps the numeric codes "0" to "6" to contact types, as the comments below list. ofType does an
 * exact string match and returns NONE for null or unknown codes; for example, "3" gives DEMAND.
 */
package cn.draviro.huangye.base.config;

public enum ConstactType {

    //0: 无
    //1: 全部
    //2: 供应
    //3: 需求
    //4: 招聘
    //5: 发布
    //6: 采购

    NONE("0"), ALL("1"), SUPPLY("2"), DEMAND("3"), RECRUITMENT("4")
    , PUBULISH("5"), PURCHASE("6");

    private String type;

    private ConstactType(String type) {
        this.type = type;
    }

    public static ConstactType ofType(String type) {
        if (null != type) {
            for (ConstactType item : values()) {
                if (item.type.equals(type)) {
                    return item;
                }
            }
        }
        return ConstactType.NONE;
    }
}

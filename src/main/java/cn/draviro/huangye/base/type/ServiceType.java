/*
 * Lists the kinds of published information (the s_type field), each carrying a string code; ofType
 * maps a code back to its constant by a linear search over values().
 */
package cn.draviro.huangye.base.type;

/**
 * 发布信息的类型（s_type）
 */
public enum ServiceType {
    /**
     * 产品
     */
    Product("1"),

    /**
     * 供应
     */
    Supply("2"),

    /**
     * 需求
     */
    Demand("3"),

    /**
     * 招聘
     */
    Recruitment("4"),

    /**
     * 采购
     */
    Purchase("5"),

    /**
     * 动态
     */
    Dynamic("6"),

    unknow("-1");

    private String type;

    ServiceType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Null or an unmatched code yields unknow.
     */
    public static ServiceType ofType(String type) {
        // A null code skips the search; for example "4" returns Recruitment and "7" returns
        // unknow.
        if (type != null) {
            for (ServiceType serviceType : ServiceType.values()) {
                if (serviceType.type.equals(type)) {
                    return serviceType;
                }
            }
        }
        return ServiceType.unknow;
    }
}

package cn.draviro.huangye.base.type;

/**
* 企业认证状态的枚举类,-1表示未审核过，0表示审核未通过，1表示已经通过，2表示审核中
*/
public enum VerifyType {
    /**已认证*/
    AUDITED(1),
    /**审核中*/
    AUDITING(2),
    /**未审核*/
    NOT_REVIEWED(-1),
    /**未通过*/
    REJECTED(0);
    /**状态类型*/
    private int status;

    /**
     * The status codes differ from ordinal order (AUDITED is 1 but declared first), so persist
     * status, not ordinal().
     */
    VerifyType(int status) {
        this.status = status;
    }

    /**
     * 根据状态类型返回状态
     * @param typeId 状态类型
     * @return 状态
     */
    public static VerifyType ofModel(int typeId) {
        // An unmatched code yields NOT_REVIEWED, the same as -1.
        for (VerifyType type : values()) {
            if (type.status == typeId) {
                return type;
            }
        }
        return NOT_REVIEWED;
    }
}

/*
 * Ties the review codes "0" to "3" to constants; ofType parses a code string and falls back to
 * Defualt.
 */
package cn.draviro.huangye.base.type;

/**
 * 企业审核状态
 */
public enum VerifyStatus {

    /**
     * 默认
     */
    Defualt("0"),
    /**
     * 资料待审核的
     */
    Pending("1"),
    /**
     * "资料审核中"
     */
    ReviewBy("2"),
    /**
     * 资料审核未通过
     */
    AuditNotPassed("3");

    /**
     * The constructor is written above the field declaration; Java allows this because instance
     * fields are assigned when each constant is built, whatever their textual order.
     */
    private VerifyStatus(String type) {

        this.type = type;
    }

    private String type;

    /**
     * Null or any code outside "0" to "3" returns Defualt, the same result as "0".
     */
    public static VerifyStatus ofType(String type) {

        if (type != null) {
            for (VerifyStatus userType : VerifyStatus.values()) {
                if (userType.type.equals(type)) {
                    return userType;
                }
            }
        }
        return VerifyStatus.Defualt;
    }

}

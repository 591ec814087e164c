/*
 * Ties the user-type codes "1" to "3" to constants, with unknow as "-1"; ofType parses a code
 * string.
 */
package cn.draviro.huangye.base.type;

/**
 * 属于是的用户类型
 */
public enum UserType {
    Normal("1"),
    Advance("2"),
    YearUser("3"),
    unknow("-1");

    private String type;

    UserType(String type) {
        this.type = type;
    }

    /**
     * Null or an unmatched code, for example "4", yields unknow rather than an exception.
     */
    public static UserType ofType(String type) {
        if (type != null) {
            for (UserType userType : UserType.values()) {
                if (userType.type.equals(type)) {
                    return userType;
                }
            }
        }
        return UserType.unknow;
    }
}

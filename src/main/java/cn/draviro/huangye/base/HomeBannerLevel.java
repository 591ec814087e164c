/*
 * Two banner levels, each carrying a fixed integer code, 1 and 2, which is read through getCode.
 */
package cn.draviro.huangye.base;

public enum HomeBannerLevel {

    FRIST_LEVEL(1),
    SECOND_LEVEL(2);

    private int code;

    HomeBannerLevel(int code) {
        this.code = code;

    }

    public int getCode() {
        return code;
    }
}

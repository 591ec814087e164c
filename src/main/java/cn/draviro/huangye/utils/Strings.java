package cn.draviro.huangye.utils;

/**
 * 字符串判空
 */
public class Strings {

    private Strings() {
    }

    /**
     * True for null or a zero-length text. Blank text such as " " is not empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean notEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * For ids: true when the value is positive, so 0 and View.NO_ID (-1) count as empty.
     */
    public static boolean notEmpty(int value) {
        return value > 0;
    }
}

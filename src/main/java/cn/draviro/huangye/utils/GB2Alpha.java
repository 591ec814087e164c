package cn.draviro.huangye.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母: 按 GB2312 一级汉字 (按拼音排序) 的编码区间查出首字母.
 */
public class GB2Alpha {

    /** 各首字母在 GB2312 中的第一个汉字: 啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝 */
    private static final int[] TABLE = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6,
            0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1
    };

    /** TABLE 对应的首字母 (没有 i、u、v 开头的拼音) */
    private static final char[] ALPHA = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k',
            'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w',
            'x', 'y', 'z'
    };

    /** 一级汉字的最后一个: 座 */
    private static final int LAST = 0xD7F9;

    public GB2Alpha() {
    }

    /**
     * 每个汉字换成拼音首字母, 英文字母转小写, 其他字符不变. For example "张三abc" gives "zsabc".
     * Chinese characters outside GB2312 level 1 (rare ones) are kept as they are. Null gives null.
     */
    public static String toHanYuPinYin(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(source.length());
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (c < 0x80) {
                result.append(Character.toLowerCase(c));
            } else {
                char alpha = firstAlpha(c);
                result.append(alpha != 0 ? alpha : c);
            }
        }
        return result.toString();
    }

    /**
     * 一个汉字的拼音首字母, 不是 GB2312 一级汉字时为 0.
     */
    private static char firstAlpha(char c) {
        int code = gbCode(c);
        if (code < TABLE[0] || code > LAST) {
            return 0;
        }
        for (int i = TABLE.length - 1; i >= 0; i--) {
            if (code >= TABLE[i]) {
                return ALPHA[i];
            }
        }
        return 0;
    }

    /**
     * The two-byte GB2312 code of c, or 0 when c has none.
     */
    private static int gbCode(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length != 2) {
                return 0;
            }
            return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
    }
}

/*
 * Checked exception holding one integer code. Instances come only from the http factory, and code
 * 404 gives the message "code: 404".
 */
package cn.draviro.huangye.exception;

/**
 * 功能：应用异常，携带 HTTP 状态码或服务端 statusCode
 */
public class AppException extends Exception {

    private static final long serialVersionUID = 1L;

    /** 错误码 */
    private final int code;

    private AppException(int code) {
        super("code: " + code);
        this.code = code;
    }

    /**
     * 网络请求错误
     */
    public static AppException http(int code) {
        return new AppException(code);
    }

    public int getCode() {
        return code;
    }
}

/*
 * An IOException subtype with no extra state, built with or without a message, so it can be caught
 * apart from other I/O failures.
 */
package cn.draviro.huangye.exception;

import java.io.IOException;

/**
 * 功能：外部存储已满异常
 */

public class ExternalStorageFullException extends IOException {

    public ExternalStorageFullException() {
        super();
    }

    public ExternalStorageFullException(String message) {
        super(message);
    }
}

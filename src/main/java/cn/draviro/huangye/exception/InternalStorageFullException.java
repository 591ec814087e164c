/*
 * An IOException subtype with no extra state, built with or without a message, so it can be caught
 * apart from other I/O failures.
 */
package cn.draviro.huangye.exception;

import java.io.IOException;

/**
 * 功能：内部存储已满异常
 */

public class InternalStorageFullException extends IOException {

    public InternalStorageFullException() {
        super();
    }

    public InternalStorageFullException(String message) {
        super(message);
    }
}

/*
 * An IOException subtype with no extra state, built with or without a message, so it can be caught
 * apart from other I/O failures.
 */
package cn.draviro.huangye.exception;

import java.io.IOException;

public class ExternalStorageUnmountedException extends IOException {

    public ExternalStorageUnmountedException() {
        super();
    }

    public ExternalStorageUnmountedException(String message) {
        super(message);
    }
}

/*
 * Logging contract with one pair of methods per level (debug, error, info, verbose and warning),
 * each taking a tag and a message, optionally with a Throwable, and returning an int.
 */
package cn.draviro.huangye.view.photoview.log;

public interface Logger {

    // Debug
    int d( String tag, String message );
    int d( String tag, String message, Throwable cause );

    // Error
    int e( String tag, String message );
    int e( String tag, String message, Throwable cause );

    // Info
    int i( String tag, String message );
    int i( String tag, String message, Throwable cause );

    // Verbose
    int v( String tag, String message );
    int v( String tag, String message, Throwable cause );

    // Warning
    int w( String tag, String message );
    int w( String tag, String message, Throwable cause );

}

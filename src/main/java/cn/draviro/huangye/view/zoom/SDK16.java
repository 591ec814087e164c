/*
 * Isolates View.postOnAnimation, available from API level 16, in a class marked for that level.
 */
package cn.draviro.huangye.view.zoom;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi( Build.VERSION_CODES.JELLY_BEAN )
public class SDK16 {
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}

/*
 * Contract for a detector that consumes motion events, reports ongoing scaling and notifies a
 * gesture listener.
 */
package cn.draviro.huangye.view.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    public abstract boolean onTouchEvent(MotionEvent ev);

    public abstract boolean isScaling();

    public abstract void setOnGestureListener(OnGestureListener listener);
}

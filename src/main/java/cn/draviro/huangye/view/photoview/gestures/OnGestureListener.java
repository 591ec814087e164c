package cn.draviro.huangye.view.photoview.gestures;

/**
 * Interface definition for a callback to be invoked regardless of the gesture's
 * direction.
 */
public interface OnGestureListener {

    public void onDrag(float dx, float dy);

    public void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * focusX and focusY are the point the scale should be centred on.
     */
    public void onScale(float scaleFactor, float focusX, float focusY);

}

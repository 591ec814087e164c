package cn.draviro.huangye.view.photoview;

/**
 * Holds the listener types that IPhotoView names. Nothing in the app registers or calls them yet,
 * so they declare no callbacks.
 */
public class PhotoViewAttacher {

    /**
     * 显示矩阵改变的监听
     */
    public static interface OnMatrixChangedListener {
    }

    /**
     * 点击图片的监听
     */
    public static interface OnPhotoTapListener {
    }

    /**
     * 点击控件的监听
     */
    public static interface OnViewTapListener {
    }
}

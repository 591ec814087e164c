package cn.draviro.huangye.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

/**
 *
 *  包括一些常用的方法接口
 *
 */
public interface IPhotoView {

	/**
	 * 是否支持加载图片放大
	 */
	boolean canZoom();

	/**
	 * 返回图片中显示的图片区域
	 *
	 * @return 就是RectF
	 */
	RectF getDisplayRect();


	Matrix getDisplayMatrix();

	/**
	 * Set the matrix for the current image.
	 */
	void setMatrix(Matrix finalRectangle, Matrix finalMatrix);

	/**
	 * 通过此方法设置是否支持缩放
	 * @param zoomable true为支持，false反之
	 */
	void setZoomable(boolean zoomable);

	/**
	 *通过此方法为此ImageView
	 * 设置显示矩阵
	 * @param finalMatrix - 你要显示的矩阵
	 */
	boolean setDisplayMatrix(Matrix finalMatrix);

	/**
	 * Each deprecated Min/Mid/Max method has a Minimum/Medium/Maximum counterpart, and new code
	 * should use those.
	 */
	@Deprecated
	float getMinScale();
	float getMinimumScale();

	@Deprecated
	float getMidScale();
	float getMediumScale();

	@Deprecated
	float getMaxScale();
	float getMaximumScale();

	/**
	 * The current zoom level, on the same scale as the minimum, medium and maximum values.
	 */
	float getScale();

	@Deprecated
	void setMinScale(float minScale);
	void setMinimumScale(float minScale);

	@Deprecated
	void setMidScale(float midScale);
	void setMediumScale(float mediumScale);

	@Deprecated
	void setMaxScale(float maxScale);
	void setMaximumScale(float maximumScale);

	void setScaleType(ImageView.ScaleType scaleType);

	ImageView.ScaleType getScaleType();

	/**
	 * When true, the parent may take over touch events once the image reaches an edge.
	 */
	void setAllowParentInterceptOnEdge(boolean allowParentInterceptOnEdge);

	/**
	 * The rotation is given in degrees.
	 */
	void setPhotoViewRotation(float rotationDegree);

	/**
	 * 直接设置缩放程度
	 */
	void setScale(float scale);

	/**
	 * 设置缩放程度，可选择是否做动画
	 * @param animate
	 */
	void setScale(float scale, boolean animate);

	/**
	 * 设置缩放程度，带有缩放的中心点，可选择是否做动画
	 * @param focalX
	 * @param focalY
	 */
	void setScale(float scale, float focalX, float focalY, boolean animate);

	/**
	 * 注册显示矩阵的改变事件
	 */
	void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener listener);

	/**
	 * Register a callback to be invoked when the Photo is tapped with a single tap
	 *
	 * @param listener - Listener to be registered.
	 */
	void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener);

	/**
	 * Register a callback to be invoked when the View is tapped with a single
	 * tap
	 *
	 * @param listener - Listener to be registered.
	 */
	void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener);


	void setOnLongClickListener(View.OnLongClickListener listener);
}

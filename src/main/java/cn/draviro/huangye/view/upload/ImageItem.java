package cn.draviro.huangye.view.upload;

import android.graphics.Bitmap;

/**
 * 一张选中的图片: 路径、位图、是否已处理完
 */
public class ImageItem {
	private String imagePath;
	private Bitmap bitmap;
	private boolean isDone = false;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public boolean isDone() {
		return isDone;
	}

	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}
}

/*
 * Plain public-field holder for a named list of image items with a count.
 */
package cn.draviro.huangye.view.upload;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}

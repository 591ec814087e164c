package cn.draviro.huangye.view.upload;

import java.util.ArrayList;

/**
 * 选图流程中共用的图片列表
 */
public class Bimp {
	/** 已选中的图片 */
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
	/** 等待裁剪的图片 */
	public static ArrayList<ImageItem> tempCopperBitmap = new ArrayList<ImageItem>();
}

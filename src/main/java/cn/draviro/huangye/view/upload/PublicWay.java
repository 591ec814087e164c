package cn.draviro.huangye.view.upload;

/**
 * 选图流程共用的设置
 */
public class PublicWay {
	/** 最多可选的图片数 */
	public static int num = 9;

	public void setNum(int num) {
		PublicWay.num = num;
	}
}

package cn.draviro.huangye.view.upload;

import cn.draviro.huangye.HuangYeApplication;

/**
 * 按名称取资源 id
 */
public class Res {

	/**
	 * The id of the dimen with this name, or 0 when there is none.
	 */
	public static int getDimenID(String name) {
		HuangYeApplication app = HuangYeApplication.getInstance();
		return app.getResources().getIdentifier(name, "dimen", app.getPackageName());
	}
}

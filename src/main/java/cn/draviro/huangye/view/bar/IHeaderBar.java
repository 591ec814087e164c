package cn.draviro.huangye.view.bar;

import android.view.View;

/**
 * HeaderBar delegates to this. show runs when the bar is created and on every refreshView.
 */
public interface IHeaderBar {
	/**
	 * 界面展示效果
	 */
	void show();

	/**
	 * 左按钮
	 *
	 * @param view
	 */
	void leftButton(View view);

	/**
	 * 右按钮
	 *
	 * @param view
	 */
	void rightButton(View view);

	/**
	 * 搜索按钮
	 *
	 * @param view
	 */
	void search(View view);

}

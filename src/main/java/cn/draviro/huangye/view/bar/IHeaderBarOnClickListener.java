/*
 * Callback pair for clicks on the left and right header bar buttons.
 */
package cn.draviro.huangye.view.bar;

import android.view.View;

public interface IHeaderBarOnClickListener {

	void onLeftBarOnClickListener(View v);

	void onRightBarOnClickListener(View v);
}

/*
 * A Dialog whose only content is a spinning ProgressBar built from the same context, shown while
 * something loads.
 */
package cn.draviro.huangye.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框. 也可由 Service 以应用 Context 创建.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}

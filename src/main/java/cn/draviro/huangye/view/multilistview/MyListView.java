package cn.draviro.huangye.view.multilistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * One column of the two-column chooser (layout_multilistview: listView and subListView). It is a
 * plain ListView; the choosers only use the ListView API.
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

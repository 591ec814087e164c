package cn.draviro.huangye.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可展开收起的文字: collapsed it shows at most the collapse lines, expanded it shows every line.
 * Text that is not expandable always shows every line and toggle does nothing.
 */
public class ExpandableTextView extends TextView {

    private boolean mViewExpandable = false;
    private boolean mViewExpanded = false;
    private int mCollapseLines = Integer.MAX_VALUE;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewExpandable(boolean expandable) {
        this.mViewExpandable = expandable;
        applyLines();
    }

    public void setCollapseLines(int lines) {
        this.mCollapseLines = lines;
        applyLines();
    }

    /**
     * Switches between collapsed and expanded.
     */
    public void toggle() {
        if (mViewExpandable) {
            mViewExpanded = !mViewExpanded;
            applyLines();
        }
    }

    public boolean ismViewExpanded() {
        return mViewExpanded;
    }

    private void applyLines() {
        if (mViewExpandable && !mViewExpanded) {
            setMaxLines(mCollapseLines);
        } else {
            setMaxLines(Integer.MAX_VALUE);
        }
    }
}

/*
 * Callback for clicks on views that HeaderBar.setCustomLayout wired, receiving the clicked child.
 */
package cn.draviro.huangye.view.bar;

import android.view.View;

public interface HeaderCustomClickListener {
    void onCustomClickListener(View view);
}

/*
 * Base fragment that injects the event bus and job manager in onCreate. It keeps one state bundle
 * that survives both a destroyed view and a saved instance. Subclasses fill the bundle in
 * onSaveState and read it back in onRestoreState, which runs from onActivityCreated.
 */
package cn.draviro.huangye.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.draviro.huangye.HuangYeApplication;

import com.path.android.jobqueue.JobManager;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Fragment 基类: 注入 bus 与 jobManager, 并在视图销毁与重建之间保存和恢复状态.
 */
public abstract class BaseFragment extends Fragment {

    @Inject
    protected EventBus bus;
    @Inject
    protected JobManager jobManager;

    private Bundle savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses use bus right after super.onCreate, so injection runs here.
        HuangYeApplication.getInstance().inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved instance takes priority. Without one, the bundle captured in onDestroyView is
        // used, which is the case when the view is rebuilt after returning from the back stack.
        Bundle state = savedInstanceState != null ? savedInstanceState.getBundle("base_state") : savedState;
        if (state != null) {
            onRestoreState(state);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With no view, an existing bundle from onDestroyView is kept rather than overwritten. A
        // new bundle is taken only when a view exists or nothing has been saved yet.
        if (getView() != null || savedState == null) {
            savedState = new Bundle();
            onSaveState(savedState);
        }
        outState.putBundle("base_state", savedState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // State is captured here while the fragment itself lives on, so that onActivityCreated can
        // restore it when the view is recreated.
        savedState = new Bundle();
        onSaveState(savedState);
    }

    protected void onSaveState(Bundle outState) {
    }

    protected void onRestoreState(Bundle savedInstanceState) {
    }
}

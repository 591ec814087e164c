/*
 * Base for the app's activities. onCreate installs a shared layout with a header bar and a content
 * container, injects the event bus, job manager and app manager, and registers the activity with
 * the app manager. It then hands off to the subclass's localOnCreate. Layouts set by subclasses
 * are added inside the container rather than replacing the window, and the show and hide helpers
 * share one progress dialog that is created on first use.
 */
package cn.draviro.huangye.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import cn.draviro.huangye.R;
import cn.draviro.huangye.manager.AppManager;
import cn.draviro.huangye.view.CustomProgressDialog;
import cn.draviro.huangye.view.bar.HeaderBar;

import com.path.android.jobqueue.JobManager;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * The three injected fields stay null until GraphRetriever injects them in onCreate, so
     * subclasses must not use them before localOnCreate runs.
     */
    @Inject
    protected EventBus bus;
    @Inject
    protected JobManager jobManager;
    @Inject
    protected AppManager appManager;
    protected ViewGroup mGroupContent = null;
    protected HeaderBar headerBar;
    protected CustomProgressDialog progressDialog;

    protected abstract void initView();

    protected abstract void localOnCreate(Bundle savedInstanceState);

    protected void initTheme() {
    }

    /**
     * The dialog is created on first use and kept in progressDialog for later calls.
     */
    protected void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Same as the no-argument form, but the caller chooses whether a touch outside the dialog
     * cancels it.
     */
    protected void showProgressDialog(boolean isTouchOutside) {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
        }
        progressDialog.setCanceledOnTouchOutside(isTouchOutside);
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        // Does nothing when the activity is finishing, when the dialog was never created or when
        // it is already hidden, so it may be called at any time.
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super is called directly so the base layout fills the window; the overridden
        // setContentView below would add into mGroupContent, which is still null at this point.
        super.setContentView(R.layout.activity_base);
        mGroupContent = (ViewGroup) findViewById(R.id.activity_content);
        headerBar = (HeaderBar) findViewById(R.id.common_headerbar);
        // Injection has to come after the views are found, before appManager is used on the next
        // line and before localOnCreate, where subclasses rely on the injected fields.
        GraphRetriever.from(this).inject(this);
        appManager.addActivity(this);
        localOnCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the app manager that onCreate added it to.
        appManager.finishActivity(this);
    }
    @Override
    public void setContentView(int layoutResID) {
        // Inflating with mGroupContent as the parent but not attaching gives the root layout
        // params that match the container; setContentView(View) then attaches it once.
        View view = LayoutInflater.from(this).inflate(layoutResID, mGroupContent, false);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        mGroupContent.addView(view);
    }

    /**
     * Does nothing, so both the view and its params are dropped; subclasses must use the other two
     * forms.
     */
    @Override
    @Deprecated
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    /**
     * The default header handlers do nothing, and onLeftClick returns false unless a subclass
     * overrides it.
     */
    protected boolean onLeftClick(View v) {
        return false;
    }

    protected void onRightClick(View v) {
    }

    /**
     * 关闭软键盘
     */
    public void hideKeyBoard() {

        // Without a focused view there is no window token to hide the keyboard from, so the call
        // is skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

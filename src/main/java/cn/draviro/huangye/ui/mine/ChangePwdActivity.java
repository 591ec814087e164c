/*
 * Checks the three password fields, queues FetchModifyPwdJob with the old and new password, and
 * waits for GetModifyPwdEvent on the event bus. The new password is kept in a field until the
 * event arrives. Only a true result copies it into the last stored Account and closes the screen.
 * Any other result just dismisses the progress dialog and leaves the form as it was.
 */
package cn.draviro.huangye.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.event.user.GetModifyPwdEvent;
import cn.draviro.huangye.jobs.FetchModifyPwdJob;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

import javax.inject.Inject;

/**
 * 修改密码: 原密码、新密码和确认新密码. 修改成功后本地保存的账户也换成新密码, 供自动重新登录使用.
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {

    @Inject AccountModel accountModel;

    private EditText etChangePwdOld;
    private EditText etChangePwdNew;
    private EditText etChangePwdComfire;
    private TextView tvChangePwdOk;

    /**
     * Holds the password of the most recent request; the event handler writes it to the local
     * account when the change succeeds.
     */
    private String newPwd;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_change_pwd);
        // Registered before any click can queue a job, so the result event reaches this screen; a
        // failure is printed and ignored.
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        headerBar.handleStatus(new ComeBackFactory());

        etChangePwdOld = (EditText) findViewById(R.id.et_change_pwd_old);
        etChangePwdNew = (EditText) findViewById(R.id.et_change_pwd_new);
        etChangePwdComfire = (EditText) findViewById(R.id.et_change_pwd_comfire);

        tvChangePwdOk = (TextView) findViewById(R.id.tv_change_pwd_ok);
        tvChangePwdOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm view is handled; any other view routed here does nothing.
        if (v.getId() == tvChangePwdOk.getId()) {
            String oldPwd = etChangePwdOld.getText().toString();
            String pwd = etChangePwdNew.getText().toString();
            String comfirePwd = etChangePwdComfire.getText().toString();
            // Checks run in order and stop at the first failure: old, new and confirm must each be
            // non-empty, then new and confirm must match exactly and case-sensitively, so "abc1"
            // against "abc1 " fails.
            if (Strings.isEmpty(oldPwd)) {
                ToastUtils.show(this, R.string.setting_input_old_pwd);
            } else if (Strings.isEmpty(pwd)) {
                ToastUtils.show(this, R.string.setting_input_new_pwd);
            } else if (Strings.isEmpty(comfirePwd)) {
                ToastUtils.show(this, R.string.setting_input_comfire);
            } else if (!pwd.equals(comfirePwd)) {
                ToastUtils.show(this, R.string.setting_new_comfire_not_same);
            } else {
                hideKeyBoard();
                // Stored before queueing because the result event does not carry the password that
                // was sent.
                newPwd = pwd;
                jobManager.addJobInBackground(new FetchModifyPwdJob(oldPwd, pwd));
                showProgressDialog();
            }
        }
    }

    /**
     * 失败时服务器的提示已由解析层显示, 这里只收起进度框.
     */
    public void onEventMainThread(GetModifyPwdEvent event) {
        hideProgressDialog();
        // A null event, a null result or a false result all count as failure; the form stays open.
        if (event != null && event.getResult() != null && event.getResult()) {
            Account account = accountModel.getLastModel();
            if (account != null) {
                // The stored account gets the new password and is written back with update(); if
                // no account is stored, only the toast and finish follow.
                account.setPassword(newPwd);
                account.update();
            }
            ToastUtils.show(this, R.string.change_pwd_success);
            finish();
        }
    }

    /*******************************************HeadBar********************************************/
    protected class ComeBackFactory extends MainHeaderFactory {

        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    /**
     * Back closes the screen without changing anything; the right button and search do nothing.
     */
    protected class ComeBackMain implements IHeaderBar {

        @Override
        public void show() {
            if (null != headerBar) {
                headerBar.setTitle(getString(R.string.setting_change_pwd));
                headerBar.setLeftBarText("返回");
            }
        }

        @Override
        public void leftButton(View v) {
            finish();
        }

        @Override
        public void rightButton(View v) {
        }

        @Override
        public void search(View v) {
        }
    }
    /******************************************End************************************************/
}

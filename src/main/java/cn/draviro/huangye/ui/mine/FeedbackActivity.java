/*
 * Sends the user's feedback text and contact email to the server in a background job and reports
 * the result that comes back on the event bus. The activity listens on the bus from creation until
 * onDestroy. A send shows a progress dialog, and the result handler always hides it. On success
 * the screen closes with a toast; on failure it stays open with the input kept, so the user can
 * send again. The email is passed as typed and is never checked.
 */
package cn.draviro.huangye.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.event.common.GetSentFeedbackEvent;
import cn.draviro.huangye.jobs.FetchSendFeedbackJob;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

/**
 * 意见反馈: 反馈内容 (必填) 和联系邮箱.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private EditText etFeedbackContent;
    private EditText etFeedbackEmail;
    private TextView tvFeedbackSend;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_feedback);
        try {
            // A failure to register is only printed and the screen still opens, but
            // GetSentFeedbackEvent can then not reach onEventMainThread.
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
            // Pairs with the registration in localOnCreate, so a result that arrives after the
            // screen is gone is not delivered to it.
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

        etFeedbackContent = (EditText) findViewById(R.id.et_feedback_content);
        etFeedbackEmail = (EditText) findViewById(R.id.et_feedback_email);
        tvFeedbackSend = (TextView) findViewById(R.id.tv_feedback_send);
        tvFeedbackSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == tvFeedbackSend.getId()) {
            // Only the content is required, and it is trimmed for this check alone, so "   "
            // counts as empty: the prompt toast shows and no job is queued.
            if (Strings.isEmpty(etFeedbackContent.getText().toString().trim())) {
                ToastUtils.show(this, R.string.feedback_input_content);
            } else {
                hideKeyBoard();
                // Both texts go to the job untrimmed, so "  hi " is sent with its spaces.
                jobManager.addJobInBackground(new FetchSendFeedbackJob(etFeedbackContent.getText().toString(),
                        etFeedbackEmail.getText().toString()));
                // The dialog stays up until GetSentFeedbackEvent arrives, and onEventMainThread is
                // the only place that hides it.
                showProgressDialog();
            }
        }
    }

    public void onEventMainThread(GetSentFeedbackEvent event) {
        hideProgressDialog();
        // A null event or a null result is treated like a false result, so the failure toast shows
        // and the screen stays open.
        if (event != null && event.getResult() != null && event.getResult()) {
            ToastUtils.show(this, R.string.feedback_success);
            finish();
        } else {
            ToastUtils.show(this, R.string.feedback_fail);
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
     * Header for this screen: it sets the feedback title and the back text, and its left button
     * closes the activity.
     */
    protected class ComeBackMain implements IHeaderBar {

        @Override
        public void show() {
            if (null != headerBar) {
                headerBar.setTitle(getString(R.string.setting_feedback));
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

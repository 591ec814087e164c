/*
 * Shows the user's membership level and the limits granted to it, read from AccountModel and
 * UserTypeRightsManager. The views are filled once at start. A FetchUserTypeRightsJob is then
 * queued, and checkRightsJob polls the job queue on a main-thread Handler until the job is no
 * longer known, then fills the views again. onDestroy removes any pending poll.
 */
package cn.draviro.huangye.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.type.UserType;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.jobs.FetchUserTypeRightsJob;
import cn.draviro.huangye.manager.UserTypeRightsManager;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

import com.path.android.jobqueue.JobStatus;

import javax.inject.Inject;

/**
 * 会员等级: 我的会员类型和它的权益. 先显示本地已有的权益, FetchUserTypeRightsJob 不发事件, 所以等它从队列里
 * 消失 (存好 UserTypeRightsModel) 后再显示一次.
 */
public class SeniorMemberActivity extends BaseActivity {

    /**
     * Milliseconds between polls of the job status.
     */
    private static final long CHECK_JOB_DELAY = 200;

    @Inject AccountModel accountModel;
    @Inject UserTypeRightsManager userTypeRightsManager;

    private TextView tvMemberType;
    private TextView tvMemberServiceImg;
    private TextView tvMemberFreePmeg;
    private TextView tvMemberPublishProduct;
    private TextView tvMemberProductRecom;
    private TextView tvMemberProductImg;

    private final Handler handler = new Handler();
    /**
     * Id returned by addJob, used by the poll to look up the job.
     */
    private long rightsJobId;

    private final Runnable checkRightsJob = new Runnable() {
        @Override
        public void run() {
            // Stops polling once the screen is closing.
            if (isFinishing()) {
                return;
            }
            // UNKNOWN means the queue no longer holds the job. Any other status reschedules the
            // check, so polling goes on until the job leaves the queue or the screen closes.
            if (jobManager.getJobStatus(rightsJobId, false) == JobStatus.UNKNOWN) {
                showRights();
            } else {
                handler.postDelayed(this, CHECK_JOB_DELAY);
            }
        }
    };

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_senior_member);
        initView();
        // Local values are shown first, so the views are filled while the job runs.
        showRights();
        // Uses addJob rather than addJobInBackground because the poll needs the returned id before
        // its first check.
        rightsJobId = jobManager.addJob(new FetchUserTypeRightsJob());
        handler.postDelayed(checkRightsJob, CHECK_JOB_DELAY);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending check so the Runnable, which refers to this activity, is not left in
        // the Handler's queue.
        handler.removeCallbacks(checkRightsJob);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        headerBar.handleStatus(new ComeBackFactory());

        tvMemberType = (TextView) findViewById(R.id.tv_member_type);
        tvMemberServiceImg = (TextView) findViewById(R.id.tv_member_service_img);
        tvMemberFreePmeg = (TextView) findViewById(R.id.tv_member_free_pmeg);
        tvMemberPublishProduct = (TextView) findViewById(R.id.tv_member_publish_product);
        tvMemberProductRecom = (TextView) findViewById(R.id.tv_member_product_recom);
        tvMemberProductImg = (TextView) findViewById(R.id.tv_member_product_img);
    }

    private void showRights() {
        Account account = accountModel.getLastModel();
        // No stored account means a null type id. Any type other than Advance or YearUser,
        // including that case, shows the normal level.
        UserType userType = UserType.ofType(account != null ? account.getTypeId() : null);
        if (userType == UserType.Advance) {
            tvMemberType.setText(R.string.advance_user);
        } else if (userType == UserType.YearUser) {
            tvMemberType.setText(R.string.imperial_crown);
        } else {
            tvMemberType.setText(R.string.normal_user);
        }

        tvMemberServiceImg.setText(String.valueOf(userTypeRightsManager.getServiceImgNumer()));
        // This right is shown as yes/no text; the other rights are shown as numbers.
        tvMemberFreePmeg.setText(userTypeRightsManager.isFreeSendPmeg() ? R.string.member_rights_yes : R.string.member_rights_no);
        tvMemberPublishProduct.setText(String.valueOf(userTypeRightsManager.getPublishProductNum()));
        tvMemberProductRecom.setText(String.valueOf(userTypeRightsManager.getProductRecomNum()));
        tvMemberProductImg.setText(String.valueOf(userTypeRightsManager.getProductImgNumber()));
    }

    /*******************************************HeadBar********************************************/
    protected class ComeBackFactory extends MainHeaderFactory {

        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    protected class ComeBackMain implements IHeaderBar {

        @Override
        public void show() {
            if (null != headerBar) {
                headerBar.setTitle(getString(R.string.senior_member_title));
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

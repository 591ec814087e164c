/*
 * Shows the signed-in user's profile summary and opens the screen behind each entry that is
 * tapped. The fragment listens on the bus from onCreate to onDestroy. Its views are built in
 * onCreateView. Each onResume queues an own-profile fetch, and the GetMyUserEvent it produces
 * fills the name, company, job, avatar, member type and verify state. The user id taken from the
 * stored account during that step is the one the business-card entries pass on.
 */
package cn.draviro.huangye.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseFragment;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.base.type.UserType;
import cn.draviro.huangye.base.type.VerifyStatus;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.user.GetMyUserEvent;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.jobs.FetchMyUserInfoJob;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.ui.business.BusinessCardActivity;
import cn.draviro.huangye.ui.common.AuthenticateActivity;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

import javax.inject.Inject;

/**
 * "我的": 我的资料摘要 (姓名、公司、职位、会员类型、认证状态) 和我的各项内容的入口
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Source of the stored account that addJob reads on every resume.
     */
    @Inject
    AccountModel accountModel;

    private HeaderBar headerBar;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvCompany;
    private TextView tvJob;
    private TextView tvMemberType;
    private TextView tvVerify;
    private AsyncImageLoaderPhoto asyncImageLoaderPhoto;
    /**
     * Set by addJob from the stored account and read only by the two business-card entries in
     * onClick.
     */
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, even while it has no view. This is why the
        // event handler checks tvName before it touches any view.
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_mine, container, false);
        headerBar = (HeaderBar) view.findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        headerBar.handleStatus(new MineHeaderFactory());

        asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(getActivity());
        ivAvatar = (ImageView) view.findViewById(R.id.iv_mine_avatar);
        tvName = (TextView) view.findViewById(R.id.tv_mine_name);
        tvCompany = (TextView) view.findViewById(R.id.tv_mine_company);
        tvJob = (TextView) view.findViewById(R.id.tv_mine_job);
        tvMemberType = (TextView) view.findViewById(R.id.tv_mine_member_type);
        tvVerify = (TextView) view.findViewById(R.id.tv_mine_verify);

        // Each id must exist in layout_mine, because the loop calls setOnClickListener on each
        // result. onClick handles the same twelve ids.
        int[] entries = {R.id.ll_mine_info, R.id.tv_mine_edit_info, R.id.tv_mine_card, R.id.tv_mine_dynamic,
                R.id.tv_mine_topic, R.id.tv_mine_product, R.id.tv_mine_collect, R.id.tv_mine_lastest_product,
                R.id.tv_mine_lastest_service, R.id.tv_mine_authenticate, R.id.tv_mine_senior, R.id.tv_mine_setting};
        for (int id : entries) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching again on every resume refreshes the summary after the user comes back, for
        // example from editing their info.
        addJob();
    }

    private void addJob() {
        // The own-profile job reads the stored account, so it runs only when there is one.
        Account account = accountModel.getLastModel();
        if (account != null) {
            // Taken before the job is queued, so a card tap soon after resuming already carries
            // the current id.
            userId = account.getUserId();
            FetchMyUserInfoJob fetchMyUserInfoJob = new FetchMyUserInfoJob();
            fetchMyUserInfoJob.setOwn(true);
            jobManager.addJobInBackground(fetchMyUserInfoJob);
        }
    }

    /**
     * The cached profile first, then the server's; a failed fetch (null user) leaves the view as
     * it is.
     */
    public void onEventMainThread(GetMyUserEvent event) {
        // A null user means the fetch failed or the event carried no user. A null tvName means
        // onCreateView has not run yet.
        if (event == null || event.getUser() == null || tvName == null) {
            return;
        }
        User user = event.getUser();
        tvName.setText(user.getName());
        tvCompany.setText(user.getCompanyName());
        tvJob.setText(user.getCompanyJob());
        // The default avatar drawable is passed along with the image URL and target view.
        asyncImageLoaderPhoto.loadImageAsyncAvatar(user.getHeadSImg(), ivAvatar, R.drawable.inc_normal_avatar);

        // Only YearUser and Advance get their own labels; any other result from ofType shows the
        // normal-user text.
        UserType userType = UserType.ofType(user.getTypeId());
        if (userType == UserType.YearUser) {
            tvMemberType.setText(R.string.imperial_crown);
        } else if (userType == UserType.Advance) {
            tvMemberType.setText(R.string.advance_user);
        } else {
            tvMemberType.setText(R.string.mine_normal_user);
        }

        // The cached profile carries no verify state; only the server's answer sets it.
        if (Strings.notEmpty(user.getVerifyStatus())) {
            // Pending, ReviewBy and AuditNotPassed each map to their own text, and any other
            // status shows "not verified". An empty status leaves whatever tvVerify already shows.
            VerifyStatus verifyStatus = VerifyStatus.ofType(user.getVerifyStatus());
            if (verifyStatus == VerifyStatus.Pending) {
                tvVerify.setText(R.string.setting_authenticeting);
            } else if (verifyStatus == VerifyStatus.ReviewBy) {
                tvVerify.setText(R.string.authenticate_through);
            } else if (verifyStatus == VerifyStatus.AuditNotPassed) {
                tvVerify.setText(R.string.mine_verify_fail);
            } else {
                tvVerify.setText(R.string.mine_verify_none);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A single blank intent is built here, and each branch sets its target class and any
        // extras.
        Intent intent = new Intent();
        // The info row and the card entry both open BusinessCardActivity with a User that holds
        // only the stored user id.
        if (id == R.id.ll_mine_info || id == R.id.tv_mine_card) {
            User user = new User();
            user.setUserId(userId);
            intent.putExtra(Constants.Extra.EXTRA_USER, user);
            intent.setClass(getActivity(), BusinessCardActivity.class);
        } else if (id == R.id.tv_mine_edit_info) {
            intent.setClass(getActivity(), EditMyInfoActivity.class);
        } else if (id == R.id.tv_mine_dynamic) {
            intent.setClass(getActivity(), MyDynamicActivity.class);
        } else if (id == R.id.tv_mine_topic) {
            intent.setClass(getActivity(), MyTopicActivity.class);
        } else if (id == R.id.tv_mine_product) {
            intent.setClass(getActivity(), MyProductActivity.class);
        } else if (id == R.id.tv_mine_collect) {
            intent.setClass(getActivity(), MyCollectionActivity.class);
        } else if (id == R.id.tv_mine_lastest_product) {
            // The two "latest views" entries open the same activity and differ only in the
            // EXTRA_LASTEST value, which picks products or services there.
            intent.putExtra(Constants.Extra.EXTRA_LASTEST, Constants.MyInfo.LASTEST_PRODUCT);
            intent.setClass(getActivity(), LastestViewsActvitiy.class);
        } else if (id == R.id.tv_mine_lastest_service) {
            intent.putExtra(Constants.Extra.EXTRA_LASTEST, Constants.MyInfo.LASTEST_SERVICE);
            intent.setClass(getActivity(), LastestViewsActvitiy.class);
        } else if (id == R.id.tv_mine_authenticate) {
            intent.setClass(getActivity(), AuthenticateActivity.class);
        } else if (id == R.id.tv_mine_senior) {
            intent.setClass(getActivity(), SeniorMemberActivity.class);
        } else if (id == R.id.tv_mine_setting) {
            intent.setClass(getActivity(), SettingActivity.class);
        } else {
            // An id outside the list returns before startActivity, so nothing opens.
            return;
        }
        startActivity(intent);
    }

    protected class MineHeaderFactory extends MainHeaderFactory {
        @Override
        public IHeaderBar create() {
            return new MineHeader();
        }
    }

    /**
     * Title only; the tab has no back button.
     */
    protected class MineHeader implements IHeaderBar {
        @Override
        public void show() {
            // Sets the title and hides the right button; leftButton, rightButton and search do
            // nothing here.
            if (headerBar != null) {
                headerBar.setTitle(getString(R.string.mine_title));
                headerBar.setButtonRightVisibility(false);
            }
        }

        @Override
        public void leftButton(View v) {
        }

        @Override
        public void rightButton(View v) {
        }

        @Override
        public void search(View v) {
        }
    }
}

/*
 * Shows one post in detail and lets the user act on it. localOnCreate reads the post and an owner
 * flag from the intent, registers on the event bus, builds the views and draws the passed copy
 * with showService. It then asks the server for the full post. Likes, forwards, collects, shares,
 * comments, deletes and reports are queued as background jobs. Their answers come back through the
 * onEventMainThread handlers, which edit the shared service object and redraw. The flags isReport,
 * isReportSent and isCommentSent make sure the report and comment results are only answered when
 * this screen started them.
 */
package cn.draviro.huangye.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.CommentAdapter;
import cn.draviro.huangye.adapter.ServiceImgGridViewAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.MyMultiActionClickListener;
import cn.draviro.huangye.base.type.AticlesOperationType;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.Admire;
import cn.draviro.huangye.entity.Comment;
import cn.draviro.huangye.entity.ReportType;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.entity.ServiceImg;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.common.GetUserReportEvent;
import cn.draviro.huangye.event.service.GetClickCommentEvent;
import cn.draviro.huangye.event.service.GetDynamicDelEvent;
import cn.draviro.huangye.event.service.GetServiceInfoEvent;
import cn.draviro.huangye.event.service.aticles.GetAticlesOperationDynamicInfoModuleEvent;
import cn.draviro.huangye.event.user.GetReportTypeEvent;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.jobs.FetchAticlesOperationJob;
import cn.draviro.huangye.jobs.FetchClickCommentJob;
import cn.draviro.huangye.jobs.FetchGetReportTypeJob;
import cn.draviro.huangye.jobs.FetchServiceDelJob;
import cn.draviro.huangye.jobs.FetchServiceInfoJob;
import cn.draviro.huangye.jobs.FetchUserReportJob;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.ui.business.BusinessCardActivity;
import cn.draviro.huangye.utils.CommonUtils;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.TimeUtils;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.SharePopupMenu;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 动态详情: the post with its images, likes and comments. Like, forward, collect and share it,
 * comment or reply, open all comments. The owner (is_show_own_operator) can delete it; anyone
 * else can report it.
 */
public class DynamicActivity extends BaseActivity implements View.OnClickListener, CommentAdapter.OnCommentClickListener {

    /**
     * Read once in localOnCreate. The last stored account gives userId, which decides the header's
     * report label and the comment adapter's owner flag.
     */
    @Inject AccountModel accountModel;

    /**
     * The post on screen. It starts as the intent's copy and is replaced by the server's copy when
     * the ids match. Counts are edited in place after operations. When it is null, every click and
     * event handler returns at once.
     */
    private Service service;
    /**
     * Taken from the intent, default false. When true, the header's right button deletes the post
     * instead of reporting it.
     */
    private boolean isShowOwnOperator;
    /**
     * Starts empty, so the equals calls below never receive null when no account is stored.
     */
    private String userId = "";

    private ImageView ivHead;
    private TextView tvName;
    private TextView tvCompany;
    private TextView tvTime;
    private TextView tvContent;
    private GridView gvImg;
    private TextView tvAdmire;
    private TextView tvForward;
    private TextView tvCollect;
    private TextView tvShare;
    private LinearLayout llAdmire;
    private TextView tvCommentCount;
    private TextView tvAllComment;
    private LinearLayout llComment;
    private EditText etReply;
    private TextView tvReply;

    /**
     * Created in localOnCreate before initView, because showService needs it for the avatar and
     * the liker images.
     */
    private AsyncImageLoaderPhoto asyncImageLoaderPhoto;
    private CommentAdapter commentAdapter;
    /**
     * Handed to every CommentAdapter that showService builds.
     */
    private List<Comment> commentList = new ArrayList<Comment>();
    /**
     * The comment being answered. Its id becomes the parent id of the next comment sent. Null
     * means a top-level comment, and it is cleared after each send.
     */
    private Comment replyComment;
    private SharePopupMenu sharePopupMenu;

    /** The collect type ("1" collect, "0" un-collect) of the request under way. */
    private String collectType;
    /** Set while a report is being chosen, so report types loaded for other screens are ignored. */
    private boolean isReport;
    private List<ReportType> reportTypeList;
    /** Set while this screen's own report or comment is under way, so only it is answered. */
    private boolean isReportSent;
    private boolean isCommentSent;

    /**
     * Given to headerBar.handleStatus in initView so the header uses ComeBackMain's labels and
     * buttons.
     */
    protected class ComeBackFactory extends MainHeaderFactory {
        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    protected class ComeBackMain implements IHeaderBar {

        @Override
        public void show() {
            // The owner gets delete. Another signed-in viewer gets report only once the post's
            // author is known. Otherwise no right label is set. The service-info handler calls
            // refreshView so this runs again after the server's copy arrives.
            if (headerBar != null) {
                headerBar.setTitle(getString(R.string.dynamic_title));
                headerBar.setLeftBarText("返回");
                if (isShowOwnOperator) {
                    headerBar.setRightBarText(getString(R.string.dynamic_delete));
                } else if (service != null && !userId.equals(service.getUserId())) {
                    headerBar.setRightBarText(getString(R.string.dynamic_report));
                }
            }
        }

        @Override
        public void leftButton(View v) {
            finish();
        }

        @Override
        public void rightButton(View v) {
            // Sets isReport before queuing the job, so the GetReportTypeEvent handler accepts the
            // answer.
            if (isShowOwnOperator) {
                confirmDelete();
            } else {
                isReport = true;
                jobManager.addJobInBackground(new FetchGetReportTypeJob());
            }
        }

        @Override
        public void search(View v) {
        }
    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_dynamic);
        // Null when the extra is missing. In that case neither showService nor addJob runs.
        service = (Service) getIntent().getSerializableExtra("service");
        isShowOwnOperator = getIntent().getBooleanExtra("is_show_own_operator", false);
        Account account = accountModel.getLastModel();
        if (account != null) {
            userId = account.getUserId();
        }
        asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(this);
        // A failed registration is only printed. The screen still shows the passed copy but
        // receives no job results.
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must come before showService, which writes into the views found here.
        initView();
        if (service != null) {
            showService(service);
            // The list that opens a post records its read.
            addJob();
        }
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

        ivHead = (ImageView) findViewById(R.id.iv_dynamic_head);
        tvName = (TextView) findViewById(R.id.tv_dynamic_name);
        tvCompany = (TextView) findViewById(R.id.tv_dynamic_company);
        tvTime = (TextView) findViewById(R.id.tv_dynamic_time);
        tvContent = (TextView) findViewById(R.id.tv_dynamic_content);
        gvImg = (GridView) findViewById(R.id.gv_dynamic_img);
        tvAdmire = (TextView) findViewById(R.id.tv_dynamic_admire);
        tvForward = (TextView) findViewById(R.id.tv_dynamic_forward);
        tvCollect = (TextView) findViewById(R.id.tv_dynamic_collect);
        tvShare = (TextView) findViewById(R.id.tv_dynamic_share);
        llAdmire = (LinearLayout) findViewById(R.id.ll_dynamic_admire);
        tvCommentCount = (TextView) findViewById(R.id.tv_dynamic_comment_count);
        tvAllComment = (TextView) findViewById(R.id.tv_dynamic_all_comment);
        llComment = (LinearLayout) findViewById(R.id.ll_dynamic_comment);
        etReply = (EditText) findViewById(R.id.et_dynamic_reply);
        tvReply = (TextView) findViewById(R.id.tv_reply);

        ivHead.setOnClickListener(this);
        tvName.setOnClickListener(this);
        tvAdmire.setOnClickListener(this);
        tvForward.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvAllComment.setOnClickListener(this);
        tvReply.setOnClickListener(this);


        // The popup's own id argument is ignored. The Share operation always uses the current
        // service's id.
        sharePopupMenu = new SharePopupMenu(this);
        sharePopupMenu.setOnShareListener(new SharePopupMenu.OnShareListener() {
            @Override
            public void onShare(String serviceId) {
                addOperationJob(AticlesOperationType.Share);
            }
        });
    }

    /**
     * Asks for the full post under the module "dynamic_info". The answer is applied by the
     * GetServiceInfoEvent handler. It is called on create, after a like and after a successful
     * comment.
     */
    private void addJob() {
        FetchServiceInfoJob fetchServiceInfoJob = new FetchServiceInfoJob(service.getServiceId());
        fetchServiceInfoJob.setModule("dynamic_info");
        jobManager.addJobInBackground(fetchServiceInfoJob);
    }

    /**
     * Only Collect carries a direction, which is the collectType set in onClick just before this
     * call. The outcome is applied by the operation event handler, which checks the service id.
     */
    private void addOperationJob(AticlesOperationType type) {
        FetchAticlesOperationJob fetchAticlesOperationJob = new FetchAticlesOperationJob("dynamic_info", service.getServiceId(), type, -1);
        if (type == AticlesOperationType.Collect) {
            fetchAticlesOperationJob.setType(collectType);
        }
        jobManager.addJobInBackground(fetchAticlesOperationJob);
    }

    /**
     * Fills the screen from the service. A service that holds only its id (or a cached copy
     * without likes and comments) leaves those parts as they are.
     */
    private void showService(Service s) {
        asyncImageLoaderPhoto.loadImageAsync(s.getHeadSImg(), ivHead, R.drawable.inc_normal_avatar);
        tvName.setText(s.getName());
        // Joins company and job with a space. trim drops the leading space when there is no
        // company name. For example, "" plus "Manager" gives " Manager", which becomes "Manager".
        String company = Strings.notEmpty(s.getCompanyName()) ? s.getCompanyName() : "";
        if (Strings.notEmpty(s.getCompanyJob())) {
            company = company + " " + s.getCompanyJob();
        }
        tvCompany.setText(company.trim());
        if (Strings.notEmpty(s.getAddTime())) {
            // addTime holds seconds, so it is multiplied by 1000 for milliseconds. For example,
            // "120" becomes 120000. A non-numeric value throws NumberFormatException.
            tvTime.setText(TimeUtils.friendly_time(TimeUtils.toDateStringType(Long.parseLong(s.getAddTime()) * 1000)));
        }
        String content = s.getSContent() == null ? "" : s.getSContent();
        // A forwarded post is prefixed with the forward label naming the source user. The label
        // opens that user through MyMultiActionClickListener. This happens only when both the
        // source id and the name are present.
        if (Strings.notEmpty(s.getSourceUserId()) && Strings.notEmpty(s.getSourceUserName())) {
            CommonUtils.setMultiActionTextView(tvContent, getString(R.string.forward, s.getSourceUserName()), content,
                    new MyMultiActionClickListener(this, s.getSourceUserId()));
        } else {
            tvContent.setText(content);
        }

        List<ServiceImg> serviceImgList = s.getServiceImgList();
        if (serviceImgList != null && serviceImgList.size() > 0) {
            // 1 image gives 1 column, 2 or 4 images give 2 columns, and any other count gives 3.
            // Rows are found by ceiling division. For example, 5 images give 3 columns and (5+2)/3
            // = 2 rows. 4 images give 2 columns and 2 rows.
            int columns = serviceImgList.size() == 1 ? 1 : (serviceImgList.size() == 2 || serviceImgList.size() == 4 ? 2 : 3);
            gvImg.setNumColumns(columns);
            int rows = (serviceImgList.size() + columns - 1) / columns;
            // Assumes the grid sits in a LinearLayout, otherwise the cast throws. The height is
            // fixed at 88dp per row, so the grid itself need not scroll.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gvImg.getLayoutParams();
            params.height = rows * (int) (88 * getResources().getDisplayMetrics().density);
            gvImg.setLayoutParams(params);
            gvImg.setAdapter(new ServiceImgGridViewAdapter(this, serviceImgList));
            gvImg.setVisibility(View.VISIBLE);
        } else if (serviceImgList != null) {
            gvImg.setVisibility(View.GONE);
        }

        tvAdmire.setText(getString(R.string.dynamic_admire_count, count(s.getAdmireTime())));
        tvForward.setText(getString(R.string.dynamic_forward_count, count(s.getForwardTime())));
        // Only "1" counts as collected. Any other value, null included, shows the collect label
        // unselected.
        boolean isCollect = "1".equals(s.getIsCollect());
        tvCollect.setSelected(isCollect);
        tvCollect.setText(getString(R.string.dynamic_collect_count,
                getString(isCollect ? R.string.dynamic_collected : R.string.dynamic_collect), count(s.getCollectTime())));
        tvCommentCount.setText(getString(R.string.dynamic_comment_count, count(s.getCommentTime())));

        // The avatars are rebuilt from scratch each time. Each one is a 32dp square with a right
        // margin of size/8, which is 4dp. Tapping one opens that liker's card.
        if (s.getAdmireList() != null) {
            llAdmire.removeAllViews();
            int size = (int) (32 * getResources().getDisplayMetrics().density);
            for (final Admire admire : s.getAdmireList()) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = size / 8;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                asyncImageLoaderPhoto.loadImageAsync(admire.getHeadSImg(), imageView, R.drawable.inc_normal_avatar);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBusinessCard(admire.getUserId());
                    }
                });
                llAdmire.addView(imageView, lp);
            }
            // Hidden when the server sends an empty like list.
            llAdmire.setVisibility(s.getAdmireList().size() > 0 ? View.VISIBLE : View.GONE);
        }
        // A new adapter is built on every refresh. Its rows are added to llComment one by one
        // instead of through a list view. That is why removeAllViews must run first; without it,
        // each reload would repeat the comments.
        if (s.getCommentList() != null) {
            // The author is known now, even when the screen was opened with only the post's id.
            commentAdapter = new CommentAdapter(this, commentList, userId.equals(s.getUserId()));
            commentAdapter.setOnCommentClickListener(this);
            commentAdapter.setUserId(userId);
            commentAdapter.clearItem();
            commentAdapter.addItemLast(s.getCommentList());
            commentAdapter.notifyDataSetChanged();
            llComment.removeAllViews();
            for (int i = 0; i < commentAdapter.getCount(); i++) {
                llComment.addView(commentAdapter.getView(i, null, llComment));
            }
        }
    }

    /**
     * Null or empty counts show as "0".
     */
    private static String count(String time) {
        return Strings.notEmpty(time) ? time : "0";
    }

    /**
     * Parses the count and floors the result at zero. For example, "5" plus 1 gives "6", and "0"
     * minus 1 gives "0". A non-numeric count throws NumberFormatException.
     */
    private static String addToCount(String time, int add) {
        int value = Strings.notEmpty(time) ? Integer.parseInt(time) : 0;
        return String.valueOf(Math.max(0, value + add));
    }

    /**
     * Only the user id is set on the User sent as the "user" extra. BusinessCardActivity must load
     * the rest itself.
     */
    private void openBusinessCard(String cardUserId) {
        User user = new User();
        user.setUserId(cardUserId);
        Intent intent = new Intent(this, BusinessCardActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    /**
     * The delete job is queued only on confirm, and cancel just closes the dialog. The outcome
     * arrives as GetDynamicDelEvent.
     */
    private void confirmDelete() {
        new AlertDialog.Builder(this).setMessage(R.string.dynamic_delete_confirm)
                .setPositiveButton(R.string.dynamic_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jobManager.addJobInBackground(new FetchServiceDelJob(service.getServiceId(), "dynamic_info"));
                    }
                })
                .setNegativeButton(R.string.dynamic_cancel, null).show();
    }

    @Override
    public void onClick(View view) {
        if (service == null) {
            return;
        }
        if (view == ivHead || view == tvName) {
            openBusinessCard(service.getUserId());
        } else if (view == tvAdmire) {
            addOperationJob(AticlesOperationType.Admire);
        } else if (view == tvForward) {
            addOperationJob(AticlesOperationType.Forward);
        } else if (view == tvCollect) {
            // Sends the opposite of the current state: "1" gives "0" (un-collect), and anything
            // else gives "1". It is kept in a field because the result handler needs the
            // direction.
            collectType = "1".equals(service.getIsCollect()) ? "0" : "1";
            addOperationJob(AticlesOperationType.Collect);
        } else if (view == tvShare) {
            sharePopupMenu.setShareContent(service.getServiceId(), service.getSContent());
            sharePopupMenu.showAtLocation(tvShare);
        } else if (view == tvAllComment) {
            // Passes the whole current service, including any counts updated on this screen.
            Intent intent = new Intent(this, CommentListActivity.class);
            intent.putExtra("service", service);
            startActivity(intent);
        } else if (view == tvReply) {
            String content = etReply.getText().toString();
            if (Strings.isEmpty(content)) {
                ToastUtils.show(this, R.string.dynamic_comment_empty);
                return;
            }
            // A null parent id makes a top-level comment.
            String parentId = replyComment != null ? replyComment.getCommentId() : null;
            // Set before queuing, so the comment handler shows a toast for this send.
            isCommentSent = true;
            jobManager.addJobInBackground(new FetchClickCommentJob(service.getServiceId(), content, parentId));
            // Resets the reply target and the hint right after queuing, so the next comment is
            // top-level unless another comment is tapped.
            replyComment = null;
            etReply.setText("");
            etReply.setHint(R.string.comment_reply_hint);
            hideKeyBoard();
        }
    }

    /**
     * Called by CommentAdapter when a comment is tapped. It remembers that comment as the reply
     * target, names its author in the hint and focuses the input.
     */
    @Override
    public void onClick(View view, Comment replyComment, int position) {
        this.replyComment = replyComment;
        etReply.setHint(getString(R.string.dynamic_hint_reply, replyComment.getName()));
        etReply.requestFocus();
    }

    /**
     * Only a non-failure answer for the same post id replaces the copy. Answers for other posts on
     * the shared bus are ignored. refreshView lets the header pick its right label now that the
     * author is known.
     */
    public void onEventMainThread(GetServiceInfoEvent event) {
        if (event == null || service == null) {
            return;
        }
        // A failure is told by the server's own message; the cached copy stays on screen.
        Service s = event.getService();
        if (event.getEventType() != EventType.FAILURE && s != null && service.getServiceId().equals(s.getServiceId())) {
            service = s;
            showService(s);
            headerBar.refreshView();
        }
    }

    /**
     * Answers for other posts are dropped by id. Only a true result changes anything. Counts are
     * adjusted locally and then redrawn, without waiting for the server, except that a like also
     * reloads the post.
     */
    public void onEventMainThread(GetAticlesOperationDynamicInfoModuleEvent event) {
        if (event == null || service == null || !service.getServiceId().equals(event.getServiceId())) {
            return;
        }
        AticlesOperationType type = event.getAticlesOperationType();
        // A refusal (liked or collected already) is told by the server's own message.
        if (event.getResult() == null || !event.getResult()) {
            return;
        }
        if (type == AticlesOperationType.Admire) {
            service.setAdmireTime(addToCount(service.getAdmireTime(), 1));
            ToastUtils.show(this, R.string.dynamic_admire_success);
            // Reloads the post, so the new like shows among the likes.
            addJob();
        } else if (type == AticlesOperationType.Forward) {
            service.setForwardTime(addToCount(service.getForwardTime(), 1));
            ToastUtils.show(this, R.string.dynamic_forward_success);
        } else if (type == AticlesOperationType.Collect) {
            // The direction comes from collectType as set at click time. For example,
            // un-collecting a post with 3 collects stores "0" and "2".
            boolean collect = "1".equals(collectType);
            service.setIsCollect(collect ? "1" : "0");
            service.setCollectTime(addToCount(service.getCollectTime(), collect ? 1 : -1));
            ToastUtils.show(this, collect ? R.string.dynamic_collect_success : R.string.dynamic_collect_cancel);
        } else if (type == AticlesOperationType.Share) {
            // The share count is stored on the service, which CommentListActivity receives with
            // it. showService does not draw it here.
            service.setShareTime(addToCount(service.getShareTime(), 1));
            ToastUtils.show(this, R.string.dynamic_share_success);
        }
        showService(service);
    }

    /**
     * Unlike the other handlers, it does not compare post ids. Any successful comment result
     * reloads this post. The toast appears only if this screen sent the comment, and the flag is
     * cleared so it appears once.
     */
    public void onEventMainThread(GetClickCommentEvent event) {
        if (event == null || service == null) {
            return;
        }
        boolean isSuccess = event.getResult() != null && event.getResult();
        if (isSuccess) {
            addJob();
        }
        if (isCommentSent) {
            isCommentSent = false;
            ToastUtils.show(this, isSuccess ? R.string.dynamic_comment_success : R.string.dynamic_comment_fail);
        }
    }

    public void onEventMainThread(GetDynamicDelEvent event) {
        if (event == null || service == null || !service.getServiceId().equals(event.getServiceId())) {
            return;
        }
        // On success, returns the post id under "service" together with "service_is_del" so the
        // opening screen can act on the deletion, then closes.
        if (event.getResult() != null && event.getResult()) {
            ToastUtils.show(this, R.string.dynamic_delete_success);
            Intent intent = new Intent();
            intent.putExtra("service", service.getServiceId());
            intent.putExtra("service_is_del", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.show(this, R.string.dynamic_delete_fail);
        }
    }

    /**
     * Ignored unless this screen asked for report types. A non-empty list is kept even before the
     * server answers, so an empty later answer still leaves the earlier types. Only the REFRESH
     * answer offers the choice and clears isReport.
     */
    public void onEventMainThread(GetReportTypeEvent event) {
        if (event == null || !isReport) {
            return;
        }
        if (event.getReportTypeList() != null && event.getReportTypeList().size() > 0) {
            reportTypeList = event.getReportTypeList();
        }
        // The cached types come first; the choice is offered once the server has answered.
        if (event.getState() != LoadingState.REFRESH) {
            return;
        }
        isReport = false;
        // No types were ever received, so there is nothing to choose and a failure toast is shown
        // instead.
        if (reportTypeList == null) {
            ToastUtils.show(this, R.string.dynamic_report_fail);
            return;
        }
        // The dialog keeps its own reference, so the tapped index always matches the names it
        // shows.
        final List<ReportType> list = reportTypeList;
        String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.get(i).getReportTypeName();
        }
        new AlertDialog.Builder(this).setTitle(R.string.dynamic_report_title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports the post's author with the chosen type id and the post id. The
                        // flag lets the report-result handler answer.
                        isReportSent = true;
                        jobManager.addJobInBackground(new FetchUserReportJob(service.getUserId(),
                                list.get(which).getReportTypeId(), service.getServiceId()));
                    }
                }).show();
    }

    /**
     * Answered at most once per report sent, because the flag is cleared before the toast.
     */
    public void onEventMainThread(GetUserReportEvent event) {
        if (event == null || !isReportSent) {
            return;
        }
        isReportSent = false;
        if (event.getResult() != null && event.getResult()) {
            ToastUtils.show(this, R.string.dynamic_report_success);
        } else {
            ToastUtils.show(this, R.string.dynamic_report_fail);
        }
    }
}

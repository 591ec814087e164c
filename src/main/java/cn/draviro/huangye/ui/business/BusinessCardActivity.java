/*
 * Shows a person's business card. It first fills the name, company, job and avatar from the User
 * extra, then queues a card fetch and, for someone other than me, a visit record. Everything is
 * redrawn when a GetBusinessCardEvent with the same user id arrives. Follow, unfollow and contact
 * removal all queue FetchEditFriendsStatusJob with position -1. The reply arrives as a
 * GetEditFriendsStatusEvent that either updates the follow label or, during a removal, posts a
 * delete event and closes the screen. Until the card is loaded, buttons other than topic, products
 * and shop only show a loading toast.
 */
package cn.draviro.huangye.ui.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.base.type.FriendStatus;
import cn.draviro.huangye.base.type.VerifyStatus;
import cn.draviro.huangye.entity.BusinessCard;
import cn.draviro.huangye.entity.Product;
import cn.draviro.huangye.entity.ServiceImg;
import cn.draviro.huangye.entity.Topic;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.entity.UserExtend;
import cn.draviro.huangye.event.service.GetBusinessCardEvent;
import cn.draviro.huangye.event.service.GetBussinessCardDelEvent;
import cn.draviro.huangye.event.user.GetEditFriendsStatusEvent;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.jobs.FetchBusinessCardInfoJob;
import cn.draviro.huangye.jobs.FetchEditFriendsStatusJob;
import cn.draviro.huangye.jobs.FetchEnterUserCenterJob;
import cn.draviro.huangye.manager.AccountManager;
import cn.draviro.huangye.manager.UserTypeRightsManager;
import cn.draviro.huangye.ui.common.ImgGalleryActivity;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.vo.FriendStatusVo;

import com.easemob.chatuidemo.activity.ChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片. Shows the card of the user in the "user" extra (which may hold only the user id), records
 * the visit and lets me follow or unfollow. Opened from Contacts ("is_show_own_operator") it can
 * also remove the contact.
 */
public class BusinessCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Comes from the "user" extra and may hold only the user id. That id keys every job here and
     * filters every event.
     */
    private User user;
    /**
     * Null until a matching GetBusinessCardEvent arrives; onClick checks it before any branch that
     * reads the card.
     */
    private BusinessCard businessCard;
    /**
     * Read from the "is_show_own_operator" extra; it only decides whether the remove button is
     * visible.
     */
    private boolean isShowOwnOperator;
    /**
     * True while an unfollow started by "remove contact" is in flight.
     */
    private boolean isRemoving;

    private AsyncImageLoaderPhoto asyncImageLoaderPhoto;

    private ImageView headImg;
    private TextView tvCardName;
    private TextView tvCardEName;
    private TextView tvCardVerify;
    private TextView tvCardCompany;
    private TextView tvCardJob;
    private TextView tvCardIndustryCity;
    private LinearLayout llCardTopic;
    private TextView tvCardTopic;
    private LinearLayout llCardTopicImgs;
    private LinearLayout llCardProducts;
    private TextView tvCardProducts;
    private TextView tvCardShop;
    private TextView tvCardDetail;
    private TextView tvCardSupply;
    private TextView tvCardDemand;
    private TextView tvCardPurchase;
    private TextView tvCardJobInfo;
    private LinearLayout llCardOperator;
    private TextView tvCardFollow;
    private TextView tvCardChat;
    private TextView tvCardPhone;
    private TextView tvCardRemove;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_business_card);
        Intent intent = getIntent();
        if (intent != null) {
            user = (User) intent.getSerializableExtra("user");
            isShowOwnOperator = intent.getBooleanExtra("is_show_own_operator", false);
        }
        // Without a user id nothing can be fetched, so the screen closes before it registers on
        // the bus or builds any views.
        if (user == null || Strings.isEmpty(user.getUserId())) {
            ToastUtils.show(this, "找不到该用户");
            finish();
            return;
        }
        asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(this);
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        addJob();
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

    private void addJob() {
        // The card comes back as a GetBusinessCardEvent handled below.
        jobManager.addJobInBackground(new FetchBusinessCardInfoJob(user.getUserId()));
        // The card is still null here, so isOwn relies only on AccountManager and cannot see the
        // card's isMe flag.
        if (!isOwn()) {
            // 记录访问, for the person's "who read me"
            jobManager.addJobInBackground(new FetchEnterUserCenterJob(user.getUserId()));
        }
    }

    /**
     * Two sources: AccountManager matching the user id, or a loaded card whose isMe is "1". Either
     * one makes the card my own.
     */
    private boolean isOwn() {
        return AccountManager.getInstance(this).isOwnByUserId(user.getUserId())
                || (businessCard != null && "1".equals(businessCard.getIsMe()));
    }

    @Override
    protected void initView() {
        headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        headerBar.handleStatus(new ComeBackFactory());

        headImg = (ImageView) findViewById(R.id.head_img);
        headImg.setOnClickListener(this);
        tvCardName = (TextView) findViewById(R.id.tv_card_name);
        tvCardEName = (TextView) findViewById(R.id.tv_card_e_name);
        tvCardVerify = (TextView) findViewById(R.id.tv_card_verify);
        tvCardCompany = (TextView) findViewById(R.id.tv_card_company);
        tvCardJob = (TextView) findViewById(R.id.tv_card_job);
        tvCardIndustryCity = (TextView) findViewById(R.id.tv_card_industry_city);
        llCardTopic = (LinearLayout) findViewById(R.id.ll_card_topic);
        llCardTopic.setOnClickListener(this);
        tvCardTopic = (TextView) findViewById(R.id.tv_card_topic);
        llCardTopicImgs = (LinearLayout) findViewById(R.id.ll_card_topic_imgs);
        llCardProducts = (LinearLayout) findViewById(R.id.ll_card_products);
        llCardProducts.setOnClickListener(this);
        tvCardProducts = (TextView) findViewById(R.id.tv_card_products);
        tvCardShop = (TextView) findViewById(R.id.tv_card_shop);
        tvCardShop.setOnClickListener(this);
        tvCardDetail = (TextView) findViewById(R.id.tv_card_detail);
        tvCardDetail.setOnClickListener(this);
        tvCardSupply = (TextView) findViewById(R.id.tv_card_supply);
        tvCardDemand = (TextView) findViewById(R.id.tv_card_demand);
        tvCardPurchase = (TextView) findViewById(R.id.tv_card_purchase);
        tvCardJobInfo = (TextView) findViewById(R.id.tv_card_job_info);
        llCardOperator = (LinearLayout) findViewById(R.id.ll_card_operator);
        tvCardFollow = (TextView) findViewById(R.id.tv_card_follow);
        tvCardFollow.setOnClickListener(this);
        tvCardChat = (TextView) findViewById(R.id.tv_card_chat);
        tvCardChat.setOnClickListener(this);
        tvCardPhone = (TextView) findViewById(R.id.tv_card_phone);
        tvCardPhone.setOnClickListener(this);
        tvCardRemove = (TextView) findViewById(R.id.tv_card_remove);
        tvCardRemove.setOnClickListener(this);

        // What the caller already knows shows until the card arrives.
        tvCardName.setText(user.getName());
        tvCardCompany.setText(user.getCompanyName());
        tvCardJob.setText(user.getCompanyJob());
        asyncImageLoaderPhoto.loadImageAsync(user.getHeadSImg(), headImg, R.drawable.inc_normal_avatar);
        // My own card hides the operator row. fillData checks again once the card's isMe flag is
        // known.
        llCardOperator.setVisibility(isOwn() ? View.GONE : View.VISIBLE);
        tvCardRemove.setVisibility(isShowOwnOperator ? View.VISIBLE : View.GONE);
    }

    private void fillData() {
        // Runs on every matching card event and overwrites the provisional values taken from the
        // User extra.
        asyncImageLoaderPhoto.loadImageAsync(businessCard.getHeadSImg(), headImg, R.drawable.inc_normal_avatar);
        tvCardName.setText(businessCard.getName());
        tvCardEName.setText(businessCard.getEName());
        tvCardCompany.setText(businessCard.getCompanyName());
        tvCardJob.setText(businessCard.getCompanyJob());
        // Industry and city are joined with a space when both exist, so "A" and "B" give "A B". If
        // only one exists it shows alone, and with neither the text is empty.
        String industryCity = "";
        if (Strings.notEmpty(businessCard.getIndustryCn())) {
            industryCity = businessCard.getIndustryCn();
        }
        if (Strings.notEmpty(businessCard.getCityCn())) {
            industryCity = Strings.notEmpty(industryCity) ? industryCity + " " + businessCard.getCityCn()
                    : businessCard.getCityCn();
        }
        tvCardIndustryCity.setText(industryCity);
        // The verified mark shows only when the status maps to VerifyStatus.ReviewBy.
        tvCardVerify.setVisibility(VerifyStatus.ofType(businessCard.getVerifyStatus()) == VerifyStatus.ReviewBy
                ? View.VISIBLE : View.GONE);

        Topic topic = businessCard.getTopic();
        // Cleared every time so that a second card event does not append a second set of
        // thumbnails.
        llCardTopicImgs.removeAllViews();
        if (topic != null && Strings.notEmpty(topic.getTopicContent())) {
            tvCardTopic.setText(topic.getTopicContent());
            final List<ServiceImg> imgList = topic.getServiceImgList();
            // Each thumbnail is a centre-cropped head_img_size square with an 8 px right margin,
            // showing the small image with grey as placeholder. Tapping it opens the gallery at
            // its index.
            if (imgList != null) {
                for (int i = 0; i < imgList.size(); i++) {
                    // Copied into a final local so each click listener keeps its own index.
                    final int position = i;
                    ImageView imageView = new ImageView(this);
                    int size = (int) getResources().getDimension(R.dimen.head_img_size);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                    lp.rightMargin = 8;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    asyncImageLoaderPhoto.loadImageAsync(imgList.get(i).getServiceSImg(), imageView, R.drawable.grey);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showGallery(imgList, position);
                        }
                    });
                    llCardTopicImgs.addView(imageView, lp);
                }
            }
        } else {
            // A missing topic, or one with empty content, shows the placeholder text and no
            // images.
            tvCardTopic.setText(R.string.card_no_topic);
        }

        List<Product> productList = businessCard.getProductList();
        if (productList != null && productList.size() != 0) {
            StringBuilder names = new StringBuilder();
            for (Product product : productList) {
                // A separator goes before every name except the first, so three products read
                // "a、b、c".
                if (names.length() != 0) {
                    names.append("、");
                }
                names.append(product.getProductName());
            }
            tvCardProducts.setText(names.toString());
        } else {
            tvCardProducts.setText(R.string.card_no_product);
        }

        setInfo(tvCardSupply, R.string.supply, businessCard.getSupplyInfo());
        setInfo(tvCardDemand, R.string.demand, businessCard.getDemandInfo());
        setInfo(tvCardPurchase, R.string.purchase, businessCard.getPurchaseInfo());
        setInfo(tvCardJobInfo, R.string.recruitment, businessCard.getJobInfo());

        // Checked again because the card's isMe flag may now mark this as my own card.
        llCardOperator.setVisibility(isOwn() ? View.GONE : View.VISIBLE);
        showFriendStatus();
        // The phone button needs both the account's phone-contact right and a mobile number on the
        // card.
        tvCardPhone.setVisibility(AccountManager.getInstance(this).canPhoneContact()
                && Strings.notEmpty(businessCard.getMobile()) ? View.VISIBLE : View.GONE);
    }

    private void setInfo(TextView textView, int label, String info) {
        if (Strings.notEmpty(info)) {
            textView.setText(getString(label) + "：" + info);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void showFriendStatus() {
        // Only FriendStatus.Default counts as not following; any other status shows the unfollow
        // label.
        if (FriendStatus.ofStatus(businessCard.getFriendStatus()) == FriendStatus.Default) {
            tvCardFollow.setText(R.string.follow);
        } else {
            tvCardFollow.setText(R.string.card_unfollow);
        }
    }

    private void showGallery(List<ServiceImg> imgList, int position) {
        Intent intent = new Intent(this, ImgGalleryActivity.class);
        intent.putExtra("position", position);
        // Copied into a new ArrayList so the extra is passed as a Serializable list whatever List
        // type the caller supplied.
        intent.putExtra("list", new ArrayList<ServiceImg>(imgList));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These three branches need only the user from the extra, so they work before the card
        // loads.
        if (id == R.id.ll_card_topic) {
            Intent intent = new Intent(this, TaDynamicListActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        } else if (id == R.id.ll_card_products) {
            Intent intent = new Intent(this, TaProductListActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        } else if (id == R.id.tv_card_shop) {
            Intent intent = new Intent(this, ProductListActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        } else if (businessCard == null) {
            // The rest needs the card.
            ToastUtils.show(this, R.string.card_loading);
        } else if (id == R.id.head_img) {
            // Opens the gallery with a single entry built from the card's full and small head
            // images. If there is no full image, the tap does nothing.
            if (Strings.notEmpty(businessCard.getHeadImg())) {
                List<ServiceImg> serviceImgList = new ArrayList<ServiceImg>();
                ServiceImg serviceImg = new ServiceImg();
                serviceImg.setServiceImg(businessCard.getHeadImg());
                serviceImg.setServiceSImg(businessCard.getHeadSImg());
                serviceImgList.add(serviceImg);
                showGallery(serviceImgList, 0);
            }
        } else if (id == R.id.tv_card_detail) {
            Intent intent = new Intent(this, BussinessUserInfoActivity.class);
            // Passes the loaded card, not the User, under the same "user" key.
            intent.putExtra("user", businessCard);
            startActivity(intent);
        } else if (id == R.id.tv_card_follow) {
            // Default status means not following, so the tap follows; any other status unfollows.
            // The label changes only when the reply event arrives.
            String editType = FriendStatus.ofStatus(businessCard.getFriendStatus()) == FriendStatus.Default
                    ? Constants.User.ATTENTION : Constants.User.UNFOLLOW;
            jobManager.addJobInBackground(new FetchEditFriendsStatusJob(user.getUserId(), editType, -1));
        } else if (id == R.id.tv_card_remove) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.card_remove_confirm)
                    .setPositiveButton(R.string.card_remove, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Set before the job is queued so its reply is handled as a removal,
                            // which closes the screen instead of just changing the label.
                            isRemoving = true;
                            showProgressDialog();
                            jobManager.addJobInBackground(new FetchEditFriendsStatusJob(user.getUserId(),
                                    Constants.User.UNFOLLOW, -1));
                        }
                    })
                    .setNegativeButton(R.string.product_cancel, null)
                    .show();
        } else if (id == R.id.tv_card_chat) {
            UserExtend userExtend = businessCard.getUserExtend();
            // Chat opens if my member type grants free messaging, or if the person's extend
            // settings have canFreesendmsg set to "1".
            if (UserTypeRightsManager.getInstance().isFreeSendPmeg()
                    || (userExtend != null && "1".equals(userExtend.getCanFreesendmsg()))) {
                // The chat account is the person's mobile.
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra(Constants.Extra.EXTRA_USER_ID, businessCard.getMobile());
                startActivity(intent);
            } else {
                ToastUtils.show(this, R.string.card_chat_not_allowed);
            }
        } else if (id == R.id.tv_card_phone) {
            // ACTION_DIAL only fills in the dialer with the number; the user still places the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + businessCard.getMobile()));
            startActivity(intent);
        }
    }

    public void onEventMainThread(GetBusinessCardEvent event) {
        if (event == null || event.getBusinessCard() == null) {
            return;
        }
        BusinessCard card = event.getBusinessCard();
        // Cards for any other user id are ignored, so they cannot replace this screen's data.
        if (user.getUserId().equals(card.getUserId())) {
            businessCard = card;
            fillData();
            headerBar.refreshView();
        }
    }

    public void onEventMainThread(GetEditFriendsStatusEvent event) {
        // Jobs queued here use position -1; events for another target or another position are
        // ignored.
        if (event == null || !user.getUserId().equals(event.getTargetId()) || event.getPosition() != -1) {
            return;
        }
        FriendStatusVo friendStatusVo = event.getResult();
        if (isRemoving) {
            // The flag and progress dialog are cleared on both outcomes. A null result counts as
            // failure and keeps the screen open.
            isRemoving = false;
            hideProgressDialog();
            if (friendStatusVo != null) {
                ToastUtils.show(this, R.string.card_removed);
                // Posts GetBussinessCardDelEvent with this user id and true before closing.
                bus.post(new GetBussinessCardDelEvent(user.getUserId(), true));
                finish();
            } else {
                ToastUtils.show(this, R.string.card_operate_fail);
            }
            return;
        }
        // A follow change needs both a reply result and a loaded card. The new status comes from
        // the reply, and the toast wording follows the event's edit type.
        if (friendStatusVo != null && businessCard != null) {
            businessCard.setFriendStatus(friendStatusVo.getFriendStatus());
            showFriendStatus();
            ToastUtils.show(this, Constants.User.ATTENTION.equals(event.getEditType())
                    ? R.string.card_followed : R.string.card_unfollowed);
        }
    }

    /**
     * Header factory that supplies a ComeBackMain for this screen's header bar.
     */
    protected class ComeBackFactory extends MainHeaderFactory {
        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    /**
     * Header behaviour: the title comes from business_card, the left text "返回" finishes the
     * screen, and the right and search buttons do nothing.
     */
    protected class ComeBackMain implements IHeaderBar {
        @Override
        public void show() {
            if (headerBar != null) {
                headerBar.setTitle(getString(R.string.business_card));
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
}

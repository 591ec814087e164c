/*
 * Tells Dagger which classes may have fields injected and how each shared manager, model and
 * helper object is obtained. Most provide methods return an existing instance through getInstance
 * or getAppManager, and several pass HuangYeApplication.getInstance() as the context. JobManager
 * and SimpleJsonFactory are built with new. Every method is @Singleton, so a graph calls each one
 * at most once and gives the same object to every injection site. complete = false lets
 * provideDaoSession take a Context this module does not provide, and library = true keeps bindings
 * that nothing injects from being reported.
 */
package cn.draviro.huangye.base;

import android.content.Context;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.adapter.CommentMessageAdapter;
import cn.draviro.huangye.adapter.FolderAdapter;
import cn.draviro.huangye.adapter.ServiceAdapter;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.jobs.FetchAdmireShareForwardJob;
import cn.draviro.huangye.jobs.FetchAticlesOperationJob;
import cn.draviro.huangye.jobs.FetchBusinessCardInfoJob;
import cn.draviro.huangye.jobs.FetchClickCommentJob;
import cn.draviro.huangye.jobs.FetchCommentListJob;
import cn.draviro.huangye.jobs.FetchEditFriendsStatusJob;
import cn.draviro.huangye.jobs.FetchEditHeadImgJob;
import cn.draviro.huangye.jobs.FetchEnterUserCenterJob;
import cn.draviro.huangye.jobs.FetchForgetPwdJob;
import cn.draviro.huangye.jobs.FetchGetCaptchaJob;
import cn.draviro.huangye.jobs.FetchGetCompanyTypesJob;
import cn.draviro.huangye.jobs.FetchGetIndustryJob;
import cn.draviro.huangye.jobs.FetchGetRegionJob;
import cn.draviro.huangye.jobs.FetchGetReportTypeJob;
import cn.draviro.huangye.jobs.FetchLogRegJob;
import cn.draviro.huangye.jobs.FetchLoginJob;
import cn.draviro.huangye.jobs.FetchLogoutJob;
import cn.draviro.huangye.jobs.FetchModifyPwdJob;
import cn.draviro.huangye.jobs.FetchMultiUserinfoListJob;
import cn.draviro.huangye.jobs.FetchMyCollectJob;
import cn.draviro.huangye.jobs.FetchMyProductJob;
import cn.draviro.huangye.jobs.FetchMyServiceJob;
import cn.draviro.huangye.jobs.FetchMyUserInfoJob;
import cn.draviro.huangye.jobs.FetchOperateModeJob;
import cn.draviro.huangye.jobs.FetchSaveUserExtendJob;
import cn.draviro.huangye.jobs.FetchSearchRecomuserListJob;
import cn.draviro.huangye.jobs.FetchSendFeedbackJob;
import cn.draviro.huangye.jobs.FetchServiceAddEditJob;
import cn.draviro.huangye.jobs.FetchServiceDelJob;
import cn.draviro.huangye.jobs.FetchServiceInfoJob;
import cn.draviro.huangye.jobs.FetchServiceSelectJob;
import cn.draviro.huangye.jobs.FetchSubmitVerifyInfoJob;
import cn.draviro.huangye.jobs.FetchSysMessageJob;
import cn.draviro.huangye.jobs.FetchSystemConfigJob;
import cn.draviro.huangye.jobs.FetchUpdateAppJob;
import cn.draviro.huangye.jobs.FetchUserAddressListJob;
import cn.draviro.huangye.jobs.FetchUserEditJob;
import cn.draviro.huangye.jobs.FetchUserFriendJob;
import cn.draviro.huangye.jobs.FetchUserReportJob;
import cn.draviro.huangye.jobs.FetchUserTypeRightsJob;
import cn.draviro.huangye.jobs.FetchVerifyInfoJob;
import cn.draviro.huangye.jobs.FetchWhoReadMeJob;
import cn.draviro.huangye.jobs.service.FetchBussinessServiceSelectJob;
import cn.draviro.huangye.jobs.service.FetchDynamicServiceSelectJob;
import cn.draviro.huangye.jobs.service.FetchHomeServiceSelectJob;
import cn.draviro.huangye.jobs.service.FetchMomentsServiceSelectJob;
import cn.draviro.huangye.jobs.service.FetchProductListSelectJob;
import cn.draviro.huangye.jobs.service.FetchSearchProductSelectJob;
import cn.draviro.huangye.jobs.service.FetchSearchServiceSelectJob;
import cn.draviro.huangye.manager.AccountManager;
import cn.draviro.huangye.manager.AppManager;
import cn.draviro.huangye.manager.ChatManager;
import cn.draviro.huangye.manager.ContactsManager;
import cn.draviro.huangye.manager.DeviceManager;
import cn.draviro.huangye.manager.LocationManager;
import cn.draviro.huangye.manager.LoginManager;
import cn.draviro.huangye.manager.SelectPicManager;
import cn.draviro.huangye.manager.UserTypeRightsManager;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.model.BusinessCardModel;
import cn.draviro.huangye.model.CompanyTypesModel;
import cn.draviro.huangye.model.IndustryModel;
import cn.draviro.huangye.model.MessageModel;
import cn.draviro.huangye.model.MyCollectModel;
import cn.draviro.huangye.model.MyProductModel;
import cn.draviro.huangye.model.MyServiceModel;
import cn.draviro.huangye.model.OperateModeModel;
import cn.draviro.huangye.model.RegionModel;
import cn.draviro.huangye.model.ReportTypeModel;
import cn.draviro.huangye.model.ServiceModel;
import cn.draviro.huangye.model.SystemConfigModel;
import cn.draviro.huangye.model.UserModel;
import cn.draviro.huangye.model.UserTypeRightsModel;
import cn.draviro.huangye.service.MainService;
import cn.draviro.huangye.ui.MainActivity;
import cn.draviro.huangye.ui.SplashActivity;
import cn.draviro.huangye.ui.business.BusinessCardActivity;
import cn.draviro.huangye.ui.business.BussinessFragment;
import cn.draviro.huangye.ui.business.BussinessUserInfoActivity;
import cn.draviro.huangye.ui.business.ProductActivity;
import cn.draviro.huangye.ui.business.ProductListActivity;
import cn.draviro.huangye.ui.business.TaDynamicListActivity;
import cn.draviro.huangye.ui.business.TaProductListActivity;
import cn.draviro.huangye.ui.common.AuthenticateActivity;
import cn.draviro.huangye.ui.common.CropperActivity;
import cn.draviro.huangye.ui.common.ImgGalleryActivity;
import cn.draviro.huangye.ui.common.IndustryChooseActivity;
import cn.draviro.huangye.ui.common.RegionChooseActivity;
import cn.draviro.huangye.ui.common.SearchActivity;
import cn.draviro.huangye.ui.common.search.SearchBusinessCardFragment;
import cn.draviro.huangye.ui.common.search.SearchProductFragment;
import cn.draviro.huangye.ui.common.search.SearchSerivceFragment;
import cn.draviro.huangye.ui.common.search.SearchSingleModuleActivity;
import cn.draviro.huangye.ui.group.ContactsFragment;
import cn.draviro.huangye.ui.group.GroupFragment;
import cn.draviro.huangye.ui.group.MomentsFragment;
import cn.draviro.huangye.ui.group.UserFunctionActivity;
import cn.draviro.huangye.ui.home.CommentListActivity;
import cn.draviro.huangye.ui.home.DynamicActivity;
import cn.draviro.huangye.ui.home.HomeFragment;
import cn.draviro.huangye.ui.message.AdmireMessageActivity;
import cn.draviro.huangye.ui.message.ChatListActivity;
import cn.draviro.huangye.ui.message.CommentMessageListActivity;
import cn.draviro.huangye.ui.message.MessageFragment;
import cn.draviro.huangye.ui.message.SystemMessageActivity;
import cn.draviro.huangye.ui.message.WhoReadMeActivity;
import cn.draviro.huangye.ui.mine.ChangePwdActivity;
import cn.draviro.huangye.ui.mine.EditMyInfoActivity;
import cn.draviro.huangye.ui.mine.FeedbackActivity;
import cn.draviro.huangye.ui.mine.LastestViewsActvitiy;
import cn.draviro.huangye.ui.mine.MineFragment;
import cn.draviro.huangye.ui.mine.MyCollectionActivity;
import cn.draviro.huangye.ui.mine.MyDynamicActivity;
import cn.draviro.huangye.ui.mine.MyProductActivity;
import cn.draviro.huangye.ui.mine.MyTopicActivity;
import cn.draviro.huangye.ui.mine.PrivacyActivity;
import cn.draviro.huangye.ui.mine.PublishServiceActivity;
import cn.draviro.huangye.ui.mine.SeniorMemberActivity;
import cn.draviro.huangye.ui.mine.SettingActivity;
import cn.draviro.huangye.ui.reg.ForgetPwdActivity;
import cn.draviro.huangye.ui.reg.LoginActivity;
import cn.draviro.huangye.ui.reg.LoginGuideActivity;
import cn.draviro.huangye.ui.reg.RegActivity;
import cn.draviro.huangye.ui.upload.AlbumActivity;
import cn.draviro.huangye.ui.upload.GalleryActivity;
import cn.draviro.huangye.ui.upload.ImageFileActivity;
import cn.draviro.huangye.ui.upload.ShowAllPhotoActivity;
import cn.draviro.huangye.ui.welcome.WelcomeActivity;
import cn.draviro.huangye.ui.welcome.WelcomeFourFragment;
import cn.draviro.huangye.ui.welcome.WelcomeFristFragment;
import cn.draviro.huangye.ui.welcome.WelcomeSecondFragment;
import cn.draviro.huangye.ui.welcome.WelcomeThirdFragment;
import cn.draviro.huangye.view.SharePopupMenu;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.path.android.jobqueue.JobManager;

import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Singleton;

/**
 * Dagger Module类
 */
@dagger.Module(injects = {
        HuangYeApplication.class,
        /**
         * BaseActivity
         */
        BaseActivity.class,
        /**
         * 主框架
         */
        MainActivity.class,
        BaseFragment.class,
        SplashActivity.class,
        LoginActivity.class,
        RegActivity.class,
        LoginGuideActivity.class,
        /**
         * 主框架下的4个Fragment
         */
        MineFragment.class,//我的
        HomeFragment.class,//首页
        GroupFragment.class,//同事圈
        BussinessFragment.class,//商业化

        SearchSingleModuleActivity.class,//单个模块的搜索
        ForgetPwdActivity.class,//找回密码
        MessageFragment.class,
        ContactsFragment.class,//同事圈联系人
        SearchBusinessCardFragment.class,//名片夹模块的搜索
        SearchSerivceFragment.class,//商业服务模块的搜索
        MomentsFragment.class,//同事圈动态
        SearchProductFragment.class,//产品模块的搜索
        AdmireMessageActivity.class,//赞
        SystemMessageActivity.class,//系统消息
        DynamicActivity.class,//动态页
        ProductActivity.class,//产品页面
        CommentListActivity.class,//评论页
        BusinessCardActivity.class,//我的名片页面
        IndustryChooseActivity.class,//选择行业页面
        RegionChooseActivity.class,//选择所在地页面
        WhoReadMeActivity.class,//谁看过我页面
        UserFunctionActivity.class,
        PublishServiceActivity.class,
        MyTopicActivity.class,
        MyProductActivity.class,
        MyCollectionActivity.class,
        ProductListActivity.class,
        LastestViewsActvitiy.class,
        ShowAllPhotoActivity.class,
        GalleryActivity.class,
        ImageFileActivity.class,
        AlbumActivity.class,
        EditMyInfoActivity.class,
        MyDynamicActivity.class,
        ChatActivity.class, //聊天页
        CropperActivity.class,
        SettingActivity.class,
        ChangePwdActivity.class,
        ImgGalleryActivity.class,
        CommentMessageListActivity.class,
        FeedbackActivity.class,
        ChatListActivity.class,
        AuthenticateActivity.class,
        SearchActivity.class,
        BussinessUserInfoActivity.class,
        SeniorMemberActivity.class,
        PrivacyActivity.class,
        TaProductListActivity.class,
        TaDynamicListActivity.class,
        /**
         * Service
         */
        MainService.class,//主服务
        /**
         *欢迎页
         */
        WelcomeActivity.class,
        WelcomeFristFragment.class,//第一屏
        WelcomeSecondFragment.class,//第二屏
        WelcomeThirdFragment.class,//第三屏
        WelcomeFourFragment.class,//第四屏
        /**
         * Model
         */
        UserModel.class,
        AccountModel.class,
        CompanyTypesModel.class,
        IndustryModel.class,
        RegionModel.class,
        CompanyTypesModel.class,
        SystemConfigModel.class,
        ServiceModel.class,
        MyCollectModel.class,
        MyProductModel.class,
        MyServiceModel.class,
        MessageModel.class,
        BusinessCardModel.class,
        ReportTypeModel.class,
        OperateModeModel.class,
        UserTypeRightsModel.class,
        /**
         * Manager
         */
        LoginManager.class,
        ContactsManager.class,
        ChatManager.class,
        UserTypeRightsManager.class,
        AccountManager.class,
        LocationManager.class,
        DeviceManager.class,
        AppManager.class,
        /**
         * View
         */
        SharePopupMenu.class,
        /**
         *Adapter
         */
        ServiceAdapter.class,
        CommentMessageAdapter.class,
        FolderAdapter.class,
        /**
         * BaseJob
         */
        BaseJob.class,
        FetchLoginJob.class,
        FetchLogRegJob.class,
        FetchLogoutJob.class,
        FetchSystemConfigJob.class,
        FetchGetCompanyTypesJob.class,
        FetchMyUserInfoJob.class,
        FetchUserEditJob.class,
        FetchGetIndustryJob.class,
        FetchGetRegionJob.class,
        FetchGetCaptchaJob.class,
        FetchServiceSelectJob.class,
        FetchEditFriendsStatusJob.class,
        FetchAticlesOperationJob.class,
        FetchServiceInfoJob.class,
        FetchServiceDelJob.class,
        FetchCommentListJob.class,
        FetchMyProductJob.class,
        FetchMyServiceJob.class,
        FetchMyCollectJob.class,
        FetchSysMessageJob.class,
        FetchBusinessCardInfoJob.class,
        FetchEnterUserCenterJob.class,
        FetchModifyPwdJob.class,
        FetchGetReportTypeJob.class,
        FetchVerifyInfoJob.class,
        FetchClickCommentJob.class,
        FetchWhoReadMeJob.class,
        FetchAdmireShareForwardJob.class,
        FetchUserFriendJob.class,
        FetchSearchRecomuserListJob.class,
        FetchUserAddressListJob.class,
        FetchOperateModeJob.class,
        FetchServiceAddEditJob.class,
        FetchEditHeadImgJob.class,
        FetchSendFeedbackJob.class,
        FetchSubmitVerifyInfoJob.class,
        FetchUserTypeRightsJob.class,
        FetchForgetPwdJob.class,
        FetchMultiUserinfoListJob.class,
        FetchUpdateAppJob.class,
        FetchUserReportJob.class,
        FetchHomeServiceSelectJob.class,
        FetchBussinessServiceSelectJob.class,
        FetchSearchProductSelectJob.class,
        FetchSearchServiceSelectJob.class,
        FetchMomentsServiceSelectJob.class,
        FetchDynamicServiceSelectJob.class,
        FetchProductListSelectJob.class,
        FetchSaveUserExtendJob.class,
}, complete = false, library = true
)
public class BaseModule {

    // Uses the application returned by HuangYeApplication.getInstance(), which must be the running
    // application when the graph first needs a DeviceManager. The same applies to the
    // ContactsManager, ChatManager, AccountManager, LocationManager and JobManager providers.
    @Provides
    @Singleton
    DeviceManager provideDeviceManager() {
        return DeviceManager.getInstance(HuangYeApplication.getInstance());
    }

    // Hands ContactsManager.getInstance the application object as its context.
    @Provides
    @Singleton
    ContactsManager provideContactsManager() {
        return ContactsManager.getInstance(HuangYeApplication.getInstance());
    }

    // EventBus.getDefault() is the library's process-wide default bus. Code that posts through
    // getDefault() directly and code that uses the injected bus therefore share the same
    // subscribers.
    @Provides
    @Singleton
    EventBus provideEventBus() {
        return EventBus.getDefault();
    }

    // AsyncImageLoaderPhoto.getInstance() takes no arguments, so this provider does not depend on
    // the application.
    @Provides
    @Singleton
    AsyncImageLoaderPhoto provideAsyncImageLoaderPhoto() {
        return AsyncImageLoaderPhoto.getInstance();
    }

    // Creates a new JobManager with the application as context and the configuration from
    // configureJobManager(). Without @Singleton, every class injecting a JobManager would get a
    // separate new queue.
    @Provides
    @Singleton
    JobManager provideJobManager() {
        return new JobManager(HuangYeApplication.getInstance(), HuangYeApplication.getInstance().configureJobManager());
    }

    // BaseModule$$ModuleAdapter names this method by the string "provideLoginManger", so renaming
    // it means changing that string as well.
    @Provides
    @Singleton
    LoginManager provideLoginManger() {
        return LoginManager.getInstance();
    }

    // ChatManager.getInstance receives the application object rather than an injected Context.
    @Provides
    @Singleton
    ChatManager provideChatManager() {
        return ChatManager.getInstance(HuangYeApplication.getInstance());
    }

    // Unlike most managers here, UserTypeRightsManager.getInstance() takes no context.
    @Provides
    @Singleton
    UserTypeRightsManager provideUserTypeRightsManager() {
        return UserTypeRightsManager.getInstance();
    }

    // AccountManager.getInstance gets the application instance.
    @Provides
    @Singleton
    AccountManager provideAccountManager() {
        return AccountManager.getInstance(HuangYeApplication.getInstance());
    }

    // SelectPicManager comes from getAppManager() rather than getInstance(), and it has no entry
    // in the injects list above.
    @Provides
    @Singleton
    SelectPicManager provideSelectPicManager() {
        return SelectPicManager.getAppManager();
    }

    // AppManager is also obtained through getAppManager().
    @Provides
    @Singleton
    AppManager provideAppManager() {
        return AppManager.getAppManager();
    }

    // LocationManager.getInstance is given the application instance.
    @Provides
    @Singleton
    LocationManager provideLocationManager() {
        return LocationManager.getInstance(HuangYeApplication.getInstance());
    }

    // This is the only provider with a parameter. The Context is supplied by a binding from
    // another module in the graph, which complete = false allows. The session comes from
    // DaoSessionProvider's shared instance.
    @Provides
    @Singleton
    DaoSession provideDaoSession(Context context) {
        return DaoSessionProvider.getInstance().getDaoSession(context);
    }

    // This method and the model providers below it each return their class's getInstance() with no
    // arguments. The @Singleton annotation also has the graph call each of them at most once.
    @Provides
    @Singleton
    UserModel provideUserModel() {
        return UserModel.getInstance();
    }

    // SystemConfigModel.getInstance() supplies the injected configuration model.
    @Provides
    @Singleton
    SystemConfigModel provideSystemConfigModel() {
        return SystemConfigModel.getInstance();
    }

    // AccountModel.getInstance() backs every injected AccountModel field.
    @Provides
    @Singleton
    AccountModel provideAccountModel() {
        return AccountModel.getInstance();
    }

    // RegionModel.getInstance() is the value the graph caches.
    @Provides
    @Singleton
    RegionModel provideRegionModel() {
        return RegionModel.getInstance();
    }

    // IndustryModel.getInstance() provides the injected industry model.
    @Provides
    @Singleton
    IndustryModel provideIndustryModel() {
        return IndustryModel.getInstance();
    }

    // CompanyTypesModel appears twice in the injects list, but this one method is its only
    // binding.
    @Provides
    @Singleton
    CompanyTypesModel provideCompanyTypesModel() {
        return CompanyTypesModel.getInstance();
    }

    // ServiceModel.getInstance() is returned to the graph.
    @Provides
    @Singleton
    ServiceModel provideServiceModel() {
        return ServiceModel.getInstance();
    }

    // MyCollectModel.getInstance() backs injected fields of this type.
    @Provides
    @Singleton
    MyCollectModel provideMyCollectModel() {
        return MyCollectModel.getInstance();
    }

    // MyProductModel.getInstance() is the provided value.
    @Provides
    @Singleton
    MyProductModel provideMyProductModel() {
        return MyProductModel.getInstance();
    }

    // MyServiceModel.getInstance() is returned.
    @Provides
    @Singleton
    MyServiceModel provideMyServiceModel() {
        return MyServiceModel.getInstance();
    }

    // MessageModel.getInstance() supplies the message model.
    @Provides
    @Singleton
    MessageModel provideMessageModel() {
        return MessageModel.getInstance();
    }

    // BusinessCardModel.getInstance() is returned to the graph.
    @Provides
    @Singleton
    BusinessCardModel provideBusinessCardModel() {
        return BusinessCardModel.getInstance();
    }

    // ReportTypeModel.getInstance() provides the report type model.
    @Provides
    @Singleton
    ReportTypeModel provideReportTypeModel() {
        return ReportTypeModel.getInstance();
    }

    // OperateModeModel.getInstance() is returned.
    @Provides
    @Singleton
    OperateModeModel provideOperateModeModel() {
        return OperateModeModel.getInstance();
    }

    // UserTypeRightsModel.getInstance() backs the model bound next to UserTypeRightsManager.
    @Provides
    @Singleton
    UserTypeRightsModel provideUserTypeRightsModel() {
        return UserTypeRightsModel.getInstance();
    }
    // Unlike the getInstance-based providers, this one constructs a new SimpleJsonFactory.
    // @Singleton makes every injection site share that first instance.
    @Provides
    @Singleton
    SimpleJsonFactory provideSimpleJsonFactory() { return new SimpleJsonFactory();}
}

/*
 * Tells Dagger's object graph how to use BaseModule. The constructor declares which classes can
 * have members injected, newModule creates the module, and getBindings gives the graph one
 * provides-binding for each @Provides method of BaseModule. Each nested adapter keeps the module
 * instance, and when the graph asks for its type, get() forwards to the matching provide method.
 * The DaoSession adapter is the only one with a dependency: it requests a Context binding in
 * attach, which the graph runs before it calls get(). Key strings and method-name strings here
 * must match BaseModule's types and method names exactly, so any change to one side needs the same
 * change on the other.
 */
package cn.draviro.huangye.base;

import android.content.Context;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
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

import com.path.android.jobqueue.JobManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@link dagger.Module}s.
 *
 * Do not modify.
 *
 * @see BaseModule
 */
public final class BaseModule$$ModuleAdapter extends ModuleAdapter<BaseModule> {
  /**
   * Each entry is a members-injection key: "members/" followed by a fully qualified class name.
   * There is one entry for each class in BaseModule's injects list, in the same order. A graph
   * built from this module registers these types as targets for inject().
   */
  private static final String[] INJECTS = { "members/cn.draviro.huangye.HuangYeApplication", "members/cn.draviro.huangye.base.BaseActivity", "members/cn.draviro.huangye.ui.MainActivity", "members/cn.draviro.huangye.base.BaseFragment", "members/cn.draviro.huangye.ui.SplashActivity", "members/cn.draviro.huangye.ui.reg.LoginActivity", "members/cn.draviro.huangye.ui.reg.RegActivity", "members/cn.draviro.huangye.ui.reg.LoginGuideActivity", "members/cn.draviro.huangye.ui.mine.MineFragment", "members/cn.draviro.huangye.ui.home.HomeFragment", "members/cn.draviro.huangye.ui.group.GroupFragment", "members/cn.draviro.huangye.ui.business.BussinessFragment", "members/cn.draviro.huangye.ui.common.search.SearchSingleModuleActivity", "members/cn.draviro.huangye.ui.reg.ForgetPwdActivity", "members/cn.draviro.huangye.ui.message.MessageFragment", "members/cn.draviro.huangye.ui.group.ContactsFragment", "members/cn.draviro.huangye.ui.common.search.SearchBusinessCardFragment", "members/cn.draviro.huangye.ui.common.search.SearchSerivceFragment", "members/cn.draviro.huangye.ui.group.MomentsFragment", "members/cn.draviro.huangye.ui.common.search.SearchProductFragment", "members/cn.draviro.huangye.ui.message.AdmireMessageActivity", "members/cn.draviro.huangye.ui.message.SystemMessageActivity", "members/cn.draviro.huangye.ui.home.DynamicActivity", "members/cn.draviro.huangye.ui.business.ProductActivity", "members/cn.draviro.huangye.ui.home.CommentListActivity", "members/cn.draviro.huangye.ui.business.BusinessCardActivity", "members/cn.draviro.huangye.ui.common.IndustryChooseActivity", "members/cn.draviro.huangye.ui.common.RegionChooseActivity", "members/cn.draviro.huangye.ui.message.WhoReadMeActivity", "members/cn.draviro.huangye.ui.group.UserFunctionActivity", "members/cn.draviro.huangye.ui.mine.PublishServiceActivity", "members/cn.draviro.huangye.ui.mine.MyTopicActivity", "members/cn.draviro.huangye.ui.mine.MyProductActivity", "members/cn.draviro.huangye.ui.mine.MyCollectionActivity", "members/cn.draviro.huangye.ui.business.ProductListActivity", "members/cn.draviro.huangye.ui.mine.LastestViewsActvitiy", "members/cn.draviro.huangye.ui.upload.ShowAllPhotoActivity", "members/cn.draviro.huangye.ui.upload.GalleryActivity", "members/cn.draviro.huangye.ui.upload.ImageFileActivity", "members/cn.draviro.huangye.ui.upload.AlbumActivity", "members/cn.draviro.huangye.ui.mine.EditMyInfoActivity", "members/cn.draviro.huangye.ui.mine.MyDynamicActivity", "members/com.easemob.chatuidemo.activity.ChatActivity", "members/cn.draviro.huangye.ui.common.CropperActivity", "members/cn.draviro.huangye.ui.mine.SettingActivity", "members/cn.draviro.huangye.ui.mine.ChangePwdActivity", "members/cn.draviro.huangye.ui.common.ImgGalleryActivity", "members/cn.draviro.huangye.ui.message.CommentMessageListActivity", "members/cn.draviro.huangye.ui.mine.FeedbackActivity", "members/cn.draviro.huangye.ui.message.ChatListActivity", "members/cn.draviro.huangye.ui.common.AuthenticateActivity", "members/cn.draviro.huangye.ui.common.SearchActivity", "members/cn.draviro.huangye.ui.business.BussinessUserInfoActivity", "members/cn.draviro.huangye.ui.mine.SeniorMemberActivity", "members/cn.draviro.huangye.ui.mine.PrivacyActivity", "members/cn.draviro.huangye.ui.business.TaProductListActivity", "members/cn.draviro.huangye.ui.business.TaDynamicListActivity", "members/cn.draviro.huangye.service.MainService", "members/cn.draviro.huangye.ui.welcome.WelcomeActivity", "members/cn.draviro.huangye.ui.welcome.WelcomeFristFragment", "members/cn.draviro.huangye.ui.welcome.WelcomeSecondFragment", "members/cn.draviro.huangye.ui.welcome.WelcomeThirdFragment", "members/cn.draviro.huangye.ui.welcome.WelcomeFourFragment", "members/cn.draviro.huangye.model.UserModel", "members/cn.draviro.huangye.model.AccountModel", "members/cn.draviro.huangye.model.CompanyTypesModel", "members/cn.draviro.huangye.model.IndustryModel", "members/cn.draviro.huangye.model.RegionModel", "members/cn.draviro.huangye.model.CompanyTypesModel", "members/cn.draviro.huangye.model.SystemConfigModel", "members/cn.draviro.huangye.model.ServiceModel", "members/cn.draviro.huangye.model.MyCollectModel", "members/cn.draviro.huangye.model.MyProductModel", "members/cn.draviro.huangye.model.MyServiceModel", "members/cn.draviro.huangye.model.MessageModel", "members/cn.draviro.huangye.model.BusinessCardModel", "members/cn.draviro.huangye.model.ReportTypeModel", "members/cn.draviro.huangye.model.OperateModeModel", "members/cn.draviro.huangye.model.UserTypeRightsModel", "members/cn.draviro.huangye.manager.LoginManager", "members/cn.draviro.huangye.manager.ContactsManager", "members/cn.draviro.huangye.manager.ChatManager", "members/cn.draviro.huangye.manager.UserTypeRightsManager", "members/cn.draviro.huangye.manager.AccountManager", "members/cn.draviro.huangye.manager.LocationManager", "members/cn.draviro.huangye.manager.DeviceManager", "members/cn.draviro.huangye.manager.AppManager", "members/cn.draviro.huangye.view.SharePopupMenu", "members/cn.draviro.huangye.adapter.ServiceAdapter", "members/cn.draviro.huangye.adapter.CommentMessageAdapter", "members/cn.draviro.huangye.adapter.FolderAdapter", "members/cn.draviro.huangye.base.BaseJob", "members/cn.draviro.huangye.jobs.FetchLoginJob", "members/cn.draviro.huangye.jobs.FetchLogRegJob", "members/cn.draviro.huangye.jobs.FetchLogoutJob", "members/cn.draviro.huangye.jobs.FetchSystemConfigJob", "members/cn.draviro.huangye.jobs.FetchGetCompanyTypesJob", "members/cn.draviro.huangye.jobs.FetchMyUserInfoJob", "members/cn.draviro.huangye.jobs.FetchUserEditJob", "members/cn.draviro.huangye.jobs.FetchGetIndustryJob", "members/cn.draviro.huangye.jobs.FetchGetRegionJob", "members/cn.draviro.huangye.jobs.FetchGetCaptchaJob", "members/cn.draviro.huangye.jobs.FetchServiceSelectJob", "members/cn.draviro.huangye.jobs.FetchEditFriendsStatusJob", "members/cn.draviro.huangye.jobs.FetchAticlesOperationJob", "members/cn.draviro.huangye.jobs.FetchServiceInfoJob", "members/cn.draviro.huangye.jobs.FetchServiceDelJob", "members/cn.draviro.huangye.jobs.FetchCommentListJob", "members/cn.draviro.huangye.jobs.FetchMyProductJob", "members/cn.draviro.huangye.jobs.FetchMyServiceJob", "members/cn.draviro.huangye.jobs.FetchMyCollectJob", "members/cn.draviro.huangye.jobs.FetchSysMessageJob", "members/cn.draviro.huangye.jobs.FetchBusinessCardInfoJob", "members/cn.draviro.huangye.jobs.FetchEnterUserCenterJob", "members/cn.draviro.huangye.jobs.FetchModifyPwdJob", "members/cn.draviro.huangye.jobs.FetchGetReportTypeJob", "members/cn.draviro.huangye.jobs.FetchVerifyInfoJob", "members/cn.draviro.huangye.jobs.FetchClickCommentJob", "members/cn.draviro.huangye.jobs.FetchWhoReadMeJob", "members/cn.draviro.huangye.jobs.FetchAdmireShareForwardJob", "members/cn.draviro.huangye.jobs.FetchUserFriendJob", "members/cn.draviro.huangye.jobs.FetchSearchRecomuserListJob", "members/cn.draviro.huangye.jobs.FetchUserAddressListJob", "members/cn.draviro.huangye.jobs.FetchOperateModeJob", "members/cn.draviro.huangye.jobs.FetchServiceAddEditJob", "members/cn.draviro.huangye.jobs.FetchEditHeadImgJob", "members/cn.draviro.huangye.jobs.FetchSendFeedbackJob", "members/cn.draviro.huangye.jobs.FetchSubmitVerifyInfoJob", "members/cn.draviro.huangye.jobs.FetchUserTypeRightsJob", "members/cn.draviro.huangye.jobs.FetchForgetPwdJob", "members/cn.draviro.huangye.jobs.FetchMultiUserinfoListJob", "members/cn.draviro.huangye.jobs.FetchUpdateAppJob", "members/cn.draviro.huangye.jobs.FetchUserReportJob", "members/cn.draviro.huangye.jobs.service.FetchHomeServiceSelectJob", "members/cn.draviro.huangye.jobs.service.FetchBussinessServiceSelectJob", "members/cn.draviro.huangye.jobs.service.FetchSearchProductSelectJob", "members/cn.draviro.huangye.jobs.service.FetchSearchServiceSelectJob", "members/cn.draviro.huangye.jobs.service.FetchMomentsServiceSelectJob", "members/cn.draviro.huangye.jobs.service.FetchDynamicServiceSelectJob", "members/cn.draviro.huangye.jobs.service.FetchProductListSelectJob", "members/cn.draviro.huangye.jobs.FetchSaveUserExtendJob", };
  /**
   * No class gets static fields injected by this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * BaseModule includes no other modules. Any binding it uses but does not provide, such as
   * Context for DaoSession, has to come from another module in the same graph.
   */
  private static final Class<?>[] INCLUDES = { };

  public BaseModule$$ModuleAdapter() {
    // The arguments are, in order: the module class, the injectable keys, the static injections,
    // and overrides = false, so these bindings cannot replace bindings from other modules. Then
    // come the includes and complete = false, which lets this module depend on Context without
    // providing it. Last is library = true, so the graph does not report bindings that nothing
    // injects. These values mirror the attributes of the @dagger.Module annotation on BaseModule.
    super(BaseModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Builds a BaseModule with its no-argument constructor. The module handed to getBindings is the
   * one that every adapter stores and calls into.
   */
  @Override
  public BaseModule newModule() {
    return new BaseModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, BaseModule module) {
    bindings.contributeProvidesBinding("cn.draviro.huangye.manager.DeviceManager", new ProvideDeviceManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.manager.ContactsManager", new ProvideContactsManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("de.greenrobot.event.EventBus", new ProvideEventBusProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.image.AsyncImageLoaderPhoto", new ProvideAsyncImageLoaderPhotoProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.path.android.jobqueue.JobManager", new ProvideJobManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.manager.LoginManager", new ProvideLoginMangerProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.manager.ChatManager", new ProvideChatManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.manager.UserTypeRightsManager", new ProvideUserTypeRightsManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.manager.AccountManager", new ProvideAccountManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.manager.SelectPicManager", new ProvideSelectPicManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.manager.AppManager", new ProvideAppManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.manager.LocationManager", new ProvideLocationManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.dao.DaoSession", new ProvideDaoSessionProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.model.UserModel", new ProvideUserModelProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.model.SystemConfigModel", new ProvideSystemConfigModelProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.model.AccountModel", new ProvideAccountModelProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.model.RegionModel", new ProvideRegionModelProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.model.IndustryModel", new ProvideIndustryModelProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.model.CompanyTypesModel", new ProvideCompanyTypesModelProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.model.ServiceModel", new ProvideServiceModelProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.model.MyCollectModel", new ProvideMyCollectModelProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.model.MyProductModel", new ProvideMyProductModelProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.model.MyServiceModel", new ProvideMyServiceModelProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.model.MessageModel", new ProvideMessageModelProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.model.BusinessCardModel", new ProvideBusinessCardModelProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.model.ReportTypeModel", new ProvideReportTypeModelProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.model.OperateModeModel", new ProvideOperateModeModelProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.model.UserTypeRightsModel", new ProvideUserTypeRightsModelProvidesAdapter(module));
    bindings.contributeProvidesBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", new ProvideSimpleJsonFactoryProvidesAdapter(module));
  }

  /**
   * Binding for SimpleJsonFactory. It keeps the module passed to getBindings so that get() can
   * call the module's provide method; every adapter below follows the same pattern.
   */
  public static final class ProvideSimpleJsonFactoryProvidesAdapter extends ProvidesBinding<SimpleJsonFactory> implements Provider<SimpleJsonFactory> {
    private final BaseModule module;

    public ProvideSimpleJsonFactoryProvidesAdapter(BaseModule module) {
      // The super arguments are the key this binding answers to, and true for singleton, so the
      // graph caches the first get() result and returns it for every later request. Then come the
      // declaring module and the provide method name, which identify where the binding came from.
      // setLibrary(true) stops the graph from flagging the binding when no injected class asks for
      // the type.
      super("cn.draviro.huangye.api.analyze.SimpleJsonFactory", true, "cn.draviro.huangye.base.BaseModule", "provideSimpleJsonFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SimpleJsonFactory get() {
      // provideSimpleJsonFactory builds a new factory each time it runs. The singleton flag set in
      // the constructor is what makes all injection sites share the first one.
      return module.provideSimpleJsonFactory();
    }
  }

  /**
   * Serves the UserTypeRightsModel key. Its singleton and library flags are set exactly as in the
   * SimpleJsonFactory adapter.
   */
  public static final class ProvideUserTypeRightsModelProvidesAdapter extends ProvidesBinding<UserTypeRightsModel> implements Provider<UserTypeRightsModel> {
    private final BaseModule module;

    public ProvideUserTypeRightsModelProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.model.UserTypeRightsModel", true, "cn.draviro.huangye.base.BaseModule", "provideUserTypeRightsModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public UserTypeRightsModel get() {
      // Delegates to provideUserTypeRightsModel, which returns UserTypeRightsModel.getInstance().
      // The graph calls this at most once and then reuses the result.
      return module.provideUserTypeRightsModel();
    }
  }

  /**
   * Serves OperateModeModel. The method-name string must read provideOperateModeModel, exactly as
   * the method is named in BaseModule.
   */
  public static final class ProvideOperateModeModelProvidesAdapter extends ProvidesBinding<OperateModeModel> implements Provider<OperateModeModel> {
    private final BaseModule module;

    public ProvideOperateModeModelProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.model.OperateModeModel", true, "cn.draviro.huangye.base.BaseModule", "provideOperateModeModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public OperateModeModel get() {
      // The result is OperateModeModel.getInstance(), obtained through the module.
      return module.provideOperateModeModel();
    }
  }

  /**
   * ReportTypeModel binding. Because it is marked as a library binding, the graph raises no error
   * when no injected class asks for ReportTypeModel.
   */
  public static final class ProvideReportTypeModelProvidesAdapter extends ProvidesBinding<ReportTypeModel> implements Provider<ReportTypeModel> {
    private final BaseModule module;

    public ProvideReportTypeModelProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.model.ReportTypeModel", true, "cn.draviro.huangye.base.BaseModule", "provideReportTypeModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ReportTypeModel get() {
      // Returns what provideReportTypeModel gives, which is ReportTypeModel.getInstance().
      return module.provideReportTypeModel();
    }
  }

  /**
   * Serves BusinessCardModel under the key naming its fully qualified class.
   */
  public static final class ProvideBusinessCardModelProvidesAdapter extends ProvidesBinding<BusinessCardModel> implements Provider<BusinessCardModel> {
    private final BaseModule module;

    public ProvideBusinessCardModelProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.model.BusinessCardModel", true, "cn.draviro.huangye.base.BaseModule", "provideBusinessCardModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public BusinessCardModel get() {
      // Forwards to provideBusinessCardModel, a call to BusinessCardModel.getInstance(). This
      // adapter adds no dependencies of its own.
      return module.provideBusinessCardModel();
    }
  }

  /**
   * MessageModel binding. It is a singleton, so every injection site receives the same object.
   */
  public static final class ProvideMessageModelProvidesAdapter extends ProvidesBinding<MessageModel> implements Provider<MessageModel> {
    private final BaseModule module;

    public ProvideMessageModelProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.model.MessageModel", true, "cn.draviro.huangye.base.BaseModule", "provideMessageModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MessageModel get() {
      // Delegates to provideMessageModel, which returns MessageModel.getInstance().
      return module.provideMessageModel();
    }
  }

  /**
   * Serves MyServiceModel, with the module and provide method recorded in the super call.
   */
  public static final class ProvideMyServiceModelProvidesAdapter extends ProvidesBinding<MyServiceModel> implements Provider<MyServiceModel> {
    private final BaseModule module;

    public ProvideMyServiceModelProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.model.MyServiceModel", true, "cn.draviro.huangye.base.BaseModule", "provideMyServiceModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MyServiceModel get() {
      // The value comes from MyServiceModel.getInstance() by way of the module.
      return module.provideMyServiceModel();
    }
  }

  /**
   * MyProductModel binding, flagged singleton and library like the others.
   */
  public static final class ProvideMyProductModelProvidesAdapter extends ProvidesBinding<MyProductModel> implements Provider<MyProductModel> {
    private final BaseModule module;

    public ProvideMyProductModelProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.model.MyProductModel", true, "cn.draviro.huangye.base.BaseModule", "provideMyProductModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MyProductModel get() {
      // Forwards to provideMyProductModel, which calls MyProductModel.getInstance().
      return module.provideMyProductModel();
    }
  }

  /**
   * Serves the MyCollectModel key.
   */
  public static final class ProvideMyCollectModelProvidesAdapter extends ProvidesBinding<MyCollectModel> implements Provider<MyCollectModel> {
    private final BaseModule module;

    public ProvideMyCollectModelProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.model.MyCollectModel", true, "cn.draviro.huangye.base.BaseModule", "provideMyCollectModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MyCollectModel get() {
      // Returns provideMyCollectModel's result, MyCollectModel.getInstance(), and the graph keeps
      // the first value.
      return module.provideMyCollectModel();
    }
  }

  /**
   * ServiceModel binding. Its key string must stay equal to ServiceModel's fully qualified name
   * for injections of that type to resolve here.
   */
  public static final class ProvideServiceModelProvidesAdapter extends ProvidesBinding<ServiceModel> implements Provider<ServiceModel> {
    private final BaseModule module;

    public ProvideServiceModelProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.model.ServiceModel", true, "cn.draviro.huangye.base.BaseModule", "provideServiceModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ServiceModel get() {
      // Delegates to provideServiceModel, which is ServiceModel.getInstance().
      return module.provideServiceModel();
    }
  }

  /**
   * Serves CompanyTypesModel. The class appears twice in the injects list, but here it has a
   * single binding.
   */
  public static final class ProvideCompanyTypesModelProvidesAdapter extends ProvidesBinding<CompanyTypesModel> implements Provider<CompanyTypesModel> {
    private final BaseModule module;

    public ProvideCompanyTypesModelProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.model.CompanyTypesModel", true, "cn.draviro.huangye.base.BaseModule", "provideCompanyTypesModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public CompanyTypesModel get() {
      // The value is CompanyTypesModel.getInstance(), fetched through the module.
      return module.provideCompanyTypesModel();
    }
  }

  /**
   * IndustryModel binding.
   */
  public static final class ProvideIndustryModelProvidesAdapter extends ProvidesBinding<IndustryModel> implements Provider<IndustryModel> {
    private final BaseModule module;

    public ProvideIndustryModelProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.model.IndustryModel", true, "cn.draviro.huangye.base.BaseModule", "provideIndustryModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public IndustryModel get() {
      // Forwards to provideIndustryModel, which returns IndustryModel.getInstance().
      return module.provideIndustryModel();
    }
  }

  /**
   * Serves RegionModel, registered in getBindings under its class name.
   */
  public static final class ProvideRegionModelProvidesAdapter extends ProvidesBinding<RegionModel> implements Provider<RegionModel> {
    private final BaseModule module;

    public ProvideRegionModelProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.model.RegionModel", true, "cn.draviro.huangye.base.BaseModule", "provideRegionModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public RegionModel get() {
      // Result of provideRegionModel, that is RegionModel.getInstance().
      return module.provideRegionModel();
    }
  }

  /**
   * AccountModel binding, separate from the AccountManager binding further down.
   */
  public static final class ProvideAccountModelProvidesAdapter extends ProvidesBinding<AccountModel> implements Provider<AccountModel> {
    private final BaseModule module;

    public ProvideAccountModelProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.model.AccountModel", true, "cn.draviro.huangye.base.BaseModule", "provideAccountModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AccountModel get() {
      // Delegates to provideAccountModel, which calls AccountModel.getInstance() with no
      // arguments.
      return module.provideAccountModel();
    }
  }

  /**
   * Serves SystemConfigModel.
   */
  public static final class ProvideSystemConfigModelProvidesAdapter extends ProvidesBinding<SystemConfigModel> implements Provider<SystemConfigModel> {
    private final BaseModule module;

    public ProvideSystemConfigModelProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.model.SystemConfigModel", true, "cn.draviro.huangye.base.BaseModule", "provideSystemConfigModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SystemConfigModel get() {
      // The value comes from SystemConfigModel.getInstance() through the module and is cached by
      // the graph after the first call.
      return module.provideSystemConfigModel();
    }
  }

  /**
   * UserModel binding.
   */
  public static final class ProvideUserModelProvidesAdapter extends ProvidesBinding<UserModel> implements Provider<UserModel> {
    private final BaseModule module;

    public ProvideUserModelProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.model.UserModel", true, "cn.draviro.huangye.base.BaseModule", "provideUserModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public UserModel get() {
      // Forwards to provideUserModel, which returns UserModel.getInstance().
      return module.provideUserModel();
    }
  }

  /**
   * The only adapter with a dependency. It cannot build a DaoSession until the graph has linked a
   * Context binding, so besides get it also overrides attach and getDependencies.
   */
  public static final class ProvideDaoSessionProvidesAdapter extends ProvidesBinding<DaoSession> implements Provider<DaoSession> {
    private final BaseModule module;
    /**
     * Set in attach rather than in the constructor, because a Context binding can be looked up
     * only once the graph has gathered all its modules. It stays null until attach has run.
     */
    private Binding<Context> context;

    public ProvideDaoSessionProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.dao.DaoSession", true, "cn.draviro.huangye.base.BaseModule", "provideDaoSession");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Asks the linker for the Context binding, naming BaseModule as the requester so that a
      // lookup failure is reported against this module. The unchecked cast matches the requested
      // key, android.content.Context.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports Context as a dependency, so the graph links and checks it together with this
      // binding.
      getBindings.add(context);
    }

    @Override
    public DaoSession get() {
      // context.get() needs attach to have run first, which the graph's linking step provides. The
      // DaoSession is obtained from DaoSessionProvider using that Context.
      return module.provideDaoSession(context.get());
    }
  }

  /**
   * Serves LocationManager.
   */
  public static final class ProvideLocationManagerProvidesAdapter extends ProvidesBinding<LocationManager> implements Provider<LocationManager> {
    private final BaseModule module;

    public ProvideLocationManagerProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.manager.LocationManager", true, "cn.draviro.huangye.base.BaseModule", "provideLocationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public LocationManager get() {
      // provideLocationManager passes the application from HuangYeApplication.getInstance() to
      // LocationManager.getInstance. No Context is taken from the graph, unlike in the DaoSession
      // adapter.
      return module.provideLocationManager();
    }
  }

  /**
   * AppManager binding.
   */
  public static final class ProvideAppManagerProvidesAdapter extends ProvidesBinding<AppManager> implements Provider<AppManager> {
    private final BaseModule module;

    public ProvideAppManagerProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.manager.AppManager", true, "cn.draviro.huangye.base.BaseModule", "provideAppManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AppManager get() {
      // Delegates to provideAppManager, which uses AppManager.getAppManager() rather than a
      // getInstance call.
      return module.provideAppManager();
    }
  }

  /**
   * Serves SelectPicManager. BaseModule's injects list has no entry for this class, but the
   * binding can still be injected into other classes.
   */
  public static final class ProvideSelectPicManagerProvidesAdapter extends ProvidesBinding<SelectPicManager> implements Provider<SelectPicManager> {
    private final BaseModule module;

    public ProvideSelectPicManagerProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.manager.SelectPicManager", true, "cn.draviro.huangye.base.BaseModule", "provideSelectPicManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SelectPicManager get() {
      // Returns SelectPicManager.getAppManager() through the module.
      return module.provideSelectPicManager();
    }
  }

  /**
   * AccountManager binding.
   */
  public static final class ProvideAccountManagerProvidesAdapter extends ProvidesBinding<AccountManager> implements Provider<AccountManager> {
    private final BaseModule module;

    public ProvideAccountManagerProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.manager.AccountManager", true, "cn.draviro.huangye.base.BaseModule", "provideAccountManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AccountManager get() {
      // Forwards to provideAccountManager, which calls AccountManager.getInstance with the
      // application from HuangYeApplication.getInstance().
      return module.provideAccountManager();
    }
  }

  /**
   * Serves UserTypeRightsManager, the manager counterpart of the UserTypeRightsModel binding
   * above.
   */
  public static final class ProvideUserTypeRightsManagerProvidesAdapter extends ProvidesBinding<UserTypeRightsManager> implements Provider<UserTypeRightsManager> {
    private final BaseModule module;

    public ProvideUserTypeRightsManagerProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.manager.UserTypeRightsManager", true, "cn.draviro.huangye.base.BaseModule", "provideUserTypeRightsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public UserTypeRightsManager get() {
      // The value is UserTypeRightsManager.getInstance(), which takes no context.
      return module.provideUserTypeRightsManager();
    }
  }

  /**
   * ChatManager binding.
   */
  public static final class ProvideChatManagerProvidesAdapter extends ProvidesBinding<ChatManager> implements Provider<ChatManager> {
    private final BaseModule module;

    public ProvideChatManagerProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.manager.ChatManager", true, "cn.draviro.huangye.base.BaseModule", "provideChatManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ChatManager get() {
      // Delegates to provideChatManager, which passes the application instance into
      // ChatManager.getInstance.
      return module.provideChatManager();
    }
  }

  /**
   * Binds the LoginManager key. The adapter name and the method-name string are spelled "Manger"
   * so that they match provideLoginManger in BaseModule.
   */
  public static final class ProvideLoginMangerProvidesAdapter extends ProvidesBinding<LoginManager> implements Provider<LoginManager> {
    private final BaseModule module;

    public ProvideLoginMangerProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.manager.LoginManager", true, "cn.draviro.huangye.base.BaseModule", "provideLoginManger");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public LoginManager get() {
      // Returns LoginManager.getInstance() through provideLoginManger.
      return module.provideLoginManger();
    }
  }

  /**
   * Serves the job queue library's JobManager.
   */
  public static final class ProvideJobManagerProvidesAdapter extends ProvidesBinding<JobManager> implements Provider<JobManager> {
    private final BaseModule module;

    public ProvideJobManagerProvidesAdapter(BaseModule module) {
      super("com.path.android.jobqueue.JobManager", true, "cn.draviro.huangye.base.BaseModule", "provideJobManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public JobManager get() {
      // provideJobManager builds a new JobManager from the application instance and its
      // configureJobManager() result. The singleton flag keeps this to one JobManager per graph,
      // and HuangYeApplication.getInstance() must return the running application by that time.
      return module.provideJobManager();
    }
  }

  /**
   * AsyncImageLoaderPhoto binding.
   */
  public static final class ProvideAsyncImageLoaderPhotoProvidesAdapter extends ProvidesBinding<AsyncImageLoaderPhoto> implements Provider<AsyncImageLoaderPhoto> {
    private final BaseModule module;

    public ProvideAsyncImageLoaderPhotoProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.image.AsyncImageLoaderPhoto", true, "cn.draviro.huangye.base.BaseModule", "provideAsyncImageLoaderPhoto");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AsyncImageLoaderPhoto get() {
      // Forwards to provideAsyncImageLoaderPhoto, which returns
      // AsyncImageLoaderPhoto.getInstance().
      return module.provideAsyncImageLoaderPhoto();
    }
  }

  /**
   * Serves the EventBus library's EventBus.
   */
  public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<EventBus> implements Provider<EventBus> {
    private final BaseModule module;

    public ProvideEventBusProvidesAdapter(BaseModule module) {
      super("de.greenrobot.event.EventBus", true, "cn.draviro.huangye.base.BaseModule", "provideEventBus");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public EventBus get() {
      // The module returns EventBus.getDefault(), so an injected bus and a direct call to
      // getDefault() reach the same subscribers.
      return module.provideEventBus();
    }
  }

  /**
   * ContactsManager binding.
   */
  public static final class ProvideContactsManagerProvidesAdapter extends ProvidesBinding<ContactsManager> implements Provider<ContactsManager> {
    private final BaseModule module;

    public ProvideContactsManagerProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.manager.ContactsManager", true, "cn.draviro.huangye.base.BaseModule", "provideContactsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ContactsManager get() {
      // Delegates to provideContactsManager, which calls ContactsManager.getInstance with the
      // application instance.
      return module.provideContactsManager();
    }
  }

  /**
   * DeviceManager binding, the first one added in getBindings.
   */
  public static final class ProvideDeviceManagerProvidesAdapter extends ProvidesBinding<DeviceManager> implements Provider<DeviceManager> {
    private final BaseModule module;

    public ProvideDeviceManagerProvidesAdapter(BaseModule module) {
      super("cn.draviro.huangye.manager.DeviceManager", true, "cn.draviro.huangye.base.BaseModule", "provideDeviceManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public DeviceManager get() {
      // Returns DeviceManager.getInstance(HuangYeApplication.getInstance()) through the module.
      return module.provideDeviceManager();
    }
  }
}

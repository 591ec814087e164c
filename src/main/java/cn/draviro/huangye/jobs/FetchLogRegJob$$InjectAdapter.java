/*
 * Fills the Dagger-injected fields of a FetchLogRegJob that the caller has already built. The job
 * needs an account and a captcha to be constructed, so this adapter offers no provider, and the
 * null first key registers only the members key. attach resolves one binding for each field and
 * one for the BaseJob members. injectMembers copies the binding values into the job and then hands
 * it to the superclass binding, so attach has to run first.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.model.UserModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * FetchLogRegJob 的注入适配器：注入其成员
 */
public final class FetchLogRegJob$$InjectAdapter extends Binding<FetchLogRegJob> implements MembersInjector<FetchLogRegJob> {
  private Binding<AccountModel> accountModel;
  private Binding<EventBus> bus;
  private Binding<UserModel> userModel;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<BaseJob> supertype;
  
  public FetchLogRegJob$$InjectAdapter() {
    super(null, "members/cn.draviro.huangye.jobs.FetchLogRegJob", false, FetchLogRegJob.class);
  }
  
  /**
   * 本方法请求需要注入的各个依赖的绑定
   */
  @Override 
  public void attach(Linker linker) {
    accountModel = (Binding<AccountModel>) linker.requestBinding("cn.draviro.huangye.model.AccountModel", FetchLogRegJob.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchLogRegJob.class, getClass().getClassLoader());
    userModel = (Binding<UserModel>) linker.requestBinding("cn.draviro.huangye.model.UserModel", FetchLogRegJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchLogRegJob.class, getClass().getClassLoader());
    // The flags request the BaseJob members binding without requiring that class to have
    // injections of its own.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchLogRegJob.class, getClass().getClassLoader(), false, true);
  }
  
  /**
   * 把成员注入所依赖的绑定加入到列表中
   */
  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The first set is left empty because nothing is injected through a constructor.
    injectMembersBindings.add(accountModel);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(userModel);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(supertype);
  }
  
  /**
   * 注入实例的成员，之后父类的成员也要被注入
   */
  @Override 
  public void injectMembers(FetchLogRegJob object) {
    // accountModel is package-private in the job; that is enough here because this adapter sits in
    // the same package.
    object.accountModel = accountModel.get();
    object.bus = bus.get();
    object.userModel = userModel.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    // Runs last, so BaseJob's own injected fields are set after this class's fields.
    supertype.injectMembers(object);
  }

}

/*
 * Lets the Dagger 1 graph both create FetchLogoutJob and inject its fields. attach resolves the
 * bus, user model and JSON factory bindings and the BaseJob members binding. get builds the job
 * with its no-argument constructor and passes it to injectMembers. injectMembers assigns the field
 * values and then injects the superclass fields. Calling get or injectMembers before attach would
 * dereference null bindings.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.UserModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * FetchLogoutJob 的注入适配器：提供实例并注入其成员
 */
public final class FetchLogoutJob$$InjectAdapter extends Binding<FetchLogoutJob> implements Provider<FetchLogoutJob>, MembersInjector<FetchLogoutJob> {
  private Binding<EventBus> bus;
  private Binding<UserModel> userModel;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<BaseJob> supertype;
  
  public FetchLogoutJob$$InjectAdapter() {
    // A non-null first key registers a provider. false means not a singleton, so each get creates
    // a new job and advances its counter.
    super("cn.draviro.huangye.jobs.FetchLogoutJob", "members/cn.draviro.huangye.jobs.FetchLogoutJob", false, FetchLogoutJob.class);
  }
  
  /**
   * 本方法请求需要注入的各个依赖的绑定
   */
  @Override 
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchLogoutJob.class, getClass().getClassLoader());
    userModel = (Binding<UserModel>) linker.requestBinding("cn.draviro.huangye.model.UserModel", FetchLogoutJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchLogoutJob.class, getClass().getClassLoader());
    // The flags request the BaseJob members binding without requiring that class to have
    // injections.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchLogoutJob.class, getClass().getClassLoader(), false, true);
  }
  
  /**
   * 把成员注入所依赖的绑定加入到列表中
   */
  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The first set stays empty because the job is constructed without injected arguments.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(userModel);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(supertype);
  }
  
  @Override 
  public FetchLogoutJob get() {
    FetchLogoutJob result = new FetchLogoutJob();
    injectMembers(result);
    return result;
  }
  
  /**
   * 注入实例的成员，之后父类的成员也要被注入
   */
  @Override 
  public void injectMembers(FetchLogoutJob object) {
    object.bus = bus.get();
    object.userModel = userModel.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    // Superclass fields are injected after this class's fields.
    supertype.injectMembers(object);
  }

}

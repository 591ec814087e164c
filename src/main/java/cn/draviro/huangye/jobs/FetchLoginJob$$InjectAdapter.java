/*
 * Fills the Dagger-injected fields of a FetchLoginJob that the caller has already built. The
 * constructor needs an account, a request type and a module, so the first key is null and there is
 * no provider. attach resolves the three field bindings plus the BaseJob members binding.
 * injectMembers then writes the field values and injects the superclass fields, which only works
 * after attach.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.AccountModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * FetchLoginJob 的注入适配器：注入其成员
 */
public final class FetchLoginJob$$InjectAdapter extends Binding<FetchLoginJob> implements MembersInjector<FetchLoginJob> {
  private Binding<EventBus> bus;
  private Binding<AccountModel> accountModel;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<BaseJob> supertype;
  
  public FetchLoginJob$$InjectAdapter() {
    super(null, "members/cn.draviro.huangye.jobs.FetchLoginJob", false, FetchLoginJob.class);
  }
  
  /**
   * 本方法请求需要注入的各个依赖的绑定
   */
  @Override 
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchLoginJob.class, getClass().getClassLoader());
    accountModel = (Binding<AccountModel>) linker.requestBinding("cn.draviro.huangye.model.AccountModel", FetchLoginJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchLoginJob.class, getClass().getClassLoader());
    // The flags ask for the BaseJob members binding without requiring that class to declare
    // injections.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchLoginJob.class, getClass().getClassLoader(), false, true);
  }
  
  /**
   * 把成员注入所依赖的绑定加入到列表中
   */
  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member-injection dependencies are listed; construction takes no injected arguments.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(accountModel);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(supertype);
  }
  
  /**
   * 注入实例的成员，之后父类的成员也要被注入
   */
  @Override 
  public void injectMembers(FetchLoginJob object) {
    object.bus = bus.get();
    object.accountModel = accountModel.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    supertype.injectMembers(object);
  }

}

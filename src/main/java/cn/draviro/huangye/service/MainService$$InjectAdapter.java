/*
 * Lets Dagger both build and inject MainService. attach resolves bindings for AccountModel,
 * JobManager, EventBus and ChatManager, and getDependencies reports all four. get creates an
 * instance with the no-argument constructor and injects it, while injectMembers assigns the four
 * fields. No supertype binding is requested, so only MainService's own fields are set. attach must
 * run before get or injectMembers.
 */
package cn.draviro.huangye.service;

import cn.draviro.huangye.manager.ChatManager;
import cn.draviro.huangye.model.AccountModel;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class MainService$$InjectAdapter extends Binding<MainService> implements Provider<MainService>, MembersInjector<MainService> {
  private Binding<AccountModel> accountModel;
  private Binding<JobManager> jobManager;
  private Binding<EventBus> bus;
  private Binding<ChatManager> chatManager;

  public MainService$$InjectAdapter() {
    // Both a provide key and a members key are given, so this binding can create instances as well
    // as inject existing ones; false means it is not a singleton.
    super("cn.draviro.huangye.service.MainService", "members/cn.draviro.huangye.service.MainService", false, MainService.class);
  }

  @Override
  public void attach(Linker linker) {
    accountModel = (Binding<AccountModel>) linker.requestBinding("cn.draviro.huangye.model.AccountModel", MainService.class, getClass().getClassLoader());
    jobManager = (Binding<JobManager>) linker.requestBinding("com.path.android.jobqueue.JobManager", MainService.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", MainService.class, getClass().getClassLoader());
    chatManager = (Binding<ChatManager>) linker.requestBinding("cn.draviro.huangye.manager.ChatManager", MainService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(accountModel);
    injectMembersBindings.add(jobManager);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(chatManager);
  }

  @Override
  public MainService get() {
    MainService result = new MainService();
    // Fields are set only after construction, so MainService's constructor and field initializers
    // cannot see the injected values.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainService object) {
    // Each get() asks the dependency's binding for a value, so scoping is decided by those
    // bindings, not here.
    object.accountModel = accountModel.get();
    object.jobManager = jobManager.get();
    object.bus = bus.get();
    object.chatManager = chatManager.get();
  }

}

/*
 * Fills the injected fields of a FetchUserEditJob for Dagger. attach asks the linker for bindings
 * of the event bus, the account model, the JSON factory and the BaseJob members. getDependencies
 * reports all four as members-injection dependencies. injectMembers copies each bound instance
 * into the job and then injects the inherited fields. attach must run first, because the binding
 * fields stay null until it does.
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

public final class FetchUserEditJob$$InjectAdapter extends Binding<FetchUserEditJob>
    implements MembersInjector<FetchUserEditJob> {
  private Binding<EventBus> bus;
  private Binding<AccountModel> accountModel;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<BaseJob> supertype;

  public FetchUserEditJob$$InjectAdapter() {
    // The provide key is null, so this adapter can only inject an existing job and never
    // constructs one.
    super(null, "members/cn.draviro.huangye.jobs.FetchUserEditJob", NOT_SINGLETON, FetchUserEditJob.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchUserEditJob.class, getClass().getClassLoader());
    accountModel = (Binding<AccountModel>) linker.requestBinding("cn.draviro.huangye.model.AccountModel", FetchUserEditJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchUserEditJob.class, getClass().getClassLoader());
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchUserEditJob.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(accountModel);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(FetchUserEditJob object) {
    object.bus = bus.get();
    object.accountModel = accountModel.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    // Inherited BaseJob fields are injected after this class's own three fields.
    supertype.injectMembers(object);
  }

}

/*
 * Builds and fills FetchUserTypeRightsJob instances for the Dagger object graph. The linker first
 * calls attach to look up bindings for the event bus, the JSON factory, the rights model and the
 * BaseJob members injector. getDependencies then reports these bindings so the graph can link
 * them. get creates a job with the no-argument constructor and passes it to injectMembers, which
 * copies each bound value into the job's fields and lets the BaseJob binding fill the inherited
 * ones. attach must run before get or injectMembers, because the binding fields stay null until
 * then.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.UserTypeRightsModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class FetchUserTypeRightsJob$$InjectAdapter extends Binding<FetchUserTypeRightsJob> implements Provider<FetchUserTypeRightsJob>, MembersInjector<FetchUserTypeRightsJob> {
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<UserTypeRightsModel> userTypeRightsModel;
  private Binding<BaseJob> supertype;

  public FetchUserTypeRightsJob$$InjectAdapter() {
    // The first key lets the graph provide whole jobs through get, and the second lets it inject
    // an existing instance; false marks the binding as not a singleton.
    super("cn.draviro.huangye.jobs.FetchUserTypeRightsJob", "members/cn.draviro.huangye.jobs.FetchUserTypeRightsJob", false, cn.draviro.huangye.jobs.FetchUserTypeRightsJob.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", cn.draviro.huangye.jobs.FetchUserTypeRightsJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", cn.draviro.huangye.jobs.FetchUserTypeRightsJob.class, getClass().getClassLoader());
    userTypeRightsModel = (Binding<UserTypeRightsModel>) linker.requestBinding("cn.draviro.huangye.model.UserTypeRightsModel", cn.draviro.huangye.jobs.FetchUserTypeRightsJob.class, getClass().getClassLoader());
    // The members/ key requests only the BaseJob members injector, not a provider for BaseJob.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", cn.draviro.huangye.jobs.FetchUserTypeRightsJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings go into the members set because injectMembers uses each of them and the
    // constructor takes no arguments.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(userTypeRightsModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public cn.draviro.huangye.jobs.FetchUserTypeRightsJob get() {
    cn.draviro.huangye.jobs.FetchUserTypeRightsJob result = new cn.draviro.huangye.jobs.FetchUserTypeRightsJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(cn.draviro.huangye.jobs.FetchUserTypeRightsJob object) {
    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    object.userTypeRightsModel = userTypeRightsModel.get();
    // The superclass fields are filled last, after this class's own three fields.
    supertype.injectMembers(object);
  }
}

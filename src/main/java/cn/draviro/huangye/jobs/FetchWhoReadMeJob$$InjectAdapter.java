/*
 * Builds and fills FetchWhoReadMeJob instances for the Dagger object graph. attach looks up
 * bindings for the event bus, the JSON factory, the service model and the BaseJob members
 * injector, and getDependencies reports all four. get calls the no-argument constructor and then
 * injectMembers, which sets the three fields and passes the job to the BaseJob binding. attach
 * must run first, because until then the binding fields are null.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.ServiceModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class FetchWhoReadMeJob$$InjectAdapter extends Binding<FetchWhoReadMeJob> implements Provider<FetchWhoReadMeJob>, MembersInjector<FetchWhoReadMeJob> {
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<ServiceModel> serviceModel;
  private Binding<BaseJob> supertype;

  public FetchWhoReadMeJob$$InjectAdapter() {
    // Both a provide key and a members key are given, so the graph can create jobs through get and
    // can also inject existing ones; false means it is not a singleton.
    super("cn.draviro.huangye.jobs.FetchWhoReadMeJob", "members/cn.draviro.huangye.jobs.FetchWhoReadMeJob", false, cn.draviro.huangye.jobs.FetchWhoReadMeJob.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", cn.draviro.huangye.jobs.FetchWhoReadMeJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", cn.draviro.huangye.jobs.FetchWhoReadMeJob.class, getClass().getClassLoader());
    serviceModel = (Binding<ServiceModel>) linker.requestBinding("cn.draviro.huangye.model.ServiceModel", cn.draviro.huangye.jobs.FetchWhoReadMeJob.class, getClass().getClassLoader());
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", cn.draviro.huangye.jobs.FetchWhoReadMeJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(serviceModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public cn.draviro.huangye.jobs.FetchWhoReadMeJob get() {
    // Any pagination or query settings must be applied by the caller after get returns, because
    // the constructor sets only the queue params.
    cn.draviro.huangye.jobs.FetchWhoReadMeJob result = new cn.draviro.huangye.jobs.FetchWhoReadMeJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(cn.draviro.huangye.jobs.FetchWhoReadMeJob object) {
    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    // The serviceModel field must be set before the job is queued, because onAdded reads the cache
    // through it.
    object.serviceModel = serviceModel.get();
    supertype.injectMembers(object);
  }
}

/*
 * Builds and fills FetchMomentsServiceSelectJob instances for the Dagger object graph. attach must
 * run before anything else: it resolves bindings for the event bus, the JSON factory, the service
 * model and the BaseJob members binding. getDependencies reports those same four as
 * field-injection dependencies. get creates the job with its no-argument constructor, then
 * injectMembers assigns the three fields and passes the object to the BaseJob binding for
 * inherited fields.
 */
package cn.draviro.huangye.jobs.service;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.ServiceModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class FetchMomentsServiceSelectJob$$InjectAdapter extends Binding<FetchMomentsServiceSelectJob> implements Provider<FetchMomentsServiceSelectJob>, MembersInjector<FetchMomentsServiceSelectJob> {
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<ServiceModel> serviceModel;
  private Binding<BaseJob> supertype;

  public FetchMomentsServiceSelectJob$$InjectAdapter() {
    // The "members/" key is used for field injection. The false flag makes the binding
    // non-singleton, so every get call yields a fresh job.
    super("cn.draviro.huangye.jobs.service.FetchMomentsServiceSelectJob", "members/cn.draviro.huangye.jobs.service.FetchMomentsServiceSelectJob", false, FetchMomentsServiceSelectJob.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchMomentsServiceSelectJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchMomentsServiceSelectJob.class, getClass().getClassLoader());
    serviceModel = (Binding<ServiceModel>) linker.requestBinding("cn.draviro.huangye.model.ServiceModel", FetchMomentsServiceSelectJob.class, getClass().getClassLoader());
    // The members key requests only BaseJob's field injection, not a way to construct a BaseJob.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchMomentsServiceSelectJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set and none into the get set, because the constructor
    // takes no arguments.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(serviceModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FetchMomentsServiceSelectJob get() {
    FetchMomentsServiceSelectJob result = new FetchMomentsServiceSelectJob();
    // Constructing the job advances its static counter, so each call yields a job with a new id.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FetchMomentsServiceSelectJob object) {
    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    object.serviceModel = serviceModel.get();
    // Inherited fields are filled after this class's own fields.
    supertype.injectMembers(object);
  }

}

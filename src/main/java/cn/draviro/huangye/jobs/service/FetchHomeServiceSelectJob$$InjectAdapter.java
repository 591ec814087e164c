/*
 * Builds and fills FetchHomeServiceSelectJob instances for the Dagger object graph. attach must
 * run first: it resolves bindings for the event bus, the JSON factory, the service model and the
 * BaseJob members binding, and getDependencies reports those same four as field-injection
 * dependencies. get creates the job with its no-argument constructor and passes it to
 * injectMembers, which assigns the three fields and then lets the BaseJob binding fill the
 * inherited ones.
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

public final class FetchHomeServiceSelectJob$$InjectAdapter extends Binding<FetchHomeServiceSelectJob> implements Provider<FetchHomeServiceSelectJob>, MembersInjector<FetchHomeServiceSelectJob> {
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<ServiceModel> serviceModel;
  private Binding<BaseJob> supertype;

  public FetchHomeServiceSelectJob$$InjectAdapter() {
    // The second key carries the "members/" prefix used for field injection. The false flag marks
    // the binding as not a singleton, so each get call yields a new job.
    super("cn.draviro.huangye.jobs.service.FetchHomeServiceSelectJob", "members/cn.draviro.huangye.jobs.service.FetchHomeServiceSelectJob", false, FetchHomeServiceSelectJob.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchHomeServiceSelectJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchHomeServiceSelectJob.class, getClass().getClassLoader());
    serviceModel = (Binding<ServiceModel>) linker.requestBinding("cn.draviro.huangye.model.ServiceModel", FetchHomeServiceSelectJob.class, getClass().getClassLoader());
    // The "members/" key asks the linker only for BaseJob's field injection, not for a way to
    // construct a BaseJob.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchHomeServiceSelectJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set and none into the get set, because construction takes no
    // arguments and only field assignment depends on other bindings.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(serviceModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FetchHomeServiceSelectJob get() {
    FetchHomeServiceSelectJob result = new FetchHomeServiceSelectJob();
    // The constructor advances the job's static counter, so each call here produces a job with a
    // new id.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FetchHomeServiceSelectJob object) {
    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    object.serviceModel = serviceModel.get();
    // Superclass fields are filled after this class's own fields, through the binding resolved in
    // attach.
    supertype.injectMembers(object);
  }

}

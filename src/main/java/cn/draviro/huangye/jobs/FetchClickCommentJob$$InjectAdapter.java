/*
 * Supplies a FetchClickCommentJob with its service model, event bus and JSON factory, then with
 * the fields of its BaseJob parent. attach resolves the bindings through the linker,
 * getDependencies lists them as members-injection needs, and injectMembers writes each bound value
 * into a job that already exists.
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

public final class FetchClickCommentJob$$InjectAdapter extends Binding<FetchClickCommentJob>
    implements MembersInjector<FetchClickCommentJob> {
  private Binding<ServiceModel> serviceModel;
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<BaseJob> supertype;

  public FetchClickCommentJob$$InjectAdapter() {
    // The provider key is null because the job's constructor takes arguments, so this binding
    // injects members and never constructs a job.
    super(null, "members/cn.draviro.huangye.jobs.FetchClickCommentJob", false,
        FetchClickCommentJob.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    serviceModel = (Binding<ServiceModel>) linker.requestBinding("cn.draviro.huangye.model.ServiceModel", FetchClickCommentJob.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchClickCommentJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchClickCommentJob.class, getClass().getClassLoader());
    // The members key of BaseJob lets the parent's own adapter fill the fields it declares.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchClickCommentJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go to the members set and none to getBindings, since nothing is injected through
    // the constructor.
    injectMembersBindings.add(serviceModel);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(FetchClickCommentJob object) {
    // Valid only after attach; own fields are set first, then the parent's.
    object.serviceModel = serviceModel.get();
    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    supertype.injectMembers(object);
  }
}

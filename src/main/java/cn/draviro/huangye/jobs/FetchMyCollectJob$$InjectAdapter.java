/*
 * Dagger binding for FetchMyCollectJob that both creates the job and fills its injected fields.
 * Because it passes a provide key and implements Provider, the object graph can hand out ready
 * jobs: get calls the no-argument constructor and then injectMembers. attach has to run first, so
 * that the EventBus, SimpleJsonFactory, MyCollectModel and BaseJob members bindings are resolved
 * before injectMembers reads them.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.MyCollectModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class FetchMyCollectJob$$InjectAdapter extends Binding<FetchMyCollectJob>
        implements Provider<FetchMyCollectJob>, MembersInjector<FetchMyCollectJob> {

  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<MyCollectModel> myCollectModel;
  private Binding<BaseJob> supertype;
  public FetchMyCollectJob$$InjectAdapter() {
    super("cn.draviro.huangye.jobs.FetchMyCollectJob", "members/cn.draviro.huangye.jobs.FetchMyCollectJob", false, FetchMyCollectJob.class);
  }

  @Override public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchMyCollectJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchMyCollectJob.class, getClass().getClassLoader());
      myCollectModel = (Binding<MyCollectModel>) linker.requestBinding("cn.draviro.huangye.model.MyCollectModel", FetchMyCollectJob.class, getClass().getClassLoader());
      supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchMyCollectJob.class,
          getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {

    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
      injectMembersBindings.add(myCollectModel);
      injectMembersBindings.add(supertype);
  }

  /**
   * Each call builds a new job, which advances FetchMyCollectJob's shared counter, so a job
   * obtained earlier will skip its network request when it runs.
   */
  @Override public FetchMyCollectJob get() {
    FetchMyCollectJob result = new FetchMyCollectJob();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FetchMyCollectJob object) {

    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
      object.myCollectModel = myCollectModel.get();
      // Runs last, so BaseJob's binding fills the inherited fields on the same instance.
      supertype.injectMembers(object);
  }
}

/*
 * Dagger binding that can construct FetchMyProductJob as well as inject into one. The non-null
 * provide key together with the Provider interface lets the graph supply jobs through get, which
 * calls the no-argument constructor and then injectMembers. attach resolves EventBus,
 * SimpleJsonFactory, MyProductModel and BaseJob's members binding through the Linker, and it must
 * come before any get or injectMembers call, since both read those bindings.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.MyProductModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class FetchMyProductJob$$InjectAdapter extends Binding<FetchMyProductJob>
        implements Provider<FetchMyProductJob>, MembersInjector<FetchMyProductJob> {

  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<MyProductModel> myProductModel;
  private Binding<BaseJob> supertype;
  public FetchMyProductJob$$InjectAdapter() {
    super("cn.draviro.huangye.jobs.FetchMyProductJob", "members/cn.draviro.huangye.jobs.FetchMyProductJob", false, FetchMyProductJob.class);
  }

  @Override public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchMyProductJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchMyProductJob.class, getClass().getClassLoader());
      myProductModel = (Binding<MyProductModel>) linker.requestBinding("cn.draviro.huangye.model.MyProductModel", FetchMyProductJob.class, getClass().getClassLoader());
      supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchMyProductJob.class,
          getClass().getClassLoader(), false, true);
  }
  /**
   * All four bindings go into injectMembersBindings; getBindings is left empty because the
   * constructor takes no injected arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {

    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
      injectMembersBindings.add(myProductModel);
      injectMembersBindings.add(supertype);
  }

  /**
   * Every call constructs a new job and so advances the shared counter, which makes any earlier
   * FetchMyProductJob skip its request.
   */
  @Override public FetchMyProductJob get() {
    FetchMyProductJob result = new FetchMyProductJob();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FetchMyProductJob object) {

    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
      object.myProductModel = myProductModel.get();
      supertype.injectMembers(object);
  }
}

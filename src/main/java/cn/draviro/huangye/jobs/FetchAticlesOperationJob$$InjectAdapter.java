/*
 * Dagger binding that only injects fields into FetchAticlesOperationJob, which callers construct
 * themselves with arguments. attach resolves the EventBus, SimpleJsonFactory and BaseJob members
 * bindings. injectMembers then sets this class's two fields before handing the object to the
 * BaseJob binding.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * Injects the members of {@code FetchAticlesOperationJob}.
 *
 */
public final class FetchAticlesOperationJob$$InjectAdapter extends Binding<FetchAticlesOperationJob> implements MembersInjector<FetchAticlesOperationJob> {
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<BaseJob> supertype;

  public FetchAticlesOperationJob$$InjectAdapter() {
    // The null provide key means the graph cannot create this job itself and can only fill the
    // fields of one already built; false means not a singleton.
    super(null, "members/cn.draviro.huangye.jobs.FetchAticlesOperationJob", false, FetchAticlesOperationJob.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchAticlesOperationJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchAticlesOperationJob.class, getClass().getClassLoader());
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchAticlesOperationJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a members dependency; there is no constructor binding to list in
    // getBindings.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(FetchAticlesOperationJob object) {
    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    // Runs after this class's fields are set, so the inherited BaseJob members are filled last.
    supertype.injectMembers(object);
  }

}

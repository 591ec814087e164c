/*
 * Dagger members injector for FetchUpdateAppJob. attach resolves the EventBus, SimpleJsonFactory
 * and BaseJob member bindings. injectMembers then fills a job that already exists, setting the
 * subclass fields first and then BaseJob's.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

public final class FetchUpdateAppJob$$InjectAdapter extends Binding<FetchUpdateAppJob> implements MembersInjector<FetchUpdateAppJob> {
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<BaseJob> supertype;

  public FetchUpdateAppJob$$InjectAdapter() {
    // The provide key is null and there is no get method, because the job's only constructor needs
    // a module string. Callers create instances, and this class only injects them.
    super(null, "members/cn.draviro.huangye.jobs.FetchUpdateAppJob", false, FetchUpdateAppJob.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchUpdateAppJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchUpdateAppJob.class, getClass().getClassLoader());
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchUpdateAppJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a field dependency; none is needed to construct the object.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(FetchUpdateAppJob object) {
    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    supertype.injectMembers(object);
  }

}

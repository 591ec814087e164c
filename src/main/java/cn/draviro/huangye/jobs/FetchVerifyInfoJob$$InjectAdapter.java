/*
 * Fills the injected fields of a FetchVerifyInfoJob that was built elsewhere, since the job's
 * constructor needs a user id. attach looks up the event bus, JSON factory and BaseJob members
 * bindings, and getDependencies reports them. injectMembers then copies the bus and factory into
 * the job and lets the BaseJob binding fill the inherited fields.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

public final class FetchVerifyInfoJob$$InjectAdapter extends Binding<FetchVerifyInfoJob> implements MembersInjector<FetchVerifyInfoJob> {
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<BaseJob> supertype;

  public FetchVerifyInfoJob$$InjectAdapter() {
    // A null provide key means the graph can only inject members into this type; without a
    // Provider it cannot create instances.
    super(null, "members/cn.draviro.huangye.jobs.FetchVerifyInfoJob", false, cn.draviro.huangye.jobs.FetchVerifyInfoJob.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", cn.draviro.huangye.jobs.FetchVerifyInfoJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", cn.draviro.huangye.jobs.FetchVerifyInfoJob.class, getClass().getClassLoader());
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", cn.draviro.huangye.jobs.FetchVerifyInfoJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(cn.draviro.huangye.jobs.FetchVerifyInfoJob object) {
    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    // The superclass fields are filled last, after bus and simpleJsonFactory.
    supertype.injectMembers(object);
  }
}

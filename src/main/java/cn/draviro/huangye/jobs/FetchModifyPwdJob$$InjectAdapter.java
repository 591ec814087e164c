/*
 * Dagger binding that fills the injected fields of an existing FetchModifyPwdJob but never
 * constructs one, since it passes a null provide key and implements no Provider. attach must run
 * before injectMembers, because the binding fields that injectMembers reads are only set in
 * attach. injectMembers then copies the EventBus and SimpleJsonFactory instances into the job and
 * hands the same object on to BaseJob's members binding.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

public final class FetchModifyPwdJob$$InjectAdapter extends Binding<FetchModifyPwdJob>
        implements MembersInjector<FetchModifyPwdJob> {

  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<BaseJob> supertype;
  public FetchModifyPwdJob$$InjectAdapter() {
    super(null, "members/cn.draviro.huangye.jobs.FetchModifyPwdJob", false, FetchModifyPwdJob.class);
  }
  @Override public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchModifyPwdJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchModifyPwdJob.class, getClass().getClassLoader());
      // The members/ key asks for BaseJob's member-injection binding rather than a provider, so
      // the inherited fields are filled on this same object.
      supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchModifyPwdJob.class,
          getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {

    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
      injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(FetchModifyPwdJob object) {

    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
      supertype.injectMembers(object);
  }
}

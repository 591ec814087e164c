/*
 * Fills the event bus and JSON factory fields of a FetchUserReportJob, then injects its inherited
 * BaseJob fields. attach requests the three bindings, and getDependencies lists them as
 * members-injection dependencies. attach must run before injectMembers.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

public final class FetchUserReportJob$$InjectAdapter extends Binding<FetchUserReportJob>
    implements MembersInjector<FetchUserReportJob> {
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<BaseJob> supertype;

  public FetchUserReportJob$$InjectAdapter() {
    // The null provide key means Dagger can only inject jobs built elsewhere with their
    // three-argument constructor.
    super(null, "members/cn.draviro.huangye.jobs.FetchUserReportJob", NOT_SINGLETON, FetchUserReportJob.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchUserReportJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchUserReportJob.class, getClass().getClassLoader());
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchUserReportJob.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(FetchUserReportJob object) {
    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    // Inherited fields are injected after this class's own.
    supertype.injectMembers(object);
  }

}

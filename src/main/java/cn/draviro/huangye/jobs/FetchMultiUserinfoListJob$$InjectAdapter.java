/*
 * Dagger binding that injects FetchMultiUserinfoListJob's fields into an instance built elsewhere;
 * the null provide key and the absence of a Provider mean it never creates the job. attach
 * resolves the EventBus, SimpleJsonFactory and UserModel bindings, plus BaseJob's members binding,
 * through the Linker. getDependencies reports all four as member-injection dependencies and leaves
 * getBindings untouched. injectMembers assigns the three fields before letting BaseJob's binding
 * fill the inherited ones.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.UserModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

public final class FetchMultiUserinfoListJob$$InjectAdapter extends Binding<FetchMultiUserinfoListJob>
        implements MembersInjector<FetchMultiUserinfoListJob> {

  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<UserModel> userModel;
  private Binding<BaseJob> supertype;
  public FetchMultiUserinfoListJob$$InjectAdapter() {
    super(null, "members/cn.draviro.huangye.jobs.FetchMultiUserinfoListJob", false, FetchMultiUserinfoListJob.class);
  }
  @Override public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchMultiUserinfoListJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchMultiUserinfoListJob.class, getClass().getClassLoader());
      userModel = (Binding<UserModel>) linker.requestBinding("cn.draviro.huangye.model.UserModel", FetchMultiUserinfoListJob.class, getClass().getClassLoader());
    // Requested by its members key, so BaseJob's fields are injected on this same object rather
    // than a new BaseJob being provided.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchMultiUserinfoListJob.class,
        getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {

    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
      injectMembersBindings.add(userModel);
      injectMembersBindings.add(supertype);
  }

  /**
   * Calling this before attach fails, because the binding fields are still null until attach sets
   * them.
   */
  @Override public void injectMembers(FetchMultiUserinfoListJob object) {

    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
      object.userModel = userModel.get();
      supertype.injectMembers(object);
  }
}

/*
 * Dagger binding for FetchUserAddressListJob. attach resolves EventBus, SimpleJsonFactory,
 * UserModel and the BaseJob member binding. get creates a job with the no-argument constructor,
 * and injectMembers sets the three fields before delegating to BaseJob's injection. The linker
 * must call attach before get or injectMembers, because both dereference the stored bindings.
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

import javax.inject.Provider;

public final class FetchUserAddressListJob$$InjectAdapter extends Binding<FetchUserAddressListJob> implements Provider<FetchUserAddressListJob>, MembersInjector<FetchUserAddressListJob> {
  private Binding<UserModel> userModel;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<EventBus> bus;
  private Binding<BaseJob> supertype;

  public FetchUserAddressListJob$$InjectAdapter() {
    // A provide key is registered alongside the members key because the class has a no-argument
    // constructor. The false flag makes each get return a new job.
    super("cn.draviro.huangye.jobs.FetchUserAddressListJob", "members/cn.draviro.huangye.jobs.FetchUserAddressListJob", false, FetchUserAddressListJob.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchUserAddressListJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchUserAddressListJob.class, getClass().getClassLoader());
    userModel = (Binding<UserModel>) linker.requestBinding("cn.draviro.huangye.model.UserModel", FetchUserAddressListJob.class, getClass().getClassLoader());
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchUserAddressListJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are reported as member dependencies and none as construction dependencies, since
    // the constructor takes no injected arguments.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(userModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FetchUserAddressListJob get() {
    FetchUserAddressListJob result = new FetchUserAddressListJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FetchUserAddressListJob object) {
    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    object.userModel = userModel.get();
    supertype.injectMembers(object);
  }

}

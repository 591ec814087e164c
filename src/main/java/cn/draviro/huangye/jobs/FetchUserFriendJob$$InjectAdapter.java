/*
 * Lets Dagger both create and inject a FetchUserFriendJob. attach requests bindings for the event
 * bus, the JSON factory, the user model and the BaseJob members. getDependencies reports them as
 * members-injection dependencies. get builds a job through the no-argument constructor and passes
 * it to injectMembers, which fills the three fields and then the inherited ones. attach has to run
 * before get or injectMembers.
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

public final class FetchUserFriendJob$$InjectAdapter extends Binding<FetchUserFriendJob>
    implements Provider<FetchUserFriendJob>, MembersInjector<FetchUserFriendJob> {
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<UserModel> userModel;
  private Binding<BaseJob> supertype;

  public FetchUserFriendJob$$InjectAdapter() {
    // Unlike the other job adapters, this one sets a provide key as well as the members key,
    // because the job has a no-argument constructor that Dagger can call.
    super("cn.draviro.huangye.jobs.FetchUserFriendJob", "members/cn.draviro.huangye.jobs.FetchUserFriendJob", NOT_SINGLETON, FetchUserFriendJob.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchUserFriendJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchUserFriendJob.class, getClass().getClassLoader());
    userModel = (Binding<UserModel>) linker.requestBinding("cn.draviro.huangye.model.UserModel", FetchUserFriendJob.class, getClass().getClassLoader());
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchUserFriendJob.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(userModel);
    injectMembersBindings.add(supertype);
  }

  @Override public FetchUserFriendJob get() {
    // Each call creates a new job, and the constructor bumps the shared counter, so the newly
    // provided job becomes the only one that will run.
    FetchUserFriendJob result = new FetchUserFriendJob();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FetchUserFriendJob object) {
    // Subclass fields are set first, then the BaseJob fields.
    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    object.userModel = userModel.get();
    supertype.injectMembers(object);
  }

}

package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * A {@link MembersInjector} adapter that takes care of injecting dependencies in a property
 * that was marked with dagger's @Inject annotation. This code also calls the
 * same process on it's superclass and tries to inject properties in any annotated property there, too.
 */
public final class FetchForgetPwdJob$$InjectAdapter extends Binding<FetchForgetPwdJob>
    implements MembersInjector<FetchForgetPwdJob> {
  /**
   * Each is null until attach resolves it. injectMembers relies on all three.
   */
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<BaseJob> supertype;

  public FetchForgetPwdJob$$InjectAdapter() {
    // The provide key is null since the job comes from its own constructor and only its fields are
    // injected. The false means not a singleton.
    super(null, "members/cn.draviro.huangye.jobs.FetchForgetPwdJob", false, FetchForgetPwdJob.class);
  }

  /**
   * Used to resolve dependencies needed for performing injections of annotated properties.
   * This method will call linker.requestBinding for all dependencies that needs to be
   * injected.  Those {@link Binding} instances will be used to call the actual injection
   * in the {@link #injectMembers(FetchForgetPwdJob)} method.
   *
   * @param linker       Used to find annotated dependencies. ({@link Linker#requestBinding})
   */
  @Override public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchForgetPwdJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchForgetPwdJob.class, getClass().getClassLoader());
    // These flags accept a BaseJob with no @Inject fields and stop the binding being reported as
    // unused.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchForgetPwdJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * This method will use the {@link Binding}s requested in
   * {@link #attach(dagger.internal.Linker)} to perform the actual injection of the @Injected
   * properties of the passed <code>object</code>.
   *
   * @param object the instance in which to look for @Inject annotations in order to perform the injection.
   */
  @Override public void injectMembers(FetchForgetPwdJob object) {
    // The job's fields are transient, so a deserialized job needs this again. The superclass
    // members follow the job's own.
    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    supertype.injectMembers(object);
  }

  /**
   * Adds all dependencies to the <code>getBindings</code> or <code>injectMembersBindings</code>, depending
   * on how they should be treated by Dagger.
   *
   * @param getBindings           Set of bindings requested using the @Inject annotation in the constructor.
   * @param injectMembersBindings Set of bindings requested in the properties of the object and any superclass.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because there is no constructor injection. All three are members
    // bindings.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(supertype);
  }
}

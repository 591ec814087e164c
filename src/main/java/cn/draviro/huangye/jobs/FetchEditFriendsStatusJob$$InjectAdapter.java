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
public final class FetchEditFriendsStatusJob$$InjectAdapter extends Binding<FetchEditFriendsStatusJob>
    implements MembersInjector<FetchEditFriendsStatusJob> {
  /**
   * Each binding is null until attach runs, so injectMembers depends on attach having been called
   * first.
   */
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<BaseJob> supertype;

  public FetchEditFriendsStatusJob$$InjectAdapter() {
    // The provide key is null because the job is built through its own constructor and only has
    // its fields filled. The false means no single shared instance.
    super(null, "members/cn.draviro.huangye.jobs.FetchEditFriendsStatusJob", false, FetchEditFriendsStatusJob.class);
  }

  /**
   * Used to resolve dependencies needed for performing injections of annotated properties.
   * This method will call linker.requestBinding for all dependencies that needs to be
   * injected.  Those {@link Binding} instances will be used to call the actual injection
   * in the {@link #injectMembers(FetchEditFriendsStatusJob)} method.
   *
   * @param linker       Used to find annotated dependencies. ({@link Linker#requestBinding})
   */
  @Override public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchEditFriendsStatusJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchEditFriendsStatusJob.class, getClass().getClassLoader());
    // The two flags let BaseJob have no @Inject fields of its own without failing, and keep this
    // binding from being reported as unused.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchEditFriendsStatusJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * This method will use the {@link Binding}s requested in
   * {@link #attach(dagger.internal.Linker)} to perform the actual injection of the @Injected
   * properties of the passed <code>object</code>.
   *
   * @param object the instance in which to look for @Inject annotations in order to perform the injection.
   */
  @Override public void injectMembers(FetchEditFriendsStatusJob object) {
    // Both fields are transient, so a deserialized job has them null until this runs again. The
    // superclass members are filled after this class's own.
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
    // Nothing goes into getBindings because there is no constructor injection. All three are
    // members bindings the graph must resolve.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(supertype);
  }
}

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
public final class FetchEditHeadImgJob$$InjectAdapter extends Binding<FetchEditHeadImgJob>
    implements MembersInjector<FetchEditHeadImgJob> {
  /**
   * These stay null until attach resolves them. injectMembers reads all three.
   */
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<BaseJob> supertype;

  public FetchEditHeadImgJob$$InjectAdapter() {
    // The null provide key means the job is never created by the graph, only its fields are set.
    // The false marks it as not a singleton.
    super(null, "members/cn.draviro.huangye.jobs.FetchEditHeadImgJob", false, FetchEditHeadImgJob.class);
  }

  /**
   * Used to resolve dependencies needed for performing injections of annotated properties.
   * This method will call linker.requestBinding for all dependencies that needs to be
   * injected.  Those {@link Binding} instances will be used to call the actual injection
   * in the {@link #injectMembers(FetchEditHeadImgJob)} method.
   *
   * @param linker       Used to find annotated dependencies. ({@link Linker#requestBinding})
   */
  @Override public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchEditHeadImgJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchEditHeadImgJob.class, getClass().getClassLoader());
    // With these flags, BaseJob may lack @Inject fields without an error, and this binding is not
    // flagged as unused.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchEditHeadImgJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * This method will use the {@link Binding}s requested in
   * {@link #attach(dagger.internal.Linker)} to perform the actual injection of the @Injected
   * properties of the passed <code>object</code>.
   *
   * @param object the instance in which to look for @Inject annotations in order to perform the injection.
   */
  @Override public void injectMembers(FetchEditHeadImgJob object) {
    // Both fields are transient, so they are empty after deserialization until injected again. The
    // superclass is handled last.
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
    // getBindings is left empty since nothing is injected through a constructor. All three
    // bindings are members bindings.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(supertype);
  }
}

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
public final class FetchEnterUserCenterJob$$InjectAdapter extends Binding<FetchEnterUserCenterJob>
    implements MembersInjector<FetchEnterUserCenterJob> {
  /**
   * Null until attach fills them. injectMembers needs all three.
   */
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<BaseJob> supertype;

  public FetchEnterUserCenterJob$$InjectAdapter() {
    // No provide key because instances come from the job's own constructor. The graph only fills
    // their fields, and no instance is shared.
    super(null, "members/cn.draviro.huangye.jobs.FetchEnterUserCenterJob", false, FetchEnterUserCenterJob.class);
  }

  /**
   * Used to resolve dependencies needed for performing injections of annotated properties.
   * This method will call linker.requestBinding for all dependencies that needs to be
   * injected.  Those {@link Binding} instances will be used to call the actual injection
   * in the {@link #injectMembers(FetchEnterUserCenterJob)} method.
   *
   * @param linker       Used to find annotated dependencies. ({@link Linker#requestBinding})
   */
  @Override public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchEnterUserCenterJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchEnterUserCenterJob.class, getClass().getClassLoader());
    // The flags allow BaseJob to have no injectable fields and keep the binding out of
    // unused-binding reports.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchEnterUserCenterJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * This method will use the {@link Binding}s requested in
   * {@link #attach(dagger.internal.Linker)} to perform the actual injection of the @Injected
   * properties of the passed <code>object</code>.
   *
   * @param object the instance in which to look for @Inject annotations in order to perform the injection.
   */
  @Override public void injectMembers(FetchEnterUserCenterJob object) {
    // Both target fields are transient, so they are not kept through serialization and must be set
    // again here. The superclass is injected after.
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
    // Only members bindings exist here. getBindings stays empty with no constructor injection.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(supertype);
  }
}

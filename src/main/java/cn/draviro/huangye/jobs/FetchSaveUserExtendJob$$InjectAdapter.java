/*
 * Supplies FetchSaveUserExtendJob with its EventBus and SimpleJsonFactory through Dagger 1 member
 * injection. The linker first calls attach to resolve the three bindings, and getDependencies
 * reports them for graph validation. Later, injectMembers copies the resolved instances into a job
 * and hands the object to the BaseJob members binding. No provider is offered, so the graph never
 * builds this job; callers construct it and request injection.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * Provides dependency injection bindings
 * for {@link FetchSaveUserExtendJob} members.
 */
public final class FetchSaveUserExtendJob$$InjectAdapter extends Binding<FetchSaveUserExtendJob>
        implements MembersInjector<FetchSaveUserExtendJob> {

    private Binding<EventBus> bus;
    private Binding<SimpleJsonFactory> simpleJsonFactory;
    private Binding<BaseJob> supertype;

    public FetchSaveUserExtendJob$$InjectAdapter() {
        // The null provider key registers this binding for member injection only, which fits a job
        // that needs its two-argument constructor.
        super(null, "members/cn.draviro.huangye.jobs.FetchSaveUserExtendJob", false, FetchSaveUserExtendJob.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus",
                FetchSaveUserExtendJob.class, getClass().getClassLoader());
        simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding(
                "cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchSaveUserExtendJob.class,
                getClass().getClassLoader());
        // The members/ key asks for BaseJob's injector rather than an instance, so superclass
        // fields are filled through it.
        supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob",
                FetchSaveUserExtendJob.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns the bindings of the dependencies of the type.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bus);
        injectMembersBindings.add(simpleJsonFactory);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects any member fields/methods in the given object.
     */
    @Override
    public void injectMembers(FetchSaveUserExtendJob object) {
        // The binding fields are null until attach has run, so attach must come first.
        object.bus = bus.get();
        object.simpleJsonFactory = simpleJsonFactory.get();
        supertype.injectMembers(object);
    }
}

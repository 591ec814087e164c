/*
 * Wires FetchSendFeedbackJob's EventBus and SimpleJsonFactory fields through Dagger 1 member
 * injection. attach resolves the bindings by key, and getDependencies reports them so the graph
 * can validate them. injectMembers fills a caller-built job, then forwards it to the BaseJob
 * members binding for superclass fields.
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
 * for {@link FetchSendFeedbackJob} members.
 */
public final class FetchSendFeedbackJob$$InjectAdapter extends Binding<FetchSendFeedbackJob>
        implements MembersInjector<FetchSendFeedbackJob> {

    private Binding<EventBus> bus;
    private Binding<SimpleJsonFactory> simpleJsonFactory;
    private Binding<BaseJob> supertype;

    public FetchSendFeedbackJob$$InjectAdapter() {
        // A null provider key means the graph only injects into instances; the job's constructor
        // needs the feedback text and email, so callers create it.
        super(null, "members/cn.draviro.huangye.jobs.FetchSendFeedbackJob", false, FetchSendFeedbackJob.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus",
                FetchSendFeedbackJob.class, getClass().getClassLoader());
        simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding(
                "cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchSendFeedbackJob.class,
                getClass().getClassLoader());
        supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob",
                FetchSendFeedbackJob.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns the bindings of the dependencies of the type.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into injectMembersBindings because none is a constructor argument.
        injectMembersBindings.add(bus);
        injectMembersBindings.add(simpleJsonFactory);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects any member fields/methods in the given object.
     */
    @Override
    public void injectMembers(FetchSendFeedbackJob object) {
        // Bindings are null until attach has run.
        object.bus = bus.get();
        object.simpleJsonFactory = simpleJsonFactory.get();
        supertype.injectMembers(object);
    }
}

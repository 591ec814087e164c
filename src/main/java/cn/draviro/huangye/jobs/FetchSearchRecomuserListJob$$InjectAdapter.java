/*
 * Lets Dagger 1 both build and inject FetchSearchRecomuserListJob. attach resolves the EventBus,
 * SimpleJsonFactory, UserModel and BaseJob-members bindings, and getDependencies lists them for
 * graph checks. get creates a job with the no-argument constructor, and injectMembers fills its
 * transient fields. attach has to run before get or injectMembers, since every binding field is
 * null until then.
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

/**
 * Provides dependency injection bindings
 * for {@link FetchSearchRecomuserListJob} members.
 */
public final class FetchSearchRecomuserListJob$$InjectAdapter extends Binding<FetchSearchRecomuserListJob>
        implements Provider<FetchSearchRecomuserListJob>, MembersInjector<FetchSearchRecomuserListJob> {

    private Binding<EventBus> bus;
    private Binding<SimpleJsonFactory> simpleJsonFactory;
    private Binding<UserModel> userModel;
    private Binding<BaseJob> supertype;

    public FetchSearchRecomuserListJob$$InjectAdapter() {
        // A provider key is given here, so the graph can hand out new instances through get as
        // well as inject existing ones.
        super("cn.draviro.huangye.jobs.FetchSearchRecomuserListJob", "members/cn.draviro.huangye.jobs.FetchSearchRecomuserListJob", false, FetchSearchRecomuserListJob.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus",
                FetchSearchRecomuserListJob.class, getClass().getClassLoader());
        simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding(
                "cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchSearchRecomuserListJob.class,
                getClass().getClassLoader());
        userModel = (Binding<UserModel>) linker.requestBinding("cn.draviro.huangye.model.UserModel",
                FetchSearchRecomuserListJob.class, getClass().getClassLoader());
        supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob",
                FetchSearchRecomuserListJob.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns the bindings of the dependencies of the type.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only member bindings are listed; the constructor takes no arguments, so getBindings
        // stays empty.
        injectMembersBindings.add(bus);
        injectMembersBindings.add(simpleJsonFactory);
        injectMembersBindings.add(userModel);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FetchSearchRecomuserListJob get() {
        // Each call builds a fresh job, which advances that class's static counter and so makes
        // every earlier instance skip its run.
        FetchSearchRecomuserListJob result = new FetchSearchRecomuserListJob();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any member fields/methods in the given object.
     */
    @Override
    public void injectMembers(FetchSearchRecomuserListJob object) {
        object.bus = bus.get();
        object.simpleJsonFactory = simpleJsonFactory.get();
        object.userModel = userModel.get();
        // The superclass injector runs after this class's own three fields are set.
        supertype.injectMembers(object);
    }
}

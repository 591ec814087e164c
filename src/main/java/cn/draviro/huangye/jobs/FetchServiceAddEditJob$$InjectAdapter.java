/*
 * Supplies Dagger members injection for FetchServiceAddEditJob. attach asks the linker for the
 * EventBus, SimpleJsonFactory and BaseJob members bindings, and getDependencies reports them to
 * the graph. injectMembers fills the job's two fields, then lets the BaseJob binding inject the
 * inherited ones. attach must run before injectMembers, since the binding fields stay null until
 * then.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

public final class FetchServiceAddEditJob$$InjectAdapter extends Binding<FetchServiceAddEditJob> implements MembersInjector<FetchServiceAddEditJob> {

    private Binding<EventBus> bus;
    private Binding<SimpleJsonFactory> simpleJsonFactory;
    private Binding<BaseJob> supertype;

    public FetchServiceAddEditJob$$InjectAdapter() {
        // A null provide key means this binding only injects members into a job the caller already
        // built and cannot construct one; false marks it as not a singleton.
        super(null, "members/cn.draviro.huangye.jobs.FetchServiceAddEditJob", false, cn.draviro.huangye.jobs.FetchServiceAddEditJob.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        bus = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", cn.draviro.huangye.jobs.FetchServiceAddEditJob.class, getClass().getClassLoader());
        simpleJsonFactory = (Binding<SimpleJsonFactory>)linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", cn.draviro.huangye.jobs.FetchServiceAddEditJob.class, getClass().getClassLoader());
        // The extra false and true arguments request BaseJob's members binding without requiring
        // it to declare injectable fields, and as a library binding.
        supertype = (Binding<BaseJob>)linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", cn.draviro.huangye.jobs.FetchServiceAddEditJob.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bus);
        injectMembersBindings.add(simpleJsonFactory);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(FetchServiceAddEditJob object) {
        object.bus = bus.get();
        object.simpleJsonFactory = simpleJsonFactory.get();
        supertype.injectMembers(object);
    }

}

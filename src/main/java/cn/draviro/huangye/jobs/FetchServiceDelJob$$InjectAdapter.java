/*
 * Members injector for FetchServiceDelJob under Dagger. attach asks the linker for the EventBus,
 * ServiceModel and SimpleJsonFactory bindings plus the BaseJob members binding, and
 * getDependencies lists all four as members-injection dependencies. injectMembers assigns the
 * three fields before handing the job to the BaseJob binding. The bindings are set only in attach,
 * so linking has to happen before any injection.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.ServiceModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

public final class FetchServiceDelJob$$InjectAdapter extends Binding<FetchServiceDelJob> implements MembersInjector<FetchServiceDelJob> {

    private Binding<EventBus> bus;
    private Binding<ServiceModel> serviceModel;
    private Binding<SimpleJsonFactory> simpleJsonFactory;
    private Binding<BaseJob> supertype;

    public FetchServiceDelJob$$InjectAdapter() {
        // Registered only under the members key, with no provide key, so the graph can inject a
        // job the caller constructed but cannot create one.
        super(null, "members/cn.draviro.huangye.jobs.FetchServiceDelJob", false, cn.draviro.huangye.jobs.FetchServiceDelJob.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        bus = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", cn.draviro.huangye.jobs.FetchServiceDelJob.class, getClass().getClassLoader());
        serviceModel = (Binding<ServiceModel>)linker.requestBinding("cn.draviro.huangye.model.ServiceModel", cn.draviro.huangye.jobs.FetchServiceDelJob.class, getClass().getClassLoader());
        simpleJsonFactory = (Binding<SimpleJsonFactory>)linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", cn.draviro.huangye.jobs.FetchServiceDelJob.class, getClass().getClassLoader());
        supertype = (Binding<BaseJob>)linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", cn.draviro.huangye.jobs.FetchServiceDelJob.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bus);
        injectMembersBindings.add(serviceModel);
        injectMembersBindings.add(simpleJsonFactory);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(FetchServiceDelJob object) {
        object.bus = bus.get();
        object.serviceModel = serviceModel.get();
        object.simpleJsonFactory = simpleJsonFactory.get();
        // The subclass fields are set first; then the supertype binding injects the inherited
        // BaseJob members.
        supertype.injectMembers(object);
    }

}

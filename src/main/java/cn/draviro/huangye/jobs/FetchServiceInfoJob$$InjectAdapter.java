/*
 * Injects FetchServiceInfoJob's ServiceModel, EventBus and SimpleJsonFactory fields through Dagger
 * bindings, then delegates to the BaseJob members binding for the inherited fields. The linker
 * resolves each key in attach, and getDependencies reports the same four bindings so the graph can
 * link them before injectMembers uses them.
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

public final class FetchServiceInfoJob$$InjectAdapter extends Binding<FetchServiceInfoJob> implements MembersInjector<FetchServiceInfoJob> {

    private Binding<ServiceModel> serviceModel;
    private Binding<EventBus> bus;
    private Binding<SimpleJsonFactory> simpleJsonFactory;
    private Binding<BaseJob> supertype;

    public FetchServiceInfoJob$$InjectAdapter() {
        // With no provide key this binding cannot create jobs; it only injects instances the
        // caller already built, and it is not a singleton.
        super(null, "members/cn.draviro.huangye.jobs.FetchServiceInfoJob", false, cn.draviro.huangye.jobs.FetchServiceInfoJob.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        serviceModel = (Binding<ServiceModel>)linker.requestBinding("cn.draviro.huangye.model.ServiceModel", cn.draviro.huangye.jobs.FetchServiceInfoJob.class, getClass().getClassLoader());
        bus = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", cn.draviro.huangye.jobs.FetchServiceInfoJob.class, getClass().getClassLoader());
        simpleJsonFactory = (Binding<SimpleJsonFactory>)linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", cn.draviro.huangye.jobs.FetchServiceInfoJob.class, getClass().getClassLoader());
        // Requests BaseJob's members binding with the last two flags false and true, so linking
        // does not require BaseJob to declare injectable fields.
        supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", cn.draviro.huangye.jobs.FetchServiceInfoJob.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(serviceModel);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(simpleJsonFactory);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(FetchServiceInfoJob object) {
        object.serviceModel = serviceModel.get();
        object.bus = bus.get();
        object.simpleJsonFactory = simpleJsonFactory.get();
        supertype.injectMembers(object);
    }
}

/*
 * Dagger binding that can both build a FetchSearchServiceSelectJob and fill its injected fields.
 * The linker first calls attach to resolve bindings for the event bus, JSON factory and service
 * model, plus the BaseJob member binding. getDependencies then reports all of them as
 * member-injection dependencies. get creates a job with the no-argument constructor and passes it
 * to injectMembers, which sets the three fields and finally hands the object to the BaseJob
 * binding.
 */
package cn.draviro.huangye.jobs.service;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.ServiceModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class FetchSearchServiceSelectJob$$InjectAdapter extends Binding<FetchSearchServiceSelectJob> implements Provider<FetchSearchServiceSelectJob>, MembersInjector<FetchSearchServiceSelectJob> {
    private Binding<EventBus> bus;
    private Binding<SimpleJsonFactory> simpleJsonFactory;
    private Binding<ServiceModel> serviceModel;
    private Binding<BaseJob> supertype;

    public FetchSearchServiceSelectJob$$InjectAdapter() {
        // The first key lets the job be provided directly and the second keys member injection;
        // false marks it as not singleton, so each get returns a new job.
        super("cn.draviro.huangye.jobs.service.FetchSearchServiceSelectJob", "members/cn.draviro.huangye.jobs.service.FetchSearchServiceSelectJob", false, FetchSearchServiceSelectJob.class);
    }

    @Override
    public void attach(Linker linker) {
        bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchSearchServiceSelectJob.class, getClass().getClassLoader());
        simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchSearchServiceSelectJob.class, getClass().getClassLoader());
        serviceModel = (Binding<ServiceModel>) linker.requestBinding("cn.draviro.huangye.model.ServiceModel", FetchSearchServiceSelectJob.class, getClass().getClassLoader());
        // Only the member binding of BaseJob is requested, and the false flag lets BaseJob have no
        // injected members of its own.
        supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchSearchServiceSelectJob.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bus);
        injectMembersBindings.add(simpleJsonFactory);
        injectMembersBindings.add(serviceModel);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FetchSearchServiceSelectJob get() {
        FetchSearchServiceSelectJob result = new FetchSearchServiceSelectJob();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FetchSearchServiceSelectJob object) {
        object.bus = bus.get();
        object.simpleJsonFactory = simpleJsonFactory.get();
        object.serviceModel = serviceModel.get();
        // Runs after the subclass fields are set so the BaseJob part of the same object is
        // injected too; without it, inherited fields stay unset.
        supertype.injectMembers(object);
    }
}

/*
 * Supplies new FetchBussinessServiceSelectJob instances to Dagger and fills their injected fields.
 * The linker calls attach first to resolve one binding per dependency, and getDependencies reports
 * those bindings for graph checks. Only after that can get or injectMembers read the bindings.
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

/**
 * injecting adapter for FetchBussinessServiceSelectJob
 */
public final class FetchBussinessServiceSelectJob$$InjectAdapter extends Binding<FetchBussinessServiceSelectJob>
        implements Provider<FetchBussinessServiceSelectJob>, MembersInjector<FetchBussinessServiceSelectJob> {
    private Binding<EventBus> bus;
    private Binding<SimpleJsonFactory> simpleJsonFactory;
    private Binding<ServiceModel> serviceModel;
    /**
     * Members-only binding for BaseJob, used to fill the fields the superclass declares.
     */
    private Binding<BaseJob> supertype;

    /**
     * The two keys name the job itself and its members; false means not a singleton, so every get
     * builds a fresh job.
     */
    public FetchBussinessServiceSelectJob$$InjectAdapter() {
        super("cn.draviro.huangye.jobs.service.FetchBussinessServiceSelectJob", "members/cn.draviro.huangye.jobs.service.FetchBussinessServiceSelectJob", false, FetchBussinessServiceSelectJob.class);
    }

    @Override
    public void attach(Linker linker) {
        bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchBussinessServiceSelectJob.class, getClass().getClassLoader());
        simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchBussinessServiceSelectJob.class, getClass().getClassLoader());
        serviceModel = (Binding<ServiceModel>) linker.requestBinding("cn.draviro.huangye.model.ServiceModel", FetchBussinessServiceSelectJob.class, getClass().getClassLoader());
        // The extra false, true arguments let BaseJob resolve as a members target even if it
        // declares no injected fields.
        supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchBussinessServiceSelectJob.class, getClass().getClassLoader(), false, true);
    }

    /**
     * The job has a no-argument constructor, so getBindings stays empty and all four bindings are
     * member dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bus);
        injectMembersBindings.add(simpleJsonFactory);
        injectMembersBindings.add(serviceModel);
        injectMembersBindings.add(supertype);
    }

    /**
     * Constructing the job also advances its static counter, so the job returned here becomes the
     * newest one.
     */
    @Override
    public FetchBussinessServiceSelectJob get() {
        FetchBussinessServiceSelectJob result = new FetchBussinessServiceSelectJob();
        injectMembers(result);
        return result;
    }

    /**
     * Direct field assignment works because this adapter shares the job's package. The superclass
     * fields are filled last.
     */
    @Override
    public void injectMembers(FetchBussinessServiceSelectJob object) {
        object.bus = bus.get();
        object.simpleJsonFactory = simpleJsonFactory.get();
        object.serviceModel = serviceModel.get();
        supertype.injectMembers(object);
    }
}

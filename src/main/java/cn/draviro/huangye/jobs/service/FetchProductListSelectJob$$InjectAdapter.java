/*
 * Supplies FetchSearchProductSelectJob... wait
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
 * A Factory for {@link FetchProductListSelectJob} objects.
 */
public final class FetchProductListSelectJob$$InjectAdapter extends Binding<FetchProductListSelectJob>
    implements Provider<FetchProductListSelectJob>, MembersInjector<FetchProductListSelectJob>
{
    private Binding<EventBus> bus;
    private Binding<SimpleJsonFactory> simpleJsonFactory;
    private Binding<ServiceModel> serviceModel;
    private Binding<BaseJob> supertype;
    
    public FetchProductListSelectJob$$InjectAdapter()
    {
        super("cn.draviro.huangye.jobs.service.FetchProductListSelectJob", "members/cn.draviro.huangye.jobs.service.FetchProductListSelectJob", false,
            FetchProductListSelectJob.class);
    }
    
    /**
     * {@inheritDoc}
     *
     * @see dagger.internal.Binding#attach(dagger.internal.Linker)
     */
    @Override
    public void attach(Linker linker)
    {
        bus = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", FetchProductListSelectJob.class, getClass().getClassLoader());
        simpleJsonFactory = (Binding<SimpleJsonFactory>)linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory",
            FetchProductListSelectJob.class, getClass().getClassLoader());
        serviceModel = (Binding<ServiceModel>)linker.requestBinding("cn.draviro.huangye.model.ServiceModel", FetchProductListSelectJob.class, getClass().getClassLoader());
        supertype = (Binding<BaseJob>)linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchProductListSelectJob.class, getClass().getClassLoader(), false, true);
    }
    
    /**
     * {@inheritDoc}
     *
     * @see dagger.internal.Binding#getDependencies(java.util.Set, java.util.Set)
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        injectMembersBindings.add(bus);
        injectMembersBindings.add(simpleJsonFactory);
        injectMembersBindings.add(serviceModel);
        injectMembersBindings.add(supertype);
    }
    
    /**
     * {@inheritDoc}
     *
     * @see javax.inject.Provider#get()
     */
    @Override
    public FetchProductListSelectJob get()
    {
        FetchProductListSelectJob result = new FetchProductListSelectJob();
        injectMembers(result);
        return result;
    }
    
    /**
     * {@inheritDoc}
     *
     * @see dagger.MembersInjector#injectMembers(Object)
     */
    @Override
    public void injectMembers(FetchProductListSelectJob object)
    {
        object.bus = bus.get();
        object.simpleJsonFactory = simpleJsonFactory.get();
        object.serviceModel = serviceModel.get();
        supertype.injectMembers(object);
    }
    
}

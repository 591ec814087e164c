/*
 * Builds and injects FetchGetCompanyTypesJob instances. attach resolves the event bus, the
 * company-types model, the JSON factory and BaseJob's member injector, and getDependencies reports
 * all four to the graph. get calls the no-argument constructor and then injectMembers, which
 * copies each resolved value into the job's fields before delegating to BaseJob's injector. attach
 * must have run before get or injectMembers, since until then the binding fields are null.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.CompanyTypesModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides {@link cn.draviro.huangye.jobs.FetchGetCompanyTypesJob} and injects its members.
 */
public final class FetchGetCompanyTypesJob$$InjectAdapter extends Binding<FetchGetCompanyTypesJob> implements Provider<FetchGetCompanyTypesJob>, MembersInjector<FetchGetCompanyTypesJob> {
	private Binding<EventBus> bus;
	private Binding<CompanyTypesModel> companyTypesModel;
	private Binding<SimpleJsonFactory> simpleJsonFactory;
	private Binding<BaseJob> supertype;

	public FetchGetCompanyTypesJob$$InjectAdapter() {
		// Unlike the other job adapters here, both a provide key and a members key are given, so
		// the graph can hand out whole instances through get as well as inject existing ones.
		super("cn.draviro.huangye.jobs.FetchGetCompanyTypesJob", "members/cn.draviro.huangye.jobs.FetchGetCompanyTypesJob", false, cn.draviro.huangye.jobs.FetchGetCompanyTypesJob.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		bus = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", cn.draviro.huangye.jobs.FetchGetCompanyTypesJob.class, getClass().getClassLoader());
		companyTypesModel = (Binding<CompanyTypesModel>)linker.requestBinding("cn.draviro.huangye.model.CompanyTypesModel", cn.draviro.huangye.jobs.FetchGetCompanyTypesJob.class, getClass().getClassLoader());
		simpleJsonFactory = (Binding<SimpleJsonFactory>)linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", cn.draviro.huangye.jobs.FetchGetCompanyTypesJob.class, getClass().getClassLoader());
		// The members/ key asks for BaseJob's field injector, not for a BaseJob object.
		supertype = (Binding<BaseJob>)linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", cn.draviro.huangye.jobs.FetchGetCompanyTypesJob.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(bus);
		injectMembersBindings.add(companyTypesModel);
		injectMembersBindings.add(simpleJsonFactory);
		injectMembersBindings.add(supertype);
	}

	@Override
	public FetchGetCompanyTypesJob get() {
		// A plain constructor call cannot fill the injected fields, so the new job is passed
		// through injectMembers before it is returned.
		FetchGetCompanyTypesJob result = new FetchGetCompanyTypesJob();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(FetchGetCompanyTypesJob object) {
		object.bus = bus.get();
		object.companyTypesModel = companyTypesModel.get();
		object.simpleJsonFactory = simpleJsonFactory.get();
		supertype.injectMembers(object);
	}

}

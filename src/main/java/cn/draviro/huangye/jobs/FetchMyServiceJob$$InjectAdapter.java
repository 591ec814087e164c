/*
 * Wires FetchMyServiceJob into Dagger 1. attach looks up bindings for the event bus, the JSON
 * factory, the service model and BaseJob's members, and getDependencies reports them to the
 * linker. get and injectMembers then fill a job's fields from those bindings. The linker must call
 * attach first; until then every binding field is null and injection would throw a
 * NullPointerException.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.MyServiceModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class FetchMyServiceJob$$InjectAdapter extends
		Binding<FetchMyServiceJob> implements Provider<FetchMyServiceJob>,
		MembersInjector<FetchMyServiceJob> {
	private Binding<EventBus> bus;
	private Binding<SimpleJsonFactory> simpleJsonFactory;
	private Binding<MyServiceModel> myServiceModel;
	private Binding<BaseJob> supertype;

	/**
	 * The false flag marks the binding as not a singleton, so each get call builds a new job, and
	 * each new job increments that job class's static counter.
	 */
	public FetchMyServiceJob$$InjectAdapter() {
		super("cn.draviro.huangye.jobs.FetchMyServiceJob",
				"members/cn.draviro.huangye.jobs.FetchMyServiceJob", false,
				FetchMyServiceJob.class);
	}

	@Override
	public void attach(Linker linker) {
		bus = (Binding<EventBus>) linker.requestBinding(
				"de.greenrobot.event.EventBus", FetchMyServiceJob.class,
				getClass().getClassLoader());
		simpleJsonFactory = (Binding<SimpleJsonFactory>) linker
				.requestBinding(
						"cn.draviro.huangye.api.analyze.SimpleJsonFactory",
						FetchMyServiceJob.class, getClass().getClassLoader());
		myServiceModel = (Binding<MyServiceModel>) linker.requestBinding(
				"cn.draviro.huangye.model.MyServiceModel",
				FetchMyServiceJob.class, getClass().getClassLoader());
		// The members key asks only for BaseJob's field injections, not for a way to construct a
		// BaseJob.
		supertype = (Binding<BaseJob>) linker.requestBinding(
				"members/cn.draviro.huangye.base.BaseJob",
				FetchMyServiceJob.class, getClass().getClassLoader(), false,
				true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		// All four go into the members set because the job is built with its no-argument
		// constructor, which leaves getBindings empty.
		injectMembersBindings.add(bus);
		injectMembersBindings.add(simpleJsonFactory);
		injectMembersBindings.add(myServiceModel);
		injectMembersBindings.add(supertype);
	}

	@Override
	public FetchMyServiceJob get() {
		FetchMyServiceJob result = new FetchMyServiceJob();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(FetchMyServiceJob object) {
		object.bus = bus.get();
		object.simpleJsonFactory = simpleJsonFactory.get();
		object.myServiceModel = myServiceModel.get();
		supertype.injectMembers(object);
	}

}

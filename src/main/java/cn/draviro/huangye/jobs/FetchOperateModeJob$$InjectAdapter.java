/*
 * Dagger 1 binding for FetchOperateModeJob. attach resolves the bindings for the event bus, the
 * JSON factory, the operate-mode model and BaseJob's members, and getDependencies hands them to
 * the linker. get builds a new job and injects it.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.OperateModeModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class FetchOperateModeJob$$InjectAdapter extends
		Binding<FetchOperateModeJob> implements Provider<FetchOperateModeJob>,
		MembersInjector<FetchOperateModeJob> {
	private Binding<EventBus> bus;
	private Binding<SimpleJsonFactory> simpleJsonFactory;
	private Binding<OperateModeModel> operateModeModel;
	private Binding<BaseJob> supertype;

	/**
	 * Declared non-singleton, so the provider never caches a job; each call constructs one and
	 * advances that job class's static counter.
	 */
	public FetchOperateModeJob$$InjectAdapter() {
		super("cn.draviro.huangye.jobs.FetchOperateModeJob",
				"members/cn.draviro.huangye.jobs.FetchOperateModeJob", false,
				FetchOperateModeJob.class);
	}

	@Override
	public void attach(Linker linker) {
		bus = (Binding<EventBus>) linker.requestBinding(
				"de.greenrobot.event.EventBus", FetchOperateModeJob.class,
				getClass().getClassLoader());
		simpleJsonFactory = (Binding<SimpleJsonFactory>) linker
				.requestBinding(
						"cn.draviro.huangye.api.analyze.SimpleJsonFactory",
						FetchOperateModeJob.class, getClass().getClassLoader());
		operateModeModel = (Binding<OperateModeModel>) linker
				.requestBinding(
						"cn.draviro.huangye.model.OperateModeModel",
						FetchOperateModeJob.class, getClass().getClassLoader());
		// The members key resolves to BaseJob's injector, which runs after this job's own fields
		// are set.
		supertype = (Binding<BaseJob>) linker.requestBinding(
				"members/cn.draviro.huangye.base.BaseJob",
				FetchOperateModeJob.class, getClass().getClassLoader(), false,
				true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		// Only the members set is filled, since construction takes no injected arguments.
		injectMembersBindings.add(bus);
		injectMembersBindings.add(simpleJsonFactory);
		injectMembersBindings.add(operateModeModel);
		injectMembersBindings.add(supertype);
	}

	@Override
	public FetchOperateModeJob get() {
		FetchOperateModeJob result = new FetchOperateModeJob();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(FetchOperateModeJob object) {
		// These bindings stay null until attach runs, so get and injectMembers depend on linking
		// having finished first.
		object.bus = bus.get();
		object.simpleJsonFactory = simpleJsonFactory.get();
		object.operateModeModel = operateModeModel.get();
		supertype.injectMembers(object);
	}

}

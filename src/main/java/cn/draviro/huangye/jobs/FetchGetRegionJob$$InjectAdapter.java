/*
 * Fills the injected fields of an existing FetchGetRegionJob. attach resolves the event bus, the
 * region model, the JSON factory and BaseJob's member injector. getDependencies hands those four
 * to the graph, and injectMembers copies the resolved values into the job, so attach has to run
 * before any injection.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.RegionModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * Dagger binding that injects the members of {@link cn.draviro.huangye.jobs.FetchGetRegionJob}.
 */
public final class FetchGetRegionJob$$InjectAdapter extends Binding<FetchGetRegionJob> implements MembersInjector<FetchGetRegionJob> {
	private Binding<EventBus> bus;
	private Binding<RegionModel> regionModel;
	private Binding<SimpleJsonFactory> simpleJsonFactory;
	private Binding<BaseJob> supertype;

	public FetchGetRegionJob$$InjectAdapter() {
		// A null provide key leaves construction to callers, who must supply a region type and a
		// region; this binding only injects fields.
		super(null, "members/cn.draviro.huangye.jobs.FetchGetRegionJob", false, cn.draviro.huangye.jobs.FetchGetRegionJob.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		bus = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", cn.draviro.huangye.jobs.FetchGetRegionJob.class, getClass().getClassLoader());
		regionModel = (Binding<RegionModel>)linker.requestBinding("cn.draviro.huangye.model.RegionModel", cn.draviro.huangye.jobs.FetchGetRegionJob.class, getClass().getClassLoader());
		simpleJsonFactory = (Binding<SimpleJsonFactory>)linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", cn.draviro.huangye.jobs.FetchGetRegionJob.class, getClass().getClassLoader());
		// The members/ key asks for BaseJob's field injector, so fields declared in the base class
		// are filled as well.
		supertype = (Binding<BaseJob>)linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", cn.draviro.huangye.jobs.FetchGetRegionJob.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All four bindings are members-injection dependencies; the set for constructor arguments
		// is left empty.
		injectMembersBindings.add(bus);
		injectMembersBindings.add(regionModel);
		injectMembersBindings.add(simpleJsonFactory);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(FetchGetRegionJob object) {
		object.bus = bus.get();
		object.regionModel = regionModel.get();
		object.simpleJsonFactory = simpleJsonFactory.get();
		// The subclass fields are assigned before BaseJob's own injection runs.
		supertype.injectMembers(object);
	}

}

/*
 * Fills the injected fields of an existing FetchGetIndustryJob. attach resolves the event bus, the
 * industry model, the JSON factory and BaseJob's member injector. getDependencies lists them for
 * the graph, and injectMembers sets the three subclass fields before delegating to BaseJob, so
 * attach must come first.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.IndustryModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * Dagger binding that injects the members of {@link cn.draviro.huangye.jobs.FetchGetIndustryJob}.
 */
public final class FetchGetIndustryJob$$InjectAdapter extends Binding<FetchGetIndustryJob> implements MembersInjector<FetchGetIndustryJob> {
	private Binding<EventBus> bus;
	private Binding<IndustryModel> industryModel;
	private Binding<SimpleJsonFactory> simpleJsonFactory;
	private Binding<BaseJob> supertype;

	public FetchGetIndustryJob$$InjectAdapter() {
		// A null provide key means this binding only injects fields; the job is built by callers
		// through its two-argument constructor.
		super(null, "members/cn.draviro.huangye.jobs.FetchGetIndustryJob", false, cn.draviro.huangye.jobs.FetchGetIndustryJob.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		bus = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", cn.draviro.huangye.jobs.FetchGetIndustryJob.class, getClass().getClassLoader());
		industryModel = (Binding<IndustryModel>)linker.requestBinding("cn.draviro.huangye.model.IndustryModel", cn.draviro.huangye.jobs.FetchGetIndustryJob.class, getClass().getClassLoader());
		simpleJsonFactory = (Binding<SimpleJsonFactory>)linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", cn.draviro.huangye.jobs.FetchGetIndustryJob.class, getClass().getClassLoader());
		// The members/ key requests BaseJob's field injector, which fills fields declared on the
		// base class.
		supertype = (Binding<BaseJob>)linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", cn.draviro.huangye.jobs.FetchGetIndustryJob.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All four bindings go into the members-injection set; none is used for construction, so
		// the first set is left empty.
		injectMembersBindings.add(bus);
		injectMembersBindings.add(industryModel);
		injectMembersBindings.add(simpleJsonFactory);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(FetchGetIndustryJob object) {
		object.bus = bus.get();
		object.industryModel = industryModel.get();
		object.simpleJsonFactory = simpleJsonFactory.get();
		// BaseJob's fields are filled last, after the subclass's own fields.
		supertype.injectMembers(object);
	}

}

/*
 * Fills the injected fields of a FetchGetCaptchaJob that the caller has already built. attach
 * looks up bindings for the event bus, the JSON factory and BaseJob's own members. getDependencies
 * reports those bindings to the graph, and injectMembers copies their values into the job, so
 * attach must run before injectMembers.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * Dagger binding that injects the members of {@link cn.draviro.huangye.jobs.FetchGetCaptchaJob}.
 */
public final class FetchGetCaptchaJob$$InjectAdapter extends Binding<FetchGetCaptchaJob> implements MembersInjector<FetchGetCaptchaJob> {
	private Binding<EventBus> bus;
	private Binding<SimpleJsonFactory> simpleJsonFactory;
	private Binding<BaseJob> supertype;

	public FetchGetCaptchaJob$$InjectAdapter() {
		// A null provide key registers this binding for members injection only, so it never
		// constructs the job, whose only constructor needs a mobile number.
		super(null, "members/cn.draviro.huangye.jobs.FetchGetCaptchaJob", false, cn.draviro.huangye.jobs.FetchGetCaptchaJob.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		bus = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", cn.draviro.huangye.jobs.FetchGetCaptchaJob.class, getClass().getClassLoader());
		simpleJsonFactory = (Binding<SimpleJsonFactory>)linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", cn.draviro.huangye.jobs.FetchGetCaptchaJob.class, getClass().getClassLoader());
		// The members/ key requests BaseJob's field injector rather than a BaseJob instance, so
		// fields declared on the base class get filled too.
		supertype = (Binding<BaseJob>)linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", cn.draviro.huangye.jobs.FetchGetCaptchaJob.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Every dependency goes into the members-injection set; the first set stays empty because
		// no constructor is injected.
		injectMembersBindings.add(bus);
		injectMembersBindings.add(simpleJsonFactory);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(FetchGetCaptchaJob object) {
		object.bus = bus.get();
		object.simpleJsonFactory = simpleJsonFactory.get();
		// The subclass fields are set first, then BaseJob's injected fields are filled on the same
		// object.
		supertype.injectMembers(object);
	}

}

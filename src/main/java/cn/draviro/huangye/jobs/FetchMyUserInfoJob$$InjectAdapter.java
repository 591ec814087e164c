/*
 * Wires FetchMyUserInfoJob into Dagger 1. attach resolves bindings for the event bus, the user
 * model, the account model, the JSON factory and BaseJob's members. injectMembers copies their
 * current values into a job, and get does the same for a job it builds with new.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.model.UserModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class FetchMyUserInfoJob$$InjectAdapter extends
		Binding<FetchMyUserInfoJob> implements Provider<FetchMyUserInfoJob>,
		MembersInjector<FetchMyUserInfoJob> {
	private Binding<EventBus> bus;
	private Binding<UserModel> userModel;
	private Binding<AccountModel> accountModel;
	private Binding<SimpleJsonFactory> simpleJsonFactory;
	private Binding<BaseJob> supertype;

	/**
	 * Not a singleton: every get call returns a fresh job, which takes its own counter id in its
	 * constructor.
	 */
	public FetchMyUserInfoJob$$InjectAdapter() {
		super("cn.draviro.huangye.jobs.FetchMyUserInfoJob",
				"members/cn.draviro.huangye.jobs.FetchMyUserInfoJob", false,
				FetchMyUserInfoJob.class);
	}

	@Override
	public void attach(Linker linker) {
		bus = (Binding<EventBus>) linker.requestBinding(
				"de.greenrobot.event.EventBus", FetchMyUserInfoJob.class,
				getClass().getClassLoader());
		userModel = (Binding<UserModel>) linker.requestBinding(
				"cn.draviro.huangye.model.UserModel", FetchMyUserInfoJob.class,
				getClass().getClassLoader());
		accountModel = (Binding<AccountModel>) linker.requestBinding(
				"cn.draviro.huangye.model.AccountModel",
				FetchMyUserInfoJob.class, getClass().getClassLoader());
		simpleJsonFactory = (Binding<SimpleJsonFactory>) linker
				.requestBinding(
						"cn.draviro.huangye.api.analyze.SimpleJsonFactory",
						FetchMyUserInfoJob.class, getClass().getClassLoader());
		// Requesting the members key gives a binding that injects BaseJob's fields into an
		// existing object rather than creating one.
		supertype = (Binding<BaseJob>) linker.requestBinding(
				"members/cn.draviro.huangye.base.BaseJob",
				FetchMyUserInfoJob.class, getClass().getClassLoader(), false,
				true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		// Every dependency is a field dependency because the job is built with its no-argument
		// constructor.
		injectMembersBindings.add(bus);
		injectMembersBindings.add(userModel);
		injectMembersBindings.add(accountModel);
		injectMembersBindings.add(simpleJsonFactory);
		injectMembersBindings.add(supertype);
	}

	@Override
	public FetchMyUserInfoJob get() {
		FetchMyUserInfoJob result = new FetchMyUserInfoJob();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(FetchMyUserInfoJob object) {
		// attach must already have run, or these binding fields are null and the first get throws.
		object.bus = bus.get();
		object.userModel = userModel.get();
		object.accountModel = accountModel.get();
		object.simpleJsonFactory = simpleJsonFactory.get();
		// BaseJob's fields are injected last, after the subclass's own fields.
		supertype.injectMembers(object);
	}

}

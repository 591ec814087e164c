/*
 * Builds AuthenticateActivity and fills its injected fields for the Dagger object graph. attach
 * must run first: it resolves the AccountModel binding and the BaseActivity members binding from
 * the Linker, and both get and injectMembers dereference them. getDependencies reports both as
 * members-injection dependencies. injectMembers assigns accoutModel, then lets the supertype
 * binding inject the inherited BaseActivity fields.
 */
package cn.draviro.huangye.ui.common;

import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.model.AccountModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link AuthenticateActivity} and injects its members.
 */
public final class AuthenticateActivity$$InjectAdapter extends Binding<AuthenticateActivity> implements Provider<AuthenticateActivity>, MembersInjector<AuthenticateActivity> {
	private Binding<AccountModel> accoutModel;
	private Binding<BaseActivity> supertype;

	@SuppressWarnings("unchecked")
	public AuthenticateActivity$$InjectAdapter() {
		// Registers the provider key and the "members/" key for this class. The false flag marks
		// the binding as not a singleton.
		super("cn.draviro.huangye.ui.common.AuthenticateActivity", "members/cn.draviro.huangye.ui.common.AuthenticateActivity", false, AuthenticateActivity.class);
	}

	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		accoutModel = (Binding<AccountModel>) linker.requestBinding("cn.draviro.huangye.model.AccountModel", AuthenticateActivity.class, getClass().getClassLoader());
		supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.draviro.huangye.base.BaseActivity", AuthenticateActivity.class, getClass().getClassLoader(), false, true);
	}

	@SuppressWarnings("unchecked")
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(accoutModel);
		injectMembersBindings.add(supertype);
	}

	@Override
	public AuthenticateActivity get() {
		AuthenticateActivity result = new AuthenticateActivity();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(AuthenticateActivity object) {
		object.accoutModel = accoutModel.get();
		supertype.injectMembers(object);
	}
}

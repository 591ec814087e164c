/*
 * Dagger binding that builds a MyDynamicActivity and fills its injected AccountModel. attach
 * resolves the model binding and the BaseActivity members binding. Both are then reported by
 * getDependencies and used by injectMembers. The field is set first, then base-class injection
 * runs. attach must come before get or injectMembers.
 */
package cn.draviro.huangye.ui.mine;

import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.model.AccountModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MyDynamicActivity$$InjectAdapter extends Binding<MyDynamicActivity>
		implements Provider<MyDynamicActivity>, MembersInjector<MyDynamicActivity>
{
	private Binding<AccountModel> accountModel;
	private Binding<BaseActivity> supertype;

	public MyDynamicActivity$$InjectAdapter()
	{
		// The provide key and the members/ key name the same class. The false flag makes the
		// binding unscoped, so every get constructs a fresh activity.
		super("cn.draviro.huangye.ui.mine.MyDynamicActivity",
				"members/cn.draviro.huangye.ui.mine.MyDynamicActivity", false,
				MyDynamicActivity.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker)
	{
		accountModel = (Binding<AccountModel>) linker.requestBinding("cn.draviro.huangye.model.AccountModel",
				MyDynamicActivity.class, getClass().getClassLoader());

		// The members/ key only injects BaseActivity's fields into the given object; it never
		// constructs one.
		supertype = (Binding<BaseActivity>) linker.requestBinding(
				"members/cn.draviro.huangye.base.BaseActivity",
				MyDynamicActivity.class, getClass().getClassLoader(), false,
				true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings)
	{
		injectMembersBindings.add(accountModel);
		injectMembersBindings.add(supertype);
	}

	@Override
	public MyDynamicActivity get()
	{
		MyDynamicActivity result = new MyDynamicActivity();
		// get has nothing to pass to the constructor, so every dependency arrives through
		// injectMembers.
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(MyDynamicActivity object)
	{
		object.accountModel = accountModel.get();
		// Base-class fields are filled after accountModel.
		supertype.injectMembers(object);
	}
}

/*
 * Dagger binding that builds a MyCollectionActivity and fills its injected field. attach must run
 * before get or injectMembers, because it resolves both bindings. injectMembers sets
 * myCollectModel and then hands the object to the BaseActivity members binding, so the base
 * class's fields are filled too. getDependencies reports both bindings as members-injection
 * dependencies.
 */
package cn.draviro.huangye.ui.mine;

import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.model.MyCollectModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MyCollectionActivity$$InjectAdapter extends Binding<MyCollectionActivity>
		implements Provider<MyCollectionActivity>, MembersInjector<MyCollectionActivity>
{
	private Binding<MyCollectModel> myCollectModel;
	private Binding<BaseActivity> supertype;

	public MyCollectionActivity$$InjectAdapter()
	{
		// The first key provides instances and the second, prefixed with members/, injects fields.
		// The false flag leaves this binding unscoped, so each get builds a new activity.
		super("cn.draviro.huangye.ui.mine.MyCollectionActivity",
				"members/cn.draviro.huangye.ui.mine.MyCollectionActivity", false,
				MyCollectionActivity.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker)
	{
		myCollectModel = (Binding<MyCollectModel>) linker.requestBinding("cn.draviro.huangye.model.MyCollectModel",
				MyCollectionActivity.class, getClass().getClassLoader());

		// A members/ key injects BaseActivity's fields into an existing object; it does not
		// construct a BaseActivity.
		supertype = (Binding<BaseActivity>) linker.requestBinding(
				"members/cn.draviro.huangye.base.BaseActivity",
				MyCollectionActivity.class, getClass().getClassLoader(), false,
				true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings)
	{
		injectMembersBindings.add(myCollectModel);
		injectMembersBindings.add(supertype);
	}

	@Override
	public MyCollectionActivity get()
	{
		MyCollectionActivity result = new MyCollectionActivity();
		// Construction alone leaves myCollectModel null, so injection runs before the instance is
		// returned.
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(MyCollectionActivity object)
	{
		object.myCollectModel = myCollectModel.get();
		// The supertype runs after this class's own field, so base-class injection comes last.
		supertype.injectMembers(object);
	}
}

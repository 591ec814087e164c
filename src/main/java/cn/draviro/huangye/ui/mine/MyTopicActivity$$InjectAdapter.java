/*
 * Dagger binding that creates and injects MyTopicActivity. attach looks up the MyServiceModel
 * binding and the BaseActivity members binding. get builds a new activity and injects it, and
 * injectMembers sets the myServiceModel field before passing the same object to the BaseActivity
 * injector.
 */
package cn.draviro.huangye.ui.mine;

import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.model.MyServiceModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Injections for {@link MyTopicActivity}.
 */
public final class MyTopicActivity$$InjectAdapter extends Binding<MyTopicActivity>
        implements Provider<MyTopicActivity>, MembersInjector<MyTopicActivity> {
    private Binding<MyServiceModel> myServiceModel;
    private Binding<BaseActivity> supertype;

    public MyTopicActivity$$InjectAdapter() {
        // The two keys are the provide key and the members key, and false marks the binding as not
        // a singleton.
        super("cn.draviro.huangye.ui.mine.MyTopicActivity", "members/cn.draviro.huangye.ui.mine.MyTopicActivity", false, MyTopicActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        myServiceModel = (Binding<MyServiceModel>) linker.requestBinding("cn.draviro.huangye.model.MyServiceModel", MyTopicActivity.class, getClass().getClassLoader());
        // This is requested by members key, so it only injects BaseActivity's fields into an
        // existing object and never creates an instance.
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.draviro.huangye.base.BaseActivity", MyTopicActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(myServiceModel);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MyTopicActivity get() {
        MyTopicActivity result = new MyTopicActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MyTopicActivity object) {
        object.myServiceModel = myServiceModel.get();
        // The superclass fields are injected after this class's own field, on the same object.
        supertype.injectMembers(object);
    }
}

/*
 * Dagger 1 binding that creates and fills an IndustryChooseActivity. attach must run first: it
 * resolves the IndustryModel binding and the BaseActivity members binding, and both fields stay
 * null until then. getDependencies reports both as members-injection dependencies. injectMembers
 * sets industryModel and then passes the object to the supertype binding for inherited fields, and
 * get builds a new activity and runs injectMembers on it.
 */
package cn.draviro.huangye.ui.common;

import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.model.IndustryModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class IndustryChooseActivity$$InjectAdapter extends Binding<IndustryChooseActivity> implements MembersInjector<IndustryChooseActivity>, Provider<IndustryChooseActivity> {
    private Binding<IndustryModel> industryModel;
    private Binding<BaseActivity> supertype;

    public IndustryChooseActivity$$InjectAdapter() {
        super("cn.draviro.huangye.ui.common.IndustryChooseActivity", "members/cn.draviro.huangye.ui.common.IndustryChooseActivity", false, IndustryChooseActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        industryModel = (Binding<IndustryModel>) linker.requestBinding("cn.draviro.huangye.model.IndustryModel", IndustryChooseActivity.class, getClass().getClassLoader());
        // Requested by its "members/" key, so this binding only fills BaseActivity's injected
        // fields and never constructs a BaseActivity.
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.draviro.huangye.base.BaseActivity", IndustryChooseActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(industryModel);
        injectMembersBindings.add(supertype);
    }

    @Override
    public IndustryChooseActivity get() {
        IndustryChooseActivity result = new IndustryChooseActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(IndustryChooseActivity object) {
        object.industryModel = industryModel.get();
        supertype.injectMembers(object);
    }

}

/*
 * Dagger 1 binding that creates and fills a RegionChooseActivity. attach must run first: it
 * resolves the RegionModel binding and the BaseActivity members binding, and both stay null until
 * then. getDependencies reports both as members-injection dependencies. injectMembers sets
 * regionModel before the supertype binding fills inherited fields, and get constructs a new
 * activity and injects it.
 */
package cn.draviro.huangye.ui.common;

import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.model.RegionModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RegionChooseActivity$$InjectAdapter extends Binding<RegionChooseActivity> implements MembersInjector<RegionChooseActivity>, Provider<RegionChooseActivity> {
    private Binding<RegionModel> regionModel;
    private Binding<BaseActivity> supertype;

    public RegionChooseActivity$$InjectAdapter() {
        super("cn.draviro.huangye.ui.common.RegionChooseActivity", "members/cn.draviro.huangye.ui.common.RegionChooseActivity", false, RegionChooseActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        regionModel = (Binding<RegionModel>) linker.requestBinding("cn.draviro.huangye.model.RegionModel", RegionChooseActivity.class, getClass().getClassLoader());
        // The "members/" key gives a binding that only injects BaseActivity's fields and does not
        // construct one.
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.draviro.huangye.base.BaseActivity", RegionChooseActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(regionModel);
        injectMembersBindings.add(supertype);
    }

    @Override
    public RegionChooseActivity get() {
        RegionChooseActivity result = new RegionChooseActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RegionChooseActivity object) {
        object.regionModel = regionModel.get();
        // The subclass field is set first, then the supertype binding fills the fields declared in
        // BaseActivity.
        supertype.injectMembers(object);
    }

}

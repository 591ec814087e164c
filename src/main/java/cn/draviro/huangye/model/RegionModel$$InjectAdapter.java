/*
 * Gives Dagger 1 members injection for RegionModel. attach resolves a DaoSession binding and
 * BaseModel's members binding through the linker. getDependencies lists both as members
 * dependencies, and injectMembers uses them to fill an existing RegionModel. Calling injectMembers
 * before attach would dereference null bindings.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.dao.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class RegionModel$$InjectAdapter extends Binding<RegionModel>
        implements MembersInjector<RegionModel> {
  private Binding<DaoSession> daoSession;
  private Binding<BaseModel> supertype;

  public RegionModel$$InjectAdapter() {
    // With no provide key, this adapter can inject into a RegionModel handed to it but cannot
    // create one.
    super(null, "members/cn.draviro.huangye.model.RegionModel", NOT_SINGLETON, RegionModel.class);
  }

  @Override public void attach(Linker linker) {
    daoSession = (Binding<DaoSession>) linker.requestBinding("cn.draviro.huangye.dao.DaoSession", RegionModel.class, getClass().getClassLoader());
    supertype = (Binding<BaseModel>) linker.requestBinding("members/cn.draviro.huangye.base.BaseModel", RegionModel.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSession);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(RegionModel object) {
    object.daoSession = daoSession.get();
    // BaseModel's fields are injected after the local field, through the supertype binding.
    supertype.injectMembers(object);
  }

}

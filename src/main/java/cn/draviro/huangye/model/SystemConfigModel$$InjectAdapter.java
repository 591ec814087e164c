/*
 * Carries out Dagger 1 field injection for SystemConfigModel. attach obtains a DaoSession binding
 * and the BaseModel members binding from the linker, getDependencies adds both to the members set,
 * and injectMembers fills an existing object from them, subclass field first. Both binding fields
 * remain null until attach has been called.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.dao.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SystemConfigModel$$InjectAdapter extends Binding<SystemConfigModel>
        implements MembersInjector<SystemConfigModel> {
  private Binding<DaoSession> daoSession;
  private Binding<BaseModel> supertype;

  public SystemConfigModel$$InjectAdapter() {
    // A null provide key and a "members/" key restrict this binding to injecting existing objects.
    super(null, "members/cn.draviro.huangye.model.SystemConfigModel", NOT_SINGLETON, SystemConfigModel.class);
  }

  @Override public void attach(Linker linker) {
    daoSession = (Binding<DaoSession>) linker.requestBinding("cn.draviro.huangye.dao.DaoSession", SystemConfigModel.class, getClass().getClassLoader());
    supertype = (Binding<BaseModel>) linker.requestBinding("members/cn.draviro.huangye.base.BaseModel", SystemConfigModel.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSession);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(SystemConfigModel object) {
    object.daoSession = daoSession.get();
    // The supertype binding then injects the fields BaseModel declares.
    supertype.injectMembers(object);
  }

}

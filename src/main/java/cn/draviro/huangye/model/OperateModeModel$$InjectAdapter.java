/*
 * Supplies Dagger 1 field injection for OperateModeModel. attach asks the linker for the
 * DaoSession binding and for BaseModel's members binding, getDependencies reports both to the
 * graph, and injectMembers reads from them. attach has to run before injectMembers, because both
 * binding fields stay null until it does.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.dao.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class OperateModeModel$$InjectAdapter extends Binding<OperateModeModel>
        implements MembersInjector<OperateModeModel> {
  private Binding<DaoSession> daoSession;
  private Binding<BaseModel> supertype;

  public OperateModeModel$$InjectAdapter() {
    // A null provide key plus a "members/" key means this binding only fills fields of an object
    // that already exists and never constructs one.
    super(null, "members/cn.draviro.huangye.model.OperateModeModel", NOT_SINGLETON, OperateModeModel.class);
  }

  @Override public void attach(Linker linker) {
    daoSession = (Binding<DaoSession>) linker.requestBinding("cn.draviro.huangye.dao.DaoSession", OperateModeModel.class, getClass().getClassLoader());
    supertype = (Binding<BaseModel>) linker.requestBinding("members/cn.draviro.huangye.base.BaseModel", OperateModeModel.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSession);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(OperateModeModel object) {
    object.daoSession = daoSession.get();
    // The subclass field is set first, then the supertype binding fills BaseModel's own injected
    // members on the same object.
    supertype.injectMembers(object);
  }

}

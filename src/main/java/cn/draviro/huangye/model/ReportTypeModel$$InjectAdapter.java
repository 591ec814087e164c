/*
 * Performs Dagger 1 field injection on ReportTypeModel objects. The linker hands attach the
 * DaoSession binding and the BaseModel members binding, and getDependencies registers both with
 * the graph. injectMembers then copies the session into the object and lets the supertype binding
 * inject what BaseModel declares. attach must come first, or the bindings are still null.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.dao.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ReportTypeModel$$InjectAdapter extends Binding<ReportTypeModel>
        implements MembersInjector<ReportTypeModel> {
  private Binding<DaoSession> daoSession;
  private Binding<BaseModel> supertype;

  public ReportTypeModel$$InjectAdapter() {
    // The null provide key limits this binding to injecting members of existing ReportTypeModel
    // instances.
    super(null, "members/cn.draviro.huangye.model.ReportTypeModel", NOT_SINGLETON, ReportTypeModel.class);
  }

  @Override public void attach(Linker linker) {
    daoSession = (Binding<DaoSession>) linker.requestBinding("cn.draviro.huangye.dao.DaoSession", ReportTypeModel.class, getClass().getClassLoader());
    supertype = (Binding<BaseModel>) linker.requestBinding("members/cn.draviro.huangye.base.BaseModel", ReportTypeModel.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSession);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(ReportTypeModel object) {
    object.daoSession = daoSession.get();
    // Superclass members are filled last, by delegating to the BaseModel binding.
    supertype.injectMembers(object);
  }

}

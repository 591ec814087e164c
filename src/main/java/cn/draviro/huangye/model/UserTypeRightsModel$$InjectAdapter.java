/*
 * Provides members injection for UserTypeRightsModel. attach looks up the DaoSession binding and
 * BaseModel's members binding, getDependencies adds both to the graph's injection set, and
 * injectMembers assigns daoSession before the supertype fills inherited fields. The linker has to
 * call attach first, since injectMembers dereferences both bindings.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.dao.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class UserTypeRightsModel$$InjectAdapter extends Binding<UserTypeRightsModel> implements MembersInjector<UserTypeRightsModel> {
  private Binding<DaoSession> daoSession;
  private Binding<BaseModel> supertype;

  public UserTypeRightsModel$$InjectAdapter() {
    // No provide key is passed, so this adapter injects existing instances only; it is not marked
    // singleton.
    super(null, "members/cn.draviro.huangye.model.UserTypeRightsModel", false, UserTypeRightsModel.class);
  }

  @Override
  public void attach(Linker linker) {
    daoSession = (Binding<DaoSession>) linker.requestBinding("cn.draviro.huangye.dao.DaoSession", UserTypeRightsModel.class, getClass().getClassLoader());
    supertype = (Binding<BaseModel>) linker.requestBinding("members/cn.draviro.huangye.base.BaseModel", UserTypeRightsModel.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSession);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(UserTypeRightsModel object) {
    object.daoSession = daoSession.get();
    supertype.injectMembers(object);
  }

}

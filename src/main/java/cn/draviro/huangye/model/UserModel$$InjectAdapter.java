/*
 * Provides members injection for UserModel through Dagger's linker. attach resolves the DaoSession
 * binding and BaseModel's members binding, getDependencies reports both to the graph, and
 * injectMembers sets daoSession and then delegates to the supertype. attach must run before
 * injectMembers, because both binding fields stay null until it does.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.dao.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class UserModel$$InjectAdapter extends Binding<UserModel> implements MembersInjector<UserModel> {
  private Binding<DaoSession> daoSession;
  private Binding<BaseModel> supertype;

  public UserModel$$InjectAdapter() {
    // The null provide key means this binding can only inject an existing UserModel, never
    // construct one; false marks it as not a singleton.
    super(null, "members/cn.draviro.huangye.model.UserModel", false, UserModel.class);
  }

  @Override
  public void attach(Linker linker) {
    daoSession = (Binding<DaoSession>) linker.requestBinding("cn.draviro.huangye.dao.DaoSession", UserModel.class, getClass().getClassLoader());
    // BaseModel's members binding is requested here so that inherited injected fields are filled
    // as well.
    supertype = (Binding<BaseModel>) linker.requestBinding("members/cn.draviro.huangye.base.BaseModel", UserModel.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSession);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(UserModel object) {
    object.daoSession = daoSession.get();
    // daoSession is assigned first, then the supertype injects BaseModel's own members into the
    // same object.
    supertype.injectMembers(object);
  }

}

/*
 * Sets the package-private daoSession field of a MyServiceModel from Dagger's object graph and
 * then delegates to BaseModel's members binding for the superclass fields. attach resolves both
 * bindings through the Linker and must run before injectMembers; getDependencies lists them as
 * members-injection dependencies.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.dao.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for {@code MyServiceModel}: injects its
 * {@code @Inject} fields and then those of {@code BaseModel}.
 */
public final class MyServiceModel$$InjectAdapter extends Binding<MyServiceModel> implements MembersInjector<MyServiceModel> {
  private Binding<DaoSession> daoSession;
  private Binding<BaseModel> supertype;

  public MyServiceModel$$InjectAdapter() {
    // The null provide key means this binding injects fields into a MyServiceModel that already
    // exists and never creates one; false marks it as not a singleton.
    super(null, "members/cn.draviro.huangye.model.MyServiceModel", false, MyServiceModel.class);
  }
  @Override public void attach(Linker linker) {
    daoSession = (Binding<DaoSession>) linker.requestBinding("cn.draviro.huangye.dao.DaoSession", MyServiceModel.class, getClass().getClassLoader());
    // The trailing false and true let the BaseModel members binding resolve even when BaseModel
    // has no injectable fields.
    supertype = (Binding<BaseModel>) linker.requestBinding("members/cn.draviro.huangye.base.BaseModel", MyServiceModel.class, getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSession);
    injectMembersBindings.add(supertype);
  }
  @Override public void injectMembers(MyServiceModel object) {
    // This field write compiles only because the adapter sits in MyServiceModel's package; the
    // subclass field is set before the supertype injection.
    object.daoSession = daoSession.get();
    supertype.injectMembers(object);
  }
}

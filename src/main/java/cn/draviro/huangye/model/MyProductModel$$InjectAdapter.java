/*
 * Fills the package-private daoSession field of a MyProductModel from Dagger's graph, then lets
 * BaseModel's members binding inject the inherited fields. attach has to resolve both bindings
 * through the Linker before injectMembers is called, and getDependencies reports them as
 * members-injection dependencies for graph validation.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.dao.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for {@code MyProductModel}: injects its
 * {@code @Inject} fields and then those of {@code BaseModel}.
 */
public final class MyProductModel$$InjectAdapter extends Binding<MyProductModel> implements MembersInjector<MyProductModel> {
  private Binding<DaoSession> daoSession;
  private Binding<BaseModel> supertype;

  public MyProductModel$$InjectAdapter() {
    // Because there is no provide key, this binding only injects fields into an existing
    // MyProductModel and never constructs one; false marks it as not a singleton.
    super(null, "members/cn.draviro.huangye.model.MyProductModel", false, MyProductModel.class);
  }
  @Override public void attach(Linker linker) {
    daoSession = (Binding<DaoSession>) linker.requestBinding("cn.draviro.huangye.dao.DaoSession", MyProductModel.class, getClass().getClassLoader());
    // With the false and true arguments, the BaseModel members lookup succeeds even if BaseModel
    // declares no injectable fields.
    supertype = (Binding<BaseModel>) linker.requestBinding("members/cn.draviro.huangye.base.BaseModel", MyProductModel.class, getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSession);
    injectMembersBindings.add(supertype);
  }
  @Override public void injectMembers(MyProductModel object) {
    // The direct field write works because this adapter shares MyProductModel's package; the
    // subclass field is set before the supertype injection.
    object.daoSession = daoSession.get();
    supertype.injectMembers(object);
  }
}

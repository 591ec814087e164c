package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.dao.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<AccountModel>} implementation which satisfies Dagger's infrastructure
 * requirements including:
 * <ul>
 *     <li>Injecting fields annotated with {@literal @}{@code Inject} in the class and all
 *         superclasses.
 * </ul>
 *
 * <p>This class is created by the Dagger annotation processor.
 */
public final class AccountModel$$InjectAdapter extends Binding<AccountModel>
    implements MembersInjector<AccountModel> {
  /**
   * Binding for the single injected DaoSession field.
   */
  private Binding<DaoSession> daoSession;
  private Binding<BaseModel> supertype;

  public AccountModel$$InjectAdapter() {
    // A null provide key means this binding only fills fields; the model's private constructor is
    // never called from here.
    super(null, "members/cn.draviro.huangye.model.AccountModel", NOT_SINGLETON, AccountModel.class);
  }

  /**
   * Configures this binding with its dependencies. Dagger uses this configuration when
   * linking the binding graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Resolved by its key string, so moving DaoSession requires a matching key.
    daoSession = (Binding<DaoSession>) linker.requestBinding("cn.draviro.huangye.dao.DaoSession", AccountModel.class, getClass().getClassLoader());
    // The members/ key injects BaseModel's fields as well.
    supertype = (Binding<BaseModel>) linker.requestBinding("members/cn.draviro.huangye.base.BaseModel", AccountModel.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects this binding's dependencies, to be iterated by Dagger when building the binding
   * graph.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // No constructor dependencies, so only members bindings are collected.
    injectMembersBindings.add(daoSession);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects fields in the given object. The object's {@code Inject}-annotated fields will
   * be set to values from the dependency graph.
   */
  @Override public void injectMembers(AccountModel object) {
    // DaoSession is the only field this class injects; BaseModel's fields follow through the
    // supertype binding.
    object.daoSession = daoSession.get();
    supertype.injectMembers(object);
  }
}

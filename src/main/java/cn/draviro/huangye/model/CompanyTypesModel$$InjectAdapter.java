package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.dao.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<CompanyTypesModel>} implementation which satisfies Dagger's infrastructure
 * requirements including:
 * <ul>
 *     <li>Injecting fields annotated with {@literal @}{@code Inject} in the class and all
 *         superclasses.
 * </ul>
 *
 * <p>This class is created by the Dagger annotation processor.
 */
public final class CompanyTypesModel$$InjectAdapter extends Binding<CompanyTypesModel>
    implements MembersInjector<CompanyTypesModel> {
  private Binding<DaoSession> daoSession;
  private Binding<BaseModel> supertype;

  public CompanyTypesModel$$InjectAdapter() {
    // A null provide key means this binding only fills fields of an existing instance.
    super(null, "members/cn.draviro.huangye.model.CompanyTypesModel", NOT_SINGLETON, CompanyTypesModel.class);
  }

  /**
   * Configures this binding with its dependencies. Dagger uses this configuration when
   * linking the binding graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Resolved by key string; moving DaoSession requires a matching key.
    daoSession = (Binding<DaoSession>) linker.requestBinding("cn.draviro.huangye.dao.DaoSession", CompanyTypesModel.class, getClass().getClassLoader());
    supertype = (Binding<BaseModel>) linker.requestBinding("members/cn.draviro.huangye.base.BaseModel", CompanyTypesModel.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects this binding's dependencies, to be iterated by Dagger when building the binding
   * graph.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Members bindings only, since no constructor is injected.
    injectMembersBindings.add(daoSession);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects fields in the given object. The object's {@code Inject}-annotated fields will
   * be set to values from the dependency graph.
   */
  @Override public void injectMembers(CompanyTypesModel object) {
    // The model's own field is injected first, then BaseModel's.
    object.daoSession = daoSession.get();
    supertype.injectMembers(object);
  }
}

package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.dao.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<BusinessCardModel>} implementation which satisfies Dagger's infrastructure
 * requirements including:
 * <ul>
 *     <li>Injecting fields annotated with {@literal @}{@code Inject} in the class and all
 *         superclasses.
 * </ul>
 *
 * <p>This class is created by the Dagger annotation processor.
 */
public final class BusinessCardModel$$InjectAdapter extends Binding<BusinessCardModel>
    implements MembersInjector<BusinessCardModel> {
  private Binding<DaoSession> daoSession;
  private Binding<BaseModel> supertype;

  public BusinessCardModel$$InjectAdapter() {
    // A null provide key means this binding only injects members into an existing instance.
    super(null, "members/cn.draviro.huangye.model.BusinessCardModel", NOT_SINGLETON, BusinessCardModel.class);
  }

  /**
   * Configures this binding with its dependencies. Dagger uses this configuration when
   * linking the binding graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Resolved by key string; moving DaoSession requires a matching key.
    daoSession = (Binding<DaoSession>) linker.requestBinding("cn.draviro.huangye.dao.DaoSession", BusinessCardModel.class, getClass().getClassLoader());
    // The members/ key also injects BaseModel's fields into this model.
    supertype = (Binding<BaseModel>) linker.requestBinding("members/cn.draviro.huangye.base.BaseModel", BusinessCardModel.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects this binding's dependencies, to be iterated by Dagger when building the binding
   * graph.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // No constructor injection, so getBindings is left empty.
    injectMembersBindings.add(daoSession);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects fields in the given object. The object's {@code Inject}-annotated fields will
   * be set to values from the dependency graph.
   */
  @Override public void injectMembers(BusinessCardModel object) {
    // Sets DaoSession, then lets the supertype binding fill BaseModel's fields.
    object.daoSession = daoSession.get();
    supertype.injectMembers(object);
  }
}

package cn.draviro.huangye.manager;

import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.model.UserTypeRightsModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<UserTypeRightsManager>} implementation which satisfies Dagger's infrastructure
 * requirements including:
 * <ul>
 *     <li>Injecting fields annotated with {@literal @}{@code Inject} in the class and all
 *         superclasses.
 * </ul>
 *
 * <p>This class is created by the Dagger annotation processor.
 */
public final class UserTypeRightsManager$$InjectAdapter extends Binding<UserTypeRightsManager>
    implements MembersInjector<UserTypeRightsManager> {
  private Binding<AccountModel> accountModel;
  private Binding<UserTypeRightsModel> userTypeRightsModel;
  private Binding<BaseManager> supertype;

  public UserTypeRightsManager$$InjectAdapter() {
    // A null provide key means this binding only injects fields into an existing instance; it
    // never constructs one.
    super(null, "members/cn.draviro.huangye.manager.UserTypeRightsManager", NOT_SINGLETON, UserTypeRightsManager.class);
  }

  /**
   * Configures this binding with its dependencies. Dagger uses this configuration when
   * linking the binding graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Dependencies are resolved by their key strings, so renaming or moving AccountModel or
    // UserTypeRightsModel requires matching keys here.
    accountModel = (Binding<AccountModel>) linker.requestBinding("cn.draviro.huangye.model.AccountModel", UserTypeRightsManager.class, getClass().getClassLoader());
    userTypeRightsModel = (Binding<UserTypeRightsModel>) linker.requestBinding("cn.draviro.huangye.model.UserTypeRightsModel", UserTypeRightsManager.class, getClass().getClassLoader());
    // The members/ key pulls in BaseManager's own injectable fields.
    supertype = (Binding<BaseManager>) linker.requestBinding("members/cn.draviro.huangye.manager.BaseManager", UserTypeRightsManager.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects this binding's dependencies, to be iterated by Dagger when building the binding
   * graph.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are added; getBindings stays empty because no constructor is injected.
    injectMembersBindings.add(accountModel);
    injectMembersBindings.add(userTypeRightsModel);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects fields in the given object. The object's {@code Inject}-annotated fields will
   * be set to values from the dependency graph.
   */
  @Override public void injectMembers(UserTypeRightsManager object) {
    // This class's fields are set first, then the superclass's fields.
    object.accountModel = accountModel.get();
    object.userTypeRightsModel = userTypeRightsModel.get();
    supertype.injectMembers(object);
  }
}

package cn.draviro.huangye.ui.group;

import cn.draviro.huangye.base.BaseFragment;
import cn.draviro.huangye.manager.ContactsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binds resources to {@link ContactsFragment}.
 *
 */
public final class ContactsFragment$$InjectAdapter extends Binding<ContactsFragment> implements Provider<ContactsFragment>, MembersInjector<ContactsFragment> {
  private Binding<ContactsManager> contactsManager;
  private Binding<BaseFragment> supertype;

  public ContactsFragment$$InjectAdapter() {
    // The arguments are the provider key, the members-injection key, false for not a singleton,
    // and the class being bound.
    super("cn.draviro.huangye.ui.group.ContactsFragment", "members/cn.draviro.huangye.ui.group.ContactsFragment", false, ContactsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contactsManager = (Binding<ContactsManager>) linker.requestBinding("cn.draviro.huangye.manager.ContactsManager", ContactsFragment.class, getClass().getClassLoader());
    // Links BaseFragment's members binding so its fields get injected too. The trailing flags mark
    // it as not required to have injections, and as a library binding.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/cn.draviro.huangye.base.BaseFragment", ContactsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contactsManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public ContactsFragment get() {
    // Built through the no-arg constructor, then filled.
    ContactsFragment result = new ContactsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override
  public void injectMembers(ContactsFragment object) {
    // Fills this class's field before the superclass's fields. ContactsFragment.onCreate later
    // overwrites this value.
    object.contactsManager = contactsManager.get();
    supertype.injectMembers(object);
  }
}

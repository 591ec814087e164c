/*
 * Dagger members-injection binding for ServiceAdapter. attach asks the Linker for the AccountModel
 * binding, getDependencies reports that binding as a members-injection dependency, and
 * injectMembers writes the resolved instance into the adapter's package-visible accountModel
 * field. attach must run before injectMembers, because the binding field stays null until then.
 */
package cn.draviro.huangye.adapter;

import cn.draviro.huangye.model.AccountModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ServiceAdapter$$InjectAdapter extends Binding<ServiceAdapter> implements MembersInjector<ServiceAdapter> {
  private Binding<AccountModel> accountModel;

  public ServiceAdapter$$InjectAdapter() {
    super(null, "members/cn.draviro.huangye.adapter.ServiceAdapter", false, ServiceAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    accountModel = (Binding<AccountModel>)linker.requestBinding("cn.draviro.huangye.model.AccountModel", ServiceAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(accountModel);
  }

  @Override
  public void injectMembers(ServiceAdapter object) {
    object.accountModel = accountModel.get();
  }

}

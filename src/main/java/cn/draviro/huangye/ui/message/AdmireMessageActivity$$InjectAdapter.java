/*
 * Dagger binding that builds AdmireMessageActivity instances and fills their injected fields.
 * attach asks the linker for an AccountModel binding and for BaseActivity's members binding;
 * getDependencies lists both as needed only for member injection. get() calls the no-argument
 * constructor and then injectMembers, which assigns accountModel and hands the object to the
 * supertype binding. Both binding fields stay null until attach has run.
 */
package cn.draviro.huangye.ui.message;

import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.model.AccountModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A utility class that is used by dagger to perform dependency injection.
 *
 * 自动生成的源代码
 */
public final class AdmireMessageActivity$$InjectAdapter extends Binding<AdmireMessageActivity> implements Provider<AdmireMessageActivity>, MembersInjector<AdmireMessageActivity> {
  private Binding<AccountModel> accountModel;
  private Binding<BaseActivity> supertype;

  public AdmireMessageActivity$$InjectAdapter() {
    // The "members/" key serves injection into an existing instance, the plain key serves
    // construction, and false makes each request produce a new instance.
    super("cn.draviro.huangye.ui.message.AdmireMessageActivity", "members/cn.draviro.huangye.ui.message.AdmireMessageActivity", false, cn.draviro.huangye.ui.message.AdmireMessageActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    accountModel = (Binding<AccountModel>) linker.requestBinding("cn.draviro.huangye.model.AccountModel",cn.draviro.huangye.ui.message.AdmireMessageActivity.class, getClass().getClassLoader());
    // Only BaseActivity's field injection is requested, because the activity is never created as
    // its base type.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.draviro.huangye.base.BaseActivity",cn.draviro.huangye.ui.message.AdmireMessageActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The construction set stays empty because get() calls a constructor with no parameters.
    injectMembersBindings.add(accountModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public cn.draviro.huangye.ui.message.AdmireMessageActivity get() {
    cn.draviro.huangye.ui.message.AdmireMessageActivity result = new cn.draviro.huangye.ui.message.AdmireMessageActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(cn.draviro.huangye.ui.message.AdmireMessageActivity object) {
    object.accountModel = accountModel.get();
    // The own field is assigned first, then BaseActivity's fields through the supertype binding.
    supertype.injectMembers(object);
  }

}

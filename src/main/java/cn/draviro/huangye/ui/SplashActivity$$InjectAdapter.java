/*
 * Supplies SplashActivity instances to Dagger's runtime linker and fills in their injected fields.
 * attach must run first, because it resolves the AccountModel binding and the BaseActivity members
 * binding that the other methods use. get builds an activity with its no-argument constructor and
 * then injects it. injectMembers sets accountModel and then hands the same object to the supertype
 * binding so that inherited fields are filled too.
 */
package cn.draviro.huangye.ui;

import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.model.AccountModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link SplashActivity}'s members.
 */
public final class SplashActivity$$InjectAdapter extends Binding<SplashActivity>
    implements Provider<SplashActivity>, MembersInjector<SplashActivity> {
  private Binding<AccountModel> accountModel;
  private Binding<BaseActivity> supertype;

  public SplashActivity$$InjectAdapter() {
    // The second key, with the members/ prefix, is the key for members injection. NOT_SINGLETON
    // makes get build a new activity on every call.
    super("cn.draviro.huangye.ui.SplashActivity", "members/cn.draviro.huangye.ui.SplashActivity", NOT_SINGLETON, SplashActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    accountModel = (Binding<AccountModel>) linker.requestBinding("cn.draviro.huangye.model.AccountModel", SplashActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.draviro.huangye.base.BaseActivity", SplashActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings count only as members-injection dependencies, since construction itself needs
    // nothing.
    injectMembersBindings.add(accountModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SplashActivity get() {
    SplashActivity result = new SplashActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SplashActivity object) {
    object.accountModel = accountModel.get();
    supertype.injectMembers(object);
  }

}

/*
 * Dagger binding that builds CommentListActivity instances and fills their injected fields. The
 * linker calls attach first to resolve an AccountModel binding and BaseActivity's members binding,
 * and getDependencies then reports both to the graph. get() constructs the activity with its
 * no-argument constructor and passes it to injectMembers. injectMembers sets accountModel and then
 * delegates to the supertype binding, so it can only run after attach has filled both fields.
 */
package cn.draviro.huangye.ui.home;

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
public final class CommentListActivity$$InjectAdapter extends Binding<CommentListActivity> implements Provider<CommentListActivity>, MembersInjector<CommentListActivity> {
  private Binding<AccountModel> accountModel;
  private Binding<BaseActivity> supertype;

  public CommentListActivity$$InjectAdapter() {
    // The first key is used when the activity itself is requested and the "members/" key when an
    // existing instance is injected; false marks the binding as not a singleton.
    super("cn.draviro.huangye.ui.home.CommentListActivity", "members/cn.draviro.huangye.ui.home.CommentListActivity", false, cn.draviro.huangye.ui.home.CommentListActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    accountModel = (Binding<AccountModel>) linker.requestBinding("cn.draviro.huangye.model.AccountModel",cn.draviro.huangye.ui.home.CommentListActivity.class, getClass().getClassLoader());
    // The "members/" key requests only field injection for BaseActivity, because the activity is
    // never constructed as a BaseActivity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.draviro.huangye.base.BaseActivity",cn.draviro.huangye.ui.home.CommentListActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into the members set and none into getBindings, because construction in
    // get() takes no arguments.
    injectMembersBindings.add(accountModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public cn.draviro.huangye.ui.home.CommentListActivity get() {
    cn.draviro.huangye.ui.home.CommentListActivity result = new cn.draviro.huangye.ui.home.CommentListActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(cn.draviro.huangye.ui.home.CommentListActivity object) {
    object.accountModel = accountModel.get();
    // The activity's own field is set first, then the fields BaseActivity declares are filled
    // through its members binding.
    supertype.injectMembers(object);
  }

}

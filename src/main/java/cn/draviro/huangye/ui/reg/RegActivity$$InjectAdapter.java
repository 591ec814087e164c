/*
 * Dagger adapter that creates and injects RegActivity. attach looks up the ChatManager binding and
 * BaseActivity's members binding. getDependencies reports both as member dependencies, and
 * injectMembers sets chatManager and then hands the object to the supertype binding so inherited
 * fields are filled as well. attach must run before get or injectMembers, because both binding
 * fields start out null.
 */
package cn.draviro.huangye.ui.reg;

import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.manager.ChatManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RegActivity$$InjectAdapter extends Binding<RegActivity> implements Provider<RegActivity>, MembersInjector<RegActivity> {
  private Binding<ChatManager> chatManager;
  private Binding<BaseActivity> supertype;

  public RegActivity$$InjectAdapter() {
    super("cn.draviro.huangye.ui.reg.RegActivity", "members/cn.draviro.huangye.ui.reg.RegActivity", false, RegActivity.class);
  }

  @Override public void attach(Linker linker) {
    chatManager = (Binding<ChatManager>) linker.requestBinding("cn.draviro.huangye.manager.ChatManager", RegActivity.class, getClass().getClassLoader());
    // The members/ key asks for BaseActivity's member injector, which is used only to fill
    // inherited fields.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.draviro.huangye.base.BaseActivity", RegActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(chatManager);
    injectMembersBindings.add(supertype);
  }

  @Override public RegActivity get() {
    RegActivity result = new RegActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(RegActivity object) {
    object.chatManager = chatManager.get();
    supertype.injectMembers(object);
  }
}

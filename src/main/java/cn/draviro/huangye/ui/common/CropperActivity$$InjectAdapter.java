/*
 * Lets the Dagger object graph build and fill a CropperActivity: attach looks up the two bindings
 * it needs, getDependencies reports them, and injectMembers sets the SelectPicManager field and
 * then hands on to BaseActivity's own member injection. attach must run before get or
 * injectMembers, or both binding fields are still null.
 */
package cn.draviro.huangye.ui.common;

import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.manager.SelectPicManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CropperActivity$$InjectAdapter extends Binding<CropperActivity> implements Provider<CropperActivity>, MembersInjector<CropperActivity> {
  private Binding<SelectPicManager> selectPicManager;
  private Binding<BaseActivity> supertype;

  public CropperActivity$$InjectAdapter() {
    // Registers under both the plain key and the members key, not as a singleton, so each get call
    // builds a new activity.
    super("cn.draviro.huangye.ui.common.CropperActivity", "members/cn.draviro.huangye.ui.common.CropperActivity", false, CropperActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    selectPicManager = (Binding<SelectPicManager>) linker.requestBinding("cn.draviro.huangye.manager.SelectPicManager", CropperActivity.class, getClass().getClassLoader());
    // The members key asks only for BaseActivity's field injection; the last two arguments are
    // passed as false and true.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.draviro.huangye.base.BaseActivity", CropperActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go in the members set because the activity is built with its no-argument constructor
    // and takes nothing there.
    injectMembersBindings.add(selectPicManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CropperActivity get() {
    CropperActivity result = new CropperActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CropperActivity object) {
    object.selectPicManager = selectPicManager.get();
    // The superclass fields are filled after this class's own field.
    supertype.injectMembers(object);
  }

}

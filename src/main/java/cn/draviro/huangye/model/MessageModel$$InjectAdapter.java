/*
 * Sets the package-private daoSession field of a MessageModel from Dagger's graph, then delegates
 * to BaseModel's members binding for the inherited fields. attach has to resolve both bindings
 * through the Linker before injectMembers runs, and getDependencies lists them as
 * members-injection dependencies for graph validation.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.dao.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for {@code MessageModel}: injects its
 * {@code @Inject} fields and then those of {@code BaseModel}.
 */
public final class MessageModel$$InjectAdapter extends Binding<MessageModel> implements MembersInjector<MessageModel> {
  private Binding<DaoSession> daoSession;
  private Binding<BaseModel> supertype;

  public MessageModel$$InjectAdapter() {
    // With no provide key and only a members key, this binding can inject fields into a
    // MessageModel but cannot create one; false marks it as not a singleton.
    super(null, "members/cn.draviro.huangye.model.MessageModel", false, MessageModel.class);
  }
  @Override public void attach(Linker linker) {
    daoSession = (Binding<DaoSession>) linker.requestBinding("cn.draviro.huangye.dao.DaoSession", MessageModel.class, getClass().getClassLoader());
    // The false and true flags let the BaseModel members lookup succeed even when BaseModel has no
    // injectable fields.
    supertype = (Binding<BaseModel>) linker.requestBinding("members/cn.draviro.huangye.base.BaseModel", MessageModel.class, getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSession);
    injectMembersBindings.add(supertype);
  }
  @Override public void injectMembers(MessageModel object) {
    // The direct field write depends on this adapter sharing MessageModel's package; subclass
    // fields are set before the supertype injection.
    object.daoSession = daoSession.get();
    supertype.injectMembers(object);
  }
}

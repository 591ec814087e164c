/*
 * Handles Dagger 1 members injection for ServiceModel. attach looks up the DaoSession binding and
 * BaseModel's members binding, and getDependencies exposes both so the graph can link them.
 * injectMembers writes the session into the object, then hands it to the BaseModel binding. The
 * binding fields are null until attach runs.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.dao.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ServiceModel$$InjectAdapter extends Binding<ServiceModel>
        implements MembersInjector<ServiceModel> {
  private Binding<DaoSession> daoSession;
  private Binding<BaseModel> supertype;

  public ServiceModel$$InjectAdapter() {
    // Only a members key is given, so the adapter injects into ServiceModel instances but never
    // builds them.
    super(null, "members/cn.draviro.huangye.model.ServiceModel", NOT_SINGLETON, ServiceModel.class);
  }

  @Override public void attach(Linker linker) {
    daoSession = (Binding<DaoSession>) linker.requestBinding("cn.draviro.huangye.dao.DaoSession", ServiceModel.class, getClass().getClassLoader());
    supertype = (Binding<BaseModel>) linker.requestBinding("members/cn.draviro.huangye.base.BaseModel", ServiceModel.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoSession);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(ServiceModel object) {
    object.daoSession = daoSession.get();
    // The BaseModel binding injects the inherited members after daoSession is assigned.
    supertype.injectMembers(object);
  }

}

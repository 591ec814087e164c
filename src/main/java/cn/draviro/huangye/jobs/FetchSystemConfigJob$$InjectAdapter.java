/*
 * Dagger binding for FetchSystemConfigJob. The linker first calls attach to resolve the
 * SystemConfigModel, SimpleJsonFactory and BaseJob member bindings. Then get builds a job with the
 * no-argument constructor, and injectMembers fills its fields. Both get and injectMembers read the
 * bindings that attach stored, so they must not run before linking.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.SystemConfigModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FetchSystemConfigJob$$InjectAdapter extends Binding<FetchSystemConfigJob> implements Provider<FetchSystemConfigJob>, MembersInjector<FetchSystemConfigJob> {
  private Binding<SystemConfigModel> systemConfigModel;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<BaseJob> supertype;

  public FetchSystemConfigJob$$InjectAdapter() {
    // Registers both a provide key and a members key for the class. The false flag marks the
    // binding as not singleton, so each get call yields a new job.
    super("cn.draviro.huangye.jobs.FetchSystemConfigJob", "members/cn.draviro.huangye.jobs.FetchSystemConfigJob", false, FetchSystemConfigJob.class);
  }

  @Override
  public void attach(Linker linker) {
    systemConfigModel = (Binding<SystemConfigModel>) linker.requestBinding("cn.draviro.huangye.model.SystemConfigModel", FetchSystemConfigJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchSystemConfigJob.class, getClass().getClassLoader());
    // The superclass is requested only by its members key, so BaseJob's own injected fields are
    // filled without constructing a BaseJob.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchSystemConfigJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(systemConfigModel);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FetchSystemConfigJob get() {
    FetchSystemConfigJob result = new FetchSystemConfigJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FetchSystemConfigJob object) {
    object.systemConfigModel = systemConfigModel.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    supertype.injectMembers(object);
  }

}

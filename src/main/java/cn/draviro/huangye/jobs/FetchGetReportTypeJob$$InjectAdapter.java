/*
 * Lets the Dagger 1 object graph build FetchGetReportTypeJob and fill its injected fields. The
 * linker first calls attach, which resolves one binding for each field and one for the BaseJob
 * members. get then creates the job with its no-argument constructor and passes it to
 * injectMembers. injectMembers copies each binding's value into the matching field and then
 * injects the superclass fields. attach must run before get or injectMembers; until then the
 * binding fields are null.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.ReportTypeModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * FetchGetReportTypeJob 的注入适配器：提供实例并注入其成员
 */
public final class FetchGetReportTypeJob$$InjectAdapter extends Binding<FetchGetReportTypeJob> implements Provider<FetchGetReportTypeJob>, MembersInjector<FetchGetReportTypeJob> {
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<ReportTypeModel> reportTypeModel;
  private Binding<BaseJob> supertype;
  
  public FetchGetReportTypeJob$$InjectAdapter() {
    // The first key makes the job providable as well as member-injectable. false means it is not a
    // singleton, so each get builds a new job and raises that class's job counter.
    super("cn.draviro.huangye.jobs.FetchGetReportTypeJob", "members/cn.draviro.huangye.jobs.FetchGetReportTypeJob", false, FetchGetReportTypeJob.class);
  }
  
  /**
   * 本方法请求需要注入的各个依赖的绑定
   */
  @Override 
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchGetReportTypeJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchGetReportTypeJob.class, getClass().getClassLoader());
    reportTypeModel = (Binding<ReportTypeModel>) linker.requestBinding("cn.draviro.huangye.model.ReportTypeModel", FetchGetReportTypeJob.class, getClass().getClassLoader());
    // The two extra flags ask for the BaseJob members binding without requiring that class to
    // declare injections of its own.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchGetReportTypeJob.class, getClass().getClassLoader(), false, true);
  }
  
  /**
   * 把成员注入所依赖的绑定加入到列表中
   */
  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members set is filled. The first set stays empty because construction takes no
    // injected arguments.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(reportTypeModel);
    injectMembersBindings.add(supertype);
  }
  
  @Override 
  public FetchGetReportTypeJob get() {
    FetchGetReportTypeJob result = new FetchGetReportTypeJob();
    injectMembers(result);
    return result;
  }
  
  /**
   * 注入实例的成员，之后父类的成员也要被注入
   */
  @Override 
  public void injectMembers(FetchGetReportTypeJob object) {
    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    object.reportTypeModel = reportTypeModel.get();
    supertype.injectMembers(object);
  }

}

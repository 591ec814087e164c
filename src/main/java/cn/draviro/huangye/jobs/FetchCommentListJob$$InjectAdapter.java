/*
 * Creates and injects FetchCommentListJob instances for the dependency graph. attach resolves the
 * event bus, JSON factory, message model and BaseJob members bindings through the linker. get
 * builds a job with its no-argument constructor and passes it through injectMembers. injectMembers
 * fills the job's fields and then the parent's, so a job from either path comes out the same.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.MessageModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class FetchCommentListJob$$InjectAdapter extends Binding<FetchCommentListJob>
    implements Provider<FetchCommentListJob>, MembersInjector<FetchCommentListJob> {
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<MessageModel> messageModel;
  private Binding<BaseJob> supertype;

  public FetchCommentListJob$$InjectAdapter() {
    // Both a provider key and a members key are given because the job has a no-argument
    // constructor, so the graph can build it as well as inject into it.
    super("cn.draviro.huangye.jobs.FetchCommentListJob", "members/cn.draviro.huangye.jobs.FetchCommentListJob", false,
        FetchCommentListJob.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchCommentListJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchCommentListJob.class, getClass().getClassLoader());
    messageModel = (Binding<MessageModel>) linker.requestBinding("cn.draviro.huangye.model.MessageModel", FetchCommentListJob.class, getClass().getClassLoader());
    // The BaseJob members binding fills the fields that the parent class declares.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchCommentListJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are listed; the constructor takes nothing to inject.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(messageModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FetchCommentListJob get() {
    // Creating the job bumps its static counter, so each get() makes earlier instances stale.
    FetchCommentListJob result = new FetchCommentListJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FetchCommentListJob object) {
    // attach must have run, or these get() calls fail; the parent's fields are filled last.
    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    object.messageModel = messageModel.get();
    supertype.injectMembers(object);
  }
}

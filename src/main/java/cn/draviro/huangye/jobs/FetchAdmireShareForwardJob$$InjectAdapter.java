/*
 * Dagger binding that creates FetchAdmireShareForwardJob instances and fills their injected
 * fields. The linker first calls attach, which resolves bindings for the EventBus,
 * SimpleJsonFactory and MessageModel fields and for BaseJob's members. After that, get constructs
 * the job through its no-argument constructor. injectMembers then sets this class's fields before
 * handing the object to the BaseJob binding.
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

/**
 * Injects the members of {@code FetchAdmireShareForwardJob}.
 *
 */
public final class FetchAdmireShareForwardJob$$InjectAdapter extends Binding<FetchAdmireShareForwardJob> implements Provider<FetchAdmireShareForwardJob>, MembersInjector<FetchAdmireShareForwardJob> {
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<MessageModel> messageModel;
  private Binding<BaseJob> supertype;

  public FetchAdmireShareForwardJob$$InjectAdapter() {
    // The first key lets the graph provide the job itself and the second covers members-only
    // injection; false means not a singleton, so each get returns a new job.
    super("cn.draviro.huangye.jobs.FetchAdmireShareForwardJob", "members/cn.draviro.huangye.jobs.FetchAdmireShareForwardJob", false, FetchAdmireShareForwardJob.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchAdmireShareForwardJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchAdmireShareForwardJob.class, getClass().getClassLoader());
    messageModel = (Binding<MessageModel>) linker.requestBinding("cn.draviro.huangye.model.MessageModel", FetchAdmireShareForwardJob.class, getClass().getClassLoader());
    // BaseJob is requested under its members key, so only its field injection is linked, not a way
    // to construct it.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchAdmireShareForwardJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set; the constructor takes no parameters, so nothing goes into
    // getBindings.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(messageModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FetchAdmireShareForwardJob get() {
    FetchAdmireShareForwardJob result = new FetchAdmireShareForwardJob();
    // A job created here has every injected field set before it is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FetchAdmireShareForwardJob object) {
    // This class's fields are assigned first; the BaseJob binding runs last to fill the inherited
    // ones.
    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    object.messageModel = messageModel.get();
    supertype.injectMembers(object);
  }

}

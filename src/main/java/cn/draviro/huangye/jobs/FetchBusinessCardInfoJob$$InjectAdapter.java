/*
 * Fills the three injected fields of a FetchBusinessCardInfoJob and then the fields its BaseJob
 * parent declares. The linker calls attach first, which resolves one binding per dependency.
 * getDependencies reports all of them as members-injection needs. injectMembers later copies each
 * binding's current value into a job that already exists.
 */
package cn.draviro.huangye.jobs;

import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.BaseJob;
import cn.draviro.huangye.model.BusinessCardModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

public final class FetchBusinessCardInfoJob$$InjectAdapter extends Binding<FetchBusinessCardInfoJob>
    implements MembersInjector<FetchBusinessCardInfoJob> {
  private Binding<EventBus> bus;
  private Binding<SimpleJsonFactory> simpleJsonFactory;
  private Binding<BusinessCardModel> businessCardModel;
  private Binding<BaseJob> supertype;

  public FetchBusinessCardInfoJob$$InjectAdapter() {
    // The provider key is null, so this binding can only inject into a job someone else built; it
    // never creates one, which fits a job whose constructor needs a user id.
    super(null, "members/cn.draviro.huangye.jobs.FetchBusinessCardInfoJob", false,
        FetchBusinessCardInfoJob.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FetchBusinessCardInfoJob.class, getClass().getClassLoader());
    simpleJsonFactory = (Binding<SimpleJsonFactory>) linker.requestBinding("cn.draviro.huangye.api.analyze.SimpleJsonFactory", FetchBusinessCardInfoJob.class, getClass().getClassLoader());
    businessCardModel = (Binding<BusinessCardModel>) linker.requestBinding("cn.draviro.huangye.model.BusinessCardModel", FetchBusinessCardInfoJob.class, getClass().getClassLoader());
    // Asks for the members binding of BaseJob rather than a provider, so fields declared in the
    // parent class are filled by that class's own adapter.
    supertype = (Binding<BaseJob>) linker.requestBinding("members/cn.draviro.huangye.base.BaseJob", FetchBusinessCardInfoJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into the members set and nothing into getBindings, since no constructor
    // parameters are injected.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(simpleJsonFactory);
    injectMembersBindings.add(businessCardModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(FetchBusinessCardInfoJob object) {
    // attach must have run first, or each get() here fails on a null binding field; the job's own
    // fields are set before the parent's.
    object.bus = bus.get();
    object.simpleJsonFactory = simpleJsonFactory.get();
    object.businessCardModel = businessCardModel.get();
    supertype.injectMembers(object);
  }
}

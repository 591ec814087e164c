package cn.draviro.huangye.base;

import cn.draviro.huangye.manager.AppManager;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@link cn.draviro.huangye.base.BaseActivity}.
 */
public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity> implements MembersInjector<BaseActivity> {
    private Binding<EventBus> bus;
    private Binding<JobManager> jobManager;
    private Binding<AppManager> appManager;

    public BaseActivity$$InjectAdapter() {
        // No provide key is given, so this binding only fills fields of an existing BaseActivity.
        // It is not a singleton.
        super(null, "members/cn.draviro.huangye.base.BaseActivity", NOT_SINGLETON, BaseActivity.class);
    }

    /**
     * Attach to other bindings required by this binding. This binding's provided type may be used
     * to inject fields, or to inject constructors with no {@literal @}Inject annotation.
     */
    @Override
    public void attach(Linker linker) {
        bus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", BaseActivity.class, getClass().getClassLoader());
        jobManager = (Binding<JobManager>) linker.requestBinding("com.path.android.jobqueue.JobManager", BaseActivity.class, getClass().getClassLoader());
        appManager = (Binding<AppManager>) linker.requestBinding("cn.draviro.huangye.manager.AppManager", BaseActivity.class, getClass().getClassLoader());
    }

    /**
     * Adds the dependencies of this binding to {@code getBindings} and
     * {@code injectMembersBindings}.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bus);
        injectMembersBindings.add(jobManager);
        injectMembersBindings.add(appManager);
    }

    /**
     * Injects dependencies into the fields of {@code object}.
     */
    @Override
    public void injectMembers(BaseActivity object) {
        // Assigning the protected fields directly works because this class shares BaseActivity's
        // package.
        object.bus = bus.get();
        object.jobManager = jobManager.get();
        object.appManager = appManager.get();
    }

}

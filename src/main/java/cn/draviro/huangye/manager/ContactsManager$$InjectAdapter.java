/*
 * Member-injection binding for ContactsManager. attach resolves the UserModel binding and the
 * BaseManager member binding, and getDependencies reports both. injectMembers sets userModel, then
 * lets the BaseManager binding inject the same object. The null provide key means it never
 * constructs instances itself.
 */
package cn.draviro.huangye.manager;

import cn.draviro.huangye.model.UserModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ContactsManager$$InjectAdapter extends Binding<ContactsManager> implements MembersInjector<ContactsManager> {
    private Binding<UserModel> userModel;
    private Binding<BaseManager> supertype;

    public ContactsManager$$InjectAdapter() {
        super(null, "members/cn.draviro.huangye.manager.ContactsManager", false, ContactsManager.class);
    }

    @Override
    public void attach(Linker linker) {
        userModel = (Binding<UserModel>) linker.requestBinding("cn.draviro.huangye.model.UserModel", ContactsManager.class, getClass().getClassLoader());
        // Only the member binding of BaseManager is requested, without requiring it to declare any
        // injected members.
        supertype = (Binding<BaseManager>) linker.requestBinding("members/cn.draviro.huangye.manager.BaseManager", ContactsManager.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(userModel);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(ContactsManager object) {
        object.userModel = userModel.get();
        supertype.injectMembers(object);
    }
}

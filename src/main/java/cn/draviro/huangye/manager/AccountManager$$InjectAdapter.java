/*
 * Dagger binding that fills the model fields of an AccountManager that already exists. It does not
 * implement Provider, so it only performs member injection. attach resolves the seven model
 * bindings and the BaseManager member binding through the linker, and getDependencies lists all of
 * them as member-injection dependencies. injectMembers then assigns each model field from its
 * binding and passes the same object to the BaseManager binding.
 */
package cn.draviro.huangye.manager;

import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.model.MyCollectModel;
import cn.draviro.huangye.model.MyProductModel;
import cn.draviro.huangye.model.MyServiceModel;
import cn.draviro.huangye.model.ServiceModel;
import cn.draviro.huangye.model.UserModel;
import cn.draviro.huangye.model.UserTypeRightsModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AccountManager$$InjectAdapter extends Binding<AccountManager> implements MembersInjector<AccountManager> {
    private Binding<AccountModel> accountModel;
    private Binding<MyCollectModel> myCollectModel;
    private Binding<MyProductModel> myProductModel;
    private Binding<MyServiceModel> myServiceModel;
    private Binding<ServiceModel> serviceModel;
    private Binding<UserModel> userModel;
    private Binding<UserTypeRightsModel> userTypeRightsModel;
    private Binding<BaseManager> supertype;

    public AccountManager$$InjectAdapter() {
        // The null provide key means this binding never creates AccountManager instances itself;
        // false marks it as not singleton.
        super(null, "members/cn.draviro.huangye.manager.AccountManager", false, AccountManager.class);
    }

    @Override
    public void attach(Linker linker) {
        accountModel = (Binding<AccountModel>) linker.requestBinding("cn.draviro.huangye.model.AccountModel", AccountManager.class, getClass().getClassLoader());
        myCollectModel = (Binding<MyCollectModel>) linker.requestBinding("cn.draviro.huangye.model.MyCollectModel", AccountManager.class, getClass().getClassLoader());
        myProductModel = (Binding<MyProductModel>) linker.requestBinding("cn.draviro.huangye.model.MyProductModel", AccountManager.class, getClass().getClassLoader());
        myServiceModel = (Binding<MyServiceModel>) linker.requestBinding("cn.draviro.huangye.model.MyServiceModel", AccountManager.class, getClass().getClassLoader());
        serviceModel = (Binding<ServiceModel>) linker.requestBinding("cn.draviro.huangye.model.ServiceModel", AccountManager.class, getClass().getClassLoader());
        userModel = (Binding<UserModel>) linker.requestBinding("cn.draviro.huangye.model.UserModel", AccountManager.class, getClass().getClassLoader());
        userTypeRightsModel = (Binding<UserTypeRightsModel>) linker.requestBinding("cn.draviro.huangye.model.UserTypeRightsModel", AccountManager.class, getClass().getClassLoader());
        // Only the member binding of BaseManager is requested, and the false flag lets BaseManager
        // have no injected members of its own.
        supertype = (Binding<BaseManager>) linker.requestBinding("members/cn.draviro.huangye.manager.BaseManager", AccountManager.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listing each binding here lets the linker resolve it before injectMembers calls get on
        // it.
        injectMembersBindings.add(accountModel);
        injectMembersBindings.add(myCollectModel);
        injectMembersBindings.add(myProductModel);
        injectMembersBindings.add(myServiceModel);
        injectMembersBindings.add(serviceModel);
        injectMembersBindings.add(userModel);
        injectMembersBindings.add(userTypeRightsModel);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(AccountManager object) {
        // Each field gets whatever that model's own binding returns, so sharing of a model between
        // managers depends on those bindings.
        object.accountModel = accountModel.get();
        object.myCollectModel = myCollectModel.get();
        object.myProductModel = myProductModel.get();
        object.myServiceModel = myServiceModel.get();
        object.serviceModel = serviceModel.get();
        object.userModel = userModel.get();
        object.userTypeRightsModel = userTypeRightsModel.get();
        // The last step hands the object to the BaseManager binding so superclass fields are set
        // as well.
        supertype.injectMembers(object);
    }
}

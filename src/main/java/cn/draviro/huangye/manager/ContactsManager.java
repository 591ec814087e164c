/*
 * Singleton that holds the injected UserModel and uses it to count cached users stored under the
 * contact module.
 */
package cn.draviro.huangye.manager;

import android.content.Context;

import cn.draviro.huangye.model.UserModel;

import javax.inject.Inject;

public class ContactsManager extends BaseManager{

    public static ContactsManager contactsManager;
    private Context context;

    @Inject UserModel userModel;

    public static ContactsManager getInstance(Context context) {
        // The first caller's context is kept; later arguments are ignored.
        if( contactsManager == null ) {
            contactsManager = new ContactsManager(context);
        }
        return contactsManager;
    }

    private ContactsManager(Context context) {
        this.context = context;
    }

    public long getCacheUserSize() {
        return userModel.lazyLoadCountForModule("contact");
    }

    public static String memberJobLevel(String position){

        return null;
    }

    @Override
    public boolean addData() {
        return false;
    }
}

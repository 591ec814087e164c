/*
 * Lazily creates one LoginManager bound to the HuangYeApplication instance as its context; addData
 * returns false and no other state is kept.
 */
package cn.draviro.huangye.manager;

import android.content.Context;

import cn.draviro.huangye.HuangYeApplication;

// 登录信息管理
public class LoginManager extends BaseManager  {
    private static LoginManager instance;
    private Context context;

    public static LoginManager getInstance() {
        if(null == instance)
            instance = new LoginManager(HuangYeApplication.getInstance());
        return instance;
    }
    private LoginManager(Context context) {
        this.context = context;
    }

    @Override
    public boolean addData() {
        return false;
    }
}

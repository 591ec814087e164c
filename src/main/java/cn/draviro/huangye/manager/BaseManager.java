/*
 * Base for managers; building any subclass first has the application inject it.
 */
package cn.draviro.huangye.manager;

import cn.draviro.huangye.HuangYeApplication;

public abstract class BaseManager implements IManagerSupport {

    public BaseManager() {
        HuangYeApplication.getInstance().inject(this);
    }

}

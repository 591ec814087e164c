/*
 * Base for models; each constructor run injects the new instance through the application's object
 * graph.
 */
package cn.draviro.huangye.base;

import cn.draviro.huangye.HuangYeApplication;

public class BaseModel {
    public BaseModel() {
        HuangYeApplication.getInstance().inject(this);
    }
}

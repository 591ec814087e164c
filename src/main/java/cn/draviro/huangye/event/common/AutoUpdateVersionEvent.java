/*
 * Carries the outcome of an automatic version check: the Version that was returned and a primitive
 * flag telling whether an update exists. Both are set once in the constructor.
 */
package cn.draviro.huangye.event.common;

import cn.draviro.huangye.vo.Version;

/**
 *
 * 自动检查版本更新
 */

public class AutoUpdateVersionEvent {


    //检查结果
    private final Version result;

    public boolean isHasUpdate() {
        return isHasUpdate;
    }

    //是否有更新
    private final boolean isHasUpdate;

    public AutoUpdateVersionEvent(Version result,boolean isHasUpdate) {
        this.result = result;
        this.isHasUpdate = isHasUpdate;
    }

    public Version getResult() {
        return result;
    }
}

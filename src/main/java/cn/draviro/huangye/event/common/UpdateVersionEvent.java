/*
 * Holds the Version from a version check and a primitive flag telling whether an update is
 * available. Both are set once in the constructor and read through getters.
 */
package cn.draviro.huangye.event.common;

import cn.draviro.huangye.vo.Version;

/**
 *
 * 检查版本更新
 */

public class UpdateVersionEvent {


    //检查结果
    private final Version result;

    public boolean isHasUpdate() {
        return isHasUpdate;
    }

    //是否有更新
    private final boolean isHasUpdate;

    public UpdateVersionEvent(Version result,boolean isHasUpdate) {
        this.result = result;
        this.isHasUpdate = isHasUpdate;
    }

    public Version getResult() {
        return result;
    }
}

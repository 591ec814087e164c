/*
 * Pairs a MessageStatisticsType with a primitive cancle flag. Both are final, so each event
 * carries exactly one type and one cancel state.
 */
package cn.draviro.huangye.event.common;

import cn.draviro.huangye.base.type.MessageStatisticsType;

/**
 * 统计事件
 */

public class StatisticsEvent{


    //取消或者未取消
    private final boolean cancle;

    private final MessageStatisticsType messageStatisticsType;

    /**
     * The type comes first and the flag second. The flag is primitive, so it cannot be null.
     */
    public StatisticsEvent(MessageStatisticsType messageStatisticsType, boolean cancle) {
        this.messageStatisticsType = messageStatisticsType;
        this.cancle = cancle;
    }

    public boolean isCancle() {
        return cancle;
    }

    public MessageStatisticsType getMessageStatisticsType() {
        return messageStatisticsType;
    }
}

/*
 * Carries a List of ReportType results together with a LoadingState, both final and set once by
 * the constructor.
 */
package cn.draviro.huangye.event.user;

import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.ReportType;

import java.util.List;

public class GetReportTypeEvent {
    //加载状态
    private final LoadingState state;
    //结果
    private final List<ReportType> reportTypeList;

    /**
     * Takes the list before the state, the reverse of the field order, and keeps the list
     * reference without copying it.
     */
    public GetReportTypeEvent(List<ReportType> reportTypeList, LoadingState state) {
        this.reportTypeList = reportTypeList;
        this.state = state;
    }

    public LoadingState getState() {
        return state;
    }

    public List<ReportType> getReportTypeList() {
        return reportTypeList;
    }
}

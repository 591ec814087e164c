/*
 * Delivers a list of CompanyTypes to listeners. The constructor keeps the list reference it is
 * given, and the getter returns that same list.
 */
package cn.draviro.huangye.event.common;

import cn.draviro.huangye.entity.CompanyTypes;

import java.util.List;

/**
 *
 * 获取公司类型 事件
 */

public class GetCompanyTypesEvent {

    //公司类型列表
    private final List<CompanyTypes> companyTypesList;

    public GetCompanyTypesEvent(List<CompanyTypes> companyTypesList) {
        this.companyTypesList = companyTypesList;
    }

    public List<CompanyTypes> getCompanyTypesList() {
        return companyTypesList;
    }
}

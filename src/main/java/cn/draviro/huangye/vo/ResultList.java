/*
 * Generic serializable wrapper that pairs one page of items with the Page carrying its paging
 * numbers. Both fields are null until their setters run.
 */
package cn.draviro.huangye.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 带分页信息的列表结果
 */
public class ResultList<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 数据 */
    private List<T> data;
    /** 分页 */
    private Page page;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}

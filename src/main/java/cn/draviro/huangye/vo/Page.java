/*
 * Serializable paging state for a list result: the current page, the highest page number and the
 * total row count. All three are ints that read 0 until set.
 */
package cn.draviro.huangye.vo;

import java.io.Serializable;

/**
 * 分页信息：page、max_page、re_count
 */
public class Page implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 当前页 */
    private int pageNum;
    /** 最大页数 */
    private int maxPage;
    /** 总条数 */
    private int count;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

/*
 * Passes a search keyword string to listeners. The value is fixed once the event is constructed
 * and is not checked.
 */
package cn.draviro.huangye.event.common;

/**
 *
 * 设置搜索 关键字
 */

public class SearchKeywordEvent {


    //搜索关键字
    private final String keyword;

    public SearchKeywordEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}

/*
 * A mutable record for one function entry: two texts, an int that identifies which function it is,
 * and an int icon resource. The fields read null and 0 until their setters run.
 */
package cn.draviro.huangye.vo;

/**
 * 联系人列表顶部的功能项
 */
public class UserFunction {

    /** 标题 */
    private String title;
    /** 说明 */
    private String content;
    /** 功能标识 */
    private int function;
    /** 图标资源 */
    private int res;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFunction() {
        return function;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
}

/*
 * A marker with no state. Its type alone identifies the third welcome page.
 */
package cn.draviro.huangye.event.common.welcome;

/**
 * 第三张欢迎页面
 */
public class WelcomeThridEvent {

    public WelcomeThridEvent(){}
}

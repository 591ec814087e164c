/*
 * A marker with no state. Its type alone identifies the second welcome page.
 */
package cn.draviro.huangye.event.common.welcome;

/**
 * 第二张欢迎页面
 */
public class WelcomeSecondEvent {

    public WelcomeSecondEvent(){}
}

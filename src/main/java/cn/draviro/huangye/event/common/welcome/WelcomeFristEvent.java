/*
 * A marker with no state. Its type alone identifies the first welcome page.
 */
package cn.draviro.huangye.event.common.welcome;

/**
 * 第一张欢迎页面
 */
public class WelcomeFristEvent {

    public WelcomeFristEvent(){}
}

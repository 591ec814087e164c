/*
 * A marker with no state. Its type alone identifies the fourth welcome page.
 */
package cn.draviro.huangye.event.common.welcome;

/**
 * 第四张欢迎页面
 */
public class WelcomeFourEvent {

    public WelcomeFourEvent(){}
}
